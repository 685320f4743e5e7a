/*
 * Base for fragments drawn under a transparent status bar. The layout is inflated and configured
 * only once, kept in mainView, and handed back again on later onCreateView calls. On that first
 * creation it sets window flags by API level, colours the optional title bar views from
 * Constant.navigatorBarType, sizes the top spacer to the status bar height, binds ButterKnife,
 * applies ImmersionBar and then calls initView. onDestroyView detaches the kept view from its
 * parent so it can be reused, while the ButterKnife binding is released only in onDestroy. It also
 * offers a lazily built loading dialog and a 500 ms double-click guard.
 */
package com.zalravia.customer.fragment.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.zalravia.customer.R;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.controller.Display;
import com.zalravia.customer.utils.WaitingDialog;

/**
 * 支持导航栏沉浸式
 */
public abstract class BaseFragment2 extends Fragment {
    protected View mainView = null;

    protected Display display;

    /**
     * 顶部菜单栏控制器区域
     **/
    private RelativeLayout webview_title_all;
    private View webview_title_topView;
    private TextView webview_title_text;
    private LinearLayout webview_title_leftLin;

    private WaitingDialog dialog;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Display is rebuilt on every onCreateView, even when the cached view is reused.
        display = new Display(getActivity());
        // When the view is recreated after onDestroyView, the same tree and bindings come back and
        // initView is not called again.
        if (mainView == null) {
            mainView = inflater.inflate(getMianLayout(), container, false);
            //设置沉浸式
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getActivity().getWindow();
                // From Lollipop on, the translucent flags are cleared and layout-fullscreen/stable
                // lets content extend under a status bar the window draws itself in transparent
                // colour.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
                // On KitKat only the translucent-status flag applies; OR-ing it in keeps the
                // existing flags. Below KitKat the window is left unchanged.
                layoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | layoutParams.flags);
            }
            //顶部菜单栏控制器区域
            webview_title_all = (RelativeLayout) mainView.findViewById(R.id.webview_title_all);
            if (webview_title_all != null) {
                webview_title_all.setBackgroundColor((Constant.navigatorBarType.equals("0")) ? Constant.getMaincolor() : getResources().getColor(R.color.white));
            }
            webview_title_topView = mainView.findViewById(R.id.webview_title_topView);
            if (webview_title_topView != null) {
                webview_title_topView.setBackgroundColor((Constant.navigatorBarType.equals("0")) ? Constant.getMaincolor() : getResources().getColor(R.color.white));
                // The top spacer doubles as the status bar background; setTransparent sets its
                // height.
                setTransparent(webview_title_topView);
            }
            webview_title_text = (TextView) mainView.findViewById(R.id.webview_title_text);
            if (webview_title_text != null) {
                webview_title_text.setTextColor((Constant.navigatorBarType.equals("0")) ? getResources().getColor(R.color.white) : getResources().getColor(R.color.black));
            }
            webview_title_leftLin = (LinearLayout) mainView.findViewById(R.id.webview_title_leftLin);
            if (webview_title_leftLin != null) {
                webview_title_leftLin.setVisibility(View.GONE);
            }
            // Binding happens after inflation; the Unbinder is kept until onDestroy.
            unbinder = ButterKnife.bind(this, mainView);
            ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColor(R.color.white).navigationBarDarkIcon(true).init();
            initView();
        }

        return mainView;
    }

    /**
     * 设置沉浸式
     */
    protected void setTransparent(View view) {
        //重新计算
        if (view != null && Constant.canTransparent) {
            // Posting defers the work until the view is attached, when
            // getWindowVisibleDisplayFrame reports the window frame; rect.top is the height above
            // the visible area, for example 72 px, which becomes the spacer height. The layout
            // params cast requires the spacer to sit inside a LinearLayout.
            view.post(new Runnable() {
                @Override
                public void run() {
                    Rect rect = new Rect();
                    view.getWindowVisibleDisplayFrame(rect);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                    params.height = rect.top;
                    view.setLayoutParams(params);
                }
            });

        }

    }

    public abstract void initView();

    public abstract int getMianLayout();

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The kept view must leave its old parent, since a view that already has a parent cannot
        // be added to a new container.
        if (mainView != null && mainView.getParent() != null) {
            ((ViewGroup) mainView.getParent()).removeView(mainView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding waits until onDestroy because the cached view and its bindings outlive each
        // onDestroyView.
        unbinder.unbind();//解绑
    }


    private Bundle saveState() {
        Bundle state = new Bundle();
        onSaveState(state);
        return state;
    }

    private void restoreState() {
    }

    protected void onSaveState(Bundle outState) {
    }

    protected void onRestoreState(Bundle savedInstanceState) {
    }

    protected void onFirstTimeLaunched() {
    }

    public void showProgressDialog() {
        try {
            // The dialog is built once and reused; the delayed hide sets the field back to null,
            // so the next show builds a new one.
            if (dialog == null) {
                //初始化loading提示
                dialog = new WaitingDialog(getActivity(), R.style.WaitingDialogStyle);
                //点击边缘，不消失
                dialog.setCanceledOnTouchOutside(false);
                //点击返回可取消
                dialog.setCancelable(true);

                dialog.setOnShowListener(dialog -> {
                    ImmersionBar.with(getActivity(), (Dialog) dialog).statusBarDarkFont(true).navigationBarColor(R.color.white).navigationBarDarkIcon(true).init();
                });
                dialog.setOnDismissListener(dialog -> {
                    ImmersionBar.destroy(getActivity(), (Dialog) dialog);
                });
            }
            dialog.show();
        } catch (Exception e) {
            // If building or showing throws, this falls back to a hide request.
            hideProgressDialog();
        }
    }

    public void hideProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            //延迟销毁
            dialog.wait_content_topView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null && dialog.isShowing()) {
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                        } finally {
                            dialog = null;
                        }
                    }
                }
            }, 500);
        }
    }

    //记录上次点击的时间
    public long lastTime = 0;

    /**
     * Any gap under 500 ms, including zero or negative, returns true without updating lastTime.
     * lastTime starts at 0, so the first call is always accepted. Example: lastTime 2000, a call
     * at 2400 returns true and lastTime stays 2000.
     */
    public boolean doubleClick() {
        if (System.currentTimeMillis() - lastTime < 500) {
            return true;
        }
        lastTime = System.currentTimeMillis();
        return false;
    }
}
