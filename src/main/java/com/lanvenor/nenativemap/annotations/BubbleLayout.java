package com.lanvenor.nenativemap.annotations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The info window's frame: a white box with an arrow under it, pointing down at the marker. The
 * arrow's x (from the left edge) is set by InfoWindow as it keeps the box on the map.
 */
public class BubbleLayout extends LinearLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float arrowSize;
    private float arrowPosition = -1;

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(Color.WHITE);
        arrowSize = 8 * getResources().getDisplayMetrics().density;
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + (int) arrowSize);
    }

    public void setArrowPosition(float arrowPosition) {
        this.arrowPosition = arrowPosition;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float bottom = getHeight() - arrowSize;
        float x = arrowPosition < 0 ? getWidth() / 2f - arrowSize : arrowPosition;
        path.reset();
        path.addRoundRect(0, 0, getWidth(), bottom, arrowSize, arrowSize, Path.Direction.CW);
        path.moveTo(x, bottom);
        path.lineTo(x + arrowSize, getHeight());
        path.lineTo(x + 2 * arrowSize, bottom);
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
