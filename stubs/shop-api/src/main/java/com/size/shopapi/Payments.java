package com.size.shopapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.size.shopapi.Carts.Cart;
import com.size.shopapi.Http.Reply;
import com.size.shopapi.Http.Req;
import com.size.shopapi.Http.Router;

import java.math.BigDecimal;
import java.time.Instant;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Payments of the shop API stand-in: the hosted card page, saved cards, PayPal, Klarna, Afterpay/Clearpay, iDEAL,
 * Hoolah, Quavitra, Rely, Google Pay, gift cards and the newer payment service. A payment starts unpaid and stays
 * so: only a test's own call (ShopApiServer.markPaid) sets it paid. Until then the calls that would complete it
 * are refused (402) and its status reads STARTED; once it is paid, the cart becomes an order.
 */
final class Payments {
    static final class Payment {
        String id;
        String cartId;
        String method;
        String gateway;
        boolean paid;
        BigDecimal amount;
        JsonObject request;
        String cardToken;
        final Instant created = Instant.now();
    }

    private final ShopApiServer server;
    final Map<String, Payment> payments = new LinkedHashMap<>();

    Payments(ShopApiServer server) {
        this.server = server;
    }

    void routes(Router r) {
        r.add("GET", "/stores/{store}/carts/{cart}/paymentmethods", this::methods);
        r.add("GET", "/stores/{store}/carts/{cart}/paymentIssuers/IDEAL", req -> server.carts.withCart(req, cart ->
                Reply.ok(Json.obj("issuers", Json.array(server.catalogue.data, "idealIssuers"), "items", Json.array(server.catalogue.data, "idealIssuers"),
                        "paymentMethods", List.of(Json.obj("type", "ideal", "name", "iDEAL",
                                "details", List.of(Json.obj("key", "issuer", "type", "select", "items", Json.array(server.catalogue.data, "idealIssuers")))))))));
        r.add("POST", "/stores/{store}/carts/{cart}/hostedPayment", req -> init(req, "CARD", "ADYEN"));
        r.add("POST", "/stores/{store}/carts/{cart}/hostedSavedCardPayments", this::savedCard);
        r.add("POST", "/stores/{store}/carts/{cart}/PayPalPayments", req -> init(req, "PAYPAL_EXPRESS", "PAYPAL"));
        r.add("POST", "/stores/{store}/carts/{cart}/initKlarnaPayment", req -> init(req, "KLARNA", "KLARNA"));
        r.add("POST", "/stores/{store}/carts/{cart}/initAfterpayPayment", req -> init(req, "AFTERPAY", "AFTERPAY"));
        r.add("POST", "/stores/{store}/carts/{cart}/initPayment", req -> init(req, methodOf(req.json()), methodOf(req.json())));
        r.add("POST", "/stores/{store}/carts/{cart}/googlePayPayments", req -> payAtOnce(req, "GOOGLE_PAY"));
        r.add("POST", "/stores/{store}/carts/{cart}/giftCardPayments", req -> payAtOnce(req, "GIFTCARD"));
        r.add("GET", "/stores/{store}/payments/{payment}", req -> withPayment(req, p -> Reply.ok(json(p))));
        r.add("POST", "/stores/{store}/payments/{payment}/hostedpaymentresult", this::complete);
        r.add("POST", "/stores/{store}/payments/{payment}/process", this::complete);
        r.add("POST", "/stores/{store}/payments/{payment}/verify", this::complete);
        r.add("POST", "/stores/{store}/payments/{payment}/completeKlarnaPayment", this::complete);
        r.add("POST", "/stores/{store}/payments/{payment}/completeAfterpayPayment", this::complete);
        r.add("PUT", "/stores/{store}/PayPalPayments/{payment}", this::confirmPayPal);
        r.add("PUT", "/stores/{store}/PayPalPayments/{payment}/complete", this::completePayPal);
        r.add("GET", "/pay/{payment}", this::page);
        r.add("POST", "paymentservice/availableMethodsForCart", this::serviceMethods);
        r.add("POST", "paymentservice/method/{method}/prePaymentCheck", this::preCheck);
        r.add("POST", "paymentservice/method/{method}/initPayment", this::serviceInit);
        r.add("POST", "paymentservice/method/{method}/paymentUpdate/{payment}", this::serviceUpdate);
        r.add("POST", "paymentservice/method/{method}/paymentResult/{payment}", this::serviceResult);
    }

