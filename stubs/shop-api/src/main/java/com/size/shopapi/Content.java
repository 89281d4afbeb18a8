/*
 * Answers the content, store, address and tracking calls that routes registers on the Router. It
 * reads reference data from the catalogue's shared JSON tree and passes most of what it returns
 * through base, which hands it to Json.withBase with the server's base URL. Whatever the handlers
 * record lives only in this object's fields. FAQ votes and category views feed back into later
 * article counts. Try-on requests are numbered by their position in the list. Product visits drive
 * the viewed-recently messages. Each decision request is kept and counted into the next decision
 * ID.
 */
package com.size.shopapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.size.shopapi.Http.Reply;
import com.size.shopapi.Http.Req;
import com.size.shopapi.Http.Router;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Content and reference data of the shop API stand-in: device configuration and version gate, nav, CMS pages,
 * navigation pages, snippets, the home content editor, FAQ articles and votes, inspirations, the social wall and
 * campaign stories, Curalate media, store locations, try-on requests, countries, counties and address lookups, and
 * the calls that only record what they are sent (Taggstar, Rendavo).
 */
final class Content {
    private final ShopApiServer server;
    private final JsonObject data;
    /** FAQ votes by article ID, then by user ID. */
    private final Map<String, Map<String, JsonObject>> votes = new LinkedHashMap<>();
    private final Map<String, Integer> views = new HashMap<>();
    /** Try-on requests by store, in the order they were made. */
    private final List<JsonObject> tryOns = new ArrayList<>();
    /** What the visit and conversion calls (Taggstar) were sent, by kind. */
    private final Map<String, List<JsonObject>> visits = new LinkedHashMap<>();
    /** Beacon sightings received, by receiver. */
    private final Map<String, Integer> sightings = new LinkedHashMap<>();
    /** What the recommendation engine (Rendavo) was sent, decision requests and events alike, in order. */
    private final List<JsonObject> events = new ArrayList<>();
    /** The push detail (platform and token) that the app last sent, until it deletes it; its calls name no device, so there is one. */
    private JsonObject pushDetail;

    Content(ShopApiServer server) {
        this.server = server;
        this.data = server.catalogue.data;
    }

    void routes(Router r) {
        r.add("GET", "/stores/{store}/deviceConfigurations", req -> Reply.ok(base(data.get("deviceConfigurations"))));
        r.add("GET", "/stores/{store}/updates", this::updates);
        r.add("GET", "/stores/{store}/nav", req -> Reply.ok(nav()));
        r.add("GET", "/stores/{store}/pages", this::pages);
        r.add("GET", "/stores/{store}/pages/slug/{slug}", req -> page(req.p("slug"), "slug"));
        r.add("GET", "/stores/{store}/pages/{id}", req -> page(req.p("id"), "ID"));
        r.add("GET", "/stores/{store}/navigationpages/{id}", req -> navigationPage(req.p("id"), "ID"));
        r.add("GET", "/stores/{store}/navigationpagesbyurl/{slug+}", req -> navigationPage(req.p("slug"), "slug"));
        r.add("GET", "/stores/{store}/snippets/{channel}", this::snippets);
        r.add("GET", "getContent/apps/{fascia+}/{target}/{country}/{environment}", req -> homeContent(req.p("target"), false));
        r.add("GET", "apps/{fascia+}/{target}/content/{environment}/{country}/{targetJson}", req -> homeContent(req.p("target"), true));
        r.add("GET", "faq/articles/home", this::faqHome);
        r.add("GET", "faq/articles/category/slug/{slug}", this::faqCategory);
        r.add("GET", "faq/search", this::faqSearch);
        r.add("GET", "faq/votes/user/{user}", this::faqVotes);
        r.add("POST", "faq/articles/{article}/vote", this::faqVote);
        r.add("GET", "/stores/{store}/inspirations/{id}", req -> inspiration(req.p("id")));
        r.add("GET", "/stores/{store}/inspirationcollections/{id}", this::collection);
        r.add("GET", "campaigns/{campaign}/stories/{story}", this::story);
        r.add("GET", "campaigns/{campaign}/app", this::campaign);
        r.add("GET", "/{version}/media/{source}", this::curalate);
        r.add("GET", "/stores/{store}/storelocations", this::stores);
        r.add("GET", "/stores/{store}/storelocations/clientID/{id}", this::store);
        r.add("GET", "/stores/{store}/storelocations/{id}", this::store);
        r.add("POST", "/stores/{store}/products/{sku}/tryon", this::addTryOn);
        r.add("GET", "/stores/{store}/tryonrequests/{storeId}/userID/{user}", this::tryOns);
        r.add("GET", "/stores/{store}/deliverycountries", req -> countries("Delivery countries"));
        r.add("GET", "/stores/{store}/billingcountries", req -> countries("Billing countries"));
        r.add("GET", "/stores/{store}/counties", req -> counties("IE"));
        r.add("GET", "/stores/{store}/addresses/lookup", this::postcodeLookup);
        r.add("GET", "/stores/{store}/addresses/lookup/predict", this::predict);
        r.add("POST", "/api/v2/key/{key}/{kind}/visit", req -> visit(req, req.p("kind")));
        r.add("POST", "/api/v2/key/{key}/conversion/order", req -> visit(req, "order"));
        r.add("POST", "api/engine/v1/decide/{account}", this::decide);
        r.add("PUT", "pushdetail", this::pushDetail);
        r.add("POST", "pushdetail", this::pushDetail);
        r.add("DELETE", "pushdetail", req -> {
            pushDetail = null;
            return Reply.noContent();
        });
        r.add("POST", "mbr/v1/receivers/{receiver}/third-party-sightings", this::sightings);
        r.add("GET", "v1/pickups/places/{place}", this::pickupPlace);
    }

