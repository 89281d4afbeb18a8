/*
 * Gson model of an image: its id from the "ID" key, original URL, alt text and resizing details.
 * The public clone also clones the resizing service, so editing the copy's resizing data leaves
 * the source unchanged.
 */
package app.model.media;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageResource implements Cloneable {
    @SerializedName("altText")
    @Expose
    private String altText;
    @SerializedName("ID")
    @Expose
    private String id;
    @SerializedName("originalURL")
    @Expose
    private String originalURL;
    @SerializedName("resizingService")
    @Expose
    private ResizingService2 resizingService;

    public String getId() {
        return id;
    }

    public String getOriginalURL() {
        return originalURL;
    }

    public ResizingService2 getResizingService() {
        return resizingService;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOriginalURL(String originalURL) {
        this.originalURL = originalURL;
    }

    public void setResizingService(ResizingService2 resizingService) {
        this.resizingService = resizingService;
    }

    public Object clone() throws CloneNotSupportedException {
        ImageResource newImageResource = (ImageResource)super.clone();
        // A null resizing service stays null in the copy. ResizingService2.clone is protected but
        // can be called here because both classes are in the app.model.media package.
        if(this.resizingService != null)
            newImageResource.setResizingService((ResizingService2)this.resizingService.clone());
        return newImageResource;
    }

}
