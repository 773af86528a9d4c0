/*
 * Adapts AdapterView item-selection events to a NamedSpinner's own selection listener, passing the
 * spinner and the position. The listener field is read on every event, so replacing or clearing it
 * later takes effect at once, and while it is null, events are ignored. A cleared selection
 * triggers nothing.
 */
package app.ads.config;

import android.view.View;
import android.widget.AdapterView;

import com.calrinia.ioscontrolcenter.phonecontrol.screennew.NamedSpinner;

/**
 * 스피너의 선택 변경 콜백에 집중하기 위한 OnItemSelectedListener 구현 클래스
 *
 */
public class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final NamedSpinner spinner;

    public SpinnerItemSelectedListener(NamedSpinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        final NamedSpinner.SpinnerSelectionListener listener = spinner.selectionListener;
        if (listener != null) {
            listener.onSpinnerItemSelected(spinner, position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        // do nothing
    }
}
