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
 * The UCR form (UCRFeedbackViewModel through UCRFeedbackRepo, paths of Constants):
 *   issue categories         getIssueCategories (ISSUE_CATEGORIES_V2_URL)            IssueCategoriesResponse
 *   report an issue          submitFeedback (FEEDBACKS_V3_URL)                        FeedbackSubmitResponse
 * The issues are grouped categories of sub-categories (UCR_ISSUES). A report on one of the user's
 * orders names a category and one of its sub-categories; it is kept in BackendState.feedback as
 * type UCR and answered as a registered ticket (page code 14) with its number; the same issue
 * reported again on the order gets the ticket already registered.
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
    /** The UCR form's issues: group, category, then the category's sub-categories. */
    private static final String[][] UCR_ISSUES = {
            {"Delivery", "Late delivery", "Order arrived late", "Rider couldn't find me"},
            {"Food", "Food quality", "Pizza was cold", "Wrong toppings"},
            {"Food", "Missing items", "An item was missing", "Got someone else's order"}};
    /** The page code the UCR form shows a registered ticket with (UCRFeedbackSubmitScreenFrag). */
    private static final int TICKET_PAGE = 14;

    private FeedbackEndpoints() {
    }

    static void register(BackendServer server, BackendState state) {
        server.route("GET", "/feedback-service/ve2/feedback/template", r -> template(state, r))
                .route("POST", "/feedback-service/ve1/feedback", r -> submit(state, r, null))
                .route("PUT", "/feedback-service/ve1/feedback/{feedbackId}", r -> submit(state, r, r.param("feedbackId")))
                .route("GET", "/ucr-api/api/v2/getIssueCategories", r -> issueCategories(state, r))
                .route("POST", "/ucr-api/api/v3/feedbacks", r -> reportIssue(state, r));
    }

    /** UCR_ISSUES as groups of categories of sub-categories; a category's id is its row + 1, a sub-category's row * 10 + column. */
    private static Reply issueCategories(BackendState state, Request r) {
        Session session = state.session(r.header("authToken"));
        if (session == null || session.customer == null) {
            return Reply.error(401, "Not signed in", "Please log in to tell us about your order.");
        }
        JsonArray groups = new JsonArray();
        JsonObject group = null;
        for (int row = 0; row < UCR_ISSUES.length; row++) {
            String[] issue = UCR_ISSUES[row];
            if (group == null || !issue[0].equals(BackendState.str(group, "name"))) {
                group = new JsonObject();
                group.addProperty("id", groups.size() + 1);
                group.addProperty("name", issue[0]);
                group.addProperty("displayText", issue[0]);
                group.add("categories", new JsonArray());
                groups.add(group);
            }
            JsonArray subCategories = new JsonArray();
            for (int column = 2; column < issue.length; column++) {
                JsonObject sub = new JsonObject();
                sub.addProperty("id", (row + 1) * 10 + column);
                sub.addProperty("displayText", issue[column]);
                sub.addProperty("isFtr", false);
                subCategories.add(sub);
            }
            JsonObject category = new JsonObject();
            category.addProperty("id", row + 1);
            category.addProperty("name", issue[1]);
            category.addProperty("displayText", issue[1]);
            category.addProperty("isSingleValue", 1);
            category.add("subCategories", subCategories);
            group.getAsJsonArray("categories").add(category);
        }
        JsonObject data = new JsonObject();
        data.add("groups", groups);
        JsonObject body = new JsonObject();
        body.addProperty("status", "SUCCESS");
        body.add("data", data);
        return Reply.ok(body);
    }

    /** Registers the reported issue on the user's order as a ticket, or answers the ticket already registered for it. */
    private static Reply reportIssue(BackendState state, Request r) {
        Session session = state.session(r.header("authToken"));
        if (session == null || session.customer == null) {
            return Reply.error(401, "Not signed in", "Please log in to tell us about your order.");
        }
        JsonObject request = r.json();
        int row = request.has("category") && !request.get("category").isJsonNull() ? request.get("category").getAsInt() - 1 : -1;
        JsonArray subs = request.getAsJsonArray("subcategories");
        int column = subs == null || subs.size() == 0 || subs.get(0).isJsonNull() ? -1 : subs.get(0).getAsInt() - (row + 1) * 10;
        if (row < 0 || row >= UCR_ISSUES.length || column < 2 || column >= UCR_ISSUES[row].length) {
            return Reply.error(400, "Issue not saved", "Please pick what went wrong.");
        }
        String issue = UCR_ISSUES[row][column];
        JsonObject body = new JsonObject();
        synchronized (state) {
            JsonObject order = OrderEndpoints.order(state, session, BackendState.str(request, "orderNumber"));
            if (order == null) {
                return Reply.error(404, "Order not found", "We couldn't find order " + BackendState.str(request, "orderNumber") + ".");
            }
            JsonObject recorded = null;
            for (JsonObject feedback : state.feedback.values()) {
                if ("UCR".equals(BackendState.str(feedback, "type")) && issue.equals(BackendState.str(feedback, "issue"))
                        && BackendState.str(order, "orderId").equals(BackendState.str(feedback, "orderId"))) recorded = feedback;
            }
            if (recorded == null) {
                int number = state.feedback.size() + 1;
                recorded = new JsonObject();
                recorded.addProperty("id", "fb-" + number);
                recorded.addProperty("ticket", number);
                recorded.addProperty("orderId", BackendState.str(order, "orderId"));
                recorded.addProperty("type", "UCR");
                recorded.addProperty("userId", session.userId);
                recorded.addProperty("category", UCR_ISSUES[row][1]);
                recorded.addProperty("issue", issue);
                recorded.addProperty("comments", BackendState.str(request, "comments"));
                state.feedback.put("fb-" + number, recorded);
            }
            body.addProperty("status", "SUCCESS");
            body.addProperty("feedbackId", recorded.get("ticket").getAsInt());
            body.addProperty("ftr", false);
            body.addProperty("code", TICKET_PAGE);
            body.addProperty("title", "We have registered your complaint");
            body.addProperty("message", issue + ": our team will call you within 24 hours.");
        }
        return Reply.ok(body);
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
