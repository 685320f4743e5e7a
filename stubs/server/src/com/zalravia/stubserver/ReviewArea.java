/* Stand-in for the shop server (not to be had): reviews of a received order. The review form / result
 * (c=comment&a=order_info), sending it (c=comment&a=add_comment: store scores + per product content, score,
 * pictures), and the older page (c=comment&a=order, c=comment&a=add). A review shows on the product page
 * (c=comment&a=comment_list, ProductArea); once every product is reviewed the order counts as reviewed. */
package com.zalravia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class ReviewArea extends Area {

    private final OrderArea orders;

    ReviewArea(Store store, OrderArea orders) {
        super(store);
        this.orders = orders;
    }

    @Override
    void register(Router r) {
        r.on("comment", "order_info", this::orderInfo);
        r.on("comment", "add_comment", this::addComment);
        r.on("comment", "order", this::oldOrder);
        r.on("comment", "add", this::oldAdd);
    }

    static boolean reviewable(Model.Order o) {
        return o.status == 4 || o.status == 7;
    }

    Model.Comment commentOf(Model.Order o, Model.OrderItem it) {
        for (Model.Comment c : store.data.comments) {
            if (o.order_id.equals(c.order_id) && it.product_id.equals(c.product_id)) {
                return c;
            }
        }
        return null;
    }

    /** OrderPJVo: the order's products with their reviews (if written); can_comment "0" while the order may be reviewed. */
    private Reply orderInfo(Req req) {
        Model.Shop shop = req.shop();
        Model.User u = req.user();
        Model.Order o = orders.myOrderById(req, u, "order_id");
        JsonArray list = new JsonArray();
        for (Model.OrderItem it : o.items) {
            JsonObject row = J.o("pid", it.pigcms_id, "product_id", it.product_id, "name", it.name, "image", it.image,
                "is_comment", String.valueOf(it.is_comment), "sku_str", skuPairs(it.sku_text));
            Model.Comment c = commentOf(o, it);
            if (c != null) {
                row.add("comment", J.o("score", String.valueOf(c.score), "content", c.content, "attachment_list", c.images));
            }
            list.add(row);
        }
        Model.Shop sup = store.shop(o.supplier_id);
        JsonObject msg = J.o("can_comment", reviewable(o) && o.is_comment == 0 ? "0" : "1",
            "store", storeVo(sup != null ? sup : shop), "order_product_list", list);
        if (o.is_comment == 1) {
            msg.add("store_comment", J.o("description_score", "5", "logistics_score", "5", "service_score", "5"));
        }
        return Reply.ok(msg);
    }

    /** Pictures sent back as addresses ("a,b" or "a|b"), stored as paths. */
    static List<String> pictures(Req req, String joined) {
        List<String> out = new ArrayList<String>();
        if (joined == null) {
            return out;
        }
        for (String s : joined.split("[,|]")) {
            if (!s.trim().isEmpty()) {
                out.add(localPath(req, s.trim()));
            }
        }
        return out;
    }

    static int score(String s) {
        try {
            return Math.max(1, Math.min(5, Math.round(Float.parseFloat(s.trim()))));
        } catch (RuntimeException e) {
            return 5;
        }
    }

    Model.Comment write(Model.User u, Model.Order o, Model.OrderItem it, String content, int score, List<String> pics) {
        if (content == null || content.trim().isEmpty()) {
            content = "此用户没有填写评价。";
        }
        if (content.length() > 500) {
            throw ApiError.fail("评价内容不能超过500字");
        }
        Model.Comment c = new Model.Comment();
        c.id = store.nextId("comment", 1001);
        c.product_id = it.product_id;
        c.order_id = o.order_id;
        c.uid = u.uid;
        c.nickname = u.nickname;
        c.avatar = u.avatar;
        c.content = content.trim();
        c.score = score;
        c.images = pics;
        c.sku_text = it.sku_text;
        c.dateline = store.now();
        store.data.comments.add(c);
        it.is_comment = 1;
        boolean all = true;
        for (Model.OrderItem x : o.items) {
            all &= x.is_comment == 1;
        }
        if (all) {
            o.is_comment = 1;
        }
        return c;
    }

    /** store {scores}, product [{content, score, pid, relation_id, images_id_str}]. */
    private Reply addComment(Req req) {
        req.shop();
        Model.User u = req.user();
        Model.Order o = orders.myOrderById(req, u, "order_id");
        if (!reviewable(o)) {
            throw ApiError.fail("确认收货后才能评价");
        }
        if (o.is_comment == 1) {
            throw ApiError.fail("该订单已评价");
        }
        JsonElement products = J.parse(req.str("product", ""));
        if (products == null || !products.isJsonArray() || products.getAsJsonArray().size() == 0) {
            throw ApiError.fail("请填写商品评价");
        }
        int written = 0;
        for (JsonElement e : products.getAsJsonArray()) {
            if (!e.isJsonObject()) {
                continue;
            }
            JsonObject p = e.getAsJsonObject();
            String pid = J.str(p, "pid");
            for (Model.OrderItem it : o.items) {
                if (it.pigcms_id.equals(pid) && it.is_comment == 0) {
                    write(u, o, it, J.str(p, "content"), score(J.str(p, "score")), pictures(req, J.str(p, "images_id_str")));
                    written++;
                }
            }
        }
        if (written == 0) {
            throw ApiError.fail("没有可评价的商品");
        }
        return Reply.ok("评价成功");
    }

    /** The older review page: order_product_list with is_comment and the review or the tags to pick. */
    private Reply oldOrder(Req req) {
        Model.User u = req.user();
        Model.Order o = orders.myOrderById(req, u, "order_id");
        JsonArray list = new JsonArray();
        for (Model.OrderItem it : o.items) {
            JsonObject row = J.o("product_id", it.product_id, "pid", it.pigcms_id, "name", it.name, "image", it.image,
                "is_comment", String.valueOf(it.is_comment),
                "tag_list", J.a(J.o("tag_id", "1", "value", "质量很好"), J.o("tag_id", "2", "value", "物流很快"),
                    J.o("tag_id", "3", "value", "性价比高")));
            Model.Comment c = commentOf(o, it);
            if (c != null) {
                JsonArray att = new JsonArray();
                for (String img : c.images) {
                    att.add(J.o("file", img));
                }
                row.add("comment", J.o("content", c.content, "score", String.valueOf(c.score),
                    "dateline", String.valueOf(c.dateline), "attachment_list", att));
            }
            list.add(row);
        }
        return Reply.ok(J.o("order_product_list", list));
    }

    /** One product's review (id = product, pid = order line). */
    private Reply oldAdd(Req req) {
        Model.User u = req.user();
        String pid = req.str("pid", "");
        for (Model.Order o : orders.ordersOf(u)) {
            for (Model.OrderItem it : o.items) {
                if (!it.pigcms_id.equals(pid)) {
                    continue;
                }
                if (!reviewable(o)) {
                    throw ApiError.fail("确认收货后才能评价");
                }
                if (it.is_comment == 1) {
                    throw ApiError.fail("该商品已评价");
                }
                write(u, o, it, req.str("content", ""), score(req.str("score", "5")), pictures(req, req.str("images_id_str", "")));
                return Reply.ok("评价成功");
            }
        }
        throw ApiError.fail("订单商品不存在");
    }
}