    private JsonElement base(JsonElement e) {
        return Json.withBase(e, server.baseUrl());
    }

    // ---- configuration

    /**
     * The nav, each menu item also carrying its navigation's type, target and filters at its own level, and the
     * home page's banner sets (those of the navigation page "home").
     */
    private JsonElement nav() {
        JsonObject nav = base(data.get("nav")).getAsJsonObject();
        flattenNavigation(Json.array(nav, "nav"));
        nav.add("bannerSets", base(findBy(Json.array(data, "navigationPages"), "slug", "home").get("bannerSets")));
        return nav;
    }

    private static void flattenNavigation(JsonArray items) {
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonObject navigation = Json.child(item, "navigation");
            // The item-level type is a string (the domain's reader takes no number), the code of navigation.type.
            if (navigation != null) for (String key : List.of("type", "target", "filters")) item.add(key, key.equals("type") ? Json.of(Json.str(navigation, key)) : navigation.get(key));
            flattenNavigation(Json.array(item, "children"));
        }
    }

    /** The version gate: an update is offered when the app's version is older than the latest one. */
    private Reply updates(Req req) {
        JsonObject latest = Json.child(data, "latestVersion");
        if (Json.bool(latest, "storeDisabled")) return versionError(503, "Store disabled.");
        String version = req.q("version");
        if (version != null && compareVersions(version, Json.str(latest, "version")) >= 0) return versionError(404, "No update needed.");
        JsonObject reply = latest.deepCopy();
        reply.remove("storeDisabled");
        reply.addProperty("updateAvailable", true);
        return Reply.ok(base(reply));
    }

    private static Reply versionError(int status, String message) {
        JsonObject inner = Json.obj("code", status, "message", message);
        return Reply.json(status, Json.obj("error", Json.obj("error", inner, "code", status, "message", message)));
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("[^0-9]+"), y = b.split("[^0-9]+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    // ---- pages

    /**
     * A web page of the shop as the app's page lookup asks for it (X-Describe-Page): the screen that shows it, a
     * product's (the path ends in its PLU) or a category's (the path is the category's); null for any other path.
     */
    Reply describePage(List<String> segments) {
        String last = segments.isEmpty() ? null : segments.get(segments.size() - 1);
        if (findBy(Json.array(data, "products"), "plu", last) != null) return Reply.ok(Json.obj("type", "PRODUCT", "target", last));
        String path = String.join("/", segments);
        if (findBy(Json.array(data, "categories"), "path", path) != null) return Reply.ok(Json.obj("type", "CATEGORY", "target", path, "filters", new JsonObject()));
        return null;
    }

    private static JsonObject findBy(JsonArray array, String key, String value) {
        for (JsonElement e : array) if (value != null && value.equalsIgnoreCase(Json.str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        return null;
    }

    private Reply pages(Req req) {
        JsonArray refs = new JsonArray();
        for (JsonElement e : Json.array(data, "pages")) {
            JsonObject p = e.getAsJsonObject();
            refs.add(Json.obj("ID", Json.str(p, "ID"), "id", Json.str(p, "ID"), "title", Json.str(p, "title"), "slug", Json.str(p, "slug"), "pageType", Json.str(p, "pageType")));
        }
        return Reply.ok(Json.obj("pages", refs, "count", refs.size()));
    }

    private Reply page(String key, String field) {
        JsonObject p = findBy(Json.array(data, "pages"), field, key);
        if (p == null) return Reply.notFound("Page " + key);
        JsonObject page = base(p).getAsJsonObject();
        page.addProperty("id", Json.str(p, "ID"));
        page.addProperty("body", Json.str(p, "content"));
        page.addProperty("plainContent", Json.str(p, "content").replaceAll("<[^>]*>", ""));
        return Reply.ok(page);
    }

    private Reply navigationPage(String key, String field) {
        JsonObject p = findBy(Json.array(data, "navigationPages"), field, key);
        return p == null ? Reply.notFound("Navigation page " + key) : Reply.ok(base(p));
    }

    private Reply snippets(Req req) {
        String channel = req.p("channel");
        JsonArray out = new JsonArray();
        for (JsonElement e : Json.array(data, "snippets")) {
            JsonObject s = e.getAsJsonObject();
            JsonArray channels = Json.array(s, "channels");
            if (channels.size() == 0 || channels.toString().toLowerCase(Locale.ROOT).contains("\"" + channel.toLowerCase(Locale.ROOT) + "\"")) out.add(base(s));
        }
        return Reply.ok(Json.obj("snippets", out, "count", out.size()));
    }

    /** The content editor's document for a target (the home page and its tabs), or the fallback copy's shape. */
    private Reply homeContent(String target, boolean fallback) {
        JsonObject content = Json.child(data, "homeContent");
        JsonElement doc = content == null ? null : content.get(target.replaceAll("\\.json$", ""));
        if (doc == null) return Reply.notFound("Content for " + target);
        JsonElement body = base(doc);
        String source = fallback ? "fallback" : "content-editor";
        return Reply.ok(fallback ? Json.obj("content", body, "source", source) : Json.obj("foundPage", Json.obj("content", body), "source", source));
    }

    // ---- FAQ

    private JsonObject article(JsonObject a, String user) {
        JsonObject out = base(a).getAsJsonObject();
        String id = Json.str(a, "ID");
        Map<String, JsonObject> byUser = votes.getOrDefault(id, Map.of());
        long up = byUser.values().stream().filter(v -> "up".equalsIgnoreCase(Json.str(v, "voteType"))).count();
        out.addProperty("voteUpCount", Json.num(a, "voteUpCount", 0) + up);
        out.addProperty("voteDownCount", Json.num(a, "voteDownCount", 0) + byUser.size() - up);
        out.addProperty("views", Json.num(a, "views", 0) + views.getOrDefault(id, 0));
        JsonObject mine = user == null ? null : byUser.get(user);
        out.addProperty("voted", mine == null ? "" : Json.str(mine, "voteType"));
        JsonArray cats = new JsonArray();
        for (JsonElement c : Json.array(a, "categories")) {
            JsonObject cat = findBy(Json.array(Json.child(data, "faq"), "categories"), "slug", c.getAsString());
            if (cat != null) cats.add(cat);
        }
        out.add("categories", cats);
        return out;
    }

    private List<JsonObject> articlesIn(String slug) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : Json.array(Json.child(data, "faq"), "articles")) {
            if (Json.array(e.getAsJsonObject(), "categories").toString().contains("\"" + slug + "\"")) list.add(e.getAsJsonObject());
        }
        list.sort(Comparator.comparingInt(a -> Json.num(a, "position", 0)));
        return list;
    }

    private Reply faqHome(Req req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Json.array(Json.child(data, "faq"), "categories")) {
            JsonObject cat = e.getAsJsonObject();
            JsonArray articles = new JsonArray();
            for (JsonObject a : articlesIn(Json.str(cat, "slug"))) articles.add(article(a, null));
            out.add(Json.obj("category", cat, "articles", articles));
        }
        return Reply.ok(out);
    }

    private Reply faqCategory(Req req) {
        JsonObject cat = findBy(Json.array(Json.child(data, "faq"), "categories"), "slug", req.p("slug"));
        if (cat == null) return Reply.notFound("FAQ category " + req.p("slug"));
        JsonArray articles = new JsonArray();
        for (JsonObject a : articlesIn(Json.str(cat, "slug"))) {
            views.merge(Json.str(a, "ID"), 1, Integer::sum);
            articles.add(article(a, null));
        }
        return Reply.ok(Json.obj("articles", articles, "category", List.of(cat)));
    }

    private Reply faqSearch(Req req) {
        String[] words = req.q("keywords", "").toLowerCase(Locale.ROOT).trim().split("\\s+");
        JsonArray out = new JsonArray();
        for (JsonElement e : Json.array(Json.child(data, "faq"), "articles")) {
            JsonObject a = e.getAsJsonObject();
            String text = (Json.str(a, "title") + " " + Json.str(a, "body") + " " + Json.array(a, "keywords")).toLowerCase(Locale.ROOT);
            boolean all = words.length > 0 && !words[0].isEmpty();
            for (String w : words) all &= text.contains(w);
            if (all) out.add(article(a, null));
        }
        return out.size() == 0 ? Reply.notFound("FAQ articles for " + req.q("keywords")) : Reply.ok(out);
    }

    private Reply faqVotes(Req req) {
        String user = req.p("user");
        JsonArray out = new JsonArray();
        for (Map<String, JsonObject> byUser : votes.values()) if (byUser.containsKey(user)) out.add(byUser.get(user));
        return Reply.ok(out);
    }

    private Reply faqVote(Req req) {
        String id = req.p("article");
        if (findBy(Json.array(Json.child(data, "faq"), "articles"), "ID", id) == null) return Reply.notFound("FAQ article " + id);
        JsonObject body = req.json();
        String user = Json.str(body, "customerID", "userId", "userID");
        String type = Json.str(body, "voteType");
        if (user == null || type == null) return Reply.error(400, "FAQ_VOTE_INVALID", "A vote needs a user and a vote type");
        String voteId = id + "-" + user;
        JsonObject vote = Json.obj("ID", voteId, "id", voteId, "articleId", id, "userId", user, "voteType", type.toLowerCase(Locale.ROOT),
                "message", Json.str(body, "message"), "customerID", user);
        votes.computeIfAbsent(id, k -> new LinkedHashMap<>()).put(user, vote);
        return Reply.created(vote);
    }

    // ---- inspirations, social wall, Curalate

    /**
     * A look: its picture with a tag on it for each tagged product (placement in percent of the picture's width and
     * height, the side its arrow points from), and the tagged products as the catalogue has them now.
     */
    private JsonObject inspirationJson(JsonObject i) {
        JsonObject out = base(i).getAsJsonObject();
        String id = Json.str(i, "ID");
        String url = Json.str(out, "image");
        out.addProperty("id", id);
        out.addProperty("href", server.baseUrl() + "inspirations/" + id);
        out.remove("tags");
        JsonArray products = new JsonArray(), tags = new JsonArray();
        for (JsonElement t : Json.array(i, "tags")) {
            JsonObject tag = t.getAsJsonObject();
            JsonObject p = server.catalogue.find(Json.str(tag, "plu"));
            if (p == null) continue;
            JsonObject tagged = server.catalogue.product(p, false);
            tagged.add("metadata", Json.obj("productId", Json.str(p, "plu")));
            products.add(tagged);
            tags.add(Json.obj("tagName", Json.obj("value", Json.str(p, "plu")),
                    "tagInfo", Json.obj("text", Json.str(p, "name"), "isOnSale", Json.str(p, "previousPrice") != null,
                            "price", Json.obj("value", Json.amount(server.catalogue.price(p)), "currency", server.catalogue.currency)),
                    "placement", Json.obj("x", tag.get("x"), "y", tag.get("y"), "coordinates", Json.obj("type", "BASIC", "value", Json.str(tag, "position")))));
        }
        out.add("products", products);
        out.add("image", Json.obj("url", url, "tags", tags));
        JsonObject media = server.catalogue.image(id + "_img", url, Json.str(i, "title"));
        for (String size : List.of("extraLargeSquare", "largeSquare", "mediumSquare")) media.add(size, Json.obj("link", url));
        media.addProperty("type", "photo");
        out.add("media", media);
        out.add("source", Json.obj("type", "editorial", "likeCount", 0));
        return out;
    }

    private Reply inspiration(String id) {
        JsonObject i = findBy(Json.array(data, "inspirations"), "ID", id);
        return i == null ? Reply.notFound("Inspiration " + id) : Reply.ok(inspirationJson(i));
    }

    private Reply collection(Req req) {
        JsonObject c = findBy(Json.array(data, "inspirationCollections"), "ID", req.p("id"));
        if (c == null) return Reply.notFound("Inspiration collection " + req.p("id"));
        JsonArray items = new JsonArray();
        for (JsonElement id : Json.array(c, "inspirations")) {
            JsonObject i = findBy(Json.array(data, "inspirations"), "ID", id.getAsString());
            if (i != null) items.add(inspirationJson(i));
        }
        return Reply.ok(Json.obj("ID", Json.str(c, "ID"), "id", Json.str(c, "ID"), "title", Json.str(c, "title"), "href", server.baseUrl() + "inspirationcollections/" + Json.str(c, "ID"),
                "items", items, "count", items.size(), "resultsCount", items.size()));
    }

    /** A social wall story (or a campaign's story), its chapters paged by from and max. */
    private Reply story(Req req) {
        JsonObject s = findBy(Json.array(data, "socialWall"), "ID", req.p("story"));
        if (s == null) return Reply.notFound("Story " + req.p("story"));
        JsonArray chapters = Json.array(s, "chapters");
        int from = Math.max(0, req.q("from", 0)), max = Math.max(1, req.q("max", chapters.size() == 0 ? 1 : chapters.size()));
        JsonArray page = new JsonArray();
        for (int i = from; i < chapters.size() && i < from + max; i++) page.add(base(chapters.get(i)));
        JsonObject out = base(s).getAsJsonObject();
        out.add("chapters", page);
        out.addProperty("total", chapters.size());
        out.addProperty("campaign", req.p("campaign"));
        return Reply.ok(out);
    }

    private Reply campaign(Req req) {
        JsonArray stories = new JsonArray();
        for (JsonElement e : Json.array(data, "socialWall")) {
            JsonObject s = e.getAsJsonObject();
            stories.add(Json.obj("ID", Json.str(s, "ID"), "title", Json.str(s, "title"), "status", Json.str(s, "status"), "chapterCount", Json.array(s, "chapters").size()));
        }
        return Reply.ok(Json.obj("ID", req.p("campaign"), "stories", stories));
    }

    private Reply curalate(Req req) {
        JsonArray items = new JsonArray();
        for (JsonElement e : Json.array(data, "curalate")) {
            JsonObject m = e.getAsJsonObject();
            String source = Json.str(m, "dataSource");
            if (source == null || source.equals(req.p("source"))) items.add(base(m));
        }
        int limit = Math.max(1, req.q("limit", items.size() == 0 ? 1 : items.size()));
        JsonArray page = new JsonArray();
        for (int i = 0; i < items.size() && i < limit; i++) page.add(items.get(i));
        return Reply.ok(Json.obj("data", Json.obj("items", page, "resultsCount", items.size()), "status", "success"));
    }

    // ---- stores, try-on

    JsonObject storeJson(JsonObject s) {
        JsonObject out = base(s).getAsJsonObject();
        out.remove("stock");
        out.addProperty("storeID", Json.str(s, "ID"));
        out.addProperty("id", Json.str(s, "ID"));
        out.addProperty("storeId", Json.str(s, "ID"));
        out.addProperty("storeCode", Json.str(s, "clientID"));
        out.addProperty("favourite", false);
        out.addProperty("latitude", Double.parseDouble(Json.str(s, "latitude")));
        out.addProperty("longitude", Double.parseDouble(Json.str(s, "longitude")));
        out.addProperty("open", openNow(s));
        return out;
    }

    /** Open now by today's hours ("09:00-20:00", the store's local time taken as this machine's). */
    static boolean openNow(JsonObject s) {
        java.time.LocalDateTime now = java.time.LocalDateTime.now();
        String hours = Json.str(s, now.getDayOfWeek().name().toLowerCase(Locale.ROOT) + "Hours");
        if (hours == null || !hours.matches("\\d{2}:\\d{2}-\\d{2}:\\d{2}")) return false;
        java.time.LocalTime time = now.toLocalTime();
        return !time.isBefore(java.time.LocalTime.parse(hours.substring(0, 5))) && time.isBefore(java.time.LocalTime.parse(hours.substring(6)));
    }

    /** Stores ordered by distance from a position, or those whose name, town or postcode holds the text, or all. */
    List<JsonObject> storesNear(String lat, String lon, String text) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : Json.array(data, "stores")) {
            JsonObject s = e.getAsJsonObject();
            if (text != null) {
                String where = (Json.str(s, "name") + " " + Json.str(s, "town") + " " + Json.str(s, "postcode") + " " + Json.str(s, "county")).toLowerCase(Locale.ROOT);
                String t = text.toLowerCase(Locale.ROOT).trim();
                String outward = t.split("\\s+")[0];
                if (!where.contains(t) && !(t.matches("[a-z]{1,2}[0-9].*") && (" " + where).contains(" " + outward))) continue;
            }
            found.add(s);
        }
        if (lat != null && lon != null) {
            double la = Double.parseDouble(lat), lo = Double.parseDouble(lon);
            found.sort(Comparator.comparingDouble(s -> distanceKm(la, lo, s)));
        }
        return found;
    }

    /** The position of a postcode or a town: a store or an address there that has one (the first), or null. */
    JsonObject placeAt(String postcode) {
        for (String list : new String[]{"stores", "postcodeAddresses"}) {
            for (JsonElement e : Json.array(data, list)) {
                JsonObject p = e.getAsJsonObject();
                if (Json.str(p, "latitude") != null && (compact(Json.str(p, "postcode")).equals(compact(postcode)) || compact(Json.str(p, "town")).equals(compact(postcode)))) return p;
            }
        }
        return null;
    }

    static double distanceKm(double lat, double lon, JsonObject store) {
        double la2 = Math.toRadians(Double.parseDouble(Json.str(store, "latitude"))), lo2 = Math.toRadians(Double.parseDouble(Json.str(store, "longitude")));
        double la1 = Math.toRadians(lat), lo1 = Math.toRadians(lon);
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin((lo2 - lo1) / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    private Reply stores(Req req) {
        JsonArray out = new JsonArray();
        String lat = req.q("lat", req.q("latitude")), lon = req.q("lon", req.q("longitude"));
        for (JsonObject s : storesNear(lat, lon, req.q("query", req.q("location")))) {
            JsonObject store = storeJson(s);
            if (lat != null && lon != null) store.addProperty("distance", Math.round(distanceKm(Double.parseDouble(lat), Double.parseDouble(lon), s) * 10) / 10.0);
            out.add(store);
        }
        int from = Math.min(Math.max(0, req.q("from", 0)), out.size());
        JsonArray page = new JsonArray();
        for (int i = from; i < out.size(); i++) page.add(out.get(i));
        return Reply.ok(Json.obj("start", from, "count", page.size(), "total", out.size(), "stores", page));
    }

    private Reply store(Req req) {
        JsonObject s = server.catalogue.findStore(req.p("id"));
        return s == null ? Reply.notFound("Store " + req.p("id")) : Reply.ok(storeJson(s));
    }

    private Reply addTryOn(Req req) {
        String sku = req.p("sku");
        JsonObject product = server.catalogue.find(sku);
        if (product == null) return Reply.error(404, "PRODUCT_NOT_FOUND", "Product " + sku + " not found");
        String store = req.q("storeLocationID", req.q("storeId", req.q("storeLocationId")));
        String user = req.q("userID", req.q("userId"));
        JsonObject storeData = server.catalogue.findStore(store);
        if (storeData == null || user == null) return Reply.error(400, "TRYON_INVALID", "A try-on request needs a known store and a user");
        JsonObject size = Catalogue.size(product, sku);
        String sizeName = size != null ? Json.str(size, "size") : req.q("size");
        String optionSku = size != null ? sku : null;
        for (JsonElement s : Json.array(product, "sizes")) if (optionSku == null && Json.str(s.getAsJsonObject(), "size").equals(sizeName)) optionSku = Json.str(s.getAsJsonObject(), "sku");
        if (optionSku == null) return Reply.error(400, "TRYON_INVALID", "Choose a size to try on");
        if (server.catalogue.storeStock(storeData, optionSku) <= 0) return Reply.error(409, "STOCK_2", "Size " + sizeName + " is not in stock at this store");
        String id = "TRY" + (tryOns.size() + 1);
        tryOns.add(Json.obj("ID", id, "id", id, "userID", user, "storeLocationID", Json.str(storeData, "ID"), "SKU", optionSku, "plu", Json.str(product, "plu"),
                "size", sizeName, "status", "REQUESTED", "dateAdded", Instant.now().toString(), "product", server.catalogue.product(product, false)));
        return Reply.created(tryOnsOf(Json.str(storeData, "ID"), user));
    }

    private JsonObject tryOnsOf(String store, String user) {
        JsonArray list = new JsonArray();
        for (JsonObject t : tryOns) if (Json.str(t, "storeLocationID").equals(store) && Json.str(t, "userID").equals(user)) list.add(t);
        return Json.obj("tryonRequests", list, "requests", list, "count", list.size());
    }

    private Reply tryOns(Req req) {
        JsonObject store = server.catalogue.findStore(req.p("storeId"));
        return store == null ? Reply.notFound("Store " + req.p("storeId")) : Reply.ok(tryOnsOf(Json.str(store, "ID"), req.p("user")));
    }

    // ---- countries and addresses

    private Reply countries(String name) {
        JsonArray countries = Json.array(data, "countries");
        return Reply.ok(Json.obj("name", name, "count", countries.size(), "countries", countries));
    }

    /**
     * The counties of a country. A store's are Ireland's in every store: the app asks for them only for an Irish
     * address (its county picker), and another country's county is typed.
     */
    private Reply counties(String country) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Json.array(data, "counties")) if (country.equals(Json.str(e.getAsJsonObject(), "country"))) out.add(e);
        return Reply.ok(out);
    }

    private static String compact(String postcode) {
        return postcode == null ? "" : postcode.replaceAll("\\s+", "").toUpperCase(Locale.ROOT);
    }

    private Reply postcodeLookup(Req req) {
        String wanted = compact(req.q("postcode"));
        JsonArray out = new JsonArray();
        for (JsonElement e : Json.array(data, "postcodeAddresses")) if (compact(Json.str(e.getAsJsonObject(), "postcode")).equals(wanted)) out.add(e);
        return out.size() == 0 ? Reply.error(404, "POSTCODE_NOT_FOUND", "No addresses found for " + req.q("postcode")) : Reply.ok(out);
    }

    private static String line(JsonObject a) {
        return String.join(", ", Json.str(a, "address1"), Json.str(a, "town"), Json.str(a, "postcode"));
    }

    /** Predictive lookup: suggestions for the text typed (query), or the full address of one suggestion (retrieve). */
    private Reply predict(Req req) {
        JsonArray out = new JsonArray();
        String retrieve = req.q("retrieve");
        String query = req.q("query", "").toLowerCase(Locale.ROOT).trim();
        for (JsonElement e : Json.array(data, "postcodeAddresses")) {
            JsonObject a = e.getAsJsonObject();
            String id = "ADR-" + compact(Json.str(a, "postcode")) + "-" + compact(Json.str(a, "address1"));
            if (retrieve != null) {
                if (!retrieve.equals(id)) continue;
                JsonObject full = a.deepCopy();
                full.addProperty("ID", id);
                full.addProperty("addressString", line(a));
                full.addProperty("postCode", Json.str(a, "postcode"));
                full.add("links", new JsonArray());
                out.add(full);
            } else if (!query.isEmpty() && (line(a).toLowerCase(Locale.ROOT).contains(query) || compact(Json.str(a, "postcode")).startsWith(compact(query)))) {
                out.add(Json.obj("ID", id, "locale", Json.str(a, "locale"), "addressString", line(a),
                        "links", List.of(Json.obj("rel", "select", "href", server.baseUrl() + "addresses/lookup/predict?retrieve=" + id))));
            }
        }
        return Reply.ok(out);
    }

    // ---- visits and recommendations

    private Reply visit(Req req, String kind) {
        JsonObject body = req.json();
        visits.computeIfAbsent(kind, k -> new ArrayList<>()).add(body);
        JsonObject experience = Json.child(body, "experience");
        List<JsonObject> messages = new ArrayList<>();
        List<String> plus = new ArrayList<>();
        for (JsonElement p : Json.array(body, "products")) plus.add(p.getAsString());
        for (JsonElement i : Json.array(Json.child(body, "basket"), "lineItems")) plus.add(Json.str(i.getAsJsonObject(), "id"));
        JsonObject product = Json.child(body, "product");
        if (product != null && Json.str(product, "id") != null) plus.add(Json.str(product, "id"));
        for (String plu : plus) {
            long viewed = visits.getOrDefault("product", List.of()).stream().filter(v -> plu.equals(Json.str(Json.child(v, "product"), "id"))).count();
            if (viewed > 0) messages.add(Json.obj("productId", plu, "code", "RAP", "message", viewed + (viewed == 1 ? " person has" : " people have") + " viewed this recently"));
        }
        return Reply.ok(Json.obj("experience", experience == null ? Json.obj("id", kind) : experience, "socialProof", messages, "messages", messages, "status", "OK"));
    }

    /** Recommendations: products that share a category with those in the request, best rated first, not those already shown. */
    private Reply decide(Req req) {
        JsonObject body = req.json();
        events.add(body);
        List<String> seen = new ArrayList<>();
        collectPlus(body, seen);
        List<JsonObject> chosen = new ArrayList<>();
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : Json.array(data, "products")) all.add(e.getAsJsonObject());
        all.sort(Comparator.comparingInt((JsonObject p) -> Json.num(p, "rating", 0)).reversed());
        for (JsonObject p : all) {
            if (seen.contains(Json.str(p, "plu"))) continue;
            boolean related = seen.isEmpty();
            for (String plu : seen) {
                JsonObject other = server.catalogue.find(plu);
                if (other == null) continue;
                for (JsonElement c : Json.array(p, "categories")) related |= Json.array(other, "categories").contains(c);
            }
            if (related) chosen.add(p);
        }
        JsonArray items = new JsonArray();
        for (JsonObject p : chosen.stream().limit(8).toList()) items.add(server.catalogue.product(p, false));
        JsonArray ids = new JsonArray();
        for (JsonObject p : chosen.stream().limit(8).toList()) ids.add(Json.str(p, "plu"));
        String slot = Json.str(body, "slot", "placement");
        return Reply.ok(Json.obj("account", req.p("account"), "slot", slot, "decisionId", "D" + (events.size() + 1), "products", ids, "items", items,
                "results", List.of(Json.obj("slot", slot, "products", ids))));
    }

    private static void collectPlus(JsonElement e, List<String> out) {
        if (e == null || e.isJsonNull()) return;
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) collectPlus(x, out);
        else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                String k = entry.getKey().toLowerCase(Locale.ROOT);
                if ((k.equals("plu") || k.equals("sku") || k.equals("productid") || k.equals("id")) && entry.getValue().isJsonPrimitive()) {
                    String v = entry.getValue().getAsString();
                    if (!out.contains(v)) out.add(v);
                } else collectPlus(entry.getValue(), out);
            }
        }
    }

    // ---- the proximity platform (push registration, beacon sightings, pickup places)

    private Reply pushDetail(Req req) {
        JsonObject body = req.json();
        if (Json.str(body, "token") == null) return Reply.error(400, "PUSH_TOKEN_MISSING", "A push token is needed");
        pushDetail = Json.obj("platform", Json.str(body, "platform"), "token", Json.str(body, "token"));
        return Reply.ok(pushDetail);
    }

    private Reply sightings(Req req) {
        int count = 0;
        for (Map.Entry<String, JsonElement> e : req.json().entrySet()) if (e.getValue().isJsonArray()) count += e.getValue().getAsJsonArray().size();
        sightings.merge(req.p("receiver"), count, Integer::sum);
        return Reply.ok(Json.obj("received", sightings.get(req.p("receiver"))));
    }

    private Reply pickupPlace(Req req) {
        JsonObject place = findBy(Json.array(data, "pickupPlaces"), "uuid", req.p("place"));
        return place == null ? Reply.notFound("Pickup place " + req.p("place")) : Reply.ok(base(place));
    }
}
