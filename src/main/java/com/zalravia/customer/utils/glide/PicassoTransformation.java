/*
 * Scales a Picasso bitmap to the ImageView's current width, keeping its aspect ratio. It paints
 * the result into a new ARGB_8888 bitmap with all four corners rounded by radius pixels. The view
 * width is read again in key, so results for different widths are cached apart.
 */
package com.zalravia.customer.utils.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.squareup.picasso.Transformation;

/**
 * Picasso 变换：图片按 ImageView 的宽度等比缩放（ImageView 还没有宽度时不缩放），再切成半径 radius（px）的圆角。
 */
public class PicassoTransformation implements Transformation {

    private final ImageView imageView;
    private final int radius;

    public PicassoTransformation(ImageView imageView, int radius) {
        this.imageView = imageView;
        this.radius = radius;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int targetWidth = imageView.getWidth();
        int width = source.getWidth();
        int height = source.getHeight();
        if (targetWidth > 0 && width > 0) {
            // Example: a 400 x 300 source in a 200 px wide view gives height round(300 * 200 /
            // 400) = 150. max(1, ...) keeps a very flat image above height 0, which createBitmap
            // rejects.
            height = Math.max(1, Math.round((float) height * targetWidth / width));
            width = targetWidth;
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // The shader matrix stretches the whole source onto the new size.
        matrix.setScale((float) width / source.getWidth(), (float) height / source.getHeight());
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // Picasso expects a transform that returns a new bitmap to recycle its source.
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        return "PicassoTransformation(radius=" + radius + ",width=" + imageView.getWidth() + ")";
    }
}
