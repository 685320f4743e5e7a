/* Stand-in for the shop server (not to be had): flash sales and group buys.
 * Flash sale: days (c=activity&a=get_seckill_date), lists (c=activity&a=get_activity_list type 5; type 2 for
 * group buys), its page (c=seckill&a=seckill), order (c=seckill&a=save_order). A flash sale runs on its day
 * between its hours, with its own stock and a limit per user; its orders take from that stock when submitted.
 * Group buy: open teams (c=activity&a=get_team_list), its page (webapp.php c=tuan&a=detail), one team's
 * page (webapp.php c=tuan&a=tuan_info), order (webapp.php c=tuan&a=order: team_id empty = start a team),
 * my teams (c=tuan&a=my_tuan, both scripts) and a team of an order (webapp.php c=tuan&a=tuanInfo).
 * A paid group-buy order starts or joins its team; a full team succeeds; a team not full when its time is
 * up fails and its paid orders are refunded to the balance and cancelled. */
package com.zalravia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.TreeSet;

public class ActivityArea extends Area {

    private final OrderArea orders;

    ActivityArea(Store store, OrderArea orders) {
        super(store);
        this.orders = orders;
    }

    @Override
    void register(Router r) {
        r.on("activity", "get_seckill_date", this::seckillDates);
        r.on("activity", "get_activity_list", this::activityList);
        r.on("activity", "get_team_list", this::teamList);
        r.on("seckill", "seckill", this::seckillDetail);
        r.on("seckill", "save_order", this::seckillOrder);
        r.on("tuan", "detail", this::tuanDetail);
        r.on("tuan", "tuan_info", this::teamPage);
        r.on("tuan", "order", this::tuanOrder);
        r.on("tuan", "my_tuan", this::myTuan);
        r.on("tuan", "tuanInfo", this::tuanInfo);
    }

    // ---- flash sale times

    /** Unix second of today's 00:00 in China time. */
    static long todayStart(Store store) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
        c.setTimeInMillis(store.now() * 1000);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    static long seckillStart(Store store, Model.Seckill s) {
        return todayStart(store) + s.day_offset * 86400L + s.start_hour * 3600L;
    }

    static long seckillEnd(Store store, Model.Seckill s) {
        return todayStart(store) + s.day_offset * 86400L + s.end_hour * 3600L;
    }

    static boolean seckillRunning(Store store, Model.Seckill s) {
        long now = store.now();
        return now >= seckillStart(store, s) && now < seckillEnd(store, s);
    }

    static int seckillLeft(Model.Seckill s) {
        return Math.max(0, s.quantity - s.sales_volume);
    }

    static Model.Seckill seckillOf(Store store, String productId) {
        for (Model.Seckill s : store.data.seckills) {
            if (s.product_id.equals(productId) && store.now() < seckillEnd(store, s)) {
                return s;
            }
        }
        return null;
    }

    static Model.Seckill seckillById(Store store, String id) {
        for (Model.Seckill s : store.data.seckills) {
            if (s.seckill_id.equals(id)) {
                return s;
            }
        }
        return null;
    }

    static Model.Tuan tuanOf(Store store, String productId) {
        for (Model.Tuan t : store.data.tuans) {
            if (t.product_id.equals(productId)) {
                return t;
            }
        }
        return null;
    }

    static Model.Tuan tuanById(Store store, String id) {
        for (Model.Tuan t : store.data.tuans) {
            if (t.tuan_id.equals(id)) {
                return t;
            }
        }
        return null;
    }

    /** SeckillListItemVo. */
    static JsonObject seckillItem(Area area, Model.Seckill s) {
        Store store = area.store;
        Model.Product p = store.product(s.product_id);
        long start = seckillStart(store, s);
        long end = seckillEnd(store, s);
        return J.o("seckill_id", s.seckill_id, "id", s.seckill_id, "product_id", s.product_id,
            "product_name", p.name, "image", p.image,
            "price", J.money(store.priceRange(p)[0]), "seckill_price", J.money(J.dec(s.seckill_price)),
            "quantity", String.valueOf(s.quantity), "sales_volume", String.valueOf(s.sales_volume),
            "is_self_support", p.supplier_id.equals(p.store_id) ? "1" : "0",
            "start_time", String.valueOf(start), "end_time", String.valueOf(end),
            "startTime", String.valueOf(start), "endTime", String.valueOf(end));
    }

