/*
 * Adds ad setup and a premium button to BaseMainScreen. onCreate registers interstitialHandler as
 * AdHandlerData's listener before fetching its config, so ad messages arrive on that handler. All
 * ad calls sit in one try block, so any exception is only printed and the rest of the screen is
 * still wired. onStart schedules a banner after the splash delay.
 */
package com.zaldaren.wq;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.zaldaren.adhandler.AdHandlerData;
import com.zaldaren.cr.ZaldarenCRBanner;

public class MainScreen extends BaseMainScreen {
	public static String MARKET_PREMIUM_URI = "market://details?id=com.ralvirix.wq";

	/**
	 * Receives messages from the ad code: what 1 shows the interstitial only while
	 * WQConst.showInterstitialOnStartup is true and then clears that static flag, so it shows at
	 * most once per process; what 4 shows a different ad type.
	 */
	private Handler interstitialHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1){
				if (WQConst.showInterstitialOnStartup){
					AdHandlerData.showInterstitialAd();
					WQConst.showInterstitialOnStartup = false;
				}
			}
			if (msg.what == 4){
				AdHandlerData.showAirPushAd(MainScreen.this, "YOUR_AIRPUSH_APP_ID", "YOUR_AIRPUSH_API_KEY", false);
			}
		};
	};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	try {
            AdHandlerData.setListener(interstitialHandler);
    		AdHandlerData.fetchConfig(this, WQConst.SHORT_NAME);
    		AdHandlerData.setBackgroundColor(Color.rgb(255, 255, 204));
    		AdHandlerData.setTextColor(Color.BLACK);
            if (WQConst.showInterstitialOnStartup){
        		// The interstitial is prepared only under the same flag the handler checks before
        		// showing it.
        		AdHandlerData.prepareInterstitialAd(this);
            }
            AdHandlerData.sendZaldarenInfo(this);
    	} catch (Exception e) {
			e.printStackTrace();
		}
        
        Button premiumButton = (Button) findViewById(R.id.mainPremiumButton);
    	premiumButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
            	Intent marketIntent = new Intent(Intent.ACTION_VIEW);
            	marketIntent.setData(Uri.parse(MARKET_PREMIUM_URI));
            	try {
            		MainScreen.this.startActivity(marketIntent);
            	} catch (Exception e) {
	    			Toast.makeText(MainScreen.this, "Android market is not installed.", Toast.LENGTH_SHORT).show();	
            	}
			}
		});
    }
    
    protected void onStart() {
        super.onStart();
        
        // The banner waits out the splash, or 0 ms once the base screen's taskComplete is set.
        int delay = SPLASH_SCREEN_DELAY;
        if (taskComplete){
        	delay = 0;
        }
        // Created in onStart on the UI thread, so the delayed banner code also runs on that
        // thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
			public void run() {
				ZaldarenCRBanner banner = ZaldarenCRBanner.getInstance();
				banner.init(MainScreen.this, WQConst.CROSS_REF_ID);
				banner.showBanner();
			}
		}, delay);
        
    }
}
