// Stand-in for the Jay-Goo RangeSeekBar view (not served by the registry): a track from 0 to 100
// with a left and a right thumb (one thumb, the left value, in the layout's rsb_mode "single"),
// dragged by touch, that reports every change to its listener.
package com.jaygoo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    /** rsb_mode values (res/values/attrs.xml) */
    private static final int SINGLE = 1;
    private static final int RANGE = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float left;
    private float right = 100;
    private boolean draggingLeft;
    private OnRangeChangedListener listener;
    private final boolean single;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(48);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.RangeSeekBar);
        single = attributes.getInt(R.styleable.RangeSeekBar_rsb_mode, RANGE) == SINGLE;
        attributes.recycle();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        invalidate();
    }

    /** Both thumbs, kept within 0..100 and in order. */
    public void setProgress(float leftValue, float rightValue) {
        setValues(leftValue, rightValue, false);
    }

    /** The left thumb alone. */
    public void setProgress(float value) {
        setValues(value, right, false);
    }

    /**
     * Bounds stay fixed at 0 to 100 here, while the library's rsb_min, rsb_max and setRange change
     * them.
     */
    private void setValues(float leftValue, float rightValue, boolean fromUser) {
        right = Math.max(0, Math.min(100, rightValue));
        left = Math.max(0, Math.min(right, leftValue));
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, left, right, fromUser);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float width = Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight());
        float value = (event.getX() - getPaddingLeft()) * 100 / width;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                draggingLeft = single || Math.abs(value - left) <= Math.abs(value - right);
                if (listener != null) {
                    listener.onStartTrackingTouch(this, draggingLeft);
                }
                // fall through: the touched thumb moves to the finger
            case MotionEvent.ACTION_MOVE:
                if (draggingLeft) {
                    setValues(value, right, true);
                } else {
                    setValues(left, Math.max(value, left), true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopTrackingTouch(this, draggingLeft);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float start = getPaddingLeft() + 12;
        float width = getWidth() - getPaddingRight() - 12 - start;
        float y = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(6);
        canvas.drawLine(start, y, start + width, y, paint);
        paint.setColor(Color.rgb(0, 121, 107));
        if (single) {
            canvas.drawLine(start, y, start + width * left / 100, y, paint);
        } else {
            canvas.drawLine(start + width * left / 100, y, start + width * right / 100, y, paint);
            canvas.drawCircle(start + width * right / 100, y, 12, paint);
        }
        canvas.drawCircle(start + width * left / 100, y, 12, paint);
    }
}
