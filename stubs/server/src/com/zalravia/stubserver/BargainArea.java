/* Stand-in for the shop server (not to be had): bargains (c=bargain). The page of a bargain with the user's
 * price so far (detail), the user's own first cut (new_firstblood) and buying at the price reached
 * (save_order: an order of type 8 at that price, paid on the checkout page like any other). Money on these
 * pages is in fen. Friends cut on the shared page (WeChat, not the app): help stands in for its cut
 * (bargain_id, share_uid = the sharer), listed with the sharer's own. */
package com.zalravia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BargainArea extends Area {

    private final OrderArea orders;

    BargainArea(Store store, OrderArea orders) {
        super(store);
        this.orders = orders;
    }

    @Override
    void register(Router r) {
        r.on("bargain", "detail", this::detail);
        r.on("bargain", "new_firstblood", this::firstCut);
        r.on("bargain", "save_order", this::saveOrder);
        r.on("bargain", "help", this::friendCut);
    }

    static long fen(String yuan) {
        return J.dec(yuan).movePointRight(2).longValue();
    }

    long start(Model.Bargain b) {
        return ActivityArea.todayStart(store) + b.start_day * 86400L;
    }

    long end(Model.Bargain b) {
        return ActivityArea.todayStart(store) + b.end_day * 86400L;
    }

    Model.Bargain bargain(Req req) {
        for (Model.Bargain b : store.data.bargains) {
            if (b.pigcms_id.equals(req.str("bargain_id", "")) && store.product(b.product_id) != null) {
                return b;
            }
        }
        throw ApiError.fail("砍价活动不存在");
    }

    /** The cuts of a user's bargain, in order. */
    List<Model.BargainCut> cuts(Model.Bargain b, Model.User u) {
        List<Model.BargainCut> out = new ArrayList<Model.BargainCut>();
        for (Model.BargainCut c : store.bargainCuts) {
            if (c.bargain_id.equals(b.pigcms_id) && u != null && c.owner.equals(u.uid)) {
                out.add(c);
            }
        }
        return out;
    }

    /** The user's price now, in fen: the original less the cuts, not below the minimum. */
    long nowPrice(Model.Bargain b, Model.User u) {
        long price = fen(b.original);
        for (Model.BargainCut c : cuts(b, u)) {
            price -= c.dao;
        }
        return Math.max(price, fen(b.minimum));
    }

    /** Pieces left: the bargain's own stock less its orders (not cancelled), and the product's stock. */
    int left(Model.Bargain b) {
        int n = 0;
        for (Model.Order o : store.data.orders) {
            if (o.type == OrderArea.TYPE_BARGAIN && b.pigcms_id.equals(o.bargain_id) && o.status != 5 && !o.deleted) {
                n += OrderArea.count(o.items);
            }
        }
        return Math.max(0, Math.min(b.quantity - n, store.stock(store.product(b.product_id))));
    }

    /** The user's order of the bargain that is not cancelled, or null. */
    Model.Order orderOf(Model.Bargain b, Model.User u) {
        for (Model.Order o : orders.ordersOf(u)) {
            if (o.type == OrderArea.TYPE_BARGAIN && b.pigcms_id.equals(o.bargain_id) && o.status != 5) {
                return o;
            }
        }
        return null;
    }

    /** BarginDetailModal (money in fen) with the user's order (OrderBean) when there is one. */
    private Reply detail(Req req) {
        req.shop();
        Model.Bargain b = bargain(req);
        Model.User u = req.userOrNull();
        Model.Product p = store.product(b.product_id);
        List<Model.BargainCut> cuts = cuts(b, u);
        JsonArray kan = new JsonArray();
        int friends = 0;
        for (int i = cuts.size() - 1; i >= 0; i--) {
            Model.BargainCut c = cuts.get(i);
            kan.add(J.o("name", c.name, "wecha_id", "", "avatar", c.avatar, "dao", String.valueOf(c.dao),
                "addtime", Store.time(c.addtime)));
            friends += c.uid.equals(c.owner) ? 0 : 1;
        }
        JsonObject msg = J.o(
            "pigcms_id", b.pigcms_id,
            "product_id", p.product_id,
            "name", p.name,
            "image", p.image,
            "images", p.images,
            "original", String.valueOf(fen(b.original)),
            "minimum", String.valueOf(fen(b.minimum)),
            "now_price", String.valueOf(u == null ? fen(b.original) : nowPrice(b, u)),
            "quantity", String.valueOf(left(b)),
            "is_self_support", p.supplier_id.equals(p.store_id) ? "1" : "0",
            "start_time", String.valueOf(start(b)),
            "end_time", String.valueOf(end(b)),
            "info", p.info,
            "wanfa", b.wanfa,
            "is_start", cuts.isEmpty() ? "0" : "1",
            "kan_num", String.valueOf(friends),
            "kanuser_list", kan);
        if (u != null) {
            orders.expireUnpaid();
            Model.Order o = orderOf(b, u);
            if (o != null) {
                BigDecimal total = o.status == 0 ? orders.price(o, u, null).total : orders.orderTotal(o);
                msg.add("order", J.o("order_id", o.order_id, "status", o.status, "type", o.type, "order_no_txt", o.order_no,
                    "total", J.money(total), "postage", o.postage, "comment", o.comment, "add_time", String.valueOf(o.add_time),
                    "paid_time", String.valueOf(o.paid_time), "verify_image_code", ""));
            }
        }
        return Reply.ok(msg);
    }

    /** The user's own first cut: err_msg {dao} (fen), between 5% and 15% of what can be cut. */
    private Reply firstCut(Req req) {
        req.shop();
        Model.User u = req.user();
        Model.Bargain b = bargain(req);
        long now = store.now();
        if (now < start(b)) {
            throw ApiError.fail("砍价活动尚未开始");
        }
        if (now >= end(b)) {
            throw ApiError.fail("砍价活动已结束");
        }
        if (!cuts(b, u).isEmpty()) {
            throw ApiError.fail("您已经砍过一刀了，快邀请好友帮忙吧");
        }
        if (left(b) <= 0) {
            throw ApiError.fail("商品已被抢光");
        }
        long room = fen(b.original) - fen(b.minimum);
        return cut(b, u, u, room);
    }

    /** u's cut of owner's bargain: 5% to 15% of room (fen) at random, at least 1; err_msg {dao}. */
    private Reply cut(Model.Bargain b, Model.User owner, Model.User u, long room) {
        Model.BargainCut c = new Model.BargainCut();
        c.bargain_id = b.pigcms_id;
        c.owner = owner.uid;
        c.uid = u.uid;
        c.name = u.nickname;
        c.avatar = u.avatar;
        c.dao = Math.min(Math.max(1, room * (5 + store.randomInt(11)) / 100), room);
        c.addtime = store.now();
        store.bargainCuts.add(c);
        return Reply.ok(J.o("dao", String.valueOf(c.dao)));
    }

    /** A friend's one cut of the sharer's bargain (what is left to cut is its room). */
    private Reply friendCut(Req req) {
        req.shop();
        Model.User u = req.user();
        Model.Bargain b = bargain(req);
        Model.User owner = store.user(req.str("share_uid", ""));
        if (owner == null || cuts(b, owner).isEmpty()) {
            throw ApiError.fail("好友尚未发起砍价");
        }
        if (store.now() < start(b) || store.now() >= end(b) || orderOf(b, owner) != null) {
            throw ApiError.fail("该砍价已结束");
        }
        for (Model.BargainCut c : cuts(b, owner)) {
            if (c.uid.equals(u.uid)) {
                throw ApiError.fail("您已经帮好友砍过了");
            }
        }
        long room = nowPrice(b, owner) - fen(b.minimum);
        if (room <= 0) {
            throw ApiError.fail("已砍至底价");
        }
        return cut(b, owner, u, room);
    }

    /** Buys one at the price reached: err_msg = the new order's number. */
    private Reply saveOrder(Req req) {
        Model.Shop shop = req.shop();
        Model.User u = req.user();
        Model.Bargain b = bargain(req);
        long now = store.now();
        if (now < start(b) || now >= end(b)) {
            throw ApiError.fail(now < start(b) ? "砍价活动尚未开始" : "砍价活动已结束");
        }
        if (cuts(b, u).isEmpty()) {
            throw ApiError.fail("请先发起砍价");
        }
        orders.expireUnpaid();
        if (orderOf(b, u) != null) {
            throw ApiError.fail("您已下单，请到订单中完成支付");
        }
        if (req.integer("quantity", 1) != 1) {
            throw ApiError.fail("砍价商品每人限购1件");
        }
        if (left(b) <= 0) {
            throw ApiError.fail("商品已被抢光");
        }
        Model.Product p = store.product(b.product_id);
        Model.Sku sku = orders.skuOf(p, req.str("sku_id", ""));
        List<OrderArea.Line> lines = new ArrayList<OrderArea.Line>();
        lines.add(new OrderArea.Line(p, sku, 1, BigDecimal.valueOf(nowPrice(b, u)).movePointLeft(2)));
        Model.Order o = orders.newOrder(u, shop, lines, OrderArea.TYPE_BARGAIN, "");
        o.bargain_id = b.pigcms_id;
        return Reply.ok(o.order_no);
    }
}
