/*
 * Robolectric tests of MainScreen: the splash and its background set-up, the startup toast, the
 * buttons and dialogs, the saved sound toggle, the launch-counted rating prompt, and the routing
 * of child results. Static flags in BaseMainScreen and WQConst outlive a single activity, so
 * @Before resets them. Within a test, SharedPreferences written by one activity are read by the
 * next. Most tests go through start(), which waits for the set-up flag. Tests that need the splash
 * still up, or only onCreate, build the activity themselves.
 */
package com.zaldaren.wq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ToggleButton;

import com.zaldaren.wq.db.DBAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void newProcess() {
        // Static fields can keep values set by an earlier test, so both are put back to the state
        // of a fresh process before each test.
        BaseMainScreen.taskComplete = false;
        WQConst.showInterstitialOnStartup = true;
    }

    /** Starts the main screen as the launcher does and waits until its splash has gone. */
    private static MainScreen start() throws InterruptedException {
        MainScreen main = Robolectric.buildActivity(MainScreen.class).setup().get();
        // Waits on the static taskComplete flag, which the reset above left false, instead of
        // watching the splash view.
        Robo.waitFor(() -> BaseMainScreen.taskComplete);
        return main;
    }

    private static Dialog openDialog(Activity screen, int button) {
        screen.findViewById(button).performClick();
        // getLatestDialog is null when no dialog has been shown, which makes this helper throw on
        // the isShowing check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void splashShowsWhileTheDatabaseIsCopiedAndOpened() throws Exception {
        // Threads alive before the screen starts are recorded, so the count below sees only
        // threads begun after it.
        Set<Thread> earlier = Thread.getAllStackTraces().keySet();
        ActivityController<MainScreen> controller = Robolectric.buildActivity(MainScreen.class).setup();
        MainScreen main = controller.get();
        // Leaving and coming back during the splash does not start a second set-up.
        controller.pause().resume();
        // The runtime class of the private task field is read by reflection, and any new thread
        // with a stack frame of that class counts. Exactly one such thread after pause and resume
        // shows that the second resume did not start a second set-up.
        String task = ReflectionHelpers.getField(main, "task").getClass().getName();
        assertEquals(1, Thread.getAllStackTraces().entrySet().stream()
                .filter(thread -> !earlier.contains(thread.getKey()))
                .filter(thread -> Arrays.stream(thread.getValue()).anyMatch(frame -> frame.getClassName().equals(task)))
                .count());
        View splash = main.findViewById(R.id.splash_screen);
        // The loading animation is the background of loadingAnim, and the test waits until it
        // reports running while the splash is still VISIBLE.
        AnimationDrawable loading = (AnimationDrawable) main.findViewById(R.id.loadingAnim).getBackground();
        assertEquals(View.VISIBLE, splash.getVisibility());
        Robo.waitFor(loading::isRunning);

        // Once the splash is GONE, the database file exists under db_name and holds 15 quotes, the
        // same total the presentation tests page through.
        Robo.waitFor(() -> splash.getVisibility() == View.GONE);
        assertTrue(main.getDatabasePath(main.getString(R.string.db_name)).exists());
        assertEquals(15, DBAdapter.getAllQuoteIds().size());
    }

    @Test
    public void startupInterstitialShowsAtMostOnce() throws Exception {
        start();
        assertFalse(WQConst.showInterstitialOnStartup);
        assertEquals(1, ShadowToast.shownToastCount());

        // The first start turns showInterstitialOnStartup off and shows one toast. The second
        // start finds the flag off, so the toast count stays at 1.
        start();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void presentationButtonsOpenTheirModes() throws Exception {
        MainScreen main = start();
        // The Start button sends QUOTE_OF_THE_DAY as false and the day-quote button sends it as
        // true. Resume and favourites each carry their own flag set to true.
        assertPresentation(main, R.id.mainStartBeginButton, MainScreen.QUOTE_OF_THE_DAY, false);
        assertPresentation(main, R.id.mainDayQuoteButton, MainScreen.QUOTE_OF_THE_DAY, true);
        assertPresentation(main, R.id.mainResumeButton, MainScreen.RESUME_THE_LAST_SLIDE, true);
        assertPresentation(main, R.id.mainFavoritesButton, MainScreen.FAVORITES, true);
    }

    private static void assertPresentation(MainScreen main, int button, String extra, boolean value) {
        main.findViewById(button).performClick();
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(BaseMainScreen.PRESENTATION_SCREEN, started.requestCode);
        assertEquals(PresentationScreen.class.getName(), started.intent.getComponent().getClassName());
        // The extra is read with the opposite of the expected value as its default, so an absent
        // extra fails instead of passing by default.
        assertEquals(value, started.intent.getBooleanExtra(extra, !value));
    }

    @Test
    public void searchAndCategoriesButtonsOpenThoseScreens() throws Exception {
        MainScreen main = start();
        main.findViewById(R.id.mainSearchButton).performClick();
        IntentForResult search = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(BaseMainScreen.SEARCH_SCREEN, search.requestCode);
        assertEquals(SearchScreen.class.getName(), search.intent.getComponent().getClassName());

        // The search intent was taken off the shadow's record above, so this lookup sees only the
        // categories screen.
        main.findViewById(R.id.mainCategoriesButton).performClick();
        IntentForResult categories = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(BaseMainScreen.CATEGORIES_SCREEN, categories.requestCode);
        assertEquals(CategoriesScreen.class.getName(), categories.intent.getComponent().getClassName());
    }

    @Test
    public void sendDialogMailsTheMarketUrl() throws Exception {
        MainScreen main = start();
        Dialog dialog = openDialog(main, R.id.mainSendButton);
        dialog.findViewById(R.id.messageOkButton).performClick();
        assertFalse(dialog.isShowing());
        Intent chooser = Robo.nextStarted(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the mail intent in EXTRA_INTENT, so action, type, subject and text are
        // checked on that inner intent.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("text/plain", mail.getType());
        assertEquals(main.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(main.getString(R.string.market_url), mail.getStringExtra(Intent.EXTRA_TEXT));

        for (int button : new int[] {R.id.messageCancelButton, R.id.messageExitButton}) {
            // Cancel and exit each get a newly opened send dialog, and a null from
            // Robo.nextStarted shows that neither starts anything.
            openDialog(main, R.id.mainSendButton).findViewById(button).performClick();
            assertFalse(dialog.isShowing());
            assertNull(Robo.nextStarted(main));
        }
    }

    @Test
    public void quitDialogReturnsQuitsOrOpensMoreApps() throws Exception {
        MainScreen main = start();
        // Return and exit only close the quit dialog, so after both buttons nothing has been
        // started.
        for (int button : new int[] {R.id.quitReturnButton, R.id.quitExitButton}) {
            Dialog dialog = openDialog(main, R.id.mainCloseButton);
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
        }
        assertNull(Robo.nextStarted(main));

        Dialog dialog = openDialog(main, R.id.mainCloseButton);
        // This button opens market_uri and, unlike quit, leaves the main screen running.
        dialog.findViewById(R.id.quitZaldaRenButton).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Uri.parse(main.getString(R.string.market_uri)), Robo.nextStarted(main).getData());
        assertFalse(main.isFinishing());

        openDialog(main, R.id.mainCloseButton).findViewById(R.id.quitQuitButton).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void soundToggleIsSavedAndReadByTheNextScreen() throws Exception {
        // The controller is kept so that pause can be driven by hand, since the preference is
        // checked right after pausing.
        ActivityController<MainScreen> controller = Robolectric.buildActivity(MainScreen.class).setup();
        Robo.waitFor(() -> BaseMainScreen.taskComplete);
        MainScreen main = controller.get();
        ToggleButton sound = main.findViewById(R.id.mainSoundButton);
        assertTrue(sound.isChecked());
        sound.performClick();
        assertFalse(sound.isChecked());
        // The click that turns sound off still plays wff_click on this screen's SoundPool.
        assertTrue(shadowOf(Robo.soundPool(main)).wasResourcePlayed(R.raw.wff_click));

        controller.pause();
        // The flag lives in the WisdomQuotes preferences under soundEnabled, and false is expected
        // there once the screen has paused.
        assertFalse(main.getSharedPreferences("WisdomQuotes", 0).getBoolean("soundEnabled", true));

        // A new SearchScreen picks up the saved flag, so its tab click plays no click sound, and a
        // freshly started main screen shows the toggle unchecked.
        SearchScreen next = Robolectric.buildActivity(SearchScreen.class).setup().get();
        next.findViewById(R.id.searchAuthorTabButton).performClick();
        assertFalse(shadowOf(Robo.soundPool(next)).wasResourcePlayed(R.raw.wff_click));
        assertFalse(((ToggleButton) start().findViewById(R.id.mainSoundButton)).isChecked());
    }

    @Test
    public void ratingPromptComesOnTheSixthLaunchAndRateOpensTheMarket() throws Exception {
        // create() alone runs onCreate, which is enough to count a launch here, and five launches
        // come before the prompting sixth.
        for (int launch = 1; launch <= 5; launch++) {
            Robolectric.buildActivity(MainScreen.class).create();
        }
        MainScreen sixth = Robolectric.buildActivity(MainScreen.class).create().get();
        // The test waits until any dialog has been shown before taking the latest AlertDialog,
        // which would be null if the prompt had not appeared yet.
        Robo.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rate.isShowing());
        assertEquals(sixth.getString(R.string.rate_title), shadowOf(rate).getTitle().toString());

        // The positive button is Rate: it stores rated as true in the default preferences and
        // starts a view of MARKET_RATE_URL.
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Robo.idle();
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(sixth);
        assertTrue(settings.getBoolean("rated", false));
        assertEquals(Uri.parse(BaseMainScreen.MARKET_RATE_URL), Robo.nextStarted(sixth).getData());

        // Once rated, the counter runs past the prompt's count instead of starting over at 1.
        for (int launch = 7; launch <= 16; launch++) {
            Robolectric.buildActivity(MainScreen.class).create();
        }
        // Ten more launches, 7 to 16, leave the counter at 11, which is 1 plus 10. So the counter
        // stands at 1 after the sixth launch, and each later create adds one without a reset.
        assertEquals(11, settings.getInt("counter", 0));
    }

    @Test
    public void ratingPromptSkipsAClosedScreenAndRateNeedsNoMarket() throws Exception {
        // checkActivities(true) makes startActivity throw when no activity resolves the intent, so
        // Rate runs here with no market app to take its link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // The counter is set to RATING_SHOW_COUNT before each create, so each launch reaches the
        // prompt. The first screen is finished at once, so its prompt must not appear, and only
        // the second screen's prompt counts.
        settings.edit().putInt("counter", BaseMainScreen.RATING_SHOW_COUNT).commit();
        Robolectric.buildActivity(MainScreen.class).create().get().finish();
        settings.edit().putInt("counter", BaseMainScreen.RATING_SHOW_COUNT).commit();
        Robolectric.buildActivity(MainScreen.class).create();
        Robo.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // The extra 200 ms sleep and idle give a late prompt from the finished screen time to
        // appear, so the count of 1 shows that it never does.
        Thread.sleep(200);
        Robo.idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Robo.idle();
        // Even with no market to open the link, Rate stores rated as true and closes the prompt.
        assertTrue(settings.getBoolean("rated", false));
        assertFalse(rate.isShowing());
    }

    @Test
    public void premiumWidgetIconAndSplashLinks() throws Exception {
        // Built without waiting for set-up, so the splash is still up and can be clicked, and it
        // links to market_uri.
        MainScreen main = Robolectric.buildActivity(MainScreen.class).setup().get();
        main.findViewById(R.id.splash_screen).performClick();
        assertEquals(Uri.parse(main.getString(R.string.market_uri)), Robo.nextStarted(main).getData());
        Robo.waitFor(() -> BaseMainScreen.taskComplete);

        main.findViewById(R.id.mainPremiumButton).performClick();
        Intent premium = Robo.nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, premium.getAction());
        assertEquals(Uri.parse(MainScreen.MARKET_PREMIUM_URI), premium.getData());

        main.findViewById(R.id.widget).performClick();
        AlertDialog instructions = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.widget_instruction), shadowOf(instructions).getMessage().toString());
        instructions.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Robo.idle();
        assertFalse(instructions.isShowing());
    }

    @Test
    public void premiumWithoutAMarketShowsAToast() throws Exception {
        // With activity checks on there is no market app, so premium falls back to a toast with
        // this fixed text.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainScreen main = start();
        main.findViewById(R.id.mainPremiumButton).performClick();
        assertEquals("Android market is not installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void childResultsOpenTheScreenTheyAskFor() throws Exception {
        MainScreen main = start();
        // One presentation result asks for two screens: a presentation for author 4 and a
        // categories screen, which are read back in that order.
        main.onActivityResult(BaseMainScreen.PRESENTATION_SCREEN, Activity.RESULT_OK,
                new Intent().putExtra(MainScreen.START_CATEGORIES_SCREEN, true).putExtra(MainScreen.AUTHOR_ID, 4));
        assertStarted(main, PresentationScreen.class, BaseMainScreen.PRESENTATION_SCREEN, MainScreen.AUTHOR_ID, 4);
        assertStarted(main, CategoriesScreen.class, BaseMainScreen.CATEGORIES_SCREEN, null, 0);

        main.onActivityResult(BaseMainScreen.SEARCH_SCREEN, Activity.RESULT_OK,
                new Intent().putExtra(MainScreen.QUOTE_ID, 7));
        Intent quote = assertStarted(main, PresentationScreen.class, BaseMainScreen.PRESENTATION_SCREEN, MainScreen.QUOTE_ID, 7);
        // A search result carries only QUOTE_ID 7, and the presentation it starts must not gain an
        // AUTHOR_ID.
        assertFalse(quote.hasExtra(MainScreen.AUTHOR_ID));

        // A categories result with CATEGORY_ID 2 and START_SEARCH_SCREEN starts both a search
        // screen and a presentation for category 2.
        main.onActivityResult(BaseMainScreen.CATEGORIES_SCREEN, Activity.RESULT_OK,
                new Intent().putExtra(MainScreen.CATEGORY_ID, 2).putExtra(MainScreen.START_SEARCH_SCREEN, true));
        assertStarted(main, SearchScreen.class, BaseMainScreen.SEARCH_SCREEN, null, 0);
        assertStarted(main, PresentationScreen.class, BaseMainScreen.PRESENTATION_SCREEN, MainScreen.CATEGORY_ID, 2);

        // A canceled result with null data must start nothing and must not throw.
        main.onActivityResult(BaseMainScreen.SEARCH_SCREEN, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }

    /** The latest started screen comes first. */
    private static Intent assertStarted(MainScreen main, Class<?> screen, int requestCode, String extra, int value) {
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        // A null extra skips the id check, for screens started without one.
        if (extra != null) {
            assertEquals(value, started.intent.getIntExtra(extra, 0));
        }
        return started.intent;
    }

    @Test
    public void mainScreenOpenedByAMenuButtonCanBeLeft() throws Exception {
        start();
        Intent begin = new Intent(RuntimeEnvironment.getApplication(), PresentationScreen.class)
                .putExtra(MainScreen.QUOTE_OF_THE_DAY, false);
        // A presentation opened from the beginning supplies the menu button whose started intent
        // then builds the second MainScreen.
        PresentationScreen presentation = Robolectric.buildActivity(PresentationScreen.class, begin).setup().get();
        presentation.findViewById(R.id.presentationMenuButton).performClick();

        ActivityController<MainScreen> menu =
                Robolectric.buildActivity(MainScreen.class, Robo.nextStarted(presentation)).setup();
        // start() has already set taskComplete in this test, and the MainScreen opened from the
        // menu shows no splash.
        assertEquals(View.GONE, menu.get().findViewById(R.id.splash_screen).getVisibility());
        openDialog(menu.get(), R.id.mainCloseButton).findViewById(R.id.quitQuitButton).performClick();
        assertTrue(menu.get().isFinishing());
        // The quitting screen is taken through pause, stop and destroy, so the quit path runs to
        // the end of the lifecycle.
        menu.pause().stop().destroy();
    }
}
