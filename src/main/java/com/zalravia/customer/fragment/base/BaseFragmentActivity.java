/*
 * Activity base that keeps two fragment collections: a list of root fragments of which at most one
 * is shown by show/hide, and a stack of pushed fragments mirrored by the FragmentManager back
 * stack. addFragment hides the current top (stack top, else the shown root), adds or shows the new
 * fragment in the first root's container, and records the transaction on the back stack;
 * fragmentBack pops the back stack and the list together, so they stay in step only while every
 * push and pop goes through these methods. A back press pops one level. By default the saved
 * fragment bundle is stripped on create and on save, so the system does not restore fragments
 * after recreation.
 */
package com.zalravia.customer.fragment.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalravia.customer.utils.Logs;

import java.util.ArrayList;
import java.util.List;

/**
 * 实现类似fragment栈结构，不能同时显示多个fragment
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

    /**
     * The key under which the framework stores saved fragment state; removing it makes fragments
     * start fresh.
     */
    private static final String BUNDLE_FRAGMENTS_KEY = "android:support:fragments";

    protected Activity activity;

    protected List<BaseFragment> fragmentStack = new ArrayList<BaseFragment>();
    protected List<BaseFragment> mRootFragmentArray = new ArrayList<>();
    protected int mShowFragmentIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Removed before super.onCreate so the FragmentManager finds nothing to restore.
        if (savedInstanceState != null && clearFragmentsTag()) {
            savedInstanceState.remove(BUNDLE_FRAGMENTS_KEY);
        }
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Removed after super has written it, so it is never persisted.
        if (outState != null && clearFragmentsTag()) {
            outState.remove(BUNDLE_FRAGMENTS_KEY);
        }
    }

    public void initRootFragment(BaseFragment baseFragment) {
        // Pops all pushed fragments first; the root is only recorded here at index 0, not added to
        // the FragmentManager.
        clearFragmentStack();
        getSupportFragmentManager().beginTransaction().commitAllowingStateLoss();
        mRootFragmentArray = new ArrayList<>();
        mRootFragmentArray.add(baseFragment);
        mShowFragmentIndex = 0;
    }

    public void initFragmentList(List<BaseFragment> fragmentList) {
        // A null or empty list is ignored, and mShowFragmentIndex is left unchanged.
        if (fragmentList == null || fragmentList.size() == 0) {
            return;
        }
        clearFragmentStack();
        mRootFragmentArray = fragmentList;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mRootFragmentArray.size(); i++) {

        }
        transaction.commitAllowingStateLoss();
    }

    public void showFragmentAtIndex(int index) {
        // The current index returns at once; an out-of-range index hides every root and leaves
        // mShowFragmentIndex unchanged.
        if (this.mShowFragmentIndex == index) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mRootFragmentArray.size(); i++) {
            BaseFragment fragmentItem = mRootFragmentArray.get(i);
            if (index == i) {
                mShowFragmentIndex = i;
                transaction.show(fragmentItem);
            } else {
                transaction.hide(fragmentItem);
            }
        }
        transaction.commitAllowingStateLoss();

    }

    public void hideAllFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mRootFragmentArray.size(); i++) {
            BaseFragment fragmentItem = mRootFragmentArray.get(i);
            transaction.hide(fragmentItem);

        }
        transaction.commitAllowingStateLoss();
    }


    public void addFragment(BaseFragment fragment) {
        if (mRootFragmentArray == null || mRootFragmentArray.size() == 0) {
            return;
        }
        // index is -1 when nothing is pushed, and the shown root is then hidden instead.
        int index = fragmentStack.size() - 1;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment lastFragment = null;
        if (index >= 0) {
            //隐藏栈顶的fragment
            lastFragment = fragmentStack.get(index);

        } else if (mShowFragmentIndex >= 0) {
            lastFragment = mRootFragmentArray.get(mShowFragmentIndex);//用来实现fragmentStack空时，实现导航结构效果
        }
        if (lastFragment != null) {
            transaction.hide(lastFragment);
        }

        // An already added fragment is only shown again; otherwise it goes into the container of
        // root 0, which must therefore already be placed in a container.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(mRootFragmentArray.get(0).getId(), fragment);
        }

        // The back stack entry lets popBackStack undo both the hide and the add or show.
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
        // Pushing the same fragment twice leaves two entries in fragmentStack.
        fragmentStack.add(fragment);
    }

    public void fragmentBack() {
        if (fragmentStack.size() > 0) {
            // popBackStack runs asynchronously while the list shrinks at once; an empty stack is
            // ignored.
            getSupportFragmentManager().popBackStack();
            fragmentStack.remove(fragmentStack.size() - 1);
        }
    }

    public void clearFragmentStack() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every back stack entry.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentStack.clear();
    }

    public int fragmentCount() {
        // Logs the list size next to the back stack count to compare them.
        Logs.i("TAG", fragmentStack.size() + "|" + getSupportFragmentManager().getBackStackEntryCount());
        return fragmentStack.size();
    }

    /**
     * Returns the stack top if any, else the shown root, or null when there are no roots or no
     * index has been shown.
     */
    public BaseFragment getCurrentShowFragment() {
        BaseFragment targetFragment = null;
        if (fragmentStack.size() == 0) {
            if (this.mRootFragmentArray != null && this.mRootFragmentArray.size() > 0) {
                if (this.mShowFragmentIndex != -1) {
                    targetFragment = this.mRootFragmentArray.get(this.mShowFragmentIndex);
                }
            }
        } else {
            targetFragment = this.fragmentStack.get(fragmentStack.size() - 1);
        }

        return targetFragment;
    }

    /**
     * 回退栈自动清楚fragmentsTag ,子类不需要管fragment的恢复问题
     *
     * @return
     */
    protected boolean clearFragmentsTag() {
        // Subclasses return false to keep the framework's fragment restoration.
        return true;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so with nothing pushed a back press does nothing and the activity
        // stays open.
        fragmentBack();
    }
}
