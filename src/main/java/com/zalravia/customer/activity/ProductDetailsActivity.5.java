package com.zalravia.customer.activity;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.adapter.DynamicBannersViewFlowAdapter;
import com.zalravia.customer.application.MyApplication;
import com.zalravia.customer.binner.AbsStaticPagerAdapter;
import com.zalravia.customer.binner.BannerView;
import com.zalravia.customer.binner.OnBannerClickListener;
import com.zalravia.customer.entity.ACG;
import com.zalravia.customer.entity.BuyProductVo;
import com.zalravia.customer.entity.CouponUser;
import com.zalravia.customer.entity.CreditArr;
import com.zalravia.customer.entity.DiscountArr;
import com.zalravia.customer.entity.OpenGroupBuyingCustomFieldListVo;
import com.zalravia.customer.entity.ProductDetailsProductImagesVo;
import com.zalravia.customer.entity.ProductDetailsSendData;
import com.zalravia.customer.pulltorefresh.XListView;
import com.zalravia.customer.utils.SizeUtil;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.alert.AlertDialogShopping;
import java.util.List;

public class ProductDetailsActivity extends BABaseActivity implements View.OnClickListener, XListView.IXListViewListener, DynamicBannersViewFlowAdapter.JumpWebView {


    private BuyProductVo buyProductVo;

    /**
     * Selects the buy dialog's button layout in alertBuyButton. The initial 0 gives the default
     * layout with both buttons.
     */
    private int currentClickPosition = 0;

    private String proPic;

    String productId;

    @BindView(R.id.iv_miao_1)
    ImageView iv_miao_1;

    private BannerView product_binner;

    private TextView tv_reward;
    private TextView tv_reward1;
    private TextView activity_product_details_reward_text;
    private TextView activity_product_details_reward_text1;
    private TextView webview_point2cash;
    private LinearLayout ll_point2cash;
    private LinearLayout activity_product_details_reward;
    private LinearLayout activity_product_details_reward1;

    private RelativeLayout rl_activity;
    //红包
    private LinearLayout ll_acg;
    private LinearLayout rl_coupon;
    private TextView tv_coupon1;
    private TextView tv_coupon2;
    private TextView tv_coupon3;
    //游戏
    private RelativeLayout rl_game;
    private LinearLayout rl_youhui;
    private LinearLayout ll_credit;
    private LinearLayout ll_credit01;
    private LinearLayout ll_credit02;
    private LinearLayout ll_credit03;
    private LinearLayout ll_credit04;
    private TextView tv_credit01;
    private TextView tv_credit01Logo;
    private TextView tv_credit02;
    private TextView tv_credit02Logo;
    private TextView tv_credit03;
    private TextView tv_credit03Logo;
    private TextView tv_credit04;
    private TextView tv_credit04Logo;
    private TextView tv_point2cash;

