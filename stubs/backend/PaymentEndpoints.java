/*
 * Backend stand-in: the NextGen payment screen's endpoints and the order it places, each computed
 * from BackendState and the request. The paths are those Constants builds on BASE_URL; the reply
 * shapes are the app's models.
 *   payment structure   NexGenPaymentRepository.getPaymentWidgetModuleList (load-data, category
 *                       payment; StartEndpoints hands it here)                   PaymentWidgetResponse
 *   payment options     NexGenPaymentRepository.getOtherPaymentOptions (unified) NexGenOtherPaymentOptionResponse
 *   saved cards         NexGenPaymentRepository.getSavedCards                    SavedCardBaseResponse
 *   place the order     NexGenPaymentManager.submitOrder                         SubmitOrderModel
 *   the order placed    ThankYouViewModelNew.getOrderStatus (POST), ThankyouActivity (GET)
 *                                                                                TrackOrderResponse
 * Cash is paid on delivery, so a cash order is placed at once (action THANKYOU) from the user's
 * cart at the store the request names: it goes into BackendState's orders in the seed's shape,
 * where the order history reads it, and the cart is emptied. A closed store (online 0) or an
 * empty cart refuses the order. Card payments go through an outside gateway that isn't here:
 * they are offered, but submitting one answers that the payment could not be started (unpaid).
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;
import backend.BackendState.Session;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;

final class PaymentEndpoints {

    /** The payment methods (code, name, provider code, provider name) and the structure's module for each. */
    private static final String[][] METHODS = {
            {"CASH", "Cash on delivery", "CASH", "Cash / card on delivery", "cash-payment-option"},
            {"CARD", "Credit / Debit card", "PAYHERE", "Pay by card", "card-payment-option"}};

    private PaymentEndpoints() {
    }

    static void register(BackendServer server, BackendState state) {
        server.route("GET", "/payment-service/ve4/options", r -> options(state, r))
                .route("GET", "/saved-card-service/ve4/cards", r -> savedCards(state, r))
                .route("POST", "/order-service/ve5/orders/submit", r -> submit(state, r))
                .route("GET", "/order-service/ve3/orders/transaction/{id}", r -> placedOrder(state, r))
                .route("POST", "/order-service/ve3/orders/transaction/{id}", r -> placedOrder(state, r));
    }

    /** The signed-in user the request comes from (authToken, else the userId header), or null. */
    private static JsonObject customer(BackendState state, Request r) {
        Session session = state.session(r.header("authToken"));
        if (session != null) return session.customer;
        String userId = r.header("userId");
        return userId == null ? null : state.customers.get(userId);
    }

    /** The payment page's modules: one per payment method, in order. */
    static Reply structure(BackendState state, Request r) {
        JsonArray modules = new JsonArray();
        for (String[] method : METHODS) {
            JsonObject props = new JsonObject();
            props.addProperty("title", method[1]);
            props.addProperty("paymentMethodCode", method[0]);
            JsonObject module = new JsonObject();
            module.addProperty("alias", method[0].toLowerCase());
            module.addProperty("name", method[1]);
            module.addProperty("viewName", method[4]);
            module.addProperty("position", modules.size() + 1);
            module.add("moduleProps", props);
            modules.add(module);
        }
        JsonObject hook = new JsonObject();
        hook.add("modules", modules);
        JsonArray hooks = new JsonArray();
        hooks.add(hook);
        JsonObject theme = new JsonObject();
        theme.add("hooks", hooks);
        JsonObject meta = new JsonObject();
        meta.add("theme", theme);
        JsonObject body = new JsonObject();
        body.addProperty("status", "success");
        body.add("meta", meta);
        return Reply.ok(body);
    }

    /** Each payment method the structure shows, with its one provider, enabled. */
    private static Reply options(BackendState state, Request r) {
        JsonArray options = new JsonArray();
        for (String[] method : METHODS) {
            JsonObject provider = new JsonObject();
            provider.addProperty("methodCode", method[0]);
            provider.addProperty("providerCode", method[2]);
            provider.addProperty("providerName", method[3]);
            provider.addProperty("providerStatus", "ENABLED");
            JsonArray providers = new JsonArray();
            providers.add(provider);
            JsonObject option = new JsonObject();
            option.addProperty("methodCode", method[0]);
            option.addProperty("methodName", method[1]);
            option.addProperty("methodStatus", "ENABLED");
            option.add("providers", providers);
            options.add(option);
        }
        JsonObject body = new JsonObject();
        body.addProperty("status", "success");
        body.add("paymentOptions", options);
        return Reply.ok(body);
    }

    /** The customer's saved cards (a seed customer's savedCards; none when it has none). */
    private static Reply savedCards(BackendState state, Request r) {
        JsonObject customer = customer(state, r);
        if (customer == null) return Reply.error(401, "Not signed in", "Please log in to see your cards.");
        JsonObject body = new JsonObject();
        body.addProperty("status", "success");
        body.add("cards", customer.has("savedCards") ? customer.get("savedCards").deepCopy() : new JsonArray());
        return Reply.ok(body);
    }

    /**
     * Places the signed-in user's cart as an order at the store of the storeId header when the
     * store is open and the cart holds items, paid in cash on delivery; else an error naming the
     * rule it missed.
     */
    private static Reply submit(BackendState state, Request r) {
        JsonObject customer = customer(state, r);
        if (customer == null) return Reply.error(401, "Not signed in", "Please log in to place your order.");
        String storeId = r.header("storeId");
        JsonObject request = r.json();
        JsonObject payment = request.has("paymentDetails") ? request.getAsJsonObject("paymentDetails") : new JsonObject();
        JsonObject details = request.has("orderDetails") ? request.getAsJsonObject("orderDetails") : new JsonObject();
        synchronized (state) {
            JsonObject store = state.stores.get(storeId);
            if (store == null) return Reply.error(404, "Store not found", "No store with id " + storeId + ".");
            if (store.get("online").getAsInt() == 0) {
                return Reply.error(400, "Store closed", BackendState.str(store, "name") + " isn't taking orders right now.");
            }
            String userId = BackendState.str(customer, "userId");
            JsonObject cart = null;
            for (JsonObject c : state.carts.values()) if (userId.equals(BackendState.str(c, "userId"))) cart = c;
            if (cart == null || cart.getAsJsonArray("items").size() == 0) {
                return Reply.error(400, "Your cart is empty", "Add something to your cart before you order.");
            }
            if (!"CASH".equals(BackendState.str(payment, "primaryPaymentId"))) {
                return Reply.error(402, "Payment not started", "Online payment isn't available; please pay cash on delivery.");
            }
            double total = 0;
            JsonArray items = new JsonArray();
            for (JsonElement e : cart.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                if (!item.has("qty")) item.addProperty("qty", 1);
                total += item.get("price").getAsDouble() * item.get("qty").getAsInt();
                items.add(item);
            }
            String orderId = "o-" + (6001 + state.orders.size());
            String transactionId = "t-" + orderId.substring(2);
            JsonObject order = new JsonObject();
            order.addProperty("orderId", orderId);
            order.addProperty("orderTransactionId", transactionId);
            order.addProperty("userId", userId);
            order.addProperty("storeId", storeId);
            order.addProperty("orderType", details.has("deliveryType") ? details.get("deliveryType").getAsString() : "D");
            order.addProperty("status", "PLACED");
            order.addProperty("placedAt", Instant.now().toString());
            order.addProperty("paymentMode", "CASH");
            order.add("items", items);
            order.addProperty("total", total);
            if (details.has("address")) order.add("address", deliveryAddress(details.getAsJsonObject("address")));
            state.orders.add(order);
            cart.add("items", new JsonArray());

            JsonObject confirm = new JsonObject();
            confirm.addProperty("status", "SUCCESS");
            confirm.addProperty("orderTransactionId", transactionId);
            JsonObject initiate = new JsonObject();
            initiate.addProperty("status", "SUCCESS");
            initiate.addProperty("action", "THANKYOU");
            initiate.addProperty("orderTransactionId", transactionId);
            initiate.addProperty("paymentId", "CASH");
            JsonObject body = new JsonObject();
            body.addProperty("status", "success");
            body.add("confirmOrderBatchResponse", confirm);
            body.add("initiateOrderPaymentResponse", initiate);
            return Reply.ok(body);
        }
    }

    /** The address the order was sent with, named and written out as the order screens show it. */
    private static JsonObject deliveryAddress(JsonObject sent) {
        JsonObject address = sent.deepCopy();
        StringBuilder formatted = new StringBuilder();
        for (String key : new String[]{"building_number", "street_name", "area_level1", "city"}) {
            String part = BackendState.str(sent, key);
            if (part == null || part.isEmpty()) continue;
            formatted.append(formatted.length() == 0 ? "" : key.equals("street_name") ? " " : ", ").append(part);
        }
        address.addProperty("formatted_address", formatted.toString());
        return address;
    }

    /** The user's order placed under this transaction, as the order result screens read it. */
    private static Reply placedOrder(BackendState state, Request r) {
        JsonObject customer = customer(state, r);
        String mobile = r.query("mobile", null);
        synchronized (state) {
            for (JsonObject order : state.orders) {
                if (!r.param("id").equals(BackendState.str(order, "orderTransactionId"))) continue;
                JsonObject owner = state.customers.get(BackendState.str(order, "userId"));
                if (owner != customer && (mobile == null || !mobile.equals(BackendState.str(owner, "mobile")))) break;
                JsonObject summary = new JsonObject();
                summary.addProperty("id", BackendState.str(order, "orderId"));
                summary.addProperty("orderId", BackendState.str(order, "orderId"));
                summary.addProperty("orderState", "SUCCESS");
                summary.addProperty("deliveryType", BackendState.str(order, "orderType"));
                summary.addProperty("trackable", true);
                summary.addProperty("netPrice", order.get("total").getAsFloat());
                summary.addProperty("price", order.get("total").getAsFloat());
                summary.addProperty("orderTimeStamp", Instant.parse(BackendState.str(order, "placedAt")).toEpochMilli());
                if (order.has("address")) summary.add("deliveryAddress", order.get("address").deepCopy());
                JsonArray items = new JsonArray();
                for (JsonElement e : order.getAsJsonArray("items")) {
                    JsonObject seedItem = e.getAsJsonObject();
                    JsonObject product = state.products.get(BackendState.str(seedItem, "productId"));
                    JsonObject name = new JsonObject();
                    name.addProperty("name", product == null ? null : BackendState.str(product, "name"));
                    JsonObject item = new JsonObject();
                    item.add("product", name);
                    item.addProperty("skuId", BackendState.str(seedItem, "sku"));
                    item.addProperty("quantity", seedItem.get("qty").getAsInt());
                    items.add(item);
                }
                summary.add("items", items);
                JsonObject body = new JsonObject();
                body.addProperty("status", "SUCCESS");
                body.add("orderSummary", summary);
                return Reply.ok(body);
            }
        }
        return Reply.error(404, "Order not found", "We couldn't find order " + r.param("id") + ".");
    }
}
