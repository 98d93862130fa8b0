/*
 * Checks what the presentation screen's share button starts. It opens a social dialog, and each of
 * the dialog's buttons closes it and starts an outgoing intent, which the test reads back as the
 * screen's next started activity. Four of the five tests open the screen through begin() and
 * compare the message texts with the app's string templates, filled with the first quote and its
 * author. One test opens the favourites state, where the restored dialog carries the app's own
 * message. Another test lowers SDK_INT to reach the older mail dialog.
 */
package com.zaldaren.wq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.zaldaren.ui.SocialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The presentation screen's share button and the social dialog it opens (SDK 35). */
@RunWith(RobolectricTestRunner.class)
public class SharingTest {
    /**
     * The quote shown first by a screen opened through begin(); the expected texts of those tests
     * are built from it.
     */
    private static final String FIRST_QUOTE = "It does not matter how slowly you go as long as you do not stop.";

    /**
     * Opens the screen with QUOTE_OF_THE_DAY set to false. The expected texts show that it then
     * starts on FIRST_QUOTE by Confucius.
     */
    private static ActivityController<PresentationScreen> begin() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PresentationScreen.class)
                .putExtra(MainScreen.QUOTE_OF_THE_DAY, false);
        return Robolectric.buildActivity(PresentationScreen.class, intent).setup();
    }

    /**
     * Presses share and takes the newest dialog, which has to be a SocialDialog that is showing,
     * not the older mail dialog.
     */
    private static Dialog share(PresentationScreen screen) {
        screen.findViewById(R.id.presentationSendButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SocialDialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Presses a dialog button, expects the press to close the dialog, and returns the intent the
     * screen started from it.
     */
    private static Intent press(PresentationScreen screen, Dialog dialog, int button) {
        dialog.findViewById(button).performClick();
        assertFalse(dialog.isShowing());
        return Robo.nextStarted(screen);
    }

    @Test
    public void emailCarriesTheQuoteAndItsAuthor() {
        PresentationScreen screen = begin().get();
        // Email goes through a chooser, and the ACTION_SEND intent with its subject and text is
        // carried inside it as EXTRA_INTENT.
        Intent chooser = press(screen, share(screen), R.id.emailButton);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("text/plain", mail.getType());
        assertEquals("Wisdom Quotes", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(screen.getString(R.string.message_template, FIRST_QUOTE, "Confucius", screen.getString(R.string.app_name)),
                mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void smsCarriesTheMessageText() {
        PresentationScreen screen = begin().get();
        Intent sms = press(screen, share(screen), R.id.smsButton);
        // SMS is addressed by an smsto URI and carries the same filled template in the sms_body
        // extra.
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto", sms.getData().getScheme());
        assertEquals(screen.getString(R.string.message_template, FIRST_QUOTE, "Confucius", screen.getString(R.string.app_name)),
                sms.getStringExtra("sms_body"));
    }

    @Test
    public void facebookAndTwitterGetTheirWebSharePages() {
        PresentationScreen screen = begin().get();
        // Both web share pages use this shorter template, filled with only the quote and the
        // author.
        String post = screen.getString(R.string.facebook_message_template, FIRST_QUOTE, "Confucius");

        // share is called again for each button because the previous press closed the dialog.
        Uri feed = press(screen, share(screen), R.id.facebookButton).getData();
        assertEquals("www.facebook.com", feed.getHost());
        assertEquals("YOUR_FACEBOOK_APP_ID", feed.getQueryParameter("app_id"));
        assertEquals(screen.getString(R.string.market_url), feed.getQueryParameter("link"));
        assertEquals(screen.getString(R.string.app_name), feed.getQueryParameter("description"));
        assertEquals(post, feed.getQueryParameter("quote"));

        Uri tweet = press(screen, share(screen), R.id.twitterButton).getData();
        assertEquals("twitter.com", tweet.getHost());
        assertEquals(post, tweet.getQueryParameter("text"));
    }

    @Test
    public void withNoMoreFavouritesTheRestoredDialogCarriesTheAppMessage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PresentationScreen.class)
                .putExtra(MainScreen.FAVORITES, true);
        PresentationScreen screen = Robolectric.buildActivity(PresentationScreen.class, intent).setup().get();
        // The share button does nothing in this state; Android prepares the share dialog again
        // when it restores it after a rotation, as showDialog(NEW_EMAIL_DIALOG) does here.
        screen.showDialog(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no favourites left, the email carries R.string.mail_message in place of a quote.
        // The same dialog serves both presses, since its views can still be found after it closes.
        Intent mail = press(screen, dialog, R.id.emailButton).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(screen.getString(R.string.mail_message), mail.getStringExtra(Intent.EXTRA_TEXT));

        Uri tweet = press(screen, dialog, R.id.twitterButton).getData();
        assertEquals(screen.getString(R.string.mail_message), tweet.getQueryParameter("text"));
    }

    @Test
    public void beforeSdk5TheShareButtonOpensTheOldMailDialog() {
        PresentationScreen screen = begin().get();
        // SDK_INT is saved and put back in finally, so the lowered value cannot leak into later
        // tests on the same runtime, even if the click throws.
        int sdk = Build.VERSION.SDK_INT;
        // The value is 4 only around the click, so the share handler's version check takes the old
        // mail-dialog path.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 4);
        try {
            screen.findViewById(R.id.presentationSendButton).performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The old dialog is not a SocialDialog, and it sends its mail through the OK button.
        assertFalse(dialog instanceof SocialDialog);
        Intent mail = press(screen, dialog, R.id.messageOkButton).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Wisdom Quotes", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The old message is a fixed text rather than the string template: the author, a spaced
        // colon and the quoted quote, followed by the app credit.
        assertEquals("Confucius : \"" + FIRST_QUOTE + "\" - brought to you by \"Wisdom Quotes\" available at Android Market!",
                mail.getStringExtra(Intent.EXTRA_TEXT));
    }
}
