/*
 * Backend stand-in: the endpoints the old home screen (activity/home/HomeActivity, Volley through
 * RequestLiveData) calls, each computed from BackendState and the request. Paths as Constants builds them.
 *   home widgets     HomeActivity.loadHomeWidgets (HOME_WIDGET_URL)       BaseWidgetResponse
 *   menu category    HomeWidgetView.loadMenuItems (an item_widget's link)  MenuCategory
 *   alerts           HomeViewModel alerts (ALERTS_URL)                     BaseAlertsResponse
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class OldHomeEndpoints {

    private OldHomeEndpoints() {
    }

    static void register(BackendServer server, BackendState state) {
        server.route("GET", StartEndpoints.API_PREFIX + "/{store}/home/widgets", r -> widgets(state, r))
                .route("GET", StartEndpoints.API_PREFIX + "/{store}/home/category/{category}", r -> category(state, r))
                .route("GET", "/alert-service/ve1/alerts", r -> alerts());
    }

    /** One item widget per category of the store's menu (HomeEndpoints.categories), its link the category's items. */
    private static Reply widgets(BackendState state, Request r) {
        String storeId = r.param("store");
        if (state.store(storeId) == null) return Reply.error(404, "Store not found", "No home for store " + storeId + ".");
        JsonArray widgets = new JsonArray();
        for (JsonElement element : HomeEndpoints.categories(state, storeId, "D")) {
            JsonObject category = element.getAsJsonObject();
            String id = category.get("categoryId").getAsString();
            JsonObject link = new JsonObject();
            link.addProperty("href", "/" + storeId + "/home/category/" + id);
            link.addProperty("action", "menu");
            JsonArray links = new JsonArray();
            links.add(link);
            JsonObject appearance = new JsonObject();
            appearance.addProperty("itemsInScreen", 2);
            appearance.addProperty("aspectRatio", 1);
            JsonObject widget = new JsonObject();
            widget.addProperty("id", id);
            widget.addProperty("type", "item_widget");
            widget.addProperty("label", BackendState.str(category, "categoryName"));
            widget.add("links", links);
            widget.add("appearance", appearance);
            widgets.add(widget);
        }
        JsonObject data = new JsonObject();
        data.add("widgets", widgets);
        JsonObject body = new JsonObject();
        body.addProperty("status", true);
        body.add("data", data);
        return Reply.ok(body);
    }

    /** One category of the store's menu with its items. */
    private static Reply category(BackendState state, Request r) {
        String storeId = r.param("store");
        if (state.store(storeId) != null) {
            for (JsonElement element : HomeEndpoints.categories(state, storeId, "D")) {
                JsonObject category = element.getAsJsonObject();
                if (category.get("categoryId").getAsString().equals(r.param("category"))) return Reply.ok(category);
            }
        }
        return Reply.error(404, "Category not found", "No category " + r.param("category") + " at store " + storeId + ".");
    }

    /** No alerts are seeded: no home, payment or thank-you message. */
    private static Reply alerts() {
        JsonObject body = new JsonObject();
        body.addProperty("status", "success");
        return Reply.ok(body);
    }
}