    /** TuanListItemVo (with its open teams when asked). */
    static JsonObject tuanItem(Area area, Model.Tuan t, boolean withTeams) {
        Store store = area.store;
        Model.Product p = store.product(t.product_id);
        long start = store.startedAt - 86400;
        long end = todayStart(store) + 30 * 86400L;
        JsonObject o = J.o("id", t.tuan_id, "tuan_id", t.tuan_id, "product_id", t.product_id,
            "name", t.team_size + "人团", "product_name", p.name, "image", p.image,
            "price", J.money(store.priceRange(p)[0]), "start_price", J.money(J.dec(t.start_price)),
            "quantity", String.valueOf(t.quantity), "salenum", String.valueOf(t.salenum),
            "tips", t.team_size + "人成团，" + t.hours + "小时内未成团自动退款",
            "is_self_support", p.supplier_id.equals(p.store_id) ? "1" : "0",
            "start_time", String.valueOf(start), "end_time", String.valueOf(end),
            "startTime", String.valueOf(start), "endTime", String.valueOf(end));
        if (withTeams) {
            o.add("team_list", new JsonArray());
        }
        return o;
    }

    // ---- lists

    /** SeckillTabVo: the days with flash sales still to come, and today. */
    private Reply seckillDates(Req req) {
        req.shop();
        TreeSet<String> days = new TreeSet<String>();
        for (Model.Seckill s : store.data.seckills) {
            if (store.now() < seckillEnd(store, s)) {
                days.add(Store.date(seckillStart(store, s)));
            }
        }
        return Reply.ok(J.o("date", new ArrayList<String>(days), "today", Store.date(store.now())));
    }

    /** type 5: SeckillListVo of a day (date); type 2: TuanListVo. content[], server_time. */
    private Reply activityList(Req req) {
        req.shop();
        String type = req.str("type", "5");
        JsonArray content = new JsonArray();
        if ("2".equals(type)) {
            expireTeams();
            for (Model.Tuan t : store.data.tuans) {
                content.add(teamsOf(this, req, t));
            }
        } else {
            String day = req.str("date", Store.date(store.now()));
            for (Model.Seckill s : store.data.seckills) {
                if (Store.date(seckillStart(store, s)).equals(day) && store.now() < seckillEnd(store, s)) {
                    content.add(seckillItem(this, s));
                }
            }
        }
        return Reply.ok(J.o("content", content, "server_time", String.valueOf(store.now())));
    }

    /** TuanListItemVo with team_list: the teams still open (btn_type 2 = can join, 1 = the user's own). */
    static JsonObject teamsOf(Area area, Req req, Model.Tuan t) {
        Store store = area.store;
        JsonObject item = tuanItem(area, t, false);
        Model.User u = req.userOrNull();
        JsonArray teams = new JsonArray();
        for (Model.Team team : store.teams) {
            if (!team.tuan_id.equals(t.tuan_id) || teamStatus(store, team, t) != 0) {
                continue;
            }
            Model.User leader = store.user(team.members.get(0));
            boolean mine = u != null && team.members.contains(u.uid);
            teams.add(J.o("team_id", team.team_id, "btn_type", mine ? "1" : "2",
                "leader_avatar", leader == null ? "" : leader.avatar, "leader_name", leader == null ? "" : ProductArea.mask(leader.nickname),
                "residue_num", String.valueOf(t.team_size - team.members.size()), "end_time", String.valueOf(team.end_time)));
        }
        item.add("team_list", teams);
        return item;
    }

    private Reply teamList(Req req) {
        req.shop();
        expireTeams();
        Model.Tuan t = tuanById(store, req.str("tuan_id", ""));
        if (t == null) {
            throw ApiError.fail("拼团活动不存在");
        }
        return Reply.ok(teamsOf(this, req, t));
    }

    // ---- orders

