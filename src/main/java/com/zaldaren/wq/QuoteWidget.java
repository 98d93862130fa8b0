/*
 * Picks a random quote from the database on each widget update, shortens its text to suit the
 * screen width, and pushes the author name, text, author image and a tap action to every instance
 * of this widget. Tapping opens PresentationScreen with the chosen quote's id.
 */
package com.zaldaren.wq;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.Display;
import android.view.WindowManager;
import android.widget.RemoteViews;

import com.zaldaren.wq.db.DBAdapter;
import com.zaldaren.wq.db.Quote;

import java.util.ArrayList;
import java.util.Collections;

public class QuoteWidget extends AppWidgetProvider {
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);

		DBAdapter dbAdapter = new DBAdapter(context);
		try {
			// Exceptions from copying or opening the database are swallowed, so the reads below
			// run either way.
			dbAdapter.copyDB();
			
			DBAdapter.open();
		} catch(Exception e){
			
		}

		ArrayList<Integer> ids = DBAdapter.getAllQuoteIds();
		// Shuffling and taking index 0 gives a random quote; an empty id list would make get(0)
		// throw.
		Collections.shuffle(ids);
		Quote q = DBAdapter.getQuoteById(ids.get(0));
		dbAdapter.close();

		String packageName = context.getPackageName();
		RemoteViews updateViews = new RemoteViews(
				packageName, R.layout.widget_day_quote);
		Display display = ((WindowManager) context.getSystemService(
		    Context.WINDOW_SERVICE)).getDefaultDisplay();
		
		String quoteText = q.getText();
		// Widths 300 to 469 with text over 40 chars cut at 40 and then back to the last space,
		// plus "...". Because the first test wins for widths 400 to 469, the 65-char branch only
		// applies from width 470.
		if (quoteText.length() > 40 && display.getWidth() >= 300 && display.getWidth() < 470) {
			quoteText = quoteText.substring(0, 40);
			quoteText = quoteText.substring(0, quoteText.lastIndexOf(" "))+"...";
		} else if (quoteText.length() > 65 && display.getWidth() >= 400) {
			quoteText = quoteText.substring(0, 65);
			quoteText = quoteText.substring(0, quoteText.lastIndexOf(" "))+"...";
		}
		updateViews.setTextViewText(R.id.widgetQuoteText, 
				Html.fromHtml("<b>"+q.getAuthor().getName()+":</b> "+quoteText));
		String faceFileName = q.getAuthor().getFace();
		// A face file such as "x.png" becomes "<package>:drawable/x"; getIdentifier resolves that
		// full name and returns 0 when no such drawable exists.
		String facePlaceName = context.getPackageName()+":drawable/"+faceFileName.subSequence(0,faceFileName.lastIndexOf("."));
		int faceFileId = context.getResources().getIdentifier(facePlaceName,null, null);
		updateViews.setImageViewResource(R.id.widget_author_image, faceFileId);

		ComponentName thisWidget = new ComponentName(context, 
		QuoteWidget.class);

		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		
    	Intent intent = new Intent(context, PresentationScreen.class);
    	// NEW_TASK is required because the activity is started from a widget provider, not from an
    	// activity.
    	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    	intent.putExtra(MainScreen.QUOTE_ID, q.getId());
    	// FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 2, so the tap
    	// carries the newly chosen quote id.
    	PendingIntent pendingIntent = PendingIntent.getActivity(context, 2, intent, PendingIntent.FLAG_CANCEL_CURRENT);

		updateViews.setOnClickPendingIntent(R.id.widget, pendingIntent);
		// Updates all instances of this provider through its ComponentName, not only the ids
		// passed to onUpdate.
		manager.updateAppWidget(thisWidget, updateViews);
	}
}
