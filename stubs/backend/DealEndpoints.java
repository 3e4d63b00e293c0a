/*
 * Backend stand-in: the everyday-value deals of a store, each computed from BackendState's deals and
 * menu. A deal offers the products the store sells in the deal's crust and size, each at the deal's
 * discount off its price; the deal's price is its cheapest product's.
 *   deal categories   Util.openDeeplink (edv), EdvRepository.fetchEdvCategories   BaseEdvCategoryResponse
 *   one deal's items  EdvRepository.fetchEdvList                                 BaseEdvListResponse
 *   mix-and-match     NextGenEdvRepoImpl.getEdvInfo (discovery, category edv)     EdvResponse
 *   cashback widgets  PizzaPalDetailActivity (HomeRepository.fetchHomeWidgets)    BaseWidgetResponse
 *   their content     TextWidgetView.loadWidgetData (a widget's link)              BaseWidgetDataResponse
 * Pizza pal's cashback widgets describe BackendState.cashback: the share of an order paid back as points, its cap.
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class DealEndpoints {

    private static final String DEALS = "/catalog-service/ve1/stores/{store}/deals";
    private static final String CASHBACK = "/widgetcontent/cashback_widget";

    private DealEndpoints() {
    }

    static void register(BackendServer server, BackendState state) {
        server.route("GET", StartEndpoints.API_PREFIX + "/{store}/edv/banner/menu", r -> categories(state, r))
                .route("GET", DEALS + "/all", r -> categories(state, r))
                .route("GET", DEALS + "/{deal}", r -> items(state, r))
                .route("GET", StartEndpoints.API_PREFIX + CASHBACK, r -> cashbackWidgets())
                .route("GET", StartEndpoints.API_PREFIX + CASHBACK + "/how-it-works", r -> cashbackRules(state));
    }

    /**
     * The store's deals by category (EDVCategory: title, sizeId — the app's 6, 7, 8 for two regular, medium, large
     * pizzas — and its offers, each linking to its items).
     */
    private static Reply categories(BackendState state, Request r) {
        String storeId = r.param("store");
        if (state.store(storeId) == null) return Reply.error(404, "Store not found", "No deals for store " + storeId + ".");
        JsonArray categories = new JsonArray();
        for (JsonElement d : state.deals) {
            JsonObject deal = d.getAsJsonObject();
            JsonArray items = dealItems(state, storeId, deal);
            if (items.size() == 0) continue;
            double price = Double.MAX_VALUE;
            double mrp = Double.MAX_VALUE;
            for (JsonElement item : items) {
                price = Math.min(price, item.getAsJsonObject().get("price").getAsDouble());
                mrp = Math.min(mrp, item.getAsJsonObject().get("mrp").getAsDouble());
            }
            JsonObject link = new JsonObject();
            link.addProperty("action", "edvitems");
            link.addProperty("href", BackendState.str(deal, "id"));
            JsonArray links = new JsonArray();
            links.add(link);
            JsonObject offer = new JsonObject();
            offer.addProperty("id", deal.get("id").getAsInt());
            offer.addProperty("title", BackendState.str(deal, "title"));
            offer.addProperty("price", price);
            offer.addProperty("mrp", mrp);
            offer.addProperty("sizeId", deal.get("sizeId").getAsInt());
            offer.addProperty("type", BackendState.str(deal, "size"));
            offer.add("links", links);
            JsonArray offers = new JsonArray();
            offers.add(offer);
            JsonObject category = new JsonObject();
            category.addProperty("title", BackendState.str(deal, "category"));
            category.addProperty("sizeId", deal.get("sizeId").getAsInt());
            category.addProperty("description", BackendState.str(deal, "title"));
            category.add("offers", offers);
            categories.add(category);
        }
        JsonObject body = new JsonObject();
        body.addProperty("status", "success");
        body.add("data", categories);
        return Reply.ok(body);
    }

    /** One deal's items as the app's MenuItemModel rows, priced for the deal. */
    private static Reply items(BackendState state, Request r) {
        String storeId = r.param("store");
        if (state.store(storeId) == null) return Reply.error(404, "Store not found", "No deals for store " + storeId + ".");
        for (JsonElement d : state.deals) {
            JsonObject deal = d.getAsJsonObject();
            if (!BackendState.str(deal, "id").equals(r.param("deal"))) continue;
            JsonObject body = new JsonObject();
            body.addProperty("status", "success");
            body.addProperty("title", BackendState.str(deal, "title"));
            body.addProperty("type", BackendState.str(deal, "size"));
            body.addProperty("dealId", deal.get("id").getAsInt());
            body.add("data", dealItems(state, storeId, deal));
            return Reply.ok(body);
        }
        return Reply.error(404, "Deal not found", "No deal " + r.param("deal") + ".");
    }

    /** Pizza pal's widgets: one plain info widget, its content at its link. */
    private static Reply cashbackWidgets() {
        JsonObject link = new JsonObject();
        link.addProperty("href", CASHBACK + "/how-it-works");
        JsonArray links = new JsonArray();
        links.add(link);
        JsonObject widget = new JsonObject();
        widget.addProperty("id", "cashback-how-it-works");
        widget.addProperty("type", "info_plain");
        widget.addProperty("label", "How Pizza Pals works");
        widget.add("links", links);
        JsonArray widgets = new JsonArray();
        widgets.add(widget);
        JsonObject data = new JsonObject();
        data.add("widgets", widgets);
        JsonObject body = new JsonObject();
        body.addProperty("status", true);
        body.add("data", data);
        return Reply.ok(body);
    }

    /** The cashback program's rules, one line each, from its share and cap. */
    private static Reply cashbackRules(BackendState state) {
        JsonArray info = new JsonArray();
        info.add("Earn " + state.cashback.get("percent").getAsInt() + "% of every order back as points");
        info.add("Up to " + state.cashback.get("maxPerOrder").getAsInt() + " points an order");
        info.add("Pay with your points on your next order");
        JsonObject content = new JsonObject();
        content.addProperty("type", "info_plain");
        content.add("info", info);
        JsonArray data = new JsonArray();
        data.add(content);
        JsonObject body = new JsonObject();
        body.addProperty("status", true);
        body.add("data", data);
        return Reply.ok(body);
    }

    /**
     * The mix-and-match page (discovery document, category edv): one VERTICAL_PRODUCT_SCROLL module per deal, named
     * by its size, with its items at the deal's price, and a MODULE_HORIZONTAL_CARD_SCROLL whose qty is the pizzas the
     * first deal takes (its card positions in qtyMap) and whose texts carry XX for the saving.
     */
    static Reply page(BackendState state, Request r) {
        String storeId = r.query("storeId", null);
        JsonArray modules = new JsonArray();
        int qty = 0;
        for (JsonElement d : state.deals) {
            JsonObject deal = d.getAsJsonObject();
            JsonArray items = dealItems(state, storeId, deal);
            if (items.size() == 0) continue;
            if (qty == 0) qty = deal.get("qty").getAsInt();
            JsonObject data = new JsonObject();
            data.addProperty("title", BackendState.str(deal, "title"));
            data.addProperty("categoryName", BackendState.str(deal, "category"));
            data.add("data", items);
            JsonArray moduleData = new JsonArray();
            moduleData.add(data);
            modules.add(module(BackendState.str(deal, "size"), "VERTICAL_PRODUCT_SCROLL", moduleData));
        }
        if (qty > 0) {
            StringBuilder positions = new StringBuilder();
            for (int i = 1; i <= qty; i++) positions.append(i == 1 ? "" : ",").append(i);
            JsonObject qtyMap = new JsonObject();
            qtyMap.addProperty(String.valueOf(qty), positions.toString());
            JsonObject cards = module("cards", "MODULE_HORIZONTAL_CARD_SCROLL", new JsonArray());
            JsonObject props = cards.getAsJsonObject("moduleProps");
            props.addProperty("qty", String.valueOf(qty));
            props.addProperty("qtyMap", qtyMap.toString());
            props.addProperty("backgroundColour", "#FFFFFF");
            props.addProperty("buttonText", "Add to cart");
            props.addProperty("savingText", "Yay!! You saved XX");
            props.addProperty("savingMessageForAddotherPizza", "You have saved XX till now! Add another pizza");
            modules.add(cards);
        }
        JsonObject hook = new JsonObject();
        hook.add("modules", modules);
        JsonArray hooks = new JsonArray();
        hooks.add(hook);
        return Reply.ok(Catalog.themed(hooks));
    }

    private static JsonObject module(String name, String type, JsonArray data) {
        JsonObject props = new JsonObject();
        props.addProperty("type", type);
        JsonObject module = new JsonObject();
        module.addProperty("name", name);
        module.add("moduleProps", props);
        module.add("data", data);
        return module;
    }

    /**
     * The deal's products the store sells in its crust and size, as the menu's rows (Catalog.row)
     * cut to that one crust and size, priced at the deal's discount; discount is what the deal saves.
     */
    static JsonArray dealItems(BackendState state, String storeId, JsonObject deal) {
        double keep = (100 - deal.get("discountPercent").getAsDouble()) / 100;
        JsonArray items = new JsonArray();
        for (JsonObject product : state.menu(storeId, "DELIVERY")) {
            if (!BackendState.strings(deal.getAsJsonArray("products")).contains(BackendState.str(product, "id"))) continue;
            JsonObject category = null;
            for (JsonObject c : state.categories) {
                if (BackendState.str(c, "id").equals(BackendState.str(product, "category"))) category = c;
            }
            JsonObject row = Catalog.row(state, product, category);
            JsonObject size = null;
            for (JsonElement crust : row.getAsJsonArray("crust")) {
                if (!BackendState.str(deal, "crust").equals(BackendState.str(crust.getAsJsonObject(), "crustId"))) continue;
                for (JsonElement s : crust.getAsJsonObject().getAsJsonArray("sizes")) {
                    if (BackendState.str(deal, "size").equals(BackendState.str(s.getAsJsonObject(), "sizeId"))) {
                        size = s.getAsJsonObject();
                        JsonArray sizes = new JsonArray();
                        sizes.add(size);
                        crust.getAsJsonObject().add("sizes", sizes);
                        JsonArray crusts = new JsonArray();
                        crusts.add(crust);
                        row.add("crust", crusts);
                    }
                }
            }
            if (size == null) continue;
            long mrp = size.get("price").getAsLong();
            long price = Math.round(mrp * keep);
            size.addProperty("price", String.valueOf(price));
            size.addProperty("originalPrice", String.valueOf(mrp));
            row.addProperty("selectedCrustId", BackendState.str(deal, "crust"));
            row.addProperty("selectedSizeId", BackendState.str(deal, "size"));
            row.addProperty("price", String.valueOf(price));
            row.addProperty("mrp", String.valueOf(mrp));
            row.addProperty("discount", mrp - price);
            row.addProperty("dealId", deal.get("id").getAsInt());
            items.add(row);
        }
        return items;
    }
}