    /** A flash-sale order: err_msg = its number. */
    private Reply seckillOrder(Req req) {
        Model.Shop shop = req.shop();
        Model.User u = req.user();
        Model.Seckill s = seckillById(store, req.str("seckill_id", req.str("activityId", "")));
        if (s == null) {
            throw ApiError.fail("秒杀活动不存在");
        }
        if (!seckillRunning(store, s)) {
            throw ApiError.fail(store.now() < seckillStart(store, s) ? "秒杀尚未开始" : "秒杀已结束");
        }
        Model.Product p = store.product(s.product_id);
        Model.Sku sku = orders.skuOf(p, req.str("sku_id", ""));
        int num = req.integer("quantity", 1);
        if (num > seckillLeft(s)) {
            throw ApiError.fail(seckillLeft(s) == 0 ? "秒杀商品已抢光" : "秒杀库存不足，仅剩" + seckillLeft(s) + "件");
        }
        if (s.limit_num > 0) {
            int bought = 0;
            for (Model.Order o : orders.ordersOf(u)) {
                if (o.type == OrderArea.TYPE_SECKILL && s.seckill_id.equals(o.seckill_id) && o.status != 0 && o.status != 5) {
                    bought += OrderArea.count(o.items);
                }
            }
            if (bought + num > s.limit_num) {
                throw ApiError.fail(bought >= s.limit_num ? "您已达到限购数量" : "每人限购" + s.limit_num + "件，您还可购买" + (s.limit_num - bought) + "件");
            }
        }
        BigDecimal base = store.priceRange(p)[0];
        BigDecimal price = J.dec(s.seckill_price);
        if (sku != null && base.signum() > 0) {
            price = J.dec(sku.price).multiply(price).divide(base, 2, RoundingMode.HALF_UP);
        }
        List<OrderArea.Line> lines = new ArrayList<OrderArea.Line>();
        lines.add(new OrderArea.Line(p, sku, num, price));
        Model.Order o = orders.newOrder(u, shop, lines, OrderArea.TYPE_SECKILL, "");
        o.seckill_id = s.seckill_id;
        return Reply.ok(o.order_no);
    }

    /** A group-buy order: err_msg {order_no}. team_id joins that team; empty starts one. */
    private Reply tuanOrder(Req req) {
        Model.Shop shop = req.shop();
        Model.User u = req.user();
        expireTeams();
        Model.Tuan t = tuanById(store, req.str("tuan_id", req.str("item_id", "")));
        if (t == null) {
            throw ApiError.fail("拼团活动不存在");
        }
        String teamId = req.str("team_id", "");
        if (!teamId.isEmpty() && !"0".equals(teamId)) {
            Model.Team team = team(teamId);
            if (team == null || !team.tuan_id.equals(t.tuan_id)) {
                throw ApiError.fail("该团不存在");
            }
            if (team.members.contains(u.uid)) {
                throw ApiError.fail("您已在该团中");
            }
            if (teamStatus(store, team, t) != 0) {
                throw ApiError.fail("该团已结束，请重新开团");
            }
        } else {
            teamId = "";
        }
        Model.Product p = store.product(t.product_id);
        Model.Sku sku = orders.skuOf(p, req.str("sku_id", ""));
        int num = req.integer("quantity", 1);
        BigDecimal base = store.priceRange(p)[0];
        BigDecimal price = J.dec(t.start_price);
        if (sku != null && base.signum() > 0) {
            price = J.dec(sku.price).multiply(price).divide(base, 2, RoundingMode.HALF_UP);
        }
        List<OrderArea.Line> lines = new ArrayList<OrderArea.Line>();
        lines.add(new OrderArea.Line(p, sku, num, price));
        Model.Order o = orders.newOrder(u, shop, lines, OrderArea.TYPE_TUAN, "");
        o.tuan_id = t.tuan_id;
        o.team_id = teamId;
        return Reply.ok(J.o("order_no", o.order_no));
    }

    Model.Team team(String id) {
        for (Model.Team t : store.teams) {
            if (t.team_id.equals(id)) {
                return t;
            }
        }
        return null;
    }

    /** 0 going, 1 succeeded, 2 failed. */
    static int teamStatus(Store store, Model.Team team, Model.Tuan t) {
        if (team.members.size() >= t.team_size) {
            return 1;
        }
        return store.now() >= team.end_time ? 2 : 0;
    }

