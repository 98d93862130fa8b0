/*
 * Runs a three-tab search screen for quotes, authors and categories, where each tab has a text
 * field, a search button, a result list and up/down scroll buttons. A search reads the tab's
 * field, asks DBAdapter for matches, refills that tab's list in place, notifies its adapter and
 * resets the scroll buttons. Picking a quote or category opens PresentationScreen with the item's
 * id and finishes this activity, while picking an author stores it and shows a dialog that opens
 * the author's wiki page or all the author's quotes. Non-empty searches, the visible tab and the
 * chosen author's position go into the instance-state bundle and are replayed in onCreate once
 * every tab is built.
 */
package com.zaldaren.wq;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.zaldaren.wq.adapter.AuthorAdapter;
import com.zaldaren.wq.adapter.CategoryAdapter;
import com.zaldaren.wq.adapter.QuoteAdapter;
import com.zaldaren.wq.db.Author;
import com.zaldaren.wq.db.Category;
import com.zaldaren.wq.db.DBAdapter;
import com.zaldaren.wq.db.Quote;
import com.zaldaren.wq.sound.SoundHandler;

import java.util.ArrayList;

public class SearchScreen extends Activity {

	/**
	 * These ids are stored under "currentTab" in the saved state, and onCreate's switch maps them
	 * back to a visible tab.
	 */
	private static final int QUOTE_TAB = 1;
	private static final int AUTHOR_TAB = 2;
	private static final int CATEGORY_TAB = 3;

	private boolean soundEnabled;
	private SoundHandler soundHandler;

	/**
	 * Id passed to showDialog when an author is clicked; onCreateDialog builds the dialog for it.
	 */
	private static final int AUTHOR_DIALOG = 0;

	private View quoteTab;
	private View authorTab;
	private View categoryTab;

	private Button quoteButton;
	private Button authorButton;
	private Button categoryButton;

	private Button quoteScrollUpButton;
	private Button quoteScrollDownButton;

	private EditText quoteEditText;

	/**
	 * The same list instance is handed to the adapter, so searchQuotes clears and refills it in
	 * place rather than assigning a new list.
	 */
	private ArrayList<Quote> searchedQuotes;
	private QuoteAdapter searchedQuotesAdapter;

	private Button authorScrollUpButton;
	private Button authorScrollDownButton;

	private ArrayList<Author> searchedAuthors;
	private AuthorAdapter searchedAuthorsAdapter;
	private EditText authorEditText;
	/**
	 * Read by the author dialog's buttons when they are clicked; null means no author has been
	 * picked, and the buttons then only close the dialog.
	 */
	private Author selectedAuthor;

	/**
	 * Index into searchedAuthors, with -1 meaning none; it is saved under the key
	 * "selectedAuthorId" even though it holds a list position, not an id.
	 */
	private int selectedAuthorPosition;

	private Button categoryScrollUpButton;
	private Button categoryScrollDownButton;

	private ArrayList<Category> searchedCategories;
	private CategoryAdapter searchedCategoriesAdapter;
	private EditText categoryEditText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before setSoundEnabled below, otherwise soundEnabled still holds its default
		// false and clicks would be silent regardless of the preference.
		loadSoundPrefs();

		setContentView(R.layout.search_screen);

		soundHandler = new SoundHandler();
		soundHandler.initSounds(getBaseContext());
		soundHandler.setSoundEnabled(soundEnabled);

		quoteTab = findViewById(R.id.search_quote_layout);
		authorTab = findViewById(R.id.search_author_layout);
		categoryTab = findViewById(R.id.search_category_layout);

		// The tabs must be built first because the restored searches below fill their lists and
		// enable or disable their scroll buttons.
		initMenuButtons();
		initQuotesTab();
		initAuthorsTab();
		initCategoriesTab();

