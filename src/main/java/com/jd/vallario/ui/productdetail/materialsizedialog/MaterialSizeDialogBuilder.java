/*
 * Collects the size dialog's settings through chainable setters, each storing one value and
 * returning the builder. build() hands them, with the dismiss listener and customer repository, to
 * the MaterialSizeDialog constructor, which sets up the whole dialog at once. Nothing is validated
 * or copied, and arrays and lists are passed by reference. Unset fields keep their defaults: type
 * 0, inStock null so every size is clickable, and wishLists null so no wish list chooser appears.
 * context and sizes must be set before build, since setup uses both.
 */
package com.jd.vallario.ui.productdetail.materialsizedialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;

import com.vallario.domain.repositories.CustomerRepository;

import java.util.List;

import product.Product2;

import app.wishlist2.Wishlist2;

public class MaterialSizeDialogBuilder {
  private Context context;
  private int type;
  private Bitmap bitmap;
  private int anchorX;
  private int anchorY;
  private int revealCenterX;
  private int revealCenterY;
  private String[] sizes;
  private boolean[] inStock = null;
  private MaterialSizeDialog.SizeSelectedListener sizeSelectedListener;
  private String title;
  private String subtitle;
  private String code;
  private Product2 product;
  private String variantId;
  private List<Wishlist2> wishLists = null;
  private String productType;
  private boolean clickableWhenUnavailable;

  /**
   * Each call creates a new dialog from the current values; it stays hidden until its show() is
   * called.
   */
  public MaterialSizeDialog build(
      DialogInterface.OnDismissListener dismissListener,
      CustomerRepository customerRepository) {
    return new MaterialSizeDialog(
        context,
        type,
        anchorX,
        anchorY,
        revealCenterX,
        revealCenterY,
        sizes,
        inStock,
        bitmap,
        title,
        subtitle,
        variantId,
        code,
        sizeSelectedListener,
        wishLists,
        productType,
        clickableWhenUnavailable,
        product,
        dismissListener,
        customerRepository);
  }

  public MaterialSizeDialogBuilder setContext(Context context) {
    this.context = context;
    return this;
  }

  /**
   * Used only by hides started from the centre, such as the type 1 close button.
   */
  public MaterialSizeDialogBuilder setRevealCenterX(int revealCenterX) {
    this.revealCenterX = revealCenterX;
    return this;
  }

  public MaterialSizeDialogBuilder setRevealCenterY(int revealCenterY) {
    this.revealCenterY = revealCenterY;
    return this;
  }

  public MaterialSizeDialogBuilder setSizes(String[] sizes) {
    this.sizes = sizes;
    return this;
  }

  public MaterialSizeDialogBuilder setSizeSelectedListener(
      MaterialSizeDialog.SizeSelectedListener sizeSelectedListener) {
    this.sizeSelectedListener = sizeSelectedListener;
    return this;
  }

  /**
   * 0 gives the price and button layout, 1 the wish list layout, and any other value the layout
   * without the button. Of those, 2 reveals from the window centre and closes at once, while the
   * rest animate from the anchor.
   */
  public MaterialSizeDialogBuilder setType(int type) {
    this.type = type;
    return this;
  }

  public MaterialSizeDialogBuilder setProduct(Product2 product) {
    this.product = product;
    return this;
  }

  public MaterialSizeDialogBuilder setCode(String code) {
    this.code = code;
    return this;
  }

  public MaterialSizeDialogBuilder setSubtitle(String subtitle) {
    this.subtitle = subtitle;
    return this;
  }

  public MaterialSizeDialogBuilder setVariantId(String variantId) {
    this.variantId = variantId;
    return this;
  }

  public MaterialSizeDialogBuilder setTitle(String title) {
    this.title = title;
    return this;
  }

  public MaterialSizeDialogBuilder setProductType(String productType) {
    this.productType = productType;
    return this;
  }

  public MaterialSizeDialogBuilder setBitmap(Bitmap bitmap) {
    this.bitmap = bitmap;
    return this;
  }

  public MaterialSizeDialogBuilder setAnchorX(int anchorX) {
    this.anchorX = anchorX;
    return this;
  }

  /**
   * For type 0 the dialog later adds the button's measured height to this value.
   */
  public MaterialSizeDialogBuilder setAnchorY(int anchorY) {
    this.anchorY = anchorY;
    return this;
  }

  /**
   * Indexed like sizes; when set, it must be at least as long as sizes.
   */
  public MaterialSizeDialogBuilder setInStock(boolean[] inStock) {
    this.inStock = inStock;
    return this;
  }

  /**
   * For type 1 this list must be mutable, since loaded lists are appended to it.
   */
  public MaterialSizeDialogBuilder setWishLists(List<Wishlist2> wishLists) {
    this.wishLists = wishLists;
    return this;
  }
}
