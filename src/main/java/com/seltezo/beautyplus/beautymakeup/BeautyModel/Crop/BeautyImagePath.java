/*
 * Mutable holder for a single image path string, which stays null until it is set.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyModel.Crop;

public class BeautyImagePath {

    String ImagePath;

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }
}
