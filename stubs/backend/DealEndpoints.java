/*
 * Backend stand-in: the everyday-value deals of a store, each computed from BackendState's deals and
 * menu. A deal offers the products the store sells in the deal's crust and size, each at the deal's
 * discount off its price; the deal's price is its cheapest product's.
 *   deal categories   Util.openDeeplink (edv), EdvRepository.fetchEdvCategories   BaseEdvCategoryResponse
 *   one deal's items  EdvRepository.fetchEdvList                                 BaseEdvListResponse
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class DealEndpoints {

    private static final String DEALS = "/catalog-service/ve1/stores/{store}/deals";

    private DealEndpoints() {
    }

    static void register(BackendServer server, BackendState state) {
        server.route("GET", StartEndpoints.API_PREFIX + "/{store}/edv/banner/menu", r -> categories(state, r))
                .route("GET", DEALS + "/all", r -> categories(state, r))
                .route("GET", DEALS + "/{deal}", r -> items(state, r));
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

    /**
     * The deal's products the store sells in its crust and size, as the menu's rows (Catalog.row)
     * cut to that one crust and size, priced at the deal's discount; discount is what the deal saves.
     */
    private static JsonArray dealItems(BackendState state, String storeId, JsonObject deal) {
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
