/*
 * Scrolling one-line text: setContent starts the text at the right edge and moves it left by the
 * speed (dp per frame) each frame, starting over once it has left; stopScroll ends it.
 */
package com.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The scrolling info text. */
public class MarqueeView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String content = "";
    private float speed = 1f;
    private float offset;
    private boolean scrolling;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    public void setTextSize(float px) {
        paint.setTextSize(px);
    }

    public void setTextSpeed(float speed) {
        this.speed = speed;
    }

    public void setContent(String text) {
        content = text == null ? "" : text;
        offset = getWidth();
        scrolling = true;
        invalidate();
    }

    public void stopScroll() {
        scrolling = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!scrolling) {
            return;
        }
        float y = (getHeight() - paint.descent() - paint.ascent()) / 2;
        canvas.drawText(content, offset, y, paint);
        offset -= speed * getResources().getDisplayMetrics().density;
        if (offset < -paint.measureText(content)) {
            offset = getWidth();
        }
        postInvalidateOnAnimation();
    }
}
