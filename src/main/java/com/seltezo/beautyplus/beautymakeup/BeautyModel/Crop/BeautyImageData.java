/*
 * Holds an image's name with its width and height. Implementing Serializable lets the object be
 * written with Java object serialization.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyModel.Crop;

import java.io.Serializable;

public class BeautyImageData implements Serializable {

    private int ImgHeight;
    private String ImgName;
    private int ImgWidth;

    /**
     * Height comes first and width last, with the name between them, so the two int arguments are
     * easy to swap by mistake.
     */
    public BeautyImageData(int imgHeight, String imgName, int imgWidth) {
        ImgHeight = imgHeight;
        ImgName = imgName;
        ImgWidth = imgWidth;
    }

    public int getImgHeight() {
        return ImgHeight;
    }

    public String getImgName() {
        return ImgName;
    }

    public int getImgWidth() {
        return ImgWidth;
    }

    public void setImgHeight(int imgHeight) {
        ImgHeight = imgHeight;
    }

    public void setImgName(String imgName) {
        ImgName = imgName;
    }

    public void setImgWidth(int imgWidth) {
        ImgWidth = imgWidth;
    }
}
