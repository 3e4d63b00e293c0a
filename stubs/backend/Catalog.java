/*
 * Backend stand-in: builds the discovery document (the app's HomeResponseV2: meta.theme.hooks[0]
 * .modules) that home and menu load, from a store's menu in BackendState. It holds a
 * MODULE_PRODUCT_DEFINITION module with the products as ProductDefinition (which
 * NewCatalogController saves as the menu), then one VERTICAL_PRODUCT_SCROLL module per category
 * whose data[0] carries the category, its products as home rows (MenuItemModel fields) and their
 * skuIdList. The seed's toppings come as MODULE_ADD_ON and MODULE_ADD_ON_GROUP_DEFINITION modules,
 * its combos as a MODULE_DYNAMIC_COMBOS module.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class Catalog {

    private static final String TOPPINGS_GROUP = "toppings";

    private Catalog() {
    }

    /** The order type name the products' disabledOrderTypes use, from the app's delivery code. */
    static String orderTypeName(String deliveryCode) {
        switch (deliveryCode == null ? "D" : deliveryCode.toUpperCase()) {
            case "P":
            case "CURB":
                return "PICKUP";
            case "DINEIN":
                return "DINE_IN";
            default:
                return "DELIVERY";
        }
    }

    static JsonObject document(BackendState state, String storeId, String category, String langCode,
                               String deliveryCode, String site) {
        List<JsonObject> menu = state.menu(storeId, orderTypeName(deliveryCode));
        JsonArray modules = new JsonArray();

        JsonArray definitions = new JsonArray();
        for (JsonObject product : menu) definitions.add(definition(state, product));
        modules.add(module(1, "product-definitions", "MODULE_PRODUCT_DEFINITION", null, definitions));
        addToppingModules(state, modules);

        for (JsonObject cat : state.categories) {
            String catId = BackendState.str(cat, "id");
            JsonArray rows = new JsonArray();
            JsonArray skuIds = new JsonArray();
            for (JsonObject product : menu) {
                if (!catId.equals(BackendState.str(product, "category"))) continue;
                rows.add(row(state, product, cat));
                JsonObject child = new JsonObject();
                child.addProperty("skuId", BackendState.str(product, "id"));
                child.addProperty("itemId", BackendState.str(product, "id"));
                child.addProperty("itemType", "PRODUCT_MASTER");
                child.addProperty("displayName", BackendState.str(product, "name"));
                child.addProperty("visible", true);
                skuIds.add(child);
            }
            if (rows.size() == 0) continue;
            JsonObject data = new JsonObject();
            data.addProperty("categoryId", catId);
            data.addProperty("categoryName", BackendState.str(cat, "name"));
            data.add("categoryImages", media(BackendState.str(cat, "image"), "MenuV1"));
            data.add("data", rows);
            data.add("skuIdList", skuIds);
            JsonArray moduleData = new JsonArray();
            moduleData.add(data);
            modules.add(module(modules.size() + 1, "category-" + catId, "VERTICAL_PRODUCT_SCROLL",
                    BackendState.str(cat, "name"), moduleData));
        }

        JsonArray combos = combos(state, menu);
        if (combos.size() > 0) modules.add(module(modules.size() + 1, "combos", "MODULE_DYNAMIC_COMBOS", "Combos", combos));
        if (combos.size() > 0) modules.get(modules.size() - 1).getAsJsonObject().getAsJsonObject("moduleProps").addProperty("comboCategoryVisibility", "true");
        if ("menu".equals(category)) modules.add(module(modules.size() + 1, "filters", "FILTERS", null, filters()));

        JsonObject hook = new JsonObject();
        hook.add("modules", modules);
        JsonArray hooks = new JsonArray();
        hooks.add(hook);
        JsonObject theme = new JsonObject();
        theme.addProperty("id", 1);
        theme.addProperty("name", "default");
        theme.add("hooks", hooks);

        JsonObject language = state.languages.get(langCode);
        JsonObject lang = new JsonObject();
        lang.addProperty("id", language == null ? 1 : language.get("id").getAsInt());
        lang.addProperty("isoCode", language == null ? "en" : langCode);
        lang.addProperty("languageCode", language == null ? "en" : langCode);
        lang.addProperty("name", language == null ? "English" : BackendState.str(language, "name"));

        JsonObject siteObj = new JsonObject();
        siteObj.addProperty("id", 1);
        siteObj.addProperty("name", site);
        JsonObject categoryObj = new JsonObject();
        categoryObj.addProperty("name", category);
        categoryObj.addProperty("linkRewrite", category);
        categoryObj.addProperty("title", category);

        JsonObject meta = new JsonObject();
        meta.add("site", siteObj);
        meta.add("lang", lang);
        meta.add("category", categoryObj);
        meta.add("theme", theme);
        JsonObject doc = new JsonObject();
        doc.addProperty("status", "success");
        doc.addProperty("isLoginRequired", false);
        doc.add("meta", meta);
        return doc;
    }

    /**
     * The reorder row's definitions (DynamicComboReorder) put on its body: the combos and products of the order type,
     * the products the store is out of (its unavailableProducts) kept in their combo groups but disabled for every
     * order type, and the toppings as add-ons and their group.
     */
    static void addReorderDefinitions(BackendState state, String storeId, String orderType, JsonObject body) {
        List<JsonObject> products = new ArrayList<>();
        for (JsonObject p : state.products.values()) {
            if (!BackendState.strings(p.getAsJsonArray("disabledOrderTypes")).contains(orderType)) products.add(p);
        }
        Set<String> sold = new HashSet<>();
        for (JsonObject p : state.menu(storeId, orderType)) sold.add(BackendState.str(p, "id"));
        JsonArray everyOrderType = new JsonArray();
        for (String type : new String[]{"DELIVERY", "PICKUP", "DINE_IN"}) everyOrderType.add(type);
        JsonArray combos = combos(state, products);
        for (JsonElement c : combos) {
            for (JsonElement g : c.getAsJsonObject().getAsJsonArray("groups")) {
                for (JsonElement i : g.getAsJsonObject().getAsJsonArray("items")) {
                    JsonObject item = i.getAsJsonObject();
                    if (!sold.contains(BackendState.str(item, "productMasterId"))) item.add("disabledOrderTypes", everyOrderType);
                }
            }
        }
        JsonArray definitions = new JsonArray();
        for (JsonObject p : products) definitions.add(definition(state, p));
        JsonArray toppingModules = new JsonArray();
        addToppingModules(state, toppingModules);
        body.add("comboDefinitions", combos);
        body.add("productDefinitions", definitions);
        body.add("addons", toppingModules.get(0).getAsJsonObject().get("data"));
        body.add("addOnGroupDefinitions", toppingModules.get(1).getAsJsonObject().get("data"));
        // None apart from the variants' own, as the menu serves no MODULE_COMBO_PRODUCT_ATTRIBUTES.
        body.add("productAttributes", new JsonArray());
    }

    /**
     * The seed's toppings as the app's add-ons: MODULE_ADD_ON holds one Addon per topping and size
     * (metadataMap toppingId, sizeId, foodLabel, code), MODULE_ADD_ON_GROUP_DEFINITION one group,
     * TOPPINGS_GROUP, pricing each of them; every pizza variant names that group in addOnGroups.
     * The app looks a topping's price up by the pizza's size id lowercased, so the sizeId is too.
     */
    private static void addToppingModules(BackendState state, JsonArray modules) {
        JsonArray addOns = new JsonArray();
        JsonArray groupAddOns = new JsonArray();
        for (JsonElement e : state.toppings) {
            JsonObject topping = e.getAsJsonObject();
            for (String size : topping.getAsJsonObject("prices").keySet()) {
                String sku = BackendState.str(topping, "id") + "-" + size;
                JsonObject metadata = new JsonObject();
                metadata.add("toppingId", values(BackendState.str(topping, "id")));
                metadata.add("sizeId", values(size.toLowerCase()));
                metadata.add("foodLabel", values(BackendState.str(topping, "foodLabel")));
                metadata.add("code", values(BackendState.str(topping, "id")));
                JsonObject addOn = new JsonObject();
                addOn.addProperty("itemId", sku);
                addOn.addProperty("skuId", sku);
                addOn.addProperty("name", BackendState.str(topping, "name"));
                addOn.addProperty("displayName", BackendState.str(topping, "name"));
                addOn.add("metadataMap", metadata);
                addOns.add(addOn);
                JsonObject price = new JsonObject();
                price.addProperty("currentPrice", topping.getAsJsonObject("prices").get(size).getAsDouble());
                JsonObject priced = new JsonObject();
                priced.addProperty("itemId", sku);
                priced.addProperty("skuId", sku);
                priced.add("price", price);
                groupAddOns.add(priced);
            }
        }
        JsonObject group = new JsonObject();
        group.addProperty("groupId", TOPPINGS_GROUP);
        group.addProperty("groupName", "Toppings");
        group.add("addons", groupAddOns);
        JsonArray groups = new JsonArray();
        groups.add(group);
        modules.add(module(modules.size() + 1, "add-ons", "MODULE_ADD_ON", null, addOns));
        modules.add(module(modules.size() + 1, "add-on-groups", "MODULE_ADD_ON_GROUP_DEFINITION", null, groups));
    }

    /**
     * The seed's toppings as the store's topping map (the app's BaseToppings: price by lowercased size id, and the
     * add-on sku by the size id as the pizza's sizes give it, which the cart looks the sku up by).
     */
    static JsonArray toppings(BackendState state) {
        JsonArray list = new JsonArray();
        for (JsonElement e : state.toppings) {
            JsonObject topping = e.getAsJsonObject();
            JsonObject prices = new JsonObject();
            JsonObject skus = new JsonObject();
            for (String size : topping.getAsJsonObject("prices").keySet()) {
                prices.addProperty(size.toLowerCase(), topping.getAsJsonObject("prices").get(size).getAsString());
                skus.addProperty(size, BackendState.str(topping, "id") + "-" + size);
            }
            JsonObject item = new JsonObject();
            item.addProperty("toppingId", BackendState.str(topping, "id"));
            item.addProperty("name", BackendState.str(topping, "name"));
            item.addProperty("type", "NONVEG".equals(BackendState.str(topping, "foodLabel")) ? 1 : 0);
            item.add("price", prices);
            item.add("toppingsSizeSkuIdMap", skus);
            list.add(item);
        }
        return list;
    }

    /** The menu's filter chips: veg and non-veg (the rows' productType) and the price sort, high to low then low to high. */
    private static JsonArray filters() {
        JsonArray filters = new JsonArray();
        String[][] chips = {{"toggle", "Veg", "VEG"}, {"toggle", "Non-veg", "NONVEG"},
                {"sort", "Price: high to low", "PRICE"}, {"sort", "Price: low to high", "PRICE"}};
        for (String[] chip : chips) {
            JsonObject filter = new JsonObject();
            filter.addProperty("viewType", chip[0]);
            filter.addProperty("position", filters.size() + 1);
            filter.addProperty("title", chip[1]);
            filter.addProperty("type", chip[2]);
            filters.add(filter);
        }
        return filters;
    }

    private static JsonObject module(int id, String name, String type, String title, JsonArray data) {
        JsonObject props = new JsonObject();
        props.addProperty("type", type);
        if (title != null) props.addProperty("title", title);
        JsonObject module = new JsonObject();
        module.addProperty("moduleId", id);
        module.addProperty("name", name);
        module.addProperty("alias", name);
        module.addProperty("position", id - 1);
        module.add("moduleProps", props);
        module.add("data", data);
        return module;
    }

    private static JsonArray media(String path, String size) {
        JsonArray list = new JsonArray();
        if (path == null) return list;
        JsonObject item = new JsonObject();
        item.addProperty("mediaPath", path);
        item.addProperty("mediaSize", size);
        list.add(item);
        return list;
    }

    private static JsonObject values(String value) {
        JsonArray values = new JsonArray();
        values.add(value);
        JsonObject o = new JsonObject();
        o.add("values", values);
        return o;
    }

    private static JsonObject defaultVariant(JsonObject product) {
        JsonObject first = null;
        for (JsonElement e : product.getAsJsonArray("variants")) {
            JsonObject v = e.getAsJsonObject();
            if (first == null) first = v;
            if (v.has("default") && v.get("default").getAsBoolean()) return v;
        }
        return first;
    }

    private static boolean hasCrusts(JsonObject product) {
        return defaultVariant(product).has("crust");
    }

    /**
     * The seed's combos as the app's ComboDefinition: one group per combo group, one item per product
     * of the group that the store sells (the first is the group's default), its variants priced at
     * the combo's discount off the product's price; the combo's price is that of its defaults.
     */
    private static JsonArray combos(BackendState state, List<JsonObject> menu) {
        JsonArray list = new JsonArray();
        for (JsonElement c : state.combos) {
            JsonObject combo = c.getAsJsonObject();
            double keep = (100 - combo.get("discountPercent").getAsDouble()) / 100;
            double price = 0;
            double regular = 0;
            JsonArray groups = new JsonArray();
            for (JsonElement g : combo.getAsJsonArray("groups")) {
                JsonObject group = g.getAsJsonObject();
                JsonArray items = new JsonArray();
                for (JsonElement id : group.getAsJsonArray("products")) {
                    JsonObject product = null;
                    for (JsonObject p : menu) if (id.getAsString().equals(BackendState.str(p, "id"))) product = p;
                    if (product == null) continue;
                    JsonObject preferred = defaultVariant(product);
                    JsonArray products = new JsonArray();
                    for (JsonElement e : product.getAsJsonArray("variants")) {
                        JsonObject v = e.getAsJsonObject();
                        JsonObject variantPrice = new JsonObject();
                        variantPrice.addProperty("currentPrice", Math.round(v.get("price").getAsDouble() * keep));
                        variantPrice.addProperty("regularPrice", v.get("price").getAsDouble());
                        JsonObject option = new JsonObject();
                        option.addProperty("skuId", BackendState.str(v, "sku"));
                        option.addProperty("productID", id.getAsString());
                        option.addProperty("default", v == preferred);
                        option.add("price", variantPrice);
                        products.add(option);
                        if (items.size() == 0 && v == preferred) {
                            price += variantPrice.get("currentPrice").getAsDouble();
                            regular += v.get("price").getAsDouble();
                        }
                    }
                    JsonObject item = new JsonObject();
                    item.addProperty("parentSkuId", id.getAsString());
                    item.addProperty("productMasterId", id.getAsString());
                    item.addProperty("default", items.size() == 0);
                    item.add("products", products);
                    items.add(item);
                }
                JsonObject comboGroup = new JsonObject();
                comboGroup.addProperty("groupUID", BackendState.str(group, "id"));
                comboGroup.addProperty("groupName", BackendState.str(group, "name"));
                comboGroup.add("items", items);
                groups.add(comboGroup);
            }
            JsonObject categoryMetadata = new JsonObject();
            categoryMetadata.add("categoryId", values(BackendState.str(combo, "categoryId")));
            JsonObject category = new JsonObject();
            category.addProperty("categoryName", BackendState.str(combo, "categoryName"));
            category.add("metadataMap", categoryMetadata);
            JsonArray categoryInfo = new JsonArray();
            categoryInfo.add(category);
            JsonObject comboPrice = new JsonObject();
            comboPrice.addProperty("currentPrice", price);
            comboPrice.addProperty("regularPrice", regular);
            JsonObject definition = new JsonObject();
            definition.addProperty("skuId", BackendState.str(combo, "id"));
            definition.addProperty("comboUID", BackendState.str(combo, "id"));
            definition.addProperty("menuCode", BackendState.str(combo, "id"));
            definition.addProperty("menuType", "COMBO");
            definition.addProperty("comboName", BackendState.str(combo, "name"));
            definition.addProperty("displayName", BackendState.str(combo, "name"));
            definition.addProperty("description", BackendState.str(combo, "description"));
            definition.add("categoryInfo", categoryInfo);
            definition.add("price", comboPrice);
            definition.add("groups", groups);
            list.add(definition);
        }
        return list;
    }

    /** The product as the app's ProductDefinition. */
    private static JsonObject definition(BackendState state, JsonObject product) {
        String id = BackendState.str(product, "id");
        JsonObject def = new JsonObject();
        def.addProperty("parentSkuId", id);
        def.addProperty("productMasterUID", id);
        def.addProperty("name", BackendState.str(product, "name"));
        def.addProperty("displayName", BackendState.str(product, "name"));
        def.addProperty("description", BackendState.str(product, "description"));
        def.addProperty("menuCode", id);
        def.addProperty("menuType", "PRODUCT");
        JsonObject metadata = new JsonObject();
        metadata.add("menuCategoryCode", values(BackendState.str(product, "category")));
        metadata.add("foodLabel", values(product.get("veg").getAsBoolean() ? "VEG" : "NONVEG"));
        metadata.add("isCustomizable", values(String.valueOf(hasCrusts(product))));
        def.add("metadataMap", metadata);
        if (product.has("disabledOrderTypes")) def.add("disabledOrderTypes", product.get("disabledOrderTypes"));

        JsonObject image = new JsonObject();
        image.addProperty("HomeProductV1", BackendState.str(product, "image"));
        image.addProperty("MenuV1", BackendState.str(product, "image"));
        JsonObject mediaItem = new JsonObject();
        mediaItem.addProperty("mediaType", "IMAGE");
        mediaItem.addProperty("default", true);
        mediaItem.add("mediaUrls", image);
        JsonArray mediaList = new JsonArray();
        mediaList.add(mediaItem);
        def.add("mediaList", mediaList);

        JsonObject preferred = defaultVariant(product);
        JsonArray variants = new JsonArray();
        for (JsonElement e : product.getAsJsonArray("variants")) {
            JsonObject v = e.getAsJsonObject();
            JsonObject variant = new JsonObject();
            variant.addProperty("skuId", BackendState.str(v, "sku"));
            variant.addProperty("code", BackendState.str(v, "sku"));
            variant.addProperty("parentSkuId", id);
            variant.addProperty("defaultVariant", v == preferred);
            JsonObject price = new JsonObject();
            price.addProperty("currentPrice", v.get("price").getAsDouble());
            price.addProperty("regularPrice", v.get("mrp").getAsDouble());
            variant.add("price", price);
            if (v.has("crust")) {
                JsonArray groups = new JsonArray();
                groups.add(TOPPINGS_GROUP);
                variant.add("addOnGroups", groups);
                JsonArray attributes = new JsonArray();
                attributes.add(attribute("crust", "crustId", BackendState.str(v, "crust"), state.crusts));
                JsonObject size = attribute("size", "sizeId", BackendState.str(v, "size"), state.sizes);
                size.addProperty("description", BackendState.str(state.sizeDescriptions, BackendState.str(v, "size")));
                attributes.add(size);
                variant.add("attributes", attributes);
            }
            variants.add(variant);
        }
        def.add("variants", variants);
        return def;
    }

    private static JsonObject attribute(String name, String idKey, String code, JsonObject names) {
        JsonObject metadata = new JsonObject();
        metadata.add(idKey, values(code));
        metadata.add("code", values(code));
        JsonObject attribute = new JsonObject();
        attribute.addProperty("name", name);
        attribute.addProperty("uid", name + "-" + code);
        attribute.addProperty("value", names.get(code).getAsString());
        attribute.add("metadataMap", metadata);
        return attribute;
    }

    /** The product as a home row: the MenuItemModel fields the home reads. */
    static JsonObject row(BackendState state, JsonObject product, JsonObject category) {
        String id = BackendState.str(product, "id");
        JsonObject preferred = defaultVariant(product);
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("skuId", id);
        row.addProperty("code", id);
        row.addProperty("name", BackendState.str(product, "name"));
        row.addProperty("description", BackendState.str(product, "description"));
        row.addProperty("categoryId", BackendState.str(category, "id"));
        row.addProperty("categoryName", BackendState.str(category, "name"));
        row.addProperty("productType", product.get("veg").getAsBoolean() ? 0 : 1);
        row.addProperty("image", BackendState.str(product, "image"));
        row.add("images", media(BackendState.str(product, "image"), "HomeProductV1"));
        row.addProperty("defaultPrice", price(preferred, "price"));
        row.addProperty("originalPrice", price(preferred, "mrp"));
        row.addProperty("isCustomizable", hasCrusts(product));
        if (!hasCrusts(product)) return row;

        JsonArray toppingIds = new JsonArray();
        for (JsonElement topping : state.toppings) toppingIds.add(BackendState.str(topping.getAsJsonObject(), "id"));
        row.add("allowedToppings", toppingIds);
        if (product.has("defaultToppings")) {
            row.add("defaultToppings", product.get("defaultToppings"));
            row.addProperty("isReplaceable", true);
        }
        row.addProperty("selectedCrustId", BackendState.str(preferred, "crust"));
        row.addProperty("selectedSizeId", BackendState.str(preferred, "size"));
        JsonArray crusts = new JsonArray();
        for (String crustCode : state.crusts.keySet()) {
            JsonArray sizes = new JsonArray();
            for (JsonElement e : product.getAsJsonArray("variants")) {
                JsonObject v = e.getAsJsonObject();
                if (!crustCode.equals(BackendState.str(v, "crust"))) continue;
                String sizeCode = BackendState.str(v, "size");
                JsonObject size = new JsonObject();
                size.addProperty("sizeId", sizeCode);
                size.addProperty("code", sizeCode);
                size.addProperty("name", state.sizes.get(sizeCode).getAsString());
                size.addProperty("description", BackendState.str(state.sizeDescriptions, sizeCode));
                size.addProperty("price", price(v, "price"));
                size.addProperty("originalPrice", price(v, "mrp"));
                size.addProperty("skuId", BackendState.str(v, "sku"));
                sizes.add(size);
            }
            if (sizes.size() == 0) continue;
            JsonObject crust = new JsonObject();
            crust.addProperty("crustId", crustCode);
            crust.addProperty("code", crustCode);
            crust.addProperty("name", state.crusts.get(crustCode).getAsString());
            crust.add("sizes", sizes);
            crusts.add(crust);
        }
        row.add("crust", crusts);
        return row;
    }

    private static String price(JsonObject variant, String key) {
        return String.valueOf(Math.round(variant.get(key).getAsDouble()));
    }

    /** A page of these hooks as the discovery document holds them: status success, meta.theme.hooks. */
    static JsonObject themed(JsonArray hooks) {
        JsonObject theme = new JsonObject();
        theme.add("hooks", hooks);
        JsonObject meta = new JsonObject();
        meta.add("theme", theme);
        JsonObject doc = new JsonObject();
        doc.addProperty("status", "success");
        doc.add("meta", meta);
        return doc;
    }
}
