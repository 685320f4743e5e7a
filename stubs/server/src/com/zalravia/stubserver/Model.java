/* Stand-in for the shop server (not to be had): the records of its store. The ones marked "data" are read
 * from store.json (Gson fills the fields by name); the others are made while the server runs. */
package com.zalravia.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Model {

    private Model() {
    }

    /** data: a store (店铺) of the shop, also a supplier of the main store's goods. */
    public static class Shop {
        public String store_id;
        public String name;
        public String logo;
        public String bg_image;
        public String intro;
        public String qq;
        public String tel;
        public String score;
        public String physical_id;
        public String physical_title;
        public String show_head;
        public String wechat_qrcode;
        public String member_alias;
        public String sales_total;
        /** The store's own invitation code (store/get_invite_code). */
        public String invite_code;
        /** The user centre's live entry: 0 none, 1 开通直播 (paid), 2 开通直播团队. */
        public int anchor_team_type;
    }

    /** data: an offline branch (门店) of a store. */
    public static class Physical {
        public String pigcms_id;
        public String store_id;
        public String name;
        public String province;
        public String city;
        public String area;
        public String address;
        public String business_hours;
        public String open_time;
        public String close_time;
        public String phone1;
        public String phone2;
        public String desc;
        public String lat;
        public String lng;
        public List<String> images = new ArrayList<String>();
    }

    /** data: a place the Baidu web API stand-in finds (place search, reverse geocoding). */
    public static class Place {
        public String name;
        public String address;
        public String province;
        public String city;
        public String area;
        public double lat;
        public double lng;
    }

    /** data: a category; children are its second level. */
    public static class Category {
        public String cat_id;
        public String cat_name;
        public String ad_url;
        public List<Category> children = new ArrayList<Category>();
        /** Second level: the properties its goods can be filtered by (category/property). */
        public List<Property> properties = new ArrayList<Property>();
    }

    /** data: a product group (goods group components). */
    public static class Group {
        public String group_id;
        public String name;
    }

    /** data: one property of a product (规格) and its values. */
    public static class Property {
        public String pid;
        public String name;
        public List<PropValue> values = new ArrayList<PropValue>();
    }

    public static class PropValue {
        public String vid;
        public String value;
        public String image;
    }

    /** data: a stock unit: properties "pid:vid;pid:vid". */
    public static class Sku {
        public String sku_id;
        public String properties;
        public String price;
        public String original_price;
        public int quantity;
    }

    /** data: a product. quantity counts only when it has no SKUs. */
    public static class Product {
        public String product_id;
        public String store_id;
        public String supplier_id;
        public String cat_id;
        public List<String> group_ids = new ArrayList<String>();
        public String name;
        public String image;
        public List<String> images = new ArrayList<String>();
        public String price;
        public String original_price;
        public int sales;
        public int quantity;
        public String postage;
        public String info;
        public int sort;
        public String is_reservation;
        public String reservation_deposit;
        public List<Property> properties = new ArrayList<Property>();
        public List<Sku> skus = new ArrayList<Sku>();
        public List<String> custom_fields = new ArrayList<String>();
        /** Also sold wholesale by its supplier store (goods/store_wholesale_list). */
        public boolean wholesale;
    }

    /** data: a coupon the stores hand out. valid_days counts from the day a user takes it. */
    public static class Coupon {
        public String coupon_id;
        public String store_id;
        public String supplier_id;
        public String name;
        public String face_money;
        public String limit_money;
        public int total;
        public int per_limit;
        public int valid_days;
        public String live_id;
        public String desc;
        public boolean subscribe_gift;
        public List<String> product_ids = new ArrayList<String>();
        /** Taken so far (made at run time). */
        public transient int taken;
    }

    /** run: a coupon a user took. status 0 unused, 1 used. */
    public static class UserCoupon {
        public String id;
        public String coupon_id;
        public String uid;
        public int status;
        public long start_time;
        public long end_time;
        public String order_no = "";
    }

    /** data: a user; run-time sets hold favourites and follows. */
    public static class User {
        public String uid;
        public String phone;
        public String password;
        public String nickname;
        public String avatar;
        public String sex;
        public String birthday;
        public String openid;
        public String union_id;
        public String balance;
        public String income;
        public String invite_code;
        public int is_member;
        public String degree_name;
        public String reg_time;
        public String real_name;
        public String id_card;
        public String card_no;
        /** uid of the user whose invitation code this user bound (drp/check_invite_code), or empty. */
        public String inviter;
        /** The live anchor this user is, or empty. */
        public String anchor_id;
        public String bg_img;
        /** Last day of a paid membership ("yyyy-MM-dd"), or empty. */
        public String member_until;
        /** The agent level bought (drp/add_order), or empty. */
        public String agent_level;
        /** data: days before the server's start the user registered (sets reg_time). */
        public Integer reg_days_ago;
        public Set<String> collects;
        public Set<String> followStores;
        public Set<String> followAnchors;
        public Set<String> bookedLives;

        void initSets() {
            if (collects == null) {
                collects = new LinkedHashSet<String>();
            }
            if (followStores == null) {
                followStores = new LinkedHashSet<String>();
            }
            if (followAnchors == null) {
                followAnchors = new LinkedHashSet<String>();
            }
            if (bookedLives == null) {
                bookedLives = new LinkedHashSet<String>();
            }
        }
    }

    /** data or run: a delivery address. */
    public static class Address {
        public String address_id;
        public String uid;
        public String name;
        public String tel;
        public String province;
        public String city;
        public String area;
        public String province_txt;
        public String city_txt;
        public String area_txt;
        public String address;
        public String is_default;
    }

    /** run: a cart line. */
    public static class CartLine {
        public String pigcms_id;
        public String uid;
        public String store_id;
        public String product_id;
        public String sku_id;
        public int pro_num;
        public long add_time;
    }

    /** run (or data for seeded orders): one product line of an order. */
    public static class OrderItem {
        public String pigcms_id;
        public String product_id;
        public String sku_id;
        public String name;
        public String image;
        public String pro_price;
        public int pro_num;
        public String sku_text;
        public int is_comment;
        public String return_id = "";
    }

    /**
     * run (or data): an order. status: 1 unpaid, 2 paid (to ship), 3 shipped, 4 completed, 5 cancelled,
     * 7 received (to review).
     */
    public static class Order {
        public String order_id;
        public String order_no;
        public String uid;
        public String store_id;
        public String supplier_id;
        public int status;
        public int type;
        public String live_id = "";
        public List<OrderItem> items = new ArrayList<OrderItem>();
        public String postage = "0.00";
        public String coupon_money = "0.00";
        public String comment = "";
        public String pay_type = "";
        public String address_id = "";
        public String address_user = "";
        public String address_tel = "";
        public String address = "";
        public String shipping_method = "express";
        public String used_coupon_id = "";
        public String express_company = "";
        public String express_no = "";
        public long add_time;
        public long paid_time;
        public long send_time;
        public long receive_time;
        public long complete_time;
        public int is_comment;
        public boolean deleted;
        public String tuan_id = "";
        public String team_id = "";
        public String seckill_id = "";
        public String presale_id = "";
        /** Presale: the deposit paid ("" while the deposit is unpaid). */
        public String deposit = "";
        public long deposit_time;
        public String bargain_id = "";
        /** Membership or agent level bought (virtual orders: nothing to ship). */
        public String level_id = "";
        public int num;
        public String selffetch_time = "";
        /** Cart lines the order was made of (they leave the cart when it is submitted). */
        public List<String> cart_ids = new ArrayList<String>();
        /** Seeded orders: days before now that the order was placed. */
        public int days_ago;
    }

    /** data or run: a product review. */
    public static class Comment {
        public String id;
        public String product_id;
        public String order_id;
        public String uid;
        public String nickname;
        public String avatar;
        public String content;
        public int score;
        public List<String> images = new ArrayList<String>();
        public String sku_text;
        public long dateline;
        public int days_ago;
    }

    /** run: an after-sale (return) request. status 1 applied, 2 refused, 3 agreed, 4 buyer sent goods, 5 refunded, 6 cancelled. */
    public static class ReturnReq {
        public String return_id;
        public String return_no;
        public String uid;
        public String order_no;
        public String pigcms_id;
        public String type_id;
        public String method;
        public String content;
        public String phone;
        public List<String> images = new ArrayList<String>();
        public int number;
        public String money;
        public int status;
        public long dateline;
        public long operate_time;
        public String express_code = "";
        public String express_no = "";
        public List<String[]> log = new ArrayList<String[]>();
    }

    /** data: a flash sale on a product: day_offset days from today, between the hours. */
    public static class Seckill {
        public String seckill_id;
        public String product_id;
        public String seckill_price;
        public int quantity;
        public int sales_volume;
        /** Most pieces one user may buy (0: no limit). */
        public int limit_num;
        public int day_offset;
        public int start_hour;
        public int end_hour;
    }

    /** data: a group buy on a product. */
    public static class Tuan {
        public String tuan_id;
        public String product_id;
        public String start_price;
        public int team_size;
        public int hours;
        public int salenum;
        public int quantity;
    }

    /** run: a group-buy team; members are uids (the first is the leader). */
    public static class Team {
        public String team_id;
        public String tuan_id;
        public List<String> members = new ArrayList<String>();
        public List<String> orders = new ArrayList<String>();
        public long start_time;
        public long end_time;
        /** data: seeded teams started this many hours before the server's start. */
        public int started_hours_ago;
    }

    /** data: a presale: the deposit is paid between start and end, the rest between end and final_end (days from today). */
    public static class Presale {
        public String presale_id;
        public String product_id;
        /** Presale price of the product's lowest SKU (the others in proportion). */
        public String price;
        /** Deposit per piece, and what it counts for against the price. */
        public String dingjin;
        public String dikou;
        public int quantity;
        public int sales;
        public int start_day;
        public int end_day;
        public int final_end_day;
        public String description;
    }

    /** data: a bargain: the price comes down from original towards minimum as cuts are made. */
    public static class Bargain {
        public String pigcms_id;
        public String product_id;
        public String original;
        public String minimum;
        public int quantity;
        public int start_day;
        public int end_day;
        public String wanfa;
    }

    /** run: one cut of a user's (owner's) bargain, by the user or a friend (uid), in fen. */
    public static class BargainCut {
        public String bargain_id;
        public String owner;
        public String uid;
        public String name;
        public String avatar;
        public long dao;
        public long addtime;
    }

    /** data: the paid membership (开通会员). */
    public static class VipConfig {
        public String price;
        public int valid_days;
        public String description;
        public String notice_id;
        public String notice;
        public List<Power> power_list = new ArrayList<Power>();
        public List<String> product_ids = new ArrayList<String>();
    }

    public static class Power {
        public String title;
        public String content;
    }

    /** data: an agent level on offer to open a live room (drp/check_code). */
    public static class AgentLevel {
        public String level_id;
        public String name;
        public String price;
        public String description;
    }

    /** data: an agreement: type "store" (settling in) or "team" (influencer). */
    public static class Agreement {
        public String type;
        public String title;
        public String content;
    }

    /** run: an application (store settling in, influencer, agent). status 1 under review, 2 passed. */
    public static class Application {
        public String id;
        public String uid;
        public String kind;
        public String name;
        public String linkman;
        public String tel;
        public String intro;
        public String cat_fid;
        public String cat_id;
        public String invite_code;
        public String level_id;
        public int status;
        public long dateline;
    }

    /** data or run: a movement of a user's account: kind commission / profit (income), withdrawal. */
    public static class MoneyRecord {
        public String id;
        public String uid;
        public String kind;
        public String title;
        public String money;
        /** "settled" (in the balance) or "pending" (not yet). Withdrawals: "applied". */
        public String status;
        public String bank;
        public int days_ago;
        public transient long add_time;
    }

    /** data: a live room. start_offset_minutes is relative to the server's start. */
    public static class Live {
        public String live_id;
        public String store_id;
        public String title;
        public String cover_img;
        public String description;
        public int status;
        public String tagid;
        public String anchor_id;
        public String nickname;
        public String avatar;
        public String anchorintro;
        public int view_num;
        public int like_num;
        public int start_offset_minutes;
        public String live_url;
        public String flv_url;
        public String announcement;
        public String invitation_code;
        public List<String> product_ids = new ArrayList<String>();
        public List<String> coupon_ids = new ArrayList<String>();
        public List<String> replay = new ArrayList<String>();
        /** product id → the recordings of its explanation in the room. */
        public Map<String, List<String>> recordvideo = new LinkedHashMap<String, List<String>>();
        public String lottery_id;
        public int red_packet_coins;
        public transient long start_time;
        public transient Set<String> codeVerified;
    }

    /** data: a tag of live rooms. */
    public static class LiveTag {
        public String tagid;
        public String tagname;
    }

    /** data: a wheel lottery of a live room; prizes are won in turn. */
    public static class Lottery {
        public String lottery_id;
        public String live_id;
        public List<Prize> prizes = new ArrayList<Prize>();
    }

    public static class Prize {
        public String id;
        public String image;
        public String productName;
        public boolean win;
    }

    /** run: a prize a user won in a live room. status 0 to claim, 1 claimed (address given); prize 1: goods sent. */
    public static class WonPrize {
        public String id;
        public String uid;
        public String live_id;
        public String title;
        public String prize;
        public String product_name;
        public int status;
        public long dateline;
        public String address = "";
    }

    /** data: a message to the users (notice list). */
    public static class Notice {
        public String id;
        public String title;
        public String content;
        public String image;
        public String type;
        public String android_path;
        public int days_ago;
        public transient Set<String> readBy;
    }

    /** data: a store's news post (店铺动态). */
    public static class Article {
        public String pigcms_id;
        public String store_id;
        public String title;
        public String desc;
        public String product_id;
        public List<String> images = new ArrayList<String>();
        public int collect;
        public int days_ago;
        public transient Set<String> collectedBy;
    }

    /** data: a feedback category. */
    public static class FeedbackType {
        public String id;
        public String title;
        public String content;
    }

    /** run: a feedback a user sent. */
    public static class Feedback {
        public String id;
        public String uid;
        public String questionType;
        public String content;
        public String img;
        public String phone;
        public long dateline;
    }

    /** data: a short-video post (society). */
    public static class Society {
        public String society_id;
        public String anchor_id;
        public String uid;
        public String title;
        public String cover;
        public String video;
        public int status;
        public int likenum;
        public int sharenum;
        public int top;
        public int days_ago;
        /** The title tag (SocietyArea.TITLE_TAGS, 1-based). */
        public String titleid;
        public String content;
        public List<String> images = new ArrayList<String>();
        public List<String> talks = new ArrayList<String>();
        public int viewnum;
        public List<SocietyComment> seed_comments = new ArrayList<SocietyComment>();
        public transient Set<String> likedBy;
        public transient List<SocietyComment> comments;
    }

    /** run (or data): a comment on a short video. */
    public static class SocietyComment {
        public String id;
        public String society_id;
        public String uid;
        public String nickname;
        public String avatar;
        public String content;
        public long addtime;
        public transient Set<String> likedBy;
    }

    /** data: the home page (decorated page) of a store; custom_field_list items may name product_ids / coupon_ids. */
    public static class Page {
        public String page_id;
        public String store_id;
        public String bgcolor;
        public List<JsonObject> custom_field_list = new ArrayList<JsonObject>();
    }
}
