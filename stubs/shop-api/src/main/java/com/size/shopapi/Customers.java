package com.size.shopapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.size.shopapi.Http.Reply;
import com.size.shopapi.Http.Req;
import com.size.shopapi.Http.Router;

import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Customers of the shop API stand-in: OAuth tokens, accounts and their addresses, stored cards, preferences,
 * wishlists, orders, newsletter sign-ups, the connected brand account (with a plain stand-in of the brand's sign-in
 * page), Klarna in-store and the loyalty subscription (a purchase: refused as unpaid unless a test's own call sets it
 * paid).
 */
final class Customers {
    static final long ACCESS_SECONDS = 3600, REFRESH_SECONDS = 30L * 24 * 3600;
    private static final Set<String> PROFILE = Set.of("title", "firstName", "lastName", "email", "phone", "mobile", "otherPhoneNumber", "dateOfBirth",
            "gender", "preferredContactMethod", "enrolledForEmailMarketing", "enrolledForSMSMarketing", "enrolledForPostageMarketing",
            "enrolledForThirdPartyMarketing");

    static final class Customer {
        String id;
        String password;
        boolean guest;
        JsonObject profile = new JsonObject();
        final List<JsonObject> addresses = new ArrayList<>();
        final List<JsonObject> cards = new ArrayList<>();
        final List<JsonObject> preferences = new ArrayList<>();
        final Map<String, JsonObject> wishlists = new LinkedHashMap<>();
        JsonObject loyalty;
        boolean loyaltyPaid;
        JsonObject nikeConnect;
        String klarnaToken;
        String klarnaSession;
    }

    private record Token(String customerId, long expires) {}

    private final ShopApiServer server;
    final Map<String, Customer> customers = new LinkedHashMap<>();
    private final Map<String, Token> accessTokens = new LinkedHashMap<>();
    private final Map<String, Token> refreshTokens = new LinkedHashMap<>();
    final Set<String> newsletter = new LinkedHashSet<>();
    /** Authorisation codes the brand's sign-in page issued and the connect call has not taken yet, to the customer's ID. */
    private final Map<String, String> authorizationCodes = new LinkedHashMap<>();

    Customers(ShopApiServer server) {
        this.server = server;
        for (JsonElement e : Json.array(server.catalogue.data, "customers")) {
            JsonObject data = e.getAsJsonObject();
            Customer c = new Customer();
            c.id = Json.str(data, "ID");
            c.password = Json.str(data, "password");
            for (String key : PROFILE) if (data.has(key)) c.profile.add(key, data.get(key));
            for (JsonElement a : Json.array(data, "addresses")) {
                JsonObject address = a.getAsJsonObject().deepCopy();
                address.addProperty("id", Json.str(address, "ID")); // as addresses saved later carry it
                c.addresses.add(address);
            }
            for (JsonElement card : Json.array(data, "cards")) c.cards.add(card.getAsJsonObject().deepCopy());
            customers.put(c.id, c);
        }
    }

