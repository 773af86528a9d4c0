/*
 * Binds the rows of the chosen-apps list; LoadAppsTask hands it the activity's allApps list. Icons
 * follow the same rule as AllAppsAdapter: a bundled drawable for kind 0, or else the installed
 * package's icon, with a fallback drawable when the package is gone. Each remove button gets a
 * RemoveDefaultAppListener holding the row position. AppTouchHelperCallback reorders this same
 * list by drag and uses rowView for the drag highlight.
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

public class DefaultAppsAdapter extends RecyclerView.Adapter {
    public Context context;

    public interface DefaultAppsCallback {

    }
    public List<AppItem> items;
    public DefaultAppsCallback listener;

    public static class DefaultAppViewHolder extends RecyclerView.ViewHolder {
        public ImageView addRemoveView;
        public ImageView iconView;
        public TextView nameView;
        /**
         * Row container whose background AppTouchHelperCallback tints during a drag and makes
         * transparent again afterwards.
         */
        public View rowView;

        public DefaultAppViewHolder(View view) {
            super(view);
            this.addRemoveView = view.findViewById(R.id.imAddRemove);
            this.iconView = view.findViewById(R.id.imAppIcon);
            ImageView imageView = view.findViewById(R.id.imMoveHandler);
            this.nameView = view.findViewById(R.id.tvAppName);
            this.rowView = view.findViewById(R.id.layoutRow);
        }
    }

    public DefaultAppsAdapter(Context context, List<AppItem> list, DefaultAppsCallback defaultAppsCallback) {
        this.context = context;
        this.items = list;
        this.listener = defaultAppsCallback;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new DefaultAppViewHolder(LayoutInflater.from(this.context).inflate(R.layout.default_app_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        DefaultAppViewHolder defaultAppViewHolder = (DefaultAppViewHolder) viewHolder;
        AppItem appItem = this.items.get(position);
        defaultAppViewHolder.nameView.setText(appItem.label);
        Drawable drawable = null;
        // Kind 0 entries carry a drawable resource. Any other kind is resolved by package name
        // through PackageManager.
        if (appItem.kind == 0) {
            defaultAppViewHolder.iconView.setImageResource(appItem.iconRes);
        } else {
            ImageView imageView = defaultAppViewHolder.iconView;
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
        // The position is fixed when the row binds. After any change to the list, the rows must
        // bind again for this listener to point at the right item.
        defaultAppViewHolder.addRemoveView.setOnClickListener(new RemoveDefaultAppListener(this, position));
    }
}
