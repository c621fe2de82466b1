// Stand-in for the RatingStarView library (not on Maven Central): five stars filled up to the rating; a tap sets the rating.
package com.idlestar.ratingstar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The stub reads none of the view's own XML attributes and always draws five stars, whereas the
 * library takes its star count, colours and starting rating from those attributes.
 */
public class RatingStarView extends View {
    private static final int STARS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float rating;

    public RatingStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRating(float rating) {
        this.rating = Math.max(0, Math.min(STARS, rating));
        invalidate();
    }

    public float getRating() {
        return rating;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * STARS, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / (float) STARS, h = getHeight();
        float r = Math.min(w, h) / 2 * 0.9f;
        star.reset();
        for (int i = 0; i < 10; i++) {
            double a = Math.PI / 5 * i - Math.PI / 2;
            float len = i % 2 == 0 ? r : r * 0.4f;
            float x = (float) (Math.cos(a) * len), y = (float) (Math.sin(a) * len);
            if (i == 0) star.moveTo(x, y);
            else star.lineTo(x, y);
        }
        star.close();
        for (int i = 0; i < STARS; i++) {
            canvas.save();
            canvas.translate(w * i + w / 2, h / 2);
            paint.setColor(0xffdddddd);
            canvas.drawPath(star, paint);
            float filled = Math.min(1, rating - i);
            if (filled > 0) {
                // 部分填充：只在左侧 filled 比例内画黄色
                canvas.clipRect(-r, -r, -r + 2 * r * filled, r);
                paint.setColor(0xffffb300);
                canvas.drawPath(star, paint);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            setRating((float) Math.ceil(event.getX() / (getWidth() / (float) STARS)));
            performClick();
        }
        return true;
    }
}
