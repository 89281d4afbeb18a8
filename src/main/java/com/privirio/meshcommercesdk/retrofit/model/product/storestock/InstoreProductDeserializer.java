/*
 * Turns a JSON object keyed by identifier into an InstoreStockMap, parsing each value as a
 * StoreStockEntry and putting it under its key. For example, {"A1": {...}, "B2": {...}} yields
 * entries for A1 and B2.
 */
package com.privirio.meshcommercesdk.retrofit.model.product.storestock;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.lang.reflect.Type;
import java.util.Map;

import instore.InstoreStockMap;
import instore.StoreStockEntry;

@Instrumented
public class InstoreProductDeserializer implements JsonDeserializer<InstoreStockMap> {
    @Override
    public InstoreStockMap deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        InstoreStockMap storeStockMap = new InstoreStockMap();

        // The cast assumes an object, so a JSON array or JSON null here raises ClassCastException
        // rather than JsonParseException.
        JsonObject object = (JsonObject) json;

        // For each item in stores map
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {

            String idCode = entry.getKey();

            JsonObject storeEntry = object.getAsJsonObject(idCode);
            // A fresh Gson is built for each entry and the supplied context is not used, so type
            // adapters registered on the calling Gson do not apply to StoreStockEntry.
            StoreStockEntry item = GsonInstrumentation.fromJson(new Gson(), storeEntry, StoreStockEntry.class);

            storeStockMap.put(idCode, item);
        }
        return storeStockMap;
    }
}
