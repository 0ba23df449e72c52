/*
 * Holds a colour int and whether that swatch is selected; only the selection flag can change after
 * the object is built.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyModel;

public class BeautyColorModel {

    int color;
    boolean isSelect;

    public BeautyColorModel(int color, boolean isSelect) {
        this.color = color;
        this.isSelect = isSelect;
    }

    public int getColor() {
        return color;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
