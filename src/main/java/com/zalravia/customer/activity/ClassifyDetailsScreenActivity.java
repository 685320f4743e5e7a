/*
 * Shows a category's filter attributes as rows of tappable chips and returns the value ids the
 * user picked. initData reads the category id and calls getProperty, whose reply fills properties,
 * keeping only entries that have values. readChooseStr then restores the incoming choice into
 * chosen, and showProperties builds a title and a flexbox of chips for each attribute, registering
 * them in chips. chosen maps each pid to at most one vid, and chip taps, reset and refreshChips
 * keep the chip colours in step with it. Confirm encodes chosen as a comma list in attribute
 * order. readChooseStr must run after properties is filled, because it keeps only vids found among
 * the loaded values.
 */
package com.zalravia.customer.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.entity.OpenGroupBuyingPropertyListVo;
import com.zalravia.customer.entity.PropertyModal;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.service.APPRestClient;
import com.zalravia.customer.utils.service.ResultManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品筛选（Display.goClassifyDetailScreen，requestCode 1）。
 * "ID" 为分类 id，按它取分类的商品属性（CLASSIFY_PRIMARY）；每个属性可选一个值。
 * "CHOOSE_STR" 为已选属性值 vid，逗号分隔；确定时以 RESULT_OK 把新的 "CHOOSE_STR" 带回。
 */
public class ClassifyDetailsScreenActivity extends BABaseActivity {
    private static final String TAG = "ClassifyDetailsScreen";

    private LinearLayout ll_screen_container;
    private TextView tv_empty;
    private TextView tv_reset;
    private TextView tv_confirm;

    private String classifyId;
    /**
     * Filled only from a successful reply. Its order sets both the display order and the order of
     * the vids in the returned CHOOSE_STR.
     */
    private final List<OpenGroupBuyingPropertyListVo> properties = new ArrayList<>();
    /**
     * 属性 pid -> 选中的值 vid
     */
    private final Map<String, String> chosen = new HashMap<>();
    /**
     * 属性 pid -> 该属性的值按钮
     */
    private final Map<String, List<TextView>> chips = new HashMap<>();

    @Override
    protected int getContentLayout() {
        return R.layout.activity_classify_details_screen;
    }

    @Override
    protected void initGui() {
        ll_screen_container = findViewById(R.id.ll_screen_container);
        tv_empty = findViewById(R.id.tv_empty);
        tv_reset = findViewById(R.id.tv_reset);
        tv_confirm = findViewById(R.id.tv_confirm);
    }

    @Override
    protected void initAction() {
        tv_confirm.setBackgroundColor(Constant.getMaincolor());
        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset only clears the in-memory choice and recolours the chips. The caller gets
                // nothing until confirm is tapped.
                chosen.clear();
                refreshChips();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // With nothing chosen, CHOOSE_STR comes back as an empty string rather than null.
                intent.putExtra("ID", classifyId);
                intent.putExtra("CHOOSE_STR", getChooseStr());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // A null id is sent as "" in the cid parameter.
        classifyId = getIntent().getStringExtra("ID");
        getProperty();
    }

