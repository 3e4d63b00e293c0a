/*
 * Backend stand-in: the cart endpoints the NextGen cart calls, each computed from BackendState and
 * the request. The reply shapes are the app's models (nextGenCart/data/models).
 *   cart page         CartRepositoryImpl.fetchCartCmsModules (load-data-mobile, category "cart")   CartCMSModulesResponse
 *   price the cart    CartRepositoryImpl.fetchCartItems (cartItemsPostAPI), cartItemsPutApi         CartItemsResponse
 *   reorder the cart  CartRepositoryImpl.fetchReorderDetails: an order's lines priced as the cart   CartReorderResponse
 *   cross-sell        CartRepositoryImpl.getCrossSellItems: menu items the cart lacks, for the page's  CrossSellResponse
 *                     cross-sell widget, and those that cover the loyalty deficit, for the nudge
 * and the one-click reorder cart's (CartOneClickOrderActivity, the old API's shapes in models/):
 *   reorder           an order's items priced again into the cart, with its address          CartReorderResponse
 *   read              the session's cart as it stands, priced again (GET cart/{id})          ServerCartItem
 *   upsell            the menu's products the cart doesn't hold, at their cheapest           ServerCartItem
 *   confirm           the cart confirmed for the address's store: a pending transaction       BaseConfirmOrderModel
 *   options           its payment options (its paymentUrl): PaymentEndpoints' methods that    PaymentOptionsResponse
 *                     the older screens pay (cash, card, e-voucher, net banking's banks, the
 *                     linkable wallet and the cash cards listing it; OldPaymentEndpoints)
 *   process, cod      the confirmed cart placed as a cash order (no gateway: cash only)       PaymentWebResponse
 * and the advance-order days a store's detail carries (timeSlots, from the store's hours)        BaseStoreResponse.TimeSlots
 *   and those of the store nearest the point (or locality) sent (advanceorder-time, the NextGen cart's) AdvanceStoreTimeResponse
 * and the cart's delivery time (AddressRepositoryImpl.fetchDeliveryTime, sg-info) and its        DeliveryTimeResponse
 * breakdown (fetchDeliveryTimeForStore, sg-breakdown-info): cooking, then the drive from the store to the point
 * (the user's point sent, else the edge of the store's delivery radius); a store with serviceGuaranteeMins
 * guarantees delivery within them
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;
import backend.BackendState.NearestStore;
import backend.BackendState.Session;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class CartEndpoints {

    private CartEndpoints() {
    }

    static void register(BackendServer server, BackendState state) {
        server.route("POST", "/nxg-middleware/ext/cart/v1/create", r -> price(state, r))
                .route("PUT", "/nxg-middleware/ext/cart/v1/update", r -> price(state, r))
                .route("GET", "/nxg-middleware/ext/cart/v1/reorder/{id}", r -> reorderCart(state, r))
                .route("POST", "/agg/cart-service/ve1/cart/{id}/items", r -> updateItems(state, r, r.json().getAsJsonArray("items")))
                .route("GET", "/cart-service/ve2/cart/{id}", r -> updateItems(state, r, new JsonArray()))
                .route("GET", "/cart-service/ve2/cart/{id}/upsell", r -> upsell(state, r))
                .route("POST", "/order-service/ve1/orders/reorder/order/{id}", r -> reorder(state, r, r.param("id")))
                .route("POST", "/order-service/ve1/orders/reorder", r -> reorder(state, r, null))
                .route("POST", "/order-service/ve3/user/{userId}/orders/confirm", r -> confirm(state, r, server.baseUrl()))
                .route("GET", "/payment-service/ve1/orders/options/{id}", r -> options(state, r))
                .route("POST", "/payment-service/ve1/orders/process/{id}", r -> process(state, r))
                .route("POST", "/payment-service/ve1/orders/cod/{id}", r -> process(state, r))
                .route("GET", "/nxg-middleware/ext/cart/v1/cart-cross-sell", r -> crossSell(state, r))
                .route("POST", "/locator-service/ve2/stores/advanceorder-time", r -> advanceTimes(state, r))
                .route("GET", "/nxg-middleware/ext/cart/v1/sg-info", r -> deliveryTime(state, r, r.header("u_lat"), r.header("u_long")))
                .route("GET", "/nxg-middleware/ext/cart/v1/sg-breakdown-info", r -> deliveryTime(state, r, r.query("latitude", null), r.query("longitude", null)));
    }

    /**
     * The signed-in user's order (the latest one without an id) priced again at its store's menu: the lines the
     * menu still sells become the cart (status PARTIAL when some are gone), delivered to the order's address, else
     * the user's first saved address.
     */
    private static Reply reorder(BackendState state, Request r, String orderId) {
        Session session = state.session(r.header("authToken"));
        if (session == null || session.customer == null) return Reply.error(401, "Not signed in", "Please log in to reorder.");
        synchronized (state) {
            JsonObject order = null;
            for (JsonObject o : state.orders) {
                if (orderId == null ? session.userId.equals(BackendState.str(o, "userId")) : o == OrderEndpoints.order(state, session, orderId)) order = o;
            }
            if (order == null) return Reply.error(404, "Order not found", "There is no order to reorder.");
            JsonObject cart = oldCart(state, session, BackendState.str(order, "storeId"), BackendState.str(order, "orderType"), order.getAsJsonArray("items"));
            JsonArray addresses = state.addresses(session.userId);
            JsonObject data = new JsonObject();
            data.add("cart", cart);
            data.add("customerAddress", order.has("address") ? order.get("address").deepCopy() : addresses.size() > 0 ? addresses.get(0) : null);
            JsonObject body = new JsonObject();
            body.addProperty("status", cart.get("status").getAsString());
            body.add("data", data);
            return Reply.ok(body);
        }
    }

    /**
     * The old cart's items changed (the reorder cart's +, - and remove, and its upsell's add): each line sent by its
     * itemId and product takes the quantity sent (0 takes it out), a product it doesn't hold is added in the size and
     * crust sent, and the session's cart is priced again at the store it was priced at (with no changes, the cart's
     * read).
     */
    private static Reply updateItems(BackendState state, Request r, JsonArray changes) {
        Session session = state.session(r.header("authToken"));
        if (session == null) return Reply.error(401, "Not signed in", "No session for this token.");
        synchronized (state) {
            JsonObject stored = state.carts.get(session.cartId);
            if (!stored.has("items") || !stored.has("pricedAtStore")) return Reply.error(404, "Cart not found", "There is no cart to change.");
            String storeId = BackendState.str(stored, "pricedAtStore");
            String orderType = BackendState.str(stored, "pricedAtOrderType");
            JsonArray changed = stored.getAsJsonArray("items").deepCopy();
            for (JsonElement s : changes) {
                JsonObject sent = s.getAsJsonObject();
                String productId = BackendState.str(sent.getAsJsonObject("product"), "id");
                JsonObject line = null;
                for (JsonElement e : changed) {
                    JsonObject l = e.getAsJsonObject();
                    if (BackendState.str(l, "itemId").equals(BackendState.str(sent, "itemId")) && productId.equals(BackendState.str(l, "productId"))) line = l;
                }
                if (line == null) {
                    for (JsonObject p : state.menu(storeId, Catalog.orderTypeName(orderType))) {
                        if (line != null || !productId.equals(BackendState.str(p, "id"))) continue;
                        for (JsonElement v : p.getAsJsonArray("variants")) {
                            JsonObject variant = v.getAsJsonObject();
                            if (line != null || sent.has("sizeId") && !BackendState.str(sent, "sizeId").equals(BackendState.str(variant, "size"))
                                    || sent.has("crustId") && !BackendState.str(sent, "crustId").equals(BackendState.str(variant, "crust"))) continue;
                            line = new JsonObject();
                            line.addProperty("productId", productId);
                            line.addProperty("sku", BackendState.str(variant, "sku"));
                            changed.add(line);
                        }
                    }
                    if (line == null) return Reply.error(400, "Item not sold", "This store doesn't sell that item.");
                }
                line.add("qty", sent.get("quantity"));
            }
            JsonArray lines = new JsonArray();
            for (JsonElement e : changed) if (e.getAsJsonObject().get("qty").getAsInt() > 0) lines.add(e);
            return Reply.ok(oldCart(state, session, storeId, orderType, lines));
        }
    }

    /**
     * What the old cart could add (the reorder cart's upsell row): each product of the menu it was priced at that
     * it doesn't hold, at its cheapest variant, as the old cart's Product lines; none before it is priced.
     */
    private static Reply upsell(BackendState state, Request r) {
        Session session = state.session(r.header("authToken"));
        if (session == null) return Reply.error(401, "Not signed in", "No session for this token.");
        JsonArray lines = new JsonArray();
        synchronized (state) {
            JsonObject stored = state.carts.get(session.cartId);
            Set<String> inCart = new HashSet<>();
            if (stored.has("pricedAtStore")) {
                for (JsonElement e : stored.getAsJsonArray("items")) inCart.add(BackendState.str(e.getAsJsonObject(), "productId"));
                for (JsonObject product : state.menu(BackendState.str(stored, "pricedAtStore"), Catalog.orderTypeName(BackendState.str(stored, "pricedAtOrderType")))) {
                    if (inCart.contains(BackendState.str(product, "id"))) continue;
                    JsonObject variant = null;
                    for (JsonElement v : product.getAsJsonArray("variants")) {
                        if (variant == null || v.getAsJsonObject().get("price").getAsDouble() < variant.get("price").getAsDouble()) variant = v.getAsJsonObject();
                    }
                    lines.add(reorderLine(state, lines.size() + 1, product, variant, 1, null));
                }
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("status", "SUCCESS");
        body.add("validItems", lines);
        return Reply.ok(body);
    }

    /**
     * The old cart's answer for these lines (productId, sku, qty, a pizza's customisedAddOns) at the store's menu now:
     * the lines the menu still sells, kept as the session's cart (status PARTIAL when some are gone). Call it holding
     * the state.
     */
    private static JsonObject oldCart(BackendState state, Session session, String storeId, String orderType, JsonArray lines) {
        JsonArray valid = new JsonArray();
        JsonArray invalid = new JsonArray();
        JsonArray kept = new JsonArray();
        double total = 0;
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            String sku = BackendState.str(line, "sku");
            int qty = line.get("qty").getAsInt();
            JsonObject product = state.products.get(BackendState.str(line, "productId"));
            JsonObject variant = null;
            for (JsonObject p : state.menu(storeId, Catalog.orderTypeName(orderType))) {
                for (JsonElement v : p.getAsJsonArray("variants")) {
                    if (sku.equals(BackendState.str(v.getAsJsonObject(), "sku"))) variant = v.getAsJsonObject();
                }
            }
            JsonArray addOns = line.getAsJsonArray("customisedAddOns");
            JsonObject item = reorderLine(state, valid.size() + invalid.size() + 1, product, variant, qty, addOns);
            if (variant == null) {
                invalid.add(item);
                continue;
            }
            valid.add(item);
            double price = Double.parseDouble(BackendState.str(item, "pricePerQty"));
            total += price * qty;
            JsonObject keptLine = keptLine(BackendState.str(product, "id"), sku, price, qty, addOns);
            keptLine.addProperty("itemId", BackendState.str(item, "itemId"));
            kept.add(keptLine);
        }
        JsonObject stored = state.carts.get(session.cartId);
        stored.add("items", kept);
        stored.addProperty("pricedAtStore", storeId);
        stored.addProperty("pricedAtOrderType", orderType);
        String amount = money(total);
        JsonObject cart = new JsonObject();
        cart.addProperty("status", invalid.size() == 0 ? "SUCCESS" : "PARTIAL");
        cart.addProperty("cartId", Long.parseLong(session.cartId.replaceAll("\\D", "")));
        for (String key : new String[]{"price", "netPrice", "displayNetPrice", "displayPriceWithoutDiscount"}) cart.addProperty(key, amount);
        cart.addProperty("discount", "0");
        cart.add("validItems", valid);
        if (invalid.size() > 0) cart.add("invalidItems", invalid);
        return cart;
    }

    /**
     * An order's line as the old cart's Product: the item, its size and crust, the toppings its add-ons (null for
     * none) add or swap, and its price now with them (none when no longer sold).
     */
    private static JsonObject reorderLine(BackendState state, int lineId, JsonObject product, JsonObject variant, int qty, JsonArray addOns) {
        JsonObject item = new JsonObject();
        item.addProperty("id", BackendState.str(product, "id"));
        item.addProperty("name", BackendState.str(product, "name"));
        item.addProperty("description", BackendState.str(product, "description"));
        item.addProperty("foodType", product.get("veg").getAsBoolean() ? "VEG" : "NON_VEG");
        JsonObject line = new JsonObject();
        line.addProperty("itemId", String.valueOf(lineId));
        line.addProperty("quantity", String.valueOf(qty));
        line.add("product", item);
        line.addProperty("qtyModifiable", true);
        if (variant == null) return line;
        double toppings = toppings(state, addOns, line, "addTopngs");
        String price = money(variant.get("price").getAsDouble() + toppings);
        item.addProperty("price", price);
        line.addProperty("pricePerQty", price);
        line.addProperty("totalPriceAfterDiscount", money((variant.get("price").getAsDouble() + toppings) * qty));
        line.addProperty("totalPriceBeforeDiscount", money((variant.get("mrp").getAsDouble() + toppings) * qty));
        if (variant.has("crust")) {
            line.addProperty("customizable", true);
            line.addProperty("selectedSizeId", BackendState.str(variant, "size"));
            line.addProperty("selectedCrustId", BackendState.str(variant, "crust"));
            line.add("size", named(BackendState.str(variant, "size"), state.sizes.get(BackendState.str(variant, "size")).getAsString()));
            line.add("crust", named(BackendState.str(variant, "crust"), state.crusts.get(BackendState.str(variant, "crust")).getAsString()));
        }
        return line;
    }

    /**
     * A line's add-ons (as the cart answers them in customisedAddOns; null for none) as the old models' topping lists
     * on target: the added ones under addedKey, a swap's topping under remTopngs and its replacement under repTopngs;
     * returns the unit price they add, as item() prices them. An add-on that is no longer a topping is left out.
     */
    static double toppings(BackendState state, JsonArray addOns, JsonObject target, String addedKey) {
        double cost = 0;
        for (JsonElement e : addOns == null ? new JsonArray() : addOns) {
            JsonObject addOn = e.getAsJsonObject();
            String sku = BackendState.str(addOn, "skuId");
            JsonObject topping = topping(state, sku);
            if (topping == null) continue;
            JsonObject replacedAddOn = addOn.getAsJsonObject("replaceAddOn");
            String replacedSku = replacedAddOn == null ? null : BackendState.str(replacedAddOn, "skuId");
            JsonObject replaced = replacedSku == null ? null : topping(state, replacedSku);
            cost += addOnCost(topping, sku, addOn.get("quantity").getAsInt(), replaced, replacedSku);
            if (replaced != null) toppingList(target, "remTopngs").add(toppingItem(replaced));
            toppingList(target, replaced == null ? addedKey : "repTopngs").add(toppingItem(topping));
        }
        return cost;
    }

    private static JsonArray toppingList(JsonObject target, String key) {
        if (!target.has(key)) target.add(key, new JsonArray());
        return target.getAsJsonArray(key);
    }

    /** A seed topping as the old models' topping item (ServerCartItem.Items, BaseToppings). */
    private static JsonObject toppingItem(JsonObject topping) {
        JsonObject item = named(BackendState.str(topping, "id"), BackendState.str(topping, "name"));
        item.addProperty("toppingId", BackendState.str(topping, "id"));
        item.addProperty("foodType", "VEG".equals(BackendState.str(topping, "foodLabel")) ? "VEG" : "NON_VEG");
        return item;
    }

    private static JsonObject named(String id, String name) {
        JsonObject items = new JsonObject();
        items.addProperty("id", id);
        items.addProperty("name", name);
        items.addProperty("description", name);
        return items;
    }

    private static String money(double amount) {
        return amount == Math.rint(amount) ? String.valueOf((long) amount) : String.format(Locale.ROOT, "%.2f", amount);
    }

    /**
     * Confirms the signed-in user's cart for delivery from the store nearest the address sent (the store block's
     * coordinates): an open store and a cart with items give a transaction that the cart keeps with the address,
     * store and advance time (if any) until it is paid; a closed or missing store comes back in storeDetails' errors,
     * an empty cart in the order's.
     */
    private static Reply confirm(BackendState state, Request r, String baseUrl) {
        Session session = state.session(r.header("authToken"));
        if (session == null || session.customer == null || !session.userId.equals(r.param("userId"))) {
            return Reply.error(401, "Not signed in", "Please log in to place your order.");
        }
        JsonObject request = r.json();
        JsonObject where = request.getAsJsonObject("store");
        BackendState.NearestStore nearest = where.has("latitude")
                ? state.nearestStore(where.get("latitude").getAsDouble(), where.get("longitude").getAsDouble(), "D") : null;
        JsonObject body = new JsonObject();
        body.addProperty("status", "SUCCESS");
        JsonObject storeDetails = new JsonObject();
        body.add("storeDetails", storeDetails);
        if (nearest == null || nearest.store.get("online").getAsInt() == 0) {
            storeDetails.add("errors", errors(nearest == null ? "Sorry!" : "Store closed",
                    nearest == null ? "We don't deliver to this address yet." : BackendState.str(nearest.store, "name") + " isn't taking orders right now."));
            return Reply.ok(body);
        }
        String storeId = BackendState.str(nearest.store, "id");
        storeDetails.addProperty("id", storeId);
        storeDetails.addProperty("displayAddress", BackendState.str(nearest.store, "address"));
        storeDetails.addProperty("online", nearest.store.get("online").getAsInt());
        JsonObject confirmed = new JsonObject();
        body.add("confirmedOrder", confirmed);
        body.add("addresses", request.get("address"));
        synchronized (state) {
            JsonObject cart = state.carts.get(session.cartId);
            if (cart.getAsJsonArray("items").size() == 0) {
                confirmed.add("errors", errors("Your cart is empty", "Add something to your cart before you order."));
                return Reply.ok(body);
            }
            String transactionId = "t-" + session.cartId.replaceAll("\\D", "") + "-" + (state.orders.size() + 1);
            cart.addProperty("orderTransactionId", transactionId);
            cart.addProperty("storeId", storeId);
            cart.add("address", request.get("address"));
            JsonObject order = request.getAsJsonObject("confirmOrderRequest");
            cart.remove("advancedTime");
            if (order != null && order.has("advancedTime")) cart.add("advancedTime", order.get("advancedTime"));
            confirmed.addProperty("status", "SUCCESS");
            confirmed.addProperty("orderTransactionId", transactionId);
            confirmed.addProperty("paymentUrl", baseUrl + "/payment-service/ve1/orders/options/" + transactionId);
        }
        return Reply.ok(body);
    }

    /** The older screens' payment kind (paymentMode) of each of PaymentEndpoints' methods they pay; the others aren't listed. */
    private static final Map<String, String> OLD_MODES = Map.of("CASH", "CASH", "CARD", "CC", "EVOUCHER", "EVOUCHER");

    /** The ways to pay the signed-in user's cart confirmed under this transaction, as the older payment screen lists them. */
    private static Reply options(BackendState state, Request r) {
        Session session = state.session(r.header("authToken"));
        if (session == null || session.customer == null) return Reply.error(401, "Not signed in", "Please log in to pay.");
        synchronized (state) {
            if (!r.param("id").equals(BackendState.str(state.carts.get(session.cartId), "orderTransactionId"))) {
                return Reply.error(404, "Order not found", "No confirmed order " + r.param("id") + ".");
            }
        }
        JsonArray payment = new JsonArray();
        for (String[] method : PaymentEndpoints.METHODS) {
            if (!OLD_MODES.containsKey(method[0])) continue;
            JsonObject option = new JsonObject();
            option.addProperty("label", method[1]);
            option.addProperty("paymentMode", OLD_MODES.get(method[0]));
            option.addProperty("paymentId", method[0]);
            option.addProperty("status", "E");
            option.addProperty("sortOrder", payment.size() + 1);
            payment.add(option);
        }
        JsonArray banks = new JsonArray();
        for (String[] bank : PaymentEndpoints.BANKS) {
            JsonObject option = new JsonObject();
            option.addProperty("label", bank[1]);
            option.addProperty("paymentMode", "NB");
            option.addProperty("paymentId", bank[0]);
            option.addProperty("status", "E");
            banks.add(option);
        }
        JsonObject netBanking = new JsonObject();
        netBanking.addProperty("label", "Net banking");
        netBanking.addProperty("paymentMode", "NB");
        netBanking.addProperty("paymentId", "NB");
        netBanking.addProperty("status", "E");
        netBanking.addProperty("sortOrder", payment.size() + 1);
        netBanking.add("subOptions", banks);
        payment.add(netBanking);
        JsonObject body = new JsonObject();
        OldPaymentEndpoints.wallets(body, payment);
        body.add("payment", payment);
        // The app's own wallet (PaymentEndpoints' PIGGYBANK provider), which the screen offers while it holds money.
        for (String[] method : PaymentEndpoints.METHODS) {
            for (int i = 3; i < method.length; i += 2) {
                if (!"PIGGYBANK".equals(method[i])) continue;
                JsonObject piggybank = new JsonObject();
                piggybank.addProperty("label", method[i + 1]);
                piggybank.addProperty("paymentId", method[i]);
                piggybank.addProperty("status", "E");
                body.add("piggybank", piggybank);
            }
        }
        return Reply.ok(body);
    }

    private static JsonArray errors(String header, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("header", header);
        error.addProperty("message", message);
        error.addProperty("displayMsg", message);
        JsonArray errors = new JsonArray();
        errors.add(error);
        return errors;
    }

    /**
     * Places the signed-in user's cart confirmed under this transaction as a cash-on-delivery order in BackendState's
     * orders (the seed's shape), for the advance time it was confirmed with (if any), and empties the cart; any other payment is refused, as no gateway stands behind it.
     * The app's wallet (PIGGYBANK) pays the whole order as the primary payment (refused when it holds less), or as the
     * secondary one what it holds towards the cash order.
     */
    static Reply process(BackendState state, Request r) {
        Session session = state.session(r.header("authToken"));
        if (session == null || session.customer == null) return Reply.error(401, "Not signed in", "Please log in to pay.");
        JsonObject body = new JsonObject();
        synchronized (state) {
            JsonObject cart = state.carts.get(session.cartId);
            if (!r.param("id").equals(BackendState.str(cart, "orderTransactionId"))) {
                return Reply.error(404, "Order not found", "No confirmed order " + r.param("id") + ".");
            }
            boolean wallet = "PIGGYBANK".equals(BackendState.str(r.json(), "primaryPaymentId"));
            if (!wallet && !"CASH".equals(BackendState.str(r.json(), "primaryPaymentId"))) {
                body.add("errors", errors("Payment not started", "Online payment isn't available; please pay cash on delivery."));
                return Reply.ok(body);
            }
            double total = 0;
            for (JsonElement e : cart.getAsJsonArray("items")) {
                total += e.getAsJsonObject().get("price").getAsDouble() * e.getAsJsonObject().get("qty").getAsInt();
            }
            String orderId = String.valueOf(6001 + state.orders.size());
            if (wallet || "PIGGYBANK".equals(BackendState.str(r.json(), "secondaryPaymentId"))) {
                JsonObject customer = session.customer;
                double held = customer.has("walletBalance") ? customer.get("walletBalance").getAsDouble() : 0;
                Reply refused = PaymentEndpoints.walletPaid(customer, orderId, wallet ? total : Math.min(held, total));
                if (refused != null) return refused;
            }
            PaymentEndpoints.place(state, orderId, r.param("id"), session.userId,
                    BackendState.str(cart, "storeId"), "D", wallet ? "WALLET" : "CASH", cart.getAsJsonArray("items"), total, cart.remove("address"));
            if (cart.has("advancedTime")) state.orders.get(state.orders.size() - 1).add("advancedTime", cart.remove("advancedTime"));
            cart.add("items", new JsonArray());
            cart.remove("orderTransactionId");
        }
        body.addProperty("status", "SUCCESS");
        body.addProperty("action", "THANKYOU");
        return Reply.ok(body);
    }

    /**
     * The days a store takes advance orders for, today and tomorrow in the stores' time (Sri Lanka), each from its
     * opening to its closing time (hours, "HH:mm"), today from half an hour ahead on the quarter hour; a day already
     * past closing is left out, and so is every day of a store without hours. Times are epoch seconds.
     */
    static JsonObject timeSlots(JsonObject store) {
        JsonArray days = new JsonArray();
        JsonObject hours = store.getAsJsonObject("hours");
        ZonedDateTime now = ZonedDateTime.now(ZoneId.of("Asia/Colombo"));
        long quarter = 15 * 60;
        long earliest = (now.toEpochSecond() + 30 * 60 + quarter - 1) / quarter * quarter;
        for (int d = 0; hours != null && d < 2; d++) {
            ZonedDateTime day = now.plusDays(d);
            long opens = day.with(LocalTime.parse(BackendState.str(hours, "opens"))).toEpochSecond();
            long closes = day.with(LocalTime.parse(BackendState.str(hours, "closes"))).toEpochSecond();
            if (closes <= opens) closes += 24 * 60 * 60;
            long start = Math.max(opens, earliest);
            if (start > closes) continue;
            JsonObject slot = new JsonObject();
            slot.addProperty("day", d == 0 ? "Today" : "Tomorrow");
            slot.addProperty("startTime", start);
            slot.addProperty("endTime", closes);
            days.add(slot);
        }
        JsonObject slots = new JsonObject();
        slots.add("data", days);
        return slots;
    }

    /**
     * The advance-order days of the delivery store nearest the point the body gives (latitude, longitude), or without
     * one, nearest the seeded locality it names (locality, else its city's first).
     */
    private static Reply advanceTimes(BackendState state, Request r) {
        JsonObject request = r.json();
        String latitude = BackendState.str(request, "latitude");
        String locality = BackendState.str(request, "locality");
        boolean byLocality = locality != null && !locality.isEmpty();
        String named = byLocality ? locality : BackendState.str(request, "city");
        for (JsonElement e : state.localities) {
            JsonObject place = e.getAsJsonObject();
            if (latitude != null && !latitude.isEmpty() || !BackendState.str(place, byLocality ? "name" : "city").equalsIgnoreCase(named)) continue;
            request.add("latitude", place.get("latitude"));
            request.add("longitude", place.get("longitude"));
            break;
        }
        NearestStore nearest;
        try {
            nearest = state.nearestStore(request.get("latitude").getAsDouble(), request.get("longitude").getAsDouble(), "D");
        } catch (RuntimeException e) {
            return Reply.error(400, "Location needed", "A latitude and longitude are required.");
        }
        if (nearest == null) return Reply.error(404, "Sorry!", "We don't deliver to this location yet.");
        JsonObject timing = new JsonObject();
        timing.add("storeDetails", nearest.store);
        timing.add("timeSlots", timeSlots(nearest.store));
        JsonArray timings = new JsonArray();
        timings.add(timing);
        JsonObject body = new JsonObject();
        body.addProperty("status", "SUCCESS");
        body.add("advanceStoreTimings", timings);
        return Reply.ok(body);
    }

    private static final int COOKING_MINS = 15;
    static final int DRIVE_MINS_PER_KM = 3;

    /**
     * The delivery time of the store the request names (storeId) to the point given, else to the edge of its
     * delivery radius: its cooking and drive times, their sum as the fulfilment time, and the store's guarantee
     * (serviceGuaranteeMins) when it has one, with the benefit the late-delivery claim gives (SgEndpoints).
     */
    private static Reply deliveryTime(BackendState state, Request r, String lat, String lng) {
        JsonObject store = state.stores.get(r.header("storeId"));
        if (store == null) return Reply.error(404, "Store not found", "No store " + r.header("storeId") + ".");
        double km = lat == null || lng == null || lat.isEmpty() || lng.isEmpty() ? store.get("deliveryRadiusKm").getAsDouble()
                : BackendState.distanceKm(store.get("latitude").getAsDouble(), store.get("longitude").getAsDouble(),
                Double.parseDouble(lat), Double.parseDouble(lng));
        int drive = (int) Math.ceil(km * DRIVE_MINS_PER_KM);
        boolean guaranteed = store.has("serviceGuaranteeMins");
        String minutes = (guaranteed ? store.get("serviceGuaranteeMins").getAsInt() : COOKING_MINS + drive) + " mins";
        JsonObject body = new JsonObject();
        body.addProperty("serviceGuaranteeEnable", guaranteed);
        body.addProperty("orderFulfilmentTime", minutes);
        body.addProperty("displayETA", minutes);
        body.addProperty("storeDistanceInKm", String.format(Locale.ROOT, "%.1f", km));
        JsonObject guarantee = new JsonObject();
        if (guaranteed) guarantee.addProperty("type", "TSG");
        body.add("timeServiceGuarantee", guarantee);
        JsonArray breakdown = new JsonArray();
        breakdown.add(step("cooking_time", "Cooking", COOKING_MINS));
        breakdown.add(step("delivery_key", "Delivery", drive));
        body.add("sgBreakDownList", breakdown);
        JsonArray messages = new JsonArray();
        if (guaranteed) {
            messages.add(message("DELIVERY_GUARANTEE_BENEFITS_TITLE", "Delivered in " + minutes));
            messages.add(message("DELIVERY_GUARANTEE_BENEFITS_MSG", "Later than that, claim the order's total back to your wallet."));
        }
        body.add("messages", messages);
        JsonObject properties = new JsonObject();
        properties.addProperty("prefix", "Delivery in");
        properties.addProperty("text", minutes);
        body.add("properties", properties);
        return Reply.ok(body);
    }

    private static JsonObject step(String key, String title, int minutes) {
        JsonObject step = new JsonObject();
        step.addProperty("key", key);
        step.addProperty("title", title);
        step.addProperty("minTimeInMinutes", minutes);
        step.addProperty("maxTimeInMinutes", minutes);
        return step;
    }

    private static JsonObject message(String code, String text) {
        JsonObject message = new JsonObject();
        message.addProperty("code", code);
        message.addProperty("message", text);
        return message;
    }

    /**
     * The cart page's widgets, in order: the delivery address and time, the items, the store's cross-sell under the
     * title its cartCrossSellTitle gives (none without one), coupons, the bill and the checkout bar.
     */
    static JsonObject page(JsonObject store) {
        JsonArray hooks = new JsonArray();
        JsonObject address = hook(null, "CART_ADDRESS");
        address.getAsJsonArray("modules").get(0).getAsJsonObject().getAsJsonObject("moduleProps")
                .addProperty("tsgLabel", "Delivery guaranteed in {:eta#}");
        hooks.add(address);
        hooks.add(hook("Items added", "CART_ITEMS"));
        if (store.has("cartCrossSellTitle")) hooks.add(hook(BackendState.str(store, "cartCrossSellTitle"), "CART_CROSS_SELL"));
        hooks.add(hook("Savings corner", "CART_COUPON"));
        hooks.add(hook("Bill details", "CART_CALCULATION"));
        hooks.add(hook(null, "CART_STICKY_BOTTOM"));
        return Catalog.themed(hooks);
    }

    private static JsonObject hook(String description, String type) {
        JsonObject props = new JsonObject();
        props.addProperty("type", type);
        JsonObject module = new JsonObject();
        module.addProperty("name", type.toLowerCase());
        module.add("moduleProps", props);
        JsonArray modules = new JsonArray();
        modules.add(module);
        JsonObject hook = new JsonObject();
        hook.addProperty("description", description);
        hook.addProperty("alias", type.toLowerCase());
        hook.add("modules", modules);
        return hook;
    }

    /**
     * Prices the requested items from the store's menu for the order type (the storeId and
     * orderType headers) and keeps them as the session's cart; items the menu doesn't sell come
     * back invalid. A requested coupon is applied by CouponEndpoints' rules; its discount comes off
     * the total, a coupon the cart misses comes back as a discount error.
     */
    private static Reply price(BackendState state, Request r) {
        Session session = state.session(r.header("authToken"));
        if (session == null) return Reply.error(401, "Not signed in", "No session for this token.");
        return price(state, session, r.header("storeId"), r.header("orderType"), r.json());
    }

    /** The signed-in user's order {id}: its lines, with a pizza's add-ons, priced again at its store, as price() does, under data.cart. */
    private static Reply reorderCart(BackendState state, Request r) {
        Session session = state.session(r.header("authToken"));
        if (session == null || session.customer == null) return Reply.error(401, "Not signed in", "Please log in to reorder.");
        JsonObject order;
        synchronized (state) {
            order = OrderEndpoints.order(state, session, r.param("id"));
        }
        if (order == null) return Reply.error(404, "Order not found", "There is no order to reorder.");
        JsonArray items = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject line = new JsonObject();
            line.addProperty("skuId", BackendState.str(e.getAsJsonObject(), "sku"));
            line.add("quantity", e.getAsJsonObject().get("qty"));
            JsonArray addOns = e.getAsJsonObject().getAsJsonArray("customisedAddOns");
            if (addOns != null) line.add("productMetadata", sentAddOns(addOns));
            items.add(line);
        }
        JsonObject request = new JsonObject();
        request.add("items", items);
        Reply priced = price(state, session, BackendState.str(order, "storeId"), BackendState.str(order, "orderType"), request);
        if (priced.status != 200) return priced;
        JsonObject data = new JsonObject();
        data.add("cart", priced.body);
        JsonObject body = new JsonObject();
        body.addProperty("status", "SUCCESS");
        body.add("data", data);
        return Reply.ok(body);
    }

    /** A kept line's add-ons (as the cart answers them) as the app sends them: productMetadata.customisedAddOns of skuId, quantity, replaceSkuId. */
    private static JsonObject sentAddOns(JsonArray addOns) {
        JsonArray sent = new JsonArray();
        for (JsonElement e : addOns) {
            JsonObject addOn = e.getAsJsonObject();
            JsonObject line = new JsonObject();
            line.addProperty("skuId", BackendState.str(addOn, "skuId"));
            line.add("quantity", addOn.get("quantity"));
            JsonObject replaced = addOn.getAsJsonObject("replaceAddOn");
            if (replaced != null) line.addProperty("replaceSkuId", BackendState.str(replaced, "skuId"));
            sent.add(line);
        }
        JsonObject metadata = new JsonObject();
        metadata.add("customisedAddOns", sent);
        return metadata;
    }

    private static Reply price(BackendState state, Session session, String storeId, String orderType, JsonObject request) {
        if (storeId == null || state.store(storeId) == null) {
            return Reply.error(404, "Store not found", "No store " + storeId + ".");
        }
        JsonArray validItems = new JsonArray();
        JsonArray invalidItems = new JsonArray();
        JsonArray kept = new JsonArray();
        double subTotal = 0;
        double regularTotal = 0;
        for (JsonElement e : request.getAsJsonArray("items")) {
            JsonObject requested = e.getAsJsonObject();
            String sku = BackendState.str(requested, "skuId");
            int qty = requested.get("quantity").getAsInt();
            if (requested.has("childItems")) {
                JsonObject offer = offer(state, requested);
                JsonArray children = offer == null ? null : bundleChildren(state, storeId, orderType, requested, offer);
                if (children == null) {
                    invalidItems.add(item(state, requested, sku, qty, null, null, 0, 0));
                    continue;
                }
                JsonObject line = bundle(state, requested, offer, sku, qty, validItems.size() + 1, children);
                subTotal += line.getAsJsonObject("productMetadata").get("currentPrice").getAsDouble() * qty;
                regularTotal += line.getAsJsonObject("productMetadata").get("regularPrice").getAsDouble() * qty;
                validItems.add(line);
                for (JsonElement c : children) {
                    JsonObject child = c.getAsJsonObject();
                    JsonObject metadata = child.getAsJsonObject("productMetadata");
                    JsonObject keptChild = keptLine(BackendState.str(metadata, "id"), BackendState.str(child, "skuId"),
                            metadata.get("currentPrice").getAsDouble(), child.get("quantity").getAsInt() * qty, metadata.getAsJsonArray("customisedAddOns"));
                    // A combo's lines keep the combo and their group, so the reorder row gives the combo again.
                    if (child.has("groupId")) {
                        keptChild.addProperty("comboId", sku);
                        keptChild.add("groupId", child.get("groupId"));
                    }
                    kept.add(keptChild);
                }
                continue;
            }
            JsonObject[] found = variant(state, storeId, orderType, sku);
            if (found == null) {
                invalidItems.add(item(state, requested, sku, qty, null, null, 0, 0));
                continue;
            }
            JsonObject line = item(state, requested, sku, qty, found[0], found[1], found[1].get("price").getAsDouble(), found[1].get("mrp").getAsDouble());
            JsonObject metadata = line.getAsJsonObject("productMetadata");
            double price = metadata.get("currentPrice").getAsDouble();
            subTotal += price * qty;
            regularTotal += metadata.get("regularPrice").getAsDouble() * qty;
            validItems.add(line);
            kept.add(keptLine(BackendState.str(found[0], "id"), sku, price, qty, metadata.getAsJsonArray("customisedAddOns")));
        }

        double discount = 0;
        JsonArray allocations = new JsonArray();
        synchronized (state) {
            JsonObject cart = state.carts.get(session.cartId);
            cart.add("items", kept);
            cart.add("lines", validItems);
            cart.remove("promoCode");
            JsonArray promos = request.has("promos") ? request.getAsJsonArray("promos") : new JsonArray();
            if (promos.size() > 0) {
                Reply applied = CouponEndpoints.applyTo(state, cart, BackendState.str(promos.get(0).getAsJsonObject(), "code"));
                JsonObject allocation = new JsonObject();
                if (applied.status == 200) {
                    JsonObject promo = applied.body.getAsJsonObject().getAsJsonObject("explicitPromo");
                    discount = promo.get("discount").getAsDouble();
                    String code = BackendState.str(promo, "promoCode");
                    JsonObject coupon = state.coupons.getOrDefault(code, state.exclusiveCoupons.get(code));
                    CouponEndpoints.allocate(coupon, validItems);
                    if (coupon.has("binDetails")) {
                        // A coupon for some payment modes only: the allocation names it and its modes.
                        JsonObject metadata = new JsonObject();
                        metadata.addProperty("title", BackendState.str(promo, "title"));
                        metadata.addProperty("description", BackendState.str(promo, "description"));
                        metadata.addProperty("value", BackendState.str(promo, "promoCode"));
                        metadata.add("binDetails", coupon.get("binDetails"));
                        allocation.add("discountAllocationMetadata", metadata);
                    }
                } else {
                    JsonObject error = applied.body.getAsJsonObject().getAsJsonArray("errors").get(0).getAsJsonObject();
                    JsonObject reason = new JsonObject();
                    reason.addProperty("message", BackendState.str(error, "message"));
                    reason.addProperty("displayMessage", BackendState.str(error, "message"));
                    JsonArray errors = new JsonArray();
                    errors.add(reason);
                    allocation.add("errors", errors);
                }
                allocation.addProperty("amount", discount);
                allocations.add(allocation);
            }
        }

        double grandTotal = subTotal - discount;
        JsonArray calculations = new JsonArray();
        JsonObject byKey = new JsonObject();
        addCalculation(calculations, byKey, "sub_total", "Item total", subTotal);
        if (discount > 0) {
            addCalculation(calculations, byKey, "discount", "Coupon discount", discount);
            byKey.getAsJsonObject("discount").addProperty("deductible", true);
        }
        addCalculation(calculations, byKey, "grand_total", "Grand total", grandTotal);
        addCalculation(new JsonArray(), byKey, "without_discount", "Total without discount", subTotal);
        if (regularTotal > grandTotal) {
            addCalculation(new JsonArray(), byKey, "strike_grand_total", "Total before savings", regularTotal);
        }

        JsonObject body = new JsonObject();
        body.addProperty("status", "success");
        body.addProperty("cartId", Long.parseLong(session.cartId.replaceAll("\\D", "")));
        body.add("validItems", validItems);
        body.add("inValidItems", invalidItems);
        body.add("calculations", calculations);
        body.add("baseCalculationsMap", byKey);
        body.add("discountAllocations", allocations);
        JsonObject loyalty = loyaltyDetails(state, session, grandTotal);
        if (loyalty != null) body.add("loyaltyDetails", loyalty);
        return Reply.ok(body);
    }

    /**
     * An enrolled customer's loyalty on this cart (LoyaltyDetails): the program, and how much the cart still
     * needs to reach the program's minimum order for earning points (deficitAmount, 0 once reached).
     */
    private static JsonObject loyaltyDetails(BackendState state, Session session, double total) {
        JsonObject customer = session.customer;
        if (customer == null || !"ENROLLED".equals(BackendState.str(customer, "loyaltyStatus"))) return null;
        JsonObject program = state.loyaltyPrograms.getAsJsonObject(BackendState.str(customer, "loyaltyCardCode"));
        if (program == null) return null;
        JsonObject details = new JsonObject();
        details.addProperty("loyaltyEnabled", true);
        details.addProperty("loyaltyProgramCode", BackendState.str(program, "loyaltyProgramCode"));
        details.add("programConfig", program.deepCopy());
        details.addProperty("deficitAmount", money(Math.max(0, program.get("earnMOV").getAsDouble() - total)));
        return details;
    }

    /**
     * What the cart's store sells that the session's cart doesn't hold and that alone covers the movDeficit
     * query, if sent (each product at its cheapest variant), by menu category, the category with the cheapest such
     * item first.
     */
    private static Reply crossSell(BackendState state, Request r) {
        Session session = state.session(r.header("authToken"));
        if (session == null) return Reply.error(401, "Not signed in", "No session for this token.");
        String storeId = r.header("storeId");
        if (storeId == null || state.store(storeId) == null) return Reply.error(404, "Store not found", "No store " + storeId + ".");
        double deficit = Double.parseDouble(r.query("movDeficit", "0"));
        Set<String> inCart = new HashSet<>();
        synchronized (state) {
            for (JsonElement e : state.carts.get(session.cartId).getAsJsonArray("items")) {
                inCart.add(BackendState.str(e.getAsJsonObject(), "productId"));
            }
        }
        Map<String, JsonArray> byCategory = new LinkedHashMap<>();
        Map<String, Double> cheapest = new HashMap<>();
        for (JsonObject product : state.menu(storeId, Catalog.orderTypeName(r.header("orderType")))) {
            if (inCart.contains(BackendState.str(product, "id"))) continue;
            JsonObject variant = null;
            for (JsonElement v : product.getAsJsonArray("variants")) {
                if (variant == null || v.getAsJsonObject().get("price").getAsDouble() < variant.get("price").getAsDouble()) variant = v.getAsJsonObject();
            }
            double price = variant.get("price").getAsDouble();
            if (price < deficit) continue;
            String category = BackendState.str(product, "category");
            JsonObject requested = new JsonObject();
            requested.addProperty("quantity", 1);
            byCategory.computeIfAbsent(category, c -> new JsonArray())
                    .add(item(state, requested, BackendState.str(variant, "sku"), 1, product, variant, price, variant.get("mrp").getAsDouble()));
            cheapest.merge(category, price, Math::min);
        }
        List<String> order = new ArrayList<>(byCategory.keySet());
        order.sort(Comparator.comparing(cheapest::get));
        JsonArray data = new JsonArray();
        for (String id : order) {
            JsonObject category = new JsonObject();
            category.addProperty("categoryId", id);
            for (JsonObject c : state.categories) if (id.equals(BackendState.str(c, "id"))) category.addProperty("categoryLabel", BackendState.str(c, "name"));
            category.add("products", byCategory.get(id));
            data.add(category);
        }
        JsonObject body = new JsonObject();
        body.add("data", data);
        return Reply.ok(body);
    }

    /** The store's menu's product and variant for this sku, or null when the menu doesn't sell it. */
    private static JsonObject[] variant(BackendState state, String storeId, String orderType, String sku) {
        for (JsonObject p : state.menu(storeId, Catalog.orderTypeName(orderType))) {
            for (JsonElement v : p.getAsJsonArray("variants")) {
                if (BackendState.str(v.getAsJsonObject(), "sku").equals(sku)) return new JsonObject[]{p, v.getAsJsonObject()};
            }
        }
        return null;
    }

    /** A cart line as the session's cart keeps it and an order placed from it holds it; addOns may be null. */
    private static JsonObject keptLine(String productId, String sku, double price, int qty, JsonArray addOns) {
        JsonObject line = new JsonObject();
        line.addProperty("productId", productId);
        line.addProperty("sku", sku);
        line.addProperty("price", price);
        line.addProperty("qty", qty);
        if (addOns != null) line.add("customisedAddOns", addOns.deepCopy());
        return line;
    }

    /** The deal (menuType EDV, skuId the deal's id) or the combo (skuId the combo's id) a requested line is, or null. */
    private static JsonObject offer(BackendState state, JsonObject requested) {
        JsonObject menuMetadata = requested.getAsJsonObject("productMetadata").getAsJsonObject("productMenuMetadata");
        JsonArray offers = "EDV".equals(BackendState.str(menuMetadata, "menuType")) ? state.deals : state.combos;
        for (JsonElement o : offers) if (BackendState.str(requested, "skuId").equals(BackendState.str(o.getAsJsonObject(), "id"))) return o.getAsJsonObject();
        return null;
    }

    /**
     * A deal's or a combo's (offer) requested children as the app's ChildLineItem, each priced as the deal's items
     * (DealEndpoints) or the menu's combo price it: null when a child isn't one of its items, a deal's children
     * don't make up its pizzas or a combo's don't take one item of each group.
     */
    private static JsonArray bundleChildren(BackendState state, String storeId, String orderType, JsonObject requested, JsonObject offer) {
        String sku = BackendState.str(requested, "skuId");
        JsonObject menuMetadata = requested.getAsJsonObject("productMetadata").getAsJsonObject("productMenuMetadata");
        boolean edv = "EDV".equals(BackendState.str(menuMetadata, "menuType"));
        JsonArray dealItems = edv ? DealEndpoints.dealItems(state, storeId, offer) : null;
        Set<String> groupsTaken = new HashSet<>();
        int pizzas = 0;
        JsonArray children = new JsonArray();
        for (JsonElement e : requested.getAsJsonArray("childItems")) {
            JsonObject child = e.getAsJsonObject();
            String childSku = BackendState.str(child, "skuId");
            int qty = child.get("quantity").getAsInt();
            JsonObject[] found = variant(state, storeId, orderType, childSku);
            if (found == null) return null;
            String productId = BackendState.str(found[0], "id");
            JsonObject line = null;
            if (edv) {
                for (JsonElement row : dealItems) {
                    JsonObject r = row.getAsJsonObject();
                    if (productId.equals(BackendState.str(r, "id")) && BackendState.str(r, "selectedCrustId").equals(BackendState.str(found[1], "crust"))
                            && BackendState.str(r, "selectedSizeId").equals(BackendState.str(found[1], "size"))) {
                        line = item(state, child, childSku, qty, found[0], found[1], r.get("price").getAsDouble(), r.get("mrp").getAsDouble());
                        line.addProperty("childDealId", sku);
                    }
                }
                pizzas += qty;
            } else {
                String groupId = BackendState.str(child, "groupId");
                for (JsonElement g : offer.getAsJsonArray("groups")) {
                    JsonObject group = g.getAsJsonObject();
                    if (!BackendState.str(group, "id").equals(groupId) || !BackendState.strings(group.getAsJsonArray("products")).contains(productId)) continue;
                    double regular = found[1].get("price").getAsDouble();
                    double keep = (100 - offer.get("discountPercent").getAsDouble()) / 100;
                    line = item(state, child, childSku, qty, found[0], found[1], Math.round(regular * keep), regular);
                    line.addProperty("groupId", groupId);
                }
                if (!groupsTaken.add(groupId)) return null;
            }
            if (line == null) return null;
            children.add(line);
        }
        boolean whole = edv ? pizzas == offer.get("qty").getAsInt() : groupsTaken.size() == offer.getAsJsonArray("groups").size();
        return whole ? children : null;
    }

    /** A deal's or combo's (offer) line as the app's ValidItem: named as it, priced as its children. */
    private static JsonObject bundle(BackendState state, JsonObject requested, JsonObject offer, String sku, int qty, int lineNo, JsonArray children) {
        JsonObject line = item(state, requested, sku, qty, null, null, 0, 0);
        double price = 0;
        double regular = 0;
        boolean nonVeg = false;
        for (JsonElement c : children) {
            JsonObject child = c.getAsJsonObject();
            int childQty = child.get("quantity").getAsInt();
            price += child.getAsJsonObject("productMetadata").get("currentPrice").getAsDouble() * childQty;
            regular += child.getAsJsonObject("productMetadata").get("regularPrice").getAsDouble() * childQty;
            nonVeg |= child.get("isNonVeg").getAsBoolean();
        }
        JsonObject metadata = line.getAsJsonObject("productMetadata");
        metadata.addProperty("id", sku);
        metadata.addProperty("parentSkuId", sku);
        metadata.addProperty("name", offer.has("title") ? BackendState.str(offer, "title") : BackendState.str(offer, "name"));
        metadata.addProperty("description", offer.has("description") ? BackendState.str(offer, "description") : BackendState.str(offer, "title"));
        metadata.addProperty("currentPrice", price);
        metadata.addProperty("regularPrice", regular);
        line.addProperty("itemIdentifier", sku + "-" + lineNo);
        line.addProperty("isNonVeg", nonVeg);
        line.add("childLineItems", children);
        line.add("calculations", calculations(price, regular, qty));
        return line;
    }

    /**
     * A requested item as the app's ValidItem at this unit price, a pizza with its size and crust (productAttributes)
     * and the toppings its request adds or swaps (customisedAddOns) at their prices; product and variant are null
     * for one the menu doesn't sell.
     */
    private static JsonObject item(BackendState state, JsonObject requested, String sku, int qty,
                                   JsonObject product, JsonObject variant, double price, double regular) {
        JsonObject menuMetadata = new JsonObject();
        JsonObject requestedMetadata = requested.getAsJsonObject("productMetadata");
        JsonObject requestedMenu = requestedMetadata == null ? null : requestedMetadata.getAsJsonObject("productMenuMetadata");
        menuMetadata.addProperty("menuType", requestedMenu == null ? "MAIN" : BackendState.str(requestedMenu, "menuType"));
        menuMetadata.addProperty("menuCode", product == null ? sku : BackendState.str(product, "id"));
        JsonObject metadata = new JsonObject();
        metadata.addProperty("skuId", sku);
        metadata.add("taxationDetails", new JsonArray());
        metadata.add("productMenuMetadata", menuMetadata);
        JsonObject item = new JsonObject();
        item.addProperty("itemIdentifier", sku);
        item.addProperty("skuId", sku);
        item.addProperty("quantity", qty);
        item.add("productMetadata", metadata);
        if (product == null) return item;

        String productId = BackendState.str(product, "id");
        metadata.addProperty("id", productId);
        metadata.addProperty("parentSkuId", productId);
        metadata.addProperty("name", BackendState.str(product, "name"));
        metadata.addProperty("description", BackendState.str(product, "description"));
        metadata.addProperty("currentPrice", price);
        metadata.addProperty("regularPrice", regular);
        boolean pizza = variant.has("crust");
        metadata.addProperty("type", pizza ? "PIZZA" : "4".equals(BackendState.str(product, "category")) ? "BEVERAGE" : "SIDES");
        if (pizza) {
            metadata.addProperty("crust", state.crusts.get(BackendState.str(variant, "crust")).getAsString());
            metadata.addProperty("size", state.sizes.get(BackendState.str(variant, "size")).getAsString());
            JsonArray attributes = new JsonArray();
            attributes.add(attribute("crust", "crustId", BackendState.str(variant, "crust"), state.crusts));
            attributes.add(attribute("size", "sizeId", BackendState.str(variant, "size"), state.sizes));
            metadata.add("productAttributes", attributes);
            JsonArray addOns = new JsonArray();
            JsonArray sentAddOns = requestedMetadata == null ? null : requestedMetadata.getAsJsonArray("customisedAddOns");
            for (JsonElement e : sentAddOns == null ? new JsonArray() : sentAddOns) {
                JsonObject sent = e.getAsJsonObject();
                String toppingSku = BackendState.str(sent, "skuId");
                JsonObject topping = topping(state, toppingSku);
                if (topping == null) continue;
                int toppingQty = sent.get("quantity").getAsInt();
                JsonObject addOn = addOn(topping, toppingSku, toppingQty);
                String replacedSku = BackendState.str(sent, "replaceSkuId");
                JsonObject replaced = replacedSku == null ? null : topping(state, replacedSku);
                if (replaced != null) addOn.add("replaceAddOn", addOn(replaced, replacedSku, 1));
                double cost = addOnCost(topping, toppingSku, toppingQty, replaced, replacedSku);
                price += cost;
                regular += cost;
                addOns.add(addOn);
            }
            if (addOns.size() > 0) metadata.add("customisedAddOns", addOns);
            metadata.addProperty("currentPrice", price);
            metadata.addProperty("regularPrice", regular);
        }
        item.addProperty("isNonVeg", !product.get("veg").getAsBoolean());
        item.add("calculations", calculations(price, regular, qty));
        return item;
    }

    /** A size or crust as the app's ProductAttributes: its name, and its id under idKey. */
    private static JsonObject attribute(String key, String idKey, String code, JsonObject names) {
        JsonObject id = new JsonObject();
        id.addProperty("name", idKey);
        JsonArray values = new JsonArray();
        values.add(code);
        id.add("values", values);
        JsonArray metadata = new JsonArray();
        metadata.add(id);
        JsonObject attribute = new JsonObject();
        attribute.addProperty("key", key);
        attribute.addProperty("name", key);
        attribute.addProperty("value", names.get(code).getAsString());
        attribute.add("metadata", metadata);
        return attribute;
    }

    /** The seed's topping whose add-on sku (Catalog's: the topping's id and a size code) this is, or null. */
    private static JsonObject topping(BackendState state, String sku) {
        int dash = sku.indexOf('-');
        for (JsonElement e : state.toppings) {
            JsonObject topping = e.getAsJsonObject();
            if (dash > 0 && sku.substring(0, dash).equals(BackendState.str(topping, "id"))
                    && topping.getAsJsonObject("prices").has(sku.substring(dash + 1))) return topping;
        }
        return null;
    }

    /** An added topping costs its price, a swapped one the difference when it's of another kind (veg or not); replaced may be null. */
    private static double addOnCost(JsonObject topping, String sku, int qty, JsonObject replaced, String replacedSku) {
        double cost = toppingPrice(topping, sku) * qty;
        if (replaced == null) return cost;
        return BackendState.str(topping, "foodLabel").equals(BackendState.str(replaced, "foodLabel")) ? 0
                : cost - toppingPrice(replaced, replacedSku) * qty;
    }

    private static double toppingPrice(JsonObject topping, String sku) {
        return topping.getAsJsonObject("prices").get(sku.substring(sku.indexOf('-') + 1)).getAsDouble();
    }

    /** A topping's add-on sku as the app's CustomizedAddOnItemResponse (sizeId lowercased, as Catalog's add-ons). */
    private static JsonObject addOn(JsonObject topping, String sku, int qty) {
        String id = BackendState.str(topping, "id");
        JsonObject addOn = new JsonObject();
        addOn.addProperty("id", id);
        addOn.addProperty("code", id);
        addOn.addProperty("toppingId", id);
        addOn.addProperty("name", BackendState.str(topping, "name"));
        addOn.addProperty("skuId", sku);
        addOn.addProperty("sizeId", sku.substring(sku.indexOf('-') + 1).toLowerCase());
        addOn.addProperty("quantity", qty);
        return addOn;
    }

    /** A line's calculations: its unit and line prices, before and after savings. */
    private static JsonArray calculations(double price, double regular, int qty) {
        JsonArray calculations = new JsonArray();
        JsonObject unused = new JsonObject();
        addCalculation(calculations, unused, "effective_unit_current_price", "Price", price);
        addCalculation(calculations, unused, "unit_current_price", "Price", price);
        addCalculation(calculations, unused, "unit_regular_price", "Price before savings", regular);
        addCalculation(calculations, unused, "price_after_deductions", "Line price", price * qty);
        addCalculation(calculations, unused, "regular_price", "Line price before savings", regular * qty);
        return calculations;
    }

    /** A Calculation (the amount, and as text its value, effective and rounded values) added to the list and the map. */
    private static void addCalculation(JsonArray list, JsonObject byKey, String key, String label, double amount) {
        String text = amount == Math.rint(amount) ? String.valueOf((long) amount) : String.format(Locale.ROOT, "%.2f", amount);
        JsonObject calculation = new JsonObject();
        calculation.addProperty("key", key);
        calculation.addProperty("label", label);
        calculation.addProperty("amount", amount);
        calculation.addProperty("value", text);
        calculation.addProperty("effectiveValue", text);
        calculation.addProperty("roundedValue", text);
        list.add(calculation);
        byKey.add(key, calculation);
    }
}
