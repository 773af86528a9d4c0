/*
 * Guides the user through four permission pages in a ViewPager: draw over other apps, modify
 * system settings, notification listener access, and a group of runtime permissions for storage,
 * camera, phone and contacts. onResume jumps the pager to the first page whose permission is still
 * missing, and opens MainActivity once notification access and WRITE_EXTERNAL_STORAGE are both
 * held. SlidePagerAdapter inflates each page on demand and stores that page's button and label
 * views in activity fields; the page-change listener and the Next button later read and update
 * those fields. Runtime permission answers arrive in onRequestPermissionsResult, which sorts them
 * into granted and denied lists and passes them to the EasyPermissions callbacks.
 */
package com.calrinia.ioscontrolcenter.phonecontrol.permission;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.recorder.screen.setting.config.RecorderUtils;

import com.calrinia.ioscontrolcenter.phonecontrol.MainActivity;
import com.calrinia.ioscontrolcenter.phonecontrol.R;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class OverlayPermissionActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {
    public ViewPager viewPager;
    public LinearLayout dotsLayout;
    public Button nextButton;
    /**
     * Rebuilt on every updateDots call, with one bullet per slide.
     */
    public TextView[] dots;
    /**
     * The order of these layouts fixes each page index: 0 overlay, 1 write settings, 2
     * notification access, 3 runtime permissions. getCount, updateDots and every position check
     * rely on this order. It is assigned in onCreate, before updateDots(0) reads its length.
     */
    public int[] slideLayouts;
    public SlidePagerAdapter pagerAdapter;
    /**
     * Set in onResume. It is true below API 23, where overlays need no grant, and otherwise
     * follows Settings.canDrawOverlays.
     */
    public boolean overlayGranted = false;
    /**
     * Starts true and is refreshed with Settings.System.canWrite only on API 23 and above.
     */
    public boolean canWriteSettings = true;
    /**
     * Set by onResume. While it is false, onResume skips the notification check, so it never
     * reaches the storage page or MainActivity.
     */
    public boolean systemSettingGranted = false;
    public boolean notificationGranted;
    /**
     * Read by the Next handler on the storage page. While it is false, the pager stays on page 3
     * and shows a toast.
     */
    public boolean storageRequested;

    /**
     * These views stay null until SlidePagerAdapter instantiates the matching page. The page
     * listener and the Next handler dereference them and rely on the page having been built first.
     */
    public LinearLayout overlayPermissionLayout;
    public TextView overlayPermissionText;
    public LinearLayout systemSettingLayout;
    public TextView systemSettingText;
    public LinearLayout notificationPermissionLayout;
    public TextView notificationPermissionText;
    public LinearLayout storagePermissionLayout;
    public TextView storagePermissionText;

    /**
     * Requested together under request code 1. onPermissionsGranted opens MainActivity only when
     * every entry is held. Elsewhere only WRITE_EXTERNAL_STORAGE is checked, for the page 3 label
     * and the onResume decision.
     */
    public String[] storagePermissions = {
            "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE",
            "android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS", "android.permission.CALL_PHONE"
    };

    /**
     * Set only inside onResume's systemSettingGranted branch. When true, onResume checks storage
     * and either shows page 3 or opens MainActivity.
     */
    public boolean notificationAccessGranted = false;
    /**
     * onPageScrolled fires repeatedly while a page moves. Each call re-reads the permission behind
     * the page at position and resets that page's label, so a grant made in a settings screen
     * shows up on the next swipe.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            RecorderUtils.log("onPageSelected", "arg0= =" + position);
            // Below API 23, canDrawOverlays is not consulted and the label always reads GRANTED.
            if (position == 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(OverlayPermissionActivity.this)) {
                    OverlayPermissionActivity.this.overlayPermissionText.setText("GRANT PERMISSION");
                } else {
                    OverlayPermissionActivity.this.overlayPermissionText.setText("GRANTED");
                }
            } else if (position == 1) {
                // Below API 23, writing system settings needs no runtime grant, so the label is
                // set and the method returns before canWrite, which needs API 23.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    OverlayPermissionActivity.this.systemSettingText.setText("GRANTED");
                    return;
                }
                OverlayPermissionActivity overlayPermissionActivity = OverlayPermissionActivity.this;
                overlayPermissionActivity.canWriteSettings = Settings.System.canWrite(overlayPermissionActivity);
                RecorderUtils.log("CheckPermission", new StringBuilder("Can Write Settings: ").append(OverlayPermissionActivity.this.canWriteSettings).toString());
                if (!OverlayPermissionActivity.this.canWriteSettings) {
                    OverlayPermissionActivity.this.systemSettingText.setText("GRANT PERMISSION");
                } else {
                    OverlayPermissionActivity.this.systemSettingText.setText("GRANTED");
                }
            } else if (position == 2) {
                if (OverlayPermissionActivity.this.isNotificationListenerEnabled()) {
                    OverlayPermissionActivity.this.notificationPermissionText.setText("GRANTED");
                } else {
                    OverlayPermissionActivity.this.notificationPermissionText.setText("GRANT PERMISSION");
                }
            } else if (position == 3) {
                // A result of 0 is PackageManager.PERMISSION_GRANTED; any other value counts as
                // missing.
                if (ContextCompat.checkSelfPermission(OverlayPermissionActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                    OverlayPermissionActivity.this.storagePermissionText.setText("GRANT PERMISSION");
                } else {
                    OverlayPermissionActivity.this.storagePermissionText.setText("GRANTED");
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
            updateDots(position);
            // With four slides the last index is 3. There the Next text is emptied, but the click
            // listener stays attached.
            if (position == OverlayPermissionActivity.this.slideLayouts.length - 1) {
                OverlayPermissionActivity.this.nextButton.setText("");
            } else {
                OverlayPermissionActivity.this.nextButton.setText(OverlayPermissionActivity.this.getString(R.string.next));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Object[] receivers = {this};
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // permissions and grantResults are parallel arrays, and 0 means granted. For example,
        // CAMERA with 0 and CALL_PHONE with -1 give granted=[CAMERA] and denied=[CALL_PHONE], so
        // both callbacks run, in that order.
        for (int index = 0; index < permissions.length; index++) {
            String permission = permissions[index];
            if (grantResults[index] == 0) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        // The only receiver is this activity. onPermissionsGranted opens MainActivity only once
        // every storage permission is held, so a partial grant goes on to the denied handling.
        for (Object receiver : receivers) {
            if (!granted.isEmpty() && (receiver instanceof EasyPermissions.PermissionCallbacks)) {
                ((EasyPermissions.PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
            }
            if (!denied.isEmpty() && (receiver instanceof EasyPermissions.PermissionCallbacks)) {
                ((EasyPermissions.PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
            }
            // Annotated methods run only when at least one permission was granted and none denied.
            // An empty answer, where both lists are empty, triggers no callback at all.
            if (!granted.isEmpty() && denied.isEmpty()) {
                Class<?> clazz = receiver.getClass();
                boolean generatedSubclass;
                // A receiver counts as a generated subclass only when its simple name ends with an
                // underscore and it implements HasViews. If that library class is absent, it does
                // not count.
                if (receiver.getClass().getSimpleName().endsWith("_")) {
                    try {
                        generatedSubclass = Class.forName("org.androidannotations.api.view.HasViews").isInstance(receiver);
                    } catch (ClassNotFoundException e) {
                        generatedSubclass = false;
                    }
                } else {
                    generatedSubclass = false;
                }
                // AndroidAnnotations subclasses are skipped; annotated methods live in the superclass
                if (generatedSubclass) {
                    clazz = clazz.getSuperclass();
                }
                // Walks from the chosen class up through every superclass until getSuperclass
                // returns null, so annotated methods declared higher in the hierarchy also run.
                while (clazz != null) {
                    for (Method method : clazz.getDeclaredMethods()) {
                        AfterPermissionGranted afterPermissionGranted = method.getAnnotation(AfterPermissionGranted.class);
                        // Only methods whose @AfterPermissionGranted value equals this requestCode
                        // are invoked. For the storage request, that means the value 1.
                        if (afterPermissionGranted != null && afterPermissionGranted.value() == requestCode) {
                            // A matching method that takes parameters cannot be called with no
                            // arguments. It throws a RuntimeException out of the permission
                            // callback instead of being skipped.
                            if (method.getParameterTypes().length > 0) {
                                throw new RuntimeException(new StringBuilder("Cannot execute method ").append(method.getName())
                                        .append(" because it is non-void method and/or has input parameters.").toString());
                            }
                            try {
                                // setAccessible lets private annotated methods be invoked through
                                // reflection.
                                if (!method.isAccessible()) {
                                    method.setAccessible(true);
                                }
                                method.invoke(receiver);
                            } catch (IllegalAccessException e) {
                                Log.e("EasyPermissions", "runDefaultMethod:IllegalAccessException", e);
                            } catch (InvocationTargetException e) {
                                Log.e("EasyPermissions", "runDefaultMethod:InvocationTargetException", e);
                            }
                        }
                    }
                    clazz = clazz.getSuperclass();
                }
            }
        }
    }

    /**
     * Checks the full storagePermissions array rather than perms. A request in which only some
     * were granted therefore leaves the user on this screen.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (EasyPermissions.hasPermissions(this, storagePermissions))
            openMainActivity();
    }

    /**
     * AppSettingsDialog is shown only when at least one denied permission was also marked "don't
     * ask again". After an ordinary denial nothing happens, and tapping the storage button
     * requests again.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Settings.canDrawOverlays(this);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.canWriteSettings = Settings.System.canWrite(this);
            RecorderUtils.log("CheckPermission", new StringBuilder("Can Write Settings: ").append(this.canWriteSettings).toString());
        }
        isNotificationListenerEnabled();
        // These flags lay the content out behind the status bar; together with the transparent
        // status bar color set below, the pages draw edge to edge.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setContentView(R.layout.activity_overlay_permission);
        this.viewPager = findViewById(R.id.view_pager);
        this.dotsLayout = findViewById(R.id.layoutDots);
        this.nextButton = findViewById(R.id.btn_next);
        // Must be assigned before updateDots(0), which sizes the dots array from it, and before
        // the adapter, whose getCount returns its length.
        this.slideLayouts = new int[]{R.layout.overlaypermission_slide1, R.layout.writesystemsetting_permission, R.layout.notification_access_permission, R.layout.storage_permission};
        updateDots(0);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        this.pagerAdapter = new SlidePagerAdapter();
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.addOnPageChangeListener(this.pageChangeListener);
        // Next advances by one page only when the current page's permission is held. Otherwise it
        // keeps the same page and shows a toast. For example, on page 1 with canWrite true,
        // currentItem is 2 and the pager moves to the notification page.
        this.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is the target page index, one past the current page, computed before any
                // permission check.
                int currentItem = OverlayPermissionActivity.this.viewPager.getCurrentItem() + 1;
                RecorderUtils.log("Current", "" + currentItem);
                if (OverlayPermissionActivity.this.viewPager.getCurrentItem() == 0) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(OverlayPermissionActivity.this)) {
                        OverlayPermissionActivity.this.viewPager.setCurrentItem(currentItem);
                    } else {
                        OverlayPermissionActivity.this.viewPager.setCurrentItem(0);
                        Toast.makeText(OverlayPermissionActivity.this, "We Require this permission", Toast.LENGTH_LONG).show();
                    }
                } else if (OverlayPermissionActivity.this.viewPager.getCurrentItem() == 1) {
                    // Below API 23 the write-settings page has nothing to grant, so Next always
                    // moves on.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        OverlayPermissionActivity overlayPermissionActivity = OverlayPermissionActivity.this;
                        overlayPermissionActivity.canWriteSettings = Settings.System.canWrite(overlayPermissionActivity);
                        RecorderUtils.log("CheckPermission", new StringBuilder("Can Write Settings: ").append(OverlayPermissionActivity.this.canWriteSettings).toString());
                        if (!OverlayPermissionActivity.this.canWriteSettings) {
                            OverlayPermissionActivity.this.viewPager.setCurrentItem(1);
                            Toast.makeText(OverlayPermissionActivity.this, "We Require this permission", Toast.LENGTH_LONG).show();
                        } else {
                            OverlayPermissionActivity.this.viewPager.setCurrentItem(currentItem);
                        }
                    } else {
                        OverlayPermissionActivity.this.viewPager.setCurrentItem(currentItem);
                    }
                } else if (OverlayPermissionActivity.this.viewPager.getCurrentItem() == 2) {
                    if (OverlayPermissionActivity.this.isNotificationListenerEnabled()) {
                        OverlayPermissionActivity.this.viewPager.setCurrentItem(currentItem);
                    } else {
                        OverlayPermissionActivity.this.viewPager.setCurrentItem(2);
                        Toast.makeText(OverlayPermissionActivity.this, "We Require this permission", Toast.LENGTH_LONG).show();
                    }
                } else if (OverlayPermissionActivity.this.viewPager.getCurrentItem() == 3) {
                    // Refreshes the storage label first, then the storageRequested flag decides
                    // whether the pager may move.
                    if (ContextCompat.checkSelfPermission(OverlayPermissionActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                        OverlayPermissionActivity.this.storagePermissionText.setText("GRANT PERMISSION");
                    } else {
                        OverlayPermissionActivity.this.storagePermissionText.setText("GRANTED");
                    }
                    if (!OverlayPermissionActivity.this.storageRequested) {
                        OverlayPermissionActivity.this.viewPager.setCurrentItem(3);
                        Toast.makeText(OverlayPermissionActivity.this, "We Require this permission", Toast.LENGTH_LONG).show();
                        return;
                    }
                    OverlayPermissionActivity.this.storageRequested = true;
                    OverlayPermissionActivity.this.viewPager.setCurrentItem(currentItem);
                }
            }
        });
    }

    /**
     * Clears and rebuilds the bullet row each time. Every dot gets inactiveColors[position], and
     * the selected dot is then recolored with activeColors[position]. Both color arrays therefore
     * need an entry for every page index, and position must be below slideLayouts.length.
     */
    public void updateDots(int position) {
        this.dots = new TextView[this.slideLayouts.length];
        int[] activeColors = getResources().getIntArray(R.array.array_dot_active);
        int[] inactiveColors = getResources().getIntArray(R.array.array_dot_inactive);
        this.dotsLayout.removeAllViews();
        for (int index = 0; index < this.dots.length; index++) {
            this.dots[index] = new TextView(this);
            // The HTML entity renders as a bullet character.
            this.dots[index].setText(Html.fromHtml("&#8226;"));
            this.dots[index].setTextSize(35.0f);
            this.dots[index].setTextColor(inactiveColors[position]);
            this.dotsLayout.addView(this.dots[index]);
        }
        TextView[] textViews = this.dots;
        // Guards the recolor step when there are no slides, where position 0 would be out of
        // range.
        if (textViews.length > 0) {
            textViews[position].setTextColor(activeColors[position]);
        }
    }

    /**
     * Reads the secure setting that lists enabled notification listener components as a single
     * string. It returns false when the setting is null, and true when that string contains this
     * app's package name anywhere.
     */
    public boolean isNotificationListenerEnabled() {
        String string = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
        return string != null && string.contains(getPackageName());
    }

    /**
     * finish() removes this screen from the back stack, so Back from MainActivity does not return
     * to the permission pages.
     */
    public final void openMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Request code 12 comes from the overlay page's settings launch. Repositioning the pager is
     * left to onResume, which runs after this callback.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 12 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Settings.canDrawOverlays(this);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Cascades through the pages in order and ends on the first missing permission. For example,
     * overlay granted but canWrite false ends on page 1. Overlay, write settings and notification
     * access granted but storage missing ends on page 3. With all of them held, MainActivity opens
     * and this activity finishes.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Below API 23 both overlay and write settings count as granted. The pager is moved to
        // page 1 here, then to page 2 in the next block.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            this.overlayGranted = true;
            this.viewPager.setCurrentItem(1);
        } else if (Settings.canDrawOverlays(this)) {
            this.viewPager.setCurrentItem(1);
            this.overlayGranted = true;
        } else {
            this.viewPager.setCurrentItem(0);
            this.overlayGranted = false;
        }
        StringBuilder sb;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // When the overlay is missing, this block is skipped. systemSettingGranted keeps its
            // earlier value, which is false unless a previous resume set it.
            if (this.overlayGranted) {
                this.canWriteSettings = Settings.System.canWrite(this);
                if (!this.canWriteSettings) {
                    this.viewPager.setCurrentItem(1);
                    this.systemSettingGranted = false;
                } else {
                    this.viewPager.setCurrentItem(2);
                    this.systemSettingGranted = true;
                }
            }
        } else {
            this.viewPager.setCurrentItem(2);
            this.systemSettingGranted = true;
        }
        if (this.systemSettingGranted) {
            this.notificationGranted = isNotificationListenerEnabled();
            if (!this.notificationGranted) {
                this.viewPager.setCurrentItem(2);
                this.notificationAccessGranted = false;
                sb = new StringBuilder();
            } else {
                this.notificationAccessGranted = true;
                sb = new StringBuilder();
            }
            sb.append("Notification Settings: ");
            sb.append(this.notificationAccessGranted);
            RecorderUtils.log("CheckPermission", sb.toString());
        }
        // Storage is checked only through WRITE_EXTERNAL_STORAGE here. The rest of
        // storagePermissions are checked when the storage button is tapped.
        if (this.notificationAccessGranted) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                this.viewPager.setCurrentItem(3);
            } else {
                openMainActivity();
            }
        }
    }

    /**
     * Builds each of the four pages on demand. Every built page stores its clickable layout and
     * label in activity fields, sets the label from the current permission state, and attaches a
     * click that opens the matching settings screen or the runtime request.
     */
    public class SlidePagerAdapter extends PagerAdapter {
        public LayoutInflater inflater;

        @Override
        public void destroyItem(ViewGroup viewGroup, int position, Object object) {
            viewGroup.removeView((View) object);
        }

        @Override
        public int getCount() {
            return OverlayPermissionActivity.this.slideLayouts.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int position) {
            this.inflater = (LayoutInflater) OverlayPermissionActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // attachToRoot is false because PagerAdapter expects instantiateItem to add the view
            // itself, which the next line does. Attaching during inflation as well would add the
            // view twice.
            View inflate = this.inflater.inflate(OverlayPermissionActivity.this.slideLayouts[position], viewGroup, false);
            viewGroup.addView(inflate);
            if (position == 0) {
                OverlayPermissionActivity.this.overlayPermissionLayout = inflate.findViewById(R.id.getOverlayPermission);
                OverlayPermissionActivity.this.overlayPermissionText = inflate.findViewById(R.id.getOverlayPermission_txt);
                // Below API 23, the overlay label keeps whatever text the layout defines.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.canDrawOverlays(OverlayPermissionActivity.this)) {
                        OverlayPermissionActivity.this.overlayPermissionText.setText("GRANTED");
                    } else {
                        OverlayPermissionActivity.this.overlayPermissionText.setText("GRANT PERMISSION");
                    }
                }
                OverlayPermissionActivity.this.overlayPermissionLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The settings screen opens on API 23 and above while overlay permission
                        // is missing.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(OverlayPermissionActivity.this)) {
                            Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse(new StringBuilder("package:").append(OverlayPermissionActivity.this.getPackageName()).toString()));
                            // Request code 12 matches the check in onActivityResult. The return to
                            // this activity also runs onResume, which re-reads the overlay state.
                            OverlayPermissionActivity.this.startActivityForResult(intent, 12);
                        }
                    }
                });
            } else {
                TextView textView;
                if (position == 1) {
                    OverlayPermissionActivity.this.systemSettingLayout = inflate.findViewById(R.id.getSystemSettingPermission);
                    OverlayPermissionActivity.this.systemSettingText = inflate.findViewById(R.id.getSystemSettingPermission_txt);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        OverlayPermissionActivity overlayPermissionActivity = OverlayPermissionActivity.this;
                        overlayPermissionActivity.canWriteSettings = Settings.System.canWrite(overlayPermissionActivity);
                        if (!OverlayPermissionActivity.this.canWriteSettings) {
                            OverlayPermissionActivity.this.systemSettingText.setText("GRANT PERMISSION");
                        } else {
                            OverlayPermissionActivity.this.systemSettingText.setText("GRANTED");
                        }
                    } else {
                        textView = OverlayPermissionActivity.this.systemSettingText;
                        textView.setText("GRANTED");
                    }
                    OverlayPermissionActivity.this.systemSettingLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                OverlayPermissionActivity overlayPermissionActivity = OverlayPermissionActivity.this;
                                overlayPermissionActivity.canWriteSettings = Settings.System.canWrite(overlayPermissionActivity);
                                RecorderUtils.log("CheckPermission", new StringBuilder("Can Write Settings: ").append(OverlayPermissionActivity.this.canWriteSettings).toString());
                                if (!OverlayPermissionActivity.this.canWriteSettings) {
                                    Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                                    intent.setData(Uri.parse(new StringBuilder("package:").append(OverlayPermissionActivity.this.getPackageName()).toString()));
                                    // The write-settings screen is started with
                                    // FLAG_ACTIVITY_NEW_TASK and no result code. The outcome is
                                    // picked up when onResume runs on return.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    OverlayPermissionActivity.this.startActivity(intent);
                                }
                            }
                        }
                    });
                } else if (position == 2) {
                    OverlayPermissionActivity.this.notificationPermissionLayout = inflate.findViewById(R.id.getNotificationPermission);
                    OverlayPermissionActivity.this.notificationPermissionText = inflate.findViewById(R.id.getNotificationPermission_txt);
                    OverlayPermissionActivity overlayPermissionActivity2 = OverlayPermissionActivity.this;
                    overlayPermissionActivity2.notificationGranted = overlayPermissionActivity2.isNotificationListenerEnabled();
                    if (!OverlayPermissionActivity.this.notificationGranted) {
                        OverlayPermissionActivity.this.notificationPermissionText.setText("GRANT PERMISSION");
                    } else {
                        OverlayPermissionActivity.this.notificationPermissionText.setText("GRANTED");
                    }
                    OverlayPermissionActivity.this.notificationPermissionLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the listener settings only while access is missing; once it is
                            // granted, tapping does nothing.
                            if (!OverlayPermissionActivity.this.isNotificationListenerEnabled()) {
                                Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                OverlayPermissionActivity.this.startActivity(intent);
                            }
                        }
                    });
                } else if (position == 3) {
                    OverlayPermissionActivity.this.storagePermissionLayout = inflate.findViewById(R.id.getStoragePermission);
                    OverlayPermissionActivity.this.storagePermissionText = inflate.findViewById(R.id.getStoragePermission_txt);
                    if (ContextCompat.checkSelfPermission(OverlayPermissionActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                        OverlayPermissionActivity.this.storagePermissionText.setText("GRANT PERMISSION");
                    } else {
                        OverlayPermissionActivity.this.storagePermissionText.setText("GRANTED");
                    }
                    OverlayPermissionActivity.this.storagePermissionLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            boolean allGranted;
                            OverlayPermissionActivity overlayPermissionActivity = OverlayPermissionActivity.this;

                            String[] permissions = overlayPermissionActivity.storagePermissions;
                            int length = permissions.length;
                            int index = 0;
                            // Stops at the first permission not held. For example, if CAMERA is
                            // missing, allGranted is false after index 0 and the whole array is
                            // requested.
                            while (true) {
                                if (index >= length) {
                                    allGranted = true;
                                    break;
                                }
                                if (ContextCompat.checkSelfPermission(overlayPermissionActivity.getApplicationContext(), permissions[index]) != 0) {
                                    allGranted = false;
                                    break;
                                }
                                index++;
                            }
                            // Request code 1 routes the answer to onRequestPermissionsResult,
                            // which opens MainActivity once all of them are granted.
                            if (!allGranted) {
                                // On API 23 and above the platform method is called directly.
                                // Below that, the ActivityCompat helper is used, since
                                // Activity.requestPermissions does not exist there.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    overlayPermissionActivity.requestPermissions(overlayPermissionActivity.storagePermissions, 1);
                                } else {
                                    ActivityCompat.requestPermissions(overlayPermissionActivity, overlayPermissionActivity.storagePermissions, 1);
                                }
                            } else {
                                overlayPermissionActivity.openMainActivity();
                            }
                        }
                    });
                }
            }
            // The inflated view is both the page content and the key object that isViewFromObject
            // and destroyItem receive.
            return inflate;
        }
    }
}
