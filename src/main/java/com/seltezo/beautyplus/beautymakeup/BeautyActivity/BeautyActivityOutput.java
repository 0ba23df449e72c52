package com.seltezo.beautyplus.beautymakeup.BeautyActivity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

// TODO: smallest compiling form, finished by its screen's issue.
public class BeautyActivityOutput extends AppCompatActivity {
    android.widget.ImageView Imgoutput;
    android.widget.ImageView Imgback;
    android.widget.TextView TvTitle;

    public void callonback() {
    }

    public void Imgshare() {
    }

    public void callwhtup() {
    }

    public void callfb() {
    }

    public void callinsta() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
