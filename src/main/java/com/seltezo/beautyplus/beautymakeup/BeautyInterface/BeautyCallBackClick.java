/*
 * Callback for a click on an image or a video, given its position.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyInterface;

public interface BeautyCallBackClick {

    void ClickImage(int pos);

    void ClickVideo(int pos);
}
