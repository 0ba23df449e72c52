/*
 * Describes one crop option with a name, a ratio label, two int fields (ratio and ratio_over) and
 * a selection flag. The ints default to 0 and the strings to null until their setters run.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyModel.Crop;

public class Beautycropmodel {


    String name;
    String ration_name;
    int ratio;
    int ratio_over;

    /**
     * Starts false, so a new option stays unselected until setIsselected(true) is called.
     */
    boolean isselected=false;

    public boolean isIsselected() {
        return isselected;
    }

    public void setIsselected(boolean isselected) {
        this.isselected = isselected;
    }

    public int getRatio() {
        return ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public int getRatio_over() {
        return ratio_over;
    }

    public void setRatio_over(int ratio_over) {
        this.ratio_over = ratio_over;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRation_name() {
        return ration_name;
    }

    public void setRation_name(String ration_name) {
        this.ration_name = ration_name;
    }
}
