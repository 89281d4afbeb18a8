package com.size.shopapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.size.shopapi.Http.Reply;
import com.size.shopapi.Http.Req;
import com.size.shopapi.Http.Router;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * The catalogue of the shop API stand-in: the data file it reads (shopapi/catalogue.json), the online stock it
 * keeps, and the product endpoints: listings with search, facets, sort and paging, product detail, barcodes, spin
 * sets, store stock, reviews, live search, trending searches, brands, the product images and videos.
 */
final class Catalogue {
    static final String DATA = "shopapi/catalogue.json";
    private static final List<String> PRICE_BANDS = List.of("0-50", "50-100", "100-150", "150-");
    private static final Map<String, String> SORTS = new LinkedHashMap<>();

    static {
        SORTS.put("latest", "Latest");
        SORTS.put("price-low-high", "Price Low - High");
        SORTS.put("price-high-low", "Price High - Low");
        SORTS.put("rating", "Top Rated");
        SORTS.put("name", "A - Z");
    }

    final JsonObject data;
    final String currency;
    private final ShopApiServer server;
    private final Map<String, JsonObject> products = new LinkedHashMap<>();
    /** Online stock by option SKU, less what orders took. */
    final Map<String, Integer> stock = new HashMap<>();

    Catalogue(ShopApiServer server) throws IOException {
        this.server = server;
        try (InputStream in = Catalogue.class.getClassLoader().getResourceAsStream(DATA)) {
            if (in == null) throw new IOException("the class path holds no " + DATA);
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        currency = Json.str(Json.child(data, "store"), "currency");
        for (JsonElement e : Json.array(data, "products")) {
            JsonObject p = e.getAsJsonObject();
            products.put(Json.str(p, "plu"), p);
            for (JsonElement s : Json.array(p, "sizes")) stock.put(Json.str(s.getAsJsonObject(), "sku"), Json.num(s.getAsJsonObject(), "stock", 0));
        }
    }

    void routes(Router r) {
        r.add("GET", "/stores/{store}/products/{plu}/imageSpinSet", this::spinSet);
        r.add("GET", "/stores/{store}/products/{plu}/storeavailability/{storeId}", this::storeAvailability);
        r.add("GET", "/stores/{store}/products/{plu}/stockchecker", this::stockChecker);
        r.add("GET", "/stores/{store}/products/{plu}/reviews", this::reviews);
        r.add("GET", "/stores/{store}/products/search", this::listing);
        r.add("GET", "/stores/{store}/products/{plu}", this::detail);
        r.add("GET", "/stores/{store}/products/{category+}", this::listing);
        r.add("GET", "/stores/{store}/products", this::listing);
        r.add("GET", "/stores/{store}/barcodes/{barcode}", this::barcode);
        r.add("GET", "/v2/triplestickerbarcode/{barcode}", this::stickerBarcode);
        r.add("GET", "/stores/{store}/trendingsearches", req -> Reply.ok(Json.obj("phrases", trending(), "trendingSearches", trending())));
        r.add("GET", "products/{plu}/reviews", this::reviews);
        r.add("GET", "brands", req -> Reply.ok(Json.obj("brands", brands(), "count", Json.array(data, "brands").size())));
        r.add("GET", "/images/{name+}", this::image);
        r.add("GET", "/videos/{name}", this::video);
    }

    // ---- products

    JsonObject find(String pluOrSku) {
        if (pluOrSku == null) return null;
        JsonObject p = products.get(pluOrSku);
        if (p != null) return p;
        for (JsonObject candidate : products.values()) if (size(candidate, pluOrSku) != null) return candidate;
        return null;
    }

    /** The size entry of a product with the given option SKU. */
    static JsonObject size(JsonObject product, String sku) {
        for (JsonElement s : Json.array(product, "sizes")) if (sku.equals(Json.str(s.getAsJsonObject(), "sku"))) return s.getAsJsonObject();
        return null;
    }

    int stockOf(String sku) {
        return stock.getOrDefault(sku, 0);
    }

    BigDecimal price(JsonObject product) {
        return Json.decimal(Json.str(product, "price"));
    }

    static String stockStatus(int level) {
        return level <= 0 ? "OUT OF STOCK" : "IN STOCK";
    }

    String imageUrl(String plu, int index) {
        return server.baseUrl() + "images/" + plu + "/" + index + ".png";
    }

    /**
     * An image as the API writes one (ResizedMainImage / ImageResource). The resizing href holds the {width} and
     * {height} placeholders and no "=" (the look list takes the text after a first "=" as the template).
     */
    JsonObject image(String id, String url, String alt) {
        JsonObject resizing = Json.obj("href", url + "?{width}x{height}", "originalURL", url,
                "properties", Json.obj("width", "1000", "height", "1000"), "ratio", 1.0);
        return Json.obj("ID", id, "altText", alt, "originalURL", url, "resizingService", resizing);
    }

    JsonObject mainImage(JsonObject p) {
        return image(Json.str(p, "plu") + "_a", imageUrl(Json.str(p, "plu"), 1), Json.str(p, "name"));
    }

    /** A product as the listing (full = false) or the detail (full = true) gives it, with its stock as it is now. */
    JsonObject product(JsonObject p, boolean full) {
        String plu = Json.str(p, "plu");
        BigDecimal price = price(p);
        String was = Json.str(p, "previousPrice");
        JsonArray options = new JsonArray();
        JsonObject optionMap = new JsonObject();
        int total = 0;
        for (JsonElement e : Json.array(p, "sizes")) {
            JsonObject s = e.getAsJsonObject();
            String sku = Json.str(s, "sku");
            int level = stockOf(sku);
            total += Math.max(level, 0);
            JsonObject option = Json.obj("SKU", sku, "sku", sku, "name", Json.str(s, "size"), "size", Json.str(s, "size"),
                    "barcode", Json.str(s, "barcode"), "stockStatus", stockStatus(level), "stockLevel", Math.max(level, 0),
                    "isAvailable", level > 0, "price", Json.money(price, currency),
                    "fulfilment", Json.obj("fulfilmentMessage", level > 0 ? "Usually dispatched within 24 hours" : "Out of stock"));
            optionMap.add(Json.str(s, "size"), option);
            options.add(Json.obj("name", Json.str(s, "size"), "product", option));
        }
        List<JsonObject> images = new ArrayList<>();
        for (int i = 1; i <= Json.num(p, "images", 1); i++) images.add(image(plu + "_" + i, imageUrl(plu, i), Json.str(p, "name")));
        JsonObject o = Json.obj("ID", plu, "id", plu, "plu", plu, "SKU", plu, "sku", plu,
                "productId", plu, "name", Json.str(p, "name"), "brand", Json.str(p, "brand"), "brandName", Json.str(p, "brand"),
                "colour", Json.str(p, "colour"), "colourDescription", Json.str(p, "colour"), "type", Json.str(p, "type") == null ? "PRODUCT" : Json.str(p, "type"),
                "price", Json.money(price, currency), "previousPrice", was == null ? null : Json.money(Json.decimal(was), currency),
                "isDiscounted", was != null, "priceRange", Json.obj("lowestPrice", Json.money(price, currency), "highestPrice", Json.money(price, currency)),
                "rating", Json.obj("roundedValue", Json.num(p, "rating", 0)), "reviewCount", Json.array(p, "reviews").size(),
                "mainImage", mainImage(p), "resizedMainImage", mainImage(p), "images", images,
                "categories", Json.array(p, "categories"), "category", Json.array(p, "categories").size() == 0 ? null : Json.array(p, "categories").get(0),
                "sizeType", Json.str(p, "sizeType"), "stockStatus", stockStatus(total), "isAvailable", total > 0,
                "sortedOptions", options, "options", optionMap, "gender", Json.str(p, "gender"));
        if (full) {
            o.addProperty("description", Json.str(p, "description"));
            o.addProperty("descriptionHtml", "<p>" + Json.str(p, "description") + "</p>");
            // The store's delivery and returns copy as typed attributes, then the product's own as plain texts.
            JsonArray attributes = new JsonArray();
            for (JsonElement b : Json.array(data, "informationBlocks")) {
                attributes.add(Json.obj("type", Json.str(b.getAsJsonObject(), "title"), "value", Json.str(b.getAsJsonObject(), "content")));
            }
            attributes.addAll(Json.array(p, "attributes"));
            o.add("attributes", attributes);
            o.add("informationBlocks", Json.withBase(Json.array(data, "informationBlocks"), server.baseUrl()));
            o.add("customisationSets", Json.array(p, "customisationSets"));
            o.add("variations", variations(p));
            o.add("productMessages", Json.of(total > 0 ? List.of() : List.of(Json.obj("text", "Out of stock online"))));
            o.addProperty("hasSpinSet", Json.bool(p, "spin"));
            if (Json.str(p, "video") != null) o.addProperty("videoURL", server.baseUrl() + "videos/" + Json.str(p, "video"));
        }
        return o;
    }

    /** The other colours of the same style (products that share the style code). */
    private JsonArray variations(JsonObject p) {
        JsonArray a = new JsonArray();
        String style = Json.str(p, "style");
        if (style == null) return a;
        for (JsonObject other : products.values()) {
            if (other != p && style.equals(Json.str(other, "style"))) {
                a.add(Json.obj("plu", Json.str(other, "plu"), "SKU", Json.str(other, "plu"), "colour", Json.str(other, "colour"), "mainImage", mainImage(other)));
            }
        }
        return a;
    }

    private Reply detail(Req req) {
        JsonObject p = find(req.p("plu"));
        return p == null ? Reply.error(404, "PRODUCT_NOT_FOUND", "Product " + req.p("plu") + " not found") : Reply.ok(product(p, true));
    }

    private Reply barcode(Req req) {
        String code = req.p("barcode");
        for (JsonObject p : products.values()) {
            for (JsonElement s : Json.array(p, "sizes")) {
                if (code.equals(Json.str(s.getAsJsonObject(), "barcode"))) return Reply.ok(product(p, true));
            }
        }
        return Reply.error(404, "BARCODE_NOT_FOUND", "No product has the barcode " + code);
    }

    private Reply stickerBarcode(Req req) {
        String code = req.p("barcode");
        for (JsonObject p : products.values()) {
            if (code.equals(Json.str(p, "stickerBarcode"))) return Reply.ok(Json.obj("barcode", code, "plu", Json.str(p, "plu")));
            for (JsonElement s : Json.array(p, "sizes")) {
                if (code.equals(Json.str(s.getAsJsonObject(), "barcode"))) return Reply.ok(Json.obj("barcode", code, "plu", Json.str(p, "plu")));
            }
        }
        return Reply.error(404, "BARCODE_NOT_FOUND", "No product has the barcode " + code);
    }

    private Reply spinSet(Req req) {
        JsonObject p = find(req.p("plu"));
        if (p == null) return Reply.error(404, "PRODUCT_NOT_FOUND", "Product " + req.p("plu") + " not found");
        JsonArray frames = new JsonArray();
        if (Json.bool(p, "spin")) {
            for (int i = 1; i <= 8; i++) frames.add(image(Json.str(p, "plu") + "_spin" + i, server.baseUrl() + "images/" + Json.str(p, "plu") + "/spin" + i + ".png", Json.str(p, "name")));
        }
        return Reply.ok(frames);
    }

    private Reply reviews(Req req) {
        JsonObject p = find(req.p("plu"));
        if (p == null) return Reply.error(404, "PRODUCT_NOT_FOUND", "Product " + req.p("plu") + " not found");
        JsonArray reviews = Json.array(p, "reviews");
        double sum = 0;
        for (JsonElement e : reviews) sum += Json.num(e.getAsJsonObject(), "rating", 0);
        return Reply.ok(Json.obj("reviews", reviews, "count", reviews.size(), "averageRating", reviews.size() == 0 ? 0 : sum / reviews.size()));
    }

    // ---- listings

    private Reply listing(Req req) {
        String category = req.p("category");
        if (category != null && category.startsWith("category/")) category = category.substring("category/".length());
        boolean search = req.segments.get(req.segments.size() - 1).equals("search") && category == null;
        String query = req.q("query");
        // A Fredhopper query (a banner's) comes as "fredhopper_url=" and the encoded words to search for.
        if (query != null && query.startsWith("fredhopper_url=")) query = Http.decode(query.substring("fredhopper_url=".length()), true);
        List<JsonObject> found = new ArrayList<>();
        String title;
        if (req.q("sku") != null) {
            Set<String> skus = new LinkedHashSet<>(Arrays.asList(req.q("sku").split(",")));
            for (String sku : skus) {
                JsonObject p = find(sku.trim());
                if (p != null && !found.contains(p)) found.add(p);
            }
            title = "Products";
        } else if (category != null) {
            String cat = category.toLowerCase(Locale.ROOT);
            for (JsonObject p : products.values()) {
                for (JsonElement c : Json.array(p, "categories")) {
                    String path = c.getAsString().toLowerCase(Locale.ROOT);
                    if (path.equals(cat) || path.startsWith(cat + "/")) {
                        found.add(p);
                        break;
                    }
                }
            }
            title = categoryName(category);
            if (title == null) return Reply.error(404, "CATEGORY_NOT_FOUND", "Category " + category + " not found");
        } else if (search && query != null) {
            JsonObject exact = find(query.trim());
            if (exact != null) {
                JsonObject list = listJson("Search results for " + query, List.of(exact), new JsonArray(), 0, 1, new HashMap<>(), null);
                list.add("redirectData", Json.obj("type", "REDIRECT", "navigation", Json.obj("type", "PRODUCT", "target", Json.str(exact, "plu"))));
                return Reply.ok(list);
            }
            found.addAll(search(query));
            title = "Search results for " + query;
        } else {
            found.addAll(products.values());
            title = search ? "Search results" : "All products";
        }
        Map<String, Set<String>> filters = new LinkedHashMap<>();
        for (String key : List.of("brand", "colour", "size", "gender", "price", "promotion")) {
            String value = req.q(key, key.equals("brand") ? req.q("brandname") : null);
            if (value != null) filters.put(key, new LinkedHashSet<>(Arrays.asList(value.toLowerCase(Locale.ROOT).split(","))));
        }
        JsonArray facets = facets(found, filters);
        List<JsonObject> filtered = found.stream().filter(p -> passes(p, filters, null)).collect(Collectors.toList());
        String sort = SORTS.containsKey(req.q("sort", "")) ? req.q("sort") : "latest";
        Comparator<JsonObject> order = switch (sort) {
            case "price-low-high" -> Comparator.comparing(this::price);
            case "price-high-low" -> Comparator.comparing(this::price).reversed();
            case "rating" -> Comparator.comparing((JsonObject p) -> Json.num(p, "rating", 0)).reversed();
            case "name" -> Comparator.comparing((JsonObject p) -> Json.str(p, "name"));
            default -> Comparator.comparing((JsonObject p) -> Json.str(p, "added") == null ? "" : Json.str(p, "added")).reversed();
        };
        filtered.sort(order);
        return Reply.ok(listJson(title, filtered, facets, Math.max(0, req.q("from", 0)), Math.max(1, req.q("max", 24)), filters, sort));
    }

    private JsonObject listJson(String title, List<JsonObject> all, JsonArray facets, int from, int max, Map<String, Set<String>> filters, String sort) {
        List<JsonObject> page = new ArrayList<>();
        for (int i = from; i < all.size() && i < from + max; i++) page.add(product(all.get(i), false));
        JsonArray sortValues = new JsonArray();
        for (Map.Entry<String, String> s : SORTS.entrySet()) sortValues.add(Json.obj("displayName", s.getValue(), "value", s.getKey(), "selected", s.getKey().equals(sort)));
        return Json.obj("name", title, "count", page.size(), "totalFound", all.size(), "resultCount", all.size(), "from", from, "max", max,
                "products", page, "facets", facets, "defaultAppliedFilters", new JsonArray(),
                "sortOrder", Json.obj("key", "sort", "values", sortValues));
    }

    List<JsonObject> search(String query) {
        String[] words = query.toLowerCase(Locale.ROOT).trim().split("\\s+");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : products.values()) {
            String text = String.join(" ", Json.str(p, "name"), Json.str(p, "brand"), Json.str(p, "colour"), String.valueOf(Json.str(p, "gender")),
                    Json.array(p, "categories").toString(), Json.array(p, "tags").toString()).toLowerCase(Locale.ROOT);
            if (Arrays.stream(words).allMatch(text::contains)) found.add(p);
        }
        return found;
    }

