/*
 * Turns a list of Quote objects into ListView rows, inflated from quote_data or taken from the
 * recycled row, and writes each quote's text into quoteTextView. The list is shared with the
 * ArrayAdapter base, which counts the rows, and getView reads each position from that same list.
 */
package com.zaldaren.wq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zaldaren.wq.R;
import com.zaldaren.wq.db.Quote;

import java.util.ArrayList;

/**
 * Lists quotes as rows built from R.layout.quote_data.
 */
public class QuoteAdapter extends ArrayAdapter<Quote> {
    private ArrayList<Quote> items;
    private LayoutInflater inflater;
    
    public QuoteAdapter(Context context, int textViewResourceId, ArrayList<Quote> items) {
        super(context, textViewResourceId, items);
        
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = inflater.inflate(R.layout.quote_data, null);
        }
        Quote quote = items.get(position);
        TextView quoteText = (TextView) v.findViewById(R.id.quoteTextView);
        // A null quote or a missing quoteTextView skips the text, and the row is returned anyway.
        if (quote != null && quoteText != null) {
            quoteText.setText(quote.getText());
        }
        return v;
    }

}
