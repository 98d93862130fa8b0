/*
 * Stand-in for the maker's ad library's banner view, which can't be had here. Ad services are not
 * rebuilt: the banner only shows its default banner drawable.
 */
package com.zaldaren.adhandler;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdHandlerLayout extends RelativeLayout {

    public AdHandlerLayout(Context context, String shortName, int defaultBanner) {
        super(context);
        setBackgroundResource(defaultBanner);
    }

    public void setAutoRefresh(boolean autoRefresh) {
    }

    public void setFirstAdDelayed(boolean delayed) {
    }
}
