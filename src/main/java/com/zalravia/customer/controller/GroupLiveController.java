package com.zalravia.customer.controller;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.entity.GroupCodeLabel;
import com.zalravia.customer.entity.GroupQrCode;
import com.zalravia.customer.utils.service.APPRestClient;

/**
 * Requests of the live WeChat-group code ("群活码") pages: the label list and a label's QR code.
 * Both replies are mapped whole (err_code + err_msg) into their entity. err_code 0 is success;
 * 10000 or 20000 opens the login flow; 30001 stores the store id from err_msg and resends (at most 3
 * times in a row); anything else is a failure, which these callbacks report without a message.
 */
public class GroupLiveController extends BaseController {

    /**
     * Listener of getLebal.
     */
    public interface OnGetLebal {
        void onStart();

        void onSuccess(GroupCodeLabel msg);

        void onFailure();
    }

    /**
     * Listener of getGroupCode.
     */
    public interface OnQRCode {
        void onStart();

        void onSuccess(GroupQrCode msg);

        void onFailure();
    }

    /**
     * 获取直播间活码标签列表
     */
    public void getLebal(final OnGetLebal call) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        call.onStart();
        post(ServiceUrlManager.getGroupLiveCodeLable, params, "获取活码标签", s -> call.onFailure(), () -> getLebal(call), (json, job) -> {
            // The whole body is mapped with Gson into GroupCodeLabel.
            GroupCodeLabel label = new Gson().fromJson(json, GroupCodeLabel.class);
            call.onSuccess(label);
        });
    }

    /**
     * 获取活码图片
     *
     * @param label_id 标签id
     */
    public void getGroupCode(final OnQRCode call, final String label_id) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        params.addBodyParameter("lable_id", label_id);
        call.onStart();
        post(ServiceUrlManager.getQRCode, params, "获取活码图片", s -> call.onFailure(), () -> getGroupCode(call, label_id), (json, job) -> {
            // The whole body is mapped with Gson into GroupQrCode.
            GroupQrCode qrCode = new Gson().fromJson(json, GroupQrCode.class);
            call.onSuccess(qrCode);
        });
    }
}
