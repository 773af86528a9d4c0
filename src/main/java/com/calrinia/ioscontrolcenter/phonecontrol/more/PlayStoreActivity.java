/*
 * Shows the apps a promo server returns, as a vertical list and a pager of featured cards.
 * onCreate empties the shared static AdState.promoItems and posts a Volley POST to the promo URL,
 * with listeners that are given this activity. onAppsLoaded then reads that list for both the list
 * adapter and the pager's page count, so it must run only after the items are in place.
 */
package com.calrinia.ioscontrolcenter.phonecontrol.more;

import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.calrinia.ioscontrolcenter.phonecontrol.R;

import java.lang.reflect.Field;

import app.ads.config.AdState;
import app.control.promo.AppListAdapter;
import app.control.promo.FeaturedAppFragment0;
import app.control.promo.FeaturedAppFragment1;
import app.control.promo.FeaturedAppFragment2;
import app.control.promo.FeaturedAppFragment3;
import app.control.promo.PromoErrorListener;
import app.control.promo.PromoRequest;
import app.control.promo.PromoResponseListener;
import app.control.promo.ScaledScroller;

/**
 * More apps: the promo server's apps as featured cards and a list; a tap opens an app's store link.
 */
public class PlayStoreActivity extends AppCompatActivity {
    /**
     * Its adapter stays null until onAppsLoaded runs, so a non-null adapter shows that loading has
     * finished.
     */
    public RecyclerView appsList;
    public ViewPager featuredPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_store);
        appsList = findViewById(R.id.rcvPromoApps);
        featuredPager = findViewById(R.id.featured_pager);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The list is static and shared, so without this a second visit would show the previous
        // visit's apps again, ahead of the new response's items.
        AdState.promoItems.clear();
        Volley.newRequestQueue(this).add(new PromoRequest(this, Request.Method.POST, getString(R.string.promo_url),
                new PromoResponseListener(this, this), new PromoErrorListener(this)));
    }

    public void onAppsLoaded() {
        // The loading view is hidden only here, so a failed request leaves it showing.
        findViewById(R.id.loading_container).setVisibility(View.GONE);
        appsList.setLayoutManager(new LinearLayoutManager(this));
        appsList.setAdapter(new AppListAdapter(this, AdState.promoItems));
        // Swaps ViewPager's private mScroller for a ScaledScroller with speedScale 3. If the field
        // lookup or the set fails, the exception is swallowed and the pager keeps its default
        // scroller.
        try {
            // The featured cards slide slower than a plain ViewPager.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            ScaledScroller slow = new ScaledScroller(this, new DecelerateInterpolator());
            slow.speedScale = 3;
            scroller.set(featuredPager, slow);
        } catch (ReflectiveOperationException ignored) {
        }
        // Each position gets one fragment instance, created here for the adapter's lifetime, so
        // there are never more than four featured cards.
        final Fragment[] cards = {new FeaturedAppFragment0(), new FeaturedAppFragment1(), new FeaturedAppFragment2(), new FeaturedAppFragment3()};
        featuredPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return cards[position];
            }

            @Override
            public int getCount() {
                // The page count is capped both ways: 2 promo items give 2 pages, and 10 items
                // give 4. getItem is therefore never asked for an index past the array, and an
                // empty list gives an empty pager.
                return Math.min(cards.length, AdState.promoItems.size());
            }
        });
    }
}
