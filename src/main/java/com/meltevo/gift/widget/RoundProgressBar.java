/*
 * Draws a circular progress ring sized to the smaller padded dimension and centered in the padded
 * area. setMax and setProgress keep progress within 0..max and request a redraw. onDraw turns the
 * ratio into a sweep angle on every frame and reuses one RectF for the arc's bounds.
 */
package com.meltevo.gift.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring progress: a grey ring with an arc from 12 o'clock, clockwise, covering progress/max of
 * the circle.
 */
public class RoundProgressBar extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress = 0;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 3dp in pixels, for example 6px at density 2.0. Both paints share it, so
        // the arc lies exactly over the ring.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.parseColor("#E0E0E0"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.parseColor("#EE9700"));
    }

    public void setMax(int max) {
        // A zero or negative max falls back to 100, which keeps the division in onDraw away from
        // zero. Progress is clamped down if it now exceeds max.
        this.max = max > 0 ? max : 100;
        if (progress > this.max)
            progress = this.max;
        invalidate();
    }

    public void setProgress(int progress) {
        // Clamped to 0..max: with max 100, 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centered on its path, so the radius is inset by half the stroke width to
        // keep the outer edge from being clipped.
        float half = ringPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = size / 2 - half;
        // A view too small to hold the stroke draws nothing.
        if (radius <= 0)
            return;
        canvas.drawCircle(cx, cy, radius, ringPaint);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // The arc starts at -90 degrees, which is 12 o'clock. The sweep is 360 * progress / max in
        // float, so progress 25 of 100 gives 90 degrees.
        canvas.drawArc(oval, -90, 360f * progress / max, false, arcPaint);
    }
}
