package com.jd.vallario.ui.socialwall;

import android.content.Context;

import com.jd.vallario.ui.BasePresenter;

import org.json.JSONArray;

/**
 * This specifies the contract between the view and the presenter
 */
public interface SocialWallContract$Presenter extends BasePresenter
{
   /**
    * Sets whether more content is being loaded
    */
   public void setLoadingMore(boolean loadingMore);

   /**
    * @return true if more results can be loaded
    */
   public boolean canLoadMore();

   /**
    * Opens a chapter from your position in the list with moments inside
    * @param context the activity context
    * @param position position of the chapter inside the chapter list
    */
   public void openChapter(Context context, int position);

   /**
    * Process the item click from your position in the chapter list
    * @param position position of the item in the chapter's moment list
    */
   public void onItemSelected(int position);

   /**
    * Releases the presenter
    */
   public void release();

   /**
    * Attempts to add the specified product variant(s) to your shopping cart
    */
   void addToBasket(Context context, String sku, JSONArray mCustomisations, boolean eligibleType);
}
