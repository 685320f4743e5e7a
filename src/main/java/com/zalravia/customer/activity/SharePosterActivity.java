/*
 * Builds a share poster screen. initData reads product, store and route extras from the Intent and
 * shows exactly one of four poster layouts: live stream, store, single product, or a fallback. It
 * then requests the user's poster details and a QR code image for the route. The replies fill
 * views in several layouts, hidden ones included, and the QR image goes into all four QR views.
 * The save and share buttons take the first visible layout in a fixed order and either save it to
 * the gallery or draw it into a bitmap passed to PlatformUtil.sharePicWechat.
 */
package com.zalravia.customer.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.LiveController;
import com.zalravia.customer.controller.NewGuideController;
import com.zalravia.customer.entity.ProductListBean;
import com.zalravia.customer.entity.SharePosterMsg;
import com.zalravia.customer.utils.CircularImage;
import com.zalravia.customer.utils.PlatformUtil;
import com.zalravia.customer.utils.SaveViewFile;
import com.zalravia.customer.utils.SizeUtil;
import com.zalravia.customer.utils.StringUtils;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.glide.CenterCropRoundCornerTransform;
import com.zalravia.customer.utils.glide.RoundedCornersTransform;

/**
 * 分享海报
 */

public class SharePosterActivity extends BABaseActivity {
    /**
     * 商品名称
     */
    @BindView(R.id.tv_produce_name)
    TextView tvProduceName;

    /**
     * 特惠价
     */
    @BindView(R.id.tv_special_price)
    TextView tvSpecialPrice;

    /**
     * 头像
     */
    @BindView(R.id.iv_head_icon)
    CircularImage ivHeadIcon;

    /**
     * 名称
     */
    @BindView(R.id.tv_user_name1)
    TextView tvUserName1;
    /**
     * 商品名称
     */
    @BindView(R.id.tv_produce_name1)
    TextView tvProduceName1;
    /**
     * 特惠价
     */
    @BindView(R.id.tv_special_price1)
    TextView tvSpecialPrice1;

    /**
     * 图片
     */
    @BindView(R.id.iv_product_icon1)
    ImageView ivProductIcon1;


    /**
     * 头像
     */
    @BindView(R.id.iv_head_icon1)
    CircularImage ivHeadIcon1;
    /**
     * 二维码
     */
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    /**
     * 二维码
     */
    @BindView(R.id.iv_qr_code1)
    CircularImage ivQrCode1;
    /**
     * 二维码
     */
    @BindView(R.id.iv_qr_code3)
    CircularImage ivQrCode3;
    /**
     * 商品图片
     */
    @BindView(R.id.iv_product_icon)
    ImageView ivProductIcon;

    /**
     * 图片
     */
    @BindView(R.id.rl_pic)
    LinearLayout rlPic;
    /**
     * 图片
     */
    @BindView(R.id.rl_pic2)
    LinearLayout rlPic2;
    /**
     * 图片
     */
    @BindView(R.id.rl_pic3)
    LinearLayout rlPic3;
    @BindView(R.id.rl_pic4)
    LinearLayout rl_pic4;
    @BindView(R.id.webview_title_topView)
    View webview_title_topView;
    /**
     * Created in initAction; getShareMsg and getAppQrCode both dereference it, so it must exist
     * before initData runs.
     */
    private NewGuideController controller;

    /**
     * Product name, image and price from the Intent; all three must be non-null for the
     * single-product layout to be chosen.
     */
    private String proname;
    private String propic;
    private String proprice;


    /**
     * Store image and name from the Intent; they are shown only in the store layout.
     */
    private String storepic;
    private String storename;
    /**
     * Last-resort layout for save and share, used only when none of the other four poster layouts
     * is visible.
     */
    @BindView(R.id.rl_pic0)
    LinearLayout rl_pic0;

    /**
     * 保存图片
     */
    @BindView(R.id.btn_save_pic)
    TextView btnSavePic;
    /**
     * 分享图片
     */
    @BindView(R.id.btn_share_pic)
    TextView btnSharePic;


    @BindView(R.id.iv_store_logo1)
    ImageView iv_store_logo1;

    @BindView(R.id.tv_store_name1)
    TextView tv_store_name1;

    @BindView(R.id.iv_pro_logo1)
    ImageView iv_pro_logo1;
    @BindView(R.id.ll_pro)
    LinearLayout ll_pro;

