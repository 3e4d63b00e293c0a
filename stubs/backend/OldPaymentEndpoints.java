/*
 * Backend stand-in: the older payment screens' endpoints, for the one-click reorder's confirmed cart (the cart
 * holding the orderTransactionId), answered with PaymentEndpoints' card gateway and e-voucher rules.
 *   payment step   SelectPaymentActivity.requestPaymentStep (its net banking's banks too),   PaymentWebResponse
 *                  CardDetailActivity (details): a bank's page (PaymentEndpoints' net banking) or the card gateway's
 *   card gateway   the page CardDetailActivity's form posts the card to (cardInfo "|number|cvv|MMYYYY"), and its
 *                  3-D Secure code page; each answers where it sends the browser next (the completion URL with
 *                  the result) or the code page
 *   add money      the linked wallet's page PaytmActivity opens when the wallet is short (PAYTM_ADD_MONEY's form):
 *                  the amount added, the wallet pays; it answers where it sends the browser next
 *   Amazon Pay     the payment step's payload names Amazon's page (AmazonPayActivity's charge); the order is placed
 *                  at AmazonPayActivity.placeOrder (PaymentEndpoints' amazonPaid) once Amazon's server reports it
 *   e-voucher      EvoucherActivity.makePayment (PAYMENT_URL, which PaymentEndpoints.initiate hands here)
 *                                                                                          PaymentWebResponse
 *   wallet balance SelectPaymentActivity.fetchWalletBalance (WALLET_BALANCE_URL): the customer's walletBalance,
 *                  whole rupees                                                            MyWalletResponseModel
 *   linked wallet  SelectPaymentActivity.fetchPaytmLinkStatus (PAYTM_STATUS_URL): SUCCESS once the customer has
 *                  linked the wallet (PaymentEndpoints' link and verify, which PaytmActivity calls)  PaytmResponseModel
 * The payment step with the app's wallet (PIGGYBANK) is CartEndpoints' process, which pays it. Beside a card or a
 * bank (the request's secondaryPaymentId) the wallet pays what it holds towards the total once the gateway has
 * taken the rest (walletShare, kept with the confirmed cart and the waiting payment); beside the linkable wallet it
 * pays its share when that wallet pays the rest.
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;
import backend.BackendState.Session;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

final class OldPaymentEndpoints {

    private OldPaymentEndpoints() {
    }

    static void register(BackendServer server, BackendState state) {
        server.route("POST", "/payment-service/ve1/orders/details/{id}", r -> details(server, state, r))
                .route("POST", "/cardgateway/{id}", r -> cardPage(server, state, r))
                .route("POST", "/cardgateway/{id}/otp", r -> cardCode(server, state, r))
                .route("POST", "/walletaddmoney/{id}", r -> addMoney(server, state, r))
                .route("GET", "/order-service/ve4/user/wallet/balance", r -> walletBalance(state, r))
                .route("GET", "/order-service/ve4/user/wallet/paytm/status", r -> linkStatus(state, r));
    }

    /** Whether the signed-in customer has linked the linkable wallet (PaymentEndpoints' linkedWallet). */
    private static Reply linkStatus(BackendState state, Request r) {
        Session session = state.session(r.header("authToken"));
        if (session == null || session.customer == null) return Reply.error(401, "Not signed in", "Please log in to pay.");
        JsonObject body = new JsonObject();
        synchronized (state) {
            body.addProperty("status", session.customer.has("linkedWallet") ? "SUCCESS" : "NOT_LINKED");
        }
        return Reply.ok(body);
    }

    /**
     * The older screen's wallets beside the payment list: the linkable wallet (PaymentEndpoints' PAYTM_WALLET) as its
     * own card, and the cash cards and wallets option (CASHCRD) listing it; Amazon Pay (AMZPAY_WALLET) as its own card.
     */
    static void wallets(JsonObject body, JsonArray payment) {
        for (String[] method : PaymentEndpoints.METHODS) {
            for (int i = 3; i < method.length; i += 2) {
                if (!"PAYTM_WALLET".equals(method[i])) continue;
                JsonObject wallet = new JsonObject();
                wallet.addProperty("label", method[i + 1]);
                wallet.addProperty("paymentMode", method[i]);
                wallet.addProperty("paymentId", method[i]);
                wallet.addProperty("status", "E");
                JsonArray wallets = new JsonArray();
                wallets.add(wallet);
                body.add("wallet", wallets);
                JsonObject cashCards = new JsonObject();
                cashCards.addProperty("label", method[1]);
                cashCards.addProperty("paymentMode", "CASHCRD");
                cashCards.addProperty("paymentId", "CASHCRD");
                cashCards.addProperty("status", "E");
                cashCards.addProperty("sortOrder", payment.size() + 1);
                cashCards.add("subOptions", wallets.deepCopy());
                payment.add(cashCards);
                JsonObject amazon = wallet.deepCopy();
                amazon.addProperty("label", "Amazon Pay");
                amazon.addProperty("paymentMode", "AMZPAY_WALLET");
                amazon.addProperty("paymentId", "AMZPAY_WALLET");
                wallets.add(amazon);
                return;
            }
        }
    }

    /** The signed-in customer's app wallet balance in whole rupees (refundMoney). */
    private static Reply walletBalance(BackendState state, Request r) {
        Session session = state.session(r.header("authToken"));
        if (session == null || session.customer == null) return Reply.error(401, "Not signed in", "Please log in to see your wallet.");
        JsonObject body = new JsonObject();
        synchronized (state) {
            body.addProperty("refundMoney", session.customer.has("walletBalance") ? (int) session.customer.get("walletBalance").getAsDouble() : 0);
        }
        return Reply.ok(body);
    }

    /** The cart confirmed under this transaction, or null (call it holding the state's lock). */
    private static JsonObject confirmed(BackendState state, String transactionId) {
        for (JsonObject cart : state.carts.values()) {
            if (transactionId.equals(BackendState.str(cart, "orderTransactionId"))) return cart;
        }
        return null;
    }

    /** What the order is sent with: delivery to the cart's confirmed address, at its advance time (if any). */
    private static JsonObject orderDetails(JsonObject cart) {
        JsonObject details = new JsonObject();
        details.addProperty("deliveryType", "D");
        if (cart.has("address") && cart.get("address").isJsonObject()) details.add("address", cart.get("address"));
        if (cart.has("advancedTime")) details.add("advancedTime", cart.get("advancedTime"));
        return details;
    }

    /**
     * A payment's next step for the signed-in user's confirmed cart: a card goes to the card gateway's page (the
     * form the card screen posts there), net banking to its bank's page, each for the total less the app wallet's
     * share when it pays beside them; the linkable wallet waits for its payment (PaymentEndpoints' walletPay) of the
     * same rest, or, linked and short of it, for money added on its add-money page; any other payment answers that it
     * could not be started.
     */
    private static Reply details(BackendServer server, BackendState state, Request r) {
        Session session = state.session(r.header("authToken"));
        if (session == null || session.customer == null) return Reply.error(401, "Not signed in", "Please log in to pay.");
        String id = r.param("id");
        synchronized (state) {
            JsonObject cart = confirmed(state, id);
            if (cart == null || !session.userId.equals(BackendState.str(cart, "userId"))) {
                return Reply.error(404, "Order not found", "No confirmed order " + id + ".");
            }
            String paymentId = BackendState.str(r.json(), "primaryPaymentId");
            if ("PIGGYBANK".equals(paymentId)) return CartEndpoints.process(state, r);
            double total = PaymentEndpoints.total(cart.getAsJsonArray("items"));
            double share = !"PIGGYBANK".equals(BackendState.str(r.json(), "secondaryPaymentId")) || !session.customer.has("walletBalance")
                    ? 0 : Math.min(session.customer.get("walletBalance").getAsDouble(), total);
            cart.addProperty("walletShare", share);
            if ("PAYTM_WALLET".equals(paymentId)) {
                PaymentEndpoints.waitFor(session.customer, "walletPending", id, BackendState.str(cart, "storeId"), orderDetails(cart))
                        .addProperty("walletShare", share);
                JsonObject body = new JsonObject();
                body.addProperty("status", "SUCCESS");
                body.addProperty("tenderAmount", String.valueOf(total - share));
                String wallet = BackendState.str(session.customer, "linkedWallet");
                double lacking = wallet == null ? 0 : total - share - state.walletFunds.getOrDefault(wallet, 0.0);
                if (lacking <= 0) {
                    body.addProperty("action", "PROCESS_PAYMENT");
                    PaymentEndpoints.walletProcessing(body, id, total - share);
                    return Reply.ok(body);
                }
                body.addProperty("action", "PAYTM_ADD_MONEY");
                body.addProperty("addBalance", String.valueOf(lacking));
                body.addProperty("initiateHtml", "<form method='post' action='" + server.baseUrl() + "/walletaddmoney/" + id + "'>"
                        + "<input name='orderTransactionId' type='hidden' value='" + id + "' />"
                        + "<input name='txnAmount' type='hidden' value='" + lacking + "' />"
                        + "<input type='submit' value='Add Rs" + (long) Math.ceil(lacking) + " and pay' /></form>");
                body.addProperty("paymentCompletionUrl", server.baseUrl() + "/walletaddmoney/complete");
                return Reply.ok(body);
            }
            if (paymentId != null && paymentId.startsWith("NB_")) {
                JsonObject step = PaymentEndpoints.bankRedirect(server, session.customer, paymentId, id,
                        total - share, BackendState.str(cart, "storeId"), orderDetails(cart))
                        .body.getAsJsonObject().getAsJsonObject("initiateOrderPaymentResponse");
                session.customer.getAsJsonObject("bankPending").addProperty("walletShare", share);
                JsonObject body = new JsonObject();
                body.addProperty("status", "SUCCESS");
                body.add("processTransactionURL", step.getAsJsonObject("unifiedPaymentResponse").getAsJsonObject("nextActions")
                        .getAsJsonObject("redirect").get("url"));
                body.add("paymentCompletionUrl", step.get("paymentCompletionUrl"));
                return Reply.ok(body);
            }
            if ("AMZPAY_WALLET".equals(paymentId)) return amazonPayStep(server, session.customer, cart, id, total - share, share);
            if (!"CARD".equals(paymentId)) {
                return Reply.error(402, "Payment not started", "Online payment isn't available; please pay cash on delivery.");
            }
            JsonObject payload = new JsonObject();
            payload.addProperty("orderId", id);
            payload.addProperty("mid", "BRALENOR");
            payload.addProperty("txnAmount", String.valueOf(total - share));
            JsonObject body = new JsonObject();
            body.addProperty("status", "SUCCESS");
            body.addProperty("action", "PROCESS_PAYMENT");
            body.addProperty("gateway", "PAYTM_PG");
            body.add("paytmPayload", payload);
            body.addProperty("processTransactionURL", server.baseUrl() + "/cardgateway/" + id);
            body.addProperty("paymentCompletionUrl", server.baseUrl() + "/cardgateway/complete");
            return Reply.ok(body);
        }
    }

    /**
     * Amazon Pay's charge for the older Amazon Pay screen: its payload names Amazon's page, where the customer pays this
     * amount (the total less the app wallet's share); the order waits (gatewayPending) until Amazon's server reports
     * the payment (PaymentEndpoints' amazonPaid).
     */
    private static Reply amazonPayStep(BackendServer server, JsonObject customer, JsonObject cart, String id, double amount, double share) {
        JsonObject pending = PaymentEndpoints.waitFor(customer, "gatewayPending", id, BackendState.str(cart, "storeId"), orderDetails(cart));
        pending.addProperty("mode", "AMAZON_PAY");
        pending.addProperty("walletShare", share);
        String page = server.baseUrl() + "/amazon-pay/charge?orderTransactionId=" + id + "&amount=" + amount;
        JsonObject body = new JsonObject();
        body.addProperty("status", "SUCCESS");
        body.addProperty("action", "PROCESS_PAYMENT");
        body.addProperty("amazonPayload", "payload=" + URLEncoder.encode(page, StandardCharsets.UTF_8) + "&orderTransactionId=" + id);
        return Reply.ok(body);
    }

    /**
     * The card gateway's page: the card posted is paid by PaymentEndpoints' rules. A declined card sends the browser
     * back with the decline; else the issuer texts a 3-D Secure code and the page asks for it.
     */
    private static Reply cardPage(BackendServer server, BackendState state, Request r) {
        String id = r.param("id");
        String[] card = String.valueOf(BackendState.str(r.json(), "cardInfo")).split("\\|", -1);
        synchronized (state) {
            JsonObject cart = confirmed(state, id);
            if (cart == null || card.length < 4 || card[3].length() != 6) {
                return Reply.error(404, "Payment not found", "No card payment for " + id + ".");
            }
            JsonObject customer = state.customers.get(BackendState.str(cart, "userId"));
            JsonObject number = new JsonObject();
            number.addProperty("number", card[1]);
            number.addProperty("expiry_month", card[3].substring(0, 2));
            number.addProperty("expiry_year", card[3].substring(2));
            double share = cart.has("walletShare") ? cart.get("walletShare").getAsDouble() : 0;
            Reply reply = PaymentEndpoints.newCard(server, customer, number, id, PaymentEndpoints.total(cart.getAsJsonArray("items")) - share,
                    BackendState.str(cart, "storeId"), orderDetails(cart), state);
            if (reply.status != 200) return back(server, "/cardgateway/complete", id, reply);
            customer.getAsJsonObject("cardPending").addProperty("walletShare", share);
            JsonObject body = new JsonObject();
            body.addProperty("status", "success");
            body.addProperty("message", "Enter the code sent to your phone");
            body.addProperty("otp", server.baseUrl() + "/cardgateway/" + id + "/otp");
            return Reply.ok(body);
        }
    }

    /** The 3-D Secure code page: the right code pays and places the order; the browser goes back with the result. */
    private static Reply cardCode(BackendServer server, BackendState state, Request r) {
        String id = r.param("id");
        synchronized (state) {
            JsonObject cart = confirmed(state, id);
            if (cart == null) return Reply.error(404, "Payment not found", "No card payment for " + id + ".");
            Reply refused = PaymentEndpoints.cardPaid(state, state.customers.get(BackendState.str(cart, "userId")), id,
                    BackendState.str(r.json(), "otp"));
            return back(server, "/cardgateway/complete", id, refused);
        }
    }

    /**
     * The linked wallet's add-money page: the customer adds there the amount the wallet lacks (txnAmount), then the
     * wallet pays the order waiting on it (PaymentEndpoints' walletPay); the browser goes back with the result.
     */
    private static Reply addMoney(BackendServer server, BackendState state, Request r) {
        String id = r.param("id");
        synchronized (state) {
            JsonObject customer = null;
            for (JsonObject c : state.customers.values()) {
                JsonObject pending = c.has("walletPending") ? c.getAsJsonObject("walletPending") : null;
                if (pending != null && id.equals(BackendState.str(pending, "orderTransactionId")) && c.has("linkedWallet")) customer = c;
            }
            if (customer == null) return Reply.error(404, "Payment not found", "No order waits for the wallet under " + id + ".");
            String wallet = BackendState.str(customer, "linkedWallet");
            state.walletFunds.put(wallet, state.walletFunds.getOrDefault(wallet, 0.0) + Double.parseDouble(BackendState.str(r.json(), "txnAmount")));
            Reply paid = PaymentEndpoints.walletPay(state, r);
            return back(server, "/walletaddmoney/complete", id, paid.status == 200 ? null : paid);
        }
    }

    /** Sends the browser to the completion URL (its path): THANKYOU when paid, else the refusal's message. */
    private static Reply back(BackendServer server, String complete, String id, Reply refused) {
        String url = server.baseUrl() + complete + "?orderTransactionId=" + id + "&action=";
        if (refused == null) {
            url += "THANKYOU";
        } else {
            JsonObject error = refused.body.getAsJsonObject().getAsJsonArray("errors").get(0).getAsJsonObject();
            url += "FAILED&paymentMessage=" + URLEncoder.encode(BackendState.str(error, "message"), StandardCharsets.UTF_8).replace("+", "%20");
        }
        JsonObject body = new JsonObject();
        body.addProperty("status", refused == null ? "success" : "declined");
        body.addProperty("redirect", url);
        return Reply.ok(body);
    }

    /**
     * The older e-voucher screen's payment for the signed-in user's confirmed cart: the voucher's number alone answers
     * its balance and asks for its PIN (EV_PIN); with the PIN, PaymentEndpoints' voucher rules pay and place the
     * order (THANKYOU) or refuse it. An unknown voucher is refused.
     */
    static Reply voucher(BackendState state, Request r) {
        Session session = state.session(r.header("authToken"));
        if (session == null || session.customer == null) return Reply.error(401, "Not signed in", "Please log in to pay.");
        String id = r.param("id");
        JsonObject instrument = r.json().getAsJsonObject("instrumentDetails");
        String code = BackendState.str(instrument, "evoucherCode");
        String pin = BackendState.str(instrument, "evoucherPin");
        JsonObject body = new JsonObject();
        body.addProperty("status", "SUCCESS");
        synchronized (state) {
            JsonObject cart = confirmed(state, id);
            if (cart == null || !session.userId.equals(BackendState.str(cart, "userId"))) {
                return Reply.error(404, "Order not found", "No confirmed order " + id + ".");
            }
            JsonObject voucher = state.eVouchers.get(code);
            if (voucher == null) return Reply.error(404, "Voucher not found", "There's no e-voucher " + code + "; please check its number.");
            if (pin == null || pin.isEmpty()) {
                JsonObject pending = PaymentEndpoints.waitFor(session.customer, "voucherPending", id, BackendState.str(cart, "storeId"), orderDetails(cart));
                pending.addProperty("evoucherCode", code);
                body.addProperty("action", "EV_PIN");
                body.addProperty("voucherBalance", voucher.get("balance").getAsFloat());
                return Reply.ok(body);
            }
            Reply refused = PaymentEndpoints.voucherPaid(state, session.customer, id, pin);
            if (refused != null) return refused;
        }
        body.addProperty("action", "THANKYOU");
        return Reply.ok(body);
    }
}
