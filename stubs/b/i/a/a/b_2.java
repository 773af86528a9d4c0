/*
 * Stand-in for the permissions library's entry point (b.i.a.a, not served): calls the handler's
 * b() when every permission is held, else asks the user with the platform's permission request
 * (through a headless fragment of the calling activity) and reports the answer to the handler.
 */
package b.i.a.a;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public class b_2 {
    public static void a(Context context, String[] permissions, String rationale, Object options, a_2 handler) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            handler.b();
            return;
        }
        FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag("permissions");
        if (fragment == null) {
            fragment = new RequestFragment();
            manager.beginTransaction().add(fragment, "permissions").commitNow();
        }
        fragment.handler = handler;
        fragment.permissions = missing.toArray(new String[0]);
        fragment.requestPermissions(fragment.permissions, 6739);
    }

    public static class RequestFragment extends Fragment {
        public a_2 handler;
        public String[] permissions;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            ArrayList<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            Context context = getActivity();
            if (denied.isEmpty()) {
                handler.b();
            } else {
                handler.a(context, denied);
            }
        }
    }
}
