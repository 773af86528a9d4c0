/*
 * Settings screen for a screen recorder. It lists the device's AVC video and AAC audio encoders in
 * spinners, derives audio bitrate, sample rate and AAC profile choices from the chosen audio
 * encoder, and shows a native ad. The encoder lists come from RecorderUtils.findEncodersAsync
 * callbacks, which fill the codec spinners and then restore saved positions; findVideoCodecInfo
 * and updateAudioOptions run the same search on demand when the cached arrays are still null.
 * onDestroy saves each spinner's non-negative position in default shared preferences under its
 * resource entry name, and restoreSpinnerSelections reads it back, so the save and restore keys
 * must stay in step. A loaded ad is cached in RecorderUtils.nativeAd and reused on later resumes
 * instead of requesting a new one.
 */
package com.calrinia.ioscontrolcenter.phonecontrol.screennew;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.MediaCodecInfo;
import android.media.MediaCodecInfo.CodecCapabilities;
import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.MediaFormat;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.Range;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.TimeStore;
import app.ads.config.BackPressListener;
import app.ads.config.BitrateSpinnerListener;
import app.ads.config.ButtonClickForwarder;
import app.ads.config.CodecSelectedListener;
import app.ads.config.ContextClickListener;
import app.ads.config.DelaySpinnerListener;
import app.ads.config.ExitAdClickListener;
import app.ads.config.FirstControlClickListener;
import app.ads.config.FrameRateSpinnerListener;
import app.ads.config.OrientationSpinnerListener;
import app.ads.config.ProfileLevelUpdater;
import app.recorder.screen.setting.config.RecorderUtils;
import app.ads.config.ResolutionClickForwarder;
import app.ads.config.ResolutionSelectedListener;
import app.ads.config.SecondControlClickListener;
import b.h.b.b.a.c_2;
import b.h.b.b.a.d0.b_2;
import b.h.b.b.a.e_2;
import b.h.b.b.a.o;
import b.h.b.b.b.a_2;
import b.h.b.b.g.a.bk2;
import b.h.b.b.g.a.db;
import b.h.b.b.g.a.fe;
import b.h.b.b.g.a.he;
import b.h.b.b.g.a.ln2;
import b.h.b.b.g.a.mn2;
import b.h.b.b.g.a.nk2;
import b.h.b.b.g.a.ol2;
import b.h.b.b.g.a.tk2;
import b.h.b.b.g.a.uj2;
import b.h.b.b.g.a.yk2;

import com.calrinia.ioscontrolcenter.phonecontrol.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

/**
 * Activity built on layout demo2. The selection and row-click listeners are separate classes, each
 * given this activity, so they work through the public fields and methods below.
 */
@SuppressLint("ResourceType")
public class Recording_Setting extends AppCompatActivity {
    public static final int NO_INDEX = 0;
    public NamedSpinner orientationSpinner;
    public NamedSpinner countdownSpinner;
    public ArrayAdapter<String> aacProfileAdapter;

    public NamedSpinner videoCodecSpinner;

    public NamedSpinner resolutionSpinner;
    public NamedSpinner frameRateSpinner;
    public NamedSpinner iFrameIntervalSpinner;
    public NamedSpinner videoBitrateSpinner;
    public NamedSpinner audioCodecSpinner;
    public NamedSpinner audioBitrateSpinner;
    public NamedSpinner avcProfileSpinner;
    public NamedSpinner aacProfileSpinner;
    public NamedSpinner sampleRateSpinner;
    public NamedSpinner audioChannelSpinner;
    public ImageView backButton;
    public LinearLayout orientationLayout;
    public TimeStore adRequestHelper;
    /**
     * Created once in onCreate from defaultPrefs and kept for the activity's lifetime, so
     * onDestroy stages every spinner and switch value on this same editor.
     */
    public SharedPreferences.Editor prefsEditor;
    /**
     * Null until the AVC lookup callback in onCreate assigns it or findVideoCodecInfo fills it on
     * demand. The callback always replaces it, while findVideoCodecInfo only fills it when it is
     * still null.
     */
    public MediaCodecInfo[] videoCodecInfos = null;
    /**
     * Same lifecycle for AAC encoders. It is assigned by the onCreate callback or filled on demand
     * by updateAudioOptions.
     */
    public MediaCodecInfo[] audioCodecInfos = null;
    public LinearLayout orientationContainer;
    public LinearLayout qualityLayout;
    public LinearLayout countdownLayout1;
    public LinearLayout linearLayout;
    public SharedPreferences defaultPrefs;

