/* Stand-in for the shop server (not to be had): opening a live room / a store. Settling in as a store
 * (c=team: get_store_config the user's application, get_store_category the categories, create_store the
 * application), becoming an influencer (c=team: get_page_info, apply_team), the agreements
 * (c=wxapp&a=get_agreement, type store / team), and the paid opening as an agent (c=drp: check_code the
 * inviter's code and the levels on offer, save_agent the registration, add_order the level's order of type
 * 21, paid on the checkout page; once paid the user is an agent and a live anchor). Applications wait for
 * the platform's review, which is not served here. */
package com.zalravia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

public class LiveOpenArea extends Area {

    static final String STORE = "store";
    static final String TEAM = "team";
    static final String AGENT = "agent";

    private final OrderArea orders;

    LiveOpenArea(Store store, OrderArea orders) {
        super(store);
        this.orders = orders;
    }

    @Override
    void register(Router r) {
        r.on("team", "get_store_config", this::storeStatus);
        r.on("team", "get_store_category", this::storeCategories);
        r.on("team", "create_store", this::applyStore);
        r.on("wxapp", "get_agreement", this::agreements);
        r.on("team", "get_page_info", this::teamPage);
        r.on("team", "apply_team", this::applyTeam);
        r.on("drp", "check_code", this::checkCode);
        r.on("drp", "save_agent", this::saveAgent);
        r.on("drp", "add_order", this::addOrder);
    }

    /** The user's latest application of a kind, or null. */
    Model.Application applicationOf(Model.User u, String kind) {
        Model.Application last = null;
        for (Model.Application a : store.applications) {
            if (a.uid.equals(u.uid) && a.kind.equals(kind)) {
                last = a;
            }
        }
        return last;
    }

    Model.Application newApplication(Model.User u, String kind) {
        Model.Application a = new Model.Application();
        a.id = store.nextId("application", 1);
        a.uid = u.uid;
        a.kind = kind;
        a.status = 1;
        a.dateline = store.now();
        store.applications.add(a);
        return a;
    }

    static boolean isPhone(String s) {
        return s != null && s.matches("1[3-9]\\d{9}");
    }

    // ---- settling in as a store

    /** {status, status_txt}: "0" no application, "1" under review, "2" opened. */
    private Reply storeStatus(Req req) {
        req.shop();
        Model.User u = req.user();
        Model.Application a = applicationOf(u, STORE);
        if (a == null) {
            return Reply.ok(J.o("status", "0", "status_txt", ""));
        }
        String txt = a.status == 2 ? "您的店铺【" + a.name + "】已开通"
            : "您的店铺【" + a.name + "】申请已于" + Store.date(a.dateline) + "提交，平台将在1-3个工作日内完成审核";
        return Reply.ok(J.o("status", String.valueOf(a.status), "status_txt", txt));
    }

    /** [LiveStoreCategory {cat_id, name, children [{cat_id, name}]}]: the shop's category tree. */
    private Reply storeCategories(Req req) {
        req.shop();
        JsonArray arr = new JsonArray();
        for (Model.Category c : store.data.categories) {
            JsonArray children = new JsonArray();
            for (Model.Category s : c.children) {
                children.add(J.o("cat_id", s.cat_id, "name", s.cat_name));
            }
            arr.add(J.o("cat_id", c.cat_id, "name", c.cat_name, "children", children));
        }
        return Reply.ok(arr);
    }

