/*
 * Checks under Robolectric that the category and quote adapters put each item's name or text into
 * the row's TextView, both for a newly built row and for a row passed back for reuse.
 */
package com.zaldaren.wq.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zaldaren.wq.R;
import com.zaldaren.wq.db.Category;
import com.zaldaren.wq.db.Quote;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void categoryRowShowsTheName() {
        ArrayList<Category> categories = new ArrayList<Category>();
        for (String name : new String[] {"Life", "Time"}) {
            Category category = new Category();
            category.setName(name);
            categories.add(category);
        }
        CategoryAdapter adapter = new CategoryAdapter(app, R.layout.category_data, categories);
        // A null convertView makes the adapter build a new row, and position 1 selects the second
        // category, Time.
        View row = adapter.getView(1, null, new FrameLayout(app));
        assertEquals("Time", ((TextView) row.findViewById(R.id.categoryTextView)).getText().toString());
        // Passing the first row back as convertView checks that a reused row is rebound to
        // position 0 rather than still showing Time.
        View reused = adapter.getView(0, row, new FrameLayout(app));
        assertEquals("Life", ((TextView) reused.findViewById(R.id.categoryTextView)).getText().toString());
    }

    @Test
    public void quoteRowShowsTheText() {
        ArrayList<Quote> quotes = new ArrayList<Quote>();
        Quote quote = new Quote();
        quote.setText("Lost time is never found again.");
        quotes.add(quote);
        QuoteAdapter adapter = new QuoteAdapter(app, R.layout.quote_data, quotes);
        View row = adapter.getView(0, null, new FrameLayout(app));
        assertEquals("Lost time is never found again.", ((TextView) row.findViewById(R.id.quoteTextView)).getText().toString());
    }
}
