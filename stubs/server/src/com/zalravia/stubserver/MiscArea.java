/* Stand-in for the shop server (not to be had): the rest. Feedback on the other base
 * (api/product/feedback/getQuestionType, api/product/feedback/save), the shop owner's bank card
 * (c=drp_ucenter&a=set_store_bank), share QR codes (c=qrcode&a=share_ewm), new-member specials
 * (c=goods&a=get_products_by_new_employee), the membership notice (c=gift_fx&a=get_notice) and the group
 * QR codes (c=live_code&a=get_lable_list, c=live_code&a=get_wx_code). */
package com.zalravia.stubserver;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;

public class MiscArea extends Area {

    MiscArea(Store store) {
        super(store);
    }

    @Override
    void register(Router r) {
        r.onOther("feedback/getQuestionType", this::feedbackTypes);
        r.onOther("feedback/save", this::saveFeedback);
        r.on("drp_ucenter", "set_store_bank", this::setBank);
        r.on("qrcode", "share_ewm", this::shareQrCode);
        r.on("goods", "get_products_by_new_employee", this::newMemberSpecials);
        r.on("gift_fx", "get_notice", this::memberNotice);
        r.on("live_code", "get_lable_list", this::groupLabels);
        r.on("live_code", "get_wx_code", this::groupQrCode);
    }

    /** data: [FeedbackBean {id, title, content}]. */
    private Reply feedbackTypes(Req req) {
        JsonArray arr = new JsonArray();
        for (Model.FeedbackType t : store.data.feedback_types) {
            arr.add(J.o("id", t.id, "title", t.title, "content", t.content));
        }
        return Reply.data(arr, "success");
    }

    /** content (at least 10 characters), questionType, img (optional), phone (optional). */
    private Reply saveFeedback(Req req) {
        Model.User u = req.userOrNull();
        if (u == null) {
            throw new ApiError(ApiError.NOT_LOGGED_IN, "请先登录");
        }
        String content = req.str("content", "");
        if (content.length() < 10) {
            throw ApiError.fail("反馈内容不能少于10个字");
        }
        if (content.length() > 500) {
            throw ApiError.fail("反馈内容不能超过500字");
        }
        boolean known = false;
        for (Model.FeedbackType t : store.data.feedback_types) {
            known |= t.id.equals(req.str("questionType", ""));
        }
        if (!known) {
            throw ApiError.fail("请选择问题类型");
        }
        String phone = req.str("phone", "");
        if (!phone.isEmpty() && !phone.matches("1[3-9]\\d{9}")) {
            throw ApiError.fail("请填写正确的手机号");
        }
        Model.Feedback f = new Model.Feedback();
        f.id = store.nextId("feedback", 1);
        f.uid = u.uid;
        f.questionType = req.str("questionType");
        f.content = content;
        f.img = localPath(req, req.str("img", ""));
        f.phone = phone;
        f.dateline = store.now();
        store.feedbacks.add(f);
        return Reply.data(J.o("id", f.id), "提交成功，感谢您的反馈");
    }

    /** Checks the 18-digit ID card number's check digit. */
    static boolean idCard(String id) {
        if (!id.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        String check = "10X98765432";
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * w[i];
        }
        return Character.toUpperCase(id.charAt(17)) == check.charAt(sum % 11);
    }

    private Reply setBank(Req req) {
        Model.User u = req.user();
        String name = req.str("real_name", "");
        String id = req.str("id_card", "");
        String card = req.str("card_no", "").replace(" ", "");
        if (name.isEmpty()) {
            throw ApiError.fail("请填写真实姓名");
        }
        if (!idCard(id)) {
            throw ApiError.fail("身份证号码有误");
        }
        if (!card.matches("\\d{12,19}")) {
            throw ApiError.fail("银行卡号有误");
        }
        u.real_name = name;
        u.id_card = id.toUpperCase();
        u.card_no = card;
        return Reply.ok("保存成功!");
    }

    /** err_msg: the address of the poster's QR code picture for the page shared (with its group-buy team, if any). */
    private Reply shareQrCode(Req req) {
        req.shop();
        String team = req.str("team_id", "").isEmpty() ? "" : "&team_id=" + req.str("team_id", "");
        String key = req.str("path", "") + "|" + req.str("id", req.str("supplier_id", "")) + "|" + req.str("share_uid", "") + team;
        String scene = req.str("path", "") + "?id=" + req.str("id", req.str("supplier_id", "")) + "&share_uid=" + req.str("share_uid", "") + team;
        try {
            return Reply.ok("/static/qrcode_share_" + Integer.toHexString(key.hashCode()) + ".png?text="
                + java.net.URLEncoder.encode(scene, "UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** {product_list, next_page}: the products the new-member guide offers, biggest cut first. */
    private Reply newMemberSpecials(Req req) {
        Model.Shop shop = req.shop();
        List<Model.Product> all = new ArrayList<Model.Product>();
        for (Model.Product p : store.data.products) {
            if (inShop(p, shop) && store.stock(p) > 0) {
                all.add(p);
            }
        }
        all.sort((a, b) -> J.dec(b.original_price).subtract(store.priceRange(b)[0])
            .compareTo(J.dec(a.original_price).subtract(store.priceRange(a)[0])));
        JsonArray list = new JsonArray();
        for (Model.Product p : page(all, req.page(), PAGE_SIZE)) {
            list.add(productCard(p));
        }
        return Reply.ok(J.o("product_list", list, "next_page", hasNext(all, req.page(), PAGE_SIZE)));
    }

    /** OpenVipNotice {content (HTML)}: the membership's notice (id = its notice_id), else the invitation rules. */
    private Reply memberNotice(Req req) {
        Model.Shop shop = req.shop();
        Model.VipConfig vip = store.data.vip;
        if (vip != null && vip.notice != null && !vip.notice.isEmpty()
            && (!req.has("id") || req.str("id").equals(vip.notice_id))) {
            return Reply.ok(J.o("content", vip.notice.replace("{member_alias}", shop.member_alias).replace("{store_name}", shop.name)));
        }
        return Reply.ok(J.o("content", "<h3>" + shop.member_alias + "须知</h3><p>1. 邀请3位好友注册即可成为"
            + shop.member_alias + "。</p><p>2. 会员享全场会员价、专属优惠券和生日礼包。</p><p>3. 会员权益最终解释权归"
            + shop.name + "所有。</p>"));
    }

    /** Whole body GroupCodeLabel: err_msg {lable_list [{id, name}]}. */
    private Reply groupLabels(Req req) {
        req.shop();
        JsonArray labels = new JsonArray();
        for (Model.LiveTag t : store.data.live_tags) {
            labels.add(J.o("id", t.tagid, "name", t.tagname + "交流群"));
        }
        return Reply.ok(J.o("lable_list", labels));
    }

    /** Whole body GroupQrCode: err_msg {code_url, store_name, store_logo}. */
    private Reply groupQrCode(Req req) {
        Model.Shop shop = req.shop();
        String label = req.str("label_id", req.str("lable_id", ""));
        boolean known = false;
        for (Model.LiveTag t : store.data.live_tags) {
            known |= t.tagid.equals(label);
        }
        if (!known) {
            throw ApiError.fail("请选择群标签");
        }
        // The group's join link as a QR code (Images draws it).
        String join = "group/live?store_id=" + shop.store_id + "&lable_id=" + label;
        try {
            return Reply.ok(J.o("code_url", "/static/qrcode_group_" + label + ".png?text=" + java.net.URLEncoder.encode(join, "UTF-8"),
                "store_name", shop.name, "store_logo", shop.logo));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
