/*
 * Draws a prize wheel of mTypeNum sectors with a fixed GO button at its centre, and spins it with
 * a decelerating animation so that a chosen sector ends under the pointer at the top. WheelPanel
 * paints the disc, sectors, texts and icons from the current Builder on each draw, while a spin
 * only changes the panel's view rotation, so the pointer drawn by GoDrawable stays still. A tap on
 * the button only reports rotateBefore; the caller then calls startRotate, which refuses while
 * isRotating is set. The flag is cleared when the animation ends or the view is detached.
 */
package com.zalravia.customer.utils.wheelSurf.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalravia.customer.utils.SizeUtil;
import com.zalravia.customer.utils.wheelSurf.listener.RotateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽奖转盘。转盘分成 mTypeNum 格，第 j 格写 mDeses[j]（mType 为 2 时还画 mIcons[j]），
 * 第 0 格在正上方的指针下，其余按逆时针依次排开。中间的“GO”按钮点击时回调 rotateBefore，
 * 由调用方决定是否 startRotate。
 * <p>
 * startRotate(position) 让转盘逆时针转至少 mMinTimes 圈后停在第 (mTypeNum - position + 1) % mTypeNum 格，
 * 然后回调 rotateEnd(position, 该格文字)。position 为 1 时停在第 0 格。
 */
public class WheelSurfView extends RelativeLayout {

    /**
     * Sector fills: the first two alternate, and the third is used only for the last sector of an
     * odd count.
     */
    private static final int[] SECTOR_COLORS = {Color.parseColor("#FFF4D6"), Color.parseColor("#FFD66B"), Color.parseColor("#FFB347")};

    private WheelPanel panel;
    private ImageView goImg;
    private RotateListener rotateListener;
    /**
     * The default has mTypeNum 0, so the wheel is an empty disc until setConfig; the caller's
     * Builder object itself is held, so later setter calls on it appear at the next redraw.
     */
    private Builder config = new Builder();
    private ValueAnimator animator;
    /**
     * Set while an animation runs so that a second startRotate cannot start a competing animator.
     */
    private boolean isRotating;

    public WheelSurfView(Context context) {
        super(context);
        init(context);
    }

