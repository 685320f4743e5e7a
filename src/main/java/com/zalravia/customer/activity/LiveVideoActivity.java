/*
 * Plays a recorded live-stream replay in a TXCloudVideoView, and shows the anchor, a subscribe
 * button and a sliding list of the stream's products that lead to purchase or detail screens. The
 * base-class hooks run in the order initGui, initAction, initData: initData loads the product list
 * and calls startPlay. startPlay builds a fresh TXLivePlayer and attaches the event listener from
 * setConfig. That listener drives the seek bar, the time labels and the loading or ended overlay.
 * Lifecycle callbacks pause and resume the player and hold a wake lock only while the screen is in
 * the foreground.
 */
package com.zalravia.customer.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.adapter.LiveListProRvAdap;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.LiveController;
import com.zalravia.customer.controller.PublicController;
import com.zalravia.customer.entity.BuyProductVo;
import com.zalravia.customer.entity.LivePro;
import com.zalravia.customer.entity.ProductListBean;
import com.zalravia.customer.utils.CircularImage;
import com.zalravia.customer.utils.ConponmentUtils;
import com.zalravia.customer.utils.EventBusUtil;
import com.zalravia.customer.utils.ToastTools;

import java.util.ArrayList;
import java.util.List;

public class LiveVideoActivity extends BABaseActivity implements IServiece.IShowShoppingView {
    @BindView(R.id.iv_live_video_bg)
    ImageView ivLiveVideoBg;
    @BindView(R.id.tx_video_view)
    TXCloudVideoView txVideoView;
    @BindView(R.id.tv_video_loading)
    TextView tvVideoLoading;
    @BindView(R.id.iv_video_anchor_icon)
    CircularImage ivVideoAnchorIcon;
    @BindView(R.id.tv_video_nickname)
    TextView tvVideoNickname;
    @BindView(R.id.btn_video_subscribe_anchor)
    TextView btnVideoSubscribeAnchor;
    @BindView(R.id.btn_video_close)
    ImageView btnVideoClose;
    @BindView(R.id.iv_video_pause)
    ImageView iv_video_pause;
    @BindView(R.id.seekbar_live_video)
    SeekBar seekbarLiveVideo;
    @BindView(R.id.tv_video_start)
    TextView tv_video_start;
    @BindView(R.id.tv_video_duration)
    TextView tv_video_duration;
    @BindView(R.id.tv_video_pro_count)
    TextView tvVideoProCount;
    @BindView(R.id.btn_video_pro_show)
    RelativeLayout btnVideoProShow;
    @BindView(R.id.tv_living_pro_count)
    TextView tvLivingProCount;
    @BindView(R.id.rv_live_pro)
    RecyclerView rvLivePro;
    @BindView(R.id.btn_live_prolist_close)
    TextView btnLiveProlistClose;
    @BindView(R.id.ll_live_prolist)
    LinearLayout llLiveProlist;
    /**
     * Created in initGui but only acquired in onResume and released in onPause, so it is held just
     * while the activity is in the foreground.
     */
    private PowerManager.WakeLock mWakeLock;
    private static final String TAG = "LiveVideoActivity";
    private PublicController publicController;
    private ConponmentUtils conponmentUtils;
    private TXLivePlayer mLivePlayer;
    private LiveController controller;
    /**
     * 0 means the anchor is not yet subscribed, which shows the subscribe button; the value comes
     * from the launching intent and is never changed afterwards.
     */
    private int subscirbe=0;
    private String anchor_id="";
    private String live_id="";
    private String video_url="";
    private LiveListProRvAdap adap_pro;
    /**
     * Starts as an empty list shared with adap_pro, and getLivePro later replaces it with the
     * server list; the click handlers and the product-list button read it by position.
     */
    private List<ProductListBean> show_list;
    /**
     * Set only by the pause button, so onResume can tell a user pause from the pause that onPause
     * applies.
     */
    private boolean userPaused=false;
    @Override
    protected int getContentLayout() {
        return R.layout.activity_live_video;
    }


