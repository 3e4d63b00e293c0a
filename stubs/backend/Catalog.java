/*
 * Backend stand-in: builds the discovery document (the app's HomeResponseV2: meta.theme.hooks[0]
 * .modules) that home and menu load, from a store's menu in BackendState. It holds a
 * MODULE_PRODUCT_DEFINITION module with the products as ProductDefinition (which
 * NewCatalogController saves as the menu), then one VERTICAL_PRODUCT_SCROLL module per category
 * whose data[0] carries the category, its products as home rows (MenuItemModel fields) and their
 * skuIdList.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

final class Catalog {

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
                JsonArray attributes = new JsonArray();
                attributes.add(attribute("crust", "crustId", BackendState.str(v, "crust"), state.crusts));
                attributes.add(attribute("size", "sizeId", BackendState.str(v, "size"), state.sizes));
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
    private static JsonObject row(BackendState state, JsonObject product, JsonObject category) {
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
}
