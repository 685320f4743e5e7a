/*
 * Static helpers for Android views: converting between dp and pixels with the screen density,
 * resizing a view or setting its margins through its existing LayoutParams, building
 * GradientDrawable backgrounds with uniform or per-corner radii, loading images with Picasso and a
 * shared placeholder drawable, computing the great-circle distance between two coordinates, and
 * pinning font scale and density so system display settings do not rescale the UI. Beyond a log
 * tag the class holds no state. The layout helpers read and change the view's current
 * LayoutParams, so the view must already have params, which it gets from inflation or from being
 * added to a parent.
 */
package com.zalravia.customer.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.zalravia.customer.R;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.utils.glide.PicassoTransformation;

import java.lang.reflect.Method;

public class SizeUtil
{

    private static final String TAG = "SizeUtil";

    /**
     * Multiplies by the display density and adds 0.5 before the int cast, so positive results
     * round to nearest: at density 1.5, 15dp gives 22.5 + 0.5 = 23 px.
     */
    public static int dip2px(Context context, float dp)
    {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Inverse of dip2px with the same half-up rounding: at density 1.5, 23 px gives 15.33 + 0.5,
     * which casts to 15 dp.
     */
    public static int px2dip(Context context, float px)
    {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }

    /**
     * res is a dp count converted through dip2px, not a resource id, and the width is stretched to
     * MATCH_PARENT.
     */
    public static void setHeight_height(Context context, int res, View v)
    {
        //配置布局参数
        ViewGroup.LayoutParams params = v.getLayoutParams();
        params.height = SizeUtil.dip2px(context, res);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        v.setLayoutParams(params);
    }

    /**
     * Both dimensions are dp values, each converted through dip2px before being written.
     */
    public static void setHeight_width(Context context, int resheight, int reswidth, View v)
    {
        //配置布局参数
        ViewGroup.LayoutParams params = v.getLayoutParams();
        params.height = SizeUtil.dip2px(context, resheight);
        params.width = SizeUtil.dip2px(context, reswidth);
        v.setLayoutParams(params);
    }

    //高度按传入值的1.4倍设置，宽度铺满
    public static void setHeight(int h, View v)
    {
        ViewGroup.LayoutParams params = v.getLayoutParams();
        // h is in raw pixels and the product is truncated, so 101 becomes 141 (from 141.4).
        h = (int) (h * 1.4);
        params.height = h;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        v.setLayoutParams(params);
    }

    /**
     * Width comes from dp, and the height wraps its content.
     */
    public static void setWidth(Context context, int res, View v)
    {
        //配置布局参数
        ViewGroup.LayoutParams params = v.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = SizeUtil.dip2px(context, res);
        v.setLayoutParams(params);
    }

    /**
     * 动态设置view的margin边距
     *
     * @param v
     * @param l view的左边
     * @param t view的上边
     * @param r view的右边
     * @param b view的下边
     */
    public static void setMargins(View v, int l, int t, int r, int b)
    {
        // The cast throws ClassCastException unless the parent produced MarginLayoutParams. The
        // values are raw pixels. requestLayout is needed because the params object is changed in
        // place and not set again.
        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        p.setMargins(l, t, r, b);
        v.requestLayout();
    }

    /**
     * Unlike setWidth, res is written as raw pixels with no dp conversion, and the context is not
     * used.
     */
    public static void setWidth2(Context context, int res, View v)
    {
        //配置布局参数
        ViewGroup.LayoutParams params = v.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = res;
        v.setLayoutParams(params);
    }

    //网络图片加载 根据图片的宽高  调整父控件的高度
    public static void setHeight2(int origwidth, int origheight, View v)
    {
        // A zero width would divide by zero below, so the view is left untouched.
        if (origwidth == 0)
            return;

        //配置布局参数
        ViewGroup.LayoutParams params = v.getLayoutParams();
        // Scales the image height to Constant.width while keeping the aspect ratio, multiplying
        // first so integer division loses less: 1080 * 600 / 800 = 810.
        params.height = Constant.width * origheight / origwidth;
        Log.e(TAG, "setHeight2:params.height--- " + params.height);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        v.setLayoutParams(params);
    }

    //直接设置高度
    public static void setHeight4(int height, View v)
    {
        //配置布局参数
        ViewGroup.LayoutParams params = v.getLayoutParams();
        // height is raw pixels, not dp.
        params.height = height;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        v.setLayoutParams(params);
    }

    /***
     * 设置Drawable 借用pading
     *
     * @param size  圆角大小
     * @param v
     * @param sizes 左、上、右、下内边距
     */
    public static GradientDrawable getRoundDrawable(int size, View v, int... sizes)
    {
        // GradientDrawable takes eight values, an x and a y radius for each of the four corners,
        // so repeating size gives equal circular corners.
        float[] strokeRounds = new float[]{size, size, size, size, size, size, size, size};
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadii(strokeRounds);
        gradientDrawable.setColor(Constant.getMaincolor());
        // sizes must hold at least four values or the indexing throws. This overload only pads the
        // view and leaves it to the caller to set the returned drawable as the background.
        v.setPadding(sizes[0], sizes[1], sizes[2], sizes[3]);
        return gradientDrawable;
    }

    public static GradientDrawable getStrokDrawable(int size, View v, int... rect)
    {
        float[] strokeRounds = new float[]{size, size, size, size, size, size, size, size};
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadii(strokeRounds);
        // Outline only: a 2 px stroke in the main color with no fill.
        gradientDrawable.setStroke(2, Constant.getMaincolor());
        v.setBackground(gradientDrawable);
        v.setPadding(rect[0], rect[1], rect[2], rect[3]);
        return gradientDrawable;
    }

    public static GradientDrawable getStrokDrawable(View v, int size)
    {
        float[] strokeRounds = new float[]{size, size, size, size, size, size, size, size};
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadii(strokeRounds);
        gradientDrawable.setStroke(2, Constant.getMaincolor());
        v.setBackground(gradientDrawable);
        // Same outline as the previous overload, with a fixed padding of 30, 20, 30, 20 px.
        v.setPadding(30, 20, 30, 20);
        return gradientDrawable;
    }

    /**
     * Filled counterpart of getStrokDrawable(View, int), with the same fixed padding.
     */
    public static GradientDrawable getFillDrawable(View v, int size)
    {
        float[] strokeRounds = new float[]{size, size, size, size, size, size, size, size};
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadii(strokeRounds);
        gradientDrawable.setColor(Constant.getMaincolor());
        v.setBackground(gradientDrawable);
        v.setPadding(30, 20, 30, 20);
        return gradientDrawable;
    }

    public static GradientDrawable getStrokDrawable(View v, int size, int color)
    {
        float[] strokeRounds = new float[]{size, size, size, size, size, size, size, size};
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadii(strokeRounds);
        gradientDrawable.setStroke(2, color);
        v.setBackground(gradientDrawable);
        v.setPadding(30, 20, 30, 20);
        return gradientDrawable;
    }

    /**
     * No corner radii are set, so the outline has square corners; rect still needs four padding
     * values.
     */
    public static GradientDrawable getStrokDrawable(View v, int... rect)
    {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setStroke(2, Constant.getMaincolor());
        v.setPadding(rect[0], rect[1], rect[2], rect[3]);
        v.setBackground(gradientDrawable);
        return gradientDrawable;
    }

    /**
     * Fully parameterised outline: stroke width and color, a uniform radius and four padding
     * values, with the padding applied before the background.
     */
    public static GradientDrawable getStrokDrawable(int Strokecolor, int size, int strokeWidth, View v, int... rect)
    {
        float[] strokeRounds = new float[]{size, size, size, size, size, size, size, size};
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadii(strokeRounds);
        gradientDrawable.setStroke(strokeWidth, Strokecolor);
        v.setPadding(rect[0], rect[1], rect[2], rect[3]);
        v.setBackground(gradientDrawable);
        return gradientDrawable;
    }

    public static GradientDrawable getRoundDrawable(int color, int size, View v, int... rect)
    {
        float[] strokeRounds = new float[]{size, size, size, size, size, size, size, size};
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadii(strokeRounds);
        gradientDrawable.setColor(color);
        v.setPadding(rect[0], rect[1], rect[2], rect[3]);
        v.setBackground(gradientDrawable);
        return gradientDrawable;
    }

    /**
     * Radii are given in dp per corner, in the order top-left, top-right, bottom-right,
     * bottom-left. Each is converted and used as both the x and y radius of its corner. No view is
     * touched, so the caller assigns the result.
     */
    public static GradientDrawable getRoundDrawable(Context context, int color, int... RoundRect)
    {
        float[] strokeRounds = new float[]{dip2px(context, RoundRect[0]), dip2px(context, RoundRect[0]),
                dip2px(context, RoundRect[1]), dip2px(context, RoundRect[1]),
                dip2px(context, RoundRect[2]), dip2px(context, RoundRect[2]),
                dip2px(context, RoundRect[3]), dip2px(context, RoundRect[3])};
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadii(strokeRounds);
        gradientDrawable.setColor(color);
        return gradientDrawable;
    }


    /**
     * Same as getRoundDrawable(int, View, int...), but this one also installs the drawable as the
     * view's background.
     */
    public static GradientDrawable getRoundDrawable(View v, int size, int... sizes)
    {
        float[] strokeRounds = new float[]{size, size, size, size, size, size, size, size};
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadii(strokeRounds);
        gradientDrawable.setColor(Constant.getMaincolor());
        v.setPadding(sizes[0], sizes[1], sizes[2], sizes[3]);
        v.setBackground(gradientDrawable);
        return gradientDrawable;
    }

    public static GradientDrawable getRoundDrawable(View v, int size)
    {
        float[] strokeRounds = new float[]{size, size, size, size, size, size, size, size};
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadii(strokeRounds);
        gradientDrawable.setColor(Constant.getMaincolor());
        v.setPadding(10, 0, 10, 0);//如果圆角是 按高度的一半 圆角宽度要比其他宽
        v.setBackground(gradientDrawable);
        return gradientDrawable;
    }


    /**
     * This overload and the next build a drawable without touching any view.
     */
    public static GradientDrawable getRoundDrawable(int size)
    {
        float[] strokeRounds = new float[]{size, size, size, size, size, size, size, size};
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadii(strokeRounds);
        gradientDrawable.setColor(Constant.getMaincolor());
        return gradientDrawable;
    }

    public static GradientDrawable getRoundDrawable(int size, int color)
    {
        float[] strokeRounds = new float[]{size, size, size, size, size, size, size, size};
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadii(strokeRounds);
        gradientDrawable.setColor(color);
        return gradientDrawable;
    }

    /**
     * No radii are set, so the result is a plain filled rectangle with 10 px of padding on the
     * left and right.
     */
    public static GradientDrawable getRoundDrawable(View v)
    {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Constant.getMaincolor());
        v.setPadding(10, 0, 10, 0);
        v.setBackground(gradientDrawable);
        return gradientDrawable;
    }

