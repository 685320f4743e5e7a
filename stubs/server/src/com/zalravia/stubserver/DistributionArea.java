/* Stand-in for the shop server (not to be had): invitations and the user's account (分销). The store's
 * invitation code (c=store&a=get_invite_code), binding an inviter's code (c=drp&a=check_invite_code), the
 * users one invited (c=my&a=my_fans), and the account (c=drp_ucenter): overview (get_account_overview), all
 * movements (details_of_commission: income, withdrawals, payments from and refunds to the balance; status 0 the
 * income not settled yet),
 * withdrawals (withdrawal_list, withdrawal), rewards (profit_list), the account to withdraw to
 * (withdrawal_account, set by c=drp_ucenter&a=set_store_bank) and a withdrawal (apply_withdrawl: it leaves the
 * balance at once and waits for the platform's transfer, which is not served here). */
package com.zalravia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DistributionArea extends Area {

    static final BigDecimal WITHDRAW_MIN = new BigDecimal("10.00");
    static final BigDecimal WITHDRAW_MAX = new BigDecimal("50000.00");

    /** Card number prefixes (BIN) of some banks. */
    private static final String[][] BANKS = {
        {"622848", "中国农业银行"}, {"622700", "中国建设银行"}, {"621700", "中国建设银行"}, {"622202", "中国工商银行"},
        {"621226", "中国工商银行"}, {"621483", "招商银行"}, {"622588", "招商银行"}, {"621661", "中国银行"},
        {"601382", "中国银行"}, {"622262", "交通银行"}, {"621799", "中国邮政储蓄银行"}, {"622155", "平安银行"},
    };

    private final OrderArea orders;

    DistributionArea(Store store, OrderArea orders) {
        super(store);
        this.orders = orders;
    }

    @Override
    void register(Router r) {
        r.on("store", "get_invite_code", this::storeInviteCode);
        r.on("drp", "check_invite_code", this::bindInviter);
        r.on("my", "my_fans", this::fans);
        r.on("drp_ucenter", "get_account_overview", this::overview);
        r.on("drp_ucenter", "details_of_commission", this::details);
        r.on("drp_ucenter", "withdrawal_list", this::withdrawals);
        r.on("drp_ucenter", "withdrawal", this::withdrawals);
        r.on("drp_ucenter", "profit_list", this::profits);
        r.on("drp_ucenter", "withdrawal_account", this::account);
        r.on("drp_ucenter", "apply_withdrawl", this::withdraw);
    }

    // ---- invitations

    /** err_msg: the store's invitation code, for a user who has nobody's code. */
    private Reply storeInviteCode(Req req) {
        Model.Shop shop = req.shop();
        if (shop.invite_code == null || shop.invite_code.isEmpty()) {
            throw ApiError.fail("暂无可用的邀请码");
        }
        return Reply.ok(shop.invite_code);
    }

    /** invite_code: another user's code (that user becomes the inviter) or the store's. */
    private Reply bindInviter(Req req) {
        Model.Shop shop = req.shop();
        Model.User u = req.user();
        String code = req.str("invite_code", "");
        if (u.inviter != null && !u.inviter.isEmpty()) {
            throw ApiError.fail("您已绑定过邀请人");
        }
        if (code.isEmpty()) {
            throw ApiError.fail("请填写邀请码");
        }
        if (code.equalsIgnoreCase(u.invite_code)) {
            throw ApiError.fail("不能填写自己的邀请码");
        }
        if (shop.invite_code != null && code.equalsIgnoreCase(shop.invite_code)) {
            u.inviter = "0";
            return Reply.ok("绑定成功");
        }
        for (Model.User x : store.data.users) {
            if (x != u && code.equalsIgnoreCase(x.invite_code)) {
                u.inviter = x.uid;
                return Reply.ok("绑定成功");
            }
        }
        throw ApiError.fail("邀请码无效，请核对后重新输入");
    }

    /** The users who bound this user's code, newest first. */
    static List<Model.User> fansOf(Store store, Model.User u) {
        List<Model.User> out = new ArrayList<Model.User>();
        for (Model.User x : store.data.users) {
            if (u.uid.equals(x.inviter)) {
                out.add(x);
            }
        }
        Collections.sort(out, (a, b) -> String.valueOf(b.reg_time).compareTo(String.valueOf(a.reg_time)));
        return out;
    }

    /** {fans_num, today_fans_num, yesterday_fans_num} of a user. */
    static JsonObject fanCounts(Store store, Model.User u) {
        String today = Store.date(store.now());
        String yesterday = Store.date(store.now() - 86400);
        int t = 0;
        int y = 0;
        List<Model.User> fans = fansOf(store, u);
        for (Model.User x : fans) {
            t += today.equals(x.reg_time) ? 1 : 0;
            y += yesterday.equals(x.reg_time) ? 1 : 0;
        }
        return J.o("fans_num", String.valueOf(fans.size()), "today_fans_num", String.valueOf(t),
            "yesterday_fans_num", String.valueOf(y));
    }

    /** Myfans. */
    private Reply fans(Req req) {
        req.shop();
        Model.User u = req.user();
        List<Model.User> all = fansOf(store, u);
        JsonArray list = new JsonArray();
        for (Model.User x : page(all, req.page(), PAGE_SIZE)) {
            list.add(J.o("uid", x.uid, "nickname", x.nickname, "avatar", x.avatar, "reg_time", x.reg_time));
        }
        JsonObject msg = fanCounts(store, u);
        msg.add("list", list);
        msg.addProperty("next_page", hasNext(all, req.page(), PAGE_SIZE));
        return Reply.ok(msg);
    }

    // ---- the account

    static List<Model.MoneyRecord> records(Store store, Model.User u, String kind) {
        List<Model.MoneyRecord> out = new ArrayList<Model.MoneyRecord>();
        for (Model.MoneyRecord r : store.data.money_records) {
            if (r.uid.equals(u.uid) && (kind == null || kind.equals(r.kind))) {
                out.add(r);
            }
        }
        return out;
    }

    static boolean income(Model.MoneyRecord r) {
        return "commission".equals(r.kind) || "profit".equals(r.kind);
    }

    /** AccountOverview {store_income, balance, unbalance, withdrawal}. */
    static JsonObject overviewOf(Store store, Model.User u) {
        BigDecimal income = J.dec(u.income);
        BigDecimal pending = BigDecimal.ZERO;
        BigDecimal out = BigDecimal.ZERO;
        for (Model.MoneyRecord r : records(store, u, null)) {
            if (income(r)) {
                income = income.add(J.dec(r.money));
                if ("pending".equals(r.status)) {
                    pending = pending.add(J.dec(r.money));
                }
            } else if ("withdrawal".equals(r.kind)) {
                out = out.add(J.dec(r.money));
            }
        }
        return J.o("store_income", J.money(income), "balance", J.money(J.dec(u.balance)), "unbalance", J.money(pending),
            "withdrawal", J.money(out));
    }

    private Reply overview(Req req) {
        req.shop();
        return Reply.ok(overviewOf(store, req.user()));
    }

    static String statusText(Model.MoneyRecord r) {
        if ("withdrawal".equals(r.kind)) {
            return "done".equals(r.status) ? "已到账" : "审核中";
        }
        return "pending".equals(r.status) ? "待结算" : "已结算";
    }

    static JsonObject row(String title, String money, String status, long time) {
        return J.o("title", title, "money", money, "status_txt", status, "add_time", Store.time(time), "time", time);
    }

    Reply list(Req req, List<JsonObject> rows) {
        Collections.sort(rows, (a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        JsonArray list = new JsonArray();
        for (JsonObject row : page(rows, req.page(), PAGE_SIZE)) {
            row.remove("time");
            list.add(row);
        }
        return Reply.ok(J.o("list", list, "next_page", hasNext(rows, req.page(), PAGE_SIZE)));
    }

    /**
     * Every movement of the account, newest first: income (+), withdrawals (−), payments (−) and refunds (+);
     * with status 0 only the income not settled yet.
     */
    private Reply details(Req req) {
        req.shop();
        Model.User u = req.user();
        List<JsonObject> rows = new ArrayList<JsonObject>();
        boolean unsettled = "0".equals(req.str("status", ""));
        for (Model.MoneyRecord r : records(store, u, null)) {
            boolean in = income(r);
            if (!unsettled || in && "pending".equals(r.status)) {
                rows.add(row(r.title, (in ? "+" : "-") + J.money(J.dec(r.money)), statusText(r), r.add_time));
            }
        }
        if (unsettled) {
            return list(req, rows);
        }
        for (Model.Order o : orders.ordersOf(u)) {
            if (o.deposit_time > 0 && "balance".equals(o.pay_type)) {
                rows.add(row("预售定金（订单" + o.order_no + "）", "-" + o.deposit, "已支付", o.deposit_time));
            }
            if (o.paid_time > 0 && "balance".equals(o.pay_type)) {
                rows.add(row("余额支付（订单" + o.order_no + "）", "-" + J.money(orders.orderTotal(o)), "已支付", o.paid_time));
                if (o.status == 5) {
                    rows.add(row("拼团失败退款（订单" + o.order_no + "）", "+" + J.money(orders.orderTotal(o)), "已退回",
                        Math.max(o.paid_time, o.add_time)));
                }
            }
        }
        for (Model.ReturnReq r : store.returns) {
            Model.Order o = store.orderByNo(r.order_no);
            if (r.uid.equals(u.uid) && r.status == 4 && o != null && "balance".equals(o.pay_type)) {
                rows.add(row("售后退款（" + r.return_no + "）", "+" + r.money, "已退回", r.operate_time));
            }
        }
        return list(req, rows);
    }

    /** The withdrawals, newest first. */
    private Reply withdrawals(Req req) {
        req.shop();
        Model.User u = req.user();
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (Model.MoneyRecord r : records(store, u, "withdrawal")) {
            rows.add(row(r.title, J.money(J.dec(r.money)), statusText(r), r.add_time));
        }
        return list(req, rows);
    }

    /** The rewards (kind profit), newest first. */
    private Reply profits(Req req) {
        req.shop();
        Model.User u = req.user();
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (Model.MoneyRecord r : records(store, u, "profit")) {
            rows.add(row(r.title, "+" + J.money(J.dec(r.money)), statusText(r), r.add_time));
        }
        return list(req, rows);
    }

    static String bankName(String card) {
        for (String[] b : BANKS) {
            if (card.startsWith(b[0])) {
                return b[1];
            }
        }
        return "银行卡";
    }

    /** CashWithdrawal {store {bank_id, bank_name, bank_card, bank_card_user, ..., balance, limits}}. */
    private Reply account(Req req) {
        req.shop();
        Model.User u = req.user();
        boolean hasCard = u.card_no != null && !u.card_no.isEmpty();
        JsonObject ov = overviewOf(store, u);
        return Reply.ok(J.o("store", J.o(
            "bank_id", hasCard ? "1" : "",
            "bank_name", hasCard ? bankName(u.card_no) : "",
            "bank_card", hasCard ? u.card_no : "",
            "bank_card_user", hasCard ? u.real_name : "",
            "opening_bank", "",
            "withdrawal_min_amount", J.money(WITHDRAW_MIN),
            "balance", J.money(J.dec(u.balance)),
            "open_yiyun_withdrawal", "0",
            "income", J.str(ov, "store_income"),
            "drp_profit_checkout_min", J.money(WITHDRAW_MIN),
            "drp_profit_checkout_max", J.money(WITHDRAW_MAX),
            "withdrawal_presentation", "提现申请提交后将在1-3个工作日内转入您的银行卡，节假日顺延",
            "get_profit_type", "3")));
    }

    /** amount, bank_id: the amount leaves the balance and is listed as a withdrawal under review. */
    private Reply withdraw(Req req) {
        req.shop();
        Model.User u = req.user();
        if (u.card_no == null || u.card_no.isEmpty()) {
            throw ApiError.fail("请先设置提现账户");
        }
        if (!"1".equals(req.str("bank_id", "1"))) {
            throw ApiError.fail("提现账户不存在");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(req.str("amount", ""));
        } catch (NumberFormatException e) {
            throw ApiError.fail("请输入正确的提现金额");
        }
        if (amount.signum() <= 0 || amount.scale() > 2) {
            throw ApiError.fail("请输入正确的提现金额");
        }
        if (amount.compareTo(WITHDRAW_MIN) < 0) {
            throw ApiError.fail("提现金额不能少于¥" + J.money(WITHDRAW_MIN));
        }
        if (amount.compareTo(WITHDRAW_MAX) > 0) {
            throw ApiError.fail("单次提现金额不能超过¥" + J.money(WITHDRAW_MAX));
        }
        BigDecimal balance = J.dec(u.balance);
        if (amount.compareTo(balance) > 0) {
            throw ApiError.fail("提现金额不能大于可提现余额¥" + J.money(balance));
        }
        u.balance = J.money(balance.subtract(amount));
        Model.MoneyRecord r = new Model.MoneyRecord();
        r.id = store.nextId("money_record", 9001);
        r.uid = u.uid;
        r.kind = "withdrawal";
        String card = u.card_no;
        r.bank = bankName(card) + "（尾号" + card.substring(Math.max(0, card.length() - 4)) + "）";
        r.title = "提现到" + r.bank;
        r.money = J.money(amount);
        r.status = "applied";
        r.add_time = store.now();
        store.data.money_records.add(r);
        return Reply.ok("提现申请已提交");
    }
}