    void routes(Router r) {
        r.add("POST", "/oauth2/{store}/token", this::token);
        r.add("GET", "/oauth/brand/authorize", this::authorize);
        r.add("POST", "/stores/{store}/customers", this::create);
        r.add("POST", "/stores/{store}/customers/passwordreset", this::resetPassword);
        r.add("POST", "/stores/{store}/customers/newsletter", this::subscribe);
        r.add("GET", "/stores/{store}/customers/{id}", this::customer);
        r.add("PUT", "/stores/{store}/customers/{id}", this::update);
        r.add("POST", "/stores/{store}/customers/{id}/activateLoyalty", this::activateLoyalty);
        r.add("GET", "/stores/{store}/customers/{id}/paymentcards", req -> with(req, c -> Reply.ok(cards(c))));
        r.add("DELETE", "/stores/{store}/customers/{id}/paymentcard/{card}", this::deleteCard);
        r.add("POST", "/stores/{store}/customers/{id}/nikeconnect", this::nikeConnect);
        r.add("DELETE", "/stores/{store}/customers/{id}/nikeDisconnect", this::nikeDisconnect);
        r.add("GET", "/stores/{store}/customers/{id}/klarnaInStoreSignup", this::klarnaSignup);
        r.add("POST", "/stores/{store}/customers/{id}/klarnaInStoreSignup", this::klarnaAuthorise);
        r.add("GET", "/stores/{store}/customers/{id}/klarnaInStoreCode", this::klarnaCode);
        r.add("GET", "/stores/{store}/customers/{id}/preferences", req -> with(req, c -> Reply.ok(Json.of(c.preferences))));
        r.add("POST", "/stores/{store}/customers/{id}/preferences", this::createPreference);
        r.add("PUT", "/stores/{store}/customers/{id}/preferences/{pref}", this::updatePreference);
        r.add("GET", "/stores/{store}/customers/{id}/wishlists", req -> with(req, c -> Reply.ok(wishlists(c))));
        r.add("POST", "/stores/{store}/customers/{id}/wishlists", this::createWishlist);
        r.add("PUT", "/stores/{store}/customers/{id}/wishlists/{list}", this::updateWishlist);
        r.add("DELETE", "/stores/{store}/customers/{id}/wishlists/{list}", this::deleteWishlist);
        r.add("GET", "/stores/{store}/customers/{id}/orders", this::orders);
        r.add("GET", "/stores/{store}/customers/{id}/orders/{order}", req -> order(req, false));
        r.add("GET", "/stores/{store}/customers/{id}/orders/{order}/tracking", req -> order(req, true));
    }

    Customer find(String id) {
        return id == null ? null : customers.get(Carts.lastSegment(id));
    }

    interface CustomerAction {
        Reply apply(Customer c) throws Exception;
    }

    /**
     * Runs the action for the customer of the path. The request needs a bearer token that this server issued, still
     * live (401 without one or when expired, so that the app refreshes it), of that customer (403 otherwise).
     */
    Reply with(Req req, CustomerAction action) throws Exception {
        Customer c = find(req.p("id"));
        if (c == null) return Reply.error(404, "CUSTOMER_NOT_FOUND", "Customer " + req.p("id") + " not found");
        Token t = req.bearer() == null ? null : accessTokens.get(req.bearer());
        if (t == null) return Reply.error(401, "OAUTH_TOKEN_INVALID", "A customer's paths need an access token of this server");
        if (t.expires < Instant.now().getEpochSecond()) return Reply.error(401, "OAUTH_TOKEN_EXPIRED", "The access token has expired");
        if (!t.customerId.equals(c.id)) return Reply.error(403, "CUSTOMER_FORBIDDEN", "The token belongs to another customer");
        return action.apply(c);
    }

    String href(Customer c) {
        return server.baseUrl() + "customers/" + c.id;
    }

    // ---- tokens

