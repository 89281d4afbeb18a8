/*
 * A stand-in for the shop's REST API, which cannot be had here: a small HTTP server (the JDK's) that answers the
 * app's calls on this machine. It reads its catalogue from shopapi/catalogue.json and keeps in memory what the
 * calls change (carts, customers and their tokens, orders, wishlists, payments ...). The other hosts the app
 * calls (home content editor, live search, social wall, Taggstar, Curalate, Rendavo, barcodes, the payment
 * service) are paths on the same server, and so is the shop's web site over HTTPS (webUrl), with the self-signed
 * certificate of shopapi/web.p12 (trustStore). Payments and purchases answer unpaid unless a test's own call marks
 * them paid (markPaid, markLoyaltyPaid), and a newer version of the app is offered only once a test's own call
 * releases one (releaseVersion); no start option or setting does.
 */
package com.size.shopapi;

import com.google.gson.JsonObject;
import com.size.shopapi.Http.Handler;
import com.size.shopapi.Http.Reply;
import com.size.shopapi.Http.Req;
import com.size.shopapi.Http.Router;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ShopApiServer {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final char[] WEB_KEY_PASSWORD = "shopapi".toCharArray();

    private final HttpServer http;
    private HttpsServer web;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "shop-api");
        t.setDaemon(true);
        return t;
    });
    private final Router router = new Router();
    /** Live search, GET /{store code}/{typed text}: only on this port, where the app calls it (the API's base URL). */
    private final Router liveSearch = new Router();
    /** The headers of the latest request to each path, the latest path last. */
    private final Map<String, Headers> requestHeaders = new LinkedHashMap<>();
    private final String baseUrl;
    final Catalogue catalogue;
    final Content content;
    final Carts carts;
    final Customers customers;
    final Payments payments;

    private ShopApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        catalogue = new Catalogue(this);
        content = new Content(this);
        carts = new Carts(this);
        customers = new Customers(this);
        payments = new Payments(this);
        catalogue.routes(router);
        carts.routes(router);
        customers.routes(router);
        payments.routes(router);
        content.routes(router);
        // Live search takes any text after a store code (those of the data's store.codes), so it comes last.
        for (String store : Json.child(Json.child(catalogue.data, "store"), "codes").keySet()) {
            liveSearch.add("GET", "/" + store + "/{query}", req -> Reply.ok(catalogue.liveSearch(req.p("query"))));
        }
        http.createContext("/", this::serve);
        http.setExecutor(executor);
        http.start();
    }

    /** Starts a server on the loopback address; port 0 takes a free one. */
    public static ShopApiServer start(int port) throws IOException {
        return new ShopApiServer(port);
    }

    /** Starts the stand-in alone: {@code java com.size.shopapi.ShopApiServer [port]} (default 8080). */
    public static void main(String[] args) throws IOException {
        ShopApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
        System.out.println(server.webUrl());
    }

    /** The base URL of every host the app calls, ending in "/" (http://127.0.0.1:port/). */
    public String baseUrl() {
        return baseUrl;
    }

    /**
     * The shop's web site (https://127.0.0.1:port/), whose pages the app's page lookup describes. It starts on the
     * first call, with the TLS provider of that time (under Robolectric, the one that the test's sandbox installs).
     */
    public synchronized String webUrl() throws IOException {
        if (web == null) {
            web = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            try {
                KeyStore keys = KeyStore.getInstance("PKCS12");
                keys.load(ShopApiServer.class.getResourceAsStream("/shopapi/web.p12"), WEB_KEY_PASSWORD);
                KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keyManagers.init(keys, WEB_KEY_PASSWORD);
                SSLContext tls = SSLContext.getInstance("TLS");
                tls.init(keyManagers.getKeyManagers(), null, null);
                web.setHttpsConfigurator(new HttpsConfigurator(tls));
            } catch (GeneralSecurityException e) {
                throw new IOException(e);
            }
            web.createContext("/", this::serve);
            web.setExecutor(executor);
            web.start();
        }
        return "https://127.0.0.1:" + web.getAddress().getPort() + "/";
    }

    /**
     * The key store file whose certificate the web site's clients trust (the system property
     * javax.net.ssl.trustStore, a PKCS12 store with the password "shopapi").
     */
    public static String trustStore() {
        try {
            return new File(ShopApiServer.class.getResource("/shopapi/web.p12").toURI()).getPath();
        } catch (java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        http.stop(0);
        if (web != null) web.stop(0);
        executor.shutdownNow();
    }

    /**
     * Test-only: marks a payment paid, given its ID, or every payment of a cart (those made later too), given the
     * cart's ID. Returns false when neither is known.
     */
    public synchronized boolean markPaid(String paymentOrCartId) {
        return payments.markPaid(paymentOrCartId);
    }

    /** Test-only: marks the loyalty subscription of a customer (by ID or email address) paid, so that activating it succeeds. */
    public synchronized boolean markLoyaltyPaid(String customerIdOrEmail) {
        for (Customers.Customer c : customers.customers.values()) {
            if (c.id.equals(customerIdOrEmail) || customerIdOrEmail.equalsIgnoreCase(Json.str(c.profile, "email"))) {
                c.loyaltyPaid = true;
                return true;
            }
        }
        return false;
    }

    /**
     * Test-only: releases another version of the app (forced or not), which the version gate then offers to an older
     * app; the data file's latest version is the app's own.
     */
    public synchronized void releaseVersion(String version, boolean forced) {
        JsonObject latest = Json.child(catalogue.data, "latestVersion");
        latest.addProperty("version", version);
        latest.addProperty("latestVersion", version);
        latest.addProperty("forced", forced);
    }

    /**
     * Test-only: saves a card (a Visa ending 4242) to a customer's account, given the customer's ID or email address,
     * as a card payment that keeps the card would; returns the card's ID, or null when no such customer is known.
     */
    public synchronized String addCard(String customerIdOrEmail) {
        for (Customers.Customer c : customers.customers.values()) {
            if (c.id.equals(customerIdOrEmail) || customerIdOrEmail.equalsIgnoreCase(Json.str(c.profile, "email"))) {
                String id = newId("CARD");
                c.cards.add(Json.obj("ID", id, "cardType", "VISA", "type", "visa", "lastFour", "4242", "maskedNumber", "**** **** **** 4242",
                        "expiryMonth", "12", "expiryYear", "2030", "expiryDate", "12/30", "isDefault", false));
                return id;
            }
        }
        return null;
    }

    /** Test-only: the headers of the latest request whose path ends so (such as "/wishlists"), or null. */
    public Headers lastRequestHeaders(String pathEnd) {
        synchronized (requestHeaders) {
            Headers last = null;
            for (Map.Entry<String, Headers> request : requestHeaders.entrySet()) if (request.getKey().endsWith(pathEnd)) last = request.getValue();
            return last;
        }
    }

    static String newId(String prefix) {
        StringBuilder id = new StringBuilder(prefix);
        for (int i = 0; i < 12; i++) id.append("0123456789ABCDEF".charAt(RANDOM.nextInt(16)));
        return id.toString();
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Req req = new Req(exchange.getRequestMethod(), exchange.getRequestURI().getRawPath(), exchange.getRequestURI().getRawQuery(), body, exchange.getRequestHeaders());
            Reply page = "true".equals(exchange.getRequestHeaders().getFirst("X-Describe-Page")) ? content.describePage(req.segments) : null;
            synchronized (requestHeaders) {
                requestHeaders.remove(exchange.getRequestURI().getPath());
                requestHeaders.put(exchange.getRequestURI().getPath(), exchange.getRequestHeaders());
            }
            Handler handler = page != null ? r -> page : router.find(req);
            if (handler == null && !(exchange instanceof HttpsExchange)) handler = liveSearch.find(req);
            if (handler == null) {
                reply = Reply.error(404, "NOT_FOUND", "No such endpoint: " + req.method + " " + exchange.getRequestURI().getPath());
            } else {
                synchronized (this) {
                    reply = handler.handle(req);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.error(500, "SERVER_ERROR", String.valueOf(e));
        }
        for (Map.Entry<String, String> h : reply.headers.entrySet()) exchange.getResponseHeaders().set(h.getKey(), h.getValue());
        if (reply.contentType != null) exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        boolean empty = reply.bytes.length == 0 || exchange.getRequestMethod().equals("HEAD");
        exchange.sendResponseHeaders(reply.status, empty ? -1 : reply.bytes.length);
        if (!empty) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.bytes);
            }
        }
        exchange.close();
    }
}
