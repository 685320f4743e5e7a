/*
 * Dialog listing name/value pairs from PropertyListBean objects through an inner BaseAdapter, with
 * each row shown as a single line of text. The main constructor stores the context and the list
 * before init() sets the layout and attaches the adapter, so the adapter gets the list passed at
 * construction. Clicking the backdrop view reports Cancel, which is the listener's only callback.
 */
package com.zalravia.customer.utils.alert;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalravia.customer.R;
import com.zalravia.customer.entity.PropertyListBean;

import java.util.List;

public class AlertDialogOrderMsg extends Dialog implements
        android.view.View.OnTouchListener, View.OnClickListener {
    private View alert_dialog_oeder_selffetch_type_view;
    public OnResultListener mListener;
    private Context context;
    private ListView alert_dialog_oeder_selffetch_type_listView;
    private List<PropertyListBean> propertyList;


    public interface OnResultListener {
        void Cancel();

    }

    public AlertDialogOrderMsg(Context context, int theme,
                               List<PropertyListBean> propertyList) {
        super(context, theme);
        this.context = context;
        // Both fields must be set before init(), which hands them to MyMsgAdapter.
        this.propertyList = propertyList;
        init();
    }

    /**
     * This constructor and the next leave the list null, and getCount then reports no rows.
     */
    public AlertDialogOrderMsg(Context context, boolean cancelable,
                               DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    public AlertDialogOrderMsg(Context context) {
        super(context);
        init();
    }

    /**
     * This reuses the self-fetch type layout, so the backdrop and list ids are the same ones that
     * dialog uses.
     */
    private void init() {
        setContentView(R.layout.alert_dialog_oeder_selffetch_type);

        alert_dialog_oeder_selffetch_type_view = findViewById(R.id.alert_dialog_oeder_selffetch_type_view);
        alert_dialog_oeder_selffetch_type_listView = (ListView) findViewById(R.id.alert_dialog_oeder_selffetch_type_listView);

        MyMsgAdapter mAdapter = new MyMsgAdapter(context,
                propertyList);

        alert_dialog_oeder_selffetch_type_listView.setAdapter(mAdapter);

        alert_dialog_oeder_selffetch_type_view.setOnClickListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mListener.Cancel();
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.alert_dialog_oeder_selffetch_type_view) {
            // Cancel is reported without the dialog dismissing itself; closing is left to the
            // listener.
            mListener.Cancel();
        }
    }

    public void setOnResultListener(OnResultListener l) {
        mListener = l;
    }

    /**
     * A non-static inner class, so each instance holds a reference to its dialog as well as its
     * own references to the context and the list.
     */
    public class MyMsgAdapter extends BaseAdapter {

        private Context context;
        private List<PropertyListBean> list;

        public MyMsgAdapter(Context context, List<PropertyListBean> list) {
            super();
            this.context = context;
            this.list = list;
        }

        public int getCount() {
            // A null list yields zero rows, so the ListView never asks getView or getItem for a
            // position.
            return list == null ? 0 : list.size();
        }

        public Object getItem(int i) {
            return list.get(i);
        }

        public long getItemId(int i) {
            // The id is just the position, so ids shift whenever rows are inserted or removed.
            return i;
        }

        public View getView(final int i, View view, ViewGroup viewgroup) {
            MyMsgAdapter.ViewHolder nHolder = new MyMsgAdapter.ViewHolder();
            // Only a fresh inflation creates a holder and looks up the TextView. A recycled view
            // brings its holder back through the tag set below.
            if (view == null) {
                nHolder = new MyMsgAdapter.ViewHolder();
                view = LayoutInflater.from(context).inflate(
                        R.layout.alert_dialog_order_msg_adapter, null);
                nHolder.alert_dialog_order_msg_adapter_content = (TextView) view
                        .findViewById(R.id.alert_dialog_order_msg_adapter_content);
                view.setTag(nHolder);
            } else {
                nHolder = (MyMsgAdapter.ViewHolder) view.getTag();
            }

            String propertyName = list.get(i).getName();
            String propertyValue = list.get(i).getValue();
            // Name and value are joined with a full-width colon: name "Color" and value "Red" show
            // as "Color：Red". A null part appears as the text "null".
            nHolder.alert_dialog_order_msg_adapter_content.setText(propertyName
                    + "：" + propertyValue);

            return view;
        }

        public class ViewHolder {
            private TextView alert_dialog_order_msg_adapter_content;
        }

    }

}
