/*
 * Backend stand-in: the cart endpoints the NextGen cart calls, each computed from BackendState and
 * the request. The reply shapes are the app's models (nextGenCart/data/models).
 *   cart page         CartRepositoryImpl.fetchCartCmsModules (load-data-mobile, category "cart")   CartCMSModulesResponse
 *   price the cart    CartRepositoryImpl.fetchCartItems (cartItemsPostAPI), cartItemsPutApi         CartItemsResponse
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;
import backend.BackendState.Session;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

final class CartEndpoints {

    private CartEndpoints() {
    }

    static void register(BackendServer server, BackendState state) {
        server.route("POST", "/nxg-middleware/ext/cart/v1/create", r -> price(state, r))
                .route("PUT", "/nxg-middleware/ext/cart/v1/update", r -> price(state, r));
    }

    /** The cart page's widgets, in order: the items, coupons, the bill and the checkout bar. */
    static JsonObject page() {
        JsonArray hooks = new JsonArray();
        hooks.add(hook("Items added", "CART_ITEMS"));
        hooks.add(hook("Savings corner", "CART_COUPON"));
        hooks.add(hook("Bill details", "CART_CALCULATION"));
        hooks.add(hook(null, "CART_STICKY_BOTTOM"));
        JsonObject theme = new JsonObject();
        theme.add("hooks", hooks);
        JsonObject meta = new JsonObject();
        meta.add("theme", theme);
        JsonObject doc = new JsonObject();
        doc.addProperty("status", "success");
        doc.add("meta", meta);
        return doc;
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
        String storeId = r.header("storeId");
        if (storeId == null || state.store(storeId) == null) {
            return Reply.error(404, "Store not found", "No store " + storeId + ".");
        }
        JsonObject request = r.json();
        JsonArray validItems = new JsonArray();
        JsonArray invalidItems = new JsonArray();
        JsonArray kept = new JsonArray();
        double subTotal = 0;
        double regularTotal = 0;
        for (JsonElement e : request.getAsJsonArray("items")) {
            JsonObject requested = e.getAsJsonObject();
            String sku = BackendState.str(requested, "skuId");
            int qty = requested.get("quantity").getAsInt();
            JsonObject product = null;
            JsonObject variant = null;
            for (JsonObject p : state.menu(storeId, Catalog.orderTypeName(r.header("orderType")))) {
                for (JsonElement v : p.getAsJsonArray("variants")) {
                    if (BackendState.str(v.getAsJsonObject(), "sku").equals(sku)) {
                        product = p;
                        variant = v.getAsJsonObject();
                    }
                }
            }
            if (product == null) {
                invalidItems.add(item(state, requested, sku, qty, null, null));
                continue;
            }
            double price = variant.get("price").getAsDouble();
            subTotal += price * qty;
            regularTotal += variant.get("mrp").getAsDouble() * qty;
            validItems.add(item(state, requested, sku, qty, product, variant));
            JsonObject line = new JsonObject();
            line.addProperty("productId", BackendState.str(product, "id"));
            line.addProperty("sku", sku);
            line.addProperty("price", price);
            line.addProperty("qty", qty);
            kept.add(line);
        }

        double discount = 0;
        JsonArray allocations = new JsonArray();
        synchronized (state) {
            JsonObject cart = state.carts.get(session.cartId);
            cart.add("items", kept);
            cart.remove("promoCode");
            JsonArray promos = request.has("promos") ? request.getAsJsonArray("promos") : new JsonArray();
            if (promos.size() > 0) {
                Reply applied = CouponEndpoints.applyTo(state, cart, BackendState.str(promos.get(0).getAsJsonObject(), "code"));
                JsonObject allocation = new JsonObject();
                if (applied.status == 200) {
                    discount = applied.body.getAsJsonObject().getAsJsonObject("explicitPromo").get("discount").getAsDouble();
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
        if (discount > 0) addCalculation(calculations, byKey, "discount", "Coupon discount", -discount);
        addCalculation(calculations, byKey, "grand_total", "Grand total", grandTotal);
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
        return Reply.ok(body);
    }

    /** A requested item as the app's ValidItem; product and variant are null for one the menu doesn't sell. */
    private static JsonObject item(BackendState state, JsonObject requested, String sku, int qty,
                                   JsonObject product, JsonObject variant) {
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
        metadata.addProperty("currentPrice", variant.get("price").getAsDouble());
        metadata.addProperty("regularPrice", variant.get("mrp").getAsDouble());
        boolean pizza = variant.has("crust");
        metadata.addProperty("type", pizza ? "PIZZA" : "4".equals(BackendState.str(product, "category")) ? "BEVERAGE" : "SIDES");
        if (pizza) {
            metadata.addProperty("crust", state.crusts.get(BackendState.str(variant, "crust")).getAsString());
            metadata.addProperty("size", state.sizes.get(BackendState.str(variant, "size")).getAsString());
        }
        item.addProperty("isNonVeg", !product.get("veg").getAsBoolean());
        JsonArray calculations = new JsonArray();
        JsonObject unused = new JsonObject();
        addCalculation(calculations, unused, "effective_unit_current_price", "Price", variant.get("price").getAsDouble());
        addCalculation(calculations, unused, "unit_current_price", "Price", variant.get("price").getAsDouble());
        addCalculation(calculations, unused, "unit_regular_price", "Price before savings", variant.get("mrp").getAsDouble());
        item.add("calculations", calculations);
        return item;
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
