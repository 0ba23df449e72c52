/*
 * Callback that receives the position of the chosen effect.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyInterface;

public interface BeautyCallBackEffect {

    void setEffects(int pos);
}