    /** The test-only call: marks a payment, or every payment of a cart (those made later too), paid. */
    boolean markPaid(String paymentOrCartId) {
        boolean found = false;
        Payment p = payments.get(paymentOrCartId);
        if (p != null) {
            p.paid = true;
            found = true;
        }
        Cart cart = server.carts.carts.get(paymentOrCartId);
        if (cart != null) {
            cart.paymentsPaid = true;
            for (Payment each : payments.values()) if (each.cartId.equals(cart.id)) each.paid = true;
            found = true;
        }
        return found;
    }

    interface PaymentAction {
        Reply apply(Payment p) throws Exception;
    }

    /** A payment by its ID, or by the token its JSON gives (the path some completions carry). */
    private Reply withPayment(Req req, PaymentAction action) throws Exception {
        Payment p = payments.get(req.p("payment").replaceFirst("^TOK-", ""));
        return p == null ? Reply.error(404, "PAYMENT_NOT_FOUND", "Payment " + req.p("payment") + " not found") : action.apply(p);
    }

    private static String methodOf(JsonObject body) {
        String type = Json.str(body, "type", "tenderType", "method");
        if (type != null) return type.toUpperCase(Locale.ROOT);
        return body.has("issuer") || body.has("issuerID") || body.has("issuerId") ? "IDEAL" : "CARD";
    }

    // ---- methods

    /**
     * The payment methods for a cart: those whose amount limits its balance fits are active. Once gift cards cover the
     * balance, the gift card method is, and the others stay as the cart's total gives them.
     */
    private Reply methods(Req req) throws Exception {
        return server.carts.withCart(req, cart -> {
            Carts.Totals totals = server.carts.totals(cart);
            boolean giftCardsCover = totals.balance.signum() == 0 && !cart.giftCards.isEmpty();
            JsonArray out = new JsonArray();
            for (JsonElement e : Json.array(server.catalogue.data, "paymentMethods")) {
                JsonObject m = Json.withBase(e, server.baseUrl()).getAsJsonObject();
                BigDecimal balance = giftCardsCover && !"GIFTCARD".equals(Json.str(m, "name")) ? totals.total : totals.balance;
                boolean active = balance.compareTo(Json.decimal(Json.str(m, "minAmount"))) >= 0
                        && (Json.str(m, "maxAmount") == null || balance.compareTo(Json.decimal(Json.str(m, "maxAmount"))) <= 0);
                m.addProperty("active", active);
                out.add(m);
            }
            return Reply.ok(out);
        });
    }

    // ---- the payment's JSON

