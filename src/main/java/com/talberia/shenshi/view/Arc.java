package com.talberia.shenshi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.talberia.shenshi.R;

/**
 * A decorative curve: the lower half of an oval across the view, in the theme colour.
 */
public class Arc extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public Arc(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(context.getResources().getColor(R.color.theme));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        oval.set(0, -getHeight(), getWidth(), getHeight());
        canvas.drawArc(oval, 0, 180, true, paint);
    }
}
