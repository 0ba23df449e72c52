// Replacement for RxImagePicker (not served here): only the members the app calls. It really starts a gallery pick and emits the chosen Uri.
package com.mlsdev.rximagepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class HiddenActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            RxImagePicker.onImagePicked(data.getData());
        }
        finish();
    }
}
