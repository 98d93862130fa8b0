/*
 * Robolectric tests of CategoriesScreen, each building a fresh activity through setup() and
 * driving it by clicks and row taps. They check that the two tabs swap the category and author
 * layouts between VISIBLE and INVISIBLE and that row taps end in an intent carrying that row's id.
 * They also check that the scroll buttons work on a small screen and that the search and menu
 * buttons start another screen and finish this one.
 */
package com.zaldaren.wq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class CategoriesScreenTest {

    @Before
    public void databaseReady() {
        // Runs before each test, so every screen opened here starts after Robo.openDatabase.
        Robo.openDatabase();
    }

    private static CategoriesScreen open() {
        return Robolectric.buildActivity(CategoriesScreen.class).setup().get();
    }

    @Test
    public void opensOnTheCategoryTabAndATapShowsThatCategory() {
        CategoriesScreen screen = open();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.categories_category_layout).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.categories_author_layout).getVisibility());
        assertTrue(screen.findViewById(R.id.categoriesCategoryTabButton).isSelected());
        ListView categories = screen.findViewById(R.id.categoriesCategoryListView);
        // Both lists are filled on open, 5 categories and 6 authors, even though only the category
        // tab is visible.
        assertEquals(5, categories.getAdapter().getCount());
        assertEquals(6, ((ListView) screen.findViewById(R.id.categoriesAuthorListView)).getAdapter().getCount());

        // Tapping position 2, the third row, yields category id 3, so the ids in this data run one
        // above the zero-based positions.
        Robo.tap(categories, 2);
        assertEquals(3, Robo.presentation(screen).intent.getIntExtra(MainScreen.CATEGORY_ID, 0));
    }

    @Test
    public void anAuthorTapOpensTheAuthorDialog() {
        CategoriesScreen screen = open();
        screen.findViewById(R.id.categoriesAuthorTabButton).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.categories_author_layout).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.categories_category_layout).getVisibility());
        assertTrue(screen.findViewById(R.id.categoriesAuthorTabButton).isSelected());
        assertFalse(screen.findViewById(R.id.categoriesCategoryTabButton).isSelected());
        ListView authors = screen.findViewById(R.id.categoriesAuthorListView);

        // The dialog returned for row 1 is the one whose all-quotes button is clicked after row 2
        // is tapped, and the id read back is 4, so the test expects that button to act for the
        // latest tapped author.
        Dialog dialog = Robo.assertAuthorDialog(screen, authors, 1, "https://en.wikipedia.org/wiki/Socrates");
        Robo.tap(authors, 2);
        dialog.findViewById(R.id.authorAllQuotesButton).performClick();
        assertEquals(4, Robo.presentation(screen).intent.getIntExtra(MainScreen.AUTHOR_ID, 0));
    }

    @Test
    @Config(qualifiers = "w320dp-h240dp")
    public void scrollButtonsMoveTheListsAndFollowTheirEnds() {
        // The 320 by 240 dp qualifiers apply to this test only, so both lists and their scroll
        // buttons are checked at that size.
        CategoriesScreen screen = open();
        Robo.assertScrolls(screen, R.id.categoriesCategoryListView,
                R.id.categoriesCategoryScrollUpButton, R.id.categoriesCategoryScrollDownButton);
        screen.findViewById(R.id.categoriesAuthorTabButton).performClick();
        // Robo.idle runs between the tab switch and the author-list checks, so work posted by the
        // switch finishes first.
        Robo.idle();
        Robo.assertScrolls(screen, R.id.categoriesAuthorListView,
                R.id.categoriesAuthorScrollUpButton, R.id.categoriesAuthorScrollDownButton);
    }

    @Test
    public void searchAndMenuButtonsLeaveForThoseScreens() {
        CategoriesScreen screen = open();
        screen.findViewById(R.id.categoriesSearchTabButton).performClick();
        // getNextStartedActivityForResult removes the intent from the shadow's record, and the
        // search screen must have been started for a result while this one finishes.
        IntentForResult search = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SearchScreen.class.getName(), search.intent.getComponent().getClassName());
        assertTrue(screen.isFinishing());

        for (int menu : new int[] {R.id.categoriesCategoryMenuButton, R.id.categoriesAuthorMenuButton}) {
            // Each menu button gets a fresh screen because the one clicked before is already
            // finishing.
            CategoriesScreen other = open();
            other.findViewById(menu).performClick();
            assertEquals(MainScreen.class.getName(), Robo.nextStarted(other).getComponent().getClassName());
            assertTrue(other.isFinishing());
        }
    }
}
