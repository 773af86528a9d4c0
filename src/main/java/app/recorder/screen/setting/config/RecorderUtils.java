/*
 * Encoder lookups, synchronous or on a worker thread with the result on the main thread, plus
 * naming helpers. Profiles, levels and colour formats are named by reflecting over
 * MediaCodecInfo's public int constants. getProfileLevel reverses those names by field lookup, so
 * a name round-trips only when constantName found a real field. The static nativeAd and
 * native_ad_id hold the recording settings' ad state.
 */
package app.recorder.screen.setting.config;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Encoder helpers of the recorder: the device's encoders for a type, names of profiles, levels and
 * colour formats (the constants' own names, which getProfileLevel reads back), the log, and the
 * recording settings' cached native ad.
 */
public class RecorderUtils {
    public static b.h.b.b.a.d0.b_2 nativeAd;
    public static String native_ad_id = "";

    public interface Callback {
        void onResult(MediaCodecInfo[] infos);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static MediaCodecInfo[] findEncoders(String mimeType) {
        ArrayList<MediaCodecInfo> found = new ArrayList<>();
        // REGULAR_CODECS lists the codecs meant for normal use.
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (!info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                // The type match ignores case, and the break adds each codec at most once even if
                // it lists the type twice.
                if (type.equalsIgnoreCase(mimeType)) {
                    found.add(info);
                    break;
                }
            }
        }
        return found.toArray(new MediaCodecInfo[0]);
    }

    /** Looks the encoders up on another thread and hands them to the callback on the main thread. */
    public static void findEncodersAsync(final String mimeType, final Callback callback) {
        // Bound to the main looper, so the result is always delivered on the main thread.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The codec scan runs on the new thread, off the caller's thread.
                final MediaCodecInfo[] infos = findEncoders(mimeType);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(infos);
                    }
                });
            }
        }).start();
    }

    public static String profileLevelToString(MediaCodecInfo.CodecProfileLevel profileLevel) {
        // A profile equal to AVCProfileHigh with level AVCLevel31 yields
        // "AVCProfileHigh-AVCLevel31", the form getProfileLevel splits on "-".
        return constantName(MediaCodecInfo.CodecProfileLevel.class, "AVCProfile", profileLevel.profile)
                + '-' + constantName(MediaCodecInfo.CodecProfileLevel.class, "AVCLevel", profileLevel.level);
    }

    public static String colorFormatToString(int colorFormat) {
        // Colour format constants carry the "COLOR_" prefix; a value with no matching constant
        // becomes its hex form.
        return constantName(MediaCodecInfo.CodecCapabilities.class, "COLOR_", colorFormat);
    }

    public static String[] aacProfileNames() {
        ArrayList<String> names = new ArrayList<>();
        for (Field field : MediaCodecInfo.CodecProfileLevel.class.getFields()) {
            // Lists the AAC object types by field name, names getProfileLevel accepts on their
            // own.
            if (field.getName().startsWith("AACObject")) {
                names.add(field.getName());
            }
        }
        return names.toArray(new String[0]);
    }

    /** The profile (and level) named as profileLevelToString or aacProfileNames name them; null for any other name. */
    public static MediaCodecInfo.CodecProfileLevel getProfileLevel(String name) {
        if (name == null) {
            return null;
        }
        // One part means a profile only; a second part is read as the level.
        String[] parts = name.split("-");
        try {
            MediaCodecInfo.CodecProfileLevel profileLevel = new MediaCodecInfo.CodecProfileLevel();
            // getField throws NoSuchFieldException for an unknown name, which returns null;
            // getInt(null) reads a static field.
            profileLevel.profile = MediaCodecInfo.CodecProfileLevel.class.getField(parts[0]).getInt(null);
            // Without a level part, the level stays 0, as for AAC names.
            profileLevel.level = parts.length > 1 ? MediaCodecInfo.CodecProfileLevel.class.getField(parts[1]).getInt(null) : 0;
            return profileLevel;
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return null;
        }
    }

    public static String constantName(Class<?> owner, String prefix, int value) {
        for (Field field : owner.getFields()) {
            try {
                // The int type check keeps getInt from throwing on fields of other types. Getting
                // the names from getFields() makes the first match win when two constants share a
                // value.
                if (field.getName().startsWith(prefix) && field.getType() == int.class && field.getInt(null) == value) {
                    return field.getName();
                }
            } catch (IllegalAccessException ignored) {
            }
        }
        // No match gives a hex fallback: value 255 with prefix "COLOR_" becomes "COLOR_0xff".
        // getProfileLevel cannot read such names back and returns null.
        return prefix + "0x" + Integer.toHexString(value);
    }
}