    /** A paid group-buy order starts or joins its team. */
    static void joinTeam(Store store, Model.Order o) {
        Model.Tuan t = tuanById(store, o.tuan_id);
        if (t == null) {
            return;
        }
        Model.Team team = null;
        for (Model.Team x : store.teams) {
            if (x.team_id.equals(o.team_id)) {
                team = x;
            }
        }
        if (team == null || team.members.size() >= t.team_size || store.now() >= team.end_time) {
            team = new Model.Team();
            team.team_id = store.nextId("team", 7001);
            team.tuan_id = t.tuan_id;
            team.start_time = store.now();
            team.end_time = team.start_time + t.hours * 3600L;
            store.teams.add(team);
        }
        team.members.add(o.uid);
        team.orders.add(o.order_no);
        o.team_id = team.team_id;
        t.salenum += OrderArea.count(o.items);
    }

    /** Failed teams: their paid orders are refunded to the balance and cancelled. */
    void expireTeams() {
        for (Model.Team team : store.teams) {
            Model.Tuan t = tuanById(store, team.tuan_id);
            if (t == null || teamStatus(store, team, t) != 2) {
                continue;
            }
            for (String no : team.orders) {
                Model.Order o = store.orderByNo(no);
                if (o != null && o.status == 2) {
                    Model.User u = store.user(o.uid);
                    if (u != null && "balance".equals(o.pay_type)) {
                        u.balance = J.money(J.dec(u.balance).add(orders.orderTotal(o)));
                    }
                    o.status = 1;
                    orders.cancelOrder(o);
                }
            }
        }
    }

    /** MyBookGroupStatusBean: the user's group-buy orders; type 0 all, 1 going, 2 succeeded, 3 failed. */
    private Reply myTuan(Req req) {
        req.shop();
        Model.User u = req.user();
        expireTeams();
        int type = req.integer("type", 0);
        List<JsonObject> rows = new ArrayList<JsonObject>();
        List<Model.Order> rowOrders = new ArrayList<Model.Order>();
        for (Model.Order o : orders.ordersOf(u)) {
            if (o.type != OrderArea.TYPE_TUAN) {
                continue;
            }
            Model.Tuan t = tuanById(store, o.tuan_id);
            Model.Team team = team(o.team_id);
            int st = team == null || t == null ? (o.status == 5 ? 2 : 0) : teamStatus(store, team, t);
            if (type == 1 && st != 0 || type == 2 && st != 1 || type == 3 && st != 2) {
                continue;
            }
            Model.OrderItem it = o.items.get(0);
            long end = team != null ? team.end_time : o.add_time + OrderArea.PAY_WINDOW;
            rowOrders.add(o);
            rows.add(J.o("order_id", o.order_id, "order_no", o.order_no, "tuan_id", o.tuan_id, "team_id", o.team_id,
                "pro_name", it.name, "image", it.image, "pro_price", it.pro_price, "pro_num", String.valueOf(it.pro_num),
                "sku_str", skuPairs(it.sku_text), "status", String.valueOf(st),
                "status_txt", st == 0 ? "拼团中" : st == 1 ? "拼团成功" : "拼团失败", "o_status", String.valueOf(o.status),
                "type_txt", t == null ? "拼团" : t.team_size + "人团", "total", J.money(orders.orderTotal(o)),
                "end_time", String.valueOf(end)));
        }
        JsonArray list = new JsonArray();
        for (JsonObject row : page(rows, req.page(), PAGE_SIZE)) {
            list.add(row);
        }
        // The app.php caller (我的拼团) reads the same teams as tuan_list.
        JsonArray tuanList = new JsonArray();
        for (Model.Order o : page(rowOrders, req.page(), PAGE_SIZE)) {
            Model.Tuan t = tuanById(store, o.tuan_id);
            Model.Team team = team(o.team_id);
            int st = team == null || t == null ? (o.status == 5 ? 2 : 0) : teamStatus(store, team, t);
            Model.Product p = t == null ? null : store.product(t.product_id);
            tuanList.add(J.o("tuan_id", o.tuan_id, "team_id", o.team_id, "item_id", o.tuan_id,
                "name", p == null ? o.items.get(0).name : p.name, "image", o.items.get(0).image,
                "start_price", t == null ? o.items.get(0).pro_price : J.money(J.dec(t.start_price)),
                "number", String.valueOf(t == null ? 0 : t.team_size),
                "order_number", String.valueOf(team == null ? 0 : team.members.size()),
                "status", String.valueOf(st),
                "status_txt", o.status <= 1 && team == null ? "待付款" : st == 0 ? "拼团中" : st == 1 ? "拼团成功" : "拼团失败",
                "end_time_txt", team == null ? "" : Store.format("MM-dd HH:mm", team.end_time)));
        }
        return Reply.ok(J.o("order_list", list, "tuan_list", tuanList, "current_time", store.now(),
            "next_page", hasNext(rows, req.page(), PAGE_SIZE)));
    }

