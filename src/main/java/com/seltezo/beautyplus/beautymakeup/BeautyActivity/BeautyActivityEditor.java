package com.seltezo.beautyplus.beautymakeup.BeautyActivity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

// TODO: smallest compiling form, finished by its screen's issue.
public class BeautyActivityEditor extends AppCompatActivity {
    public int color;
    public String TAG = "";
    public int x;
    public int y;

    public void setlayout(int height, int width) {
    }

    public void setalpha(int alpha) {
    }

    public void settask(String text) {
    }

    public void setletterspace(int value, String type) {
    }

    public void updateResultData(int color, String TAG) {
    }

    public void seekbarcolor(int color) {
    }

    public void setalignment() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
