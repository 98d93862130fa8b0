/*
 * Main menu activity for a quotes app. On first creation it covers the menu with a splash view and
 * frame animation while a worker thread started in onResume copies and opens the database. The
 * splash stays up at least SPLASH_SCREEN_DELAY in total, then a UI-thread handler hides it. Menu
 * buttons open the search, categories and presentation screens with request codes, and
 * onActivityResult chains to the next screen from the extras each one returns. A launch counter in
 * the default preferences shows a delayed rating dialog, while the sound switch lives in a
 * separate "WisdomQuotes" preferences file, read in onCreate and written in onPause.
 */
package com.zaldaren.wq;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.zaldaren.wq.db.DBAdapter;
import com.zaldaren.wq.sound.SoundHandler;

import java.util.TimerTask;

public class BaseMainScreen extends Activity {

	/**
	 * Request codes given to startActivityForResult; onActivityResult switches on them to know
	 * which screen returned.
	 */
	public static final int SEARCH_SCREEN = 2;
	public static final int PRESENTATION_SCREEN = 1;
	public static final int CATEGORIES_SCREEN = 3;

	/**
	 * Intent extra keys shared with the other screens, both for launching them and for reading
	 * their results.
	 */
	public static String QUOTE_ID = "QUOTE_ID";
	public static String AUTHOR_ID = "AUTHOR_ID";
	public static String CATEGORY_ID = "CATEGORY_ID";
	public static String START_SEARCH_SCREEN = "START_SEARCH_SCREEN";
	public static String START_CATEGORIES_SCREEN = "START_CATEGORIES_SCREEN";
	public static String QUOTE_OF_THE_DAY = "QUOTE_OF_THE_DAY";
	public static String RESUME_THE_LAST_SLIDE = "RESUME_THE_LAST_SLIDE";
	public static String FAVORITES = "FAVORITES";

	public static String MARKET_RATE_URL = "market://details?id=com.ralvirix.wq";

	/**
	 * With no stored counter the first read gives 5 and stores 6, so the dialog first appears on
	 * the sixth onCreate (reading 10). After that the counter restarts at 1 and the dialog appears
	 * on every tenth onCreate until "rated" is set.
	 */
	public static final int RATING_FIRST_SHOW_COUNT = 5;
	public static final int RATING_SHOW_COUNT = 10;

	private DBAdapter dbAdapter;
	private View splashScreen;
	/**
	 * Minimum total splash time; the setup task sleeps only for whatever part of it the database
	 * work did not use.
	 */
	protected static final int SPLASH_SCREEN_DELAY = 3000; // 3 sec
	/**
	 * rateTask waits twice this value, so the rating dialog appears 6000 ms after it is built.
	 */
	private static final int RATE_SCREEN_DELAY = 3000; // 3 sec
	/**
	 * Ids passed to showDialog and matched in onCreateDialog.
	 */
	private static final int QUIT_DIALOG = 0;
	private static final int EMAIL_DIALOG = 1;
	private AlertDialog rateDialog;
	private SharedPreferences settings;

	private boolean soundEnabled;
	private SoundHandler soundHandler;
	private Thread setupThread;

	/**
	 * Static, so it is shared by every instance in the process. The splash handler sets it and
	 * onDestroy clears it, so a menu recreated after destruction shows the splash and runs setup
	 * again.
	 */
	protected static boolean taskComplete = false;

