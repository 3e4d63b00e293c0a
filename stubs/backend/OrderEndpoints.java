/*
 * Backend stand-in: the signed-in user's order history, computed from BackendState's orders and the
 * request. The paths are those Constants builds on BASE_URL; the reply shapes are the app's models.
 *   order history (paged)   MyOrderHistoryViewModel.fetchOrders, loadNextOrders
 *                           (OrderRepository2.getMyOrderHistory)                   MyOrderHistoryResponse
 *   one order               MyOrderDetailViewModel.getOrdersDetails
 *                           (OrderRepository2.getMyOrderDetail)                    MyOrderDetailResponse
 *   favourite order         MyOrderDetailViewModel.setFavouriteOrder, NewMyOrderViewModel.setFavouriteOrder
 *                           (OrderRepository2.trackOrder), MyOrderViewModel.setSavedOrder;
 *                           NewMyOrderViewModel.fetchFavOrder (OrderRepository2.getTrackOrders),
 *                           MyOrderViewModel.getSavedOrder                         TrackOrderResponse
 * A seed order (orderId, userId, storeId, orderType, status, placedAt, items of productId, sku,
 * qty and price, total) is answered as the app's MyOrderModel; a finished order (delivered,
 * picked up) reads as status SUCCESS, cancelled and failed ones as they are, any other as a
 * current PENDING order; a train order (AccountEndpoints') also carries its seat as irctcDetails,
 * whose irctcTransactionOrderId is the id its cancel takes, and its delivery time at the seat; it
 * is an advance order in progress until the store takes it. The history offers an "All" filter
 * and one per order type the user has; with active_orders=true (the home's post-order widget,
 * Constants.ACTIVE_ORDERS_URL) it holds the current orders only. Each customer has at most one
 * favourite order: the POST makes the order it names the signed-in customer's, the GET answers it;
 * both answer the order as tracking does (TrackingEndpoints.tracked), the GET with no orderSummary
 * while none is set; the order's model reads favourite true.
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;
import backend.BackendState.Session;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class OrderEndpoints {

    /** Order type codes to the filter names the history offers. */
    private static final String[][] TYPE_NAMES = {{"D", "Delivery"}, {"P", "Takeaway"}, {"DINEIN", "Dine-in"}};

    private OrderEndpoints() {
    }

    static void register(BackendServer server, BackendState state) {
        server.route("GET", "/order-service/ve3/orders", r -> history(state, r))
                .route("GET", "/order-service/ve3/orders/{id}", r -> detail(state, r))
                .route("POST", "/order-service/ve1/orders/favourites/easy/{id}", r -> favourite(state, r, r.param("id")))
                .route("GET", "/order-service/ve1/orders/favourites/easy", r -> favourite(state, r, null));
    }

    /** The page (pageNo from 1, pageSize) of the user's orders of the filter's type, newest first. */
    private static Reply history(BackendState state, Request r) {
        Session session = state.session(r.header("authToken"));
        if (session == null || session.customer == null) {
            return Reply.error(401, "Not signed in", "Please log in to see your orders.");
        }
        String type = r.query("orderType", null);
        boolean activeOnly = "true".equals(r.query("active_orders", null));
        List<JsonObject> mine = new ArrayList<>();
        Set<String> types = new LinkedHashSet<>();
        synchronized (state) {
            for (int i = state.orders.size() - 1; i >= 0; i--) {
                JsonObject order = state.orders.get(i);
                if (!session.userId.equals(BackendState.str(order, "userId"))) continue;
                types.add(BackendState.str(order, "orderType"));
                if (activeOnly && !"PENDING".equals(orderStatus(order))) continue;
                if (type == null || type.equalsIgnoreCase(BackendState.str(order, "orderType"))) mine.add(order);
            }
        }
        int page = Math.max(1, Integer.parseInt(r.query("pageNo", "1")));
        int size = Math.max(1, Integer.parseInt(r.query("pageSize", "10")));
        JsonArray orders = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
            orders.add(myOrder(state, mine.get(i)));
        }
        JsonArray filters = new JsonArray();
        filters.add(filter("All", ""));
        for (String[] name : TYPE_NAMES) if (types.contains(name[0])) filters.add(filter(name[1], name[0]));
        int pages = (mine.size() + size - 1) / size;
        JsonObject body = new JsonObject();
        body.addProperty("status", "success");
        body.addProperty("hasNext", page < pages);
        body.addProperty("totalPageCount", pages);
        body.addProperty("nextPage", page < pages ? page + 1 : 0);
        body.add("orders", orders);
        body.add("filter", filters);
        return Reply.ok(body);
    }

    /** One of the signed-in user's orders. */
    private static Reply detail(BackendState state, Request r) {
        Session session = state.session(r.header("authToken"));
        if (session == null || session.customer == null) {
            return Reply.error(401, "Not signed in", "Please log in to see your orders.");
        }
        synchronized (state) {
            JsonObject order = order(state, session, r.param("id"));
            if (order == null) return Reply.error(404, "Order not found", "We couldn't find order " + r.param("id") + ".");
            JsonObject body = new JsonObject();
            body.addProperty("status", "success");
            body.add("orderDetails", myOrder(state, order));
            return Reply.ok(body);
        }
    }

    /** Makes the order with this id the customer's favourite (with none, reads it), answered as tracking answers it. */
    private static Reply favourite(BackendState state, Request r, String orderId) {
        Session session = state.session(r.header("authToken"));
        if (session == null || session.customer == null) {
            return Reply.error(401, "Not signed in", "Please log in to see your orders.");
        }
        synchronized (state) {
            JsonObject order = order(state, session, orderId != null ? orderId : state.favouriteOrders.get(session.userId));
            if (orderId != null && order == null) return Reply.error(404, "Order not found", "We couldn't find order " + orderId + ".");
            if (orderId != null) state.favouriteOrders.put(session.userId, orderId);
            if (order != null) return Reply.ok(TrackingEndpoints.tracked(state, order));
            JsonObject body = new JsonObject();
            body.addProperty("status", "success");
            return Reply.ok(body);
        }
    }

    /** The session's order with this id, or null (call it holding the state's lock). */
    static JsonObject order(BackendState state, Session session, String orderId) {
        for (JsonObject order : state.orders) {
            if (BackendState.str(order, "orderId").equals(orderId)
                    && session.userId.equals(BackendState.str(order, "userId"))) return order;
        }
        return null;
    }

    private static JsonObject filter(String displayText, String value) {
        JsonObject filter = new JsonObject();
        filter.addProperty("displayText", displayText);
        filter.addProperty("filterValue", value);
        filter.addProperty("filterKey", "orderType");
        return filter;
    }

    /** The app's orderStatus for the seed order's status. */
    static String orderStatus(JsonObject order) {
        String status = BackendState.str(order, "status");
        return "DELIVERED".equals(status) || "PICKED_UP".equals(status) ? "SUCCESS"
                : "CANCELLED".equals(status) || "FAILED".equals(status) ? status : "PENDING";
    }

    /** The seed order as the app's MyOrderModel, a customised pizza's line with the toppings it added or swapped. */
    static JsonObject myOrder(BackendState state, JsonObject order) {
        String orderId = BackendState.str(order, "orderId");
        String orderStatus = orderStatus(order);
        JsonArray items = new JsonArray();
        float price = 0;
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject seedItem = e.getAsJsonObject();
            JsonObject seedProduct = state.products.get(BackendState.str(seedItem, "productId"));
            JsonObject product = new JsonObject();
            product.addProperty("id", BackendState.str(seedItem, "productId"));
            product.addProperty("name", seedProduct == null ? null : BackendState.str(seedProduct, "name"));
            product.addProperty("foodType", seedProduct != null && seedProduct.get("veg").getAsBoolean() ? "VEG" : "NON_VEG");
            JsonObject item = new JsonObject();
            item.add("product", product);
            item.addProperty("skuId", BackendState.str(seedItem, "sku"));
            item.addProperty("quantity", seedItem.get("qty").getAsInt());
            item.addProperty("pricePerQty", seedItem.get("price").getAsFloat());
            CartEndpoints.toppings(state, seedItem.getAsJsonArray("customisedAddOns"), item, "additionalToppings");
            items.add(item);
            price += seedItem.get("qty").getAsInt() * seedItem.get("price").getAsFloat();
        }
        JsonObject type = new JsonObject();
        type.addProperty("deliveryTypeCode", BackendState.str(order, "orderType"));
        JsonObject seedStore = state.stores.get(BackendState.str(order, "storeId"));
        JsonObject store = new JsonObject();
        store.addProperty("id", BackendState.str(order, "storeId"));
        store.addProperty("name", seedStore == null ? null : BackendState.str(seedStore, "name"));
        store.addProperty("formatted_address", seedStore == null ? null : BackendState.str(seedStore, "address"));
        store.addProperty("orderId", orderId);
        float total = order.get("total").getAsFloat();
        JsonObject model = new JsonObject();
        model.addProperty("id", orderId);
        model.addProperty("orderId", orderId);
        model.addProperty("price", price);
        model.addProperty("netPrice", total);
        model.addProperty("effectiveNetPrice", total);
        model.addProperty("finalPrice", total);
        model.addProperty("discount", Math.max(0, price - total));
        model.add("deliveryOrderType", type);
        model.add("items", items);
        model.add("store", store);
        model.addProperty("orderStatus", orderStatus);
        model.addProperty("currentOrder", "PENDING".equals(orderStatus));
        model.addProperty("favourite", orderId.equals(state.favouriteOrders.get(BackendState.str(order, "userId"))));
        model.addProperty("orderTimeStamp", Instant.parse(BackendState.str(order, "placedAt")).toEpochMilli());
        if (order.has("train")) {
            JsonObject seat = order.getAsJsonObject("train");
            JsonObject irctc = new JsonObject();
            irctc.addProperty("irctcTransactionOrderId", orderId);
            irctc.addProperty("trainNo", BackendState.str(seat, "trainNo"));
            irctc.addProperty("trainName", BackendState.str(seat, "trainName"));
            irctc.addProperty("stationName", BackendState.str(seat, "stationName"));
            irctc.addProperty("coachNo", BackendState.str(seat, "coach"));
            irctc.addProperty("seatNo", BackendState.str(seat, "berth"));
            model.addProperty("irctcOrder", true);
            model.add("irctcDetails", irctc);
            model.addProperty("advanceOrderInProgress", "PLACED".equals(BackendState.str(order, "status")));
            model.add("advanceOrderTimeStamp", seat.get("deliveryDate"));
        }
        FeedbackEndpoints.addRating(state, order, model);
        SgEndpoints.addWidget(state, order, model);
        return model;
    }
}
