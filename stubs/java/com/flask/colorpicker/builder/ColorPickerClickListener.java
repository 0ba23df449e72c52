// Replacement for the QuadFlask colorpicker library (not served here): only the members the app calls. It really reports the picked colour.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
