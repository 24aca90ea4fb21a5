/*
 * Exercises the word store against the database built from the bundled asset, through the
 * provider, the DAO and direct SQL on the same file. Each test starts from a cleared provider
 * singleton, looks up ids by label and compares pyramids as space-joined labels. Within level 1
 * the tops run lire, cane, ramo, and browsing moves by id in that order.
 */
package com.zenlevan.piramideparole.data;

import static org.junit.Assert.*;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.zenlevan.piramideparole.utils.StringUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.LinkedList;

@RunWith(RobolectricTestRunner.class)
public class WordDataProviderTest {

	private Context context;
	private WordDataProvider provider;

	@Before
	public void setUp() throws Exception {
		// The provider keeps the first context it is given; each test has a new application.
		Field instance = WordDataProvider.class.getDeclaredField("instance");
		// Clearing the static field makes getInstance build a new provider bound to this test's
		// application.
		instance.setAccessible(true);
		instance.set(null, null);
		context = RuntimeEnvironment.getApplication();
		provider = WordDataProvider.getInstance(context);
	}

	private long idOf(String label) {
		SQLiteDatabase db = new DataBaseHelper(context).getReadableDatabase();
		// longForQuery throws when no row matches, so a misspelt label fails the test instead of
		// yielding an id.
		long id = DatabaseUtils.longForQuery(db, "SELECT " + TableWord.COLUMN_ID + " FROM "
				+ TableWord.TABLE_NAME + " WHERE " + TableWord.COLUMN_LABEL + " = ?",
				new String[] { label });
		db.close();
		return id;
	}

	private String labels(LinkedList<Word> words) {
		StringBuilder text = new StringBuilder();
		for (Word word : words) {
			text.append(word.getLabel()).append(' ');
		}
		return text.toString().trim();
	}

	@Test
	public void firstOpenCreatesAndFillsTheWordTable() {
		SQLiteDatabase db = new DataBaseHelper(context).getReadableDatabase();
		// Thirty rows, one for each line of the asset.
		assertEquals(30, DatabaseUtils.queryNumEntries(db, TableWord.TABLE_NAME));
		db.close();
		Word top = provider.getRandomRow();
		assertEquals(4, top.getLabel().length());
		assertEquals(4, top.getWordLengthIndex());
		assertEquals(Word.WORD_NON_RESOLVED, top.getStatus());
		assertFalse(top.getHint().isEmpty());
		// A fresh row's parent word reads as an empty string, not null.
		assertEquals("", top.getParentWordSuccess());
		assertEquals("lire", new WordDao().queryCountWordLevel(context).getLabel());
	}

	@Test
	public void childWordListIsAChainOfFourToNineLetters() {
		LinkedList<Word> chain = provider.getChildWordList();
		assertEquals(6, chain.size());
		for (int i = 0; i < 6; i++) {
			assertEquals(4 + i, chain.get(i).getLabel().length());
			if (i > 0) {
				// Each word holds every letter of the one above it, with repeats counted.
				assertTrue(StringUtil.checkChildString(chain.get(i).getLabel(),
						chain.get(i - 1).getLabel()));
			}
		}
		assertEquals("canne", provider.getNextRow("cane").getLabel());
	}

	@Test
	public void pyramidsOfALevelAreBrowsedInOrder() {
		// From lire the next level-1 pyramid is cane's, five words of four to eight letters; after
		// ramo, the last level-1 top, nothing follows.
		assertEquals("cane canne canone cantone coniante",
				labels(provider.getNextPyramid(idOf("lire"), 1)));
		assertEquals("ramo amaro amorfa formava foravamo",
				labels(provider.getNextPyramid(idOf("cane"), 1)));
		assertTrue(provider.getNextPyramid(idOf("ramo"), 1).isEmpty());
		// Level 2 is browsed on its own: pece leads to noto's pyramid.
		assertEquals("noto conto cotone conteso scotendo",
				labels(provider.getNextPyramid(idOf("pece"), 2)));

		assertEquals("cane canne canone cantone coniante",
				labels(provider.getPreviousPyramid(idOf("ramo"), 1)));
		assertTrue(provider.getPreviousPyramid(idOf("lire"), 1).isEmpty());
	}

	@Test
	public void aWordResolvedUnderAnotherTopWordShowsUnresolved() {
		SQLiteDatabase db = new DataBaseHelper(context).getWritableDatabase();
		ContentValues solved = new ContentValues();
		solved.put(TableWord.COLUMN_IS_RESOLVED, Word.WORD_RESOLVED);
		solved.put(TableWord.COLUMN_PARENT_WORD, "cane");
		db.update(TableWord.TABLE_NAME, solved, TableWord.COLUMN_LABEL + " = ?",
				new String[] { "canne" });
		solved.put(TableWord.COLUMN_PARENT_WORD, "lire");
		db.update(TableWord.TABLE_NAME, solved, TableWord.COLUMN_LABEL + " = ?",
				new String[] { "canone" });
		db.close();

		// canne was marked resolved with cane as parent and reads resolved. canone's parent is
		// lire, so in cane's pyramid it reads unresolved, as does cantone, which was never marked.
		LinkedList<Word> pyramid = provider.getNextPyramid(idOf("lire"), 1);
		assertEquals(Word.WORD_RESOLVED, pyramid.get(1).getStatus());
		assertEquals(Word.WORD_NON_RESOLVED, pyramid.get(2).getStatus());
		assertEquals(Word.WORD_NON_RESOLVED, pyramid.get(3).getStatus());
		// getPreviousPyramid keeps the stored status.
		assertEquals(Word.WORD_RESOLVED,
				provider.getPreviousPyramid(idOf("ramo"), 1).get(2).getStatus());
	}
}
