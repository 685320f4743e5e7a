/*
 * Shows a list of group-buy teams in a dialog sized to the whole screen and reports taps back to
 * one registered listener. The constructor runs init to inflate the layout and build the adapter,
 * then hands the list to the adapter, so the rows are ready when show is called. Item taps and the
 * close icon both come back through this class. It forwards them as a row position or a cancel
 * event, and ignores both while no listener is set.
 */
package com.zalravia.customer.utils.alert;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zalravia.customer.R;
import com.zalravia.customer.adapter.ProductTuanAdapter;
import com.zalravia.customer.entity.TuanTeamListItemVo;

import java.util.List;

/**
 * 团购弹框列表
 */
public class AlertDialogTuanList extends Dialog implements View.OnClickListener, OnItemClickListener {
    private RecyclerView rv_content;
    private ImageView iv_close;
    private OnResultListener mListener;
    private Context context;
    private ProductTuanAdapter tuanAdapter;

    /**
     * The list goes to the adapter only after init has created it, because calling setList before
     * init would hit a null adapter.
     */
    public AlertDialogTuanList(Context context, int theme, List<TuanTeamListItemVo> list) {
        super(context, theme);
        this.context = context;
        init();
        tuanAdapter.setList(list);

    }

    private void init() {
        setContentView(R.layout.dialog_tuan_list);
        rv_content = findViewById(R.id.rv_content);
        iv_close = findViewById(R.id.iv_close);
        tuanAdapter = new ProductTuanAdapter();
        tuanAdapter.setAnimationEnable(true);
        tuanAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // With first-only off, the AlphaIn fade runs every time a row scrolls into view, not just
        // the first time each row is shown.
        tuanAdapter.setAnimationFirstOnly(false);
        tuanAdapter.setOnItemClickListener(this);
        iv_close.setOnClickListener(this);
        rv_content.setLayoutManager(new LinearLayoutManager(context));
        rv_content.setHasFixedSize(false);
        ((SimpleItemAnimator) rv_content.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_content.setAdapter(tuanAdapter);
    }


    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (null != mListener) {
            mListener.onItemClick(position);
        }
    }

    @Override
    public void onClick(View v) {
        // The close icon is the only view routed here. It does not dismiss the dialog; that is
        // left to the listener's Cancel.
        switch (v.getId()) {
            case R.id.iv_close:
                if (null != mListener) {
                    mListener.Cancel();
                }
                break;
        }
    }

    public interface OnResultListener {

        void Cancel();

        void onItemClick(int position);
    }

    public void setOnResultListener(OnResultListener mListener) {
        this.mListener = mListener;
    }


    @Override
    public void show() {
        // The window is resized after super.show() to the display's full pixel size. For example,
        // a 1080x2340 screen gives a 1080x2340 dialog window.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        params.height = context.getResources().getDisplayMetrics().heightPixels;
        getWindow().setAttributes(params);
    }
}
