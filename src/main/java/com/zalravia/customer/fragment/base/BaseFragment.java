/*
 * Base for fragments hosted by a BaseFragmentActivity. On attach it casts the host to
 * BaseFragmentActivity and tries FragmentListener, on create it requires BackHandledInterface, and
 * on start it reports itself as the selected fragment. View creation inflates the subclass layout
 * and calls initView; onActivityCreated then runs initData and initAction, and either replays a
 * captured Bundle through onRestoreState or calls onFirstTimeLaunched. State is captured into the
 * savedState field on save and on view destruction, so it survives a view rebuild within the same
 * fragment instance. It also forwards navigation to the activity's stack and offers a lazily built
 * loading dialog and a 500 ms double-click guard.
 */
package com.zalravia.customer.fragment.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.zalravia.customer.R;
import com.zalravia.customer.utils.Logs;
import com.zalravia.customer.utils.WaitingDialog;

public abstract class BaseFragment extends Fragment {
    protected View mainView = null;
    protected BaseFragmentActivity activity = null;
    public FragmentListener fragmentListener = null;
    protected BaseFragment fragment = null;

    /**
     * 处理返回事件
     *
     * @return
     */
    public abstract boolean onBackPressed();

    public abstract void initView();

    public abstract void initData();

    public abstract void initAction();

    public abstract void clear();

    public abstract int getMianLayout();

    private WaitingDialog dialog;

    protected BackHandledInterface mBackHandledInterface;
    public Toast mToast;
    Bundle savedState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate follows onAttach, so a host without BackHandledInterface fails here; onStart
        // depends on mBackHandledInterface being set.
        if (!(getActivity() instanceof BackHandledInterface)) {
            throw new ClassCastException("Hosting Activity must implement BackHandledInterface");
        } else {
            this.mBackHandledInterface = (BackHandledInterface) getActivity();
        }

    }

    /**
     * 在onStart方法中，触发设置当前的Fragment
     */
    @Override
    public void onStart() {
        super.onStart();
        mBackHandledInterface.setSelectedFragment(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is not a BaseFragmentActivity;
        // addFragment and fragmentBack use this field.
        this.activity = (BaseFragmentActivity) activity;
        try {
            // The listener is optional: a failed cast is only logged, fragmentListener stays null,
            // and users of it must check for null.
            fragmentListener = (FragmentListener) activity;
        } catch (Exception e) {
            Logs.e(BaseFragment.class.getSimpleName(), "事件转换失败");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with attachToRoot false because the fragment manager attaches the returned
        // view; initView runs afterwards so subclasses can find children in mainView.
        mainView = inflater.inflate(getMianLayout(), container, false);
        initView();

        return mainView;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // initData and initAction run on every view creation, before any restored state is applied
        // on top of them.
        initData();
        initAction();
        super.onActivityCreated(savedInstanceState);
        // needsInit is true only while no Bundle has been captured in this instance, for example
        // on the first view creation.
        final boolean needsInit = !restoreStateFromArguments();
        if (needsInit) {
            onFirstTimeLaunched();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveStateToArguments();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Captures state when the view is torn down while the fragment lives on (such as under a
        // pushed fragment), so the rebuilt view can restore it.
        saveStateToArguments();
    }

    protected void onFirstTimeLaunched() {
    }

    private void saveStateToArguments() {
        // State is captured only while a view exists; otherwise the previous Bundle, if any, is
        // kept.
        if (getView() != null)
            savedState = saveState();
    }

    private boolean restoreStateFromArguments() {
        if (savedState != null) {
            restoreState();
            return true;
        }
        return false;
    }

    private Bundle saveState() {
        Bundle state = new Bundle();
        onSaveState(state);
        return state;
    }

    protected void onSaveState(Bundle outState) {
    }

    private void restoreState() {
        if (savedState != null)
            onRestoreState(savedState);
    }

    protected void onRestoreState(Bundle savedInstanceState) {
    }

    public void addFragment(BaseFragment fragment) {
        activity.addFragment(fragment);
    }

    public void fragmentBack() {
        activity.fragmentBack();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private long lastClickTime;

    /**
     * A gap of 1 to 499 ms returns true without updating lastClickTime, so the window counts from
     * the last accepted click. Example: accepted at 1000, a click at 1300 is rejected, one at 1600
     * (gap 600) is accepted and lastClickTime becomes 1600. A zero or negative gap counts as
     * accepted.
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();

        long timeD = time - lastClickTime;

        if (0 < timeD && timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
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

                // Status bar styling is applied to the dialog window when it shows and released on
                // dismiss.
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
}
