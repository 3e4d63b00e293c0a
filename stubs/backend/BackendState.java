/*
 * Backend stand-in: the in-memory state behind BackendServer. It is read from the seed file
 * (stubs/backend/seed.json) at start: config and app versions, stores, menu categories and
 * products, customers with their addresses, coupons, orders and languages. Sessions and carts are
 * created as the app calls in. Objects keep the JSON shape of the app's models
 * (com/Bralenor/models), so replies are built from them directly.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class BackendState {

    /** A signed-in or guest session; customer is null for a guest. */
    public static final class Session {
        public final String userId;
        public final String cartId;
        public final JsonObject customer;
        public final String secretKey = UUID.randomUUID().toString();
        public String accessToken = UUID.randomUUID().toString();
        public String refreshToken = UUID.randomUUID().toString();
        /** Other customers' orders this session found by their number (TrackingEndpoints), by order id. */
        final Map<String, JsonObject> othersOrders = new LinkedHashMap<>();

        Session(String userId, String cartId, JsonObject customer) {
            this.userId = userId;
            this.cartId = cartId;
            this.customer = customer;
        }
    }

    /** A store and its distance in kilometres from the point asked about. */
    public static final class NearestStore {
        public final JsonObject store;
        public final double distanceKm;

        NearestStore(JsonObject store, double distanceKm) {
            this.store = store;
            this.distanceKm = distanceKm;
        }
    }

    /** Store keys that only the stand-in reads; they are left out of replies. */
    private static final String RADIUS = "deliveryRadiusKm";
    private static final String UNAVAILABLE = "unavailableProducts";

    public final JsonObject config;
    public final JsonObject appVersions;
    public final Map<String, JsonObject> stores = new LinkedHashMap<>();
    public final List<JsonObject> categories = new ArrayList<>();
    /** Crust and size codes to their names, e.g. "HT" to "Hand Tossed". */
    public final JsonObject crusts;
    public final JsonObject sizes;
    /** Size codes to the description a size row shows beside its name, e.g. "R" to "Serves 1". */
    public final JsonObject sizeDescriptions;
    /** The toppings a pizza may add, each with its price by size code. */
    public final JsonArray toppings;
    /** Combo deals: groups of products to pick from, each priced at the product's price less the combo's discount. */
    public final JsonArray combos;
    /** Everyday-value deals: products of one crust and size at the deal's discount, picked in pairs. */
    public final JsonArray deals;
    /** The cashback program pizza pal describes: the share of an order paid back as points and the cap. */
    public final JsonObject cashback;
    public final Map<String, JsonObject> products = new LinkedHashMap<>();
    public final Map<String, JsonObject> customers = new LinkedHashMap<>();
    public final Map<String, JsonObject> coupons = new LinkedHashMap<>();
    public final Map<String, JsonObject> languages = new LinkedHashMap<>();
    public final List<JsonObject> orders = new ArrayList<>();
    /** Each customer's favourite order (OrderEndpoints' easy favourite): user id to order id. */
    public final Map<String, String> favouriteOrders = new LinkedHashMap<>();
    /** E-vouchers (gift cards) by number: pin, balance, status, expiry, provider. */
    public final Map<String, JsonObject> eVouchers = new LinkedHashMap<>();
    /** The card gateway's accounts: card number to the balance it can pay. None is seeded: only a test funds a card. */
    public final Map<String, Double> cardFunds = new LinkedHashMap<>();
    /** UPI payments the payers' banks reported: transaction reference to the amount paid. Only a test (playing the UPI app) makes one. */
    public final Map<String, Double> upiPayments = new LinkedHashMap<>();
    /** Payments a card gateway's server reported (its server-to-server notice): transaction id to the amount paid. Only a test (playing the gateway) makes one. */
    public final Map<String, Double> gatewayPayments = new LinkedHashMap<>();
    /** Amazon Pay's accounts: the auth code its sign-in granted to the balance of the account it links. Only a test (playing the sign-in) makes one. */
    public final Map<String, Double> amazonPayFunds = new LinkedHashMap<>();
    /** The linkable wallet's accounts: mobile number to the balance it can pay. None is seeded: only a test funds a wallet. */
    public final Map<String, Double> walletFunds = new LinkedHashMap<>();
    /** While set (only a test sets it), the payment options service is down: its call answers an error. */
    public volatile boolean paymentOptionsDown;
    public final Map<String, JsonObject> carts = new LinkedHashMap<>();
    /** Each customer's favourite products (FavController's list): userId to product ids, in the order marked. */
    public final Map<String, Set<String>> favouriteProducts = new LinkedHashMap<>();
    /** Exclusive coupons by code: each held in reserve for a coupon (reservedFor) and unlocked by joining its campaign (members). */
    public final Map<String, JsonObject> exclusiveCoupons = new LinkedHashMap<>();
    /** Feedback given on orders (CSAT, NPS), by feedback id. */
    public final Map<String, JsonObject> feedback = new LinkedHashMap<>();
    /**
     * Pickup search radius, the map styling rules, the point an address maps to ("loopback" for
     * this machine), the home rules, and the XLabs campaigns (workspace id to campaign key to
     * its variation) that are running.
     */
    public final double pickupSearchKm;
    /** Named places (name, city, latitude, longitude) that the place search finds. */
    public final JsonArray localities;
    public final JsonArray mapStyle;
    public final JsonObject ipLocations;
    public final JsonObject xlabsCampaigns;
    public final List<JsonObject> homeRules = new ArrayList<>();
    /** The navigation drawer's entries: title, group, action and href, signedIn for customers only. */
    public final JsonArray leftMenu;
    /** The product collections: hierarchyId, hierarchyName and nodes (nodeId, nodeName, items: product ids). */
    public final JsonArray collections;
    /** The home page's own rows: its discovery category, banners (title, imageUrl, links) and the rails' titles. */
    public final JsonObject homePage;
    /** The rewards programs by code (ProgramConfigEntity: minimum order, points an order earns, points a free item takes). */
    public final JsonObject loyaltyPrograms;
    /** Screens' content: widgetContent by name, pageBanners by page, the trainBanner and terms by tncId. */
    public final JsonObject content;
    private final Map<String, Session> sessionsByAccess = new LinkedHashMap<>();
    private int guestCount;

    public BackendState(JsonObject seed) {
        config = seed.getAsJsonObject("config");
        appVersions = seed.getAsJsonObject("appVersions");
        index(seed, "stores", "id", stores);
        for (JsonElement e : seed.getAsJsonArray("categories")) categories.add(e.getAsJsonObject());
        crusts = seed.getAsJsonObject("crusts");
        sizes = seed.getAsJsonObject("sizes");
        sizeDescriptions = seed.getAsJsonObject("sizeDescriptions");
        toppings = seed.getAsJsonArray("toppings");
        combos = seed.getAsJsonArray("combos");
        deals = seed.getAsJsonArray("deals");
        cashback = seed.getAsJsonObject("cashback");
        index(seed, "products", "id", products);
        index(seed, "customers", "userId", customers);
        index(seed, "coupons", "code", coupons);
        index(seed, "exclusiveCoupons", "code", exclusiveCoupons);
        index(seed, "languages", "code", languages);
        for (JsonElement e : seed.getAsJsonArray("orders")) orders.add(e.getAsJsonObject());
        index(seed, "eVouchers", "cardNumber", eVouchers);
        pickupSearchKm = seed.get("pickupSearchKm").getAsDouble();
        localities = seed.getAsJsonArray("localities");
        mapStyle = seed.getAsJsonArray("mapStyle");
        ipLocations = seed.getAsJsonObject("ipLocations");
        xlabsCampaigns = seed.getAsJsonObject("xlabsCampaigns");
        for (JsonElement e : seed.getAsJsonArray("homeRules")) homeRules.add(e.getAsJsonObject());
        leftMenu = seed.getAsJsonArray("leftMenu");
        collections = seed.getAsJsonArray("collections");
        homePage = seed.getAsJsonObject("homePage");
        loyaltyPrograms = seed.getAsJsonObject("loyaltyPrograms");
        content = seed.getAsJsonObject("content");
    }

    public static BackendState load(Path seedFile) throws IOException {
        if (!Files.isRegularFile(seedFile)) {
            throw new IOException("backend stand-in seed not found: " + seedFile.toAbsolutePath()
                    + " (run from the repository root or set -D" + BackendServer.SEED_PROPERTY + ")");
        }
        String text = new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8);
        return new BackendState(JsonParser.parseString(text).getAsJsonObject());
    }

    private static void index(JsonObject seed, String key, String idField, Map<String, JsonObject> into) {
        for (JsonElement e : seed.getAsJsonArray(key)) {
            JsonObject o = e.getAsJsonObject();
            into.put(o.get(idField).getAsString(), o);
        }
    }

    // ------------------------------------------------------------------ sessions and carts

    /** A guest session with a new empty cart, as the anonymous login hands out. */
    public synchronized Session newGuestSession() {
        guestCount++;
        return addSession(new Session("guest-" + guestCount, newCart("guest-" + guestCount), null));
    }

    /** A session for the seeded customer with this mobile number, or null when there is none. */
    public synchronized Session signIn(String mobile) {
        for (JsonObject customer : customers.values()) {
            if (mobile.equals(str(customer, "mobile"))) {
                String userId = str(customer, "userId");
                return addSession(new Session(userId, cartOf(userId), customer));
            }
        }
        return null;
    }

    /** Gives the session holding this refresh token new tokens; null when none holds it. */
    public synchronized Session refresh(String refreshToken) {
        for (Session session : sessionsByAccess.values()) {
            if (session.refreshToken.equals(refreshToken)) {
                // the old access token stays valid until it expires, as requests already sent carry it
                session.accessToken = UUID.randomUUID().toString();
                session.refreshToken = UUID.randomUUID().toString();
                return addSession(session);
            }
        }
        return null;
    }

    /** The session of an access token (the app's authToken header), or null. */
    public synchronized Session session(String accessToken) {
        return accessToken == null ? null : sessionsByAccess.get(accessToken);
    }

    private Session addSession(Session session) {
        sessionsByAccess.put(session.accessToken, session);
        return session;
    }

    private String cartOf(String userId) {
        for (JsonObject cart : carts.values()) {
            if (userId.equals(str(cart, "userId"))) return str(cart, "cartId");
        }
        return newCart(userId);
    }

    private String newCart(String userId) {
        String cartId = String.valueOf(carts.size() + 1); // a number, as the app parses it (ConfirmOrderModel.cartId)
        JsonObject cart = new JsonObject();
        cart.addProperty("cartId", cartId);
        cart.addProperty("userId", userId);
        cart.add("items", new JsonArray());
        carts.put(cartId, cart);
        return cartId;
    }

    // ------------------------------------------------------------------ stores

    /** The store as the app's StoreResponse, or null. */
    public synchronized JsonObject store(String id) {
        JsonObject store = stores.get(id);
        if (store == null) return null;
        JsonObject copy = store.deepCopy();
        copy.remove(RADIUS);
        copy.remove(UNAVAILABLE);
        return copy;
    }

    /**
     * The nearest store offering the order type ("D" delivery, "P" pickup…); for delivery only a
     * store whose delivery radius reaches the point counts. Null when none does.
     */
    public synchronized NearestStore nearestStore(double lat, double lng, String orderType) {
        JsonObject best = null;
        double bestKm = Double.MAX_VALUE;
        for (JsonObject store : stores.values()) {
            if (!offers(store, orderType)) continue;
            double km = distanceKm(lat, lng, store.get("latitude").getAsDouble(), store.get("longitude").getAsDouble());
            if ("D".equals(orderType) && km > store.get(RADIUS).getAsDouble()) continue;
            if (km < bestKm) {
                best = store;
                bestKm = km;
            }
        }
        return best == null ? null : new NearestStore(store(str(best, "id")), bestKm);
    }

    /** The stores offering pickup within pickupSearchKm of the point, nearest first. */
    public synchronized List<NearestStore> pickUpStores(double lat, double lng) {
        List<NearestStore> found = new ArrayList<>();
        for (JsonObject store : stores.values()) {
            if (!offers(store, "P")) continue;
            double km = distanceKm(lat, lng, store.get("latitude").getAsDouble(), store.get("longitude").getAsDouble());
            if (km <= pickupSearchKm) found.add(new NearestStore(store(str(store, "id")), km));
        }
        found.sort((a, b) -> Double.compare(a.distanceKm, b.distanceKm));
        return found;
    }

    /** The stores offering pickup in the city (any case), nearest the point first. */
    public synchronized List<NearestStore> pickUpStoresIn(String city, double lat, double lng) {
        List<NearestStore> found = new ArrayList<>();
        for (JsonObject store : stores.values()) {
            if (!offers(store, "P") || !city.equalsIgnoreCase(str(store, "city"))) continue;
            found.add(new NearestStore(store(str(store, "id")),
                    distanceKm(lat, lng, store.get("latitude").getAsDouble(), store.get("longitude").getAsDouble())));
        }
        found.sort((a, b) -> Double.compare(a.distanceKm, b.distanceKm));
        return found;
    }

    private static boolean offers(JsonObject store, String orderType) {
        for (JsonElement code : store.getAsJsonArray("allowedDeliveryTypeCodes")) {
            if (code.getAsString().equalsIgnoreCase(orderType)) return true;
        }
        return false;
    }

    /** Great-circle distance in kilometres. */
    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ------------------------------------------------------------------ menu, orders, customers

    /**
     * The products the store sells for the order type, in seed order: its unavailable products
     * and those whose disabledOrderTypes hold the order type (DELIVERY, PICKUP, DINE_IN) are left
     * out. An unknown store has none.
     */
    public synchronized List<JsonObject> menu(String storeId, String orderType) {
        List<JsonObject> menu = new ArrayList<>();
        JsonObject store = stores.get(storeId);
        if (store == null) return menu;
        Set<String> unavailable = strings(store.getAsJsonArray(UNAVAILABLE));
        for (JsonObject product : products.values()) {
            if (unavailable.contains(str(product, "id"))) continue;
            if (strings(product.getAsJsonArray("disabledOrderTypes")).contains(orderType)) continue;
            menu.add(product);
        }
        return menu;
    }

    /** Product ids from the user's past orders, most recent order first, each once. */
    public synchronized List<String> orderedProductIds(String userId) {
        Set<String> ids = new LinkedHashSet<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject order = orders.get(i);
            if (!userId.equals(str(order, "userId"))) continue;
            for (JsonElement item : order.getAsJsonArray("items")) {
                ids.add(str(item.getAsJsonObject(), "productId"));
            }
        }
        return new ArrayList<>(ids);
    }

    /** The customer's saved addresses (the app's MyAddress shape); empty for an unknown user. */
    public synchronized JsonArray addresses(String userId) {
        JsonObject customer = customers.get(userId);
        return customer == null || !customer.has("addresses") ? new JsonArray() : customer.getAsJsonArray("addresses").deepCopy();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static Set<String> strings(JsonArray array) {
        Set<String> set = new LinkedHashSet<>();
        if (array != null) for (JsonElement e : array) set.add(e.getAsString());
        return set;
    }
}