    /** name, linkman, tel, intro, cat_fid (top category), cat_id (one of its children). */
    private Reply applyStore(Req req) {
        req.shop();
        Model.User u = req.user();
        Model.Application last = applicationOf(u, STORE);
        if (last != null) {
            throw ApiError.fail(last.status == 2 ? "您的店铺已开通" : "您的申请正在审核中，请耐心等待");
        }
        String name = req.str("name", "");
        if (name.length() < 2 || name.length() > 20) {
            throw ApiError.fail("店铺名称须为2-20个字");
        }
        for (Model.Shop s : store.data.shops) {
            if (s.name.equals(name)) {
                throw ApiError.fail("店铺名称已被使用");
            }
        }
        for (Model.Application a : store.applications) {
            if (STORE.equals(a.kind) && a.name.equals(name)) {
                throw ApiError.fail("店铺名称已被使用");
            }
        }
        if (req.str("linkman", "").isEmpty()) {
            throw ApiError.fail("请输入联系人");
        }
        if (!isPhone(req.str("tel", ""))) {
            throw ApiError.fail("请输入正确的手机号");
        }
        if (req.str("intro", "").length() > 200) {
            throw ApiError.fail("店铺简介不能超过200字");
        }
        Model.Category top = null;
        for (Model.Category c : store.data.categories) {
            if (c.cat_id.equals(req.str("cat_fid", ""))) {
                top = c;
            }
        }
        if (top == null) {
            throw ApiError.fail("请选择店铺分类");
        }
        String cat = req.str("cat_id", "");
        boolean childOk = top.children.isEmpty() && cat.isEmpty();
        for (Model.Category c : top.children) {
            childOk |= c.cat_id.equals(cat);
        }
        if (!childOk) {
            throw ApiError.fail("请选择店铺二级分类");
        }
        Model.Application a = newApplication(u, STORE);
        a.name = name;
        a.linkman = req.str("linkman", "");
        a.tel = req.str("tel", "");
        a.intro = req.str("intro", "");
        a.cat_fid = top.cat_id;
        a.cat_id = cat;
        return Reply.ok("申请已提交，平台将在1-3个工作日内完成审核");
    }

    /** [{title, content}] of a type (store / team). */
    private Reply agreements(Req req) {
        String type = req.str("type", STORE);
        JsonArray arr = new JsonArray();
        for (Model.Agreement a : store.data.agreements) {
            if (a.type.equals(type)) {
                arr.add(J.o("title", a.title, "content", a.content));
            }
        }
        if (arr.size() == 0) {
            throw ApiError.fail("协议不存在");
        }
        return Reply.ok(arr);
    }

    // ---- influencer

    /** LiveTeamPage: the page and the user's application (apply_status "0" none, "1" under review, "2" passed). */
    private Reply teamPage(Req req) {
        req.shop();
        Model.User u = req.user();
        JsonObject page = store.data.team_page == null ? new JsonObject() : store.data.team_page;
        Model.Application a = applicationOf(u, TEAM);
        String status = a == null ? "0" : String.valueOf(a.status);
        String txt = a == null ? "" : a.status == 2 ? "您已成为网红"
            : "申请已于" + Store.date(a.dateline) + "提交，请等待审核";
        return Reply.ok(J.o("title", J.str(page, "title"), "image", J.str(page, "image"), "content", J.str(page, "content"),
            "apply_status", status, "apply_status_txt", txt));
    }

    /** name, phone. */
    private Reply applyTeam(Req req) {
        req.shop();
        Model.User u = req.user();
        Model.Application last = applicationOf(u, TEAM);
        if (last != null) {
            throw ApiError.fail(last.status == 2 ? "您已是网红，无需重复申请" : "您的申请正在审核中，请耐心等待");
        }
        String name = req.str("name", "");
        if (name.isEmpty() || name.length() > 20) {
            throw ApiError.fail("请输入姓名");
        }
        if (!isPhone(req.str("phone", ""))) {
            throw ApiError.fail("请输入正确的手机号");
        }
        Model.Application a = newApplication(u, TEAM);
        a.name = name;
        a.tel = req.str("phone", "");
        return Reply.ok("申请已提交，请等待审核");
    }

    // ---- paid opening as an agent

    /** The user whose invitation code this is (not the caller), or null. */
    Model.User inviterByCode(Model.User me, String code) {
        for (Model.User x : store.data.users) {
            if (x != me && x.invite_code != null && x.invite_code.equalsIgnoreCase(code)) {
                return x;
            }
        }
        return null;
    }

    Model.User checkedInviter(Model.User u, String code) {
        if (code.isEmpty()) {
            throw ApiError.fail("请输入邀请码");
        }
        if (u.invite_code != null && u.invite_code.equalsIgnoreCase(code)) {
            throw ApiError.fail("不能使用自己的邀请码");
        }
        Model.User inviter = inviterByCode(u, code);
        if (inviter == null) {
            throw ApiError.fail("邀请码不存在，请核对后重新输入");
        }
        return inviter;
    }

    Model.AgentLevel level(String id) {
        for (Model.AgentLevel l : store.data.agent_levels) {
            if (l.level_id.equals(id)) {
                return l;
            }
        }
        throw ApiError.fail("请选择开通等级");
    }

