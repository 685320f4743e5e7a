/*
 * Shows a titled text page. A TAG_TEXT extra containing both "<p>" and "</p>" is rendered as HTML
 * in the web view, and other text goes into the plain text view. Without TAG_TEXT, the web view is
 * shown and GiftController.getVipNotice fetches content for TAG_ID. The empty view appears when
 * that content is null.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.controller.GiftController;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.entity.OpenVipNotice;
import com.zalravia.customer.utils.StringTools;

public class TextActivity extends BABaseActivity {

    public static String TAG_TITLE="TAG_TITLE";
    public static String TAG_TEXT="TAG_TEXT";
    public static String TAG_ID="TAG_ID";
    @BindView(R.id.wv_tv)
    WebView wv_tv;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.empty)
    TextView empty;
    GiftController controller;
    @Override
    protected void initGui() {
        ButterKnife.bind(this);
        controller=new GiftController();
        wv_tv.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void initAction() {
        // All three values come from intent extras and are null when the caller did not supply
        // them.
        String title=getIntent().getStringExtra(TAG_TITLE);
        String text=getIntent().getStringExtra(TAG_TEXT);
        String id=getIntent().getStringExtra(TAG_ID);
        if(title!=null){
            webview_title_text.setText(title);
        }
        if(text!=null){
            wv_tv.setVisibility(View.GONE);
            // Both tags must appear: "<p>Hi</p>" goes to the web view, while "Hi" or "<p>Hi" goes
            // to the text view.
            if(text.contains("<p>")&&text.contains("</p>")){
                wv_tv.setVisibility(View.VISIBLE);
                wv_tv.loadData(StringTools.getNewContent(text), "text/html; charset=UTF-8", null);
            }else{
                wv_tv.setVisibility(View.GONE);
                tvText.setText(text);
            }
        }else{
            wv_tv.setVisibility(View.VISIBLE);
            // The id is passed on as read, including null when TAG_ID was not supplied.
            getWebContent(id);
        }
    }

    @Override
    protected void initData() {

    }
    private void getWebContent(String id) {
        controller.getVipNotice(id, new IServiece.IVipNotice() {
            @Override
            public void onSuccess(OpenVipNotice notice) {
                if (notice.getContent() != null) {
                    empty.setVisibility(View.GONE);
                    // Every backslash is stripped before rendering, so <img src=\"a.png\"> becomes
                    // <img src="a.png">.
                    wv_tv.loadData(
                            StringTools.getNewContent(notice.getContent().replace("\\", "")),
                            "text/html; charset=UTF-8", null);
                } else {
                    empty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_text;
    }
}
