package com.galdevan.squareloyalty.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the loyalty and shop web service, which can't be had here: a small HTTP server on
 * the loopback address answering only the routes the app calls. Its state (customers with their
 * stars and coupons, locations, categories, prices and taxes) is read from seed.json beside it and
 * kept in memory; every answer is worked out from the request and that state. The app reaches it
 * through the squareloyalty.baseUrl system property, set to baseUrl().
 */
public class WebServiceStub {
    private static final String ROOT = "/api/webservices/";

    private final HttpServer server;
    private final JsonObject state;
    private final Map<String, JsonObject> orders = new HashMap<>();

    public WebServiceStub(int port, String seedPath) throws IOException {
        state = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(ROOT, this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + ROOT;
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        readParams(exchange.getRequestURI().getRawQuery(), params);
        readParams(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        String route = exchange.getRequestURI().getPath().substring(ROOT.length());
        if (route.equals("index.php")) {
            route += "?command=" + params.get("command");
        }
        JsonObject customer = state.getAsJsonObject("customers").getAsJsonObject(String.valueOf(params.get("udid")));
        JsonObject reply = new JsonObject();
        int status = 200;
        switch (route) {
            case "loyalty/previewlistcoupons":
                if (customer == null) {
                    status = 404;
                } else {
                    reply.add("active", customer.get("coupons"));
                }
                break;
            case "loyalty/previewretrieveloyaltystatus":
                if (customer == null) {
                    status = 404;
                } else {
                    JsonObject loyaltyStatus = new JsonObject();
                    loyaltyStatus.add("current_star_balance", customer.get("stars"));
                    reply.add("loyalty_status", loyaltyStatus);
                }
                break;
            case "loyalty/countUntilNextReward":
                if (customer == null) {
                    status = 404;
                } else {
                    int limit = state.get("reward_limit").getAsInt();
                    reply.addProperty("next_reward_remained", limit - customer.get("stars").getAsInt());
                    reply.addProperty("next_coupon_limit", limit);
                }
                break;
            case "index.php?command=getSettings":
                reply = state.getAsJsonObject("settings");
                break;
            case "loyalty/previewredeemcoupon":
                status = redeemCoupon(customer, params.get("coupon_id"), reply);
                break;
            case "shop/createorder_v2":
            case "shop/createorder_virtual_balance":
                createOrder(params, route.endsWith("virtual_balance"), reply);
                break;
            case "index.php?command=SetSquareOrderPaid":
                JsonObject order = orders.get(params.get("order_id"));
                if (order == null) {
                    status = 404;
                } else {
                    order.addProperty("paid", true);
                }
                reply.addProperty("success", order != null);
                break;
            case "shop/getlocations":
                reply.add("locations", state.get("locations"));
                break;
            case "shop/getcategories":
                JsonElement categories = state.getAsJsonObject("categories").get(params.get("location_id"));
                reply.add("categories", categories == null ? new JsonArray() : categories);
                break;
            default:
                status = 404;
        }
        if (status == 404 && reply.size() == 0) {
            reply.addProperty("errors", "not found");
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Takes the coupon with this relation id out of the customer's active coupons.
     */
    private int redeemCoupon(JsonObject customer, String relationId, JsonObject reply) {
        JsonArray coupons = customer == null ? new JsonArray() : customer.getAsJsonArray("coupons");
        for (int i = 0; i < coupons.size(); i++) {
            if (coupons.get(i).getAsJsonObject().get("id").getAsString().equals(relationId)) {
                reply.add("coupon", coupons.remove(i));
                return 200;
            }
        }
        return 404;
    }

    /**
     * Totals the posted items from the seeded prices and taxes: each line's variation and modifiers
     * times its quantity, less its discount, plus its taxes; then less discount_stars (a cent a star)
     * and, on the virtual-balance route, the balance paid, plus the tip. An order the server can't
     * total gets {"errors": ...} and no order.
     */
    private void createOrder(Map<String, String> params, boolean virtualBalance, JsonObject reply) {
        JsonObject prices = state.getAsJsonObject("prices");
        JsonObject taxes = state.getAsJsonObject("taxes");
        JsonArray items = new JsonParser().parse(params.getOrDefault("order", "[]")).getAsJsonArray();
        boolean knownLocation = false;
        for (JsonElement location : state.getAsJsonArray("locations")) {
            knownLocation |= location.getAsJsonObject().get("id").getAsString().equals(params.get("location_id"));
        }
        if (!knownLocation || items.size() == 0) {
            reply.addProperty("errors", knownLocation ? "The order has no items." : "Unknown location.");
            return;
        }
        long total = 0;
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            JsonObject variation = item.getAsJsonObject("variations");
            if (!variation.has("id") || !prices.has(variation.get("id").getAsString())) {
                reply.addProperty("errors", "Unknown item " + item.get("id").getAsString() + ".");
                return;
            }
            long unitPrice = prices.get(variation.get("id").getAsString()).getAsLong();
            for (JsonElement modifier : item.getAsJsonArray("modifiers")) {
                unitPrice += prices.has(modifier.getAsString()) ? prices.get(modifier.getAsString()).getAsLong() : 0;
            }
            long line = unitPrice * variation.get("quantity").getAsInt() - item.get("discount").getAsLong();
            total += line;
            for (JsonElement tax : item.getAsJsonArray("taxes")) {
                total += Math.round(line * taxes.get(tax.getAsJsonObject().get("id").getAsString()).getAsDouble() / 100);
            }
        }
        total -= Long.parseLong(params.getOrDefault("discount_stars", "0"));
        total += Math.round(Double.parseDouble(params.getOrDefault("tip", "0")));
        if (virtualBalance) {
            total -= Long.parseLong(params.getOrDefault("virtual_balance_amount", "0"));
        }
        JsonObject money = new JsonObject();
        money.addProperty("amount", Math.max(total, 0));
        JsonObject order = new JsonObject();
        order.addProperty("id", "order-" + (orders.size() + 1));
        order.addProperty("location_id", params.get("location_id"));
        order.add("total_money", money);
        order.addProperty("paid", false);
        orders.put(order.get("id").getAsString(), order);
        reply.add("order", order);
    }

    private static void readParams(String encoded, Map<String, String> params) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int equals = pair.indexOf('=');
            String key = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), StandardCharsets.UTF_8);
            params.put(key, equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
        }
    }
}