    void refuseAgent(Model.User u) {
        if (u.agent_level != null && !u.agent_level.isEmpty()) {
            throw ApiError.fail("您已开通直播，无需重复开通");
        }
    }

    /** code: the inviter's invitation code → {invite_code, level_list [{level_id, name, price, description}]}. */
    private Reply checkCode(Req req) {
        req.shop();
        Model.User u = req.user();
        refuseAgent(u);
        Model.User inviter = checkedInviter(u, req.str("code", ""));
        JsonArray levels = new JsonArray();
        for (Model.AgentLevel l : store.data.agent_levels) {
            levels.add(J.o("level_id", l.level_id, "name", l.name, "price", J.money(J.dec(l.price)), "description", l.description));
        }
        return Reply.ok(J.o("invite_code", inviter.invite_code, "inviter", inviter.nickname, "level_list", levels));
    }

    /** name, phone, invite_code, level_id: the registration the level's order is made from. */
    private Reply saveAgent(Req req) {
        req.shop();
        Model.User u = req.user();
        refuseAgent(u);
        Model.User inviter = checkedInviter(u, req.str("invite_code", ""));
        Model.AgentLevel l = level(req.str("level_id", ""));
        String name = req.str("name", "");
        if (name.isEmpty() || name.length() > 20) {
            throw ApiError.fail("请输入姓名");
        }
        if (!isPhone(req.str("phone", ""))) {
            throw ApiError.fail("请输入正确的手机号");
        }
        Model.Application a = applicationOf(u, AGENT);
        if (a == null || a.status == 2) {
            a = newApplication(u, AGENT);
        }
        a.name = name;
        a.tel = req.str("phone", "");
        a.invite_code = inviter.invite_code;
        a.level_id = l.level_id;
        a.dateline = store.now();
        return Reply.ok("提交成功");
    }

    /** level_id, invite_code (as registered): {order_no} of the level's order; a free level opens at once. */
    private Reply addOrder(Req req) {
        Model.Shop shop = req.shop();
        Model.User u = req.user();
        refuseAgent(u);
        Model.Application a = applicationOf(u, AGENT);
        Model.AgentLevel l = level(req.str("level_id", ""));
        if (a == null || !l.level_id.equals(a.level_id) || !a.invite_code.equalsIgnoreCase(req.str("invite_code", ""))) {
            throw ApiError.fail("请先填写开通信息");
        }
        BigDecimal price = J.dec(l.price);
        if (price.signum() <= 0) {
            u.agent_level = l.level_id;
            open(store, u, a);
            return Reply.ok("开通成功");
        }
        orders.expireUnpaid();
        for (Model.Order o : orders.ordersOf(u)) {
            if (o.type == OrderArea.TYPE_AGENT && (o.status == 0 || o.status == 1)) {
                o.status = 5;
            }
        }
        Model.Order o = orders.newVirtualOrder(u, shop, OrderArea.TYPE_AGENT, "开通直播 · " + l.name, shop.logo, price, 1, l.level_id);
        return Reply.ok(J.o("order_no", o.order_no));
    }

    /** The agent's application passes; the user is an anchor from now on. */
    static void open(Store store, Model.User u, Model.Application a) {
        if (a != null) {
            a.status = 2;
        }
        if (u.anchor_id == null || u.anchor_id.isEmpty()) {
            u.anchor_id = store.nextId("anchor", 1001);
        }
        if (u.inviter == null || u.inviter.isEmpty()) {
            Model.User inviter = null;
            for (Model.User x : store.data.users) {
                if (a != null && x != u && a.invite_code != null && a.invite_code.equalsIgnoreCase(x.invite_code)) {
                    inviter = x;
                }
            }
            u.inviter = inviter == null ? "" : inviter.uid;
        }
    }

    /** A paid agent order: the user is an agent of its level. */
    static void activate(Store store, Model.Order o) {
        Model.User u = store.user(o.uid);
        if (u == null) {
            return;
        }
        u.agent_level = o.level_id;
        Model.Application a = null;
        for (Model.Application x : store.applications) {
            if (x.uid.equals(u.uid) && AGENT.equals(x.kind) && o.level_id.equals(x.level_id)) {
                a = x;
            }
        }
        open(store, u, a);
    }
}
