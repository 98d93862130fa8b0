package com.zaldaren.wq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.zaldaren.wq.db.DBAdapter;
import com.zaldaren.wq.db.Quote;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = QuoteWidgetTest.HomeScreen.class)
public class QuoteWidgetTest {

    /** The home screen's part, which Robolectric leaves out: a provider's update reaches each of its widgets. */
    @Implements(AppWidgetManager.class)
    public static class HomeScreen extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    @Test
    public void widgetShowsARandomQuoteCutToTheScreenAndOpensIt() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = Shadow.extract(AppWidgetManager.getInstance(app));
        boolean cut = false;
        // Each new widget is updated with a random quote; go on until a long one has been cut.
        for (int placed = 0; placed < 30 && !cut; placed++) {
            View widget = widgets.getViewFor(widgets.createWidget(QuoteWidget.class, R.layout.widget_day_quote));
            widget.performClick();
            Intent open = shadowOf(app).getNextStartedActivity();
            assertEquals(PresentationScreen.class.getName(), open.getComponent().getClassName());
            Quote quote = DBAdapter.getQuoteById(open.getIntExtra(MainScreen.QUOTE_ID, 0));

            // The default screen is 320 pixels wide: a quote longer than 40 characters is cut at
            // the last space within its first 40 and ends in "...".
            String text = quote.getText();
            cut = text.length() > 40;
            if (cut) {
                text = text.substring(0, text.lastIndexOf(' ', 39)) + "...";
            }
            TextView quoteText = widget.findViewById(R.id.widgetQuoteText);
            assertEquals(quote.getAuthor().getName() + ": " + text, quoteText.getText().toString());

            ImageView face = widget.findViewById(R.id.widget_author_image);
            assertEquals(quote.getAuthor().getFace(), app.getResources()
                    .getResourceEntryName(shadowOf(face.getDrawable()).getCreatedFromResId()) + ".png");
        }
        assertTrue(cut);
    }
}
