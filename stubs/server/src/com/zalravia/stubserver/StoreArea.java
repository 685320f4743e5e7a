/* Stand-in for the shop server (not to be had): the stores (suppliers) and follows. A store's header
 * (c=shop&a=get_store), products (c=shop&a=get_store_product), coupons (c=shop&a=get_coupon), following a store
 * (c=follow&a=set_follow) or unfollowing an anchor (c=follow&a=set_follow_live), my follows
 * (c=follow&a=get_follow), the store's followers (c=collect&a=store), its news (c=article, default action) and
 * liking a news post (c=article&a=collect), the messages (c=shop&a=get_notice_list, c=shop&a=set_notice). */
package com.zalravia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StoreArea extends Area {

    private final ProductArea products;

    StoreArea(Store store, ProductArea products) {
        super(store);
        this.products = products;
    }

    @Override
    void register(Router r) {
        r.on("shop", "get_store", this::storeHeader);
        r.on("shop", "get_store_product", this::storeProducts);
        r.on("shop", "get_coupon", this::storeCoupons);
        r.on("follow", "set_follow", this::followStore);
        r.on("follow", "set_follow_live", this::followAnchor);
        r.on("follow", "get_follow", this::myFollows);
        r.on("collect", "store", this::followers);
        r.on("article", "", this::articles);
        r.on("article", "collect", this::likeArticle);
        r.on("shop", "get_notice_list", this::notices);
        r.on("shop", "set_notice", this::readNotice);
    }

    Model.Shop supplier(Req req) {
        Model.Shop s = store.shop(req.str("supplier_id", req.str("store_id", "")));
        if (s == null) {
            throw ApiError.fail("店铺不存在");
        }
        return s;
    }

    int followerCount(Model.Shop s) {
        int n = 0;
        for (Model.User u : store.data.users) {
            if (u.followStores.contains(s.store_id)) {
                n++;
            }
        }
        return n;
    }

    List<Model.Coupon> couponsOf(Model.Shop s) {
        List<Model.Coupon> out = new ArrayList<Model.Coupon>();
        for (Model.Coupon c : store.data.coupons) {
            if (c.supplier_id.equals(s.store_id) && (c.live_id == null || c.live_id.isEmpty()) && !c.subscribe_gift) {
                out.add(c);
            }
        }
        return out;
    }

    /** StoreDetailVo. */
    private Reply storeHeader(Req req) {
        req.shop();
        Model.Shop s = supplier(req);
        Model.User u = req.userOrNull();
        JsonArray coupons = new JsonArray();
        for (Model.Coupon c : couponsOf(s)) {
            coupons.add(J.o("face_money", c.face_money, "coupon_text", CouponArea.threshold(c)));
        }
        int sales = 0;
        for (Model.Product p : store.data.products) {
            if (p.supplier_id.equals(s.store_id)) {
                sales += p.sales;
            }
        }
        return Reply.ok(J.o("store_id", s.store_id, "name", s.name, "logo", s.logo, "bg_image", s.bg_image,
            "intro", s.intro, "follow_status", u != null && u.followStores.contains(s.store_id) ? "1" : "0",
            "follow_count", String.valueOf(followerCount(s)), "qq", s.qq, "tel", s.tel,
            "sales_total", String.valueOf(sales), "score", s.score, "shop_coupon", coupons));
    }

    /** ClassifyDetailsVo01 {products, next_page}: the store's goods; type new / price_asc / price_desc / recommend. */
    private Reply storeProducts(Req req) {
        req.shop();
        Model.Shop s = supplier(req);
        String keyword = req.str("keyword", "").toLowerCase();
        List<Model.Product> all = new ArrayList<Model.Product>();
        for (Model.Product p : store.data.products) {
            if (p.supplier_id.equals(s.store_id) && (keyword.isEmpty() || p.name.toLowerCase().contains(keyword))) {
                all.add(p);
            }
        }
        String type = req.str("type", "recommend");
        products.sort(all, "recommend".equals(type) ? "sales" : type);
        JsonArray list = new JsonArray();
        for (Model.Product p : page(all, req.page(), PAGE_SIZE)) {
            list.add(productCard(p));
        }
        return Reply.ok(J.o("products", list, "next_page", hasNext(all, req.page(), PAGE_SIZE),
            "count", String.valueOf(all.size())));
    }

    /** err_msg: array of CouponVo (claimable coupons of the store). */
    private Reply storeCoupons(Req req) {
        req.shop();
        Model.Shop s = supplier(req);
        CouponArea ca = new CouponArea(store);
        JsonArray arr = new JsonArray();
        Model.User u = req.userOrNull();
        for (Model.Coupon c : couponsOf(s)) {
            JsonObject o = ca.couponToTake(c, u);
            // OrderPayVo1.CouponVo: id is the user's own coupon of this kind, "0" while not taken.
            String mine = "0";
            for (Model.UserCoupon uc : store.userCoupons) {
                if (u != null && uc.uid.equals(u.uid) && uc.coupon_id.equals(c.coupon_id)) {
                    mine = uc.id;
                }
            }
            o.addProperty("id", mine);
            arr.add(o);
        }
        return Reply.ok(arr);
    }

    /** status 1 follow, 2 unfollow. */
    private Reply followStore(Req req) {
        Model.User u = req.user();
        Model.Shop s = supplier(req);
        String status = req.str("status", "1");
        if ("1".equals(status)) {
            if (!u.followStores.add(s.store_id)) {
                throw ApiError.fail("您已关注该店铺");
            }
            return Reply.ok("关注成功");
        }
        if (!u.followStores.remove(s.store_id)) {
            throw ApiError.fail("您未关注该店铺");
        }
        return Reply.ok("已取消关注");
    }

    /** status 1 follow, 0 unfollow an anchor. */
    private Reply followAnchor(Req req) {
        Model.User u = req.user();
        String anchor = req.str("anchor_id", "");
        if (LiveArea.anchorLive(store, anchor) == null) {
            throw ApiError.fail("主播不存在");
        }
        SocietyArea.mirrorAnchorFollow(store, u, anchor, "1".equals(req.str("status", "0")));
        if ("1".equals(req.str("status", "0"))) {
            u.followAnchors.add(anchor);
            return Reply.ok("关注成功");
        }
        if (!u.followAnchors.remove(anchor)) {
            throw ApiError.fail("您未关注该主播");
        }
        return Reply.ok("已取消关注");
    }

    /** StoreFollow: type 1 the stores, 2 the anchors the user follows. */
    private Reply myFollows(Req req) {
        Model.User u = req.user();
        boolean anchors = "2".equals(req.str("type", "1"));
        List<String> ids = new ArrayList<String>(anchors ? u.followAnchors : u.followStores);
        Collections.reverse(ids);
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (String id : ids) {
            if (anchors) {
                Model.Live l = LiveArea.anchorLive(store, id);
                if (l != null) {
                    int fans = 0;
                    for (Model.User x : store.data.users) {
                        fans += x.followAnchors.contains(id) ? 1 : 0;
                    }
                    rows.add(J.o("anchor_id", id, "nickname", l.nickname, "avatar", l.avatar, "store_id", l.store_id,
                        "name", l.nickname, "logo", l.avatar, "follow_count", String.valueOf(fans)));
                }
            } else {
                Model.Shop s = store.shop(id);
                if (s != null) {
                    rows.add(J.o("store_id", s.store_id, "name", s.name, "logo", s.logo,
                        "follow_count", String.valueOf(followerCount(s)), "anchor_id", "", "nickname", "", "avatar", ""));
                }
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject row : page(rows, req.page(), PAGE_SIZE)) {
            list.add(row);
        }
        return Reply.ok(J.o("store_info", list, "next_page", hasNext(rows, req.page(), PAGE_SIZE)));
    }

    /** ShopDetailScwdVo: the users who follow the store. */
    private Reply followers(Req req) {
        Model.Shop s = req.shop();
        List<Model.User> fans = new ArrayList<Model.User>();
        for (Model.User u : store.data.users) {
            if (u.followStores.contains(s.store_id)) {
                fans.add(u);
            }
        }
        JsonArray list = new JsonArray();
        for (Model.User u : page(fans, req.page(), PAGE_SIZE)) {
            list.add(J.o("uid", u.uid, "nickname", u.nickname, "avatar", u.avatar));
        }
        return Reply.ok(J.o("user_list", list, "next_page", String.valueOf(hasNext(fans, req.page(), PAGE_SIZE)),
            "store", J.o("store_id", s.store_id, "name", s.name, "logo", s.logo, "collect", String.valueOf(fans.size()))));
    }

    JsonObject articleVo(Model.Article a, Model.User u) {
        Model.Shop s = store.shop(a.store_id);
        Model.Product p = store.product(a.product_id == null ? "" : a.product_id);
        return J.o("pigcms_id", a.pigcms_id, "store_id", a.store_id, "title", a.title, "desc", a.desc,
            "product_id", p == null ? "" : p.product_id, "product_image", p == null ? "" : p.image,
            "product_name", p == null ? "" : p.name, "time", Store.date(store.startedAt - a.days_ago * 86400L),
            "collect", String.valueOf(a.collect + a.collectedBy.size()),
            "mycollected", u != null && a.collectedBy.contains(u.uid) ? "1" : "0", "images_arr", a.images,
            "shop_name", s == null ? "" : s.name, "shop_logo", s == null ? "" : s.logo);
    }

    /** ShopDetailArticleMoreVo: the store's news, newest first. */
    private Reply articles(Req req) {
        Model.Shop s = req.shop();
        Model.User u = req.userOrNull();
        List<Model.Article> all = new ArrayList<Model.Article>();
        for (Model.Article a : store.data.articles) {
            if (a.store_id.equals(s.store_id)) {
                all.add(a);
            }
        }
        Collections.sort(all, (a, b) -> Integer.compare(a.days_ago, b.days_ago));
        JsonArray list = new JsonArray();
        for (Model.Article a : page(all, req.page(), PAGE_SIZE)) {
            list.add(articleVo(a, u));
        }
        return Reply.ok(J.o("article_list", list, "next_page", String.valueOf(hasNext(all, req.page(), PAGE_SIZE))));
    }

    /** Likes a news post, or takes the like back. */
    private Reply likeArticle(Req req) {
        req.shop();
        Model.User u = req.user();
        for (Model.Article a : store.data.articles) {
            if (a.pigcms_id.equals(req.str("aid", ""))) {
                if (a.collectedBy.remove(u.uid)) {
                    return Reply.ok("已取消收藏");
                }
                a.collectedBy.add(u.uid);
                return Reply.ok("收藏成功");
            }
        }
        throw ApiError.fail("动态不存在");
    }

    /** MessageListVo: the messages, newest first; status 1 unread, 2 read. */
    private Reply notices(Req req) {
        Model.Shop s = req.shop();
        Model.User u = req.user();
        List<Model.Notice> all = new ArrayList<Model.Notice>(store.data.notices);
        Collections.sort(all, (a, b) -> Integer.compare(a.days_ago, b.days_ago));
        JsonArray list = new JsonArray();
        for (Model.Notice n : page(all, req.page(), PAGE_SIZE)) {
            list.add(J.o("id", n.id, "title", n.title, "content", n.content, "image", n.image, "logo", s.logo,
                "name", s.name, "type", n.type, "status", n.readBy.contains(u.uid) ? "2" : "1",
                "create_at", Store.time(store.startedAt - n.days_ago * 86400L), "android_path", n.android_path));
        }
        return Reply.ok(J.o("list", list, "next_page", hasNext(all, req.page(), PAGE_SIZE)));
    }

    /** Marks one message (id) or all read. */
    private Reply readNotice(Req req) {
        req.shop();
        Model.User u = req.user();
        String id = req.str("id", "");
        boolean found = false;
        for (Model.Notice n : store.data.notices) {
            if (id.isEmpty() || n.id.equals(id)) {
                n.readBy.add(u.uid);
                found = true;
            }
        }
        if (!found) {
            throw ApiError.fail("消息不存在");
        }
        return Reply.ok(id.isEmpty() ? "已全部标为已读" : "已读");
    }
}
