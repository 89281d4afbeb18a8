/*
 * Holds the text, URL, sticker asset, content type and colour scheme of a story share, plus an
 * enabled flag; every string starts null and enabled starts false.
 */
package com.vallario.domain.navigation;

public final class ShareToStory {
   private String text;
   private String url;
   private String stickerAsset;
   private String contentType;
   private String colorScheme;
   private boolean enabled;

   public String getText() {
      return text;
   }

   public void setText(String text) {
      this.text = text;
   }

   public String getUrl() {
      return url;
   }

   public void setUrl(String url) {
      this.url = url;
   }

   public String getStickerAsset() {
      return stickerAsset;
   }

   public void setStickerAsset(String stickerAsset) {
      this.stickerAsset = stickerAsset;
   }

   public String getContentType() {
      return contentType;
   }

   public void setContentType(String contentType) {
      this.contentType = contentType;
   }

   public String getColorScheme() {
      return colorScheme;
   }

   public void setColorScheme(String colorScheme) {
      this.colorScheme = colorScheme;
   }

   /**
    * Boolean getter named getEnabled rather than isEnabled, in the same style as Options.
    */
   public boolean getEnabled() {
      return enabled;
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }
}