    String categoryName(String path) {
        for (JsonElement c : Json.array(data, "categories")) {
            if (path.equalsIgnoreCase(Json.str(c.getAsJsonObject(), "path"))) return Json.str(c.getAsJsonObject(), "name");
        }
        return null;
    }

    private static final Map<String, String> FACET_NAMES = Map.of("brand", "Brand", "colour", "Colour", "size", "Size", "gender", "Gender", "price", "Price");

    /** The values a product has for a facet. */
    private List<String> values(JsonObject p, String key) {
        switch (key) {
            case "size": {
                List<String> sizes = new ArrayList<>();
                for (JsonElement s : Json.array(p, "sizes")) if (stockOf(Json.str(s.getAsJsonObject(), "sku")) > 0) sizes.add(Json.str(s.getAsJsonObject(), "size"));
                return sizes;
            }
            case "price": {
                BigDecimal price = price(p);
                for (String band : PRICE_BANDS) {
                    String[] bounds = band.split("-", -1);
                    if (price.compareTo(new BigDecimal(bounds[0])) >= 0 && (bounds[1].isEmpty() || price.compareTo(new BigDecimal(bounds[1])) < 0)) return List.of(band);
                }
                return List.of();
            }
            case "promotion": {
                // the app names a promotion by a product's style code (the live search's quick buy hands the size's SKU)
                List<String> codes = new ArrayList<>(List.of(Json.str(p, "plu")));
                if (Json.str(p, "style") != null) codes.add(Json.str(p, "style"));
                for (JsonElement s : Json.array(p, "sizes")) codes.add(Json.str(s.getAsJsonObject(), "sku"));
                return codes;
            }
            default:
                String v = Json.str(p, key);
                return v == null ? List.of() : List.of(v);
        }
    }