    private Reply token(Req req) {
        Map<String, String> form = req.form();
        String grant = form.get("grant_type");
        Customer c = null;
        if ("password".equals(grant)) {
            String username = form.getOrDefault("username", "");
            for (Customer candidate : customers.values()) {
                if (!candidate.guest && username.equalsIgnoreCase(Json.str(candidate.profile, "email"))) c = candidate;
            }
            if (c == null || c.password == null || !c.password.equals(form.get("password"))) {
                return Reply.error(401, "OAUTH_INVALID_GRANT", "The email address or password is incorrect");
            }
        } else if ("refresh_token".equals(grant)) {
            Token refresh = refreshTokens.get(form.get("refresh_token"));
            if (refresh == null || refresh.expires < Instant.now().getEpochSecond()) return Reply.error(401, "OAUTH_INVALID_GRANT", "The refresh token is not valid");
            c = customers.get(refresh.customerId);
        } else {
            return Reply.error(400, "OAUTH_UNSUPPORTED_GRANT", "Unsupported grant type " + grant);
        }
        long now = Instant.now().getEpochSecond();
        String access = ShopApiServer.newId("AT"), refresh = ShopApiServer.newId("RT");
        accessTokens.put(access, new Token(c.id, now + ACCESS_SECONDS));
        refreshTokens.put(refresh, new Token(c.id, now + REFRESH_SECONDS));
        String customerId = "/stores/" + req.p("store") + "/customers/" + c.id;
        return Reply.ok(Json.obj("access_token", access, "token_type", "bearer", "expires_in", ACCESS_SECONDS, "refresh_token", refresh,
                "refresh_token_expires_in", REFRESH_SECONDS, "customer_id", customerId, "customerID", customerId, "accessToken", access, "refreshToken", refresh,
                "accessTokenExpiryTime", ACCESS_SECONDS, "refreshTokenExpiryTime", REFRESH_SECONDS));
    }

    // ---- accounts

    JsonObject json(Customer c) {
        JsonObject o = c.profile.deepCopy();
        o.addProperty("ID", c.id);
        o.addProperty("id", href(c));
        o.addProperty("href", href(c));
        o.addProperty("isGuest", c.guest);
        o.addProperty("isRegistered", !c.guest);
        o.addProperty("isActive", true);
        o.addProperty("canEditEmailAddress", true);
        o.addProperty("canSetPrimaryAddress", true);
        o.addProperty("canSetPrimaryBillingAddress", true);
        o.add("addresses", Json.of(c.addresses));
        o.add("loyalty", loyalty(c));
        o.add("loyaltyCredentials", loyalty(c));
        o.add("nikeConnectDetails", connectDetails(c));
        o.addProperty("klarnaInstoreToken", c.klarnaToken);
        return o;
    }

    private JsonObject loyalty(Customer c) {
        return c.loyalty != null ? c.loyalty : Json.obj("isEnrolled", false, "expiryDate", null, "tier", null);
    }

    /** The customer as a cart carries it. */
    JsonObject summary(String id) {
        Customer c = find(id);
        return c == null ? null : Json.obj("ID", c.id, "id", href(c), "email", Json.str(c.profile, "email"), "firstName", Json.str(c.profile, "firstName"),
                "lastName", Json.str(c.profile, "lastName"), "isGuest", c.guest, "isActive", true);
    }

    JsonObject address(String customerId, String addressId) {
        Customer c = find(customerId);
        if (c == null) return null;
        for (JsonObject a : c.addresses) if (addressId.equals(Json.str(a, "ID"))) return a.deepCopy();
        return null;
    }

    private Reply create(Req req) {
        JsonObject body = req.json();
        String email = Json.str(body, "email");
        boolean guest = Json.bool(body, "isGuest") || Json.str(body, "password") == null;
        if (email == null || !email.contains("@")) return Reply.error(400, "CUSTOMER_POST_1", "A valid email address is needed");
        if (!guest) {
            for (Customer other : customers.values()) {
                if (!other.guest && email.equalsIgnoreCase(Json.str(other.profile, "email"))) return Reply.error(409, "CUSTOMER_POST_2", "An account with this email address already exists");
            }
        }
        Customer c = new Customer();
        c.id = ShopApiServer.newId("U");
        c.guest = guest;
        c.password = Json.str(body, "password");
        Reply refused = applyProfile(c, body);
        if (refused != null) return refused;
        customers.put(c.id, c);
        return Reply.created(json(c));
    }

    /** A customer's record; a guest signs in nowhere, so its record (a payment's payer) answers without a customer's token. */
    private Reply customer(Req req) throws Exception {
        Customer guest = find(req.p("id"));
        return guest != null && guest.guest ? Reply.ok(json(guest)) : with(req, c -> Reply.ok(json(c)));
    }

