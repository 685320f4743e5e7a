/* Stand-in for the shop server (not to be had): the base of each area's handler class, with the views of
 * records that several areas answer with (product card, store, address, user, paging). */
package com.zalravia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class Area {

    /** Rows per page of the paged lists. */
    static final int PAGE_SIZE = 10;

    protected final Store store;

    protected Area(Store store) {
        this.store = store;
    }

    /** Adds this area's endpoints to the router. */
    abstract void register(Router r);

    // ---- paging

    /** The rows of one 1-based page. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = (page - 1) * size;
        if (from >= all.size() || from < 0) {
            return Collections.emptyList();
        }
        return all.subList(from, Math.min(all.size(), from + size));
    }

    /** Whether rows follow the given page. */
    static boolean hasNext(List<?> all, int page, int size) {
        return (long) page * size < all.size();
    }

    // ---- request values

    /** A URL the client sent back, as stored: this server's own address is cut off ("/upload/..."). */
    static String localPath(Req req, String url) {
        if (url == null) {
            return "";
        }
        String u = url.trim();
        if (u.length() >= 2 && u.startsWith("\"") && u.endsWith("\"")) {
            u = u.substring(1, u.length() - 1);
        }
        if (u.startsWith(req.base() + "/")) {
            return u.substring(req.base().length());
        }
        return u;
    }

    // ---- shared views

    /** A product as the lists show it (ProductListBean). */
    JsonObject productCard(Model.Product p) {
        BigDecimal[] range = store.priceRange(p);
        JsonObject o = J.o(
            "product_id", p.product_id,
            "id", p.product_id,
            "pigcms_id", p.product_id,
            "name", p.name,
            "image", p.image,
            "price", J.money(range[0]),
            "min_price", J.money(range[0]),
            "max_price", J.money(range[1]),
            "original_price", p.original_price,
            "sales", p.sales,
            "quantity", store.stock(p),
            "supplier_id", p.supplier_id,
            "store_id", p.store_id,
            "is_self_support", p.supplier_id.equals(p.store_id) ? "1" : "0",
            "seckill_id", "",
            "tuan_id", "",
            "coupon", "",
            "coupon_text", "",
            "is_get", "0",
            "discount", "",
            "price_status", "1",
            "teach_status", "0",
            "is_present", "0",
            "channel", "",
            "tagid", "",
            "sort", String.valueOf(p.sort),
            "sort_type", "",
            "recordvideo", new JsonArray(),
            "sku_data_arr", new JsonArray(),
            "return_status", "0",
            "rights_status", "0",
            "has_return", false,
            "is_return", false);
        for (Model.Seckill s : store.data.seckills) {
            if (s.product_id.equals(p.product_id)) {
                o.addProperty("seckill_id", s.seckill_id);
            }
        }
        for (Model.Tuan t : store.data.tuans) {
            if (t.product_id.equals(p.product_id)) {
                o.addProperty("tuan_id", t.tuan_id);
            }
        }
        return o;
    }

    /** A list of products by id (unknown ids skipped). */
    JsonArray productCards(List<String> ids) {
        JsonArray arr = new JsonArray();
        for (String id : ids) {
            Model.Product p = store.product(id);
            if (p != null) {
                arr.add(productCard(p));
            }
        }
        return arr;
    }

    /** A store as StoreVo. */
    JsonObject storeVo(Model.Shop s) {
        return storeVo(s, null);
    }

    /** A store as StoreVo, with the branch the client chose (lbs/switch_substore) if it is one of the store's. */
    JsonObject storeVo(Model.Shop s, Req req) {
        Model.Physical ph = store.physical(s.physical_id == null ? "" : s.physical_id);
        if (req != null) {
            Model.Physical chosen = store.physical(store.currentPhysical.containsKey(req.ticket())
                ? store.currentPhysical.get(req.ticket()) : "");
            if (chosen != null && chosen.store_id.equals(s.store_id)) {
                ph = chosen;
            }
        }
        return J.o(
            "store_id", s.store_id,
            "root_supplier_id", s.store_id,
            "top_supplier_id", s.store_id,
            "name", s.name,
            "logo", s.logo,
            "intro", s.intro,
            "tel", s.tel,
            "qq", s.qq,
            "show_head", s.show_head == null ? "1" : s.show_head,
            "show_footer", "0",
            "copyright", "",
            "copyright_image", "",
            "order_notice_open", "0",
            "order_notice_time", "",
            "physical_count", String.valueOf(physicals(s.store_id).size()),
            "physical_title", ph != null ? ph.name : (s.physical_title == null ? "" : s.physical_title),
            "physical_id", ph != null ? ph.pigcms_id : "",
            "is_open_position", "1",
            "open_subscrible", 0,
            "subscription_name", "",
            "subscription_qrcode", "",
            "applet_guide_subscribe", 0,
            "open_index_show", "1",
            "live_code_title", "",
            "live_code_description", "",
            "live_code_logo", "",
            "open_logistics", "1",
            "buyer_selffetch", physicals(s.store_id).isEmpty() ? "0" : "1");
    }

    /** Whether a product is sold in a store: the store's own goods, or a supplier store's. */
    static boolean inShop(Model.Product p, Model.Shop shop) {
        return p.store_id.equals(shop.store_id) || p.supplier_id.equals(shop.store_id);
    }

    List<Model.Physical> physicals(String storeId) {
        List<Model.Physical> out = new ArrayList<Model.Physical>();
        for (Model.Physical p : store.data.physicals) {
            if (p.store_id.equals(storeId)) {
                out.add(p);
            }
        }
        return out;
    }

    /** An address as UserAddressVo. */
    static JsonObject addressVo(Model.Address a) {
        return J.o(
            "address_id", a.address_id,
            "name", a.name,
            "tel", a.tel,
            "province", a.province,
            "city", a.city,
            "area", a.area,
            "province_txt", a.province_txt,
            "city_txt", a.city_txt,
            "area_txt", a.area_txt,
            "address", a.address,
            "is_default", a.is_default == null ? "0" : a.is_default,
            "is_selffetch", "0",
            "address_user", a.name,
            "address_tel", a.tel);
    }

    /** A user as UserBean. */
    static JsonObject userBean(Model.User u) {
        return J.o(
            "uid", u.uid,
            "nickname", u.nickname,
            "avatar", u.avatar,
            "sex", u.sex,
            "birthday", u.birthday,
            "phone", u.phone,
            "code", u.invite_code,
            "degree_name", u.degree_name,
            "degree_logo", "");
    }

    /** {name, value} pairs of a SKU text "规格:5kg;颜色:红". */
    static JsonArray skuPairs(String skuText) {
        JsonArray arr = new JsonArray();
        if (skuText == null || skuText.isEmpty()) {
            return arr;
        }
        for (String part : skuText.split(";")) {
            int c = part.indexOf(':');
            if (c > 0) {
                arr.add(J.o("name", part.substring(0, c), "value", part.substring(c + 1)));
            }
        }
        return arr;
    }

    /** The property list of a SKU sheet: [{pid, name, values [{vid, value, image}]}]. */
    static JsonArray propertyList(Model.Product p) {
        JsonArray props = new JsonArray();
        for (Model.Property prop : p.properties) {
            JsonArray values = new JsonArray();
            for (Model.PropValue v : prop.values) {
                values.add(J.o("vid", v.vid, "value", v.value, "image", v.image == null ? "" : v.image));
            }
            props.add(J.o("pid", prop.pid, "name", prop.name, "values", values));
        }
        return props;
    }

    /** A user of the community by uid, else by the live anchor id they are; null when neither. */
    Model.User person(String id) {
        Model.User u = store.user(id == null ? "" : id);
        return u != null ? u : store.userByAnchor(id);
    }

    /** The user's default address, else the first, else null. */
    Model.Address defaultAddress(Model.User u) {
        Model.Address first = null;
        for (Model.Address a : store.data.addresses) {
            if (!a.uid.equals(u.uid)) {
                continue;
            }
            if ("1".equals(a.is_default)) {
                return a;
            }
            if (first == null) {
                first = a;
            }
        }
        return first;
    }
}
