package com.zalravia.customer.controller;

import com.lidroid.xutils.http.RequestParams;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.entity.OpenVipNotice;
import com.zalravia.customer.utils.service.APPRestClient;

/**
 * Requests of the gift / VIP pages: the notice text. err_code 0 passes the parsed err_msg on; 10000
 * or 20000 opens the login flow; 30001 stores the store id from err_msg and resends (at most 3
 * times in a row); any other code goes to the failure callback with err_msg.
 */
public class GiftController extends BaseController {

    /**
     * 获取会员须知（富文本）
     *
     * @param id 须知/协议的id
     */
    public void getVipNotice(final String id, final IServiece.IVipNotice call) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("id", id);
        params.addBodyParameter("store_id", Constant.StoreId);
        post(ServiceUrlManager.get_vip_notice, params, "获取会员须知", call::onFailure, () -> getVipNotice(id, call), OpenVipNotice.class, call::onSuccess);
    }
}
