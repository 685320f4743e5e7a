/* Stand-in for the shop server (not to be had): the start of the app. The decorated home page (c=store&a=index,
 * c=store&a=page; the invitation bar drp_data names the user's inviter), the bottom tabs (c=wxapp&a=get_theme_color),
 * the new-member guide (c=goods&a=sharing_guidance),
 * products of a group (c=goods&a=get_goods_by_group) and the customer-service list (c=store_user&a=service_list). */
package com.zalravia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HomeArea extends Area {

    /** Users who were already shown the new-member guide (pop_type 1 shows once). */
    private final Set<String> guideShown = new HashSet<String>();

    HomeArea(Store store) {
        super(store);
    }

    @Override
    void register(Router r) {
        r.on("store", "index", this::shopMain);
        r.on("store", "page", this::webPage);
        r.on("wxapp", "get_theme_color", this::mainTab);
        r.on("goods", "sharing_guidance", this::newGuide);
        r.on("goods", "get_goods_by_group", this::goodsByGroup);
        r.on("store_user", "service_list", this::serviceList);
    }

    /** The home page of the store named by id (else store_id). */
    private Reply shopMain(Req req) {
        Model.Shop shop = req.shopFrom("id");
        Model.Page page = store.page(shop.store_id);
        Model.User u = req.userOrNull();
        JsonObject msg = pageJson(page, shop, u);
        msg.addProperty("is_member", u == null ? 0 : u.is_member);
        msg.addProperty("is_gift", 0);
        msg.addProperty("show_index_img", "1");
        msg.addProperty("index_img_src", "/static/float_member.png");
        msg.addProperty("index_xuanfu_img", "/static/float_member.png");
        msg.add("store", storeVo(shop, req));
        Model.User inviter = u == null ? null : store.user(u.inviter);
        if (inviter != null) {
            // The invitation bar: who invited this user.
            msg.add("drp_data", J.o("allow_drp", "true", "avatar", inviter.avatar == null ? "" : inviter.avatar,
                "msg", "<span class=\"nickname\">" + inviter.nickname + "</span>邀请你一起分享赚佣金", "drp_button", "去分享"));
        }
        return Reply.ok(msg);
    }

    /** A decorated page by page_id. */
    private Reply webPage(Req req) {
        Model.Shop shop = req.shop();
        Model.Page page = store.pageById(req.str("page_id", ""));
        if (page == null) {
            throw ApiError.fail("页面不存在或已删除");
        }
        return Reply.ok(pageJson(page, shop, req.userOrNull()));
    }

    /** page_id, bgcolor and custom_field_list, with product and coupon ids filled in from the store. */
    private JsonObject pageJson(Model.Page page, Model.Shop shop, Model.User u) {
        JsonArray fields = new JsonArray();
        if (page != null) {
            for (JsonObject f : page.custom_field_list) {
                JsonObject field = fillField(f.deepCopy(), shop, u);
                if (field != null) {
                    fields.add(field);
                }
            }
        }
        return J.o(
            "page_id", page == null ? "" : page.page_id,
            "bgcolor", page == null || page.bgcolor == null ? "#f5f5f5" : page.bgcolor,
            "custom_field_list", fields);
    }

    private JsonObject fillField(JsonObject f, Model.Shop shop, Model.User u) {
        String type = J.str(f, "field_type");
        if ("goods".equals(type) && f.has("content") && f.get("content").isJsonObject()) {
            JsonObject content = f.getAsJsonObject("content");
            content.add("product_list", productCards(ids(content.remove("product_ids"))));
        } else if ("coupons".equals(type)) {
            JsonArray list = new JsonArray();
            for (String id : ids(f.remove("coupon_ids"))) {
                Model.Coupon c = store.coupon(id);
                if (c != null) {
                    list.add(CouponArea.contentCouponVo(store, c, u));
                }
            }
            f.add("content", list);
        } else if ("goods_group1".equals(type)) {
            f.add("goods_group_list", groupList(ids(f.remove("group_ids")), shop));
        } else if ("goods_group4".equals(type) && f.has("content")) {
            JsonObject content = f.getAsJsonObject("content");
            content.add("goods_group_list", groupList(ids(content.remove("group_ids")), shop));
        }
        return f;
    }

    /** The product groups by id, each {group_id, title, product_list} with the shop's products of the group. */
    private JsonArray groupList(List<String> ids, Model.Shop shop) {
        JsonArray list = new JsonArray();
        for (Model.Group g : store.data.groups) {
            if (ids.contains(g.group_id)) {
                List<String> products = new ArrayList<String>();
                for (Model.Product p : store.data.products) {
                    if (inShop(p, shop) && p.group_ids.contains(g.group_id)) {
                        products.add(p.product_id);
                    }
                }
                list.add(J.o("group_id", g.group_id, "title", g.name, "product_list", productCards(products)));
            }
        }
        return list;
    }

    static List<String> ids(JsonElement e) {
        List<String> out = new ArrayList<String>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(x.getAsString());
            }
        }
        return out;
    }

    /** The bottom tabs (ext_config) and the store's globals. */
    private Reply mainTab(Req req) {
        Model.Shop shop = req.shop();
        Model.User u = req.userOrNull();
        JsonObject msg = J.o(
            "qq", shop.qq,
            "show_user_look", "0",
            "anchor_team_type", shop.anchor_team_type,
            "ext_config", store.data.nav == null ? new JsonObject() : store.data.nav.deepCopy());
        if (u != null) {
            msg.addProperty("uid", u.uid);
            msg.addProperty("identifier", "user_" + u.uid);
            msg.addProperty("FaceUrl", u.avatar == null ? "" : u.avatar);
        }
        return Reply.ok(msg);
    }

    /**
     * NewGuide: pop_type 0 = the promote dialog (show_entry 1); pop_type 1 = the new-member guide, shown
     * once to each user who is not a member (afterwards refused, so no dialog comes up again).
     */
    private Reply newGuide(Req req) {
        Model.Shop shop = req.shop();
        Model.User u = req.user();
        boolean promote = "0".equals(req.str("pop_type", "1"));
        if (!promote) {
            if (u.is_member == 1 || guideShown.contains(u.uid)) {
                throw ApiError.fail("无需展示");
            }
            guideShown.add(u.uid);
        }
        Model.Product p = guideProduct(shop);
        int invited = invitedCount(store, u);
        int need = 3;
        return Reply.ok(J.o(
            "show_entry", 1,
            "logo", shop.logo,
            "name", shop.name,
            "member_alias", shop.member_alias,
            "now_num", invited,
            "num", need,
            "ratio", Math.min(100, invited * 100 / need) + "%",
            "dialogue1", "欢迎来到" + shop.name,
            "dialogue2", "新人专享特价，邀请" + need + "位好友即可成为" + shop.member_alias,
            "product_image", p == null ? "" : p.image,
            "product_name", p == null ? "" : p.name,
            "price", p == null ? "0.00" : J.money(store.priceRange(p)[0]),
            "original_price", p == null ? "0.00" : J.money(J.dec(p.original_price))));
    }

    /** The product the guide offers: the one with the biggest cut off its original price. */
    Model.Product guideProduct(Model.Shop shop) {
        Model.Product best = null;
        java.math.BigDecimal bestCut = null;
        for (Model.Product p : store.data.products) {
            if (!inShop(p, shop) || store.stock(p) <= 0) {
                continue;
            }
            java.math.BigDecimal cut = J.dec(p.original_price).subtract(store.priceRange(p)[0]);
            if (bestCut == null || cut.compareTo(bestCut) > 0) {
                best = p;
                bestCut = cut;
            }
        }
        return best;
    }

    /** How many users bound this user's invitation code (drp/check_invite_code). */
    static int invitedCount(Store store, Model.User u) {
        return DistributionArea.fansOf(store, u).size();
    }

    /** ProList of a product group: product_list, next_page. */
    private Reply goodsByGroup(Req req) {
        Model.Shop shop = req.shop();
        String group = req.str("group_id", "");
        List<Model.Product> all = new ArrayList<Model.Product>();
        for (Model.Product p : store.data.products) {
            if (inShop(p, shop) && (group.isEmpty() || p.group_ids.contains(group))) {
                all.add(p);
            }
        }
        JsonArray list = new JsonArray();
        for (Model.Product p : page(all, req.page(), PAGE_SIZE)) {
            list.add(productCard(p));
        }
        return Reply.ok(J.o("product_list", list, "next_page", hasNext(all, req.page(), PAGE_SIZE)));
    }

    /** service_list[] {name, qq}. */
    private Reply serviceList(Req req) {
        Model.Shop shop = req.shop();
        JsonArray list = new JsonArray();
        for (JsonObject s : store.data.serviceList) {
            if (!s.has("store_id") || J.str(s, "store_id").equals(shop.store_id)) {
                list.add(J.o("name", J.str(s, "name"), "qq", J.str(s, "qq")));
            }
        }
        return Reply.ok(J.o("service_list", list));
    }
}
