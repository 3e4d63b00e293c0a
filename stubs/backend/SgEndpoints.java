/*
 * Backend stand-in: the service-guarantee one-click claim on a signed-in user's late delivery,
 * computed from BackendState's orders, stores and customers and the request. The paths are those
 * Constants builds on BASE_URL; the reply shapes are the app's models (com/Bralenor/sgoneclick/data).
 *   claim      SgOneClickViewModel.submitSgOneClickRequest (ONE_CLICK_CREATE_URL)   BaseSgSubmitResponse
 *   its state  SgOneClickViewModel.pollSgRequest (ORDER_STATUS_URL)                  BaseSgPollResponse
 * A delivered delivery order whose store has serviceGuaranteeMins and whose deliveredAt came later
 * than that after placedAt missed its guarantee: until it is claimed, the order history's row
 * carries the claim widget (oneClickSgWidget) for a refund of the order's total. A claim of such
 * an order is recorded on it (sgClaims) as credited (state C), and the refund goes into the
 * customer's wallet; any other claim, a second one of the same order included, is recorded as
 * rejected (state R). The state answers by the claim's eventId and orderId.
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;
import backend.BackendState.Session;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;

final class SgEndpoints {

    private SgEndpoints() {
    }

    static void register(BackendServer server, BackendState state) {
        server.route("POST", "/order-service/ve1/sg/one-click/create", r -> claim(state, r))
                .route("GET", "/order-service/ve1/sg/status", r -> status(state, r));
    }

    /** The guarantee minutes the order missed, or null when it has none to claim (call it holding the state's lock). */
    private static String missedGuarantee(BackendState state, JsonObject order) {
        JsonObject store = state.stores.get(BackendState.str(order, "storeId"));
        if (store == null || !store.has("serviceGuaranteeMins") || !order.has("deliveredAt")
                || !"D".equals(BackendState.str(order, "orderType")) || !"DELIVERED".equals(BackendState.str(order, "status"))) {
            return null;
        }
        long took = Duration.between(Instant.parse(BackendState.str(order, "placedAt")),
                Instant.parse(BackendState.str(order, "deliveredAt"))).toMinutes();
        return took > store.get("serviceGuaranteeMins").getAsLong() ? BackendState.str(store, "serviceGuaranteeMins") : null;
    }

    private static boolean claimed(JsonObject order) {
        if (!order.has("sgClaims")) return false;
        for (JsonElement e : order.getAsJsonArray("sgClaims")) {
            if ("C".equals(BackendState.str(e.getAsJsonObject(), "state"))) return true;
        }
        return false;
    }

    /** Adds the claim widget to the history's model of an order that missed its guarantee and isn't claimed yet. */
    static void addWidget(BackendState state, JsonObject order, JsonObject model) {
        String minutes = missedGuarantee(state, order);
        if (minutes == null || claimed(order)) return;
        float amount = order.get("total").getAsFloat();
        JsonObject guarantee = new JsonObject();
        guarantee.addProperty("type", minutes);
        guarantee.addProperty("text", "Delivered in " + minutes + " mins");
        guarantee.addProperty("amount", amount);
        JsonObject widget = new JsonObject();
        widget.addProperty("orderId", Long.parseLong(BackendState.str(order, "orderId").replaceAll("\\D", "")));
        widget.add("timeServiceGuarantee", guarantee);
        widget.addProperty("deliveryTimeStamp", Instant.parse(BackendState.str(order, "deliveredAt")).toEpochMilli());
        widget.addProperty("text", "Late by more than " + minutes + " mins? Claim Rs " + Math.round(amount) + " to your wallet");
        model.add("oneClickSgWidget", widget);
    }

    /** The session's order whose id's digits are the widget's orderId, or null (call it holding the state's lock). */
    private static JsonObject order(BackendState state, Session session, String digits) {
        for (JsonObject order : state.orders) {
            if (BackendState.str(order, "orderId").replaceAll("\\D", "").equals(digits)
                    && session.userId.equals(BackendState.str(order, "userId"))) return order;
        }
        return null;
    }

    private static Reply claim(BackendState state, Request r) {
        Session session = state.session(r.header("authToken"));
        if (session == null || session.customer == null) {
            return Reply.error(401, "Not signed in", "Please log in to claim your refund.");
        }
        JsonObject body = r.json();
        String eventId = BackendState.str(body, "eventId");
        synchronized (state) {
            JsonObject order = order(state, session, String.valueOf(BackendState.str(body, "wiorderId")));
            if (order == null || eventId == null) {
                return Reply.error(404, "Order not found", "We couldn't find order " + BackendState.str(body, "wiorderId") + ".");
            }
            boolean refund = missedGuarantee(state, order) != null && !claimed(order);
            JsonObject claim = new JsonObject();
            claim.addProperty("eventId", eventId);
            claim.addProperty("state", refund ? "C" : "R");
            claim.addProperty("refundAmount", refund ? order.get("total").getAsFloat() : 0);
            if (!order.has("sgClaims")) order.add("sgClaims", new JsonArray());
            order.getAsJsonArray("sgClaims").add(claim);
            if (refund) {
                JsonObject customer = session.customer;
                double balance = customer.has("walletBalance") ? customer.get("walletBalance").getAsDouble() : 0;
                customer.addProperty("walletBalance", balance + order.get("total").getAsDouble());
                JsonObject credit = new JsonObject();
                credit.addProperty("orderId", BackendState.str(order, "orderId"));
                credit.add("credited", order.get("total"));
                credit.addProperty("at", Instant.now().toString());
                if (!customer.has("walletLedger")) customer.add("walletLedger", new JsonArray());
                customer.getAsJsonArray("walletLedger").add(credit);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("status", "success");
            reply.addProperty("eventId", eventId);
            reply.addProperty("orderDate", BackendState.str(order, "placedAt"));
            reply.addProperty("deliveryDate", BackendState.str(order, "deliveredAt"));
            return Reply.ok(reply);
        }
    }

    private static Reply status(BackendState state, Request r) {
        Session session = state.session(r.header("authToken"));
        if (session == null || session.customer == null) {
            return Reply.error(401, "Not signed in", "Please log in to see your claim.");
        }
        String eventId = r.query("eventId", "");
        synchronized (state) {
            JsonObject order = order(state, session, r.query("orderId", ""));
            JsonArray claims = order == null || !order.has("sgClaims") ? new JsonArray() : order.getAsJsonArray("sgClaims");
            for (JsonElement e : claims) {
                JsonObject claim = e.getAsJsonObject();
                if (!eventId.equals(BackendState.str(claim, "eventId"))) continue;
                boolean credited = "C".equals(BackendState.str(claim, "state"));
                JsonObject reply = new JsonObject();
                reply.addProperty("status", "success");
                reply.addProperty("wiorderId", r.query("orderId", ""));
                reply.addProperty("state", BackendState.str(claim, "state"));
                reply.addProperty("title", credited
                        ? "Rs " + Math.round(claim.get("refundAmount").getAsFloat()) + " added to your wallet"
                        : "Refund not possible");
                reply.addProperty("subTitle", credited
                        ? "Sorry we were late. Use it on your next order."
                        : "This order's guarantee refund has already been claimed or doesn't apply.");
                reply.add("refundAmount", claim.get("refundAmount"));
                reply.addProperty("source", "ONE_CLICK");
                reply.addProperty("discountType", "SG");
                reply.addProperty("eventId", eventId);
                return Reply.ok(reply);
            }
            return Reply.error(404, "Claim not found", "We couldn't find claim " + eventId + ".");
        }
    }
}
