/*
 * Lets the user edit the quantity of one shopping-cart item and returns the new number through
 * OnResultListener. Call setItem before the user can confirm: it stores the item that Ok hands
 * back and fills the input with the current quantity. The keyboard action and the OK button run
 * the same range check. Only 1 to 9998 is passed on; any other value just shows a toast and leaves
 * the dialog open. Cancel is forwarded unchanged, and closing the dialog is up to the listener.
 */
package com.zalravia.customer.utils.alert;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalravia.customer.R;
import com.zalravia.customer.entity.ShoppingCartVo1;
import com.zalravia.customer.utils.StringUtils;
import com.zalravia.customer.utils.ToastTools;

public class EditDialog extends Dialog implements View.OnClickListener {

    private Button bt_cancel;
    private Button bt_ok;
    private TextView tv_content;
    /**
     * Public, so code outside the dialog can also read or change the quantity input.
     */
    public EditText adapter_shopping_cart_quantity_text;
    private OnResultListener mListener;
    private View view_line;
    /**
     * Set by setItem and returned unchanged with each Ok call. It stays null until setItem runs.
     */
    private ShoppingCartVo1.ShoppingCartItemChildVo1 item;

    public EditDialog(Context context, int theme) {
        super(context, theme);
        init();
    }

    private void init() {
        setContentView(R.layout.edit_dialog);
        bt_cancel = findViewById(R.id.bt_cancel);
        bt_ok = findViewById(R.id.bt_ok);
        adapter_shopping_cart_quantity_text = findViewById(R.id.adapter_shopping_cart_quantity_text);
        adapter_shopping_cart_quantity_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any of these editor actions counts as confirming. Done, Go, Search, Next, Send,
                // an unspecified action, and Enter (IME_NULL) all submit the number.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL
                        || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_NONE
                        || actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_NEXT
                        || actionId == EditorInfo.IME_ACTION_SEND) {
                    //得到商品的数量
                    int pro_num = StringUtils.parseInteger(adapter_shopping_cart_quantity_text.getText().toString());
                    // The accepted range is 1 to 9998. For example, 9998 reaches the listener,
                    // 9999 shows the stock message, and 0 or a negative number shows the below-one
                    // message.
                    if (9999 > pro_num && pro_num >= 1) {
                        mListener.Ok(item, pro_num);
                    } else if (pro_num < 1) {
                        ToastTools.showShort("购物袋产品数量不能小于1");
                    } else if (pro_num >= 9999) {
                        ToastTools.showShort("库存不足");
                    }
                    // Returns true for every confirming action, whether accepted or rejected, so
                    // the event is consumed and the keyboard does not also run its default action.
                    return true;
                }
                return false;
            }
        });
        tv_content = findViewById(R.id.tv_content);
        view_line = findViewById(R.id.view_line);
        bt_cancel.setOnClickListener(this);
        bt_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_cancel:
                mListener.Cancel();
                break;
            case R.id.bt_ok:


                //得到商品的数量
                int pro_num = StringUtils.parseInteger(adapter_shopping_cart_quantity_text.getText().toString());

                // Same limits as the keyboard path in init; change both places together so the two
                // ways of confirming stay in step.
                if (9999 > pro_num && pro_num >= 1) {
                    mListener.Ok(item, pro_num);
                } else if (pro_num < 1) {
                    ToastTools.showShort("购物袋产品数量不能小于1");
                } else if (pro_num >= 9999) {
                    ToastTools.showShort("库存不足");
                }

                break;
        }
    }

    public interface OnResultListener {

        void Cancel();

        void Ok(ShoppingCartVo1.ShoppingCartItemChildVo1 item, int quantity);
    }

    public void setOnResultListener(OnResultListener mListener) {
        this.mListener = mListener;
    }

    public void setTextContent(String content) {
        tv_content.setText(content);
    }

    public void setButtonContent(String content) {
        bt_cancel.setText(content);
    }

    public void setButtonOk(String content) {
        bt_ok.setText(content);
    }

    public void setItem(ShoppingCartVo1.ShoppingCartItemChildVo1 item) {
        this.item = item;
        // Shows the current quantity and puts the cursor after the last digit so typing appends.
        // For example, quantity 12 gives the text "12" with the cursor at 2.
        adapter_shopping_cart_quantity_text.setText(item.getPro_num() + "");
        adapter_shopping_cart_quantity_text.setSelection(adapter_shopping_cart_quantity_text.getText().toString().length());
    }

    public void setOnlyOk(boolean ifonlyOK) {
        // When true, Cancel and the divider are hidden and OK switches to a different background
        // drawable. When false, both are restored along with the two-button background.
        if (ifonlyOK) {
            bt_cancel.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            bt_ok.setBackgroundResource(R.drawable.dialog_ok2);
        } else {
            bt_cancel.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
            bt_ok.setBackgroundResource(R.drawable.dialog_ok);
        }
    }
}
