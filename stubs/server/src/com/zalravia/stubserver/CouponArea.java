/* Stand-in for the shop server (not to be had): coupons. The coupon centre (c=coupon&a=coupon_center), a
 * store's coupons to take (c=coupon, default action), a product's coupons (c=coupon&a=getProductCoupon),
 * taking one (c=coupon&a=collect) and the user's own (c=coupon&a=all). A coupon taken is the user's from
 * then on: listed as theirs, usable at checkout (OrderArea), marked used by the order that uses it. */
package com.zalravia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CouponArea extends Area {

    CouponArea(Store store) {
        super(store);
    }

    @Override
    void register(Router r) {
        r.on("coupon", "coupon_center", this::couponCentre);
        r.on("coupon", "", this::storeCoupons);
        r.on("coupon", "getProductCoupon", this::productCoupons);
        r.on("coupon", "collect", this::collect);
        r.on("coupon", "all", this::myCoupons);
    }

    // ---- views

    static String threshold(Model.Coupon c) {
        BigDecimal limit = J.dec(c.limit_money);
        return limit.signum() == 0 ? "无门槛" : "满" + limit.stripTrailingZeros().toPlainString() + "元可用";
    }

    /** Whether the user may take (another of) this coupon. */
    static boolean canTake(Store store, Model.Coupon c, Model.User u) {
        if (c.taken >= c.total) {
            return false;
        }
        return u == null || store.taken(u, c) < Math.max(1, c.per_limit);
    }

    /** ContentCouponsVo (home component, coupon centre). */
    static JsonObject contentCouponVo(Store store, Model.Coupon c, Model.User u) {
        boolean got = u != null && store.taken(u, c) > 0;
        Model.Shop s = store.shop(c.supplier_id);
        return J.o(
            "id", c.coupon_id,
            "face_money", c.face_money,
            "coupon_threshold", threshold(c),
            "coupon_time", "领取后" + c.valid_days + "天内有效",
            "coupon_type", c.supplier_id.equals(c.store_id) ? "店铺券" : (s == null ? "店铺券" : s.name),
            "is_get", got ? "1" : "0",
            "supplier_id", c.supplier_id);
    }

    /** CouponUser of a coupon to take (validity counted from the day it is taken). */
    JsonObject couponToTake(Model.Coupon c, Model.User u) {
        long now = store.now();
        long end = now + c.valid_days * 86400L;
        return J.o(
            "coupon_id", c.coupon_id,
            "id", c.coupon_id,
            "name", c.name,
            "cname", c.name,
            "face_money", c.face_money,
            "limit_money", J.money(J.dec(c.limit_money)),
            "coupon_threshold", threshold(c),
            "coupon_time", "领取后" + c.valid_days + "天内有效",
            "value_type", "0",
            "start_time", String.valueOf(now),
            "end_time", String.valueOf(end),
            "start_time_str", Store.date(now),
            "end_time_str", Store.date(end),
            "late_begin", "0",
            "late_value", String.valueOf(c.valid_days),
            "desc", c.desc,
            "number", "剩余" + Math.max(0, c.total - c.taken) + "张",
            "status", "0",
            "can_be_get_more", canTake(store, c, u) ? "1" : "0");
    }

    /** 1 used, 2 to use, 3 expired. */
    int status(Model.UserCoupon uc) {
        if (uc.status == 1) {
            return 1;
        }
        return uc.end_time < store.now() ? 3 : 2;
    }

    /** CouponUser of a coupon the user holds. */
    JsonObject heldCoupon(Model.UserCoupon uc) {
        Model.Coupon c = store.coupon(uc.coupon_id);
        return J.o(
            "id", uc.id,
            "coupon_id", uc.coupon_id,
            "name", c.name,
            "cname", c.name,
            "face_money", c.face_money,
            "limit_money", J.money(J.dec(c.limit_money)),
            "coupon_threshold", threshold(c),
            "value_type", "1",
            "start_time", String.valueOf(uc.start_time),
            "end_time", String.valueOf(uc.end_time),
            "start_time_str", Store.date(uc.start_time),
            "end_time_str", Store.date(uc.end_time),
            "late_begin", "0",
            "late_value", String.valueOf(c.valid_days),
            "desc", c.desc,
            "number", "1",
            "status", String.valueOf(status(uc)),
            "can_be_get_more", "0");
    }

    // ---- endpoints

    /** ContentCoupons1Vo: coupon_list (ContentCouponsVo), next_page. */
    private Reply couponCentre(Req req) {
        Model.Shop shop = req.shop();
        Model.User u = req.userOrNull();
        List<Model.Coupon> all = new ArrayList<Model.Coupon>();
        for (Model.Coupon c : store.data.coupons) {
            if (c.store_id.equals(shop.store_id) && (c.live_id == null || c.live_id.isEmpty()) && !c.subscribe_gift) {
                all.add(c);
            }
        }
        JsonArray list = new JsonArray();
        for (Model.Coupon c : page(all, req.page(), PAGE_SIZE)) {
            list.add(contentCouponVo(store, c, u));
        }
        return Reply.ok(J.o("coupon_list", list, "next_page", hasNext(all, req.page(), PAGE_SIZE)));
    }

    /** ShopPersonalCenterYhqVo1: a store's coupons to take (one coupon when coupon_id is given). */
    private Reply storeCoupons(Req req) {
        Model.Shop shop = req.shop();
        Model.User u = req.userOrNull();
        String only = req.str("coupon_id", "");
        List<Model.Coupon> all = new ArrayList<Model.Coupon>();
        for (Model.Coupon c : store.data.coupons) {
            boolean ofStore = c.store_id.equals(shop.store_id) || c.supplier_id.equals(shop.store_id);
            if (ofStore && (only.isEmpty() || only.equals(c.coupon_id)) && (c.live_id == null || c.live_id.isEmpty())
                && !c.subscribe_gift) {
                all.add(c);
            }
        }
        JsonArray list = new JsonArray();
        for (Model.Coupon c : page(all, req.page(), PAGE_SIZE)) {
            list.add(couponToTake(c, u));
        }
        return Reply.ok(J.o("coupon_list", list, "next_page", String.valueOf(hasNext(all, req.page(), PAGE_SIZE)),
            "store", storeVo(shop)));
    }

    /**
     * Whether a coupon applies to a product (its supplier's coupons, or ones naming it). None applies to a
     * reservation, which takes only its deposit online (its checkout has no coupon).
     */
    static boolean appliesTo(Model.Coupon c, Model.Product p) {
        if ("1".equals(p.is_reservation)) {
            return false;
        }
        if (!c.product_ids.isEmpty()) {
            return c.product_ids.contains(p.product_id);
        }
        return c.supplier_id.equals(p.supplier_id) || c.supplier_id.equals(p.store_id) && c.store_id.equals(c.supplier_id);
    }

    /** ShopPersonalCenterYhqVo: coupon_list (CouponVo) usable on the product. */
    private Reply productCoupons(Req req) {
        Model.Shop shop = req.shop();
        Model.Product p = store.product(req.str("product_id", ""));
        if (p == null) {
            throw ApiError.fail("商品不存在");
        }
        Model.User u = req.userOrNull();
        List<Model.Coupon> all = new ArrayList<Model.Coupon>();
        for (Model.Coupon c : store.data.coupons) {
            if (appliesTo(c, p) && (c.live_id == null || c.live_id.isEmpty()) && !c.subscribe_gift) {
                all.add(c);
            }
        }
        JsonArray list = new JsonArray();
        for (Model.Coupon c : page(all, req.page(), PAGE_SIZE)) {
            list.add(couponToTake(c, u));
        }
        return Reply.ok(J.o("coupon_list", list, "next_page", String.valueOf(hasNext(all, req.page(), PAGE_SIZE)),
            "store", storeVo(shop)));
    }

    /** Takes a coupon: err_msg "领取成功", err_dom the id of the user's new coupon. */
    private Reply collect(Req req) {
        Model.User u = req.user();
        Model.Coupon c = store.coupon(req.str("coupon_id", ""));
        if (c == null) {
            throw ApiError.fail("优惠券不存在");
        }
        if (c.live_id != null && !c.live_id.isEmpty() && req.has("live_id") && !c.live_id.equals(req.str("live_id"))) {
            throw ApiError.fail("该优惠券不属于此直播间");
        }
        if (c.subscribe_gift) {
            Model.Live l = store.live(c.live_id);
            if (l != null && !u.followAnchors.contains(l.anchor_id)) {
                throw ApiError.fail("关注主播后才能领取");
            }
        }
        Model.UserCoupon uc = take(c, u);
        return Reply.ok("领取成功", uc.id);
    }

    /** Gives the user one of the coupon, or refuses (none left, limit reached). */
    Model.UserCoupon take(Model.Coupon c, Model.User u) {
        if (c.taken >= c.total) {
            throw ApiError.fail("优惠券已被领完");
        }
        if (store.taken(u, c) >= Math.max(1, c.per_limit)) {
            throw ApiError.fail("您已领取过该优惠券");
        }
        Model.UserCoupon uc = new Model.UserCoupon();
        uc.id = store.nextId("user_coupon", 5001);
        uc.coupon_id = c.coupon_id;
        uc.uid = u.uid;
        uc.status = 0;
        uc.start_time = store.now();
        uc.end_time = uc.start_time + c.valid_days * 86400L;
        store.userCoupons.add(uc);
        c.taken++;
        return uc;
    }

    /** Coupon: the user's coupons; type "" all, "unuse" to use, "use" used. */
    private Reply myCoupons(Req req) {
        Model.User u = req.user();
        String type = req.str("type", "");
        List<Model.UserCoupon> all = new ArrayList<Model.UserCoupon>();
        for (int i = store.userCoupons.size() - 1; i >= 0; i--) {
            Model.UserCoupon uc = store.userCoupons.get(i);
            if (!uc.uid.equals(u.uid)) {
                continue;
            }
            int st = status(uc);
            if ("unuse".equals(type) && st != 2 || "use".equals(type) && st != 1) {
                continue;
            }
            all.add(uc);
        }
        JsonArray list = new JsonArray();
        for (Model.UserCoupon uc : page(all, req.page(), PAGE_SIZE)) {
            list.add(heldCoupon(uc));
        }
        return Reply.ok(J.o("next_page", hasNext(all, req.page(), PAGE_SIZE), "image", "/static/banner_coupon.png",
            "coupon_list", list));
    }
}
