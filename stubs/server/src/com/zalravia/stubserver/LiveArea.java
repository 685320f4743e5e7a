/* Stand-in for the shop server (not to be had): live rooms (c=tencent_live...). Lists (get_live_list,
 * live_component_data, get_my_subscribe_list), tags, a room (get_live_info, get_live), its products
 * (get_goods_list, getLiveProducts, get_pop_goods), its coupons (get_coupon_list, get_subscribe_coupon),
 * likes, booking a coming room, following its anchor, draws and prizes (enroll_draw, end_draw, send_address,
 * c=my&a=get_live_lottery_prize_list, live_comment_draw_detail, cash_prize; the anchor starts a draw from the
 * back office, c=seller&a=start_draw, and hands out a room's coupon for a limited time, c=seller&a=grant_live_coupon, and explains
 * one of its products, c=seller&a=explain_product), an anchor's rooms
 * (anchor_info, anchor_record_list), the invitation code, and on the other base the wheel lottery
 * (api/product/draw/...) and red packets (api/product/redpacket/...).
 * The rooms' chat runs on the app's in-process IM: getTxImAppid names its app id, the user and the room's group;
 * a draw's start, its winners, a handed-out coupon and an explained product are pushed to that group. */
package com.zalravia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BiConsumer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LiveArea extends Area {

    /** draw id → users signed up. */
    private final Map<String, Set<String>> drawEntries = new HashMap<String, Set<String>>();
    /** draw id → the running draw: live id, prize, number of winners. */
    private final Map<String, String[]> draws = new HashMap<String, String[]>();

    LiveArea(Store store) {
        super(store);
    }

    @Override
    void register(Router r) {
        r.on("tencent_live", "get_live_list", this::liveList);
        r.on("tencent_live", "live_component_data", this::liveList);
        r.on("tencent_live", "get_my_subscribe_list", this::followedLives);
        r.on("tencent_live", "get_livetags", this::tags);
        r.on("tencent_live", "get_live_info", req -> room(req, false));
        r.on("tencent_live", "get_live", req -> room(req, true));
        r.on("tencent_live", "get_goods_list", this::goods);
        r.on("tencent_live", "getLiveProducts", this::linkedGoods);
        r.on("tencent_live", "get_pop_goods", this::popGoods);
        r.on("tencent_live", "get_coupon_list", this::coupons);
        r.on("tencent_live", "get_subscribe_coupon", this::followCoupon);
        r.on("tencent_live", "set_like", this::like);
        r.on("tencent_live", "addPrepareTips", this::book);
        r.on("tencent_live", "subscribe", this::followAnchor);
        r.on("tencent_live", "getTxImAppid", this::imLogin);
        r.on("tencent_live", "enroll_draw", this::enrollDraw);
        r.on("tencent_live", "end_draw", this::endDraw);
        r.on("seller", "start_draw", this::startDraw);
        r.on("seller", "grant_live_coupon", this::grantCoupon);
        r.on("seller", "explain_product", this::explainProduct);
        r.on("tencent_live", "send_address", this::prizeAddress);
        r.on("my", "get_live_lottery_prize_list", this::myPrizes);
        r.on("my", "live_comment_draw_detail", this::myPrizes);
        r.on("my", "cash_prize", this::claimPrize);
        r.on("tencent_live", "anchor_info", this::anchorInfo);
        r.on("tencent_live", "anchor_record_list", this::anchorRecords);
        r.on("tencent_live", "check_invitation_code", this::checkCode);
        r.onOther("draw/getActiveLottery", this::activeLottery);
        r.onOther("draw/detail", this::lotteryDetail);
        r.onOther("draw/doLottery", this::doLottery);
        r.onOther("redpacket/get/*", this::redPacket);
        r.onOther("redpacket/snatch/*", this::snatch);
    }

    /** A room of the anchor (on air first), or null. */
    static Model.Live anchorLive(Store store, String anchorId) {
        Model.Live found = null;
        for (Model.Live l : store.data.lives) {
            if (l.anchor_id.equals(anchorId) && (found == null || l.status == 1)) {
                found = l;
            }
        }
        return found;
    }

    Model.Live live(Req req, String param) {
        Model.Live l = store.live(req.str(param, ""));
        if (l == null) {
            throw ApiError.fail("直播间不存在");
        }
        return l;
    }

    /** LiveList.ListBean. */
    JsonObject listBean(Model.Live l, Model.User u) {
        JsonArray pics = new JsonArray();
        for (String id : l.product_ids) {
            Model.Product p = store.product(id);
            if (p != null && pics.size() < 3) {
                pics.add(J.o("image", p.image));
            }
        }
        JsonArray replays = new JsonArray();
        for (String f : l.replay) {
            replays.add(J.o("filesrc", f));
        }
        int booked = 0;
        for (Model.User x : store.data.users) {
            booked += x.bookedLives.contains(l.live_id) ? 1 : 0;
        }
        return J.o("id", l.live_id, "live_id", l.live_id, "title", l.title, "cover_img", l.cover_img, "status", l.status,
            "anchor_id", l.anchor_id, "nickname", l.nickname, "avatar", l.avatar, "view_num", String.valueOf(l.view_num),
            "like_num", String.valueOf(l.like_num), "is_subscribe", u != null && u.followAnchors.contains(l.anchor_id) ? "1" : "0",
            "is_advance", u != null && u.bookedLives.contains(l.live_id) ? "1" : "0", "advance_total", String.valueOf(booked),
            "start_time", String.valueOf(l.start_time), "live_product", pics,
            "show_products_count", String.valueOf(l.product_ids.size()), "record_replay", replays,
            "record_replay_num", String.valueOf(l.replay.size()), "tagid", l.tagid);
    }

    /** On air first, then coming, then ended. */
    List<Model.Live> sorted(List<Model.Live> lives) {
        List<Model.Live> out = new ArrayList<Model.Live>(lives);
        Collections.sort(out, (a, b) -> {
            int ra = a.status == 1 ? 0 : a.status == 0 ? 1 : 2;
            int rb = b.status == 1 ? 0 : b.status == 0 ? 1 : 2;
            return ra != rb ? Integer.compare(ra, rb) : Long.compare(b.start_time, a.start_time);
        });
        return out;
    }

    Reply liveListOf(Req req, List<Model.Live> all) {
        Model.User u = req.userOrNull();
        JsonArray list = new JsonArray();
        for (Model.Live l : page(sorted(all), req.page(), PAGE_SIZE)) {
            list.add(listBean(l, u));
        }
        return Reply.ok(J.o("list", list, "next_page", hasNext(all, req.page(), PAGE_SIZE)));
    }

    /** LiveList: by tag (tagid), search text (keys); is_show_colse 0 leaves ended rooms out. */
    private Reply liveList(Req req) {
        Model.Shop shop = req.shop();
        String tag = req.str("tagid", "");
        String keys = req.str("keys", "").toLowerCase();
        boolean showClosed = !"0".equals(req.str("is_show_colse", "1"));
        List<Model.Live> all = new ArrayList<Model.Live>();
        for (Model.Live l : store.data.lives) {
            if (!l.store_id.equals(shop.store_id)) {
                continue;
            }
            if (!tag.isEmpty() && !"0".equals(tag) && !"-1".equals(tag) && !tag.equals(l.tagid)) {
                continue;
            }
            if (!keys.isEmpty() && !l.title.toLowerCase().contains(keys) && !l.nickname.toLowerCase().contains(keys)) {
                continue;
            }
            if (!showClosed && l.status == 2) {
                continue;
            }
            all.add(l);
        }
        return liveListOf(req, all);
    }

    /** LiveList of the anchors the user follows. */
    private Reply followedLives(Req req) {
        req.shop();
        Model.User u = req.user();
        List<Model.Live> all = new ArrayList<Model.Live>();
        for (Model.Live l : store.data.lives) {
            if (u.followAnchors.contains(l.anchor_id)) {
                all.add(l);
            }
        }
        return liveListOf(req, all);
    }

    private Reply tags(Req req) {
        req.shop();
        JsonArray arr = new JsonArray();
        for (Model.LiveTag t : store.data.live_tags) {
            arr.add(J.o("tagid", t.tagid, "tagname", t.tagname));
        }
        return Reply.ok(J.o("livetags", arr));
    }

    /**
     * LiveDetail (+ teach_product, seckill_product): a room. Viewing an on-air room counts a view. get_live gives
     * start_time as date and time (the booking countdown reads it so), get_live_info as unix seconds.
     */
    private Reply room(Req req, boolean dated) {
        req.shop();
        Model.Live l = live(req, "live_id");
        Model.User u = req.userOrNull();
        if (l.status == 1) {
            l.view_num++;
        }
        boolean hasCode = l.invitation_code != null && !l.invitation_code.isEmpty();
        JsonObject msg = J.o(
            "id", l.live_id, "live_id", l.live_id, "status", l.status, "title", l.title, "cover_img", l.cover_img,
            "description", l.description, "start_time", dated ? Store.time(l.start_time) : String.valueOf(l.start_time),
            "nickname", l.nickname, "avatar", l.avatar, "anchor_id", l.anchor_id, "anchor_idcode", "ZX" + l.anchor_id, "anchor_idprefix", "ID",
            "anchorintro", l.anchorintro, "view_num", String.valueOf(l.view_num), "like_num", String.valueOf(l.like_num),
            "subscribe", u != null && u.followAnchors.contains(l.anchor_id) ? "1" : "0",
            "is_preparetips", u != null && u.bookedLives.contains(l.live_id) ? "1" : "0",
            "live_url", l.status == 1 ? l.live_url : "", "pull_url_arr", J.o("flv_url", l.status == 1 ? l.flv_url : ""),
            "live_room_announcement", l.announcement, "has_invitation_code", hasCode ? "1" : "0",
            "code_verifyed", !hasCode || u != null && l.codeVerified.contains(u.uid) ? "1" : "0",
            "record_replay", l.replay);
        if (!l.product_ids.isEmpty()) {
            Model.Product p = store.product(l.product_ids.get(0));
            if (p != null) {
                msg.add("teach_product", productCard(p));
            }
        }
        JsonArray seckill = new JsonArray();
        for (String id : l.product_ids) {
            Model.Seckill s = ActivityArea.seckillOf(store, id);
            if (s != null && ActivityArea.seckillRunning(store, s)) {
                seckill.add(productCard(store.product(id)));
            }
        }
        msg.add("seckill_product", seckill);
        return Reply.ok(msg);
    }

    /** The room's products, each with the recordings of its explanation there (recordvideo [{filesrc}]). */
    JsonArray roomCards(Model.Live l, List<String> ids) {
        JsonArray arr = productCards(ids);
        for (JsonElement e : arr) {
            JsonArray videos = new JsonArray();
            List<String> files = l.recordvideo.get(e.getAsJsonObject().get("product_id").getAsString());
            for (String f : files == null ? Collections.<String>emptyList() : files) {
                videos.add(J.o("filesrc", f));
            }
            e.getAsJsonObject().add("recordvideo", videos);
        }
        return arr;
    }

    /** LivePro {list}: the room's products. */
    private Reply goods(Req req) {
        req.shop();
        Model.Live l = live(req, "live_id");
        return Reply.ok(J.o("list", roomCards(l, l.product_ids), "totalcount", l.product_ids.size()));
    }

    /** LivePro {products, next_page "1"/"0"}: the room's products, paged. */
    private Reply linkedGoods(Req req) {
        req.shop();
        Model.Live l = live(req, "live_id");
        List<String> ids = page(l.product_ids, req.page(), PAGE_SIZE);
        return Reply.ok(J.o("products", roomCards(l, ids), "next_page", hasNext(l.product_ids, req.page(), PAGE_SIZE) ? "1" : "0"));
    }

    /** LivePro {list {image, name, product_id}, totalcount}: the product pop-up. */
    private Reply popGoods(Req req) {
        req.shop();
        Model.Live l = live(req, "live_id");
        JsonArray arr = new JsonArray();
        for (String id : l.product_ids) {
            Model.Product p = store.product(id);
            if (p != null) {
                JsonObject card = productCard(p);
                arr.add(card);
            }
        }
        return Reply.ok(J.o("list", arr, "totalcount", String.valueOf(arr.size())));
    }

    JsonObject liveCoupon(Model.Coupon c, Model.User u) {
        long now = store.now();
        return J.o("id", c.coupon_id, "coupon_id", c.coupon_id, "name", c.name, "face_money", c.face_money,
            "limit_money", J.money(J.dec(c.limit_money)), "value_type", "0", "is_all_product", c.product_ids.isEmpty() ? "1" : "0",
            "start_time", String.valueOf(now), "end_time", String.valueOf(now + c.valid_days * 86400L),
            "late_begin", "0", "late_value", String.valueOf(c.valid_days),
            "receive_status", u != null && store.taken(u, c) > 0 ? "1" : "0", "is_get", u != null && store.taken(u, c) > 0 ? "1" : "0");
    }

    /** The anchor hands out one of the room's coupons (coupon_id) for a limited time: grant_limit_product. */
    private Reply grantCoupon(Req req) {
        Model.Live l = live(req, "live_id");
        for (Model.Coupon c : store.data.coupons) {
            if (l.live_id.equals(c.live_id) && c.coupon_id.equals(req.str("coupon_id", ""))) {
                JsonObject msg = liveCoupon(c, null);
                msg.addProperty("type", "grant_limit_product");
                msg.addProperty("grant_status", "1");
                push(l.live_id, msg);
                return Reply.ok("发放成功");
            }
        }
        throw ApiError.fail("优惠券不存在");
    }

    /** The anchor explains one of the room's products (product_id): teach_product, with its place in the room. */
    private Reply explainProduct(Req req) {
        Model.Live l = live(req, "live_id");
        Model.Product p = store.product(req.str("product_id", ""));
        if (p == null || !l.product_ids.contains(p.product_id)) {
            throw ApiError.fail("商品不存在");
        }
        push(l.live_id, J.o("type", "teach_product", "teach_status", "1", "product_id", p.product_id, "name", p.name,
            "image", p.image, "sort", String.valueOf(l.product_ids.indexOf(p.product_id) + 1)));
        return Reply.ok("讲解中");
    }

    /** LiveCouponList {list}: the room's coupons (not the follow gift). */
    private Reply coupons(Req req) {
        req.shop();
        Model.Live l = live(req, "live_id");
        Model.User u = req.userOrNull();
        JsonArray arr = new JsonArray();
        for (Model.Coupon c : store.data.coupons) {
            if (l.live_id.equals(c.live_id) && !c.subscribe_gift) {
                arr.add(liveCoupon(c, u));
            }
        }
        return Reply.ok(J.o("list", arr));
    }

    /** The coupon for following the room's anchor: {list: {... receive_status}}, or list "" when there is none. */
    private Reply followCoupon(Req req) {
        Model.Live l = live(req, "live_id");
        Model.User u = req.user();
        for (Model.Coupon c : store.data.coupons) {
            if (l.live_id.equals(c.live_id) && c.subscribe_gift && CouponArea.canTake(store, c, null)) {
                return Reply.ok(J.o("list", liveCoupon(c, u), "is_subscribe", u.followAnchors.contains(l.anchor_id) ? "1" : "0"));
            }
        }
        return Reply.ok(J.o("list", ""));
    }

    private Reply like(Req req) {
        Model.Live l = live(req, "live_id");
        l.like_num++;
        return Reply.ok(J.o("like_num", l.like_num));
    }

    /** Books a coming room (reminder). */
    private Reply book(Req req) {
        Model.User u = req.user();
        Model.Live l = live(req, "live_id");
        if (l.status != 0) {
            throw ApiError.fail(l.status == 1 ? "直播已开始，快去观看吧" : "直播已结束");
        }
        if (!u.bookedLives.add(l.live_id)) {
            throw ApiError.fail("您已预约过该直播");
        }
        return Reply.ok("预约成功，开播前将提醒您");
    }

    /** status 1 follow, 0 unfollow the anchor. */
    private Reply followAnchor(Req req) {
        Model.User u = req.user();
        Model.Live l = store.live(req.str("live_id", ""));
        String anchor = req.str("anchor_id", l == null ? "" : l.anchor_id);
        if (anchorLive(store, anchor) == null) {
            throw ApiError.fail("主播不存在");
        }
        boolean on = "1".equals(req.str("status", "1"));
        SocietyArea.mirrorAnchorFollow(store, u, anchor, on);
        if (on) {
            u.followAnchors.add(anchor);
            return Reply.ok("关注成功");
        }
        u.followAnchors.remove(anchor);
        return Reply.ok("已取消关注");
    }

    /** The room chat needs Tencent IM, which this server does not give. */
    /** IM app id of the in-process IM the app carries. */
    static final String IM_APP_ID = "1400000001";

    /** LoginConfig: the room's chat group on the app's in-process IM, and who the user is there. */
    private Reply imLogin(Req req) {
        Model.Shop shop = req.shop();
        Model.User u = req.user();
        Model.Live l = live(req, "live_id");
        String identifier = "user_" + u.uid;
        // The sign is only the hex of Java's String.hashCode of the app id and identifier, so only
        // the in-process IM can accept it; Tencent IM itself checks each login against a UserSig
        // signed with the app's secret key.
        return Reply.ok(J.o("logo", shop.logo, "tx_im_appid", IM_APP_ID, "identifier", identifier,
            "sign", Integer.toHexString((IM_APP_ID + ":" + identifier).hashCode()), "im_group_id", "live_" + l.live_id,
            "nickname", u.nickname, "avatar", u.avatar));
    }

    private Reply enrollDraw(Req req) {
        Model.User u = req.user();
        String draw = req.str("draw_id", "");
        if (!draws.containsKey(draw)) {
            throw ApiError.fail("抽奖已结束");
        }
        Set<String> set = drawEntries.get(draw);
        if (set == null) {
            set = new HashSet<String>();
            drawEntries.put(draw, set);
        }
        if (!set.add(u.uid)) {
            throw ApiError.fail("您已报名");
        }
        return Reply.ok("报名成功");
    }

    /** The anchor starts a draw of a prize (name) for num winners, signed up for within seconds: push_draw. */
    private Reply startDraw(Req req) {
        Model.Live l = live(req, "live_id");
        String id = store.nextId("draw", 1);
        draws.put(id, new String[] {l.live_id, req.str("name", "直播间福袋"), String.valueOf(req.integer("num", 1))});
        push(l.live_id, J.o("type", "push_draw", "status", 1, "draw_id", id, "live_id", l.live_id,
            "end_time", String.valueOf(store.now() + req.integer("seconds", 60))));
        return Reply.ok(id);
    }

    /**
     * Ends a draw (each viewer's app asks when its countdown ends; the first ends it): the winners are drawn at
     * random among those signed up, each wins the prize, and the room is told (draw_lottery, push_draw 0).
     */
    private Reply endDraw(Req req) {
        String id = req.str("draw_id", "");
        String[] d = draws.get(id);
        if (d == null) {
            throw ApiError.fail("抽奖已结束");
        }
        draws.remove(id);
        List<String> entered = new ArrayList<String>(drawEntries.containsKey(id) ? drawEntries.remove(id) : new HashSet<String>());
        Collections.shuffle(entered);
        Model.Live l = store.live(d[0]);
        JsonObject winners = new JsonObject();
        for (String uid : entered.subList(0, Math.min(Integer.parseInt(d[2]), entered.size()))) {
            Model.User u = store.user(uid);
            Model.WonPrize w = new Model.WonPrize();
            w.id = store.nextId("prize", 901);
            w.uid = uid;
            w.live_id = l.live_id;
            w.title = l.title + " · 直播抽奖";
            w.prize = "1";
            w.product_name = d[1];
            w.dateline = store.now();
            store.prizes.add(w);
            winners.add(uid, J.o("nickname", u.nickname, "avatar", u.avatar, "code", w.id));
        }
        push(l.live_id, J.o("type", "draw_lottery", "name", d[1], "open_many_draw", false, "member_list", winners));
        push(l.live_id, J.o("type", "push_draw", "status", 0, "draw_id", id, "live_id", l.live_id));
        return Reply.ok("抽奖已结束");
    }

    /**
     * The IM's server side, which takes a custom message for a group: the tests hand it the app's in-process IM;
     * a server run on its own tells nobody.
     */
    public static BiConsumer<String, byte[]> imPush = (group, data) -> { };

    /** A custom message to the room's group. */
    private static void push(String liveId, JsonObject msg) {
        imPush.accept("live_" + liveId, msg.toString().getBytes(StandardCharsets.UTF_8));
    }

    Model.WonPrize myPrize(Model.User u, String id) {
        for (Model.WonPrize w : store.prizes) {
            if (w.id.equals(id) && w.uid.equals(u.uid)) {
                return w;
            }
        }
        throw ApiError.fail("中奖记录不存在");
    }

    Model.Address myAddress(Model.User u, String id) {
        Model.Address a = store.address(id);
        if (a == null || !a.uid.equals(u.uid)) {
            throw ApiError.fail("请选择收货地址");
        }
        return a;
    }

    private Reply prizeAddress(Req req) {
        Model.User u = req.user();
        Model.WonPrize w = myPrize(u, req.str("id", ""));
        Model.Address a = myAddress(u, req.str("address_id", ""));
        w.address = a.name + " " + a.tel + " " + a.province_txt + a.city_txt + a.area_txt + a.address;
        w.status = 1;
        return Reply.ok("提交成功");
    }

    /** WinDetailsModel (whole body): err_msg {next_page, list}. keyword = a live id or a word of the product filters. */
    private Reply myPrizes(Req req) {
        req.shop();
        Model.User u = req.user();
        String keyword = req.str("keyword", "");
        List<Model.WonPrize> mine = new ArrayList<Model.WonPrize>();
        for (int i = store.prizes.size() - 1; i >= 0; i--) {
            Model.WonPrize w = store.prizes.get(i);
            if (w.uid.equals(u.uid) && (keyword.isEmpty() || keyword.equals(w.live_id) || w.product_name.contains(keyword))) {
                mine.add(w);
            }
        }
        JsonArray list = new JsonArray();
        for (Model.WonPrize w : page(mine, req.page(), PAGE_SIZE)) {
            Model.Live l = store.live(w.live_id);
            list.add(J.o("id", w.id, "title", w.title, "prize", w.prize, "product_name", w.product_name,
                "status", String.valueOf(w.status), "dateline", Store.time(w.dateline), "address", w.address,
                "live_id", w.live_id, "live_status", l == null ? "2" : String.valueOf(l.status),
                "live_cover_img", l == null ? "" : l.cover_img, "express_info", new JsonArray()));
        }
        return Reply.ok(J.o("next_page", hasNext(mine, req.page(), PAGE_SIZE), "list", list));
    }

    /** Claims a prize with an address (rid). */
    private Reply claimPrize(Req req) {
        Model.User u = req.user();
        Model.WonPrize w = myPrize(u, req.str("rid", ""));
        if (w.status == 1) {
            throw ApiError.fail("该奖品已领取");
        }
        Model.Address a = myAddress(u, req.str("address_id", ""));
        w.address = a.name + " " + a.tel + " " + a.province_txt + a.city_txt + a.area_txt + a.address;
        w.status = 1;
        return Reply.ok("领取成功，奖品将尽快寄出");
    }

    /**
     * AnchorInfo of a live anchor or a community author (anchor_id: an anchor id or a uid): the counts of
     * the community (follows, fans, likes received, likes given), whether the user follows them, and their
     * rooms, on air first (live[] {id, status, cover_img, title, view_num, start_time, live_product[] {image}}).
     */
    private Reply anchorInfo(Req req) {
        String id = req.str("anchor_id", "");
        Model.User who = person(id);
        String anchor = who != null && who.anchor_id != null && !who.anchor_id.isEmpty() ? who.anchor_id : id;
        JsonArray arr = new JsonArray();
        for (Model.Live l : sorted(store.data.lives)) {
            if (l.anchor_id.equals(anchor)) {
                JsonArray pics = new JsonArray();
                for (String pid : l.product_ids) {
                    Model.Product p = store.product(pid);
                    if (p != null && pics.size() < 3) {
                        pics.add(J.o("image", p.image));
                    }
                }
                arr.add(J.o("id", l.live_id, "status", String.valueOf(l.status), "cover_img", l.cover_img, "title", l.title,
                    "view_num", String.valueOf(l.view_num), "start_time", String.valueOf(l.start_time), "live_product", pics));
            }
        }
        Model.Live room = anchorLive(store, anchor);
        if (who == null && room == null) {
            throw ApiError.fail("主播不存在");
        }
        Model.User me = req.userOrNull();
        int follows = 0;
        int fans = 0;
        int likes = 0;
        int liked = 0;
        if (who != null) {
            Set<String> people = new HashSet<String>();
            if (store.societyFollows.containsKey(who.uid)) {
                people.addAll(store.societyFollows.get(who.uid));
            }
            for (String a : who.followAnchors) {
                Model.User au = store.userByAnchor(a);
                people.add(au != null ? au.uid : "anchor:" + a);
            }
            follows = people.size();
            for (Model.User x : store.data.users) {
                fans += x != who && SocietyArea.following(store, x, who) ? 1 : 0;
            }
            for (Model.Society s : store.data.societies) {
                if (s.uid.equals(who.uid)) {
                    likes += s.likenum + s.likedBy.size();
                }
                liked += s.likedBy.contains(who.uid) ? 1 : 0;
            }
        } else {
            for (Model.User x : store.data.users) {
                fans += x.followAnchors.contains(anchor) ? 1 : 0;
            }
        }
        boolean following = me != null && (who != null ? SocietyArea.following(store, me, who) : me.followAnchors.contains(anchor));
        return Reply.ok(J.o(
            "anchor_id", anchor,
            "uid", who == null ? "" : who.uid,
            "nickname", who != null ? who.nickname : room.nickname,
            "avatar", who != null ? who.avatar : room.avatar,
            "bg_img", who != null && who.bg_img != null ? who.bg_img : "",
            "anchor_idcode", "ZX" + (who != null ? who.uid : anchor),
            "subscribecount", String.valueOf(follows),
            "fanscount", String.valueOf(fans),
            "likecount", String.valueOf(likes),
            "mylikecount", String.valueOf(liked),
            "issubscribe", following ? 1 : 0,
            "live", arr));
    }

    /** RecordBean: the anchor's (anchor_id: anchor id or uid) ended rooms with replays. */
    private Reply anchorRecords(Req req) {
        Model.User who = person(req.str("anchor_id", ""));
        String anchor = who != null && who.anchor_id != null && !who.anchor_id.isEmpty() ? who.anchor_id : req.str("anchor_id", "");
        List<Model.Live> ended = new ArrayList<Model.Live>();
        for (Model.Live l : store.data.lives) {
            if (l.anchor_id.equals(anchor) && l.status == 2) {
                ended.add(l);
            }
        }
        return liveListOf(req, ended);
    }

    private Reply checkCode(Req req) {
        Model.User u = req.user();
        Model.Live l = live(req, "live_id");
        if (l.invitation_code == null || l.invitation_code.isEmpty()) {
            return Reply.ok("该直播间无需邀请码");
        }
        if (!l.invitation_code.equalsIgnoreCase(req.str("code", "").trim())) {
            throw ApiError.fail("邀请码错误");
        }
        l.codeVerified.add(u.uid);
        return Reply.ok("验证成功");
    }

    // ---- other base: wheel lottery and red packets

    Model.Lottery lottery(String id) {
        for (Model.Lottery x : store.data.lotteries) {
            if (x.lottery_id.equals(id)) {
                return x;
            }
        }
        throw ApiError.fail("抽奖活动不存在");
    }

    JsonArray prizeArray(Model.Lottery lot) {
        JsonArray arr = new JsonArray();
        for (Model.Prize p : lot.prizes) {
            arr.add(J.o("id", p.id, "image", p.image, "productName", p.productName));
        }
        return arr;
    }

    /** data: the room's lottery id, "0" for none. */
    private Reply activeLottery(Req req) {
        Model.Live l = store.live(req.str("liveId", ""));
        String id = l == null || l.status != 1 || l.lottery_id == null || l.lottery_id.isEmpty() ? "0" : l.lottery_id;
        return Reply.data(id, "success");
    }

    private Reply lotteryDetail(Req req) {
        Model.Lottery lot = lottery(req.str("lotteryId", ""));
        return Reply.data(J.o("lotteryId", lot.lottery_id, "lotteryPrizeArray", prizeArray(lot)), "success");
    }

    /** Spins once (one spin per user and lottery): data {lotteryPrizeArray, lotteryPrize {id}}. */
    private Reply doLottery(Req req) {
        Model.User u = req.userOrNull();
        if (u == null) {
            throw new ApiError(ApiError.NOT_LOGGED_IN, "请先登录");
        }
        Model.Lottery lot = lottery(req.str("lotteryId", ""));
        Set<String> players = store.lotteryPlayers.get(lot.lottery_id);
        if (players == null) {
            players = new HashSet<String>();
            store.lotteryPlayers.put(lot.lottery_id, players);
        }
        if (!players.add(u.uid)) {
            throw ApiError.fail("您已参与过本次抽奖");
        }
        Integer turn = store.lotteryTurns.get(lot.lottery_id);
        int t = turn == null ? 0 : turn;
        Model.Prize prize = lot.prizes.get(t % lot.prizes.size());
        store.lotteryTurns.put(lot.lottery_id, t + 1);
        if (prize.win) {
            Model.Live l = store.live(lot.live_id);
            Model.WonPrize w = new Model.WonPrize();
            w.id = store.nextId("prize", 901);
            w.uid = u.uid;
            w.live_id = lot.live_id;
            w.title = (l == null ? "直播间" : l.title) + " · 幸运大转盘";
            w.prize = "1";
            w.product_name = prize.productName;
            w.status = 0;
            w.dateline = store.now();
            store.prizes.add(w);
        }
        return Reply.data(J.o("lotteryId", lot.lottery_id, "lotteryPrizeArray", prizeArray(lot),
            "lotteryPrize", J.o("id", prize.id, "productName", prize.productName, "win", prize.win)),
            prize.win ? "恭喜您抽中" + prize.productName : "很遗憾，未中奖");
    }

    /** data {storeCoinRecordId} of the room's red packet still open to this user, or null. */
    private Reply redPacket(Req req) {
        String liveId = req.path().substring(req.path().lastIndexOf('/') + 1);
        Model.Live l = store.live(liveId);
        if (l == null || l.status != 1 || l.red_packet_coins <= 0) {
            return Reply.data(null, "暂无红包");
        }
        Map<String, Integer> open = store.redPackets.get(liveId);
        if (open == null) {
            open = new LinkedHashMap<String, Integer>();
            int left = l.red_packet_coins;
            int[] shares = {30, 20, 20, 10, 10, 5, 5};
            for (int s : shares) {
                if (left <= 0) {
                    break;
                }
                int coins = Math.min(s, left);
                open.put(store.nextId("coin_record", 4001), coins);
                left -= coins;
            }
            store.redPackets.put(liveId, open);
        }
        Model.User u = req.userOrNull();
        Set<String> takers = store.redPacketTakers.get(liveId);
        if (open.isEmpty() || u != null && takers != null && takers.contains(u.uid)) {
            return Reply.data(null, open.isEmpty() ? "红包已领完" : "您已领过本场红包");
        }
        return Reply.data(J.o("storeCoinRecordId", open.keySet().iterator().next()), "success");
    }

    /** data {coinNum} grabbed (once per user and record), or null when it is gone. */
    private Reply snatch(Req req) {
        Model.User u = req.userOrNull();
        if (u == null) {
            throw new ApiError(ApiError.NOT_LOGGED_IN, "请先登录");
        }
        String record = req.path().substring(req.path().lastIndexOf('/') + 1);
        String liveId = null;
        for (Map.Entry<String, Map<String, Integer>> m : store.redPackets.entrySet()) {
            if (m.getValue().containsKey(record)) {
                liveId = m.getKey();
            }
        }
        if (liveId == null) {
            return Reply.data(null, "红包已领完");
        }
        Set<String> takers = store.redPacketTakers.get(liveId);
        if (takers == null) {
            takers = new HashSet<String>();
            store.redPacketTakers.put(liveId, takers);
        }
        if (!takers.add(u.uid)) {
            return Reply.data(null, "您已领过本场红包");
        }
        Integer coins = store.redPackets.get(liveId).remove(record);
        Integer had = store.coins.get(u.uid);
        store.coins.put(u.uid, (had == null ? 0 : had) + coins);
        return Reply.data(J.o("coinNum", coins), "恭喜您抽中" + coins + "艺羊币");
    }
}
