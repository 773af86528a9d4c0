/*
 * Overrides of b.h.b.b.a.m used by MainActivity.HandlerAdCallback. b() and c() do nothing. a()
 * closes the owner's dialog, clears the shared isShowingAd flag and records the current time.
 * Then, on the UI thread, it passes a seven-permission array to b.i.a.a.b_2.a together with a
 * callback that starts HandlerSettingActivity.
 */
package app.ads;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;

import com.calrinia.ioscontrolcenter.phonecontrol.AppOpenManager;
import com.calrinia.ioscontrolcenter.phonecontrol.HandlerSettingActivity;
import com.calrinia.ioscontrolcenter.phonecontrol.MainActivity;

import java.util.concurrent.TimeUnit;

public class PermissionAdCallback
  extends b.h.b.b.a.m {
      /**
       * Gives a() its dialog val$a and the MainActivity this$0.
       */
      public final MainActivity.HandlerAdCallback owner;

      public PermissionAdCallback(MainActivity.HandlerAdCallback handlerAdCallback) {
        this.owner = handlerAdCallback;
    }

    @Override
    public void b(b.h.b.b.a.a_2 adError){
    }

    @Override
    public void c(){
    }

    @Override
    public void a(){
        Dialog dialog = owner.val$a;
        // The checks keep dismiss from running on a dialog that is missing or already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        AppOpenManager.isShowingAd = false;
        // Epoch seconds, cast to int and stored under "mytime" in timeStore; RecordingAdCallback
        // writes the same key.
        int secondsTimeStamp = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        owner.this$0.timeStore.putInt("mytime", secondsTimeStamp);
        owner.this$0.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MainActivity mainActivity = owner.this$0;
                // The array is also assigned to permissionList inside the call, so MainActivity
                // keeps the same list.
                b.i.a.a.b_2.a(mainActivity, mainActivity.permissionList = new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.WRITE_CONTACTS,
                        Manifest.permission.CALL_PHONE},
                        null, null, new b.i.a.a.a_2() {
                            @Override
                            public void b() {
                                // Posted with runOnUiThread, so the launch runs on the UI thread
                                // whichever thread calls b().
                                owner.this$0.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        owner.this$0.startActivity(new Intent(owner.this$0, HandlerSettingActivity.class));
                                    }
                                });
                            }
                        });
            }
        });
    }
}
