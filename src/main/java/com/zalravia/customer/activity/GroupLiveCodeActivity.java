/*
 * Lists group labels in a three-column grid and opens GroupCodeSaveActivity for the one tapped.
 * initAction creates the controller and an adapter over an empty list. initData asks the
 * controller for labels and, on a non-empty result, swaps that list into both the field and the
 * adapter. Taps look the item up in the same field, so a position maps to the list last handed to
 * the adapter.
 */
package com.zalravia.customer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.adapter.GroupCodeLabelRvAdap;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.controller.GroupLiveController;
import com.zalravia.customer.entity.GroupCodeLabel;
import com.zalravia.customer.event.ItemClick;

import java.util.ArrayList;
import java.util.List;

public class GroupLiveCodeActivity extends BABaseActivity {

    private static final String TAG = "GroupLiveCodeActivity";
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.rv_group_lable)
    RecyclerView rvGroupLable;
    private GroupCodeLabelRvAdap rvAdap;
    private GroupLiveController controller;
    /**
     * Starts as the empty list given to the adapter, and is replaced by the server's list when a
     * response has labels.
     */
    private List<GroupCodeLabel.ErrMsgBean.LableListBean> lableListBeans;

    @Override
    protected void initGui() {
        ButterKnife.bind(this);
        tvBarTitle.setText("群活码");
    }

    @Override
    protected void initAction() {
        controller = new GroupLiveController();
        lableListBeans = new ArrayList<>();
        rvAdap = new GroupCodeLabelRvAdap(lableListBeans);
        rvGroupLable.setAdapter(rvAdap);
        rvGroupLable.setLayoutManager(new GridLayoutManager(this, 3));
        rvAdap.setItemClickLitener(new ItemClick() {
            @Override
            public void itemClick(View view, int position) {
                // The chosen label itself is passed as an extra under Constant.label, which
                // GroupCodeSaveActivity reads back.
                if (lableListBeans.get(position) != null) {
                    Intent intent = new Intent(GroupLiveCodeActivity.this, GroupCodeSaveActivity.class);
                    intent.putExtra(Constant.label, lableListBeans.get(position));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initData() {
        controller.getLebal(new GroupLiveController.OnGetLebal() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(GroupCodeLabel msg) {
                if (msg != null && msg.getErr_msg() != null) {
                    // A null or empty label list keeps whatever is already shown rather than
                    // clearing the grid.
                    if (msg.getErr_msg().getLable_list() != null && msg.getErr_msg().getLable_list().size() > 0) {
                        lableListBeans = msg.getErr_msg().getLable_list();
                        rvAdap.setList(lableListBeans);
                    }
                }
                // Hidden after any successful response, whether or not it contained labels.
                hideProgressDialog();
            }

            @Override
            public void onFailure() {
                hideProgressDialog();
            }
        });
    }


    @Override
    protected int getContentLayout() {
        return R.layout.activity_group_live_code;
    }

    @OnClick(R.id.btn_bar_back)
    public void onViewClicked() {
        finish();
    }
}
