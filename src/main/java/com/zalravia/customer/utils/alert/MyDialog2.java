/*
 * Shows a fixed consent notice in which the privacy policy and user agreement titles are tappable
 * links, plus two buttons whose choice goes to OnResultListener. init builds the styled text with
 * checkAutoLink, puts it in the content view and enables link clicks. Tapping a title opens
 * WebViewActivity with that document's page address and title. The buttons only report Ok or
 * Cancel, and closing the dialog is left to the listener.
 */
package com.zalravia.customer.utils.alert;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalravia.customer.R;
import com.zalravia.customer.activity.WebViewActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyDialog2 extends Dialog implements View.OnClickListener {

    private Button bt_cancel;
    private Button bt_ok;
    private TextView tv_content;
    private OnResultListener mListener;

    private View view_line;

    public MyDialog2(Context context) {
        super(context);
        init();
    }

    public MyDialog2(Context context, int theme) {
        super(context, theme);
        init();
    }

    public MyDialog2(Context context, boolean canCancel, DialogInterface.OnCancelListener listener) {
        super(context, canCancel, listener);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog2);
        bt_cancel = findViewById(R.id.bt_cancel);
        bt_ok = findViewById(R.id.bt_ok);
        tv_content = findViewById(R.id.tv_content);
        // The styled notice replaces any text the layout gave the content view.
        tv_content.setText(checkAutoLink());
        //让文本中的 ClickableSpan 可点击，且点击时无高亮背景
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setHighlightColor(Color.parseColor("#00000000"));
        view_line = findViewById(R.id.view_line);
        bt_cancel.setOnClickListener(this);
        bt_ok.setOnClickListener(this);
    }

    /**
     * Builds the notice and marks every occurrence of each bracketed title, so the while loops
     * would cover a title that appears more than once. Adding spans leaves the characters
     * unchanged, so match positions stay valid while the matcher keeps searching.
     */
    private CharSequence checkAutoLink() {
        SpannableStringBuilder builder = new SpannableStringBuilder("亲，感谢您对示例商城的信任! \n" +
                "请注意，在您使用本软件过程中我们会按《隐私政策》、《用户协议》收集、使用和共享您的个人信息，请认真阅读并充分理解。特别提示: \n" +
                "1.为向您提供交易相关基本功能，我们会收集使用必要的信息; \n" +
                "2.基于您的授权，我们可能会获取您的位置等信息，您有权拒绝或取消授权; \n" +
                "3.我们会采取业界先进的安全措施保护您的信息安全; \n" +
                "4.未经您的同意，我们不会从第三方处获取、共享或向其提供您的信息; \n" +
                "5.您可以查询、更正、删除您的个人信息，我们也提供相关渠道。");

        // Privacy policy matches are styled by setClickableSpan2, and user agreement matches by
        // setClickableSpan.
        Pattern pattern = Pattern.compile("《隐私政策》");
        Matcher m = pattern.matcher(builder);
        while (m.find()) {
            setClickableSpan2(builder, m);
        }

        Pattern pattern2 = Pattern.compile("《用户协议》");
        Matcher m2 = pattern2.matcher(builder);
        while (m2.find()) {
            setClickableSpan(builder, m2);
        }

        return builder;
    }

    /**
     * 用户协议
     */
    private void setClickableSpan(SpannableStringBuilder builder, Matcher m2) {
        // The span covers exactly the matched title. For example, the six-character title starting
        // at index 40 gives the range 40 to 46.
        int start = m2.start();
        int end = m2.end();

        // The span opens WebViewActivity with URL and TITLE extras. updateDrawState does not call
        // super, so the link keeps the color from the ForegroundColorSpan and only loses its
        // underline.
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("URL", "https://admin.shop.example/user.php?c=agreement&a=getAgreement&store_id=4&id=2");
                intent.putExtra("TITLE", "用户协议");
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside both the color and
        // click ranges.
        builder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.red4)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 隐私政策
     */
    private void setClickableSpan2(SpannableStringBuilder builder, Matcher m) {
        // Built the same way as setClickableSpan; only the page address and the title passed to
        // WebViewActivity differ.
        int start = m.start();
        int end = m.end();

        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("URL", "https://admin.shop.example/user.php?c=agreement&a=getAgreement&store_id=4&id=3");
                intent.putExtra("TITLE", "隐私政策");
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        builder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.red4)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void onClick(View v) {
        // Neither button dismisses the dialog here; the listener handles that.
        switch (v.getId()) {
            case R.id.bt_cancel:
                mListener.Cancel();
                break;
            case R.id.bt_ok:
                mListener.Ok();
                break;
        }
    }

    public interface OnResultListener {

        void Cancel();

        void Ok();
    }

    public void setOnResultListener(OnResultListener mListener) {
        this.mListener = mListener;
    }

    public void setTextContent(String content) {
        // Setting a plain string replaces the notice built in init, so the two title links are
        // lost.
        tv_content.setText(content);
    }

    public void setButtonContent(String content) {
        bt_cancel.setText(content);
    }

    public void setButtonOk(String content) {
        bt_ok.setText(content);
    }
    public void setOnlyOk(boolean ifonlyOK) {
        // When true, Cancel and the divider are hidden and OK gets the single-button background.
        // When false, both are shown again with the paired background.
        if(ifonlyOK){
            bt_cancel.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            bt_ok.setBackgroundResource(R.drawable.circle_red_purple_bg05);
        }else{
            bt_cancel.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
            bt_ok.setBackgroundResource(R.drawable.circle_red_purple_bg04);
        }
    }
}
