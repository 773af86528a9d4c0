/*
 * Shows a summary screen for one phone call whose number, start and end times and event type
 * arrive as intent extras, both when the activity is created and when a new intent reaches a
 * running instance. showCallDetails binds the views and fills in the call type and time, plus an
 * hh:mm:ss duration for ended calls. When a contacts permission is held, it then looks up a
 * contact name through two Contacts provider queries. The call and message buttons pass
 * savedNumber to the dialer or a messaging app, and the cancel icon closes the screen.
 */
package com.calrinia.ioscontrolcenter.phonecontrol.callassisttance;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.ads.MainApplication;
import com.bumptech.glide.Glide;

import com.calrinia.ioscontrolcenter.phonecontrol.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CallAsisstantActivity extends AppCompatActivity implements View.OnClickListener {

    public TextView callTypeText, nameText, numberText, timeText, durationText;
    public ImageView callTypeIcon, cancelIcon;
    public View callLayout, messLayout;

    /**
     * Kept in a field because onClick builds the tel: and smsto: URIs from it after
     * showCallDetails has returned.
     */
    public String savedNumber;
    public Date startTime;
    public Date endTime;
    public int eventType;

    /**
     * Does nothing when intent is null, so the views keep whatever the layout or an earlier call
     * set. Each call re-reads all four extras and rebinds the listeners, so a later intent fully
     * replaces the previous call's values.
     */
    public final void showCallDetails(Intent intent) {
        if (intent != null) {
            savedNumber = intent.getStringExtra("savedNumber");
            // Missing time extras fall back to -1, which Date accepts as a moment just before the
            // epoch instead of failing.
            startTime = new Date(intent.getLongExtra("startTime", -1L));
            endTime = new Date(intent.getLongExtra("endTime", -1L));
            eventType = intent.getIntExtra("eventType", 0);

            callTypeText = findViewById(R.id.tvCallType);
            nameText = findViewById(R.id.tvName);
            numberText = findViewById(R.id.tvNumber);
            timeText = findViewById(R.id.tvTime);
            durationText = findViewById(R.id.tvDuration);
            callTypeIcon = findViewById(R.id.imCallType);
            cancelIcon = findViewById(R.id.imCancel);
            callLayout = findViewById(R.id.layoutCall);
            messLayout = findViewById(R.id.layoutMess);
            cancelIcon = findViewById(R.id.imCancel);

            // The listener is this activity, and onClick tells the three views apart by their ids.
            messLayout.setOnClickListener(this);
            callLayout.setOnClickListener(this);
            cancelIcon.setOnClickListener(this);

            numberText.setText(savedNumber);
            // 69: missed call, 96: call ended
            if (eventType == 69) {
                durationText.setVisibility(View.GONE);
                callTypeText.setText(getResources().getString(R.string.miss_call));
                // The drawable is resolved by name at runtime, and getIdentifier returns 0 when no
                // drawable has that name; Glide then loads the resulting resource id into the
                // icon.
                int drawableResId = getResources().getIdentifier("ic_assis_missed", "drawable", getPackageName());
                Glide.with(this).load(drawableResId).into(callTypeIcon);
                timeText.setTextColor(getResources().getColor(R.color.hot_new_color));
            } else if (eventType == 96) {
                durationText.setVisibility(View.VISIBLE);
                callTypeText.setText(getResources().getString(R.string.call_ended));
                int drawableResId = getResources().getIdentifier("ic_assis_call", "drawable", getPackageName());
                Glide.with(this).load(drawableResId).into(callTypeIcon);
                // Worked example: a difference of 3,725,000 ms gives hours 1, minutes 62 % 60 = 2,
                // and seconds (3,725,000 - 3,600,000 - 120,000) / 1000 = 5, which is shown as
                // "01:02:05".
                long different = endTime.getTime() - startTime.getTime();
                long hours = different / 3600000L;
                long minutes = different / 60000L % 60L;
                long seconds = (different - hours * 60L * 60L * 1000L - 60L * minutes * 1000L) / 1000L;
                // Each part gets a leading zero only when it is below 10, so hours of 100 or more
                // print in full.
                String duration = (hours < 10L ? "0" : "") + hours;
                duration += (minutes < 10L ? ":0" : ":") + minutes;
                duration += (seconds < 10L ? ":0" : ":") + seconds;
                durationText.setText(duration);
                timeText.setTextColor(getResources().getColor(R.color.colorGreen));
            }
            // Any other eventType leaves the call type, icon and duration as they were, but the
            // start time is still written, using the default locale.
            timeText.setText(new SimpleDateFormat("HH:mm dd/MM").format(startTime));
            // Either contacts permission is enough to try the lookup. With neither, the name falls
            // back to unknown_number.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED) {

                String phoneNumber = savedNumber;
                String name = null;

                // define the columns I want the query to return
                String[] projection = new String[]{
                        ContactsContract.Contacts.DISPLAY_NAME,
                        ContactsContract.Contacts._ID};

                // encode the phone number and build the filter URI
                Uri contactUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));

                // query time
                String id = null;
                try {
                    // PhoneLookup matches rows by phone number, and the loop keeps the _ID of the
                    // last matching row when several contacts share the number. Exceptions from
                    // the query are logged and leave id null, which leads to the unknown_number
                    // fallback.
                    Cursor cursor = getContentResolver().query(contactUri, projection, null, null, null);

                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            do {
                                // Get values from the contacts database.
                                id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                    }
                } catch (Exception e) {
                    Log.e("aaaa", "aaaa " + e.getMessage());
                }
                if (id != null) {
                    // The second query reads the display name from the Phone data rows that belong
                    // to that contact id and takes the first row. Unlike the first query, it is
                    // not wrapped in a try.
                    long contactId = Long.parseLong(id);
                    ContentResolver cr = getContentResolver();
                    Cursor cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            new String[]{ContactsContract.Contacts.DISPLAY_NAME},
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            new String[]{"" + contactId},
                            null);
                    if (cursor != null && cursor.moveToFirst()) {
                        name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    }
                    if (cursor != null)
                        cursor.close();
                    if (name != null) {
                        nameText.setText(name);
                        // Returning early skips the unknown_number fallback below, which covers
                        // both the no-match and no-name cases.
                        return;
                    }
                }
                nameText.setText(getResources().getString(R.string.unknown_number));
            } else
                nameText.setText(getResources().getString(R.string.unknown_number));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        int defaultInt = MainApplication.DEFAULT_INT;
    }

    @Override
    public void onResume() {
        super.onResume();
        int defaultInt = MainApplication.DEFAULT_INT;
    }

    @Override
    public void onClick(View v) {
        // Every intent is checked with resolveActivity first, so startActivity is never called
        // when no app can handle it, which would throw ActivityNotFoundException. A toast is shown
        // instead.
        PackageManager pm = getPackageManager();
        switch (v.getId()) {
            case R.id.layoutCall:
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                dialIntent.setData(Uri.parse("tel:" + savedNumber));
                if (dialIntent.resolveActivity(pm) != null) {
                    startActivity(dialIntent);
                } else
                    Toast.makeText(this, getString(R.string.no_app_action), Toast.LENGTH_SHORT).show();
                break;
            case R.id.layoutMess:
                // The smsto: scheme opens a messaging app with the conversation addressed to
                // savedNumber.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + savedNumber));
                intent.putExtra("", "");
                if (intent.resolveActivity(pm) != null) {
                    startActivity(intent);
                } else
                    Toast.makeText(this, getString(R.string.no_app_action), Toast.LENGTH_SHORT).show();
                break;
            case R.id.imCancel:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_asisstant);
        // onCreate handles the intent that launched the activity, and onNewIntent handles later
        // ones.
        showCallDetails(getIntent());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 2000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is passed directly, because getIntent() keeps returning the intent that
        // started the activity.
        showCallDetails(intent);
    }
}