    // ---- activity pages

    /** SeckillModal: the flash sale's page, its SKUs at the sale's prices and with its stock. */
    private Reply seckillDetail(Req req) {
        req.shop();
        Model.Seckill s = seckillById(store, req.str("seckill_id", ""));
        if (s == null || store.product(s.product_id) == null) {
            throw ApiError.fail("秒杀活动不存在");
        }
        Model.Product p = store.product(s.product_id);
        JsonObject msg = seckillItem(this, s);
        BigDecimal base = store.priceRange(p)[0];
        BigDecimal price = J.dec(s.seckill_price);
        int left = Math.min(seckillLeft(s), store.stock(p));
        JsonArray skus = new JsonArray();
        for (Model.Sku sku : p.skus) {
            BigDecimal sp = base.signum() > 0 ? J.dec(sku.price).multiply(price).divide(base, 2, RoundingMode.HALF_UP) : price;
            skus.add(J.o("sku_id", sku.sku_id, "properties", sku.properties, "price", J.money(sp),
                "original_price", J.money(J.dec(sku.price)), "quantity", String.valueOf(Math.min(sku.quantity, left)),
                "activity_type", "1", "activity_id", s.seckill_id, "item_id", s.seckill_id));
        }
        msg.addProperty("quantity", String.valueOf(left));
        msg.add("images", J.v(p.images));
        msg.addProperty("limit_num", String.valueOf(s.limit_num));
        msg.addProperty("info", p.info);
        msg.add("property_list", propertyList(p));
        msg.add("sku_list", skus);
        return Reply.ok(msg);
    }

    /** TuanModal.TeamListBean of an open team. */
    JsonObject teamBean(Model.Tuan t, Model.Team team) {
        Model.User leader = store.user(team.members.get(0));
        return J.o("team_id", team.team_id, "item_id", t.tuan_id,
            "user", J.o("nickname", leader == null ? "" : ProductArea.mask(leader.nickname), "avatar", leader == null ? "" : leader.avatar),
            "type", 1, "number", String.valueOf(t.team_size), "order_number", String.valueOf(team.members.size()),
            "end_time", String.valueOf(team.end_time), "end_time_txt", Store.format("MM-dd HH:mm", team.end_time));
    }

    /** TuanModal without team: the group buy, its price option, the open teams and the latest buyers. */
    JsonObject tuanModal(Model.Tuan t) {
        Model.Product p = store.product(t.product_id);
        JsonObject item = tuanItem(this, t, false);
        JsonArray teams = new JsonArray();
        for (Model.Team team : store.teams) {
            if (team.tuan_id.equals(t.tuan_id) && teamStatus(store, team, t) == 0) {
                teams.add(teamBean(t, team));
            }
        }
        JsonArray buyers = new JsonArray();
        for (int i = store.data.orders.size() - 1; i >= 0 && buyers.size() < 10; i--) {
            Model.Order o = store.data.orders.get(i);
            if (o.type == OrderArea.TYPE_TUAN && t.tuan_id.equals(o.tuan_id) && o.paid_time > 0 && !o.deleted) {
                Model.User b = store.user(o.uid);
                buyers.add(J.o("avatar", b == null ? "" : b.avatar, "nickname", ProductArea.mask(b == null ? "" : b.nickname),
                    "add_time_txt", Store.format("MM-dd HH:mm", o.paid_time)));
            }
        }
        return J.o("tuan_id", t.tuan_id, "product_id", p.product_id, "name", p.name, "image", p.image, "images", p.images,
            "price", J.money(store.priceRange(p)[0]), "start_price", J.money(J.dec(t.start_price)),
            "start_time", J.str(item, "start_time"), "end_time", J.str(item, "end_time"),
            "count", String.valueOf(t.salenum), "description", p.info,
            "tuan_config", J.a(J.o("item_id", t.tuan_id, "grade_type", 1, "number", String.valueOf(t.team_size),
                "price", J.money(J.dec(t.start_price)))),
            "team_list", teams, "buy_list", buyers);
    }

