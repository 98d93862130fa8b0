/*
 * Tests the database helper against the bundled raw database wq_base under Robolectric. Before
 * each test, the bundled file is copied to the app's database path and opened through static
 * calls, so every query test sees the same fifteen quotes. The tests compare the copy byte for
 * byte with the raw resource and check that a damaged copy is overwritten by a later copy. They
 * also check lookups by id, author and category, and substring searches, including inputs with
 * apostrophes.
 */
package com.zaldaren.wq.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zaldaren.wq.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DBAdapterTest {
    private Application app;
    private File copy;

    @Before
    public void copyAndOpen() {
        app = RuntimeEnvironment.getApplication();
        // copyDB runs before open so that the database is opened on the freshly copied file.
        new DBAdapter(app).copyDB();
        DBAdapter.open();
        // The path comes from the db_name string, the name under which the tests expect to find
        // the copy.
        copy = app.getDatabasePath(app.getString(R.string.db_name));
    }

    /**
     * Reads the whole raw resource into memory as the reference each copy is compared against, and
     * try-with-resources closes the stream.
     */
    private byte[] bundled() throws Exception {
        try (InputStream in = app.getResources().openRawResource(R.raw.wq_base)) {
            return in.readAllBytes();
        }
    }

    @Test
    public void theCopyLandsWhereTheDatabaseIsOpened() throws Exception {
        assertArrayEquals(bundled(), Files.readAllBytes(copy.toPath()));
        assertEquals(15, DBAdapter.getAllQuoteIds().size());
    }

    @Test
    public void aCopyOfAnotherSizeIsReplaced() throws Exception {
        // Setup left the database open, so close is called before the copy is overwritten with
        // three stray bytes.
        new DBAdapter(app).close();
        try (FileOutputStream out = new FileOutputStream(copy)) {
            out.write(new byte[] {1, 2, 3});
        }
        new DBAdapter(app).copyDB();
        assertArrayEquals(bundled(), Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void quotesByIdAuthorAndCategory() {
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15), DBAdapter.getAllQuoteIds());

        Quote quote = DBAdapter.getQuoteById(2);
        assertEquals(2, quote.getId());
        assertEquals("Real knowledge is to know the extent of one's ignorance.", quote.getText());
        Author author = quote.getAuthor();
        assertEquals(2, author.getId());
        assertEquals("Confucius", author.getName());
        assertEquals("Chinese philosopher", author.getWho());
        assertEquals("https://en.wikipedia.org/wiki/Confucius", author.getWikiPage());
        assertEquals("avtor_face_2.png", author.getFace());

        assertEquals(Arrays.asList(1, 2, 3), DBAdapter.getQuoteIdsByAuthor(2));
        // Category 4 is Time, which holds quotes 8, 11 and 14.
        assertEquals(Arrays.asList(8, 11, 14), DBAdapter.getQuoteIdsByCategory(4));
        assertEquals("Time", DBAdapter.getCategoryById(4).getName());
        assertEquals(6, DBAdapter.getAuthors().size());
        assertEquals(5, DBAdapter.getCategories().size());
    }

    @Test
    public void findsByTextAndNameWithApostrophesAndNoHit() {
        // The apostrophe in the search text must still match quote 2, whose text contains "one's
        // ignorance".
        ArrayList<Quote> quotes = DBAdapter.findQuotesByText("one's");
        assertEquals(1, quotes.size());
        assertEquals(2, quotes.get(0).getId());
        assertEquals("Confucius", quotes.get(0).getAuthor().getName());
        // Upper-case LIFE still finds four quotes, so text search ignores case for this input.
        assertEquals(4, DBAdapter.findQuotesByText("LIFE").size());
        assertTrue(DBAdapter.findQuotesByText("nowhere's text").isEmpty());

        assertEquals("Marcus Aurelius", DBAdapter.findAuthorsByName("aurel").get(0).getName());
        // An apostrophe in a name that has no match yields an empty list rather than an error.
        assertTrue(DBAdapter.findAuthorsByName("O'Brien").isEmpty());
        assertEquals("Friendship", DBAdapter.findCategoriesByName("friend").get(0).getName());
        assertTrue(DBAdapter.findCategoriesByName("it's").isEmpty());
    }
}
