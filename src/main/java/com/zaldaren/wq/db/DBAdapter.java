/*
 * Reads authors, categories and quotes from a prebuilt SQLite file that copyDB copies from the raw
 * resource wq_base into the app's database folder. The constructor sets the static context and
 * database name that everything else uses, so it must run before any static query or open. Every
 * query goes through execSQL, which opens the shared static connection on demand. Each query
 * method reads the cursor into Author, Category, Quote or id lists and then closes it. Quote
 * lookups call the author and category lookups to fill in their references.
 */
package com.zaldaren.wq.db;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zaldaren.wq.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class DBAdapter {
    /**
     * Static and read by DatabaseHelper's constructor, so a DBAdapter must be built first;
     * building a second one replaces the name for all callers.
     */
    private static String dbName;
    private String dbFolder;
    /**
     * The single connection shared by every static query; open replaces it, and close shuts it
     * without clearing the field.
     */
    private static SQLiteDatabase db;
    private static Context context;
    
    private static class DatabaseHelper extends SQLiteOpenHelper {
        private static final int DATABASE_VERSION = 1;
        
        DatabaseHelper(Context context){
            super(context, dbName, null, DATABASE_VERSION);
        }
        
        /**
         * Creates nothing: the tables come only from the file copyDB writes, so opening before the
         * copy leaves an empty database with no tables.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
        }
        
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
    
    public DBAdapter(Context c){
        // declare variables for later use in the application
        context = c;        
        Resources res = context.getResources();
        dbName = res.getText(R.string.db_name).toString();
        // The folder holding the database file, used by copyDB both to test for a previous copy
        // and as the place to write it.
        dbFolder = context.getDatabasePath(dbName).getParent();
    }
    
    private synchronized static Cursor execSQL(String sql) {
        if (db == null) {
            open();
        }
        // Reopens when there is no connection yet or when close has shut it; being synchronized
        // and static, concurrent callers cannot open at the same time.
        if (db == null || !db.isOpen()) {
            open();
        }
        return db.rawQuery(sql, null);
    }
    
    /**
     * Ends the screen held as the shared context; the cast requires that the context given to the
     * constructor is an Activity.
     */
    public static void ContextFinish(){
        if (context != null) {
            ((Activity) context).finish();
        }
    }
    
    public static ArrayList<Author> getAuthors() {
        ArrayList<Author> authors = new ArrayList<Author>();
        Cursor c = execSQL("SELECT id, name, who, wiki_page, face FROM author");
        // moveToFirst is false on an empty table, so an empty list comes back and no row is read.
        if (c.moveToFirst()) {
            do {
                Author author = new Author();
                author.setId(c.getInt(0));
                author.setName(c.getString(1));
                author.setWho(c.getString(2));
                author.setWikiPage(c.getString(3));
                author.setFace(c.getString(4));
                authors.add(author);
            } while (c.moveToNext());
        }
        c.close();
        return authors;
    }
    
    public static Author getAuthorById(int authorId) {
        // When no row has this id, the author comes back with only its id set.
        Author author = new Author();
        author.setId(authorId);
        Cursor c = execSQL("SELECT name, who, wiki_page, face FROM author WHERE id = " + authorId);
        if (c.moveToFirst()) {
            author.setName(c.getString(0));
            author.setWho(c.getString(1));
            author.setWikiPage(c.getString(2));
            author.setFace(c.getString(3));
        }
        c.close();
        return author;
    }
    
    public static ArrayList<Author> findAuthorsByName(String name) {
        ArrayList<Author> authors = new ArrayList<Author>();
        // Doubling single quotes keeps the term inside the SQL string literal, so O'Neil becomes
        // 'O''Neil'; the surrounding % signs make it a substring match, and an empty name matches
        // every row with a non-null name.
        Cursor c = execSQL("SELECT id, name, who, wiki_page, face FROM author WHERE name LIKE '%" + name.replace("'", "''") + "%'");
        if (c.moveToFirst()) {
            do {
                Author author = new Author();
                author.setId(c.getInt(0));
                author.setName(c.getString(1));
                author.setWho(c.getString(2));
                author.setWikiPage(c.getString(3));
                author.setFace(c.getString(4));
                authors.add(author);
            } while (c.moveToNext());
        }
        c.close();
        return authors;
    }
    
    public static ArrayList<Category> getCategories() {
        ArrayList<Category> categories = new ArrayList<Category>();
        Cursor c = execSQL("SELECT id, name FROM category");
        if (c.moveToFirst()) {
            do {
                Category category = new Category();
                category.setId(c.getInt(0));
                category.setName(c.getString(1));
                categories.add(category);
            } while (c.moveToNext());
        }
        c.close();
        return categories;
    }
    
    public static Category getCategoryById(int categoryId) {
        Category category = new Category();
        category.setId(categoryId);
        Cursor c = execSQL("SELECT name FROM category WHERE id = " + categoryId);
        if (c.moveToFirst()) {
            category.setName(c.getString(0));
        }
        c.close();
        return category;
    }
    
    public static ArrayList<Category> findCategoriesByName(String name) {
        ArrayList<Category> categories = new ArrayList<Category>();
        Cursor c = execSQL("SELECT id, name FROM category WHERE name LIKE '%" + name.replace("'", "''") + "%'");
        if (c.moveToFirst()) {
            do {
                Category category = new Category();
                category.setId(c.getInt(0));
                category.setName(c.getString(1));
                categories.add(category);
            } while (c.moveToNext());
        }
        c.close();
        return categories;
    }
    
    /**
     * Ids come back in whatever order SQLite returns the rows, since the query has no ORDER BY.
     */
    public static ArrayList<Integer> getAllQuoteIds() {
        ArrayList<Integer> quoteIds = new ArrayList<Integer>();
        Cursor c = execSQL("SELECT id FROM quote");
        if (c.moveToFirst()) {
            do {
                quoteIds.add(c.getInt(0));
            } while (c.moveToNext());
        }
        c.close();
        return quoteIds;
    }
    
    public static ArrayList<Integer> getQuoteIdsByAuthor(int authorId) {
        ArrayList<Integer> quoteIds = new ArrayList<Integer>();
        Cursor c = execSQL("SELECT id FROM quote WHERE author_id = " + authorId);
        if (c.moveToFirst()) {
            do {
                quoteIds.add(c.getInt(0));
            } while (c.moveToNext());
        }
        c.close();
        return quoteIds;
    }
    
    public static ArrayList<Integer> getQuoteIdsByCategory(int categoryId) {
        ArrayList<Integer> quoteIds = new ArrayList<Integer>();
        Cursor c = execSQL("SELECT id FROM quote WHERE category_id = " + categoryId);
        if (c.moveToFirst()) {
            do {
                quoteIds.add(c.getInt(0));
            } while (c.moveToNext());
        }
        c.close();
        return quoteIds;
    }
    
    public static Quote getQuoteById(int quoteId) {
        Quote quote = new Quote();
        quote.setId(quoteId);
        // The outer cursor stays open while the nested getCategoryById and getAuthorById queries
        // run on the same connection; when the quote is missing, only its id is set and category
        // and author are never assigned.
        Cursor c = execSQL("SELECT category_id, author_id, text FROM quote WHERE id = " + quoteId);
        if (c.moveToFirst()) {
            int categoryId = c.getInt(0);
            Category category = getCategoryById(categoryId);
            quote.setCategory(category);
            int authorId = c.getInt(1);
            Author author = getAuthorById(authorId);
            quote.setAuthor(author);
            quote.setText(c.getString(2));
        }
        c.close();
        return quote;
    }
    
    public static ArrayList<Quote> findQuotesByText(String text){
        ArrayList<Quote> quotes = new ArrayList<Quote>();
        Cursor c = execSQL("SELECT id, category_id, author_id, text FROM quote WHERE text LIKE '%" + text.replace("'", "''") + "%'");
        // Caches looked-up authors and categories by id for this call only, so ten matches by one
        // author query the author table once, not ten times.
        HashMap<Integer, Author> authors = new HashMap<Integer, Author>();
        HashMap<Integer, Category> categories = new HashMap<Integer, Category>();
        if (c.moveToFirst()) {
            do {
                Quote quote = new Quote();
                quote.setId(c.getInt(0));
                int categoryId = c.getInt(1);
                Category category = categories.get(categoryId);
                if (category == null) {
                    category = getCategoryById(categoryId);
                    // Keyed by category.getId(), which getCategoryById sets from its argument, so
                    // the key equals categoryId even when no category row exists.
                    categories.put(category.getId(), category);
                }
                quote.setCategory(category);
                int authorId = c.getInt(2);
                Author author = authors.get(authorId);
                if (author == null) {
                    author = getAuthorById(authorId);
                    authors.put(author.getId(), author);
                }
                quote.setAuthor(author);
                quote.setText(c.getString(3));
                quotes.add(quote);
            } while (c.moveToNext());
        }
        c.close();
        return quotes;
    }
    
    // copy database from apk to phone
    public void copyDB(){
        try{
            File databasesFolder = new File(dbFolder);
            if (databasesFolder.exists()) {
                File databasesFile = new File(dbFolder, dbName);
                // compare size of existing db and the raw resource. If they are equal then don't copy db
                InputStream in = context.getResources().openRawResource(R.raw.wq_base);
                // A previous copy is kept when its length equals the byte count available()
                // reports for the resource; if the folder exists but the file does not, length()
                // is 0 and the copy goes ahead unless the resource is empty.
                if (databasesFile.length() == in.available()) {
                    in.close();
                    // don't copy db
                    return;
                }
                in.close();
            }
            // copy db
            databasesFolder.mkdirs(); // make dirs if needed
            // Overwrites any existing file; the 1024-byte loop below stops once read returns -1 at
            // the end of the resource.
            OutputStream out = new FileOutputStream(dbFolder + "/" + dbName);
            InputStream in = context.getResources().openRawResource(R.raw.wq_base);
            int len;
            byte[] buf = new byte[1024];
        
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            out.flush();
            out.close();
            in.close();      
        }catch(FileNotFoundException ex){
            // Errors are only printed, and the method returns normally either way.
            ex.printStackTrace();
        }catch(IOException ex1){
            ex1.printStackTrace();
        }
    }
    
    public static void open(){
        try{
            // Opens read-only access through the helper; if it throws SQLException, db keeps its
            // previous value.
            db = (new DatabaseHelper(context)).getReadableDatabase();
        }catch(SQLException ex){
            
        }
    }
    
    /**
     * Close DB
     */
    public void close(){
        if (db != null) {
            // db still points at the closed connection afterwards, so execSQL sees it is not open
            // and reopens on the next query.
            db.close();
        }
    }
}