		// The key is present only if the quote search had results when state was saved; re-running
		// the query rebuilds the list instead of storing the quotes themselves.
		String quoteSearchString = null;
		if (savedInstanceState != null) {
			quoteSearchString = savedInstanceState.getString("quoteSearchString");
		}
		if (quoteSearchString != null) {
			quoteEditText.setText(quoteSearchString);
			searchQuotes();
		}

		String authorSearchString = null;
		if (savedInstanceState != null) {
			authorSearchString = savedInstanceState.getString("authorSearchString");
		}
		if (authorSearchString != null) {
			authorEditText.setText(authorSearchString);
			searchAuthors();
		}

		String categorySearchString = null;
		if (savedInstanceState != null) {
			categorySearchString = savedInstanceState.getString("categorySearchString");
		}
		if (categorySearchString != null) {
			categoryEditText.setText(categorySearchString);
			searchCategories();
		}
		
		// The position was saved under "selectedAuthorId"; a missing key leaves -1.
		selectedAuthorPosition = -1;
		if (savedInstanceState != null) {
			selectedAuthorPosition = savedInstanceState.getInt("selectedAuthorId", -1);
		}

		// The restored search may return fewer authors than before
		if (selectedAuthorPosition != -1 && selectedAuthorPosition < searchedAuthorsAdapter.getCount()) {
			selectedAuthor = searchedAuthorsAdapter.getItem(selectedAuthorPosition);
		}

		// getInt returns 0 when "currentTab" was not saved, and 0 matches no tab, so the default
		// branch shows the quote tab.
		int currentTab = QUOTE_TAB;
		if (savedInstanceState != null) {
			currentTab = savedInstanceState.getInt("currentTab");
		}
		switch (currentTab) {
		case QUOTE_TAB:
			setQuoteTabVisible();
			break;
		case AUTHOR_TAB:
			setAuthorTabVisible();
			break;
		case CATEGORY_TAB:
			setCategoryTabVisible();
			break;
		default:
			setQuoteTabVisible();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Only searches that found something are saved, so a search with no results is not
		// replayed after recreation.
		if(!searchedQuotes.isEmpty()){
			outState.putString("quoteSearchString", quoteEditText.getText().toString());
		}
		if(!searchedAuthors.isEmpty()){
			outState.putString("authorSearchString", authorEditText.getText().toString());
		}
		if(!searchedCategories.isEmpty()){
			outState.putString("categorySearchString", categoryEditText.getText().toString());
		}
		// The three setXTabVisible methods leave exactly one tab VISIBLE, so at most one of these
		// writes wins; if none is shown the key stays absent.
		if (quoteTab.isShown()){
			outState.putInt("currentTab",QUOTE_TAB);
		}
		if (authorTab.isShown()){
			outState.putInt("currentTab",AUTHOR_TAB);
		}
		if (categoryTab.isShown()){
			outState.putInt("currentTab",CATEGORY_TAB);
		}
		if (selectedAuthorPosition != -1) {
			outState.putInt("selectedAuthorId", selectedAuthorPosition);
		}
	}

