// Replacement for RxImagePicker (not served here): only the members the app calls. It really starts a gallery pick and emits the chosen Uri.
package com.mlsdev.rximagepicker;

public enum Sources {
    GALLERY
}
