package com.calrinia.ioscontrolcenter.phonecontrol;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The hub: the panel's switches and the buttons to every settings screen.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
