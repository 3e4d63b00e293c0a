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
 *   cash order's OTP    NexGenPaymentRepository.requestCodOtp, initiateOrder     BaseResponseModel, PaymentWebResponse
 *   ordering twice      NexGenPaymentRepository.duplicateOrder                   DuplicateOrderResponse
 *   e-voucher           getEVoucherWalletBalance, unifiedCall (PIN/OTP, resend, poll)  EVoucherBalanceModel, UnifiedWebResponse
 *   linkable wallet     NexGenPaytmViewModel (link, verify, pay the transaction), getAndSetPaytmBalanceStatus,
 *                       NexGenPaymentManager.processPaytmPayment   PaytmResponseModel, PaytmVerifyResponse,
 *                                                                  PaytmBalanceResponse, PaymentWebResponse
 *   Amazon Pay          NexGenAmazonPayViewModel.linkAmazon, getAndSetAmazonBalanceStatus,
 *                       NexGenPaymentManager.amazonProcessPayment  UnifiedWebResponse, AmazonWalletResponse
 * The card section's saved cards are AccountEndpoints' (saved-card-service).
 * Cash is paid on delivery, so a cash order is placed at once (action THANKYOU) from the user's
 * cart at the store the request names: it goes into BackendState's orders in the seed's shape,
 * where the order history reads it, and the cart is emptied. A closed store (online 0) or an empty
 * cart refuses the order; a closed store that takes advance orders offers to schedule it from the cart,
 * and takes an order scheduled (advancedTime) for later. The app's own wallet (PIGGYBANK) pays the same way when the customer's
 * walletBalance covers the total: the balance goes down and the walletLedger gets the debit; else
 * it is refused. Card (PayHere, and a card the customer saved; OTHERS, PayHere's own checkout) and
 * Amazon Pay payments go through
 * outside gateways whose stand-ins answer unpaid: submitting one answers the gateway's next step
 * (PayHere's SDK request with the cart's total and the transaction's poll, Amazon Pay's account
 * linking) and places nothing; a PayHere order is placed at the poll once the gateway's server has
 * reported the payment (state's gatewayPayments, which only a test makes). Amazon Pay links the
 * account whose sign-in granted the auth code sent (state's amazonPayFunds, which only a test
 * makes), answers its balance, and charges it for the order when it covers the total; when it
 * doesn't, the charge sends the payer to Amazon's top-up page and the order is placed at the poll
 * once Amazon's server has reported the payment (gatewayPayments).
 * Any other payment answers that it could not be started. A customer whose cash orders need an OTP
 * (codOtp; the options say requestCodOtp) gets COD_OTP instead: the cart is placed once the OTP
 * the otp call sent (kept in codOtpPending) comes back to the transaction's initiate call. An
 * e-voucher (state's eVouchers) pays once its PIN is given (one without a PIN, the code texted to
 * the customer): the submit answers the PIN (or OTP) step and the poll of the transaction, which
 * reads SUCCESS once the order is placed. An order's status
 * reads WAIT while its stage is PENDING (the store has not taken it yet), FAILED once the store
 * failed or cancelled it (with the order's failure), else SUCCESS. An expired e-voucher is declined
 * at its PIN; a new card (its number in the submit) is declined when expired or when the card
 * gateway's account for it (state's cardFunds, which only a test funds) can't pay the total, else
 * the issuer texts a 3-D Secure code (LoginEndpoints' messages) and the order is placed when it
 * comes back. Either texted code's resend texts a new one in its place. A declined transaction's
 * retry options are the other payment methods. The linkable
 * wallet (PAYTM_WALLET) pays from its account (state's walletFunds, which only a test funds) once the
 * customer has linked it with the code texted to its number: an unlinked customer's submit answers
 * the link step, a linked one's the wallet's payment, which places the order when it covers the total.
 * The submit (the order placed at once, or the payment's next step) and a new card's charge take the cart's total less
 * the discount of the coupon it was priced with (CouponEndpoints' rules), which a new card the coupon doesn't cover
 * drops (removePromo).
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
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

final class PaymentEndpoints {

    /** The payment methods (code, name, the structure's module, then each provider's code and name). */
    static final String[][] METHODS = {
            {"CASH", "Cash on delivery", "cash-payment-option", "CASH", "Cash / card on delivery"},
            {"CARD", "Credit / Debit card", "card-payment-option", "PAYHERE", "Pay by card"},
            {"WALLET", "Wallets", "wallet-payment-option", "PIGGYBANK", "Wallet cash", "AMZPAY_WALLET", "Amazon Pay", "PAYTM_WALLET", "Paytm"},
            {"EVOUCHER", "E-vouchers", "wallet-payment-option", "EVOUCHER", "Gift voucher"},
            {"UPI", "UPI", "upi-payment-option", "LANKA_UPI_WALLET", "Pay with UPI app"}};

    /** The banks of the net-banking method (provider code, name); the first is the popular one. */
    static final String[][] BANKS = {{"NB_ISLAND", "Island Bank"}, {"NB_HARBOUR", "Harbour Bank"}, {"NB_HILL", "Hill Country Bank"}};

    /** The card gateway's own checkout (provider code, name), where the payer picks any way to pay that it offers. */
    static final String[] OTHERS = {"OTHERS", "Other payment methods"};

    /** The app a UPI provider opens (its Android package), as the options name it. */
    static final String UPI_APP = "lk.upi.payer";

    private static final java.security.SecureRandom RANDOM = new java.security.SecureRandom();

    private PaymentEndpoints() {
    }

    static void register(BackendServer server, BackendState state) {
        server.route("GET", "/payment-service/ve4/options", r -> options(state, r))
                .route("POST", "/order-service/ve5/orders/submit", r -> submit(server, state, r))
                .route("GET", "/unified-payment/ve1/transaction/evoucher/fetchBalance", r -> voucherBalance(state, r))
                .route("POST", "/unified-payment/ve1/transaction/{id}/evoucher/pin", r -> voucherPin(server, state, r))
                .route("POST", "/unified-payment/ve1/transaction/{id}/evoucher/otp", r -> voucherOtp(server, state, r))
                .route("GET", "/unified-payment/ve1/transaction/{id}/status", r -> transactionStatus(state, r))
                .route("GET", "/unified-payment/ve1/transaction/fetchBalance", r -> amazonBalance(state, r))
                .route("POST", "/unified-payment/ve1/transaction/{id}/amazon/link", r -> amazonLink(server, state, r))
                .route("POST", "/unified-payment/ve1/transaction/{id}/amazon/charge", r -> amazonCharge(server, state, r))
                .route("GET", "/order-service/ve3/orders/transaction/{id}", r -> placedOrder(state, r))
                .route("POST", "/order-service/ve3/orders/transaction/{id}", r -> placedOrder(state, r))
                .route("GET", "/order-service/ve3/orders/checkDuplicateOrder", r -> lastOrder(state, r))
                .route("GET", "/payment-service/ve1/orders/{id}/otp", r -> codOtp(state, r))
                .route("POST", "/order-service/ve4/orders/transaction/{id}", r -> initiate(state, r))
                .route("GET", "/payment-service/ve5/retry/options", r -> retryOptions(state, r))
                .route("POST", "/unified-payment/ve1/transaction/{id}/card/otp", r -> cardOtp(server, state, r))
                .route("POST", "/unified-payment/ve1/transaction/{id}/otp/resend", r -> resendOtp(state, r))
                .route("POST", "/netbanking/{bank}/{id}/pay", r -> bankPay(server, state, r))
                .route("POST", "/order-service/ve4/user/wallet/paytm/link", r -> walletLink(state, r))
                .route("POST", "/order-service/ve4/user/wallet/paytm/verify", r -> walletVerify(state, r))
                .route("POST", "/jfl-payment-aggregator/ve2/user/wallet/instrumentbalance", r -> walletBalance(state, r))
                .route("POST", "/payment-verify-service/ve3/orders/paytm_wallet/submit", r -> walletPay(state, r));
    }

    /** The signed-in user the request comes from (authToken, else the userId header), a guest who gave their contact, or null. */
    private static JsonObject customer(BackendState state, Request r) {
        Session session = state.session(r.header("authToken"));
        if (session != null) return session.customer != null ? session.customer : state.customers.get(session.userId);
        String userId = r.header("userId");
        return userId == null ? null : state.customers.get(userId);
    }

    /** A guest session's customer from the contact its order gives (orderDetails' userDetails), kept under the guest's id; null without a mobile. */
    private static JsonObject guest(BackendState state, Request r) {
        Session session = state.session(r.header("authToken"));
        JsonObject details = r.json().has("orderDetails") ? r.json().getAsJsonObject("orderDetails") : new JsonObject();
        JsonObject contact = details.has("userDetails") ? details.getAsJsonObject("userDetails") : new JsonObject();
        String mobile = BackendState.str(contact, "mobile");
        if (session == null || mobile == null || mobile.isEmpty()) return null;
        JsonObject customer = new JsonObject();
        customer.addProperty("userId", session.userId);
        for (String key : new String[]{"mobile", "firstName", "lastName", "email"}) customer.addProperty(key, BackendState.str(contact, key));
        synchronized (state) {
            state.customers.put(session.userId, customer);
        }
        return customer;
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
            // The wallets' module under the id whose linkable wallets' balances the app fetches as the page loads.
            module.addProperty("alias", "WALLET".equals(method[0]) ? "MODULE_WALLET_PAYMENT_OPTION" : method[0].toLowerCase());
            module.addProperty("name", method[1]);
            module.addProperty("viewName", method[2]);
            module.addProperty("position", modules.size() + 1);
            module.add("moduleProps", props);
            modules.add(module);
        }
        // Net banking: one grouped method whose banks open on their own screen.
        JsonObject banking = new JsonObject();
        banking.addProperty("paymentMethodCode", "NB");
        banking.addProperty("title", "Net banking");
        banking.addProperty("hasMultipleProvider", 1);
        banking.addProperty("popularBankProvideCode", BANKS[0][0]);
        JsonArray grouped = new JsonArray();
        grouped.add(banking);
        // The card gateway's own checkout, with the other ways to pay that it offers.
        JsonObject others = new JsonObject();
        others.addProperty("paymentMethodCode", "OTHERS");
        others.addProperty("title", OTHERS[1]);
        grouped.add(others);
        JsonObject props = new JsonObject();
        props.addProperty("title", "More ways to pay");
        JsonObject other = new JsonObject();
        other.addProperty("alias", "other");
        other.addProperty("name", "More ways to pay");
        other.addProperty("viewName", "other-payment-option");
        other.addProperty("position", modules.size() + 1);
        other.add("moduleProps", props);
        other.add("data", grouped);
        modules.add(other);
        JsonObject hook = new JsonObject();
        hook.add("modules", modules);
        JsonArray hooks = new JsonArray();
        hooks.add(hook);
        return Reply.ok(Catalog.themed(hooks));
    }

    /** Each payment method the structure shows, with its providers, enabled; an error while the service is down (paymentOptionsDown). */
    private static Reply options(BackendState state, Request r) {
        if (state.paymentOptionsDown) return Reply.error(503, "Service unavailable", "Payment options are unavailable");
        JsonObject customer = customer(state, r);
        boolean codOtp = customer != null && customer.has("codOtp") && customer.get("codOtp").getAsBoolean();
        JsonArray options = new JsonArray();
        for (String[] method : METHODS) {
            JsonArray providers = new JsonArray();
            for (int i = 3; i < method.length; i += 2) {
                JsonObject provider = new JsonObject();
                provider.addProperty("methodCode", method[0]);
                provider.addProperty("providerCode", method[i]);
                provider.addProperty("providerName", method[i + 1]);
                provider.addProperty("providerStatus", "ENABLED");
                if (codOtp && "CASH".equals(method[i])) provider.addProperty("requestCodOtp", "true");
                if ("UPI".equals(method[0])) provider.add("appPackages", upiApp());
                providers.add(provider);
            }
            JsonObject option = new JsonObject();
            option.addProperty("methodCode", method[0]);
            option.addProperty("methodName", method[1]);
            option.addProperty("methodStatus", "ENABLED");
            option.add("providers", providers);
            options.add(option);
        }
        JsonArray banks = new JsonArray();
        for (String[] bank : BANKS) {
            JsonObject provider = new JsonObject();
            provider.addProperty("methodCode", "NB");
            provider.addProperty("providerCode", bank[0]);
            provider.addProperty("providerName", bank[1]);
            provider.addProperty("providerStatus", "ENABLED");
            banks.add(provider);
        }
        JsonObject netBanking = new JsonObject();
        netBanking.addProperty("methodCode", "NB");
        netBanking.addProperty("methodName", "Net banking");
        netBanking.addProperty("methodStatus", "ENABLED");
        netBanking.add("providers", banks);
        options.add(netBanking);
        JsonObject gateway = new JsonObject();
        gateway.addProperty("methodCode", "OTHERS");
        gateway.addProperty("providerCode", "OTHERS");
        gateway.addProperty("providerName", OTHERS[1]);
        gateway.addProperty("providerStatus", "ENABLED");
        JsonArray gatewayProviders = new JsonArray();
        gatewayProviders.add(gateway);
        JsonObject othersOption = new JsonObject();
        othersOption.addProperty("methodCode", "OTHERS");
        othersOption.addProperty("methodName", OTHERS[1]);
        othersOption.addProperty("methodStatus", "ENABLED");
        othersOption.add("providers", gatewayProviders);
        options.add(othersOption);
        JsonObject body = new JsonObject();
        body.addProperty("status", "success");
        body.add("paymentOptions", options);
        return Reply.ok(body);
    }

    /**
     * Places the signed-in user's cart (a guest's for the contact its order gives) as an order at
     * the store of the storeId header when the store is open and the cart holds items, paid in
     * cash on delivery or from the wallet; a
     * gateway's payment answers its next step; else an error naming the rule it missed.
     */
    private static Reply submit(BackendServer server, BackendState state, Request r) {
        JsonObject customer = customer(state, r);
        if (customer == null) customer = guest(state, r);
        if (customer == null) return Reply.error(401, "Not signed in", "Please log in to place your order.");
        String storeId = r.header("storeId");
        JsonObject request = r.json();
        JsonObject payment = request.has("paymentDetails") ? request.getAsJsonObject("paymentDetails") : new JsonObject();
        JsonObject details = request.has("orderDetails") ? request.getAsJsonObject("orderDetails") : new JsonObject();
        synchronized (state) {
            JsonObject store = state.stores.get(storeId);
            if (store == null) return Reply.error(404, "Store not found", "No store with id " + storeId + ".");
            if (store.get("online").getAsInt() == 0 && !details.has("advancedTime")) {
                return closed(store);
            }
            String userId = BackendState.str(customer, "userId");
            JsonObject cart = userCart(state, userId);
            if (cart == null) {
                return Reply.error(400, "Your cart is empty", "Add something to your cart before you order.");
            }
            JsonArray items = orderItems(cart);
            double total = total(items);
            String orderId = String.valueOf(6001 + state.orders.size());
            String transactionId = "t-" + orderId;
            String paymentId = BackendState.str(payment, "primaryPaymentId");
            if (details.has("removePromo") && details.get("removePromo").getAsBoolean()) cart.remove("promoCode");
            total -= CouponEndpoints.discount(state, cart);
            if ("PAYHERE".equals(paymentId) || "OTHERS".equals(paymentId) || "AMZPAY_WALLET".equals(paymentId)) {
                return gatewayStep(server, paymentId, transactionId, total, customer, storeId, details, store);
            }
            if ("EVOUCHER".equals(paymentId)) {
                String code = payment.has("instrumentDetails") ? BackendState.str(payment.getAsJsonObject("instrumentDetails"), "evoucherCode") : null;
                if (code == null || !state.eVouchers.containsKey(code)) {
                    return Reply.error(404, "Voucher not found", "There's no e-voucher " + code + "; please check its number.");
                }
                JsonObject pending = waitFor(customer, "voucherPending", transactionId, storeId, details);
                pending.addProperty("evoucherCode", code);
                String unified = server.baseUrl() + "/unified-payment/ve1/transaction/" + transactionId;
                JsonObject next = new JsonObject();
                if (state.eVouchers.get(code).has("pin")) {
                    next.addProperty("action", "pin");
                    next.add("pin", action("POST", unified + "/evoucher/pin", 4));
                } else {
                    textCode(customer, pending, "pay with your e-voucher ending " + code.substring(code.length() - 4));
                    next.addProperty("action", "otp");
                    next.add("submit", action("POST", unified + "/evoucher/otp", 6));
                    next.add("resend", action("POST", unified + "/otp/resend", 0));
                }
                next.add("poll", action("GET", unified + "/status", 0));
                return unifiedStep("EVOUCHER", transactionId, total, next);
            }
            JsonObject instrument = payment.has("instrumentDetails") ? payment.getAsJsonObject("instrumentDetails") : new JsonObject();
            if (instrument.has("card") && instrument.getAsJsonObject("card").has("number")) {
                return newCard(server, customer, instrument.getAsJsonObject("card"), transactionId, total, storeId, details, state);
            }
            if ("PAYTM_WALLET".equals(paymentId)) return walletStep(customer, transactionId, total, storeId, details);
            if ("LANKA_UPI_WALLET".equals(paymentId)) return upiIntent(server, customer, transactionId, total, storeId, details);
            if (paymentId != null && paymentId.startsWith("NB_")) return bankRedirect(server, customer, paymentId, transactionId, total, storeId, details);
            if ("CARD".equals(paymentId)) {
                String cardId = payment.has("instrumentDetails") ? BackendState.str(payment.getAsJsonObject("instrumentDetails"), "cardId") : null;
                if (cardId != null && !savedCardIds(customer).contains(cardId)) {
                    return Reply.error(404, "Card not found", "That card isn't saved any more; please pick another way to pay.");
                }
                return gatewayStep(server, "PAYHERE", transactionId, total, customer, storeId, details, store);
            }
            String mode = "CASH";
            if ("PIGGYBANK".equals(paymentId)) {
                Reply refused = walletPaid(customer, orderId, total);
                if (refused != null) return refused;
                mode = "WALLET";
            } else if (!"CASH".equals(paymentId)) {
                return Reply.error(402, "Payment not started", "Online payment isn't available; please pay cash on delivery.");
            } else if (customer.has("codOtp") && customer.get("codOtp").getAsBoolean()) {
                waitFor(customer, "codOtpPending", transactionId, storeId, details);
                return placed(transactionId, "COD_OTP", paymentId, null);
            }
            place(state, orderId, transactionId, userId, storeId,
                    details.has("deliveryType") ? details.get("deliveryType").getAsString() : "D", mode, items, total,
                    details.has("address") ? deliveryAddress(details.getAsJsonObject("address")) : null);
            if (details.has("advancedTime")) state.orders.get(state.orders.size() - 1).add("advancedTime", details.get("advancedTime"));
            cart.add("items", new JsonArray());
            return placed(transactionId, "THANKYOU", paymentId, null);
        }
    }


    /**
     * A closed store's refusal; when the store takes advance orders (its hours give days), the payment screen's and
     * the cart's checkout's action (errorScreens' ctaMap) sends the user back to the cart to schedule the order.
     */
    private static Reply closed(JsonObject store) {
        Reply refusal = Reply.error(400, "Store closed", BackendState.str(store, "name") + " isn't taking orders right now.");
        if (CartEndpoints.timeSlots(store).getAsJsonArray("data").size() == 0) return refusal;
        JsonObject cta = new JsonObject();
        cta.addProperty("title", "Schedule for later");
        cta.addProperty("action", "cart");
        cta.addProperty("subAction", "advanceOrder");
        JsonObject handling = new JsonObject();
        handling.add("primaryCta", cta);
        JsonObject ctaMap = new JsonObject();
        ctaMap.add("payment", handling);
        ctaMap.add("cart", handling);
        JsonObject screens = new JsonObject();
        screens.add("ctaMap", ctaMap);
        ((JsonObject) refusal.body).getAsJsonArray("errors").get(0).getAsJsonObject().add("errorScreens", screens);
        return refusal;
    }

    /** Takes this amount from the customer's app wallet (walletBalance) for the order, with its walletLedger debit: null once taken, else the refusal. */
    static Reply walletPaid(JsonObject customer, String orderId, double amount) {
        double balance = customer.has("walletBalance") ? customer.get("walletBalance").getAsDouble() : 0;
        if (balance < amount) {
            return Reply.error(402, "Not enough in your wallet", "Your wallet holds Rs" + (long) balance + "; please pick another way to pay.");
        }
        customer.addProperty("walletBalance", balance - amount);
        JsonObject debit = new JsonObject();
        debit.addProperty("orderId", orderId);
        debit.addProperty("debited", amount);
        debit.addProperty("at", Instant.now().toString());
        if (!customer.has("walletLedger")) customer.add("walletLedger", new JsonArray());
        customer.getAsJsonArray("walletLedger").add(debit);
        return null;
    }


    /** The app's wallet pays its share (walletShare) of the payment waiting here beside the gateway: null once taken or when it has none, else the refusal. */
    private static Reply walletSharePaid(JsonObject customer, JsonObject pending, String transactionId) {
        double share = pending.has("walletShare") ? pending.get("walletShare").getAsDouble() : 0;
        return share > 0 ? walletPaid(customer, transactionId.substring(2), share) : null;
    }

    /** The user's cart when it holds items, else null. */
    private static JsonObject userCart(BackendState state, String userId) {
        JsonObject cart = null;
        for (JsonObject c : state.carts.values()) if (userId.equals(BackendState.str(c, "userId"))) cart = c;
        return cart == null || cart.getAsJsonArray("items").size() == 0 ? null : cart;
    }

    /** Places the order a pending payment waits on from the user's cart items, and empties the cart. */
    private static void placePending(BackendState state, JsonObject pending, String transactionId, String userId, String mode,
                                     JsonObject cart, JsonArray items, double total) {
        JsonObject details = pending.getAsJsonObject("orderDetails");
        place(state, transactionId.substring(2), transactionId, userId, BackendState.str(pending, "storeId"),
                details.has("deliveryType") ? details.get("deliveryType").getAsString() : "D", mode, items, total,
                details.has("address") ? deliveryAddress(details.getAsJsonObject("address")) : null);
        if (details.has("advancedTime")) state.orders.get(state.orders.size() - 1).add("advancedTime", details.get("advancedTime"));
        cart.add("items", new JsonArray());
    }
    /** The submit answer for a transaction whose next step is this action (with a unified payment's steps, or null). */
    private static Reply placed(String transactionId, String action, String paymentId, JsonObject unified) {
        JsonObject confirm = new JsonObject();
        confirm.addProperty("status", "SUCCESS");
        confirm.addProperty("orderTransactionId", transactionId);
        JsonObject initiate = new JsonObject();
        initiate.addProperty("status", "SUCCESS");
        initiate.addProperty("action", action);
        initiate.addProperty("orderTransactionId", transactionId);
        initiate.addProperty("paymentId", paymentId);
        if (unified != null) initiate.add("unifiedPaymentResponse", unified);
        JsonObject body = new JsonObject();
        body.addProperty("status", "success");
        body.add("confirmOrderBatchResponse", confirm);
        body.add("initiateOrderPaymentResponse", initiate);
        return Reply.ok(body);
    }

    /** The cart's items as an order holds them (quantity 1 where none is given). */
    static JsonArray orderItems(JsonObject cart) {
        JsonArray items = new JsonArray();
        for (JsonElement e : cart.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            if (!item.has("qty")) item.addProperty("qty", 1);
            items.add(item);
        }
        return items;
    }

    static double total(JsonArray items) {
        double total = 0;
        for (JsonElement e : items) total += e.getAsJsonObject().get("price").getAsDouble() * e.getAsJsonObject().get("qty").getAsInt();
        return total;
    }

    /** The customer's order waiting (under this key) for its OTP or PIN under this transaction, or null. */
    private static JsonObject pending(JsonObject customer, String key, String transactionId) {
        JsonObject pending = customer == null || !customer.has(key) ? null : customer.getAsJsonObject(key);
        return pending != null && transactionId.equals(BackendState.str(pending, "orderTransactionId")) ? pending : null;
    }

    /** The customer's order under this transaction now waits (under this key) for its payment's next step. */
    static JsonObject waitFor(JsonObject customer, String key, String transactionId, String storeId, JsonObject details) {
        JsonObject pending = new JsonObject();
        pending.addProperty("orderTransactionId", transactionId);
        pending.addProperty("storeId", storeId);
        pending.add("orderDetails", details);
        customer.add(key, pending);
        return pending;
    }

    /** Sends a fresh 4-digit OTP for a cash order waiting for one (kept with it, as the SMS would carry it). */
    private static Reply codOtp(BackendState state, Request r) {
        synchronized (state) {
            JsonObject pending = pending(customer(state, r), "codOtpPending", r.param("id"));
            if (pending == null) return Reply.error(404, "Order not found", "No order waits for an OTP under " + r.param("id") + ".");
            pending.addProperty("otp", String.format("%04d", RANDOM.nextInt(10000)));
            JsonObject body = new JsonObject();
            body.addProperty("status", "success");
            return Reply.ok(body);
        }
    }

    /**
     * The cash order waiting for its OTP is placed when the codOTP sent matches the one last sent
     * (THANKYOU); a wrong or missing OTP answers the OTP field's error.
     */
    private static Reply initiate(BackendState state, Request r) {
        JsonObject customer = customer(state, r);
        JsonObject request = r.json();
        JsonObject instrument = request.has("instrumentDetails") ? request.getAsJsonObject("instrumentDetails") : new JsonObject();
        if (instrument.has("evoucherCode")) return OldPaymentEndpoints.voucher(state, r); // the older e-voucher screen's payment
        synchronized (state) {
            if (pending(customer, "walletPending", r.param("id")) != null) return walletProcess(state, customer, r.param("id"));
            if ("AMZPAY_WALLET".equals(BackendState.str(request, "primaryPaymentId"))) return amazonPaid(state, customer, r.param("id"));
            JsonObject pending = pending(customer, "codOtpPending", r.param("id"));
            if (pending == null) return Reply.error(404, "Order not found", "No order waits for an OTP under " + r.param("id") + ".");
            String otp = BackendState.str(pending, "otp");
            if (otp == null || !otp.equals(BackendState.str(instrument, "codOTP"))) {
                return fieldError("Wrong OTP", "enter_otp", "Incorrect OTP, please check and try again");
            }
            String userId = BackendState.str(customer, "userId");
            JsonObject cart = userCart(state, userId);
            if (cart == null) {
                return Reply.error(400, "Your cart is empty", "Add something to your cart before you order.");
            }
            JsonArray items = orderItems(cart);
            placePending(state, pending, r.param("id"), userId, "CASH", cart, items, total(items));
            customer.remove("codOtpPending");
            JsonObject body = new JsonObject();
            body.addProperty("status", "success");
            body.addProperty("action", "THANKYOU");
            body.addProperty("orderTransactionId", r.param("id"));
            body.addProperty("paymentId", "CASH");
            return Reply.ok(body);
        }
    }

    /**
     * Whether the customer (mobile header, else the signed-in one) may be ordering twice: the
     * latest order still in progress, or not failed or cancelled and placed within the config's
     * duplicateOrderTimeInMin (the cart asks when it opens, the payment page before placing).
     */
    private static Reply lastOrder(BackendState state, Request r) {
        String mobile = r.header("mobile");
        synchronized (state) {
            JsonObject customer = customer(state, r);
            for (JsonObject c : state.customers.values()) if (mobile != null && mobile.equals(BackendState.str(c, "mobile"))) customer = c;
            if (customer == null) return Reply.error(404, "Customer not found", "No customer with mobile " + mobile + ".");
            long minutes = state.config.has("duplicateOrderTimeInMin") ? state.config.get("duplicateOrderTimeInMin").getAsLong() : 30;
            JsonObject last = null;
            for (JsonObject order : state.orders) {
                String stage = BackendState.str(order, "status");
                if (BackendState.str(customer, "userId").equals(BackendState.str(order, "userId")) && ("PENDING".equals(OrderEndpoints.orderStatus(order))
                        || !"FAILED".equals(stage) && !"CANCELLED".equals(stage) && Instant.parse(BackendState.str(order, "placedAt")).isAfter(Instant.now().minusSeconds(60 * minutes)))) {
                    last = order;
                }
            }
            JsonObject body = new JsonObject();
            body.addProperty("status", "success");
            body.addProperty("duplicatePossibility", last != null);
            if (last != null) {
                JsonObject details = new JsonObject();
                details.addProperty("id", BackendState.str(last, "orderId"));
                details.addProperty("deliveryType", BackendState.str(last, "orderType"));
                details.addProperty("netPrice", last.get("total").getAsDouble());
                body.addProperty("duplicateOrderMessage", "You placed order " + BackendState.str(last, "orderId") + " a moment ago.");
                body.add("lastOrderDetails", details);
            }
            return Reply.ok(body);
        }
    }

    /** An error the app shows on the named input field. */
    private static Reply fieldError(String header, String field, String message) {
        Reply error = Reply.error(400, header, message);
        JsonObject first = error.body.getAsJsonObject().getAsJsonArray("errors").get(0).getAsJsonObject();
        first.addProperty("field", field);
        first.addProperty("fieldMessage", message);
        return error;
    }

    /** A unified next step: the call the app makes (method, url) and, for a PIN, its length. */
    private static JsonObject action(String method, String url, int length) {
        JsonObject action = new JsonObject();
        action.addProperty("method", method);
        action.addProperty("url", url);
        if (length > 0) action.addProperty("length", length);
        return action;
    }

    /** An e-voucher's balance, status, expiry and provider by its number. */
    private static Reply voucherBalance(BackendState state, Request r) {
        String number = r.query("cardNumber", "");
        synchronized (state) {
            JsonObject voucher = state.eVouchers.get(number);
            if (voucher == null) return fieldError("Voucher not found", "evoucher_card_number", "There's no e-voucher with this number");
            JsonObject body = new JsonObject();
            body.addProperty("status", "success");
            body.addProperty("cardNumber", number);
            body.addProperty("cardBalance", voucher.get("balance").getAsString());
            body.addProperty("cardStatus", BackendState.str(voucher, "status"));
            body.addProperty("cardExpiry", BackendState.str(voucher, "expiry"));
            body.addProperty("cardProvider", BackendState.str(voucher, "provider"));
            return Reply.ok(body);
        }
    }

    /**
     * The PIN of the e-voucher an order waits on: when it is the voucher's, the voucher pays what
     * its balance covers (the rest is paid in cash on delivery), the order is placed and the app
     * is told to poll the transaction; else the PIN field's error.
     */
    private static Reply voucherPin(BackendServer server, BackendState state, Request r) {
        String id = r.param("id");
        Reply refused = voucherPaid(state, customer(state, r), id, BackendState.str(r.json(), "pin"));
        return refused != null ? refused : polling(server, id);
    }

    /** The code texted for the e-voucher without a PIN that an order waits on: as voucherPin, with the OTP field's error. */
    private static Reply voucherOtp(BackendServer server, BackendState state, Request r) {
        String id = r.param("id");
        Reply refused = voucherPaid(state, customer(state, r), id, BackendState.str(r.json(), "otp"));
        return refused != null ? refused : polling(server, id);
    }

    /**
     * Checks the PIN of the e-voucher an order waits on (for one without a PIN, the code texted to the customer) and,
     * when it pays, places the order: null once placed, else the refusal.
     */
    static Reply voucherPaid(BackendState state, JsonObject customer, String id, String pin) {
        synchronized (state) {
            JsonObject pending = pending(customer, "voucherPending", id);
            if (pending == null) return Reply.error(404, "Order not found", "No order waits for a voucher PIN under " + id + ".");
            JsonObject voucher = state.eVouchers.get(BackendState.str(pending, "evoucherCode"));
            if (!voucher.has("pin") && !LoginEndpoints.useCode(BackendState.str(customer, "mobile"), pin)) {
                return fieldError("Wrong OTP", "enter_otp", "Incorrect OTP, please check and try again");
            }
            if (voucher.has("pin") && !BackendState.str(voucher, "pin").equals(pin)) {
                return fieldError("Wrong PIN", "enter_pin", "Incorrect PIN, please check and try again");
            }
            if (LocalDate.parse(BackendState.str(voucher, "expiry"), DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)).isBefore(LocalDate.now())) {
                customer.remove("voucherPending");
                return declined(customer, id, "EVOUCHER", "Voucher expired", "This e-voucher expired on " + BackendState.str(voucher, "expiry") + "; please pay another way.");
            }
            String userId = BackendState.str(customer, "userId");
            JsonObject cart = userCart(state, userId);
            if (cart == null) {
                return Reply.error(400, "Your cart is empty", "Add something to your cart before you order.");
            }
            JsonArray items = orderItems(cart);
            double total = total(items);
            double balance = voucher.get("balance").getAsDouble();
            voucher.addProperty("balance", balance - Math.min(balance, total));
            placePending(state, pending, id, userId, "EVOUCHER", cart, items, total);
            customer.remove("voucherPending");
            return null;
        }
    }

    /** The UPI app's Android package (appPackages of a UPI provider). */
    private static JsonArray upiApp() {
        JsonObject app = new JsonObject();
        app.addProperty("appOS", "ANDROID");
        app.addProperty("packageName", UPI_APP);
        app.addProperty("scheme", "upi");
        JsonArray apps = new JsonArray();
        apps.add(app);
        return apps;
    }

    /**
     * A UPI payment's next step: the upi://pay intent for the payer's UPI app (payee, amount and
     * the transaction as its reference), and the poll of the transaction; the order waits for the
     * payment (upiPending).
     */
    private static Reply upiIntent(BackendServer server, JsonObject customer, String transactionId, double total,
                                   String storeId, JsonObject details) {
        waitFor(customer, "upiPending", transactionId, storeId, details);
        JsonObject next = new JsonObject();
        next.addProperty("action", "intent");
        next.add("intent", action("GET", String.format(Locale.ROOT, "upi://pay?pa=bralenor@upi&pn=Bralenor&tr=%s&am=%.2f&cu=LKR", transactionId, total), 0));
        next.add("poll", action("GET", server.baseUrl() + "/unified-payment/ve1/transaction/" + transactionId + "/status", 0));
        return unifiedStep("LANKA_UPI_WALLET", transactionId, total, next);
    }

    /**
     * A net-banking payment's next step: the redirect to the bank's page for the transaction, which
     * comes back to the completion URL; the order waits for the bank (bankPending).
     */
    static Reply bankRedirect(BackendServer server, JsonObject customer, String bank, String transactionId, double total,
                                      String storeId, JsonObject details) {
        JsonObject pending = waitFor(customer, "bankPending", transactionId, storeId, details);
        pending.addProperty("bank", bank);
        JsonObject next = new JsonObject();
        next.addProperty("action", "redirect");
        next.add("redirect", action("GET", server.baseUrl() + "/netbanking/" + bank + "/" + transactionId, 0));
        Reply reply = unifiedStep(bank, transactionId, total, next);
        reply.body.getAsJsonObject().getAsJsonObject("initiateOrderPaymentResponse")
                .addProperty("paymentCompletionUrl", server.baseUrl() + "/netbanking/complete");
        return reply;
    }

    /**
     * The bank page's pay: the customer pays the waiting order's total from this bank (less the app
     * wallet's share, which the wallet pays), the order is placed, and the page sends the browser
     * back to the completion URL with the result.
     */
    private static Reply bankPay(BackendServer server, BackendState state, Request r) {
        String id = r.param("id");
        synchronized (state) {
            for (JsonObject customer : state.customers.values()) {
                JsonObject pending = pending(customer, "bankPending", id);
                if (pending == null || !r.param("bank").equals(BackendState.str(pending, "bank"))) continue;
                String userId = BackendState.str(customer, "userId");
                JsonObject cart = userCart(state, userId);
                if (cart == null) {
                    return Reply.error(400, "Your cart is empty", "Add something to your cart before you order.");
                }
                Reply refused = walletSharePaid(customer, pending, id);
                if (refused != null) return refused;
                JsonArray items = orderItems(cart);
                placePending(state, pending, id, userId, "NETBANKING", cart, items, total(items));
                customer.remove("bankPending");
                JsonObject body = new JsonObject();
                body.addProperty("status", "success");
                body.addProperty("redirect", server.baseUrl() + "/netbanking/complete?action=THANKYOU&orderTransactionId=" + id);
                return Reply.ok(body);
            }
        }
        return Reply.error(404, "Payment not found", "No payment waits at this bank under " + id + ".");
    }

    /** A transaction's payment: SUCCESS once its order is placed, else PENDING. */
    private static Reply transactionStatus(BackendState state, Request r) {
        String status = "PENDING";
        synchronized (state) {
            for (JsonObject customer : state.customers.values()) {
                JsonObject pending = pending(customer, "upiPending", r.param("id"));
                if (pending != null) reportedPaid(state, customer, pending, "upiPending", state.upiPayments, "UPI");
                pending = pending(customer, "gatewayPending", r.param("id"));
                if (pending != null) reportedPaid(state, customer, pending, "gatewayPending", state.gatewayPayments, BackendState.str(pending, "mode"));
            }
            for (JsonObject order : state.orders) if (r.param("id").equals(BackendState.str(order, "orderTransactionId"))) status = "SUCCESS";
        }
        JsonObject body = new JsonObject();
        body.addProperty("status", "success");
        body.addProperty("transactionStatus", status);
        return Reply.ok(body);
    }

    /**
     * Places the order waiting (under key) on a payment once the payer's bank or the gateway has
     * reported it in payments covering the total (call it holding the state's lock).
     */
    private static void reportedPaid(BackendState state, JsonObject customer, JsonObject pending, String key,
                                     java.util.Map<String, Double> payments, String mode) {
        String id = BackendState.str(pending, "orderTransactionId");
        String userId = BackendState.str(customer, "userId");
        JsonObject cart = userCart(state, userId);
        if (cart == null) return;
        JsonArray items = orderItems(cart);
        double total = total(items);
        if (payments.getOrDefault(id, 0.0) < total) return;
        placePending(state, pending, id, userId, mode, cart, items, total);
        customer.remove(key);
    }

    /** The ids of the customer's saved cards (AccountEndpoints' savedCards). */
    private static java.util.Set<String> savedCardIds(JsonObject customer) {
        java.util.Set<String> ids = new java.util.HashSet<>();
        if (customer.has("savedCards")) for (JsonElement card : customer.getAsJsonArray("savedCards")) ids.add(BackendState.str(card.getAsJsonObject(), "cardId"));
        return ids;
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
     * A gateway payment's next step (UNIFIED_PAYMENT_ACTION), with the poll of the transaction,
     * whose order waits (gatewayPending): PayHere's SDK request for the cart's total and the
     * customer, placed once the gateway's server reports the payment (state's gatewayPayments); or
     * Amazon Pay's account linking, or its charge once the customer has linked an account.
     */
    private static Reply gatewayStep(BackendServer server, String paymentId, String transactionId, double total, JsonObject customer,
                                     String storeId, JsonObject details, JsonObject store) {
        JsonObject next = new JsonObject();
        String unified = server.baseUrl() + "/unified-payment/ve1/transaction/" + transactionId;
        waitFor(customer, "gatewayPending", transactionId, storeId, details)
                .addProperty("mode", "AMZPAY_WALLET".equals(paymentId) ? "AMAZON_PAY" : "PAYHERE".equals(paymentId) ? "CARD" : paymentId);
        next.add("poll", action("GET", unified + "/status", 0));
        if (!"AMZPAY_WALLET".equals(paymentId)) {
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
            String step = customer.has("amazonPayAccount") ? "amazonChargePayment" : "amazonLinkUser";
            next.addProperty("action", step);
            next.add(step, action("POST", unified + (customer.has("amazonPayAccount") ? "/amazon/charge" : "/amazon/link"), 0));
        }
        return unifiedStep(paymentId, transactionId, total, next);
    }

    /*
     * Amazon Pay (AMZPAY_WALLET). Its accounts are state's amazonPayFunds by the auth code Amazon's
     * sign-in granted; a customer links one (amazonPayAccount: that code) by handing it on.
     */

    /**
     * Links the Amazon Pay account whose sign-in granted the auth code sent, and answers the charge
     * step of the transaction waiting on it; a code Amazon never granted links nothing.
     */
    private static Reply amazonLink(BackendServer server, BackendState state, Request r) {
        JsonObject customer = customer(state, r);
        String id = r.param("id");
        synchronized (state) {
            if (pending(customer, "gatewayPending", id) == null) return Reply.error(404, "Payment not found", "No Amazon Pay payment waits under " + id + ".");
            String code = BackendState.str(r.json(), "code");
            if (code == null || !state.amazonPayFunds.containsKey(code)) {
                return Reply.error(400, "Amazon Pay not linked", "Amazon Pay didn't authorise this account; please try again.");
            }
            customer.addProperty("amazonPayAccount", code);
        }
        String unified = server.baseUrl() + "/unified-payment/ve1/transaction/" + id;
        JsonObject next = new JsonObject();
        next.addProperty("action", "amazonChargePayment");
        next.add("amazonChargePayment", action("POST", unified + "/amazon/charge", 0));
        next.add("poll", action("GET", unified + "/status", 0));
        return steps(next);
    }

    /**
     * The older Amazon Pay screen's order once Amazon's page is done: placed when Amazon's server has reported the
     * payment (gatewayPayments) of the total less the app wallet's share, which the wallet then pays; else refused.
     */
    private static Reply amazonPaid(BackendState state, JsonObject customer, String id) {
        synchronized (state) {
            JsonObject pending = pending(customer, "gatewayPending", id);
            if (pending == null) return Reply.error(404, "Payment not found", "No Amazon Pay payment waits under " + id + ".");
            String userId = BackendState.str(customer, "userId");
            JsonObject cart = userCart(state, userId);
            if (cart == null) return Reply.error(400, "Your cart is empty", "Add something to your cart before you order.");
            JsonArray items = orderItems(cart);
            double total = total(items);
            double share = pending.has("walletShare") ? pending.get("walletShare").getAsDouble() : 0;
            if (state.gatewayPayments.getOrDefault(id, 0.0) < total - share) {
                return Reply.error(402, "Payment not received", "Amazon Pay hasn't confirmed this payment; please try again.");
            }
            Reply refused = walletSharePaid(customer, pending, id);
            if (refused != null) return refused;
            placePending(state, pending, id, userId, "AMAZON_PAY", cart, items, total);
            customer.remove("gatewayPending");
        }
        JsonObject body = new JsonObject();
        body.addProperty("status", "SUCCESS");
        body.addProperty("action", "THANKYOU");
        body.addProperty("orderTransactionId", id);
        return Reply.ok(body);
    }

    /** The customer's Amazon Pay: linked with its account's balance, else not linked. */
    private static Reply amazonBalance(BackendState state, Request r) {
        JsonObject customer = customer(state, r);
        JsonObject wallet = new JsonObject();
        synchronized (state) {
            String account = customer == null ? null : BackendState.str(customer, "amazonPayAccount");
            wallet.addProperty("linked", account != null);
            if (account != null) wallet.addProperty("balance", String.format(Locale.ROOT, "%.2f", state.amazonPayFunds.getOrDefault(account, 0.0)));
        }
        JsonObject body = new JsonObject();
        body.addProperty("status", "success");
        body.add("transactionResponse", wallet);
        return Reply.ok(body);
    }

    /**
     * Charges the linked Amazon Pay account for the order waiting on the transaction and places it
     * (the app then polls the transaction); an account short of the total is sent to Amazon's top-up
     * page, and the order is placed at the poll once Amazon's server reports the payment (gatewayPayments).
     */
    private static Reply amazonCharge(BackendServer server, BackendState state, Request r) {
        JsonObject customer = customer(state, r);
        String id = r.param("id");
        synchronized (state) {
            JsonObject pending = pending(customer, "gatewayPending", id);
            if (pending == null || !customer.has("amazonPayAccount")) {
                return Reply.error(404, "Payment not found", "No linked Amazon Pay payment waits under " + id + ".");
            }
            String userId = BackendState.str(customer, "userId");
            JsonObject cart = userCart(state, userId);
            if (cart == null) return Reply.error(400, "Your cart is empty", "Add something to your cart before you order.");
            JsonArray items = orderItems(cart);
            double total = total(items);
            String account = BackendState.str(customer, "amazonPayAccount");
            double balance = state.amazonPayFunds.getOrDefault(account, 0.0);
            if (balance < total) {
                // Short: Amazon's page tops the balance up and pays; the order waits for Amazon's server to report it.
                String unified = server.baseUrl() + "/unified-payment/ve1/transaction/" + id;
                JsonObject page = new JsonObject();
                page.addProperty("amazonPayUrl", server.baseUrl() + "/amazon-pay/topup?orderTransactionId=" + id + "&amount=" + (total - balance));
                JsonObject next = new JsonObject();
                next.addProperty("action", "amazonRedirect");
                next.add("amazonRedirect", page);
                next.add("poll", action("GET", unified + "/status", 0));
                return steps(next);
            }
            customer.remove("gatewayPending");
            state.amazonPayFunds.put(account, balance - total);
            placePending(state, pending, id, userId, "AMAZON_PAY", cart, items, total);
        }
        return polling(server, id);
    }

    /** A payment's next steps (UNIFIED_PAYMENT_ACTION) as the submit answers them. */
    private static Reply unifiedStep(String paymentId, String transactionId, double total, JsonObject next) {
        JsonObject unified = new JsonObject();
        unified.addProperty("paymentGateway", paymentId);
        unified.addProperty("txnAmount", total);
        unified.add("nextActions", next);
        return placed(transactionId, "UNIFIED_PAYMENT_ACTION", "PAYHERE".equals(paymentId) ? "CARD" : paymentId, unified);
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

    /** A payment the gateway declined: kept as the customer's declined transaction (for its retry options), answered as a payment error. */
    private static Reply declined(JsonObject customer, String transactionId, String paymentId, String header, String message) {
        if (!customer.has("declined")) customer.add("declined", new JsonObject());
        customer.getAsJsonObject("declined").addProperty(transactionId, paymentId);
        Reply error = Reply.error(402, header, message);
        error.body.getAsJsonObject().getAsJsonArray("errors").get(0).getAsJsonObject().addProperty("isPaymentError", true);
        return error;
    }

    /** The payment options to retry a declined transaction with: every provider but the declined one's method. */
    private static Reply retryOptions(BackendState state, Request r) {
        JsonObject customer = customer(state, r);
        String id = r.query("orderTransactionId", "");
        synchronized (state) {
            JsonObject declined = customer == null || !customer.has("declined") ? new JsonObject() : customer.getAsJsonObject("declined");
            if (!declined.has(id)) return Reply.error(404, "Transaction not found", "No declined payment under " + id + ".");
            String failed = declined.get(id).getAsString();
            JsonArray providers = new JsonArray();
            for (String[] method : METHODS) {
                for (int i = 3; i < method.length; i += 2) {
                    if (method[0].equals(failed) || method[i].equals(failed)) continue;
                    JsonObject provider = new JsonObject();
                    provider.addProperty("methodCode", method[0]);
                    provider.addProperty("providerCode", method[i]);
                    provider.addProperty("providerName", method[i + 1]);
                    provider.addProperty("providerStatus", "ENABLED");
                    if ("UPI".equals(method[0])) provider.add("appPackages", upiApp());
                    providers.add(provider);
                }
            }
            JsonObject body = new JsonObject();
            body.addProperty("status", "success");
            body.add("recommendedPayOptions", providers);
            return Reply.ok(body);
        }
    }

    /**
     * A new card's payment: an expired card, or one whose gateway account can't pay the total, is
     * declined; else the issuer texts a 3-D Secure code to the customer and the order waits for it.
     */
    static Reply newCard(BackendServer server, JsonObject customer, JsonObject card, String transactionId, double total,
                                 String storeId, JsonObject details, BackendState state) {
        String number = BackendState.str(card, "number");
        String ending = number.substring(Math.max(0, number.length() - 4));
        YearMonth expiry = YearMonth.of(Integer.parseInt(BackendState.str(card, "expiry_year")), Integer.parseInt(BackendState.str(card, "expiry_month")));
        if (expiry.isBefore(YearMonth.now())) {
            return declined(customer, transactionId, "CARD", "Card expired", "The card ending " + ending + " has expired; please use another card.");
        }
        if (state.cardFunds.getOrDefault(number, 0.0) < total) {
            return declined(customer, transactionId, "CARD", "Payment declined", "The card ending " + ending + " was declined: insufficient funds.");
        }
        JsonObject pending = waitFor(customer, "cardPending", transactionId, storeId, details);
        pending.addProperty("number", number);
        textCode(customer, pending, "pay Rs" + (long) total + " with your card ending " + ending);
        String unified = server.baseUrl() + "/unified-payment/ve1/transaction/" + transactionId;
        JsonObject next = new JsonObject();
        next.addProperty("action", "otp");
        next.add("submit", action("POST", unified + "/card/otp", 6));
        next.add("resend", action("POST", unified + "/otp/resend", 0));
        next.add("poll", action("GET", unified + "/status", 0));
        return unifiedStep("CARD", transactionId, total, next);
    }

    /**
     * The 3-D Secure code of the card payment an order waits on: the code texted pays the total
     * (less the app wallet's share, which the wallet pays) from the card's account and places the order (the app then polls the transaction); a wrong
     * code fails the check and declines the payment.
     */
    private static Reply cardOtp(BackendServer server, BackendState state, Request r) {
        String id = r.param("id");
        Reply refused = cardPaid(state, customer(state, r), id, BackendState.str(r.json(), "otp"));
        return refused != null ? refused : polling(server, id);
    }

    /** Texts the customer a code for the payment waiting here, for this purpose (kept with it, so that a resend texts the same). */
    private static void textCode(JsonObject customer, JsonObject pending, String purpose) {
        pending.addProperty("otpPurpose", purpose);
        LoginEndpoints.sendCode(BackendState.str(customer, "mobile"), purpose);
    }

    /**
     * Resend of the code a payment under this transaction waits on (an e-voucher without a PIN, a new card's 3-D
     * Secure): a new code texted as the first was, which replaces it; else not found.
     */
    private static Reply resendOtp(BackendState state, Request r) {
        JsonObject customer = customer(state, r);
        String id = r.param("id");
        synchronized (state) {
            for (String key : new String[]{"voucherPending", "cardPending"}) {
                JsonObject pending = pending(customer, key, id);
                if (pending == null || !pending.has("otpPurpose")) continue;
                textCode(customer, pending, BackendState.str(pending, "otpPurpose"));
                JsonObject body = new JsonObject();
                body.addProperty("status", "success");
                body.addProperty("eventStatus", "SUCCESS");
                return Reply.ok(body);
            }
        }
        return Reply.error(404, "Order not found", "No payment waits for a code under " + id + ".");
    }

    /** The app's next steps (nextActions) for a payment under way. */
    private static Reply steps(JsonObject next) {
        JsonObject body = new JsonObject();
        body.addProperty("status", "success");
        body.addProperty("eventStatus", "SUCCESS");
        body.add("nextActions", next);
        return Reply.ok(body);
    }

    /** A step that paid: the app polls the transaction's status next. */
    private static Reply polling(BackendServer server, String id) {
        JsonObject next = new JsonObject();
        next.addProperty("action", "poll");
        next.add("poll", action("GET", server.baseUrl() + "/unified-payment/ve1/transaction/" + id + "/status", 0));
        return steps(next);
    }

    /** Checks the card payment's 3-D Secure code and places the order it waits on: null once placed, else the refusal. */
    static Reply cardPaid(BackendState state, JsonObject customer, String id, String otp) {
        synchronized (state) {
            JsonObject pending = pending(customer, "cardPending", id);
            if (pending == null) return Reply.error(404, "Order not found", "No card payment waits for a code under " + id + ".");
            customer.remove("cardPending");
            if (!LoginEndpoints.useCode(BackendState.str(customer, "mobile"), otp)) {
                return declined(customer, id, "CARD", "Payment declined", "The card's 3-D Secure check failed.");
            }
            String userId = BackendState.str(customer, "userId");
            JsonObject cart = userCart(state, userId);
            if (cart == null) {
                return Reply.error(400, "Your cart is empty", "Add something to your cart before you order.");
            }
            Reply refused = walletSharePaid(customer, pending, id);
            if (refused != null) return refused;
            JsonArray items = orderItems(cart);
            double total = total(items) - CouponEndpoints.discount(state, cart);
            String number = BackendState.str(pending, "number");
            double charged = total - (pending.has("walletShare") ? pending.get("walletShare").getAsDouble() : 0);
            state.cardFunds.put(number, state.cardFunds.getOrDefault(number, 0.0) - charged);
            placePending(state, pending, id, userId, "CARD", cart, items, total);
            return null;
        }
    }

    /*
     * The linkable wallet (PAYTM_WALLET). Its accounts are state's walletFunds by mobile number; a
     * customer links one (linkedWallet: its number) with the code texted to that number.
     */

    /**
     * A wallet payment's next step: an unlinked customer links first (PAYTM_LINK), a linked one's
     * wallet pays (walletProcess); the order waits for the wallet (walletPending).
     */
    private static Reply walletStep(JsonObject customer, String transactionId, double total, String storeId, JsonObject details) {
        waitFor(customer, "walletPending", transactionId, storeId, details);
        if (!customer.has("linkedWallet")) return placed(transactionId, "PAYTM_LINK", "PAYTM_WALLET", null);
        Reply reply = placed(transactionId, "PROCESS_PAYMENT", "PAYTM_WALLET", null);
        JsonObject initiate = reply.body.getAsJsonObject().getAsJsonObject("initiateOrderPaymentResponse");
        walletProcessing(initiate, transactionId, total);
        return reply;
    }

    /** Marks an answer as the wallet's payment to process, with the payload the app hands back to walletPay. */
    static void walletProcessing(JsonObject answer, String transactionId, double total) {
        answer.addProperty("gateway", "PAYTM_WALLET");
        JsonObject payload = new JsonObject();
        payload.addProperty("orderTransactionId", transactionId);
        payload.addProperty("amount", String.format(Locale.ROOT, "%.2f", total));
        answer.add("paytmWalletPayload", payload);
    }

    /** Texts a code to link the wallet of this number to the order waiting on it; the state the verify must bring back. */
    private static Reply walletLink(BackendState state, Request r) {
        JsonObject request = r.json();
        String mobile = BackendState.str(request, "mobile");
        synchronized (state) {
            JsonObject pending = pending(customer(state, r), "walletPending", String.valueOf(BackendState.str(request, "orderTransactionId")));
            if (pending == null) return Reply.error(404, "Order not found", "No order waits for a wallet under " + BackendState.str(request, "orderTransactionId") + ".");
            if (mobile == null || !mobile.matches("0?\\d{9}")) return fieldError("Invalid number", "mobile", "Please enter a valid mobile number.");
            String linkState = java.util.UUID.randomUUID().toString();
            pending.addProperty("linkMobile", mobile);
            pending.addProperty("linkState", linkState);
            LoginEndpoints.sendCode(mobile, "link your wallet");
            JsonObject body = new JsonObject();
            body.addProperty("status", "success");
            body.addProperty("state", linkState);
            return Reply.ok(body);
        }
    }

    /** The code texted for the link: when it is the last one sent to the number, the customer's wallet is linked; else the OTP field's error. */
    private static Reply walletVerify(BackendState state, Request r) {
        JsonObject request = r.json();
        JsonObject customer = customer(state, r);
        synchronized (state) {
            JsonObject pending = pending(customer, "walletPending", String.valueOf(BackendState.str(request, "orderTransactionId")));
            if (pending == null || !pending.has("linkState") || !BackendState.str(pending, "linkState").equals(BackendState.str(request, "state"))) {
                return Reply.error(404, "Link not found", "Please ask for a new code to link your wallet.");
            }
            String mobile = BackendState.str(pending, "linkMobile");
            if (!LoginEndpoints.useCode(mobile, BackendState.str(request, "otp"))) {
                return fieldError("Wrong OTP", "enter_otp", "Incorrect OTP, please check and try again");
            }
            customer.addProperty("linkedWallet", mobile);
            JsonObject body = new JsonObject();
            body.addProperty("status", "success");
            body.addProperty("accessToken", java.util.UUID.randomUUID().toString());
            body.addProperty("resourceOwnerId", mobile);
            return Reply.ok(body);
        }
    }

    /** The linked wallet's balance and whether it covers the amount (txnAmount header); an unlinked customer's is refused. */
    private static Reply walletBalance(BackendState state, Request r) {
        JsonObject customer = customer(state, r);
        synchronized (state) {
            if (customer == null || !customer.has("linkedWallet")) return Reply.error(404, "Wallet not linked", "Link your wallet to pay with it.");
            double balance = state.walletFunds.getOrDefault(BackendState.str(customer, "linkedWallet"), 0.0);
            double amount = r.header("txnAmount") == null ? 0 : Double.parseDouble(r.header("txnAmount"));
            JsonObject body = new JsonObject();
            body.addProperty("status", "success");
            body.addProperty("amount", String.format(Locale.ROOT, "%.2f", balance));
            body.addProperty("fundSufficient", balance >= amount);
            body.addProperty("deficitAmount", String.format(Locale.ROOT, "%.2f", Math.max(0, amount - balance)));
            return Reply.ok(body);
        }
    }

    /** The order waiting on the linked wallet goes to payment (PROCESS_PAYMENT) when the wallet covers its total (call it holding the state's lock). */
    private static Reply walletProcess(BackendState state, JsonObject customer, String transactionId) {
        if (!customer.has("linkedWallet")) return Reply.error(400, "Wallet not linked", "Link your wallet to pay with it.");
        JsonObject cart = userCart(state, BackendState.str(customer, "userId"));
        if (cart == null) return Reply.error(400, "Your cart is empty", "Add something to your cart before you order.");
        double total = total(orderItems(cart));
        double balance = state.walletFunds.getOrDefault(BackendState.str(customer, "linkedWallet"), 0.0);
        if (balance < total) {
            return Reply.error(402, "Not enough in your wallet", "Your wallet holds Rs" + (long) balance + "; please pick another way to pay.");
        }
        JsonObject body = new JsonObject();
        body.addProperty("status", "success");
        body.addProperty("action", "PROCESS_PAYMENT");
        body.addProperty("orderTransactionId", transactionId);
        body.addProperty("paymentId", "PAYTM_WALLET");
        walletProcessing(body, transactionId, total);
        return Reply.ok(body);
    }

    /**
     * The wallet pays the order waiting on it (the payload's transaction): its total, less the app wallet's share
     * (walletShare) which that wallet pays, leaves the linked wallet and the order is placed.
     */
    static Reply walletPay(BackendState state, Request r) {
        String id = String.valueOf(BackendState.str(r.json(), "orderTransactionId"));
        synchronized (state) {
            for (JsonObject customer : state.customers.values()) {
                JsonObject pending = pending(customer, "walletPending", id);
                if (pending == null || !customer.has("linkedWallet")) continue;
                String userId = BackendState.str(customer, "userId");
                JsonObject cart = userCart(state, userId);
                if (cart == null) return Reply.error(400, "Your cart is empty", "Add something to your cart before you order.");
                JsonArray items = orderItems(cart);
                double total = total(items);
                String wallet = BackendState.str(customer, "linkedWallet");
                double balance = state.walletFunds.getOrDefault(wallet, 0.0);
                double charged = total - (pending.has("walletShare") ? pending.get("walletShare").getAsDouble() : 0);
                if (balance < charged) {
                    return Reply.error(402, "Not enough in your wallet", "Your wallet holds Rs" + (long) balance + "; please pick another way to pay.");
                }
                Reply refused = walletSharePaid(customer, pending, id);
                if (refused != null) return refused;
                state.walletFunds.put(wallet, balance - charged);
                placePending(state, pending, id, userId, "PAYTM_WALLET", cart, items, total);
                customer.remove("walletPending");
                JsonObject body = new JsonObject();
                body.addProperty("status", "success");
                body.addProperty("action", "THANKYOU");
                body.addProperty("orderTransactionId", id);
                return Reply.ok(body);
            }
        }
        return Reply.error(404, "Payment not found", "No order waits for the wallet under " + id + ".");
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
                return Reply.ok(placedOrder(state, order));
            }
        }
        return Reply.error(404, "Order not found", "We couldn't find order " + r.param("id") + ".");
    }

    /** A placed order as the app's TrackOrderResponse: its summary (store, address, items) and status. */
    static JsonObject placedOrder(BackendState state, JsonObject order) {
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
            item.addProperty("pricePerQty", seedItem.get("price").getAsFloat());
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
        return body;
    }
}
