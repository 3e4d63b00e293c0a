/*
 * Backend stand-in: the navigation drawer's items (NextGenBaseDrawerApi.fetchLeftNav on
 * Constants.LEFT_MENU_DATA_URL), computed from BackendState and the request. Each entry of the
 * seed's leftMenu becomes a WidgetResponseData row: its title, its group and a call to action whose
 * one link carries the entry's action (a LeftNavEnum name) and href. Entries marked signedIn are
 * listed only for a signed-in customer's session (header authToken).
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;
import backend.BackendState.Session;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class DrawerEndpoints {

    private DrawerEndpoints() {
    }

    static void register(BackendServer server, BackendState state) {
        server.route("GET", StartEndpoints.API_PREFIX + "/leftMenu/data", r -> leftMenu(state, r));
    }

    private static Reply leftMenu(BackendState state, Request r) {
        Session session = state.session(r.header("authToken"));
        boolean signedIn = session != null && session.customer != null;
        JsonArray rows = new JsonArray();
        for (JsonElement e : state.leftMenu) {
            JsonObject entry = e.getAsJsonObject();
            if (entry.has("signedIn") && entry.get("signedIn").getAsBoolean() && !signedIn) continue;
            JsonObject link = new JsonObject();
            link.add("action", entry.get("action"));
            link.addProperty("href", BackendState.str(entry, "href"));
            JsonArray links = new JsonArray();
            links.add(link);
            JsonObject cta = new JsonObject();
            cta.add("links", links);
            JsonObject row = new JsonObject();
            row.add("id", entry.get("action"));
            row.add("title", entry.get("title"));
            row.add("groupId", entry.get("groupId"));
            row.add("cta", cta);
            rows.add(row);
        }
        JsonObject body = new JsonObject();
        body.addProperty("status", "success");
        body.add("data", rows);
        return Reply.ok(body);
    }
}
