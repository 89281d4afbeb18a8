/*
 * Three playback flags that default to false, plus a ShareToStory object that stays null until
 * set.
 */
package com.vallario.domain.navigation;

/** A video banner's playback options and its share-to-story settings. */
public final class Options {
   private boolean autoPlayVideo;
   private boolean loop;
   private boolean showVideoControls;
   private ShareToStory shareToStory;

   /**
    * Boolean getters here use the get prefix, so the accessors read getLoop and getAutoPlayVideo,
    * not isLoop.
    */
   public boolean getAutoPlayVideo() {
      return autoPlayVideo;
   }

   public void setAutoPlayVideo(boolean autoPlayVideo) {
      this.autoPlayVideo = autoPlayVideo;
   }

   public boolean getLoop() {
      return loop;
   }

   public void setLoop(boolean loop) {
      this.loop = loop;
   }

   public boolean getShowVideoControls() {
      return showVideoControls;
   }

   public void setShowVideoControls(boolean showVideoControls) {
      this.showVideoControls = showVideoControls;
   }

   public ShareToStory getShareToStory() {
      return shareToStory;
   }

   public void setShareToStory(ShareToStory shareToStory) {
      this.shareToStory = shareToStory;
   }
}
