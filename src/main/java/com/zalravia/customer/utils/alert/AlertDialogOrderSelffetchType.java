/*
 * Dialog listing OrderPaySelffetchListVo choices through AlertDialogOrderSelffetchTypeAdapter,
 * with a backdrop view that reports Cancel. Every constructor sets the context and the list before
 * init(). When no list is given, an empty ArrayList is substituted, so the adapter always receives
 * a non-null list. The adapter is also handed the dialog itself, and mListener is public, so code
 * holding the dialog can reach the listener directly.
 */
package com.zalravia.customer.utils.alert;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.zalravia.customer.R;
import com.zalravia.customer.adapter.AlertDialogOrderSelffetchTypeAdapter;
import com.zalravia.customer.entity.OrderPaySelffetchListVo;

import java.util.ArrayList;
import java.util.List;

public class AlertDialogOrderSelffetchType extends Dialog implements
        android.view.View.OnTouchListener, View.OnClickListener {
    private View alert_dialog_oeder_selffetch_type_view;
    public OnResultListener mListener;
    private Context context;
    private ListView alert_dialog_oeder_selffetch_type_listView;
    private AlertDialogOrderSelffetchTypeAdapter adapter;
    private List<OrderPaySelffetchListVo> orderPaySelffetchList;


    public interface OnResultListener {
        void ChooseItem(OrderPaySelffetchListVo vo);

        void Cancel();
    }

    public AlertDialogOrderSelffetchType(Context context, int theme, List<OrderPaySelffetchListVo> orderPaySelffetchList) {
        super(context, theme);
        this.context = context;
        this.orderPaySelffetchList = orderPaySelffetchList;
        init();
    }

    public AlertDialogOrderSelffetchType(Context context, boolean cancelable,
                                         DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        // An empty list rather than null means the dialog simply opens with no rows.
        this.orderPaySelffetchList = new ArrayList<OrderPaySelffetchListVo>();
        init();
    }

    public AlertDialogOrderSelffetchType(Context context) {
        super(context);
        this.context = context;
        this.orderPaySelffetchList = new ArrayList<OrderPaySelffetchListVo>();
        init();
    }

    private void init() {
        setContentView(R.layout.alert_dialog_oeder_selffetch_type);

        alert_dialog_oeder_selffetch_type_view = findViewById(R.id.alert_dialog_oeder_selffetch_type_view);
        alert_dialog_oeder_selffetch_type_listView = (ListView) findViewById(R.id.alert_dialog_oeder_selffetch_type_listView);

        // Passing this gives the adapter a reference back to the dialog along with the list.
        adapter = new AlertDialogOrderSelffetchTypeAdapter(context, orderPaySelffetchList, this);

        alert_dialog_oeder_selffetch_type_listView.setAdapter(adapter);

        alert_dialog_oeder_selffetch_type_view.setOnClickListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mListener.Cancel();
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.alert_dialog_oeder_selffetch_type_view:
                // Cancel is reported without dismissing the dialog; the listener decides whether
                // to close it.
                mListener.Cancel();
                break;
            default:
                break;
        }
    }

    public void setOnResultListener(OnResultListener l) {
        mListener = l;
    }
}
