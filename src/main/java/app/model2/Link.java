/*
 * Gson target for one link: href and rel strings plus an optional body object and delivery option,
 * each left null when its JSON key is absent.
 */
package app.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Link {
    @Expose
    @SerializedName("body")
    private lookup.LinkBody body;
    @Expose
    @SerializedName("href")
    private String href;
    @Expose
    @SerializedName("rel")
    private String rel;
    @Expose
    @SerializedName("option")
    private delivery.DeliveryOption option;

    public lookup.LinkBody getBody() {
        return body;
    }

    public String getRel() {
        return rel;
    }

    /**
     * The delivery option a nominated delivery slot links to.
     */
    public delivery.DeliveryOption getOption() {
        return option;
    }
}
