/*
 * Bridges the device's active media sessions and this app's local broadcasts. As a notification
 * listener the service may read active sessions, so onCreate subscribes to session changes and
 * registers controlReceiver for play/pause, next and previous actions. On each session change,
 * sessionsListener broadcasts titles and moves controllerCallback to the chosen controller, which
 * then broadcasts new metadata and playback states. controlReceiver turns incoming actions into
 * media key events for that controller, and onDestroy undoes these registrations.
 */
package com.calrinia.ioscontrolcenter.phonecontrol.controlservice;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.util.ErrorReporter;

import java.util.List;

public class DummyNotificationService extends NotificationListenerService {

    /**
     * Identifies this listener to MediaSessionManager. The system grants session lists only when
     * this component is an enabled notification listener.
     */
    public ComponentName componentName;
    public MediaSessionManager sessionManager;
    /**
     * The controller that holds controllerCallback and receives the commands. It stays null until
     * a session change delivers at least one controller.
     */
    public MediaController activeController;


    @Override
    public void onCreate() {
        super.onCreate();

        // KHỞI TẠO CÁC THAM SỐ CẦN THIẾT
        componentName = new ComponentName(this, DummyNotificationService.class);

        // addOnActiveSessionsChangedListener throws a SecurityException when notification access
        // has not been granted. Catching it lets onCreate still register controlReceiver.
        try {
            sessionManager = (MediaSessionManager) getSystemService(Context.MEDIA_SESSION_SERVICE);
            sessionManager.addOnActiveSessionsChangedListener(sessionsListener, componentName);
        }catch (Exception e)
        {
            ErrorReporter.logException(e, new StringBuilder("defewf"), "aaaa");
        }
        // ĐĂNG KÝ BroadcastReceiver (ĐỂ NHẬN LỆNH ĐIỀU KHIỂN)
        IntentFilter filter = new IntentFilter();
        // The same three action strings that controlReceiver compares against, so a change here
        // must be made there as well.
        filter.addAction("com.notification.ios13.from.music.action.play.pause");
        filter.addAction("com.notification.ios13.from.music.action.forward");
        filter.addAction("com.notification.ios13.from.music.action.previous");
        LocalBroadcastManager.getInstance(this).registerReceiver(controlReceiver, filter);
    }


    /**
     * Field initializers run when the service object is constructed, so this listener already
     * exists when onCreate hands it to the session manager.
     */
    public MediaSessionManager.OnActiveSessionsChangedListener sessionsListener =
            new MediaSessionManager.OnActiveSessionsChangedListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onActiveSessionsChanged(@Nullable List<MediaController> controllers) {

                    // The list comes most relevant first. It is walked from its end, so the first
                    // controller is the one kept: it alone holds the callback, its title is the
                    // last one sent, and it receives all play, next and previous commands.
                    if (activeController != null) activeController.unregisterCallback(controllerCallback);
                    // One title broadcast goes out per controller: with three sessions, receivers
                    // get three in a row. With an empty list the loop is skipped, and the previous
                    // controller, if any, gets the callback back.
                    for (int i = controllers.size() - 1; i >= 0; i--) {
                        MediaController controller = controllers.get(i);
                        activeController = controller;
                        try {
                            Intent intentSend = new Intent();
                            intentSend.setAction("com.notification.ios13.from.music.action.change.title");
                            // getMetadata can return null; the call then throws, the catch logs it
                            // and no broadcast is sent for that controller, though
                            // activeController has already been set to it. A missing title or
                            // artist key is sent as a null extra.
                            intentSend.putExtra("music_title", controller.getMetadata().getString(MediaMetadata.METADATA_KEY_TITLE));
                            intentSend.putExtra("music_artist", controller.getMetadata().getString(MediaMetadata.METADATA_KEY_ARTIST));
                            LocalBroadcastManager.getInstance(DummyNotificationService.this).sendBroadcast(intentSend);
                        }catch (Exception e)
                        {
                            ErrorReporter.logException(e, new StringBuilder("sfsefedgf"), "aaaa");
                        }

                    }
                    if (activeController != null) activeController.registerCallback(controllerCallback);
                }

            };

    /**
     * Only metadata and playback-state changes are forwarded to the app; the other overrides just
     * call the superclass.
     */
    public MediaController.Callback controllerCallback =
            new MediaController.Callback() {
                @Override
                public void onAudioInfoChanged(MediaController.PlaybackInfo info) {
                    super.onAudioInfoChanged(info);
                }

                @Override
                public void onExtrasChanged(Bundle extras) {
                    super.onExtrasChanged(extras);
                }

                @Override
                public void onMetadataChanged(MediaMetadata metadata) {

                    super.onMetadataChanged(metadata);
                    try {
                        Intent intentSend = new Intent();
                        intentSend.setAction("com.notification.ios13.from.music.action.change.title");
                        intentSend.putExtra("music_title", metadata.getString(MediaMetadata.METADATA_KEY_TITLE));
                        intentSend.putExtra("music_artist", metadata.getString(MediaMetadata.METADATA_KEY_ARTIST));
                        LocalBroadcastManager.getInstance(DummyNotificationService.this).sendBroadcast(intentSend);
                    }catch (Exception e)
                    {
                        ErrorReporter.logException(e, new StringBuilder("swfef"), "aaaa");
                    }

                }

                @Override
                public void onPlaybackStateChanged(PlaybackState state) {

                    try {
                        Intent intentSend = new Intent();
                        intentSend.setAction("com.notification.ios13.from.music.action.change.state");
                        // The int state is a PlaybackState constant, for example STATE_PAUSED (2)
                        // or STATE_PLAYING (3), sent under "music_state_change".
                        intentSend.putExtra("music_state_change", state.getState());
                        LocalBroadcastManager.getInstance(DummyNotificationService.this).sendBroadcast(intentSend);
                    }catch (Exception e)
                    {
                        ErrorReporter.logException(e, new StringBuilder("wgvreg"), "aaaa");
                    }
                    super.onPlaybackStateChanged(state);
                }

                @Override
                public void onQueueChanged(List<MediaSession.QueueItem> queue) {
                    super.onQueueChanged(queue);
                }

                @Override
                public void onQueueTitleChanged(CharSequence title) {
                    super.onQueueTitleChanged(title);
                }

                @Override
                public void onSessionDestroyed() {
                    super.onSessionDestroyed();
                }

                @Override
                public void onSessionEvent(String event, Bundle extras) {
                    super.onSessionEvent(event, extras);
                }
            };


    public BroadcastReceiver controlReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //Nhận lệnh điều khiển
            try {
                // Commands that arrive before any session has been seen are dropped.
                if (activeController == null) return;

                // Only these three actions can arrive, because the filter registered in onCreate
                // admits no others.
                if ("com.notification.ios13.from.music.action.play.pause".equals(intent.getAction())) {
                    activeController.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
                } else if ("com.notification.ios13.from.music.action.forward".equals(intent.getAction())) {
                    activeController.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT));
                } else if ("com.notification.ios13.from.music.action.previous".equals(intent.getAction())) {
                    activeController.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS));
                }
            }catch (Exception e)
            {
                ErrorReporter.logException(e, new StringBuilder("qwfwef"), "aaaa");
            }
        }
    };


    //DỌN DẸP KHI SERVICE BỊ TẮT
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (controlReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(controlReceiver);
        }
        sessionManager.removeOnActiveSessionsChangedListener(sessionsListener);
        // activeController is still null if no session change ever arrived, in which case the
        // callback was never registered.
        if (activeController != null) activeController.unregisterCallback(controllerCallback);
    }




}
