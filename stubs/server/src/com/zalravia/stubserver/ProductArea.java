/* Stand-in for the shop server (not to be had): catalogue and product pages. Category tree
 * (c=category&a=store_category), search (c=goods&a=search_in_store), product page (c=goods&a=index), SKU sheet
 * (c=goods&a=info), recent buyers (c=goods&a=buy_list), reviews (c=comment&a=comment_list), favourites
 * (c=collect&a=add/cancel, c=my&a=collect), branches (c=goods&a=get_physical_list, c=lbs&a=switch_substore,
 * c=store&a=physical, c=lbs&a=substores, c=lbs&a=get_province_city_list), a category's filters
 * (c=category&a=property), the recommendations (c=goods&a=recommend) and a supplier's wholesale goods
 * (c=goods&a=store_wholesale_list). */
package com.zalravia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ProductArea extends Area {

    ProductArea(Store store) {
        super(store);
    }

    @Override
    void register(Router r) {
        r.on("category", "store_category", this::categories);
        r.on("goods", "search_in_store", this::search);
        r.on("goods", "index", this::detail);
        r.on("goods", "info", this::buyInfo);
        r.on("goods", "buy_list", this::buyList);
        r.on("comment", "comment_list", this::comments);
        r.on("collect", "add", this::collect);
        r.on("collect", "cancel", this::uncollect);
        r.on("my", "collect", this::myCollects);
        r.on("goods", "get_physical_list", this::physicalList);
        r.on("lbs", "switch_substore", this::switchPhysical);
        r.on("store", "physical", this::storePhysicals);
        r.on("lbs", "substores", this::substores);
        r.on("lbs", "get_province_city_list", this::cities);
        r.on("category", "property", this::categoryProperties);
        r.on("goods", "recommend", this::recommend);
        r.on("goods", "store_wholesale_list", this::wholesale);
    }

    Model.Product product(Req req, String param) {
        Model.Product p = store.product(req.str(param, ""));
        if (p == null) {
            throw ApiError.fail("商品不存在或已下架");
        }
        return p;
    }

    // ---- catalogue

    /** ClassifyVoAll: two-level category tree. */
    private Reply categories(Req req) {
        Model.Shop shop = req.shop();
        JsonArray top = new JsonArray();
        for (Model.Category c : store.data.categories) {
            JsonArray subs = new JsonArray();
            for (Model.Category s : c.children) {
                subs.add(J.o("cat_id", s.cat_id, "cat_name", s.cat_name, "cat_pic", s.ad_url));
            }
            top.add(J.o("cat_id", c.cat_id, "cat_name", c.cat_name, "ad_url", c.ad_url, "cat_list", subs));
        }
        return Reply.ok(J.o("cat_list", top, "platform_wechat_qrcode", shop.wechat_qrcode));
    }

    /** Whether a product is in a category (a top category takes in its children). */
    boolean inCategory(Model.Product p, String catId) {
        if (catId.equals(p.cat_id)) {
            return true;
        }
        Model.Category c = store.category(catId);
        if (c != null) {
            for (Model.Category s : c.children) {
                if (s.cat_id.equals(p.cat_id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Sorts by "sales", "new", "price_asc", "price_desc" (else the store's order). */
    void sort(List<Model.Product> list, String sort) {
        if ("sales".equals(sort)) {
            Collections.sort(list, new Comparator<Model.Product>() {
                @Override
                public int compare(Model.Product a, Model.Product b) {
                    return Integer.compare(b.sales, a.sales);
                }
            });
        } else if ("new".equals(sort)) {
            Collections.sort(list, new Comparator<Model.Product>() {
                @Override
                public int compare(Model.Product a, Model.Product b) {
                    return Integer.compare(b.sort, a.sort);
                }
            });
        } else if ("price_asc".equals(sort) || "price_desc".equals(sort)) {
            final int dir = "price_asc".equals(sort) ? 1 : -1;
            Collections.sort(list, new Comparator<Model.Product>() {
                @Override
                public int compare(Model.Product a, Model.Product b) {
                    return dir * store.priceRange(a)[0].compareTo(store.priceRange(b)[0]);
                }
            });
        }
    }

    /** ClassifyDetailsVo01: products by category (cid), group (group_id) and keyword, sorted, paged. */
    private Reply search(Req req) {
        Model.Shop shop = req.shop();
        String cid = req.str("cid", "");
        String group = req.str("group_id", "");
        String keyword = req.str("keyword", "").toLowerCase();
        List<Model.Product> all = new ArrayList<Model.Product>();
        for (Model.Product p : store.data.products) {
            if (!inShop(p, shop)) {
                continue;
            }
            if (!cid.isEmpty() && !"-1".equals(cid) && !inCategory(p, cid)) {
                continue;
            }
            if (!group.isEmpty() && !p.group_ids.contains(group)) {
                continue;
            }
            if (!keyword.isEmpty() && !p.name.toLowerCase().contains(keyword)) {
                continue;
            }
            all.add(p);
        }
        sort(all, req.str("sort", ""));
        JsonArray list = new JsonArray();
        for (Model.Product p : page(all, req.page(), PAGE_SIZE)) {
            list.add(productCard(p));
        }
        return Reply.ok(J.o("next_page", hasNext(all, req.page(), PAGE_SIZE), "count", String.valueOf(all.size()),
            "product_list", list));
    }

    // ---- product page

    private Reply detail(Req req) {
        req.shop();
        Model.Product p = product(req, "id");
        Model.User u = req.userOrNull();
        Model.Shop supplier = store.shop(p.supplier_id);
        BigDecimal[] range = store.priceRange(p);
        boolean soldOut = store.stock(p) <= 0;

        JsonArray images = new JsonArray();
        for (String img : p.images) {
            images.add(J.o("image", img));
        }
        JsonObject product = J.o(
            "product_id", p.product_id,
            "name", p.name,
            "image", p.image,
            "price", J.money(range[0]),
            "min_price", J.money(range[0]),
            "max_price", J.money(range[1]),
            "original_price", J.money(J.dec(p.original_price)),
            "sales", String.valueOf(p.sales),
            "sales_show", "1",
            "quantity", String.valueOf(store.stock(p)),
            "images", images,
            "info", p.info,
            "buy_url", "",
            "is_collect", u != null && u.collects.contains(p.product_id) ? "1" : "0",
            "is_fx", "0",
            "is_reservation", p.is_reservation == null ? "0" : p.is_reservation,
            "reservation_deposit", p.reservation_deposit == null ? "0.00" : p.reservation_deposit,
            "after_subscribe_discount", "",
            "postage", J.money(J.dec(p.postage)),
            "postage_show", "1",
            "postage_type", "0",
            "supplier_id", p.supplier_id,
            "wholesale_product_id", p.wholesale ? p.product_id : "0");

        JsonObject msg = new JsonObject();
        msg.add("product", product);
        msg.add("store", J.o("store_id", supplier.store_id, "name", supplier.name, "logo", supplier.logo, "tel", supplier.tel));
        msg.addProperty("current_time", String.valueOf(store.now()));
        Model.Physical ph = store.physical(supplier.physical_id == null ? "" : supplier.physical_id);
        msg.addProperty("store_city", ph != null ? ph.province + " " + ph.city : "广东省 深圳市");
        msg.add("image_icon_arr", J.a("正品保障", "极速发货", "7天无理由退货"));
        msg.addProperty("show_gift", "0");
        msg.addProperty("im_url", supplier.qq == null || supplier.qq.isEmpty() ? "" : supplier.name + "|" + supplier.qq);
        if (p.wholesale) {
            msg.addProperty("wholesale_store_name", supplier.name);
            msg.addProperty("wholesale_store_logo", supplier.logo);
        }

        // activity (flash sale or group buy) of the product
        Model.Seckill sk = ActivityArea.seckillOf(store, p.product_id);
        Model.Tuan tuan = ActivityArea.tuanOf(store, p.product_id);
        int isStart = 0;
        String activityType = "0";
        if (sk != null && store.now() < ActivityArea.seckillEnd(store, sk) && ActivityArea.seckillLeft(sk) > 0) {
            activityType = "1";
            isStart = store.now() >= ActivityArea.seckillStart(store, sk) ? 4 : 1;
            msg.add("seckillInfo", ActivityArea.seckillItem(this, sk));
        } else if (tuan != null) {
            activityType = "2";
            isStart = 4;
            msg.add("tuanInfo", ActivityArea.teamsOf(this, req, tuan));
        }
        msg.addProperty("activity_type", activityType);
        msg.addProperty("is_start", isStart);

        Model.Live live = liveSelling(p);
        msg.addProperty("isset_live", live == null ? 0 : 1);
        msg.addProperty("live_id", live == null ? "" : live.live_id);

        msg.add("comment_data", commentCounts(p));
        JsonArray props = new JsonArray();
        for (Model.Property prop : p.properties) {
            StringBuilder sb = new StringBuilder(prop.name).append("：");
            for (int i = 0; i < prop.values.size(); i++) {
                sb.append(i == 0 ? "" : "/").append(prop.values.get(i).value);
            }
            props.add(sb.toString());
        }
        Model.Category cat = store.category(p.cat_id);
        if (cat != null) {
            props.add("分类：" + cat.cat_name);
        }
        msg.add("property_list", props);
        msg.add("pay_btn_arr", soldOut
            ? J.a(J.o("name", "已售罄", "type", "no_buy"))
            : J.a(J.o("name", "立即购买", "type", "self_buy"), J.o("name", "加入购物袋", "type", "add_cart"),
                J.o("name", "找人送", "type", "peerpay_buy"), J.o("name", "送他人", "type", "send_other")));
        msg.add("send_data", J.o("address", ph != null ? ph.city : "深圳市", "send_name", supplier.name));
        msg.add("discount_arr", J.a(J.o("name", "包邮", "msg", "单店满" + OrderArea.FREE_POSTAGE_OVER + "元包邮")));

        JsonArray rel = new JsonArray();
        for (Model.Product o : store.data.products) {
            if (o != p && o.supplier_id.equals(p.supplier_id) && rel.size() < 6) {
                rel.add(J.o("product_id", o.product_id, "name", o.name, "image", o.image,
                    "price", J.money(store.priceRange(o)[0]), "original_price", o.original_price, "sales", String.valueOf(o.sales)));
            }
        }
        msg.add("product_relation_list", rel);

        JsonArray coupons = new JsonArray();
        CouponArea ca = new CouponArea(store);
        for (Model.Coupon c : store.data.coupons) {
            if (CouponArea.appliesTo(c, p) && (c.live_id == null || c.live_id.isEmpty()) && !c.subscribe_gift) {
                coupons.add(ca.couponToTake(c, u));
            }
        }
        msg.add("a_c_g_arr", J.o("coupon", coupons.size() > 0 ? "true" : "false", "coupon_list", coupons));
        msg.addProperty("is_collect", u != null && u.collects.contains(p.product_id) ? "1" : "0");
        msg.add("store_config_show", J.o("show_share", "1", "customer_service_show", "1", "promotion_info_show", "1",
            "product_info_show", "1", "buy_record_show", "1", "comment_show", "1", "relation_product_show", "1"));
        return Reply.ok(msg);
    }

    /** A live room on air that sells the product, or null. */
    Model.Live liveSelling(Model.Product p) {
        for (Model.Live l : store.data.lives) {
            if (l.status == 1 && l.product_ids.contains(p.product_id)) {
                return l;
            }
        }
        return null;
    }

    List<Model.Comment> comments(Model.Product p) {
        List<Model.Comment> out = new ArrayList<Model.Comment>();
        for (int i = store.data.comments.size() - 1; i >= 0; i--) {
            Model.Comment c = store.data.comments.get(i);
            if (c.product_id.equals(p.product_id)) {
                out.add(c);
            }
        }
        return out;
    }

    /** total, t1 good, t2 medium, t3 bad, t4 with pictures. */
    JsonObject commentCounts(Model.Product p) {
        int good = 0;
        int mid = 0;
        int bad = 0;
        int pic = 0;
        List<Model.Comment> all = comments(p);
        for (Model.Comment c : all) {
            if (c.score >= 4) {
                good++;
            } else if (c.score == 3) {
                mid++;
            } else {
                bad++;
            }
            if (!c.images.isEmpty()) {
                pic++;
            }
        }
        return J.o("total", String.valueOf(all.size()), "t1", String.valueOf(good), "t2", String.valueOf(mid),
            "t3", String.valueOf(bad), "t4", String.valueOf(pic));
    }

    /**
     * BuyProductVo: the SKU sheet. from_btn_type 1 = the running flash sale's prices and stock,
     * 2 = the group buy's (tuan_id); else the plain prices.
     */
    private Reply buyInfo(Req req) {
        req.shop();
        Model.Product p = product(req, "product_id");
        String from = req.str("from_btn_type", "");
        Model.Seckill sk = null;
        Model.Tuan tuan = null;
        if ("1".equals(from)) {
            sk = ActivityArea.seckillOf(store, p.product_id);
            if (sk != null && !ActivityArea.seckillRunning(store, sk)) {
                sk = null;
            }
            if (sk == null) {
                tuan = ActivityArea.tuanOf(store, p.product_id);
            }
        } else if ("2".equals(from)) {
            tuan = ActivityArea.tuanOf(store, p.product_id);
            if (tuan != null && req.has("tuan_id") && !tuan.tuan_id.equals(req.str("tuan_id"))) {
                throw ApiError.fail("拼团活动不存在");
            }
        }
        String actType = sk != null ? "1" : tuan != null ? "2" : "0";
        String actId = sk != null ? sk.seckill_id : tuan != null ? tuan.tuan_id : "";
        BigDecimal base = store.priceRange(p)[0];
        BigDecimal actPrice = sk != null ? J.dec(sk.seckill_price) : tuan != null ? J.dec(tuan.start_price) : null;
        int actLeft = sk != null ? ActivityArea.seckillLeft(sk) : tuan != null ? tuan.quantity : Integer.MAX_VALUE;

        JsonArray skus = new JsonArray();
        for (Model.Sku s : p.skus) {
            BigDecimal price = J.dec(s.price);
            if (actPrice != null && base.signum() > 0) {
                price = price.multiply(actPrice).divide(base, 2, RoundingMode.HALF_UP);
            }
            skus.add(J.o("sku_id", s.sku_id, "properties", s.properties, "price", J.money(price),
                "original_price", J.money(J.dec(s.original_price)), "quantity", String.valueOf(Math.min(s.quantity, actLeft)),
                "activity_id", actId, "activity_type", actType, "item_id", actId));
        }
        JsonArray props = new JsonArray();
        for (Model.Property prop : p.properties) {
            JsonArray values = new JsonArray();
            for (Model.PropValue v : prop.values) {
                values.add(J.o("vid", v.vid, "value", v.value, "image", v.image == null ? "" : v.image));
            }
            props.add(J.o("pid", prop.pid, "name", prop.name, "values", values));
        }
        BigDecimal[] range = store.priceRange(p);
        BigDecimal min = actPrice != null ? actPrice : range[0];
        BigDecimal max = actPrice != null && base.signum() > 0 ? range[1].multiply(actPrice).divide(base, 2, RoundingMode.HALF_UP) : range[1];
        JsonObject product = J.o(
            "product_id", p.product_id,
            "name", p.name,
            "image", p.image,
            "min_price", J.money(min),
            "max_price", J.money(max),
            "original_price", J.money(J.dec(p.original_price)),
            "quantity", String.valueOf(Math.min(store.stock(p), actLeft)),
            "activity_id", actId,
            "activity_type", actType,
            "item_id", actId);
        return Reply.ok(J.o("product", product, "property_list", props, "sku_list", skus,
            "custom_field_list", new JsonArray()));
    }

    /** "张*凡" style name. */
    static String mask(String name) {
        if (name == null || name.isEmpty()) {
            return "匿名用户";
        }
        int n = name.codePointCount(0, name.length());
        int first = name.offsetByCodePoints(0, 1);
        if (n <= 2) {
            return name.substring(0, first) + "*";
        }
        return name.substring(0, first) + "*" + name.substring(name.offsetByCodePoints(0, n - 1));
    }

    /** ProductBuyListVo: paid orders holding the product, newest first. */
    private Reply buyList(Req req) {
        Model.Product p = product(req, "product_id");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (int i = store.data.orders.size() - 1; i >= 0; i--) {
            Model.Order o = store.data.orders.get(i);
            if (o.status < 2 || o.status == 5 || o.paid_time == 0) {
                continue;
            }
            for (Model.OrderItem it : o.items) {
                if (it.product_id.equals(p.product_id)) {
                    Model.User u = store.user(o.uid);
                    rows.add(J.o("nickname", mask(u == null ? "" : u.nickname), "avatar", u == null ? "" : u.avatar,
                        "add_time", Store.time(o.paid_time), "pro_num", String.valueOf(it.pro_num)));
                }
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject row : page(rows, req.page(), PAGE_SIZE)) {
            list.add(row);
        }
        return Reply.ok(J.o("order_list", list, "next_page", String.valueOf(hasNext(rows, req.page(), PAGE_SIZE))));
    }

    /** ProductCommentListVo: reviews by tab HAO / ZHONG / CHA / IMAGE (else all). */
    private Reply comments(Req req) {
        Model.Product p = product(req, "data_id");
        String tab = req.str("tab", "");
        List<Model.Comment> rows = new ArrayList<Model.Comment>();
        for (Model.Comment c : comments(p)) {
            boolean keep = "HAO".equals(tab) ? c.score >= 4
                : "ZHONG".equals(tab) ? c.score == 3
                : "CHA".equals(tab) ? c.score <= 2
                : !"IMAGE".equals(tab) || !c.images.isEmpty();
            if (keep) {
                rows.add(c);
            }
        }
        JsonArray list = new JsonArray();
        for (Model.Comment c : page(rows, req.page(), PAGE_SIZE)) {
            JsonArray att = new JsonArray();
            for (String img : c.images) {
                att.add(J.o("file", img));
            }
            list.add(J.o("id", c.id, "nickname", c.nickname, "avatar", c.avatar, "content", c.content,
                "date", Store.date(c.dateline), "score", String.valueOf(c.score), "attachment_list", att,
                "sku_data", skuPairs(c.sku_text)));
        }
        return Reply.ok(J.o("count", String.valueOf(rows.size()),
            "no_next_page", hasNext(rows, req.page(), PAGE_SIZE) ? "false" : "true", "comment_list", list));
    }

    // ---- favourites

    private Reply collect(Req req) {
        Model.User u = req.user();
        Model.Product p = product(req, "dataid");
        if (!u.collects.add(p.product_id)) {
            throw ApiError.fail("您已收藏过该商品");
        }
        return Reply.ok("收藏成功");
    }

    private Reply uncollect(Req req) {
        Model.User u = req.user();
        String id = req.str("dataid", "");
        if (!u.collects.remove(id)) {
            throw ApiError.fail("您未收藏该商品");
        }
        return Reply.ok("已取消收藏");
    }

    /** The user's favourite products, newest first: product_list, next_page. */
    private Reply myCollects(Req req) {
        Model.User u = req.user();
        List<String> ids = new ArrayList<String>(u.collects);
        Collections.reverse(ids);
        List<Model.Product> all = new ArrayList<Model.Product>();
        for (String id : ids) {
            Model.Product p = store.product(id);
            if (p != null) {
                all.add(p);
            }
        }
        JsonArray list = new JsonArray();
        for (Model.Product p : page(all, req.page(), PAGE_SIZE)) {
            list.add(productCard(p));
        }
        return Reply.ok(J.o("next_page", hasNext(all, req.page(), PAGE_SIZE), "product_list", list));
    }

    // ---- branches

    /** Distance in km between two points (haversine); -1 when a point is unknown. */
    static double km(String lat1, String lng1, String lat2, String lng2) {
        try {
            double a1 = Math.toRadians(Double.parseDouble(lat1));
            double a2 = Math.toRadians(Double.parseDouble(lat2));
            double dLat = a2 - a1;
            double dLng = Math.toRadians(Double.parseDouble(lng2) - Double.parseDouble(lng1));
            double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(a1) * Math.cos(a2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
            return 6371.0 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static String distanceText(double km) {
        if (km < 0) {
            return "";
        }
        return km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km);
    }

    /** Whole-body PhysicalListBean: the branches of the product's store, nearest first. */
    private Reply physicalList(Req req) {
        final Model.Product p = product(req, "product_id");
        final String lat = req.str("lat", "");
        final String lng = req.str("lng", "");
        List<Model.Physical> list = new ArrayList<Model.Physical>(physicals(p.store_id));
        Collections.sort(list, new Comparator<Model.Physical>() {
            @Override
            public int compare(Model.Physical a, Model.Physical b) {
                return Double.compare(km(lat, lng, a.lat, a.lng), km(lat, lng, b.lat, b.lng));
            }
        });
        JsonArray arr = new JsonArray();
        for (Model.Physical ph : list) {
            arr.add(J.o("pigcms_id", ph.pigcms_id, "name", ph.name,
                "address", ph.province + ph.city + ph.area + ph.address, "business_hours", ph.business_hours,
                "distance", distanceText(km(lat, lng, ph.lat, ph.lng)), "logo", ph.images.isEmpty() ? "" : ph.images.get(0)));
        }
        return Reply.ok(arr);
    }

    /** Makes a branch the one the client shops at (per ticket). */
    private Reply switchPhysical(Req req) {
        Model.Physical ph = store.physical(req.str("physical_id", ""));
        if (ph == null) {
            throw ApiError.fail("门店不存在");
        }
        store.currentPhysical.put(req.ticket(), ph.pigcms_id);
        return Reply.ok("已切换到" + ph.name);
    }

    /** OrderDetailsXxmdVo: the store's offline branches. */
    private Reply storePhysicals(Req req) {
        Model.Shop shop = req.shop();
        JsonArray arr = new JsonArray();
        for (Model.Physical ph : physicals(shop.store_id)) {
            arr.add(J.o("pigcms_id", ph.pigcms_id, "name", ph.name, "images_arr", ph.images,
                "address", ph.province + ph.city + ph.area + ph.address, "business_hours", ph.business_hours,
                "desc", ph.desc, "phone1", ph.phone1, "phone2", ph.phone2, "lat", ph.lat, "lng", ph.lng));
        }
        return Reply.ok(J.o("store_physical_list", arr));
    }

    /** Whether a point is given (the client sends 0 / 0.0 before it has located itself). */
    static boolean located(String lat, String lng) {
        return J.dec(lat).signum() != 0 || J.dec(lng).signum() != 0;
    }

    /**
     * Whole-body SubstoresBean: err_msg = the store's branches in the city (city, by name; all when empty),
     * nearest first: {pigcms_id, name, images, address, distance, business_time [{open_time, close_time}]}.
     */
    private Reply substores(Req req) {
        final Model.Shop shop = req.shop();
        final String lat = req.str("lat", "");
        final String lng = req.str("lng", "");
        String city = req.str("city", "");
        final boolean here = located(lat, lng);
        List<Model.Physical> list = new ArrayList<Model.Physical>();
        for (Model.Physical ph : physicals(shop.store_id)) {
            if (city.isEmpty() || ph.city.equals(city) || ph.city.startsWith(city) || city.startsWith(ph.city)) {
                list.add(ph);
            }
        }
        Collections.sort(list, new Comparator<Model.Physical>() {
            @Override
            public int compare(Model.Physical a, Model.Physical b) {
                if (!here) {
                    return 0;
                }
                return Double.compare(km(lat, lng, a.lat, a.lng), km(lat, lng, b.lat, b.lng));
            }
        });
        JsonArray arr = new JsonArray();
        for (Model.Physical ph : list) {
            arr.add(J.o("pigcms_id", ph.pigcms_id, "name", ph.name, "images", ph.images.isEmpty() ? "" : ph.images.get(0),
                "address", ph.province + ph.city + ph.area + ph.address,
                "distance", here ? distanceText(km(lat, lng, ph.lat, ph.lng)) : "",
                "business_time", J.a(J.o("open_time", ph.open_time, "close_time", ph.close_time)),
                "phone", ph.phone1, "lat", ph.lat, "lng", ph.lng));
        }
        return Reply.ok(arr);
    }

    /** Whole-body CityBean: err_msg = [{province_name, city_list [{city_name}]}] where the store has branches. */
    private Reply cities(Req req) {
        Model.Shop shop = req.shop();
        java.util.Map<String, List<String>> byProvince = new java.util.LinkedHashMap<String, List<String>>();
        for (Model.Physical ph : physicals(shop.store_id)) {
            List<String> cities = byProvince.get(ph.province);
            if (cities == null) {
                cities = new ArrayList<String>();
                byProvince.put(ph.province, cities);
            }
            if (!cities.contains(ph.city)) {
                cities.add(ph.city);
            }
        }
        JsonArray arr = new JsonArray();
        for (java.util.Map.Entry<String, List<String>> e : byProvince.entrySet()) {
            JsonArray cities = new JsonArray();
            for (String c : e.getValue()) {
                cities.add(J.o("city_name", c));
            }
            arr.add(J.o("province_name", e.getKey(), "city_list", cities));
        }
        return Reply.ok(arr);
    }

    /** [{pid, name, values [{vid, value}]}]: the filters of a category (a top category: its children's). */
    private Reply categoryProperties(Req req) {
        req.shop();
        Model.Category c = store.category(req.str("cid", ""));
        if (c == null) {
            throw ApiError.fail("分类不存在");
        }
        List<Model.Property> props = new ArrayList<Model.Property>(c.properties);
        for (Model.Category sub : c.children) {
            for (Model.Property p : sub.properties) {
                boolean known = false;
                for (Model.Property q : props) {
                    known |= q.pid.equals(p.pid);
                }
                if (!known) {
                    props.add(p);
                }
            }
        }
        JsonArray arr = new JsonArray();
        for (Model.Property p : props) {
            JsonArray values = new JsonArray();
            for (Model.PropValue v : p.values) {
                values.add(J.o("vid", v.vid, "value", v.value, "image", v.image == null ? "" : v.image));
            }
            arr.add(J.o("pid", p.pid, "name", p.name, "values", values));
        }
        return Reply.ok(arr);
    }

    /**
     * {product_list, next_page}: the store's goods in stock, those of the categories the user collected or
     * bought first (not the ones bought already), then by sales.
     */
    private Reply recommend(Req req) {
        Model.Shop shop = req.shop();
        Model.User u = req.userOrNull();
        final java.util.Set<String> liked = new java.util.HashSet<String>();
        java.util.Set<String> bought = new java.util.HashSet<String>();
        if (u != null) {
            for (String id : u.collects) {
                Model.Product p = store.product(id);
                if (p != null) {
                    liked.add(p.cat_id);
                }
            }
            for (Model.Order o : store.data.orders) {
                if (o.uid.equals(u.uid) && o.paid_time > 0) {
                    for (Model.OrderItem it : o.items) {
                        Model.Product p = store.product(it.product_id);
                        if (p != null) {
                            liked.add(p.cat_id);
                            bought.add(p.product_id);
                        }
                    }
                }
            }
        }
        List<Model.Product> all = new ArrayList<Model.Product>();
        for (Model.Product p : store.data.products) {
            if (inShop(p, shop) && store.stock(p) > 0 && !bought.contains(p.product_id)) {
                all.add(p);
            }
        }
        Collections.sort(all, new Comparator<Model.Product>() {
            @Override
            public int compare(Model.Product a, Model.Product b) {
                int la = liked.contains(a.cat_id) ? 0 : 1;
                int lb = liked.contains(b.cat_id) ? 0 : 1;
                return la != lb ? Integer.compare(la, lb) : Integer.compare(b.sales, a.sales);
            }
        });
        JsonArray list = new JsonArray();
        for (Model.Product p : page(all, req.page(), PAGE_SIZE)) {
            list.add(productCard(p));
        }
        return Reply.ok(J.o("product_list", list, "next_page", hasNext(all, req.page(), PAGE_SIZE)));
    }

    /** WholesaleListBean {product_list, next_page}: the goods the supplier (wholesale_store_id) sells wholesale. */
    private Reply wholesale(Req req) {
        req.shop();
        Model.Shop supplier = store.shop(req.str("wholesale_store_id", ""));
        if (supplier == null) {
            throw ApiError.fail("批发店铺不存在");
        }
        List<Model.Product> all = new ArrayList<Model.Product>();
        for (Model.Product p : store.data.products) {
            if (p.wholesale && p.supplier_id.equals(supplier.store_id)) {
                all.add(p);
            }
        }
        sort(all, "sales");
        JsonArray list = new JsonArray();
        for (Model.Product p : page(all, req.page(), PAGE_SIZE)) {
            list.add(productCard(p));
        }
        return Reply.ok(J.o("product_list", list, "next_page", hasNext(all, req.page(), PAGE_SIZE),
            "store_name", supplier.name));
    }
}
