package app.ads.config;

import java.util.ArrayList;
import java.util.List;

import app.control.promo.AppPromoItem;

/**
 * The ad settings the app runs with (switches, interval, unit ids), filled from the remote config.
 */
public class AdState {
    /** Preferences file shared by ControlService and LockRestarterBroadcastReceiver. */
    public static final String PREFS_NAME = "MyPref";

    public static boolean interstitialEnabled = true;
    /** Least time between two interstitials, in seconds. */
    public static int interstitialIntervalSeconds = 30;
    public static String interstitialAdUnitId = "";
    public static String appOpenAdUnitId = "";
    public static String nativeAdUnitId = "";
    /** The music-app chooser's loaded native ad, kept for its next opening. */
    public static b.h.b.b.a.d0.b_2 nativeAd;
    /** The edge-handle settings' loaded native ad, kept for its next opening. */
    public static b.h.b.b.a.d0.b_2 cachedNativeAd;
    /** The promo server's apps, other than this one. */
    public static List<AppPromoItem> promoItems = new ArrayList<>();
}