    /** Whether a product passes every filter but the skipped facet (values of one facet are alternatives). */
    private boolean passes(JsonObject p, Map<String, Set<String>> filters, String skip) {
        for (Map.Entry<String, Set<String>> f : filters.entrySet()) {
            if (f.getKey().equals(skip)) continue;
            if (values(p, f.getKey()).stream().noneMatch(v -> f.getValue().contains(v.toLowerCase(Locale.ROOT)))) return false;
        }
        return true;
    }

    private JsonArray facets(List<JsonObject> found, Map<String, Set<String>> filters) {
        JsonArray facets = new JsonArray();
        for (String key : List.of("brand", "colour", "size", "gender", "price")) {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject p : found) {
                if (!passes(p, filters, key)) continue;
                for (String v : values(p, key)) counts.merge(v, 1, Integer::sum);
            }
            if (counts.isEmpty()) continue;
            List<String> order = new ArrayList<>(counts.keySet());
            if (key.equals("size")) order.sort(Comparator.comparingDouble(Catalogue::sizeOrder));
            else if (!key.equals("price")) order.sort(Comparator.naturalOrder());
            JsonArray values = new JsonArray();
            for (String v : order) {
                Set<String> chosen = filters.getOrDefault(key, Set.of());
                String label = key.equals("price") ? priceLabel(v) : v;
                values.add(Json.obj("displayName", label, "value", v, "selected", chosen.contains(v.toLowerCase(Locale.ROOT)),
                        "count", String.valueOf(counts.get(v)), "path", key + "=" + v));
            }
            facets.add(Json.obj("displayName", FACET_NAMES.get(key), "key", key, "isExclusive", false, "values", values));
        }
        return facets;
    }

    private String priceLabel(String band) {
        String[] b = band.split("-", -1);
        return b[1].isEmpty() ? "Over " + b[0] : b[0] + " - " + b[1];
    }

    private static double sizeOrder(String size) {
        try {
            return Double.parseDouble(size.replaceAll("[^0-9.]", ""));
        } catch (NumberFormatException e) {
            return Double.MAX_VALUE;
        }
    }

    // ---- searches, brands

    JsonArray trending() {
        JsonArray phrases = new JsonArray();
        for (JsonElement e : Json.array(data, "trendingSearches")) {
            if (!search(e.getAsString()).isEmpty()) phrases.add(Json.obj("phrase", e.getAsString(), "searchterm", e.getAsString()));
        }
        return phrases;
    }

    /** Type-ahead suggestions: the keywords and products that match what was typed so far. */
    JsonObject liveSearch(String typed) {
        String text = typed.toLowerCase(Locale.ROOT).trim();
        Set<String> keywords = new LinkedHashSet<>();
        List<JsonObject> matches = search(text);
        for (JsonObject p : products.values()) {
            for (String word : List.of(Json.str(p, "brand"), Json.str(p, "name"))) {
                if (word.toLowerCase(Locale.ROOT).startsWith(text) || word.toLowerCase(Locale.ROOT).contains(" " + text)) keywords.add(word.toLowerCase(Locale.ROOT));
            }
        }
        for (JsonElement e : Json.array(data, "trendingSearches")) if (e.getAsString().startsWith(text)) keywords.add(e.getAsString());
        JsonArray kw = new JsonArray();
        keywords.stream().limit(6).forEach(k -> kw.add(Json.obj("searchterm", k)));
        JsonArray found = new JsonArray();
        for (JsonObject p : matches.stream().limit(6).collect(Collectors.toList())) {
            String was = Json.str(p, "previousPrice");
            found.add(Json.obj("id", Json.str(p, "plu"), "SKU", Json.str(p, "plu"), "plu", Json.str(p, "plu"), "name", Json.str(p, "name"),
                    "thumbnail", Json.obj("resizingService", mainImage(p).get("resizingService")),
                    "localisedPrice", Json.obj("price", Json.money(price(p), currency), "previousPrice", Json.money(was == null ? price(p) : Json.decimal(was), currency))));
        }
        return Json.obj("suggestions", Json.obj("keywords", kw, "products", found));
    }

    JsonArray brands() {
        JsonArray brands = new JsonArray();
        for (JsonElement e : Json.array(data, "brands")) {
            JsonObject b = e.getAsJsonObject();
            String name = Json.str(b, "name");
            long count = products.values().stream().filter(p -> name.equals(Json.str(p, "brand"))).count();
            brands.add(Json.obj("name", name, "ID", name.toLowerCase(Locale.ROOT), "image", Json.withBase(b.get("image"), server.baseUrl()),
                    "productCount", count, "filters", Json.obj("brandname", name), "navigation", Json.obj("type", "CATEGORY", "target", "", "filters", Json.obj("brand", name))));
        }
        return brands;
    }

    // ---- store stock

    JsonObject findStore(String id) {
        for (JsonElement e : Json.array(data, "stores")) {
            JsonObject s = e.getAsJsonObject();
            if (id != null && (id.equals(Json.str(s, "ID")) || id.equals(Json.str(s, "clientID")) || id.equals(Json.str(s, "name")))) return s;
        }
        return null;
    }

    int storeStock(JsonObject store, String sku) {
        return Json.num(Json.child(store, "stock"), sku, 0);
    }

    private Reply storeAvailability(Req req) {
        JsonObject p = find(req.p("plu"));
        JsonObject store = findStore(req.p("storeId"));
        if (p == null) return Reply.error(404, "PRODUCT_NOT_FOUND", "Product " + req.p("plu") + " not found");
        if (store == null) return Reply.notFound("Store " + req.p("storeId"));
        JsonObject byKey = new JsonObject();
        for (JsonElement e : Json.array(p, "sizes")) {
            JsonObject s = e.getAsJsonObject();
            byKey.add(Json.str(s, "sku"), Json.obj("barcode", Json.str(s, "barcode"), "stockLevel", storeStock(store, Json.str(s, "sku")),
                    "size", Json.str(s, "size"), "FOSSku", Json.str(s, "sku")));
        }
        return Reply.ok(Json.obj("storeAvailability", byKey));
    }

    private Reply stockChecker(Req req) {
        JsonObject p = find(req.p("plu"));
        if (p == null) return Reply.error(404, "PRODUCT_NOT_FOUND", "Product " + req.p("plu") + " not found");
        // a postcode or a town is placed where the stand-in knows a store or an address there
        JsonObject place = req.q("lat") == null ? server.content.placeAt(req.q("location")) : null;
        String lat = place == null ? req.q("lat") : Json.str(place, "latitude"), lon = place == null ? req.q("lon") : Json.str(place, "longitude");
        List<JsonObject> stores = server.content.storesNear(lat, lon, req.q("location"));
        JsonArray out = new JsonArray();
        for (JsonObject store : stores.stream().limit(Math.max(1, req.q("limit", 10))).collect(Collectors.toList())) {
            JsonArray sizes = new JsonArray();
            for (JsonElement e : Json.array(p, "sizes")) {
                JsonObject s = e.getAsJsonObject();
                int level = storeStock(store, Json.str(s, "sku"));
                sizes.add(Json.obj("size", Json.str(s, "size"), "SKU", Json.str(s, "sku"), "stockLevel", level, "stockStatus", stockStatus(level), "inStock", level > 0));
            }
            JsonObject entry = server.content.storeJson(store);
            if (lat != null && lon != null) {
                entry.addProperty("distance", Math.round(Content.distanceKm(Double.parseDouble(lat), Double.parseDouble(lon), store) * 10) / 10.0);
                entry.addProperty("distanceUnit", "km");
            }
            entry.add("stock", sizes);
            entry.add("products", sizes);
            out.add(entry);
        }
        return Reply.ok(Json.obj("stores", out, "count", out.size(), "plu", Json.str(p, "plu")));
    }

    // ---- images

    /** A plain square of the product's swatch colour (or a grey for other images), as PNG. */
    /** A product's video, a file of the stand-in's resources (shopapi/videos). */
    private Reply video(Req req) throws IOException {
        try (InputStream in = Catalogue.class.getClassLoader().getResourceAsStream("shopapi/videos/" + req.p("name"))) {
            return in == null ? Reply.notFound("Video " + req.p("name")) : new Reply(200, in.readAllBytes(), "video/mp4");
        }
    }

    private Reply image(Req req) throws IOException {
        String name = req.p("name");
        String[] parts = name.split("/");
        JsonObject p = products.get(parts[0]);
        String swatch = p == null ? null : Json.str(p, "swatch");
        Color colour = swatch == null ? new Color(0xB0B0B0) : Color.decode(swatch);
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, colour.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Reply(200, out.toByteArray(), "image/png");
    }
}
