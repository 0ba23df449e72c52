/*
 * Mutable data holder for one background option: a thumb string, a dripImage string and a
 * selection flag, each read and written through its own getter and setter.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyModel;

public class BeautyBackgroundModel {

    String thumb;
    String dripImage;
    boolean isSelect;

    /**
     * Takes dripImage before thumb, the reverse of BeautyDripModel's constructor, so callers must
     * pass the two strings in this order.
     */
    public BeautyBackgroundModel(String dripImage, String thumb, boolean isSelect) {
        this.dripImage = dripImage;
        this.thumb = thumb;
        this.isSelect = isSelect;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getDripImage() {
        return dripImage;
    }

    public void setDripImage(String dripImage) {
        this.dripImage = dripImage;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
