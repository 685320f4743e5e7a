/*
 * Shows a prize wheel for a lottery. It fetches the prize list and loads each prize image in order
 * into a bitmap list, then configures the wheel. When the wheel is tapped, it asks the server for
 * the drawn prize before spinning to it. The success path of initData calls showZhuanPan, which
 * posts MyRunnable; that runnable reposts itself once per image and finally marks the wheel ready.
 * wheelState gates taps: rotateBefore starts a draw only from state 1, and doZhuanPan's failure
 * paths or rotateEnd put it back to 1. itemList is the shared index behind the labels, the icons,
 * the spin target and the landing lookup.
 */
package com.zalravia.customer.activity;

import android.animation.ValueAnimator;
import android.app.SharedElementCallback;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.LiveController;
import com.zalravia.customer.entity.LiveZhuanPan;
import com.zalravia.customer.utils.CircularImage;
import com.zalravia.customer.utils.StringTools;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.wheelSurf.listener.RotateListener;
import com.zalravia.customer.utils.wheelSurf.view.WheelSurfView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Description: 转盘
 */
public class ZhuanPanActivity extends BABaseActivity {

    @BindView(R.id.wheelSurfView)
    public WheelSurfView wheelSurfView;

    @BindView(R.id.dialog_live_lottery_win_address)
    ConstraintLayout dialogLiveLotteryWinAddress;

    @BindView(R.id.tv_goaddress)
    TextView mGoaddress;

    /**
     * Set on the first onSharedElementEnd; after that, every onMapSharedElements pass reconfigures
     * the wheel.
     */
    private boolean isStart = false;

    private LiveController controller;
    private String lotteryId;
    private String liveId;

    /**
     * Reaches 1 only when MyRunnable has finished loading every image, not when the prize list
     * arrives.
     */
    private int wheelState = 0;//转盘状态，0-未就绪，1-已就绪，2-抽奖中
    /**
     * Prizes in server order; des, the image URLs, the spin target in doZhuanPan and the lookup in
     * rotateEnd all use these indices.
     */
    private List<LiveZhuanPan.ListBean> itemList = new ArrayList<>();

    @BindView(R.id.cimg_icon)
    CircularImage mCimgIcon;

    @BindView(R.id.btn_live_clos)
    ImageView btn_live_clos;

    @BindView(R.id.tv_msg_luckly)
    TextView mTvMsgLuckly;

    /**
     * Static so that the static MyRunnable can repost through it; initGui creates a new one each
     * time the activity is built, and showZhuanPan replaces myRunnable each time the prize list
     * loads.
     */
    private static Handler myHandler;
    private static MyRunnable myRunnable;

    /**
     * Handles one image per run and then reposts itself, so images are fetched one at a time and
     * mListBitmap keeps the same order as imgs and des; the activity is held only weakly.
     */
    private static class MyRunnable implements Runnable {
        private int i = 0;
        private WeakReference<ZhuanPanActivity> mActivity;
        private String[] imgs;

        public MyRunnable(ZhuanPanActivity activity, String[] imgs) {
            mActivity = new WeakReference<>(activity);
            this.imgs = imgs;
            i = 0;
        }