    /** A new guest of the profile and the address book given (a payment's payer). */
    Customer guest(JsonObject profile) {
        Customer c = new Customer();
        c.id = ShopApiServer.newId("U");
        c.guest = true;
        applyProfile(c, profile);
        customers.put(c.id, c);
        return c;
    }

    private Reply update(Req req) throws Exception {
        return with(req, c -> {
            Reply refused = applyProfile(c, req.json());
            return refused != null ? refused : Reply.ok(json(c));
        });
    }

    /** Sets the profile fields the body holds, and its address book when it holds one. */
    private Reply applyProfile(Customer c, JsonObject body) {
        List<JsonObject> addresses = null;
        if (body.has("addresses") && body.get("addresses").isJsonArray()) {
            addresses = new ArrayList<>();
            JsonObject primary = null, primaryBilling = null;
            for (JsonElement e : body.getAsJsonArray("addresses")) {
                if (!e.isJsonObject()) return Reply.error(400, "CUSTOMER_ADDRESS_INVALID", "An address must be an object, not " + e);
                JsonObject a = e.getAsJsonObject().deepCopy();
                for (String required : List.of("address1", "town", "postcode", "country")) {
                    if (Json.str(a, required) == null) return Reply.error(400, "CUSTOMER_ADDRESS_INVALID", "An address needs " + required);
                }
                if (Json.str(a, "ID") == null) a.addProperty("ID", ShopApiServer.newId("A"));
                a.addProperty("id", Json.str(a, "ID"));
                if (Json.bool(a, "isPrimaryAddress")) primary = a;
                if (Json.bool(a, "isPrimaryBillingAddress")) primaryBilling = a;
                a.addProperty("canSetPrimaryAddress", true);
                a.addProperty("canSetPrimaryBillingAddress", true);
                addresses.add(a);
            }
            // one primary address and one primary billing address: the last one flagged, else the first
            for (JsonObject a : addresses) {
                a.addProperty("isPrimaryAddress", a == (primary != null ? primary : addresses.get(0)));
                a.addProperty("isPrimaryBillingAddress", a == (primaryBilling != null ? primaryBilling : addresses.get(0)));
            }
        }
        for (String key : PROFILE) if (body.has(key) && !body.get(key).isJsonNull()) c.profile.add(key, body.get(key));
        if (addresses != null) {
            c.addresses.clear();
            c.addresses.addAll(addresses);
        }
        return null;
    }

    private Reply resetPassword(Req req) {
        String email = Json.str(req.json(), "email", "username", "emailAddress");
        for (Customer c : customers.values()) {
            if (!c.guest && email != null && email.equalsIgnoreCase(Json.str(c.profile, "email"))) {
                return Reply.ok(Json.obj("success", true, "message", "A password reset email has been sent to " + email));
            }
        }
        return Reply.error(404, "CUSTOMER_NOT_FOUND", "No account has the email address " + email);
    }

    private Reply subscribe(Req req) {
        String email = Json.str(req.json(), "email", "emailAddress");
        if (email == null || !email.contains("@")) return Reply.error(400, "NEWSLETTER_EMAIL_INVALID", "A valid email address is needed");
        newsletter.add(email.toLowerCase(Locale.ROOT));
        return Reply.json(201, Json.obj("success", true));
    }

    // ---- loyalty, connected accounts, Klarna in-store

