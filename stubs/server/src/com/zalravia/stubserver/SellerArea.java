/* Stand-in for the shop server (not to be had): the seller's back office, which the app never calls but the
 * buyer's jobs wait on: a top-up of a buyer's balance at the counter (c=seller&a=recharge), shipping a paid
 * order (c=seller&a=send) and agreeing to a return of shipped goods (c=seller&a=agree_return). */
package com.zalravia.stubserver;

import java.math.BigDecimal;

public class SellerArea extends Area {

    SellerArea(Store store) {
        super(store);
    }

    @Override
    void register(Router r) {
        r.on("seller", "recharge", this::recharge);
        r.on("seller", "send", this::send);
        r.on("seller", "agree_return", this::agreeReturn);
    }

    /** Credits a buyer (phone) with money (err_msg: the new balance). */
    private Reply recharge(Req req) {
        Model.User u = store.userByPhone(req.str("phone", ""));
        if (u == null) {
            throw ApiError.fail("用户不存在");
        }
        BigDecimal money = J.dec(req.str("money", "0"));
        if (money.signum() <= 0) {
            throw ApiError.fail("充值金额有误");
        }
        u.balance = J.money(J.dec(u.balance).add(money));
        return Reply.ok(u.balance);
    }

    /** Ships a paid order with a waybill: status 2 → 3. */
    private Reply send(Req req) {
        Model.Order o = store.orderByNo(req.str("order_no", ""));
        if (o == null) {
            throw ApiError.fail("订单不存在");
        }
        if (o.status != 2) {
            throw ApiError.fail("只能发货已支付的订单");
        }
        String no = req.str("express_no", "");
        if (!no.matches("[A-Za-z0-9]{6,30}")) {
            throw ApiError.fail("请填写正确的快递单号");
        }
        o.express_company = req.str("express_company", "顺丰速运");
        o.express_no = no;
        o.send_time = store.now();
        o.status = 3;
        return Reply.ok("发货成功");
    }

    /** Agrees to a return: status 1 → 2 (the buyer sends the goods back). */
    private Reply agreeReturn(Req req) {
        for (Model.ReturnReq r : store.returns) {
            if (r.return_id.equals(req.str("return_id", ""))) {
                if (r.status != 1) {
                    throw ApiError.fail("当前状态不能同意退货");
                }
                r.status = 2;
                r.operate_time = store.now();
                r.log.add(new String[]{Store.time(r.operate_time), "商家同意退货，请寄回商品", "商家已同意"});
                return Reply.ok("已同意退货");
            }
        }
        throw ApiError.fail("售后记录不存在");
    }
}
