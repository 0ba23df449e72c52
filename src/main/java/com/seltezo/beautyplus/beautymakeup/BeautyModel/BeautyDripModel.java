/*
 * Mutable data holder for one drip option: a thumb string, a dripImage string and a selection
 * flag, each with a getter and a setter.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyModel;

public class BeautyDripModel {

    String thumb;
    String dripImage;
    boolean isSelect;

    /**
     * Takes thumb first, unlike BeautyBackgroundModel, whose constructor takes dripImage first.
     */
    public BeautyDripModel(String thumb, String dripImage, boolean isSelect) {
        this.thumb = thumb;
        this.dripImage = dripImage;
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
