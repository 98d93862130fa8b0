/*
 * Drives the search screen under Robolectric against the bundled database through its three tabs,
 * for quotes, authors and categories. Each test builds the activity, types into a tab's field and
 * starts the search either with the tab's button or with the Enter key. It then reads the result
 * list's adapter and checks what a tap on a row starts. The Robo helpers idle the main looper
 * after every click, so the lists are filled before they are read. Recreation checks that the
 * typed searches, the selected tab and the tapped author survive a configuration change.
 */
package com.zaldaren.wq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.zaldaren.wq.db.Author;
import com.zaldaren.wq.db.Category;
import com.zaldaren.wq.db.Quote;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SearchScreenTest {

    /**
     * Runs before every test: each test builds a screen that searches the bundled database, so the
     * database is copied and opened before any screen exists.
     */
    @Before
    public void databaseReady() {
        Robo.openDatabase();
    }

    /**
     * Takes the screen through create, start and resume, so its views exist and are showing before
     * a test touches them.
     */
    private static SearchScreen open() {
        return Robolectric.buildActivity(SearchScreen.class).setup().get();
    }

    /**
     * Types the text and presses the tab's search button. The idle lets the work the click posted
     * to the main looper run before the list is read.
     */
    private static void search(SearchScreen screen, int field, String text, int button) {
        ((EditText) screen.findViewById(field)).setText(text);
        screen.findViewById(button).performClick();
        Robo.idle();
    }

    /**
     * Starts the search from the keyboard instead. Only a key-down Enter is sent, with no key-up,
     * so the field's handling of that one event has to run the search.
     */
    private static void enter(SearchScreen screen, int field, String text) {
        EditText edit = screen.findViewById(field);
        edit.setText(text);
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Robo.idle();
    }

    private static ListView list(SearchScreen screen, int id) {
        return screen.findViewById(id);
    }

    @Test
    public void quoteSearchListsMatchesAndATapOpensTheQuote() {
        SearchScreen screen = open();
        search(screen, R.id.searchQuoteEditText, "life", R.id.searchQuoteButton);
        ListView quotes = list(screen, R.id.searchQuoteListView);
        assertEquals(4, quotes.getAdapter().getCount());
        assertEquals("The unexamined life is not worth living.", ((Quote) quotes.getAdapter().getItem(0)).getText());

        // A tap on the first row sends that quote's id, 4, as the QUOTE_ID extra of the
        // presentation intent.
        Robo.tap(quotes, 0);
        assertEquals(4, Robo.presentation(screen).intent.getIntExtra(MainScreen.QUOTE_ID, 0));
    }

    @Test
    public void authorSearchByEnterOpensTheAuthorDialog() {
        SearchScreen screen = open();
        // Switching tabs shows the author layout, leaves the quote layout INVISIBLE rather than
        // GONE, and marks the tab button selected.
        screen.findViewById(R.id.searchAuthorTabButton).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.search_author_layout).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.search_quote_layout).getVisibility());
        assertTrue(screen.findViewById(R.id.searchAuthorTabButton).isSelected());
        // Two letters match only one author name, so all the dialog steps below use row 0.
        enter(screen, R.id.searchAuthorEditText, "fr");
        ListView authors = list(screen, R.id.searchAuthorListView);
        assertEquals(1, authors.getAdapter().getCount());
        assertEquals("Benjamin Franklin", ((Author) authors.getAdapter().getItem(0)).getName());

        Dialog dialog = Robo.assertAuthorDialog(screen, authors, 0, "https://en.wikipedia.org/wiki/Benjamin_Franklin");
        // assertAuthorDialog leaves the dialog closed after its two taps, so a third tap reopens
        // it to reach the all-quotes button.
        Robo.tap(authors, 0);
        dialog.findViewById(R.id.authorAllQuotesButton).performClick();
        // The author's id, 6, goes out as AUTHOR_ID, and presentation also asserts that the search
        // screen is finishing.
        assertEquals(6, Robo.presentation(screen).intent.getIntExtra(MainScreen.AUTHOR_ID, 0));
    }

    @Test
    public void categorySearchAndATapOpensTheCategory() {
        SearchScreen screen = open();
        screen.findViewById(R.id.searchCategoryTabButton).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.search_category_layout).getVisibility());
        search(screen, R.id.searchCategoryEditText, "ti", R.id.searchCategoryButton);
        ListView categories = list(screen, R.id.searchCategoryListView);
        assertEquals(1, categories.getAdapter().getCount());
        assertEquals("Time", ((Category) categories.getAdapter().getItem(0)).getName());
        // Entering a new term with Enter refills the same ListView, now led by a different
        // category.
        enter(screen, R.id.searchCategoryEditText, "ness");
        assertEquals("Happiness", ((Category) categories.getAdapter().getItem(0)).getName());

        Robo.tap(categories, 0);
        // The tapped category's id, 3, goes out as CATEGORY_ID.
        assertEquals(3, Robo.presentation(screen).intent.getIntExtra(MainScreen.CATEGORY_ID, 0));
    }

    @Test
    public void emptyFieldApostropheAndNoHit() {
        SearchScreen screen = open();
        ListView quotes = list(screen, R.id.searchQuoteListView);
        // An empty field still runs the search and lists 15 quotes rather than none.
        search(screen, R.id.searchQuoteEditText, "", R.id.searchQuoteButton);
        assertEquals(15, quotes.getAdapter().getCount());

        // The apostrophe has to reach the query without breaking it, and the term then matches
        // exactly one quote.
        enter(screen, R.id.searchQuoteEditText, "one's");
        assertEquals(1, quotes.getAdapter().getCount());
        assertEquals("Real knowledge is to know the extent of one's ignorance.",
                ((Quote) quotes.getAdapter().getItem(0)).getText());

        // With no hit the list is empty and both scroll buttons are disabled, since there is no
        // row to move to.
        search(screen, R.id.searchQuoteEditText, "xyzzy", R.id.searchQuoteButton);
        assertEquals(0, quotes.getAdapter().getCount());
        assertFalse(screen.findViewById(R.id.searchQuoteScrollUpButton).isEnabled());
        assertFalse(screen.findViewById(R.id.searchQuoteScrollDownButton).isEnabled());
    }

    /**
     * The small w320dp-h240dp screen makes each full result list taller than its view, so the
     * scroll buttons have rows to step through. Each tab's list is first filled by an empty
     * search.
     */
    @Test
    @Config(qualifiers = "w320dp-h240dp")
    public void scrollButtonsMoveTheResults() {
        SearchScreen screen = open();
        search(screen, R.id.searchQuoteEditText, "", R.id.searchQuoteButton);
        Robo.assertScrolls(screen, R.id.searchQuoteListView,
                R.id.searchQuoteScrollUpButton, R.id.searchQuoteScrollDownButton);

        screen.findViewById(R.id.searchAuthorTabButton).performClick();
        search(screen, R.id.searchAuthorEditText, "", R.id.searchAuthorButton);
        Robo.assertScrolls(screen, R.id.searchAuthorListView,
                R.id.searchAuthorScrollUpButton, R.id.searchAuthorScrollDownButton);

        screen.findViewById(R.id.searchCategoryTabButton).performClick();
        search(screen, R.id.searchCategoryEditText, "", R.id.searchCategoryButton);
        Robo.assertScrolls(screen, R.id.searchCategoryListView,
                R.id.searchCategoryScrollUpButton, R.id.searchCategoryScrollDownButton);
    }

    @Test
    public void menuButtonsLeaveForTheMainScreen() {
        // Each menu button is tried on a freshly built screen, because pressing one finishes the
        // screen it belongs to.
        for (int menu : new int[] {R.id.searchQuoteMenuButton, R.id.searchAuthorMenuButton, R.id.searchCategoryMenuButton}) {
            SearchScreen screen = open();
            screen.findViewById(menu).performClick();
            assertEquals(MainScreen.class.getName(), Robo.nextStarted(screen).getComponent().getClassName());
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void recreationKeepsTheSearchesTheTabAndTheSelectedAuthor() {
        // The controller is kept so that this same activity can be recreated, as on a rotation.
        ActivityController<SearchScreen> controller = Robolectric.buildActivity(SearchScreen.class).setup();
        SearchScreen screen = controller.get();
        search(screen, R.id.searchQuoteEditText, "life", R.id.searchQuoteButton);
        search(screen, R.id.searchCategoryEditText, "e", R.id.searchCategoryButton);
        screen.findViewById(R.id.searchAuthorTabButton).performClick();
        search(screen, R.id.searchAuthorEditText, "o", R.id.searchAuthorButton);
        // Tapping the second author row selects that author and opens its dialog. The dialog is
        // dismissed so that only the selection has to carry over.
        Robo.tap(list(screen, R.id.searchAuthorListView), 1);
        ShadowDialog.getLatestDialog().dismiss();

        // recreate() destroys the screen and builds a new one. Every check below reads the new
        // instance returned by get().
        screen = controller.recreate().get();
        assertEquals("life", ((EditText) screen.findViewById(R.id.searchQuoteEditText)).getText().toString());
        assertEquals(4, list(screen, R.id.searchQuoteListView).getAdapter().getCount());
        // The category term 'e' still gives four rows, although the category tab was never the
        // visible one.
        assertEquals(4, list(screen, R.id.searchCategoryListView).getAdapter().getCount());
        ListView authors = list(screen, R.id.searchAuthorListView);
        assertEquals(3, authors.getAdapter().getCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.search_author_layout).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.search_quote_layout).getVisibility());
        assertTrue(screen.findViewById(R.id.searchAuthorTabButton).isSelected());

        // Android shows the author dialog again after a rotation, as showDialog(AUTHOR_DIALOG) does here.
        screen.showDialog(0);
        // The all-quotes button has to act on the author tapped before recreation, at row 1, so
        // its id is compared with that row's.
        ShadowDialog.getLatestDialog().findViewById(R.id.authorAllQuotesButton).performClick();
        assertEquals(((Author) authors.getAdapter().getItem(1)).getId(),
                Robo.presentation(screen).intent.getIntExtra(MainScreen.AUTHOR_ID, 0));
    }
}
