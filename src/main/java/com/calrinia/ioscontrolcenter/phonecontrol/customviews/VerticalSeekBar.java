/*
 * Swaps width and height when measuring and sizing, rotates the canvas when drawing, and turns the
 * touch y position into progress itself. It calls the stored listener at the start and end of each
 * drag.
 */
package com.calrinia.ioscontrolcenter.phonecontrol.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A SeekBar drawn and dragged vertically: the bottom is 0, the top is max. Its listener hears every
 * progress change, dragged or set.
 */
public class VerticalSeekBar extends SeekBar {
    /**
     * Kept because the touch handling calls onStartTrackingTouch and onStopTrackingTouch itself.
     */
    public OnSeekBarChangeListener changeListener;

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        changeListener = listener;
        super.setOnSeekBarChangeListener(listener);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Height is passed as width and width as height, so the base class lays the track out
        // along the view's height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The base class measures with the specs swapped, then the result is swapped back, so the
        // view ends up tall rather than wide.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rotating by -90 degrees and shifting by minus the height puts the start of the track at
        // the bottom edge.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Repeating onSizeChanged with the current size makes the base class recompute its layout
        // for the new progress.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (changeListener != null) {
                    changeListener.onStartTrackingTouch(this);
                }
                // fall through: the touch point sets the progress at once
            case MotionEvent.ACTION_MOVE:
                // The height is at least 1, which avoids division by zero before layout. Example:
                // max 100, height 200 and a touch at y 50 give 100 * 150 / 200 = 75; touches above
                // the top or below the bottom are clamped to max or 0.
                int height = Math.max(getHeight(), 1);
                int progress = (int) (getMax() * (height - event.getY()) / height);
                setProgress(Math.max(0, Math.min(getMax(), progress)));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (changeListener != null) {
                    changeListener.onStopTrackingTouch(this);
                }
                break;
        }
        return true;
    }
}
