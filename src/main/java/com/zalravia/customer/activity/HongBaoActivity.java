/*
 * Presents a red-packet draw for a live session. initGui reads the packet and live ids from the
 * intent and shows the closed packet. Tapping it sends both ids to LiveController.doHongBao; on
 * success the closed packet is hidden and the result panel is shown with the amount won. A failure
 * only shows the server's message and leaves the packet tappable for another try.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.LiveController;
import com.zalravia.customer.utils.ToastTools;

public class HongBaoActivity extends BABaseActivity {
    @BindView(R.id.btn_hongbao1)
    public ImageView btn_hongbao1;
    @BindView(R.id.btn_hongbao2)
    public RelativeLayout btn_hongbao2;
    @BindView(R.id.tv_hongbao)
    public TextView tv_hongbao;
    /**
     * Both ids come from the string extras "hongbaoId" and "liveId" and are sent unchanged with
     * the draw request.
     */
    private String hongbaoId;
    private String liveId;
    private LiveController controller;


    @OnClick({R.id.btn_live_clos, R.id.btn_hongbao1})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_live_clos) {
            finish();
        } else if (id == R.id.btn_hongbao1) {
            //抽奖
            doZhuanPan();
        }
    }

    @Override
    protected void initAction() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_hongbao;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initGui() {
        controller = new LiveController();
        hongbaoId = getIntent().getStringExtra("hongbaoId");
        liveId = getIntent().getStringExtra("liveId");

        // In the starting state only the tappable packet is visible, and the result panel is GONE.
        btn_hongbao1.setVisibility(View.VISIBLE);
        btn_hongbao2.setVisibility(View.GONE);
    }

    private void doZhuanPan() {
        // The dialog is closed in both callbacks before the UI is updated.
        showProgressDialog();
        controller.doHongBao(liveId, hongbaoId, new IServiece.ISubscribeZhuanPan() {
            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                ToastTools.showShort(msg);
            }

            @Override
            public void onSuccess(String jife) {
                hideProgressDialog();
                // The amount string from the server is placed between fixed text, on a second
                // line.
                tv_hongbao.setText("恭喜您抽中\n" + jife + "艺羊币");
                // Hiding btn_hongbao1 after a win stops further draws from this screen.
                btn_hongbao1.setVisibility(View.GONE);
                btn_hongbao2.setVisibility(View.VISIBLE);
            }
        });
    }
}