        @Override
        public void run() {
            // Each index adds exactly one entry, a bitmap or null for a blank URL or a failed
            // load, so the list ends with imgs.length entries.
            if (i < imgs.length) {
                if (StringTools.isEmpty(imgs[i])) {
                    mActivity.get().mListBitmap.add(null);
                    i++;
                    myHandler.post(myRunnable);
                } else {
                    // Glide answers asynchronously; i advances and the next step is posted only
                    // from these callbacks, which keeps the loads one after another.
                    Glide.with(mActivity.get()).asBitmap().load(imgs[i]).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            mActivity.get().mListBitmap.add(bitmap);
                            i++;
                            myHandler.post(myRunnable);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            mActivity.get().mListBitmap.add(null);
                            i++;
                            myHandler.post(myRunnable);
                        }
                    });
                }
            } else {
                // 完成
                //旋转bitmap集合
                mActivity.get().mListBitmap = WheelSurfView.rotateBitmaps(mActivity.get().mListBitmap);

                // The icon count passed to setmTypeNum equals the number of prizes, because every
                // index added exactly one entry.
                WheelSurfView.Builder builder = new WheelSurfView.Builder()
                        .setmDeses(mActivity.get().des)
                        .setmIcons(mActivity.get().mListBitmap)
                        .setmType(2)
                        .setmTypeNum(mActivity.get().mListBitmap.size())
                        .setmMinTimes(5)
                        .setmVarTime(120)
                        .setmTextColor(Color.parseColor("#FF0000"))
                        .build();
                mActivity.get().wheelSurfView.setConfig(builder);

                mActivity.get().wheelState = 1;//转盘已就绪
                // Drops any pending post of this runnable; nothing further is posted from this
                // branch, so the chain stops here.
                myHandler.removeCallbacks(myRunnable);
            }
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_zhuanpan;
    }

    @OnClick(R.id.btn_live_clos)
    void goClose() {
        finish();
    }

    /**
     * Also bound to btn_live_clos, so a tap on it reaches both goClose and this method.
     * tv_goaddress opens the winning-details route and then closes this screen, while
     * btn_luck_clos only hides the win dialog.
     */
    @OnClick({R.id.btn_live_clos, R.id.btn_luck_clos, R.id.tv_goaddress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_live_clos:
                finish();
                break;
            case R.id.tv_goaddress:
                ARouter.getInstance().build("/app/thewinningdetailact").navigation();

                finish();
                break;
            case R.id.btn_luck_clos:
                dialogLiveLotteryWinAddress.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a pending image step so it cannot run against a destroyed activity; the listener
        // is cleared before the view reference is released.
        myHandler.removeCallbacks(myRunnable);
        wheelSurfView.setRotateListener(null);
        wheelSurfView = null;
    }

    @Override
    protected void initGui() {
        controller = new LiveController();
        lotteryId = getIntent().getStringExtra("lotteryId");
        liveId = getIntent().getStringExtra("liveId");

        // Bound to the looper of the thread calling initGui, so posted image steps run on that
        // thread.
        myHandler = new Handler();

        // Once the first shared-element transition has ended, each later mapping pass hands the
        // wheel a builder with type 0 and typeNum -1.
        setEnterSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onSharedElementEnd(List<String> sharedElementNames, List<View> sharedElements, List<View> sharedElementSnapshots) {
                if (!isStart) {
                    isStart = true;
                }

                super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots);
            }

            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                if (isStart) {
                    WheelSurfView.Builder builder = new WheelSurfView.Builder()
                            .setmType(0)
                            .setmTypeNum(-1)
                            .build();
                    wheelSurfView.setConfig(builder);
                }
                super.onMapSharedElements(names, sharedElements);
            }
        });

        // The win dialog starts hidden; only rotateEnd shows it.
        dialogLiveLotteryWinAddress.setVisibility(View.GONE);
    }

    @Override
    protected void initAction() {
        wheelSurfView.setRotateListener(new RotateListener() {
            @Override
            public void rotating(ValueAnimator valueAnimator) {

            }

            // Only state 1 starts a draw; switching to 2 before the request goes out turns repeat
            // taps into a toast until doZhuanPan's failure paths or rotateEnd set it back to 1.
            @Override
            public void rotateBefore(ImageView goImg) {
                if (wheelState == 1) {
                    wheelState = 2;
                    doZhuanPan();
                } else if (wheelState == 2) {
                    ToastTools.showShort("正在抽奖请稍后");
                } else {
                    ToastTools.showShort("转盘未准备好请稍后");
                }
            }

            @Override
            public void rotateEnd(int item, String des) {
                // Reopens the wheel for another draw. The landing slot maps back through (size -
                // item + 1) % size, which inverts doZhuanPan's mapping: with 6 prizes, index 2 is
                // spun with startRotate(5), and 5 maps to (6-5+1)%6 = 2; index 0 uses 1, which
                // maps to 6%6 = 0.
                wheelState = 1;
                // 恭喜抽中商品
                // 注意：因为View是逆时针旋转，所以滚动到的item实际是 转盘数 - item + 1
                int i = (itemList.size() - item + 1) % itemList.size();
                //根据实际 positon 获取物品数据
                LiveZhuanPan.ListBean listBean = itemList.get(i);

                // Shows the win message with the user's name and the prize name, and loads the
                // user icon with a fixed drawable as placeholder and error image; the close
                // button, disabled for the spin, is enabled again.
                dialogLiveLotteryWinAddress.setVisibility(View.VISIBLE);
                mTvMsgLuckly.setText(Constant.user_name + "\n" + "您抽中" + listBean.getProductName());
                Glide.with(activity)
                        .load(Constant.user_icon)
                        .placeholder(R.drawable.icon_bottom_04_u)
                        .error(R.drawable.icon_bottom_04_u)
                        .into(mCimgIcon);
                btn_live_clos.setEnabled(true);
            }
        });
    }

    /**
     * wheelState drops to 0 on either outcome; a null or empty prize list leaves the wheel
     * unconfigured, so taps keep showing the not-ready toast.
     */
    @Override
    protected void initData() {
        showProgressDialog();
        controller.getZhuanPanDetail(lotteryId, new IServiece.IZhuanPanDetail() {
            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                wheelState = 0;
                ToastTools.showShort(msg);
            }

            @Override
            public void onSuccess(LiveZhuanPan bean) {
                hideProgressDialog();
                wheelState = 0;
                if (bean != null && bean.getLotteryPrizeArray() != null && bean.getLotteryPrizeArray().size() > 0) {
                    itemList.clear();
                    itemList.addAll(bean.getLotteryPrizeArray());
                    showZhuanPan();
                }
            }
        });
    }

    /**
     * Fills labels and image URLs index by index. A name longer than five characters becomes its
     * first four plus "...", so a seven-character name shows four characters and the ellipsis;
     * names of five or fewer characters, and blank ones, are kept as they are.
     */
    private void showZhuanPan() {

        //描述
        des = new String[itemList.size()];
        //icons
        String[] imgs = new String[itemList.size()];

        for (int i = 0; i < itemList.size(); i++) {
            LiveZhuanPan.ListBean model = itemList.get(i);

            if (!StringTools.isBlank(model.getProductName()) && model.getProductName().length() > 5) {
                des[i] = model.getProductName().substring(0, 4) + "...";
            } else {
                des[i] = model.getProductName();
            }
            imgs[i] = model.getImage();
        }
        // Replaces the static runnable and starts its chain at index 0.
        myRunnable = new MyRunnable(this, imgs);
        myHandler.post(myRunnable);
    }

    /**
     * Asks the server for the drawn prize before any rotation starts, then finds that prize in
     * itemList by id, disables the close button and spins to size + 1 - i, or to 1 for index 0. A
     * null result, a prize with no matching id, or a failed request sets the state back to 1 and
     * shows a toast.
     */
    private void doZhuanPan() {
        showProgressDialog();
        controller.doZhuanPan(liveId, lotteryId, new IServiece.IZhuanPanDetail() {
            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                wheelState = 1;
                ToastTools.showShort(msg);
            }

            @Override
            public void onSuccess(LiveZhuanPan lottery) {
                hideProgressDialog();
                if (lottery != null && lottery.getLotteryPrize() != null) {
                    boolean matched = false;
                    for (int i = 0; i < itemList.size(); i++) {
                        if (itemList.get(i).getId().equals(lottery.getLotteryPrize().getId())) {
                            matched = true;
                            btn_live_clos.setEnabled(false);
                            //接口请求成功开始旋转
                            if (i == 0) {
                                wheelSurfView.startRotate(1);
                            } else {
                                wheelSurfView.startRotate(itemList.size() + 1 - i);
                            }
                        }
                    }
                    if (!matched) {
                        wheelState = 1;
                        ToastTools.showShort("转盘未准备好请稍后");
                    }
                } else {
                    wheelState = 1;
                    ToastTools.showShort("转盘未准备好请稍后");
                }
            }
        });
    }

    /**
     * Wheel labels indexed like itemList; written by showZhuanPan and read by MyRunnable when it
     * builds the wheel.
     */
    public String[] des;
    /**
     * Icons in itemList order. MyRunnable appends to this list and then replaces it with the
     * result of WheelSurfView.rotateBitmaps.
     */
    public List<Bitmap> mListBitmap = new ArrayList<>();
}
