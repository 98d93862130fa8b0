package com.zaldaren.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import java.util.HashMap;
import java.util.Map;

/**
 * Share dialog with e-mail, SMS, Facebook and Twitter buttons. Each button shares the texts set
 * on the dialog and closes it. The networks' sign-in services are not rebuilt: a Facebook or
 * Twitter post goes to that network's public web share page, which signs the user in itself.
 */
public class SocialDialog extends Dialog {
    private static final String FACEBOOK_FEED_URL = "https://www.facebook.com/dialog/feed";
    private static final String TWITTER_TWEET_URL = "https://twitter.com/intent/tweet";

    private HashMap<String, String> facebookParams = new HashMap<String, String>();
    private String facebookID;
    private String subjectText;
    private String messageText;
    private String facebookMessageText;
    private String twitterMessageText;

    public SocialDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setEmailButton(Button button) {
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("text/plain");
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, subjectText);
                emailIntent.putExtra(Intent.EXTRA_TEXT, messageText);
                share(Intent.createChooser(emailIntent, "Send message..."));
            }
        });
    }

    public void setSMSButton(Button button) {
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
                smsIntent.putExtra("sms_body", messageText);
                share(smsIntent);
            }
        });
    }

    /**
     * The feed dialog's address carries the app id, every Facebook param (link, picture,
     * description) and the Facebook text, each URL-encoded.
     */
    public void setFacebookButton(Button button) {
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Uri.Builder feed = Uri.parse(FACEBOOK_FEED_URL).buildUpon()
                        .appendQueryParameter("app_id", facebookID);
                for (Map.Entry<String, String> param : facebookParams.entrySet()) {
                    feed.appendQueryParameter(param.getKey(), param.getValue());
                }
                feed.appendQueryParameter("quote", facebookMessageText);
                share(new Intent(Intent.ACTION_VIEW, feed.build()));
            }
        });
    }

    public void setTwitterButton(Button button) {
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Uri tweet = Uri.parse(TWITTER_TWEET_URL).buildUpon()
                        .appendQueryParameter("text", twitterMessageText).build();
                share(new Intent(Intent.ACTION_VIEW, tweet));
            }
        });
    }

    private void share(Intent intent) {
        getContext().startActivity(intent);
        dismiss();
    }

    public void setFacebookParams(HashMap<String, String> facebookParams) {
        this.facebookParams = facebookParams;
    }

    public void setFacebookID(String facebookID) {
        this.facebookID = facebookID;
    }

    /**
     * The tweet page signs the user in itself, so the app's Twitter key and secret go unused.
     */
    public void setTwitterID(String key, String secret) {
    }

    public void setSubjectText(String subjectText) {
        this.subjectText = subjectText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public void setFacebookMessageText(String facebookMessageText) {
        this.facebookMessageText = facebookMessageText;
    }

    public void setTwitterMessageText(String twitterMessageText) {
        this.twitterMessageText = twitterMessageText;
    }
}
