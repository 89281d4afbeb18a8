/*
 * Gson model of an inspiration's media: its type, an extra-large, large and medium square
 * rendition each given as an InspirationLink, and resizing-service details. Any of these stays
 * null when the JSON leaves out its key, since Gson sets no value for absent fields.
 */
package app.model.inspiration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InspirationMedia {
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("extraLargeSquare")
    @Expose
    private InspirationLink extraLargeSquare;
    @SerializedName("largeSquare")
    @Expose
    private InspirationLink largeSquare;
    @SerializedName("mediumSquare")
    @Expose
    private InspirationLink mediumSquare;
    /**
     * Fully qualified, because the class lives in the media package and is not imported.
     */
    @SerializedName("resizingService")
    @Expose
    private app.model.media.ResizingService2 resizingService;

    public InspirationLink getExtraLargeSquare() {
        return extraLargeSquare;
    }

    public InspirationLink getLargeSquare() {
        return largeSquare;
    }

    public InspirationLink getMediumSquare() {
        return mediumSquare;
    }

    public String getType() {
        return type;
    }

    public app.model.media.ResizingService2 getResizingService() {
        return resizingService;
    }
}
