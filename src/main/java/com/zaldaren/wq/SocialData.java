package com.zaldaren.wq;

/**
 * Storage for secret social networks keys. 
 * For your own case you should add your own keys.
 */
public class SocialData {
    // Twitter
    public static final String TWITTER_KEY = "YOUR_TWITTER_KEY";
    /**
     * Twitter key and secret are used as a pair and must come from the same app registration.
     */
    public static final String TWITTER_SECRET = "YOUR_TWITTER_SECRET";
    
    // Facebook
    public static final String FACEBOOK_ID = "YOUR_FACEBOOK_APP_ID";
}
