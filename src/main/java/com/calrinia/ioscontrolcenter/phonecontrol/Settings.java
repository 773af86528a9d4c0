/*
 * Builds the settings screen: onCreate inflates the layout, looks up each row and attaches click
 * handlers that share a store link, open other screens, show the storage path, clear the app cache
 * through deleteRecursive, or show the rate prompt again. It also writes the static flags
 * MainActivity.showAdOnResume and MainActivity.adShownOnce. Both are set true on creation, the
 * update row sets the second back to false, and going back clears both. The installed version name
 * is read from the package manager at the end of onCreate.
 */
package com.calrinia.ioscontrolcenter.phonecontrol;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.PrivacyPolicy;
import app.ads.RatePrompt;
import app.util.ErrorReporter;

import com.calrinia.ioscontrolcenter.phonecontrol.more.PlayStoreActivity;

import java.io.File;

public class Settings extends AppCompatActivity {

    public ImageView backButton;
    public ImageView contentRipple;
    public LinearLayout feedbackLayout;
    public LinearLayout updateLayout;
    public LinearLayout clearCacheLayout;
    public LinearLayout filePathLayout;
    public LinearLayout privacyPolicyLayout;
    public TextView versionText;
    public TextView filePathText;
    public LinearLayout moreAppsLayout;
    public LinearLayout shareAllLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup returns null
        // and the first setOnClickListener throws.
        setContentView(R.layout.activity_settings);

        versionText = findViewById(R.id.versioncode);
        feedbackLayout = findViewById(R.id.feedback);
        updateLayout = findViewById(R.id.update);
        clearCacheLayout = findViewById(R.id.clearcatche);
        filePathLayout = findViewById(R.id.filepathcc);
        filePathText = findViewById(R.id.filepath);
        privacyPolicyLayout = findViewById(R.id.privecy_policy);
        moreAppsLayout = findViewById(R.id.moreapps);
        shareAllLayout = findViewById(R.id.shareall);

        shareAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The shared text is a fixed sentence plus a store URL that ends with this app's
                // package name, so it always points at the installed build's own listing.
                sendIntent.putExtra(Intent.EXTRA_TEXT, new StringBuilder("I suggest this app for you : https://play.google.com/store/apps/details?id=").append(getPackageName()).toString());
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });


        moreAppsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Settings.this, PlayStoreActivity.class));
            }
        });

        // These flags are set on every creation of this screen; onBackPressed and the update row
        // change them again, so their final values depend on which exit the user takes.
        MainActivity.showAdOnResume = true;
        MainActivity.adShownOnce = true;

        backButton = findViewById(R.id.back);
        contentRipple = findViewById(R.id.contentripple);
        contentRipple.setAnimation(AnimationUtils.loadAnimation(Settings.this, R.anim.flash_leave_now));

        // The rate prompt is only attempted while the activity is not already finishing.
        if (!isFinishing()) {
            RatePrompt.show(Settings.this,R.drawable.logo_128);
        }



        // The label ends with a slash, for example "<external root>/<folder_name>/", while the
        // toast on the path row shows the same path without the trailing slash.
        filePathText.setText(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.folder_name) + "/");

        feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Settings.this, FeedBackActivity.class));
            }
        });

        filePathLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(Settings.this, Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.folder_name), Toast.LENGTH_SHORT).show();
            }
        });

        clearCacheLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole cache directory is removed, itself included, not just its contents;
                // the boolean from deleteRecursive is not checked, so the toast below appears
                // whether or not every entry was deleted.
                try {
                    File dir = getCacheDir();
                    deleteRecursive(dir);
                } catch (Exception e) {
                    // Only exceptions thrown during deletion reach here; they are logged and the
                    // click still ends with the toast.
                    ErrorReporter.logException(e, new StringBuilder("deleteCache: "), "aaaa");
                }
                Toast.makeText(Settings.this, "Cache cleared", Toast.LENGTH_SHORT).show();
            }
        });

        updateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The update row opens nothing: it sets showAdOnResume true, resets adShownOnce to
                // false and shows the rate prompt again.
                MainActivity.showAdOnResume = true;
                MainActivity.adShownOnce = false;

                if (!isFinishing()) {
                    RatePrompt.show(Settings.this,R.drawable.logo_128);
                }

            }
        });

        privacyPolicyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrivacyPolicy.open(Settings.this);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow goes through the same onBackPressed override as the system back
                // key, so both paths clear the two flags.
                onBackPressed();
            }
        });

        try {
            // With flags 0 only basic package data is requested; if the lookup throws, the stack
            // trace is printed and the version text keeps whatever the layout gave it.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            versionText.setText("Version :- " + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }


    // Deletes a file or a whole directory tree; false as soon as one entry cannot be deleted.
    public static boolean deleteRecursive(File dir) {

        // A null argument, or a path that is neither a directory nor a file (for example one that
        // does not exist), returns false.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            // Children go first because File.delete fails on a non-empty directory; for
            // cache/a/b.txt the order is b.txt, then a, then cache.
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursive(new File(dir, children[i]));
                if (!success) {
                    // The first failure stops the walk, so later siblings and this directory
                    // itself are left in place.
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The flags are cleared after super.onBackPressed, which has already started finishing
        // this screen.
        MainActivity.showAdOnResume = false;
        MainActivity.adShownOnce = false;
    }
}