    JsonObject json(Payment p) {
        Cart cart = server.carts.carts.get(p.cartId);
        // PayPal's express payment, approved on its page, becomes an order once the shop completes it
        if (p.paid && cart.orderId == null && !p.method.equals("PAYPAL_EXPRESS")) server.carts.placeOrder(cart, p.method);
        boolean settled = p.paid && cart.orderId != null;
        String cur = server.catalogue.currency;
        String page = server.baseUrl() + "pay/" + p.id;
        JsonObject order = settled ? server.carts.orders.get(cart.orderId) : null;
        Carts.Totals t = server.carts.totals(cart);
        return Json.obj("ID", p.id, "id", p.id, "paymentID", p.id, "paymentId", p.id, "href", server.baseUrl() + "payments/" + p.id,
                "cartID", p.cartId, "gateway", p.gateway, "type", p.method, "method", p.method, "status", settled ? "PAID" : "STARTED",
                "isPaid", settled, "isCaptured", settled, "isOffline", false, "hasFailed", false, "isSuccessful", settled,
                "amount", Json.money(p.amount, cur), "total", Json.money(p.amount, cur), "productsSubtotal", Json.money(t.products, cur),
                "deliveryTotal", Json.money(t.delivery, cur), "giftcardsSubtotal", Json.money(t.giftCards, cur),
                "isDeliverToStore", order != null && Json.bool(order, "isDeliverToStore"),
                "orderID", cart.orderId, "orderId", cart.orderId, "orderReference", cart.orderId, "invoiceID", settled ? "INV-" + p.id : null,
                "invoiceClientID", 0, "externalID", p.id, "externalReference", null, "receiptNo", null, "receiptText", null,
                "dateAdded", p.created.toString(), "dateModified", Instant.now().toString(), "transactions", new JsonArray(),
                "order", order, "cart", Json.obj("ID", p.cartId), "customer", cart.customerId != null ? server.customers.summary(cart.customerId) : cart.billingAddress, "token", "TOK-" + p.id, "tokenValue", "TOK-" + p.id,
                "redirect", Json.obj("url", page), "redirectURL", page, "url", page, "hostedPaymentPageURL", page, "checkoutRedirectURL", page,
                "PayPalCheckoutRedirectURL", page, "links", List.of(Json.obj("rel", "redirect", "href", page, "url", page, "method", "GET")),
                "items", List.of(Json.obj("status", settled ? "PAID" : "INIT", "url", page)),
                "response", Json.obj("clientToken", "CT-" + p.id, "sessionID", "S-" + p.id, "token", "TOK-" + p.id, "redirectCheckoutUrl", page, "url", page));
    }

    private Payment create(Cart cart, String method, String gateway, JsonObject request) {
        Payment p = new Payment();
        p.id = ShopApiServer.newId("PAY");
        p.cartId = cart.id;
        p.method = method;
        p.gateway = gateway;
        p.amount = server.carts.totals(cart).balance;
        p.request = request;
        p.paid = cart.paymentsPaid;
        payments.put(p.id, p);
        return p;
    }

    /** A cart can be paid for when it has products in stock, a delivery method and addresses. */
    private Reply checkout(Cart cart) {
        return checkout(cart, false);
    }

    /** An express payment starts from the basket: the wallet's own screen gives the delivery and addresses. */
    private Reply checkout(Cart cart, boolean express) {
        if (cart.orderId != null) return Reply.error(409, "CART_LOCK_05", "Cart " + cart.id + " has already been paid");
        if (cart.lines.isEmpty()) return Reply.error(400, "CART_EMPTY", "The cart is empty");
        for (Carts.Line line : cart.lines.values()) {
            if (server.catalogue.stockOf(line.sku) < line.quantity) return Reply.error(409, "STOCK_2", "A product in the cart is out of stock");
        }
        if (express) return null;
        if (cart.delivery == null) return Reply.error(400, "CART_DELIVERY_MISSING", "Choose a delivery method");
        if (cart.billingAddress == null) return Reply.error(400, "CART_BILLING_ADDRESS_MISSING", "Add a billing address");
        return null;
    }

    private Reply init(Req req, String method, String gateway) throws Exception {
        return server.carts.withCart(req, cart -> {
            Reply refused = checkout(cart, method.endsWith("_EXPRESS"));
            if (refused != null) return refused;
            Payment p = create(cart, method, gateway, req.json());
            return Reply.created(json(p));
        });
    }

    /** PayPal's account that approves its payments on its page. */
    private JsonObject payPalPayer() {
        return Json.array(server.catalogue.data, "payPalAccounts").get(0).getAsJsonObject();
    }

