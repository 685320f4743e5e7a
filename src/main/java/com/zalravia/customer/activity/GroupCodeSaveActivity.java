/*
 * Shows the QR code for one group label and lets the user save or share an image of it. The label
 * arrives as a serializable intent extra; initAction reads it and sets the title, initData fetches
 * the code by the label's id, and setView fills in the logo, name and QR image. The save and share
 * buttons record the requested action in clickType and request a storage permission.
 * permissionSuccess then carries out that action by rendering the ivPic layout to an image.
 */
package com.zalravia.customer.activity;

import android.Manifest;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.controller.GroupLiveController;
import com.zalravia.customer.entity.GroupCodeLabel;
import com.zalravia.customer.entity.GroupQrCode;
import com.zalravia.customer.utils.CircularImage;
import com.zalravia.customer.utils.PlatformUtil;
import com.zalravia.customer.utils.SaveViewFile;

import java.io.File;

public class GroupCodeSaveActivity extends BABaseActivity {

    private static final String TAG = "GroupCodeSaveActivity";
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.iv_group_logo)
    CircularImage ivGroupLogo;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.iv_group_qrcode)
    ImageView ivGroupQrcode;
    @BindView(R.id.iv_pic)
    LinearLayout ivPic;
    private GroupCodeLabel.ErrMsgBean.LableListBean listBean;
    private GroupLiveController controller;

    @Override
    protected void initGui() {
        ButterKnife.bind(this);

    }

    @Override
    protected void initAction() {
        // Read under the same Constant.label key that GroupLiveCodeActivity uses when it starts
        // this screen. A label with no name gets a fixed default title; if the extra itself is
        // missing, the title is left unchanged.
        listBean = (GroupCodeLabel.ErrMsgBean.LableListBean) getIntent().getSerializableExtra(Constant.label);
        if (listBean != null) {
            if (listBean.getName() != null) {
                tvBarTitle.setText(listBean.getName());
            } else {
                tvBarTitle.setText("群活码");
            }
        }
        controller = new GroupLiveController();
    }

    @Override
    protected void initData() {
        // The progress dialog opened in onStart is closed on both paths: by setView on success and
        // directly on failure.
        controller.getGroupCode(new GroupLiveController.OnQRCode() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(GroupQrCode msg) {
                setView(msg);
            }

            @Override
            public void onFailure() {
                hideProgressDialog();
            }
        }, listBean.getId());
    }

    private void setView(GroupQrCode msg) {
        // Each part of the response is applied only when present, so a missing logo, name or URL
        // leaves that view as the layout had it. The dialog is hidden either way.
        if (msg != null && msg.getErr_msg() != null) {
            GroupQrCode.ErrMsgBean messageBean = msg.getErr_msg();
            if (messageBean.getStore_logo() != null) {
                Glide.with(activity).load(messageBean.getStore_logo()).into(ivGroupLogo);
            }
            if (messageBean.getStore_name() != null) {
                tvGroupName.setText(messageBean.getStore_name());
            }
            if (messageBean.getCode_url() != null) {
                Glide.with(activity).load(messageBean.getCode_url()).into(ivGroupQrcode);
            }
        }
        hideProgressDialog();
    }

    @OnClick({R.id.btn_bar_back, R.id.btn_save_pic, R.id.btn_share_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bar_back:
                finish();
                break;
            case R.id.btn_save_pic:
                // clickType remembers which button asked, because the permission result comes back
                // through permissionSuccess rather than here.
                clickType = clickSave;
                requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                break;
            case R.id.btn_share_pic:
                clickType = clickShare;
                requestPermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
                break;
        }
    }

    /**
     * Starts equal to clickSave (both are 2), while clickShare is 1.
     */
    private int clickType = 2;
    private int clickShare = 1;
    private int clickSave = 2;

    @Override
    protected void permissionSuccess() {
        super.permissionSuccess();
        //授权通过
        if (clickType == clickSave) {
            // Saving relies only on the side effect of writing ivPic's rendering; the returned
            // path is not used here.
            SaveViewFile.saveImageToGallery(this, ivPic, true);
        } else {//分享
            sharePic();
        }
    }

    private void sharePic() {
        // Sharing reuses the save helper with false, then shares the file at the path it returns.
        String path = SaveViewFile.saveImageToGallery(this, ivPic, false);
        PlatformUtil.sharePicWechat(this, new File(path));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_group_code_save;
    }

}
