package com.seltezo.beautyplus.beautymakeup.BeautyInterface;

///get position of image

public interface BeautyEditListenner {

    /**
     * Image and video edits arrive on separate methods, each carrying only a position.
     */
    void editImageAtPos(int pos);    //on image

    void editVideoAtPos(int pos);    //on video
}
