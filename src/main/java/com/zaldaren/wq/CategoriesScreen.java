/*
 * Shows two switchable lists, authors and categories, filled from DBAdapter's static getters, each
 * with click sounds and its own scroll up/down buttons. onCreate reads the sound preference before
 * building the SoundHandler so the handler starts with the saved setting, then wires the tab
 * buttons and both lists and opens on the categories tab. Tapping a category starts
 * PresentationScreen with that category's id. Tapping an author stores it in selectedAuthor and
 * shows a dialog whose buttons open the author's web page, start PresentationScreen with the
 * author id, or close the dialog. Every route to another screen except the web page also finishes
 * this activity.
 */
package com.zaldaren.wq;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.zaldaren.wq.adapter.AuthorAdapter;
import com.zaldaren.wq.adapter.CategoryAdapter;
import com.zaldaren.wq.db.Author;
import com.zaldaren.wq.db.Category;
import com.zaldaren.wq.db.DBAdapter;
import com.zaldaren.wq.sound.SoundHandler;

import java.util.ArrayList;

public class CategoriesScreen extends Activity {
    /**
     * Dialog id passed to showDialog by the author list and matched in onCreateDialog.
     */
    private static final int AUTHOR_DIALOG = 0;
    private Button searchButton;
    private Button authorButton;
    private Button categoryButton;
    private View authorTab;
    private View categoryTab;
    private Button authorScrollUpButton;
    private Button authorScrollDownButton;
    private Button categoriesScrollUpButton;
    private Button categoriesScrollDownButton;
    /**
     * Written by the author list click just before showDialog and read by the dialog buttons only
     * when they are clicked, so the dialog always acts on the most recently tapped author.
     */
    private Author selectedAuthor;

    private SoundHandler soundHandler;

    /**
     * Filled by loadSoundPrefs and only read once, when it is handed to the SoundHandler in
     * onCreate.
     */
    private boolean soundEnabled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Must run before setSoundEnabled below, otherwise soundEnabled would still hold the field
        // default false.
        loadSoundPrefs();
        setContentView(R.layout.categories_screen);
        soundHandler = new SoundHandler();
    	soundHandler.initSounds(getBaseContext());
    	soundHandler.setSoundEnabled(soundEnabled);
    	
        // Both tab layouts stay in the view tree; switching tabs only toggles their visibility.
        authorTab = this.findViewById(R.id.categories_author_layout);
        categoryTab = this.findViewById(R.id.categories_category_layout);
        
        initMenuButtons();
        initAuthorsTab();
        initCategoriesTab();
        
