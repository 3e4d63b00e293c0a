/*
 * Backend stand-in: the endpoints the app's start calls (MyApplication, SplashActivity,
 * SplashController and what they trigger), each computed from BackendState and the request.
 * The paths are those Constants builds on BASE_URL; the reply shapes are the app's models.
 *   app config + upgrade    GenericApiController.fetchAppConfig          BaseConfigResponse
 *   anonymous login         GenericApiController.authenticateAnonymousUser BaseAnonymsAuthResponse
 *   token refresh           SplashController.refreshLogin                BaseLoginResponse
 *   store by id             StoreController.fetchStoreDetails, SplashActivity.fetchStoreDetails
 *   store by location       StoreController.fetchStoreByCoordinates/fetchNearestStore,
 *                           FindStoreMapViewModel.fetchStoreDetailsV3     BaseStoreResponse
 *   languages, language file LanguageViewModel, GenericApiController.fetchLanguageFile
 *   previous orders         GenericApiController.fetchPreviousOrderProducts PreviousOrderModel
 *   saved addresses         AddressController.loadAddresses               BaseAddressResponse
 *   home and menu document  HomeNextGenRepository (load-data-mobile, discovery fallback),
 *                           NewCatalogController.fetchMenuLoadData         HomeResponseV2
 *   pickup stores near      SelectPickUpLocationRepository.getNearbyPickUpStores BasePickUpStoreResponse
 *   location of the caller  SelectPickUpLocationRepository.fetchIpLocation IpLocationModel
 *   map styling             FindStoreMapViewModel.fetchMapStyling          a JSON array
 *   home rules              HomeNextGenRepository.hitRuleEngineApi         HomeRuleEngineData
 *   experiment variations   XLabsImplementation.initialize (VariationApi)   XlabsResponse
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;
import backend.BackendState.NearestStore;
import backend.BackendState.Session;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.Map;

final class StartEndpoints {

    /** Util.getBaseUrlPath(): the prefix of the OLO paths (languages, menu data). */
    static final String API_PREFIX = "/olo-lka-prod-api/v1";
    private static final String DISCOVERY = "/jfl-discovery-service/ve1/api/public/sites/v1";

    private StartEndpoints() {
    }

    static void register(BackendServer server, BackendState state) {
        server.route("GET", "/api/ve1/app-config", r -> config(server, state, r))
                .route("POST", "/loginhandler/anonymoususer", r -> anonymousLogin(state))
                .route("POST", "/loginhandler/refreshtoken", r -> refreshToken(state, r))
                .route("GET", "/locator-service/ve2/stores/{id}", r -> storeById(state, r))
                .route("POST", "/locator-service/ve2/stores", r -> storeByLocation(state, r, false))
                .route("POST", "/locator-service/ve3/stores", r -> storeByLocation(state, r, true))
                .route("POST", "/locator-service/ve3/nearest-store", r -> storeByLocation(state, r, false))
                .route("GET", "/locator-service/ve3/stores/pickup", r -> pickUpStores(state, r))
                .route("POST", "/locator-service/ve2/ip-location", r -> ipLocation(state, r))
                .route("GET", API_PREFIX + "/gmap", r -> Reply.ok(state.mapStyle.deepCopy()))
                .route("GET", "/home-rule-engine/ve1/api/public/sites/v1/run-rules", r -> homeRules(state, r))
                .route("POST", "/xlabs/v1/variations", r -> variations(state, r))
                .route("GET", API_PREFIX + "/language/languages.json", r -> languages(state))
                .route("GET", API_PREFIX + "/language/{code}", r -> languageFile(state, r))
                .route("GET", "/order-service/ve1/orders/favourites/recommendations", r -> previousOrders(state, r))
                .route("GET", "/customer-service/ve2/user/{userId}/addresses", r -> addresses(state, r))
                .route("GET", DISCOVERY + "/load-data-mobile", r -> discovery(state, r))
                .route("GET", DISCOVERY + "/load-data", r -> discovery(state, r))
                .route("GET", "/nextgen-discovery-fallback/{site}/{lang}/{platform}/{category}/{store}/{file}",
                        r -> Reply.ok(Catalog.document(state, r.param("store"), r.param("category"),
                                r.param("lang"), "D", r.param("site"))));
    }

    private static JsonObject success() {
        JsonObject body = new JsonObject();
        body.addProperty("status", "success");
        return body;
    }

    /**
     * The seeded config, its media bases and terms link pointed at this server, and an upgrade prompt computed
     * from the app's version against the seeded versions of its os: hard below the minimum, soft
     * (shown count times) below the latest, none otherwise.
     */
    private static Reply config(BackendServer server, BackendState state, Request r) {
        JsonObject body;
        synchronized (state) {
            body = state.config.deepCopy();
        }
        String media = server.baseUrl() + "/cdn/";
        body.addProperty("cdnbaseurl", media);
        body.addProperty("videobaseurl", media);
        body.addProperty("catalogImageBaseUrl", media);
        body.addProperty("tnclink", server.baseUrl() + "/pages/tnc/");
        body.addProperty("status", "success");
        JsonObject versions = state.appVersions.getAsJsonObject(r.query("os", "android"));
        if (versions != null) {
            int version;
            try {
                version = Integer.parseInt(r.query("version", "0"));
            } catch (NumberFormatException e) {
                version = 0;
            }
            String type = version < versions.get("minimum").getAsInt() ? "hard"
                    : version < versions.get("latest").getAsInt() ? "soft" : null;
            if (type != null) {
                JsonObject upgrade = new JsonObject();
                upgrade.addProperty("type", type);
                upgrade.addProperty("updatedVersion", versions.get("latest").getAsString());
                upgrade.addProperty("message", versions.get("message").getAsString());
                upgrade.addProperty("count", versions.get("softPromptCount").getAsInt());
                body.add("upgrade", upgrade);
            }
        }
        return Reply.ok(body);
    }

    /** The tokens of a session, in the shape every login reply carries them. */
    static JsonObject credentials(Session session) {
        JsonObject credentials = new JsonObject();
        credentials.addProperty("accessKeyId", session.accessToken);
        credentials.addProperty("accessToken", session.accessToken);
        credentials.addProperty("idToken", session.accessToken);
        credentials.addProperty("secretKey", session.secretKey);
        credentials.addProperty("sessionToken", session.refreshToken);
        credentials.addProperty("refreshToken", session.refreshToken);
        credentials.addProperty("expiration", Instant.now().plusSeconds(3600).toString());
        return credentials;
    }

    /** A new guest with an empty cart. */
    private static Reply anonymousLogin(BackendState state) {
        Session session = state.newGuestSession();
        JsonObject body = success();
        body.addProperty("userId", session.userId);
        body.addProperty("cartId", session.cartId);
        body.add("credentials", credentials(session));
        return Reply.ok(body);
    }

    /** New tokens for the session holding the refresh token, with the customer's attributes. */
    private static Reply refreshToken(BackendState state, Request r) {
        JsonObject request = r.json();
        Session session = request.has("refreshToken") ? state.refresh(request.get("refreshToken").getAsString()) : null;
        if (session == null) return Reply.error(401, "Session expired", "Please log in again.");
        JsonObject body = success();
        body.add("credentials", credentials(session));
        if (session.customer != null) {
            JsonObject attributes = new JsonObject();
            attributes.addProperty("userId", session.userId);
            attributes.addProperty("cartId", session.cartId);
            for (String key : new String[]{"mobile", "firstName", "lastName", "email", "frequency"}) {
                attributes.addProperty(key, BackendState.str(session.customer, key));
            }
            attributes.addProperty("isVip", session.customer.has("isVip") && session.customer.get("isVip").getAsBoolean());
            attributes.addProperty("phoneNumberVerified", "true");
            body.add("attributes", attributes);
        }
        return Reply.ok(body);
    }

    private static Reply storeById(BackendState state, Request r) {
        JsonObject store = state.store(r.param("id"));
        if (store == null) return Reply.error(404, "Store not found", "No store with id " + r.param("id") + ".");
        JsonObject body = success();
        body.add("data", store);
        body.add("timeSlots", CartEndpoints.timeSlots(store));
        return Reply.ok(body);
    }

    /**
     * The nearest store for the point (a seeded locality and city by name, latitude/longitude, or a
     * placeId this server handed out) and the order type (body orderType, else the deliveryType
     * header, else delivery), with the place described by that store's area, also as the store's
     * displayAddress and addressComponent (city_region, city). With placeAlways (the map's lookup,
     * FindStoreMapViewModel.fetchStoreDetailsV3) a point no store serves is still answered: the
     * place, described by the seeded locality nearest it, and no store, so the map moves there and
     * looks for pick-up stores around it; else that is a 404.
     */
    static Reply storeByLocation(BackendState state, Request r, boolean placeAlways) {
        JsonObject request = r.json();
        double lat;
        double lng;
        try {
            JsonObject named = request.has("locality") ? LocationEndpoints.locality(state,
                    request.get("locality").getAsString(), BackendState.str(request, "city")) : null;
            if (named != null) {
                lat = named.get("latitude").getAsDouble();
                lng = named.get("longitude").getAsDouble();
            } else if (request.has("placeId")) {
                String[] point = request.get("placeId").getAsString().replace("latlng:", "").split(",");
                lat = Double.parseDouble(point[0]);
                lng = Double.parseDouble(point[1]);
            } else {
                lat = request.get("latitude").getAsDouble();
                lng = request.get("longitude").getAsDouble();
            }
        } catch (RuntimeException e) {
            return Reply.error(400, "Location needed", "A known placeId or a latitude and longitude are required.");
        }
        String orderType = request.has("orderType") ? request.get("orderType").getAsString()
                : r.header("deliveryType") != null ? r.header("deliveryType") : "D";
        NearestStore nearest = state.nearestStore(lat, lng, orderType);
        if (nearest == null && !placeAlways) {
            return Reply.error(404, "Sorry!", "We don't serve this location yet. Please try another address.");
        }
        JsonObject described = nearest != null ? nearest.store : nearestLocality(state, lat, lng);
        String area = BackendState.str(described, nearest != null ? "locality" : "name");
        String city = BackendState.str(described, "city");
        JsonObject location = new JsonObject();
        location.addProperty("lat", lat);
        location.addProperty("lng", lng);
        JsonObject geometry = new JsonObject();
        geometry.add("location", location);
        geometry.addProperty("location_type", "APPROXIMATE");
        JsonArray components = new JsonArray();
        components.add(component(area, "sublocality"));
        components.add(component(city, "locality"));
        JsonObject place = new JsonObject();
        place.addProperty("placeId", "latlng:" + lat + "," + lng);
        place.addProperty("formattedAddress", area + ", " + city);
        place.addProperty("displayAddress", area);
        place.addProperty("footerAddress", city);
        place.addProperty("description", area + ", " + city);
        if (nearest != null) place.addProperty("distanceMeters", String.valueOf(Math.round(nearest.distanceKm * 1000)));
        place.add("geometry", geometry);
        place.add("addressComponents", components);
        JsonObject body = success();
        body.add("geoCodeData", place);
        body.addProperty("selectedAddress", area + ", " + city);
        if (nearest == null) return Reply.ok(body);
        JsonObject data = nearest.store;
        data.addProperty("displayAddress", area + ", " + city);
        data.addProperty("footerAddress", city);
        JsonObject addressComponent = new JsonObject();
        addressComponent.addProperty("city_region", area);
        addressComponent.addProperty("city", city);
        data.add("addressComponent", addressComponent);
        body.add("data", data);
        return Reply.ok(body);
    }

    /** The seeded locality nearest the point. */
    private static JsonObject nearestLocality(BackendState state, double lat, double lng) {
        JsonObject nearest = null;
        double nearestKm = Double.MAX_VALUE;
        for (JsonElement e : state.localities) {
            JsonObject place = e.getAsJsonObject();
            double km = BackendState.distanceKm(lat, lng, place.get("latitude").getAsDouble(), place.get("longitude").getAsDouble());
            if (km < nearestKm) {
                nearest = place;
                nearestKm = km;
            }
        }
        return nearest;
    }

    static JsonObject component(String name, String type) {
        JsonArray types = new JsonArray();
        types.add(type);
        JsonObject component = new JsonObject();
        component.addProperty("longName", name);
        component.add("types", types);
        return component;
    }

    private static Reply languages(BackendState state) {
        JsonArray list = new JsonArray();
        synchronized (state) {
            for (JsonObject language : state.languages.values()) {
                JsonObject item = new JsonObject();
                item.addProperty("code", BackendState.str(language, "code"));
                item.addProperty("name", BackendState.str(language, "name"));
                item.addProperty("translatedName", BackendState.str(language, "translatedName"));
                if (language.has("appearance")) item.add("appearance", language.get("appearance").deepCopy());
                list.add(item);
            }
        }
        JsonObject body = success();
        body.add("data", list);
        return Reply.ok(body);
    }

    /** The language's text, image and link maps; the code may end in .json. */
    private static Reply languageFile(BackendState state, Request r) {
        String code = r.param("code").replaceFirst("\\.json$", "");
        JsonObject language = state.languages.get(code);
        if (language == null) return Reply.error(404, "Language not found", "No language " + code + ".");
        JsonObject data = new JsonObject();
        for (String key : new String[]{"text", "images", "urls"}) {
            data.add(key, language.has(key) ? language.get(key).deepCopy() : new JsonObject());
        }
        JsonObject body = success();
        body.add("data", data);
        return Reply.ok(body);
    }

    /** The products of the user's past orders (status "Success", as the app checks). */
    private static Reply previousOrders(BackendState state, Request r) {
        String userId = r.query("userId", r.header("userId"));
        JsonArray ids = new JsonArray();
        if (userId != null) for (String id : state.orderedProductIds(userId)) ids.add(id);
        JsonObject body = new JsonObject();
        body.addProperty("status", "Success");
        body.add("productIds", ids);
        return Reply.ok(body);
    }

    /** The saved addresses of the signed-in user the path names. */
    private static Reply addresses(BackendState state, Request r) {
        Session session = state.session(r.header("authToken"));
        if (session == null || session.customer == null || !session.userId.equals(r.param("userId"))) {
            return Reply.error(401, "Not signed in", "Please log in to see your addresses.");
        }
        JsonObject body = success();
        body.add("data", state.addresses(session.userId));
        return Reply.ok(body);
    }

    /** The discovery document for the store, category, language and delivery type asked for. */
    private static Reply discovery(BackendState state, Request r) {
        if ("ngpostorder".equals(r.query("category", null))) return TrackingEndpoints.page();
        String storeId = r.query("storeId", null);
        if (storeId == null || state.store(storeId) == null) {
            return Reply.error(404, "Store not found", "No menu for store " + storeId + ".");
        }
        if ("payment".equals(r.query("category", null))) return PaymentEndpoints.structure(state, r);
        if ("cart".equals(r.query("category", null))) return Reply.ok(CartEndpoints.page(state.store(storeId)));
        if ("edv".equals(r.query("category", null))) return DealEndpoints.page(state, r);
        if ("collection-list".equals(r.query("category", null))) return HomeEndpoints.collection(state, r);
        if (BackendState.str(state.homePage, "category").equals(r.query("category", null))) return HomeEndpoints.home(state, r);
        return Reply.ok(Catalog.document(state, storeId, r.query("category", "menu"), r.query("lang", "en"),
                r.query("deliveryType", "D"), r.query("site", "jflcms")));
    }

    /** The stores near the point that offer pickup, nearest first, each with a station per pickup way it offers. */
    static Reply pickUpStores(BackendState state, Request r) {
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(r.query("latitude", null));
            lng = Double.parseDouble(r.query("longitude", null));
        } catch (RuntimeException e) {
            return Reply.error(400, "Location needed", "A latitude and longitude are required.");
        }
        return pickUpReply(state.pickUpStores(lat, lng));
    }

    /**
     * The stores as BasePickUpStoreResponse, in the given order, each with a station per pickup way it offers and
     * the drive to it: the straight line (no roads are known) at the cart's delivery drive speed (CartEndpoints).
     */
    static Reply pickUpReply(java.util.List<NearestStore> found) {
        JsonArray details = new JsonArray();
        for (NearestStore nearby : found) {
            JsonObject store = nearby.store;
            JsonArray stations = new JsonArray();
            for (JsonElement code : store.getAsJsonArray("allowedDeliveryTypeCodes")) {
                String type = code.getAsString();
                if (!type.equals("P") && !type.equals("CURB") && !type.equals("DINEIN")) continue;
                JsonObject station = new JsonObject();
                station.addProperty("id", BackendState.str(store, "id") + "-" + type);
                station.addProperty("code", type);
                station.addProperty("name", BackendState.str(store, "name"));
                station.addProperty("storeId", BackendState.str(store, "id"));
                station.addProperty("city", BackendState.str(store, "city"));
                station.addProperty("address", BackendState.str(store, "address"));
                station.add("latitude", store.get("latitude"));
                station.add("longitude", store.get("longitude"));
                station.addProperty("deliveryTypeCode", type);
                station.addProperty("status", true);
                station.addProperty("operational", true);
                station.addProperty("aerialDistance", nearby.distanceKm * 1000);
                station.addProperty("aerialDistanceInKm", String.format(java.util.Locale.US, "%.1f", nearby.distanceKm));
                station.addProperty("driveDistanceInMeters", nearby.distanceKm * 1000);
                station.addProperty("driveDistanceInKm", String.format(java.util.Locale.US, "%.1f", nearby.distanceKm));
                station.addProperty("driveTimeInSec", Math.round(nearby.distanceKm * CartEndpoints.DRIVE_MINS_PER_KM * 60));
                stations.add(station);
            }
            store.add("stations", stations);
            store.addProperty("pickUpEnable", true);
            JsonObject detail = new JsonObject();
            detail.add("store", store);
            details.add(detail);
        }
        JsonObject body = success();
        body.addProperty("nearestCity", details.size() == 0 ? null
                : BackendState.str(details.get(0).getAsJsonObject().getAsJsonObject("store"), "city"));
        body.add("storeStationDetails", details);
        return Reply.ok(body);
    }

    /** The point the caller's address maps to in the seed. */
    private static Reply ipLocation(BackendState state, Request r) {
        JsonObject point = state.ipLocations.getAsJsonObject(r.remoteAddress());
        if (point == null) return Reply.error(404, "Location unknown", "No location for this address.");
        JsonObject body = success();
        body.add("location", point.deepCopy());
        return Reply.ok(body);
    }

    /**
     * The rules of the group and platform asked for whose conditions ("when": frequency, bpoPref,
     * discountAffinity…) all equal the request's parameters; the app checks their dates and times.
     */
    private static Reply homeRules(BackendState state, Request r) {
        JsonArray rules = new JsonArray();
        synchronized (state) {
            for (JsonObject rule : state.homeRules) {
                if (!BackendState.str(rule, "ruleGroup").equals(r.query("ruleGroup", "app"))
                        || !BackendState.str(rule, "platform").equals(r.query("platform", "android"))) continue;
                boolean matches = true;
                if (rule.has("when")) {
                    for (Map.Entry<String, JsonElement> condition : rule.getAsJsonObject("when").entrySet()) {
                        matches &= condition.getValue().getAsString().equalsIgnoreCase(r.query(condition.getKey(), ""));
                    }
                }
                if (!matches) continue;
                JsonObject served = rule.deepCopy();
                served.remove("ruleGroup");
                served.remove("platform");
                served.remove("when");
                rules.add(served);
            }
        }
        JsonObject body = success();
        body.add("data", rules);
        return Reply.ok(body);
    }

    /** For each workspace asked for, the variations of its running campaigns (none: every variant reads NA). */
    private static Reply variations(BackendState state, Request r) {
        JsonObject request = r.json();
        JsonObject byWorkspace = new JsonObject();
        if (request.has("workspaceInfos") && request.get("workspaceInfos").isJsonObject()) {
            for (Map.Entry<String, JsonElement> info : request.getAsJsonObject("workspaceInfos").entrySet()) {
                String workspaceId = BackendState.str(info.getValue().getAsJsonObject(), "workspaceId");
                if (workspaceId == null) continue;
                JsonObject campaigns = state.xlabsCampaigns.getAsJsonObject(workspaceId);
                byWorkspace.add(workspaceId, campaigns == null ? new JsonObject() : campaigns.deepCopy());
            }
        }
        JsonObject body = new JsonObject();
        body.add("variationResponse", byWorkspace);
        return Reply.ok(body);
    }
}
