/*
 * Dialog showing a RecyclerView of AllOrderSqthTAVo rows through AlertMsgAdapter, along with a
 * title and a close icon. The constructor runs init() to build the views and the adapter, then
 * fills the adapter. A row tap marks that row checked in the adapter and then tells the listener
 * its position; the close icon reports Cancel. Listener calls are null-guarded, so input that
 * arrives before setOnResultListener only updates the check state.
 */
package com.zalravia.customer.utils.alert;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zalravia.customer.R;
import com.zalravia.customer.adapter.AlertMsgAdapter;
import com.zalravia.customer.entity.AllOrderSqthTAVo;

import java.util.List;

public class AlertDialogMsgList extends Dialog implements View.OnClickListener, OnItemClickListener {

    private RecyclerView rv_content;
    private ImageView iv_close;
    private TextView tv_title;
    private OnResultListener mListener;
    private AlertMsgAdapter mAdapter;

    public interface OnResultListener {
        void Cancel();

        void onItemClick(int position);
    }


    public AlertDialogMsgList(Context context, int theme, List<AllOrderSqthTAVo> listBeans) {
        super(context, theme);
        init();
        // This must follow init(), because init() is where mAdapter is created.
        mAdapter.setList(listBeans);
    }

    private void init() {
        setContentView(R.layout.dialog_msg_list);
        rv_content= (RecyclerView) findViewById(R.id.rv_content);
        iv_close=(ImageView) findViewById(R.id.iv_close);
        tv_title=(TextView) findViewById(R.id.tv_title);
        mAdapter = new AlertMsgAdapter();
        mAdapter.setAnimationEnable(true);
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // Rows replay the alpha-in animation every time they are bound, not only on first
        // appearance.
        mAdapter.setAnimationFirstOnly(false);
        mAdapter.setOnItemClickListener(this);
        iv_close.setOnClickListener(this);
        rv_content.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_content.setHasFixedSize(false);
        ((SimpleItemAnimator) rv_content.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_content.setAdapter(mAdapter);
    }

    /**
     * This overloads Dialog.setTitle with a String parameter, so a String argument lands here and
     * writes to the layout's tv_title rather than to the window title. A CharSequence or a
     * resource id still goes to Dialog's own versions.
     */
    public void setTitle(String s){
        tv_title.setText(s);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                if(mListener!=null)
                mListener.Cancel();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The adapter's selection is updated first, so the check state changes even when no
        // listener is set.
        mAdapter.setCheck(position);
        if(mListener!=null)
        mListener.onItemClick(position);
    }

    public void setOnResultListener(OnResultListener l) {
        mListener = l;
    }

    @Override
    public void show() {
        super.show();
    }
}
