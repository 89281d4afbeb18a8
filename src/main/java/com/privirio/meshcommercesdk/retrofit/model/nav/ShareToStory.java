/*
 * Describes story-sharing settings, five strings and an enabled flag, that Gson fills from JSON
 * and that travel inside Options as a nested Parcelable. writeToParcel writes contentType, url,
 * colorScheme, text and stickerAsset, then the flag. The Parcel constructor reads them back in
 * exactly that order, which is not the order the fields are declared in. Changing one side without
 * the other would shift every later string into the wrong field.
 */
package com.privirio.meshcommercesdk.retrofit.model.nav;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShareToStory implements Parcelable {

    @SerializedName("enabled")
    @Expose
    private boolean enabled;
    @SerializedName("contentType")
    @Expose
    private String contentType;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("stickerAsset")
    @Expose
    private String stickerAsset;
    @SerializedName("colorScheme")
    @Expose
    private String colorScheme;

    public ShareToStory(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings survive the round trip, because writeString records a null and readString
        // returns it.
        dest.writeString(this.contentType);
        dest.writeString(this.url);
        dest.writeString(this.colorScheme);
        dest.writeString(this.text);
        dest.writeString(this.stickerAsset);
        // enabled goes last as a single byte, so it is read only after all five strings have been
        // consumed.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
    }

    protected ShareToStory(Parcel in) {
        this.contentType = in.readString();
        this.url = in.readString();
        this.colorScheme = in.readString();
        this.text = in.readString();
        this.stickerAsset = in.readString();
        // Any non-zero byte reads back as true.
        this.enabled = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ShareToStory> CREATOR = new Parcelable.Creator<ShareToStory>() {
        @Override
        public ShareToStory createFromParcel(Parcel source) {
            return new ShareToStory(source);
        }

        @Override
        public ShareToStory[] newArray(int size) {
            return new ShareToStory[size];
        }
    };

    public String getColorScheme() {
        return colorScheme;
    }

    public void setColorScheme(String colorScheme) {
        this.colorScheme = colorScheme;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getStickerAsset() {
        return stickerAsset;
    }

    public void setStickerAsset(String stickerAsset) {
        this.stickerAsset = stickerAsset;
    }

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
}