    /**
     * Same fill, with all padding cleared.
     */
    public static GradientDrawable getRoundDrawable2(View v)
    {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Constant.getMaincolor());
        v.setPadding(0, 0, 0, 0);
        v.setBackground(gradientDrawable);
        return gradientDrawable;
    }

    /**
     * 根据经纬度计算距离
     *
     * @param lng1  对比位置的经度
     * @param lat1  对比位置的纬度
     * @param lng2  当前位置的经度
     * @param lat2  当前位置的纬度
     * @return 返回的是整数值（单位是米）
     */
    //算法公式 大圆距离计算
    public static double getDistance(
            double lng1, double lat1,
            double lng2, double lat2)
    {
        // Haversine formula: a and b are the latitude and longitude differences in radians, and s
        // becomes the central angle between the two points.
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lng1) - rad(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        // Multiplying by 6378137 m, the WGS-84 equatorial radius, turns the angle into meters.
        s = s * 6378137.0;
        // Math.round returns a long and the division by 10000 is long division, so the result
        // collapses to whole meters: 1234.56789 m becomes 12345679 / 10000 = 1234.
        s = Math.round(s * 10000) / 10000;
        return s;
    }

    //角度转弧度
    private static double rad(double d)
    {
        return d * Math.PI / 180.0;
    }

    /**
     * Picasso加载图片
     */
    public static void picassoLoadImg(ImageView imageView, String url, int radius)
    {
        // A null or empty URL loads the placeholder drawable directly, so an earlier image in the
        // view is replaced.
        if (url != null && !url.isEmpty())
        {
            // The same drawable serves as both placeholder and error image, and
            // PicassoTransformation is given the target view and the radius.
            Picasso.get().load(url)
                    .placeholder(R.drawable.empty_default)
                    .error(R.drawable.empty_default)
                    .transform(new PicassoTransformation(imageView, radius))
                    .into(imageView);
        } else
        {
            Picasso.get().load(R.drawable.empty_default).into(imageView);
        }
    }

    public static void picassoLoadImg2(ImageView imageView, String url)
    {
        // Unlike picassoLoadImg, a null or empty URL leaves the view unchanged, and no
        // transformation is applied.
        if (url != null && !url.isEmpty())
        {
            Picasso.get().load(url)
                    .placeholder(R.drawable.empty_default)
                    .error(R.drawable.empty_default)
                    .into(imageView);
        }
    }


    /**
     * Forces font scale back to 1 so text ignores the system font-size setting. On M and above,
     * densityDpi is also reset to the display's initial density when it can be read, so the system display-size
     * setting does not rescale layouts. Returns the same Resources object that was passed in.
     */
    public static Resources disabledDisplayDpiChange(Resources resources)
    {
        Configuration configuration = resources.getConfiguration();
        int displayDensityDpi;
        // From M on, updateConfiguration runs every time so that the density can be reset. Below M
        // it runs only when the font scale actually differs from 1.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            if (resources.getConfiguration().fontScale != 1)//非默认值
            {
                configuration.fontScale = 1; //设置默认
            }
            displayDensityDpi = getDefaultDisplayDensity();
            // A non-positive value means the reflective lookup failed, so the current density is
            // kept.
            if (displayDensityDpi > 0)
            {
                configuration.densityDpi = displayDensityDpi;
            }
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        } else
        {
            if (resources.getConfiguration().fontScale != 1)//非默认值
            {
                configuration.fontScale = 1; //设置默认
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
        }
        return resources;
    }

    public static int getDefaultDisplayDensity()
    {
        int result = -1;
        try
        {
            // Reaches the hidden WindowManagerGlobal through reflection. getWindowManagerService
            // is static, so the receiver passed to invoke is ignored.
            Class clazz = Class.forName("android.view.WindowManagerGlobal");
            Method method = clazz.getMethod("getWindowManagerService");
            method.setAccessible(true);
            Object windowManagerService = method.invoke(clazz);
            Method method2 = windowManagerService.getClass().getMethod("getInitialDisplayDensity", int.class);
            method2.setAccessible(true);
            // Display id 0 is the default display. Any failure in the chain, including a missing
            // class or method, is caught and leaves result at -1.
            result = (int) method2.invoke(windowManagerService, 0);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }
}
