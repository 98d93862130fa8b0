/*
 * Adds to BasePresentationScreen an auto-refreshing ad banner placed in the R.id.Ad container and
 * sized by AdHandlerData, then opens an analytics session and uploads its data. Banner setup is
 * wrapped in a try, so a failure there is only printed and the session still starts.
 */
package com.zaldaren.wq;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.Localytics.android.LocalyticsSession;
import com.zaldaren.adhandler.AdHandlerData;
import com.zaldaren.adhandler.AdHandlerLayout;

public class PresentationScreen extends BasePresentationScreen {

	private RelativeLayout adContainer;

	private LocalyticsSession localyticsSession;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        try {
        	adContainer = (RelativeLayout) findViewById(R.id.Ad);
        	
        	AdHandlerLayout banner = new AdHandlerLayout(this, WQConst.SHORT_NAME, R.drawable.default_banner);
        	banner.setAutoRefresh(true);
        	banner.setFirstAdDelayed(false);
        	banner.setVisibility(View.VISIBLE);
        	// Width and height come from AdHandlerData for this context rather than from the
        	// layout.
        	adContainer.addView(banner, AdHandlerData.getBannerWidth(this),AdHandlerData.getBannerHeight(this));
        	
        	
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The application context is given so the session is not tied to this activity instance.
		localyticsSession = new LocalyticsSession(getApplicationContext(), WQConst.localyticsApplicationKey);
		localyticsSession.open();
		localyticsSession.upload();
    }
}
