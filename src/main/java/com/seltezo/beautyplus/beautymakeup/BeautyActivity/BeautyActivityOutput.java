package com.seltezo.beautyplus.beautymakeup.BeautyActivity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.seltezo.beautyplus.beautymakeup.R;

import java.io.File;

/**
 * Shows a saved picture (extra "path", an absolute file path) and shares it.
 */
public class BeautyActivityOutput extends AppCompatActivity {
    ImageView Imgoutput;
    ImageView Imgback;
    TextView TvTitle;
    File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_output);
        ButterKnife.bind(this);
        file = new File(getIntent().getStringExtra("path"));
        TvTitle.setText(file.getName());
        Glide.with(this).load(file).into(Imgoutput);
    }

    public void callonback() {
        finish();
    }

    public void Imgshare() {
        startActivity(Intent.createChooser(shareIntent(), "Share Image"));
    }

    public void callwhtup() {
        shareTo("com.whatsapp", "WhatsApp");
    }

    public void callfb() {
        shareTo("com.facebook.katana", "Facebook");
    }

    public void callinsta() {
        shareTo("com.instagram.android", "Instagram");
    }

    // A content: uri from the app's FileProvider, readable by the receiver (a file: uri that leaves
    // the app throws FileUriExposedException from Android 7 on).
    private Intent shareIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    // Sends the picture straight to one app; a toast names it when it is not installed.
    private void shareTo(String packageName, String appName) {
        Intent intent = shareIntent();
        intent.setPackage(packageName);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, appName + " is not installed", Toast.LENGTH_SHORT).show();
        }
    }
}
