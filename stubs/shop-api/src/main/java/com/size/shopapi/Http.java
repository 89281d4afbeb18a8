package com.size.shopapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Requests, replies and path routing of the shop API stand-in. */
final class Http {
    private Http() {}

    interface Handler {
        Reply handle(Req req) throws Exception;
    }

    /** One request: method, decoded path segments, the values the route's {names} matched, query and body. */
    static final class Req {
        final String method;
        final List<String> segments;
        final Map<String, String> path = new HashMap<>();
        final Map<String, String> query;
        final String body;
        final Headers headers;
        private JsonObject json;

        Req(String method, String rawPath, String rawQuery, String body, Headers headers) {
            this.method = method;
            this.segments = new ArrayList<>();
            for (String s : rawPath.split("/")) if (!s.isEmpty()) segments.add(decode(s, false));
            this.query = parseQuery(rawQuery);
            this.body = body;
            this.headers = headers;
        }

        String p(String name) {
            return path.get(name);
        }

        String q(String name) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        String q(String name, String fallback) {
            String v = q(name);
            return v == null ? fallback : v;
        }

        int q(String name, int fallback) {
            try {
                return Integer.parseInt(q(name, String.valueOf(fallback)).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The body as a JSON object (an empty one when there is none). */
        JsonObject json() {
            if (json == null) json = Json.parseObject(body == null || body.trim().startsWith("{") ? body : null);
            return json;
        }

        /** The fields of a form-encoded body. */
        Map<String, String> form() {
            return parseQuery(body);
        }

        /** The bearer token of the Authorization header, if any. */
        String bearer() {
            String auth = headers == null ? null : headers.getFirst("Authorization");
            if (auth == null) return null;
            int space = auth.indexOf(' ');
            return space > 0 && auth.substring(0, space).equalsIgnoreCase("Bearer") ? auth.substring(space + 1).trim() : null;
        }
    }

    static final class Reply {
        final int status;
        final byte[] bytes;
        final String contentType;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, byte[] bytes, String contentType) {
            this.status = status;
            this.bytes = bytes;
            this.contentType = contentType;
        }

        static Reply json(int status, JsonElement body) {
            return new Reply(status, Json.GSON.toJson(body).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }

        static Reply ok(JsonElement body) {
            return json(200, body);
        }

        static Reply created(JsonElement body) {
            return json(201, body);
        }

        static Reply noContent() {
            return new Reply(204, new byte[0], null);
        }

        static Reply html(int status, String page) {
            return new Reply(status, page.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        }

        /**
         * An error as the app reads it: {"error": {"code", "internalCode", "message", "type"}}, with the same values
         * under the keys that the payment service's errors use (ErrorCode, InternalCode, ErrorMessage ...).
         */
        static Reply error(int status, String internalCode, String message) {
            JsonObject error = Json.obj("code", status, "internalCode", internalCode, "message", message, "type", internalCode);
            return json(status, Json.obj("error", error, "ErrorCode", String.valueOf(status), "InternalCode", internalCode,
                    "ErrorLevel", "ERROR", "ErrorMessage", message, "ErrorType", internalCode, "message", message, "success", false));
        }

        static Reply notFound(String what) {
            return error(404, "NOT_FOUND", what + " not found");
        }
    }

    /**
     * Routes by path pattern, as the app's Retrofit services name them. A segment {name} matches one path segment,
     * {name+} one or more; a pattern that starts with "/" is matched from the host root, and one without (a
     * relative path of a service, such as "brands" or "faq/search") may follow any base path.
     */
    static final class Router {
        private final List<Route> routes = new ArrayList<>();

        private record Route(String method, boolean absolute, List<String> pattern, Handler handler) {}

        void add(String method, String pattern, Handler handler) {
            List<String> parts = new ArrayList<>(Arrays.asList(pattern.replaceFirst("^/", "").split("/")));
            parts.removeIf(String::isEmpty);
            routes.add(new Route(method, pattern.startsWith("/"), parts, handler));
        }

        /** The handler of the first route that matches, with req.path filled, or null. */
        Handler find(Req req) {
            boolean pathMatched = false;
            for (Route route : routes) {
                for (int from = 0; from <= (route.absolute ? 0 : req.segments.size()); from++) {
                    Map<String, String> found = new HashMap<>();
                    if (match(route.pattern, 0, req.segments, from, found)) {
                        if (!route.method.equals(req.method)) {
                            pathMatched = true;
                            continue;
                        }
                        req.path.putAll(found);
                        return route.handler;
                    }
                }
            }
            return pathMatched ? r -> Reply.error(405, "METHOD_NOT_ALLOWED", r.method + " is not allowed here") : null;
        }

        private static boolean match(List<String> pattern, int pi, List<String> segs, int si, Map<String, String> found) {
            if (pi == pattern.size()) return si == segs.size();
            String p = pattern.get(pi);
            if (p.startsWith("{") && p.endsWith("+}")) {
                String name = p.substring(1, p.length() - 2);
                for (int end = segs.size(); end > si; end--) {
                    if (match(pattern, pi + 1, segs, end, found)) {
                        found.put(name, String.join("/", segs.subList(si, end)));
                        return true;
                    }
                }
                return false;
            }
            if (si >= segs.size()) return false;
            if (p.startsWith("{") && p.endsWith("}")) {
                found.put(p.substring(1, p.length() - 1), segs.get(si));
                return match(pattern, pi + 1, segs, si + 1, found);
            }
            return p.equals(segs.get(si)) && match(pattern, pi + 1, segs, si + 1, found);
        }
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return query;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq), true);
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1), true);
            query.putIfAbsent(key, value);
        }
        return query;
    }

    static String decode(String s, boolean plusIsSpace) {
        try {
            return URLDecoder.decode(plusIsSpace ? s : s.replace("+", "%2B"), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }
}
