package com.size.shopapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.size.shopapi.Http.Reply;
import com.size.shopapi.Http.Req;
import com.size.shopapi.Http.Router;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Carts of the shop API stand-in: contents checked against stock, discount codes, gift cards, delivery methods and
 * addresses, the customer, transfers from the web, and the orders that paid carts become.
 */
final class Carts {
    static final class Line {
        String sku;
        String plu;
        int quantity;
        JsonElement customisationSets;
        JsonElement notification;
    }

    static final class Cart {
        String id;
        String store;
        String channel;
        String customerId;
        final Map<String, Line> lines = new LinkedHashMap<>();
        final List<String> discountCodes = new ArrayList<>();
        /** Gift cards on the cart: card number to PIN. */
        final Map<String, String> giftCards = new LinkedHashMap<>();
        JsonObject delivery;
        String deliveryNote;
        JsonObject deliveryAddress;
        JsonObject billingAddress;
        /** Set by a test's own call: payments made for this cart count as paid. */
        boolean paymentsPaid;
        String orderId;
    }

    static final class Transfer {
        String id;
        String cartId;
        String status = "Pending";
        Instant created = Instant.now();
    }

    private final ShopApiServer server;
    private final Catalogue catalogue;
    final Map<String, Cart> carts = new LinkedHashMap<>();
    private final Map<String, Transfer> transfers = new LinkedHashMap<>();
    /** Gift card balances by card number. */
    final Map<String, BigDecimal> giftCardBalances = new LinkedHashMap<>();
    final Map<String, JsonObject> orders = new LinkedHashMap<>();

    Carts(ShopApiServer server) {
        this.server = server;
        this.catalogue = server.catalogue;
        for (JsonElement e : Json.array(catalogue.data, "giftCards")) {
            giftCardBalances.put(Json.str(e.getAsJsonObject(), "cardNumber"), Json.decimal(Json.str(e.getAsJsonObject(), "balance")));
        }
    }

    void routes(Router r) {
        r.add("POST", "/stores/{store}/carts", this::create);
        r.add("GET", "/stores/{store}/carts/{cart}", req -> withCart(req, cart -> Reply.ok(json(cart))));
        r.add("PUT", "/stores/{store}/carts/{cart}", this::update);
        r.add("GET", "/stores/{store}/carts/{cart}/deliveryOptionsForProposedAddress", this::deliveryOptions);
        r.add("GET", "/stores/{store}/carts/{cart}/deliveryMethods/{method}/deliveryAvailabilityCheck", this::availability);
        r.add("GET", "/stores/{store}/carts/{cart}/delivery/storelocations", this::collectionStores);
        r.add("POST", "/stores/{store}/cartTransfers", this::createTransfer);
        r.add("GET", "/stores/{store}/cartTransfers/{target}", this::transfer);
        r.add("PUT", "/stores/{store}/cartTransfers/{target}", this::updateTransfer);
        r.add("GET", "/stores/{store}/giftcards/{card}", this::giftCard);
        r.add("GET", "/stores/{store}/orders/{order}/restricted", req -> guestOrder(req, false));
        r.add("GET", "/stores/{store}/orders/{order}/restrictedTracking", req -> guestOrder(req, true));
        r.add("GET", "/stores/{store}/orderbyclientID/{order}", req -> guestOrder(req, false));
    }

    interface CartAction {
        Reply apply(Cart cart) throws Exception;
    }

    Reply withCart(Req req, CartAction action) throws Exception {
        Cart cart = carts.get(req.p("cart"));
        return cart == null ? Reply.error(404, "CART_NOT_FOUND", "Cart " + req.p("cart") + " not found") : action.apply(cart);
    }

    String href(Cart cart) {
        return server.baseUrl() + "stores/" + cart.store + "/carts/" + cart.id;
    }

    // ---- contents

    private Reply create(Req req) {
        Cart cart = new Cart();
        cart.id = ShopApiServer.newId("C");
        cart.store = req.p("store");
        cart.channel = req.q("channel", Json.str(req.json(), "channel"));
        Reply refused = apply(cart, req.json());
        if (refused != null) return refused;
        carts.put(cart.id, cart);
        return Reply.created(json(cart));
    }

    private Reply update(Req req) throws Exception {
        return withCart(req, cart -> {
            if (cart.orderId != null) return Reply.error(409, "CART_LOCK_05", "Cart " + cart.id + " has been paid and became order " + cart.orderId);
            Reply refused = apply(cart, req.json());
            return refused != null ? refused : Reply.ok(json(cart));
        });
    }

