/* Stand-in for the shop server (not to be had): presales (c=presale). The page of a presale (detail) and
 * booking it (add). A booking is an order (type 7) of the deposit per piece; once the deposit is paid the
 * same order asks for the rest (the presale price less what the deposit counts for), payable from the end of
 * the deposit stage to the presale's last day (OrderArea.depositPaid); left unpaid, it lapses then and the
 * deposit is not returned. */
package com.zalravia.stubserver;

import com.google.gson.JsonArray;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class PresaleArea extends Area {

    private final OrderArea orders;

    PresaleArea(Store store, OrderArea orders) {
        super(store);
        this.orders = orders;
    }

    @Override
    void register(Router r) {
        r.on("presale", "detail", this::detail);
        r.on("presale", "add", this::add);
    }

    static Model.Presale presaleById(Store store, String id) {
        for (Model.Presale p : store.data.presales) {
            if (p.presale_id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    /** Start and end of the deposit stage; the rest is paid from its end to finalEnd. */
    static long start(Store store, Model.Presale p) {
        return ActivityArea.todayStart(store) + p.start_day * 86400L;
    }

    static long end(Store store, Model.Presale p) {
        return ActivityArea.todayStart(store) + p.end_day * 86400L;
    }

    static long finalEnd(Store store, Model.Presale p) {
        return ActivityArea.todayStart(store) + p.final_end_day * 86400L;
    }

    /** The presale price of a piece: the presale's price for the cheapest SKU, the others in proportion. */
    static BigDecimal unitPrice(Store store, Model.Presale ps, Model.Product p, Model.Sku sku) {
        BigDecimal price = J.dec(ps.price);
        BigDecimal base = store.priceRange(p)[0];
        if (sku != null && base.signum() > 0) {
            price = J.dec(sku.price).multiply(price).divide(base, 2, RoundingMode.HALF_UP);
        }
        return price;
    }

    /** Pieces booked (orders submitted and not cancelled). */
    int booked(Model.Presale ps) {
        int n = 0;
        for (Model.Order o : store.data.orders) {
            if (o.type == OrderArea.TYPE_PRESALE && ps.presale_id.equals(o.presale_id) && o.status != 0 && o.status != 5) {
                n += OrderArea.count(o.items);
            }
        }
        return n;
    }

    int left(Model.Presale ps, Model.Product p) {
        return Math.max(0, Math.min(ps.quantity - booked(ps), store.stock(p)));
    }

    /** The user's booking of the presale that is not cancelled, or null. */
    Model.Order bookingOf(Model.User u, Model.Presale ps) {
        for (Model.Order o : orders.ordersOf(u)) {
            if (o.type == OrderArea.TYPE_PRESALE && ps.presale_id.equals(o.presale_id) && o.status != 5) {
                return o;
            }
        }
        return null;
    }

    Model.Presale presale(Req req) {
        Model.Presale ps = presaleById(store, req.str("presale_id", ""));
        if (ps == null || store.product(ps.product_id) == null) {
            throw ApiError.fail("预售活动不存在");
        }
        return ps;
    }

    /** PresaleDetail; order_no is the user's booking while something is left to pay, is_paid "1" once the deposit is. */
    private Reply detail(Req req) {
        req.shop();
        Model.Presale ps = presale(req);
        Model.User u = req.userOrNull();
        Model.Product p = store.product(ps.product_id);
        int left = left(ps, p);
        JsonArray skus = new JsonArray();
        for (Model.Sku s : p.skus) {
            skus.add(J.o("sku_id", s.sku_id, "properties", s.properties, "price", J.money(unitPrice(store, ps, p, s)),
                "original_price", J.money(J.dec(s.price)), "quantity", String.valueOf(Math.min(s.quantity, left)),
                "activity_type", "presale", "activity_id", ps.presale_id, "item_id", ps.presale_id));
        }
        String orderNo = "";
        String paid = "0";
        if (u != null) {
            orders.expireUnpaid();
            Model.Order o = bookingOf(u, ps);
            if (o != null) {
                paid = o.deposit.isEmpty() ? "0" : "1";
                orderNo = o.status <= 1 ? o.order_no : "";
            }
        }
        return Reply.ok(J.o(
            "presale_id", ps.presale_id,
            "product_id", p.product_id,
            "name", p.name,
            "image", p.image,
            "images", p.images,
            "dingjin", J.money(J.dec(ps.dingjin)),
            "dikou", J.money(J.dec(ps.dikou)),
            "price", J.money(J.dec(ps.price)),
            "original_price", J.money(store.priceRange(p)[0]),
            "sales", String.valueOf(ps.sales),
            "quantity", String.valueOf(left),
            "is_self_support", p.supplier_id.equals(p.store_id) ? "1" : "0",
            "start_time", String.valueOf(start(store, ps)),
            "end_time", String.valueOf(end(store, ps)),
            "final_start_time", String.valueOf(end(store, ps)),
            "final_end_time", String.valueOf(finalEnd(store, ps)),
            "description", ps.description,
            "info", p.info,
            "order_no", orderNo,
            "is_paid", paid,
            "property_list", propertyList(p),
            "sku_list", skus));
    }

    /** Books the presale: err_msg = the new order's number (the deposit to pay on the checkout page). */
    private Reply add(Req req) {
        Model.Shop shop = req.shop();
        Model.User u = req.user();
        Model.Presale ps = presale(req);
        long now = store.now();
        if (now < start(store, ps)) {
            throw ApiError.fail("预售尚未开始");
        }
        if (now >= end(store, ps)) {
            throw ApiError.fail("定金支付已结束");
        }
        orders.expireUnpaid();
        Model.Order mine = bookingOf(u, ps);
        if (mine != null && mine.status != 0) {
            throw ApiError.fail("您已预订过该商品，请勿重复下单");
        }
        if (mine != null) {
            mine.status = 5;
        }
        Model.Product p = store.product(ps.product_id);
        Model.Sku sku = orders.skuOf(p, req.str("sku_id", ""));
        int num = req.integer("quantity", 1);
        int left = left(ps, p);
        if (num < 1) {
            throw ApiError.fail("购买数量不能小于1");
        }
        if (num > left) {
            throw ApiError.fail(left == 0 ? "预售商品已售罄" : "预售库存不足，仅剩" + left + "件");
        }
        List<OrderArea.Line> lines = new ArrayList<OrderArea.Line>();
        lines.add(new OrderArea.Line(p, sku, num, J.dec(ps.dingjin)));
        Model.Order o = orders.newOrder(u, shop, lines, OrderArea.TYPE_PRESALE, "");
        o.presale_id = ps.presale_id;
        return Reply.ok(o.order_no);
    }
}