    @Override
    protected void initGui() {
        //获取WakeLock，保持屏幕常亮
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            // The lock is only created here; acquiring it is left to onResume so that the acquire
            // and release calls stay paired with the lifecycle.
            mWakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "WakeLock");
        }
        live_id=getIntent().getStringExtra("live_id");
        video_url=getIntent().getStringExtra("video_url");
        anchor_id=getIntent().getStringExtra("anchor_id");
        subscirbe=getIntent().getIntExtra("subscirbe",0);
        btnVideoSubscribeAnchor.setVisibility(subscirbe==0?View.VISIBLE:View.GONE);
        controller=new LiveController();
        publicController=new PublicController();
        conponmentUtils=new ConponmentUtils(this,display,publicController);
        rvLivePro.setLayoutManager(new LinearLayoutManager(activity));
        show_list=new ArrayList<>();
        // The adapter keeps the initial empty list until getLivePro passes it the loaded one.
        adap_pro=new LiveListProRvAdap(show_list,activity,3);
        setLoadingView();
    }
    private void setLoadingView(){
        Drawable imgLoading=getResources().getDrawable(R.drawable.icon_tv_loading);
        // setCompoundDrawables draws a drawable only within its bounds, so the 90×80 size must be
        // set before attaching it.
        imgLoading.setBounds(0,0,90,80);
        tvVideoLoading.setCompoundDrawables(null,imgLoading,null,null);
        tvVideoLoading.setCompoundDrawablePadding(10);
        tvVideoLoading.setText("主播就要出来啦~");
    }
    private void initPlayer(){
        mLivePlayer=new TXLivePlayer(activity);
        mLivePlayer.setPlayerView(txVideoView);
    }
    /**
     * Each call builds a new player, so any running player must be stopped first, as goLiveVideo
     * does. The product list is closed first so the video is not covered.
     */
    private void startPlay(){
        hideProView();
        // With no URL no player is created, and mLivePlayer stays as it was.
        if(video_url==null || video_url.equals("")){
            ToastTools.showShort("回放视频不存在");
            return;
        }
        Log.e(TAG, "startPlay开始播放: "+video_url );
        initPlayer();
        setConfig();
        // A new video always starts unpaused, so the flag and the button icon are reset together.
        userPaused=false;
        iv_video_pause.setImageResource(R.drawable.icon_live_pause);
        // The play-type constant 2 is passed to the SDK as is.
        mLivePlayer.startPlay(video_url,2);
    }
    @Override
    protected void initAction() {
        adap_pro.setLiveProClick(new LiveListProRvAdap.ILiveProClick() {
            @Override
            public void showShopping(View view, int position) {
                // These guards only reject an empty list; the position comes from the adapter row
                // that was tapped.
                if(show_list!=null && show_list.size()>0){
                    publicController.getBuyProductMsg("",show_list.get(position).getProduct_id(),LiveVideoActivity.this);
                }
            }

            @Override
            public void goProDetail(View view, int position) {
                if(show_list!=null && show_list.size()>0){
                    display.goProDetail(show_list.get(position).getProduct_id(),show_list.get(position).getName(),live_id);
                }
            }

            @Override
            public void goLiveVideo(View view, int position) {
                // The replay URL is the first entry of the product's recorded-video list, and
                // every link of that chain must be present before the current player is replaced.
                if(show_list!=null && show_list.size()>0 && show_list.get(position)!=null
                        && show_list.get(position).getRecordvideo()!=null
                        && show_list.get(position).getRecordvideo().size()>0
                        && show_list.get(position).getRecordvideo().get(0)!=null
                        && show_list.get(position).getRecordvideo().get(0).getFilesrc()!=null){
                    video_url=show_list.get(position).getRecordvideo().get(0).getFilesrc();
                    // stopPlay(true) also clears the last frame from the view before startPlay
                    // attaches a new player to it.
                    if(mLivePlayer!=null) mLivePlayer.stopPlay(true);
                    startPlay();
                }
            }
        });
        seekbarLiveVideo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The fromUser check skips the setProgress calls the play listener makes, so only
                // user drags seek. isPlaying skips seeking while paused or stopped.
                if(mLivePlayer!=null && mLivePlayer.isPlaying() && fromUser){
                    //进行seek跳转操作
                    mLivePlayer.seek(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }
    /**
     * Total length in the same units as the progress events; 0 means not yet known. It is reset on
     * PLAY_EVT_PLAY_BEGIN and filled from the first progress event.
     */
    private int duration=0;

    @Override
    protected void initData() {
        // The anchor icon and name come from static fields on LiveController, not from the intent.
        Glide.with(activity).load(LiveController.anchor_icon).
                placeholder(R.mipmap.icon).
                error(R.mipmap.icon).
                into(ivVideoAnchorIcon);
        tvVideoNickname.setText(LiveController.anchor_name!=null && !LiveController.anchor_name.equals("")?LiveController.anchor_name:"");
        getLivePro();
        // Products are requested before playback starts, and the two run independently.
        startPlay();
    }

    /**
     * Must run after initPlayer, because it sets the listener on the current mLivePlayer.
     */
    private void setConfig(){
        //添加播放状态监听
        mLivePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle param) {
                Log.e(TAG, "onPlayEvent111: "+event );
                if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
                    Log.e(TAG, "onPlayEvent222: "+event );
                        // On a network drop the player is stopped and the background shown, with
                        // an error text and no loading icon.
                        mLivePlayer.stopPlay(true);
                        ivLiveVideoBg.setVisibility(View.VISIBLE);
                        tvVideoLoading.setText("当前网络异常，请检查网络后刷新重试");
                        tvVideoLoading.setCompoundDrawables(null,null,null,null);
                }else if(event== TXLiveConstants.PLAY_EVT_PLAY_PROGRESS){
                    int progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS);
                    /******视频播放进度滚动************/
                    if(duration==0){
                        duration=param.getInt(TXLiveConstants.EVT_PLAY_DURATION);
                        seekbarLiveVideo.setMax(duration);
                    }
                    seekbarLiveVideo.setProgress(progress);
                    tv_video_start.setText(String.format("%2d:%2d",progress/60,progress%60));
                    tv_video_duration.setText("/"+String.format("%2d:%2d",duration/60,duration%60));
                    // Reaching the full duration shows the ended overlay. Any other progress hides
                    // the overlay, which also clears the initial loading text.
                    if(progress==duration){
                        tvVideoLoading.setText("回放已结束");
                        tvVideoLoading.setCompoundDrawables(null,null,null,null);
                        tvVideoLoading.setVisibility(View.VISIBLE);
                        ivLiveVideoBg.setVisibility(View.VISIBLE);
                    }else{
                        tvVideoLoading.setVisibility(View.GONE);
                        ivLiveVideoBg.setVisibility(View.GONE);
                    }
                }
                else if(event== TXLiveConstants.PLAY_EVT_PLAY_BEGIN){
                    Log.e(TAG, "开始播放PLAY_EVT_START_VIDEO_DECODER: " );
                    /******视频播放开始************/
                    duration=0;
                    ivLiveVideoBg.setVisibility(View.GONE);
                    tvVideoLoading.setVisibility(View.GONE);
                    iv_video_pause.setVisibility(View.VISIBLE);
                }
                else if(event == TXLiveConstants.PLAY_EVT_PLAY_END){
                    // At the end of the replay the player is stopped, so the pause button then
                    // calls resume on a stopped player.
                    mLivePlayer.stopPlay(true);
                    tvVideoLoading.setText("回放已结束");
                    tvVideoLoading.setCompoundDrawables(null,null,null,null);
                    tvVideoLoading.setVisibility(View.VISIBLE);
                    ivLiveVideoBg.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNetStatus(Bundle bundle) {

            }
        });
    }
    /**
     * Fills the product count labels and the adapter. An empty or missing list leaves show_list
     * empty, so the product button shows a toast instead of the list.
     */
    private void getLivePro(){
        controller.getLivePro(live_id, new IServiece.ILivePro() {
            @Override
            public void onFailure(String message) {
                hideProgressDialog();
                ToastTools.showShort(message);
            }

            @Override
            public void onSuccess(LivePro bean) {
                hideProgressDialog();
                if(bean!=null && bean.getList()!=null && bean.getList().size()>0){
                    tvVideoProCount.setText(bean.getList().size()+"");
                    tvLivingProCount.setText("全部商品("+bean.getList().size()+")");
                    // The field now points at the server's list, and the adapter is given the same
                    // reference.
                    show_list=bean.getList();
                    adap_pro.setList(show_list);
                }else{
                    tvVideoProCount.setText("0");
                    tvLivingProCount.setText("全部商品(0)");
                }
            }
        });
    }
    private void subscribeAnchor(){
        if(anchor_id==null) return;
        showProgressDialog();
        // Sends the opposite of the current state: 1 when subscirbe is 0, otherwise 0.
        controller.subAnchor(live_id, anchor_id, subscirbe==0?1:0, new IServiece.IString() {
            @Override
            public void success(String message) {
                ToastTools.showShort(message);
                hideProgressDialog();
                // Visibility is derived from subscirbe, which is not updated here; when it was 0
                // the button is hidden after success.
                btnVideoSubscribeAnchor.setVisibility(subscirbe==0? View.GONE:View.VISIBLE);
            }

            @Override
            public void faied(String message) {
                ToastTools.showShort(message);
                hideProgressDialog();
            }
        });
    }

    @OnClick({R.id.btn_video_subscribe_anchor, R.id.btn_video_close, R.id.btn_video_pro_show,R.id.iv_video_pause,R.id.ll_live_prolist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_live_prolist:
                hideProView();
                break;
            case R.id.btn_video_subscribe_anchor:
                subscribeAnchor();
                break;
            case R.id.btn_video_close:
                finish();
                break;
            case R.id.btn_video_pro_show:
                // The list panel opens only when there is at least one product.
                if(show_list!=null && show_list.size()>0){
                    showProView();
                }else{
                    ToastTools.showShort("主播还没上传宝贝");
                }
                break;
            case R.id.iv_video_pause:
                // Toggles between pause and resume based on the player's state, keeping userPaused
                // and the icon in step.
                if(mLivePlayer.isPlaying()){
                    mLivePlayer.pause();
                    userPaused=true;
                    iv_video_pause.setImageResource(R.drawable.icon_live_start);
                }else{
                    mLivePlayer.resume();
                    userPaused=false;
                    iv_video_pause.setImageResource(R.drawable.icon_live_pause);
                }


                break;

        }
    }
    private void hideProView(){
        // The visibility check avoids replaying the exit animation on a panel that is already
        // hidden.
        if(llLiveProlist.getVisibility()== View.VISIBLE){
            Animation animOut = AnimationUtils.loadAnimation(this,R.anim.dialog_bottom_exit);
            llLiveProlist.setAnimation(animOut);
            llLiveProlist.setVisibility(View.GONE);
        }
    }
    private void showProView(){
        if(llLiveProlist.getVisibility()== View.GONE){
            Animation animIn = AnimationUtils.loadAnimation(this,R.anim.dialog_bottom_enter);
            llLiveProlist.setAnimation(animIn);
            llLiveProlist.setVisibility(View.VISIBLE);
            btnLiveProlistClose.setVisibility(View.GONE);
            // The adapter is attached on each opening, so it shows whatever list getLivePro last
            // gave it.
            rvLivePro.setAdapter(adap_pro);
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        if(mWakeLock!=null) mWakeLock.acquire();//防止锁屏操作
        // A user pause survives leaving and returning to the screen, because only the lifecycle
        // pause is undone here.
        if(mLivePlayer!=null && !userPaused) mLivePlayer.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mWakeLock!=null) mWakeLock.release();//防止锁屏操作
        // The player is paused without touching userPaused, so onResume resumes it unless the user
        // had paused it.
        if(mLivePlayer!=null) mLivePlayer.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is stopped before the video view's onDestroy releases the view.
        if(mLivePlayer!=null) mLivePlayer.stopPlay(true);
        txVideoView.onDestroy();
    }

    @Override
    public void onFailure(String message) {
        hideProgressDialog();
        ToastTools.showShort(message);
    }

    /**
     * Called back through IShowShoppingView after getBuyProductMsg in the product click handler.
     * It closes the product panel, then opens the buy dialog for that product and live_id.
     */
    @Override
    public void showCartView(String productId, BuyProductVo vo) {
        hideProgressDialog();
        hideProView();
        conponmentUtils.alertBuyButton(true,true,"立即购买","加入购物袋",productId,live_id, vo, new IServiece.IShowCartBtn() {
            @Override
            public void onFailure(String message) {
                hideProgressDialog();
                ToastTools.showShort(message);
            }

            @Override
            public void showCartBtn() {
                hideProgressDialog();
                ToastTools.showShort("成功加入购物袋");
                // Posts the "ShoppingCartActivity" event through EventBusUtil after an item is
                // added to the cart.
                EventBusUtil.sendEvent("ShoppingCartActivity");
            }

            @Override
            public void goProduct() {

            }
        });
    }

    @Override
    public void start(boolean is_show) {
        if (is_show){
            showProgressDialog();
        }else{
            hideProgressDialog();
        }
    }
}
