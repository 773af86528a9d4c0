/*
 * Runs a foreground service that puts an edge gesture handle on screen and shows a full-screen
 * control panel as a window overlay. The panel holds system toggles, brightness and volume bars,
 * media controls and up to eight quick-launch slots. The service also records the screen using
 * settings saved by the recording setup screen. onCreate opens the preferences, registers the
 * receivers and goes foreground. onStartCommand measures the display and attaches the edge overlay
 * on the saved side. setupControlView must inflate and bind controlCenterView before
 * attachControlView adds it, and hidePanel slides it away, removes it and nulls the view fields.
 * For recording, initSpinners loads the saved values, startRecording writes to a temp file, and
 * stopRecording moves that file to the video folder.
 */
package com.calrinia.ioscontrolcenter.phonecontrol.controlservice;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.WallpaperManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.media.MediaCodecInfo;
import android.media.projection.MediaProjection;
import android.media.session.PlaybackState;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import app.ads.config.AdState;
import app.recorder.screen.setting.config.RecorderUtils;
import app.ads.config.AudioEncodeConfig;
import app.ads.config.CountdownOverlayService;
import app.ads.config.VideoEncodeConfig;
import app.ads.config.RecordNotification;
import app.ads.config.ScreenRecorder;
import app.ads.PositionStore;
import app.applist.AppItem;
import app.ads.bridge.NotificationToggleListener;
import app.ads.bridge.VolumeSeekListener;
import app.ads.bridge.AirplaneWirelessTouchListener;
import app.ads.bridge.VolumeLongPressListener;
import app.ads.bridge.DataUsageTouchListener;
import app.ads.bridge.GestureTouchListener;
import app.ads.bridge.WifiTouchListener;
import app.ads.bridge.BluetoothTouchListener;
import app.ads.bridge.ScaleTouchListener;
import app.ads.bridge.SettingsGlobalLayoutListener;
import app.ads.bridge.ControlItemListToken;
import app.ads.bridge.VolumeHideListener;
import app.ads.bridge.ShowViewListener;
import app.ads.bridge.BounceDownListener;
import app.ads.bridge.BounceUpListener;
import app.ads.bridge.BounceRightListener;
import app.ads.bridge.BounceLeftListener;
import app.ads.bridge.LongPressBrightnessGesture;
import app.ads.bridge.GestureTouchListener2;
import app.ads.bridge.BounceRightShortListener;
import app.ads.bridge.BounceLeftWideListener;
import app.ads.bridge.RecordingStopCallback;
import app.ads.bridge.RecorderStartTask;
import app.ads.bridge.ViewHideAnimatorListener;
import app.ads.bridge.PlayPauseClickListener;
import app.ads.bridge.ViewShowAnimatorListener;
import app.ads.bridge.ForwardClickListener;
import app.ads.bridge.ScreenTimeoutTouchListener;
import app.ads.bridge.WindowManagerHolder;
import app.ads.bridge.RotationLockListener;
import app.ads.bridge.AutoBrightnessClickListener;
import app.ads.bridge.BrightnessSeekListener;
import app.ads.bridge.BrightnessLogSeekListener;
import app.ads.bridge.MusicPreviousListener;
import app.ads.bridge.MusicPlayListener;
import app.ads.bridge.NoopLongClickListener;
import app.control.prefs.EdgeGestureOverlay;
import app.control.prefs.GestureSettings;
import app.common.util.ServiceNotifier;
import com.google.gson.Gson;

import com.calrinia.ioscontrolcenter.phonecontrol.MainActivity;
import com.calrinia.ioscontrolcenter.phonecontrol.R;
import com.calrinia.ioscontrolcenter.phonecontrol.ScreenshotService;
import com.calrinia.ioscontrolcenter.phonecontrol.cheak.LockRestarterBroadcastReceiver;
import com.calrinia.ioscontrolcenter.phonecontrol.customviews.VerticalSeekBar;
import com.calrinia.ioscontrolcenter.phonecontrol.screennew.NamedSpinner;
import com.calrinia.ioscontrolcenter.phonecontrol.screennew.Recording_Setting;
import com.calrinia.ioscontrolcenter.phonecontrol.screennew.StartRecordingActivity;
import com.suke.widget.SwitchButton;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Acts as the click listener for the eight quick-launch slots and as the callback of the edge
 * gesture overlay. Most of its state sits in public fields that the listener classes it creates
 * read and change. Which of those fields hold live views depends on whether setupControlView has
 * run since the last hidePanel.
 */