	/**
	 * Created during construction on the UI thread, so the setup thread's message is handled where
	 * the splash view may be changed.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			taskComplete = true;
			splashScreen.setVisibility(View.GONE);
		}
	};

	/**
	 * Runs on setupThread. Example: if copying and opening take 1200 ms it sleeps 1800 ms; if they
	 * take 3500 ms the delay of -500 is clamped to 0. Only InterruptedException is caught here.
	 */
	private Runnable task = new Runnable() {
		public void run() {
			try {
				Log.d("main", "In thread");
				long timer = System.currentTimeMillis();
				dbAdapter = new DBAdapter(BaseMainScreen.this);
				dbAdapter.copyDB();
				DBAdapter.open();
				long delay = SPLASH_SCREEN_DELAY - (System.currentTimeMillis() - timer);
				if (delay < 0) {
					delay = 0;
				}
				Thread.sleep(delay);

			} catch (InterruptedException e) {
				Log.d("main", "Exception while copying data base");
			}
			// Sent after the try block, so the splash is hidden even when the sleep was
			// interrupted.
			handler.sendEmptyMessage(0);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Load shared preferences
		loadPrefs();

		// Load sounds
		soundHandler = new SoundHandler();
		soundHandler.initSounds(getBaseContext());
		// Set sound status
		soundHandler.setSoundEnabled(soundEnabled);

		// The layout must be set before any findViewById call below, or those lookups return null.
		setContentView(R.layout.main);

		splashScreen = findViewById(R.id.splash_screen);
		// Tapping the splash opens the market_uri link; any exception from startActivity is
		// swallowed so the menu stays as it is.
		splashScreen.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				soundHandler.playSound(SoundHandler.SOUND_CLICK);
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(getResources().getString(
							R.string.market_uri)));
					startActivity(intent);
				} catch (Exception e) {
				}
			}
		});
		MyAnimationRoutine mar = new MyAnimationRoutine();
		// When setup already completed in this process, the splash is not brought forward and the
		// animation is not started.
		if (!taskComplete) {
			Log.d("main", "!taskComplete");
			splashScreen.setVisibility(View.VISIBLE);
			splashScreen.bringToFront();
			// Runs after 100 ms on the UI thread, which owns the views.
			new Handler().postDelayed(mar, 100);
		}
		
		// Setup sound button
		ToggleButton soundButton = (ToggleButton) findViewById(R.id.mainSoundButton);
		// Set the button state set from preferences
		soundButton.setChecked(soundEnabled);
		// Set the button listener
		soundButton.setOnClickListener(new View.OnClickListener() {
			// The ToggleButton has already flipped its state before onClick runs, so isChecked is
			// the new choice; the field is written to preferences only in onPause.
			public void onClick(View v) {
				// Checkbox is clicked. Change button state and play sound.
				ToggleButton cbx = (ToggleButton) v;
				soundHandler.playSound(SoundHandler.SOUND_CLICK);
				soundHandler.setSoundEnabled(cbx.isChecked());
				soundEnabled = cbx.isChecked();
			}
		});

		Button searchButton = (Button) findViewById(R.id.mainSearchButton);
		searchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				soundHandler.playSound(SoundHandler.SOUND_CLICK);
				Intent searchScreen = new Intent(BaseMainScreen.this, SearchScreen.class);
				startActivityForResult(searchScreen, SEARCH_SCREEN);
			}
		});

		Button categoriesButton = (Button) findViewById(R.id.mainCategoriesButton);
		categoriesButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				soundHandler.playSound(SoundHandler.SOUND_CLICK);
				Intent categoriesScreen = new Intent(BaseMainScreen.this,
						CategoriesScreen.class);
				startActivityForResult(categoriesScreen, CATEGORIES_SCREEN);
			}
		});

		Button favoritesButton = (Button) findViewById(R.id.mainFavoritesButton);
		favoritesButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				soundHandler.playSound(SoundHandler.SOUND_CLICK);
				Intent presentationScreen = new Intent(BaseMainScreen.this,
						PresentationScreen.class);
				// Opens the presentation screen on the favorites list rather than on one quote,
				// author or category.
				presentationScreen.putExtra(FAVORITES, true);
				startActivityForResult(presentationScreen, PRESENTATION_SCREEN);
			}
		});

		Button sendButton = (Button) findViewById(R.id.mainSendButton);
		sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				soundHandler.playSound(SoundHandler.SOUND_CLICK);
				showDialog(EMAIL_DIALOG);
			}
		});

		Button quitButton = (Button) findViewById(R.id.mainCloseButton);
		quitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				soundHandler.playSound(SoundHandler.SOUND_CLICK);
				showDialog(QUIT_DIALOG);
			}
		});

		Button mainStartBeginButton = (Button) findViewById(R.id.mainStartBeginButton);
		mainStartBeginButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				soundHandler.playSound(SoundHandler.SOUND_CLICK);
				Intent presentationScreen = new Intent(BaseMainScreen.this,
						PresentationScreen.class);
				// False starts the presentation from the beginning; the button below passes true
				// for the quote of the day.
				presentationScreen.putExtra(QUOTE_OF_THE_DAY, false);
				startActivityForResult(presentationScreen, PRESENTATION_SCREEN);
			}
		});

		Button mainQuoteDayButton = (Button) findViewById(R.id.mainDayQuoteButton);
		mainQuoteDayButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				soundHandler.playSound(SoundHandler.SOUND_CLICK);
				Intent presentationScreen = new Intent(BaseMainScreen.this,
						PresentationScreen.class);
				presentationScreen.putExtra(QUOTE_OF_THE_DAY, true);
				startActivityForResult(presentationScreen, PRESENTATION_SCREEN);
			}
		});
		Button mainResumeButton = (Button) findViewById(R.id.mainResumeButton);
		mainResumeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				soundHandler.playSound(SoundHandler.SOUND_CLICK);
				Intent presentationScreen = new Intent(BaseMainScreen.this,
						PresentationScreen.class);
				presentationScreen.putExtra(RESUME_THE_LAST_SLIDE, true);
				startActivityForResult(presentationScreen, PRESENTATION_SCREEN);
			}
		});

		// Kept in a field because the rating dialog's positive button writes "rated" to these
		// default preferences later, which are separate from the "WisdomQuotes" file.
		settings = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = settings.edit();
		// Default 5 when absent. Once "rated" is true the else branch always runs, so the counter
		// keeps growing and the dialog never returns.
		int counter = settings.getInt("counter", RATING_FIRST_SHOW_COUNT);
		if (!settings.getBoolean("rated", false)
				&& counter >= RATING_SHOW_COUNT) {
			editor.putInt("counter", 1);
			editor.commit();
			showRatingDialog();
		} else {
			counter++;
			editor.putInt("counter", counter);
			editor.commit();
		}
		// Tapping the widget image shows a one-button dialog with the widget instructions.
		ImageView widget = (ImageView) findViewById(R.id.widget);
		widget.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(BaseMainScreen.this);
				builder.setMessage(R.string.widget_instruction);
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.show();
			}
		});
	}

	/**
	 * Builds the dialog now but shows it later: rateThread sleeps and handlerRate shows it on the
	 * UI thread. It cannot be cancelled with the back key, so only its two buttons close it.
	 */
	private void showRatingDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(android.R.drawable.btn_star)
				.setTitle(R.string.rate_title)
				.setMessage(R.string.rate_text)
				.setCancelable(false)
				.setPositiveButton(R.string.rate_yes,
						new DialogInterface.OnClickListener() {
							// Sets "rated" before launching the store page, so the flag stays set
							// even if no app handles the market link and the exception is
							// swallowed.
							public void onClick(DialogInterface dialog, int id) {
								SharedPreferences.Editor editor = settings.edit();
								editor.putBoolean("rated", true);
								editor.commit();
								Intent i = new Intent(Intent.ACTION_VIEW);
								i.setData(Uri.parse(MARKET_RATE_URL));
								try {
									startActivity(i);
								} catch (Exception e) {
								}
							}
						})
				.setNegativeButton(R.string.rate_no,
						new DialogInterface.OnClickListener() {
							// Declining only dismisses; the counter was already reset to 1, so the
							// dialog returns ten onCreate calls later.
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
		rateDialog = builder.create();
		Thread rateThread = new Thread(rateTask);
		rateThread.start();
	}

	/**
	 * Created on the UI thread, so the dialog is shown there even though the delay runs on a
	 * worker thread. A screen that was left in the meantime shows none.
	 */
	private Handler handlerRate = new Handler() {
		public void handleMessage(Message msg) {
			if (!isFinishing()) {
				rateDialog.show();
			}
		}
	};

	/**
	 * Sleeps 2 * 3000 = 6000 ms; an interrupt cuts the wait short and the message is still sent.
	 */
	private Runnable rateTask = new Runnable() {
		public void run() {
			try {
				Thread.sleep(RATE_SCREEN_DELAY * 2);
			} catch (InterruptedException e) {
			}
			handlerRate.sendEmptyMessage(0);
		}
	};

	/**
	 * Intent data is read only when resultCode is RESULT_OK. Within each case the checks are
	 * independent, so several nonzero values start several screens in the order written.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case PRESENTATION_SCREEN:
			if (resultCode == RESULT_OK) {
				boolean startCategoriesScreen = data.getBooleanExtra(START_CATEGORIES_SCREEN, false);
				if (startCategoriesScreen) {
					Intent categoriesScreen = new Intent(BaseMainScreen.this,
							CategoriesScreen.class);
					startActivityForResult(categoriesScreen, CATEGORIES_SCREEN);
				}

				// getIntExtra returns the default 0 when the extra is missing, so 0 means no
				// author was chosen.
				int authorId = data.getIntExtra(AUTHOR_ID, 0);
				if (authorId != 0) {
					Intent presentationScreen = new Intent(
							BaseMainScreen.this, PresentationScreen.class);
					presentationScreen.putExtra(AUTHOR_ID, authorId);
					startActivityForResult(presentationScreen,
							PRESENTATION_SCREEN);
				}
			}
			break;
		// Any OK result from search opens the presentation, passing only the ids that are nonzero;
		// with all three at 0 it opens with none of them.
		case SEARCH_SCREEN:
			if (resultCode == RESULT_OK) {
				Intent presentationScreen = new Intent(BaseMainScreen.this,
						PresentationScreen.class);
				int quoteId = data.getIntExtra(QUOTE_ID, 0);
				if (quoteId != 0) {
					presentationScreen.putExtra(QUOTE_ID, quoteId);
				}

				int authorId = data.getIntExtra(AUTHOR_ID, 0);
				if (authorId != 0) {
					presentationScreen.putExtra(AUTHOR_ID, authorId);
				}

				int categoryId = data.getIntExtra(CATEGORY_ID, 0);
				if (categoryId != 0) {
					presentationScreen.putExtra(CATEGORY_ID, categoryId);
				}

				startActivityForResult(presentationScreen, PRESENTATION_SCREEN);
			}
			break;
		// A nonzero author id, a nonzero category id and the search flag each launch their own
		// screen.
		case CATEGORIES_SCREEN:
			if (resultCode == RESULT_OK) {
				int authorId = data.getIntExtra(AUTHOR_ID, 0);
				if (authorId != 0) {
					Intent presentationScreen = new Intent(
							BaseMainScreen.this, PresentationScreen.class);
					presentationScreen.putExtra(AUTHOR_ID, authorId);
					startActivityForResult(presentationScreen,
							PRESENTATION_SCREEN);
				}

				int categoryId = data.getIntExtra(CATEGORY_ID, 0);
				if (categoryId != 0) {
					Intent presentationScreen = new Intent(
							BaseMainScreen.this, PresentationScreen.class);
					presentationScreen.putExtra(CATEGORY_ID, categoryId);
					startActivityForResult(presentationScreen,
							PRESENTATION_SCREEN);
				}

				boolean startSearchScreen = data.getBooleanExtra(START_SEARCH_SCREEN, false);
				if (startSearchScreen) {
					Intent searchScreen = new Intent(BaseMainScreen.this,
							SearchScreen.class);
					startActivityForResult(searchScreen, SEARCH_SCREEN);
				}
			}
			break;
		}

	}

	/**
	 * The framework calls this the first time showDialog is used with an id and keeps the returned
	 * dialog for later calls; an unknown id yields null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case QUIT_DIALOG:
			dialog = getQuitDialog();
			break;
		case EMAIL_DIALOG:
			dialog = getEmailDialog();
			break;
		}
		return dialog;
	}

	/**
	 * Translucent dialog whose OK button shares the market_url text through a chooser. Cancel and
	 * exit both only play the click and cancel.
	 */
	private Dialog getEmailDialog() {
		final Dialog dialog = new Dialog(this, R.style.Theme_Translucent);
		dialog.setContentView(R.layout.send_message_dialog);
		Button cancel = (Button) dialog.findViewById(R.id.messageCancelButton);
		cancel.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				soundHandler.playSound(SoundHandler.SOUND_CLICK);
				dialog.cancel();
			}
		});
		Button ok = (Button) dialog.findViewById(R.id.messageOkButton);
		ok.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				soundHandler.playSound(SoundHandler.SOUND_CLICK);
				String body = getString(R.string.market_url);
				Intent emailIntent = new Intent(Intent.ACTION_SEND);
				emailIntent.setType("text/plain");
				emailIntent.putExtra(Intent.EXTRA_SUBJECT,
						getString(R.string.app_name));
				emailIntent.putExtra(Intent.EXTRA_TEXT, body);
				startActivity(Intent.createChooser(emailIntent,
						"Send message..."));
				dialog.cancel();
			}
		});

		Button exitButton = (Button) dialog.findViewById(R.id.messageExitButton);
		exitButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				soundHandler.playSound(SoundHandler.SOUND_CLICK);
				dialog.cancel();
			}
		});

		return dialog;
	}

	/**
	 * Translucent quit dialog: the quit button finishes this activity, the return and exit buttons
	 * only cancel, and the remaining button opens market_uri before cancelling.
	 */
	private Dialog getQuitDialog() {
		final Dialog dialog = new Dialog(this, R.style.Theme_Translucent);
		dialog.setContentView(R.layout.quit_dialog);
		Button returnButton = (Button) dialog.findViewById(R.id.quitReturnButton);
		returnButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				soundHandler.playSound(SoundHandler.SOUND_CLICK);
				dialog.cancel();
			}
		});
		Button exitButton = (Button) dialog.findViewById(R.id.quitQuitButton);
		exitButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				soundHandler.playSound(SoundHandler.SOUND_CLICK);
				BaseMainScreen.this.finish();
				
			}
		});
		Button zaldarenButton = (Button) dialog.findViewById(R.id.quitZaldaRenButton);
		zaldarenButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				soundHandler.playSound(SoundHandler.SOUND_CLICK);
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(getResources().getString(
							R.string.market_uri)));
					startActivity(intent);
				} catch (Exception e) {
				}
				dialog.cancel();
				
			}
		});
		Button cancelExitButton = (Button) dialog.findViewById(R.id.quitExitButton);
		cancelExitButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				soundHandler.playSound(SoundHandler.SOUND_CLICK);
				dialog.cancel();
			}
		});


		return dialog;
	}
	/**
	 * Defaults to sound on when nothing is stored. onCreate calls this before handing soundEnabled
	 * to the SoundHandler.
	 */
	private void loadPrefs() {
		// Load shared preferences
		SharedPreferences settings = getSharedPreferences("WisdomQuotes", MODE_PRIVATE);
		soundEnabled = settings.getBoolean("soundEnabled", true);
	}

	/**
	 * Writes the same file and key that loadPrefs reads; commit stores it synchronously.
	 */
	private void savePrefs() {
		SharedPreferences prefs = getSharedPreferences("WisdomQuotes", MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();

		editor.putBoolean("soundEnabled", soundEnabled);

		editor.commit();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Database setup starts here rather than in onCreate, and it is skipped once taskComplete
		// is set or this screen has already started it.
		if (!taskComplete && setupThread == null) {
			setupThread = new Thread(task);
			setupThread.start();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Save preferences
		savePrefs();
	}

	/**
	 * Clearing the static flag makes the next menu instance repeat the splash and database setup.
	 * dbAdapter stays null if the setup thread has not created it yet.
	 */
	@Override
	public void onDestroy() {
		taskComplete = false;
		if (dbAdapter != null) {
			dbAdapter.close();
		}
		super.onDestroy();
	}
	/**
	 * A TimerTask used here only as a Runnable for postDelayed. It looks up loadingAnim and starts
	 * the AnimationDrawable set as its background; the cast assumes that background is a frame
	 * animation.
	 */
	class MyAnimationRoutine extends TimerTask{

		public void run()
		{
			ImageView img=(ImageView)findViewById(R.id.loadingAnim);

			AnimationDrawable frameAnimation = (AnimationDrawable)img.getBackground();
			frameAnimation.start();
		}
	}

}
