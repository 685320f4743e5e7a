/*
 * Shows a list of user addresses in a dialog for choosing one, over a background view that
 * cancels. Only the theme constructor receives a list; the other two start with an empty one, so
 * their ListView has no rows. init binds the ListView to a SwitchAddressListAdapter built from the
 * context, the list and this dialog. Taps on the background view and calls to onTouch both report
 * Cancel to the registered OnResultListener.
 */
package com.zalravia.customer.utils.alert;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.zalravia.customer.R;
import com.zalravia.customer.adapter.SwitchAddressListAdapter;
import com.zalravia.customer.entity.UserAddressVo;

import java.util.ArrayList;
import java.util.List;

public class SwitchAddressDialog extends Dialog implements View.OnClickListener, View.OnTouchListener {

    private Context context;
    private View alert_dialog_oeder_selffetch_type_view;
    private ListView dialog_switch_address_list;
    /**
     * The list is passed to the adapter exactly as the caller gave it.
     */
    private List<UserAddressVo> user_address_list;
    public OnResultListener mListener;

    public SwitchAddressDialog(Context context) {
        super(context);
        this.context = context;
        // An empty list gives init an adapter with no rows instead of a null list.
        this.user_address_list = new ArrayList<UserAddressVo>();
        init();
    }

    public SwitchAddressDialog(Context context, int theme, List<UserAddressVo> user_address_list) {
        super(context, theme);
        this.context = context;
        this.user_address_list = user_address_list;
        init();
    }


    public SwitchAddressDialog(Context context, boolean flag, DialogInterface.OnCancelListener listener) {
        super(context, flag, listener);
        this.context = context;
        this.user_address_list = new ArrayList<UserAddressVo>();
        init();
    }

    private void init() {
        setContentView(R.layout.switch_address_dialog);
        alert_dialog_oeder_selffetch_type_view = this.findViewById(R.id.alert_dialog_oeder_selffetch_type_view);

        //列表
        dialog_switch_address_list = (ListView) this.findViewById(R.id.dialog_switch_address_list);
        // Passing this gives the adapter a reference to the dialog, including its public mListener
        // field.
        dialog_switch_address_list.setAdapter(new SwitchAddressListAdapter(context, user_address_list, this));
        alert_dialog_oeder_selffetch_type_view.setOnClickListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Reports Cancel without consuming the touch, and needs a listener to be set first.
        mListener.Cancel();
        return false;
    }

    /**
     * Only the background view reaches this handler. As with onTouch, setOnResultListener must
     * have been called before it is tapped.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.alert_dialog_oeder_selffetch_type_view:
                mListener.Cancel();
                break;
        }
    }

    /*
     * 设置点击回调
     * */
    public void setOnResultListener(OnResultListener listener) {
        mListener = listener;
    }


    /*
     * 返回值类
     * */
    public interface OnResultListener {
        void ChooseItem(UserAddressVo useraddressVo);

        void Cancel();
    }
}
