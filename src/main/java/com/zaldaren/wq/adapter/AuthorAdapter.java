/*
 * Binds each Author in a list to a row inflated from the autor_data layout, filling a face image,
 * a name and a description line. getView reuses recycled rows through a ViewHolder kept in the
 * row's tag, so the child views are looked up only when a row is first inflated.
 */
package com.zaldaren.wq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldaren.wq.R;
import com.zaldaren.wq.db.Author;

import java.util.ArrayList;

public class AuthorAdapter extends ArrayAdapter<Author> {
    private ArrayList<Author> items;
    private Context context;
    private LayoutInflater inflater;
    
    static class ViewHolder {
        ImageView authorFace;
        TextView authorName;
        TextView authorWho;
    }
    
    public AuthorAdapter(Context context, int textViewResourceId, ArrayList<Author> items) {
        super(context, textViewResourceId, items);
        
        // Keeps its own reference to the list passed in, and getView reads each row's author from
        // it by position.
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ViewHolder holder;
        if (v == null) {
            v = inflater.inflate(R.layout.autor_data, null);
            holder = new ViewHolder();
            holder.authorFace = (ImageView) v.findViewById(R.id.authorFaceImageView);
            holder.authorName = (TextView) v.findViewById(R.id.authorNameTextView);
            holder.authorWho = (TextView) v.findViewById(R.id.authorWhoTextView);
            v.setTag(holder);
        }
        else {
            holder = (ViewHolder) v.getTag();
        }
        Author author = items.get(position);
        if (author != null) {
            // Each child view is checked for null, so a layout lacking one of the three ids still
            // binds the others.
            if (holder.authorFace != null) {
                String faceFileName = author.getFace();
                // The face file name must contain a dot: it is cut at the last dot and the rest is
                // looked up as a drawable, so "einstein.png" becomes "<package>:drawable/einstein"
                // and getIdentifier turns that into a resource id.
                String resName = this.context.getPackageName() + ":drawable/" + faceFileName.subSequence(0, faceFileName.lastIndexOf("."));
                int fileId = this.context.getResources().getIdentifier(resName, null, null);
                holder.authorFace.setImageResource(fileId);
            }
            if (holder.authorName != null) {
                holder.authorName.setText(author.getName());
            }
            if (holder.authorWho != null) {
                holder.authorWho.setText(author.getWho());
            }
        }
        return v;
    }

}