    /**
     * PayPal's confirmation of the payer that its page returned: a cart without a customer gets the payer as a guest,
     * and the payer's address is the cart's billing address and, unless it is collected from a store, its delivery
     * address.
     */
    private Reply confirmPayPal(Req req) throws Exception {
        return withPayment(req, p -> {
            JsonObject payer = payPalPayer();
            if (!Json.str(payer, "payerID").equals(Json.str(req.json(), "payerID"))) return Reply.error(400, "PAYPAL_PAYER_INVALID", "PayPal did not return this payer");
            Cart cart = server.carts.carts.get(p.cartId);
            JsonObject address = payer.getAsJsonObject("address");
            if (cart.customerId == null) {
                JsonObject guest = payer.deepCopy();
                guest.add("addresses", Json.of(List.of(address)));
                cart.customerId = server.customers.guest(guest).id;
            }
            if (!server.carts.collected(cart)) cart.deliveryAddress = address.deepCopy();
            cart.billingAddress = address.deepCopy();
            return Reply.ok(json(p));
        });
    }

    private Reply savedCard(Req req) throws Exception {
        return server.carts.withCart(req, cart -> {
            Reply refused = checkout(cart);
            if (refused != null) return refused;
            String token = Json.str(req.json(), "cardTokenID", "cardToken");
            Customers.Customer c = server.customers.find(cart.customerId);
            boolean owned = c != null && c.cards.stream().anyMatch(card -> token != null && token.equals(Json.str(card, "ID")));
            if (!owned) return Reply.error(404, "CARD_NOT_FOUND", "The saved card is not one of the customer's");
            Payment p = create(cart, "CARD", "ADYEN", req.json());
            p.cardToken = token;
            return Reply.created(json(p));
        });
    }

    /** Methods that pay in one call (Google Pay, gift cards): refused as unpaid unless the cart was marked paid. */
    private Reply payAtOnce(Req req, String method) throws Exception {
        return server.carts.withCart(req, cart -> {
            Reply refused = checkout(cart);
            if (refused != null) return refused;
            if (method.equals("GIFTCARD") && server.carts.totals(cart).balance.signum() > 0) return Reply.error(400, "GIFTCARD_BALANCE_SHORT", "The gift cards do not cover the total");
            Payment p = create(cart, method, method, req.json());
            return p.paid ? Reply.ok(json(p)) : unpaid(p);
        });
    }

    private static Reply unpaid(Payment p) {
        return Reply.error(402, "PAYMENT_UNPAID", "Payment " + p.id + " has not been paid");
    }

    private Reply complete(Req req) throws Exception {
        return withPayment(req, p -> {
            return p.paid ? Reply.ok(json(p)) : unpaid(p);
        });
    }

    /** The shop completes a PayPal payment that PayPal approved: with its delivery and billing address, the cart becomes the order. */
    private Reply completePayPal(Req req) throws Exception {
        return withPayment(req, p -> {
            Cart cart = server.carts.carts.get(p.cartId);
            Reply refused = p.paid && cart.orderId == null ? checkout(cart) : null;
            if (refused != null) return refused;
            if (p.paid) server.carts.placeOrder(cart, p.method);
            return p.paid ? Reply.ok(json(p)) : unpaid(p);
        });
    }

    /** The provider's page for a payment: it waits while the payment is unpaid and goes on to the success address once paid. */
    private Reply page(Req req) throws Exception {
        return withPayment(req, p -> {
            JsonObject terminals = Json.child(p.request, "terminals");
            String success = Json.str(terminals != null ? terminals : p.request, "successURL", "successUrl", "confirmationUrl", "confirmationURL", "returnUrl", "returnURL");
            String cancel = Json.str(terminals != null ? terminals : p.request, "failureURL", "cancelUrl", "cancelURL", "declineUrl");
            if (p.paid && success != null) {
                Reply r = Reply.html(302, "<html><body>Paid</body></html>");
                String payer = "PAYPAL".equals(p.gateway) ? "&token=TOK-" + p.id + "&PayerID=" + Json.str(payPalPayer(), "payerID") : "";
                r.headers.put("Location", success + (success.contains("?") ? "&" : "?") + "paymentID=" + p.id + payer);
                return r;
            }
            String cancelLink = cancel == null ? "" : "<p><a id=\"cancel\" href=\"" + cancel + "\">Cancel</a></p>";
            return Reply.html(200, "<html><head><title>Payment " + p.id + "</title></head><body><h1>Payment " + p.id + "</h1><p>"
                    + Json.amount(p.amount) + " " + server.catalogue.currency + " by " + p.method + ": awaiting payment.</p>" + cancelLink + "</body></html>");
        });
    }

