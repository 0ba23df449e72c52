package com.seltezo.beautyplus.beautymakeup.BeautyModel;

/**
 * One category of a fetched list. images holds the JSON array text of {"url": ...} objects as the
 * service sent it.
 */
public class Beautywallpaper {

    String category;
    String is_new;
    String priority;
    public String images;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getIs_new() {
        return is_new;
    }

    public void setIs_new(String is_new) {
        this.is_new = is_new;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }
}
