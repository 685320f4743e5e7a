/* Stand-in for the shop server (not to be had): after-sales (returns) of an order line. The form
 * (c=return&a=apply), sending it (c=return&a=save), my returns (c=user_order&a=getReturnList), one return
 * (c=user_order&a=getReturnInfo), cancelling (c=return&a=cancel) and the buyer's waybill (c=return&a=express).
 * A refund for goods not yet shipped is paid at once (balance payments go back to the balance, the stock comes
 * back); a return of shipped goods waits for the seller.
 * Status: 1 applied, 2 agreed (buyer to send back), 3 sent back, 4 refunded, 5 refused, 6 cancelled. */
package com.zalravia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ReturnArea extends Area {

    static final String[] REASONS = {"不想要了", "商品质量问题", "商品与描述不符", "收到商品破损", "发错货/漏发", "其他原因"};

    private final OrderArea orders;

    ReturnArea(Store store, OrderArea orders) {
        super(store);
        this.orders = orders;
    }

    @Override
    void register(Router r) {
        r.on("return", "apply", this::apply);
        r.on("return", "save", this::save);
        r.on("user_order", "getReturnList", this::list);
        r.on("user_order", "getReturnInfo", this::info);
        r.on("return", "cancel", this::cancel);
        r.on("return", "express", this::express);
    }

    static String statusText(int st) {
        switch (st) {
            case 1:
                return "退款申请中，等待商家处理";
            case 2:
                return "商家已同意，请寄回商品";
            case 3:
                return "买家已寄回，等待商家收货";
            case 4:
                return "退款成功";
            case 5:
                return "商家已拒绝";
            case 6:
                return "已撤销申请";
            default:
                return "";
        }
    }

    Model.ReturnReq active(Model.OrderItem it) {
        for (Model.ReturnReq r : store.returns) {
            if (r.pigcms_id.equals(it.pigcms_id) && r.status != 5 && r.status != 6) {
                return r;
            }
        }
        return null;
    }

    /** The order and the line of a request, checked returnable. */
    Object[] line(Req req, Model.User u) {
        Model.Order o = orders.myOrderByNo(req, u);
        Model.OrderItem item = null;
        for (Model.OrderItem it : o.items) {
            if (it.pigcms_id.equals(req.str("pigcms_id", ""))) {
                item = it;
            }
        }
        if (item == null) {
            throw ApiError.fail("订单商品不存在");
        }
        if (o.status != 2 && o.status != 3 && o.status != 7) {
            throw ApiError.fail(o.status <= 1 ? "订单未支付，不能申请售后" : "该订单已超过售后期限");
        }
        if (active(item) != null) {
            throw ApiError.fail("该商品已申请售后，请勿重复申请");
        }
        return new Object[]{o, item};
    }

    /** AllOrderSqthVo: the line, how many of it went back already, the reasons. */
    private Reply apply(Req req) {
        req.shop();
        Model.User u = req.user();
        Object[] ol = line(req, u);
        Model.Order o = (Model.Order) ol[0];
        Model.OrderItem it = (Model.OrderItem) ol[1];
        JsonArray reasons = new JsonArray();
        for (int i = 0; i < REASONS.length; i++) {
            reasons.add(J.o("type_id", String.valueOf(i + 1), "name", REASONS[i]));
        }
        return Reply.ok(J.o(
            "order", J.o("order_no_txt", o.order_no, "order_no", o.order_no, "pigcms_id", it.pigcms_id, "name", it.name,
                "image", it.image, "pro_price", it.pro_price, "pro_num", String.valueOf(it.pro_num),
                "status", String.valueOf(o.status), "add_time", String.valueOf(o.add_time), "sku_arr", skuPairs(it.sku_text)),
            "return_number", String.valueOf(returned(it)),
            "type_arr", reasons));
    }

    /** How many of a line went back already (returns not refused nor cancelled). */
    int returned(Model.OrderItem it) {
        int n = 0;
        for (Model.ReturnReq r : store.returns) {
            if (r.pigcms_id.equals(it.pigcms_id) && r.status != 5 && r.status != 6) {
                n += r.number;
            }
        }
        return n;
    }

    /** Sends a return: err_msg {return_id, message}. */
    private Reply save(Req req) {
        req.shop();
        Model.User u = req.user();
        Object[] ol = line(req, u);
        Model.Order o = (Model.Order) ol[0];
        Model.OrderItem it = (Model.OrderItem) ol[1];
        // The reason's id; the older form sends its name.
        int reason = req.integer("type", java.util.Arrays.asList(REASONS).indexOf(req.str("type", "")) + 1);
        if (reason < 1 || reason > REASONS.length) {
            throw ApiError.fail("请选择退货原因");
        }
        String content = req.str("content", "");
        if (content.length() > 100) {
            throw ApiError.fail("退货说明不能超过100字");
        }
        String phone = req.str("phone", u.phone);
        if (!phone.matches("1[3-9]\\d{9}")) {
            throw ApiError.fail("请填写正确的手机号");
        }
        int number = req.integer("number", it.pro_num);
        if (number < 1 || number > it.pro_num) {
            throw ApiError.fail("退货数量有误");
        }
        Model.ReturnReq r = new Model.ReturnReq();
        r.return_id = store.nextId("return", 801);
        r.return_no = Store.format("yyyyMMddHHmmss", store.now()) + r.return_id;
        r.uid = u.uid;
        r.order_no = o.order_no;
        r.pigcms_id = it.pigcms_id;
        r.type_id = String.valueOf(reason);
        r.method = o.status == 2 ? "0" : req.str("method", "1");
        r.content = content;
        r.phone = phone;
        r.images = ReviewArea.pictures(req, req.str("images", ""));
        r.number = number;
        BigDecimal money = J.dec(it.pro_price).multiply(BigDecimal.valueOf(number));
        r.money = J.money(money.min(orders.orderTotal(o)));
        r.dateline = store.now();
        r.operate_time = r.dateline;
        r.status = 1;
        r.log.add(new String[]{Store.time(r.dateline), "买家申请" + methodText(r) + "，原因：" + REASONS[reason - 1], "申请中"});
        store.returns.add(r);
        it.return_id = r.return_id;
        String message = "提交成功，请等待商家处理";
        if (o.status == 2) {
            refund(o, it, r, "商品未发货，系统自动退款");
            message = "退款成功，￥" + r.money + "已退回";
        }
        return Reply.ok(J.o("return_id", Long.parseLong(r.return_id), "message", message));
    }

    /** Pays a return back: balance payments to the balance, the goods back to stock. */
    void refund(Model.Order o, Model.OrderItem it, Model.ReturnReq r, String note) {
        Model.User u = store.user(o.uid);
        if (u != null && "balance".equals(o.pay_type)) {
            u.balance = J.money(J.dec(u.balance).add(J.dec(r.money)));
        }
        Model.Product p = store.product(it.product_id);
        if (p != null) {
            Model.Sku s = store.sku(p, it.sku_id);
            if (s != null) {
                s.quantity += r.number;
            } else {
                p.quantity += r.number;
            }
        }
        r.status = 4;
        r.operate_time = store.now();
        r.log.add(new String[]{Store.time(r.operate_time), note + "，退款金额￥" + r.money, "退款成功"});
    }

    String methodText(Model.ReturnReq r) {
        return "1".equals(r.method) ? "退货退款" : "仅退款";
    }

    Object[] find(Model.ReturnReq r) {
        Model.Order o = store.orderByNo(r.order_no);
        if (o == null) {
            for (Model.Order x : store.data.orders) {
                if (x.order_no.equals(r.order_no)) {
                    o = x;
                }
            }
        }
        Model.OrderItem item = null;
        if (o != null) {
            for (Model.OrderItem it : o.items) {
                if (it.pigcms_id.equals(r.pigcms_id)) {
                    item = it;
                }
            }
        }
        return new Object[]{o, item};
    }

    /** OrderSHListVo: return_list, next_page. */
    private Reply list(Req req) {
        req.shop();
        Model.User u = req.user();
        List<Model.ReturnReq> mine = new ArrayList<Model.ReturnReq>();
        for (int i = store.returns.size() - 1; i >= 0; i--) {
            if (store.returns.get(i).uid.equals(u.uid)) {
                mine.add(store.returns.get(i));
            }
        }
        JsonArray list = new JsonArray();
        for (Model.ReturnReq r : page(mine, req.page(), PAGE_SIZE)) {
            Object[] ol = find(r);
            Model.Order o = (Model.Order) ol[0];
            Model.OrderItem it = (Model.OrderItem) ol[1];
            list.add(J.o("return_id", r.return_id, "supplier_id", o == null ? "" : o.supplier_id,
                "store_name", o == null ? "" : orders.storeName(o), "status", String.valueOf(r.status),
                "status_txt", statusText(r.status), "method_txt", methodText(r), "name", it == null ? "" : it.name,
                "image", it == null ? "" : it.image, "pro_price", it == null ? "" : it.pro_price,
                "pro_num", String.valueOf(r.number), "return_money", r.money,
                "sku_data", skuPairs(it == null ? "" : it.sku_text), "cancel_btn", r.status == 1 || r.status == 2 ? "1" : "0"));
        }
        return Reply.ok(J.o("return_list", list, "next_page", hasNext(mine, req.page(), PAGE_SIZE)));
    }

    Model.ReturnReq mine(Req req, Model.User u) {
        for (Model.ReturnReq r : store.returns) {
            if (r.return_id.equals(req.str("return_id", "")) && r.uid.equals(u.uid)) {
                return r;
            }
        }
        throw ApiError.fail("售后记录不存在");
    }

    /** OrderSHDetailVo. */
    private Reply info(Req req) {
        Model.Shop shop = req.shop();
        Model.User u = req.user();
        Model.ReturnReq r = mine(req, u);
        Object[] ol = find(r);
        Model.OrderItem it = (Model.OrderItem) ol[1];
        Model.Physical back = physicals(shop.store_id).isEmpty() ? null : physicals(shop.store_id).get(0);
        JsonArray logs = new JsonArray();
        for (int i = r.log.size() - 1; i >= 0; i--) {
            String[] l = r.log.get(i);
            logs.add(J.o("add_time", l[0], "bak", l[1], "status_txt", l[2]));
        }
        return Reply.ok(J.o(
            "return_id", r.return_id, "return_no", r.return_no, "status", String.valueOf(r.status),
            "status_txt", statusText(r.status), "type_txt", REASONS[Integer.parseInt(r.type_id) - 1] + "（" + methodText(r) + "）",
            "name", it == null ? "" : it.name, "product_image", it == null ? "" : it.image,
            "pro_num", String.valueOf(r.number), "sku_data", skuPairs(it == null ? "" : it.sku_text),
            "return_money", r.money, "content", r.content, "phone", r.phone, "images", r.images,
            "dateline", Store.time(r.dateline), "operate_time", Store.time(r.operate_time),
            "cancel_btn", r.status == 1 || r.status == 2 ? "1" : "0",
            "show_logistics", r.express_no.isEmpty() ? "0" : "1",
            "show_return_address", r.status == 2 ? "1" : "0",
            "show_write_logistics", r.status == 2 ? "1" : "0",
            "address", back == null ? "" : back.province + back.city + back.area + back.address,
            "address_user", shop.name + "售后部", "address_tel", back == null ? shop.tel : back.phone1,
            "service_qq", shop.qq, "express_code", r.express_code, "express_no", r.express_no,
            "log_list", logs));
    }

    private Reply cancel(Req req) {
        Model.User u = req.user();
        Model.ReturnReq r = mine(req, u);
        if (r.status != 1 && r.status != 2) {
            throw ApiError.fail("当前状态不能撤销");
        }
        r.status = 6;
        r.operate_time = store.now();
        r.log.add(new String[]{Store.time(r.operate_time), "买家撤销了售后申请", "已撤销"});
        Model.OrderItem it = (Model.OrderItem) find(r)[1];
        if (it != null) {
            it.return_id = "";
        }
        return Reply.ok("已撤销售后申请");
    }

    private Reply express(Req req) {
        Model.User u = req.user();
        Model.ReturnReq r = mine(req, u);
        String no = req.str("express_no", "");
        if (r.status != 2) {
            throw ApiError.fail(r.status == 1 ? "商家尚未同意退货，请耐心等待" : "当前状态不能填写物流");
        }
        if (!no.matches("[A-Za-z0-9]{6,30}")) {
            throw ApiError.fail("请填写正确的快递单号");
        }
        r.express_code = req.str("express_code", "");
        r.express_no = no;
        r.status = 3;
        r.operate_time = store.now();
        r.log.add(new String[]{Store.time(r.operate_time), "买家已寄回商品，快递单号：" + no, "已寄回"});
        return Reply.ok("物流信息已提交");
    }
}
