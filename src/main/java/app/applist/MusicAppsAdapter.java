/*
 * Shows a list of AppItem rows from which one music app is chosen, with a visible check box on the
 * saved choice. The chosen package name is kept under one key in a shared preferences file.
 * MusicAppClickListener writes it through this adapter's prefsEditor, and onBindViewHolder reads
 * it again for each row, so a rebind is enough to move the mark. Icons follow the same rule as the
 * other adapters: a bundled drawable for kind 0, otherwise the package icon, with a fallback
 * drawable when the package is missing.
 */
package app.applist;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calrinia.ioscontrolcenter.phonecontrol.R;

import java.util.List;

public class MusicAppsAdapter extends RecyclerView.Adapter {
    public Context context;

    public interface MusicAppsCallback {

    }
    public List<AppItem> items;

    public MusicAppsCallback listener;

    /**
     * Refreshed from preferences on each bind; it is an empty string when nothing has been saved.
     */
    public String selectedPackage;
    /**
     * Created once in the constructor and reused by MusicAppClickListener for every selection.
     */
    public SharedPreferences.Editor prefsEditor;
    public SharedPreferences prefs;

    public static class MusicAppViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public View itemLayout;
        public ImageView iconView;
        public TextView nameView;

        public MusicAppViewHolder(View view) {
            super(view);
            this.checkBox = view.findViewById(R.id.cbChosen);
            this.iconView = view.findViewById(R.id.imAppIcon);
            this.nameView = view.findViewById(R.id.tvAppName);
            this.itemLayout = view.findViewById(R.id.itemLayout);
        }
    }

    public MusicAppsAdapter(Context context, List<AppItem> list, MusicAppsCallback musicAppsCallback) {
        this.listener = musicAppsCallback;
        this.context = context;
        this.items = list;
        // This is the same file name that onBindViewHolder reads, so the writes made through
        // prefsEditor are visible there.
        this.prefs = context.getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE);
        this.prefsEditor = this.prefs.edit();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new MusicAppViewHolder(LayoutInflater.from(this.context).inflate(R.layout.music_app_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        MusicAppViewHolder musicAppViewHolder = (MusicAppViewHolder) viewHolder;
        // The preference is read again on each bind instead of through prefs, so a saved choice
        // shows as soon as the rows rebind.
        this.selectedPackage = this.context.getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE).getString("com.notification.ios13.center.controlcenter.control.music.app.pkg", "");
        AppItem appItem = this.items.get(position);
        musicAppViewHolder.nameView.setText(appItem.label);
        Drawable drawable = null;
        if (appItem.kind == 0) {
            musicAppViewHolder.iconView.setImageResource(appItem.iconRes);
        } else {
            ImageView imageView = musicAppViewHolder.iconView;
            Context ctx = this.context;
            String packageName = appItem.packageName;
            try {
                drawable = ctx.getPackageManager().getApplicationIcon(packageName);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("aaaa", new StringBuilder("kkkck").append(e.getMessage()).toString());
                e.printStackTrace();
                drawable = ContextCompat.getDrawable(ctx, R.drawable.ic_record_audio);
            }
            imageView.setImageDrawable(drawable);
        }
        // The comparison ignores case. Rows that don't match get GONE rather than INVISIBLE, so
        // the box takes no space in them.
        if (appItem.packageName.equalsIgnoreCase(this.selectedPackage)) {
            musicAppViewHolder.checkBox.setVisibility(View.VISIBLE);
        } else {
            musicAppViewHolder.checkBox.setVisibility(View.GONE);
        }
        // The listener captures the AppItem itself, not its position, so it saves the right
        // package even if rows move.
        musicAppViewHolder.itemLayout.setOnClickListener(new MusicAppClickListener(this, appItem));
    }
}
