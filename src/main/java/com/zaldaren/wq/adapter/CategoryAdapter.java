/*
 * Turns a list of Category objects into ListView rows. getView reuses the recycled row when the
 * list offers one, and inflates category_data only when it does not. It then writes the category's
 * name into the row's categoryTextView. The list passed in is given to the ArrayAdapter base and
 * is also kept in items, so getView reads each position straight from that list.
 */
package com.zaldaren.wq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zaldaren.wq.R;
import com.zaldaren.wq.db.Category;

import java.util.ArrayList;

/**
 * Lists categories as rows built from R.layout.category_data.
 */
public class CategoryAdapter extends ArrayAdapter<Category> {
    private ArrayList<Category> items;
    private LayoutInflater inflater;
    
    public CategoryAdapter(Context context, int textViewResourceId, ArrayList<Category> items) {
        super(context, textViewResourceId, items);
        
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = inflater.inflate(R.layout.category_data, null);
        }
        Category category = items.get(position);
        TextView categoryName = (TextView) v.findViewById(R.id.categoryTextView);
        // A null entry or a layout without categoryTextView leaves the text untouched, but the row
        // is still returned.
        if (category != null && categoryName != null) {
            categoryName.setText(category.getName());
        }
        return v;
    }

}
