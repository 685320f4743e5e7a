/* Stand-in for the shop server (not to be had): checkout and orders.
 * An order is made (status 0) by "buy now" (c=user_order&a=createOrder), by the cart (c=cart&a=cartPay, see
 * CartArea), by a flash sale or a group buy (ActivityArea). The checkout page reads it (payInfo), prices it
 * with address and coupons (calcOrderMoney) and submits it (payOrder): then the stock is taken, the coupons
 * are used, the cart lines go, and it is paid from the balance (status 2) or left unpaid (status 1) with a pay
 * order for WeChat Pay or Alipay, which pay nothing here. Unpaid orders lapse after 30 minutes (stock and
 * coupons come back).
 * Then: lists, detail, tracking (also by waybill: c=express), pickup code, cancel / receive / complete / delete,
 * and the reservation form (c=order&a=reservation_complate).
 * Presale orders are paid twice (deposit, then the rest: PresaleArea); membership and agent orders hold no
 * goods and are done once paid (VipArea, LiveOpenArea). A store pickup (shipping_method selffetch) ships free.
 * Status: 0/1 unpaid, 2 paid (to ship), 3 shipped, 4 completed, 5 cancelled, 7 received. */
package com.zalravia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OrderArea extends Area {

    /** A supplier's part of an order ships free from this amount; else POSTAGE. */
    static final String FREE_POSTAGE_OVER = "99";
    static final BigDecimal POSTAGE = new BigDecimal("8.00");
    /** Seconds an unpaid order waits for payment. */
    static final long PAY_WINDOW = 30 * 60;

    static final int TYPE_NORMAL = 0;
    static final int TYPE_SECKILL = 5;
    static final int TYPE_TUAN = 6;
    static final int TYPE_PRESALE = 7;
    static final int TYPE_BARGAIN = 8;
    static final int TYPE_RESERVATION = 10;
    /** Orders with nothing to ship: a membership, an agent level. */
    static final int TYPE_VIP = 20;
    static final int TYPE_AGENT = 21;

    private final CouponArea coupons;

    OrderArea(Store store) {
        super(store);
        this.coupons = new CouponArea(store);
    }

    @Override
    void register(Router r) {
        r.on("user_order", "createOrder", this::createOrder);
        r.on("user_order", "payInfo", this::payInfo);
        r.on("user_order", "calcOrderMoney", this::calcMoney);
        r.on("user_order", "payOrder", this::payOrder);
        r.on("order", "get_supplier_address", this::pickupAddress);
        r.on("order", "postage", this::postage);
        r.on("user_order", "getUserOrder", this::orderList);
        r.on("order", "user_all", this::oldOrderList);
        r.on("user_order", "getOrderInfo", this::orderInfo);
        r.on("order", "detail", this::oldOrderDetail);
        r.on("user_order", "getLogistics", this::logistics);
        r.on("store_user", "get_order_no_code", this::pickupCode);
        r.on("order", "cancel", this::cancel);
        r.on("order", "receive", this::receive);
        r.on("order", "complete", this::complete);
        r.on("order", "del", this::delete);
        r.on("express", "", this::express);
        r.on("order", "reservation_complate", this::reservation);
    }

    // ---- making orders

    /** One line to order: product, SKU (or null), count and unit price. */
    static class Line {
        final Model.Product product;
        final Model.Sku sku;
        final int num;
        final BigDecimal price;

        Line(Model.Product product, Model.Sku sku, int num, BigDecimal price) {
            this.product = product;
            this.sku = sku;
            this.num = num;
            this.price = price;
        }
    }

    /** Finds the SKU a request names; a product with SKUs needs one. */
    Model.Sku skuOf(Model.Product p, String skuId) {
        if (p.skus.isEmpty()) {
            return null;
        }
        Model.Sku s = store.sku(p, skuId);
        if (s == null) {
            throw ApiError.fail("请选择商品规格");
        }
        return s;
    }

    static int available(Model.Product p, Model.Sku s) {
        return s != null ? s.quantity : p.quantity;
    }

    /** Refuses a count above the stock. */
    void checkStock(Model.Product p, Model.Sku s, int num) {
        if (num < 1) {
            throw ApiError.fail("购买数量不能小于1");
        }
        int left = available(p, s);
        if (left <= 0) {
            throw ApiError.fail("【" + p.name + "】已售罄");
        }
        if (num > left) {
            throw ApiError.fail("【" + p.name + "】库存不足，仅剩" + left + "件");
        }
    }

    /** Makes a new order (status 0) of the lines. */
    Model.Order newOrder(Model.User u, Model.Shop shop, List<Line> lines, int type, String liveId) {
        if (lines.isEmpty()) {
            throw ApiError.fail("请选择要购买的商品");
        }
        Model.Order o = new Model.Order();
        o.order_id = store.nextId("order", 10001);
        long now = store.now();
        o.order_no = Store.format("yyyyMMddHHmmss", now) + store.digits(4) + o.order_id;
        o.uid = u.uid;
        o.store_id = shop.store_id;
        o.supplier_id = lines.get(0).product.supplier_id;
        o.status = 0;
        o.type = type;
        o.live_id = liveId == null ? "" : liveId;
        o.add_time = now;
        for (Line l : lines) {
            checkStock(l.product, l.sku, l.num);
            Model.OrderItem it = new Model.OrderItem();
            it.pigcms_id = store.nextId("order_item", 200001);
            it.product_id = l.product.product_id;
            it.sku_id = l.sku == null ? "" : l.sku.sku_id;
            it.name = l.product.name;
            it.image = l.product.image;
            it.pro_price = J.money(l.price);
            it.pro_num = l.num;
            it.sku_text = store.skuText(l.product, l.sku);
            o.items.add(it);
        }
        Model.Address a = defaultAddress(u);
        if (a != null) {
            setAddress(o, a);
        }
        store.data.orders.add(o);
        return o;
    }

    /** Makes a new order (status 0) of something with nothing to ship: one line without a product. */
    Model.Order newVirtualOrder(Model.User u, Model.Shop shop, int type, String name, String image, BigDecimal price,
                                int num, String levelId) {
        Model.Order o = new Model.Order();
        o.order_id = store.nextId("order", 10001);
        long now = store.now();
        o.order_no = Store.format("yyyyMMddHHmmss", now) + store.digits(4) + o.order_id;
        o.uid = u.uid;
        o.store_id = shop.store_id;
        o.supplier_id = shop.store_id;
        o.status = 0;
        o.type = type;
        o.add_time = now;
        o.level_id = levelId;
        o.num = num;
        o.shipping_method = "none";
        Model.OrderItem it = new Model.OrderItem();
        it.pigcms_id = store.nextId("order_item", 200001);
        it.product_id = "";
        it.sku_id = "";
        it.name = name;
        it.image = image;
        it.pro_price = J.money(price);
        it.pro_num = num;
        it.sku_text = "";
        o.items.add(it);
        store.data.orders.add(o);
        return o;
    }

    /** Whether an order holds nothing to ship. */
    static boolean virtual(Model.Order o) {
        return o.type == TYPE_VIP || o.type == TYPE_AGENT;
    }

    /** Whether coupons may be used on an order (not on activity prices nor on virtual orders). */
    static boolean couponsAllowed(Model.Order o) {
        return o.type != TYPE_PRESALE && o.type != TYPE_BARGAIN && !virtual(o);
    }

    /** Whether an order ships free: nothing to ship, a store pickup, a reservation, a presale deposit. */
    static boolean noPostage(Model.Order o) {
        return virtual(o) || "selffetch".equals(o.shipping_method) || o.type == TYPE_RESERVATION
            || o.type == TYPE_PRESALE && o.deposit.isEmpty();
    }

    /** Until when an unpaid order may be paid: 30 minutes, or a presale's last day for its rest. */
    long payDeadline(Model.Order o) {
        if (o.type == TYPE_PRESALE && !o.deposit.isEmpty()) {
            Model.Presale ps = PresaleArea.presaleById(store, o.presale_id);
            if (ps != null) {
                return PresaleArea.finalEnd(store, ps);
            }
        }
        return o.add_time + PAY_WINDOW;
    }

    static void setAddress(Model.Order o, Model.Address a) {
        o.address_id = a.address_id;
        o.address_user = a.name;
        o.address_tel = a.tel;
        o.address = a.province_txt + " " + a.city_txt + " " + a.area_txt + " " + a.address;
    }

    /**
     * Buy now (is_add_cart 0: err_msg = the new order's number) or add to the cart (is_add_cart 1).
     * type 10 marks a reservation.
     */
    private Reply createOrder(Req req) {
        Model.Shop shop = req.shop();
        Model.User u = req.user();
        Model.Product p = store.product(req.str("product_id", ""));
        if (p == null) {
            throw ApiError.fail("商品不存在或已下架");
        }
        Model.Sku sku = skuOf(p, req.str("sku_id", ""));
        int num = req.integer("quantity", 1);
        if ("1".equals(req.str("is_add_cart", "0"))) {
            CartArea.add(store, this, u, shop, p, sku, num);
            return Reply.ok("已加入购物袋");
        }
        int type = req.integer("type", TYPE_NORMAL) == TYPE_RESERVATION ? TYPE_RESERVATION : TYPE_NORMAL;
        BigDecimal price = J.dec(sku != null ? sku.price : p.price);
        List<Line> lines = new ArrayList<Line>();
        lines.add(new Line(p, sku, num, price));
        Model.Order o = newOrder(u, shop, lines, type, req.str("live_id", ""));
        return Reply.ok(o.order_no);
    }

    // ---- the checkout page

    Model.Order myOrderByNo(Req req, Model.User u) {
        expireUnpaid();
        Model.Order o = store.orderByNo(req.str("order_no", ""));
        if (o == null || !o.uid.equals(u.uid)) {
            throw ApiError.fail("订单不存在");
        }
        return o;
    }

    Model.Order myOrderById(Req req, Model.User u, String param) {
        expireUnpaid();
        Model.Order o = store.orderById(req.str(param, ""));
        if (o == null) {
            o = store.orderByNo(req.str(param, ""));
        }
        if (o == null || !o.uid.equals(u.uid)) {
            throw ApiError.fail("订单不存在");
        }
        return o;
    }

    /** Cancels unpaid orders whose time to pay ran out. */
    void expireUnpaid() {
        long now = store.now();
        for (Model.Order o : store.data.orders) {
            if ((o.status == 0 || o.status == 1) && now > payDeadline(o)) {
                cancelOrder(o);
            }
        }
    }

    /** Supplier id → the order's items of that supplier, in order. */
    Map<String, List<Model.OrderItem>> groups(Model.Order o) {
        Map<String, List<Model.OrderItem>> g = new LinkedHashMap<String, List<Model.OrderItem>>();
        for (Model.OrderItem it : o.items) {
            Model.Product p = store.product(it.product_id);
            String sup = p == null ? o.supplier_id : p.supplier_id;
            List<Model.OrderItem> l = g.get(sup);
            if (l == null) {
                l = new ArrayList<Model.OrderItem>();
                g.put(sup, l);
            }
            l.add(it);
        }
        return g;
    }

    static BigDecimal subtotal(List<Model.OrderItem> items) {
        BigDecimal s = BigDecimal.ZERO;
        for (Model.OrderItem it : items) {
            s = s.add(J.dec(it.pro_price).multiply(BigDecimal.valueOf(it.pro_num)));
        }
        return s;
    }

    static int count(List<Model.OrderItem> items) {
        int n = 0;
        for (Model.OrderItem it : items) {
            n += it.pro_num;
        }
        return n;
    }

    static BigDecimal postageFor(BigDecimal groupSubtotal) {
        return groupSubtotal.compareTo(new BigDecimal(FREE_POSTAGE_OVER)) >= 0 ? BigDecimal.ZERO : POSTAGE;
    }

    /** The user's coupons usable on an amount of a supplier's goods (platform: the store itself), best first. */
    List<Model.UserCoupon> usable(Model.User u, String supplierId, BigDecimal amount) {
        List<Model.UserCoupon> out = new ArrayList<Model.UserCoupon>();
        long now = store.now();
        for (Model.UserCoupon uc : store.userCoupons) {
            Model.Coupon c = store.coupon(uc.coupon_id);
            if (!uc.uid.equals(u.uid) || uc.status != 0 || uc.end_time < now || c == null) {
                continue;
            }
            if (c.supplier_id.equals(supplierId) && amount.compareTo(J.dec(c.limit_money)) >= 0) {
                out.add(uc);
            }
        }
        out.sort((a, b) -> J.dec(store.coupon(b.coupon_id).face_money).compareTo(J.dec(store.coupon(a.coupon_id).face_money)));
        return out;
    }

    /** OrderPayVo1.CouponVo of a held coupon. */
    JsonObject couponVo(Model.UserCoupon uc) {
        Model.Coupon c = store.coupon(uc.coupon_id);
        return J.o("id", uc.id, "coupon_id", uc.id, "name", c.name, "face_money", J.money(J.dec(c.face_money)),
            "limit_money", J.money(J.dec(c.limit_money)), "coupon_threshold", CouponArea.threshold(c),
            "coupon_time", Store.date(uc.start_time) + "至" + Store.date(uc.end_time), "can_be_get_more", "0",
            "start_time", String.valueOf(uc.start_time), "end_time", String.valueOf(uc.end_time), "desc", c.desc,
            "number", "1");
    }

    /** The user's held coupon that a used_coupon value names: a held-coupon id, or a coupon id. */
    Model.UserCoupon resolveCoupon(Model.User u, String value) {
        if (value == null || value.isEmpty() || "0".equals(value)) {
            return null;
        }
        for (Model.UserCoupon uc : store.userCoupons) {
            if (uc.uid.equals(u.uid) && uc.id.equals(value)) {
                return uc;
            }
        }
        for (Model.UserCoupon uc : store.userCoupons) {
            if (uc.uid.equals(u.uid) && uc.coupon_id.equals(value) && uc.status == 0) {
                return uc;
            }
        }
        return null;
    }

    /** The priced order: per supplier subtotal, coupon, postage, total; the platform coupon; the sum. */
    static class Priced {
        final Map<String, BigDecimal[]> groups = new LinkedHashMap<String, BigDecimal[]>();
        final Map<String, Model.UserCoupon> used = new LinkedHashMap<String, Model.UserCoupon>();
        BigDecimal subTotal = BigDecimal.ZERO;
        BigDecimal postage = BigDecimal.ZERO;
        BigDecimal couponMoney = BigDecimal.ZERO;
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal beforePlatform = BigDecimal.ZERO;
        /** Goods after the store coupons: what a platform coupon's threshold is measured on. */
        BigDecimal goodsForPlatform = BigDecimal.ZERO;
    }

    /**
     * Prices an order with the coupons of used_coupon ({supplier id or the store id: coupon}); a coupon
     * that does not fit (not held, used, expired, other supplier, below its threshold) is left out.
     */
    Priced price(Model.Order o, Model.User u, JsonObject usedCoupon) {
        Priced pr = new Priced();
        if (!couponsAllowed(o)) {
            usedCoupon = null;
        }
        for (Map.Entry<String, List<Model.OrderItem>> g : groups(o).entrySet()) {
            String sup = g.getKey();
            BigDecimal sub = subtotal(g.getValue());
            BigDecimal off = BigDecimal.ZERO;
            if (usedCoupon != null && !sup.equals(o.store_id) && usedCoupon.has(sup)) {
                Model.UserCoupon uc = resolveCoupon(u, J.str(usedCoupon, sup));
                if (uc != null && (usable(u, sup, sub).contains(uc) || uc.order_no.equals(o.order_no))) {
                    off = J.dec(store.coupon(uc.coupon_id).face_money).min(sub);
                    pr.used.put(sup, uc);
                }
            }
            BigDecimal post = noPostage(o) ? BigDecimal.ZERO : postageFor(sub);
            BigDecimal total = sub.subtract(off).add(post);
            pr.groups.put(sup, new BigDecimal[]{sub, off, post, total});
            pr.subTotal = pr.subTotal.add(sub);
            pr.postage = pr.postage.add(post);
            pr.couponMoney = pr.couponMoney.add(off);
            pr.beforePlatform = pr.beforePlatform.add(total);
        }
        BigDecimal total = pr.beforePlatform;
        BigDecimal goods = pr.subTotal.subtract(pr.couponMoney);
        pr.goodsForPlatform = goods;
        if (usedCoupon != null && usedCoupon.has(o.store_id)) {
            Model.UserCoupon uc = resolveCoupon(u, J.str(usedCoupon, o.store_id));
            if (uc != null && (usable(u, o.store_id, goods).contains(uc) || uc.order_no.equals(o.order_no))) {
                BigDecimal off = J.dec(store.coupon(uc.coupon_id).face_money).min(goods);
                pr.used.put(o.store_id, uc);
                pr.couponMoney = pr.couponMoney.add(off);
                total = total.subtract(off);
            }
        }
        pr.total = total.max(new BigDecimal("0.01"));
        return pr;
    }

    static JsonObject usedCouponParam(Req req) {
        JsonElement e = J.parse(req.str("used_coupon", ""));
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** The order's address, else the user's default (null if none). */
    Model.Address orderAddress(Model.Order o, Model.User u) {
        Model.Address a = store.address(o.address_id);
        if (a != null && a.uid.equals(u.uid)) {
            return a;
        }
        return defaultAddress(u);
    }

    /** OrderPayVo1: the checkout page of an order. */
    private Reply payInfo(Req req) {
        req.shop();
        Model.User u = req.user();
        Model.Order o = myOrderByNo(req, u);
        if (o.status != 0 && o.status != 1) {
            throw ApiError.fail(o.status == 5 ? "订单已取消" : "订单已支付");
        }
        boolean submitted = o.status != 0;
        JsonArray groupsJson = new JsonArray();
        for (Map.Entry<String, List<Model.OrderItem>> g : groups(o).entrySet()) {
            String sup = g.getKey();
            Model.Shop s = store.shop(sup);
            JsonArray list = new JsonArray();
            for (Model.OrderItem it : g.getValue()) {
                list.add(J.o("product_id", it.product_id, "image", it.image, "name", it.name,
                    "pro_num", String.valueOf(it.pro_num), "pro_price", it.pro_price, "sku_data", skuPairs(it.sku_text)));
            }
            BigDecimal sub = subtotal(g.getValue());
            JsonArray storeCoupons = new JsonArray();
            if (!sup.equals(o.store_id) && couponsAllowed(o)) {
                if (submitted) {
                    for (Model.UserCoupon uc : store.userCoupons) {
                        Model.Coupon c = store.coupon(uc.coupon_id);
                        if (o.order_no.equals(uc.order_no) && c != null && c.supplier_id.equals(sup)) {
                            storeCoupons.add(couponVo(uc));
                        }
                    }
                } else {
                    for (Model.UserCoupon uc : usable(u, sup, sub)) {
                        storeCoupons.add(couponVo(uc));
                    }
                }
            }
            groupsJson.add(J.o("supplier_id", sup, "store_name", s == null ? "" : s.name, "comment", o.comment,
                "pro_count", String.valueOf(count(g.getValue())), "total", J.money(sub), "list", list,
                "store_coupon_list", storeCoupons));
        }
        JsonArray platform = new JsonArray();
        if (submitted) {
            for (Model.UserCoupon uc : store.userCoupons) {
                Model.Coupon c = store.coupon(uc.coupon_id);
                if (o.order_no.equals(uc.order_no) && c != null && c.supplier_id.equals(o.store_id)) {
                    platform.add(couponVo(uc));
                }
            }
        } else if (couponsAllowed(o)) {
            for (Model.UserCoupon uc : usable(u, o.store_id, subtotal(o.items))) {
                platform.add(couponVo(uc));
            }
        }
        JsonObject msg = J.o(
            "order", J.o("order_id", o.order_id, "order_no", o.order_no, "status", String.valueOf(o.status),
                "sub_total", J.money(subtotal(o.items)), "total", J.money(price(o, u, null).total), "type", String.valueOf(o.type)),
            "order_product", groupsJson,
            "pay_list", J.a(
                J.o("type", "balance", "name", "余额支付（可用￥" + J.money(J.dec(u.balance)) + "）"),
                J.o("type", "weixin", "name", "微信支付"),
                J.o("type", "alipay", "name", "支付宝支付")),
            "platform_coupon_list", platform);
        Model.Address a = orderAddress(o, u);
        if (a != null) {
            msg.add("user_address", addressVo(a));
        }
        return Reply.ok(msg);
    }

    /** OrderPayPostVo1: the totals with address and coupons. */
    private Reply calcMoney(Req req) {
        req.shop();
        Model.User u = req.user();
        Model.Order o = myOrderById(req, u, "order_id");
        if (req.has("address_id") && store.physical(req.str("address_id")) == null) {
            Model.Address a = store.address(req.str("address_id"));
            if (a == null || !a.uid.equals(u.uid)) {
                throw ApiError.fail("收货地址不存在");
            }
        }
        String method = o.shipping_method;
        if ("express".equals(method) && store.physical(req.str("address_id", "")) != null) {
            o.shipping_method = "selffetch"; // priced as the pickup that it is paid as
        }
        Priced pr = price(o, u, usedCouponParam(req));
        o.shipping_method = method;
        JsonArray arr = new JsonArray();
        for (Map.Entry<String, BigDecimal[]> g : pr.groups.entrySet()) {
            arr.add(J.o("store_id", g.getKey(), "postage", J.money(g.getValue()[2]), "store_total", J.money(g.getValue()[3]),
                "coupon_money", J.money(g.getValue()[1])));
        }
        JsonArray platform = new JsonArray();
        if (o.status == 0 && couponsAllowed(o)) {
            for (Model.UserCoupon uc : usable(u, o.store_id, pr.goodsForPlatform)) {
                platform.add(couponVo(uc));
            }
        }
        return Reply.ok(J.o("order_total", J.money(pr.total), "postage", J.money(pr.postage),
            "store_total", J.money(pr.beforePlatform), "store_id", o.store_id, "coupon_money", J.money(pr.couponMoney),
            "store_money_arr", arr, "platform_coupon_list", platform));
    }

    /**
     * Submits (status 0) and pays an order. balance: paid from the balance (1000 when it is short);
     * weixin / alipay: the pay order that the app hands to the pay SDK (PayForWeixinVo: total_fee in cents,
     * out_trade_no, body, attach, notify_url, return_url); the order stays unpaid (no pay service reports
     * to notify_url here).
     */
    private Reply payOrder(Req req) {
        req.shop();
        Model.User u = req.user();
        Model.Order o = myOrderByNo(req, u);
        String payType = req.str("payType", "");
        if (!"balance".equals(payType) && !"weixin".equals(payType) && !"alipay".equals(payType)) {
            throw ApiError.fail("请选择支付方式");
        }
        if (o.status != 0 && o.status != 1) {
            throw ApiError.fail(o.status == 5 ? "订单已取消" : "订单已支付，请勿重复支付");
        }
        if (o.type == TYPE_PRESALE && !o.deposit.isEmpty()) {
            Model.Presale ps = PresaleArea.presaleById(store, o.presale_id);
            if (ps != null && store.now() < PresaleArea.end(store, ps)) {
                throw ApiError.fail("尾款将于" + Store.format("MM月dd日 HH:mm", PresaleArea.end(store, ps)) + "开始支付");
            }
        }
        if (o.status == 0) {
            submit(o, u, req);
        }
        if (!"balance".equals(payType)) {
            o.pay_type = payType;
            String goods = o.items.isEmpty() ? storeName(o) : o.items.get(0).name;
            return Reply.ok(J.o("total_fee", orderTotal(o).movePointRight(2).toBigInteger().toString(),
                "out_trade_no", o.order_no, "body", goods, "attach", goods,
                "notify_url", req.base() + "/app.php?c=pay&a=notify&pay_type=" + payType,
                "return_url", req.base() + "/app.php?c=user_order&a=getOrderInfo&order_no=" + o.order_no));
        }
        BigDecimal total = orderTotal(o);
        BigDecimal balance = J.dec(u.balance);
        if (balance.compareTo(total) < 0) {
            throw new ApiError(1000, "余额不足，当前余额￥" + J.money(balance) + "，订单需支付￥" + J.money(total));
        }
        u.balance = J.money(balance.subtract(total));
        markPaid(o, "balance");
        return Reply.ok("支付成功");
    }

    /**
     * Status 0 → 1: address (or the pickup branch and person for shipping_method selffetch, or the branch
     * sent as address_id, picked up by the user at no set time; none for a virtual order), notes, coupons,
     * stock, cart lines.
     */
    void submit(Model.Order o, Model.User u, Req req) {
        boolean virtual = virtual(o);
        boolean point = !virtual && store.physical(req.str("address_id", "")) != null;
        boolean selffetch = point || !virtual && "selffetch".equals(req.str("shipping_method", ""));
        Model.Address a = null;
        Model.Physical branch = null;
        if (selffetch) {
            branch = pickupBranch(o, req);
            if (!point && req.str("address_user", "").isEmpty()) {
                throw ApiError.fail("请填写提货人姓名");
            }
            if (!point && !req.str("address_tel", "").matches("1[3-9]\\d{9}")) {
                throw ApiError.fail("请填写正确的提货人手机号");
            }
            if (!point && req.str("selffetch_time", "").isEmpty()) {
                throw ApiError.fail("请选择自提时间");
            }
        } else if (!virtual) {
            a = req.has("address_id") ? store.address(req.str("address_id")) : orderAddress(o, u);
            if (a == null || !a.uid.equals(u.uid)) {
                throw ApiError.fail("请选择收货地址");
            }
        }
        for (Model.OrderItem it : o.items) {
            if (virtual) {
                break;
            }
            Model.Product p = store.product(it.product_id);
            if (p == null) {
                throw ApiError.fail("商品【" + it.name + "】已下架");
            }
            checkStock(p, store.sku(p, it.sku_id), it.pro_num);
            if (o.type == TYPE_SECKILL) {
                Model.Seckill sk = ActivityArea.seckillById(store, o.seckill_id);
                if (sk == null || !ActivityArea.seckillRunning(store, sk)) {
                    throw ApiError.fail("秒杀活动已结束");
                }
                if (ActivityArea.seckillLeft(sk) < it.pro_num) {
                    throw ApiError.fail("秒杀商品已抢光");
                }
            }
        }
        o.shipping_method = virtual ? "none" : selffetch ? "selffetch" : "express";
        Priced pr = price(o, u, usedCouponParam(req));
        if (a != null) {
            setAddress(o, a);
        } else if (branch != null) {
            o.address_id = "";
            o.address_user = req.str("address_user", u.nickname);
            o.address_tel = req.str("address_tel", u.phone);
            o.address = "【门店自提】" + branch.name + " " + branch.province + branch.city + branch.area + branch.address;
            o.selffetch_time = req.str("selffetch_time", "");
        }
        JsonElement notes = J.parse(req.str("comment", ""));
        if (notes != null && notes.isJsonObject()) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, JsonElement> e : notes.getAsJsonObject().entrySet()) {
                String t = e.getValue().isJsonPrimitive() ? e.getValue().getAsString().trim() : "";
                if (!t.isEmpty()) {
                    sb.append(sb.length() > 0 ? "；" : "").append(t);
                }
            }
            o.comment = sb.toString();
        }
        for (Model.OrderItem it : o.items) {
            Model.Product p = store.product(it.product_id);
            if (p == null) {
                continue;
            }
            Model.Sku s = store.sku(p, it.sku_id);
            if (s != null) {
                s.quantity -= it.pro_num;
            } else {
                p.quantity -= it.pro_num;
            }
            if (o.type == TYPE_SECKILL) {
                Model.Seckill sk = ActivityArea.seckillById(store, o.seckill_id);
                sk.sales_volume += it.pro_num;
            }
        }
        for (Model.UserCoupon uc : pr.used.values()) {
            uc.status = 1;
            uc.order_no = o.order_no;
        }
        o.postage = J.money(pr.postage);
        o.coupon_money = J.money(pr.couponMoney);
        CartArea.removeOrdered(store, o);
        o.status = 1;
        o.add_time = store.now();
    }

    /** The branch an order is picked up at: the one the client chose if it is the seller's, else the seller's first. */
    Model.Physical pickupBranch(Model.Order o, Req req) {
        List<String> sups = new ArrayList<String>(groups(o).keySet());
        List<Model.Physical> list = physicals(sups.size() == 1 ? sups.get(0) : o.store_id);
        if (list.isEmpty()) {
            list = physicals(o.store_id);
        }
        if (list.isEmpty()) {
            throw ApiError.fail("该店铺暂无自提点，请选择快递配送");
        }
        String chosen = req.has("address_id") ? req.str("address_id") : store.currentPhysical.get(req.ticket());
        for (Model.Physical ph : list) {
            if (ph.pigcms_id.equals(chosen)) {
                return ph;
            }
        }
        return list.get(0);
    }

    /** What the buyer pays: goods − coupons + postage. */
    BigDecimal orderTotal(Model.Order o) {
        BigDecimal t = subtotal(o.items).subtract(J.dec(o.coupon_money)).add(J.dec(o.postage));
        return t.max(new BigDecimal("0.01"));
    }

    void markPaid(Model.Order o, String payType) {
        if (o.type == TYPE_PRESALE && o.deposit.isEmpty()) {
            depositPaid(o, payType);
            return;
        }
        o.status = 2;
        o.pay_type = payType;
        o.paid_time = store.now();
        for (Model.OrderItem it : o.items) {
            Model.Product p = store.product(it.product_id);
            if (p != null) {
                p.sales += it.pro_num;
            }
        }
        if (o.type == TYPE_TUAN) {
            ActivityArea.joinTeam(store, o);
        }
        if (virtual(o)) {
            o.status = 4;
            o.complete_time = o.paid_time;
            o.is_comment = 1;
            if (o.type == TYPE_VIP) {
                VipArea.activate(store, o);
            } else {
                LiveOpenArea.activate(store, o);
            }
        }
    }

    /**
     * A presale's deposit is paid: the order now asks for the rest (the presale price less what the deposit
     * counts for, with postage), payable in the presale's last stage.
     */
    void depositPaid(Model.Order o, String payType) {
        Model.Presale ps = PresaleArea.presaleById(store, o.presale_id);
        o.deposit = J.money(orderTotal(o));
        o.deposit_time = store.now();
        o.pay_type = payType;
        for (Model.OrderItem it : o.items) {
            Model.Product p = store.product(it.product_id);
            BigDecimal unit = ps == null || p == null ? J.dec(it.pro_price)
                : PresaleArea.unitPrice(store, ps, p, store.sku(p, it.sku_id));
            BigDecimal off = ps == null ? BigDecimal.ZERO : J.dec(ps.dikou);
            it.pro_price = J.money(unit.subtract(off).max(BigDecimal.ZERO));
            if (ps != null) {
                ps.sales += it.pro_num;
            }
        }
        o.postage = J.money(price(o, store.user(o.uid), null).postage);
        o.status = 1;
    }

    /** Puts back what an unpaid order holds (stock, coupons) and marks it cancelled. */
    void cancelOrder(Model.Order o) {
        if (o.status == 1) {
            for (Model.OrderItem it : o.items) {
                Model.Product p = store.product(it.product_id);
                if (p == null) {
                    continue;
                }
                Model.Sku s = store.sku(p, it.sku_id);
                if (s != null) {
                    s.quantity += it.pro_num;
                } else {
                    p.quantity += it.pro_num;
                }
                if (o.type == TYPE_SECKILL) {
                    Model.Seckill sk = ActivityArea.seckillById(store, o.seckill_id);
                    if (sk != null) {
                        sk.sales_volume -= it.pro_num;
                    }
                }
            }
            for (Model.UserCoupon uc : store.userCoupons) {
                if (o.order_no.equals(uc.order_no)) {
                    uc.status = 0;
                    uc.order_no = "";
                }
            }
        }
        o.status = 5;
    }

    /** {address: UserAddressVo} of the branch where the order can be picked up. */
    private Reply pickupAddress(Req req) {
        Model.Shop shop = req.shop();
        Model.User u = req.user();
        Model.Order o = myOrderById(req, u, "order_id");
        List<String> sups = new ArrayList<String>(groups(o).keySet());
        if (sups.size() > 1) {
            return Reply.ok(J.o("msg", "订单包含多个店铺的商品，不支持自提"));
        }
        String sup = sups.isEmpty() ? shop.store_id : sups.get(0);
        List<Model.Physical> list = physicals(sup);
        if (list.isEmpty()) {
            list = physicals(o.store_id);
        }
        if (list.isEmpty()) {
            throw ApiError.fail("该店铺暂无自提点");
        }
        Model.Physical ph = list.get(0);
        return Reply.ok(J.o("address", J.o("address_id", ph.pigcms_id, "name", ph.name, "tel", ph.phone1, "province", "",
            "city", "", "area", "", "province_txt", ph.province, "city_txt", ph.city, "area_txt", ph.area,
            "address", ph.address, "is_default", "0", "is_selffetch", "1", "address_user", ph.name,
            "address_tel", ph.phone1, "business_hours", ph.business_hours)));
    }

    /** The postage of an order (err_msg: the amount). */
    private Reply postage(Req req) {
        Model.User u = req.user();
        Model.Order o = myOrderByNo(req, u);
        return Reply.ok(J.money(price(o, u, null).postage));
    }

    // ---- lists and details

    static String statusText(Model.Order o) {
        switch (o.status) {
            case 0:
            case 1:
                if (o.type == TYPE_PRESALE) {
                    return o.deposit.isEmpty() ? "待付定金" : "待付尾款";
                }
                return "待付款";
            case 2:
                return "待发货";
            case 3:
                return "已发货";
            case 4:
                return "交易完成";
            case 5:
                return "已取消";
            case 6:
                return "退款中";
            case 7:
                return "已收货";
            default:
                return "";
        }
    }

    static String typeText(int type) {
        switch (type) {
            case TYPE_SECKILL:
                return "秒杀订单";
            case TYPE_TUAN:
                return "拼团订单";
            case TYPE_PRESALE:
                return "预售订单";
            case TYPE_BARGAIN:
                return "砍价订单";
            case TYPE_RESERVATION:
                return "预约订单";
            case TYPE_VIP:
                return "会员订单";
            case TYPE_AGENT:
                return "开通直播";
            default:
                return "普通订单";
        }
    }

    String storeName(Model.Order o) {
        List<String> sups = new ArrayList<String>(groups(o).keySet());
        Model.Shop s = store.shop(sups.size() == 1 ? sups.get(0) : o.store_id);
        return s == null ? "" : s.name;
    }

    static boolean shipped(Model.Order o) {
        return o.send_time > 0 && o.express_no != null && !o.express_no.isEmpty();
    }

    List<Model.Order> ordersOf(Model.User u) {
        expireUnpaid();
        List<Model.Order> out = new ArrayList<Model.Order>();
        for (int i = store.data.orders.size() - 1; i >= 0; i--) {
            Model.Order o = store.data.orders.get(i);
            if (o.uid.equals(u.uid) && !o.deleted) {
                out.add(o);
            }
        }
        return out;
    }

    /** OrderListVo: status 0 all, 1 unpaid, 2 to ship, 3 shipped, 7 to review. */
    private Reply orderList(Req req) {
        req.shop();
        Model.User u = req.user();
        int filter = req.integer("status", 0);
        List<Model.Order> rows = new ArrayList<Model.Order>();
        for (Model.Order o : ordersOf(u)) {
            boolean keep = filter == 0
                || filter == 1 && (o.status == 0 || o.status == 1)
                || filter == 2 && o.status == 2
                || filter == 3 && o.status == 3
                || filter == 7 && (o.status == 7 || o.status == 4) && o.is_comment == 0;
            if (keep) {
                rows.add(o);
            }
        }
        JsonArray list = new JsonArray();
        for (Model.Order o : page(rows, req.page(), PAGE_SIZE)) {
            JsonArray pros = new JsonArray();
            for (Model.OrderItem it : o.items) {
                pros.add(J.o("product_id", it.product_id, "name", it.name, "image", it.image, "pro_price", it.pro_price,
                    "pro_num", String.valueOf(it.pro_num), "sku_data", skuPairs(it.sku_text)));
            }
            list.add(J.o("order_id", o.order_id, "order_no", o.order_no, "store_name", storeName(o),
                "supplier_id", o.supplier_id, "status", String.valueOf(o.status), "status_txt", statusText(o),
                "total", J.money(o.status == 0 ? price(o, u, null).total : orderTotal(o)), "type", String.valueOf(o.type),
                "is_comment", String.valueOf(o.is_comment), "show_logistics", shipped(o) ? "1" : "0",
                "qrcode_offline", "selffetch".equals(o.shipping_method) ? "1" : "0", "pro_list", pros));
        }
        return Reply.ok(J.o("order_list", list, "next_page", hasNext(rows, req.page(), PAGE_SIZE)));
    }

    /** AllOrderListVo (the older list): type all / unpay / unsend / send / complete. */
    private Reply oldOrderList(Req req) {
        req.shop();
        Model.User u = req.user();
        String type = req.str("type", "all");
        List<Model.Order> rows = new ArrayList<Model.Order>();
        for (Model.Order o : ordersOf(u)) {
            boolean keep = "unpay".equals(type) ? o.status <= 1
                : "unsend".equals(type) ? o.status == 2
                : "send".equals(type) ? o.status == 3
                : !"complete".equals(type) || o.status == 4 || o.status == 7;
            if (keep) {
                rows.add(o);
            }
        }
        JsonArray list = new JsonArray();
        for (Model.Order o : page(rows, req.page(), PAGE_SIZE)) {
            JsonArray pros = new JsonArray();
            for (Model.OrderItem it : o.items) {
                pros.add(J.o("product_id", it.product_id, "name", it.name, "image", it.image, "pro_price", it.pro_price,
                    "pro_num", String.valueOf(it.pro_num), "pid", it.pigcms_id));
            }
            list.add(J.o("order_id", o.order_id, "order_no_txt", o.order_no, "order_no", o.order_no,
                "status", String.valueOf(o.status), "type", String.valueOf(o.type), "type_name", typeText(o.type),
                "total", J.money(orderTotal(o)), "store", storeName(o), "is_return", "0",
                "is_live_order", o.live_id.isEmpty() ? "0" : "1", "verify_image_code", "", "order_product_list", pros));
        }
        return Reply.ok(J.o("order_list", list, "next_page", String.valueOf(hasNext(rows, req.page(), PAGE_SIZE))));
    }

    /** OrderDetailsVo1. */
    private Reply orderInfo(Req req) {
        req.shop();
        Model.User u = req.user();
        Model.Order o = myOrderById(req, u, "order_id");
        BigDecimal total = o.status == 0 ? price(o, u, null).total : orderTotal(o);
        JsonObject info = J.o(
            "order_id", o.order_id,
            "order_no", o.order_no,
            "status", String.valueOf(o.status),
            "status_txt", statusText(o),
            "type", String.valueOf(o.type),
            "store_name", storeName(o),
            "supplier_id", o.supplier_id,
            "total", J.money(total),
            "sub_total", J.money(subtotal(o.items)),
            "postage", o.status == 0 ? J.money(price(o, u, null).postage) : o.postage,
            "coupon_money", o.coupon_money,
            "comment", o.comment,
            "address", o.address,
            "address_user", o.address_user,
            "address_tel", o.address_tel,
            "add_time", Store.time(o.add_time),
            "paid_time", o.paid_time > 0 ? Store.time(o.paid_time) : "",
            "current_time", String.valueOf(store.now()),
            "order_paid_expire", String.valueOf(payDeadline(o)),
            "is_comment", String.valueOf(o.is_comment),
            "show_logistics", shipped(o) ? "1" : "0",
            "qrcode_offline", "selffetch".equals(o.shipping_method) ? "1" : "0",
            "pay_type", o.pay_type);
        JsonArray pros = new JsonArray();
        for (Model.OrderItem it : o.items) {
            boolean returned = it.return_id != null && !it.return_id.isEmpty();
            boolean canReturn = !returned && (o.status == 2 || o.status == 3 || o.status == 7);
            pros.add(J.o("pigcms_id", it.pigcms_id, "product_id", it.product_id, "name", it.name, "image", it.image,
                "pro_price", it.pro_price, "pro_num", String.valueOf(it.pro_num), "sku_data", skuPairs(it.sku_text),
                "return_id", it.return_id == null ? "" : it.return_id, "has_return", returned, "is_return", canReturn,
                "is_comment", String.valueOf(it.is_comment)));
        }
        return Reply.ok(J.o("order_info", info, "pro_list", pros));
    }

    /** The older detail (by order_no). */
    private Reply oldOrderDetail(Req req) {
        Model.Shop shop = req.shop();
        Model.User u = req.user();
        Model.Order o = store.orderByNo(req.str("order_no", ""));
        if (o == null) {
            o = store.orderById(req.str("order_id", ""));
        }
        if (o == null || !o.uid.equals(u.uid)) {
            throw ApiError.fail("订单不存在");
        }
        JsonArray pros = new JsonArray();
        for (Model.OrderItem it : o.items) {
            Model.Product p = store.product(it.product_id);
            JsonObject card = p != null ? productCard(p) : J.o("product_id", it.product_id);
            card.addProperty("name", it.name);
            card.addProperty("pro_price", it.pro_price);
            card.addProperty("pro_num", String.valueOf(it.pro_num));
            card.addProperty("pigcms_id", it.pigcms_id);
            card.add("sku_data_arr", skuPairs(it.sku_text));
            pros.add(card);
        }
        JsonArray coupons = new JsonArray();
        if (J.dec(o.coupon_money).signum() > 0) {
            coupons.add(J.o("money", o.coupon_money));
        }
        JsonArray packages = new JsonArray();
        if (shipped(o)) {
            packages.add(J.o("express_code", o.express_company, "express_no", o.express_no));
        }
        Model.Address a = store.address(o.address_id);
        JsonObject msg = J.o(
            "order", J.o("order_id", o.order_id, "status", String.valueOf(o.status), "comment", o.comment, "postage", o.postage,
                "total", J.money(orderTotal(o)), "order_no_txt", o.order_no, "add_time", String.valueOf(o.add_time),
                "paid_time", String.valueOf(o.paid_time), "type", String.valueOf(o.type), "verify_image_code", ""),
            "show_virtual_code", "0",
            "store", storeVo(shop),
            "product_list", pros,
            "package_list", packages,
            "order_coupon_list", coupons);
        if (a != null) {
            msg.add("user_address", addressVo(a));
        }
        return Reply.ok(msg);
    }

    /** OrderDetailsWlxxVo: the parcel and its tracking steps (newest first). */
    private Reply logistics(Req req) {
        Model.User u = req.user();
        if (req.integer("type", 0) == 1) {
            return returnParcel(req, u);
        }
        Model.Order o = myOrderById(req, u, "id");
        if (!shipped(o)) {
            throw ApiError.fail("订单尚未发货");
        }
        boolean received = o.status == 4 || o.status == 7;
        String image = o.items.isEmpty() ? "" : o.items.get(0).image;
        return Reply.ok(J.o("packages", J.a(J.o("express_company", o.express_company, "express_no", o.express_no,
            "status_txt", received ? "已签收" : "运输中", "image", image, "list", trace(o)))));
    }

    /** type 1: the parcel the buyer sent back for a return (id = return_id), once its waybill is in. */
    private Reply returnParcel(Req req, Model.User u) {
        for (Model.ReturnReq r : store.returns) {
            if (r.return_id.equals(req.str("id", "")) && r.uid.equals(u.uid)) {
                if (r.express_no.isEmpty()) {
                    throw ApiError.fail("买家尚未寄回商品");
                }
                String company = r.express_code.isEmpty() ? "快递" : r.express_code;
                return Reply.ok(J.o("packages", J.a(J.o("express_company", company, "express_no", r.express_no,
                    "status_txt", r.status == 3 ? "运输中" : "已签收", "image", "", "list",
                    J.a(J.o("status", "【" + company + "】已揽收，快递单号：" + r.express_no, "time", Store.time(r.operate_time)))))));
            }
        }
        throw ApiError.fail("售后记录不存在");
    }

    /** The tracking steps of a shipped order, newest first: picked up, on the way, out for delivery, signed for. */
    JsonArray trace(Model.Order o) {
        long now = store.now();
        List<JsonObject> steps = new ArrayList<JsonObject>();
        steps.add(J.o("status", "【" + o.express_company + "】已揽收，快递单号：" + o.express_no, "time", Store.time(o.send_time)));
        if (now > o.send_time + 6 * 3600) {
            steps.add(J.o("status", "快件已发往【深圳转运中心】", "time", Store.time(o.send_time + 6 * 3600)));
        }
        if (now > o.send_time + 20 * 3600) {
            steps.add(J.o("status", "快件已到达【深圳南山营业部】，派送员正在为您派件", "time", Store.time(o.send_time + 20 * 3600)));
        }
        boolean received = o.status == 4 || o.status == 7;
        if (received) {
            long t = o.receive_time > 0 ? o.receive_time : o.send_time + 24 * 3600;
            steps.add(J.o("status", "快件已签收，签收人：" + o.address_user + "，感谢使用" + o.express_company, "time", Store.time(t)));
        }
        JsonArray list = new JsonArray();
        for (int i = steps.size() - 1; i >= 0; i--) {
            list.add(steps.get(i));
        }
        return list;
    }

    /**
     * OrderDetailsWlcxVo: a waybill of the user's orders looked up by express_no (express_code, the company,
     * and mobile, the receiver's phone, are checked when sent): typename, number, deliverystatus (1 in
     * transit, 2 out for delivery, 3 signed for), data (the steps, newest first).
     */
    private Reply express(Req req) {
        Model.User u = req.user();
        String no = req.str("express_no", "");
        if (no.isEmpty()) {
            throw ApiError.fail("请输入快递单号");
        }
        for (Model.Order o : ordersOf(u)) {
            if (!shipped(o) || !no.equalsIgnoreCase(o.express_no)) {
                continue;
            }
            String code = req.str("express_code", "");
            if (!code.isEmpty() && !code.equals(o.express_company)) {
                continue;
            }
            String mobile = req.str("mobile", "");
            if (!mobile.isEmpty() && !mobile.equals(o.address_tel)) {
                throw ApiError.fail("手机号与收件人不符，无法查询");
            }
            long now = store.now();
            int st = o.status == 4 || o.status == 7 ? 3 : now > o.send_time + 20 * 3600 ? 2 : 1;
            return Reply.ok(J.o("typename", o.express_company, "number", o.express_no, "deliverystatus", st,
                "data", trace(o)));
        }
        throw ApiError.fail("暂无该运单的物流信息");
    }

    /**
     * The reservation form of a new reservation order (type 10): name, tel, comment. The stock is taken; a
     * product with a deposit leaves the order to be paid (the deposit per piece), else it is booked at once.
     * 1000 (shown as a dialog) when the user already holds a reservation of the product.
     */
    private Reply reservation(Req req) {
        req.shop();
        Model.User u = req.user();
        expireUnpaid();
        Model.Order o = store.orderByNo(req.str("order_no", ""));
        if (o == null) {
            o = store.orderById(req.str("order_id", ""));
        }
        if (o == null || !o.uid.equals(u.uid) || o.type != TYPE_RESERVATION) {
            throw ApiError.fail("预约订单不存在");
        }
        if (o.status != 0) {
            throw ApiError.fail(o.status == 5 ? "订单已取消，请重新预约" : "该订单已提交预约");
        }
        String name = req.str("name", "");
        String tel = req.str("tel", "");
        if (name.isEmpty()) {
            throw ApiError.fail("请填写预约人姓名");
        }
        if (!tel.matches("1[3-9]\\d{9}")) {
            throw ApiError.fail("请填写正确的联系电话");
        }
        String comment = req.str("comment", "");
        if (comment.length() > 200) {
            throw ApiError.fail("备注不能超过200字");
        }
        for (Model.OrderItem it : o.items) {
            for (Model.Order x : ordersOf(u)) {
                if (x != o && x.type == TYPE_RESERVATION && (x.status == 1 || x.status == 2)) {
                    for (Model.OrderItem xi : x.items) {
                        if (xi.product_id.equals(it.product_id)) {
                            throw new ApiError(1000, "您已预约过【" + it.name + "】，请勿重复预约");
                        }
                    }
                }
            }
            Model.Product p = store.product(it.product_id);
            if (p == null) {
                throw ApiError.fail("商品【" + it.name + "】已下架");
            }
            checkStock(p, store.sku(p, it.sku_id), it.pro_num);
        }
        BigDecimal deposit = BigDecimal.ZERO;
        for (Model.OrderItem it : o.items) {
            deposit = deposit.add(J.dec(store.product(it.product_id).reservation_deposit).multiply(BigDecimal.valueOf(it.pro_num)));
        }
        for (Model.OrderItem it : o.items) {
            Model.Product p = store.product(it.product_id);
            Model.Sku s = store.sku(p, it.sku_id);
            if (s != null) {
                s.quantity -= it.pro_num;
            } else {
                p.quantity -= it.pro_num;
            }
            if (deposit.signum() > 0) {
                // What is paid now is the deposit; the rest is settled at the appointment.
                it.pro_price = J.money(J.dec(p.reservation_deposit));
            }
        }
        o.address_user = name;
        o.address_tel = tel;
        o.address = "";
        o.comment = comment;
        o.shipping_method = "reservation";
        o.postage = "0.00";
        o.add_time = store.now();
        if (deposit.signum() > 0) {
            o.status = 1;
            return Reply.ok("预约已提交，请在30分钟内支付预约金￥" + J.money(deposit));
        }
        o.status = 2;
        o.pay_type = "offline";
        o.paid_time = store.now();
        return Reply.ok("预约成功，到店后付款，商家将尽快与您联系");
    }

    /** The pickup verification code picture of a paid order. */
    private Reply pickupCode(Req req) {
        req.shop();
        Model.User u = req.user();
        Model.Order o = myOrderByNo(req, u);
        if (o.status < 2 || o.status == 5) {
            throw ApiError.fail("订单未支付，暂无核销码");
        }
        return Reply.ok("/static/qrcode_order_" + o.order_no + ".png?text=" + o.order_no);
    }

    private Reply cancel(Req req) {
        Model.User u = req.user();
        Model.Order o = myOrderByNo(req, u);
        if (o.status != 0 && o.status != 1) {
            throw ApiError.fail("当前订单状态不能取消");
        }
        cancelOrder(o);
        return Reply.ok("订单已取消");
    }

    private Reply receive(Req req) {
        Model.User u = req.user();
        Model.Order o = myOrderByNo(req, u);
        if (o.status != 3) {
            throw ApiError.fail("订单未发货，不能确认收货");
        }
        o.status = 7;
        o.receive_time = store.now();
        return Reply.ok("确认收货成功");
    }

    private Reply complete(Req req) {
        Model.User u = req.user();
        Model.Order o = myOrderByNo(req, u);
        if (o.status != 7) {
            throw ApiError.fail("请先确认收货");
        }
        o.status = 4;
        o.complete_time = store.now();
        return Reply.ok("交易已完成");
    }

    private Reply delete(Req req) {
        Model.User u = req.user();
        Model.Order o = myOrderByNo(req, u);
        if (o.status != 4 && o.status != 5) {
            throw ApiError.fail("只能删除已完成或已取消的订单");
        }
        o.deleted = true;
        return Reply.ok("订单已删除");
    }
}