    /** TuanModal of a group buy (tuan_id). */
    private Reply tuanDetail(Req req) {
        req.shop();
        expireTeams();
        Model.Tuan t = tuanById(store, req.str("tuan_id", ""));
        if (t == null || store.product(t.product_id) == null) {
            throw ApiError.fail("拼团活动不存在");
        }
        return Reply.ok(tuanModal(t));
    }

    /** TuanModal of one team (tuan_id, team_id): team is the team, buy_list its members. */
    private Reply teamPage(Req req) {
        req.shop();
        expireTeams();
        Model.Tuan t = tuanById(store, req.str("tuan_id", req.str("item_id", "")));
        Model.Team team = team(req.str("team_id", ""));
        if (t == null || team == null || !team.tuan_id.equals(t.tuan_id)) {
            throw ApiError.fail("该团不存在");
        }
        JsonObject msg = tuanModal(t);
        msg.add("team", teamBean(t, team));
        JsonArray members = new JsonArray();
        for (int i = 0; i < team.members.size(); i++) {
            Model.User m = store.user(team.members.get(i));
            Model.Order o = i < team.orders.size() ? store.orderByNo(team.orders.get(i)) : null;
            members.add(J.o("avatar", m == null ? "" : m.avatar, "nickname", (i == 0 ? "团长 " : "") + ProductArea.mask(m == null ? "" : m.nickname),
                "add_time_txt", o == null ? Store.format("MM-dd HH:mm", team.start_time) : Store.format("MM-dd HH:mm", o.paid_time)));
        }
        msg.add("buy_list", members);
        int st = teamStatus(store, team, t);
        msg.addProperty("team_status", st);
        msg.addProperty("team_status_txt", st == 0 ? "拼团中" : st == 1 ? "拼团成功" : "拼团失败");
        return Reply.ok(msg);
    }

    /** TuanDetailVo: the user's team of an order; status 0 unpaid, 1 going, 2 succeeded, 3 failed. */
    private Reply tuanInfo(Req req) {
        req.shop();
        Model.User u = req.user();
        expireTeams();
        Model.Order o = orders.myOrderById(req, u, "order_id");
        Model.Tuan t = tuanById(store, o.tuan_id);
        if (t == null) {
            throw ApiError.fail("拼团活动不存在");
        }
        Model.Team team = team(o.team_id);
        JsonArray avatars = new JsonArray();
        int status = 0;
        int residue = t.team_size;
        long end = o.add_time + OrderArea.PAY_WINDOW;
        if (team != null) {
            for (String uid : team.members) {
                Model.User m = store.user(uid);
                avatars.add(J.o("avatar", m == null ? "" : m.avatar, "nickname", m == null ? "" : m.nickname));
            }
            status = team.members.contains(u.uid) ? teamStatus(store, team, t) + 1 : 0;
            residue = Math.max(0, t.team_size - team.members.size());
            end = team.end_time;
        }
        Model.OrderItem it = o.items.get(0);
        return Reply.ok(J.o(
            "tuan", J.o("tuan_id", t.tuan_id, "team_id", o.team_id, "status", String.valueOf(status),
                "residue_num", String.valueOf(residue), "end_time", String.valueOf(end),
                "current_time", String.valueOf(store.now()), "image_arr", avatars),
            "order_info", J.o("order_id", o.order_id, "order_no_txt", o.order_no, "total", J.money(orders.orderTotal(o)),
                "status", String.valueOf(o.status)),
            "order_product", J.o("product_id", it.product_id, "name", it.name, "image", it.image, "pro_price", it.pro_price,
                "pro_num", String.valueOf(it.pro_num), "sku_str", skuPairs(it.sku_text))));
    }
}
