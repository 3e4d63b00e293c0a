/*
 * Backend stand-in: the coupon endpoints the offers screen calls, each computed from BackendState
 * and the request. The paths are those Constants builds on BASE_URL; the reply shapes are the
 * app's models.
 *   combined offers   NextGenCouponViewModel.getAllNextGenOffers (REQUEST_NEXT_GEN_OFFERS_URL)   BaseNextGenOfferModel
 *   apply a coupon    NextGenCouponViewModel.validateManualCouponCode (REQUEST_CHECK_COUPON_URL)  BaseOffersModel
 *   a cart's offers   OffersActivity from a cart (OffersRepository.getStoreOffersByPost)          BaseOffersModel
 *   a coupon's terms  an offer's tnc link (NextGenCouponViewModel.fetchTncData, OffersActivity)    TermsConditionResponse
 *   its cart items    the NextGen cart's coupon items sheet (CartRepositoryImpl.getDiscountAllocationForItems) CartDiscountAllocationDto
 *   a link's coupon   the home's offer landing check (HomeNextGenRepository.fetchOfferLanding)    OfferLandingModel
 *   join a campaign   the unlocked exclusive coupon's tagging (OffersRepositoryImpl.callExclusiveCouponTagApi) BaseResponseModel
 *   a card's coupon   new-card entry's BIN check (NexGenPaymentRepository.validateBinAndFetchOffer)   BinAndOfferValidationResponse
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;
import backend.BackendState.Session;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class CouponEndpoints {

    private CouponEndpoints() {
    }

    static void register(BackendServer server, BackendState state) {
        server.route("GET", "/agg/cart-service/promo/{cart}/combinedOffers", r -> combinedOffers(server, state, r))
                .route("GET", "/agg/cart-service/ve1/cart/{cart}/promo/{code}", r -> apply(state, r))
                .route("POST", "/agg/ve1/cart-service/cart/{cart}/offers", r -> cartOffers(server, state, r))
                .route("GET", "/agg/cart-service/promo/{code}/tnc", r -> terms(state, r))
                .route("GET", "/nxg-middleware/ext/cart/v1/discountAllocations", r -> allocations(state, r))
                .route("POST", "/jfl-discovery-service/ve1/api/public/sites/v1/offer-landing", r -> offerLanding(state, r))
                .route("POST", "/nxg-middleware/ext/promo/v1/tagUsers", r -> joinCampaign(state, r))
                .route("POST", "/nxg-middleware/ext/promo/v1/bin/validateAndFetchBinPGDetails", r -> validateBin(state, r));
    }

    /**
     * The coupon a link brought (couponCode) checked for the session's user: valid when its rules let them use it; else
     * invalid with the reason, and with the exclusive coupon held in reserve for it while they haven't joined its campaign.
     */
    private static Reply offerLanding(BackendState state, Request r) {
        Session session = state.session(r.header("authToken"));
        if (session == null) return Reply.error(401, "Not signed in", "No session for this token.");
        String code = r.query("couponCode", "");
        long now = System.currentTimeMillis();
        JsonObject data = new JsonObject();
        data.addProperty("couponCode", code);
        synchronized (state) {
            JsonObject coupon = state.coupons.get(code.toUpperCase());
            String refusal = coupon == null ? "There is no coupon " + code + "." : firstOrderRefusal(state, session.userId, coupon);
            if (coupon != null) data.add("description", coupon.get("description"));
            data.addProperty("valid", refusal == null);
            if (refusal != null) {
                JsonObject message = new JsonObject();
                message.addProperty("message", refusal);
                JsonArray messages = new JsonArray();
                messages.add(message);
                data.add("messages", messages);
                for (JsonObject exclusive : state.exclusiveCoupons.values()) {
                    if (code.equalsIgnoreCase(BackendState.str(exclusive, "reservedFor")) && !isMember(exclusive, session.userId)) {
                        data.add("reserveOffer", exclusiveOffer(exclusive, now));
                    }
                }
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("status", "success");
        body.add("data", data);
        body.addProperty("timestamp", now);
        return Reply.ok(body);
    }

    /** An exclusive coupon as an offer: marked exclusive and reserved, with its campaign and a timer running its validForHours from now. */
    private static JsonObject exclusiveOffer(JsonObject exclusive, long now) {
        JsonObject meta = new JsonObject();
        meta.add("name", exclusive.get("code"));
        meta.add("savingsMessage", exclusive.get("description"));
        meta.addProperty("exclusiveTagged", true);
        meta.addProperty("reserveCoupon", true);
        JsonObject timer = new JsonObject();
        timer.addProperty("endTime", now + exclusive.get("validForHours").getAsLong() * 3_600_000L);
        timer.addProperty("showTimerBefore", now);
        JsonObject offer = new JsonObject();
        offer.add("couponCode", exclusive.get("code"));
        offer.add("description", exclusive.get("description"));
        offer.add("campaignId", exclusive.get("campaignId"));
        offer.add("metaData", meta);
        offer.add("expiryTimer", timer);
        offer.addProperty("applicable", true);
        return offer;
    }

    private static boolean isMember(JsonObject exclusive, String userId) {
        return exclusive.has("members") && exclusive.getAsJsonArray("members").contains(new JsonPrimitive(userId));
    }

    /** The session's user joins the campaign (campaignId) of an exclusive coupon, which unlocks that coupon for them. */
    private static Reply joinCampaign(BackendState state, Request r) {
        Session session = state.session(r.header("authToken"));
        if (session == null) return Reply.error(401, "Not signed in", "No session for this token.");
        String campaignId = r.query("campaignId", "");
        synchronized (state) {
            for (JsonObject exclusive : state.exclusiveCoupons.values()) {
                if (!campaignId.equals(BackendState.str(exclusive, "campaignId"))) continue;
                if (!exclusive.has("members")) exclusive.add("members", new JsonArray());
                if (!isMember(exclusive, session.userId)) exclusive.getAsJsonArray("members").add(session.userId);
                JsonObject body = new JsonObject();
                body.addProperty("status", "success");
                return Reply.ok(body);
            }
        }
        return Reply.error(404, "No campaign", "There is no campaign " + campaignId + ".");
    }

    /**
     * The coupons the cart's user may use at the store (the storeId header): a first-order-only
     * coupon only for a user with no orders yet. One section, each coupon as an OffersResponseData;
     * the seed's coupons don't expire (an expiry timer ending at 0, which the offers list requires).
     */
    private static Reply combinedOffers(BackendServer server, BackendState state, Request r) {
        String storeId = r.header("storeId");
        if (storeId == null || state.store(storeId) == null) {
            return Reply.error(404, "Store not found", "No offers for store " + storeId + ".");
        }
        boolean hasOrders = false;
        synchronized (state) {
            JsonObject cart = state.carts.get(r.param("cart"));
            if (cart == null) return Reply.error(404, "Cart not found", "No cart " + r.param("cart") + ".");
            for (JsonObject order : state.orders) {
                hasOrders |= BackendState.str(cart, "userId").equals(BackendState.str(order, "userId"));
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject coupon : state.coupons.values()) {
            if (hasOrders && coupon.has("firstOrderOnly") && coupon.get("firstOrderOnly").getAsBoolean()) continue;
            JsonObject offer = new JsonObject();
            offer.addProperty("couponCode", BackendState.str(coupon, "code"));
            offer.addProperty("promoCode", BackendState.str(coupon, "code"));
            offer.addProperty("title", BackendState.str(coupon, "code"));
            offer.addProperty("description", BackendState.str(coupon, "description"));
            offer.addProperty("visible", true);
            JsonObject noExpiry = new JsonObject();
            noExpiry.addProperty("endTime", 0);
            noExpiry.addProperty("showTimerBefore", 0);
            offer.add("expiryTimer", noExpiry);
            offer.add("tnc", tncLink(server, coupon));
            list.add(offer);
        }
        JsonObject section = new JsonObject();
        section.addProperty("key", "COUPONS");
        section.addProperty("displayLabel", "Coupons for you");
        section.addProperty("displayLabelVisible", true);
        section.add("list", list);
        JsonArray coupons = new JsonArray();
        coupons.add(section);
        JsonObject body = new JsonObject();
        body.addProperty("status", "success");
        body.add("coupons", coupons);
        return Reply.ok(body);
    }

    /**
     * Puts the coupon on the cart when the cart meets its rules (a first order for a first-order-only
     * coupon, the cart's total, price times quantity of its items, at least the coupon's minOrder);
     * else an error naming the rule it missed.
     */
    private static Reply apply(BackendState state, Request r) {
        synchronized (state) {
            JsonObject cart = state.carts.get(r.param("cart"));
            if (cart == null) return Reply.error(404, "Cart not found", "No cart " + r.param("cart") + ".");
            return applyTo(state, cart, r.param("code"));
        }
    }

    /**
     * Applies the coupon with this code to the cart (the caller holds the state's lock), an exclusive one only for a
     * member of its campaign; CartEndpoints prices with it.
     */
    static Reply applyTo(BackendState state, JsonObject cart, String requestedCode) {
        JsonObject coupon = state.coupons.get(requestedCode.toUpperCase());
        JsonObject exclusive = state.exclusiveCoupons.get(requestedCode.toUpperCase());
        if (coupon == null && exclusive != null && isMember(exclusive, BackendState.str(cart, "userId"))) coupon = exclusive;
        if (coupon == null) return Reply.error(400, "Invalid coupon", "There is no coupon " + requestedCode + ".");
        String code = BackendState.str(coupon, "code");
        String refusal = refusal(state, cart, coupon);
        if (refusal != null) return Reply.error(400, "Coupon not applicable", refusal);
        double total = total(cart);
        cart.addProperty("promoCode", code);
        JsonObject promo = new JsonObject();
        promo.addProperty("promoCode", code);
        promo.addProperty("title", code);
        promo.addProperty("description", BackendState.str(coupon, "description"));
        promo.addProperty("discount", coupon.has("discountPercent") ? total * coupon.get("discountPercent").getAsDouble() / 100 : 0);
        JsonObject body = new JsonObject();
        body.addProperty("status", "success");
        body.add("explicitPromo", promo);
        return Reply.ok(body);
    }

    /**
     * Marks the priced cart lines the applied coupon's rules cover with their share of its discount
     * (discountAllocations): a free product's coupon covers that product's lines, a percentage one every line.
     */
    static void allocate(JsonObject coupon, JsonArray lines) {
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            JsonObject metadata = line.getAsJsonObject("productMetadata");
            if (coupon.has("freeProductId") && !BackendState.str(coupon, "freeProductId").equals(BackendState.str(metadata, "id"))) continue;
            JsonObject share = new JsonObject();
            share.addProperty("amount", coupon.has("discountPercent") && metadata.has("currentPrice")
                    ? metadata.get("currentPrice").getAsDouble() * line.get("quantity").getAsInt() * coupon.get("discountPercent").getAsDouble() / 100 : 0);
            JsonArray shares = new JsonArray();
            shares.add(share);
            line.add("discountAllocations", shares);
        }
    }

    /** The session's cart as last priced: its applied coupon and each line, whether the coupon covers it and by how much. */
    private static Reply allocations(BackendState state, Request r) {
        Session session = state.session(r.header("authToken"));
        if (session == null) return Reply.error(401, "Not signed in", "No session for this token.");
        JsonArray promos = new JsonArray();
        synchronized (state) {
            JsonObject cart = state.carts.get(session.cartId);
            if (cart.has("promoCode") && cart.has("lines")) {
                JsonArray items = new JsonArray();
                for (JsonElement e : cart.getAsJsonArray("lines")) {
                    JsonObject line = e.getAsJsonObject();
                    JsonObject item = new JsonObject();
                    item.addProperty("promoApplied", line.has("discountAllocations"));
                    item.add("amount", line.has("discountAllocations") ? line.getAsJsonArray("discountAllocations").get(0).getAsJsonObject().get("amount") : null);
                    item.add("item", line);
                    items.add(item);
                }
                JsonObject promo = new JsonObject();
                promo.add("promoCode", cart.get("promoCode"));
                promo.add("items", items);
                promos.add(promo);
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("status", "success");
        body.add("promos", promos);
        return Reply.ok(body);
    }

    /**
     * What the cart's applied coupon (promoCode) takes off its total by the coupon's rules (the caller holds the
     * state's lock): nothing without one or when its rules refuse the cart.
     */
    static double discount(BackendState state, JsonObject cart) {
        if (!cart.has("promoCode")) return 0;
        Reply applied = applyTo(state, cart, BackendState.str(cart, "promoCode"));
        return applied.status == 200 ? applied.body.getAsJsonObject().getAsJsonObject("explicitPromo").get("discount").getAsDouble() : 0;
    }

    /**
     * A new card's number (bin, as typed: a BIN of six digits or more) checked for the coupon applied (promoCode):
     * validated when that coupon's payment modes (binDetails) take cards.
     */
    private static Reply validateBin(BackendState state, Request r) {
        JsonObject request = r.json();
        String code = BackendState.str(request, "promoCode");
        JsonObject coupon = code == null ? null : state.coupons.get(code.toUpperCase());
        String bin = BackendState.str(request, "bin");
        JsonObject validation = new JsonObject();
        validation.addProperty("status", "success");
        validation.addProperty("binValidated", bin != null && bin.matches("\\d{6,}") && coupon != null && coupon.has("binDetails")
                && coupon.getAsJsonObject("binDetails").getAsJsonArray("paymentModes").contains(new JsonPrimitive("CARD")));
        JsonObject body = new JsonObject();
        body.addProperty("status", "success");
        body.add("binValidationResponse", validation);
        return Reply.ok(body);
    }

    /** The cart's total: price times quantity of its items. */
    private static double total(JsonObject cart) {
        double total = 0;
        for (JsonElement item : cart.getAsJsonArray("items")) {
            JsonObject i = item.getAsJsonObject();
            total += (i.has("price") ? i.get("price").getAsDouble() : 0) * (i.has("qty") ? i.get("qty").getAsInt() : 1);
        }
        return total;
    }

    /** Why the coupon's rules refuse the cart (a first order only, a minimum order), or null when they allow it. */
    private static String refusal(BackendState state, JsonObject cart, JsonObject coupon) {
        String code = BackendState.str(coupon, "code");
        String firstOrder = firstOrderRefusal(state, BackendState.str(cart, "userId"), coupon);
        if (firstOrder != null) return firstOrder;
        double total = total(cart);
        double minOrder = coupon.has("minOrder") ? coupon.get("minOrder").getAsDouble() : 0;
        if (total < minOrder) {
            return code + " needs an order of LKR " + (long) minOrder + " or more; add LKR " + (long) (minOrder - total) + " more.";
        }
        return null;
    }

    /** Why a first-order-only coupon is refused to a user who has ordered before, or null. */
    private static String firstOrderRefusal(BackendState state, String userId, JsonObject coupon) {
        if (coupon.has("firstOrderOnly") && coupon.get("firstOrderOnly").getAsBoolean()) {
            for (JsonObject order : state.orders) {
                if (userId.equals(BackendState.str(order, "userId"))) return BackendState.str(coupon, "code") + " is for your first order only.";
            }
        }
        return null;
    }

    /** The store's coupons for the cart, split by its rules: those it may apply, and those it can't with the reason. */
    private static Reply cartOffers(BackendServer server, BackendState state, Request r) {
        JsonArray applicable = new JsonArray();
        JsonArray refused = new JsonArray();
        synchronized (state) {
            JsonObject cart = state.carts.get(r.param("cart"));
            if (cart == null) return Reply.error(404, "Cart not found", "No cart " + r.param("cart") + ".");
            for (JsonObject coupon : state.coupons.values()) {
                String refusal = refusal(state, cart, coupon);
                JsonObject offer = new JsonObject();
                offer.add("couponCode", coupon.get("code"));
                offer.add("promoCode", coupon.get("code"));
                offer.add("description", coupon.get("description"));
                offer.addProperty("isShowError", refusal != null);
                offer.addProperty("errorMessage", refusal);
                offer.add("tnc", tncLink(server, coupon));
                (refusal == null ? applicable : refused).add(offer);
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("status", "success");
        body.add("applicable", section("Offers for your cart", applicable));
        body.add("nonApplicable", section("Not applicable yet", refused));
        return Reply.ok(body);
    }

    private static JsonObject section(String title, JsonArray offers) {
        JsonObject section = new JsonObject();
        section.addProperty("title", title);
        section.add("data", offers);
        return section;
    }

    /** An offer's terms link (a widget whose first link's href the screens fetch). */
    private static JsonObject tncLink(BackendServer server, JsonObject coupon) {
        JsonObject link = new JsonObject();
        link.addProperty("href", server.baseUrl() + "/agg/cart-service/promo/" + BackendState.str(coupon, "code") + "/tnc");
        JsonArray links = new JsonArray();
        links.add(link);
        JsonObject tnc = new JsonObject();
        tnc.add("links", links);
        return tnc;
    }

    /** A coupon's terms, one line each, from its rules: what it gives, first order only, the minimum order. */
    private static Reply terms(BackendState state, Request r) {
        JsonObject coupon = state.coupons.get(r.param("code").toUpperCase());
        if (coupon == null) return Reply.error(404, "Invalid coupon", "There is no coupon " + r.param("code") + ".");
        JsonArray lines = new JsonArray();
        lines.add(BackendState.str(coupon, "description") + ".");
        if (coupon.has("firstOrderOnly") && coupon.get("firstOrderOnly").getAsBoolean()) {
            lines.add("Valid on your first order only.");
        }
        if (coupon.has("minOrder")) {
            lines.add("Valid on orders of LKR " + coupon.get("minOrder").getAsLong() + " or more.");
        }
        JsonObject body = new JsonObject();
        body.addProperty("status", "success");
        body.add("tnc", lines);
        return Reply.ok(body);
    }
}
