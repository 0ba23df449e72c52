package com.seltezo.beautyplus.beautymakeup.BeautyInterface;

/**
 * Reports a file removal outcome; neither method carries a path or reason.
 */
public interface BeautyRemoveCallBack {

    void removeFileSuccess();   //on remove success

    void noRemove();             //on remove error
}