@SuppressLint("WrongConstant")
public class ControlService extends Service implements View.OnClickListener, EdgeGestureOverlay.GestureCallback {
    /**
     * Returned by onBind, so a client that binds can call LocalBinder.getService and reach this
     * running instance directly.
     */
    public final IBinder binder = new LocalBinder();
    /**
     * This is the torch state as this service last set it in launchItem, not a value read from the
     * camera. updateFlashState and onDestroy both rely on it.
     */
    public boolean flashOn = false;
    /**
     * Created in onCreate from prefs. stopRecording, startRecording and onDestroy write through
     * it, so it must exist before any of them runs.
     */
    public SharedPreferences.Editor prefsEditor;
    public SharedPreferences prefs;
    /**
     * Set to this in onCreate. setupControlView passes it to Glide as the load context.
     */
    public ControlService serviceInstance;
    public WindowManager windowManager;
    /**
     * Wraps windowManager. onDestroy removes the panel window through the manager this holder
     * exposes.
     */
    public WindowManagerHolder windowViewHelper;
    /**
     * Root of the inflated panel layout. setupControlView replaces it on each call, and hidePanel
     * sets it to null once the window is removed.
     */
    public View controlCenterView;
    public TextView statusText;
    public ImageView playerimg;
    /**
     * The root_view child that the show and hide animations move and scale. It is nulled together
     * with controlCenterView.
     */
    public View panelView;
    /**
     * Built in onCreate as lists that run in parallel with appNames. Index 1 (calculator) and
     * index 5 (clock) take saved package names from prefs, and the other entries are null.
     */
    public List<String> appNames;
    public List<String> appPackages;
    public ImageView iv_wallpaper;
    public SharedPreferences sharedPreferences;
    /**
     * Created once on the first start that names a side. Later starts only call updateLayout on
     * it.
     */
    public EdgeGestureOverlay edgeShadowOverlay;
    /**
     * Location codes as set in onStartCommand: 0 for the right edge, 1 for the left and 2 for the
     * bottom. hidePanel reads the code to pick the direction the panel leaves in.
     */
    public GestureSettings gestureSettings = new GestureSettings();
    /**
     * Receives only in-process local broadcasts, because onCreate registers it through
     * LocalBroadcastManager. Title changes are also stored in titleText and artistText, so a panel
     * inflated later shows them. Updates that arrive before the panel views are bound change
     * nothing.
     */
    public BroadcastReceiver musicReceiver = new BroadcastReceiver() {
        @SuppressLint("WrongConstant")
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.notification.ios13.from.music.action.change.title".equals(action)) {
                if (ControlService.this.tvMusicTitle != null) {
                    String string = intent.getStringExtra("music_title");
                    // A missing extra falls back to the localized unknown string, so the label is
                    // never set to null.
                    if (string == null) {
                        string = ControlService.this.getString(R.string.unknown);
                    }
                    ControlService.this.titleText = string;
                    ControlService.this.tvMusicTitle.setText(string);
                    string = intent.getStringExtra("music_artist");
                    if (string == null) {
                        string = ControlService.this.getString(R.string.unknown);
                    }
                    ControlService.this.artistText = string;
                    ControlService.this.tvMusicArtist.setText(string);
                }
            } else if ("com.notification.ios13.from.music.action.change.state".equals(action)) {
                // Only STATE_PLAYING sets the pause icon and marks music as playing. Any other
                // value, including a missing extra (-1), shows the play icon.
                if (intent.getIntExtra("music_state_change", -1) == PlaybackState.STATE_PLAYING) {
                    if (ControlService.this.iv_play == null) {
                        return;
                    }
                    ControlService.this.iv_play.setImageResource(R.drawable.ic_pause);
                    ControlService.this.musicPlaying = true;
                } else {
                    if (ControlService.this.iv_play == null) {
                        return;
                    }
                    ControlService.this.iv_play.setImageResource(R.drawable.ic_play);
                    ControlService.this.musicPlaying = false;
                }
            }
        }
    };
    /**
     * Last playback state reported by musicReceiver. setupControlView reads it to choose between
     * the play and pause icons.
     */
    public boolean musicPlaying = false;
    /**
     * Set true by the panel's one-shot layout listener after screenLocation has been measured. Set
     * false when hidePanel removes the window.
     */
    public boolean layoutReady = false;
    /**
     * True from attachControlView or a snap method until hidePanel starts. It keeps hidePanel from
     * running twice and tells onConfigurationChanged and onDestroy whether a panel window is up.
     */
    public boolean overlayShown = false;
    public long startTime = 0L;
    public long lastClickTime = 0L;
    public long lastTouchTime = 0L;


    @Override
    public IBinder onBind(Intent paramIntent) {
        return this.binder;
    }

    /**
     * String settings that initSpinners loads from the default preferences under "<entry>_string"
     * keys. startRecording parses them. Each one stays null when nothing was saved.
     */
    public String resolutionValue;
    public String framerateValue;
    public String iframeIntervalValue;
    public String videoBitrateValue;
    public String audioChannelValue;
    public String videoCodecValue;
    public String audioCodecValue;
    public String avcProfileValue;
    public String aacProfileValue;
    /**
     * Built in code by initSpinners. Their resource entry names give the preference keys.
     * startRecording treats a null spinner as a sign that initSpinners has not run yet.
     */
    public NamedSpinner resolutionSpinner, framerateSpinner, iframeIntervalSpinner, videoBitrateSpinner, orientationSpinner, countdownSpinner;
    public NamedSpinner videoCodecSpinner, audioCodecSpinner, avcProfileSpinner, audioBitrateSpinner, sampleRateSpinner, audioChannelSpinner, aacProfileSpinner;
    /**
     * Non-null while a ScreenRecorder exists. stopRecording stops it and clears it.
     */
    public ScreenRecorder recorder;
    /**
     * Its checked state comes from preferences and defaults to true. In startRecording it decides
     * whether any audio config is built.
     */
    public SwitchButton withSystemAudio;
    /**
     * Items for the quick slots, in slot order. setupControlView fills it from saved JSON or with
     * four defaults, and onClick indexes it by slot.
     */
    public List<AppItem> quickItems = new ArrayList<>();
    /**
     * Registered on the service context by startRecording for the STOP action. Every intent it
     * receives stops the recording. Only the STOP action also resets the record slot icon.
     */
    public BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context paramAnonymousContext, Intent paramAnonymousIntent) {
            // stopRecording itself unregisters this receiver from the service context.
            ControlService.this.stopRecording();

            if ("com.notification.ios13.action.STOP".equals(paramAnonymousIntent.getAction())) {

                stopRecordAnimation();

                try {
                    LocalBroadcastManager.getInstance(ControlService.this).unregisterReceiver(stopReceiver);
                } catch (Exception e) {
                    Log.e("aaaa", "mmmm" + e.getMessage());
                }

            }
        }
    };

    /**
     * Builds one NamedSpinner and one switch only to carry resource ids, then reads the default
     * SharedPreferences under keys made from each id's entry name. An entry can have a saved
     * position, a saved int ("_int") or a saved string ("_string"). Ints feed audioBitrate and
     * sampleRate, and strings feed the other value fields. Must run before startRecording, or
     * startRecording finds no codec and opens the settings screen instead.
     */
    public void initSpinners() {
        Log.e("aaaa","service :- create");
        // notificationHelper is also created in onCreate. This call replaces it with a new
        // instance.
        notificationHelper = new RecordNotification(getApplicationContext());

        videoCodecSpinner = new NamedSpinner(this, null);
        videoCodecSpinner.setId(R.id.video_codec);

        resolutionSpinner = new NamedSpinner(this, null);
        resolutionSpinner.setId(R.id.resolution);

        framerateSpinner = new NamedSpinner(this, null);
        framerateSpinner.setId(R.id.framerate);

        iframeIntervalSpinner = new NamedSpinner(this, null);
        iframeIntervalSpinner.setId(R.id.iframe_interval);

        videoBitrateSpinner = new NamedSpinner(this, null);
        videoBitrateSpinner.setId(R.id.video_bitrate);

        orientationSpinner = new NamedSpinner(this, null);
        orientationSpinner.setId(R.id.orientation);

        countdownSpinner = new NamedSpinner(this, null);
        countdownSpinner.setId(R.id.countdown);

        audioCodecSpinner = new NamedSpinner(this, null);
        audioCodecSpinner.setId(R.id.audio_codec);

        avcProfileSpinner = new NamedSpinner(this, null);
        avcProfileSpinner.setId(R.id.avc_profile);

        audioBitrateSpinner = new NamedSpinner(this, null);
        audioBitrateSpinner.setId(R.id.audio_bitrate);

        sampleRateSpinner = new NamedSpinner(this, null);
        sampleRateSpinner.setId(R.id.sample_rate);

        aacProfileSpinner = new NamedSpinner(this, null);
        aacProfileSpinner.setId(R.id.aac_profile);

        audioChannelSpinner = new NamedSpinner(this, null);
        audioChannelSpinner.setId(R.id.audio_channel_count);

        withSystemAudio = new SwitchButton(this);
        withSystemAudio.setId(R.id.with_audio);
        // The array only sets the loop order. Each value is routed by its entry name, not by its
        // place in the array.
        NamedSpinner[] namedSpinners = {
                resolutionSpinner,
                framerateSpinner,
                iframeIntervalSpinner,
                videoBitrateSpinner,
                audioBitrateSpinner,
                sampleRateSpinner,
                audioChannelSpinner,
                videoCodecSpinner,
                audioCodecSpinner,
                avcProfileSpinner,
                aacProfileSpinner,
                orientationSpinner,
                countdownSpinner
        };

        SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        for (NamedSpinner spinner : namedSpinners) {

            int id = spinner.getId();

            // For the framerate spinner the keys are "framerate", "framerate_int" and
            // "framerate_string". A missing position reads as -1 and is skipped.
            int selectedPosition = pre.getInt(getResources().getResourceEntryName(id), -1);

            if (selectedPosition >= 0) {

                // The position is applied only when the spinner already has an adapter.
                if (spinner.getAdapter() != null)
                    spinner.setSelectedPosition(selectedPosition);
            }

            int selectedValue = pre.getInt(getResources().getResourceEntryName(id) + "_int", -1);

            String selectedStringValue = pre.getString(getResources().getResourceEntryName(id) + "_string", null);

            // The int branch runs only when an int was saved and no string was. Any other case
            // takes the string branch, which can assign null. Example: for resolution with nothing
            // saved, selectedValue is -1, so the else branch sets resolutionValue to null.
            if (selectedValue != -1 && selectedStringValue == null) {

                if (getResources().getResourceEntryName(id).equalsIgnoreCase("audio_bitrate"))
                    audioBitrate = selectedValue;
                if (getResources().getResourceEntryName(id).equalsIgnoreCase("sample_rate"))
                    sampleRate = selectedValue;
            } else {
                if (getResources().getResourceEntryName(id).equalsIgnoreCase("resolution"))
                    resolutionValue = selectedStringValue;
                if (getResources().getResourceEntryName(id).equalsIgnoreCase("framerate"))
                    framerateValue = selectedStringValue;
                if (getResources().getResourceEntryName(id).equalsIgnoreCase("iframe_interval"))
                    iframeIntervalValue = selectedStringValue;
                if (getResources().getResourceEntryName(id).equalsIgnoreCase("video_bitrate"))
                    videoBitrateValue = selectedStringValue;
                if (getResources().getResourceEntryName(id).equalsIgnoreCase("audio_channel_count"))
                    audioChannelValue = selectedStringValue;

                if (getResources().getResourceEntryName(id).equalsIgnoreCase("video_codec"))
                    videoCodecValue = selectedStringValue;
                if (getResources().getResourceEntryName(id).equalsIgnoreCase("audio_codec"))
                    audioCodecValue = selectedStringValue;
                if (getResources().getResourceEntryName(id).equalsIgnoreCase("avc_profile"))
                    avcProfileValue = selectedStringValue;
                if (getResources().getResourceEntryName(id).equalsIgnoreCase("aac_profile"))
                    aacProfileValue = selectedStringValue;

                // The orientation spinner holds the saved position itself: startRecording reads it.
                if (getResources().getResourceEntryName(id).equalsIgnoreCase("orientation"))
                    spinner.setSelection(selectedPosition);
                if (getResources().getResourceEntryName(id).equalsIgnoreCase("countdown"))
                    countdownValue = selectedStringValue;
            }
        }

        // The system-audio switch reads a boolean under its own entry name and defaults to checked
        // when nothing is saved.
        withSystemAudio.setChecked(PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getBoolean(getResources().getResourceEntryName(withSystemAudio.getId()), true));

    }

    /**
     * Registered in onCreate for ACTION_CLOSE_SYSTEM_DIALOGS and unregistered in onDestroy.
     */
    public HomeKeyReceiver homeKeyReceiver = new HomeKeyReceiver();

    /**
     * Builds a VideoEncodeConfig from the loaded strings, plus an AudioEncodeConfig when the
     * system-audio switch is on and an audio codec is saved. With no video codec it sends the user
     * to the settings screen and stops the projection. Otherwise it creates the output folders,
     * names the files, and starts a ScreenRecorder either at once or after a countdown. The STOP
     * receiver is registered in both cases.
     */
    public void startRecording(MediaProjection paramMediaProjection) {

        VideoEncodeConfig videoEncodeConfig;
        AudioEncodeConfig audioEncodeConfig = null;
        String videoCodecName;
        // A null spinner means initSpinners never ran, so no codec is used even if the field holds
        // a value.
        if (videoCodecSpinner == null) {
            videoCodecName = null;
        } else {
            videoCodecName = videoCodecValue;
        }

        if (videoCodecName == null) {
            videoEncodeConfig = null;
        } else {

            if (resolutionSpinner == null) {
                throw new IllegalStateException();
            }
            // The resolution must be "WIDTHxHEIGHT" with exactly one x, or
            // IllegalArgumentException is thrown. A part that is not a number makes parseInt
            // throw.
            String[] strings = resolutionValue.split("x");
            if (strings.length != 2) throw new IllegalArgumentException();
            int[] size = new int[2];
            size[0] = Integer.parseInt(strings[0]);
            size[1] = Integer.parseInt(strings[1]);

            // position 1 of the orientation spinner swaps width and height
            int left;
            if (orientationSpinner != null && orientationSpinner.getSelectedItemPosition() == 1) {
                left = 1;
            } else {
                left = 0;
            }
            // Example: "1080x1920" with orientation position 0 gives left 0, so width is size[1]
            // 1920 and height is size[0] 1080. Position 1 gives width 1080 and height 1920.
            int width = size[left ^ 1];
            int height = size[left];

            if (framerateSpinner == null) throw new IllegalStateException();
            int framerate = Integer.parseInt(framerateValue);

            // The interval of 5 is used only when no interval spinner exists. Otherwise the saved
            // string is parsed.
            int IFrameInterval = 5;
            if (iframeIntervalSpinner != null) {
                IFrameInterval = Integer.parseInt(iframeIntervalValue);
            }

            if (videoBitrateSpinner == null) throw new IllegalStateException();

            // Maps the saved label to kilobits per second, and the multiply below turns it into
            // bits per second. Example: "Normal" gives 5000, then 5,000,000. A label that matches
            // none of the branches leaves 0.
            int i = 0;
            if (videoBitrateValue.equalsIgnoreCase("Lowest")) {
                i = 800;
            } else if (videoBitrateValue.equalsIgnoreCase("Low")) {
                i = 1200;
            } else if (videoBitrateValue.equalsIgnoreCase("Normal")) {
                i = 5000;
            } else if (videoBitrateValue.equalsIgnoreCase("Best")) {
                i = 16000;
            } else if (videoBitrateValue.equalsIgnoreCase("Better")) {
                i = 25000;
            }
            i = i * 1000;

            MediaCodecInfo.CodecProfileLevel codecProfileLevel = null;
            if (avcProfileSpinner != null) {
                String avcProfile = avcProfileValue;
                // RecorderUtils turns the saved profile name into a codec profile level for the
                // H.264 encoder.
                codecProfileLevel = RecorderUtils.getProfileLevel(avcProfile);
            }
            // The MIME type is fixed to "video/avc". Only the codec name comes from the settings.
            videoEncodeConfig = new VideoEncodeConfig(width, height, i, framerate,
                    IFrameInterval, videoCodecName, "video/avc", codecProfileLevel);
        }

        // With the switch off, or with no audio codec saved, audioEncodeConfig stays null and the
        // recording has video only.
        if (withSystemAudio.isChecked()) {
            String audioCodecName;
            if (audioCodecSpinner == null) {
                audioCodecName = null;
            } else {
                audioCodecName = audioCodecValue;
            }

            if (audioCodecName != null) {
                if (audioBitrateSpinner == null) throw new IllegalStateException();
                // audioBitrate is stored in thousands. Example: a saved 128 becomes 128000. The
                // sample rate is passed on unchanged.
                int audioBitrate = Integer.valueOf(this.audioBitrate)
                        .intValue() * 1000;
                if (sampleRateSpinner == null) throw new IllegalStateException();
                int samplerate = Integer.valueOf(sampleRate)
                        .intValue();
                if (audioChannelSpinner == null) throw new IllegalStateException();
                int audioChannelCount = Integer.parseInt(audioChannelValue);

                if (aacProfileSpinner == null) throw new IllegalStateException();
                String aacProfile = aacProfileValue;

                MediaCodecInfo.CodecProfileLevel aacProfileLevel = RecorderUtils.getProfileLevel(aacProfile);
                Log.e("aaaa", "getSelectedAudioProfile:ssss " + aacProfile);
                // When the saved AAC profile name maps to no level, AACObjectMain is used.
                int profile = (aacProfileLevel == null) ? MediaCodecInfo.CodecProfileLevel.AACObjectMain : aacProfileLevel.profile;
                audioEncodeConfig = new AudioEncodeConfig(audioCodecName, "audio/mp4a-latm", audioBitrate, samplerate, audioChannelCount, profile);
            }

        }
        // Without a video config nothing can be recorded. A service has no activity task, so
        // FLAG_ACTIVITY_NEW_TASK is needed to open the setup screen. The projection is then
        // stopped rather than left running.
        if (videoEncodeConfig == null) {
            try {
                Intent intent = new Intent(getApplicationContext(), Recording_Setting.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception ex) {

            }
            Toast.makeText(this, "Please open Record setup activity and set parameter", Toast.LENGTH_LONG).show();
            paramMediaProjection.stop();

            return;
        }

        // The recorder writes into "My Temp", and stopRecording later renames the file into "My
        // Video". Both folders sit in folder_name under external storage.
        String root = String.valueOf(Environment.getExternalStorageDirectory()) + File.separator
                + getResources().getString(R.string.folder_name)
                + "/My Temp";
        File tempFolder = new File(root);

        root = Environment.getExternalStorageDirectory() + File.separator
                + getResources().getString(R.string.folder_name)
                + "/My Video";
        File recordedFolder = new File(root);

        // Goes on only when the temp folder exists or could be created. The result of creating the
        // video folder is not checked here.
        if (tempFolder.exists() || tempFolder.mkdirs()) {
            tempFolder.mkdirs();
            recordedFolder.mkdirs();

            // Names follow "Rec-dd-MM-yyyy_HH-mm-ss_WxH.mp4". Example: a 1920 by 1080 config ends
            // the name with "_1920x1080.mp4".
            String name = "Rec-" + new SimpleDateFormat("dd-MM-yyyy_HH-mm-ss", Locale.US)
                    .format(new Date()) + "_" + videoEncodeConfig.width + "x" + videoEncodeConfig.height + ".mp4";
            File temp = new File(tempFolder, name);
            name = "Rec-" + new SimpleDateFormat("dd-MM-yyyy_HH-mm-ss", Locale.US)
                    .format(new Date()) + "_" + videoEncodeConfig.width + "x" + videoEncodeConfig.height + ".mp4";
            final File recordedFile = new File(recordedFolder, name);

            tempVideoFile = temp;
            finalVideoFile = recordedFile;

            // The recorder writes to the temp path. Its callback gets the same temp file.
            ScreenRecorder screenRecorder = new ScreenRecorder(videoEncodeConfig, audioEncodeConfig, 1, paramMediaProjection, temp.getAbsolutePath());
            screenRecorder.callback = new RecordingStopCallback(this, temp);
            // recorder must be set before the start task and the STOP receiver run, because
            // stopRecording only stops and moves the file when it is non-null.
            recorder = screenRecorder;
            // false while a recording runs: the record slot then stops it.
            prefsEditor.putBoolean("star_recording", false).apply();
            // Starting is posted to the main looper instead of run inline. It runs after this
            // method has set recorder, the file fields and the STOP receiver.
            // A countdown chosen in the settings runs first; its end broadcast starts the recording.
            if (countdownValue == null || countdownValue.equalsIgnoreCase("No")) {
                new Handler().postDelayed(new RecorderStartTask(this), 0L);
            } else {
                registerReceiver(countdownEndReceiver, new IntentFilter("com.ioscontrol.centerpanel.action.SECOND_TIME_CALL"));
                startService(new Intent(this, CountdownOverlayService.class).putExtra("count_down_time", countdownValue));
            }
            registerReceiver(stopReceiver, new IntentFilter("com.notification.ios13.action.STOP"));

        } else if (recorder != null) {
            Toast.makeText(this, "Permission denied! Screen recorder is cancel", Toast.LENGTH_SHORT).show();
            stopRecording();
        } else {
            paramMediaProjection.stop();
        }
    }

    /**
     * Also serves as the Context wrapper in onStartCommand. stopRecording cancels all of its
     * notifications after a recording ends.
     */
    public RecordNotification notificationHelper;
    /**
     * Null or "No" means no countdown. Any other saved string is passed to CountdownOverlayService
     * as "count_down_time".
     */
    public String countdownValue;
    /** The countdown overlay ended: the recording starts, once. */
    public BroadcastReceiver countdownEndReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Other broadcasts on this action are ignored and leave the receiver registered. It
            // unregisters itself before posting the start task, so a repeat broadcast cannot start
            // the recorder twice.
            if (intent.getBooleanExtra("service_stop", false)) {
                unregisterReceiver(this);
                new Handler().postDelayed(new RecorderStartTask(ControlService.this), 0L);
            }
        }
    };
    /**
     * Set together with finalVideoFile in startRecording. stopRecording renames the first to the
     * second.
     */
    public File tempVideoFile;
    public File finalVideoFile;

    /**
     * Labels shown until musicReceiver reports a title or artist.
     */
    public String titleText = "Settings";
    public String artistText = "choose music";
    public TextView tvMusicTitle;
    public TextView tvMusicArtist;
    public View previousButton;
    public View nextButton;

    public View playButton;
    public ImageView iv_play;

    /**
     * Display size in pixels, measured in onStartCommand. hidePanel uses it to move the panel past
     * the screen edge.
     */
    public static int mScreenWidth;
    public static int mScreenHeight;
    /**
     * Kept in thousands. startRecording multiplies it by 1000 for the encoder.
     */
    public int audioBitrate;
    public int sampleRate;
    public int favouriteAppCount;
    /**
     * Set on each start with an intent. It holds the preferences file that stores the saved edge
     * side.
     */
    public PositionStore preferenceHelper;

    /**
     * The order matters. prefs and prefsEditor must exist before stopRecording or onDestroy can
     * run. startForeground is called early through showForegroundNotification. windowManager must
     * be set before onStartCommand measures the display.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("aaaa", "in service");

        screenReceiver = new ScreenStateReceiver();
        IntentFilter screenStateFilter = new IntentFilter();
        screenStateFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenStateFilter.addAction(Intent.ACTION_SCREEN_OFF);
        // Screen on, screen off and the custom UNLOCK_ACTION all go to ScreenStateReceiver, which
        // takes no action for any of them.
        screenStateFilter.addAction("UNLOCK_ACTION");

        registerReceiver(screenReceiver, screenStateFilter);

        prefs = getSharedPreferences(AdState.PREFS_NAME, MODE_PRIVATE);
        prefsEditor = prefs.edit();

        showForegroundNotification(null);
        serviceInstance = this;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowViewHelper = new WindowManagerHolder(windowManager);

        // The system sends ACTION_CLOSE_SYSTEM_DIALOGS with reason "homekey" when Home is pressed.
        // HomeKeyReceiver closes the panel on that reason.
        registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

        IntentFilter musicFilter = new IntentFilter();
        musicFilter.addAction("com.notification.ios13.from.music.action.change.title");
        musicFilter.addAction("com.notification.ios13.from.music.action.change.state");

        LocalBroadcastManager.getInstance(this).registerReceiver(musicReceiver, musicFilter);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Six labels with matching entries in appPackages. Only the calculator and clock entries
        // can carry a saved package.
        appNames = Arrays.asList("Flash light", "Calculator", "Camera", "Record setup", "ScreenShot", "Clock");
        appPackages = Arrays.asList(null, prefs.getString("CalculatorPkg", null), null, null, null, prefs.getString("ClockPkg", null));
        notificationHelper = new RecordNotification(getApplicationContext());


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android 8.0 and later a second notification is posted through ServiceNotifier.
            // onDestroy cancels it by ServiceNotifier.NOTIFICATION_ID.
            ServiceNotifier.showNotification(this, "iOS - Control Panel", "iOS - Control Panel running in background");
        }

    }

    /**
     * Closes the panel only when the close-dialogs broadcast carries the reason "homekey". Other
     * reasons leave the panel open.
     */
    public class HomeKeyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                if ("homekey".equals(intent.getStringExtra("reason"))) {
                    // Home button pressed
                    hidePanel();
                }
            }
        }

    }

    /**
     * Sets "star_recording" to true, the value the record slot reads as idle. If a recorder
     * exists, it stops it, moves the temp file to the final path and, 500 ms later, clears the
     * recording notifications and shows the saved path. The recorder is then cleared. The STOP
     * receiver is unregistered, and a failed unregister, as when no recording was started, is only
     * logged.
     */
    public void stopRecording() {

        Log.e("OverlayShowService", "stopScreen record");
        prefsEditor.putBoolean("star_recording", true);
        prefsEditor.apply();

        if (this.recorder != null) {
            this.recorder.stop();
            File tempFile = tempVideoFile;
            File recordedFile = finalVideoFile;
            String moveResult;
            // renameTo reports failure with false rather than an exception. On failure the video
            // stays at the temp path and only the log records the result.
            if (tempFile.renameTo(recordedFile)) {
                moveResult = "Move file successful.";
            } else {
                moveResult = "Move file failed.";
            }
            Log.e("file", moveResult);
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    ControlService.this.notificationHelper.lastNotifyTime = 0L;
                    ControlService.this.notificationHelper.getNotificationManager().cancelAll();
                    if (ControlService.this.finalVideoFile.getAbsolutePath() != null)
                        Toast.makeText(ControlService.this, "Video Save path :" + ControlService.this.finalVideoFile.getAbsolutePath(), Toast.LENGTH_LONG).show();
                }
            }, 500L);
        }
        this.recorder = null;
        try {

            unregisterReceiver(this.stopReceiver);
        } catch (Exception e) {
            Log.e("aaaa", "dfvdfvfdv" + e.getMessage());
        }
    }

    /**
     * Nonzero means airplane mode is on. A missing value reads as the default 0, and any exception
     * returns false.
     */
    public static boolean isAirplaneModeOn(Context context) {
        boolean flight_mode = false;
        try {
            flight_mode = Settings.System.getInt(context.getContentResolver(),
                    Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
        } catch (Exception e) {
            Log.e("aaaa", "fbfnfbn " + e.getMessage());
        }
        return flight_mode;
    }

    /**
     * Needs controlCenterView from setupControlView. Hides the edge handle, then adds the panel as
     * a full-screen translucent overlay. FLAG_NOT_FOCUSABLE keeps input focus with the window
     * below. A failed add is only logged.
     */
    public final void attachControlView() {
        overlayShown = true;
        EdgeGestureOverlay.hideContainerView();
        WindowManager.LayoutParams layoutParams;
        // The panel is a full-screen overlay. TYPE_PHONE is used below Android 8.0; from 8.0, apps
        // must use TYPE_APPLICATION_OVERLAY.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        } else {
            layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        }
        try {
            windowManager.addView(controlCenterView, layoutParams);
        } catch (Exception e) {
            Log.e("aaaa", "asfdsgg " + e.getMessage());
        }
    }

    public ImageView autoBrightnessButton;
    public ImageView airplaneImage;
    public ImageView locationImage;
    public ImageView wifiImage;
    public ImageView bluetoothImage;
    public ImageView rotateLockImage;
    public ImageView rotateArrowImage;
    public ImageView dndImage;
    public View screenTimeoutContainer;
    public TextView timeout15sText;
    public TextView timeout30sText;
    public TextView timeout1mText;
    public TextView timeout2mText;
    public TextView timeout5mText;
    public TextView timeout10mText;
    public ImageView brightnessIcon, brightnessExpandIcon;
    public VerticalSeekBar brightnessSeekBar;
    public VerticalSeekBar brightnessExpandSeekBar;
    public View brightnessExpandContainer;
    public FrameLayout centerContainer21;
    public FrameLayout centerContainer22;
    public ImageView volumeIcon;
    public ImageView musicVolumeIcon;
    public ImageView notificationVolumeIcon;
    public ImageView ringtoneVolumeIcon;
    public VerticalSeekBar volumeSeekBar;
    public VerticalSeekBar musicVolumeSeekBar;
    public VerticalSeekBar notificationVolumeSeekBar;
    public VerticalSeekBar ringtoneVolumeSeekBar;
    public View soundExpandContainer;
    public View dndContainer;
    public View rotateContainer;
    public View airplaneContainer;
    public View locationContainer;
    public View wifiContainer;
    public View bluetoothContainer;
    public View screenTimeoutLayout;
    public View.OnTouchListener gestureTouchListener;
    public View.OnTouchListener bottomButtonTouchListener;
    public View flashContainer;
    public ImageView flashImage;
    public ImageView recordImage;

    /**
     * Builds the app's ongoing notification, which opens MainActivity, and makes the service a
     * foreground service under id 8976. On Android 8.0 and later the low-importance channel is
     * created first, since a notification needs an existing channel there. The channel id given to
     * the builder is replaced by setChannelId before build. The argument is not read.
     */
    public final void showForegroundNotification(String str) {
        Log.e("aaaa", "service :- createIncomingCallNotif");
        Intent intent = new Intent("android.intent.action.MAIN", null);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(this, MainActivity.class);
        // Request code 1 with FLAG_UPDATE_CURRENT, so a later call reuses the same pending intent
        // with refreshed extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "notify_001");

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(getResources().getString(R.string.app_name));
        bigTextStyle.bigText(getResources().getString(R.string.bigtxt_notif));

        String contentTitle = getResources().getString(R.string.app_name);
        builder.setContentIntent(pendingIntent);
        builder.setSmallIcon(R.drawable.ic_notif);
        builder.setContentTitle(contentTitle);
        builder.setContentText(getResources().getString(R.string.bigtxt_notif));
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setStyle(bigTextStyle);

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        NotificationChannel mChannel = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mChannel = new NotificationChannel("magicontrollerincallid", getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationManager.createNotificationChannel(mChannel);
        }

        builder.setChannelId("magicontrollerincallid");

        notification = builder.build();
        // onCreate and onStartCommand both call this. Each call posts under the same id 8976.
        startForeground(8976, notification);
    }

    public Notification notification;

    /**
     * Registered in onCreate and unregistered in onDestroy. None of its cases changes any state.
     */
    public class ScreenStateReceiver extends BroadcastReceiver {
        public ScreenStateReceiver() {
        }

        @Override
        public void onReceive(Context context, @NonNull Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "android.intent.action.SCREEN_OFF":
                    break;
                case "UNLOCK_ACTION":
                    break;
            }
        }
    }

    /**
     * Inflates the layout for the current orientation, binds the views to fields, and wires the
     * listener objects. It then fills the quick slots from saved JSON and colors each tile from
     * the live system state. Brightness, volume and music views are set to their current values.
     * Every call builds new views and replaces the fields from any earlier inflation, so it must
     * run again before each attachControlView.
     */
    public final void setupControlView(LayoutInflater paramServiceViewGroup) {
        Log.e("aaaa", "service :- setupControlView");
        // The orientation is read once, when the panel is inflated. onConfigurationChanged closes
        // a shown panel, so a rotated screen gets a freshly inflated layout.
        if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT) {

            controlCenterView = paramServiceViewGroup.inflate(R.layout.control_center_view, null);
            Log.e("aaaa", "service :- ORIENTATION_PORTRAIT");
        } else {

            controlCenterView = paramServiceViewGroup.inflate(R.layout.control_center_viewlandscape, null);
            Log.e("aaaa", "service :- landscape");
        }

        statusText = controlCenterView.findViewById(R.id.tv_status);
        playerimg = controlCenterView.findViewById(R.id.playerimg);

        controlCenterView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // Touches that reach the background close only the top layer, in this order: the main
        // panel, then the screen-timeout list, then the brightness expansion, then the sound
        // expansion. Returning true consumes every event, so nothing passes to the window below.
        controlCenterView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (ControlService.this.panelView != null && ControlService.this.panelView.getVisibility() == View.VISIBLE) {
                            ControlService.this.hidePanel();
                        } else if (ControlService.this.screenTimeoutContainer != null && ControlService.this.screenTimeoutContainer.getVisibility() == View.VISIBLE) {
                            ControlService.this.hideScreenTimeoutPanel();
                        } else if (ControlService.this.brightnessExpandContainer != null && ControlService.this.brightnessExpandContainer.getVisibility() == View.VISIBLE) {
                            ControlService service = ControlService.this;
                            // The expanded brightness bar shrinks over 150 ms. The panel is made
                            // visible at zero scale, and its listener runs when its own 150 ms
                            // animation ends.
                            service.brightnessExpandContainer.animate().scaleX(0.0f).scaleY(0.0f).setDuration(150L).setListener(new ViewHideAnimatorListener(service));
                            if (service.panelView != null) {
                                service.panelView.setVisibility(View.VISIBLE);
                                service.panelView.setScaleX(0.0f);
                                service.panelView.setScaleY(0.0f);
                                service.panelView.animate().scaleX(0.0f).scaleY(0.0f).setDuration(150L).setListener(new ViewShowAnimatorListener(service));
                            }
                        } else if (ControlService.this.soundExpandContainer != null && ControlService.this.soundExpandContainer.getVisibility() == View.VISIBLE) {
                            ControlService service = ControlService.this;
                            // The same pattern as the brightness case, with the sound expansion's
                            // own listeners.
                            service.soundExpandContainer.animate().scaleX(0.0f).scaleY(0.0f).setDuration(150L).setListener(new VolumeHideListener(service));
                            if (service.panelView != null) {
                                service.panelView.setVisibility(View.VISIBLE);
                                service.panelView.setScaleX(0.0f);
                                service.panelView.setScaleY(0.0f);
                                service.panelView.animate().scaleX(0.0f).scaleY(0.0f).setDuration(150L).setListener(new ShowViewListener(service));
                            }
                        }
                        break;
                }
                return true;
            }
        });

        try {
            this.iv_wallpaper = controlCenterView.findViewById(R.id.iv_wallpaper);
            // The wallpaper starts transparent. fadeInWallpaper later brings it to full opacity.
            this.iv_wallpaper.setAlpha(0.0f);
            SharedPreferences sharedPreferences = getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE);
            // Background mode: 0 loads the bundled bg3 image, 1 uses the system wallpaper, 2 a
            // translucent black color, and 3 the file chosen in MainActivity, if one is set. Other
            // values leave the image empty. An exception anywhere here is logged and shown as a
            // toast.
            int text = sharedPreferences.getInt("com.notification.ios13.center.controlcenter.control.bg", 0);

            if(text==0) {
                Log.e("aaaa","custom12");
                Glide.with(this.serviceInstance).load(R.drawable.bg3).into(this.iv_wallpaper);

            } else if (text == 1) {
                Log.e("aaaa","custom13");
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                iv_wallpaper.setImageDrawable(wallpaperManager.getDrawable());

            } else if (text == 2) {

                iv_wallpaper.setBackgroundResource(R.color.black_translucent);
                Log.e("aaaa","custom14");

            } else if (text == 3) {
                Log.e("aaaa","custom");

                if(MainActivity.selectedFilePath!=null)
                    Glide.with(this).load(MainActivity.selectedFilePath).into(this.iv_wallpaper);
            }

        } catch (Exception exception) {

            Log.e("aaaa","sssdavfdd" + exception.getMessage());
            Toast.makeText(this, getText(R.string.record_error), Toast.LENGTH_SHORT).show();
        }

        this.panelView = this.controlCenterView.findViewById(R.id.root_view);
        // One-shot listener. It removes itself on the first layout, then stores the panel's
        // on-screen x and y in screenLocation as the resting position the snap methods aim for.
        this.panelView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (ControlService.this.panelView != null) {
                    ControlService.this.panelView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    ControlService.this.panelView.getLocationOnScreen(ControlService.this.screenLocation);
                    ControlService.this.layoutReady = true;
                }
            }
        });

        // The root must be focusable in touch mode before the key listener can get the back key.
        this.controlCenterView.setFocusableInTouchMode(true);
        this.controlCenterView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only the back key is consumed, and it closes the panel. Returning false for
                // other keys lets them pass.
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                ControlService.this.hidePanel();
                return true;
            }
        });
        Log.e("aaaa", "service :- setupCustomBtnView");

        // slotContainers holds the eight slots and slotIcons their icons, in the same order
        // as the onClick cases. Slot i therefore shows and launches quickItems[i].
        final ArrayList<View> slotContainers = new ArrayList<>();
        final ArrayList<ImageView> slotIcons = new ArrayList<>();
        // One ScaleTouchListener instance is shared by all eight slots.
        this.bottomButtonTouchListener = new ScaleTouchListener(this);

        View slot11 = this.controlCenterView.findViewById(R.id.bottom_container_11);
        slotContainers.add(slot11);
        slot11.setOnClickListener(this);
        slotIcons.add(this.controlCenterView.findViewById(R.id.bottom_iv_11));

        View slot12 = this.controlCenterView.findViewById(R.id.bottom_container_12);
        slotContainers.add(slot12);
        slot12.setOnClickListener(this);
        slotIcons.add(this.controlCenterView.findViewById(R.id.bottom_iv_12));

        View slot13 = this.controlCenterView.findViewById(R.id.bottom_container_13);
        slotContainers.add(slot13);
        slot13.setOnClickListener(this);
        slotIcons.add(this.controlCenterView.findViewById(R.id.bottom_iv_13));

        View slot14 = this.controlCenterView.findViewById(R.id.bottom_container_14);
        slotContainers.add(slot14);
        slot14.setOnClickListener(this);
        slotIcons.add(this.controlCenterView.findViewById(R.id.bottom_iv_14));

        View slot21 = this.controlCenterView.findViewById(R.id.bottom_container_21);
        slotContainers.add(slot21);
        slot21.setOnClickListener(this);
        // The second row starts invisible. The fill loop below shows only the slots that have an
        // item.
        slot21.setVisibility(View.INVISIBLE);
        slotIcons.add(this.controlCenterView.findViewById(R.id.bottom_iv_21));

        View slot22 = this.controlCenterView.findViewById(R.id.bottom_container_22);
        slotContainers.add(slot22);
        slot22.setOnClickListener(this);
        slot22.setVisibility(View.INVISIBLE);
        slotIcons.add(this.controlCenterView.findViewById(R.id.bottom_iv_22));

        View slot23 = this.controlCenterView.findViewById(R.id.bottom_container_23);
        slotContainers.add(slot23);
        slot23.setOnClickListener(this);
        slot23.setVisibility(View.INVISIBLE);
        slotIcons.add(this.controlCenterView.findViewById(R.id.bottom_iv_23));

        View slot24 = this.controlCenterView.findViewById(R.id.bottom_container_24);
        slotContainers.add(slot24);
        slot24.setOnClickListener(this);
        slot24.setVisibility(View.INVISIBLE);
        slotIcons.add(this.controlCenterView.findViewById(R.id.bottom_iv_24));

        slot11.setOnTouchListener(this.bottomButtonTouchListener);
        slot12.setOnTouchListener(this.bottomButtonTouchListener);
        slot13.setOnTouchListener(this.bottomButtonTouchListener);
        slot14.setOnTouchListener(this.bottomButtonTouchListener);
        slot21.setOnTouchListener(this.bottomButtonTouchListener);
        slot22.setOnTouchListener(this.bottomButtonTouchListener);
        slot23.setOnTouchListener(this.bottomButtonTouchListener);
        slot24.setOnTouchListener(this.bottomButtonTouchListener);
        // quickItems may hold at most eight entries, one per slot. A ninth entry has no slot, and
        // slotContainers.get would throw for it.
        this.quickItems.clear();
        Gson gson = new Gson();
        // The saved list is JSON read with the type from ControlItemListToken. With nothing saved,
        // the four defaults fill slots 11 to 14 in the order flash, calculator, camera, clock.
        String string = getSharedPreferences("com.notification.ios13.applist.pref", Context.MODE_PRIVATE).getString("com.notification.ios13.applist.db", null);
        if (string != null) {
            this.quickItems = (ArrayList<AppItem>) gson.fromJson(string, new ControlItemListToken(this).getType());
        } else {
            this.quickItems.add(new AppItem(0, "default_flash", getResources().getString(R.string.default_flash), R.drawable.ic_flash_light));
            this.quickItems.add(new AppItem(0, "default_calculator", getResources().getString(R.string.default_calculator), R.drawable.ic_calculator));
            this.quickItems.add(new AppItem(0, "default_camera", getResources().getString(R.string.default_camera), R.drawable.ic_camera));
            this.quickItems.add(new AppItem(0, "default_clock", getResources().getString(R.string.default_clock), R.drawable.ic_clock_circular_outline));
        }

            for (int i = 0; i < this.quickItems.size(); i++) {
                slotContainers.get(i).setVisibility(View.VISIBLE);
                AppItem item = this.quickItems.get(i);
                // Kind 0 marks built-in actions, which use bundled icons. Other items are
                // installed apps shown with their launcher icon. An app that can no longer be
                // found gets the ic_record_audio drawable.
                if (item.kind == 0) {
                    slotIcons.get(i).setImageResource(item.iconRes);
                    if ("default_flash".equalsIgnoreCase(item.packageName)) {
                        // Binding the flash slot lets updateFlashState recolor it to match flashOn
                        // right away and after each toggle.
                        this.flashContainer = slotContainers.get(i);
                        this.flashImage = slotIcons.get(i);

                        updateFlashState();
                    }

                    if ("default_screenshot".equalsIgnoreCase(item.packageName)) {
                        // The screenshot slot's icon is bound so recording code can reset it.
                        // stopRecordAnimation first shows it in the idle white state.
                        this.recordImage = slotIcons.get(i);

                        stopRecordAnimation();
                    }

                } else {
                    Drawable icon_bm;
                    ImageView imageView = slotIcons.get(i);
                    String packageName = item.packageName;
                    try {
                        icon_bm = getPackageManager().getApplicationIcon(packageName);
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.e("aaaa", "kkkck" + e.getMessage());
                        e.printStackTrace();
                        icon_bm = ContextCompat.getDrawable(this, R.drawable.ic_record_audio);
                    }

                    imageView.setImageDrawable(icon_bm);
                }
            }

            Log.e("aaaa","service :- setupTopLeftViews");

        this.topContainer1 = this.controlCenterView.findViewById(R.id.top_container_1);
        this.airplaneContainer = this.controlCenterView.findViewById(R.id.layout_imAirPlaneMode);
        this.airplaneContainer.setOnTouchListener(new AirplaneWirelessTouchListener(this));
        this.airplaneImage = this.controlCenterView.findViewById(R.id.imAirPlaneMode);

            // Tile colors follow one scheme here: a color in OVERLAY mode shows the tile as on,
            // and white in MULTIPLY mode shows it as off.
            if (isAirplaneModeOn(this)) {
                if (this.airplaneContainer != null) {
                    this.airplaneContainer.getBackground().setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.OVERLAY);
                }
            } else if (this.airplaneContainer != null) {
                this.airplaneContainer.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
            }

        // Same preferences file as the wallpaper mode. When no music app is saved, or the saved
        // package is not installed, the lookup fails, the error is logged and playerimg keeps its
        // layout image.
        this.defaultPrefs = getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE);
        String s = this.defaultPrefs.getString("com.notification.ios13.center.controlcenter.control.music.app.pkg", "");
        Log.e("aaa", "setupTopLeftViews: " + s);
        try {
            Drawable drawable = getPackageManager().getApplicationIcon(s);
            this.playerimg.setImageDrawable(drawable);
        }catch (PackageManager.NameNotFoundException name){

            Log.e("aaaa","onReceive: "+name.getMessage());
        }

        this.locationContainer = this.controlCenterView.findViewById(R.id.layout_imLocation);
        this.locationContainer.setOnTouchListener(new DataUsageTouchListener(this));
        this.locationImage = this.controlCenterView.findViewById(R.id.imLocation);
        // This tile follows the mobile data connection, and a connection that is still CONNECTING
        // already counts as on.
        // A device without a mobile network has no such info, and its tile shows off.
        android.net.NetworkInfo mobile = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        android.net.NetworkInfo.State wifi = mobile == null ? android.net.NetworkInfo.State.DISCONNECTED : mobile.getState();
        if (wifi == android.net.NetworkInfo.State.CONNECTED || wifi == android.net.NetworkInfo.State.CONNECTING) {
            if (this.locationContainer != null) {
                this.locationContainer.getBackground().setColorFilter(getResources().getColor(R.color.check_box_color_checked), PorterDuff.Mode.OVERLAY);

            }
        } else if (this.locationContainer != null) {
            this.locationContainer.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);

        }

        this.wifiContainer = this.controlCenterView.findViewById(R.id.layout_imWifi);
        this.wifiContainer.setOnTouchListener(new WifiTouchListener(this));
        this.wifiImage = this.controlCenterView.findViewById(R.id.imWifi);
        // Reads only whether Wi-Fi is enabled, not whether it is connected.
        if (isWifiEnabled()) {
            if (this.wifiContainer != null) {
                this.wifiContainer.getBackground().setColorFilter(getResources().getColor(R.color.icon_flash_on), PorterDuff.Mode.OVERLAY);
            }
        } else if (this.wifiContainer != null) {

            this.wifiContainer.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);

        }

        this.bluetoothContainer = this.controlCenterView.findViewById(R.id.layout_imBluetooth);
        this.bluetoothContainer.setOnTouchListener(new BluetoothTouchListener(this));
        this.bluetoothImage = this.controlCenterView.findViewById(R.id.imBluetooth);
        // A device without a Bluetooth adapter reads as off.
        if (isBluetoothEnabled()) {
            if (this.bluetoothContainer != null) {
                this.bluetoothContainer.getBackground().setColorFilter(getResources().getColor(R.color.link_text_dark), PorterDuff.Mode.OVERLAY);
            }
        } else if (this.bluetoothContainer != null) {
            this.bluetoothContainer.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);

        }

        Log.e("aaaa","service :- setupRotateView");
        this.rotateContainer = this.controlCenterView.findViewById(R.id.layout_rotate);
        this.rotateLockImage = this.controlCenterView.findViewById(R.id.imLock);
        this.rotateArrowImage = this.controlCenterView.findViewById(R.id.imCircleArrow);
        // Image level 2 with a white SRC background shows the lock as on, and level 1 shows it as
        // off.
        if (isRotationLocked()) {
            rotateLockImage.setImageLevel(2);
            rotateArrowImage.setImageLevel(2);
            rotateContainer.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC);

            rotateLockImage.setColorFilter(getResources().getColor(R.color.recording_color), PorterDuff.Mode.MULTIPLY);
            rotateArrowImage.setColorFilter(getResources().getColor(R.color.recording_color), PorterDuff.Mode.MULTIPLY);
        } else {
            rotateLockImage.setImageLevel(1);
            rotateArrowImage.setImageLevel(1);
            rotateContainer.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);

            rotateLockImage.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
            rotateArrowImage.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
        }
        // The listener is set after the first coloring, so it starts from the state just shown.
        rotateContainer.setOnTouchListener(new RotationLockListener(this));

        Log.e("aaaa","service :- setupDND");
        this.dndContainer = this.controlCenterView.findViewById(R.id.layout_DND);
        this.dndImage = this.controlCenterView.findViewById(R.id.imDND);
        // Only the silent ringer mode counts as on. Vibrate and normal modes both show the tile as
        // off.
        if (isSilentMode()) {

            this.dndContainer.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC);
            this.dndImage.setColorFilter(getResources().getColor(R.color.link_text_dark), PorterDuff.Mode.MULTIPLY);
        } else {

            this.dndContainer.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
            this.dndImage.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
        }
        this.dndContainer.setOnTouchListener(new NotificationToggleListener(this));

        Log.e("aaaa","service :- setupScreenTimeOut");
        this.screenTimeoutLayout = this.controlCenterView.findViewById(R.id.layout_ScrTimeOut);
        // The timeout list and its six choices are bound here. The tile's touch listener opens the
        // list, and background touches or hideScreenTimeoutPanel close it.
        this.screenTimeoutContainer = this.controlCenterView.findViewById(R.id.screen_timeout_container);
        this.timeout15sText = this.controlCenterView.findViewById(R.id.tv_screen_timeout_15s);
        this.timeout30sText = this.controlCenterView.findViewById(R.id.tv_screen_timeout_30s);
        this.timeout1mText = this.controlCenterView.findViewById(R.id.tv_screen_timeout_1m);
        this.timeout2mText = this.controlCenterView.findViewById(R.id.tv_screen_timeout_2m);
        this.timeout5mText = this.controlCenterView.findViewById(R.id.tv_screen_timeout_5m);
        this.timeout10mText = this.controlCenterView.findViewById(R.id.tv_screen_timeout_10m);
        this.screenTimeoutLayout.setOnTouchListener(new ScreenTimeoutTouchListener(this));

        Log.e("aaaa","service :- setupScreenBrightness");
        this.brightnessSeekBar = this.controlCenterView.findViewById(R.id.sb_brightness);
        this.centerContainer21 = this.controlCenterView.findViewById(R.id.center_container_21);
        this.centerContainer22 = this.controlCenterView.findViewById(R.id.center_container_22);

        // Long-click is turned on so long presses can be detected on the compact brightness tile
        // and its bar.
        this.centerContainer21.setLongClickable(true);
        this.brightnessSeekBar.setLongClickable(true);
        this.brightnessIcon = this.controlCenterView.findViewById(R.id.iv_brightness);
        this.brightnessExpandContainer = this.controlCenterView.findViewById(R.id.brightness_expand_container);

        this.brightnessExpandSeekBar = this.controlCenterView.findViewById(R.id.sb_brightness_expand);
        this.brightnessExpandIcon = this.controlCenterView.findViewById(R.id.iv_brightness_expand);
        this.autoBrightnessButton = this.controlCenterView.findViewById(R.id.iv_auto_brightness);
        this.autoBrightnessButton.setOnClickListener(new AutoBrightnessClickListener(this));
        // The expanded bar has its own listener. The compact bar gets a different one below.
        this.brightnessExpandSeekBar.setOnSeekBarChangeListener(new BrightnessSeekListener(this));
        try {
            // Example with the usual 0..255 range: the thresholds 85 and 170 split it into thirds,
            // so a value of 100 shows ic_brightness2. If the setting cannot be read, the bar keeps
            // its layout progress.
            int i = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            this.brightnessSeekBar.setProgress(i);
            if (i < 85) {
                this.brightnessIcon.setImageResource(R.drawable.ic_brightness3);
            } else if (i >= 85 && i < 170) {
                this.brightnessIcon.setImageResource(R.drawable.ic_brightness2);
            } else {
                this.brightnessIcon.setImageResource(R.drawable.ic_brightness1);
            }
        } catch (Exception e) {
           Log.e("aaaa","bghhn" + e.getMessage());
        }
        this.brightnessSeekBar.setOnSeekBarChangeListener(new BrightnessLogSeekListener(this));

        // Long presses on the compact bar go through this detector to LongPressBrightnessGesture.
        // GestureTouchListener2 feeds it the bar's touch events.
        GestureDetector brightnessDetector = new GestureDetector(new LongPressBrightnessGesture(this));
        this.brightnessSeekBar.setOnTouchListener(new GestureTouchListener2(this, brightnessDetector));

        Log.e("aaaa","service :- setupScreenSounds");
        this.volumeSeekBar = this.controlCenterView.findViewById(R.id.sb_volume);
        this.musicVolumeSeekBar = this.controlCenterView.findViewById(R.id.sb_sound_music_expand);
        this.notificationVolumeSeekBar = this.controlCenterView.findViewById(R.id.sb_sound_notification_expand);
        this.ringtoneVolumeSeekBar = this.controlCenterView.findViewById(R.id.sb_sound_ringtone_expand);
        this.volumeIcon = this.controlCenterView.findViewById(R.id.iv_volume);
        this.musicVolumeIcon = this.controlCenterView.findViewById(R.id.iv_sound_music_expand);
        this.notificationVolumeIcon = this.controlCenterView.findViewById(R.id.iv_sound_notification_expand);
        this.ringtoneVolumeIcon = this.controlCenterView.findViewById(R.id.iv_sound_ringtone_expand);
        this.soundExpandContainer = this.controlCenterView.findViewById(R.id.sound_expand_container);
        // The bar's range is the music stream's own maximum, not a percentage.
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        int streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        this.volumeSeekBar.setMax(streamMaxVolume);
        int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        this.volumeSeekBar.setProgress(streamVolume);
        // Example with a music maximum of 15: oneThird is 5. Volumes 0 to 4 show ic_volume3, 5 to
        // 9 show ic_volume2, and 10 to 15 show ic_volume, since 15 * 2 / 3 is 10.
        int oneThird = streamMaxVolume / 3;
        if (streamVolume < oneThird) {
            this.volumeIcon.setImageResource(R.drawable.ic_volume3);
        } else if (streamVolume < oneThird || streamVolume >= (streamMaxVolume * 2) / 3) {
            this.volumeIcon.setImageResource(R.drawable.ic_volume);
        } else {
            this.volumeIcon.setImageResource(R.drawable.ic_volume2);
        }
        // The listener gets the same AudioManager and the music stream's maximum, so the bar's
        // range matches the stream.
        this.volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener(this, audioManager, streamMaxVolume));

        GestureDetector volumeDetector = new GestureDetector(new VolumeLongPressListener(this));
        this.volumeSeekBar.setOnTouchListener(new GestureTouchListener(this, volumeDetector));

        Log.e("aaaa","service :- setupMusicView");
        this.tvMusicTitle = this.controlCenterView.findViewById(R.id.tvMusicTitle);
        this.tvMusicArtist = this.controlCenterView.findViewById(R.id.tvMusicArtist);
        this.previousButton = this.controlCenterView.findViewById(R.id.iv_previous_container);
        this.nextButton = this.controlCenterView.findViewById(R.id.iv_next_container);
        this.playButton = this.controlCenterView.findViewById(R.id.iv_play_container);
        this.iv_play = this.controlCenterView.findViewById(R.id.iv_play);
        this.musicContainer = this.controlCenterView.findViewById(R.id.music_top_container);
        this.topContainer2 = this.controlCenterView.findViewById(R.id.top_container_2);
        // Restores the last title and artist from musicReceiver. The selected state lets a marquee
        // ellipsize scroll long text.
        this.tvMusicTitle.setText(this.titleText);
        this.tvMusicTitle.setSelected(true);
        this.tvMusicArtist.setText(this.artistText);
        this.tvMusicArtist.setSelected(true);
        if (this.musicPlaying) {
            this.iv_play.setImageResource(R.drawable.ic_pause);
        } else {
            this.iv_play.setImageResource(R.drawable.ic_play);
        }
        this.iv_play.setOnClickListener(new PlayPauseClickListener(this));
        this.nextButton.setOnClickListener(new ForwardClickListener(this));
        this.previousButton.setOnClickListener(new MusicPreviousListener(this));
        this.musicContainer.setOnClickListener(new MusicPlayListener(this));
        this.musicContainer.setOnLongClickListener(new NoopLongClickListener(this));

    }

    public View musicContainer;

    public SharedPreferences defaultPrefs;

    public View topContainer2;
    public View topContainer1;
    /**
     * Index 0 holds x and index 1 holds y of the panel at rest, from the layout listener in
     * setupControlView.
     */
    public int[] screenLocation = new int[2];
    public boolean gestureEnabled = true;
    public boolean rotateSwitchEnabled = true;
    public boolean attachOnMove = true;
    public int savedMusicVolume = -1;

    /**
     * Rotation counts as locked whenever auto-rotate is not 1, including when the setting is
     * missing and reads as the default 0. An exception returns false, shown as unlocked.
     */
    public boolean isRotationLocked() {
        boolean isAutoRotate = false;
        try {
            if (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
                isAutoRotate = true;
            }
            return !isAutoRotate;
        } catch (Exception e) {
            Log.e("aaaa", "ukijhyh" + e.getMessage());
            return false;
        }
    }

    /**
     * A shown panel is closed because its layout was inflated for the old configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (this.overlayShown) {
            hidePanel();
        }
    }

    public ScreenStateReceiver screenReceiver;

    /**
     * Shows the status label, then fades it out over one second. Only the end callback sets alpha
     * back to 1 and hides the label, so the next call starts fully visible.
     */
    public void fadeOutStatus() {
        this.statusText.setVisibility(View.VISIBLE);
        this.statusText.animate().alpha(0.0f).setDuration(1000).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                ControlService.this.statusText.setAlpha(1.0f);
                ControlService.this.statusText.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        }).start();
    }

    /**
     * The 500 ms fade-in matches the 500 ms fade-out in hidePanel. A ViewPropertyAnimator starts
     * on its own, so no start call is needed.
     */
    public final void fadeInWallpaper() {
        this.iv_wallpaper.animate().alpha(1.0f).setDuration(500);
    }

    /**
     * On each start it reads the app toggle flag, builds a recording-style notification and goes
     * foreground under id 1, then posts the main notification. Next it measures the display. With
     * an intent present it forwards command 5 and attaches or updates the edge overlay for the
     * saved side. START_NOT_STICKY means the system does not recreate the service after killing
     * it; onTaskRemoved restarts it instead.
     */
    @Override
    public int onStartCommand(Intent paramIntent, int paramInt1, int paramInt2) {
        Log.e("aaaa", "service :- onStartCommand");
        sharedPreferences = getSharedPreferences("ccenter_sharePref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Defaults to true when never saved. onDestroy reads it to decide whether to send the
        // restart broadcast.
        appToggleEnabled = sharedPreferences.getBoolean("ccenter_appToggle", true);

        // notificationHelper, created in onCreate, serves as the Context for the pending intent
        // and the notification.
        ContextWrapper wrapper = this.notificationHelper;
        Intent activityIntent = new Intent(wrapper, MainActivity.class);
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(wrapper, 0, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        String appName = wrapper.getResources().getString(R.string.app_name);
        RemoteViews remoteViews = new RemoteViews(wrapper.getPackageName(), R.layout.notification_view);
        remoteViews.setTextViewText(R.id.textView1, appName);
        remoteViews.setTextViewText(R.id.text2, "Click to stop" + appName);
        NotificationCompat.Builder recordBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            recordBuilder = new NotificationCompat.Builder(wrapper, "Recording")
                    .setContentTitle(appName)
                    .setContentText("Click to stop " + appName)
                    .setSmallIcon(R.mipmap.ic_launcher_round)
                    .setContentIntent(pendingIntent)
                    .setPriority(4)
                    .setDefaults(NotificationCompat.DEFAULT_ALL);
        } else {
            recordBuilder = new NotificationCompat.Builder(wrapper, "Recording")
                    .setSmallIcon(R.mipmap.ic_launcher_round)
                    .setContentTitle(appName)
                    .setContentText("Click to stop " + appName)
                    .setContentIntent(pendingIntent)
                    .setPriority(NotificationCompat.PRIORITY_HIGH);
        }
        // Two startForeground calls run back to back. The one inside showForegroundNotification,
        // with id 8976, runs last.
        startForeground(1, recordBuilder.build());

        showForegroundNotification(null);

        Log.e("aaaa", "service :- getScreenSize");
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);

        // Pixel size of the default display at this start. Rotation does not update it until the
        // next start.
        mScreenWidth = Math.round((float) metrics.widthPixels);
        mScreenHeight = Math.round((float) metrics.heightPixels);
        Log.e("aaaa", "service :- getScreenSize " + mScreenWidth + " " + mScreenHeight);

        // A null intent skips the command handling and the overlay setup below.
        if (paramIntent != null) {

            Log.e("aaaa", "service :- commandAction");
            // Command 5: TakeScreenShotActivity's consent goes on to the screenshot service.
            if (paramIntent.getIntExtra("com.notification.ios13.COMMAND", -1) == 5) {
                // putExtras copies every extra from the incoming intent, so the screenshot service
                // receives what the consent screen sent. On Android 8.0 and later a background app
                // has to use startForegroundService.
                Intent capture = new Intent(this, ScreenshotService.class).putExtras(paramIntent);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(capture);
                } else {
                    startService(capture);
                }
            }

            Context applicationContext = getApplicationContext();
            PositionStore preferenceHelper = new PositionStore(applicationContext);
            this.preferenceHelper = preferenceHelper;
            String preferenceActionStr = "";
            // With no side saved the handle stands on the right, as the settings screen shows.
            // If the saved side cannot be read, it stays empty. An empty side matches none of
            // "left", "right" or "bottom", so only the dummy view is attached.
            try {
                // The side is stored in a preferences file named "var_" plus the package name,
                // under the key "edge_side".
                preferenceHelper.prefs = applicationContext.getSharedPreferences("var_" + preferenceHelper.context.getPackageName(), Context.MODE_PRIVATE);
                preferenceActionStr = preferenceHelper.prefs.getString("edge_side", "right");
            } catch (Exception e) {
            }

            // On a later start with the overlay present, left and right only update the layout and
            // return. On a first start, left and right add the overlay and then also reach the
            // else of the bottom check, which attaches the dummy view. Only "bottom" skips the
            // dummy view.
            if (preferenceActionStr.equals("left")) {

                gestureSettings.setGestureLocation(1);
                if (edgeShadowOverlay != null) {
                    edgeShadowOverlay.updateLayout();
                    return START_NOT_STICKY;
                }
                edgeShadowOverlay = new EdgeGestureOverlay(this, windowManager, gestureSettings, this);
                edgeShadowOverlay.addView();
                overlayAttached = true;

            }

            if (preferenceActionStr.equals("right")) {

                gestureSettings.setGestureLocation(0);
                if (edgeShadowOverlay != null) {
                    edgeShadowOverlay.updateLayout();
                    return START_NOT_STICKY;
                }
                edgeShadowOverlay = new EdgeGestureOverlay(this, windowManager, gestureSettings, this);
                edgeShadowOverlay.addView();
                overlayAttached = true;
            }

            if (preferenceActionStr.equals("bottom")) {

                gestureSettings.setGestureLocation(2);
                if (edgeShadowOverlay != null) {
                    edgeShadowOverlay.updateLayout();
                } else {
                    edgeShadowOverlay = new EdgeGestureOverlay(this, windowManager, gestureSettings, this);
                    edgeShadowOverlay.addView();
                    overlayAttached = true;
                }

            } else {

                Log.e("aaaa", "service :- attachDummyView");
                // A failed add, or a failed listener registration after it, is only logged, and
                // the service keeps running.
                View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dummy_view, null);
                WindowManager.LayoutParams layoutParams;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {

                    // A WRAP_CONTENT window with the same overlay type as the panel. Its
                    // layout listener is added once the view is in the window.
                    layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                            WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
                } else {

                    layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
                }
                try {
                    windowManager.addView(view, layoutParams);
                    view.getViewTreeObserver().addOnGlobalLayoutListener(new SettingsGlobalLayoutListener(this, view));
                } catch (Exception e) {

                    Log.e("aaaa", "attachDummyView: " + e.getMessage());
                }
            }
        }

        // Every path that gets here returns START_NOT_STICKY, the same as the early returns above.
        return START_NOT_STICKY;
    }

    /**
     * overlayAttached is set once an EdgeGestureOverlay has added its view. onDestroy then removes
     * the container window.
     */
    public boolean appToggleEnabled, overlayAttached = false;

    /**
     * Cancels the secondary notification, then stores and sends the type "lockservice" to
     * LockRestarterBroadcastReceiver. commit writes synchronously, so the stored value is saved
     * before the broadcast goes out. After that it unregisters the receivers, ends any recording,
     * turns off a torch this service lit, removes both overlay windows and leaves the foreground.
     */
    @Override
    @SuppressLint("NewApi")
    @RequiresApi(api = 28)
    public void onDestroy() {
        super.onDestroy();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(ServiceNotifier.NOTIFICATION_ID);
        Intent lockServiceRestartBroadcastReceiver = new Intent(this, LockRestarterBroadcastReceiver.class);
        prefsEditor.putString("type", "lockservice");
        lockServiceRestartBroadcastReceiver.putExtra("type", "lockservice");
        prefsEditor.commit();
        sendBroadcast(lockServiceRestartBroadcastReceiver);
        unregisterReceiver(screenReceiver);
        // A recording still running ends with the service.
        if (recorder != null) stopRecording();

        // The "com.sample.restart" broadcast is sent only while the app toggle setting is on.
        if (this.appToggleEnabled) sendBroadcast(new Intent("com.sample.restart"));
        if (homeKeyReceiver != null)
            unregisterReceiver(this.homeKeyReceiver);
        if (musicReceiver != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.musicReceiver);
        // The torch is turned off the same way launchItem turned it on: the camera2 torch on
        // Android 6.0 and later, or the held Camera below.
        if (flashOn) {
            flashOn = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                turnOffTorch();
            } else {
                releaseCamera();

            }
        }

        try {
            if (overlayShown) {
                try {
                    // Removed through the holder's manager. A BadTokenException is logged, and the
                    // flag is cleared in either case.
                    windowViewHelper.windowManager.removeView(controlCenterView);
                } catch (WindowManager.BadTokenException e) {
                    Log.e("WindowViewErr", "CheckErrorAddView3", e);
                }
                overlayShown = false;
            }
            if (overlayAttached) {
                View containerView = EdgeGestureOverlay.containerView;
                // The edge container is removed only while it still has a window token, that is,
                // while it is attached.
                if (containerView != null && containerView.getWindowToken() != null) {
                    edgeShadowOverlay.windowManager.removeView(EdgeGestureOverlay.containerView);
                }
                overlayAttached = false;
            }

            stopForeground(true);
            stopSelf();
        } catch (Exception e) {

        }

    }

    /**
     * Swiping the app away restarts the service with a fresh intent, so onStartCommand attaches
     * the edge overlay again.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        startService(new Intent(this, ControlService.class));
    }

    /**
     * Slot ids map to quickItems indexes in the order setupControlView filled the slots: 11 to 14
     * map to indexes 0 to 3, and 21 to 24 map to indexes 4 to 7.
     */
    @Override
    public void onClick(View paramView) {
        switch (paramView.getId()) {
            default:
                return;
            case R.id.bottom_container_11:
                launchItem(this.quickItems.get(0));
                return;
            case R.id.bottom_container_12:
                launchItem(this.quickItems.get(1));
                return;
            case R.id.bottom_container_13:
                launchItem(this.quickItems.get(2));
                return;
            case R.id.bottom_container_14:
                launchItem(this.quickItems.get(3));
                return;
            case R.id.bottom_container_21:
                launchItem(this.quickItems.get(4));
                return;
            case R.id.bottom_container_22:
                launchItem(this.quickItems.get(5));
                return;
            case R.id.bottom_container_23:
                launchItem(this.quickItems.get(6));
                return;
            case R.id.bottom_container_24:
                launchItem(this.quickItems.get(7));
                return;
        }
    }

    /**
     * Returning true asks the system to call onRebind when a client binds again.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onUnbind(Intent paramIntent) {
        return true;
    }

    /**
     * Below Android 6.0 the torch runs through this Camera. Releasing it turns the light off. With
     * no camera held, the failure is caught and logged.
     */
    public void releaseCamera() {
        try {
            camera.stopPreview();
            camera.release();
        } catch (Exception e) {
            Log.e("aaaa", "pppp" + e.getMessage());
            e.printStackTrace();
        }
    }

    public Camera camera;

    /**
     * Uses the first camera id the system lists. A device with no camera makes the index fail,
     * which the catch logs.
     */
    public void turnOffTorch() {

        CameraManager mCameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        try {

            String mCameraId = mCameraManager.getCameraIdList()[0];
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mCameraManager.setTorchMode(mCameraId, false);
            }

        } catch (Exception e) {
            Log.e("aaaa", "pppp" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Camera.open takes the first back-facing camera. Torch mode lights only while a preview runs,
     * so the preview is started and the camera is kept in the field until releaseCamera.
     */
    public void turnOnFlash() {
        try {

            camera = Camera.open();

            Camera.Parameters p = camera.getParameters();
            p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(p);
            camera.startPreview();

        } catch (Exception e) {
            Log.e("aaaa", "oooo" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Turns on the torch of the first listed camera. Any failure is logged, and flashOn is not
     * changed here.
     */
    public void turnOnTorch() {

        CameraManager mCameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        try {

            String mCameraId = mCameraManager.getCameraIdList()[0];
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mCameraManager.setTorchMode(mCameraId, true);
            }

        } catch (Exception e) {
            Log.e("aaaa", "nnnn" + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * On shows the pressed background with a colorPrimary tint; off shows the normal background
     * with white. The null checks cover a panel whose slots hold no flash item.
     */
    public final void updateFlashState() {
        if (this.flashOn) {
            if (this.flashContainer != null) {
                this.flashContainer.setBackground(getDrawable(R.drawable.control_item_bg_pressed));

            }
            if (this.flashImage != null) {
                this.flashImage.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
            }
            return;
        }
        if (this.flashContainer != null) {
            this.flashContainer.setBackground(getDrawable(R.drawable.control_item_bg));

        }
        if (this.flashImage != null) {
            this.flashImage.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);

        }
    }

    /**
     * Scans installed packages for "calcul" in the lowercased package name and launches the first
     * match, so a package named like x.y.calculator qualifies. If that first match has no launch
     * intent, nothing opens and no toast is shown. The toast appears only when no package matches
     * at all.
     */
    public final void launchCalculator() {
        List appOptions = new ArrayList();
        PackageManager packageManager = getPackageManager();
        for (PackageInfo aPackageList : packageManager.getInstalledPackages(0)) {

            if (aPackageList.packageName.toString().toLowerCase().contains("calcul")) {

                Map map = new HashMap();

                map.put("appName", aPackageList.applicationInfo.loadLabel(packageManager));

                map.put("packageName", aPackageList.packageName);

                appOptions.add(map);
            }
        }
        if (appOptions.size() >= 1) {
            Intent launchIntent = packageManager.getLaunchIntentForPackage((String) ((Map) appOptions.get(0)).get("packageName"));
            if (launchIntent != null) {
                startActivity(launchIntent);
            }
            return;
        }
        Toast.makeText(this, getText(R.string.no_app_action), Toast.LENGTH_SHORT).show();
    }

    /**
     * Sets the record icon to plain white and clears any view animation on it. Does nothing when
     * no screenshot slot is bound.
     */
    public void stopRecordAnimation() {
        if (recordImage != null) {
            recordImage.setColorFilter(getResources()
                    .getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
            recordImage.clearAnimation();

        }

    }

    /**
     * Closes the panel first for every item except flash, so the flash can be toggled with the
     * panel open. The action runs after 500 ms, longer than the 300 ms exit slide in hidePanel.
     * Built-in items are dispatched by name, and app items are launched by package name.
     */
    public final void launchItem(final AppItem appItem) {

        if (!"default_flash".equalsIgnoreCase(appItem.packageName)) {
            hidePanel();

        }
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                AppItem appItem2 = appItem;
                if (appItem2.kind == 0) {
                    ControlService service = ControlService.this;
                    try {
                        final String str = appItem2.packageName;
                        // c is only a local dispatch code. Example: "default_clock" gives 1 and
                        // opens the alarms screen. "default_record" gives 5 and an unknown name
                        // gives -1; both fall through to the return with no action.
                        int c = -1;
                        switch (str) {
                            case "default_calculator":
                                c = 4;
                                break;
                            case "default_screenshot":
                                c = 3;
                                break;
                            case "default_clock":
                                c = 1;
                                break;
                            case "default_flash":
                                c = 2;
                                break;
                            case "default_camera":
                                c = 0;
                                break;
                            case "default_record":
                                c = 5;
                                break;
                            default:
                                break;
                        }
                        Intent actionIntent;
                        if (c == 0) {
                            // The camera intent is started below with FLAG_ACTIVITY_NEW_TASK, as
                            // every activity start from this service needs.
                            actionIntent = new Intent("android.media.action.STILL_IMAGE_CAMERA");
                        } else {
                            if (c == 1) {
                                try {
                                    Intent alarmClockIntent = new Intent("android.intent.action.SHOW_ALARMS");
                                    alarmClockIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    service.startActivity(alarmClockIntent);
                                    return;
                                } catch (Exception exception) {
                                    Log.e("aaaa", "cdgbbngfbfb" + exception.getMessage());
                                    return;
                                }
                            }
                            if (c == 2) {
                                // flashOn is flipped first, then the hardware path is chosen by
                                // API level, and the slot is recolored to the new state.
                                if (service.flashOn) {
                                    service.flashOn = false;
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        service.turnOffTorch();
                                    } else {
                                        service.releaseCamera();
                                    }
                                } else {
                                    service.flashOn = true;
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        service.turnOnTorch();
                                    } else {
                                        service.turnOnFlash();
                                    }
                                }
                                service.updateFlashState();
                                return;
                            }
                            if (c != 3) {
                                if (c == 4) {
                                    service.launchCalculator();
                                }
                                return;
                            }
                            // startRecording stores false while recording, so a tap then stops it.
                            // True, or a key never saved, opens StartRecordingActivity to ask for
                            // capture consent.
                            if (!service.prefs.getBoolean("star_recording", true)) {
                                service.stopRecording();
                                return;
                            }
                            actionIntent = new Intent(service, StartRecordingActivity.class);
                        }
                        actionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        service.startActivity(actionIntent);
                    } catch (Exception e) {
                        Log.e("aaaa", "" + e.getMessage());
                        Toast.makeText(service, service.getText(R.string.record_error), Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                // When the package is gone or has no launch intent, the start fails and the catch
                // shows no_app_action.
                try {
                    PackageManager packageManager = ControlService.this.getPackageManager();
                    ControlService.this.startActivity(packageManager.getLaunchIntentForPackage(appItem.packageName));
                } catch (Exception e) {
                    Log.e("aaaa", "scsavdvv" + e.getMessage());
                    Toast.makeText(ControlService.this, ControlService.this.getText(R.string.no_app_action), Toast.LENGTH_SHORT).show();
                }
            }
        }, 500L);

    }

    /**
     * Shrinks the timeout list over 150 ms. On end or cancel the list is set to GONE and its scale
     * restored to 1, so the next open starts at full size. The main panel is made visible at zero
     * scale, and its end or cancel callback sets the scale back to 1.
     */
    public void hideScreenTimeoutPanel() {
        this.screenTimeoutContainer.animate().scaleX(0.0f).scaleY(0.0f).setDuration(150).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                ControlService.this.screenTimeoutContainer.setVisibility(View.GONE);
                ControlService.this.screenTimeoutContainer.setScaleX(1.0f);
                ControlService.this.screenTimeoutContainer.setScaleY(1.0f);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                ControlService.this.screenTimeoutContainer.setVisibility(View.GONE);
                ControlService.this.screenTimeoutContainer.setScaleX(1.0f);
                ControlService.this.screenTimeoutContainer.setScaleY(1.0f);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        if (this.panelView != null) {
            this.panelView.setVisibility(View.VISIBLE);
            this.panelView.setScaleX(0.0f);
            this.panelView.setScaleY(0.0f);
            this.panelView.animate().scaleX(0.0f).scaleY(0.0f).setDuration(150).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (ControlService.this.panelView != null) {
                        ControlService.this.panelView.setVisibility(View.VISIBLE);
                        ControlService.this.panelView.setScaleX(1.0f);
                        ControlService.this.panelView.setScaleY(1.0f);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    if (ControlService.this.panelView != null) {
                        ControlService.this.panelView.setVisibility(View.VISIBLE);
                        ControlService.this.panelView.setScaleX(1.0f);
                        ControlService.this.panelView.setScaleY(1.0f);
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
    }

    /**
     * Clears overlayShown first, so repeated calls do nothing until the panel is shown again.
     * Fades the wallpaper over 500 ms and slides the panel 300 ms past the edge it came from.
     * Example with a width of 1080: from the right the target x is 2080, from the left it is
     * -2080, and from the bottom the target y is the height plus 1000. On end or cancel, if the
     * view is still attached, the window is removed, the edge handle returns and the view fields
     * are nulled.
     */
    public void hidePanel() {
        if (this.overlayShown) {
            this.overlayShown = false;
            this.iv_wallpaper.getLocationOnScreen(new int[2]);
            this.iv_wallpaper.animate().alpha(0.0f).setDuration(500);
            int location = this.gestureSettings.getGestureLocation();
            AnimatorListenerAdapter animatorListenerAdapter = new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(android.animation.Animator paramAnonymousAnimator) {
                    super.onAnimationCancel(paramAnonymousAnimator);
                    if (ControlService.this.controlCenterView != null && ControlService.this.panelView != null && ControlService.this.controlCenterView.getWindowToken() != null) {
                        ControlService.this.windowManager.removeView(ControlService.this.controlCenterView);
                        ControlService.this.layoutReady = false;
                        EdgeGestureOverlay.showContainerView();
                        ControlService.this.controlCenterView = null;
                        ControlService.this.panelView = null;
                    }
                }

                @Override
                public void onAnimationEnd(android.animation.Animator paramAnonymousAnimator) {
                    super.onAnimationEnd(paramAnonymousAnimator);
                    if (ControlService.this.controlCenterView != null && ControlService.this.panelView != null && ControlService.this.controlCenterView.getWindowToken() != null) {
                        ControlService.this.windowManager.removeView(ControlService.this.controlCenterView);
                        ControlService.this.layoutReady = false;
                        EdgeGestureOverlay.showContainerView();
                        ControlService.this.controlCenterView = null;
                        ControlService.this.panelView = null;
                    }
                }

                @Override
                public void onAnimationPause(android.animation.Animator paramAnonymousAnimator) {
                    super.onAnimationPause(paramAnonymousAnimator);
                }

                @Override
                public void onAnimationRepeat(android.animation.Animator paramAnonymousAnimator) {
                    super.onAnimationRepeat(paramAnonymousAnimator);
                }

                @Override
                public void onAnimationResume(android.animation.Animator paramAnonymousAnimator) {
                    super.onAnimationResume(paramAnonymousAnimator);
                }

                @Override
                public void onAnimationStart(android.animation.Animator paramAnonymousAnimator) {
                    super.onAnimationStart(paramAnonymousAnimator);
                }
            };
            if (location == 0) {
                if (this.panelView == null) {
                    return;
                }
                this.panelView.animate().x(mScreenWidth + 1000).setDuration(300).setListener(animatorListenerAdapter);

            } else if (location == 1) {
                if (this.panelView == null) {
                    return;
                }
                this.panelView.animate().x(-mScreenWidth - 1000).setDuration(300).setListener(animatorListenerAdapter);

            } else {
                if (this.panelView == null) {
                    return;
                }
                this.panelView.animate().y(mScreenHeight + 1000).setDuration(300).setListener(animatorListenerAdapter);
            }
        }
    }

    /**
     * Moves the panel toward its resting y and overshoots by 15 px in the direction of travel; the
     * bounce listener runs when the move ends. Example with a resting y of 0: a position of 400
     * goes up to -15 over 350 ms. A position of -200 goes down to 15 over 250 ms.
     */
    public final void snapPanelVertically(final int paramInt) {
        overlayShown = true;
        EdgeGestureOverlay.hideContainerView();

        if (paramInt >  this.screenLocation[1]) {
            if (panelView != null) {
                panelView.animate().y(this.screenLocation[1] - 15).setDuration(350).setListener(new BounceDownListener(this));
            }
            return;
        }
        if (panelView != null) {
            panelView.animate().y(this.screenLocation[1] + 15).setDuration(250).setListener(new BounceUpListener(this));
        }

    }

    /**
     * Same idea for the x axis with unequal overshoots. Example with a resting x of 0: a position
     * of -300 moves right to 20 over 300 ms. A position at or past the resting x moves left to -15
     * over 100 ms.
     */
    public final void snapPanelLeft(final int paramInt) {
        overlayShown = true;
        EdgeGestureOverlay.hideContainerView();
        if (paramInt < this.screenLocation[0]) {
            if (panelView != null) {
                panelView.animate().x(this.screenLocation[0] + 20).setDuration(300).setListener(new BounceLeftWideListener(this));
            }
            return;
        }
        if (panelView != null) {
            panelView.animate().x(this.screenLocation[0] - 15).setDuration(100).setListener(new BounceRightShortListener(this));
        }
    }

    /**
     * Mirror of snapPanelLeft. A position right of the resting x moves to 20 px left of it over
     * 300 ms. Any other position moves to 15 px right of it over 100 ms.
     */
    public final void snapPanelRight(final int paramInt) {
        overlayShown = true;
        EdgeGestureOverlay.hideContainerView();
        if (paramInt > screenLocation[0]) {
            if (panelView != null) {
                panelView.animate().x(this.screenLocation[0] - 20).setDuration(300).setListener(new BounceRightListener(this));
            }
            return;
        }
        if (panelView != null) {
            panelView.animate().x(this.screenLocation[0] + 15).setDuration(100).setListener(new BounceLeftListener(this));
        }
    }

    /**
     * Clients bind to this binder to reach the running service.
     */
    public class LocalBinder extends Binder {
        public ControlService getService() {
            return ControlService.this;
        }
    }

    /**
     * Uses the application context to get WifiManager. Any exception reads as disabled.
     */
    public boolean isWifiEnabled() {
        try {
            return ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE)).isWifiEnabled();
        }catch (Exception exception){
            Log.e("aaaa","asvasvasd "+exception.getMessage());
        }
        return false;
    }

    /**
     * A null default adapter means the device has no Bluetooth, which reads as disabled. So does
     * any exception.
     */
    public boolean isBluetoothEnabled() {

        try {
            BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
            if (defaultAdapter == null) {
                return false;
            }
            return defaultAdapter.isEnabled();

        } catch (Exception exception) {

            Log.e("aaaa","cascas "+exception.getMessage());

        }
        return false;
    }

    /**
     * Only RINGER_MODE_SILENT returns true. Vibrate, normal and any exception return false.
     */
    public boolean isSilentMode() {
        try {
            int ringerMode = ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).getRingerMode();
            if (ringerMode == AudioManager.RINGER_MODE_SILENT) {
                return true;
            }
        } catch (Exception e) {
            Log.e("aaaa","bdfsfdeg"+e.getMessage());
        }

        return false;
    }

}