    /** Applies what a create or update body sets; returns an error reply, with nothing changed, when a part is refused. */
    private Reply apply(Cart cart, JsonObject body) {
        Map<String, Line> lines = null;
        if (body.has("contents") && body.get("contents").isJsonArray()) {
            lines = new LinkedHashMap<>();
            List<JsonObject> items = new ArrayList<>();
            flatten(body.getAsJsonArray("contents"), items);
            for (JsonObject item : items) {
                String sku = Json.str(item, "SKU", "sku");
                JsonObject product = catalogue.find(sku);
                if (product == null) return Reply.error(404, "PRODUCT_NOT_FOUND", "Product " + sku + " not found");
                if (Catalogue.size(product, sku) == null) return Reply.error(400, "CART_SIZE_REQUIRED", "Choose a size of " + Json.str(product, "name"));
                Line line = lines.computeIfAbsent(sku, k -> new Line());
                line.sku = sku;
                line.plu = Json.str(product, "plu");
                line.quantity += Math.max(1, Json.num(item, "quantity", 1));
                if (item.has("customisationSets")) line.customisationSets = item.get("customisationSets");
                if (item.has("cartProductNotification")) line.notification = item.get("cartProductNotification");
            }
            for (Line line : lines.values()) {
                int level = catalogue.stockOf(line.sku);
                if (level <= 0) return Reply.error(409, "STOCK_2", "Size " + Json.str(Catalogue.size(catalogue.find(line.sku), line.sku), "size") + " is out of stock");
                if (line.quantity > level) return Reply.error(409, "STOCK_3", "Only " + level + " of this size are in stock");
            }
        }
        List<String> codes = null;
        if (body.has("discountCodes") && body.get("discountCodes").isJsonArray()) {
            codes = new ArrayList<>();
            for (JsonElement e : body.getAsJsonArray("discountCodes")) {
                String code = e.getAsString().trim().toUpperCase(Locale.ROOT);
                JsonObject discount = discount(code);
                if (discount == null) return Reply.error(400, "DISCOUNT_CODE_INVALID", "The discount code " + e.getAsString() + " is not valid");
                if (!codes.contains(code)) codes.add(code);
            }
        }
        Map<String, String> cards = null;
        if (body.has("giftcards") && body.get("giftcards").isJsonArray()) {
            cards = new LinkedHashMap<>();
            for (JsonElement e : body.getAsJsonArray("giftcards")) {
                JsonObject card = e.getAsJsonObject();
                String number = Json.str(card, "cardNumber");
                JsonObject known = giftCardData(number);
                String pin = Json.str(card, "pin", "cardPin", "securityNumber");
                if (known == null || !Json.str(known, "pin").equals(pin)) return Reply.error(400, "GIFTCARD_INVALID", "The gift card number or PIN is not valid");
                if (giftCardBalances.get(number).signum() <= 0) return Reply.error(400, "GIFTCARD_NO_BALANCE", "The gift card has no balance left");
                cards.put(number, pin);
            }
        }
        JsonObject delivery = null;
        if (body.has("delivery") && body.get("delivery").isJsonObject()) {
            JsonObject wanted = body.getAsJsonObject("delivery");
            JsonObject method = deliveryMethod(Json.str(wanted, "deliveryMethodID", "ID", "id"));
            if (method == null) return Reply.error(400, "DELIVERY_METHOD_INVALID", "Unknown delivery method");
            String storeId = Json.str(wanted, "storeID");
            if ("STORE".equals(Json.str(method, "type")) && catalogue.findStore(storeId) == null) return Reply.error(400, "DELIVERY_STORE_REQUIRED", "Choose a store to collect from");
            delivery = Json.obj("deliveryMethodID", Json.str(method, "ID"), "storeID", catalogue.findStore(storeId) != null ? Json.str(catalogue.findStore(storeId), "ID") : storeId, "date", Json.str(wanted, "date"), "timeSlot", wanted.get("timeSlot"));
        }
        String customerId = null;
        if (body.has("customer") && body.get("customer").isJsonObject()) {
            customerId = lastSegment(Json.str(body.getAsJsonObject("customer"), "ID", "id"));
            if (customerId != null && server.customers.find(customerId) == null) return Reply.error(404, "CUSTOMER_NOT_FOUND", "Customer not found");
        }
        JsonObject deliveryAddress = null, billingAddress = null;
        if (body.has("deliveryAddress") && body.get("deliveryAddress").isJsonObject()) {
            deliveryAddress = address(customerId != null ? customerId : cart.customerId, body.getAsJsonObject("deliveryAddress"));
            if (deliveryAddress == null) return Reply.error(404, "ADDRESS_NOT_FOUND", "Address not found");
        }
        if (body.has("billingAddress") && body.get("billingAddress").isJsonObject()) {
            billingAddress = address(customerId != null ? customerId : cart.customerId, body.getAsJsonObject("billingAddress"));
            if (billingAddress == null) return Reply.error(404, "ADDRESS_NOT_FOUND", "Address not found");
        }
        // Everything checked: apply.
        if (lines != null) {
            cart.lines.clear();
            cart.lines.putAll(lines);
        }
        if (codes != null) {
            cart.discountCodes.clear();
            cart.discountCodes.addAll(codes);
        }
        if (cards != null) {
            cart.giftCards.clear();
            cart.giftCards.putAll(cards);
        }
        if (delivery != null) cart.delivery = delivery;
        JsonObject store = delivery != null ? catalogue.findStore(Json.str(delivery, "storeID")) : null;
        if (store != null) { // collected from the store: the store is where it goes
            cart.deliveryAddress = Json.obj("firstName", Json.str(store, "name"), "lastName", "", "address1", Json.str(store, "address1"),
                    "address2", Json.str(store, "address2"), "town", Json.str(store, "town"), "county", Json.str(store, "county"),
                    "postcode", Json.str(store, "postcode"), "country", new java.util.Locale("", Json.str(store, "country")).getDisplayCountry(java.util.Locale.UK),
                    "locale", Json.str(store, "country").toLowerCase(java.util.Locale.ROOT));
        }
        if (body.has("deliveryNote") && !body.get("deliveryNote").isJsonNull()) cart.deliveryNote = body.get("deliveryNote").getAsString();
        if (customerId != null) cart.customerId = customerId;
        // a store delivery keeps the store's address when a customer is attached with an address of their own
        if (body.has("deliveryAddress") && !(customerId != null && collected(cart))) cart.deliveryAddress = deliveryAddress;
        if (billingAddress != null) cart.billingAddress = billingAddress;
        if (body.has("channel") && !body.get("channel").isJsonNull()) cart.channel = body.get("channel").getAsString();
        return null;
    }

