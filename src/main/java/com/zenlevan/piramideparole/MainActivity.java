/*
 * Runs a timed word-pyramid game in which the player builds six stacked words by dragging letter
 * views between cells, with one line of 4 to 9 cells per word. Word i of the list from
 * WordDataProvider belongs to line i, and currentLine selects which line drops and hints act on.
 * letterTouchListener starts a drag and hides the source cell. The drag listener swaps the
 * TextViews of the two cells on drop and calls checkNewWord, which on a match animates the line,
 * locks the line before it with that line's word, keeps the checked line draggable and seeds the
 * next line with its added letter and dashes. The help button spends numberHint to fix one wrong
 * cell, and MyCountDownTimer, started in onResume and cancelled in onPause and onStop, ends the
 * round with a popup that reports currentPyramidIndex and can restart the board.
 */
package com.zenlevan.piramideparole;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Display;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlevan.piramideparole.data.Word;
import com.zenlevan.piramideparole.data.WordDataProvider;
import com.zenlevan.piramideparole.utils.StringUtil;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

public class MainActivity extends Activity {
	private CountDownTimer countDownTimer;
	/**
	 * Round lengths in milliseconds for each difficulty: 3 * 60 * 1000 = 180000 for hard, 360000
	 * for medium and 600000 for easy. onCreate and the popup's restart button pick one of them
	 * from comefromeasy and comefromhard.
	 */
	private final long startTimeHard = 3 * 60 * 1000;
	private final long startTimeMedium = 6 * 60 * 1000;
	private final long startTimeEasy = 10 * 60 * 1000;
	/**
	 * Tick period of 1000 ms, so onTick redraws the clock once a second.
	 */
	private final long interval = 1 * 1000;
	/**
	 * Shows the remaining time as mm:ss from onTick, and the text set in onFinish once time runs
	 * out.
	 */
	TextView timer;
	/**
	 * Always shows the hint of words.get(currentLine); it is updated each time checkNewWord
	 * advances a line and when a new pyramid or round starts.
	 */
	TextView hintText;

	/**
	 * Clicking it spends one hint, which reveals the first wrong cell of the current line.
	 */
	ImageView help;

	/**
	 * Hints left: 12, 9 or 6 at the start of a round by difficulty, plus 3 for each completed
	 * pyramid. The click handler checks for zero before decrementing, so it never goes below zero.
	 */
	private int numberHint;

	// variabile per il controllo della linea in cui si trova la piramide
	private int currentLine = 0;

	// numero di piramidi completate
	private int currentPyramidIndex = 0;

	// variabili linearLayout per la linea delle 4 lettere
	LinearLayout fourLetterLine;

	/**
	 * Every line is a LinearLayout whose children are cell LinearLayouts. Each cell holds its
	 * letter as a TextView at child index 0, and the drop handler keeps exactly one child per
	 * cell. area1 to area4 are the cells of the four-letter line.
	 */
	LinearLayout area1, area2, area3, area4,

	// variabili linearLayout per la linea delle 5 lettere
	fiveLetterLine,

	// variabili linearLayout per la linea delle 6 lettere
	sixLetterLine,

	// variabili linearLayout per la linea delle 7 lettere
	sevenLetterLine,

	// variabili linearLayout per la linea delle 8 lettere
	eightLetterLine,

	// variabili linearLayout per la linea delle 9 lettere
	nineLetterLine;

	/**
	 * Container found in onCreate that receives the banner AdView.
	 */
	private LinearLayout parent;

	/**
	 * letter41 to letter44 start in the four-letter cells, but drops move TextView objects between
	 * cells, so the game reads a cell's letter through getChildAt(0) and not through these fields.
	 */
	TextView letter41, letter42, letter43, letter44, letter51, letter52, letter53, letter54, letter55;

	/**
	 * Ad unit id given to the AdView before its first loadAd call.
	 */
	private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";

	// admob
	private AdView adView;

	/**
	 * Word i is the target for line i, with i from 0 to 5. Each label must be at least as long as
	 * its line's cell count, because hints and line locking call charAt(k) for every cell k.
	 */
	LinkedList<Word> words = new LinkedList<Word>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Tracker t = ((AppController) getApplication())
				.getTracker(AppController.TrackerName.APP_TRACKER);
		// Raises the analytics logger to verbose before the screen-view hit below is sent.
		GoogleAnalytics.getInstance(this).getLogger()
				.setLogLevel(Logger.LogLevel.VERBOSE);
		t.setScreenName("MainActivity");
		t.send(new HitBuilders.AppViewBuilder().build());
		setContentView(R.layout.activity_main);

		// The banner is built in code and added to the container only after the layout is
		// inflated, because parent is looked up in the inflated layout.
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(AD_UNIT_ID);

		// Find the Ad Container
		parent = (LinearLayout) findViewById(R.id.adviewlayout);

		// Initiate a generic request to load it with an ad
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();

		// The request lists the emulator and one more device id as test devices, so those devices
		// are served test ads.
		adView.loadAd(adRequest);

		// Add the AdView to the view hierarchy.
		parent.addView(adView);

		//clear the list
		words.clear();
		
		//reading the new level
		Bundle extras = getIntent().getExtras();
		// With no extras both flags stay false and the medium settings are chosen below.
		if (extras != null) {
			comefromeasy = extras.getBoolean("comefromeasy");
			comefromhard = extras.getBoolean("comefromhard");
		}

		words = WordDataProvider.getInstance(getApplicationContext())
				.getChildWordList();
		// Easy gets 12 hints and 10 minutes, hard gets 6 hints and 3 minutes, and anything else
		// gets 9 hints and 6 minutes. If both flags are true, easy wins because it is tested
		// first. The timer must exist before onResume, which calls start on it.
		if (comefromeasy) {
			numberHint = 12;
			countDownTimer = new MyCountDownTimer(startTimeEasy, interval);

		} else if (comefromhard) {
			numberHint = 6;
			countDownTimer = new MyCountDownTimer(startTimeHard, interval);
		} else {
			numberHint = 9;
			countDownTimer = new MyCountDownTimer(startTimeMedium, interval);
		}

		Toast.makeText(getApplicationContext(),
				"trascina le lettere con il dito per ottenere le parole"
						+ " corrispondono alle definizioni date.",
				Toast.LENGTH_LONG).show();

		// Characters 0 to 3 of this result fill the four starting cells further down, so it must
		// be at least four characters long.
		String beginWord = StringUtil.generateRandomWord(words.get(0)
				.getLabel());

