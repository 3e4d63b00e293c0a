/*
 * Backend stand-in: the endpoints the old home screen (activity/home/HomeActivity, Volley through
 * RequestLiveData) calls, each computed from BackendState and the request. Paths as Constants builds them.
 *   home widgets     HomeActivity.loadHomeWidgets (HOME_WIDGET_URL)       BaseWidgetResponse
 *   menu category    HomeWidgetView.loadMenuItems (an item_widget's link)  MenuCategory
 *   alerts           HomeViewModel alerts (ALERTS_URL)                     BaseAlertsResponse
 * The home overlay alert is a page (a data: URL, so nothing more is fetched) whose links are the
 * overlay's own gotomenu links (HomeActivity.handleDeepLink), one per category of the caller's store.
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

final class OldHomeEndpoints {

    private OldHomeEndpoints() {
    }

    static void register(BackendServer server, BackendState state) {
        server.route("GET", StartEndpoints.API_PREFIX + "/{store}/home/widgets", r -> widgets(state, r))
                .route("GET", StartEndpoints.API_PREFIX + "/{store}/home/category/{category}", r -> category(state, r))
                .route("GET", "/alert-service/ve1/alerts", r -> alerts(state, r));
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

    /**
     * No home, payment or thank-you message is seeded; for a known store (header storeId) the home overlay lists
     * the store's menu categories, each a link that opens the menu at it.
     */
    private static Reply alerts(BackendState state, Request r) {
        JsonObject body = new JsonObject();
        body.addProperty("status", "success");
        String storeId = r.header("storeId");
        if (storeId == null || state.store(storeId) == null) return Reply.ok(body);
        StringBuilder page = new StringBuilder("<html><body><h3>Order from our menu</h3>");
        for (JsonElement element : HomeEndpoints.categories(state, storeId, "D")) {
            JsonObject category = element.getAsJsonObject();
            page.append("<p><a href=\"shopapp://menu?action=gotomenu&page=").append(category.get("categoryId").getAsString())
                    .append("\">").append(BackendState.str(category, "categoryName")).append("</a></p>");
        }
        page.append("<p><a href=\"shopapp://home?action=dismiss\">Close</a></p></body></html>");
        JsonObject overlay = new JsonObject();
        overlay.addProperty("alertMessage", "data:text/html;charset=utf-8,"
                + URLEncoder.encode(page.toString(), StandardCharsets.UTF_8).replace("+", "%20"));
        body.add("homeOverlayUrl", overlay);
        return Reply.ok(body);
    }
}
