package com.zalravia.customer.adapter;

import android.content.Context;

import com.zalravia.customer.entity.BargainModule;

import java.util.List;

/**
 * Cards of the home bargain module (砍价): the lowest bargain price after "最低¥", button 去砍价 (C_ActivityCardAdapter).
 */
public class C_BannerBargainRvAdapter extends C_ActivityCardAdapter {

    public C_BannerBargainRvAdapter(Context context, List<BargainModule.ActivitiesBean> list, BargainModule.ConfigBean config) {
        super(context, list, config != null ? config.getList_display_style() : 1, "最低\u00A5", "去砍价");
    }
}