		help = (ImageView) findViewById(R.id.help);
		// each hint reveals the first wrong letter of the current line
		help.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each press uses one hint; once none is left the press only shows the toast.
				if (numberHint == 0) {
					Toast.makeText(getApplicationContext(),
							"Hai esaurito tutti gli indizi a questa piramide",
							Toast.LENGTH_LONG).show();
				} else {
					numberHint--;

					// Each case follows the same steps for line currentLine against
					// words.get(currentLine). It finds the first cell whose letter differs from
					// the word ignoring case, writes the right letter there, and locks that cell
					// by removing its listeners and setting the tecla2 background. Example with
					// word "CASA" and cells "SACA": cell 0 gets "C", the C found in cell 2 becomes
					// "S", and the line reads "CASA". If every cell already matches, the hint is
					// still counted as spent and nothing else changes.
					switch (currentLine) {
					case 0:
						for (int i = 0; i < fourLetterLine.getChildCount(); i++) {
							LinearLayout layout = (LinearLayout) fourLetterLine
									.getChildAt(i);
							String currentChar = ((TextView) layout
									.getChildAt(0)).getText().toString();
							// The char is concatenated with "" to build a one-letter String that
							// equalsIgnoreCase can compare with the cell text.
							if (!currentChar.equalsIgnoreCase(""
									+ words.get(0).getLabel().charAt(i))) {
								((TextView) layout.getChildAt(0)).setText(""
										+ words.get(0).getLabel().charAt(i));
								layout.setOnDragListener(null);
								((TextView) layout.getChildAt(0))
										.setOnTouchListener(null);
								layout.setBackgroundResource(R.drawable.tecla2);
								// The letter the cell showed before is moved into the first later
								// cell that held the revealed letter, so the line keeps the same
								// multiset of letters.
								if (i + 1 < fourLetterLine.getChildCount()) {
									for (int k = i + 1; k < fourLetterLine
											.getChildCount(); k++) {
										LinearLayout layout1 = (LinearLayout) fourLetterLine
												.getChildAt(k);
										String currentCharNew = ((TextView) layout1
												.getChildAt(0)).getText()
												.toString();
										if (currentCharNew
												.equalsIgnoreCase(""
														+ words.get(0)
																.getLabel()
																.charAt(i))) {
											((TextView) layout1.getChildAt(0))
													.setText(currentChar);
											break;
										}
									}
								}
								// The swap may complete the word, so the line is checked at once,
								// and a match advances currentLine.
								checkNewWord(currentLine);
								// Only the first wrong cell is fixed per hint.
								break;
							}
						}
						break;
					case 1:
						for (int i = 0; i < fiveLetterLine.getChildCount(); i++) {
							LinearLayout layout = (LinearLayout) fiveLetterLine
									.getChildAt(i);
							String currentChar = ((TextView) layout
									.getChildAt(0)).getText().toString();
							if (!currentChar.equalsIgnoreCase(""
									+ words.get(1).getLabel().charAt(i))) {
								((TextView) layout.getChildAt(0)).setText(""
										+ words.get(1).getLabel().charAt(i));
								layout.setOnDragListener(null);
								((TextView) layout.getChildAt(0))
										.setOnTouchListener(null);
								layout.setBackgroundResource(R.drawable.tecla2);

								if (i + 1 < fiveLetterLine.getChildCount()) {
									for (int k = i + 1; k < fiveLetterLine
											.getChildCount(); k++) {
										LinearLayout layout1 = (LinearLayout) fiveLetterLine
												.getChildAt(k);
										String currentCharNew = ((TextView) layout1
												.getChildAt(0)).getText()
												.toString();
										if (currentCharNew
												.equalsIgnoreCase(""
														+ words.get(1)
																.getLabel()
																.charAt(i))) {
											((TextView) layout1.getChildAt(0))
													.setText(currentChar);
											break;
										}
									}
								}
								// If no later cell holds the revealed letter, only the revealed
								// cell changes.
								checkNewWord(currentLine);
								// After the check, the four-letter line is rewritten with the
								// letters of words.get(0) and given the green background, whether
								// or not the check advanced.
								for (int k = 0; k < fourLetterLine
										.getChildCount(); k++) {
									LinearLayout layoutInside = (LinearLayout) fourLetterLine
											.getChildAt(k);
									layoutInside
											.setBackgroundResource(R.drawable.green);
									((TextView) layoutInside.getChildAt(0))
											.setText("" + words.get(0).getLabel().charAt(k));
								}

								break;
							}
						}
						break;
					case 2:
						for (int i = 0; i < sixLetterLine.getChildCount(); i++) {
							LinearLayout layout = (LinearLayout) sixLetterLine
									.getChildAt(i);
							String currentChar = ((TextView) layout
									.getChildAt(0)).getText().toString();
							if (!currentChar.equalsIgnoreCase(""
									+ words.get(2).getLabel().charAt(i))) {
								((TextView) layout.getChildAt(0)).setText(""
										+ words.get(2).getLabel().charAt(i));
								layout.setOnDragListener(null);
								((TextView) layout.getChildAt(0))
										.setOnTouchListener(null);
								layout.setBackgroundResource(R.drawable.tecla2);

								if (i + 1 < sixLetterLine.getChildCount()) {
									for (int k = i + 1; k < sixLetterLine
											.getChildCount(); k++) {
										LinearLayout layout1 = (LinearLayout) sixLetterLine
												.getChildAt(k);
										String currentCharNew = ((TextView) layout1
												.getChildAt(0)).getText()
												.toString();
										if (currentCharNew
												.equalsIgnoreCase(""
														+ words.get(2)
																.getLabel()
																.charAt(i))) {
											((TextView) layout1.getChildAt(0))
													.setText(currentChar);
											break;
										}
									}
								}
								// Cases 2 to 5 differ from case 1 only in the line used and the
								// word index, which is one higher each time. Each then rewrites
								// the line above with its own word.
								checkNewWord(currentLine);
								for (int k = 0; k < fiveLetterLine
										.getChildCount(); k++) {
									LinearLayout layoutInside = (LinearLayout) fiveLetterLine
											.getChildAt(k);
									layoutInside
											.setBackgroundResource(R.drawable.green);
									((TextView) layoutInside.getChildAt(0))
											.setText(""	+ words.get(1).getLabel().charAt(k));
								}
								break;
							}
						}
						break;
					case 3:
						for (int i = 0; i < sevenLetterLine.getChildCount(); i++) {
							LinearLayout layout = (LinearLayout) sevenLetterLine
									.getChildAt(i);
							String currentChar = ((TextView) layout
									.getChildAt(0)).getText().toString();
							if (!currentChar.equalsIgnoreCase(""
									+ words.get(3).getLabel().charAt(i))) {
								((TextView) layout.getChildAt(0)).setText(""
										+ words.get(3).getLabel().charAt(i));
								layout.setOnDragListener(null);
								((TextView) layout.getChildAt(0))
										.setOnTouchListener(null);
								layout.setBackgroundResource(R.drawable.tecla2);

								if (i + 1 < sevenLetterLine.getChildCount()) {
									for (int k = i + 1; k < sevenLetterLine
											.getChildCount(); k++) {
										LinearLayout layout1 = (LinearLayout) sevenLetterLine
												.getChildAt(k);
										String currentCharNew = ((TextView) layout1
												.getChildAt(0)).getText()
												.toString();
										if (currentCharNew
												.equalsIgnoreCase(""
														+ words.get(3)
																.getLabel()
																.charAt(i))) {
											((TextView) layout1.getChildAt(0))
													.setText(currentChar);
											break;
										}
									}
								}
								checkNewWord(currentLine);
								for (int k = 0; k < sixLetterLine
										.getChildCount(); k++) {
									LinearLayout layoutInside = (LinearLayout) sixLetterLine
											.getChildAt(k);
									layoutInside
											.setBackgroundResource(R.drawable.green);
									((TextView) layoutInside.getChildAt(0))
											.setText(""	+ words.get(2).getLabel().charAt(k));
								}
								break;
							}
						}
						break;
					case 4:
						for (int i = 0; i < eightLetterLine.getChildCount(); i++) {
							LinearLayout layout = (LinearLayout) eightLetterLine
									.getChildAt(i);
							String currentChar = ((TextView) layout
									.getChildAt(0)).getText().toString();
							if (!currentChar.equalsIgnoreCase(""
									+ words.get(4).getLabel().charAt(i))) {
								((TextView) layout.getChildAt(0)).setText(""
										+ words.get(4).getLabel().charAt(i));
								layout.setOnDragListener(null);
								((TextView) layout.getChildAt(0))
										.setOnTouchListener(null);
								layout.setBackgroundResource(R.drawable.tecla2);

								if (i + 1 < eightLetterLine.getChildCount()) {
									for (int k = i + 1; k < eightLetterLine
											.getChildCount(); k++) {
										LinearLayout layout1 = (LinearLayout) eightLetterLine
												.getChildAt(k);
										String currentCharNew = ((TextView) layout1
												.getChildAt(0)).getText()
												.toString();
										if (currentCharNew
												.equalsIgnoreCase(""
														+ words.get(4)
																.getLabel()
																.charAt(i))) {
											((TextView) layout1.getChildAt(0))
													.setText(currentChar);
											break;
										}
									}
								}
								checkNewWord(currentLine);
								for (int k = 0; k < sevenLetterLine
										.getChildCount(); k++) {
									LinearLayout layoutInside = (LinearLayout) sevenLetterLine
											.getChildAt(k);
									layoutInside
											.setBackgroundResource(R.drawable.green);
									((TextView) layoutInside.getChildAt(0))
											.setText(""	+ words.get(3).getLabel().charAt(k));
								}
								break;
							}
						}
						break;
					case 5:
						for (int i = 0; i < nineLetterLine.getChildCount(); i++) {
							LinearLayout layout = (LinearLayout) nineLetterLine
									.getChildAt(i);
							String currentChar = ((TextView) layout
									.getChildAt(0)).getText().toString();
							if (!currentChar.equalsIgnoreCase(""
									+ words.get(5).getLabel().charAt(i))) {
								((TextView) layout.getChildAt(0)).setText(""
										+ words.get(5).getLabel().charAt(i));
								layout.setOnDragListener(null);
								((TextView) layout.getChildAt(0))
										.setOnTouchListener(null);
								layout.setBackgroundResource(R.drawable.tecla2);

								if (i + 1 < nineLetterLine.getChildCount()) {
									for (int k = i + 1; k < nineLetterLine
											.getChildCount(); k++) {
										LinearLayout layout1 = (LinearLayout) nineLetterLine
												.getChildAt(k);
										String currentCharNew = ((TextView) layout1
												.getChildAt(0)).getText()
												.toString();
										if (currentCharNew
												.equalsIgnoreCase(""
														+ words.get(5)
																.getLabel()
																.charAt(i))) {
											((TextView) layout1.getChildAt(0))
													.setText(currentChar);
											break;
										}
									}
								}
								checkNewWord(currentLine);
								for (int k = 0; k < eightLetterLine
										.getChildCount(); k++) {
									LinearLayout layoutInside = (LinearLayout) eightLetterLine
											.getChildAt(k);
									layoutInside
											.setBackgroundResource(R.drawable.green);
									((TextView) layoutInside.getChildAt(0))
											.setText(""	+ words.get(4).getLabel().charAt(k));
								}
								break;
							}
						}
						break;
					}
				}
			}
		});

		// first line 4 letters
		fourLetterLine = (LinearLayout) findViewById(R.id.four_letters_line);

		// five line 5 letters
		fiveLetterLine = (LinearLayout) findViewById(R.id.five_letters_line);

		// defining the six line
		sixLetterLine = (LinearLayout) findViewById(R.id.six_letters_line);

		// defining the seven line
		sevenLetterLine = (LinearLayout) findViewById(R.id.seven_letters_line);

		// defining the eight line
		eightLetterLine = (LinearLayout) findViewById(R.id.eight_letters_line);

		// defining the nine line
		nineLetterLine = (LinearLayout) findViewById(R.id.nine_letters_line);

		// defining the cells of the first line with 4 letters
		area1 = (LinearLayout) findViewById(R.id.container41);
		area2 = (LinearLayout) findViewById(R.id.container42);
		area3 = (LinearLayout) findViewById(R.id.container43);
		area4 = (LinearLayout) findViewById(R.id.container44);

		// setting backgrounds to the cells of the first
		// line with four letters
		area1.setBackgroundResource(R.drawable.green);
		area2.setBackgroundResource(R.drawable.green);
		area3.setBackgroundResource(R.drawable.green);
		area4.setBackgroundResource(R.drawable.green);

		// defining the textfield
		letter51 = (TextView) findViewById(R.id.letter51);
		letter52 = (TextView) findViewById(R.id.letter52);
		letter53 = (TextView) findViewById(R.id.letter53);
		letter54 = (TextView) findViewById(R.id.letter54);
		letter55 = (TextView) findViewById(R.id.letter55);

		// defining the timer
		timer = (TextView) findViewById(R.id.timer);

		hintText = (TextView) findViewById(R.id.hint_text);
		hintText.setText(words.get(0).getHint());
		
		// defining 4 textfield referring to the first four letters
		// showed to the user
		letter41 = (TextView) findViewById(R.id.letter41);
		letter41.setText("" + beginWord.charAt(0));
		letter42 = (TextView) findViewById(R.id.letter42);
		letter42.setText("" + beginWord.charAt(1));
		letter43 = (TextView) findViewById(R.id.letter43);
		letter43.setText("" + beginWord.charAt(2));
		letter44 = (TextView) findViewById(R.id.letter44);
		letter44.setText("" + beginWord.charAt(3));

		// setting listeners
		letter41.setOnTouchListener(letterTouchListener);
		letter42.setOnTouchListener(letterTouchListener);
		letter43.setOnTouchListener(letterTouchListener);
		letter44.setOnTouchListener(letterTouchListener);

		// setting  OnDragListener to the cells
		area1.setOnDragListener(drag);
		area2.setOnDragListener(drag);
		area3.setOnDragListener(drag);
		area4.setOnDragListener(drag);
	}

	
	
	/**
	 * Checks whether the cells of the given line compose the expected word
	 * and, if so, prepares the next line of the pyramid.
	 * 
	 * @param line index of the line to check
	 */
	private void checkNewWord(int line) {
		// Each case joins the cell texts of the given line and compares them, ignoring case, with
		// words.get(line). On a match it runs a staggered fade and moves currentLine on by one. It
		// then rewrites and locks the line before the checked one, leaves the checked line
		// draggable, and in the next line shows only the added letter with dashes elsewhere. On a
		// mismatch only the visibility reset runs.
		switch (line) {

		// The check normally starts with the words of four letters
		// now we're checking if the first four cells compose the
		// expected word
		case 0:
			// compose the string of the four cells
			String composedString = ((TextView) area1.getChildAt(0)).getText()
					.toString()
					+ ((TextView) area2.getChildAt(0)).getText().toString()
					+ ((TextView) area3.getChildAt(0)).getText().toString()
					+ ((TextView) area4.getChildAt(0)).getText().toString();
			
			
			// Dragging hides the source cell, so every cell of the line is made visible again
			// here, including when the word is not yet right.
			for (int k = 0; k < fourLetterLine.getChildCount(); k++) {
				LinearLayout li = (LinearLayout) fourLetterLine.getChildAt(k);
				li.setVisibility(View.VISIBLE);
			}

			// if we composed the expected word go to the next line (else
			// do nothing)
			if (composedString.equalsIgnoreCase(words.get(0).getLabel())) {
				int animationDelay = 0;
				for (int k = 0; k < fourLetterLine.getChildCount(); k++) {
					LinearLayout layout = (LinearLayout) fourLetterLine
							.getChildAt(k);
					
					// Fades each cell from opaque to clear in 250 ms. The start offset grows by
					// 140 ms per cell, so for four cells they start at 0, 140, 280 and 420 ms and
					// the last fade ends at 670 ms. The animation does not keep its end state, so
					// each cell shows again when its fade is over.
					Animation animation = new AlphaAnimation(1, 0); 
					 animation.setDuration(250);
					 animation.setInterpolator(new LinearInterpolator()); animation.setRepeatCount(0);
					 animation.setRepeatMode(Animation.REVERSE);
					 animation.setStartOffset(animationDelay); 
					    animation.setAnimationListener(new Animation.AnimationListener() {					
							@Override
							public void onAnimationStart(Animation arg0) {
							}
							
							@Override
							public void onAnimationRepeat(Animation arg0) {								
							}
							
							@Override
							public void onAnimationEnd(Animation arg0) {
							}
						}); 
					 layout.startAnimation(animation);
					 animationDelay += 140;
				}
				// From here on, drops and hints act on the five-letter line.
				currentLine = 1;

				// updating hint text to the next word
				hintText.setText(words.get(1).getHint());

				// getting next word caractere and its index
				String addedCharcter = StringUtil.getAddedCharacter(words.get(0)
						.getLabel(), words.get(1).getLabel());
				int indexAddedCaractere = words.get(1).getLabel()
						.indexOf(addedCharcter);


				// keeping the four letters line draggable
				for (int k = 0; k < fourLetterLine.getChildCount(); k++) {
					
					LinearLayout layout = (LinearLayout) fourLetterLine
							.getChildAt(k);
					layout.setOnDragListener(drag);
					layout.setBackgroundResource(R.drawable.green);
					((TextView) layout.getChildAt(0))
							.setOnTouchListener(letterTouchListener);
				}

				// Showing only the added character of the new word,
				// the other cells get a dash
				for (int k = 0; k < fiveLetterLine.getChildCount(); k++) {

					// The cell with the added letter keeps its current listeners and background.
					// Every other cell becomes an open drop target showing "-".
					if (k == indexAddedCaractere) {
						((TextView) ((LinearLayout) fiveLetterLine
								.getChildAt(k)).getChildAt(0))
								.setText(addedCharcter);
					} else {

						LinearLayout layout = (LinearLayout) fiveLetterLine
								.getChildAt(k);
						layout.setOnDragListener(drag);
						layout.setBackgroundResource(R.drawable.green);
						((TextView) layout.getChildAt(0)).setText("-");
						((TextView) layout.getChildAt(0))
								.setOnTouchListener(letterTouchListener);
					}
				}
			}

			break;
		// now the fiveLetterLine is complete
		// check if it's correct
		case 1:
			String composedStringLine1 = "";
			for (int k = 0; k < fiveLetterLine.getChildCount(); k++) {
				LinearLayout layout = (LinearLayout) fiveLetterLine
						.getChildAt(k);
				layout.setVisibility(View.VISIBLE);
				composedStringLine1 += ((TextView) layout.getChildAt(0))
						.getText();
			}

			if (composedStringLine1.equalsIgnoreCase(words.get(1).getLabel())) 
			{
				
				int animationDelay = 0;
				for (int k = 0; k < fiveLetterLine.getChildCount(); k++) {
					LinearLayout layout = (LinearLayout) fiveLetterLine
							.getChildAt(k);
					
					Animation animation = new AlphaAnimation(1, 0); 
					 animation.setDuration(250);
					 animation.setInterpolator(new LinearInterpolator()); animation.setRepeatCount(0);
					 animation.setRepeatMode(Animation.REVERSE);
					 animation.setStartOffset(animationDelay); 
					    animation.setAnimationListener(new Animation.AnimationListener() {					
							@Override
							public void onAnimationStart(Animation arg0) {
							}
							
							@Override
							public void onAnimationRepeat(Animation arg0) {								
							}
							
							@Override
							public void onAnimationEnd(Animation arg0) {
							}
						}); 
					 layout.startAnimation(animation);
					 animationDelay += 140;
				}
				
				currentLine = 2;

				hintText.setText(words.get(2).getHint());

				String addedCharcter = StringUtil.getAddedCharacter(words.get(1)
						.getLabel(), words.get(2).getLabel());
				int indexAddedCaractere = words.get(2).getLabel()
						.indexOf(addedCharcter);

				// Letters taken from the four-letter line were replaced by dashes, so it is
				// rewritten with words.get(0) and locked by removing both listeners and setting
				// the tecla2 background.
				for (int k = 0; k < fourLetterLine.getChildCount(); k++) {
					LinearLayout layout = (LinearLayout) fourLetterLine
							.getChildAt(k);
					layout.setOnDragListener(null);
					layout.setBackgroundResource(R.drawable.tecla2);
					((TextView) layout.getChildAt(0)).setOnTouchListener(null);
					((TextView) layout.getChildAt(0)).setText(""
							+ words.get(0).getLabel().charAt(k));
				}

				// The five-letter line stays open, so its letters can be dragged into the
				// six-letter line.
				for (int k = 0; k < fiveLetterLine.getChildCount(); k++) {
					LinearLayout layout = (LinearLayout) fiveLetterLine
							.getChildAt(k);
					layout.setOnDragListener(drag);
					layout.setBackgroundResource(R.drawable.green);				
					((TextView) layout.getChildAt(0))
							.setOnTouchListener(letterTouchListener);
				}

				// Seeds the six-letter line the same way case 0 seeds the five-letter line.
				for (int k = 0; k < sixLetterLine.getChildCount(); k++) {

					if (k == indexAddedCaractere) {

						((TextView) ((LinearLayout) sixLetterLine.getChildAt(k))
								.getChildAt(0)).setText(addedCharcter);

					} else {
						LinearLayout layout = (LinearLayout) sixLetterLine
								.getChildAt(k);
						layout.setOnDragListener(drag);
						((TextView) layout.getChildAt(0)).setText("-");
						((TextView) layout.getChildAt(0))
								.setOnTouchListener(letterTouchListener);
						layout.setBackgroundResource(R.drawable.green);
					}
				}
			}

			break;
		case 2:
			String composedStringLine2 = "";
			for (int k = 0; k < sixLetterLine.getChildCount(); k++) {
				LinearLayout layout = (LinearLayout) sixLetterLine
						.getChildAt(k);
				layout.setVisibility(View.VISIBLE);
				composedStringLine2 += ((TextView) layout.getChildAt(0))
						.getText();
			}

			if (composedStringLine2.equalsIgnoreCase(words.get(2).getLabel())) {
				
				int animationDelay = 0;
				for (int k = 0; k < sixLetterLine.getChildCount(); k++) {
					LinearLayout layout = (LinearLayout) sixLetterLine
							.getChildAt(k);
					
					Animation animation = new AlphaAnimation(1, 0); 
					 animation.setDuration(250);
					 animation.setInterpolator(new LinearInterpolator()); animation.setRepeatCount(0);
					 animation.setRepeatMode(Animation.REVERSE);
					 animation.setStartOffset(animationDelay); 
					    animation.setAnimationListener(new Animation.AnimationListener() {					
							@Override
							public void onAnimationStart(Animation arg0) {
							}
							
							@Override
							public void onAnimationRepeat(Animation arg0) {								
							}
							
							@Override
							public void onAnimationEnd(Animation arg0) {
							}
						}); 
					 layout.startAnimation(animation);
					 animationDelay += 140;
				}
				
				// Cases 2 to 4 repeat case 1 one line lower: lock the line before the checked one,
				// keep the checked line open, and seed the next line.
				currentLine = 3;

				hintText.setText(words.get(3).getHint());

				String addedCharcter = StringUtil.getAddedCharacter(words.get(2)
						.getLabel(), words.get(3).getLabel());
				int indexAddedCaractere = words.get(3).getLabel()
						.indexOf(addedCharcter);

				// cambiando lo sfondo e la drag listener di fivelinea

				for (int k = 0; k < fiveLetterLine.getChildCount(); k++) {
					LinearLayout layout = (LinearLayout) fiveLetterLine
							.getChildAt(k);
					layout.setOnDragListener(null);
					layout.setBackgroundResource(R.drawable.tecla2);
					((TextView) layout.getChildAt(0)).setOnTouchListener(null);
					((TextView) layout.getChildAt(0)).setText(""
							+ words.get(1).getLabel().charAt(k));

				}

				// rendendo trascinabile la linea delle 6 lettere

				for (int k = 0; k < sixLetterLine.getChildCount(); k++) {
					LinearLayout layout = (LinearLayout) sixLetterLine
							.getChildAt(k);
					layout.setOnDragListener(drag);
					layout.setBackgroundResource(R.drawable.green);
					((TextView) layout.getChildAt(0))
							.setOnTouchListener(letterTouchListener);
				}

				for (int k = 0; k < sevenLetterLine.getChildCount(); k++) {

					if (k == indexAddedCaractere) {

						((TextView) ((LinearLayout) sevenLetterLine
								.getChildAt(k)).getChildAt(0))
								.setText(addedCharcter);

					} else {

						LinearLayout layout = (LinearLayout) sevenLetterLine
								.getChildAt(k);
						layout.setOnDragListener(drag);
						((TextView) layout.getChildAt(0)).setText("-");
						((TextView) layout.getChildAt(0))
								.setOnTouchListener(letterTouchListener);
						layout.setBackgroundResource(R.drawable.green);
					}
				}
			}
			break;

		case 3:
			String composedStringLine3 = "";
			for (int k = 0; k < sevenLetterLine.getChildCount(); k++) {
				LinearLayout layout = (LinearLayout) sevenLetterLine
						.getChildAt(k);
				layout.setVisibility(View.VISIBLE);
				composedStringLine3 += ((TextView) layout.getChildAt(0))
						.getText();
			}

			if (composedStringLine3.equalsIgnoreCase(words.get(3).getLabel())) {
				
				int animationDelay = 0;
				for (int k = 0; k < sevenLetterLine.getChildCount(); k++) {
					LinearLayout layout = (LinearLayout) sevenLetterLine
							.getChildAt(k);
					
					Animation animation = new AlphaAnimation(1, 0); 
					 animation.setDuration(250);
					 animation.setInterpolator(new LinearInterpolator()); animation.setRepeatCount(0);
					 animation.setRepeatMode(Animation.REVERSE);
					 animation.setStartOffset(animationDelay); 
					    animation.setAnimationListener(new Animation.AnimationListener() {					
							@Override
							public void onAnimationStart(Animation arg0) {
							}
							
							@Override
							public void onAnimationRepeat(Animation arg0) {								
							}
							
							@Override
							public void onAnimationEnd(Animation arg0) {
							}
						}); 
					 layout.startAnimation(animation);
					 animationDelay += 140;
				}
				
				currentLine = 4;
				hintText.setText(words.get(4).getHint());

				String addedCharcter = StringUtil.getAddedCharacter(words.get(3)
						.getLabel(), words.get(4).getLabel());
				int indexAddedCaractere = words.get(4).getLabel()
						.indexOf(addedCharcter);

				// settando la parola precedente dal lato
				// dell'utente
				for (int k = 0; k < sixLetterLine.getChildCount(); k++) {
					LinearLayout layout = (LinearLayout) sixLetterLine
							.getChildAt(k);
					layout.setOnDragListener(null);
					layout.setBackgroundResource(R.drawable.tecla2);
					((TextView) layout.getChildAt(0)).setOnTouchListener(null);
					((TextView) layout.getChildAt(0)).setText(""
							+ words.get(2).getLabel().charAt(k));
				}

				for (int k = 0; k < sevenLetterLine.getChildCount(); k++) {
					LinearLayout layout = (LinearLayout) sevenLetterLine
							.getChildAt(k);
					layout.setOnDragListener(drag);
					layout.setBackgroundResource(R.drawable.green);
					((TextView) layout.getChildAt(0))
							.setOnTouchListener(letterTouchListener);
				}

				for (int k = 0; k < eightLetterLine.getChildCount(); k++) {

					if (k == indexAddedCaractere) {

						((TextView) ((LinearLayout) eightLetterLine
								.getChildAt(k)).getChildAt(0))
								.setText(addedCharcter);

					} else {

						LinearLayout layout = (LinearLayout) eightLetterLine
								.getChildAt(k);
						layout.setOnDragListener(drag);
						((TextView) layout.getChildAt(0)).setText("-");
						((TextView) layout.getChildAt(0))
								.setOnTouchListener(letterTouchListener);
						layout.setBackgroundResource(R.drawable.green);
					}
				}
			}
			break;

		case 4:
			String composedStringLine4 = "";
			for (int k = 0; k < eightLetterLine.getChildCount(); k++) {
				LinearLayout layout = (LinearLayout) eightLetterLine
						.getChildAt(k);
				layout.setVisibility(View.VISIBLE);
				composedStringLine4 += ((TextView) layout.getChildAt(0))
						.getText();
			}

			if (composedStringLine4.equalsIgnoreCase(words.get(4).getLabel())) 
			{	
				int animationDelay = 0;
				for (int k = 0; k < eightLetterLine.getChildCount(); k++) {
					LinearLayout layout = (LinearLayout) eightLetterLine
							.getChildAt(k);
					
					Animation animation = new AlphaAnimation(1, 0); 
					 animation.setDuration(250);
					 animation.setInterpolator(new LinearInterpolator()); animation.setRepeatCount(0);
					 animation.setRepeatMode(Animation.REVERSE);
					 animation.setStartOffset(animationDelay); 
					    animation.setAnimationListener(new Animation.AnimationListener() {					
							@Override
							public void onAnimationStart(Animation arg0) {
							}
							
							@Override
							public void onAnimationRepeat(Animation arg0) {								
							}
							
							@Override
							public void onAnimationEnd(Animation arg0) {
							}
						}); 
					 layout.startAnimation(animation);
					 animationDelay += 140;
				}
				
				currentLine = 5;
				hintText.setText(words.get(5).getHint());

				String addedCharcter = StringUtil.getAddedCharacter(words.get(4)
						.getLabel(), words.get(5).getLabel());
				int indexAddedCaractere = words.get(5).getLabel()
						.indexOf(addedCharcter);

				// settando la parola precedente dal lato
				// dell'utente
				for (int k = 0; k < sevenLetterLine.getChildCount(); k++) {
					LinearLayout layout = (LinearLayout) sevenLetterLine
							.getChildAt(k);
					layout.setOnDragListener(null);
					layout.setBackgroundResource(R.drawable.tecla2);
					((TextView) layout.getChildAt(0)).setOnTouchListener(null);
					((TextView) layout.getChildAt(0)).setText(""
							+ words.get(3).getLabel().charAt(k));
				}

				for (int k = 0; k < eightLetterLine.getChildCount(); k++) {
					LinearLayout layout = (LinearLayout) eightLetterLine
							.getChildAt(k);
					layout.setOnDragListener(drag);
					layout.setBackgroundResource(R.drawable.green);
					((TextView) layout.getChildAt(0))
							.setOnTouchListener(letterTouchListener);
				}

				for (int k = 0; k < nineLetterLine.getChildCount(); k++) {
					if (k == indexAddedCaractere) {

						((TextView) ((LinearLayout) nineLetterLine
								.getChildAt(k)).getChildAt(0))
								.setText(addedCharcter);

					} else {

						LinearLayout layout = (LinearLayout) nineLetterLine
								.getChildAt(k);
						layout.setOnDragListener(drag);
						((TextView) layout.getChildAt(0)).setText("-");
						((TextView) layout.getChildAt(0))
								.setOnTouchListener(letterTouchListener);
						layout.setBackgroundResource(R.drawable.green);
					}

				}
			}

			break;

		case 5:
			
			String composedStringLine5 = "";
			for (int k = 0; k < nineLetterLine.getChildCount(); k++) {
				LinearLayout layout = (LinearLayout) nineLetterLine
						.getChildAt(k);
				layout.setVisibility(View.VISIBLE);
				composedStringLine5 += ((TextView) layout.getChildAt(0))
						.getText();
			}

			// The nine-letter line is the last line, so a match finishes the pyramid, and no fade
			// runs in this case.
			if (composedStringLine5.equalsIgnoreCase(words.get(5).getLabel())) 
			{				
				currentLine = 5;
				// settando la parola precedente dal lato
				// dell'utente
				for (int k = 0; k < eightLetterLine.getChildCount(); k++) {
					LinearLayout layout = (LinearLayout) eightLetterLine
							.getChildAt(k);
					layout.setOnDragListener(null);
					layout.setBackgroundResource(R.drawable.tecla2);
					((TextView) layout.getChildAt(0)).setOnTouchListener(null);
					((TextView) layout.getChildAt(0)).setText(""
							+ words.get(4).getLabel().charAt(k));
				}

				for (int k = 0; k < nineLetterLine.getChildCount(); k++) {
					LinearLayout layout = (LinearLayout) nineLetterLine
							.getChildAt(k);
					layout.setOnDragListener(null);
					layout.setBackgroundResource(R.drawable.tecla2);
					((TextView) layout.getChildAt(0)).setOnTouchListener(null);
					((TextView) layout.getChildAt(0)).setText(""
							+ words.get(5).getLabel().charAt(k));
				}

				// la piramide e' stata completata, bisogna prendere una nuova
				// piramide
				// aumentando il numero di suggerimenti
				numberHint += 3;
				currentPyramidIndex++;

				currentLine = 0;

				// The provider is asked again for a word list, which becomes the new pyramid. The
				// board is then reset to its starting state: the four-letter cells are open and
				// filled from StringUtil.generateRandomWord, and every longer line is cleared and
				// locked.
				words = WordDataProvider.getInstance(getApplicationContext())
						.getChildWordList();

				hintText.setText(words.get(0).getHint());
														
				for (int i = 0; i < fourLetterLine.getChildCount(); i++) {
					LinearLayout layout = (LinearLayout) fourLetterLine
							.getChildAt(i);
					 
					layout.setOnDragListener(drag);
					((TextView) layout.getChildAt(0))
							.setText(StringUtil.generateRandomWord(words.get(0)
									.getLabel()).charAt(i) + "");
					
					((TextView) layout.getChildAt(0))
					.setOnTouchListener(letterTouchListener);
					layout.setBackgroundResource(R.drawable.green);
				}
				
				for (int i = 0; i < fiveLetterLine.getChildCount(); i++) {
					LinearLayout layout = (LinearLayout) fiveLetterLine
							.getChildAt(i);
					layout.setOnDragListener(null);
					((TextView) layout.getChildAt(0)).setText("");
					((TextView) layout.getChildAt(0)).setOnTouchListener(null);
					layout.setBackgroundResource(R.drawable.tecla2);
				}

				for (int i = 0; i < sixLetterLine.getChildCount(); i++) {
					LinearLayout layout = (LinearLayout) sixLetterLine
							.getChildAt(i);
					layout.setOnDragListener(null);
					((TextView) layout.getChildAt(0)).setText("");
					((TextView) layout.getChildAt(0)).setOnTouchListener(null);
					layout.setBackgroundResource(R.drawable.tecla2);
				}

				for (int i = 0; i < sevenLetterLine.getChildCount(); i++) {
					LinearLayout layout = (LinearLayout) sevenLetterLine
							.getChildAt(i);
					layout.setOnDragListener(null);
					((TextView) layout.getChildAt(0)).setText("");
					((TextView) layout.getChildAt(0)).setOnTouchListener(null);
					layout.setBackgroundResource(R.drawable.tecla2);
				}

				for (int i = 0; i < eightLetterLine.getChildCount(); i++) {
					LinearLayout layout = (LinearLayout) eightLetterLine
							.getChildAt(i);
					layout.setOnDragListener(null);
					((TextView) layout.getChildAt(0)).setText("");
					((TextView) layout.getChildAt(0)).setOnTouchListener(null);
					layout.setBackgroundResource(R.drawable.tecla2);
				}

				for (int i = 0; i < nineLetterLine.getChildCount(); i++) {
					LinearLayout layout = (LinearLayout) nineLetterLine
							.getChildAt(i);
					layout.setOnDragListener(null);
					((TextView) layout.getChildAt(0)).setText("");
					((TextView) layout.getChildAt(0)).setOnTouchListener(null);
					layout.setBackgroundResource(R.drawable.tecla2);
				}
			}

			break;
		}
	}

	View.OnTouchListener letterTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// A letter view tagged "S" cannot be dragged: the touch is consumed and no drag
			// starts.
			if ((v.getTag() != null)
					&& (v.getTag().equals("S"))) {
				return true;
			}
			// using empty string for clip data but you can put anything
			// you want
			ClipData data = ClipData.newPlainText("", "");
			// The shadow is drawn from the cell, not the bare TextView, so the cell background
			// moves with the finger.
			View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
					(View) v.getParent());
			// Passing v as local state is what lets the drop handler call getLocalState to find
			// the dragged TextView and its source cell.
			v.startDrag(data, shadowBuilder, v, 0);
			((View) v.getParent()).setVisibility(View.INVISIBLE);
			return false;
		}
	};

	View.OnDragListener drag = new View.OnDragListener() {
		@Override
		public boolean onDrag(View v, DragEvent event) {

			// The dragged TextView's parent is the source cell, and v is the cell that received
			// this event. Every cell with this listener gets the drag events, because returning
			// true below keeps it subscribed for the rest of the drag.
			View view = (View) event.getLocalState();
			final LinearLayout oldParent = (LinearLayout) view.getParent();
			final LinearLayout newParent = (LinearLayout) v;
			switch (event.getAction()) {
			case DragEvent.ACTION_DRAG_STARTED:

				break;
			case DragEvent.ACTION_DRAG_ENTERED:
				break;

			case DragEvent.ACTION_DRAG_EXITED:
				break;
			case DragEvent.ACTION_DROP:
				// The letter currently in the target cell. It moves to the source cell, which
				// makes the drop a swap.
				final View targetCurrentView = ((ViewGroup) v).getChildAt(0); // recipient

				// The visibility changes are posted, so they run after the current drag event has
				// been handled.
				oldParent.post(new Runnable() {
					@Override
					public void run() {
						oldParent.setVisibility(View.VISIBLE);
					}
				});
				newParent.post(new Runnable() {
					@Override
					public void run() {
						newParent.setVisibility(View.VISIBLE);
					}
				});

				// Remove all views to ensure one per container
				newParent.removeAllViews();
				oldParent.removeAllViews();
				oldParent.addView(targetCurrentView);
				// A letter dropped back on its own cell is already in place again.
				if (newParent != oldParent)
					newParent.addView(view);

				// checking if recompose a new word
				checkNewWord(currentLine);

				break;
			// ENDED also arrives when the drop lands outside any cell. This branch makes the
			// hidden source cell visible again in that case too.
			case DragEvent.ACTION_DRAG_ENDED:

				oldParent.post(new Runnable() {
					@Override
					public void run() {
						oldParent.setVisibility(View.VISIBLE);
					}
				});
				newParent.post(new Runnable() {
					@Override
					public void run() {
						newParent.setVisibility(View.VISIBLE);
					}
				});

				break;
			default:
				break;
			}
			return true;
		}
	};

	/**
	 * Time of the last back press that showed the toast. It starts at 0, so the first press always
	 * shows the toast, because the current time in milliseconds is far above 4000.
	 */
	private long mLastPress;
	/**
	 * Window in milliseconds for the second back press. Example: a second press 2000 ms after the
	 * first is within 4000 ms, so the activity finishes.
	 */
	private static final long mBackPressThreshold = 4000;
	/**
	 * Read from the intent extras in onCreate. When both are false, the game uses the medium
	 * settings.
	 */
	boolean comefromeasy = false;
	boolean comefromhard = false;

	@Override
	public void onBackPressed() {
		long currentTime = System.currentTimeMillis();
		Toast pressBackToast = Toast.makeText(getApplicationContext(),
				R.string.press_back_again_to_exit, Toast.LENGTH_SHORT);
		// Math.abs also counts a clock that went backwards as a gap. A press outside the window
		// shows the toast and starts a new window.
		if (Math.abs(currentTime - mLastPress) > mBackPressThreshold) {
			pressBackToast.show();
			mLastPress = currentTime;
		} else {
			pressBackToast.cancel();
			finish();
			super.onBackPressed();
		}
	}

	@Override
	protected void onResume() {
		// CountDownTimer.start counts from the full length given to the constructor, so each
		// resume starts the round's time again from its full length.
		countDownTimer.start();
		super.onResume();
	}

	@Override
	protected void onPause() {
		// Stops the ticks while the activity is not in the foreground. The timer is started again
		// in onResume.
		countDownTimer.cancel();
		super.onPause();
	}

	@Override
	protected void onStop() {
		countDownTimer.cancel();
		super.onStop();
	}

	/**
	 * Inner, non-static class, so its callbacks can reach the activity's views, fields and
	 * listeners directly.
	 */
	public class MyCountDownTimer extends CountDownTimer {
		public MyCountDownTimer(long startTime, long interval) {
			super(startTime, interval);
		}

		@Override
		public void onFinish() {
			timer.setText("FINE");

			// The popup is anchored to the root layout and centred, 80 px below the centre.
			RelativeLayout parent = 
	                (RelativeLayout) findViewById(R.id.parent);

			View view = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.custom_dialog_layout, null);

			final PopupWindow pop = new PopupWindow(MainActivity.this);
			Display display = getWindowManager().getDefaultDisplay();
			// The popup is a quarter of the display height and 20 px narrower than the display.
			// Example: on a 1080 x 1920 display it is 1060 x 480 px.
			int width = display.getWidth();
			int height = display.getHeight();
			pop.setHeight(height / 4);
			pop.setWidth(width-20);
			pop.setContentView(view);
			pop.showAtLocation(parent, Gravity.CENTER, 0, 80);
			// With no completed pyramid the title says the round failed; otherwise it shows the
			// count.
			if (currentPyramidIndex == 0) {
				((TextView) view.findViewById(R.id.popup_title))
						.setText("No piramide è stata completata, prova di nuovo");
			} else {
				((TextView) view.findViewById(R.id.popup_title))
						.setText("Congratulazioni, avete completato "
								+ currentPyramidIndex + " piramidi");
			}

			view.findViewById(R.id.return_to_menu).setOnClickListener(
					new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							
							// Goes back to the menu, finishes this activity and then dismisses the
							// popup.
							Intent i = new Intent(MainActivity.this, MenuActivity.class);
							startActivity(i);
							finish();
							pop.dismiss();
						}
					});

			view.findViewById(R.id.button_dissmis).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// Restarts the round in place with the same difficulty: hints and
							// round length are reset, a new word list is loaded, and a new timer
							// is created and started at once. currentPyramidIndex is left as it
							// is, so the next popup counts pyramids across restarts.
							pop.dismiss();
							if (comefromeasy) {
								numberHint = 12;

								words = WordDataProvider.getInstance(getApplicationContext()).getChildWordList();

								countDownTimer = new MyCountDownTimer(
										startTimeEasy, interval);

								countDownTimer.start();

							} else if (comefromhard) {

								numberHint = 6;

								words = WordDataProvider.getInstance(
										getApplicationContext()).getChildWordList();

								countDownTimer = new MyCountDownTimer(
										startTimeHard, interval);

								countDownTimer.start();
							} else {

								numberHint = 9;
								words = WordDataProvider.getInstance(
										getApplicationContext()).getChildWordList();

								countDownTimer = new MyCountDownTimer(
										startTimeMedium, interval);

								countDownTimer.start();

							}
							
							
							
							// Resets the board as checkNewWord does after a finished pyramid: the
							// four-letter line is open and refilled, and the longer lines are
							// emptied and locked.
							currentLine = 0;
							
							hintText.setText(words.get(0).getHint());
																

							for (int i = 0; i < fourLetterLine.getChildCount(); i++) {
								LinearLayout layout = (LinearLayout) fourLetterLine
										.getChildAt(i);
								layout.setOnDragListener(drag);
								((TextView) layout.getChildAt(0))
										.setText(StringUtil
												.generateRandomWord(words.get(0)
														.getLabel()).charAt(i)
												+ "");
								((TextView) layout.getChildAt(0))
								.setOnTouchListener(letterTouchListener);
								layout.setBackgroundResource(R.drawable.green);
							}

							for (int i = 0; i < fiveLetterLine.getChildCount(); i++) {
								LinearLayout layout = (LinearLayout) fiveLetterLine
										.getChildAt(i);
								layout.setOnDragListener(null);
								((TextView) layout.getChildAt(0)).setText("");
								((TextView) layout.getChildAt(0))
										.setOnTouchListener(null);
								layout.setBackgroundResource(R.drawable.tecla2);
							}

							for (int i = 0; i < sixLetterLine.getChildCount(); i++) {
								LinearLayout layout = (LinearLayout) sixLetterLine
										.getChildAt(i);
								layout.setOnDragListener(null);
								((TextView) layout.getChildAt(0)).setText("");
								((TextView) layout.getChildAt(0))
										.setOnTouchListener(null);
								layout.setBackgroundResource(R.drawable.tecla2);
							}

							for (int i = 0; i < sevenLetterLine.getChildCount(); i++) {
								LinearLayout layout = (LinearLayout) sevenLetterLine
										.getChildAt(i);
								layout.setOnDragListener(null);
								((TextView) layout.getChildAt(0)).setText("");
								((TextView) layout.getChildAt(0))
										.setOnTouchListener(null);
								layout.setBackgroundResource(R.drawable.tecla2);
							}

							for (int i = 0; i < eightLetterLine.getChildCount(); i++) {
								LinearLayout layout = (LinearLayout) eightLetterLine
										.getChildAt(i);
								layout.setOnDragListener(null);
								((TextView) layout.getChildAt(0)).setText("");
								((TextView) layout.getChildAt(0))
										.setOnTouchListener(null);
								layout.setBackgroundResource(R.drawable.tecla2);
							}

							for (int i = 0; i < nineLetterLine.getChildCount(); i++) {
								LinearLayout layout = (LinearLayout) nineLetterLine
										.getChildAt(i);
								layout.setOnDragListener(null);
								((TextView) layout.getChildAt(0)).setText("");
								((TextView) layout.getChildAt(0))
										.setOnTouchListener(null);
								layout.setBackgroundResource(R.drawable.tecla2);
							}

						}
					});

		}

		@Override
		public void onTick(long millisUntilFinished) {
			// The clock turns red for the last 10000 ms and is black before that.
			if (millisUntilFinished <= 10000) {
				timer.setTextColor(getResources().getColor(R.color.red));
			} else {
				timer.setTextColor(getResources().getColor(R.color.black));
			}

			// The text is shown as mm:ss, for example 125000 ms as "02:05".
			timer.setText(String.format("%02d:%02d",
					TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
					TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
							- TimeUnit.MINUTES
									.toSeconds(TimeUnit.MILLISECONDS
											.toMinutes(millisUntilFinished))));
		}
	}

}
