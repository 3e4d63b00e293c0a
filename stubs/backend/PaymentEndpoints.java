/*
 * Backend stand-in: the NextGen payment screen's endpoints and the order it places, each computed
 * from BackendState and the request. The paths are those Constants builds on BASE_URL; the reply
 * shapes are the app's models.
 *   payment structure   NexGenPaymentRepository.getPaymentWidgetModuleList (load-data, category
 *                       payment; StartEndpoints hands it here)                   PaymentWidgetResponse
 *   payment options     NexGenPaymentRepository.getOtherPaymentOptions (unified) NexGenOtherPaymentOptionResponse
 *   place the order     NexGenPaymentManager.submitOrder                         SubmitOrderModel
 *   the order placed    ThankYouViewModelNew.getOrderStatus (POST), ThankyouActivity (GET)
 *                                                                                TrackOrderResponse
 * The card section's saved cards are AccountEndpoints' (saved-card-service).
 * Cash is paid on delivery, so a cash order is placed at once (action THANKYOU) from the user's
 * cart at the store the request names: it goes into BackendState's orders in the seed's shape,
 * where the order history reads it, and the cart is emptied. A closed store (online 0) or an
 * empty cart refuses the order. The app's own wallet (PIGGYBANK) pays the same way when the
 * customer's walletBalance covers the total: the balance goes down and the walletLedger gets the
 * debit; else it is refused. Card (PayHere) and Amazon Pay payments go through outside gateways
 * whose stand-ins answer unpaid: submitting one answers the gateway's next step (PayHere's SDK
 * request with the cart's total, Amazon Pay's account linking) and places nothing. Any other
 * payment answers that it could not be started. An order's status reads WAIT while its stage is
 * PENDING (the store has not taken it yet), FAILED once the store failed or cancelled it (with the
 * order's failure), else SUCCESS.
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;
import backend.BackendState.Session;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

final class PaymentEndpoints {

    /** The payment methods (code, name, the structure's module, then each provider's code and name). */
    private static final String[][] METHODS = {
            {"CASH", "Cash on delivery", "cash-payment-option", "CASH", "Cash / card on delivery"},
            {"CARD", "Credit / Debit card", "card-payment-option", "PAYHERE", "Pay by card"},
            {"WALLET", "Wallets", "wallet-payment-option", "PIGGYBANK", "Wallet cash", "AMZPAY_WALLET", "Amazon Pay"}};

    private PaymentEndpoints() {
    }

    static void register(BackendServer server, BackendState state) {
        server.route("GET", "/payment-service/ve4/options", r -> options(state, r))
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
            props.addProperty("visibleItems", (method.length - 3) / 2);
            JsonObject module = new JsonObject();
            module.addProperty("alias", method[0].toLowerCase());
            module.addProperty("name", method[1]);
            module.addProperty("viewName", method[2]);
            module.addProperty("position", modules.size() + 1);
            module.add("moduleProps", props);
            modules.add(module);
        }
        JsonObject hook = new JsonObject();
        hook.add("modules", modules);
        JsonArray hooks = new JsonArray();
        hooks.add(hook);
        return Reply.ok(Catalog.themed(hooks));
    }

    /** Each payment method the structure shows, with its providers, enabled. */
    private static Reply options(BackendState state, Request r) {
        JsonArray options = new JsonArray();
        for (String[] method : METHODS) {
            JsonArray providers = new JsonArray();
            for (int i = 3; i < method.length; i += 2) {
                JsonObject provider = new JsonObject();
                provider.addProperty("methodCode", method[0]);
                provider.addProperty("providerCode", method[i]);
                provider.addProperty("providerName", method[i + 1]);
                provider.addProperty("providerStatus", "ENABLED");
                providers.add(provider);
            }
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

    /**
     * Places the signed-in user's cart as an order at the store of the storeId header when the
     * store is open and the cart holds items, paid in cash on delivery or from the wallet; a
     * gateway's payment answers its next step; else an error naming the rule it missed.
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
            String paymentId = BackendState.str(payment, "primaryPaymentId");
            if ("PAYHERE".equals(paymentId) || "AMZPAY_WALLET".equals(paymentId)) {
                return gatewayStep(paymentId, transactionId, total, customer, details, store);
            }
            String mode = "CASH";
            if ("PIGGYBANK".equals(paymentId)) {
                double balance = customer.has("walletBalance") ? customer.get("walletBalance").getAsDouble() : 0;
                if (balance < total) {
                    return Reply.error(402, "Not enough in your wallet", "Your wallet holds Rs" + (long) balance + "; please pick another way to pay.");
                }
                customer.addProperty("walletBalance", balance - total);
                JsonObject debit = new JsonObject();
                debit.addProperty("orderId", orderId);
                debit.addProperty("debited", total);
                debit.addProperty("at", Instant.now().toString());
                if (!customer.has("walletLedger")) customer.add("walletLedger", new JsonArray());
                customer.getAsJsonArray("walletLedger").add(debit);
                mode = "WALLET";
            } else if (!"CASH".equals(paymentId)) {
                return Reply.error(402, "Payment not started", "Online payment isn't available; please pay cash on delivery.");
            }
            place(state, orderId, transactionId, userId, storeId,
                    details.has("deliveryType") ? details.get("deliveryType").getAsString() : "D", mode, items, total,
                    details.has("address") ? deliveryAddress(details.getAsJsonObject("address")) : null);
            cart.add("items", new JsonArray());

            JsonObject confirm = new JsonObject();
            confirm.addProperty("status", "SUCCESS");
            confirm.addProperty("orderTransactionId", transactionId);
            JsonObject initiate = new JsonObject();
            initiate.addProperty("status", "SUCCESS");
            initiate.addProperty("action", "THANKYOU");
            initiate.addProperty("orderTransactionId", transactionId);
            initiate.addProperty("paymentId", paymentId);
            JsonObject body = new JsonObject();
            body.addProperty("status", "success");
            body.add("confirmOrderBatchResponse", confirm);
            body.add("initiateOrderPaymentResponse", initiate);
            return Reply.ok(body);
        }
    }

    /** Keeps a placed order in the state (call it holding the state's lock); address may be null. */
    static void place(BackendState state, String orderId, String transactionId, String userId, String storeId,
                      String orderType, String mode, JsonArray items, double total, JsonElement address) {
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("orderTransactionId", transactionId);
        order.addProperty("userId", userId);
        order.addProperty("storeId", storeId);
        order.addProperty("orderType", orderType);
        order.addProperty("status", "PLACED");
        order.addProperty("placedAt", Instant.now().toString());
        order.addProperty("paymentMode", mode);
        order.add("items", items);
        order.addProperty("total", total);
        if (address != null) order.add("address", address);
        state.orders.add(order);
    }

    /**
     * A gateway payment's next step (UNIFIED_PAYMENT_ACTION): PayHere's SDK request for the
     * cart's total and the customer, or Amazon Pay's account linking. Nothing is placed: the
     * gateways' stand-ins answer unpaid.
     */
    private static Reply gatewayStep(String paymentId, String transactionId, double total, JsonObject customer,
                                     JsonObject details, JsonObject store) {
        JsonObject next = new JsonObject();
        if ("PAYHERE".equals(paymentId)) {
            JsonObject address = details.has("address") ? details.getAsJsonObject("address") : new JsonObject();
            JsonObject content = new JsonObject();
            content.addProperty("order_id", transactionId);
            content.addProperty("amount", total);
            content.addProperty("currency", "LKR");
            content.addProperty("first_name", BackendState.str(customer, "firstName"));
            content.addProperty("last_name", BackendState.str(customer, "lastName"));
            content.addProperty("email", BackendState.str(customer, "email"));
            content.addProperty("phone", BackendState.str(customer, "mobile"));
            content.addProperty("address", deliveryAddress(address).get("formatted_address").getAsString());
            content.addProperty("city", BackendState.str(address, "city"));
            content.addProperty("country", "Sri Lanka");
            content.addProperty("items", "Order " + transactionId + " from " + BackendState.str(store, "name"));
            content.addProperty("custom_1", transactionId);
            JsonObject hash = new JsonObject();
            hash.add("content", content);
            next.addProperty("action", "pg_sdk_hash");
            next.add("pg_sdk_hash", hash);
        } else {
            next.addProperty("action", "amazonLinkUser");
            next.add("amazonLinkUser", new JsonObject());
        }
        JsonObject unified = new JsonObject();
        unified.addProperty("paymentGateway", paymentId);
        unified.addProperty("txnAmount", total);
        unified.add("nextActions", next);
        JsonObject initiate = new JsonObject();
        initiate.addProperty("status", "SUCCESS");
        initiate.addProperty("action", "UNIFIED_PAYMENT_ACTION");
        initiate.addProperty("orderTransactionId", transactionId);
        initiate.addProperty("paymentId", "PAYHERE".equals(paymentId) ? "CARD" : paymentId);
        initiate.add("unifiedPaymentResponse", unified);
        JsonObject confirm = new JsonObject();
        confirm.addProperty("status", "SUCCESS");
        confirm.addProperty("orderTransactionId", transactionId);
        JsonObject body = new JsonObject();
        body.addProperty("status", "success");
        body.add("confirmOrderBatchResponse", confirm);
        body.add("initiateOrderPaymentResponse", initiate);
        return Reply.ok(body);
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
                String stage = BackendState.str(order, "status");
                boolean failed = "FAILED".equals(stage) || "CANCELLED".equals(stage);
                summary.addProperty("orderState", failed ? "FAILED" : "SUCCESS");
                summary.addProperty("deliveryType", BackendState.str(order, "orderType"));
                summary.addProperty("trackable", true);
                summary.addProperty("netPrice", order.get("total").getAsFloat());
                summary.addProperty("price", order.get("total").getAsFloat());
                summary.addProperty("orderTimeStamp", Instant.parse(BackendState.str(order, "placedAt")).toEpochMilli());
                if (order.has("address")) summary.add("deliveryAddress", order.get("address").deepCopy());
                else summary.add("deliveryAddress", new JsonObject());
                JsonObject store = OrderEndpoints.myOrder(state, order).getAsJsonObject("store");
                JsonObject seedStore = state.stores.get(BackendState.str(order, "storeId"));
                if (seedStore != null) store.add("addressLine", seedStore.get("address"));
                ZonedDateTime placed = Instant.parse(BackendState.str(order, "placedAt")).atZone(ZoneId.systemDefault());
                store.addProperty("orderDate", placed.format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)));
                store.addProperty("orderTime", placed.format(DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH)));
                summary.add("store", store);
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
                body.addProperty("status", failed ? "FAILED" : "PENDING".equals(stage) ? "WAIT" : "SUCCESS");
                if (failed) {
                    JsonObject failure = new JsonObject();
                    failure.addProperty("orderId", BackendState.str(order, "orderId"));
                    failure.addProperty("encodedOrderId", BackendState.str(order, "orderId"));
                    failure.addProperty("orderDateAndTime", summary.get("orderTimeStamp").getAsLong());
                    failure.addProperty("failureReason", stage);
                    body.add("orderFailure", failure);
                }
                body.add("orderSummary", summary);
                return Reply.ok(body);
            }
        }
        return Reply.error(404, "Order not found", "We couldn't find order " + r.param("id") + ".");
    }
}