	/**
	 * Each tab button plays the click sound and then switches to its tab through the matching
	 * setXTabVisible method.
	 */
	private void initMenuButtons() {
		this.quoteButton = (Button) this.findViewById(R.id.searchQuoteTabButton);
		this.quoteButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				soundHandler.playSound(SoundHandler.SOUND_CLICK);
				setQuoteTabVisible();
			}
		});
		this.authorButton = (Button) this.findViewById(R.id.searchAuthorTabButton);
		this.authorButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				soundHandler.playSound(SoundHandler.SOUND_CLICK);
				setAuthorTabVisible();
			}
		});
		this.categoryButton = (Button) this.findViewById(R.id.searchCategoryTabButton);
		this.categoryButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				soundHandler.playSound(SoundHandler.SOUND_CLICK);
				setCategoryTabVisible();
			}
		});

	}

	/**
	 * Keeps exactly one tab visible and its button selected; onSaveInstanceState relies on this to
	 * decide which tab to save.
	 */
	private void setQuoteTabVisible() {
		quoteTab.setVisibility(View.VISIBLE);
		authorTab.setVisibility(View.INVISIBLE);
		categoryTab.setVisibility(View.INVISIBLE);
		quoteButton.setSelected(true);
		authorButton.setSelected(false);
		categoryButton.setSelected(false);
	}

	private void setAuthorTabVisible() {
		quoteTab.setVisibility(View.INVISIBLE);
		authorTab.setVisibility(View.VISIBLE);
		categoryTab.setVisibility(View.INVISIBLE);
		quoteButton.setSelected(false);
		authorButton.setSelected(true);
		categoryButton.setSelected(false);
	}

	private void setCategoryTabVisible() {
		quoteTab.setVisibility(View.INVISIBLE);
		authorTab.setVisibility(View.INVISIBLE);
		categoryTab.setVisibility(View.VISIBLE);
		quoteButton.setSelected(false);
		authorButton.setSelected(false);
		categoryButton.setSelected(true);
	}

	/**
	 * Builds the quote tab; the author and category tabs are built the same way with their own
	 * views, adapters and queries.
	 */
	private void initQuotesTab() {

		this.quoteEditText = (EditText) this.findViewById(R.id.searchQuoteEditText);
		quoteEditText.setOnKeyListener(new View.OnKeyListener() {

			// Only a key-down of ENTER starts a search and is consumed; every other key returns
			// false so the field still handles typing. Unlike the search button, this path does
			// not hide the keyboard.
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// If the event is a key-down event on the "enter" button
				if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
					switch (keyCode) {
						case KeyEvent.KEYCODE_ENTER:
							searchQuotes();
							return true;
						default:
							break;
					}
				}
				return false;
			}
		});

		this.searchedQuotes = new ArrayList<Quote>();
		this.searchedQuotesAdapter = new QuoteAdapter(this, R.layout.quote_data, this.searchedQuotes);

		final ListView quoteListView = (ListView) this.findViewById(R.id.searchQuoteListView);
		quoteListView.setAdapter(searchedQuotesAdapter);
		quoteListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			// Opens PresentationScreen for the clicked quote's id, then finishes this activity.
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				soundHandler.playSound(SoundHandler.SOUND_CLICK);

				final Quote selectedQuote = searchedQuotesAdapter.getItem(position);

				Intent presentationScreen = new Intent(SearchScreen.this, PresentationScreen.class);
				presentationScreen.putExtra(MainScreen.QUOTE_ID, selectedQuote.getId());
				SearchScreen.this.startActivityForResult(presentationScreen, MainScreen.PRESENTATION_SCREEN);
				SearchScreen.this.finish();
			}
		});
		quoteListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			// Enables the scroll buttons from the visible range. Example: first 3, visible 5,
			// total 20 gives last 8, below 20, so down is enabled, and first above 0 enables up;
			// first 0, visible 5, total 5 disables both.
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				int lastVisibleItem = firstVisibleItem + visibleItemCount;
				// The scroll buttons are assigned only after this listener is registered, so an
				// early onScroll could see null buttons; the catch ignores that case.
				try {
					if (lastVisibleItem >= totalItemCount) {
						quoteScrollDownButton.setEnabled(false);
					} else {
						quoteScrollDownButton.setEnabled(true);
					}
					if (firstVisibleItem > 0) {
						quoteScrollUpButton.setEnabled(true);
					} else {
						quoteScrollUpButton.setEnabled(false);
					}
				} catch(NullPointerException npe) {

				}
			}
		});

		final Button quoteSearchButton = (Button) this.findViewById(R.id.searchQuoteButton);
		quoteSearchButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				soundHandler.playSound(SoundHandler.SOUND_CLICK);

				hideDisplayKeyboard();
				searchQuotes();
			}
		});

		this.quoteScrollUpButton = (Button) this.findViewById(R.id.searchQuoteScrollUpButton);
		// Starts disabled; a search or the scroll listener enables it once there is somewhere to
		// scroll.
		this.quoteScrollUpButton.setEnabled(false);
		this.quoteScrollUpButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				soundHandler.playSound(SoundHandler.SOUND_CLICK);

				// Moves the list one row up, e.g. first visible 4 selects row 3; reaching row 0
				// disables this button, which keeps the selection from going to -1.
				quoteListView.setSelection(quoteListView.getFirstVisiblePosition() - 1);
				if (quoteListView.getFirstVisiblePosition() == 0) {
					quoteScrollUpButton.setEnabled(false);
				} else {
					quoteScrollUpButton.setEnabled(true);
				}
				// After moving up there is always a row below the view, so down is re-enabled.
				quoteScrollDownButton.setEnabled(true);
			}
		});

		final Button quoteMenuButton = (Button) this.findViewById(R.id.searchQuoteMenuButton);
		quoteMenuButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				soundHandler.playSound(SoundHandler.SOUND_CLICK);

				// Returns to MainScreen and finishes this screen; the author and category tabs
				// have the same menu button.
				Intent mainScreen = new Intent(SearchScreen.this, MainScreen.class);
				SearchScreen.this.startActivity(mainScreen);
				SearchScreen.this.finish();
			}
		});

		this.quoteScrollDownButton = (Button) this.findViewById(R.id.searchQuoteScrollDownButton);
		this.quoteScrollDownButton.setEnabled(false);
		this.quoteScrollDownButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				soundHandler.playSound(SoundHandler.SOUND_CLICK);

				// Moves the list one row down, e.g. first visible 2 selects row 3; the button is
				// disabled once the last visible row is the list's last item.
				quoteListView.setSelection(quoteListView.getFirstVisiblePosition() + 1);
				if (quoteListView.getLastVisiblePosition() == quoteListView.getCount() - 1) {
					quoteScrollDownButton.setEnabled(false);
				} else {
					quoteScrollDownButton.setEnabled(true);
				}
				quoteScrollUpButton.setEnabled(true);
			}
		});

	}

	/**
	 * The field text goes to DBAdapter unchanged, including when it is empty.
	 */
	private void searchQuotes() {
		this.searchedQuotes.clear();

		String textToSearch = quoteEditText.getText().toString();
		ArrayList<Quote> quotes = DBAdapter.findQuotesByText(textToSearch);
		this.searchedQuotes.addAll(quotes);

		this.searchedQuotesAdapter.notifyDataSetChanged();

		// New results start at the top, so up is off; down is turned on for any non-empty result
		// even if every row fits, until the scroll listener updates it.
		this.quoteScrollUpButton.setEnabled(false);
		if (quotes.isEmpty()) {
			this.quoteScrollDownButton.setEnabled(false);
		} else {
			this.quoteScrollDownButton.setEnabled(true);
		}
	}

	/**
	 * Same structure as the quote tab, but an item click opens the author dialog instead of
	 * leaving the screen.
	 */
	private void initAuthorsTab() {

		this.authorEditText = (EditText) this.findViewById(R.id.searchAuthorEditText);
		authorEditText.setOnKeyListener(new View.OnKeyListener() {

			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// If the event is a key-down event on the "enter" button
				if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
					switch (keyCode) {
						case KeyEvent.KEYCODE_ENTER:
							searchAuthors();
							return true;
						default:
							break;
					}
				}
				return false;
			}
		});

		this.searchedAuthors = new ArrayList<Author>();
		// Like the quote list, this list instance is shared with the adapter and is only changed
		// in place by searchAuthors.
		this.searchedAuthorsAdapter = new AuthorAdapter(this, R.layout.autor_data, this.searchedAuthors);

		final ListView authorListView = (ListView) this.findViewById(R.id.searchAuthorListView);
		authorListView.setAdapter(this.searchedAuthorsAdapter);
		authorListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				soundHandler.playSound(SoundHandler.SOUND_CLICK);

				// Both fields are set before showDialog so the dialog buttons see this author and
				// onSaveInstanceState can save the position.
				selectedAuthor = searchedAuthorsAdapter.getItem(position);
				selectedAuthorPosition = position;
				showDialog(AUTHOR_DIALOG);
			}
		});
		authorListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			// Same button logic as the quote list: down is off when the last visible row reaches
			// the total, and up is on once the first visible row is past 0.
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				int lastVisibleItem = firstVisibleItem + visibleItemCount;
				// As in the quote tab, the scroll buttons are assigned later, so a null button
				// during an early call is ignored here.
				try {
					if (lastVisibleItem >= totalItemCount) {
						authorScrollDownButton.setEnabled(false);
					} else {
						authorScrollDownButton.setEnabled(true);
					}
					if (firstVisibleItem > 0) {
						authorScrollUpButton.setEnabled(true);
					} else {
						authorScrollUpButton.setEnabled(false);
					}
				} catch(NullPointerException npe) {

				}
			}
		});

		final Button authorSearchButton = (Button) this.findViewById(R.id.searchAuthorButton);
		authorSearchButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				soundHandler.playSound(SoundHandler.SOUND_CLICK);

				hideDisplayKeyboard();
				searchAuthors();
			}
		});

		this.authorScrollUpButton = (Button) this.findViewById(R.id.searchAuthorScrollUpButton);
		this.authorScrollUpButton.setEnabled(false);
		this.authorScrollUpButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				soundHandler.playSound(SoundHandler.SOUND_CLICK);

				// Same one-row step as the quote tab's up button, disabled at row 0.
				authorListView.setSelection(authorListView.getFirstVisiblePosition() - 1);
				if (authorListView.getFirstVisiblePosition() == 0) {
					authorScrollUpButton.setEnabled(false);
				} else {
					authorScrollUpButton.setEnabled(true);
				}
				authorScrollDownButton.setEnabled(true);
			}
		});

		final Button authorMenuButton = (Button) this.findViewById(R.id.searchAuthorMenuButton);
		authorMenuButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				soundHandler.playSound(SoundHandler.SOUND_CLICK);

				Intent mainScreen = new Intent(SearchScreen.this, MainScreen.class);
				SearchScreen.this.startActivity(mainScreen);
				SearchScreen.this.finish();
			}
		});

		this.authorScrollDownButton = (Button) this.findViewById(R.id.searchAuthorScrollDownButton);
		this.authorScrollDownButton.setEnabled(false);
		this.authorScrollDownButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				soundHandler.playSound(SoundHandler.SOUND_CLICK);

				// Same one-row step as the quote tab's down button, disabled once the last row is
				// visible.
				authorListView.setSelection(authorListView.getFirstVisiblePosition() + 1);
				if (authorListView.getLastVisiblePosition() == authorListView.getCount() - 1) {
					authorScrollDownButton.setEnabled(false);
				} else {
					authorScrollDownButton.setEnabled(true);
				}
				authorScrollUpButton.setEnabled(true);
			}
		});

	}

	/**
	 * Replaces the author results in place; any previously selected author and its position are
	 * left unchanged.
	 */
	private void searchAuthors() {
		this.searchedAuthors.clear();

		String textToSearch = authorEditText.getText().toString();
		ArrayList<Author> authors = DBAdapter.findAuthorsByName(textToSearch);
		this.searchedAuthors.addAll(authors);

		this.searchedAuthorsAdapter.notifyDataSetChanged();

		// Same scroll button reset as searchQuotes.
		this.authorScrollUpButton.setEnabled(false);
		if (authors.isEmpty()) {
			this.authorScrollDownButton.setEnabled(false);
		} else {
			this.authorScrollDownButton.setEnabled(true);
		}
	}

	/**
	 * Same structure as the quote tab, but an item click passes a category id to
	 * PresentationScreen.
	 */
	private void initCategoriesTab() {

		this.categoryEditText = (EditText) this.findViewById(R.id.searchCategoryEditText);
		categoryEditText.setOnKeyListener(new View.OnKeyListener() {

			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// If the event is a key-down event on the "enter" button
				if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
					switch (keyCode) {
						case KeyEvent.KEYCODE_ENTER:
							searchCategories();
							return true;
						default:
							break;
					}
				}
				return false;
			}
		});

		this.searchedCategories = new ArrayList<Category>();
		// Shared with the adapter and only cleared and refilled by searchCategories.
		this.searchedCategoriesAdapter = new CategoryAdapter(this, R.layout.category_data, this.searchedCategories);

		final ListView categoryListView = (ListView) this.findViewById(R.id.searchCategoryListView);
		categoryListView.setAdapter(searchedCategoriesAdapter);
		categoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				soundHandler.playSound(SoundHandler.SOUND_CLICK);

				// Opens PresentationScreen with the category id under MainScreen.CATEGORY_ID, then
				// finishes this activity.
				final Category selectedCategory = searchedCategoriesAdapter.getItem(position);

				Intent presentationScreen = new Intent(SearchScreen.this, PresentationScreen.class);
				presentationScreen.putExtra(MainScreen.CATEGORY_ID, selectedCategory.getId());
				SearchScreen.this.startActivityForResult(presentationScreen, MainScreen.PRESENTATION_SCREEN);
				SearchScreen.this.finish();
			}
		});
		categoryListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			// Same visible-range check as the quote and author lists.
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				int lastVisibleItem = firstVisibleItem + visibleItemCount;
				// The scroll buttons are assigned later in this method, so a null button during an
				// early call is ignored here.
				try {
					if (lastVisibleItem >= totalItemCount) {
						categoryScrollDownButton.setEnabled(false);
					} else {
						categoryScrollDownButton.setEnabled(true);
					}
					if (firstVisibleItem > 0) {
						categoryScrollUpButton.setEnabled(true);
					} else {
						categoryScrollUpButton.setEnabled(false);
					}
				} catch(NullPointerException npe) {

				}
			}
		});

		final Button categorySearchButton = (Button) this.findViewById(R.id.searchCategoryButton);
		categorySearchButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				soundHandler.playSound(SoundHandler.SOUND_CLICK);

				hideDisplayKeyboard();
				searchCategories();
			}
		});

		this.categoryScrollUpButton = (Button) this.findViewById(R.id.searchCategoryScrollUpButton);
		this.categoryScrollUpButton.setEnabled(false);
		this.categoryScrollUpButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				soundHandler.playSound(SoundHandler.SOUND_CLICK);

				// Same one-row step as the quote tab's up button, disabled at row 0.
				categoryListView.setSelection(categoryListView.getFirstVisiblePosition() - 1);
				if (categoryListView.getFirstVisiblePosition() == 0) {
					categoryScrollUpButton.setEnabled(false);
				} else {
					categoryScrollUpButton.setEnabled(true);
				}
				categoryScrollDownButton.setEnabled(true);
			}
		});

		final Button categoryMenuButton = (Button) this.findViewById(R.id.searchCategoryMenuButton);
		categoryMenuButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				soundHandler.playSound(SoundHandler.SOUND_CLICK);

				Intent mainScreen = new Intent(SearchScreen.this, MainScreen.class);
				SearchScreen.this.startActivity(mainScreen);
				SearchScreen.this.finish();
			}
		});

		this.categoryScrollDownButton = (Button) this.findViewById(R.id.searchCategoryScrollDownButton);
		this.categoryScrollDownButton.setEnabled(false);
		this.categoryScrollDownButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				soundHandler.playSound(SoundHandler.SOUND_CLICK);

				// Same one-row step as the quote tab's down button, disabled once the last row is
				// visible.
				categoryListView.setSelection(categoryListView.getFirstVisiblePosition() + 1);
				if (categoryListView.getLastVisiblePosition() == categoryListView.getCount() - 1) {
					categoryScrollDownButton.setEnabled(false);
				} else {
					categoryScrollDownButton.setEnabled(true);
				}
				categoryScrollUpButton.setEnabled(true);
			}
		});

	}

	/**
	 * Same refill, notify and button reset as searchQuotes, using the category name query.
	 */
	private void searchCategories() {
		this.searchedCategories.clear();

		String textToSearch = categoryEditText.getText().toString();
		ArrayList<Category> categories = DBAdapter.findCategoriesByName(textToSearch);
		this.searchedCategories.addAll(categories);

		this.searchedCategoriesAdapter.notifyDataSetChanged();

		this.categoryScrollUpButton.setEnabled(false);
		if (categories.isEmpty()) {
			this.categoryScrollDownButton.setEnabled(false);
		} else {
			this.categoryScrollDownButton.setEnabled(true);
		}
	}

	/**
	 * The activity calls this only the first time an id is shown and then reuses the dialog, which
	 * is why the dialog's buttons read selectedAuthor when clicked. Unknown ids get null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case AUTHOR_DIALOG:
			dialog = this.getAuthorDialog();
			break;
		}
		return dialog;
	}

	private Dialog getAuthorDialog() {
		// Builds the author dialog from the author_dialog layout with a translucent theme.
		final Dialog dialog = new Dialog(this, R.style.Theme_Translucent);
		dialog.setContentView(R.layout.author_dialog);

		Button aboutButton = (Button) dialog.findViewById(R.id.authorAbouitButton);
		aboutButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				soundHandler.playSound(SoundHandler.SOUND_CLICK);

				if (selectedAuthor != null) {
					// Opens the author's wiki page through an ACTION_VIEW intent on the parsed
					// URI, then closes the dialog whether or not an author was set.
					Uri wikiPageUri = Uri.parse(selectedAuthor.getWikiPage());
					Intent wikiPageIntent = new Intent(Intent.ACTION_VIEW).setData(wikiPageUri);
					SearchScreen.this.startActivity(wikiPageIntent);
				}
				dialog.cancel();
			}
		});
		Button allQuotesButton = (Button) dialog.findViewById(R.id.authorAllQuotesButton);
		allQuotesButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				soundHandler.playSound(SoundHandler.SOUND_CLICK);

				// With an author, opens PresentationScreen for the author's id and finishes this
				// activity, which leaves the dialog open; without one it just closes the dialog.
				if (selectedAuthor != null) {
					Intent presentationScreen = new Intent(SearchScreen.this, PresentationScreen.class);
					presentationScreen.putExtra(BaseMainScreen.AUTHOR_ID, selectedAuthor.getId());
					SearchScreen.this.startActivityForResult(presentationScreen, MainScreen.PRESENTATION_SCREEN);
					SearchScreen.this.finish();
				} else {
					dialog.cancel();
				}
			}
		});
		Button exitButton = (Button) dialog.findViewById(R.id.authorExitButton);
		exitButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				soundHandler.playSound(SoundHandler.SOUND_CLICK);

				// Closes the dialog and keeps the current author selection.
				dialog.cancel();
			}
		});

		return dialog;
	}

	/**
	 * The token of the quote field is used for every tab; all three fields belong to this
	 * activity's window, so any of them works.
	 */
	private void hideDisplayKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(quoteEditText.getWindowToken(), 0);
	}

	public void loadSoundPrefs(){
		// Sound is on unless the preference has been set to false.
		SharedPreferences prefs = getSharedPreferences("WisdomQuotes", MODE_PRIVATE);
		soundEnabled = prefs.getBoolean("soundEnabled", true);
	}

}
