/*
 * Drives the pyramid game through Robolectric. Each test starts it from the menu with a chosen
 * mode, then acts on the view tree as a player would: it touches and drags letter cells, presses
 * the hint button, advances the main looper's clock and presses back. The helpers all read the
 * game field that play sets, so play must run first. Line k shows word k of game.words, four
 * letters at k = 0 up to nine at k = 5.
 */
package com.zenlevan.piramideparole;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.zenlevan.piramideparole.utils.StringUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static final int[] LINES = { R.id.four_letters_line, R.id.five_letters_line,
			R.id.six_letters_line, R.id.seven_letters_line, R.id.eight_letters_line,
			R.id.nine_letters_line };
	private static final String NO_HINTS = "Hai esaurito tutti gli indizi a questa piramide";

	private MainActivity game;

	/** Picks a mode in the menu, taps start and opens the game with the menu's intent. */
	private MainActivity play(int mode) {
		// The mode and start buttons are clicked on a real menu, and the intent the menu fired is
		// handed to the game, so any mode flag reaches MainActivity as it would in the app.
		MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
		menu.findViewById(mode).performClick();
		menu.findViewById(R.id.cparti).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		game = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		return game;
	}

	private LinearLayout line(int k) {
		return game.findViewById(LINES[k]);
	}

	private TextView letter(int k, int i) {
		// Each cell is a layout whose first child is the letter's TextView; the cell itself is the
		// drop target and carries the background.
		return (TextView) ((LinearLayout) line(k).getChildAt(i)).getChildAt(0);
	}

	private String text(int k) {
		String text = "";
		for (int i = 0; i < line(k).getChildCount(); i++) {
			text += letter(k, i).getText();
		}
		return text;
	}

	private String word(int k) {
		return game.words.get(k).getLabel();
	}

	/**
	 * Gives the drawable resource id the background was created from, so states such as green or
	 * tecla2 compare as R ids.
	 */
	private int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/**
	 * Moves the main looper's clock forward and runs every delayed task that falls due, such as
	 * the timer's ticks.
	 */
	private void idle(Duration duration) {
		shadowOf(Looper.getMainLooper()).idleFor(duration);
	}

	/** Delivers a drag of the letter to the cell as Android does: started, drop, ended. */
	private void drop(TextView letter, View cell) {
		for (int action : new int[] { DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP,
				DragEvent.ACTION_DRAG_ENDED }) {
			// The dragged letter travels as the event's local state, which is how the cell learns
			// which letter arrived; the idle after the loop runs whatever the handlers posted.
			cell.dispatchDragEvent(DragEvent.obtain(action, 0, 0, 0, 0, 0, letter, null, null,
					null, null, false));
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Drags letters into line k until it spells its word: within the line for the first, else from the line above. */
	private void solve(int k) {
		String word = word(k);
		for (int i = 0; i < word.length(); i++) {
			String wanted = "" + word.charAt(i);
			if (letter(k, i).getText().toString().equals(wanted)) {
				continue;
			}
			int from = k == 0 ? 0 : k - 1;
			for (int j = k == 0 ? i + 1 : 0; j < line(from).getChildCount(); j++) {
				if (letter(from, j).getText().toString().equals(wanted)) {
					drop(letter(from, j), line(k).getChildAt(i));
					break;
				}
			}
		}
	}

	private void pressHelp(int times) {
		for (int i = 0; i < times; i++) {
			game.findViewById(R.id.help).performClick();
		}
	}

	@Test
	public void gameStartsWithTheTopWordReversedAndTheModesTimeAndHints() {
		play(R.id.hard);
		// generateRandomWord is deterministic ("lire" gives "eril"), so the expected scramble of
		// the top word can be computed.
		assertEquals(StringUtil.generateRandomWord(word(0)), text(0));
		assertEquals(game.words.get(0).getHint(),
				((TextView) game.findViewById(R.id.hint_text)).getText().toString());
		for (int k = 1; k < 6; k++) {
			assertEquals(4 + k, word(k).length());
			assertEquals("", text(k));
			assertEquals(R.drawable.tecla2, background(line(k).getChildAt(0)));
		}
		assertEquals(R.drawable.green, background(line(0).getChildAt(0)));
		assertTrue(((LinearLayout) game.findViewById(R.id.adviewlayout)).getChildAt(0) instanceof AdView);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("trascina le lettere"));
		// The timer reads mm:ss, so "02:5" means a little under three minutes left in hard; easy
		// and moyen start under ten and six.
		assertTrue(((TextView) game.findViewById(R.id.timer)).getText().toString().startsWith("02:5"));
		// Hard mode has 6 hints: the seventh press finds none left.
		pressHelp(6);
		assertNotEquals(NO_HINTS, ShadowToast.getTextOfLatestToast());
		pressHelp(1);
		assertEquals(NO_HINTS, ShadowToast.getTextOfLatestToast());

		play(R.id.easy);
		assertTrue(((TextView) game.findViewById(R.id.timer)).getText().toString().startsWith("09:5"));
		play(R.id.moyen);
		assertTrue(((TextView) game.findViewById(R.id.timer)).getText().toString().startsWith("05:5"));
	}

	@Test
	public void droppingLettersSpellsTheWordAndOpensTheNextLine() {
		play(R.id.moyen);
		TextView first = letter(0, 0);
		// Touching a letter starts its drag and hides the cell it left.
		first.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertEquals(View.INVISIBLE, line(0).getChildAt(0).getVisibility());

		String before = text(0);
		drop(first, line(0).getChildAt(1));
		// Dropping cell 0's letter on cell 1 swaps the two, so "ecan" becomes "cean".
		assertEquals("" + before.charAt(1) + before.charAt(0) + before.substring(2), text(0));
		assertEquals(View.VISIBLE, line(0).getChildAt(0).getVisibility());

		// A letter dropped back on its own cell stays there.
		drop(letter(0, 2), line(0).getChildAt(2));
		assertEquals("" + before.charAt(1) + before.charAt(0) + before.substring(2), text(0));

		solve(0);
		assertEquals(word(0), text(0));
		String added = StringUtil.getAddedCharacter(word(0), word(1));
		// indexOf gives the first occurrence, so for "cane" and "canne" the added "n" sits at 2
		// and the line reads "--n--".
		int index = word(1).indexOf(added);
		for (int i = 0; i < 5; i++) {
			assertEquals(i == index ? added : "-", letter(1, i).getText().toString());
		}
		assertEquals(game.words.get(1).getHint(),
				((TextView) game.findViewById(R.id.hint_text)).getText().toString());

		solve(1);
		assertEquals(word(1), text(1));
		assertEquals(word(0), text(0));
		assertEquals(R.drawable.tecla2, background(line(0).getChildAt(0)));
		// Counts the dashes: the six-letter line shows five placeholders and one revealed letter.
		assertEquals(5, text(2).length() - text(2).replace("-", "").length());
	}

	@Test
	public void hintRevealsAndLocksTheFirstWrongLetter() {
		// A word with a repeated letter, such as "pece", holds that letter in more than one cell.
		do {
			play(R.id.moyen);
		} while (word(0).chars().distinct().count() == 4);
		String word = word(0);
		int wrong = 0;
		// Finds the first cell whose letter differs from the word, which is the cell the hint must
		// fix.
		while (text(0).charAt(wrong) == word.charAt(wrong)) {
			wrong++;
		}
		pressHelp(1);
		assertEquals(word.charAt(wrong), letter(0, wrong).getText().charAt(0));
		assertEquals(R.drawable.tecla2, background(line(0).getChildAt(wrong)));
		// The line keeps the same letters.
		assertTrue(StringUtil.checkChildString(text(0), word));
		pressHelp(1);
		// checkChildString counts repeats, so with both strings four letters long it holds only if
		// the line is still a rearrangement of the word after the second hint.
		assertTrue(StringUtil.checkChildString(text(0), word));
	}

	@Test
	public void aSolvedPyramidCountsAndResetsTheBoardWithThreeMoreHints() {
		play(R.id.moyen);
		for (int k = 0; k < 6; k++) {
			solve(k);
		}
		// After the sixth line the next pyramid loads: game.words holds new words and only the top
		// line is filled.
		assertEquals(StringUtil.generateRandomWord(word(0)), text(0));
		assertEquals(R.drawable.green, background(line(0).getChildAt(0)));
		for (int k = 1; k < 6; k++) {
			assertEquals("", text(k));
		}
		// 9 hints of training and 3 more for the pyramid.
		pressHelp(12);
		assertNotEquals(NO_HINTS, ShadowToast.getTextOfLatestToast());
		pressHelp(1);
		assertEquals(NO_HINTS, ShadowToast.getTextOfLatestToast());

		// Six minutes run past the moyen clock, so the end popup appears and reports one completed
		// pyramid.
		idle(Duration.ofMinutes(6));
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals("Congratulazioni, avete completato 1 piramidi",
				((TextView) popup.getContentView().findViewById(R.id.popup_title)).getText().toString());
	}

	@Test
	public void theClockRunsOutIntoThePopup() {
		play(R.id.hard);
		TextView timer = game.findViewById(R.id.timer);
		// At 54.5 s the clock reads 02:05 in black; 120.5 s later about five seconds remain, and
		// the text has turned red.
		idle(Duration.ofMillis(54500));
		assertEquals("02:05", timer.getText().toString());
		assertEquals(game.getResources().getColor(R.color.black), timer.getCurrentTextColor());
		idle(Duration.ofMillis(120500));
		assertEquals(game.getResources().getColor(R.color.red), timer.getCurrentTextColor());
		// Ten more seconds pass zero: the clock reads FINE and the popup shows the message for no
		// completed pyramid.
		idle(Duration.ofSeconds(10));
		assertEquals("FINE", timer.getText().toString());
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		View content = popup.getContentView();
		assertEquals("No piramide è stata completata, prova di nuovo",
				((TextView) content.findViewById(R.id.popup_title)).getText().toString());

		// Dismissing the popup starts a new round: the clock is back under three minutes and the
		// top line is scrambled again.
		content.findViewById(R.id.button_dissmis).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(popup.isShowing());
		assertTrue(timer.getText().toString().startsWith("02:5"));
		assertEquals(StringUtil.generateRandomWord(word(0)), text(0));

		// Three more minutes end that round; from its popup, return_to_menu starts MenuActivity
		// and finishes the game.
		idle(Duration.ofMinutes(3));
		popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.return_to_menu).performClick();
		assertEquals(MenuActivity.class.getName(),
				shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertTrue(game.isFinishing());
	}

	@Test
	public void backTwiceWithinFourSecondsLeavesTheGame() {
		play(R.id.moyen);
		game.onBackPressed();
		assertFalse(game.isFinishing());
		assertEquals(game.getString(R.string.press_back_again_to_exit),
				ShadowToast.getTextOfLatestToast());
		// The second press comes one second after the first, inside the four-second window, so it
		// leaves the game.
		SystemClock.sleep(1000);
		game.onBackPressed();
		assertTrue(game.isFinishing());
	}
}
