/*
 * Runs one full-screen activity that pages through quotes from the database, one quote per page,
 * inside a two-page flipper. onCreate reads the launching intent's extras to choose which list of
 * quote ids to page through: one author, one category, a shuffled list, the saved favourites, or
 * every quote. It then draws the first quote on the visible page. Next, previous and fling
 * gestures draw the neighbouring id onto the hidden page and flip to it, wrapping at both ends.
 * The favourite ids and, in two of the modes, the current quote id are written to shared
 * preferences in onPause.
 */
package com.zaldaren.wq;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.zaldaren.ui.SocialDialog;
import com.zaldaren.wq.db.Author;
import com.zaldaren.wq.db.DBAdapter;
import com.zaldaren.wq.db.Quote;
import com.zaldaren.wq.sound.SoundHandler;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class BasePresentationScreen extends Activity 
{
	/**
	 * Minimum horizontal fling speed, in pixels per second, that counts as a page turn; slower
	 * swipes are ignored.
	 */
	private final static int SCROLL_FACT_VELOCITY = 500;
	/**
	 * Length in milliseconds of each of the four slide animations.
	 */
	private final static int APPEARANCE_DURATION = 800;
	/**
	 * Ids passed to showDialog and matched in onCreateDialog and onPrepareDialog.
	 */
	private static final int AUTHOR_DIALOG = 0;
	private static final int NEW_EMAIL_DIALOG = 1;
	private static final int OLD_EMAIL_DIALOG = 2;

	private GestureDetector gestureDetector;
	private GestureDetector.SimpleOnGestureListener gestureListener;

	/**
	 * Ordered ids the pager walks through; the quote's position in it gives the page number. It is
	 * null while the no-more-favourites message is shown, which makes the navigation, send and
	 * favourite handlers do nothing.
	 */
	private ArrayList<Integer> quoteIds;
	/**
	 * Favourite ids loaded from preferences. In favourites mode quoteIds refers to this same list
	 * object, so adding or removing a favourite also changes the list being paged.
	 */
	private ArrayList<Integer> favoritesQuoteIds;
	private Quote currentQuote;
	private ViewFlipper flipper;

	private TextView quoteTextView1;
	private TextView quoteTextView2;
	private TextView authorNameTextView1;
	private TextView authorNameTextView2;
	private TextView authorWhoTextView1;
	private TextView authorWhoTextView2;
	private ImageView authorFaceImageView1;
	private ImageView authorFaceImageView2;
	private Button prevQuoteButton;
	private Button nextQuoteButton;
	private Button favoritesButton;

	private TranslateAnimation outToLeftAnimation;
	private TranslateAnimation inFromRightAnimation;
	private TranslateAnimation inFromLeftAnimation;
	private TranslateAnimation outToRightAnimation;

	/**
	 * True only in the resume and start-from-the-beginning modes, so onPause saves the reading
	 * position only when browsing the full list.
	 */
	private boolean canSaveResumeQuoteId = false;

	private SoundHandler soundHandler;
	
	private boolean soundEnabled;
	/**
	 * In quote-of-the-day mode the list is shuffled, so the page counter shows the quote id
	 * instead of its position.
	 */
	private boolean isQuoteDay = false;
	/**
	 * Changes how un-favouriting behaves: in favourites mode the removed quote also leaves the
	 * pager and the next favourite is shown.
	 */
	private boolean isFavorites = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{		
		super.onCreate(savedInstanceState);
		
		// Must run before the sound handler is built, because the handler is given soundEnabled.
		loadSoundPrefs();
		
		setContentView(R.layout.presentation_screen);
		
		soundHandler = new SoundHandler();
        soundHandler.initSounds(getBaseContext());    
        soundHandler.setSoundEnabled(soundEnabled);
		
		// Finds the views and wires the listeners. Every show* branch below writes into these
		// views, so this must come first.
		initControlers();
		
		// Must be loaded before any quote is shown, because setCurrentQuote checks this list to
		// set the favourites button state.
		loadFavoritesQuoteIdsPref();
		
		Bundle extras = getIntent().getExtras();
		int quoteId = extras.getInt(MainScreen.QUOTE_ID, 0);
		int authorId = extras.getInt(MainScreen.AUTHOR_ID, 0);
		int categoryId = extras.getInt(MainScreen.CATEGORY_ID, 0);
		isQuoteDay = extras.getBoolean(MainScreen.QUOTE_OF_THE_DAY, false);
		boolean isResuming = extras.getBoolean(MainScreen.RESUME_THE_LAST_SLIDE, false);
		isFavorites = extras.getBoolean(MainScreen.FAVORITES, false);
		
		// The database is copied into place and opened before any query; a failure here is
		// swallowed and the queries below run anyway.
		DBAdapter dbAdapter = new DBAdapter(this);
	  		
		try 
  		{
  			dbAdapter.copyDB();
  			DBAdapter.open();
  		} 
  		catch (Exception e) {}
		
		// The extras are checked in a fixed priority order, so exactly one mode is chosen. A quote
		// id wins over an author id, then category, quote of the day, resume and favourites. With
		// no extras set, every quote is paged from the first.
		if (quoteId != 0)
		{
			showSearchedQuote(quoteId);
		}
		else if (authorId != 0)
		{
			showQuotesByAuthor(authorId);
		}
		else if (categoryId != 0)
		{
			showQuotesByCategory(categoryId);
		}
		else if (isQuoteDay)
		{
			showQuoteOfTheDay();	
		}
		else if (isResuming)
		{
			resumeTheLastSlide();
			canSaveResumeQuoteId = true;
		}
		else if (isFavorites)
		{
			showFavorites();
		}
		else
		{
			startFromBegin();
			canSaveResumeQuoteId = true;
		}
	}
	
	private void initControlers()
	{
		flipper = (ViewFlipper) findViewById(R.id.flipper);
		
		// RELATIVE_TO_PARENT values are fractions of the parent's size: this slides from one
		// parent width to the right (+1.0) to its resting place (0.0). The other three animations
		// mirror it.
		inFromRightAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT,  +1.0f, Animation.RELATIVE_TO_PARENT,  0.0f,
				Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
		);
		inFromRightAnimation.setDuration(APPEARANCE_DURATION);

		inFromLeftAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT,  -1.0f, Animation.RELATIVE_TO_PARENT,  0.0f,
				Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
		);
		inFromLeftAnimation.setDuration(APPEARANCE_DURATION);
		
		outToLeftAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  -1.0f,
				Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
		);
		outToLeftAnimation.setDuration(APPEARANCE_DURATION);

		outToRightAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  +1.0f,
				Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
		);
		outToRightAnimation.setDuration(APPEARANCE_DURATION);

		// Each of the flipper's two pages has its own copy of every view. Both copies get the same
		// listener, so the author dialog opens from whichever page is visible.
		quoteTextView1 = (TextView) flipper.findViewById(R.id.presentationQuoteTextView1);
		quoteTextView2 = (TextView) flipper.findViewById(R.id.presentationQuoteTextView2);
		authorNameTextView1 = (TextView) flipper.findViewById(R.id.authorNameTextView1);
		authorNameTextView1.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				soundHandler.playSound(SoundHandler.SOUND_CLICK);				
				showDialog(AUTHOR_DIALOG);
			}
		});
		authorNameTextView2 = (TextView) flipper.findViewById(R.id.authorNameTextView2);
		authorNameTextView2.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				soundHandler.playSound(SoundHandler.SOUND_CLICK);				
				showDialog(AUTHOR_DIALOG);
			}
		});		

		authorWhoTextView1 = (TextView) flipper.findViewById(R.id.authorWhoTextView1);
		authorWhoTextView1.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				soundHandler.playSound(SoundHandler.SOUND_CLICK);				
				showDialog(AUTHOR_DIALOG);
			}
		});
		authorWhoTextView2 = (TextView) flipper.findViewById(R.id.authorWhoTextView2);
		authorWhoTextView2.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				soundHandler.playSound(SoundHandler.SOUND_CLICK);				
				showDialog(AUTHOR_DIALOG);
			}
		});		

		authorFaceImageView1 = (ImageView) flipper.findViewById(R.id.authorFaceImageView1);
		authorFaceImageView1.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				soundHandler.playSound(SoundHandler.SOUND_CLICK);				
				showDialog(AUTHOR_DIALOG);
			}
		});		
		authorFaceImageView2 = (ImageView) flipper.findViewById(R.id.authorFaceImageView2);
		authorFaceImageView2.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				soundHandler.playSound(SoundHandler.SOUND_CLICK);				
				showDialog(AUTHOR_DIALOG);
			}
		});		

		// The author name, role and face views each open the author dialog, which acts on
		// currentQuote at the moment of the click.
		prevQuoteButton = (Button) findViewById(R.id.presentationPrevButton);
		prevQuoteButton.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				showPrevQuote();
			}
		});
		// Both arrows start enabled; only the no-more-favourites message disables them, and
		// setCurrentQuote enables them again.
		enablePrevQuoteButton();

		Button menuButton = (Button) findViewById(R.id.presentationMenuButton);
		menuButton.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				soundHandler.playSound(SoundHandler.SOUND_CLICK);
				// The main screen is started and this one is finished, so back does not return to
				// this presentation.
				Intent mainScreen = new Intent(BasePresentationScreen.this, MainScreen.class);
				startActivity(mainScreen);
				finish();
			}
		});

		nextQuoteButton = (Button) findViewById(R.id.presentationNextButton);
		nextQuoteButton.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				showNextQuote();
			}
		});
		enableNextQuoteButton();

		Button categoriesButton = (Button) findViewById(R.id.presentationCategoriesButton);
		categoriesButton.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				soundHandler.playSound(SoundHandler.SOUND_CLICK);				
				Intent categoriesScreen = new Intent(BasePresentationScreen.this, CategoriesScreen.class);
				startActivityForResult(categoriesScreen, MainScreen.CATEGORIES_SCREEN);
				finish();
			}
		});
		
		Button sendButton = (Button) findViewById(R.id.presentationSendButton);
		sendButton.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				soundHandler.playSound(SoundHandler.SOUND_CLICK);							
				// Nothing opens while quoteIds is null, that is, while the no-more-favourites
				// message is shown.
				if (quoteIds != null)
				{						
					try 
					{
						// SDK_INT is read by reflection; API level 5 and up gets the social dialog
						Field field = Build.VERSION.class.getDeclaredField("SDK_INT");
						if (field.getInt(null) >= Build.VERSION_CODES.ECLAIR)
						{
							showDialog(NEW_EMAIL_DIALOG); 
						}
						else
						{
							showDialog(OLD_EMAIL_DIALOG); 
						}
					} 
					catch (NoSuchFieldException e) {} 
					catch (SecurityException e) {} 
					catch (IllegalAccessException e) {}
				}
			}
		});
		
		favoritesButton = (Button) findViewById(R.id.presentationFavoritesButton);
		favoritesButton.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				// currentQuote is read only when a list is active, so the message page cannot be
				// favourited.
				if (quoteIds != null)
				{
					soundHandler.playSound(SoundHandler.SOUND_CLICK);
					int quoteId = currentQuote.getId();
					if (isQuoteFavorites(quoteId))
					{						
						removeFromFavorites(quoteId);
						// In favourites mode removeFromFavorites has already moved to another
						// quote, and setCurrentQuote has set the button for that quote, so it is
						// not cleared here.
						if (!isFavorites)
						{
							v.setSelected(false);
						}
					}
					else
					{
						addToFavorites(quoteId);	
						v.setSelected(true);
					}
				}
			}
		});
		
		initFlipping();
	}

	private void initFlipping()
	{
		// A positive velocityX means the finger moved right, which turns back a page. For example,
		// -800 exceeds 500 in magnitude and shows the next quote, while 300 is ignored and returns
		// false so the touch is not consumed.
		gestureListener = new GestureDetector.SimpleOnGestureListener() 
		{			
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) 
			{	
				boolean result = false;
				
				if (Math.abs(velocityX) > SCROLL_FACT_VELOCITY)
				{
					if (velocityX > 0)
						showPrevQuote();
					else if (velocityX < 0)
						showNextQuote();

					result = true;
				}
				
				return result;
			}			
		};
		
		gestureDetector =  new GestureDetector(gestureListener);
			    
		View presentationData = findViewById(R.id.presentation_data_layout);
		
		// Long-clickable makes the view's own touch handling claim the down event. That keeps the
		// later move and up events coming to this listener, so the detector can see a complete
		// fling.
		presentationData.setLongClickable(true);
		presentationData.setOnTouchListener(new OnTouchListener() 
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				return gestureDetector.onTouchEvent(event);
			}
		});

		quoteTextView1.setLongClickable(true);
		quoteTextView1.setOnTouchListener(new OnTouchListener() 
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				return gestureDetector.onTouchEvent(event);
			}
		});

		quoteTextView2.setLongClickable(true);
		quoteTextView2.setOnTouchListener(new OnTouchListener() 
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				return gestureDetector.onTouchEvent(event);
			}
		});		
	}
	
	/**
	 * Draws the previous id in quoteIds onto the hidden page, then flips back with the
	 * left-to-right animations.
	 */
	private void showPrevQuote()
	{
		if (quoteIds != null)
		{
			int currentQuoteId = currentQuote.getId();	
			// Position of the current quote in the active list. For example, ids [3, 5, 8] with
			// current 3 gives index 0, which is replaced by size 3, so get(2) wraps to quote 8.
			int idsIndex = quoteIds.indexOf(currentQuoteId);
			if (idsIndex == 0)
				idsIndex = quoteIds.size();
			
			Quote prevQuote = DBAdapter.getQuoteById(quoteIds.get(idsIndex - 1));
	
			flipper.setInAnimation(inFromLeftAnimation);
			flipper.setOutAnimation(outToRightAnimation);
			// With two pages, 1 minus the displayed index is always the hidden page; it is filled
			// before the flip so the new quote slides in already drawn.
			View child = flipper.getChildAt(1 - flipper.getDisplayedChild());
			setCurrentQuote(prevQuote, child);
			soundHandler.playSound(SoundHandler.SOUND_TURNPAGE);
			turnPageBack();
		}
	}
	
	/**
	 * Mirror of showPrevQuote. At the last index the position becomes -1, so get(0) wraps to the
	 * first quote; for example, ids [3, 5, 8] with current 8 shows 3.
	 */
	private void showNextQuote()
	{
		if (quoteIds != null)
		{
			int currentQuoteId = currentQuote.getId();	
			int idsIndex = quoteIds.indexOf(currentQuoteId);			
			if (idsIndex == quoteIds.size() - 1)
				idsIndex = -1;
			
			Quote nextQuote = DBAdapter.getQuoteById(quoteIds.get(idsIndex + 1));
	
			flipper.setInAnimation(inFromRightAnimation);
			flipper.setOutAnimation(outToLeftAnimation);
			View child = flipper.getChildAt(1 - flipper.getDisplayedChild());
			setCurrentQuote(nextQuote, child);
			soundHandler.playSound(SoundHandler.SOUND_TURNPAGE);
			turnPageForward();
		}
	}
	
	/**
	 * Used when un-favouriting in favourites mode: it moves forward like showNextQuote, but also
	 * drops the current id from the favourites list.
	 */
	private void showNextFavorite()
	{
		if (quoteIds != null)
		{
			int currentQuoteId = currentQuote.getId();	
			int idsIndex = quoteIds.indexOf(currentQuoteId);			
			if (idsIndex == quoteIds.size() - 1)
				idsIndex = -1;
			
			// The next quote is chosen before the removal, while the current id still has its
			// index. For example, [4, 9, 12] with current 9 picks 12. The list then becomes [4,
			// 12] and the counter reads "2 of 2".
			Quote nextQuote = DBAdapter.getQuoteById(quoteIds.get(idsIndex + 1));
		
			// Boxing makes remove act on the value; remove(int) would treat the id as a position.
			favoritesQuoteIds.remove(Integer.valueOf(currentQuoteId));
			
			flipper.setInAnimation(inFromRightAnimation);
			flipper.setOutAnimation(outToLeftAnimation);
			View child = flipper.getChildAt(1 - flipper.getDisplayedChild());
			setCurrentQuote(nextQuote, child);
			soundHandler.playSound(SoundHandler.SOUND_TURNPAGE);
			turnPageForward();
		}
	}
	
	private void setQuoteIds(ArrayList<Integer> quoteIds)
	{
		this.quoteIds = quoteIds;		
	}
	
	/**
	 * Starts at position 0 of the full list and draws on the page already visible, so there is no
	 * flip animation.
	 */
	private void startFromBegin()
	{
		setQuoteIds(DBAdapter.getAllQuoteIds());
		
		View child = flipper.getChildAt(flipper.getDisplayedChild());		
		setCurrentQuote(DBAdapter.getQuoteById(quoteIds.get(0)), child);
	}
	
	private void showQuoteOfTheDay()
	{
		setQuoteIds(DBAdapter.getAllQuoteIds());
		// The shuffle changes only the paging order for this screen; the first shuffled id becomes
		// the quote shown.
		Collections.shuffle(quoteIds);

		View child = flipper.getChildAt(flipper.getDisplayedChild());		
		setCurrentQuote(DBAdapter.getQuoteById(quoteIds.get(0)), child);
	}
	
	/**
	 * With no favourites, the message page is shown and quoteIds stays null.
	 */
	private void showFavorites()
	{
		if (favoritesQuoteIds.isEmpty())
		{
			showNoMoreFavoritesMessage(); 
		}
		else
		{
			// Shares the favourites list itself rather than a copy; see favoritesQuoteIds.
			setQuoteIds(favoritesQuoteIds);		
			View child = flipper.getChildAt(flipper.getDisplayedChild());		
			setCurrentQuote(DBAdapter.getQuoteById(quoteIds.get(0)), child);
		}
	}
	
	/**
	 * The list must be set before the saved quote is drawn, so the page counter can find that
	 * quote's position.
	 */
	private void resumeTheLastSlide()
	{
		setQuoteIds(DBAdapter.getAllQuoteIds());
		// Sets currentQuote from the saved id; setCurrentQuote then re-assigns the same object and
		// draws it.
		loadCurrentQuoteIdPrefs();
		View child = flipper.getChildAt(flipper.getDisplayedChild());		
		setCurrentQuote(currentQuote, child);
	}
	
	/**
	 * Pages through every quote but starts at the searched one rather than at position 0.
	 */
	private void showSearchedQuote(int quoteId)
	{
		setQuoteIds(DBAdapter.getAllQuoteIds());
		View child = flipper.getChildAt(flipper.getDisplayedChild());		
		setCurrentQuote(DBAdapter.getQuoteById(quoteId), child);
	}
	
	private void showQuotesByAuthor(int authorId)
	{		
		setQuoteIds(DBAdapter.getQuoteIdsByAuthor(authorId));
		View child = flipper.getChildAt(flipper.getDisplayedChild());
		setCurrentQuote(DBAdapter.getQuoteById(quoteIds.get(0)), child);
	}
	
	private void showQuotesByCategory(int categoryId)
	{		
		setQuoteIds(DBAdapter.getQuoteIdsByCategory(categoryId));
		View child = flipper.getChildAt(flipper.getDisplayedChild());
		setCurrentQuote(DBAdapter.getQuoteById(quoteIds.get(0)), child);
	}

	/**
	 * Draws quote on the given page and makes it current. The views are found by tag inside that
	 * page, so the same code fills either flipper page. The three blocks fail independently: a
	 * failure in one hides or blanks only its own views.
	 */
	private void setCurrentQuote(Quote quote, View child)
	{
		currentQuote = quote;		
		
		// The tags must exist in both pages of the presentation layout.
		TextView authorNameTextView = (TextView) child.findViewWithTag("authorNameText");
		TextView authorWhoTextView = (TextView) child.findViewWithTag("authorWhoText");
		ImageView authorFaceImageView = (ImageView) child.findViewWithTag("authorFaceImage");
		RelativeLayout authorFaceImageViewContainer = (RelativeLayout) child.findViewWithTag("authorFaceImageViewContainer");
		TextView pagesTextView = (TextView) child.findViewWithTag("pagesText");
		TextView quoteTextView = (TextView) child.findViewWithTag("quoteText");		

		try
		{
			// The page may have hidden them for an earlier quote.
			authorFaceImageViewContainer.setVisibility(View.VISIBLE);
			authorNameTextView.setVisibility(View.VISIBLE);
			authorWhoTextView.setVisibility(View.VISIBLE);
			Author currentAuthor = currentQuote.getAuthor();
			authorNameTextView.setText(currentAuthor.getName());
			authorWhoTextView.setText(currentAuthor.getWho());

			// The face name has its extension removed and is resolved as a drawable in this
			// package. For example, "plato.png" becomes "<package>:drawable/plato".
			final String faceFileName = currentAuthor.getFace();
			final String facePlaceName = getPackageName() + ":drawable/" 
								   + faceFileName.subSequence(0, faceFileName.lastIndexOf("."));						

			// If any step here throws, the catch hides the face, name and role views. That
			// happens, for example, for a quote with no author, or a face name with no dot, where
			// lastIndexOf gives -1 and subSequence throws.
			int faceFileId = getResources().getIdentifier(facePlaceName, null, null);
			authorFaceImageView.setImageResource(faceFileId);
		}
		catch (Exception e) 
		{ 
			authorFaceImageViewContainer.setVisibility(View.GONE);
			authorNameTextView.setVisibility(View.GONE);
			authorWhoTextView.setVisibility(View.GONE);
		}
		try
		{
			// When quoteIds is null, size() throws and the counter is blanked. That is how the
			// no-more-favourites message ends up with no page number.
			int currentPage;
			if (isQuoteDay)
			{
				currentPage = currentQuote.getId();
			}
			else
			{
				// The position is 1-based. For example, ids [3, 5, 8] with current 5 gives "2 of
				// 3".
				currentPage = quoteIds.indexOf(currentQuote.getId()) + 1; 
			}
			pagesTextView.setText(String.valueOf(currentPage) + " of " + quoteIds.size());
		}
		catch (Exception e) { pagesTextView.setText(""); }
		
		try
		{
			quoteTextView.setText(currentQuote.getText());
		}
		catch (Exception e) { quoteTextView.setVisibility(View.GONE); }

		// This runs after the fields are set, so the favourites button reflects the quote just
		// drawn.
		updateFavoritesButtonImage(currentQuote.getId());
				
		// Both arrows are re-enabled on every draw; callers that want them off must disable them
		// afterwards.
		enableNextQuoteButton();
		enablePrevQuoteButton();
	}
	
	/**
	 * With two pages, showNext and showPrevious both switch to the other page; only the animations
	 * set beforehand give the direction.
	 */
	private void turnPageForward()
	{
		flipper.showNext();
	}
	
	private void turnPageBack()
	{
		flipper.showPrevious();
	}
	
	@Override
	public void onPause()
	{
		super.onPause();		
		// Favourites are saved on every pause, but the position only in the two full-list modes.
		if (canSaveResumeQuoteId)
			saveCurrentQuoteIdPrefs();
		saveFavoritesQuoteIdsPrefs();
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
  
    /**
     * Stored under its own preferences file. onCreate reads it back only when resuming.
     */
    private void saveCurrentQuoteIdPrefs() 
	{	    
        SharedPreferences preference = getSharedPreferences("RESUME_QUOTE_ID", MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putInt("QUOTE_ID", currentQuote.getId());
        editor.commit();  
	}
	
	private void loadCurrentQuoteIdPrefs() 
	{		
        SharedPreferences preference = getSharedPreferences("RESUME_QUOTE_ID", MODE_PRIVATE);        
        // With nothing saved yet, resuming opens quote id 1.
        final int quoteId = preference.getInt("QUOTE_ID", 1); 
        currentQuote = DBAdapter.getQuoteById(quoteId);
	}
	
	/**
	 * Does not check for duplicates; the favourites button calls this only after isQuoteFavorites
	 * has returned false.
	 */
	private void addToFavorites(int quoteId)
	{
		favoritesQuoteIds.add(quoteId);		
	}
	
	/**
	 * In favourites mode the screen must move off the removed quote. If it was the last favourite,
	 * the message page is drawn; otherwise the next favourite is shown and the id is removed
	 * there.
	 */
	private void removeFromFavorites(int quoteId)
	{
		if (isFavorites)
		{
			if (favoritesQuoteIds.size() == 1)
			{
				soundHandler.playSound(SoundHandler.SOUND_TURNPAGE);
				showNoMoreFavoritesMessage();
				// The id is removed after the message is drawn. quoteIds is already null by then,
				// so the message page is unaffected.
				favoritesQuoteIds.remove(Integer.valueOf(quoteId));
			}
			else
			{
				showNextFavorite();
			}
		}
		else
		{
			// Outside favourites mode the list being paged is separate, so the current page stays
			// as it is.
			favoritesQuoteIds.remove(Integer.valueOf(quoteId));		
		}
	}
	
	/**
	 * quoteIds is cleared before drawing, so the page counter blanks and the navigation handlers
	 * stop. The arrows are disabled afterwards because setCurrentQuote has just enabled them.
	 */
	private void showNoMoreFavoritesMessage()
	{		
		quoteIds = null;
		Quote messageQuote = new Quote();
		messageQuote.setText(getResources().getString(R.string.no_more_favorites));
		View child = flipper.getChildAt(flipper.getDisplayedChild());		
		setCurrentQuote(messageQuote, child);
		disableNextQuoteButton();
		disablePrevQuoteButton();		
	}
	
	/**
	 * A linear scan that compares unboxed ints, so two equal ids match even when they are
	 * different Integer objects.
	 */
	private boolean isQuoteFavorites(int quoteId)
	{
		boolean isFavorite = false;
		
		for(int favoritesQuoteId : favoritesQuoteIds)
		{
		   if (favoritesQuoteId == quoteId)
		   {
			   isFavorite = true;
			   break;
		   }		   
		}		
		
		return isFavorite;
	}
	
	private void updateFavoritesButtonImage(int quoteId)
	{
		if (isQuoteFavorites(quoteId))
		{
			favoritesButton.setSelected(true);
		}
		else
		{
			favoritesButton.setSelected(false);
		}
	}
	
	/**
	 * Ids are joined with a newline after each one. For example, [4, 9] is stored as "4\n9\n", and
	 * an empty list is stored as "".
	 */
	private void saveFavoritesQuoteIdsPrefs()
	{
		SharedPreferences preference = getSharedPreferences("FAVORITE_QUOTE_IDS", MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        String favorites = "";
        
        for(int favoritesQuoteId : favoritesQuoteIds)
		{
        	favorites += String.valueOf(favoritesQuoteId) + "\n";
		}
        
        editor.putString("QUOTE_IDS", favorites);
        editor.commit();		
	}
	
	/**
	 * Rebuilds the list each time. An empty stored string gives an empty list; it is skipped
	 * because split would return one empty string and Integer.valueOf("") would throw.
	 */
	private void loadFavoritesQuoteIdsPref()
	{
		favoritesQuoteIds = new ArrayList<Integer>();
		
		SharedPreferences preference = getSharedPreferences("FAVORITE_QUOTE_IDS", MODE_PRIVATE);        
        String favorites = preference.getString("QUOTE_IDS", "");
        
        if (favorites.length() != 0)
        {
            // split drops the trailing empty piece, so "4\n9\n" gives just "4" and "9".
            String[] ids = favorites.split("\n");
            
            for(String id : ids)
    		{
            	favoritesQuoteIds.add(Integer.valueOf(id));
    		}
        }        
	}
	
	private void disableNextQuoteButton()
	{
		nextQuoteButton.setEnabled(false);		
	}
	
	private void disablePrevQuoteButton()
	{
		prevQuoteButton.setEnabled(false);		
	}
	
	private void enableNextQuoteButton()
	{
		nextQuoteButton.setEnabled(true);	
	}
	
	private void enablePrevQuoteButton()
	{
		prevQuoteButton.setEnabled(true);
	}
	
	/**
	 * Through showDialog, the activity builds each dialog once per id and reuses it. For that
	 * reason the author dialog reads currentQuote only when a button is clicked, and the share
	 * text is set in onPrepareDialog.
	 */
	@Override
    protected Dialog onCreateDialog(int id) 
    {
		Dialog dialog = null;
    	
        switch(id) 
        {
	        case AUTHOR_DIALOG:
	        {
	        	dialog = getAuthorDialog(); 
	        	
	        	break;
	        }
	        case NEW_EMAIL_DIALOG:
	        {
	        	dialog = getSocialDialog();
	        	
	        	break;
	        }
	        case OLD_EMAIL_DIALOG:
	        {
	        	dialog = getEmailDialog();		        
	        	
	        	break;
	        }		        
	        default:
	            break;
        }
        
        return dialog;
    }
	
	/**
	 * Runs before every showing of a dialog, so the share text always matches the quote on screen
	 * at that moment.
	 */
	@Override
    protected void onPrepareDialog(int id, Dialog dialog) 
    {        
        switch(id) 
        {
	        case NEW_EMAIL_DIALOG:
	        { 
	        	String mailText;
	            SocialDialog socialDialog = (SocialDialog) dialog; 

	            // While the no-more-favorites message is shown, the generic mail message is used
	            // instead of the quote, for the networks too.
	            if (quoteIds == null)
	            {
	            	mailText = getString(R.string.mail_message);
	            }
	            else
	            {
	            	String messageTemplate = getString(R.string.message_template);
	            	mailText = String.format(messageTemplate, currentQuote.getText(), 
	    	            		currentQuote.getAuthor().getName(), getString(R.string.app_name));
	            }
	        	
	            // The same short text is used for both networks. It is built from a template
	            // filled with the quote text and author name, without the app name the mail
	            // template adds.
	            String facebookText = quoteIds == null ? mailText : String.format(getString(R.string.facebook_message_template), 
            			currentQuote.getText(), currentQuote.getAuthor().getName());
	            
	            socialDialog.setMessageText(mailText);	            
	            socialDialog.setFacebookMessageText(facebookText);
	            socialDialog.setTwitterMessageText(facebookText);
	            
	        	
	        	break;
	        }
	        default:
	            break;
        }        
    }
	
	/**
	 * A translucent dialog with three actions: open the author's page, page through that author's
	 * quotes, or close.
	 */
	private Dialog getAuthorDialog()
	{
		final Dialog dialog = new Dialog(BasePresentationScreen.this, R.style.Theme_Translucent);
		dialog.setContentView(R.layout.author_dialog);
		
		Button aboutButton = (Button) dialog.findViewById(R.id.authorAbouitButton);
		aboutButton.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				soundHandler.playSound(SoundHandler.SOUND_CLICK);				
				// Uses the author of the current quote at click time, not of the quote shown when
				// the dialog was first built.
				Uri wikiPageUri = Uri.parse(currentQuote.getAuthor().getWikiPage());			
	            Intent wikiPageIntent = new Intent(Intent.ACTION_VIEW).setData(wikiPageUri);
	            startActivity(wikiPageIntent);

				dialog.cancel();
			}
		});
		
		Button allQuotesButton = (Button) dialog.findViewById(R.id.authorAllQuotesButton);
		allQuotesButton.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				soundHandler.playSound(SoundHandler.SOUND_CLICK);		
				// Switches to this author's quote list and redraws the visible page without
				// flipping. The list is no longer the favourites.
				isFavorites = false;
				showQuotesByAuthor(currentQuote.getAuthor().getId());
				dialog.cancel();
			}
		});
		
		Button exitButton = (Button) dialog.findViewById(R.id.authorExitButton);
		exitButton.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				soundHandler.playSound(SoundHandler.SOUND_CLICK);				
				dialog.cancel();
			}
		});
		
		return dialog;
	}
	
	/**
	 * Sets up the share dialog's four buttons, the fixed post parameters (link, picture,
	 * description) and the subject. The message texts are filled in later by onPrepareDialog.
	 */
	private Dialog getSocialDialog()
	{
		HashMap<String, String> facebookParams = new HashMap<String, String>();  
	    facebookParams.put("link", getString(R.string.market_url));
	    facebookParams.put("picture", getString(R.string.facebook_picture_url));  
	    facebookParams.put("description", getString(R.string.app_name));       
		
		SocialDialog socialDialog = new SocialDialog(BasePresentationScreen.this, R.style.Theme_Translucent);
		socialDialog.setContentView(R.layout.social_dialog);
		socialDialog.setFacebookButton((Button) socialDialog.findViewById(R.id.facebookButton));
		socialDialog.setTwitterButton((Button) socialDialog.findViewById(R.id.twitterButton));
		socialDialog.setSMSButton((Button) socialDialog.findViewById(R.id.smsButton));
		socialDialog.setEmailButton((Button) socialDialog.findViewById(R.id.emailButton));
		socialDialog.setFacebookParams(facebookParams);
		socialDialog.setFacebookID(SocialData.FACEBOOK_ID);
		socialDialog.setTwitterID("YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET");			
		socialDialog.setSubjectText("Wisdom Quotes");
		
		return socialDialog;
	}
	
	/**
	 * The share dialog for the older API branch. Its OK button hands a plain-text message to the
	 * system chooser instead of to social networks.
	 */
	private Dialog getEmailDialog()
	{
		final Dialog dialog = new Dialog(BasePresentationScreen.this, R.style.Theme_Translucent);
		dialog.setContentView(R.layout.send_message_dialog);

		Button cancel = (Button) dialog.findViewById(R.id.messageCancelButton);
		cancel.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				soundHandler.playSound(SoundHandler.SOUND_CLICK);				
				dialog.cancel();
			}
		});
		
		Button ok = (Button) dialog.findViewById(R.id.messageOkButton);
		ok.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				soundHandler.playSound(SoundHandler.SOUND_CLICK);				
				String body;
				
				if (quoteIds == null)
				{
					body = getString(R.string.mail_message);
				}
				else
				{
					// The body is the author's name, the quote in double quotes, and the app name
					// in double quotes.
					body = currentQuote.getAuthor().getName() + " : " 
	            		+ "\"" + currentQuote.getText() + "\"" + " - brought to you by "
	            		+ "\"" + getString(R.string.app_name) 
	            		+ "\"" + " available at Android Market!";
				}
				
				Intent emailIntent = new Intent (Intent.ACTION_SEND);
				emailIntent.setType("text/plain");
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Wisdom Quotes");
				emailIntent.putExtra(Intent.EXTRA_TEXT, body);
				// The chooser lets the user pick any app that accepts ACTION_SEND with text/plain.
				startActivity(Intent.createChooser(emailIntent, "Send message..."));
				
				dialog.cancel();
			}
		});
		
		Button exitButton = (Button) dialog.findViewById(R.id.messageExitButton);
		exitButton.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				soundHandler.playSound(SoundHandler.SOUND_CLICK);				
				dialog.cancel();
			}
		});
		
		return dialog;
	}
	/**
	 * Sound is on unless the user has stored false. This must be called before the sound handler
	 * is created in onCreate.
	 */
	public void loadSoundPrefs() 
	{        
	    final SharedPreferences preferences = getSharedPreferences("WisdomQuotes", MODE_PRIVATE);
	    soundEnabled = preferences.getBoolean("soundEnabled", true);	    
	}
}