    /**
     * 弹出购买对话框
     * @param addCart
     * @param skuId
     */
    private void alertBuyButton(boolean addCart, String skuId) {
        boolean isShowLeftButton;
        boolean isShowRightButton;
        String rightButtonText;
        String leftButtonText;
        // 按当前点击的入口决定弹框按钮
        if (currentClickPosition == 1) {
            isShowLeftButton = true;
            isShowRightButton = false;
            rightButtonText = "立即购买";
            leftButtonText = "";
        } else if (currentClickPosition == 2) {
            isShowLeftButton = true;
            isShowRightButton = true;
            rightButtonText = "立即购买";
            leftButtonText = "找人送";
        } else if (currentClickPosition == 3) {
            isShowLeftButton = true;
            isShowRightButton = true;
            rightButtonText = "立即购买";
            leftButtonText = "送他人";
        } else if (currentClickPosition == 4) {
            isShowLeftButton = false;
            isShowRightButton = true;
            rightButtonText = "";
            leftButtonText = "加入购物袋";
        } else if (currentClickPosition == 5) {
            isShowLeftButton = true;
            isShowRightButton = true;
            rightButtonText = "立即购买";
            leftButtonText = "预约";
        } else if (currentClickPosition == 6) {
            isShowLeftButton = true;
            isShowRightButton = false;
            rightButtonText = "确定";
            leftButtonText = "";
        } else {
            isShowLeftButton = true;
            isShowRightButton = true;
            rightButtonText = "立即购买";
            leftButtonText = "加入购物袋";
        }
        // The price line joins the two bounds with a tilde, so a minimum of 9.9 and a maximum of
        // 19.9 show as "9.9~19.9". buyProductVo and its product must already be loaded before this
        // dialog is opened.
        final AlertDialogShopping mDialog = new AlertDialogShopping(this, R.style.MyDialogForBlack, isShowLeftButton, isShowRightButton, rightButtonText,
                leftButtonText, buyProductVo.getProduct().getImage(), buyProductVo.getProduct().getName(),
                buyProductVo.getProduct().getMin_price() + "~" + buyProductVo.getProduct().getMax_price(),
                buyProductVo.getProduct().getOriginal_price(),
                buyProductVo.getProduct().getQuantity(), buyProductVo.getProperty_list(),
                buyProductVo.getSku_list(), buyProductVo.getProduct().getQuantity(),
                buyProductVo.getCustom_field_list(), productId,
                "",buyProductVo.getProduct().getActivity_id(),
                buyProductVo.getProduct().getActivity_type(), buyProductVo.getProduct().getItem_id(), skuId);

        mDialog.setOnResultListener(new AlertDialogShopping.OnResultListener() {
            @Override
            public void addShoppingCart(String skuId, String buyNum, List<OpenGroupBuyingCustomFieldListVo> list) {
                Log.e("ProductDetailsActivity", "购买下一步");
                addOrderMsg(addCart, skuId, buyNum, list);
            }

            @Override
            public void goProduct() {
            }

            @Override
            public void Cancel() {
                mDialog.dismiss();
            }
        });
        Window window = mDialog.getWindow();
        // The animation is set on the dialog's window before show(), so it also applies to the
        // first appearance.
        window.setWindowAnimations(R.style.MyDialogEnterOrExitStyle);
        //初始化沉浸式状态栏
        mDialog.setOnShowListener(dialog -> {
            ImmersionBar.with(activity, mDialog)
                    .statusBarDarkFont(true)
                    .navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true)
                    .init();
            setTransparent(mDialog.topview);
        });
        mDialog.setOnDismissListener(dialogInterface -> {
            ImmersionBar.destroy(activity, mDialog);
        });
        mDialog.show();

    }

    /**
     * 保障信息
     *
     * @param list
     */
    private void setCreditArr(List<CreditArr> list) {
        // Only list sizes 1 to 4 touch the rows. For a null or empty list the whole block is
        // hidden. For any larger size the block is shown, but the rows keep whatever state they
        // already had.
        if (list != null && list.size() > 0) {
            ll_credit.setVisibility(View.VISIBLE);
            if (list.size() == 1) {
                ll_credit01.setVisibility(View.VISIBLE);
                ll_credit02.setVisibility(View.GONE);
                ll_credit03.setVisibility(View.GONE);
                ll_credit04.setVisibility(View.GONE);

                tv_credit01.setText(list.get(0).getName());

                setCreditLogoTxt(list, 1);
            }
            if (list.size() == 2) {
                ll_credit01.setVisibility(View.VISIBLE);
                ll_credit02.setVisibility(View.VISIBLE);
                ll_credit03.setVisibility(View.GONE);
                ll_credit04.setVisibility(View.GONE);

                tv_credit01.setText(list.get(0).getName());
                tv_credit02.setText(list.get(1).getName());

                setCreditLogoTxt(list, 1);
                setCreditLogoTxt(list, 2);
            }
            if (list.size() == 3) {
                ll_credit01.setVisibility(View.VISIBLE);
                ll_credit02.setVisibility(View.VISIBLE);
                ll_credit03.setVisibility(View.VISIBLE);
                ll_credit04.setVisibility(View.GONE);

                tv_credit01.setText(list.get(0).getName());
                tv_credit02.setText(list.get(1).getName());
                tv_credit03.setText(list.get(2).getName());

                setCreditLogoTxt(list, 1);
                setCreditLogoTxt(list, 2);
                setCreditLogoTxt(list, 3);
            }
            if (list.size() == 4) {
                ll_credit01.setVisibility(View.VISIBLE);
                ll_credit02.setVisibility(View.VISIBLE);
                ll_credit03.setVisibility(View.VISIBLE);
                ll_credit04.setVisibility(View.VISIBLE);

                tv_credit01.setText(list.get(0).getName());
                tv_credit02.setText(list.get(1).getName());
                tv_credit03.setText(list.get(2).getName());
                tv_credit04.setText(list.get(3).getName());

                setCreditLogoTxt(list, 1);
                setCreditLogoTxt(list, 2);
                setCreditLogoTxt(list, 3);
                setCreditLogoTxt(list, 4);
            }
        } else {
            ll_credit.setVisibility(View.GONE);
        }
    }

    /**
     * 设置保障标志文字
     *
     * @param list
     * @param i
     */
    private void setCreditLogoTxt(List<CreditArr> list, int i) {
        // i is 1-based and maps to list index i - 1 and to row i. A type other than RZ, 7D, DB or
        // MD leaves the logo text unchanged. Comparing from the literal side means a null type
        // falls through without an exception.
        if (i == 1) {
            if ("RZ".equals(list.get(0).getType())) {
                tv_credit01Logo.setText("证");
            } else if ("7D".equals(list.get(0).getType())) {
                tv_credit01Logo.setText("退");
            } else if ("DB".equals(list.get(0).getType())) {
                tv_credit01Logo.setText("保");
            } else if ("MD".equals(list.get(0).getType())) {
                tv_credit01Logo.setText("店");
            }
        } else if (i == 2) {
            if ("RZ".equals(list.get(1).getType())) {
                tv_credit02Logo.setText("证");
            } else if ("7D".equals(list.get(1).getType())) {
                tv_credit02Logo.setText("退");
            } else if ("DB".equals(list.get(1).getType())) {
                tv_credit02Logo.setText("保");
            } else if ("MD".equals(list.get(1).getType())) {
                tv_credit02Logo.setText("店");
            }
        } else if (i == 3) {
            if ("RZ".equals(list.get(2).getType())) {
                tv_credit03Logo.setText("证");
            } else if ("7D".equals(list.get(2).getType())) {
                tv_credit03Logo.setText("退");
            } else if ("DB".equals(list.get(2).getType())) {
                tv_credit03Logo.setText("保");
            } else if ("MD".equals(list.get(2).getType())) {
                tv_credit03Logo.setText("店");
            }
        } else if (i == 4) {
            if ("RZ".equals(list.get(3).getType())) {
                tv_credit04Logo.setText("证");
            } else if ("7D".equals(list.get(3).getType())) {
                tv_credit04Logo.setText("退");
            } else if ("DB".equals(list.get(3).getType())) {
                tv_credit04Logo.setText("保");
            } else if ("MD".equals(list.get(3).getType())) {
                tv_credit04Logo.setText("店");
            }
        }
    }

    /**
     * 红包
     * @param acg
     */
    private void setACG(ACG acg) {
        // acg must not be null. Only the exact string "false" takes the short path that hides just
        // the coupon block. Any other value, including null, also hides rl_activity and rl_game.
        if ("false".equals(acg.getCoupon())) {
            ll_acg.setVisibility(View.GONE);
        } else {
            rl_activity.setVisibility(View.GONE);
            if ("true".equals(acg.getCoupon())) {
                ll_acg.setVisibility(View.VISIBLE);
                rl_coupon.setVisibility(View.VISIBLE);
                // The coupon labels are reset to INVISIBLE before they are filled. This keeps a
                // shorter list from showing names left over from an earlier, longer one.
                tv_coupon1.setVisibility(View.INVISIBLE);
                tv_coupon2.setVisibility(View.INVISIBLE);
                tv_coupon3.setVisibility(View.INVISIBLE);
                if (Validators.isNotEmpty(acg.getCoupon_list())) {
                    tv_coupon1.setVisibility(View.VISIBLE);
                    // Entries of the coupon list are cast to CouponUser. At most the first three
                    // are shown, and any further entries are ignored.
                    tv_coupon1.setText(((CouponUser) acg.getCoupon_list().get(0)).getName());
                    if (acg.getCoupon_list().size() > 1) {
                        tv_coupon2.setVisibility(View.VISIBLE);
                        tv_coupon2.setText(((CouponUser) acg.getCoupon_list().get(1)).getName());
                    }
                    if (acg.getCoupon_list().size() > 2) {
                        tv_coupon3.setVisibility(View.VISIBLE);
                        tv_coupon3.setText(((CouponUser) acg.getCoupon_list().get(2)).getName());
                    }
                } else {
                    ll_acg.setVisibility(View.GONE);
                    rl_coupon.setVisibility(View.GONE);
                }
            } else {
                ll_acg.setVisibility(View.GONE);
                rl_coupon.setVisibility(View.GONE);
            }
            rl_game.setVisibility(View.GONE);
        }
    }

    /**
     * 优惠信息
     *
     */
    private void setDiscountArr(List<DiscountArr> list) {
        // Index 0 fills the point-to-cash row, index 1 the first reward row and index 2 the
        // second. A null entry or an empty message hides its row. A non-null entry must have a
        // non-null message, because its length is read. Only sizes 1 to 3 touch the rows.
        if (list != null && list.size() > 0) {
            rl_youhui.setVisibility(View.VISIBLE);
            if (list.size() == 1) {
                ll_point2cash.setVisibility(View.VISIBLE);
                activity_product_details_reward.setVisibility(View.GONE);
                activity_product_details_reward1.setVisibility(View.GONE);
                if (list.get(0) == null || list.get(0).getMsg().length() == 0) {
                    ll_point2cash.setVisibility(View.GONE);
                } else if (list.get(0) != null && list.get(0).getMsg().length() != 0) {
                    tv_point2cash.setText(list.get(0).getName());
                    webview_point2cash.setText(list.get(0).getMsg());
                }
            }
            if (list.size() == 2) {
                ll_point2cash.setVisibility(View.VISIBLE);
                activity_product_details_reward.setVisibility(View.VISIBLE);
                activity_product_details_reward1.setVisibility(View.GONE);
                if (list.get(0) == null || list.get(0).getMsg().length() == 0) {
                    ll_point2cash.setVisibility(View.GONE);
                } else if (list.get(0) != null && list.get(0).getMsg().length() != 0) {
                    tv_point2cash.setText(list.get(0).getName());
                    webview_point2cash.setText(list.get(0).getMsg());
                }
                if (list.get(1) == null || list.get(1).getMsg().length() == 0) {
                    activity_product_details_reward.setVisibility(View.GONE);
                } else if (list.get(1) != null && list.get(1).getMsg().length() != 0) {
                    tv_reward.setText(list.get(1).getName());
                    activity_product_details_reward_text.setText(list.get(1).getMsg());
                }
            }
            if (list.size() == 3) {
                ll_point2cash.setVisibility(View.VISIBLE);
                activity_product_details_reward.setVisibility(View.VISIBLE);
                activity_product_details_reward1.setVisibility(View.VISIBLE);
                if (list.get(0) == null || list.get(0).getMsg().length() == 0) {
                    ll_point2cash.setVisibility(View.GONE);
                } else if (list.get(0) != null && list.get(0).getMsg().length() != 0) {
                    tv_point2cash.setText(list.get(0).getName());
                    webview_point2cash.setText(list.get(0).getMsg());
                }
                if (list.get(1) == null || list.get(1).getMsg().length() == 0) {
                    activity_product_details_reward.setVisibility(View.GONE);
                } else if (list.get(1) != null && list.get(1).getMsg().length() != 0) {
                    tv_reward.setText(list.get(1).getName());
                    activity_product_details_reward_text.setText(list.get(1).getMsg());
                }
                if (list.get(2) == null || list.get(2).getMsg().length() == 0) {
                    activity_product_details_reward1.setVisibility(View.GONE);
                } else if (list.get(2) != null && list.get(2).getMsg().length() != 0) {
                    tv_reward1.setText(list.get(2).getName());
                    activity_product_details_reward_text1.setText(list.get(2).getMsg());
                }
            }
        } else {
            rl_youhui.setVisibility(View.GONE);
        }
    }

    /**
     * 发货地址和发货人
     */
    private TextView tv_sendDataAddress;
    private TextView tv_sendDataName;

    private void setSendData(ProductDetailsSendData sendData) {
        // A null sendData leaves the address and sender text as they were.
        if (sendData != null) {
            tv_sendDataAddress.setText(sendData.getAddress());
            tv_sendDataName.setText(sendData.getSend_name());
        }
    }

    /**
     * The list must be non-empty, because its first image is kept as proPic and get(0) is called
     * without a check.
     */
    private void init(List<ProductDetailsProductImagesVo> productImagesVoList) {
        proPic = productImagesVoList.get(0).getImage();

        product_binner.setAdapter(new ImageNormalAdapter(productImagesVoList));
        // The banner is made square at the full screen width. For example, a width of 1080 px
        // gives a height of 1080 px. The banner's parent must be a FrameLayout for this cast to
        // hold.
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = width * 1;

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) product_binner.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;

        product_binner.setLayoutParams(layoutParams);
        product_binner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });

        RelativeLayout.LayoutParams miaoParams = (RelativeLayout.LayoutParams) iv_miao_1.getLayoutParams();
        // This places iv_miao_1 14 dp above the bottom edge of the banner. At density 3 that is
        // 1080 − 42 = 1038 px from the top. Its parent must be a RelativeLayout for the cast above
        // to hold.
        miaoParams.topMargin = height - SizeUtil.dip2px(this, 14.0F);
        miaoParams.leftMargin = SizeUtil.dip2px(this, 9.0F);
    }


    /**
     * Pager adapter for the product images. It holds the list it is given, and the page count
     * follows that list's size.
     */
    private class ImageNormalAdapter extends AbsStaticPagerAdapter {

        private List<ProductDetailsProductImagesVo> images;

        private ImageNormalAdapter(List<ProductDetailsProductImagesVo> images) {
            this.images = images;
        }

        @Override
        public View getView(ViewGroup container, int position) {
            // A new ImageView is created for every page. It fills the width, and its height
            // follows the loaded image.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The Glide load is skipped once the activity is destroyed, because Glide.with rejects
            // a destroyed activity. In that case the page stays an empty ImageView.
            if (!MyApplication.isDestroy(activity)) {
                // The same ic_empty image serves both while loading and on failure, so a failed
                // load looks the same as one still in progress.
                Glide.with((Activity) activity).load(images.get(position).getImage()).placeholder(R.mipmap.ic_empty).error(R.mipmap.ic_empty).into(imageView);
            }
            return imageView;
        }

        @Override
        public int getCount() {
            return images.size();
        }
    }

}