    @BindView(R.id.tv_price)
    TextView tv_price;

    @BindView(R.id.iv_store_logo)
    ImageView ivStoreLogo;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.iv_head_icon3)
    CircularImage ivHeadIcon3;
    @BindView(R.id.iv_qr_code4)
    CircularImage iv_qr_code4;
    @BindView(R.id.tv_user_name3)
    TextView tvUserName3;
    @BindView(R.id.iv_product_icon3)
    ImageView ivProductIcon3;
    @BindView(R.id.rl_live_bg)
    RelativeLayout rl_live_bg;
    @BindView(R.id.tv_live_title)
    TextView tvLiveTitle;
    @BindView(R.id.tv_live_time)
    TextView tv_live_time;
    @BindView(R.id.tv_live_intro)
    TextView tv_live_intro;
    /**
     * Intent extra keys that callers use to pass the route, id and product data to this screen.
     */
    public static String path_TAG="path_TAG";
    public static String id_TAG="id_TAG";
    public static String proname_TAG="proname_TAG";
    public static String propic_TAG="propic_TAG";
    public static String proprice_TAG="proprice_TAG";

    @Override
    protected void initGui() {
        // Binding must come first; before it the annotated fields are null and the color calls
        // below would fail.
        ButterKnife.bind(this);
        // Both buttons take the app's main color from Constant, not from the layout.
        btnSavePic.setBackgroundColor(Constant.getMaincolor());
        btnSharePic.setBackgroundColor(Constant.getMaincolor());
    }

    @Override
    protected void initAction() {
        controller = new NewGuideController();
        webview_title_text.setText("分享");
        // setTransparent is applied to the title top view 500 ms after setup, not immediately.
        webview_title_topView.postDelayed(new Runnable() {
            @Override
            public void run() {
                setTransparent(webview_title_topView);
            }
        }, 500);
    }

    @Override
    protected void initData() {
        // Without a path extra the route defaults to "pages/index/index". The route both selects
        // the layout below and is sent to getAppUrl for the QR code.
        String TagPath=getIntent().getStringExtra(path_TAG)!=null?getIntent().getStringExtra(path_TAG):"pages/index/index";
        // These extras may be null; they are passed to getAppUrl unchanged.
        String TagId=getIntent().getStringExtra(id_TAG);
        String TagType=getIntent().getStringExtra("shareType");
        String TagType2=getIntent().getStringExtra("activity_type");
        String TagTeamId=getIntent().getStringExtra("team_id");
        proname=getIntent().getStringExtra(proname_TAG);
        propic=getIntent().getStringExtra(propic_TAG);
        proprice=getIntent().getStringExtra(proprice_TAG);
        storepic=getIntent().getStringExtra("store_pic");
        storename=getIntent().getStringExtra("store_name");
        // The order of the checks matters. Route matches win, so a store route carrying product
        // extras still gets the store layout. The product layout needs a route that matches
        // neither check and all three product extras.
        if(TagPath.contains("liveVideoDetail")){
            rlPic3.setVisibility(View.VISIBLE);
            rlPic2.setVisibility(View.GONE);
            rlPic.setVisibility(View.GONE);
            rl_pic4.setVisibility(View.GONE);
            // Live poster content comes from static fields on LiveController, not from the Intent.
            Glide.with(activity).load(LiveController.cover_img).placeholder(R.drawable.empty_default).error(R.drawable.empty_default).transform(new RoundedCornersTransform(this, 10, true, true, false, false)).into(ivProductIcon3);
            SizeUtil.setHeight4(Constant.width, rl_live_bg);
            Glide.with(activity).load(LiveController.anchor_icon).placeholder(R.drawable.empty_default).error(R.drawable.empty_default).into(ivHeadIcon3);
            tvUserName3.setText(LiveController.anchor_name);
            tvLiveTitle.setText(LiveController.live_title);
            // An empty start time leaves the text blank; otherwise the time is shown after a
            // label.
            tv_live_time.setText(LiveController.live_time.equals("")?"":"开播时间："+LiveController.live_time);
            tv_live_intro.setText(!LiveController.live_description.equals("")?LiveController.live_description:"");
            Glide.with(activity).load(Constant.store_icon).placeholder(R.drawable.empty_default).error(R.drawable.empty_default).into(ivStoreLogo);
            tvStoreName.setText(Constant.store_name);


        }else if(TagPath.contains("store/store")){
            rlPic3.setVisibility(View.GONE);
            rlPic2.setVisibility(View.GONE);
            rlPic.setVisibility(View.GONE);
            rl_pic4.setVisibility(View.VISIBLE);
            Glide.with(this) .load(storepic).centerCrop().placeholder(R.mipmap.user_avatar_f)
                    .error(R.mipmap.user_avatar_f).transform(new CenterCropRoundCornerTransform(this, SizeUtil.dip2px(this,3))).into(iv_store_logo1);
            tv_store_name1.setText(storename);
            // Inside the store poster, the product block appears only when a product image was
            // passed; otherwise it is hidden.
            if(Validators.isNotEmpty(propic)){
                ll_pro.setVisibility(View.VISIBLE);
                Glide.with(this) .load(propic).centerCrop().placeholder(R.mipmap.ic_empty)
                        .error(R.mipmap.ic_empty).transform(new CenterCropRoundCornerTransform(this, SizeUtil.dip2px(this,3))).into(iv_pro_logo1);
             // The price is formatted by StringUtils.formatDouble and shown after "¥ ".
             tv_price.setText("¥ "+StringUtils.formatDouble(proprice));
            }else{
                ll_pro.setVisibility(View.GONE);
            }


        }else if(proname!=null&&propic!=null&&proprice!=null){
            rlPic.setVisibility(View.VISIBLE);
            rlPic2.setVisibility(View.GONE);
            rlPic3.setVisibility(View.GONE);
            rl_pic4.setVisibility(View.GONE);
            Glide.with(activity).load(propic).placeholder(R.drawable.empty_default).error(R.drawable.empty_default).into(ivProductIcon);
            tvProduceName.setText(proname);
            // Adds the yuan sign unless the price already has it in full-width or half-width form:
            // "99" becomes "¥99", while "¥99" is kept as is.
            tvSpecialPrice.setText(proprice.contains("￥")||proprice.contains("¥")?proprice:"¥"+proprice);
        }else{
            // Fallback when the route matches neither check and a product extra is missing; only
            // rlPic2 is shown.
            rlPic2.setVisibility(View.VISIBLE);
            rlPic.setVisibility(View.GONE);
            rlPic3.setVisibility(View.GONE);
            rl_pic4.setVisibility(View.GONE);
        }

      // Both requests start whatever layout was chosen; the progress dialog is opened in
      // getShareMsg.
      getShareMsg();
        getAppQrCode(TagPath,TagId,TagType,TagType2,TagTeamId);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_share_poster;
    }


    @OnClick({ R.id.btn_save_pic, R.id.btn_share_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save_pic:
                // Saves the first visible layout in the order rl_pic4, rlPic3, rlPic2, rlPic, then
                // rl_pic0. Each branch of initData makes one of the first four visible.
                if(rl_pic4.getVisibility()==View.VISIBLE){
                    SaveViewFile.saveImageToGallery(this, rl_pic4, true);
                }else if(rlPic3.getVisibility()==View.VISIBLE){
                    SaveViewFile.saveImageToGallery(this, rlPic3, true);
                }else if(rlPic2.getVisibility()==View.VISIBLE){
                    SaveViewFile.saveImageToGallery(this, rlPic2, true);
                } else if (rlPic.getVisibility() == View.VISIBLE) {
                    SaveViewFile.saveImageToGallery(this, rlPic, true);
                }else{
                    SaveViewFile.saveImageToGallery(this, rl_pic0, true);
                }
                break;
            case R.id.btn_share_pic:
                sharePic();
                break;
            default:
        }
    }

    /**
     * Draws the visible poster layout into an off-screen bitmap and passes it to
     * PlatformUtil.sharePicWechat.
     */
    private void sharePic() {
        Bitmap bitmap;
        if(rl_pic4.getVisibility()==View.VISIBLE){
            // The bitmap takes the layout's current measured width and height, so the layout must
            // already be laid out. ARGB_4444 keeps 16 bits per pixel.
            bitmap = Bitmap.createBitmap(rl_pic4.getWidth(), rl_pic4.getHeight(), Bitmap.Config.ARGB_4444);
        }else
        if(rlPic3.getVisibility()==View.VISIBLE) {
            bitmap = Bitmap.createBitmap(rlPic3.getWidth(), rlPic3.getHeight(), Bitmap.Config.ARGB_4444);
        }else
        if(rlPic2.getVisibility()==View.VISIBLE) {
            bitmap = Bitmap.createBitmap(rlPic2.getWidth(), rlPic2.getHeight(), Bitmap.Config.ARGB_4444);
        }else if (rlPic.getVisibility()==View.VISIBLE) {
            bitmap = Bitmap.createBitmap(rlPic.getWidth(), rlPic.getHeight(), Bitmap.Config.ARGB_4444);
        } else {
            bitmap = Bitmap.createBitmap(rl_pic0.getWidth(), rl_pic0.getHeight(), Bitmap.Config.ARGB_4444);
        }
        // This chain must follow the same order as the one above, so the view drawn is the one
        // whose size the bitmap was made for.
        Canvas canvas = new Canvas(bitmap);
        if(rl_pic4.getVisibility()==View.VISIBLE){
            rl_pic4.draw(canvas);
        }else
        if(rlPic3.getVisibility()==View.VISIBLE){
            rlPic3.draw(canvas);// 将 layout 的显示内容画到 canvas中
        }else
        if(rlPic2.getVisibility()==View.VISIBLE){
            rlPic2.draw(canvas);// 将 layout 的显示内容画到 canvas中
        }else if (rlPic.getVisibility() == View.VISIBLE) {
            rlPic.draw(canvas);
        } else {
            rl_pic0.draw(canvas);
        }

        PlatformUtil.sharePicWechat(this, bitmap);
    }

    /**
     * 获取用户分享信息
     */
    private void getShareMsg() {
        // The dialog opened here is hidden in this request's failure callback and in
        // getAppQrCode's callbacks.
        showProgressDialog();
        controller.getPosterMsg(new IServiece.ISharePosterMsg() {
            @Override
            public void onSuccess(SharePosterMsg data) {
                setPoster(data);
            }

            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
            }
        });
    }

    /**
     * 绑定数据
     */
    private void setPoster(SharePosterMsg data) {
        // Null data leaves every view as it was. The avatar goes into both head icons, and only
        // the first item of new_products fills the product fields.
        if (data != null) {
            Glide.with(activity).load(data.getAvatar()).placeholder(R.drawable.empty_default).error(R.drawable.empty_default).into(ivHeadIcon);
            Glide.with(activity).load(data.getAvatar()).placeholder(R.drawable.empty_default).error(R.drawable.empty_default).into(ivHeadIcon1);
            tvUserName1.setText(data.getNickname() != null ? data.getNickname() : "");
            if (data.getNew_products() != null && data.getNew_products().size() > 0) {
                ProductListBean product = data.getNew_products().get(0);
                if (product != null) {
                    Glide.with(activity).load(product.getImage()).placeholder(R.drawable.empty_default).error(R.drawable.empty_default).into(ivProductIcon1);
                    tvProduceName1.setText(product.getName() != null ? product.getName() : "...");
                    // A missing name or price shows "..." instead; a present price gets the yuan
                    // sign in front.
                    tvSpecialPrice1.setText(product.getPrice() != null ? "¥" + product.getPrice() : "...");
                }
            }
        }
    }

    /**
     * 获取二维码
     *
     * @param path 路由
     * @param id   id
     */
    private void getAppQrCode(String path, String id,String TagType,String TagType2,String TagTeamId) {
        // The returned string is loaded by Glide as an image source into all four QR views. A null
        // result leaves the views and the progress dialog unchanged.
        controller.getAppUrl(path, id, TagType,  TagType2,TagTeamId, new IServiece.IString() {
            @Override
            public void success(String data) {
                if (data != null) {
                    hideProgressDialog();
                    Glide.with(activity).load(data).placeholder(R.drawable.empty_default).error(R.drawable.empty_default).into(ivQrCode);
                    Glide.with(activity).load(data).placeholder(R.drawable.empty_default).error(R.drawable.empty_default).into(ivQrCode1);
                    Glide.with(activity).load(data).placeholder(R.drawable.empty_default).error(R.drawable.empty_default).into(ivQrCode3);
                    Glide.with(activity).load(data).placeholder(R.drawable.empty_default).error(R.drawable.empty_default).into(iv_qr_code4);

                }
            }

            @Override
            public void faied(String err_msg) {
                // On failure the dialog is closed and the error text is shown as a short toast.
                hideProgressDialog();
                ToastTools.showShort(err_msg);
            }
        });
    }
}
