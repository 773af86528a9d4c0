/*
 * Builds one Volley queue per screen in onCreate. Each tap on send adds a new POST FeedbackRequest
 * to the feedback_url string resource, so repeated taps send repeated requests. The request and
 * both listeners are given this activity, and the back arrow just finishes the screen.
 */
package com.calrinia.ioscontrolcenter.phonecontrol;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import app.ads.FeedbackErrorListener;
import app.ads.FeedbackRequest;
import app.ads.FeedbackSuccessListener;

/**
 * Sends the typed email and summary to the feedback server; the screen closes once it is sent.
 */
public class FeedBackActivity extends AppCompatActivity {
    public EditText emailInput;
    public EditText summaryInput;
    public RequestQueue requestQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        emailInput = findViewById(R.id.emailInput);
        summaryInput = findViewById(R.id.summaryInput);
        // Tied to this activity's context, unlike MainActivity's queue, which uses the application
        // context.
        requestQueue = Volley.newRequestQueue(this);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL comes from resources on each tap; success and failure are both handled
                // by listeners that receive this activity.
                requestQueue.add(new FeedbackRequest(FeedBackActivity.this, Request.Method.POST, getString(R.string.feedback_url),
                        new FeedbackSuccessListener(FeedBackActivity.this), new FeedbackErrorListener(FeedBackActivity.this)));
            }
        });
    }
}
