/* Stand-in for the shop server (not to be had): the cart. Lines are added by c=user_order&a=createOrder with
 * is_add_cart=1 (OrderArea); listed (c=cart&a=cartList), counted (c=cart&a=number), changed
 * (c=cart&a=quantity), deleted (c=cart&a=delete, cart_id[]) and checked out (c=cart&a=cartPay, cart_id[i]:
 * a new order of the lines; they leave the cart when that order is submitted). */
package com.zalravia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CartArea extends Area {

    /** Most lines a cart holds. */
    static final int MAX_LINES = 99;

    private final OrderArea orders;

    CartArea(Store store, OrderArea orders) {
        super(store);
        this.orders = orders;
    }

    @Override
    void register(Router r) {
        r.on("cart", "cartList", this::list);
        r.on("cart", "number", this::number);
        r.on("cart", "quantity", this::quantity);
        r.on("cart", "delete", this::delete);
        r.on("cart", "cartPay", this::pay);
    }

    /** Adds to the user's cart (the same product and SKU add up). */
    static Model.CartLine add(Store store, OrderArea orders, Model.User u, Model.Shop shop, Model.Product p,
                              Model.Sku sku, int num) {
        String skuId = sku == null ? "" : sku.sku_id;
        Model.CartLine line = null;
        int lines = 0;
        for (Model.CartLine l : store.cart) {
            if (!l.uid.equals(u.uid)) {
                continue;
            }
            lines++;
            if (l.product_id.equals(p.product_id) && l.sku_id.equals(skuId)) {
                line = l;
            }
        }
        int total = num + (line == null ? 0 : line.pro_num);
        orders.checkStock(p, sku, total);
        if (line == null) {
            if (lines >= MAX_LINES) {
                throw ApiError.fail("购物袋已满，请先结算或删除部分商品");
            }
            line = new Model.CartLine();
            line.pigcms_id = store.nextId("cart", 30001);
            line.uid = u.uid;
            line.store_id = shop.store_id;
            line.product_id = p.product_id;
            line.sku_id = skuId;
            store.cart.add(line);
        }
        line.pro_num = total;
        line.add_time = store.now();
        return line;
    }

    /** Takes the lines an order was made of out of the cart (when the order is submitted). */
    static void removeOrdered(Store store, Model.Order o) {
        if (o.cart_ids == null || o.cart_ids.isEmpty()) {
            return;
        }
        for (Iterator<Model.CartLine> it = store.cart.iterator(); it.hasNext(); ) {
            Model.CartLine l = it.next();
            if (l.uid.equals(o.uid) && o.cart_ids.contains(l.pigcms_id)) {
                it.remove();
            }
        }
    }

    List<Model.CartLine> linesOf(Model.User u) {
        List<Model.CartLine> out = new ArrayList<Model.CartLine>();
        for (int i = store.cart.size() - 1; i >= 0; i--) {
            Model.CartLine l = store.cart.get(i);
            if (l.uid.equals(u.uid)) {
                out.add(l);
            }
        }
        return out;
    }

    JsonObject child(Model.CartLine l, Model.Product p, Model.Sku s) {
        return J.o("pigcms_id", l.pigcms_id, "product_id", l.product_id, "sku_id", l.sku_id, "supplier_id", p.supplier_id,
            "name", p.name, "image", p.image, "price", J.money(J.dec(s != null ? s.price : p.price)),
            "pro_num", String.valueOf(l.pro_num), "quantity", String.valueOf(OrderArea.available(p, s)),
            "sku_data", skuPairs(store.skuText(p, s)));
    }

    /** ShoppingCartVo1: cartList by supplier, invalidGoods (sold out or gone). */
    private Reply list(Req req) {
        req.shop();
        Model.User u = req.user();
        Map<String, JsonArray> groups = new LinkedHashMap<String, JsonArray>();
        JsonArray invalid = new JsonArray();
        for (Model.CartLine l : linesOf(u)) {
            Model.Product p = store.product(l.product_id);
            Model.Sku s = p == null ? null : store.sku(p, l.sku_id);
            if (p == null || !p.skus.isEmpty() && s == null) {
                invalid.add(J.o("pigcms_id", l.pigcms_id, "product_id", l.product_id, "sku_id", l.sku_id,
                    "name", "商品已下架", "image", "", "price", "0.00", "pro_num", String.valueOf(l.pro_num), "sku_data", new JsonArray()));
                continue;
            }
            if (OrderArea.available(p, s) <= 0) {
                invalid.add(child(l, p, s));
                continue;
            }
            JsonArray g = groups.get(p.supplier_id);
            if (g == null) {
                g = new JsonArray();
                groups.put(p.supplier_id, g);
            }
            g.add(child(l, p, s));
        }
        JsonArray cartList = new JsonArray();
        for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
            Model.Shop s = store.shop(g.getKey());
            cartList.add(J.o("supplier_id", g.getKey(), "store_name", s == null ? "" : s.name,
                "offline_store", physicals(g.getKey()).isEmpty() ? "0" : "1", "list", g.getValue()));
        }
        return Reply.ok(J.o("cartList", cartList, "invalidGoods", invalid));
    }

    /** err_msg: the number of pieces in the cart (0 for a visitor). */
    private Reply number(Req req) {
        req.shop();
        Model.User u = req.userOrNull();
        int n = 0;
        if (u != null) {
            for (Model.CartLine l : linesOf(u)) {
                n += l.pro_num;
            }
        }
        return Reply.ok(n);
    }

    Model.CartLine myLine(Model.User u, String id) {
        for (Model.CartLine l : store.cart) {
            if (l.uid.equals(u.uid) && l.pigcms_id.equals(id)) {
                return l;
            }
        }
        throw ApiError.fail("购物袋中没有该商品");
    }

    /** Sets a line's count (cart_id, number). */
    private Reply quantity(Req req) {
        req.shop();
        Model.User u = req.user();
        Model.CartLine l = myLine(u, req.str("cart_id", ""));
        int num = req.integer("number", -1);
        Model.Product p = store.product(l.product_id);
        if (p == null) {
            throw ApiError.fail("商品已下架");
        }
        orders.checkStock(p, store.sku(p, l.sku_id), num);
        l.pro_num = num;
        Model.Sku s = store.sku(p, l.sku_id);
        BigDecimal line = J.dec(s != null ? s.price : p.price).multiply(BigDecimal.valueOf(num));
        return Reply.ok(J.o("pro_num", String.valueOf(num), "total", J.money(line)));
    }

    /** Deletes lines (cart_id[]). */
    private Reply delete(Req req) {
        req.shop();
        Model.User u = req.user();
        List<String> ids = req.list("cart_id");
        if (ids.isEmpty() && req.has("cart_id")) {
            ids.add(req.str("cart_id"));
        }
        if (ids.isEmpty()) {
            throw ApiError.fail("请选择要删除的商品");
        }
        int removed = 0;
        for (Iterator<Model.CartLine> it = store.cart.iterator(); it.hasNext(); ) {
            Model.CartLine l = it.next();
            if (l.uid.equals(u.uid) && ids.contains(l.pigcms_id)) {
                it.remove();
                removed++;
            }
        }
        if (removed == 0) {
            throw ApiError.fail("购物袋中没有这些商品");
        }
        return Reply.ok("删除成功");
    }

    /** Checks out lines (cart_id[i]): err_msg = the new order's number; 1002 when none is left. */
    private Reply pay(Req req) {
        Model.Shop shop = req.shop();
        Model.User u = req.user();
        List<String> ids = req.list("cart_id");
        List<OrderArea.Line> lines = new ArrayList<OrderArea.Line>();
        List<String> used = new ArrayList<String>();
        for (Model.CartLine l : linesOf(u)) {
            if (!ids.contains(l.pigcms_id)) {
                continue;
            }
            Model.Product p = store.product(l.product_id);
            Model.Sku s = p == null ? null : store.sku(p, l.sku_id);
            if (p == null || !p.skus.isEmpty() && s == null) {
                continue;
            }
            if (OrderArea.available(p, s) < l.pro_num) {
                throw new ApiError(1000, "【" + p.name + "】库存不足，请修改数量");
            }
            lines.add(new OrderArea.Line(p, s, l.pro_num, J.dec(s != null ? s.price : p.price)));
            used.add(l.pigcms_id);
        }
        if (lines.isEmpty()) {
            throw new ApiError(1002, "购物袋中的商品已失效，请重新选择");
        }
        Model.Order o = orders.newOrder(u, shop, lines, OrderArea.TYPE_NORMAL, "");
        o.cart_ids = used;
        return Reply.ok(o.order_no);
    }
}