    public WheelSurfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        panel = new WheelPanel(context);
        // Added before the button so the button is drawn on top of it.
        addView(panel, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        int goSize = SizeUtil.dip2px(context, 80);
        goImg = new ImageView(context);
        goImg.setImageDrawable(new GoDrawable(goSize));
        LayoutParams goParams = new LayoutParams(goSize, goSize);
        goParams.addRule(CENTER_IN_PARENT);
        addView(goImg, goParams);
        goImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rotateListener != null) {
                    rotateListener.rotateBefore(goImg);
                }
            }
        });
    }

    /**
     * 换用新配置；mTypeNum 不大于 0 时转盘不画奖品。
     */
    public void setConfig(Builder builder) {
        // Only redraws; a spin already running keeps its sector, but the text reported at its end
        // is read from this new config.
        config = builder;
        panel.invalidate();
    }

    public void setRotateListener(RotateListener rotateListener) {
        this.rotateListener = rotateListener;
    }

    /**
     * 开始旋转，停在 position 对应的格子（见类说明）。正在旋转或没有格子时不动。
     */
    public void startRotate(final int position) {
        final int num = config.mTypeNum;
        if (isRotating || num <= 0) {
            return;
        }
        // The double modulo keeps the result in 0..num-1 for any position, including 0 and
        // negatives; e.g. num 6 and position 3 give ((-2 % 6) + 6) % 6 = 4.
        final int sector = ((1 - position) % num + num) % num;
        float sectorAngle = 360f / num;
        // 面板顺时针转 F 度后第 sector 格在指针下：F ≡ sector * sectorAngle (mod 360)；逆时针转即角度减小
        float current = panel.getRotation();
        // delta is the extra counterclockwise turn, in [0, 360), from the current angle down to
        // the nearest angle equal to sector * sectorAngle mod 360; with num 6, sector 4 (240°) and
        // current 0, delta = ((0 - 240) % 360 + 360) % 360 = 120.
        float delta = ((current - sector * sectorAngle) % 360f + 360f) % 360f;
        // A negative mMinTimes counts as 0, and total can then be 0 when the wheel already points
        // at the sector; the animation still ends and reports. Continuing the example, total = 3 *
        // 360 + 120 = 1200 and target = -1200, which is 240° mod 360.
        float total = Math.max(0, config.mMinTimes) * 360f + delta;
        final float target = current - total;

        isRotating = true;
        // Duration is 2 * total / 360 * mVarTime ms with mVarTime at least 1; 1200° at 100 ms per
        // turn gives 666 ms.
        animator = ValueAnimator.ofFloat(current, target);
        // mVarTime：最快时转一圈的毫秒数；减速插值的平均速度是最快速度的一半
        animator.setDuration((long) (2 * total / 360f * Math.max(1, config.mVarTime)));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Only the view rotation changes, so the sectors are not repainted during the
                // spin.
                panel.setRotation((Float) animation.getAnimatedValue());
                if (rotateListener != null) {
                    rotateListener.rotating(animation);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isRotating = false;
                // Java's % keeps the sign; targets are never positive, since each spin starts at 0
                // or a previous result and only decreases, so the stored angle stays in (-360, 0]
                // instead of growing over repeated spins.
                panel.setRotation(target % 360f);
                if (rotateListener != null) {
                    // des is null when mDeses is missing or shorter than the sector index.
                    String des = config.mDeses != null && sector < config.mDeses.length ? config.mDeses[sector] : null;
                    rotateListener.rotateEnd(position, des);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            // Listeners are removed before cancel because cancel would otherwise run
            // onAnimationEnd and send rotateEnd for a view that has left the window.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
        isRotating = false;
        super.onDetachedFromWindow();
    }

    /**
     * 把第 j 张图转到第 j 格的朝向（逆时针 j * 360 / n 度），转盘画图标时不再转动画布。null 原样保留。
     */
    public static List<Bitmap> rotateBitmaps(List<Bitmap> bitmaps) {
        List<Bitmap> rotated = new ArrayList<>();
        int n = bitmaps.size();
        for (int j = 0; j < n; j++) {
            Bitmap bitmap = bitmaps.get(j);
            // Sector 0 needs no turn, and null entries keep their slot so indexes stay aligned
            // with the sectors.
            if (bitmap == null || j == 0) {
                rotated.add(bitmap);
                continue;
            }
            Matrix matrix = new Matrix();
            // The angle uses the list size, so icons face their sectors only when the list has one
            // bitmap per sector; with 6 bitmaps the one at j = 2 is turned 120° counterclockwise.
            matrix.postRotate(-j * 360f / n);
            // With filtering on, the turned pixels are smoothed; for angles that are not multiples
            // of 90° the new bitmap is larger than the source, to hold the turned picture.
            rotated.add(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
        }
        return rotated;
    }

    /**
     * 转盘配置
     */
    public static class Builder {
        /** 2：格子里画图标和文字；其他：只画文字 */
        private int mType;
        /** 格子数，不大于 0 时不画奖品 */
        private int mTypeNum;
        /**
         * Prize texts indexed by sector; missing or null entries are skipped when drawing.
         */
        private String[] mDeses;
        /**
         * Drawn only when mType is 2, and expected to be pre-turned with rotateBitmaps, because
         * drawIcon places them without turning the canvas.
         */
        private List<Bitmap> mIcons;
        /** 至少转几圈 */
        private int mMinTimes = 3;
        /** 最快时转一圈的毫秒数 */
        private int mVarTime = 100;
        private int mTextColor = Color.BLACK;

        public Builder setmType(int mType) {
            this.mType = mType;
            return this;
        }

        public Builder setmTypeNum(int mTypeNum) {
            this.mTypeNum = mTypeNum;
            return this;
        }

        public Builder setmDeses(String[] mDeses) {
            this.mDeses = mDeses;
            return this;
        }

        public Builder setmIcons(List<Bitmap> mIcons) {
            this.mIcons = mIcons;
            return this;
        }

        public Builder setmMinTimes(int mMinTimes) {
            this.mMinTimes = mMinTimes;
            return this;
        }

        public Builder setmVarTime(int mVarTime) {
            this.mVarTime = mVarTime;
            return this;
        }

        public Builder setmTextColor(int mTextColor) {
            this.mTextColor = mTextColor;
            return this;
        }

        /**
         * Returns this same object; nothing is checked or copied.
         */
        public Builder build() {
            return this;
        }
    }

    /**
     * 转盘面：圆盘、格子、文字和图标，随 setRotation 转动。
     */
    private class WheelPanel extends View {
        /**
         * Created once and reused so onDraw does not make new paints or rects on each frame.
         */
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        private final RectF oval = new RectF();
        private final RectF dst = new RectF();

        WheelPanel(Context context) {
            super(context);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(SizeUtil.dip2px(context, 13));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            float radius = Math.min(getWidth(), getHeight()) / 2f;
            // Zero before the first layout; nothing is drawn then.
            if (radius <= 0) {
                return;
            }
            // A red ring 6% of the radius wide is left around the sectors; r is the radius of the
            // sector area inside it.
            float rim = radius * 0.06f;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#E8453C"));
            canvas.drawCircle(cx, cy, radius, paint);
            float r = radius - rim;
            oval.set(cx - r, cy - r, cx + r, cy + r);

            int num = config.mTypeNum;
            if (num <= 0) {
                paint.setColor(SECTOR_COLORS[0]);
                // With no sectors the inside is one plain disc.
                canvas.drawCircle(cx, cy, r, paint);
                return;
            }
            float sectorAngle = 360f / num;
            for (int j = 0; j < num; j++) {
                // 两色相间；格数为奇数时最后一格与第 0 格相邻，用第三种颜色
                paint.setColor(num % 2 == 1 && num > 1 && j == num - 1 ? SECTOR_COLORS[2] : SECTOR_COLORS[j % 2]);
                // drawArc 的 0 度在 3 点钟方向、顺时针为正；第 j 格中心在正上方逆时针 j 格处
                canvas.drawArc(oval, -90f - j * sectorAngle - sectorAngle / 2f, sectorAngle, true, paint);
            }
            textPaint.setColor(config.mTextColor);
            for (int j = 0; j < num; j++) {
                if (config.mDeses != null && j < config.mDeses.length && config.mDeses[j] != null) {
                    canvas.save();
                    // Turning the canvas counterclockwise by the sector's angle lets the text be
                    // drawn at the top, 0.75 r above the centre, and end up centred in sector j.
                    canvas.rotate(-j * sectorAngle, cx, cy);
                    canvas.drawText(config.mDeses[j], cx, cy - r * 0.75f, textPaint);
                    canvas.restore();
                }
                // Icons go at half the radius, inside the ring of texts.
                if (config.mType == 2 && config.mIcons != null && j < config.mIcons.size() && config.mIcons.get(j) != null) {
                    drawIcon(canvas, config.mIcons.get(j), cx, cy, r, j * sectorAngle);
                }
            }
        }

        /**
         * 画已按格子方向转好的图标，中心在逆时针 angle 度、离圆心 0.5r 处。
         */
        private void drawIcon(Canvas canvas, Bitmap icon, float cx, float cy, float r, float angle) {
            double rad = Math.toRadians(angle);
            // The angle is counted counterclockwise from the top: at 90° the icon sits 0.5 r left
            // of the centre, at 180° below it.
            float x = cx - (float) (r * 0.5f * Math.sin(rad));
            float y = cy - (float) (r * 0.5f * Math.cos(rad));
            float iconSize = r * 0.3f;
            // 转过的图外框变大：边长 a 的方图转 θ 后外框为 a(|cosθ|+|sinθ|)
            float box = iconSize * (float) (Math.abs(Math.cos(rad)) + Math.abs(Math.sin(rad)));
            // The longer side is scaled to the grown box so the picture inside stays about
            // iconSize; at 45° the box is iconSize * 1.414.
            float scale = box / Math.max(icon.getWidth(), icon.getHeight());
            float w = icon.getWidth() * scale;
            float h = icon.getHeight() * scale;
            dst.set(x - w / 2, y - h / 2, x + w / 2, y + h / 2);
            canvas.drawBitmap(icon, null, dst, bitmapPaint);
        }
    }

    /**
     * 中间的按钮：红色圆、向上的指针和“GO”字。
     */
    private static class GoDrawable extends Drawable {
        private final int size;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        GoDrawable(int size) {
            this.size = size;
            paint.setColor(Color.parseColor("#E8453C"));
            textPaint.setColor(Color.WHITE);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setFakeBoldText(true);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            Rect b = getBounds();
            float cx = b.exactCenterX();
            float cy = b.exactCenterY();
            float s = Math.min(b.width(), b.height());
            float r = s * 0.35f;
            path.reset();
            // The pointer triangle runs from the top edge of the bounds down to 0.8 r above the
            // centre, inside the circle, so its base is hidden by the circle drawn after it.
            path.moveTo(cx, cy - s / 2f);
            path.lineTo(cx - r * 0.45f, cy - r * 0.8f);
            path.lineTo(cx + r * 0.45f, cy - r * 0.8f);
            path.close();
            canvas.drawPath(path, paint);
            canvas.drawCircle(cx, cy, r, paint);
            textPaint.setTextSize(r * 0.8f);
            // Subtracting half of ascent + descent puts the middle of the glyphs at cy.
            canvas.drawText("GO", cx, cy - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
            textPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
            textPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent because the area around the circle and pointer is left transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