    /**
     * 取分类的属性及其可选值：err_msg 为 [{pid, name, values: [{vid, value}]}]。
     */
    private void getProperty() {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        params.addBodyParameter("cid", classifyId == null ? "" : classifyId);
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.CLASSIFY_PRIMARY, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                hideProgressDialog();
                Log.e(TAG, "分类属性:" + info.result);
                // 未登录、换店铺与错误提示由 ResultManager 处理，这些情况下返回 null
                List<OpenGroupBuyingPropertyListVo> list = new ResultManager<OpenGroupBuyingPropertyListVo>()
                        .resolveEntity(OpenGroupBuyingPropertyListVo.class, info.result, "分类属性");
                // Attributes with no values are dropped, so no empty chip row is built and none of
                // their vids can be restored.
                properties.clear();
                if (list != null) {
                    for (OpenGroupBuyingPropertyListVo vo : list) {
                        if (vo != null && Validators.isNotEmpty(vo.getValues())) {
                            properties.add(vo);
                        }
                    }
                }
                // The incoming choice is restored only now, once the valid values are known. A vid
                // that matches none of them is dropped.
                readChooseStr(getIntent().getStringExtra("CHOOSE_STR"));
                showProperties();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                hideProgressDialog();
                ToastTools.showShort(msg);
                // On failure the current list is shown, which is empty on the first load, so
                // tv_empty becomes visible.
                showProperties();
            }
        });
    }

    /**
     * 把传入的已选 vid 还原到各自的属性上。
     */
    private void readChooseStr(String chooseStr) {
        // For example, "12, ,7" gives "12" and "7" after trimming and skipping the blank entry. If
        // both belong to one attribute, the later 7 wins because put overwrites, and a vid found
        // in no attribute is ignored.
        chosen.clear();
        if (Validators.isEmpty(chooseStr)) {
            return;
        }
        for (String vid : chooseStr.split(",")) {
            vid = vid.trim();
            if (vid.length() == 0) {
                continue;
            }
            for (OpenGroupBuyingPropertyListVo property : properties) {
                for (PropertyModal value : property.getValues()) {
                    if (vid.equals(value.getVid())) {
                        chosen.put(property.getPid(), vid);
                    }
                }
            }
        }
    }

    /**
     * Walks properties rather than the map, so the order is stable. With attributes a then b and
     * chosen {b=7, a=12}, the result is "12,7"; attributes with no choice leave no empty slot.
     */
    private String getChooseStr() {
        StringBuilder sb = new StringBuilder();
        // 按属性顺序拼接
        for (OpenGroupBuyingPropertyListVo property : properties) {
            String vid = chosen.get(property.getPid());
            if (vid != null) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(vid);
            }
        }
        return sb.toString();
    }

    private void showProperties() {
        // Rebuilds from scratch: old views and old chip lists are removed so refreshChips only
        // touches chips that are on screen.
        ll_screen_container.removeAllViews();
        chips.clear();
        tv_empty.setVisibility(properties.isEmpty() ? View.VISIBLE : View.GONE);
        for (final OpenGroupBuyingPropertyListVo property : properties) {
            TextView name = new TextView(activity);
            name.setText(property.getName());
            name.setTextColor(Color.parseColor("#333333"));
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            nameParams.topMargin = dp(18);
            nameParams.bottomMargin = dp(8);
            ll_screen_container.addView(name, nameParams);

            FlexboxLayout flexbox = new FlexboxLayout(activity);
            flexbox.setFlexWrap(FlexWrap.WRAP);
            ll_screen_container.addView(flexbox, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            List<TextView> views = new ArrayList<>();
            for (final PropertyModal value : property.getValues()) {
                TextView chip = new TextView(activity);
                chip.setText(value.getValue());
                // The tag holds the vid so refreshChips can match a chip to the chosen value
                // without the PropertyModal.
                chip.setTag(value.getVid());
                chip.setGravity(Gravity.CENTER);
                chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                chip.setMinWidth(dp(72));
                chip.setPadding(dp(12), dp(6), dp(12), dp(6));
                chip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 同一属性只选一个值，再点一次取消
                        if (value.getVid() != null && value.getVid().equals(chosen.get(property.getPid()))) {
                            chosen.remove(property.getPid());
                        } else {
                            chosen.put(property.getPid(), value.getVid());
                        }
                        refreshChips();
                    }
                });
                FlexboxLayout.LayoutParams chipParams = new FlexboxLayout.LayoutParams(
                        FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                chipParams.setMargins(0, 0, dp(10), dp(10));
                flexbox.addView(chip, chipParams);
                views.add(chip);
            }
            chips.put(property.getPid(), views);
        }
        // Newly built chips have no background yet, so colours are applied once every row exists.
        refreshChips();
    }

    /**
     * A new drawable is built for each chip on every call. A selected chip gets a white fill with
     * a main-colour stroke and text; the others get a grey fill with grey text.
     */
    private void refreshChips() {
        for (Map.Entry<String, List<TextView>> entry : chips.entrySet()) {
            String vid = chosen.get(entry.getKey());
            for (TextView chip : entry.getValue()) {
                boolean selected = vid != null && vid.equals(chip.getTag());
                GradientDrawable bg = new GradientDrawable();
                bg.setCornerRadius(dp(4));
                if (selected) {
                    bg.setColor(Color.WHITE);
                    bg.setStroke(dp(1), Constant.getMaincolor());
                    chip.setTextColor(Constant.getMaincolor());
                } else {
                    bg.setColor(Color.parseColor("#F5F5F5"));
                    chip.setTextColor(Color.parseColor("#666666"));
                }
                chip.setBackground(bg);
            }
        }
    }

    /**
     * The cast truncates toward zero. For example, 10 dp at density 1.75 gives 17.5, which becomes
     * 17 px.
     */
    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
