/*
 * Binds RecyclerView rows for a list of AppItem objects; LoadAppsTask hands it the activity's
 * defaultApps, the apps that can still be added. Each row shows the label and an icon, either a
 * bundled drawable for kind 0 or the installed package's icon from PackageManager. A fallback
 * drawable is used when that package no longer exists. Each row's add button gets an
 * AddAppClickListener with the row position, and that listener casts the callback to
 * CustomizedControlActivity, so the callback passed in must be that activity.
 */
package app.applist;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calrinia.ioscontrolcenter.phonecontrol.R;

import java.util.List;

public class AllAppsAdapter extends RecyclerView.Adapter {
    public Context context;

    /**
     * Has no methods; it serves only as the declared type of listener.
     */
    public interface AllAppsCallback {

    }
    /**
     * Held by reference from the constructor. AddAppClickListener edits the activity's list
     * directly and then calls notifyDataSetChanged here.
     */
    public List<AppItem> items;
    public AllAppsCallback listener;

    public static class AllAppsViewHolder extends RecyclerView.ViewHolder {
        public ImageView addRemoveView;
        public ImageView iconView;
        public TextView nameView;

        public AllAppsViewHolder(View view) {
            super(view);
            this.addRemoveView = view.findViewById(R.id.imAddRemove);
            this.iconView = view.findViewById(R.id.imAppIcon);
            this.nameView = view.findViewById(R.id.tvAppName);
        }
    }

    public AllAppsAdapter(Context context, List<AppItem> list, AllAppsCallback allAppsCallback) {
        this.context = context;
        this.items = list;
        this.listener = allAppsCallback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new AllAppsViewHolder(LayoutInflater.from(this.context).inflate(R.layout.all_app_list_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        AllAppsViewHolder allAppsViewHolder = (AllAppsViewHolder) viewHolder;
        AppItem appItem = this.items.get(position);
        allAppsViewHolder.nameView.setText(appItem.label);
        Drawable drawable = null;
        // Kind 0 marks built-in entries whose iconRes is a drawable resource. LoadAppsTask gives
        // launcher apps kind 1 and iconRes -1, so their icon is looked up by package name.
        if (appItem.kind == 0) {
            allAppsViewHolder.iconView.setImageResource(appItem.iconRes);
        } else {
            ImageView imageView = allAppsViewHolder.iconView;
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
        // A new listener is made on each bind, so the captured position matches this row only
        // until the list changes and the rows bind again.
        allAppsViewHolder.addRemoveView.setOnClickListener(new AddAppClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
