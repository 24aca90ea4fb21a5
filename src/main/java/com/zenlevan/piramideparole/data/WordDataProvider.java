/*
 * Builds pyramids as chains of words, each label one letter longer than the previous and found
 * through WordDao.queryChildWord. A pyramid is seeded by a random 4-letter word, or by the next or
 * previous word at a level ordered by id. The provider is a process-wide singleton holding a
 * Context and a WordDao.
 */
package com.zenlevan.piramideparole.data;

import android.content.Context;

import java.util.LinkedList;

public class WordDataProvider {

	private static WordDataProvider instance = null;

	private Context mContext;

	private WordDao mWordDao;

	private WordDataProvider(Context context) {
		mContext = context;
		mWordDao = new WordDao();
	}

	/**
	 * The context from the first call is kept. Contexts passed on later calls are ignored.
	 */
	public static WordDataProvider getInstance(Context c) {
		if (instance == null) {
			instance = new WordDataProvider(c);
		}
		return instance;
	}

	public Word getRandomRow() {
		return mWordDao.queryRandomWord(mContext);
	}

	public Word getNextRow(String parent) {
		return mWordDao.queryChildWord(mContext, parent);
	}

	/**
	 * Returns six words: a random 4-letter base and five successive children, so labels run from 4
	 * to 9 letters. Each child lookup takes the previous label, so the queries must run in this
	 * order.
	 */
	public LinkedList<Word> getChildWordList() {
		Word current = mWordDao.queryRandomWord(mContext);
		LinkedList<Word> currentList = new LinkedList<Word>();

		Word level1 = mWordDao.queryChildWord(mContext, current.getLabel());
		Word level2 = mWordDao.queryChildWord(mContext, level1.getLabel());
		Word level3 = mWordDao.queryChildWord(mContext, level2.getLabel());
		Word level4 = mWordDao.queryChildWord(mContext, level3.getLabel());
		Word level5 = mWordDao.queryChildWord(mContext, level4.getLabel());

		currentList.add(current);

		currentList.add(level1);
		currentList.add(level2);
		currentList.add(level3);
		currentList.add(level4);
		currentList.add(level5);

		return currentList;
	}

	/**
	 * Returns the base word plus four children, five words in all, or an empty list when no word
	 * at this level has a larger id.
	 */
	public LinkedList<Word> getNextPyramid(long id, int level) {
		Word word = mWordDao.queryNextPyramid(mContext, id, level);

		LinkedList<Word> pyramid = new LinkedList<Word>();
		if (word != null) {
			Word level1 = mWordDao.queryChildWord(mContext, word.getLabel());
			// A child counts as resolved only if its parentWordSuccess contains this pyramid's
			// base label. For example, a child resolved under "ABCD" shows as not resolved when
			// the base is "WXYZ". The reset changes only the returned object, not the stored row.
			if (level1.getStatus() == Word.WORD_RESOLVED 
					&& !level1.getParentWordSuccess().contains(word.getLabel())) {
				level1.setStatus(Word.WORD_NON_RESOLVED);
			}

			Word level2 = mWordDao.queryChildWord(mContext, level1.getLabel());
			if (level2.getStatus() == Word.WORD_RESOLVED 
					&& !level2.getParentWordSuccess().contains(word.getLabel())) {
				level2.setStatus(Word.WORD_NON_RESOLVED);
			}

			Word level3 = mWordDao.queryChildWord(mContext, level2.getLabel());
			if (level3.getStatus() == Word.WORD_RESOLVED 
					&& !level3.getParentWordSuccess().contains(word.getLabel())) {
				level3.setStatus(Word.WORD_NON_RESOLVED);
			}

			Word level4 = mWordDao.queryChildWord(mContext, level3.getLabel());
			if (level4.getStatus() == Word.WORD_RESOLVED 
					&& !level4.getParentWordSuccess().contains(word.getLabel())) {
				level4.setStatus(Word.WORD_NON_RESOLVED);
			}

			pyramid.add(word);
			pyramid.add(level1);
			pyramid.add(level2);
			pyramid.add(level3);
			pyramid.add(level4);
		}
		return pyramid;
	}
	
	/**
	 * Same shape as getNextPyramid, five words or an empty list, but statuses are returned exactly
	 * as stored, without the base-label check.
	 */
	public LinkedList<Word> getPreviousPyramid(long id, int level) {
		Word word = mWordDao.queryPreviousPyramid(mContext, id, level);

		LinkedList<Word> pyramid = new LinkedList<Word>();
		if (word != null) {
			Word level1 = mWordDao.queryChildWord(mContext, word.getLabel());

			Word level2 = mWordDao.queryChildWord(mContext, level1.getLabel());

			Word level3 = mWordDao.queryChildWord(mContext, level2.getLabel());
			
			Word level4 = mWordDao.queryChildWord(mContext, level3.getLabel());

			pyramid.add(word);
			pyramid.add(level1);
			pyramid.add(level2);
			pyramid.add(level3);
			pyramid.add(level4);
		}
		return pyramid;
	}

}