    public SwitchButton microphoneToggle;

    /**
     * Builds one multi-line report per encoder and logs it. The report holds video limits (sizes,
     * frame rates, bitrate, color formats, and profile-levels only for AVC) when video
     * capabilities exist, and sample rates, bitrate range and max channels when audio capabilities
     * exist. Both onCreate callbacks call it before showing their results.
     */
    public static void logCodecInfo(MediaCodecInfo[] codecInfos, String mimeType) {
        for (MediaCodecInfo codecInfo : codecInfos) {
            StringBuilder builder = new StringBuilder(512);
            // Capabilities are requested for the given mime type; the callers pass arrays found by
            // searching for that same type.
            CodecCapabilities caps = codecInfo.getCapabilitiesForType(mimeType);
            builder.append("Encoder '").append(codecInfo.getName()).append('\'');

            builder.append("\n  supported : ").append(Arrays.toString(codecInfo.getSupportedTypes()));
            MediaCodecInfo.VideoCapabilities videoCaps = caps.getVideoCapabilities();
            if (videoCaps != null) {
                builder.append("\n  Video capabilities:");
                builder.append("\n  Widths: ").append(videoCaps.getSupportedWidths());
                builder.append("\n  Heights: ").append(videoCaps.getSupportedHeights());
                builder.append("\n  Frame Rates: ").append(videoCaps.getSupportedFrameRates());
                builder.append("\n  Bitrate: ").append(videoCaps.getBitrateRange());
                if (MediaFormat.MIMETYPE_VIDEO_AVC.equals(mimeType)) {
                    CodecProfileLevel[] profileLevels = caps.profileLevels;
                    builder.append("\n  Profile-levels: ");
                    for (CodecProfileLevel profileLevel : profileLevels) {
                        String name = RecorderUtils.profileLevelToString(profileLevel);
                        builder.append("\n  ").append(name);
                    }
                }
                builder.append("\n  Color-formats: ");
                for (int cf : caps.colorFormats) {
                    builder.append("\n  ").append(RecorderUtils.colorFormatToString(cf));
                }
            }
            MediaCodecInfo.AudioCapabilities audioCaps = caps.getAudioCapabilities();
            if (audioCaps != null) {
                builder.append("\n Audio capabilities:");
                builder.append("\n Sample Rates: ").append(Arrays.toString(audioCaps.getSupportedSampleRates()));
                builder.append("\n Bit Rates: ").append(audioCaps.getBitrateRange());
                builder.append("\n Max channels: ").append(audioCaps.getMaxInputChannelCount());
            }
            RecorderUtils.log("aaaaa", builder.toString());
        }
    }

    /**
     * Returns the encoder name selected in the video codec spinner. It returns null before the
     * view is bound or while nothing is selected. The names match MediaCodecInfo.getName because
     * createCodecAdapter fills the spinner with them.
     */
    public final String getSelectedVideoCodec() {
        if (videoCodecSpinner == null) return null;

        String codec = (String) videoCodecSpinner.getSelectedItem();
        return codec;
    }

    /**
     * Parses the selected item as width x height, so "1280x720" gives {1280, 720}. A string that
     * does not split into exactly two parts on "x" throws IllegalArgumentException, a non-numeric
     * part throws NumberFormatException, and an unbound spinner throws IllegalStateException.
     */
    public final int[] getSelectedResolution() {
        if (resolutionSpinner == null) {
            throw new IllegalStateException();
        }

        String resolutionStr = (String) resolutionSpinner.getSelectedItem();
        String[] wh = resolutionStr.split("x");
        if (wh.length != 2) {
            throw new IllegalArgumentException();
        }

        int width = Integer.parseInt(wh[0]);
        int height = Integer.parseInt(wh[1]);

        return new int[]{width, height};
    }

    /**
     * Finds an AVC encoder by exact name with a linear scan. If the onCreate callback has not yet
     * filled videoCodecInfos, the encoder search runs here synchronously. Returns null for a null
     * name or when no encoder has that name.
     */
    public final MediaCodecInfo findVideoCodecInfo(String codecName) {
        if (codecName == null) return null;

        if (videoCodecInfos == null) {
            videoCodecInfos = RecorderUtils.findEncoders(MediaFormat.MIMETYPE_VIDEO_AVC);
        }

        int index = 0;
        for (; index < videoCodecInfos.length; index++) {
            if (videoCodecInfos[index].getName().equals(codecName)) break;
        }
        // The loop only stops early on a match, so an index equal to the length means nothing
        // matched.
        if (index == videoCodecInfos.length) {
            return null;
        } else {
            return videoCodecInfos[index];
        }
    }

