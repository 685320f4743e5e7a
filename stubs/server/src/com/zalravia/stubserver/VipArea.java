/* Stand-in for the shop server (not to be had): the paid membership. Its page (c=my&a=gift_member), the price
 * of n years (c=gift_fx&a=get_counter), buying it (c=gift_fx&a=apply: an order of type 20 with nothing to
 * ship, paid on the checkout page; once paid the membership runs valid_days per piece from today or from the
 * end of the one held) and the member card (c=my&a=card). */
package com.zalravia.stubserver;

import com.google.gson.JsonArray;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class VipArea extends Area {

    /** Most pieces (years) bought at once. */
    static final int MAX_NUM = 10;

    private final OrderArea orders;

    VipArea(Store store, OrderArea orders) {
        super(store);
        this.orders = orders;
    }

    @Override
    void register(Router r) {
        r.on("my", "gift_member", this::page);
        r.on("gift_fx", "get_counter", this::counter);
        r.on("gift_fx", "apply", this::apply);
        r.on("my", "card", this::card);
    }

    Model.VipConfig config() {
        if (store.data.vip == null || J.dec(store.data.vip.price).signum() <= 0) {
            throw ApiError.fail("暂未开放会员购买");
        }
        return store.data.vip;
    }

    static long parseDate(String day) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            return f.parse(day).getTime() / 1000;
        } catch (ParseException | RuntimeException e) {
            return 0;
        }
    }

    /** Whether the user is a member now; a paid membership past its last day ends here. */
    static boolean isMember(Store store, Model.User u) {
        if (u.is_member == 1 && u.member_until != null && !u.member_until.isEmpty()
            && parseDate(u.member_until) < ActivityArea.todayStart(store)) {
            u.is_member = 0;
            u.degree_name = "普通会员";
        }
        return u.is_member == 1;
    }

    /** The last day of a membership bought now for num pieces, counted on from the one held. */
    static String until(Store store, Model.User u, Model.VipConfig vip, int num) {
        long from = ActivityArea.todayStart(store);
        if (isMember(store, u) && u.member_until != null && !u.member_until.isEmpty()) {
            from = Math.max(from, parseDate(u.member_until) + 86400);
        }
        return Store.date(from + (long) vip.valid_days * num * 86400 - 86400);
    }

    /** A paid membership order: the user is a member until the end of what was bought. */
    static void activate(Store store, Model.Order o) {
        Model.User u = store.user(o.uid);
        Model.VipConfig vip = store.data.vip;
        if (u == null || vip == null) {
            return;
        }
        u.member_until = until(store, u, vip, Math.max(1, o.num));
        u.is_member = 1;
        Model.Shop shop = store.shop(o.store_id);
        u.degree_name = shop == null ? "会员" : shop.member_alias;
    }

    /** OpenVipGet. */
    private Reply page(Req req) {
        Model.Shop shop = req.shop();
        Model.User u = req.user();
        Model.VipConfig vip = config();
        boolean member = isMember(store, u);
        JsonArray powers = new JsonArray();
        for (Model.Power p : vip.power_list) {
            powers.add(J.o("title", p.title, "content", p.content));
        }
        return Reply.ok(J.o(
            "is_member", member ? "1" : "0",
            "member_alias", shop.member_alias,
            "nickname", u.nickname,
            "avatar", u.avatar,
            "end_time", member && u.member_until != null ? u.member_until : "",
            "description", vip.description,
            "notice_id", vip.notice_id,
            "power_list", powers,
            "products", productCards(vip.product_ids)));
    }

    int num(Req req) {
        int num = req.integer("num", 1);
        if (num < 1 || num > MAX_NUM) {
            throw ApiError.fail("开通份数须为1-" + MAX_NUM + "份");
        }
        return num;
    }

    /** OpenVipCalculator: price of one, total of num, and until when it would run. */
    private Reply counter(Req req) {
        Model.Shop shop = req.shop();
        Model.User u = req.user();
        Model.VipConfig vip = config();
        int num = num(req);
        BigDecimal total = J.dec(vip.price).multiply(BigDecimal.valueOf(num));
        return Reply.ok(J.o(
            "member_alias", shop.member_alias,
            "price", J.money(J.dec(vip.price)),
            "total", J.money(total),
            "num", num,
            "description", "每份" + vip.valid_days + "天，开通" + num + "份有效期至" + until(store, u, vip, num),
            "notice_id", vip.notice_id));
    }

    /** OpenVip {order_no}: the membership order, unpaid. */
    private Reply apply(Req req) {
        Model.Shop shop = req.shop();
        Model.User u = req.user();
        Model.VipConfig vip = config();
        int num = num(req);
        orders.expireUnpaid();
        for (Model.Order o : orders.ordersOf(u)) {
            if (o.type == OrderArea.TYPE_VIP && (o.status == 0 || o.status == 1)) {
                o.status = 5;
            }
        }
        Model.Order o = orders.newVirtualOrder(u, shop, OrderArea.TYPE_VIP, shop.member_alias + "（" + vip.valid_days + "天）",
            shop.logo, J.dec(vip.price), num, "");
        return Reply.ok(J.o("order_no", o.order_no));
    }

    /** The user's member card of the store: [{store_name, logo, card_name, card_no, point, balance, discount, valid_time, description}]. */
    private Reply card(Req req) {
        Model.Shop shop = req.shop();
        Model.User u = req.user();
        boolean member = isMember(store, u);
        BigDecimal spent = BigDecimal.ZERO;
        for (Model.Order o : orders.ordersOf(u)) {
            if (o.paid_time > 0 && o.status != 5 && !OrderArea.virtual(o)) {
                spent = spent.add(orders.orderTotal(o));
            }
        }
        String no = "8" + shop.store_id + String.format("%08d", Integer.parseInt(u.uid.replaceAll("\\D", "0")));
        return Reply.ok(J.a(J.o(
            "store_name", shop.name,
            "logo", shop.logo,
            "card_name", member ? shop.member_alias + "卡" : "普通会员卡",
            "degree_name", u.degree_name,
            "card_no", no,
            "point", spent.intValue(),
            "balance", J.money(J.dec(u.balance)),
            "discount", "",
            "valid_time", member && u.member_until != null && !u.member_until.isEmpty() ? u.member_until : "",
            "description", "每消费1元积1分；" + (member ? shop.member_alias + "专享会员价与专属优惠券" : "开通" + shop.member_alias + "享专属权益"))));
    }
}
