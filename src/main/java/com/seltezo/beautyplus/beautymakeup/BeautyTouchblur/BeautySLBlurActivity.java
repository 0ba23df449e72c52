package com.seltezo.beautyplus.beautymakeup.BeautyTouchblur;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

// TODO: smallest compiling form, finished by its screen's issue.
public class BeautySLBlurActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