    /** Whether the cart's delivery is a collection from a store. */
    boolean collected(Cart cart) {
        JsonObject method = cart.delivery == null ? null : deliveryMethod(Json.str(cart.delivery, "deliveryMethodID"));
        return method != null && "STORE".equals(Json.str(method, "type"));
    }

    /** Cart products, with those of promotion groups taken out of their group. */
    private static void flatten(JsonArray contents, List<JsonObject> out) {
        for (JsonElement e : contents) {
            JsonObject item = e.getAsJsonObject();
            if (item.has("products") && item.get("products").isJsonArray() && Json.str(item, "SKU", "sku") == null) flatten(item.getAsJsonArray("products"), out);
            else out.add(item);
        }
    }

    static String lastSegment(String id) {
        if (id == null) return null;
        String trimmed = id.replaceAll("/+$", "");
        return trimmed.substring(trimmed.lastIndexOf('/') + 1);
    }

    /** A customer's saved address given by its id, or an address given in full. */
    private JsonObject address(String customerId, JsonObject given) {
        String id = lastSegment(Json.str(given, "ID", "id"));
        boolean full = Json.str(given, "address1") != null;
        if (!full) return id == null ? null : server.customers.address(customerId, id);
        JsonObject copy = given.deepCopy();
        if (id == null) {
            id = ShopApiServer.newId("A");
            copy.addProperty("ID", id);
        }
        return copy;
    }

    JsonObject discount(String code) {
        for (JsonElement e : Json.array(catalogue.data, "discountCodes")) {
            if (code.equalsIgnoreCase(Json.str(e.getAsJsonObject(), "code"))) return e.getAsJsonObject();
        }
        return null;
    }

