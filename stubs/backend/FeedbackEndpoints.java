/*
 * Backend stand-in: in-house feedback (CSAT and NPS) on a signed-in user's orders, computed from
 * BackendState's orders and feedback and the request. The paths are FeedbackApi's; the reply
 * shapes are the app's models (com/Bralenor/inhousefeedback/data).
 *   questions for an order   CSATViewModel / NPSViewModel.getCsatData, getNpsData
 *                            (InHouseFeedbackRepoImp.fetchFeedbackTemplate)          FeedbackTemplateResponse
 *   submit, update           submitCsatFeedback, submitNPSFeedback
 *                            (InHouseFeedbackRepoImp.submitFeedback)                 SubmitResponse
 * An order not yet rated gets the questions of its type: CSAT an overall emoji rating (1..5) and a
 * comment, NPS a 0..10 recommendation and a comment. A rated one gets its feedback and what the
 * screens read as "already rated": CSAT only the comment template, NPS no template. A submit
 * records the request's ratings as the order's feedback; a second submit of the same type is
 * answered as already submitted. A comment that asks for a ticket gets a ticket number in the reply.
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;
import backend.BackendState.Session;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;

final class FeedbackEndpoints {

    /** The wording of ratings 1..5 (CSAT) and of the comment box's header and hint for a rating. */
    private static final String[] CSAT_TITLES = {"Terrible", "Bad", "Okay", "Good", "Awesome"};
    private static final String SORRY = "Tell us what went wrong";
    private static final String GLAD = "Tell us what you liked";

    private FeedbackEndpoints() {
    }

    static void register(BackendServer server, BackendState state) {
        server.route("GET", "/feedback-service/ve2/feedback/template", r -> template(state, r))
                .route("POST", "/feedback-service/ve1/feedback", r -> submit(state, r, null))
                .route("PUT", "/feedback-service/ve1/feedback/{feedbackId}", r -> submit(state, r, r.param("feedbackId")));
    }

    /** The feedback of this type recorded for the order, or null. */
    static JsonObject feedbackOf(BackendState state, String orderId, String type) {
        for (JsonObject feedback : state.feedback.values()) {
            if (orderId.equals(BackendState.str(feedback, "orderId"))
                    && type.equals(BackendState.str(feedback, "type"))) return feedback;
        }
        return null;
    }

    /**
     * What an order's row in the history shows of its CSAT feedback (MyOrderModel): a finished
     * order may be rated, and a rated one shows its overall rating.
     */
    static void addRating(BackendState state, JsonObject order, JsonObject model) {
        JsonObject feedback = feedbackOf(state, BackendState.str(order, "orderId"), "CSAT");
        model.addProperty("shouldShowFeedbackRating", "SUCCESS".equals(BackendState.str(model, "orderStatus")));
        if (feedback == null) return;
        model.addProperty("feedbackId", BackendState.str(feedback, "id"));
        model.addProperty("overallRating", feedback.getAsJsonObject("overall").get("rating").getAsInt());
        model.addProperty("foodRatingProvided", feedback.getAsJsonArray("food").size() > 0);
        model.addProperty("deliveryRatingProvided", feedback.getAsJsonArray("deliveryRatings").size() > 0);
    }

    private static Reply template(BackendState state, Request r) {
        Session session = state.session(r.header("authToken"));
        if (session == null || session.customer == null) {
            return Reply.error(401, "Not signed in", "Please log in to rate your order.");
        }
        String type = r.query("type", "CSAT");
        JsonObject body = new JsonObject();
        synchronized (state) {
            JsonObject order = OrderEndpoints.order(state, session, r.query("orderId", ""));
            if (order == null) {
                return Reply.error(404, "Order not found", "We couldn't find order " + r.query("orderId", "") + ".");
            }
            JsonObject feedback = feedbackOf(state, BackendState.str(order, "orderId"), type);
            boolean nps = "NPS".equals(type);
            // Questions are numbered from 1, the comment last (the screens look it up by the count).
            JsonObject template = new JsonObject();
            if (feedback == null) {
                template.add("1", nps ? npsQuestion() : overallQuestion());
                template.add("2", commentQuestion(nps));
            } else if (!nps) {
                template.add("1", commentQuestion(false));
            }
            body.addProperty("status", "success");
            body.add("feedback", feedback);
            body.add("orderDetails", orderDetails(state, order));
            body.add("template", template);
            body.addProperty("commentsTitle", "Anything else?");
            body.addProperty("npsZeroRating", "Not likely");
            body.addProperty("npsTenRating", "Very likely");
        }
        return Reply.ok(body);
    }

    private static Reply submit(BackendState state, Request r, String feedbackId) {
        Session session = state.session(r.header("authToken"));
        if (session == null || session.customer == null) {
            return Reply.error(401, "Not signed in", "Please log in to rate your order.");
        }
        JsonObject request = r.json();
        JsonObject body = new JsonObject();
        synchronized (state) {
            JsonObject order = OrderEndpoints.order(state, session, BackendState.str(request, "orderId"));
            if (order == null || !request.has("overall") || request.get("overall").isJsonNull()) {
                return Reply.error(400, "Feedback not saved", "Please rate your order.");
            }
            String type = BackendState.str(request, "type");
            JsonObject recorded = feedbackOf(state, BackendState.str(order, "orderId"), type);
            boolean already = recorded != null && !BackendState.str(recorded, "id").equals(feedbackId);
            if (!already) {
                String id = recorded != null ? feedbackId : "fb-" + (state.feedback.size() + 1);
                JsonObject feedback = new JsonObject();
                feedback.addProperty("id", id);
                feedback.addProperty("orderId", BackendState.str(order, "orderId"));
                feedback.addProperty("type", type);
                feedback.addProperty("userId", session.userId);
                feedback.addProperty("mobile", BackendState.str(session.customer, "mobile"));
                feedback.add("overall", request.get("overall"));
                for (String key : new String[]{"food", "deliveryRatings", "valueForMoney"}) {
                    JsonElement list = request.get(key);
                    feedback.add(key, list == null || list.isJsonNull() ? new JsonArray() : list);
                }
                feedback.add("comments", request.get("comments"));
                JsonObject comments = request.getAsJsonObject("comments");
                if (comments != null && comments.has("raiseTicket") && comments.get("raiseTicket").getAsBoolean()) {
                    feedback.addProperty("supportTicketId", "T-" + id);
                    body.addProperty("ticketMessage", "We have raised ticket #T-" + id + " for you.");
                }
                state.feedback.put(id, feedback);
                recorded = feedback;
            }
            body.addProperty("status", "success");
            body.addProperty("id", BackendState.str(recorded, "id"));
            body.addProperty("feedbackAlreadySubmitted", already);
        }
        return Reply.ok(body);
    }

    /**
     * The ratings a question offers, CSAT's 1..5 or NPS's 0..10: a title each, the comment hint for a low
     * or a high one, and for the lowest ones the offer to raise a concern.
     */
    private static JsonObject ratings(boolean nps) {
        JsonObject ratings = new JsonObject();
        for (int i = nps ? 0 : 1; i <= (nps ? 10 : 5); i++) {
            boolean low = nps ? i <= 6 : i <= 3;
            JsonObject rating = new JsonObject();
            rating.addProperty("title", nps ? (low ? "We will do better" : i <= 8 ? "Thanks!" : "Glad you love us")
                    : CSAT_TITLES[i - 1]);
            rating.addProperty("subTitle", low ? SORRY : GLAD);
            rating.addProperty("showRaiseConcernButton", nps ? i <= 3 : i <= 2);
            rating.addProperty("raiseConcernButtonText", "Raise a concern");
            ratings.add(String.valueOf(i), rating);
        }
        return ratings;
    }

    private static JsonObject overallQuestion() {
        JsonObject question = new JsonObject();
        question.addProperty("type", "OVERALL");
        question.addProperty("title", "How was your order?");
        question.addProperty("subTitle", "Rate your order");
        question.add("ratings", ratings(false));
        return question;
    }

    private static JsonObject npsQuestion() {
        JsonObject question = new JsonObject();
        question.addProperty("type", "OVERALL");
        question.addProperty("title", "How likely are you to recommend us to a friend?");
        question.addProperty("subTitle", "Rate us on the scale");
        question.add("ratings", ratings(true));
        return question;
    }

    private static JsonObject commentQuestion(boolean nps) {
        JsonObject properties = new JsonObject();
        properties.addProperty("title", "Anything else?");
        properties.addProperty("subTitle", "Type your feedback here");
        JsonObject subCategory = new JsonObject();
        subCategory.add("ratings", ratings(nps));
        subCategory.add("properties", properties);
        JsonArray subCategories = new JsonArray();
        subCategories.add(subCategory);
        JsonObject question = new JsonObject();
        question.addProperty("type", "COMMENTS");
        question.addProperty("title", "Comments");
        question.add("subCategories", subCategories);
        return question;
    }

    /** The order as the feedback screens' OrderDetailsRes. */
    private static JsonObject orderDetails(BackendState state, JsonObject order) {
        JsonObject seedStore = state.stores.get(BackendState.str(order, "storeId"));
        JsonObject store = new JsonObject();
        store.addProperty("id", BackendState.str(order, "storeId"));
        store.addProperty("orderId", BackendState.str(order, "orderId"));
        store.addProperty("name", seedStore == null ? null : BackendState.str(seedStore, "name"));
        store.addProperty("addressLine", seedStore == null ? null : BackendState.str(seedStore, "address"));
        JsonObject type = new JsonObject();
        type.addProperty("deliveryTypeCode", BackendState.str(order, "orderType"));
        JsonArray items = new JsonArray();
        int count = 0;
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject seedItem = e.getAsJsonObject();
            JsonObject seedProduct = state.products.get(BackendState.str(seedItem, "productId"));
            JsonObject product = new JsonObject();
            product.addProperty("id", BackendState.str(seedItem, "productId"));
            product.addProperty("name", seedProduct == null ? null : BackendState.str(seedProduct, "name"));
            JsonObject item = new JsonObject();
            item.addProperty("itemId", BackendState.str(seedItem, "sku"));
            item.add("product", product);
            item.addProperty("quantity", String.valueOf(seedItem.get("qty").getAsInt()));
            items.add(item);
            count += seedItem.get("qty").getAsInt();
        }
        JsonObject details = new JsonObject();
        details.addProperty("id", BackendState.str(order, "orderId"));
        details.addProperty("orderId", BackendState.str(order, "orderId"));
        details.addProperty("orderStatus", BackendState.str(order, "status"));
        details.addProperty("netPrice", order.get("total").getAsString());
        details.addProperty("finalPrice", order.get("total").getAsDouble());
        details.addProperty("numberOfItems", count);
        details.addProperty("deliveryTimeStamp", Instant.parse(BackendState.str(order, "placedAt")).toEpochMilli());
        details.add("store", store);
        details.add("deliveryOrderType", type);
        details.add("items", items);
        return details;
    }
}
