/* Stand-in for the shop server (not to be had): the user centre. Its data (c=my&a=index), the membership
 * check (c=ucenter&a=check_member) and the share-poster data (c=ucenter&a=share_info). */
package com.zalravia.stubserver;

import com.google.gson.JsonArray;

/**
 * Answers three user-centre requests: the personal page, the membership check and the share-poster
 * data. Each handler first resolves the shop and the user from the request. The personal page
 * counts the user's undeleted orders by status 1, 2 and 3, and it calls VipArea.isMember first so
 * that an expired membership is cleared before is_member is read. Share info lists up to four of
 * the shop's products in store order, and the last two in reverse order.
 */
public class UserCenterArea extends Area {

    UserCenterArea(Store store) {
        super(store);
    }

    @Override
    void register(Router r) {
        r.on("my", "index", this::personal);
        r.on("ucenter", "check_member", this::checkMember);
        r.on("ucenter", "share_info", this::shareInfo);
    }

    /** PersonalCenterMsg. */
    private Reply personal(Req req) {
        Model.Shop shop = req.shop();
        Model.User u = req.user();
        Model.User inviter = u.inviter == null || u.inviter.isEmpty() ? null : store.user(u.inviter);
        VipArea.isMember(store, u);
        int unpay = 0;
        int unshipped = 0;
        int delivery = 0;
        for (Model.Order o : store.data.orders) {
            if (!o.uid.equals(u.uid) || o.deleted) {
                continue;
            }
            if (o.status == 1) {
                unpay++;
            } else if (o.status == 2) {
                unshipped++;
            } else if (o.status == 3) {
                delivery++;
            }
        }
        return Reply.ok(J.o(
            "user", userBean(u),
            "my_account", DistributionArea.overviewOf(store, u),
            "fans_module", DistributionArea.fanCounts(store, u),
            "invite_module", inviter == null ? J.o("show_inviter", 0) : J.o("show_inviter", 1,
                "inviter", J.o("avatar", inviter.avatar, "nickname", inviter.nickname, "reg_time", inviter.reg_time)),
            "user_order_nums", J.o("unpay_num", unpay, "unshipped_num", unshipped, "delivery_num", delivery),
            "invite_code", u.invite_code,
            "app_share_url", "",
            "show_store_tips", 0,
            "show_member_benfites", u.is_member == 1 ? 1 : 0,
            "show_gift", u.is_member == 1 ? 1 : 2,
            "is_need_auth", u.openid == null || u.openid.isEmpty() ? 1 : 0,
            "display_distribution", "0",
            "open_type", "0",
            "hide_myaccount", 0,
            "store_name", shop.name));
    }

    /** MainShareIsMember. */
    private Reply checkMember(Req req) {
        req.shop();
        Model.User u = req.user();
        return Reply.ok(J.o("is_member", VipArea.isMember(store, u) ? 1 : 0));
    }

    /** SharePosterMsg: the user, the member progress and the products to share. */
    private Reply shareInfo(Req req) {
        Model.Shop shop = req.shop();
        Model.User u = req.user();
        JsonArray products = new JsonArray();
        JsonArray newProducts = new JsonArray();
        for (Model.Product p : store.data.products) {
            if (!inShop(p, shop)) {
                continue;
            }
            if (products.size() < 4) {
                products.add(productCard(p));
            }
        }
        for (int i = store.data.products.size() - 1; i >= 0 && newProducts.size() < 2; i--) {
            Model.Product p = store.data.products.get(i);
            if (inShop(p, shop)) {
                newProducts.add(productCard(p));
            }
        }
        return Reply.ok(J.o(
            "avatar", u.avatar,
            "nickname", u.nickname,
            "description", shop.member_alias + "可享全场会员价、专属优惠券和生日礼包",
            "is_member", String.valueOf(u.is_member),
            "member_alias", shop.member_alias,
            "now_num", HomeArea.invitedCount(store, u),
            "num", 3,
            "products", products,
            "new_products", newProducts));
    }
}
