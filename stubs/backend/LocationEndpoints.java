/*
 * Backend stand-in: the place search and saved-address calls of the location and address screens,
 * computed from BackendState's localities and customers. The paths are those Constants builds on
 * BASE_URL; the reply shapes are the app's models.
 *   place search        StoreLocationHelper.fetchPredictions (AUTOCOMPLETE_URL)  PlacePredictions.predictions
 *   place by id         StoreLocationHelper.geocodePlaceId (GEOCODE_URL)         PlacePredictions.results
 *   delete an address   AddressViewModel.deleteMyAddress (USER_ADDRESSES_URL/id) BaseAddressResponse
 *   edit an address     AddressController.updateAddress (USER_ADDRESSES_URL/id)  BaseSaveAddressResponse
 *   add an address      AddressController.saveAddress (USER_ADDRESSES_UPDATE_URL) BaseSaveAddressResponse
 *   pickup stores near  LocationRepository.getNearbyStores (STORES_V3_ALT_URL)   BasePickUpStoreResponse,
 *                       as StartEndpoints answers the /pickup form of the same question
 *   pickup cities       PickUpLocationCommonViewModel.fetchCityList (CITIES_URL) BaseCityResponse,
 *                       and delivery cities for SelectLocationLocalityActivity.fetchCities
 *   a city's localities SelectLocationLocalityActivity.loadLocalities (CITIES_URL/city/localities) LocalityBase
 *   a city's stores     PickUpLocationCommonViewModel.fetchStoreListCityWise
 *                       (CITY_STORES_URL + city)                              BasePickUpStoreResponse
 *   a pickup station    LocationViewModel.getCurbsideStore (STORE_STATION_URL)   PickUpStoreResponse
 *   a saved address's   AddressListActivity.checkStoreByLatLng (BASE_URL/availability) BaseStoreResponse,
 *   store               answered as the store lookup by location (StartEndpoints)
 *   an address's store  CartOneClickOrderActivity.fetchStoreByCity            BaseStoreDataResponse
 *   by its names        (STORE_LOCATOR_URL/availability)
 * A place's id is "latlng:lat,lng", the form the store lookup (StartEndpoints) reads.
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;
import backend.BackendState.Session;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class LocationEndpoints {

    private LocationEndpoints() {
    }

    static void register(BackendServer server, BackendState state) {
        server.route("GET", "/locator-service/ve2/autocomplete", r -> autocomplete(state, r))
                .route("GET", "/locator-service/ve2/geocode", r -> geocode(state, r))
                .route("GET", "/locator-service/ve3/stores", r -> StartEndpoints.pickUpStores(state, r))
                .route("GET", "/locator-service/ve2/cities", r -> cities(state, r))
                .route("GET", "/locator-service/ve2/cities/{city}/localities", r -> localities(state, r))
                .route("GET", "/locator-service/ve3/stores/city/{city}", r -> cityStores(state, r))
                .route("GET", "/locator-service/ve3/stores/{storeId}/stations/{stationId}", r -> station(state, r))
                .route("PUT", "/customer-service/ve2/user/addresses/{addressId}", r -> updateAddress(state, r))
                .route("POST", "/customer-service/ve2/user/{mobile}/addresses", r -> addAddress(state, r))
                .route("POST", "/availability", r -> StartEndpoints.storeByLocation(state, r, false))
                .route("POST", "/locator-service/ve2/stores/availability", r -> availability(state, r))
                .route("DELETE", "/customer-service/ve2/user/addresses/{addressId}", r -> deleteAddress(state, r));
    }

    /**
     * The localities whose name or city holds the input (any case), nearest the origin ("lat,lng")
     * first when one is sent, else in seed order.
     */
    private static Reply autocomplete(BackendState state, Request r) {
        String input = r.query("input", "").trim().toLowerCase(Locale.ROOT);
        double[] origin = point(r.query("origin", null));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : state.localities) {
            JsonObject place = e.getAsJsonObject();
            String text = (BackendState.str(place, "name") + " " + BackendState.str(place, "city")).toLowerCase(Locale.ROOT);
            if (!input.isEmpty() && text.contains(input)) found.add(place);
        }
        if (origin != null) {
            found.sort((a, b) -> Double.compare(km(a, origin), km(b, origin)));
        }
        JsonArray predictions = new JsonArray();
        for (JsonObject place : found) {
            JsonObject formatting = new JsonObject();
            formatting.addProperty("mainText", BackendState.str(place, "name"));
            formatting.addProperty("secondaryText", BackendState.str(place, "city"));
            JsonObject item = new JsonObject();
            item.addProperty("placeId", placeId(place));
            item.addProperty("description", BackendState.str(place, "name") + ", " + BackendState.str(place, "city"));
            item.add("structuredFormatting", formatting);
            if (origin != null) item.addProperty("distanceMeters", String.valueOf(Math.round(km(place, origin) * 1000)));
            predictions.add(item);
        }
        JsonObject body = new JsonObject();
        body.addProperty("status", "success");
        body.add("predictions", predictions);
        return Reply.ok(body);
    }

    /** The locality at the place id's point, with its coordinates and address components; none for an unknown id. */
    private static Reply geocode(BackendState state, Request r) {
        String id = r.query("place_id", "");
        JsonArray results = new JsonArray();
        for (JsonElement e : state.localities) {
            JsonObject place = e.getAsJsonObject();
            if (!placeId(place).equals(id)) continue;
            JsonObject location = new JsonObject();
            location.add("lat", place.get("latitude"));
            location.add("lng", place.get("longitude"));
            JsonObject geometry = new JsonObject();
            geometry.add("location", location);
            geometry.addProperty("location_type", "APPROXIMATE");
            JsonArray components = new JsonArray();
            components.add(StartEndpoints.component(BackendState.str(place, "name"), "sublocality"));
            components.add(StartEndpoints.component(BackendState.str(place, "city"), "locality"));
            JsonObject item = new JsonObject();
            item.addProperty("placeId", id);
            item.addProperty("formattedAddress", BackendState.str(place, "name") + ", " + BackendState.str(place, "city"));
            item.add("geometry", geometry);
            item.add("addressComponents", components);
            results.add(item);
        }
        JsonObject body = new JsonObject();
        body.addProperty("status", "success");
        body.add("results", results);
        return Reply.ok(body);
    }

    /** The address fields an edit may change, as the app's update body names them. */
    private static final String[] EDITABLE = {"building_number", "street_name", "landmark", "customer_address_name",
            "address_type", "city", "city_region", "area_level0", "area_level1", "area_level2", "latitude", "longitude",
            "recipient_name", "recipient_number"};

    /** Changes the signed-in customer's address with the path's id to the fields sent (written out again) and answers with it. */
    private static Reply updateAddress(BackendState state, Request r) {
        Session session = state.session(r.header("authToken"));
        if (session == null || session.customer == null) {
            return Reply.error(401, "Not signed in", "Please log in to change your addresses.");
        }
        JsonObject sent = r.json();
        synchronized (state) {
            JsonArray addresses = session.customer.has("addresses") ? session.customer.getAsJsonArray("addresses") : new JsonArray();
            for (JsonElement e : addresses) {
                JsonObject address = e.getAsJsonObject();
                if (!r.param("addressId").equals(BackendState.str(address, "address_id"))) continue;
                for (String key : EDITABLE) {
                    if (sent.has(key) && !sent.get(key).isJsonNull()) address.add(key, sent.get(key));
                }
                address.addProperty("formatted_address", formatted(address));
                JsonArray data = new JsonArray();
                data.add(address.deepCopy());
                JsonObject body = new JsonObject();
                body.addProperty("status", "success");
                body.add("data", data);
                return Reply.ok(body);
            }
        }
        return Reply.error(404, "Address not found", "No saved address " + r.param("addressId") + ".");
    }

    /** Addresses added so far, numbering the next one's id. */
    private static int added;

    /**
     * Adds the fields sent as a new address of the signed-in customer, with a new id and the store
     * that delivers to its point (city_region and city from the address component sent, else that
     * store's locality and city) and the address written out (formatted_address), and answers with it.
     */
    private static Reply addAddress(BackendState state, Request r) {
        Session session = state.session(r.header("authToken"));
        if (session == null || session.customer == null) {
            return Reply.error(401, "Not signed in", "Please log in to save an address.");
        }
        JsonObject sent = r.json();
        JsonObject address = new JsonObject();
        for (String key : EDITABLE) {
            if (sent.has(key) && !sent.get(key).isJsonNull()) address.add(key, sent.get(key));
        }
        if (sent.has("address_component") && sent.get("address_component").isJsonObject()) {
            JsonObject component = sent.getAsJsonObject("address_component");
            address.add("address_components", component);
            for (String key : new String[]{"city", "city_region"}) {
                if (!address.has(key) && component.has(key)) address.add(key, component.get(key));
            }
        }
        BackendState.NearestStore nearest;
        try {
            nearest = state.nearestStore(sent.get("latitude").getAsDouble(), sent.get("longitude").getAsDouble(), "D");
        } catch (RuntimeException e) {
            return Reply.error(400, "Location needed", "An address needs its latitude and longitude.");
        }
        if (nearest == null) {
            return Reply.error(404, "Sorry!", "We don't deliver to this address yet.");
        }
        synchronized (state) {
            String id = "a-n" + (++added);
            address.addProperty("address_id", id);
            address.addProperty("addressId", id);
            address.addProperty("storeCode", BackendState.str(nearest.store, "id"));
            if (!address.has("area_level1")) address.addProperty("area_level1", BackendState.str(nearest.store, "locality"));
            if (!address.has("city")) address.addProperty("city", BackendState.str(nearest.store, "city"));
            address.addProperty("mobile_no", BackendState.str(session.customer, "mobile"));
            address.addProperty("formatted_address", formatted(address));
            if (!session.customer.has("addresses")) session.customer.add("addresses", new JsonArray());
            session.customer.getAsJsonArray("addresses").add(address);
            JsonArray data = new JsonArray();
            data.add(address.deepCopy());
            JsonObject body = new JsonObject();
            body.addProperty("status", "success");
            body.add("data", data);
            return Reply.ok(body);
        }
    }

    /**
     * The address written out as the seed's are: building and street, then its locality (city_region, else
     * area_level1) and city where the text doesn't name them yet (the map's street field holds the place).
     */
    private static String formatted(JsonObject address) {
        String region = BackendState.str(address, "city_region");
        StringBuilder text = new StringBuilder();
        for (String key : new String[]{"building_number", "street_name", region != null ? "city_region" : "area_level1", "city"}) {
            String part = BackendState.str(address, key);
            if (part == null || part.isBlank() || text.indexOf(part) >= 0) continue;
            text.append(text.length() == 0 ? "" : key.equals("street_name") ? " " : ", ").append(part);
        }
        return text.toString();
    }

    /** The store with just the asked station of those it offers (ids as the pickup list gives them); 404 for another. */
    private static Reply station(BackendState state, Request r) {
        JsonObject store = state.store(r.param("storeId"));
        if (store != null) {
            JsonObject listed = StartEndpoints.pickUpReply(List.of(new BackendState.NearestStore(store, 0))).body.getAsJsonObject()
                    .getAsJsonArray("storeStationDetails").get(0).getAsJsonObject().getAsJsonObject("store");
            for (JsonElement station : listed.getAsJsonArray("stations")) {
                if (!r.param("stationId").equals(BackendState.str(station.getAsJsonObject(), "id"))) continue;
                JsonArray stations = new JsonArray();
                stations.add(station);
                listed.add("stations", stations);
                JsonObject body = new JsonObject();
                body.addProperty("status", "success");
                body.add("store", listed);
                return Reply.ok(body);
            }
        }
        return Reply.error(404, "Station not found", "No station " + r.param("stationId") + " at store " + r.param("storeId") + ".");
    }

    /** Removes the signed-in customer's address with the path's id and answers with the addresses left. */
    private static Reply deleteAddress(BackendState state, Request r) {
        Session session = state.session(r.header("authToken"));
        if (session == null || session.customer == null) {
            return Reply.error(401, "Not signed in", "Please log in to change your addresses.");
        }
        synchronized (state) {
            JsonArray addresses = session.customer.has("addresses") ? session.customer.getAsJsonArray("addresses") : new JsonArray();
            for (int i = 0; i < addresses.size(); i++) {
                if (r.param("addressId").equals(BackendState.str(addresses.get(i).getAsJsonObject(), "address_id"))) {
                    addresses.remove(i);
                    JsonObject body = new JsonObject();
                    body.addProperty("status", "success");
                    body.add("data", state.addresses(session.userId));
                    return Reply.ok(body);
                }
            }
        }
        return Reply.error(404, "Address not found", "No saved address " + r.param("addressId") + ".");
    }

    /** The cities with a store offering the delivery_type asked for (pickup when none is), each once, in seed order. */
    private static Reply cities(BackendState state, Request r) {
        String type = r.query("delivery_type", "P");
        java.util.Set<String> names = new java.util.LinkedHashSet<>();
        synchronized (state) {
            for (String id : state.stores.keySet()) {
                JsonObject store = state.store(id);
                for (JsonElement code : store.getAsJsonArray("allowedDeliveryTypeCodes")) {
                    if (type.equals(code.getAsString())) names.add(BackendState.str(store, "city"));
                }
            }
        }
        JsonArray data = new JsonArray();
        for (String name : names) data.add(name);
        JsonObject body = new JsonObject();
        body.addProperty("status", "success");
        body.add("data", data);
        return Reply.ok(body);
    }

    /** The seeded localities of the city, as LocalityBase's "locality" level (none has a finer level here). */
    private static Reply localities(BackendState state, Request r) {
        JsonArray data = new JsonArray();
        for (JsonElement e : state.localities) {
            JsonObject place = e.getAsJsonObject();
            if (!r.param("city").equalsIgnoreCase(BackendState.str(place, "city"))) continue;
            JsonObject locality = new JsonObject();
            locality.addProperty("name", BackendState.str(place, "name"));
            locality.addProperty("hasChild", false);
            data.add(locality);
        }
        JsonObject body = new JsonObject();
        body.addProperty("status", true);
        body.addProperty("type", "locality");
        body.add("data", data);
        return Reply.ok(body);
    }

    /** The seeded locality with this name in this city (any case); null for none. */
    static JsonObject locality(BackendState state, String name, String city) {
        for (JsonElement e : state.localities) {
            JsonObject place = e.getAsJsonObject();
            if (name.equalsIgnoreCase(BackendState.str(place, "name")) && (city == null
                    || city.equalsIgnoreCase(BackendState.str(place, "city")))) return place;
        }
        return null;
    }

    /**
     * The delivery store nearest the seeded locality (of the city sent, any case) that the first of the address's
     * locality, sub_locality, area1 and area2 naming one names, else the city's first, with that place as its
     * displayAddress; 404 when no locality is found or no store delivers there.
     */
    private static Reply availability(BackendState state, Request r) {
        JsonObject sent = r.json();
        String city = BackendState.str(sent, "city");
        JsonObject place = null;
        for (String key : new String[]{"locality", "sub_locality", "area1", "area2"}) {
            String name = BackendState.str(sent, key);
            if (place == null && name != null) place = locality(state, name, city);
        }
        for (JsonElement e : state.localities) {
            if (place == null && city != null && city.equalsIgnoreCase(BackendState.str(e.getAsJsonObject(), "city"))) place = e.getAsJsonObject();
        }
        BackendState.NearestStore nearest = place == null ? null
                : state.nearestStore(place.get("latitude").getAsDouble(), place.get("longitude").getAsDouble(), "D");
        if (nearest == null) return Reply.error(404, "Sorry!", "We don't deliver to this address yet.");
        nearest.store.addProperty("displayAddress", BackendState.str(place, "name") + ", " + BackendState.str(place, "city"));
        JsonObject body = new JsonObject();
        body.addProperty("status", "success");
        body.add("data", nearest.store);
        return Reply.ok(body);
    }

    /** The city's pickup stores, nearest the caller's point first. */
    private static Reply cityStores(BackendState state, Request r) {
        double[] origin = point(r.query("latitude", "") + "," + r.query("longitude", ""));
        if (origin == null) return Reply.error(400, "Location needed", "A latitude and longitude are required.");
        return StartEndpoints.pickUpReply(state.pickUpStoresIn(r.param("city"), origin[0], origin[1]));
    }

    private static String placeId(JsonObject place) {
        return "latlng:" + place.get("latitude").getAsDouble() + "," + place.get("longitude").getAsDouble();
    }

    private static double km(JsonObject place, double[] point) {
        return BackendState.distanceKm(point[0], point[1], place.get("latitude").getAsDouble(), place.get("longitude").getAsDouble());
    }

    /** "lat,lng" as two numbers; null when absent or not numbers. */
    private static double[] point(String text) {
        if (text == null) return null;
        String[] parts = text.split(",");
        try {
            return parts.length == 2 ? new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
