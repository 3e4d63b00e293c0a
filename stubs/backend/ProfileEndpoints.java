/*
 * Backend stand-in: the profile screen's calls, computed from BackendState's customers and sessions.
 * The paths are those Constants builds on BASE_URL; the reply shapes are the app's models.
 *   update name / email     MyProfileViewModel.hitEditProfileAPI
 *                           (MyProfileRepository.hitLogoutApi, UPDATE_USER_URL)     BaseResponseModel
 *   logout                  MyProfileViewModel.hitLogoutProfileAPI (LOGOUT_URL)     BaseAnonymsAuthResponse
 * An update writes the body's firstName, lastName and email into the signed-in customer; a logout
 * answers with a new guest session, as the anonymous login does.
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;
import backend.BackendState.Session;

import com.google.gson.JsonObject;

final class ProfileEndpoints {

    private ProfileEndpoints() {
    }

    static void register(BackendServer server, BackendState state) {
        server.route("POST", "/loginhandler/updateuser", r -> updateUser(state, r))
                .route("POST", "/sso-aggregation/ve1/logout", r -> logout(state));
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
}
