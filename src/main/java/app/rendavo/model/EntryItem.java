/*
 * Builds one recommendation-engine event through a chained builder. Each builder method writes one
 * field of a single EntryItem created with the builder and returns the builder, and build hands
 * back that same object. No field is required and none is checked, so the caller must pick the
 * event type and the fields that go with it.
 */
package app.rendavo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.recommendations.ClickEventGroup;
import app.recommendations.ImpressionEventGroup;

/**
 * One event sent to the recommendation engine; unset parts are left out of the JSON.
 */
public class EntryItem {

    @SerializedName("type")
    @Expose
    private EventType type;
    @SerializedName("decisionId")
    @Expose
    private String decisionId;
    /**
     * Boxed so that an event built without setEnabled keeps null instead of false.
     */
    @SerializedName("enabled")
    @Expose
    private Boolean enabled;
    @SerializedName("page")
    @Expose
    private PageType page;
    @SerializedName("pageCategory")
    @Expose
    private PageCategory pageCategory;
    @SerializedName("userAgent")
    @Expose
    private String userAgent;
    @SerializedName("productRefs")
    @Expose
    private List<ProductRef> productRefs;
    @SerializedName("clickEvents")
    @Expose
    private List<ClickEventGroup> clickEvents;
    @SerializedName("impressionEvents")
    @Expose
    private List<ImpressionEventGroup> impressionEvents;

    public static class Builder {
        /**
         * Created once per builder, and build returns this instance rather than a copy. A setter
         * called after build changes the event already returned, and two build calls give the same
         * object.
         */
        private final EntryItem item = new EntryItem();

        public Builder type(EventType type) {
            item.type = type;
            return this;
        }

        public Builder decisionId(String decisionId) {
            item.decisionId = decisionId;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            item.enabled = enabled;
            return this;
        }

        public Builder page(PageType page) {
            item.page = page;
            return this;
        }

        /**
         * Writes the pageCategory field.
         */
        public Builder setConfig(PageCategory pageCategory) {
            item.pageCategory = pageCategory;
            return this;
        }

        public Builder setUserAgent(String userAgent) {
            item.userAgent = userAgent;
            return this;
        }

        /**
         * Stores the caller's list itself, so changes the caller makes to it later show up in the
         * event.
         */
        public Builder setProductRefs(List<ProductRef> productRefs) {
            item.productRefs = productRefs;
            return this;
        }

        public Builder clickEvents(List<ClickEventGroup> clickEvents) {
            item.clickEvents = clickEvents;
            return this;
        }

        public Builder impressionEvents(List<ImpressionEventGroup> impressionEvents) {
            item.impressionEvents = impressionEvents;
            return this;
        }

        public EntryItem build() {
            return item;
        }
    }
}
