package com.zalravia.customer.controller;

import com.lidroid.xutils.http.RequestParams;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.entity.MainShareIsMember;
import com.zalravia.customer.entity.PersonalCenterMsg;
import com.zalravia.customer.entity.SharePosterMsg;
import com.zalravia.customer.utils.service.APPRestClient;

/**
 * Requests of the user centre: the member check, the personal-centre data and the share-poster
 * data. err_code 0 passes the parsed err_msg on; 10000 or 20000 opens the login flow; 30001 stores
 * the store id from err_msg and resends (at most 3 times in a row); any other code goes to the
 * failure callback with err_msg.
 */
public class UserController extends BaseController {

    /**
     * 判断是否为会员
     */
    public void getIsMember(final IServiece.IIsMember call) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        post(ServiceUrlManager.getIsMember, params, "判断是否为会员", call::onFailure, () -> getIsMember(call), MainShareIsMember.class, call::onSuccess);
    }

    /**
     * 获取个人中心信息
     */
    public void getPerSonalMsg(final IServiece.IPersonalMsg call) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        post(ServiceUrlManager.getPersonalMsg, params, "获取个人信息", call::onFailure, () -> getPerSonalMsg(call), PersonalCenterMsg.class, call::onSuccess);
    }

    /**
     * 获取海报信息
     */
    public void getPosterMsg(final IServiece.ISharePosterMsg call) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        post(ServiceUrlManager.getPosterMsg, params, "获取海报信息", call::onFailure, () -> getPosterMsg(call), SharePosterMsg.class, call::onSuccess);
    }
}
