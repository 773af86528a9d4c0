package com.calrinia.ioscontrolcenter.phonecontrol.screennew;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

import app.ads.config.SpinnerItemSelectedListener;

/**
 * A spinner of the recording settings; its id's entry name is the key its choice is saved under.
 * Selections reach the one SpinnerSelectionListener set on it.
 */
public class NamedSpinner extends Spinner {
    public SpinnerSelectionListener selectionListener;

    public interface SpinnerSelectionListener {
        void onSpinnerItemSelected(NamedSpinner spinner, int position);
    }

    public NamedSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemSelectedListener(SpinnerSelectionListener listener) {
        selectionListener = listener;
        super.setOnItemSelectedListener(new SpinnerItemSelectedListener(this));
    }

    /** Selects the position when the adapter has it; -1, a position past the end or the one selected changes nothing. */
    public void setSelectedPosition(int position) {
        if (position >= 0 && getAdapter() != null && position < getAdapter().getCount() && position != getSelectedItemPosition()) {
            setSelection(position);
        }
    }
}
