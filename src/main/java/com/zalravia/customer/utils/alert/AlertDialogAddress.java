/*
 * Dialog that lists AreaVo entries and reports the tapped row's position to a listener. The main
 * constructor stores the list and a level code, then calls init(), which sets the layout, picks
 * the heading text from that code and attaches AlertDialogAddressAdapter. Clicking the backdrop
 * view reports Cancel. Both callbacks call mListener directly, so setOnResultListener must be
 * called before the dialog takes any input.
 */
package com.zalravia.customer.utils.alert;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalravia.customer.R;
import com.zalravia.customer.adapter.AlertDialogAddressAdapter;
import com.zalravia.customer.utils.address.AreaVo;

import java.util.List;

public class AlertDialogAddress extends Dialog implements
        android.view.View.OnTouchListener, View.OnClickListener, AdapterView.OnItemClickListener {
    private View alert_dialog_address_view;
    private OnResultListener mListener;
    private Context context;
    private ListView alert_dialog_address_listView;
    private TextView alert_dialog_address_type;
    private List<AreaVo> strList;
    private int type;

    public interface OnResultListener {
        void onItemClick(int position);


        void Cancel();
    }

    public AlertDialogAddress(Context context, int theme, List<AreaVo> strList, int type) {
        super(context, theme);
        this.context = context;
        this.strList = strList;
        // type and strList must be assigned before init(), which reads both to choose the heading
        // and to build the adapter.
        this.type = type;
        init();
    }

    /**
     * This constructor and the next leave type at 0 and strList null, so init() shows the third
     * heading and hands a null list to the adapter.
     */
    public AlertDialogAddress(Context context, boolean cancelable,
                              DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    public AlertDialogAddress(Context context) {
        super(context);
        init();
    }

    private void init() {
        setContentView(R.layout.alert_dialog_address);

        alert_dialog_address_view = findViewById(R.id.alert_dialog_address_view);
        alert_dialog_address_type = (TextView) findViewById(R.id.alert_dialog_address_type);
        alert_dialog_address_listView = (ListView) findViewById(R.id.alert_dialog_address_listView);

        alert_dialog_address_view.setOnClickListener(this);

        alert_dialog_address_listView.setOnItemClickListener(this);

        // Level 1 asks for a province and level 2 for a city. Any other value, including the 0
        // left by the shorter constructors, asks for an area.
        if (type == 1) {
            alert_dialog_address_type.setText("请选择省份");
        } else if (type == 2) {
            alert_dialog_address_type.setText("请选择城市");
        } else {
            alert_dialog_address_type.setText("请选择地区");
        }

        alert_dialog_address_listView.setAdapter(new AlertDialogAddressAdapter(context, strList));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mListener.Cancel();
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.alert_dialog_address_view:
                mListener.Cancel();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the row position is passed on, so the caller maps it back to its own list.
        mListener.onItemClick(position);
    }

    public void setOnResultListener(OnResultListener l) {
        mListener = l;
    }
}
