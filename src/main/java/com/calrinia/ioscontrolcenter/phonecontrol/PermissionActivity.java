/*
 * On creation it shows a privacy dialog without a title, with Allow and Not now handlers and a
 * "Privacy Policy" span. It also sets a title built from three string resources. The allow button
 * calls requestPermissions, which passes seven permissions to b_2.a with a callback whose b starts
 * MainActivity. requestPermissions runs again on every onActivityResult, and back opens
 * ExitActivity instead of finishing.
 */
package com.calrinia.ioscontrolcenter.phonecontrol;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import app.ads.AllowClickListener;
import app.ads.NotNowClickListener;
import app.ads.PrivacyLinkSpan;
import b.i.a.a.a_2;
import b.i.a.a.b_2;

import java.util.ArrayList;

public class PermissionActivity extends AppCompatActivity {


    public AppCompatTextView  titleText;
    public LinearLayout allowButton;
    public TextView privacyText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);


        titleText = findViewById(R.id.txt_dec);
        allowButton = findViewById(R.id.btn_allow);

        // The dialog is cancelable, so back can close it without either of its handlers running.
        final Dialog dialog = new Dialog(this, R.style.Theme_AppCompat_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.privacy_layout);
        // A transparent window background leaves only privacy_layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        RelativeLayout not_now = dialog.findViewById(R.id.notnow);
        RelativeLayout allow = dialog.findViewById(R.id.allow);

        allow.setOnClickListener(new AllowClickListener(this,dialog));
        not_now.setOnClickListener(new NotNowClickListener(this,dialog));

        // Looked up in the dialog rather than the activity, because txt1 belongs to
        // privacy_layout.
        privacyText = dialog.findViewById(R.id.txt1);
        String text ="Welcome to use IOS Control Center -  In order to protect your personal rights and interests, Please carefully read all terms and condition "+"Privacy Policy";

        SpannableStringBuilder spannableString = new SpannableStringBuilder(
                text);
        // The last 14 characters are "Privacy Policy"
        spannableString.setSpan(new PrivacyLinkSpan(this),
                spannableString.length() - 14, spannableString.length(), 0);
        // This covers the same range as the link span, 139 to 153, so editing the text means
        // updating both.
        spannableString.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)),
                139, 153, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // LinkMovementMethod passes taps on clickable spans in this text on to those spans.
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        // BufferType.SPANNABLE keeps the spans set above in the stored text.
        privacyText.setText(spannableString, TextView.BufferType.SPANNABLE);

        dialog.show();

        allowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermissions();
            }
        });

        // The title is permission_txt1, app_name and permission_txt2, joined by single spaces.
        titleText.setText(getResources().getString(R.string.permission_txt1)+" "+getResources().getString(R.string.app_name)+" "+getResources().getString(R.string.permission_txt2));


    }

    /**
     * Passes seven permissions, two null arguments and an a_2 subclass. Its a override receives a
     * context and a list of permission names and only calls the superclass. Its b override starts
     * MainActivity without finishing this activity, so this screen stays on the back stack.
     */
    public final void requestPermissions() {
        b_2.a(this, new String[]{
               Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.WRITE_CONTACTS,
                        Manifest.permission.CALL_PHONE
        }, null, null, new a_2() {
            @Override
            public void a(Context context, ArrayList<String> deniedPermissions) {
                super.a(context, deniedPermissions);
            }

            @Override
            public void b() {
                startActivity(new Intent(PermissionActivity.this, MainActivity.class));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning result, whatever its request or result code, runs the permission request
        // again.
        requestPermissions();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back never finishes this activity here; it starts
        // ExitActivity instead.
        startActivity(new Intent(this, ExitActivity.class));
    }
}
