/*
 * Binds a list of AppPromoItem entries to RecyclerView rows. Each row is inflated from
 * item_download, and its holder caches the icon and name views. Binding loads the icon URL through
 * Glide, sets the title, and attaches an AppClickListener for that position. The item count is the
 * list's size, so the list must not be null; the adapter holds the caller's list itself rather
 * than a copy.
 */
package app.control.promo;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.calrinia.ioscontrolcenter.phonecontrol.R;

import java.util.List;
import java.util.Objects;

public class AppListAdapter extends RecyclerView.Adapter {

    /**
     * AppClickListener reads this list by index when a row is clicked. If the list changes without
     * the adapter being notified, a click can open a different entry or fail on the index.
     */
    public List<AppPromoItem> items;
    public Activity activity;
    /**
     * Overwritten on every onCreateViewHolder call, so it only refers to the most recently
     * inflated row.
     */
    public View currentView;
    public LayoutInflater inflater;


    public AppListAdapter(Activity activity, List<AppPromoItem> items) {
        this.activity = activity;
        this.items = items;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        currentView = inflater.inflate(R.layout.item_download, parent, false);
        AppViewHolder holder = new AppViewHolder(currentView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AppViewHolder h = (AppViewHolder) holder;
        // Glide.with needs a live activity, so a null activity fails here with this message before
        // any load starts.
        Objects.requireNonNull(activity,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        Glide.with(activity)
                .load(items.get(position).iconUrl)
                .into(h.thumb);
        h.nameView.setText(items.get(position).title);
        // A fresh listener is attached on each bind, so a recycled row always opens the entry it
        // currently shows.
        h.itemView.setOnClickListener(new AppClickListener(this, position));
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumb;
        public TextView nameView;

        public AppViewHolder(@NonNull View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.img_thumb);
            nameView = itemView.findViewById(R.id.txt_app_name);
        }
    }
}