    /**
     * Each spinner's key is the resource entry name of its view id, the same key onDestroy writes.
     * The default -1 marks a key that was never saved. Spinners without an adapter are skipped, so
     * callers invoke this after setting the adapters whose positions should be restored.
     */
    public void restoreSpinnerSelections(NamedSpinner... spinners) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        for (NamedSpinner spinner : spinners) {
            int selection = prefs.getInt(getResources().getResourceEntryName(spinner.getId()), -1);
            if (selection >= 0 && spinner.getAdapter() != null) {
                spinner.setSelectedPosition(selection);
            }
        }
    }

    /**
     * Fills the AAC profile spinner from RecorderUtils.aacProfileNames. An existing ArrayAdapter
     * is refilled in place. Otherwise a new adapter backed by a growable ArrayList is created and
     * kept in aacProfileAdapter, so later calls can clear it and add to it.
     */
    public final void populateAacProfiles() {
        String[] items = RecorderUtils.aacProfileNames();

        SpinnerAdapter existingAdapter = aacProfileSpinner.getAdapter();
        if (existingAdapter != null && existingAdapter instanceof ArrayAdapter) {
            @SuppressWarnings("unchecked")
            ArrayAdapter<String> adapter = (ArrayAdapter<String>) existingAdapter;
            // Notification is paused so clear and addAll do not each refresh the spinner. The
            // single notifyDataSetChanged refreshes once and, per ArrayAdapter, turns automatic
            // notification back on.
            adapter.setNotifyOnChange(false);
            adapter.clear();
            adapter.addAll(items);
            adapter.notifyDataSetChanged();
        } else {

            // The adapter starts on an empty ArrayList and is filled with addAll, because an
            // ArrayAdapter built directly on an array cannot later be cleared or extended.
            aacProfileAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, new ArrayList<>());
            aacProfileAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            aacProfileAdapter.addAll(items);
            aacProfileSpinner.setAdapter(aacProfileAdapter);
        }
    }

    /**
     * Rebuilds the audio bitrate, sample rate and AAC profile choices from the AAC encoder named
     * in the given spinner, then restores saved positions for those three spinners. With no
     * selection, or a name that matches no encoder, the three dependent spinners lose their
     * adapters instead.
     */
    public void updateAudioOptions(NamedSpinner audioCodecSpinner) {
        String audioCodec = (String) audioCodecSpinner.getSelectedItem();

        MediaCodecInfo codecInfo = null;
        if (audioCodec != null) {

            // Runs the AAC encoder search synchronously if the onCreate callback has not delivered
            // the list yet.
            if (audioCodecInfos == null) {
                audioCodecInfos = RecorderUtils.findEncoders(MediaFormat.MIMETYPE_AUDIO_AAC);
            }

            int i = 0;
            for (; i < audioCodecInfos.length; i++) {
                codecInfo = audioCodecInfos[i];
                if (codecInfo.getName().equals(audioCodec)) break;
            }

            // The loop leaves codecInfo on the last encoder even when none matched, so it is reset
            // here; otherwise that encoder's capabilities would be used.
            if (i == audioCodecInfos.length) {
                codecInfo = null;
            }
        }

        if (codecInfo == null) {
            aacProfileSpinner.setAdapter(null);
            sampleRateSpinner.setAdapter(null);
            audioBitrateSpinner.setAdapter(null);
        } else {

            CodecCapabilities caps = codecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_AUDIO_AAC);

            Range<Integer> bitrateRange = caps.getAudioCapabilities().getBitrateRange();

            // Bitrates are listed in kbps as multiples of a step low (the encoder minimum, but at
            // least 80), and the maximum is appended. For 8000 to 320000 bps: low = max(8, 80) =
            // 80 and high = 320, the loop adds 80, 160 and 240, and the final add gives [80, 160,
            // 240, 320]. If high is not above low, the list holds only high.
            int low = Math.max(bitrateRange.getLower() / 1000, 80);
            int high = bitrateRange.getUpper() / 1000;
            ArrayList<Integer> supportedBitrates = new ArrayList<>();
            for (int i = low; i < high; i += low) {
                supportedBitrates.add(i);
            }
            supportedBitrates.add(high);

            SpinnerAdapter existingAudioBitrateAdapter = audioBitrateSpinner.getAdapter();
            // An attached ArrayAdapter is refilled in place with notification paused. Otherwise a
            // new adapter on a growable ArrayList is attached, so later codec changes can clear
            // it.
            if (existingAudioBitrateAdapter == null || !(existingAudioBitrateAdapter instanceof ArrayAdapter)) {
                ArrayAdapter<Integer> audioBitrateAdapter = new ArrayAdapter<Integer>(this, R.layout.simple_spinner_item, new ArrayList());
                audioBitrateAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                audioBitrateAdapter.addAll(supportedBitrates);
                audioBitrateSpinner.setAdapter(audioBitrateAdapter);
            } else {
                @SuppressWarnings("unchecked")
                ArrayAdapter<Integer> audioBitrateAdapter = (ArrayAdapter<Integer>) existingAudioBitrateAdapter;
                audioBitrateAdapter.setNotifyOnChange(false);
                audioBitrateAdapter.clear();
                audioBitrateAdapter.addAll(supportedBitrates);
                audioBitrateAdapter.notifyDataSetChanged();
            }
            // Defaults to the middle entry: in the example above, size 4 gives index 2, which is
            // 240 kbps. A saved position applied by restoreSpinnerSelections at the end of this
            // method replaces this default.
            int cbr = supportedBitrates.size() / 2;
            audioBitrateSpinner.setSelectedPosition(cbr);

            // Populate sample rates
            int[] supportedSampleRates = caps.getAudioCapabilities().getSupportedSampleRates();
            ArrayList<Integer> supportedSampleRatesList = new ArrayList<>(supportedSampleRates.length);
            int defaultSampleRateIndex = -1;
            // Rates of 64000 Hz and above are left out. When one is met, the default becomes the
            // last rate kept so far. For [8000, 16000, 44100, 48000, 96000] the list is [8000,
            // 16000, 44100, 48000] and the default is index 3, which is 48000. If no rate reaches
            // 64000, the default stays -1.
            for (int i = 0; i < supportedSampleRates.length; i++) {
                if (supportedSampleRates[i] >= 64000) {
                    defaultSampleRateIndex = supportedSampleRatesList.size() - 1;
                    continue;
                }
                supportedSampleRatesList.add(supportedSampleRates[i]);
            }

            // Same in-place refill or creation as for the bitrate adapter.
            SpinnerAdapter existingSampleRateAdapter = sampleRateSpinner.getAdapter();
            if (existingSampleRateAdapter == null || !(existingSampleRateAdapter instanceof ArrayAdapter)) {
                ArrayAdapter<Integer> sampleRateAdapter = new ArrayAdapter<Integer>(this, R.layout.simple_spinner_item, new ArrayList());
                sampleRateAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                sampleRateAdapter.addAll(supportedSampleRatesList);
                sampleRateSpinner.setAdapter(sampleRateAdapter);
            } else {
                @SuppressWarnings("unchecked")
                ArrayAdapter<Integer> sampleRateAdapter = (ArrayAdapter<Integer>) existingSampleRateAdapter;
                sampleRateAdapter.setNotifyOnChange(false);
                sampleRateAdapter.clear();
                sampleRateAdapter.addAll(supportedSampleRatesList);
                sampleRateAdapter.notifyDataSetChanged();
            }
            sampleRateSpinner.setSelectedPosition(defaultSampleRateIndex);

            // Profile names are filled without reference to the chosen encoder. They are filled
            // here so the adapter exists before the restore call below reads it.
            populateAacProfiles();

            // restore selections
            restoreSpinnerSelections(audioBitrateSpinner, sampleRateSpinner, aacProfileSpinner);
        }
    }

    /**
     * Runs in this order: layout, preferences, view lookups and listeners, a landscape default for
     * orientation, then two encoder lookups. Each lookup callback sets its codec adapter and only
     * then restores saved positions. The microphone switch is read last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo2);

        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // A single editor is kept in a field so onDestroy can stage every value on it.
        prefsEditor = defaultPrefs.edit();

        adRequestHelper = new TimeStore(this);

        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getApplicationContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        LinearLayout audioFormat = findViewById(R.id.audio_format_chooser);

        videoCodecSpinner = findViewById(R.id.video_codec);
        resolutionSpinner = findViewById(R.id.resolution);
        frameRateSpinner = findViewById(R.id.framerate);
        iFrameIntervalSpinner = findViewById(R.id.iframe_interval);
        videoBitrateSpinner = findViewById(R.id.video_bitrate);
        orientationSpinner = findViewById(R.id.orientation);
        countdownSpinner = findViewById(R.id.countdown);

        audioCodecSpinner = findViewById(R.id.audio_codec);
        avcProfileSpinner = findViewById(R.id.avc_profile);
        audioBitrateSpinner = findViewById(R.id.audio_bitrate);
        sampleRateSpinner = findViewById(R.id.sample_rate);
        aacProfileSpinner = findViewById(R.id.aac_profile);

        audioChannelSpinner = findViewById(R.id.audio_channel_count);
        orientationContainer = findViewById(R.id.orientation_lay);
        qualityLayout = findViewById(R.id.quality_lay);
        countdownLayout1 = findViewById(R.id.countdown_lay);
        linearLayout = findViewById(R.id.linear_bottom_view);
        orientationLayout = findViewById(R.id.orientation_lay);
        LinearLayout frameLayout = findViewById(R.id.container);
        backButton = findViewById(R.id.img_back);


        backButton.setOnClickListener(new BackPressListener(this));
        findViewById(R.id.okkbtn).setOnClickListener(new ExitAdClickListener(this));
        microphoneToggle = findViewById(R.id.with_audio);
        linearLayout.setOnClickListener(new ButtonClickForwarder(this));

        // In landscape the orientation spinner starts at position 1. A saved orientation restored
        // in the video encoder callback replaces this.
        int currentOrientation = getResources().getConfiguration().orientation;
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            orientationSpinner.setSelectedPosition(1);
        }

        videoCodecSpinner.setOnItemSelectedListener(new ProfileLevelUpdater(this));
        audioCodecSpinner.setOnItemSelectedListener(new CodecSelectedListener(this));

        resolutionSpinner.setOnItemSelectedListener(new ResolutionSelectedListener(this));
        orientationContainer.setOnClickListener(new ResolutionClickForwarder(this));

        frameRateSpinner.setOnItemSelectedListener(new FrameRateSpinnerListener(this));
        qualityLayout.setOnClickListener(new ContextClickListener(this));

        videoBitrateSpinner.setOnItemSelectedListener(new BitrateSpinnerListener(this));
        orientationSpinner.setOnItemSelectedListener(new OrientationSpinnerListener(this));
        orientationLayout.setOnClickListener(new FirstControlClickListener(this));

        countdownSpinner.setOnItemSelectedListener(new DelaySpinnerListener(this));
        countdownLayout1.setOnClickListener(new SecondControlClickListener(this));


        // The AVC result is logged, cached in videoCodecInfos and shown by name. The restore
        // covers the video, orientation and countdown spinners, and skips any of them that has no
        // adapter at that moment.
        RecorderUtils.findEncodersAsync(MediaFormat.MIMETYPE_VIDEO_AVC, new RecorderUtils.Callback() {
            @Override
            public void onResult(MediaCodecInfo[] runtime) {
                logCodecInfo(runtime, MediaFormat.MIMETYPE_VIDEO_AVC);

                videoCodecInfos = runtime;
                SpinnerAdapter videoCodecAdapter = createCodecAdapter(videoCodecInfos);

                videoCodecSpinner.setAdapter(videoCodecAdapter);

                // restore selections
                restoreSpinnerSelections(videoCodecSpinner, resolutionSpinner, frameRateSpinner, iFrameIntervalSpinner, videoBitrateSpinner, orientationSpinner, countdownSpinner);
            }
        });


        // Only the audio codec and channel spinners are restored here. The bitrate, sample rate
        // and profile spinners are restored by updateAudioOptions after it builds their adapters.
        RecorderUtils.findEncodersAsync(MediaFormat.MIMETYPE_AUDIO_AAC, new RecorderUtils.Callback() {
            @Override
            public void onResult(MediaCodecInfo[] runtime) {

                logCodecInfo(runtime, MediaFormat.MIMETYPE_AUDIO_AAC);

                audioCodecInfos = runtime;
                SpinnerAdapter audioCodecAdapter = createCodecAdapter(audioCodecInfos);

                audioCodecSpinner.setAdapter(audioCodecAdapter);

                // restore selections
                restoreSpinnerSelections(audioCodecSpinner, audioChannelSpinner);
            }
        });

        // The switch state is stored under its own resource entry name, and true is used when
        // nothing has been saved yet.
        microphoneToggle.setChecked(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean(getResources().getResourceEntryName(microphoneToggle.getId()), true));


    }

    /**
     * Saves each spinner under keys derived from its resource entry name. The position goes under
     * the bare name, which restoreSpinnerSelections reads back. The selected value goes under name
     * + "_int" or name + "_string", depending on whether the item is an Integer or a String. The
     * microphone switch is saved after the loop.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        for (NamedSpinner spinner : new NamedSpinner[]{resolutionSpinner, frameRateSpinner, iFrameIntervalSpinner, videoBitrateSpinner, audioBitrateSpinner, sampleRateSpinner, audioChannelSpinner, videoCodecSpinner, audioCodecSpinner, avcProfileSpinner, aacProfileSpinner, orientationSpinner, countdownSpinner}) {
            SharedPreferences.Editor prefsEditor = this.prefsEditor;
            int id = spinner.getId();
            String key = getResources().getResourceEntryName(id);
            int index = spinner.getSelectedItemPosition();
            // A position of -1 means nothing is selected; then neither the position nor the value
            // is written.
            if (index >= 0) {
                prefsEditor.putInt(key, index);
            }

            String skey = getResources().getResourceEntryName(id) + "_int";
            String sskey = getResources().getResourceEntryName(id) + "_string";

            if (spinner.getSelectedItem() instanceof Integer) {
                int value = (Integer) spinner.getSelectedItem();
                if (index >= 0) {
                    prefsEditor.putInt(skey, value);
                }
            } else if (spinner.getSelectedItem() instanceof String) {
                String value = (String)spinner.getSelectedItem();
                if (index >= 0) {
                    prefsEditor.putString(sskey, value);
                }
            }
        }

        prefsEditor.putBoolean(getResources().getResourceEntryName(microphoneToggle.getId()), microphoneToggle.isChecked());
        prefsEditor.apply();
        prefsEditor.commit();
    }

    /**
     * Builds a spinner adapter listing encoder names in array order; findVideoCodecInfo and
     * updateAudioOptions match against these same names. The adapter wraps a fixed array, so a new
     * adapter is built for each lookup result rather than refilled.
     */
    public SpinnerAdapter createCodecAdapter(MediaCodecInfo[] codecInfos) {
        String[] names = new String[codecInfos.length];
        for (int i = 0; i < codecInfos.length; i++) {
            names[i] = codecInfos[i].getName();
        }
        ArrayAdapter<String> videoCodecAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, names);
        videoCodecAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return videoCodecAdapter;
    }

    /**
     * Shows a long toast. msg goes through String.format with Locale.US only when args are given,
     * so a message containing "%" is shown as is when called without arguments. Off the main
     * thread, the show call is posted with runOnUiThread.
     */
    public final void showToast(final String msg, final Object... args) {

        final Toast toast = Toast.makeText(this, args.length == 0 ? msg : String.format(Locale.US, msg, args), Toast.LENGTH_LONG);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.show();
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    toast.show();
                }
            });
        }
    }

    /**
     * Starts the ad flow on every resume; loadNativeAd reuses a cached ad when one exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadNativeAd(this);
    }

    /**
     * Shows the shimmer placeholder and hides the ad container. It then either binds the cached
     * RecorderUtils.nativeAd straight away, or builds a loader for native_ad_id, attaches a loaded
     * callback and an event callback, and sends one request. Because the loaded callback caches
     * the ad, later resumes take the cached branch.
     */
    public final void loadNativeAd(Activity activity) {
        ShimmerFrameLayout mShimmerViewContainer;
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        LinearLayout linearAdsShows = findViewById(R.id.linear_ads_shows);
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        linearAdsShows.setVisibility(View.GONE);

        mShimmerViewContainer.startShimmer();

        if (RecorderUtils.nativeAd == null) {
            String nativeAddId = RecorderUtils.native_ad_id;
            a_2.s(activity, "context cannot be null");
            nk2 clientFactory = yk2.j.b;
            db adapterCreator = new db();
            Objects.requireNonNull(clientFactory);
            ol2 loaderBuilder = (ol2) new tk2(clientFactory, activity, nativeAddId, adapterCreator).b(activity, false);

            // On a loaded ad, stops and hides the shimmer, shows the ad container, stores the ad
            // in the shared RecorderUtils.nativeAd and binds it to ad_view.
            b_2.c_2 loadedListener = new b_2.c_2() {

                @Override
                public void a(b_2 nativeAd) {

                    Log.e("aaaaaa", "Loading: ");
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    linearAdsShows.setVisibility(View.VISIBLE);
                    RecorderUtils.nativeAd = nativeAd;

                    NativeAdView adView = findViewById(R.id.ad_view);


                    populateNativeAdView(RecorderUtils.nativeAd, adView);
                }


            };
            // Each step that can throw RemoteException is wrapped on its own, so a failure here is
            // logged and the remaining steps still run.
            try {
                loaderBuilder.b5(new he(loadedListener));
            } catch (RemoteException e) {
                a_2.U2("Failed to add google native ad listener", e);
            }

            // In the event callback, y does nothing. k clears the cache, restarts the placeholder
            // and reloads. s clears the cache and keeps the placeholder visible with the ad
            // container hidden, without retrying.
            c_2 adListener = new c_2() {
                @Override
                public void y() {
                }

                @Override
                public void k() {
                    RecorderUtils.nativeAd = null;
                    mShimmerViewContainer.startShimmer();
                    mShimmerViewContainer.setVisibility(View.VISIBLE);
                    linearAdsShows.setVisibility(View.GONE);
                    // The cache was cleared just above, so this call builds and sends a fresh
                    // request instead of rebinding the old ad.
                    loadNativeAd(activity);
                    Log.e("aaaaaa", "onAdClicked: ");
                }

                @Override
                public void s(o loadAdError) {
                    RecorderUtils.nativeAd = null;
                    mShimmerViewContainer.setVisibility(View.VISIBLE);
                    linearAdsShows.setVisibility(View.GONE);
                    Log.e("aaaaaa", "onAdFailedToLoad: " + loadAdError);
                }

            };
            try {
                loaderBuilder.B0(new uj2(adListener));
            } catch (RemoteException e) {
                a_2.U2("Failed to set AdListener.", e);
            }

            // If building throws, adLoader stays null, and the null check below means no request
            // is sent.
            e_2 adLoader;
            try {
                adLoader = new e_2(activity, loaderBuilder.b4());
            } catch (RemoteException e) {
                a_2.O2("Failed to build AdLoader.", e);
                adLoader = null;
            }

            // One string is added to the builder's d list before the request is built from it.
            ln2 requestBuilder = new ln2();
            requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            mn2 adRequest = new mn2(requestBuilder);
            try {
                if (adLoader != null)
                    adLoader.b_4.c1(bk2.a(adLoader.a, adRequest));
            } catch (RemoteException e) {
                a_2.O2("Failed to load ad.", e);
            }

        } else {
            mShimmerViewContainer.stopShimmer();
            mShimmerViewContainer.setVisibility(View.GONE);
            linearAdsShows.setVisibility(View.VISIBLE);
            Log.e("aaaaaa", "Already Show...");
            NativeAdView adView = findViewById(R.id.ad_view);
            populateNativeAdView(RecorderUtils.nativeAd, adView);
        }


    }

    /**
     * Registers the media, headline, body, call-to-action and icon views on adView. It fills the
     * three text views from nativeAd.c, a and b, and hides the icon view when the ad has none.
     * setNativeAd comes last, after every asset view is registered and filled. The casts require
     * the layout's headline and body to be TextViews, the action a Button, and the icon an
     * ImageView.
     */
    public void populateNativeAdView(b_2 nativeAd, NativeAdView adView) {

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        // Media content is set only when present; the media view is registered and scaled either
        // way.
        if (nativeAd.d() != null) {
            mediaView.setMediaContent(nativeAd.d());
        }

        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));


        ((TextView) adView.getHeadlineView()).setText(nativeAd.c());
        ((TextView) adView.getBodyView()).setText(nativeAd.a());
        ((Button) adView.getCallToActionView()).setText(nativeAd.b());


        // The icon check reads field c after casting the ad to fe, so any ad passed here must be
        // an fe instance or the cast throws ClassCastException.
        if (((fe) nativeAd).c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(((fe) nativeAd).c.b_4);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);


    }

}
