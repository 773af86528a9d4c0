/*
 * Stand-in for the colour-picker library's dialog (b.f.a, not served): a plain list of colours;
 * choosing one reports it to the colour-selected listener, then to the OK listener, and closes.
 */
package b.f.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;

import b.f.a.g.a_2;

public class ColorPickerDialog {
    public static final String[] NAMES = {"Blue", "Cyan", "Green", "Yellow", "Orange", "Red", "Pink", "Purple", "White", "Grey"};
    public static final int[] COLORS = {Color.parseColor("#1E88E5"), Color.parseColor("#00B6E8"), Color.parseColor("#43A047"),
            Color.parseColor("#FDD835"), Color.parseColor("#FB8C00"), Color.parseColor("#E53935"), Color.parseColor("#D81B60"),
            Color.parseColor("#8E24AA"), Color.WHITE, Color.GRAY};

    public static void show(Context context, final e_2 selectedListener, final a_2 okListener) {
        new AlertDialog.Builder(context)
                .setItems(NAMES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectedListener.a(COLORS[which]);
                        okListener.a(dialog, COLORS[which]);
                    }
                })
                .show();
    }
}
