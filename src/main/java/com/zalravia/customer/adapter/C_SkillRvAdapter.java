package com.zalravia.customer.adapter;

import android.content.Context;

import com.zalravia.customer.entity.PresaleInfoBean;
import com.zalravia.customer.entity.PresaleModule;

import java.util.List;

/**
 * Cards of the home presale module (预售): the presale price after "¥", button 去预定 (C_ActivityCardAdapter).
 */
public class C_SkillRvAdapter extends C_ActivityCardAdapter {

    public C_SkillRvAdapter(Context context, List<PresaleInfoBean> list, PresaleModule.ConfigBean config) {
        super(context, list, config != null ? config.getList_display_style() : 1, "\u00A5", "去预定");
    }
}
