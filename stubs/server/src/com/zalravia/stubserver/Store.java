/* Stand-in for the shop server (not to be had): its whole store, in memory. Loaded at start from the data
 * file store.json; everything the requests change (sessions, carts, orders, coupons taken, addresses,
 * reviews, returns ...) lives here until the server stops. Handlers run one at a time (the server holds
 * this object's lock around each request). */
package com.zalravia.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class Store {

    /** The layout of store.json. */
    static class Data {
        String default_store_id;
        List<Model.Shop> shops = new ArrayList<Model.Shop>();
        List<Model.Physical> physicals = new ArrayList<Model.Physical>();
        List<Model.Place> places = new ArrayList<Model.Place>();
        List<Model.Category> categories = new ArrayList<Model.Category>();
        List<Model.Group> groups = new ArrayList<Model.Group>();
        List<Model.Product> products = new ArrayList<Model.Product>();
        List<Model.Coupon> coupons = new ArrayList<Model.Coupon>();
        List<Model.User> users = new ArrayList<Model.User>();
        List<Model.Address> addresses = new ArrayList<Model.Address>();
        List<Model.Order> orders = new ArrayList<Model.Order>();
        List<Model.Comment> comments = new ArrayList<Model.Comment>();
        List<Model.Seckill> seckills = new ArrayList<Model.Seckill>();
        List<Model.Tuan> tuans = new ArrayList<Model.Tuan>();
        List<Model.Live> lives = new ArrayList<Model.Live>();
        List<Model.LiveTag> live_tags = new ArrayList<Model.LiveTag>();
        List<Model.Lottery> lotteries = new ArrayList<Model.Lottery>();
        List<Model.Notice> notices = new ArrayList<Model.Notice>();
        List<Model.Article> articles = new ArrayList<Model.Article>();
        List<Model.FeedbackType> feedback_types = new ArrayList<Model.FeedbackType>();
        List<Model.Society> societies = new ArrayList<Model.Society>();
        List<Model.Page> pages = new ArrayList<Model.Page>();
        List<Model.Presale> presales = new ArrayList<Model.Presale>();
        List<Model.Bargain> bargains = new ArrayList<Model.Bargain>();
        /** Group-buy teams already open when the server starts. */
        List<Model.Team> teams = new ArrayList<Model.Team>();
        List<Model.MoneyRecord> money_records = new ArrayList<Model.MoneyRecord>();
        List<Model.AgentLevel> agent_levels = new ArrayList<Model.AgentLevel>();
        List<Model.Agreement> agreements = new ArrayList<Model.Agreement>();
        /** The paid membership. */
        Model.VipConfig vip;
        /** The short-video community's settings (society/get_config). */
        JsonObject society_config;
        /** The page inviting users to become influencers (team/get_page_info): title, image, content. */
        JsonObject team_page;
        /** Region codes of the address picker: [code, name, parent code] (parent 0 = a province). */
        List<List<String>> regions = new ArrayList<List<String>>();
        /** The bottom tabs (MAIN_TAB's ext_config). */
        JsonObject nav;
        /** The newest app version (version check). */
        JsonObject app_version;
        /** Customer-service entries ({name, qq}). */
        @SerializedName("service_list")
        List<JsonObject> serviceList = new ArrayList<JsonObject>();
        /** The SMS code every phone gets (no SMS is sent). */
        String sms_code;
    }

    final Data data;
    final long startedAt = System.currentTimeMillis() / 1000;

    /** ticket → uid. */
    private final Map<String, String> sessions = new HashMap<String, String>();
    /** phone → SMS code sent. */
    final Map<String, String> smsCodes = new HashMap<String, String>();
    private final Map<String, Integer> counters = new HashMap<String, Integer>();
    private final SecureRandom random = new SecureRandom();

    final List<Model.CartLine> cart = new ArrayList<Model.CartLine>();
    final List<Model.UserCoupon> userCoupons = new ArrayList<Model.UserCoupon>();
    final List<Model.ReturnReq> returns = new ArrayList<Model.ReturnReq>();
    final List<Model.Team> teams = new ArrayList<Model.Team>();
    final List<Model.WonPrize> prizes = new ArrayList<Model.WonPrize>();
    final List<Model.Feedback> feedbacks = new ArrayList<Model.Feedback>();
    final List<Model.BargainCut> bargainCuts = new ArrayList<Model.BargainCut>();
    final List<Model.Application> applications = new ArrayList<Model.Application>();
    /** Files uploaded (path under /upload/ → bytes and type). */
    final Map<String, Req.Upload> uploads = new LinkedHashMap<String, Req.Upload>();
    /** live id → red packet coin records still to grab (record id → coins). */
    final Map<String, Map<String, Integer>> redPackets = new HashMap<String, Map<String, Integer>>();
    /** ticket → the branch (physical id) the client chose to shop at. */
    final Map<String, String> currentPhysical = new HashMap<String, String>();
    /** uid → coins (艺羊币) grabbed from red packets. */
    final Map<String, Integer> coins = new HashMap<String, Integer>();
    /** uid → the users they follow in the short-video society. */
    final Map<String, java.util.Set<String>> societyFollows = new HashMap<String, java.util.Set<String>>();
    /** lottery id → users who spun it; live id → users who grabbed its red packet. */
    final Map<String, java.util.Set<String>> lotteryPlayers = new HashMap<String, java.util.Set<String>>();
    final Map<String, java.util.Set<String>> redPacketTakers = new HashMap<String, java.util.Set<String>>();
    /** lottery id → index of the next prize drawn. */
    final Map<String, Integer> lotteryTurns = new HashMap<String, Integer>();

    private Store(Data data) {
        this.data = data;
        for (Model.User u : data.users) {
            u.initSets();
            if (u.reg_days_ago != null) {
                u.reg_time = date(startedAt - u.reg_days_ago * 86400L);
            }
        }
        for (Model.Order o : data.orders) {
            long placed = startedAt - o.days_ago * 86400L - 3600;
            o.add_time = placed;
            if (o.status >= 2 && o.status != 5) {
                o.paid_time = placed + 300;
            }
            if (o.status == 3 || o.status == 4 || o.status == 7) {
                o.send_time = placed + 86400;
            }
            if (o.status == 4 || o.status == 7) {
                o.receive_time = placed + 3 * 86400;
            }
            if (o.status == 4) {
                o.complete_time = placed + 3 * 86400;
            }
            if (o.deposit != null && !o.deposit.isEmpty()) {
                o.deposit_time = placed + 300;
            }
        }
        for (Model.Team t : data.teams) {
            t.start_time = startedAt - t.started_hours_ago * 3600L;
            for (Model.Tuan tuan : data.tuans) {
                if (tuan.tuan_id.equals(t.tuan_id)) {
                    t.end_time = t.start_time + tuan.hours * 3600L;
                }
            }
            teams.add(t);
        }
        for (Model.MoneyRecord r : data.money_records) {
            r.add_time = startedAt - r.days_ago * 86400L - 7200;
        }
        for (Model.Comment c : data.comments) {
            c.dateline = startedAt - c.days_ago * 86400L;
        }
        for (Model.Live l : data.lives) {
            l.start_time = startedAt + l.start_offset_minutes * 60L;
            l.codeVerified = new HashSet<String>();
        }
        for (Model.Notice n : data.notices) {
            n.readBy = new HashSet<String>();
        }
        for (Model.Article a : data.articles) {
            a.collectedBy = new HashSet<String>();
        }
        for (Model.Society s : data.societies) {
            s.likedBy = new HashSet<String>();
            s.comments = new ArrayList<Model.SocietyComment>();
            for (Model.SocietyComment c : s.seed_comments) {
                c.id = nextId("society_comment", 1);
                c.society_id = s.society_id;
                c.addtime = startedAt - 3600L * (s.seed_comments.size() - s.comments.size());
                c.likedBy = new HashSet<String>();
                s.comments.add(c);
            }
        }
    }

    /** Reads the data file. */
    public static Store load(File file) throws IOException {
        Reader in = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8);
        try {
            Data data = new Gson().fromJson(in, Data.class);
            if (data == null || data.shops.isEmpty()) {
                throw new IOException("no shops in " + file);
            }
            return new Store(data);
        } finally {
            in.close();
        }
    }

    // ---- ids, time, sessions

    /** A new id of a kind, counting up from base. */
    String nextId(String kind, int base) {
        Integer n = counters.get(kind);
        int next = n == null ? base : n + 1;
        counters.put(kind, next);
        return String.valueOf(next);
    }

    long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** "yyyy-MM-dd HH:mm:ss" in China time. */
    static String time(long unixSeconds) {
        return format("yyyy-MM-dd HH:mm:ss", unixSeconds);
    }

    static String date(long unixSeconds) {
        return format("yyyy-MM-dd", unixSeconds);
    }

    static String format(String pattern, long unixSeconds) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f.format(new Date(unixSeconds * 1000));
    }

    /** Starts a session for the user; returns its ticket. */
    String login(Model.User user) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        String ticket = sb.toString();
        sessions.put(ticket, user.uid);
        return ticket;
    }

    void logout(String ticket) {
        sessions.remove(ticket);
    }

    Model.User userByTicket(String ticket) {
        if (ticket == null || ticket.isEmpty()) {
            return null;
        }
        String uid = sessions.get(ticket);
        return uid == null ? null : user(uid);
    }

    /** A random number from 0 to bound - 1. */
    int randomInt(int bound) {
        return random.nextInt(bound);
    }

    /** A random decimal string of n digits. */
    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    // ---- look-ups

    Model.Shop defaultShop() {
        Model.Shop s = shop(data.default_store_id);
        return s != null ? s : data.shops.get(0);
    }

    Model.Shop shop(String id) {
        for (Model.Shop s : data.shops) {
            if (s.store_id.equals(id)) {
                return s;
            }
        }
        return null;
    }

    Model.User user(String uid) {
        for (Model.User u : data.users) {
            if (u.uid.equals(uid)) {
                return u;
            }
        }
        return null;
    }

    Model.User userByPhone(String phone) {
        for (Model.User u : data.users) {
            if (phone != null && phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    Model.User userByOpenid(String openid) {
        for (Model.User u : data.users) {
            if (openid != null && !openid.isEmpty() && openid.equals(u.openid)) {
                return u;
            }
        }
        return null;
    }

    /** Adds a user with the next uid. */
    Model.User newUser(String phone) {
        Model.User u = new Model.User();
        int max = 0;
        for (Model.User x : data.users) {
            try {
                max = Math.max(max, Integer.parseInt(x.uid));
            } catch (NumberFormatException e) {
                // non-numeric uid: skipped
            }
        }
        u.uid = String.valueOf(max + 1);
        u.phone = phone == null ? "" : phone;
        u.nickname = phone != null && phone.length() >= 4 ? "用户" + phone.substring(phone.length() - 4) : "新用户";
        u.avatar = "";
        u.sex = "";
        u.birthday = "";
        u.password = "";
        u.openid = "";
        u.union_id = "";
        u.balance = "0.00";
        u.income = "0.00";
        u.invite_code = digits(6);
        u.degree_name = "普通会员";
        u.reg_time = date(now());
        u.initSets();
        data.users.add(u);
        return u;
    }

    /** The user of a live anchor id, or null. */
    Model.User userByAnchor(String anchorId) {
        for (Model.User u : data.users) {
            if (anchorId != null && !anchorId.isEmpty() && anchorId.equals(u.anchor_id)) {
                return u;
            }
        }
        return null;
    }

    /** The name of a region code of the address picker, or "". */
    String regionName(String code) {
        for (List<String> r : data.regions) {
            if (r.size() >= 3 && r.get(0).equals(code)) {
                return r.get(1);
            }
        }
        return "";
    }

    /** The parent code of a region code, or null when the code is unknown. */
    String regionParent(String code) {
        for (List<String> r : data.regions) {
            if (r.size() >= 3 && r.get(0).equals(code)) {
                return r.get(2);
            }
        }
        return null;
    }

    Model.Product product(String id) {
        for (Model.Product p : data.products) {
            if (p.product_id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    Model.Sku sku(Model.Product p, String skuId) {
        if (p == null || skuId == null) {
            return null;
        }
        for (Model.Sku s : p.skus) {
            if (s.sku_id.equals(skuId)) {
                return s;
            }
        }
        return null;
    }

    /** Stock left of a product (all its SKUs). */
    int stock(Model.Product p) {
        if (p.skus.isEmpty()) {
            return p.quantity;
        }
        int n = 0;
        for (Model.Sku s : p.skus) {
            n += s.quantity;
        }
        return n;
    }

    /** Lowest and highest SKU price (or the product price). */
    BigDecimal[] priceRange(Model.Product p) {
        if (p.skus.isEmpty()) {
            BigDecimal v = J.dec(p.price);
            return new BigDecimal[]{v, v};
        }
        BigDecimal min = null;
        BigDecimal max = null;
        for (Model.Sku s : p.skus) {
            BigDecimal v = J.dec(s.price);
            min = min == null || v.compareTo(min) < 0 ? v : min;
            max = max == null || v.compareTo(max) > 0 ? v : max;
        }
        return new BigDecimal[]{min, max};
    }

    /** "颜色:红色 尺码:L" style text of a SKU (empty for none). */
    String skuText(Model.Product p, Model.Sku sku) {
        if (p == null || sku == null || sku.properties == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String pair : sku.properties.split(";")) {
            String[] pv = pair.split(":");
            if (pv.length != 2) {
                continue;
            }
            for (Model.Property prop : p.properties) {
                if (!prop.pid.equals(pv[0])) {
                    continue;
                }
                for (Model.PropValue v : prop.values) {
                    if (v.vid.equals(pv[1])) {
                        if (sb.length() > 0) {
                            sb.append(';');
                        }
                        sb.append(prop.name).append(':').append(v.value);
                    }
                }
            }
        }
        return sb.toString();
    }

    Model.Category category(String id) {
        for (Model.Category c : data.categories) {
            if (c.cat_id.equals(id)) {
                return c;
            }
            for (Model.Category sub : c.children) {
                if (sub.cat_id.equals(id)) {
                    return sub;
                }
            }
        }
        return null;
    }

    Model.Coupon coupon(String id) {
        for (Model.Coupon c : data.coupons) {
            if (c.coupon_id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    Model.Order orderByNo(String no) {
        for (Model.Order o : data.orders) {
            if (o.order_no.equals(no) && !o.deleted) {
                return o;
            }
        }
        return null;
    }

    Model.Order orderById(String id) {
        for (Model.Order o : data.orders) {
            if (o.order_id.equals(id) && !o.deleted) {
                return o;
            }
        }
        return null;
    }

    Model.Address address(String id) {
        for (Model.Address a : data.addresses) {
            if (a.address_id.equals(id)) {
                return a;
            }
        }
        return null;
    }

    Model.Live live(String id) {
        for (Model.Live l : data.lives) {
            if (l.live_id.equals(id)) {
                return l;
            }
        }
        return null;
    }

    Model.Physical physical(String id) {
        for (Model.Physical p : data.physicals) {
            if (p.pigcms_id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    Model.Page page(String storeId) {
        for (Model.Page p : data.pages) {
            if (p.store_id.equals(storeId)) {
                return p;
            }
        }
        return null;
    }

    Model.Page pageById(String pageId) {
        for (Model.Page p : data.pages) {
            if (p.page_id.equals(pageId)) {
                return p;
            }
        }
        return null;
    }

    /** A user's unused, unexpired coupons taken from the given coupon. */
    int taken(Model.User u, Model.Coupon c) {
        int n = 0;
        for (Model.UserCoupon uc : userCoupons) {
            if (uc.uid.equals(u.uid) && uc.coupon_id.equals(c.coupon_id)) {
                n++;
            }
        }
        return n;
    }

    /** Adds an uploaded file; returns its path ("/upload/..."). */
    String saveUpload(Req.Upload file) {
        String ext = ".jpg";
        if (file.fileName != null && file.fileName.lastIndexOf('.') > 0) {
            ext = file.fileName.substring(file.fileName.lastIndexOf('.')).toLowerCase();
            if (!ext.matches("\\.[a-z0-9]{1,5}")) {
                ext = ".jpg";
            }
        }
        String path = "/upload/" + date(now()).replace("-", "") + "/" + nextId("upload", 1001) + ext;
        uploads.put(path, file);
        return path;
    }
}