    // ---- the payment service (its base URL is the methods' providerConfig baseUrl)

    private Cart cartOf(JsonObject body) {
        String id = Json.str(body, "ID", "cartID", "cartId");
        JsonObject cart = Json.child(body, "cart");
        if (id == null && cart != null) id = Json.str(cart, "ID", "id");
        return server.carts.carts.get(Carts.lastSegment(id));
    }

    private Reply serviceMethods(Req req) {
        Cart cart = cartOf(req.json());
        if (cart == null) return Reply.error(404, "CART_NOT_FOUND", "Cart not found");
        BigDecimal balance = server.carts.totals(cart).balance;
        JsonArray methods = new JsonArray();
        for (JsonElement e : Json.array(server.catalogue.data, "paymentMethods")) {
            JsonObject m = e.getAsJsonObject();
            if (!Json.bool(m, "paymentService")) continue;
            if (balance.compareTo(Json.decimal(Json.str(m, "minAmount"))) < 0) continue;
            methods.add(Json.obj("name", Json.str(m, "displayName"), "type", Json.str(m, "serviceType"), "brands", Json.array(m, "brands"),
                    "issuers", "ideal".equals(Json.str(m, "serviceType")) ? Json.array(server.catalogue.data, "idealIssuers") : null));
        }
        String raw = Json.GSON.toJson(Json.obj("paymentMethods", methods));
        return Reply.ok(Json.obj("gateway", "ADYEN", "rawResponse", raw, "requestPath", "/paymentMethods"));
    }

    private Reply preCheck(Req req) {
        Cart cart = cartOf(req.json());
        if (cart == null) return Reply.error(404, "CART_NOT_FOUND", "Cart not found");
        Reply refused = checkout(cart);
        if (refused != null) return refused;
        Payment p = create(cart, req.p("method").toUpperCase(Locale.ROOT), "ADYEN", req.json());
        return Reply.ok(Json.obj("paymentID", p.id));
    }

    private JsonObject serviceResponse(Payment p, String path) {
        String page = server.baseUrl() + "pay/" + p.id;
        boolean settled = p.paid;
        JsonObject raw = Json.obj("resultCode", settled ? "Authorised" : "RedirectShopper", "pspReference", "PSP" + p.id, "merchantReference", p.cartId,
                "amount", Json.obj("currency", server.catalogue.currency, "value", p.amount.movePointRight(2).intValue()),
                "action", settled ? null : Json.obj("type", "redirect", "method", "GET", "url", page, "paymentMethodType", p.method.toLowerCase(Locale.ROOT)));
        return Json.obj("gateway", "ADYEN", "paymentID", p.id, "rawResponse", Json.GSON.toJson(raw), "requestPath", path, "transactionID", "TX" + p.id);
    }

    private Reply serviceInit(Req req) {
        JsonObject body = req.json();
        Payment p = payments.get(Json.str(body, "paymentID"));
        if (p == null) {
            Cart cart = cartOf(body);
            if (cart == null) return Reply.error(404, "CART_NOT_FOUND", "Cart not found");
            Reply refused = checkout(cart);
            if (refused != null) return refused;
            p = create(cart, req.p("method").toUpperCase(Locale.ROOT), "ADYEN", body);
        }
        p.request = body;
        return Reply.ok(serviceResponse(p, "/payments"));
    }

    private Reply serviceUpdate(Req req) throws Exception {
        return withPayment(req, p -> {
            return p.paid ? Reply.ok(serviceResponse(p, "/payments/details")) : unpaid(p);
        });
    }

    private Reply serviceResult(Req req) throws Exception {
        return withPayment(req, p -> {
            return p.paid ? Reply.ok(json(p)) : unpaid(p);
        });
    }
}
