/*
 * Robolectric tests of PresentationScreen, opened with each launch extra: a quote, author or
 * category id, quote of the day, resume, from the beginning, and favourites. Helpers build the
 * intent and read text views by tag from the ViewFlipper's current page. Each click helper runs
 * Robo.idle after the click. Saved state lives in two SharedPreferences files, RESUME_QUOTE_ID and
 * FAVORITE_QUOTE_IDS, which tests seed before opening or read after pause. Counts such as 15
 * quotes in all are those of the database the screen reads.
 */
package com.zaldaren.wq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.zaldaren.adhandler.AdHandlerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PresentationScreenTest {
    /**
     * Text of quote 1, expected whenever the screen starts from the first quote or wraps past the
     * last.
     */
    private static final String FIRST_QUOTE = "It does not matter how slowly you go as long as you do not stop.";

    /**
     * There are two overloads because putExtra is picked by the value's type: ids go in as int and
     * mode flags as boolean.
     */
    private static Intent opening(String extra, int value) {
        return new Intent(RuntimeEnvironment.getApplication(), PresentationScreen.class).putExtra(extra, value);
    }

    private static Intent opening(String extra, boolean value) {
        return new Intent(RuntimeEnvironment.getApplication(), PresentationScreen.class).putExtra(extra, value);
    }

    private static ActivityController<PresentationScreen> open(Intent intent) {
        return Robolectric.buildActivity(PresentationScreen.class, intent).setup();
    }

    /**
     * Reads go through the flipper's current child, so they follow whatever page is shown after
     * each turn.
     */
    private static View page(PresentationScreen screen) {
        ViewFlipper flipper = screen.findViewById(R.id.flipper);
        return flipper.getCurrentView();
    }

    /**
     * A missing tag gives null, and the cast then leads to a NullPointerException at getText.
     */
    private static String text(PresentationScreen screen, String tag) {
        return ((TextView) page(screen).findViewWithTag(tag)).getText().toString();
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Each click is followed by Robo.idle, so the page is read only after work the click posted.
     */
    private static void click(PresentationScreen screen, int button) {
        screen.findViewById(button).performClick();
        Robo.idle();
    }

    @Test
    public void opensOnAQuoteAnAuthorOrACategory() {
        PresentationScreen quote = open(opening(MainScreen.QUOTE_ID, 9)).get();
        assertEquals("9 of 15", text(quote, "pagesText"));
        assertEquals("Very little is needed to make a happy life; it is all within yourself, in your way of thinking.",
                text(quote, "quoteText"));
        assertEquals("Marcus Aurelius", text(quote, "authorNameText"));
        assertEquals("Roman emperor", text(quote, "authorWhoText"));
        ImageView face = page(quote).findViewWithTag("authorFaceImage");
        // The face is checked by the resource id the drawable was created from, as recorded by
        // Robolectric's shadow.
        assertEquals(R.drawable.avtor_face_5, shadowOf(face.getDrawable()).getCreatedFromResId());

        // An id of a quote pages through all 15 quotes from that id, while an author or category
        // id narrows the set, to 3 quotes for author 4 and 2 for category 5, opening on the first
        // of them.
        PresentationScreen author = open(opening(MainScreen.AUTHOR_ID, 4)).get();
        assertEquals("1 of 3", text(author, "pagesText"));
        assertEquals("A journey of a thousand miles begins with a single step.", text(author, "quoteText"));

        PresentationScreen category = open(opening(MainScreen.CATEGORY_ID, 5)).get();
        assertEquals("1 of 2", text(category, "pagesText"));
        assertEquals("Be slow in choosing a friend, slower in changing.", text(category, "quoteText"));
    }

    @Test
    public void quoteOfTheDayNumbersThePageWithTheQuoteId() {
        PresentationScreen day = open(opening(MainScreen.QUOTE_OF_THE_DAY, true)).get();
        String pages = text(day, "pagesText");
        // Only the pattern is fixed, so the page number is taken as the quote id; for example "12
        // of 15" gives 12, and opening id 12 directly must show the same text.
        assertTrue(pages, pages.matches("\\d+ of 15"));
        int quoteId = Integer.parseInt(pages.split(" ")[0]);
        PresentationScreen same = open(opening(MainScreen.QUOTE_ID, quoteId)).get();
        assertEquals(text(same, "quoteText"), text(day, "quoteText"));
    }

    @Test
    public void resumeShowsTheSavedQuoteOrTheFirst() {
        PresentationScreen first = open(opening(MainScreen.RESUME_THE_LAST_SLIDE, true)).get();
        assertEquals("1 of 15", text(first, "pagesText"));
        assertEquals(FIRST_QUOTE, text(first, "quoteText"));

        // Seeds the same preference the screen writes on pause, as the ordered-browsing test
        // shows.
        prefs("RESUME_QUOTE_ID").edit().putInt("QUOTE_ID", 7).commit();
        PresentationScreen saved = open(opening(MainScreen.RESUME_THE_LAST_SLIDE, true)).get();
        assertEquals("7 of 15", text(saved, "pagesText"));
        assertEquals("Knowing others is intelligence; knowing yourself is true wisdom.", text(saved, "quoteText"));
    }

    @Test
    public void startFromTheBeginningShowsTheFirstQuote() {
        PresentationScreen begin = open(opening(MainScreen.QUOTE_OF_THE_DAY, false)).get();
        assertEquals("1 of 15", text(begin, "pagesText"));
        assertEquals(FIRST_QUOTE, text(begin, "quoteText"));
        assertEquals("Confucius", text(begin, "authorNameText"));
    }

    @Test
    public void favouritesModeShowsTheFavouritesOrTheMessage() {
        // No FAVORITE_QUOTE_IDS are saved yet, so favourites mode opens on the empty state.
        PresentationScreen none = open(opening(MainScreen.FAVORITES, true)).get();
        assertNoMoreFavourites(none);

        // Favourites are stored as one string of ids, each ended by a newline: "3\n5\n" gives two
        // pages, quote 3 and then quote 5.
        prefs("FAVORITE_QUOTE_IDS").edit().putString("QUOTE_IDS", "3\n5\n").commit();
        PresentationScreen favourites = open(opening(MainScreen.FAVORITES, true)).get();
        assertEquals("1 of 2", text(favourites, "pagesText"));
        assertEquals("Wherever you go, go with all your heart.", text(favourites, "quoteText"));
        // The favourites button is selected because the shown quote is in the saved set.
        assertTrue(favourites.findViewById(R.id.presentationFavoritesButton).isSelected());
        click(favourites, R.id.presentationNextButton);
        assertEquals("The only true wisdom is in knowing you know nothing.", text(favourites, "quoteText"));
    }

    /**
     * Checks the empty state shared by the first favourites test and the removal test.
     */
    private static void assertNoMoreFavourites(PresentationScreen screen) {
        assertEquals(screen.getString(R.string.no_more_favorites), text(screen, "quoteText"));
        assertEquals(View.GONE, page(screen).findViewWithTag("authorNameText").getVisibility());
        assertFalse(screen.findViewById(R.id.presentationNextButton).isEnabled());
        assertFalse(screen.findViewById(R.id.presentationPrevButton).isEnabled());
    }

    @Test
    public void nextAndPreviousWrapAtBothEndsWithThePageTurnSound() {
        AudioManager audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
        // Ring volume 3 is set before opening, and the turn-page sound is expected at 3 divided by
        // the ring stream's maximum; with a maximum of 7, that is about 0.43.
        audio.setStreamVolume(AudioManager.STREAM_RING, 3, 0);
        PresentationScreen screen = open(opening(MainScreen.QUOTE_OF_THE_DAY, false)).get();
        // Previous on page 1 wraps to page 15, Seneca's quote, and next from 15 wraps back to 1.
        click(screen, R.id.presentationPrevButton);
        assertEquals("15 of 15", text(screen, "pagesText"));
        assertEquals("Seneca", text(screen, "authorNameText"));
        float volume = 3f / audio.getStreamMaxVolume(AudioManager.STREAM_RING);
        assertEquals(volume, shadowOf(Robo.soundPool(screen)).getResourcePlaybacks(R.raw.turnpage).get(0).leftVolume, 0.001);

        click(screen, R.id.presentationNextButton);
        assertEquals("1 of 15", text(screen, "pagesText"));
        assertEquals(FIRST_QUOTE, text(screen, "quoteText"));
        click(screen, R.id.presentationNextButton);
        assertEquals("2 of 15", text(screen, "pagesText"));
    }

    @Test
    public void anAuthorWithNoFaceHidesTheAuthorOnItsPageOnly() {
        // Author 2's face is rewritten in the database file itself, which needs the file opened
        // read-write first. Quote 3 then shows with the author hidden. Two pages later, quote 5 by
        // Socrates shows name and face container again, so the hiding stays on its own page.
        Robo.openDatabase();
        File path = RuntimeEnvironment.getApplication().getDatabasePath(RuntimeEnvironment.getApplication().getString(R.string.db_name));
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("UPDATE author SET face = ? WHERE id = ?", new Object[] {"avtor_face_2", 2});
        db.close();

        PresentationScreen screen = open(opening(MainScreen.QUOTE_ID, 3)).get();
        assertEquals(View.GONE, page(screen).findViewWithTag("authorNameText").getVisibility());
        click(screen, R.id.presentationNextButton);
        click(screen, R.id.presentationNextButton);
        assertEquals("5 of 15", text(screen, "pagesText"));
        assertEquals("Socrates", text(screen, "authorNameText"));
        assertEquals(View.VISIBLE, page(screen).findViewWithTag("authorNameText").getVisibility());
        assertEquals(View.VISIBLE, page(screen).findViewWithTag("authorFaceImageViewContainer").getVisibility());
    }

    @Test
    public void aFastFlingTurnsThePageAndASlowDragDoesNot() {
        PresentationScreen screen = open(opening(MainScreen.QUOTE_OF_THE_DAY, false)).get();
        View data = screen.findViewById(R.id.presentation_data_layout);
        // Going from 250 to 50 px in 20 ms turns to page 2, and 50 to 250 turns back. The same 200
        // px spread over 2000 ms is too slow and stays on page 1.
        swipe(data, 250, 50, 20);
        assertEquals("2 of 15", text(screen, "pagesText"));
        swipe(data, 50, 250, 20);
        assertEquals("1 of 15", text(screen, "pagesText"));
        swipe(data, 250, 50, 2000);
        assertEquals("1 of 15", text(screen, "pagesText"));
    }

    private static void swipe(View view, float fromX, float toX, long millis) {
        long start = SystemClock.uptimeMillis();
        // All events share start as their down time, so they form a single gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        // Three moves and an up are spaced in quarters of both distance and time at y 200. For 250
        // to 50 over 20 ms, the points are 200, 150, 100 and 50 at 5, 10, 15 and 20 ms.
        for (int step = 1; step <= 4; step++) {
            float x = fromX + (toX - fromX) * step / 4;
            long time = start + millis * step / 4;
            int action = step < 4 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            view.dispatchTouchEvent(MotionEvent.obtain(start, time, action, x, 200, 0));
        }
        Robo.idle();
    }

    @Test
    public void favouritesToggleIsSavedOnPauseAndReadByTheFavouritesMode() {
        // The controller is kept so pause and resume can be driven by hand, because favourites are
        // checked in preferences after each pause.
        ActivityController<PresentationScreen> controller = open(opening(MainScreen.QUOTE_ID, 4));
        View favourite = controller.get().findViewById(R.id.presentationFavoritesButton);
        assertFalse(favourite.isSelected());
        click(controller.get(), R.id.presentationFavoritesButton);
        assertTrue(favourite.isSelected());
        controller.pause();
        // One toggle on quote 4 stores "4\n", the same newline-ended form the favourites tests
        // seed.
        assertEquals("4\n", prefs("FAVORITE_QUOTE_IDS").getString("QUOTE_IDS", ""));

        PresentationScreen favourites = open(opening(MainScreen.FAVORITES, true)).get();
        assertEquals("1 of 1", text(favourites, "pagesText"));
        assertEquals("The unexamined life is not worth living.", text(favourites, "quoteText"));

        // The favourites screen opened in between leaves this controller usable. Toggling again
        // removes 4 and leaves an empty string, not a missing key, as the "none" default shows.
        controller.resume();
        click(controller.get(), R.id.presentationFavoritesButton);
        assertFalse(favourite.isSelected());
        controller.pause();
        assertEquals("", prefs("FAVORITE_QUOTE_IDS").getString("QUOTE_IDS", "none"));
    }

    @Test
    public void removingInFavouritesModeMovesOnThenShowsTheMessage() {
        prefs("FAVORITE_QUOTE_IDS").edit().putString("QUOTE_IDS", "3\n5\n").commit();
        ActivityController<PresentationScreen> controller = open(opening(MainScreen.FAVORITES, true));
        PresentationScreen screen = controller.get();
        // In favourites mode, removing quote 3 moves straight to quote 5, now 1 of 1. Its button
        // stays selected because quote 5 is still a favourite.
        click(screen, R.id.presentationFavoritesButton);
        assertEquals("1 of 1", text(screen, "pagesText"));
        assertEquals("The only true wisdom is in knowing you know nothing.", text(screen, "quoteText"));
        assertTrue(screen.findViewById(R.id.presentationFavoritesButton).isSelected());

        // Removing the last favourite leads to the empty state, and pause then stores an empty
        // string.
        click(screen, R.id.presentationFavoritesButton);
        assertNoMoreFavourites(screen);
        controller.pause();
        assertEquals("", prefs("FAVORITE_QUOTE_IDS").getString("QUOTE_IDS", "none"));
    }

    @Test
    public void resumePositionIsSavedOnlyWhenBrowsingInOrder() {
        // Opening by author and pausing saves no resume position, so the key stays absent.
        ActivityController<PresentationScreen> author = open(opening(MainScreen.AUTHOR_ID, 4));
        author.pause();
        assertFalse(prefs("RESUME_QUOTE_ID").contains("QUOTE_ID"));

        // From the beginning, one next reaches quote 2, which is saved on pause. Resume then
        // continues from 2, and one more next saves 3.
        ActivityController<PresentationScreen> begin = open(opening(MainScreen.QUOTE_OF_THE_DAY, false));
        click(begin.get(), R.id.presentationNextButton);
        begin.pause();
        assertEquals(2, prefs("RESUME_QUOTE_ID").getInt("QUOTE_ID", 0));

        ActivityController<PresentationScreen> resume = open(opening(MainScreen.RESUME_THE_LAST_SLIDE, true));
        click(resume.get(), R.id.presentationNextButton);
        resume.pause();
        assertEquals(3, prefs("RESUME_QUOTE_ID").getInt("QUOTE_ID", 0));
    }

    @Test
    public void authorDialogShowsAllQuotesTheWikiPageOrCloses() {
        PresentationScreen screen = open(opening(MainScreen.QUOTE_ID, 10)).get();
        // The name, role and face views of the current page each open the author dialog.
        // All-quotes from quote 10 switches the screen to that author's 2 quotes, starting at page
        // 1.
        Dialog dialog = authorDialog(screen, R.id.authorNameTextView1);
        dialog.findViewById(R.id.authorAllQuotesButton).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("1 of 2", text(screen, "pagesText"));
        assertEquals("Marcus Aurelius", text(screen, "authorNameText"));

        authorDialog(screen, R.id.authorWhoTextView1).findViewById(R.id.authorAbouitButton).performClick();
        Intent wiki = Robo.nextStarted(screen);
        assertEquals(Intent.ACTION_VIEW, wiki.getAction());
        assertEquals(Uri.parse("https://en.wikipedia.org/wiki/Marcus_Aurelius"), wiki.getData());
        assertFalse(dialog.isShowing());

        authorDialog(screen, R.id.authorFaceImageView1).findViewById(R.id.authorExitButton).performClick();
        assertFalse(dialog.isShowing());
        assertNull(Robo.nextStarted(screen));
    }

    private static Dialog authorDialog(PresentationScreen screen, int view) {
        click(screen, view);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void menuAndCategoriesButtonsLeaveForThoseScreens() {
        // Menu starts MainScreen directly and finishes. Categories starts CategoriesScreen for a
        // result with the CATEGORIES_SCREEN code and also finishes.
        PresentationScreen screen = open(opening(MainScreen.QUOTE_ID, 2)).get();
        click(screen, R.id.presentationMenuButton);
        assertEquals(MainScreen.class.getName(), Robo.nextStarted(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());

        PresentationScreen other = open(opening(MainScreen.QUOTE_ID, 2)).get();
        click(other, R.id.presentationCategoriesButton);
        IntentForResult categories = shadowOf(other).getNextStartedActivityForResult();
        assertEquals(CategoriesScreen.class.getName(), categories.intent.getComponent().getClassName());
        assertEquals(BaseMainScreen.CATEGORIES_SCREEN, categories.requestCode);
        assertTrue(other.isFinishing());
    }

    @Test
    public void bannerIsHeldInTheAdArea() {
        PresentationScreen screen = open(opening(MainScreen.QUOTE_ID, 2)).get();
        RelativeLayout ad = screen.findViewById(R.id.Ad);
        // The Ad area must hold exactly one child, the AdHandlerLayout, and it must be visible.
        assertEquals(1, ad.getChildCount());
        assertTrue(ad.getChildAt(0) instanceof AdHandlerLayout);
        assertEquals(View.VISIBLE, ad.getChildAt(0).getVisibility());
    }
}
