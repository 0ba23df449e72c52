/*
 * Callback with one method for each outcome of a permission request: full or not full.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyInterface;

public interface BeautyCallBackPermission {

    void grantedFullPermission();
    void notFullPermission();
}
