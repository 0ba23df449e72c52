package com.seltezo.beautyplus.beautymakeup.BeautyActivity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

// TODO: smallest compiling form, finished by its screen's issue.
public class BeautyActivityPipCamera extends AppCompatActivity {
    androidx.recyclerview.widget.RecyclerView Rvthumbnails;
    android.widget.FrameLayout flPip;

    public void callonback() {
    }

    public void callsaveimage() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
