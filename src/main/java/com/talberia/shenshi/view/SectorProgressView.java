/*
 * setProgress stores a fraction and asks for a redraw. onDraw then outlines a white circle and
 * fills a white wedge, both within the same oval.
 */
package com.talberia.shenshi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A loading pie: a ring with the loaded share filled in as a sector, from the top clockwise.
 */
public class SectorProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;

    public SectorProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** progress from 0 to 1. */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius leaves 2 px from the shorter side, so the 3 px stroke stays inside the view.
        // For example, a 100x60 view gets r = 28, centred at (50, 30).
        float r = Math.min(getWidth(), getHeight()) / 2f - 2;
        oval.set(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        canvas.drawOval(oval, paint);
        paint.setStyle(Paint.Style.FILL);
        // The wedge starts at -90 degrees, the top, and sweeps 360 times progress, so 0.25 fills
        // the top-right quarter. The value is used as given, without clamping.
        canvas.drawArc(oval, -90, 360 * progress, true, paint);
    }
}
