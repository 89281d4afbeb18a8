package com.jd.vallario.ui.socialwall;

import com.jd.vallario.ui.BaseView;
import com.vallario.domain.entities.socialwall.Chapter;

import app.order.Cart2;

import product.Product2;

import java.util.List;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface SocialWallContract$View extends BaseView<SocialWallContract$Presenter>
{
   /**
    * Show or hide the list loader
    *
    * @param show  flag to decide if it should be shown
    */
   public void setListLoaderVisible(boolean show);

   /**
    * Display the chapters and moments on the list
    *
    * @param chapters A list of chapters
    */
   public void showChapters(List<Chapter> chapters);

   /**
    * Navigate to a social wall item
    * @param url    URL to open and show
    * @param title  title or label of the page
    */
   public void openSocialItem(String url, String title);

   /**
    * Display the size selector
    * @param sizes         sizes applicable
    * @param inStocks      an array of booleans; same length as 'sizes', each item being set to true if
    *                      the size is in stock.
    * @param skus          an array of sku codes related to each size
    * @param mProduct      the main product
    */
   void showSizeSelector(String[] sizes, boolean[] inStocks, String[] skus, Product2 mProduct);

   /**
    * Obtain a string using the application UI language
    * @param stringId      reference to the string within the strings XML
    * @return              the appropriate string in the default UI language
    */
   String getLabel(int stringId);


   void showAddToBasketResult(Product2 mProduct, Cart2 cart);

   /**
    * Show an informative message to the end user
    * @param message    the message
    */
   void showMessage(String message);

   /**
    * Open a related product based on the SKU
    *
    * @param sku the product SKU
    */
   void openProductDetail(String sku);

   /**
    * Show a progress bar to the end user
    * @param show flag to indicate if we should hide or show the progress bar
    */
   void setProgressVisible(boolean show);
}
