/*
 * Holds the video playback flags and story-sharing settings that Gson fills from JSON, and carries
 * them between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * stay in step: three flag bytes (autoplay, controls, loop), then the nested ShareToStory, in that
 * order. If one side is reordered without the other, every later value lands in the wrong field.
 * CREATOR is the entry point the platform uses to rebuild an instance from a parcel.
 */
package com.privirio.meshcommercesdk.retrofit.model.nav;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Options implements Parcelable {

    /**
     * When a key is missing from the JSON, Gson leaves the field at its Java default, so that flag
     * reads false.
     */
    @SerializedName("autoplay")
    @Expose
    private boolean autoPlayVideo;
    @SerializedName("controls")
    @Expose
    private boolean showVideoControls;
    @SerializedName("loop")
    @Expose
    private boolean loop;
    @SerializedName("shareToStory")
    @Expose
    private ShareToStory shareToStory = null;
    @SerializedName("navigationOptions")
    @Expose
    private NavigationOptions navigationOptions;

    public Options() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // Each flag takes one byte, 1 for true and 0 for false, and the reader treats any non-zero
        // byte as true.
        dest.writeByte((byte) (this.autoPlayVideo ? 1 : 0));
        dest.writeByte((byte) (this.showVideoControls ? 1 : 0));
        dest.writeByte((byte) (this.loop ? 1 : 0));
        // A null shareToStory is written as a null parcelable and comes back as null.
        dest.writeParcelable(this.shareToStory, i);
    }

    protected Options(Parcel in) {
        this.autoPlayVideo = in.readByte() != 0;
        this.showVideoControls = in.readByte() != 0;
        this.loop = in.readByte() != 0;
        // The ShareToStory class loader is passed so that the nested object's CREATOR can be found
        // while unparcelling.
        this.shareToStory = in.readParcelable(ShareToStory.class.getClassLoader());
    }

    public static final Creator<Options> CREATOR = new Creator<Options>() {
        @Override
        public Options createFromParcel(Parcel source) {
            return new Options(source);
        }

        @Override
        public Options[] newArray(int size) {
            return new Options[size];
        }
    };

    /**
     * Read from JSON only; it is not written to a parcel.
     */
    public NavigationOptions getNavigationOptions() {
        return navigationOptions;
    }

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

    public ShareToStory getShareToStory() {
        return shareToStory;
    }

    public void setShareToStory(ShareToStory shareToStory) {
        this.shareToStory = shareToStory;
    }

    public boolean getShowVideoControls() {
        return showVideoControls;
    }

    public void setShowVideoControls(boolean showVideoControls) {
        this.showVideoControls = showVideoControls;
    }

}
