/*
 * Asks for a price for an item known only by an id string, and passes the id and the typed text to
 * OnResultListener. setItem stores the id and pre-fills the input. The keyboard action and the OK
 * button both read the trimmed text and call Ok with no checks, so the listener must validate the
 * value and close the dialog. An empty input reaches the listener as an empty string.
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
import com.zalravia.customer.utils.Validators;

public class EditDialog1 extends Dialog implements View.OnClickListener {

    private Button bt_cancel;
    private Button bt_ok;
    private TextView tv_content;
    /**
     * Public, so code outside the dialog can also read or change the price input.
     */
    public EditText adapter_shopping_cart_quantity_text;
    private OnResultListener mListener;
    private View view_line;
    /**
     * Kept from setItem and passed back with each Ok call. It stays null until setItem runs.
     */
    private String id;


    public EditDialog1(Context context, int theme) {
        super(context, theme);
        init();
    }

    private void init() {
        setContentView(R.layout.edit_dialog1);
        bt_cancel = findViewById(R.id.bt_cancel);
        bt_ok = findViewById(R.id.bt_ok);
        adapter_shopping_cart_quantity_text = findViewById(R.id.adapter_shopping_cart_quantity_text);
        adapter_shopping_cart_quantity_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The same set of editor actions as the OK button counts as confirming; each one
                // submits the text.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL
                        || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_NONE
                        || actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_NEXT
                        || actionId == EditorInfo.IME_ACTION_SEND) {
                    // The text is trimmed before it is sent, so " 12.50 " arrives as "12.50".
                    // Whether it is a number is not checked here.
                    String price = adapter_shopping_cart_quantity_text.getText().toString().trim();
                    mListener.Ok(id,price);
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
                // Same path as the keyboard action, so both ways of confirming deliver identical
                // values.
                String price = adapter_shopping_cart_quantity_text.getText().toString().trim();
                mListener.Ok(id,price);
                break;
        }
    }

    public interface OnResultListener {

        void Cancel();

        void Ok(String id,String price);
    }

    public void setOnResultListener(OnResultListener mListener) {
        this.mListener = mListener;
    }

    public void setTextContent(String content) {
        tv_content.setText(content);
    }

    public void setTextHint(String content) {
        // The hint is visible only while the input is empty, for example after setItem receives an
        // empty price.
        adapter_shopping_cart_quantity_text.setHint(content);
    }

    public void setButtonContent(String content) {
        bt_cancel.setText(content);
    }

    public void setButtonOk(String content) {
        bt_ok.setText(content);
    }

    public void setItem(String id,String realPrice) {
        this.id=id;
        // If Validators.isEmpty reports the price as empty, the field is left blank so the hint
        // shows. Otherwise the price is shown with the cursor placed after it.
        adapter_shopping_cart_quantity_text.setText(Validators.isEmpty(realPrice)?"":realPrice);
        adapter_shopping_cart_quantity_text.setSelection(adapter_shopping_cart_quantity_text.getText().toString().length());
    }

    public void setOnlyOk(boolean ifonlyOK) {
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
