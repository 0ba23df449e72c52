package com.seltezo.beautyplus.beautymakeup.BeautyActivity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

// TODO: smallest compiling form, finished by its screen's issue.
public class BeautyActivityColorSplash extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
