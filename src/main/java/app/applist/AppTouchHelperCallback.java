/*
 * Lets the user reorder the rows of a DefaultAppsAdapter by long-press dragging up or down;
 * swiping is turned off. onMove shifts items through adjacent swaps in the adapter's list, and
 * onSelectedChanged tints the dragged row. clearView removes the tint, rebinds all rows and writes
 * the whole list as JSON to shared preferences. LoadAppsTask gives DefaultAppsAdapter the
 * activity's allApps list by reference, so a reorder changes that list directly.
 */
package app.applist;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.calrinia.ioscontrolcenter.phonecontrol.R;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.List;

public class AppTouchHelperCallback extends ItemTouchHelper.Callback {
    public final DefaultAppsAdapter adapter;

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    public AppTouchHelperCallback(DefaultAppsAdapter defaultAppsAdapter) {
        this.adapter = defaultAppsAdapter;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        // Adjacent swaps shift the items in between by one, just as removing the item and
        // inserting it at the target would. From 1 to 3 on [A,B,C,D], the code swaps (1,2) and
        // then (2,3), giving [A,C,D,B].
        if (fromPosition < toPosition) {
            int i = fromPosition;
            while (i < toPosition) {
                int next = i + 1;
                Collections.swap(adapter.items, i, next);
                i = next;
            }
        } else {
            // Moving up runs the swaps downward. From 3 to 1 on [A,B,C,D], the code gives
            // [A,D,B,C].
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(adapter.items, i, i - 1);
            }
        }
        // Returning true tells ItemTouchHelper the move was applied, so the drag goes on from the
        // new position.
        adapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Up and down moves; no swipe.
        return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        // A drag or swipe has started. Only this adapter's rows get the highlight.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && (viewHolder instanceof DefaultAppsAdapter.DefaultAppViewHolder)) {
            DefaultAppsAdapter.DefaultAppViewHolder defaultAppViewHolder = (DefaultAppsAdapter.DefaultAppViewHolder) viewHolder;
            defaultAppViewHolder.rowView.setBackgroundColor(adapter.context.getResources().getColor(R.color.black_translucent));
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    // Persists the reordered list once a drag ends, and binds the rows again so that each
    // remove button holds its row's new position.
    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof DefaultAppsAdapter.DefaultAppViewHolder) {
            DefaultAppsAdapter.DefaultAppViewHolder defaultAppViewHolder = (DefaultAppsAdapter.DefaultAppViewHolder) viewHolder;
            defaultAppViewHolder.rowView.setBackgroundColor(adapter.context.getResources().getColor(R.color.transparent));
            adapter.notifyDataSetChanged();
            List<AppItem> list = adapter.items;
            String json = new Gson().toJson(list);
            // The key is cleared and then rewritten, each with its own synchronous commit. The
            // JSON holds each item's kind, packageName, label and iconRes in the list's current
            // order. LoadAppsTask reads this same file and key on the next load.
            adapter.context.getSharedPreferences("com.notification.ios13.applist.pref", Context.MODE_PRIVATE).edit().remove("com.notification.ios13.applist.db").commit();
            adapter.context.getSharedPreferences("com.notification.ios13.applist.pref", Context.MODE_PRIVATE).edit().putString("com.notification.ios13.applist.db", json).commit();
        }
    }
}
