/*
 * Backend stand-in: the endpoints the home calls once a store is chosen, each computed from
 * BackendState and the request. The paths are those Constants builds on BASE_URL; the reply shapes
 * are the app's models.
 *   store menu (old form)   MenuRepository.refreshMenu (on a new pref_store_id)   BaseMenuModel
 *   store toppings          HomeNextGenRepository.fetchToppingMap, MenuRepository BaseToppingMapResponse
 *   wallet balance          HomeNextGenRepository.fetchWalletBalance               WalletDataModelV3
 *   personalised data       HomeNextGenRepository.getPersonalizedData              PersonalizedDataResponse
 *   a collection's page     CollectionsLandingViewModel.fetchCollectionsInfo (load-data-mobile,
 *                           category "collection-list", through StartEndpoints)    HomeResponseV2
 *   the home's page         NextGenHomeViewModel (load-data-mobile, the seed homePage's category,
 *                           through StartEndpoints)                                 HomeResponseV2
 *   the home's offer rail   HomeNextGenRepository.getNextGenCoupons (AGGREGATE_OFFERS_HOME_URL)
 *                                                                                   BaseNextGenCouponsModelV2
 *   the reorder row         HomeNextGenRepository.getDynamicComboReorderApi (the home page's
 *                           REORDER_ITEMS_WISE reorderDynamicComboUrl)              DynamicComboReorder
 *   a page's banners        BannerWidgetRepository (the rewards screens), NextGenOrderTrackingRepoImpl
 *                           .fetchWidgetData (WIDGET_STATIC_DATA_URL and _TEMPLATE_URL) BannerWidgetDataResponse
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;
import backend.BackendState.Session;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

final class HomeEndpoints {

    /** The reorder row's feed; the page hands it with the app's placeholders (:storeId, :limit). */
    static final String REORDER_PATH = "/nxg-middleware/ext/reorder/v1/items";

    private HomeEndpoints() {
    }

    static void register(BackendServer server, BackendState state) {
        server.route("GET", StartEndpoints.API_PREFIX + "/{store}/menu/data", r -> menu(state, r))
                .route("GET", StartEndpoints.API_PREFIX + "/{store}/toppings/data", r -> toppings(state, r))
                .route("GET", "/wallet-service/ve3/wallet/balance", r -> wallet(state, r))
                .route("GET", "/jfl-discovery-service/ve1/api/public/sites/v1/upsell-data", r -> personalised(state, r))
                .route("GET", "/nxg-middleware/ext/cart/v1/aggregateOffers", r -> offers(state, r))
                .route("GET", REORDER_PATH, r -> reorderItems(state, r))
                .route("GET", "/jfl-discovery-service/ve1/api/public/sites/v1/getWidgetStaticData", r -> pageBanners(state, r));
    }

    /** The store's menu by category (MenuCategory: id, name and its product rows), from the home document. */
    private static Reply menu(BackendState state, Request r) {
        String storeId = r.param("store");
        if (state.store(storeId) == null) return Reply.error(404, "Store not found", "No menu for store " + storeId + ".");
        JsonObject body = new JsonObject();
        body.addProperty("status", true);
        body.add("data", categories(state, storeId, r.header("deliveryType") != null ? r.header("deliveryType") : "D"));
        return Reply.ok(body);
    }

    /** The store's categories (MenuCategory: categoryId, categoryName and its product rows) from the home document. */
    static JsonArray categories(BackendState state, String storeId, String deliveryType) {
        JsonObject document = Catalog.document(state, storeId, "menu", "en", deliveryType, "jflcms");
        JsonArray categories = new JsonArray();
        for (JsonElement module : document.getAsJsonObject("meta").getAsJsonObject("theme")
                .getAsJsonArray("hooks").get(0).getAsJsonObject().getAsJsonArray("modules")) {
            JsonObject m = module.getAsJsonObject();
            if (!"VERTICAL_PRODUCT_SCROLL".equals(BackendState.str(m.getAsJsonObject("moduleProps"), "type"))) continue;
            JsonObject data = m.getAsJsonArray("data").get(0).getAsJsonObject();
            JsonObject category = new JsonObject();
            category.add("categoryId", data.get("categoryId"));
            category.add("categoryName", data.get("categoryName"));
            category.add("data", data.get("data"));
            categories.add(category);
        }
        return categories;
    }

    /** The toppings the store's menu offers. */
    private static Reply toppings(BackendState state, Request r) {
        if (state.store(r.param("store")) == null) {
            return Reply.error(404, "Store not found", "No toppings for store " + r.param("store") + ".");
        }
        JsonArray toppings = Catalog.toppings(state);
        // each topping's picture under the catalog's originals, which the old detail screen's list reads (images)
        for (JsonElement t : toppings) {
            JsonObject topping = t.getAsJsonObject();
            topping.addProperty("images", "products/originals/topping-" + BackendState.str(topping, "toppingId") + ".png");
        }
        JsonObject body = new JsonObject();
        body.addProperty("status", "success");
        body.add("data", toppings);
        return Reply.ok(body);
    }

    /** The session's wallet: a customer's seeded walletBalance, else nothing in it (a guest's too); the rewards points. */
    static Reply wallet(BackendState state, Request r) {
        Session session = state.session(r.header("authToken"));
        if (session == null) return Reply.error(401, "Session expired", "Please log in again.");
        JsonObject customer = session.customer == null ? new JsonObject() : session.customer;
        double balance = customer.has("walletBalance") ? customer.get("walletBalance").getAsDouble() : 0;
        JsonObject wallet = new JsonObject();
        wallet.addProperty("status", "Success");
        wallet.addProperty("mobileNo", BackendState.str(customer, "mobile"));
        wallet.addProperty("totalBalance", balance);
        wallet.addProperty("loyaltyEnabled", false);
        wallet.add("data", new JsonArray());
        JsonObject body = new JsonObject();
        body.addProperty("status", "success");
        body.add("wallet", wallet);
        body.add("loyaltyProgram", AccountEndpoints.loyaltyProgram(state, customer));
        return Reply.ok(body);
    }

    /**
     * The products the caller ordered before that the store (header store_id) still sells, as recommended
     * items (type PIZZA for a product with crusts); no upsell or sorting rules are seeded.
     */
    private static Reply personalised(BackendState state, Request r) {
        String userId = r.header("userId");
        String storeId = r.header("store_id");
        JsonArray recommended = new JsonArray();
        if (userId != null && storeId != null && state.store(storeId) != null) {
            for (JsonObject product : state.menu(storeId, "DELIVERY")) {
                String id = BackendState.str(product, "id");
                if (!state.orderedProductIds(userId).contains(id)) continue;
                JsonObject item = new JsonObject();
                item.addProperty("menuCode", id);
                item.addProperty("type", product.getAsJsonArray("variants").get(0).getAsJsonObject().has("crust")
                        ? "PIZZA" : "SIDES");
                recommended.add(item);
            }
        }
        JsonObject items = new JsonObject();
        items.add("data", recommended);
        JsonObject body = new JsonObject();
        body.addProperty("status", "success");
        body.add("recommendedItems", items);
        body.add("upsell", new JsonObject());
        body.add("menuSorting", new JsonObject());
        return Reply.ok(body);
    }

    /**
     * A collection node's page (query hierarchyId, nodeId; the seed's collections): a top banner, the veg filter and
     * the node's products that the store sells (categoryDetails children) with the menu's product, add-on and
     * add-on group definitions they are read from.
     */
    static Reply collection(BackendState state, Request r) {
        JsonObject node = null;
        for (JsonElement h : state.collections) {
            JsonObject hierarchy = h.getAsJsonObject();
            if (!BackendState.str(hierarchy, "hierarchyId").equals(r.query("hierarchyId", ""))) continue;
            for (JsonElement n : hierarchy.getAsJsonArray("nodes")) {
                if (BackendState.str(n.getAsJsonObject(), "nodeId").equals(r.query("nodeId", ""))) node = n.getAsJsonObject();
            }
        }
        if (node == null) return Reply.error(404, "Collection not found", "No such collection.");
        JsonObject document = Catalog.document(state, r.query("storeId", null), "menu", r.query("lang", "en"),
                r.query("deliveryType", "D"), r.query("site", "jflcms"));
        JsonObject data = new JsonObject();
        Set<String> sold = new HashSet<>();
        JsonArray hook = document.getAsJsonObject("meta").getAsJsonObject("theme").getAsJsonArray("hooks").get(0)
                .getAsJsonObject().getAsJsonArray("modules");
        for (JsonElement module : hook) {
            JsonObject m = module.getAsJsonObject();
            String type = BackendState.str(m.getAsJsonObject("moduleProps"), "type");
            if ("MODULE_PRODUCT_DEFINITION".equals(type)) {
                data.add("productDefinitions", m.get("data"));
                for (JsonElement d : m.getAsJsonArray("data")) sold.add(BackendState.str(d.getAsJsonObject(), "parentSkuId"));
            } else if ("MODULE_ADD_ON".equals(type)) {
                data.add("addons", m.get("data"));
            } else if ("MODULE_ADD_ON_GROUP_DEFINITION".equals(type)) {
                data.add("addOnGroupDefinitions", m.get("data"));
            }
        }
        JsonArray children = new JsonArray();
        for (JsonElement item : node.getAsJsonArray("items")) {
            if (!sold.contains(item.getAsString())) continue;
            JsonObject child = new JsonObject();
            child.add("itemId", item);
            child.add("skuId", item);
            child.addProperty("itemType", "PRODUCT_MASTER");
            child.addProperty("visible", true);
            children.add(child);
        }
        JsonObject details = new JsonObject();
        details.add("nodeId", node.get("nodeId"));
        details.add("nodeName", node.get("nodeName"));
        details.add("children", children);
        data.add("categoryDetails", details);
        JsonArray modules = new JsonArray();
        modules.add(collectionModule("MODULE_COLLECTION_TOP_BANNER", new JsonArray()));
        modules.add(collectionModule("MODULE_COLLECTION_FILTER", new JsonArray()));
        JsonArray list = new JsonArray();
        list.add(data);
        modules.add(collectionModule("MODULE_COLLECTION_LIST_DATA", list));
        document.getAsJsonObject("meta").getAsJsonObject("theme").getAsJsonArray("hooks").get(0).getAsJsonObject()
                .add("modules", modules);
        return Reply.ok(document);
    }

    /**
     * The home's page: the store's menu document with the home's own rows first, its banners, the offer rail (filled
     * from the offers endpoint), the product rail (filled from the user's past orders, the personalised data) and the
     * popup of a link's coupon (checked by CouponEndpoints' offer landing).
     */
    static Reply home(BackendState state, Request r) {
        JsonObject document = Catalog.document(state, r.query("storeId", null), r.query("category", null),
                r.query("lang", "en"), r.query("deliveryType", "D"), r.query("site", "jflcms"));
        JsonArray modules = document.getAsJsonObject("meta").getAsJsonObject("theme").getAsJsonArray("hooks").get(0)
                .getAsJsonObject().getAsJsonArray("modules");
        JsonArray home = new JsonArray();
        home.add(collectionModule("HORIZONTAL_BANNERS", state.homePage.getAsJsonArray("banners")));
        home.add(collectionModule("OFFERS", new JsonArray()));
        home.get(1).getAsJsonObject().getAsJsonObject("moduleProps").add("title", state.homePage.get("offersTitle"));
        JsonObject rail = new JsonObject();
        rail.add("categoryName", state.homePage.get("railTitle"));
        JsonArray railData = new JsonArray();
        railData.add(rail);
        home.add(collectionModule("HORIZONTAL_PRODUCT_SCROLL", railData));
        home.get(2).getAsJsonObject().getAsJsonObject("moduleProps").add("title", state.homePage.get("railTitle"));
        home.add(collectionModule("REORDER_ITEMS_WISE", new JsonArray()));
        home.get(3).getAsJsonObject().getAsJsonObject("moduleProps").addProperty("reorderDynamicComboUrl",
                REORDER_PATH + "?storeId=:storeId&limit=:limit");
        home.add(collectionModule("MODULE_OFFER_LANDING_COUPON_POPUP", new JsonArray()));
        home.addAll(modules);
        document.getAsJsonObject("meta").getAsJsonObject("theme").getAsJsonArray("hooks").get(0).getAsJsonObject()
                .add("modules", home);
        return Reply.ok(document);
    }

    /**
     * The reorder row: the lines of the session customer's past orders (most recent first, each ordered variant once,
     * at most limit) that the store (query storeId) sells for the order type, as the store's product rows priced from
     * the catalogue at the ordered variant, with that variant as the ordered crust and size; an order's combo as one
     * combo row, with the definitions the app prices and rebuilds it from.
     */
    private static Reply reorderItems(BackendState state, Request r) {
        Session session = state.session(r.header("authToken"));
        if (session == null || session.customer == null) return Reply.error(401, "Not signed in", "Please log in to reorder.");
        String storeId = r.query("storeId", null);
        if (state.store(storeId) == null) return Reply.error(404, "Store not found", "No reorder items for store " + storeId + ".");
        String orderType = Catalog.orderTypeName(r.header("deliveryType"));
        Map<String, JsonObject> sold = new LinkedHashMap<>();
        for (JsonObject product : state.menu(storeId, orderType)) {
            sold.put(BackendState.str(product, "id"), product);
        }
        int limit = Integer.parseInt(r.query("limit", "10"));
        Set<String> skus = new HashSet<>();
        JsonArray data = new JsonArray();
        for (int i = state.orders.size() - 1; i >= 0 && data.size() < limit; i--) {
            JsonObject order = state.orders.get(i);
            if (!session.userId.equals(BackendState.str(order, "userId"))) continue;
            Map<String, JsonArray> combos = new LinkedHashMap<>();
            for (JsonElement e : order.getAsJsonArray("items")) {
                JsonObject line = e.getAsJsonObject();
                if (line.has("comboId")) {
                    combos.computeIfAbsent(BackendState.str(line, "comboId"), id -> new JsonArray()).add(line);
                    continue;
                }
                JsonObject product = sold.get(BackendState.str(line, "productId"));
                if (product == null || data.size() >= limit || !skus.add(BackendState.str(line, "sku"))) continue;
                JsonObject variant = null;
                for (JsonElement v : product.getAsJsonArray("variants")) {
                    if (BackendState.str(line, "sku").equals(BackendState.str(v.getAsJsonObject(), "sku"))) variant = v.getAsJsonObject();
                }
                if (variant == null) continue;
                JsonObject category = null;
                for (JsonObject c : state.categories) {
                    if (BackendState.str(c, "id").equals(BackendState.str(product, "category"))) category = c;
                }
                JsonObject item = Catalog.row(state, product, category);
                item.addProperty("menuType", "PRODUCT");
                item.addProperty("quantity", line.get("qty").getAsInt());
                item.add("defaultPrice", variant.get("price"));
                item.add("originalPrice", variant.get("mrp"));
                item.add("pricePerQty", variant.get("price"));
                if (variant.has("crust")) {
                    item.add("orderedCrustId", variant.get("crust"));
                    item.add("orderedSizeId", variant.get("size"));
                }
                data.add(item);
            }
            for (Map.Entry<String, JsonArray> combo : combos.entrySet()) {
                JsonObject row = data.size() < limit && skus.add(combo.getKey()) ? comboRow(state, combo.getKey(), combo.getValue(), sold) : null;
                if (row != null) data.add(row);
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("status", "success");
        body.add("data", data);
        Catalog.addReorderDefinitions(state, storeId, orderType, body);
        return Reply.ok(body);
    }

    /**
     * A past order's combo (its lines, each with its combo group) as a DYNAMIC_COMBO row: the combo's name and a child
     * a line, inactive when the store doesn't sell its product now (not in sold); null for a combo the seed lacks.
     */
    private static JsonObject comboRow(BackendState state, String comboId, JsonArray lines, Map<String, JsonObject> sold) {
        JsonObject combo = null;
        for (JsonElement c : state.combos) if (comboId.equals(BackendState.str(c.getAsJsonObject(), "id"))) combo = c.getAsJsonObject();
        if (combo == null) return null;
        JsonArray children = new JsonArray();
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            JsonObject product = state.products.get(BackendState.str(line, "productId"));
            JsonObject named = new JsonObject();
            named.add("name", product.get("name"));
            JsonObject child = new JsonObject();
            child.add("skuId", line.get("sku"));
            child.add("groupId", line.get("groupId"));
            child.add("quantity", line.get("qty"));
            child.add("pricePerQty", line.get("price"));
            child.add("product", named);
            child.addProperty("pizza", product.getAsJsonArray("variants").get(0).getAsJsonObject().has("crust"));
            child.addProperty("inactive", !sold.containsKey(BackendState.str(product, "id")));
            children.add(child);
        }
        JsonObject named = new JsonObject();
        named.add("name", combo.get("name"));
        JsonObject row = new JsonObject();
        row.addProperty("menuType", "DYNAMIC_COMBO");
        row.addProperty("skuId", comboId);
        row.addProperty("parentId", comboId);
        row.addProperty("quantity", 1);
        row.add("product", named);
        row.add("childItems", children);
        return row;
    }

    /**
     * The coupons the session's user may use at the store (storeId header), as one section of applicable offers: a
     * first-order-only coupon only for a user with no orders yet.
     */
    private static Reply offers(BackendState state, Request r) {
        Session session = state.session(r.header("authToken"));
        if (session == null) return Reply.error(401, "Session expired", "Please log in again.");
        if (r.header("storeId") == null || state.store(r.header("storeId")) == null) {
            return Reply.error(404, "Store not found", "No offers for store " + r.header("storeId") + ".");
        }
        boolean hasOrders = !state.orderedProductIds(session.userId).isEmpty();
        JsonArray list = new JsonArray();
        for (JsonObject coupon : state.coupons.values()) {
            if (hasOrders && coupon.has("firstOrderOnly") && coupon.get("firstOrderOnly").getAsBoolean()) continue;
            JsonObject meta = new JsonObject();
            meta.add("name", coupon.get("code"));
            meta.add("savingsMessage", coupon.get("description"));
            JsonObject offer = new JsonObject();
            offer.add("couponCode", coupon.get("code"));
            offer.add("description", coupon.get("description"));
            offer.add("metaData", meta);
            offer.addProperty("applicable", true);
            list.add(offer);
        }
        JsonObject section = new JsonObject();
        section.addProperty("category", "COUPONS");
        section.add("data", list);
        JsonArray sections = new JsonArray();
        sections.add(section);
        JsonObject body = new JsonObject();
        body.addProperty("status", "success");
        body.addProperty("timestamp", System.currentTimeMillis());
        body.add("coupons", sections);
        return Reply.ok(body);
    }

    /** The seed's banner sections (bannerWidget, imageBanner…) of the query's page; none for a page it has none for. */
    private static Reply pageBanners(BackendState state, Request r) {
        JsonObject page = state.content.getAsJsonObject("pageBanners").getAsJsonObject(r.query("page", ""));
        JsonObject body = page == null ? new JsonObject() : page.deepCopy();
        body.addProperty("status", "success");
        return Reply.ok(body);
    }

    private static JsonObject collectionModule(String type, JsonArray data) {
        JsonObject props = new JsonObject();
        props.addProperty("type", type);
        JsonObject module = new JsonObject();
        module.addProperty("name", type);
        module.add("moduleProps", props);
        module.add("data", data);
        return module;
    }
}
