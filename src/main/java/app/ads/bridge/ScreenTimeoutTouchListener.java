/*
 * Touch handler for ControlService's screen-timeout button. Pressing grows the button layout.
 * Releasing shrinks it back, reads the current SCREEN_OFF_TIMEOUT and highlights the matching
 * option among six text views. It then swaps the main panel for the timeout panel with scale
 * animations and attaches a fresh ScreenTimeoutSelectListener to every option. Both animations
 * finish through OptionalViewHideAnimatorListener and IndicatorShowAnimatorListener, which set
 * final visibility and reset scale. The option views and containers are fields on the service and
 * must exist when the button is released.
 */
package app.ads.bridge;

import android.graphics.Typeface;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlService;

public class ScreenTimeoutTouchListener implements View.OnTouchListener {
    public final ControlService service;

    public ScreenTimeoutTouchListener(ControlService service) {
        this.service = service;

    }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // DOWN and UP each start a 150 ms scale animation on screenTimeoutLayout. Other actions
        // are ignored but still consumed by the final return.
        if (action == MotionEvent.ACTION_DOWN) {
            //当受触摸时放大
            service.screenTimeoutLayout.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start();

        } else if (action == MotionEvent.ACTION_UP) {
            //当松开时恢复原状
            service.screenTimeoutLayout.animate().scaleX(1f).scaleY(1f).setDuration(150).start();

            // 获取当前休眠时间（单位：毫秒）
            int timeoutMillis = Settings.System.getInt(service.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 30);
            // 将休眠时间转换为秒
            int timeoutSeconds = timeoutMillis / 1000;
            // Each case restyles all six options so that exactly one is 20sp bold and the rest are
            // 16sp normal. For example, a 60000 ms setting gives 60 and enlarges only the 1m
            // option.
            switch (timeoutSeconds) {
                case 15:
                    service.timeout15sText.setTextSize(20);
                    service.timeout15sText.setTypeface(null, Typeface.BOLD);
                    service.timeout30sText.setTextSize(16);
                    service.timeout30sText.setTypeface(null, Typeface.NORMAL);
                    service.timeout1mText.setTextSize(16);
                    service.timeout1mText.setTypeface(null, Typeface.NORMAL);
                    service.timeout2mText.setTextSize(16);
                    service.timeout2mText.setTypeface(null, Typeface.NORMAL);
                    service.timeout5mText.setTextSize(16);
                    service.timeout5mText.setTypeface(null, Typeface.NORMAL);
                    service.timeout10mText.setTextSize(16);
                    service.timeout10mText.setTypeface(null, Typeface.NORMAL);
                    break;

                case 30:
                    service.timeout15sText.setTextSize(16);
                    service.timeout15sText.setTypeface(null, Typeface.NORMAL);
                    service.timeout30sText.setTextSize(20);
                    service.timeout30sText.setTypeface(null, Typeface.BOLD);
                    service.timeout1mText.setTextSize(16);
                    service.timeout1mText.setTypeface(null, Typeface.NORMAL);
                    service.timeout2mText.setTextSize(16);
                    service.timeout2mText.setTypeface(null, Typeface.NORMAL);
                    service.timeout5mText.setTextSize(16);
                    service.timeout5mText.setTypeface(null, Typeface.NORMAL);
                    service.timeout10mText.setTextSize(16);
                    service.timeout10mText.setTypeface(null, Typeface.NORMAL);
                    break;

                case 60:
                    service.timeout15sText.setTextSize(16);
                    service.timeout15sText.setTypeface(null, Typeface.NORMAL);
                    service.timeout30sText.setTextSize(16);
                    service.timeout30sText.setTypeface(null, Typeface.NORMAL);
                    service.timeout1mText.setTextSize(20);
                    service.timeout1mText.setTypeface(null, Typeface.BOLD);
                    service.timeout2mText.setTextSize(16);
                    service.timeout2mText.setTypeface(null, Typeface.NORMAL);
                    service.timeout5mText.setTextSize(16);
                    service.timeout5mText.setTypeface(null, Typeface.NORMAL);
                    service.timeout10mText.setTextSize(16);
                    service.timeout10mText.setTypeface(null, Typeface.NORMAL);
                    break;

                case 120:
                    service.timeout15sText.setTextSize(16);
                    service.timeout15sText.setTypeface(null, Typeface.NORMAL);
                    service.timeout30sText.setTextSize(16);
                    service.timeout30sText.setTypeface(null, Typeface.NORMAL);
                    service.timeout1mText.setTextSize(16);
                    service.timeout1mText.setTypeface(null, Typeface.NORMAL);
                    service.timeout2mText.setTextSize(20);
                    service.timeout2mText.setTypeface(null, Typeface.BOLD);
                    service.timeout5mText.setTextSize(16);
                    service.timeout5mText.setTypeface(null, Typeface.NORMAL);
                    service.timeout10mText.setTextSize(16);
                    service.timeout10mText.setTypeface(null, Typeface.NORMAL);
                    break;

                case 300:
                    service.timeout15sText.setTextSize(16);
                    service.timeout15sText.setTypeface(null, Typeface.NORMAL);
                    service.timeout30sText.setTextSize(16);
                    service.timeout30sText.setTypeface(null, Typeface.NORMAL);
                    service.timeout1mText.setTextSize(16);
                    service.timeout1mText.setTypeface(null, Typeface.NORMAL);
                    service.timeout2mText.setTextSize(16);
                    service.timeout2mText.setTypeface(null, Typeface.NORMAL);
                    service.timeout5mText.setTextSize(20);
                    service.timeout5mText.setTypeface(null, Typeface.BOLD);
                    service.timeout10mText.setTextSize(16);
                    service.timeout10mText.setTypeface(null, Typeface.NORMAL);
                    break;

                case 600:
                    service.timeout15sText.setTextSize(16);
                    service.timeout15sText.setTypeface(null, Typeface.NORMAL);
                    service.timeout30sText.setTextSize(16);
                    service.timeout30sText.setTypeface(null, Typeface.NORMAL);
                    service.timeout1mText.setTextSize(16);
                    service.timeout1mText.setTypeface(null, Typeface.NORMAL);
                    service.timeout2mText.setTextSize(16);
                    service.timeout2mText.setTypeface(null, Typeface.NORMAL);
                    service.timeout5mText.setTextSize(16);
                    service.timeout5mText.setTypeface(null, Typeface.NORMAL);
                    service.timeout10mText.setTextSize(20);
                    service.timeout10mText.setTypeface(null, Typeface.BOLD);
                    break;
            }
             //显示指示器面板，并隐藏主操作面板
            if(service.panelView != null) {
                service.panelView.animate().scaleX(0f).scaleY(0f).setDuration(150).setListener(new OptionalViewHideAnimatorListener(service));
            }
            // The container starts at scale 0 so the show animation grows it to full size. Its
            // listener makes it visible and pins the scale at 1 when the animation ends or is
            // cancelled.
            service.screenTimeoutContainer.setScaleX(0f);
            service.screenTimeoutContainer.setScaleY(0f);
            service.screenTimeoutContainer.animate().scaleX(1f).scaleY(1f).setDuration(150).setListener(new IndicatorShowAnimatorListener(service));

            // A new select listener is created on every release and stored on the service. It is
            // then shared by all six options, replacing whatever listener they had.
            service.gestureTouchListener = new ScreenTimeoutSelectListener(service);
            service.timeout15sText.setOnTouchListener(service.gestureTouchListener);
            service.timeout30sText.setOnTouchListener(service.gestureTouchListener);
            service.timeout1mText.setOnTouchListener(service.gestureTouchListener);
            service.timeout2mText.setOnTouchListener(service.gestureTouchListener);
            service.timeout5mText.setOnTouchListener(service.gestureTouchListener);
            service.timeout10mText.setOnTouchListener(service.gestureTouchListener);
        }
        // Returning true consumes the whole gesture, so this view receives the UP that follows
        // DOWN.
        return true;
    }
}