    JsonObject deliveryMethod(String id) {
        for (JsonElement e : Json.array(catalogue.data, "deliveryMethods")) if (e.getAsJsonObject().get("ID").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    private JsonObject giftCardData(String number) {
        for (JsonElement e : Json.array(catalogue.data, "giftCards")) if (Json.str(e.getAsJsonObject(), "cardNumber").equals(number)) return e.getAsJsonObject();
        return null;
    }

    // ---- totals

    /** The money of a cart, worked out from its lines, codes, delivery and gift cards. */
    static final class Totals {
        BigDecimal products = BigDecimal.ZERO, beforeDiscounts = BigDecimal.ZERO, productSavings = BigDecimal.ZERO, discount = BigDecimal.ZERO;
        BigDecimal delivery = BigDecimal.ZERO, deliverySavings = BigDecimal.ZERO, total = BigDecimal.ZERO, giftCards = BigDecimal.ZERO, balance = BigDecimal.ZERO;
        final Map<String, BigDecimal> giftCardUse = new LinkedHashMap<>();
        int count;
        BigDecimal customisation = BigDecimal.ZERO;
    }

    BigDecimal unitPrice(Line line) {
        JsonObject product = catalogue.find(line.plu);
        JsonObject size = Catalogue.size(product, line.sku);
        String own = Json.str(size, "price");
        return own != null ? Json.decimal(own) : catalogue.price(product);
    }

    /** The price of the customisation sets that a line carries, each as its product offers it (the same clientID or name). */
    BigDecimal customisationPrice(Line line) {
        BigDecimal price = BigDecimal.ZERO;
        if (line.customisationSets == null || !line.customisationSets.isJsonArray()) return price;
        for (JsonElement chosen : line.customisationSets.getAsJsonArray()) {
            String id = Json.str(chosen.getAsJsonObject(), "clientID"), name = Json.str(chosen.getAsJsonObject(), "name");
            for (JsonElement offered : Json.array(catalogue.find(line.plu), "customisationSets")) {
                JsonObject set = offered.getAsJsonObject();
                if ((id != null && id.equals(Json.str(set, "clientID"))) || (name != null && name.equals(Json.str(set, "name")))) {
                    price = price.add(Json.decimal(Json.str(Json.child(set, "price"), "amount")));
                }
            }
        }
        return price;
    }

    Totals totals(Cart cart) {
        Totals t = new Totals();
        boolean freeDelivery = false;
        for (Line line : cart.lines.values()) {
            JsonObject product = catalogue.find(line.plu);
            BigDecimal unit = unitPrice(line);
            t.products = t.products.add(unit.multiply(BigDecimal.valueOf(line.quantity)));
            String was = Json.str(product, "previousPrice");
            BigDecimal before = was == null ? unit : Json.decimal(was);
            t.beforeDiscounts = t.beforeDiscounts.add(before.multiply(BigDecimal.valueOf(line.quantity)));
            t.count += line.quantity;
            t.customisation = t.customisation.add(customisationPrice(line).multiply(BigDecimal.valueOf(line.quantity)));
        }
        t.productSavings = t.beforeDiscounts.subtract(t.products);
        for (String code : cart.discountCodes) {
            JsonObject d = discount(code);
            if (t.products.compareTo(Json.decimal(Json.str(d, "minSpend"))) < 0) continue;
            if (Json.bool(d, "freeDelivery")) freeDelivery = true;
            if (Json.str(d, "percent") != null) t.discount = t.discount.add(t.products.multiply(Json.decimal(Json.str(d, "percent"))).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP));
            if (Json.str(d, "amount") != null) t.discount = t.discount.add(Json.decimal(Json.str(d, "amount")));
        }
        t.discount = t.discount.min(t.products);
        BigDecimal afterDiscount = t.products.subtract(t.discount);
        if (cart.delivery != null && !cart.lines.isEmpty()) {
            JsonObject method = deliveryMethod(Json.str(cart.delivery, "deliveryMethodID"));
            BigDecimal price = Json.decimal(Json.str(method, "price"));
            String freeOver = Json.str(method, "freeOver");
            if (freeDelivery || (freeOver != null && afterDiscount.compareTo(Json.decimal(freeOver)) >= 0)) {
                t.deliverySavings = price;
                price = BigDecimal.ZERO;
            }
            t.delivery = price;
        }
        t.total = afterDiscount.add(t.delivery).add(t.customisation);
        BigDecimal left = t.total;
        for (String number : cart.giftCards.keySet()) {
            BigDecimal use = giftCardBalances.getOrDefault(number, BigDecimal.ZERO).min(left);
            t.giftCardUse.put(number, use);
            left = left.subtract(use);
            t.giftCards = t.giftCards.add(use);
        }
        t.balance = left;
        return t;
    }

    // ---- JSON

    JsonObject lineJson(Line line) {
        JsonObject product = catalogue.find(line.plu);
        JsonObject size = Catalogue.size(product, line.sku);
        BigDecimal unit = unitPrice(line);
        String cur = catalogue.currency;
        String was = Json.str(product, "previousPrice");
        BigDecimal qty = BigDecimal.valueOf(line.quantity);
        int level = catalogue.stockOf(line.sku);
        JsonArray categories = new JsonArray();
        for (JsonElement c : Json.array(product, "categories")) categories.add(Json.obj("ID", c.getAsString()));
        return Json.obj("type", "CartProduct", "SKU", line.sku, "sku", line.sku, "parentSKU", line.plu, "plu", line.plu, "trackingSKU", line.plu,
                "name", Json.str(product, "name"), "brandName", Json.str(product, "brand"), "colour", Json.str(product, "colour"),
                "colourDescription", Json.str(product, "colour"), "quantity", line.quantity, "size", Json.str(size, "size"),
                "optionValues", Json.obj("Size", Json.str(size, "size")), "unitPrice", Json.money(unit, cur),
                "unitPriceBeforeDiscounts", Json.money(was == null ? unit : Json.decimal(was), cur),
                "previousUnitPrice", was == null ? null : Json.money(Json.decimal(was), cur), "previousPrice", was == null ? null : Json.money(Json.decimal(was).multiply(qty), cur),
                "subtotal", Json.money(unit.multiply(qty), cur), "cartProductsSubtotal", Json.money(unit.multiply(qty), cur),
                "subtotalBeforeDiscounts", Json.money((was == null ? unit : Json.decimal(was)).multiply(qty), cur),
                "totalCartProductSavings", Json.money(was == null ? BigDecimal.ZERO : Json.decimal(was).subtract(unit).multiply(qty), cur),
                "isDiscounted", was != null, "isAvailable", level >= line.quantity, "stockStatus", Catalogue.stockStatus(level),
                "image", catalogue.mainImage(product), "resizedMainImage", catalogue.mainImage(product), "categories", categories,
                "customisationSets", line.customisationSets == null ? new JsonArray() : line.customisationSets,
                "cartProductNotification", line.notification, "fulfilment", Json.obj("fulfilmentMessage", "Usually dispatched within 24 hours", "isDefault", true));
    }

    JsonObject deliveryJson(JsonObject method, BigDecimal price) {
        String cur = catalogue.currency;
        return Json.obj("ID", Json.str(method, "ID"), "id", Json.str(method, "ID"), "deliveryMethodID", Json.str(method, "ID"), "methodId", Json.str(method, "ID"),
                "displayName", Json.str(method, "displayName"), "deliveryMethodDisplayName", Json.str(method, "displayName"),
                "description", Json.str(method, "description"), "deliveryMethodDescription", Json.str(method, "description"),
                "name", Json.str(method, "displayName"), "title", Json.str(method, "displayName"), "subtitle", Json.str(method, "leadTime"),
                "code", Json.str(method, "ID"), "deliveryMethodId", Json.str(method, "ID"), "dispatchLocationId", Json.str(method, "ID"), "store", "STORE".equals(Json.str(method, "type")),
                "requiresPostcode", !"STORE".equals(Json.str(method, "type")),
                "type", Json.str(method, "type"), "leadTime", Json.str(method, "leadTime"), "price", Json.money(price, cur), "amount", Json.money(price, cur),
                "allowsCrossLocaleDelivery", false, "isExclusivelyCrossLocale", false);
    }

    JsonObject json(Cart cart) {
        Totals t = totals(cart);
        String cur = catalogue.currency;
        JsonArray contents = new JsonArray();
        boolean unavailable = false;
        for (Line line : cart.lines.values()) {
            contents.add(lineJson(line));
            unavailable |= catalogue.stockOf(line.sku) < line.quantity;
        }
        JsonObject delivery = null;
        if (cart.delivery != null) {
            delivery = deliveryJson(deliveryMethod(Json.str(cart.delivery, "deliveryMethodID")), t.delivery);
            delivery.addProperty("storeID", Json.str(cart.delivery, "storeID"));
            delivery.addProperty("date", Json.str(cart.delivery, "date"));
            delivery.add("timeSlot", cart.delivery.get("timeSlot"));
        }
        JsonArray applied = new JsonArray(), cards = new JsonArray();
        for (Map.Entry<String, BigDecimal> use : t.giftCardUse.entrySet()) {
            BigDecimal balance = giftCardBalances.get(use.getKey());
            applied.add(Json.obj("cardNumber", use.getKey(), "amount", Json.money(use.getValue(), cur), "remainingBalance", Json.money(balance.subtract(use.getValue()), cur), "storeID", cart.store));
            cards.add(Json.obj("cardNumber", use.getKey(), "securityNumber", "****", "currentBalance", Json.money(balance, cur)));
        }
        JsonObject customer = cart.customerId == null ? null : server.customers.summary(cart.customerId);
        BigDecimal paid = cart.orderId == null ? BigDecimal.ZERO : t.balance;
        return Json.obj("ID", cart.id, "id", href(cart), "href", href(cart), "channel", cart.channel, "count", t.count, "contents", contents,
                "productsSubtotal", Json.money(t.products, cur), "subtotalBeforeDiscounts", Json.money(t.beforeDiscounts, cur),
                "productSubtotalBeforeDeductions", Json.money(t.products, cur), "preSaleSubtotal", Json.money(BigDecimal.ZERO, cur),
                "discountTotal", Json.money(t.discount, cur), "deliverySubtotal", Json.money(t.delivery, cur), "chargeSubtotal", Json.money(BigDecimal.ZERO, cur),
                "customisationTotal", Json.money(t.customisation, cur), "giftcardsSubtotal", Json.money(t.giftCards, cur), "total", Json.money(t.total, cur),
                "balanceToPay", Json.money(t.balance.subtract(paid), cur), "previousBalanceToPay", Json.money(t.balance, cur), "amountPaid", Json.money(paid, cur),
                "maximumCartValue", Json.money(Json.decimal(Json.str(Json.child(catalogue.data, "store"), "maximumCartValue")), cur),
                "discountCodes", cart.discountCodes, "totalSavings", Json.obj("productSavings", Json.money(t.productSavings.add(t.discount), cur),
                        "deliverySavings", Json.money(t.deliverySavings, cur), "total", Json.money(t.productSavings.add(t.discount).add(t.deliverySavings), cur)),
                "eligibleForGiftCards", cart.lines.values().stream().noneMatch(l -> "GIFTCARD".equals(Json.str(catalogue.find(l.plu), "type"))),
                "giftcardsApplied", applied, "giftcards", cards, "delivery", delivery, "deliveryAddress", cart.deliveryAddress,
                "billingAddress", cart.billingAddress, "deliveryNote", cart.deliveryNote, "customer", customer, "paid", cart.orderId != null,
                "orderID", cart.orderId, "canCheckoutAsGuest", true, "deliveryStoreList", new JsonArray(), "containsUnavailableProducts", unavailable,
                "containsPreOrderProducts", false, "shouldUseCheckoutService", false, "exclusiveDiscretionaryDiscountAdded", false, "conflictMessage", null);
    }

    // ---- delivery

    private boolean deliversTo(String postcode) {
        if (postcode == null) return true;
        String pc = postcode.replaceAll("\\s+", "").toUpperCase(Locale.ROOT);
        for (JsonElement e : Json.array(catalogue.data, "undeliverablePostcodes")) if (pc.startsWith(e.getAsString())) return false;
        return true;
    }

    private Reply deliveryOptions(Req req) throws Exception {
        return withCart(req, cart -> {
            String postcode = req.q("q", req.q("postcode"));
            if (!deliversTo(postcode)) {
                return Reply.json(409, Json.obj("error", Json.obj("code", "CART_DELIVERY_OPTIONS_GET_3", "internalCode", "CART_DELIVERY_OPTIONS_GET_3",
                        "message", "We cannot deliver to " + postcode, "type", "DELIVERY")));
            }
            Totals t = totals(cart);
            JsonArray methods = new JsonArray();
            for (JsonElement e : Json.array(catalogue.data, "deliveryMethods")) {
                JsonObject m = e.getAsJsonObject();
                BigDecimal price = Json.decimal(Json.str(m, "price"));
                String freeOver = Json.str(m, "freeOver");
                if (freeOver != null && t.products.subtract(t.discount).compareTo(Json.decimal(freeOver)) >= 0) price = BigDecimal.ZERO;
                JsonObject option = deliveryJson(m, price);
                option.add("deliverySlots", slots(m));
                methods.add(option);
            }
            JsonArray stores = new JsonArray();
            if ("stores".equals(req.q("contract")) && postcode != null) for (JsonObject s : server.content.storesNear(null, null, postcode)) stores.add(server.content.storeJson(s));
            return Reply.ok(Json.obj("deliveryMethods", methods, "options", methods, "stores", stores, "postcode", postcode));
        });
    }

    /** Delivery days for methods that offer a choice: the next three days after the lead time. */
    private JsonArray slots(JsonObject method) {
        JsonArray slots = new JsonArray();
        if (!Json.bool(method, "slots")) return slots;
        for (int day = 1; day <= 3; day++) {
            String date = LocalDate.now().plusDays(day).toString();
            slots.add(Json.obj("date", date, "deliveryMethodID", Json.str(method, "ID"), "timeSlot", Json.obj("start", "08:00", "end", "20:00")));
        }
        return slots;
    }

    private Reply availability(Req req) throws Exception {
        return withCart(req, cart -> {
            JsonObject method = deliveryMethod(req.p("method"));
            if (method == null) return Reply.error(404, "DELIVERY_METHOD_INVALID", "Unknown delivery method");
            return Reply.ok(Json.obj("available", deliversTo(req.q("postcode")) && !cart.lines.isEmpty(), "deliveryMethodID", Json.str(method, "ID")));
        });
    }

    private Reply collectionStores(Req req) throws Exception {
        return withCart(req, cart -> {
            JsonArray stores = new JsonArray();
            for (JsonObject s : server.content.storesNear(null, null, req.q("query"))) {
                if (!Json.bool(s, "clickAndCollect")) continue;
                JsonObject store = server.content.storeJson(s);
                boolean allInStore = cart.lines.values().stream().allMatch(l -> catalogue.storeStock(s, l.sku) >= l.quantity);
                store.addProperty("allProductsInStock", allInStore);
                stores.add(store);
            }
            return Reply.ok(Json.obj("stores", stores, "storeLocations", stores, "locations", stores, "count", stores.size()));
        });
    }

    // ---- transfers

    private JsonObject transferJson(Transfer t) {
        if ("Pending".equals(t.status) && Duration.between(t.created, Instant.now()).toMinutes() >= 15) t.status = "Expired";
        return Json.obj("ID", t.id, "id", t.id, "cartID", t.cartId, "status", t.status, "dateAdded", t.created.toString());
    }

    /** The web's side of a transfer: it offers one of its carts to the app under a new target. */
    private Reply createTransfer(Req req) {
        String cartId = lastSegment(Json.str(req.json(), "cartID", "cartId"));
        if (cartId == null || !carts.containsKey(cartId)) return Reply.error(404, "CART_NOT_FOUND", "Cart not found");
        Transfer t = new Transfer();
        t.id = ShopApiServer.newId("T");
        t.cartId = cartId;
        transfers.put(t.id, t);
        return Reply.created(transferJson(t));
    }

    private Reply transfer(Req req) {
        Transfer t = transfers.get(req.p("target"));
        return t == null ? Reply.error(404, "CART_TRANSFER_NOT_FOUND", "Transfer not found") : Reply.ok(transferJson(t));
    }

    private Reply updateTransfer(Req req) {
        Transfer t = transfers.get(req.p("target"));
        if (t == null) return Reply.error(404, "CART_TRANSFER_NOT_FOUND", "Transfer not found");
        transferJson(t);
        if (!"Pending".equals(t.status)) return Reply.error(409, "CART_TRANSFER_CLOSED", "The transfer is " + t.status.toLowerCase(Locale.ROOT));
        JsonObject body = req.json();
        String status = Json.str(body, "status");
        if (!"Complete".equals(status) && !"Cancelled".equals(status)) return Reply.error(400, "CART_TRANSFER_STATUS", "Unknown status " + status);
        t.status = status;
        JsonObject transition = Json.child(body, "channelTransition");
        if ("Complete".equals(status) && Json.bool(transition, "required")) carts.get(t.cartId).channel = Json.str(transition, "channel");
        return Reply.ok(transferJson(t));
    }

    // ---- gift cards

    private Reply giftCard(Req req) {
        String number = req.p("card");
        JsonObject card = giftCardData(number);
        if (card == null || (req.q("cardPin") != null && !req.q("cardPin").equals(Json.str(card, "pin")))) {
            return Reply.error(404, "GIFTCARD_INVALID", "The gift card number or PIN is not valid");
        }
        String cur = catalogue.currency;
        BigDecimal balance = giftCardBalances.get(number);
        // the card expires at the end of its expiry day, sent as a date-time with offset (the form the app reads)
        String expiry = Json.str(card, "expiryDate") == null ? null : Json.str(card, "expiryDate") + "T23:59:59+0000";
        return Reply.ok(Json.obj("cardNumber", number, "currentBalance", Json.money(balance, cur), "issueValue", Json.money(Json.decimal(Json.str(card, "issueValue")), cur),
                "expiryDate", expiry, "cardStatus", balance.signum() > 0 ? "ACTIVE" : "REDEEMED", "cardType", Json.str(card, "cardType"),
                "locale", Json.str(Json.child(catalogue.data, "store"), "locale"), "storeID", req.p("store"), "securityNumber", "****"));
    }

    // ---- orders

    /** Turns a paid cart into an order: stock and gift card balances are taken, the cart is closed. */
    JsonObject placeOrder(Cart cart, String method) {
        if (cart.orderId != null) return orders.get(cart.orderId);
        Totals t = totals(cart);
        JsonObject cartJson = json(cart);
        for (Line line : cart.lines.values()) catalogue.stock.merge(line.sku, -line.quantity, Integer::sum);
        for (Map.Entry<String, BigDecimal> use : t.giftCardUse.entrySet()) giftCardBalances.merge(use.getKey(), use.getValue().negate(), BigDecimal::add);
        String number = String.valueOf(100000 + orders.size() + 1);
        cart.orderId = "ORD" + number;
        String cur = catalogue.currency;
        JsonObject delivery = cartJson.get("delivery").isJsonNull() ? null : cartJson.getAsJsonObject("delivery");
        boolean toStore = delivery != null && "STORE".equals(Json.str(delivery, "type"));
        JsonObject order = Json.obj("ID", cart.orderId, "id", cart.orderId, "orderID", cart.orderId, "orderNumber", number, "clientID", number,
                "cartID", cart.id, "customerID", cart.customerId, "status", "Order Placed", "orderStatus", "PLACED", "dateAdded", Instant.now().toString(),
                "orderDate", LocalDate.now().toString(), "paymentMethod", method, "items", cartJson.get("contents"), "contents", cartJson.get("contents"),
                "count", t.count, "productsSubtotal", Json.money(t.products, cur), "discountTotal", Json.money(t.discount, cur),
                "deliverySubtotal", Json.money(t.delivery, cur), "giftcardsSubtotal", Json.money(t.giftCards, cur), "total", Json.money(t.total, cur),
                "delivery", delivery, "deliveryAddress", cart.deliveryAddress, "billingAddress", cart.billingAddress,
                "email", Json.str(cart.billingAddress, "email") != null ? Json.str(cart.billingAddress, "email") : cart.customerId == null ? null : Json.str(server.customers.find(cart.customerId).profile, "email"),
                "isDeliverToStore", toStore, "storeID", toStore ? Json.str(delivery, "storeID") : null, "isExpedited", delivery != null && "NDD".equals(Json.str(delivery, "ID")));
        order.add("trackingStatus", tracking(order));
        order.add("trackingStatusV2", tracking(order));
        orders.put(cart.orderId, order);
        return order;
    }

    /**
     * The order's tracking, worked out from its own data at each call: placed and accepted (it is paid); an expedited
     * (next day) delivery is on its way at once, a standard one a day after it was placed; delivered a day (expedited)
     * or three days after it was placed. On its way, the parcel is at the store of the delivery town (else the first
     * store), which it left from.
     */
    JsonObject tracking(JsonObject order) {
        Instant placed = Instant.parse(Json.str(order, "dateAdded"));
        boolean expedited = Json.bool(order, "isExpedited");
        Instant[] reachedAt = {placed, placed, expedited ? placed : placed.plus(Duration.ofDays(1)), placed.plus(Duration.ofDays(expedited ? 1 : 3))};
        List<String> codes = List.of("PLACED", "ACCEPTED", "ON_THE_WAY", "DELIVERED");
        List<String> steps = List.of("Order Placed", "Accepted", "Out for delivery", "Delivered");
        int reached = 0;
        while (reached < 3 && !reachedAt[reached + 1].isAfter(Instant.now())) reached++;
        JsonArray stepList = new JsonArray();
        JsonArray states = new JsonArray();
        for (int i = 0; i < codes.size(); i++) {
            String date = i <= reached ? reachedAt[i].toString() : null;
            states.add(Json.obj("code", codes.get(i), "active", i <= reached, "dateAdded", date));
            stepList.add(Json.obj("name", steps.get(i), "status", steps.get(i), "complete", i <= reached, "date", date));
        }
        JsonObject from = dispatchStore(order);
        JsonObject route = reached != 2 ? null : Json.obj("description", "On its way from " + Json.str(from, "name"),
                "location", Json.obj("latitude", Double.parseDouble(Json.str(from, "latitude")), "longitude", Double.parseDouble(Json.str(from, "longitude"))));
        return Json.obj("status", codes.get(reached), "statusCode", codes.get(reached), "details", route != null ? Json.str(route, "description") : steps.get(reached),
                "orderID", Json.str(order, "ID"), "steps", stepList, "states", states, "deliveryInfo", route, "orderTrackerDate", placed.toString(),
                "trackingURL", null, "isExpedited", expedited);
    }

    /** The store that an order leaves from: the one of its delivery address's town, else the first. */
    private JsonObject dispatchStore(JsonObject order) {
        JsonArray stores = Json.array(catalogue.data, "stores");
        JsonElement address = order.get("deliveryAddress");
        String town = address == null || !address.isJsonObject() ? null : Json.str(address.getAsJsonObject(), "town");
        for (JsonElement e : stores) if (town != null && town.equalsIgnoreCase(Json.str(e.getAsJsonObject(), "town"))) return e.getAsJsonObject();
        return stores.get(0).getAsJsonObject();
    }

    /** The order of the ID or order number, with its tracking as it is now; null when there is none. */
    JsonObject order(String key) {
        JsonObject order = orders.get(key);
        if (order == null) for (JsonObject o : orders.values()) if (key.equals(Json.str(o, "orderNumber"))) order = o;
        if (order == null) return null;
        JsonObject now = order.deepCopy();
        now.add("trackingStatus", tracking(order));
        now.add("trackingStatusV2", tracking(order));
        return now;
    }

    private Reply guestOrder(Req req, boolean trackingOnly) {
        String key = req.p("order");
        JsonObject order = order(key);
        if (order == null) return Reply.notFound("Order " + key);
        String email = req.q("email"), postcode = req.q("postcode");
        String orderPostcode = Json.str(order.get("deliveryAddress").isJsonNull() ? null : order.getAsJsonObject("deliveryAddress"), "postcode");
        boolean emailMatches = email != null && email.equalsIgnoreCase(Json.str(order, "email"));
        boolean postcodeMatches = postcode != null && orderPostcode != null && postcode.replace(" ", "").equalsIgnoreCase(orderPostcode.replace(" ", ""));
        if (!emailMatches && !postcodeMatches) return Reply.error(403, "ORDER_FORBIDDEN", "The email or postcode does not match the order");
        return Reply.ok(trackingOnly ? order.get("trackingStatus") : order);
    }
}
