/*
 * Backend stand-in: tracking the signed-in user's orders, computed from BackendState's orders
 * (OrderEndpoints finds and shapes them) and the request. The paths are those Constants builds on
 * BASE_URL; the reply shapes are the app's models.
 *   track an order       MyOrderHistoryViewModel.trackOrder, Util.openDeeplink "tracking"
 *                        (TRACKER_ORDER_URL)                                    TrackOrderResponse
 *   the order's summary  NextGenOrderTrackingViewModel.getOrderSummary
 *                        (NG_POST_ORDER_URL_SUMMARY)                            TrackOrderResponse
 *   its live status      NextGenOrderTrackingViewModel.getOrderStatus, polled
 *                        (NG_POST_ORDER_URL_ETA)                                NextGenOrderTrackingApiData
 *   calling the rider    WebRtcUrlRepository.fetchWebrtcUrl (CALL_OPTIONS_URL)  RiderContactOptionsResponseModel
 *   today's orders       TrackOrderViewModelNew.getRecentOrders (ORDERS_URL?days=1) OrderHistoryResponse
 *   another's order      TrackOrderViewModelNew.trackOtherOrder, by the mobile of
 *                        the customer who placed it (TRACKER_ORDERS_URL)          TrackOrderResponse,
 *                        then by its id as the user's own (TrackOrderActivity)
 * An order on its way with a seed rider (name, mobile) names the rider in its live status. A
 * delivery from a store with serviceGuaranteeMins (none in the seed) carries that time guarantee
 * (timeServiceGuarantee); any other order an empty one (no type), which the app reads as none.
 * A seed order's status is its stage: CONFIRMED, BAKING, OUT_FOR_DELIVERY, REACHED_GATE,
 * DELIVERED, CANCELLED or FAILED; any other status of a current order reads as confirmed. The
 * stage gives the tracker's status code (the codes the screen and the live notifications read:
 * 1, 2, 4, 11, 9, 5) and its message, so an order moved on in the state shows at the next poll.
 * The tracking page's modules (the CMS document load-data-mobile answers for category ngpostorder,
 * NextGenOrderTrackingViewModel.hitPostOrderCMSApi, PostOrderCMSResponse) are the delivered card
 * and the details section: where the order goes, where it comes from and its summary. The delivery
 * instructions the page loads (getDeliveryInstructions) are the app's own list; the reply only
 * says the call succeeded.
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;
import backend.BackendState.Session;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;

final class TrackingEndpoints {

    /** Seed status, the tracker's status code, its message. */
    private static final String[][] STAGES = {
            {"CONFIRMED", "1", "Order confirmed"}, {"BAKING", "2", "Your order is being baked"},
            {"OUT_FOR_DELIVERY", "4", "Your order is out for delivery"}, {"REACHED_GATE", "11", "Your rider is at your gate"},
            {"DELIVERED", "9", "Order delivered"}, {"PICKED_UP", "9", "Order picked up"},
            {"CANCELLED", "5", "Order cancelled"}, {"FAILED", "5", "Order failed"}};

    /**
     * The tracking page's sections (hook aliases), each with its modules in order: the delivered
     * card, which the app shows once the order is delivered, and the order's details.
     */
    private static final String[][] PAGE = {{"HOOK_SECTION_1", "MODULE_ORDER_STATUS"},
            {"HOOK_SECTION_2", "MODULE_RIDER_DETAILS", "MODULE_DELIVERY_TO", "MODULE_DELIVERY_FROM", "MODULE_ORDER_SUMMARY"}};

    private TrackingEndpoints() {
    }

    static void register(BackendServer server, BackendState state) {
        server.route("GET", "/tracker-service/ve2/orders/{id}", r -> trackOrder(state, r, r.param("id")))
                .route("GET", "/tracker-service/ve2/orders", r -> trackOtherOrder(state, r))
                .route("GET", "/order-service/ve1/orders", r -> recentOrders(state, r))
                .route("GET", "/tracker-service/ve2/orders/getDeliveryInstructions/{id}", r -> deliveryInstructions(state, r))
                .route("GET", "/post-order-service/ve1/tracker/order/get-call-options", r -> callOptions(state, r))
                .route("GET", "/post-order-service/ve1/tracker/status", r -> trackOrder(state, r, r.query("orderId", "")))
                .route("GET", "/post-order-service/ve1/tracker/{id}", r -> liveStatus(state, r));
    }

    /** The session's order, or another customer's it found by their number, with its summary and tracker. */
    private static Reply trackOrder(BackendState state, Request r, String orderId) {
        Session session = state.session(r.header("authToken"));
        if (session == null || session.customer == null && !session.othersOrders.containsKey(orderId)) {
            return Reply.error(401, "Not signed in", "Please log in to track your order.");
        }
        synchronized (state) {
            JsonObject order = session.othersOrders.containsKey(orderId) ? session.othersOrders.get(orderId)
                    : OrderEndpoints.order(state, session, orderId);
            if (order == null) return Reply.error(404, "Order not found", "We couldn't find order " + orderId + ".");
            return Reply.ok(tracked(state, order));
        }
    }

    /**
     * Anyone's order, by the number of the customer who placed it and its id, as a shared order is tracked; the
     * session may then track it by its id too.
     */
    private static Reply trackOtherOrder(BackendState state, Request r) {
        Session session = state.session(r.header("authToken"));
        if (session == null) return Reply.error(401, "Session expired", "Please start again.");
        String mobile = r.query("mobile", ""), orderId = r.query("order", "");
        synchronized (state) {
            for (JsonObject order : state.orders) {
                JsonObject customer = state.customers.get(BackendState.str(order, "userId"));
                if (customer != null && mobile.equals(BackendState.str(customer, "mobile"))
                        && orderId.equals(BackendState.str(order, "orderId"))) {
                    session.othersOrders.put(orderId, order);
                    return Reply.ok(tracked(state, order));
                }
            }
        }
        return Reply.error(404, "No order found", "We couldn't find order " + orderId + " for " + mobile + ".");
    }

    /** The signed-in user's orders placed in the last {@code days} days, newest first, as the track-order screen lists them. */
    private static Reply recentOrders(BackendState state, Request r) {
        Session session = state.session(r.header("authToken"));
        if (session == null || session.customer == null) {
            return Reply.error(401, "Not signed in", "Please log in to see your orders.");
        }
        Instant since = Instant.now().minus(Duration.ofDays(Long.parseLong(r.query("days", "1"))));
        JsonArray orders = new JsonArray();
        synchronized (state) {
            for (int i = state.orders.size() - 1; i >= 0; i--) {
                JsonObject order = state.orders.get(i);
                if (session.userId.equals(BackendState.str(order, "userId"))
                        && Instant.parse(BackendState.str(order, "placedAt")).isAfter(since)) {
                    orders.add(tracked(state, order).get("orderSummary"));
                }
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("status", "success");
        body.addProperty("size", orders.size());
        body.add("orders", orders);
        return Reply.ok(body);
    }

    /** The order's summary (the app's OrderResponse) and tracker (call it holding the state's lock). */
    static JsonObject tracked(BackendState state, JsonObject order) {
        String[] stage = stage(order);
        JsonObject summary = OrderEndpoints.myOrder(state, order);
        summary.remove("orderStatus");
        summary.addProperty("deliveryType", BackendState.str(order, "orderType"));
        summary.addProperty("orderState", "FAILED".equals(stage[0]) ? "FAILED" : "SUCCESS");
        summary.addProperty("trackable", summary.get("currentOrder").getAsBoolean());
        JsonObject store = state.store(BackendState.str(order, "storeId"));
        if (store != null) {
            summary.getAsJsonObject("store").add("latitude", store.get("latitude"));
            summary.getAsJsonObject("store").add("longitude", store.get("longitude"));
            summary.getAsJsonObject("store").add("addressLine", store.get("address"));
        }
        JsonArray addresses = state.addresses(BackendState.str(order, "userId"));
        if ("D".equals(BackendState.str(order, "orderType")) && addresses.size() > 0) {
            summary.add("deliveryAddress", addresses.get(0));
        }
        JsonObject tracker = new JsonObject();
        tracker.addProperty("orderTime", Instant.parse(BackendState.str(order, "placedAt")).toEpochMilli());
        tracker.addProperty("currentTime", System.currentTimeMillis());
        tracker.addProperty("stage", stage[1]);
        tracker.addProperty("msg", stage[2]);
        tracker.addProperty("trackOnMap", false);
        JsonObject body = new JsonObject();
        body.addProperty("status", "success");
        body.addProperty("STATUS", stage[0]);
        body.add("orderSummary", summary);
        body.add("tracker", tracker);
        JsonObject guarantee = new JsonObject();
        if (store != null && store.has("serviceGuaranteeMins") && "D".equals(BackendState.str(order, "orderType"))) {
            guarantee.addProperty("type", BackendState.str(store, "serviceGuaranteeMins"));
            guarantee.addProperty("text", "Delivered in " + BackendState.str(store, "serviceGuaranteeMins") + " mins");
        }
        body.add("timeServiceGuarantee", guarantee);
        return body;
    }

    /**
     * The ways to call the rider of an order on its way (orderTrackingId is the order's id): a
     * web call, whose link stands in for the outside calling service's page; none otherwise.
     */
    private static Reply callOptions(BackendState state, Request r) {
        Session session = state.session(r.header("authToken"));
        if (session == null || session.customer == null) {
            return Reply.error(401, "Not signed in", "Please log in to call your rider.");
        }
        synchronized (state) {
            JsonObject order = OrderEndpoints.order(state, session, r.query("orderTrackingId", ""));
            String code = order == null ? null : stage(order)[1];
            JsonObject options = new JsonObject();
            if (order != null && order.has("rider") && ("4".equals(code) || "11".equals(code))) {
                JsonObject web = new JsonObject();
                web.addProperty("url", System.getProperty(BackendServer.URL_PROPERTY) + "/rider-call/" + BackendState.str(order, "orderId"));
                options.add("WEBVIEW", web);
            }
            JsonObject body = new JsonObject();
            body.addProperty("status", "success");
            body.addProperty("showOptions", options.size() > 0);
            body.add("options", options);
            return Reply.ok(body);
        }
    }

    /** A signed-in user may give the rider instructions. */
    private static Reply deliveryInstructions(BackendState state, Request r) {
        Session session = state.session(r.header("authToken"));
        if (session == null || session.customer == null) {
            return Reply.error(401, "Not signed in", "Please log in to track your order.");
        }
        JsonObject body = new JsonObject();
        body.addProperty("status", "success");
        return Reply.ok(body);
    }

    /** The order's status code and messages, as the tracking screen polls them. */
    private static Reply liveStatus(BackendState state, Request r) {
        Session session = state.session(r.header("authToken"));
        if (session == null || session.customer == null) {
            return Reply.error(401, "Not signed in", "Please log in to track your order.");
        }
        synchronized (state) {
            JsonObject order = OrderEndpoints.order(state, session, r.param("id"));
            if (order == null) return Reply.error(404, "Order not found", "We couldn't find order " + r.param("id") + ".");
            String[] stage = stage(order);
            JsonObject messages = new JsonObject();
            messages.addProperty("shortMessage", stage[2]);
            messages.addProperty("statusMessage", stage[2]);
            JsonObject eta = new JsonObject();
            eta.add("orderTrackingMessages", messages);
            JsonObject body = new JsonObject();
            body.addProperty("status", "success");
            body.addProperty("orderStatusCode", stage[1]);
            body.addProperty("orderStatus", stage[0]);
            body.addProperty("trackOnMap", false);
            body.add("etaWidget", eta);
            JsonObject rider = order.getAsJsonObject("rider");
            if (rider != null && ("4".equals(stage[1]) || "11".equals(stage[1]))) {
                JsonObject riderInfo = new JsonObject();
                riderInfo.add("riderName", rider.get("name"));
                riderInfo.add("riderContactNumber", rider.get("mobile"));
                riderInfo.addProperty("orderTrackingId", BackendState.str(order, "orderId"));
                JsonObject tracker = new JsonObject();
                tracker.add("riderInfo", riderInfo);
                body.add("orderTracker", tracker);
            }
            return Reply.ok(body);
        }
    }

    /** The order's stage; a current order in a status not listed reads as confirmed. */
    private static String[] stage(JsonObject order) {
        String status = BackendState.str(order, "status");
        for (String[] stage : STAGES) if (stage[0].equals(status)) return stage;
        return STAGES[0];
    }

    /** The tracking page as the CMS lays it out (StartEndpoints' load-data-mobile hands category ngpostorder here). */
    static Reply page() {
        JsonArray hooks = new JsonArray();
        for (String[] section : PAGE) {
            JsonArray modules = new JsonArray();
            for (int i = 1; i < section.length; i++) {
                JsonObject props = new JsonObject();
                props.addProperty("type", section[i]);
                JsonObject module = new JsonObject();
                module.addProperty("name", section[i]);
                module.addProperty("position", String.valueOf(i));
                module.add("moduleProps", props);
                modules.add(module);
            }
            JsonObject hook = new JsonObject();
            hook.addProperty("name", section[0]);
            hook.addProperty("alias", section[0]);
            hook.addProperty("description", section[0]);
            hook.add("modules", modules);
            hooks.add(hook);
        }
        return Reply.ok(Catalog.themed(hooks));
    }
}