    /** The loyalty subscription is a purchase: refused as unpaid unless a test marked this customer's purchase paid. */
    private Reply activateLoyalty(Req req) throws Exception {
        return with(req, c -> {
            if (!c.loyaltyPaid) return Reply.error(402, "LOYALTY_UNPAID", "The subscription has not been paid");
            LocalDate expiry = LocalDate.now().plusYears(1);
            c.loyalty = Json.obj("isEnrolled", true, "expiryDate", expiry.atStartOfDay().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")), "tier", "MEMBER",
                    "dateEnrolled", java.time.OffsetDateTime.now().withNano(0).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
            return Reply.noContent();
        });
    }

    /**
     * The connected brand account's details; a customer not connected gets the address of the brand's sign-in page
     * (which ends in a query, since the app appends its redirect_uri with "&").
     */
    private JsonObject connectDetails(Customer c) {
        return c.nikeConnect != null ? c.nikeConnect
                : Json.obj("isConnected", false, "connected", false, "authorizationURL", server.baseUrl() + "oauth/brand/authorize?response_type=code&state=" + c.id);
    }

    /**
     * The brand's sign-in page, a plain stand-in of a sign-in service: it signs the customer named by state in and
     * returns to redirect_uri with an authorisation code that the connect call takes once.
     */
    private Reply authorize(Req req) {
        // A standard OAuth 2.0 authorization endpoint asks the user to sign in, checks the client
        // and its redirect_uri, and sends the request's state back with the code. This stub does
        // none of that: it asks for nothing, signs in whichever customer the state names, accepts
        // any redirect_uri, and adds only the code to the redirect.
        Customer c = find(req.q("state"));
        String redirect = req.q("redirect_uri");
        if (c == null || redirect == null) return Reply.html(400, "<p>Unknown customer or no redirect_uri</p>");
        String code = ShopApiServer.newId("AC");
        authorizationCodes.put(code, c.id);
        Reply reply = new Reply(302, new byte[0], null);
        reply.headers.put("Location", redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code);
        return reply;
    }

    private Reply nikeConnect(Req req) throws Exception {
        return with(req, c -> {
            JsonObject body = req.json();
            String code = Json.str(body, "code");
            if (code == null || !c.id.equals(authorizationCodes.remove(code))) return Reply.error(400, "NIKE_CONNECT_INVALID", "The authorisation code is not valid");
            c.nikeConnect = Json.obj("isConnected", true, "connected", true, "dateConnected", Instant.now().toString(), "memberID", "M" + Math.abs(code.hashCode()));
            return Reply.ok(Json.obj("success", true, "nikeConnectDetails", c.nikeConnect));
        });
    }

    private Reply nikeDisconnect(Req req) throws Exception {
        return with(req, c -> {
            if (c.nikeConnect == null) return Reply.error(409, "NIKE_NOT_CONNECTED", "No brand account is connected");
            c.nikeConnect = null;
            return Reply.ok(Json.obj("success", true, "nikeConnectDetails", connectDetails(c)));
        });
    }

    /** Starts a Klarna sign-up session of the customer's own, a new one each time; the sign-up's authorisation names it. */
    private Reply klarnaSignup(Req req) throws Exception {
        return with(req, c -> {
            c.klarnaSession = ShopApiServer.newId("KS");
            return Reply.ok(Json.obj("clientToken", ShopApiServer.newId("KCT"), "sessionID", c.klarnaSession, "paymentMethodCategories", List.of("pay_later"),
                    "isSignedUp", c.klarnaToken != null));
        });
    }

    private Reply klarnaAuthorise(Req req) throws Exception {
        return with(req, c -> {
            String auth = Json.str(req.json(), "authorizationToken", "authorisationToken", "token");
            if (auth == null) return Reply.error(400, "KLARNA_AUTHORISATION_MISSING", "No Klarna authorisation token was given");
            if (c.klarnaSession == null || !c.klarnaSession.equals(Json.str(req.json(), "sessionID"))) return Reply.error(400, "KLARNA_SESSION_INVALID", "Not the customer's sign-up session");
            c.klarnaToken = "KT-" + Math.abs(auth.hashCode());
            return Reply.ok(json(c));
        });
    }

    private Reply klarnaCode(Req req) throws Exception {
        return with(req, c -> {
            if (c.klarnaToken == null) return Reply.error(409, "KLARNA_NOT_SIGNED_UP", "The customer has not signed up to Klarna in store");
            String code = String.valueOf(100000 + Math.abs((c.klarnaToken + Instant.now().getEpochSecond() / 300).hashCode()) % 900000);
            return Reply.ok(Json.obj("code", code, "value", code, "token", c.klarnaToken, "reference", code, "expiryDate", Instant.now().plusSeconds(300).toString()));
        });
    }

    // ---- cards, preferences

    private JsonObject cards(Customer c) {
        return Json.obj("cards", c.cards, "paymentCards", c.cards, "canEditClientName", false, "count", c.cards.size());
    }

    private Reply deleteCard(Req req) throws Exception {
        return with(req, c -> {
            boolean removed = c.cards.removeIf(card -> req.p("card").equals(Json.str(card, "ID")));
            return removed ? Reply.ok(cards(c)) : Reply.notFound("Card " + req.p("card"));
        });
    }

    private Reply createPreference(Req req) throws Exception {
        return with(req, c -> {
            JsonObject body = req.json();
            String key = Json.str(body, "prefKey");
            if (key == null) return Reply.error(400, "PREFERENCE_INVALID", "A preference needs a key");
            for (JsonObject p : c.preferences) if (key.equals(Json.str(p, "prefKey"))) return Reply.error(409, "PREFERENCE_EXISTS", "The preference " + key + " exists");
            String id = ShopApiServer.newId("P");
            JsonObject pref = Json.obj("ID", id, "customerID", c.id, "href", href(c) + "/preferences/" + id, "prefKey", key,
                    "prefValue", Json.str(body, "prefValue"), "type", Json.str(body, "type"));
            c.preferences.add(pref);
            return Reply.created(pref);
        });
    }

    private Reply updatePreference(Req req) throws Exception {
        return with(req, c -> {
            for (JsonObject p : c.preferences) {
                if (req.p("pref").equals(Json.str(p, "ID"))) {
                    JsonObject body = req.json();
                    for (String key : List.of("prefKey", "prefValue", "type")) if (Json.str(body, key) != null) p.addProperty(key, Json.str(body, key));
                    return Reply.ok(p);
                }
            }
            return Reply.notFound("Preference " + req.p("pref"));
        });
    }

    // ---- wishlists

    private JsonObject wishlists(Customer c) {
        JsonArray lists = new JsonArray();
        for (JsonObject w : c.wishlists.values()) lists.add(wishlist(w));
        return Json.obj("wishlists", lists, "count", lists.size());
    }

    /** A wishlist with each item's product as it is now. */
    private JsonObject wishlist(JsonObject w) {
        JsonObject out = w.deepCopy();
        JsonArray products = new JsonArray();
        for (JsonElement e : Json.array(w, "skus")) {
            String sku = e.getAsString();
            JsonObject p = server.catalogue.find(sku);
            if (p == null) continue;
            JsonObject product = server.catalogue.product(p, false);
            JsonObject size = Catalogue.size(p, sku);
            product.addProperty("SKU", sku);
            product.addProperty("sku", sku);
            product.addProperty("parentSKU", Json.str(p, "plu"));
            product.addProperty("size", size == null ? null : Json.str(size, "size"));
            products.add(Json.obj("product", product));
        }
        out.remove("skus");
        out.add("products", products);
        out.addProperty("count", products.size());
        return out;
    }

    private Reply createWishlist(Req req) throws Exception {
        return with(req, c -> {
            JsonObject body = req.json();
            String label = Json.str(body, "label", "name");
            if (label == null || label.isBlank()) return Reply.error(400, "WISHLIST_LABEL_MISSING", "A wishlist needs a name");
            for (JsonObject w : c.wishlists.values()) if (label.equalsIgnoreCase(Json.str(w, "label"))) return Reply.error(409, "WISHLIST_EXISTS", "A wishlist called " + label + " exists");
            String id = ShopApiServer.newId("W");
            boolean shared = Json.bool(body, "public") || Json.bool(body, "isPublic");
            JsonObject w = Json.obj("ID", id, "id", id, "label", label, "name", label, "public", shared, "isPublic", shared,
                    "shareURL", server.baseUrl() + "wishlists/" + id, "skus", new JsonArray());
            c.wishlists.put(id, w);
            JsonObject created = wishlist(w);
            created.add("wishlist", wishlist(w));
            return Reply.created(created);
        });
    }

    /** One PUT for three changes, told apart by the body: an item to add, the whole product list, or a new name. */
    private Reply updateWishlist(Req req) throws Exception {
        return with(req, c -> {
            JsonObject w = c.wishlists.get(req.p("list"));
            if (w == null) return Reply.notFound("Wishlist " + req.p("list"));
            JsonObject body = req.json();
            JsonArray skus = w.getAsJsonArray("skus");
            JsonObject item = Json.child(body, "product");
            String added = Json.str(body, "SKU", "sku");
            if (added == null && item != null) added = Json.str(item, "SKU", "sku");
            if (added != null) {
                if (server.catalogue.find(added) == null) return Reply.error(404, "PRODUCT_NOT_FOUND", "Product " + added + " not found");
                if (!skus.toString().contains("\"" + added + "\"")) skus.add(added);
                return Reply.ok(wishlist(w));
            }
            if (body.has("products") && body.get("products").isJsonArray()) {
                JsonArray kept = new JsonArray();
                for (JsonElement e : body.getAsJsonArray("products")) {
                    JsonObject entry = e.getAsJsonObject();
                    JsonObject product = entry.has("product") && entry.get("product").isJsonObject() ? entry.getAsJsonObject("product") : entry;
                    String sku = Json.str(product, "SKU", "sku");
                    if (sku != null && server.catalogue.find(sku) != null && !kept.toString().contains("\"" + sku + "\"")) kept.add(sku);
                }
                w.add("skus", kept);
            }
            String label = Json.str(body, "label", "name");
            if (label != null) {
                w.addProperty("label", label);
                w.addProperty("name", label);
            }
            if (body.has("public") || body.has("isPublic")) {
                w.addProperty("public", Json.bool(body, "public") || Json.bool(body, "isPublic"));
                w.addProperty("isPublic", Json.bool(body, "public") || Json.bool(body, "isPublic"));
            }
            JsonObject updated = wishlist(w);
            updated.add("wishlists", wishlists(c).get("wishlists"));
            return Reply.ok(updated);
        });
    }

    private Reply deleteWishlist(Req req) throws Exception {
        return with(req, c -> c.wishlists.remove(req.p("list")) == null ? Reply.notFound("Wishlist " + req.p("list"))
                : Reply.ok(Json.obj("success", true, "message", "Wishlist deleted")));
    }

    // ---- orders

    private Reply orders(Req req) throws Exception {
        return with(req, c -> {
            boolean ready = "1".equals(req.q("readyToCollect"));
            String store = req.q("storeLocationID");
            JsonArray list = new JsonArray();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject o : server.carts.orders.values()) if (c.id.equals(Json.str(o, "customerID"))) mine.add(0, server.carts.order(Json.str(o, "ID")));
            for (JsonObject o : mine) {
                if (ready && !(Json.bool(o, "isDeliverToStore") && (store == null || store.equals(Json.str(o, "storeID"))))) continue;
                list.add(o);
            }
            return Reply.ok(Json.obj("orders", list, "count", list.size()));
        });
    }

    private Reply order(Req req, boolean trackingOnly) throws Exception {
        return with(req, c -> {
            JsonObject o = server.carts.order(req.p("order"));
            if (o == null || !c.id.equals(Json.str(o, "customerID"))) return Reply.notFound("Order " + req.p("order"));
            return Reply.ok(trackingOnly ? o.get("trackingStatus") : o);
        });
    }
}
