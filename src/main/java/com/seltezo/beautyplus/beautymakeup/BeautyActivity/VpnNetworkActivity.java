/*
 * Shows one centred line asking the user to turn the VPN off; the screen has no layout file and no
 * buttons.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyActivity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened by BeautyAppNextAD.isvpn when a VPN interface is up.
 */
public class VpnNetworkActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setText("A VPN is on. Please turn it off to use this app.");
        setContentView(message);
    }
}
