/*
 * Stand-in for the maker's cross-promotion banner, which can't be had here. Ad services are not
 * rebuilt: it shows nothing.
 */
package com.zaldaren.cr;

import android.app.Activity;

public class ZaldarenCRBanner {
    private static ZaldarenCRBanner instance;

    public static ZaldarenCRBanner getInstance() {
        if (instance == null) {
            instance = new ZaldarenCRBanner();
        }
        return instance;
    }

    public void init(Activity activity, String crossRefId) {
    }

    public void showBanner() {
    }
}
