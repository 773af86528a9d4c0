/*
 * Shows the first promoted app as one pager page. onCreateView inflates viewpager_top_view. If the
 * shared AdState.promoItems list has at least one entry, it fills in the icon, title and
 * description, shows a fixed rating, and wires the install button. A click checks for a network
 * first and then opens the entry's appLink with a VIEW intent; when offline, it shows a toast
 * instead.
 */
package app.control.promo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.ads.NetworkChecker;
import app.ads.config.AdState;

import com.bumptech.glide.Glide;

import com.calrinia.ioscontrolcenter.phonecontrol.R;

public class FeaturedAppFragment0 extends Fragment {
    public View onCreateView(LayoutInflater inf, ViewGroup container, Bundle savedInstanceState) {
        View root = inf.inflate(R.layout.viewpager_top_view, container, false);

        ImageView logoView = root.findViewById(R.id.img_logo);
        TextView titleView = root.findViewById(R.id.txt_title);
        TextView starView = root.findViewById(R.id.txt_star);
        Button installBtn = root.findViewById(R.id.txt_install);
        TextView txtDesc = root.findViewById(R.id.txt_description);

        // With a null or empty list, the page is returned with the layout's own content and the
        // button has no handler.
        if (AdState.promoItems != null && AdState.promoItems.size() > 0) {
            Glide.with(getActivity())
                    .load(AdState.promoItems.get(0).iconUrl)
                    .into(logoView);
            titleView.setText(AdState.promoItems.get(0).title);
            txtDesc.setText(AdState.promoItems.get(0).description);
            // The rating is a fixed literal for this page and is not taken from the item.
            starView.setText("4.5");
            installBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The network check runs on every click, so a page filled while online still
                    // falls back to the toast once the connection is gone.
                    if (NetworkChecker.isNetworkAvailable(getActivity()))
                        try {
                            // The list is read again at click time, so entry 0 must still exist
                            // then. Any exception from parsing or starting the intent is caught
                            // and dropped with no message.
                            Uri uri = Uri.parse(AdState.promoItems.get(0).appLink);
                            Intent intent = new Intent("android.intent.action.VIEW", uri);
                            // NEW_TASK lets the link open in the target app's own task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (Exception e) {} 
                    else
                        Toast.makeText(getActivity(), "Check Your Internet Connection And Try Again.", Toast.LENGTH_SHORT).show();
                }
            });
        }
        return root;
    }

    /**
     * Only defers to Fragment.onCreate.
     */
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
