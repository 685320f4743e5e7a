package com.zalravia.customer.live;

import com.zalravia.customer.AppTest;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;

/** Base of the VIP, lottery and live tests: static library state from earlier tests set right. */
public abstract class AreaTest extends AppTest {

    /**
     * ButterKnife's clicks stay off until a main-looper task it posts has run; a test that ends
     * before then would leave every later ButterKnife click dead, so they are turned on again.
     */
    @Before
    public void clicksOn() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * ARouter keeps the application of the first test that started it and starts its screens
     * from there; it is pointed at this test's application.
     */
    @Before
    public void routerOnThisApplication() throws ReflectiveOperationException {
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    /** The texts of a list's rows, laid out. */
    protected static List<String> rows(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return texts(rv);
    }
}
