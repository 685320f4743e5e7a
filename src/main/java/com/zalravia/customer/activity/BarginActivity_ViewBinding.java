/*
 * Connects the views of a bargain screen's layout to the fields of a BarginActivity, and sends
 * clicks on five of those views to the activity's onViewClicked. The constructor looks up each
 * view by id under the given root, casts it and assigns it to the matching activity field. The
 * binding keeps its own references only to the five clickable views, so it can detach their
 * listeners later. unbind must be called exactly once: afterwards the activity fields are null and
 * the clickable views no longer call into the activity, and a second call throws.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravia.customer.R;
import com.zalravia.customer.binner.BannerView;
import com.zalravia.customer.utils.view.MyProgressBar;
import com.zalravia.customer.xrecyclerview.MyRecyclerView;

public class BarginActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, and that is how a repeated
     * unbind is detected.
     */
    private BarginActivity target;

    /**
     * The five clickable views are held here, apart from the typed activity fields, so unbind can
     * still remove their listeners after it has nulled the activity's fields.
     */
    private View btnGrayView;
    private View btnAllKanView;
    private View btnBargainShareView;
    private View btnColorView;
    private View btnCloseShareView;

    /**
     * Uses the window's decor view as the search root, so every id below must already be in the
     * activity's content. If this runs before the content view is set, the required lookups fail.
     */
    public BarginActivity_ViewBinding(BarginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Takes an explicit root view, so the same lookups can run against any view hierarchy that
     * contains these ids.
     */
    public BarginActivity_ViewBinding(final BarginActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException naming the quoted field if the id
        // is missing or the view is not of the given class. A layout change that drops or retypes
        // a view therefore fails here at bind time, not later as a null field.
        target.bvBarginPic = Utils.findRequiredViewAsType(source, R.id.bv_bargin_pic, "field 'bvBarginPic'", BannerView.class);
        target.tvSurplus = Utils.findRequiredViewAsType(source, R.id.tv_surplus, "field 'tvSurplus'", TextView.class);
        target.tvIsSelf = Utils.findRequiredViewAsType(source, R.id.tv_is_self, "field 'tvIsSelf'", TextView.class);
        target.tvBargainProName = Utils.findRequiredViewAsType(source, R.id.tv_bargain_pro_name, "field 'tvBargainProName'", TextView.class);
        target.tvBarginDay = Utils.findRequiredViewAsType(source, R.id.tv_bargin_day, "field 'tvBarginDay'", TextView.class);
        target.tvBarginHour = Utils.findRequiredViewAsType(source, R.id.tv_bargin_hour, "field 'tvBarginHour'", TextView.class);
        target.tvBarginMinute = Utils.findRequiredViewAsType(source, R.id.tv_bargin_minute, "field 'tvBarginMinute'", TextView.class);
        target.tvBarginSecond = Utils.findRequiredViewAsType(source, R.id.tv_bargin_second, "field 'tvBarginSecond'", TextView.class);
        target.tvNowPirce = Utils.findRequiredViewAsType(source, R.id.tv_now_pirce, "field 'tvNowPirce'", TextView.class);
        target.pbPrice = Utils.findRequiredViewAsType(source, R.id.pb_price, "field 'pbPrice'", MyProgressBar.class);
        target.tvPirceBaseline = Utils.findRequiredViewAsType(source, R.id.tv_pirce_baseline, "field 'tvPirceBaseline'", TextView.class);
        target.tvPirceOriginal = Utils.findRequiredViewAsType(source, R.id.tv_pirce_original, "field 'tvPirceOriginal'", TextView.class);
        target.tvKanTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_kan_title1, "field 'tvKanTitle1'", TextView.class);
        target.tvBargainWfsm = Utils.findRequiredViewAsType(source, R.id.tv_bargain_wfsm, "field 'tvBargainWfsm'", TextView.class);
        target.tvKanTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_kan_title2, "field 'tvKanTitle2'", TextView.class);
        target.tvKanNum = Utils.findRequiredViewAsType(source, R.id.tv_kan_num, "field 'tvKanNum'", TextView.class);
        // Clickable views are fetched untyped and stored in a binding field first, then cast for
        // the activity field. This way the listener set below and its later removal act on the
        // same View object.
        btnAllKanView = Utils.findRequiredView(source, R.id.btn_all_kan, "field 'btnAllKan' and method 'onViewClicked'");
        target.btnAllKan = Utils.castView(btnAllKanView, R.id.btn_all_kan, "field 'btnAllKan'", TextView.class);
        target.rvTuanIcon = Utils.findRequiredViewAsType(source, R.id.rv_tuan_icon, "field 'rvTuanIcon'", MyRecyclerView.class);
        target.rlKanTeam = Utils.findRequiredViewAsType(source, R.id.rl_kan_team, "field 'rlKanTeam'", RelativeLayout.class);
        target.tvKanTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_kan_title3, "field 'tvKanTitle3'", TextView.class);
        target.tvKanTitle4 = Utils.findRequiredViewAsType(source, R.id.tv_kan_title4, "field 'tvKanTitle4'", TextView.class);
        target.wvBargainDetail = Utils.findRequiredViewAsType(source, R.id.wv_bargain_detail, "field 'wvBargainDetail'", WebView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.llBackColor = Utils.findRequiredViewAsType(source, R.id.ll_back_color, "field 'llBackColor'", LinearLayout.class);
        target.webviewTitleText = Utils.findRequiredViewAsType(source, R.id.webview_title_text, "field 'webviewTitleText'", TextView.class);
        btnGrayView = Utils.findRequiredView(source, R.id.btn_gray, "field 'btnGray' and method 'onViewClicked'");
        target.btnGray = Utils.castView(btnGrayView, R.id.btn_gray, "field 'btnGray'", TextView.class);
        btnColorView = Utils.findRequiredView(source, R.id.btn_color, "field 'btnColor' and method 'onViewClicked'");
        target.btnColor = Utils.castView(btnColorView, R.id.btn_color, "field 'btnColor'", TextView.class);
        target.ll_countdown = Utils.findRequiredViewAsType(source, R.id.ll_countdown, "field 'll_countdown'", LinearLayout.class);
        target.tvSelfKanNum = Utils.findRequiredViewAsType(source, R.id.tv_self_kan_num, "field 'tvSelfKanNum'", TextView.class);
        btnBargainShareView = Utils.findRequiredView(source, R.id.btn_bargain_share, "field 'btnBargainShare' and method 'onViewClicked'");
        target.btnBargainShare = Utils.castView(btnBargainShareView, R.id.btn_bargain_share, "field 'btnBargainShare'", TextView.class);
        btnCloseShareView = Utils.findRequiredView(source, R.id.btn_close_share, "field 'btnCloseShare' and method 'onViewClicked'");
        target.btnCloseShare = Utils.castView(btnCloseShareView, R.id.btn_close_share, "field 'btnCloseShare'", RelativeLayout.class);

        // Every listener forwards to the single onViewClicked, which has to tell the buttons apart
        // by the clicked view's id. The debouncing base class drops clicks that arrive before the
        // previous click's reset has run on the main thread, so a fast double tap fires only once.
        btnAllKanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        btnGrayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        btnColorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        btnBargainShareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        btnCloseShareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BarginActivity target = this.target;
        // Only the first unbind finds target non-null, because the next line clears it. Any later
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields stops the activity from holding the views if the
        // activity object outlives its window. Code that reads these fields after unbind sees
        // null.
        target.bvBarginPic = null;
        target.tvSurplus = null;
        target.tvIsSelf = null;
        target.tvBargainProName = null;
        target.tvBarginDay = null;
        target.tvBarginHour = null;
        target.tvBarginMinute = null;
        target.tvBarginSecond = null;
        target.tvNowPirce = null;
        target.pbPrice = null;
        target.tvPirceBaseline = null;
        target.tvPirceOriginal = null;
        target.tvKanTitle1 = null;
        target.tvBargainWfsm = null;
        target.tvKanTitle2 = null;
        target.tvKanNum = null;
        target.btnAllKan = null;
        target.rvTuanIcon = null;
        target.rlKanTeam = null;
        target.tvKanTitle3 = null;
        target.tvKanTitle4 = null;
        target.wvBargainDetail = null;
        target.tvEmpty = null;
        target.llBackColor = null;
        target.webviewTitleText = null;
        target.btnGray = null;
        target.btnColor = null;
        target.ll_countdown = null;
        target.tvSelfKanNum = null;
        target.btnBargainShare = null;
        target.btnCloseShare = null;

        // The listeners are removed as well, because each anonymous listener captures the activity
        // and would otherwise keep it reachable from the views.
        btnAllKanView.setOnClickListener(null);
        btnAllKanView = null;
        btnGrayView.setOnClickListener(null);
        btnGrayView = null;
        btnColorView.setOnClickListener(null);
        btnColorView = null;
        btnBargainShareView.setOnClickListener(null);
        btnBargainShareView = null;
        btnCloseShareView.setOnClickListener(null);
        btnCloseShareView = null;
    }
}