        // The categories tab is the starting tab.
        setCategoryTabVisible();
    }
	
	private void initMenuButtons() {
        searchButton = (Button) findViewById(R.id.categoriesSearchTabButton);
        searchButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	soundHandler.playSound(SoundHandler.SOUND_CLICK);
                Intent searchScreen = new Intent(CategoriesScreen.this, SearchScreen.class);
                CategoriesScreen.this.startActivityForResult(searchScreen, MainScreen.SEARCH_SCREEN);
                // Finishing right after starting the search screen keeps this screen off the back
                // stack.
                CategoriesScreen.this.finish();
            }
        });
        authorButton = (Button) findViewById(R.id.categoriesAuthorTabButton);
        authorButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	soundHandler.playSound(SoundHandler.SOUND_CLICK);
            	setAuthorTabVisible();
            }
        });
        categoryButton = (Button) findViewById(R.id.categoriesCategoryTabButton);
        categoryButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	soundHandler.playSound(SoundHandler.SOUND_CLICK);
            	setCategoryTabVisible();
            }
        });
	}
	
	/**
	 * Shows the author layout, hides the category layout and marks the author tab button selected;
	 * setCategoryTabVisible is the exact mirror, so exactly one tab is visible and selected at a
	 * time.
	 */
	private void setAuthorTabVisible() {
        authorTab.setVisibility(View.VISIBLE);
        categoryTab.setVisibility(View.INVISIBLE);
        authorButton.setSelected(true);
        categoryButton.setSelected(false);
	}
	
	private void setCategoryTabVisible() {
		authorTab.setVisibility(View.INVISIBLE);
        categoryTab.setVisibility(View.VISIBLE);
        authorButton.setSelected(false);
        categoryButton.setSelected(true);
	}
	
	private void initAuthorsTab() {
        ArrayList<Author> authors = DBAdapter.getAuthors();
        // Kept final so the item click listener can look up the tapped Author by position.
        final AuthorAdapter authorsAdapter = new AuthorAdapter(this, R.layout.autor_data, authors);
        final ListView authorListView = (ListView) findViewById(R.id.categoriesAuthorListView);
        authorListView.setAdapter(authorsAdapter);
        authorListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                // Stored before showDialog because the dialog buttons read selectedAuthor.
                selectedAuthor = authorsAdapter.getItem(position);
            	soundHandler.playSound(SoundHandler.SOUND_CLICK);
            	CategoriesScreen.this.showDialog(AUTHOR_DIALOG);
            }
        });
        authorListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
            
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // lastItem is one past the last visible index: with firstVisibleItem 5,
                // visibleItemCount 4 and totalItemCount 9 it is 9, so the down button is disabled
                // because the last row is showing.
                int lastItem = firstVisibleItem + visibleItemCount;
                // The scroll buttons may not be created yet on the first call
                try {
                    if (lastItem>=totalItemCount) {
                    	authorScrollDownButton.setEnabled(false);
					} else {
						authorScrollDownButton.setEnabled(true);
					}
                    // Up is enabled only when the top row is not item 0.
                    if (firstVisibleItem>0) {
                    	authorScrollUpButton.setEnabled(true);
					} else {
						authorScrollUpButton.setEnabled(false);
					}
                } catch (NullPointerException ex) {}
            }
        });
        authorScrollUpButton = (Button) findViewById(R.id.categoriesAuthorScrollUpButton);
        // Starts disabled because the list opens at its top; the down button below starts enabled,
        // and onScroll corrects both once the list reports real positions.
        authorScrollUpButton.setEnabled(false);
        authorScrollUpButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	soundHandler.playSound(SoundHandler.SOUND_CLICK);
                // Moves the first visible row back by one item, then re-reads the position to
                // decide whether the top has been reached.
                authorListView.setSelection(authorListView.getFirstVisiblePosition() - 1);
                if (authorListView.getFirstVisiblePosition() == 0) {
                    authorScrollUpButton.setEnabled(false);
                } else {
                    authorScrollUpButton.setEnabled(true);
                }
                // After moving up there is always at least one row below, so down is re-enabled.
                authorScrollDownButton.setEnabled(true);
            }
        });
        Button authorMenuButton = (Button) findViewById(R.id.categoriesAuthorMenuButton);
        authorMenuButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	soundHandler.playSound(SoundHandler.SOUND_CLICK);
                Intent mainScreen = new Intent(CategoriesScreen.this, MainScreen.class);
                CategoriesScreen.this.startActivity(mainScreen);
                CategoriesScreen.this.finish();
            }
        });
        authorScrollDownButton = (Button) findViewById(R.id.categoriesAuthorScrollDownButton);
        authorScrollDownButton.setEnabled(true);
        authorScrollDownButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	soundHandler.playSound(SoundHandler.SOUND_CLICK);
                // Advances by one row: if item 3 was first, item 4 becomes first; when the last
                // visible index then equals getCount()-1, the end is showing and down is disabled.
                authorListView.setSelection(authorListView.getFirstVisiblePosition()+1);
                if (authorListView.getLastVisiblePosition() == authorListView.getCount()-1) {
                    authorScrollDownButton.setEnabled(false);
                } else {
                    authorScrollDownButton.setEnabled(true);
                }
                authorScrollUpButton.setEnabled(true);
            }
        });
    }
	
	/**
	 * Same structure as initAuthorsTab, but a tapped category goes straight to PresentationScreen
	 * instead of opening a dialog.
	 */
	private void initCategoriesTab() {
        ArrayList<Category> categories = DBAdapter.getCategories();
        final CategoryAdapter categoriesAdapter = new CategoryAdapter(this, R.layout.category_data, categories);
        final ListView categoriesListView = (ListView) findViewById(R.id.categoriesCategoryListView);
        categoriesListView.setAdapter(categoriesAdapter);
        categoriesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
            	soundHandler.playSound(SoundHandler.SOUND_CLICK);
                Category category = categoriesAdapter.getItem(position);
                Intent presentationScreen = new Intent(CategoriesScreen.this, PresentationScreen.class);
                // CATEGORY_ID tells PresentationScreen to show this category; the author dialog
                // passes AUTHOR_ID instead.
                presentationScreen.putExtra(MainScreen.CATEGORY_ID, category.getId());
                CategoriesScreen.this.startActivityForResult(presentationScreen, MainScreen.PRESENTATION_SCREEN);
                CategoriesScreen.this.finish();
            }
        });
        categoriesListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
            
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int lastItem = firstVisibleItem + visibleItemCount;
                // The scroll buttons may not be created yet on the first call
                try {
                    // Same end check as the author list: down is disabled once the last row is
                    // visible.
                    if (lastItem>=totalItemCount) {
                    	categoriesScrollDownButton.setEnabled(false);
					} else {
						categoriesScrollDownButton.setEnabled(true);
					}
                    if (firstVisibleItem>0) {
                        categoriesScrollUpButton.setEnabled(true);
					} else {
						categoriesScrollUpButton.setEnabled(false);
					}
                } catch (NullPointerException ex) {}
            }
        });
        categoriesScrollUpButton = (Button) findViewById(R.id.categoriesCategoryScrollUpButton);
        // Starts disabled because the list opens at item 0.
        categoriesScrollUpButton.setEnabled(false);
        categoriesScrollUpButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	soundHandler.playSound(SoundHandler.SOUND_CLICK);
            	// Moves the first visible row back by one and then updates the up button from the
            	// new position.
            	categoriesListView.setSelection(categoriesListView.getFirstVisiblePosition()-1);
                if (categoriesListView.getFirstVisiblePosition() == 0) {
                	categoriesScrollUpButton.setEnabled(false);
                } else {
                	categoriesScrollUpButton.setEnabled(true);
                }
                categoriesScrollDownButton.setEnabled(true);
            }
        });
        Button categoriesMenuButton = (Button) findViewById(R.id.categoriesCategoryMenuButton);
        categoriesMenuButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	soundHandler.playSound(SoundHandler.SOUND_CLICK);
                Intent mainScreen = new Intent(CategoriesScreen.this, MainScreen.class);
                CategoriesScreen.this.startActivity(mainScreen);
                CategoriesScreen.this.finish();
            }
        });
        categoriesScrollDownButton = (Button) findViewById(R.id.categoriesCategoryScrollDownButton);
        categoriesScrollDownButton.setEnabled(true);
        categoriesScrollDownButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	soundHandler.playSound(SoundHandler.SOUND_CLICK);
            	// Advances one row; down is disabled when the last item becomes visible.
            	categoriesListView.setSelection(categoriesListView.getFirstVisiblePosition()+1);
                if (categoriesListView.getLastVisiblePosition() == categoriesListView.getCount()-1) {
                	categoriesScrollDownButton.setEnabled(false);
                } else {
                	categoriesScrollDownButton.setEnabled(true);
                }
                categoriesScrollUpButton.setEnabled(true);
            }
        });
    }
	
	/**
	 * Called by the framework for ids passed to showDialog; any id other than AUTHOR_DIALOG
	 * returns null.
	 */
	protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch(id) {
        case AUTHOR_DIALOG:
        	dialog = getAuthorDialog();
            break;
        }
        return dialog;
    }

	/**
	 * Builds the translucent author dialog; every button listener reads selectedAuthor at click
	 * time, so a dialog reused for a later tap still targets the latest author.
	 */
	private Dialog getAuthorDialog() {
		final Dialog dialog = new Dialog(this, R.style.Theme_Translucent);
	    dialog.setContentView(R.layout.author_dialog);
	    
	    Button aboutButton = (Button) dialog.findViewById(R.id.authorAbouitButton);
        aboutButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	soundHandler.playSound(SoundHandler.SOUND_CLICK);
            	// The author's wiki page string is parsed as a URI and opened with ACTION_VIEW by
            	// whichever app handles it.
            	Uri wikiPageUri = Uri.parse(selectedAuthor.getWikiPage());
            	Intent wikiPageIntent = new Intent(Intent.ACTION_VIEW).setData(wikiPageUri);
            	startActivity(wikiPageIntent);
            	// The dialog is closed once the page has been launched, leaving this screen in
            	// place.
            	dialog.cancel();
            }
        });

	    Button allQuotesButton = (Button) dialog.findViewById(R.id.authorAllQuotesButton);
        allQuotesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	soundHandler.playSound(SoundHandler.SOUND_CLICK);
            	Intent presentationScreen = new Intent(CategoriesScreen.this, PresentationScreen.class);
                presentationScreen.putExtra(MainScreen.AUTHOR_ID, selectedAuthor.getId());
                CategoriesScreen.this.startActivityForResult(presentationScreen, MainScreen.PRESENTATION_SCREEN);
                // Unlike the about button, this leaves the categories screen entirely.
                CategoriesScreen.this.finish();
            }
        });
	    Button exitButton = (Button) dialog.findViewById(R.id.authorExitButton);
        exitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	soundHandler.playSound(SoundHandler.SOUND_CLICK);
            	dialog.cancel();
            }
        });

	    return dialog;
	}
	
	/**
	 * Reads the "soundEnabled" flag from the private "WisdomQuotes" preferences, defaulting to
	 * true when it has never been saved.
	 */
	public void loadSoundPrefs() {
        SharedPreferences appPrefs = getSharedPreferences("WisdomQuotes", Context.MODE_PRIVATE);
        soundEnabled = appPrefs.getBoolean("soundEnabled", true);
	}
}
