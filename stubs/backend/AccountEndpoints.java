/*
 * Backend stand-in: the account extras' calls (wallet, its ledger, saved cards), computed from the
 * signed-in customer in BackendState. The paths are those Constants builds on BASE_URL; the reply
 * shapes are the app's models.
 *   wallet and its options  MyWalletRepoImpl.getMyWalletData (WALLET_BALANCE_URL)      WalletDataModel
 *   ledger page             UserLedgerRepoImpl.getUserLedger (an option's cta href)     WalletPassbookDataModel
 *                           (a page segment "pageNo" takes the page from the pageNo header)
 *   saved cards             SavedCardRepository.getSavedCards (SAVED_CARDS_URL)        SavedCardBaseResponse
 *   delete a saved card     SavedCardRepository.removeCard (SAVED_CARD_URL)            BaseResponseModel
 *   PNR status              CheckPNRViewModel.checkPNRStatus (PNR_URL + pnr)           PnrResponse
 *   train order             NexGenPaymentManager.hitIrctcSaveApi (IRCTC_SAVE_URL)      TrackOrderResponse
 *   train orders            CheckPNRViewModel.getIrctcOrders (IRCTC_ORDERS_URL)        IrctcOrderResponse
 *   cancel a train order    MyOrderDetailViewModel.cancelIRCTCOrder (IRCTC_ORDER_URL + id) CancelIrctcorder
 *   rewards enrolment       EnrollNowRewardViewModel.registerPotpUser                  PotpEnrollResponse
 *   rewards status          HomeNextGenRepository.fetchPotpEnrollment (LOYALTY_USER_SYNC_URL) PotpEnrollResponse
 *   points history          RewardRequestRepository.getLoyaltyHistory (the ledger's LOYALTY type) HistoryResponse
 *   free pizzas             FreePizzaViewModel.getFreeMenu (POTP_MENU_URL)             FreeMenuResponse
 *   rewards FAQ and terms   RewardRepository, RewardRequestRepository (POTP_FAQ_URL, POTP_INFO_URL)
 *                                                                                      FreqAskedQuesResponse, TermsConditionResponse
 *   train banner's terms    CheckPNRViewModel.getBannerAndTerms (IRCTC_BANNER_TNC_URL)  IrctcBannerResponse
 *   saved cards' terms      SavedCardRepository.fetchSaveCardTnc (TNC_URL, tncId header) TncBaseResponse
 *   delete-account OTP      OtpViewModel.requestDeleteAccountOtp                       BaseResponseModel
 *   delete account          OtpViewModel.confirmDeleteAccountOtp                       BaseResponseModel
 * The wallet is HomeEndpoints' wallet (the customer's walletBalance) with one option, the wallet
 * cash, whose ledger lists the customer's walletLedger entries newest first with the balance after
 * each, PAGE_SIZE a page. A PNR is looked up in the customers' trainBookings: its train, seat and
 * stops, each stop bookable when its storeCode names an online store. A train order is the
 * signed-in user's cart placed cash on delivery from the chosen station's store (the address's
 * storeCode), keeping the seat it goes to (customerIrctcDetails); the user's train orders list
 * them newest first, status 0 (placed) until the store takes one; until then the user may cancel
 * it (the order's id, as its detail's irctcDetails gives it). Deleting an account takes an OTP
 * texted to the customer's number (LoginEndpoints' codes); the confirmed customer is removed.
 * Enrolling in rewards marks the customer ENROLLED in the body's program from that day. A member
 * earns the program's earnPointsPerOrder on each order placed since enrolling whose total reaches
 * its earnMOV (cancelled ones aside); every itemRedeemPoints points is a free item (loyaltyProgram,
 * also the v3 wallet's). A customer not enrolled is ENABLED for the first seeded program.
 * The rewards FAQ and terms, the train banner's terms and a tncId's terms are the seed's content.
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;
import backend.BackendState.Session;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

final class AccountEndpoints {

    static final int PAGE_SIZE = 10;
    private static final String LEDGER = "/wallet-service/ve2/wallet/statements/";
    private static final ZoneId COLOMBO = ZoneId.of("Asia/Colombo");

    private AccountEndpoints() {
    }

    static void register(BackendServer server, BackendState state) {
        server.route("GET", "/wallet-service/ve2/wallet/balance", r -> wallet(state, r))
                .route("GET", LEDGER + "{type}/{page}", r -> ledger(state, r))
                .route("GET", "/saved-card-service/ve4/cards", r -> savedCards(state, r))
                .route("DELETE", "/saved-card-service/ve4/card/{cardId}", r -> deleteCard(state, r))
                .route("GET", "/api/ve1/locator-service/pnr/{pnr}", r -> pnr(state, r))
                .route("POST", "/order-service/ve1/orders/irctc/save", r -> trainOrder(state, r))
                .route("GET", "/order-service/ve1/orders/irctc", r -> trainOrders(state, r))
                .route("POST", "/order-service/ve1/orders/irctc/{orderId}", r -> cancelTrainOrder(state, r))
                .route("POST", "/customer-service/ve1/loyalty/register", r -> enroll(state, r))
                .route("GET", "/customer-service/ve1/loyalty/user", r -> loyaltyStatus(state, r))
                .route("GET", "/catalog-service/ve1/potp/stores/{storeId}/menu", r -> freeMenu(state, r))
                .route("GET", StartEndpoints.API_PREFIX + "/widgetcontent/potp_faq_data", r -> widgetContent(state, "potp_faq_data"))
                .route("GET", StartEndpoints.API_PREFIX + "/widgetcontent/potp_info", r -> widgetContent(state, "potp_info"))
                .route("GET", StartEndpoints.API_PREFIX + "/irctc/irctc_banner_tnc",
                        r -> success(state.content.getAsJsonObject("trainBanner").deepCopy()))
                .route("GET", "/tnc/ve1", r -> terms(state, r))
                .route("GET", "/customer-service/ve2/user/delete/generate/otp/{mobile}", r -> deleteOtp(state, r))
                .route("POST", "/customer-service/ve2/user/delete/confirm/{mobile}", r -> deleteAccount(state, r));
    }

    /** The signed-in customer of the request's authToken, or null. */
    private static JsonObject customer(BackendState state, Request r) {
        Session session = state.session(r.header("authToken"));
        return session == null ? null : session.customer;
    }

    /** HomeEndpoints' wallet with its option: the wallet cash and the link to its ledger. */
    private static Reply wallet(BackendState state, Request r) {
        Reply home = HomeEndpoints.wallet(state, r);
        if (home.status != 200) return home;
        JsonObject wallet = home.body.getAsJsonObject().getAsJsonObject("wallet");
        JsonObject link = new JsonObject();
        link.addProperty("href", LEDGER + "WALLET/pageNo");
        JsonArray links = new JsonArray();
        links.add(link);
        JsonObject cta = new JsonObject();
        cta.add("links", links);
        JsonObject option = new JsonObject();
        option.addProperty("type", "WALLET");
        option.add("amount", wallet.get("totalBalance"));
        option.addProperty("title", "Wallet cash");
        option.addProperty("detailTitle", "Wallet");
        option.addProperty("subTitle", "Use it on your next order");
        option.addProperty("enabled", true);
        option.add("cta", cta);
        wallet.getAsJsonArray("data").add(option);
        return Reply.ok(wallet);
    }

    /** One page (from 1) of the customer's wallet entries, newest first, each with the balance after it. */
    private static Reply ledger(BackendState state, Request r) {
        JsonObject customer = customer(state, r);
        if (customer == null) return Reply.error(401, "Not signed in", "Please log in to see your wallet.");
        if ("LOYALTY".equals(r.param("type"))) return pointsHistory(state, customer);
        Reply home = HomeEndpoints.wallet(state, r);
        double balance = home.body.getAsJsonObject().getAsJsonObject("wallet").get("totalBalance").getAsDouble();
        List<JsonObject> entries = new ArrayList<>();
        double running = 0;
        JsonArray seeded = customer.has("walletLedger") ? customer.getAsJsonArray("walletLedger") : new JsonArray();
        for (JsonElement e : seeded) {
            JsonObject entry = e.getAsJsonObject();
            double credited = entry.has("credited") ? entry.get("credited").getAsDouble() : 0;
            double debited = entry.has("debited") ? entry.get("debited").getAsDouble() : 0;
            running += credited - debited;
            JsonObject row = new JsonObject();
            row.addProperty("amountCredited", credited);
            row.addProperty("amountDebited", debited);
            row.addProperty("balance", running);
            row.addProperty("transactionDate", Instant.parse(BackendState.str(entry, "at")).toEpochMilli());
            for (JsonObject order : state.orders) {
                if (!BackendState.str(order, "orderId").equals(BackendState.str(entry, "orderId"))) continue;
                JsonObject details = new JsonObject();
                details.addProperty("orderId", BackendState.str(order, "orderId"));
                details.addProperty("dominosOrderNo", BackendState.str(order, "orderId"));
                details.add("orderAmont", order.get("total"));
                details.addProperty("orderDate", Instant.parse(BackendState.str(order, "placedAt")).toEpochMilli());
                details.addProperty("storeId", BackendState.str(order, "storeId"));
                row.add("orderDetails", details);
            }
            entries.add(row);
        }
        Collections.reverse(entries);
        int page = Math.max(1, Integer.parseInt("pageNo".equals(r.param("page")) ? r.header("pageNo") : r.param("page")));
        JsonArray data = new JsonArray();
        entries.subList(Math.min(entries.size(), (page - 1) * PAGE_SIZE), Math.min(entries.size(), page * PAGE_SIZE))
                .forEach(data::add);
        JsonObject body = new JsonObject();
        body.addProperty("type", r.param("type"));
        body.addProperty("totalBalance", balance);
        body.addProperty("totalCount", entries.size());
        body.addProperty("hasnext", page * PAGE_SIZE < entries.size());
        body.add("data", data);
        return Reply.ok(body);
    }

    /** The customer's saved cards (Cards: cardId, cardNumber, cardType, issuerDisplayName, month, year). */
    private static Reply savedCards(BackendState state, Request r) {
        JsonObject customer = customer(state, r);
        if (customer == null) return Reply.error(401, "Not signed in", "Please log in to see your cards.");
        JsonObject body = new JsonObject();
        body.addProperty("status", "SUCCESS");
        body.add("cards", customer.has("savedCards") ? customer.getAsJsonArray("savedCards").deepCopy() : new JsonArray());
        return Reply.ok(body);
    }

    /** Removes the customer's saved card with this id. */
    private static Reply deleteCard(BackendState state, Request r) {
        JsonObject customer = customer(state, r);
        if (customer == null) return Reply.error(401, "Not signed in", "Please log in to remove a card.");
        synchronized (state) {
            JsonArray cards = customer.has("savedCards") ? customer.getAsJsonArray("savedCards") : new JsonArray();
            for (int i = 0; i < cards.size(); i++) {
                if (!r.param("cardId").equals(BackendState.str(cards.get(i).getAsJsonObject(), "cardId"))) continue;
                cards.remove(i);
                JsonObject body = new JsonObject();
                body.addProperty("status", "SUCCESS");
                return Reply.ok(body);
            }
        }
        return Reply.error(404, "Card not found", "No saved card " + r.param("cardId") + ".");
    }

    /** The booking with this PNR: its train, seat and stops, those with an online store bookable. */
    private static Reply pnr(BackendState state, Request r) {
        JsonObject booking = null;
        synchronized (state) {
            for (JsonObject customer : state.customers.values()) {
                if (!customer.has("trainBookings")) continue;
                for (JsonElement e : customer.getAsJsonArray("trainBookings")) {
                    if (r.param("pnr").equals(BackendState.str(e.getAsJsonObject(), "pnr"))) booking = e.getAsJsonObject();
                }
            }
        }
        if (booking == null) return Reply.error(404, "Invalid PNR", "No booking found for PNR " + r.param("pnr") + ".");
        JsonArray stops = booking.getAsJsonArray("stations");
        JsonObject train = new JsonObject();
        train.addProperty("trainNo", BackendState.str(booking, "trainNo"));
        train.addProperty("name", BackendState.str(booking, "trainName"));
        train.addProperty("boarding", BackendState.str(stops.get(0).getAsJsonObject(), "name"));
        train.addProperty("destination", BackendState.str(stops.get(stops.size() - 1).getAsJsonObject(), "name"));
        train.addProperty("dt", BackendState.str(booking, "date"));
        JsonObject seat = new JsonObject();
        seat.addProperty("coach", BackendState.str(booking, "coach"));
        seat.addProperty("berth", BackendState.str(booking, "berth"));
        seat.addProperty("noOfSeats", 1);
        JsonArray stations = new JsonArray();
        for (int i = 0; i < stops.size(); i++) {
            JsonObject stop = stops.get(i).getAsJsonObject();
            JsonObject store = stop.has("storeCode") ? state.store(BackendState.str(stop, "storeCode")) : null;
            boolean open = store != null && store.get("online").getAsInt() == 1;
            JsonObject station = new JsonObject();
            station.addProperty("code", BackendState.str(stop, "code"));
            station.addProperty("name", BackendState.str(stop, "name"));
            station.addProperty("storeCode", BackendState.str(stop, "storeCode"));
            station.addProperty("isCateringAvailable", open);
            station.addProperty("isBookingPossible", open);
            station.addProperty("arrival", BackendState.str(stop, "arrival"));
            station.addProperty("arrivalDateTime", String.valueOf(LocalDateTime.parse(BackendState.str(booking, "date")
                    + "T" + BackendState.str(stop, "arrival")).atZone(COLOMBO).toInstant().toEpochMilli()));
            station.addProperty("stationSerialNumber", String.valueOf(i + 1));
            if (!open) station.addProperty("reasonForUnavailableBooking", "No outlet at this station");
            stations.add(station);
        }
        JsonObject result = new JsonObject();
        result.add("trainInfo", train);
        result.add("seatInfo", seat);
        result.add("stations", stations);
        JsonObject body = new JsonObject();
        body.addProperty("status", "success");
        body.add("result", result);
        return Reply.ok(body);
    }

    /** Places the signed-in user's cart as a cash-on-delivery order to the train seat, from the station's store. */
    private static Reply trainOrder(BackendState state, Request r) {
        Session session = state.session(r.header("authToken"));
        if (session == null || session.customer == null) return Reply.error(401, "Not signed in", "Please log in to order to your seat.");
        JsonObject request = r.json();
        String storeId = request.has("address") ? BackendState.str(request.getAsJsonObject("address"), "storeCode") : null;
        JsonObject store = storeId == null ? null : state.store(storeId);
        if (store == null || store.get("online").getAsInt() == 0) {
            return Reply.error(400, "Store closed", "No store at this station is taking orders right now.");
        }
        JsonObject cart = state.carts.get(session.cartId);
        if (cart == null || cart.getAsJsonArray("items").size() == 0) {
            return Reply.error(400, "Your cart is empty", "Add something to your cart before you order.");
        }
        JsonArray items = PaymentEndpoints.orderItems(cart);
        String orderId = String.valueOf(6001 + state.orders.size());
        PaymentEndpoints.place(state, orderId, "t-" + orderId, session.userId, storeId, "D", "CASH", items, PaymentEndpoints.total(items), null);
        JsonObject order = state.orders.get(state.orders.size() - 1);
        order.add("train", request.get("customerIrctcDetails"));
        cart.add("items", new JsonArray());
        return Reply.ok(PaymentEndpoints.placedOrder(state, order));
    }

    /** Sets the signed-in user's train order to the status the body asks (ORDER_CANCELLED) while the store has not taken it. */
    private static Reply cancelTrainOrder(BackendState state, Request r) {
        Session session = state.session(r.header("authToken"));
        if (session == null || session.customer == null) return Reply.error(401, "Not signed in", "Please log in to cancel your order.");
        JsonObject asked = r.json().getAsJsonObject("status");
        if (asked == null || !"ORDER_CANCELLED".equals(BackendState.str(asked, "statusName"))) {
            return Reply.error(400, "Unknown status", "A train order can only be cancelled.");
        }
        synchronized (state) {
            JsonObject order = OrderEndpoints.order(state, session, r.param("orderId"));
            if (order == null || !order.has("train")) return Reply.error(404, "Order not found", "We couldn't find train order " + r.param("orderId") + ".");
            if (!"PLACED".equals(BackendState.str(order, "status"))) {
                return Reply.error(400, "Can't cancel", "The store has already taken this order.");
            }
            order.addProperty("status", "CANCELLED");
        }
        JsonObject status = new JsonObject();
        status.addProperty("statusCode", 6);
        status.addProperty("statusName", "ORDER_CANCELLED");
        JsonObject result = new JsonObject();
        result.add("status", status);
        JsonObject body = new JsonObject();
        body.addProperty("status", "success");
        body.add("result", result);
        return Reply.ok(body);
    }

    /** The signed-in user's train orders, newest first: the items, the station and seat, the arrival there and the status. */
    private static Reply trainOrders(BackendState state, Request r) {
        Session session = state.session(r.header("authToken"));
        if (session == null || session.customer == null) return Reply.error(401, "Not signed in", "Please log in to see your orders.");
        JsonArray result = new JsonArray();
        for (int i = state.orders.size() - 1; i >= 0; i--) {
            JsonObject order = state.orders.get(i);
            if (!session.userId.equals(BackendState.str(order, "userId")) || !order.has("train")) continue;
            JsonObject seat = order.getAsJsonObject("train");
            JsonArray items = new JsonArray();
            for (JsonElement e : order.getAsJsonArray("items")) {
                JsonObject line = e.getAsJsonObject();
                JsonObject product = new JsonObject();
                product.addProperty("name", BackendState.str(state.products.get(BackendState.str(line, "productId")), "name"));
                JsonObject item = new JsonObject();
                item.add("product", product);
                item.addProperty("quantity", line.get("qty").getAsInt());
                item.addProperty("sellingPrice", line.get("price").getAsFloat());
                items.add(item);
            }
            JsonObject train = new JsonObject();
            train.addProperty("trainNo", BackendState.str(seat, "trainNo"));
            train.addProperty("name", BackendState.str(seat, "trainName"));
            JsonObject seatInfo = new JsonObject();
            seatInfo.addProperty("coach", BackendState.str(seat, "coach"));
            seatInfo.addProperty("berth", BackendState.str(seat, "berth"));
            JsonObject station = new JsonObject();
            station.addProperty("code", BackendState.str(seat, "stationCode"));
            station.addProperty("name", BackendState.str(seat, "stationName"));
            JsonArray stations = new JsonArray();
            stations.add(station);
            JsonObject pnr = new JsonObject();
            pnr.add("trainInfo", train);
            pnr.add("seatInfo", seatInfo);
            pnr.add("stations", stations);
            String stage = BackendState.str(order, "status");
            boolean cancelled = "CANCELLED".equals(stage) || "FAILED".equals(stage);
            JsonObject status = new JsonObject();
            status.addProperty("statusCode", "PLACED".equals(stage) ? 0 : cancelled ? 6 : 1);
            status.addProperty("statusName", "PLACED".equals(stage) ? "Order placed" : cancelled ? "Cancelled" : "Order confirmed");
            JsonObject row = new JsonObject();
            row.addProperty("orderId", BackendState.str(order, "orderId"));
            row.addProperty("orderNo", Integer.parseInt(BackendState.str(order, "orderId")));
            row.addProperty("netPrice", order.get("total").getAsDouble());
            row.add("items", items);
            row.add("pnrDetails", pnr);
            row.addProperty("eta", LocalDateTime.ofInstant(Instant.ofEpochMilli(seat.get("deliveryDate").getAsLong()), COLOMBO)
                    .format(DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH)));
            row.add("status", status);
            row.addProperty("orderTimeStamp", String.valueOf(Instant.parse(BackendState.str(order, "placedAt")).toEpochMilli()));
            if (!"PLACED".equals(stage)) row.addProperty("trackOrderId", BackendState.str(order, "orderId"));
            result.add(row);
        }
        JsonObject body = new JsonObject();
        body.addProperty("status", "SUCCESS");
        body.add("result", result);
        return Reply.ok(body);
    }

    /** The customer of the session with this number (the app sends it without its leading zero), or null. */
    private static JsonObject owner(BackendState state, Request r) {
        JsonObject customer = customer(state, r);
        String mobile = customer == null ? null : BackendState.str(customer, "mobile");
        return mobile != null && mobile.endsWith(r.param("mobile")) && r.param("mobile").length() >= 9 ? customer : null;
    }

    /** Texts the signed-in customer an OTP to confirm deleting their account. */
    private static Reply deleteOtp(BackendState state, Request r) {
        JsonObject customer = owner(state, r);
        if (customer == null) return Reply.error(401, "Not signed in", "Please log in with this number to delete the account.");
        LoginEndpoints.sendCode(BackendState.str(customer, "mobile"), "delete your account");
        JsonObject body = new JsonObject();
        body.addProperty("status", "SUCCESS");
        return Reply.ok(body);
    }

    /** Removes the signed-in customer when the body's otp is the one texted for it. */
    private static Reply deleteAccount(BackendState state, Request r) {
        JsonObject customer = owner(state, r);
        if (customer == null) return Reply.error(401, "Not signed in", "Please log in with this number to delete the account.");
        if (!LoginEndpoints.useCode(BackendState.str(customer, "mobile"), BackendState.str(r.json(), "otp"))) {
            return Reply.error(400, "Invalid OTP", "The OTP you entered is incorrect. Please try again.");
        }
        synchronized (state) {
            state.customers.remove(BackendState.str(customer, "userId"));
        }
        JsonObject body = new JsonObject();
        body.addProperty("status", "SUCCESS");
        return Reply.ok(body);
    }

    /** Enrolls the signed-in customer in the body's loyalty program, once. */
    private static Reply enroll(BackendState state, Request r) {
        JsonObject customer = customer(state, r);
        if (customer == null) return Reply.error(401, "Not signed in", "Please log in to join the rewards.");
        synchronized (state) {
            if (customer.has("loyaltyStatus")) return Reply.error(409, "Already enrolled", "You are already a member.");
            customer.addProperty("loyaltyStatus", "ENROLLED");
            customer.addProperty("loyaltyCardCode", BackendState.str(r.json(), "loyaltyCardCode"));
            customer.addProperty("enrollmentDate", LocalDate.now(COLOMBO).toString());
        }
        JsonObject body = new JsonObject();
        body.addProperty("status", "SUCCESS");
        body.addProperty("mobile", BackendState.str(customer, "mobile"));
        body.add("enrollmentStatus", customer.get("loyaltyStatus"));
        body.add("loyaltyCardCode", customer.get("loyaltyCardCode"));
        body.add("enrollmentDate", customer.get("enrollmentDate"));
        return Reply.ok(body);
    }

    /** The customer's program (its config from the seed's loyaltyPrograms), or the first one when not enrolled. */
    private static JsonObject program(BackendState state, JsonObject customer) {
        String code = BackendState.str(customer, "loyaltyCardCode");
        if (code != null && state.loyaltyPrograms.has(code)) return state.loyaltyPrograms.getAsJsonObject(code);
        return state.loyaltyPrograms.entrySet().iterator().next().getValue().getAsJsonObject();
    }

    /** The customer's orders that earned points: placed since enrolling, not cancelled, reaching the minimum. */
    private static List<JsonObject> earningOrders(BackendState state, JsonObject customer) {
        List<JsonObject> earning = new ArrayList<>();
        if (!"ENROLLED".equals(BackendState.str(customer, "loyaltyStatus"))) return earning;
        LocalDate since = LocalDate.parse(BackendState.str(customer, "enrollmentDate"));
        int minimum = program(state, customer).get("earnMOV").getAsInt();
        synchronized (state) {
            for (JsonObject order : state.orders) {
                if (!BackendState.str(customer, "userId").equals(BackendState.str(order, "userId"))) continue;
                LocalDate placed = Instant.parse(BackendState.str(order, "placedAt")).atZone(COLOMBO).toLocalDate();
                if (placed.isBefore(since) || "CANCELLED".equals(BackendState.str(order, "status"))) continue;
                if (order.get("total").getAsDouble() >= minimum) earning.add(order);
            }
        }
        return earning;
    }

    /** The customer's points (LoyaltyProgramEntity): overall, and the free items they make. */
    static JsonObject loyaltyProgram(BackendState state, JsonObject customer) {
        JsonObject program = program(state, customer);
        int points = earningOrders(state, customer).size() * program.get("earnPointsPerOrder").getAsInt();
        int freeItems = points / program.get("itemRedeemPoints").getAsInt();
        JsonObject overall = new JsonObject();
        overall.addProperty("points", points);
        overall.addProperty("amount", String.valueOf(points));
        JsonObject burnable = new JsonObject();
        burnable.addProperty("points", freeItems * program.get("itemRedeemPoints").getAsInt());
        burnable.addProperty("amount", String.valueOf(freeItems * program.get("itemRedeemPoints").getAsInt()));
        burnable.addProperty("freeItems", freeItems);
        JsonObject balance = new JsonObject();
        balance.add("burnable", burnable);
        balance.add("overall", overall);
        JsonObject loyalty = new JsonObject();
        loyalty.addProperty("type", BackendState.str(program, "loyaltyProgramCode"));
        loyalty.addProperty("mobile", BackendState.str(customer, "mobile"));
        loyalty.add("balance", balance);
        loyalty.add("programConfig", program.deepCopy());
        return loyalty;
    }

    /** The signed-in customer's rewards status: enrolled or ENABLED, the program and its card code. */
    private static Reply loyaltyStatus(BackendState state, Request r) {
        JsonObject customer = customer(state, r);
        if (customer == null) return Reply.error(401, "Not signed in", "Please log in to see your rewards.");
        JsonObject program = program(state, customer);
        JsonObject body = new JsonObject();
        body.addProperty("status", "SUCCESS");
        body.addProperty("mobile", BackendState.str(customer, "mobile"));
        body.addProperty("enrollmentStatus", customer.has("loyaltyStatus") ? BackendState.str(customer, "loyaltyStatus") : "ENABLED");
        body.addProperty("loyaltyCardCode", BackendState.str(program, "loyaltyProgramCode"));
        body.add("enrollmentDate", customer.get("enrollmentDate"));
        body.add("programConfig", program.deepCopy());
        return Reply.ok(body);
    }

    /** The points each earning order credited, newest first (HistoryResponse; dates in seconds). */
    private static Reply pointsHistory(BackendState state, JsonObject customer) {
        int perOrder = program(state, customer).get("earnPointsPerOrder").getAsInt();
        List<JsonObject> orders = earningOrders(state, customer);
        orders.sort((a, b) -> BackendState.str(b, "placedAt").compareTo(BackendState.str(a, "placedAt")));
        JsonArray data = new JsonArray();
        int balance = orders.size() * perOrder;
        for (JsonObject order : orders) {
            JsonObject details = new JsonObject();
            details.addProperty("orderId", BackendState.str(order, "orderId"));
            JsonObject row = new JsonObject();
            row.addProperty("amountCredited", perOrder);
            row.addProperty("amountDebited", 0);
            row.addProperty("balance", balance);
            row.addProperty("transactionDate", Instant.parse(BackendState.str(order, "placedAt")).getEpochSecond());
            row.add("orderDetails", details);
            data.add(row);
            balance -= perOrder;
        }
        JsonObject body = new JsonObject();
        body.addProperty("status", "SUCCESS");
        body.addProperty("type", "LOYALTY");
        body.addProperty("totalBalance", orders.size() * perOrder);
        body.addProperty("totalCount", orders.size());
        JsonObject overall = new JsonObject();
        overall.addProperty("points", orders.size() * perOrder);
        body.add("overall", overall);
        body.addProperty("hasnext", false);
        body.add("data", data);
        return Reply.ok(body);
    }

    /** The store's pizzas (its menu rows with crusts), each free in its first crust and size, for a member with a free item. */
    private static Reply freeMenu(BackendState state, Request r) {
        JsonObject customer = customer(state, r);
        if (customer == null) return Reply.error(401, "Not signed in", "Please log in to take your free pizza.");
        if (state.store(r.param("storeId")) == null) return Reply.error(404, "Store not found", "No menu for this store.");
        JsonObject balance = loyaltyProgram(state, customer).getAsJsonObject("balance");
        if (balance.getAsJsonObject("burnable").get("freeItems").getAsInt() == 0) {
            return Reply.error(403, "No free pizza yet", "Keep ordering to earn a free pizza.");
        }
        JsonArray data = new JsonArray();
        for (JsonElement category : HomeEndpoints.categories(state, r.param("storeId"), "D")) {
            for (JsonElement e : category.getAsJsonObject().getAsJsonArray("data")) {
                JsonObject row = e.getAsJsonObject();
                if (!row.has("crust") || row.getAsJsonArray("crust").size() == 0) continue;
                JsonObject crust = row.getAsJsonArray("crust").get(0).getAsJsonObject();
                JsonObject item = row.deepCopy();
                item.add("freeCrustId", crust.get("crustId"));
                item.add("freeSizeId", crust.getAsJsonArray("sizes").get(0).getAsJsonObject().get("sizeId"));
                data.add(item);
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("status", "SUCCESS");
        body.add("data", data);
        return Reply.ok(body);
    }

    /** The seed's widget content of that name (the rewards FAQ's faq, the terms' info) as data[0]. */
    private static Reply widgetContent(BackendState state, String name) {
        JsonObject content = state.content.getAsJsonObject("widgetContent").getAsJsonObject(name);
        if (content == null) return Reply.error(404, "Not found", "No content named " + name + ".");
        JsonArray data = new JsonArray();
        data.add(content.deepCopy());
        return success(data);
    }

    /** The seed's terms of the request's tncId, one line each. */
    private static Reply terms(BackendState state, Request r) {
        String tncId = r.header("tncId");
        JsonElement terms = tncId == null ? null : state.content.getAsJsonObject("terms").get(tncId);
        if (terms == null) return Reply.error(404, "Not found", "No terms for " + tncId + ".");
        return success(terms.deepCopy());
    }

    private static Reply success(JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("status", "SUCCESS");
        body.add("data", data);
        return Reply.ok(body);
    }
}
