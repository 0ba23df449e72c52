/*
 * Callback that receives the changed list of strings.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyInterface;

import java.util.ArrayList;

public interface BeautyUpdateList {

    void listIsChange(ArrayList<String> list);
}
