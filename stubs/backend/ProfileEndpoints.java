/*
 * Backend stand-in: the profile screen's calls, computed from BackendState's customers and sessions.
 * The paths are those Constants builds on BASE_URL; the reply shapes are the app's models.
 *   update name / email     MyProfileViewModel.hitEditProfileAPI
 *                           (MyProfileRepository.hitLogoutApi, UPDATE_USER_URL)     BaseResponseModel
 *   logout                  MyProfileViewModel.hitLogoutProfileAPI (LOGOUT_URL)     BaseAnonymsAuthResponse
 *   favourite products      FavController.getFavItems, UserRepository.getFavorites  BaseFavResponse
 *                           (FAVOURITE_PRODUCTS_URL)
 *   mark / unmark them      FavController.putFavItems (the menu's Favourite category) BaseFavResponse
 * An update writes the body's firstName, lastName and email into the signed-in customer; a logout
 * answers with a new guest session, as the anonymous login does. The signed-in customer's
 * favourite products are kept by the stand-in: a post adds the body's addFVProducts and drops its
 * remFVProducts, and both calls answer the product ids kept.
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;
import backend.BackendState.Session;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.Set;

final class ProfileEndpoints {

    private static final String FAVOURITES = "/customer-service/ve1/user/favourites/products";

    private ProfileEndpoints() {
    }

    static void register(BackendServer server, BackendState state) {
        server.route("POST", "/loginhandler/updateuser", r -> updateUser(state, r))
                .route("POST", "/sso-aggregation/ve1/logout", r -> logout(state))
                .route("GET", FAVOURITES, r -> favourites(state, r, false))
                .route("POST", FAVOURITES, r -> favourites(state, r, true));
    }

    /** The signed-in customer with the body's non-empty name and email fields. */
    private static Reply updateUser(BackendState state, Request r) {
        Session session = state.session(r.header("authToken"));
        if (session == null || session.customer == null) {
            return Reply.error(401, "Not signed in", "Please log in to edit your profile.");
        }
        JsonObject request = r.json();
        synchronized (state) {
            for (String key : new String[]{"firstName", "lastName", "email"}) {
                String value = BackendState.str(request, key);
                if (value != null && !value.isEmpty()) session.customer.addProperty(key, value);
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("status", "success");
        return Reply.ok(body);
    }

    /** A new guest with an empty cart, in place of the user who logged out. */
    private static Reply logout(BackendState state) {
        Session session = state.newGuestSession();
        JsonObject credentials = new JsonObject();
        credentials.addProperty("accessKeyId", session.accessToken);
        credentials.addProperty("sessionToken", session.refreshToken);
        credentials.addProperty("secretKey", session.secretKey);
        JsonObject body = new JsonObject();
        body.addProperty("status", "success");
        body.addProperty("userId", session.userId);
        body.addProperty("cartId", session.cartId);
        body.add("credentials", credentials);
        return Reply.ok(body);
    }

    /** The signed-in customer's favourite product ids, after a post's additions and removals. */
    private static Reply favourites(BackendState state, Request r, boolean post) {
        Session session = state.session(r.header("authToken"));
        if (session == null || session.customer == null) {
            return Reply.error(401, "Not signed in", "Please log in to keep your favourites.");
        }
        JsonArray ids = new JsonArray();
        synchronized (state) {
            Set<String> kept = state.favouriteProducts.computeIfAbsent(session.userId, k -> new LinkedHashSet<>());
            if (post) {
                JsonObject request = r.json();
                kept.addAll(BackendState.strings(request.getAsJsonArray("addFVProducts")));
                kept.removeAll(BackendState.strings(request.getAsJsonArray("remFVProducts")));
            }
            for (String id : kept) ids.add(id);
        }
        JsonObject body = new JsonObject();
        body.addProperty("status", "success");
        body.add("productIds", ids);
        return Reply.ok(body);
    }
}
