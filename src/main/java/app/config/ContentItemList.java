/*
 * Gson fills a JSON array straight into this list because the class extends ArrayList of
 * ContentItem, and it reads each element's fields from the matching JSON keys. All six fields
 * carry Expose, so they are read even by a Gson instance that skips fields without it.
 */
package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The splash content of the app configuration: a JSON array of scheduled content items, each with
 * its media variants.
 */
public class ContentItemList extends ArrayList<ContentItemList.ContentItem> {

    public static class ContentItem {
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("type")
        @Expose
        private String type;
        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("startDate")
        @Expose
        private String startDate;
        @SerializedName("endDate")
        @Expose
        private String endDate;
        /**
         * Starts as an empty list, so an item whose JSON has no items key gives an empty list from
         * getItems rather than null.
         */
        @SerializedName("items")
        @Expose
        private List<config.ApplicationInjector> items = new ArrayList<>();

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Dates come back as the raw JSON text; nothing here parses or compares them.
         */
        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public List<config.ApplicationInjector> getItems() {
            return items;
        }
    }
}
