// Replacement for the QuadFlask colorpicker library (not served here): only the members the app calls. It really reports the picked colour.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
