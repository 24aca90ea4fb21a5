/*
 * Holds one row of the word table. The cursor constructor fills every field from the columns named
 * in TableWord, and the copy constructor duplicates an existing Word. The status field takes one
 * of the three codes declared here. Callers may change fields through the setters; nothing here
 * writes them back to the database.
 */
package com.zenlevan.piramideparole.data;

import android.database.Cursor;

public class Word {

	private long id;
	private int level;
	private int wordLengthIndex;
	private int status;
	private String label;
	private String hint;
	private String hintImage;
	private String parentWordSuccess;

	/**
	 * Status codes stored in is_resolved: 0 means not solved, 1 means the word was solved, and 2
	 * marks a solved pyramid.
	 */
	public final static int WORD_NON_RESOLVED = 0;
	public final static int WORD_RESOLVED = 1;
	public final static int PYRAMID_RESOLVED = 2;

	/**
	 * The cursor must already be positioned on a row and must include every TableWord column. A
	 * missing column gives index -1, which the getters reject.
	 */
	public Word(Cursor cursor) {
		id = cursor.getLong(cursor.getColumnIndex(TableWord.COLUMN_ID));
		this.hint = cursor.getString(cursor
				.getColumnIndex(TableWord.COLUMN_HINT_TEXT));
		this.label = cursor.getString(cursor
				.getColumnIndex(TableWord.COLUMN_LABEL));
		this.level = cursor.getInt(cursor.getColumnIndex(TableWord.COLUMN_LEVEL));
		this.hintImage = cursor.getString(cursor
				.getColumnIndex(TableWord.COLUMN_HINT_IMAGE));
		wordLengthIndex = cursor.getInt(cursor
				.getColumnIndex(TableWord.COLUMN_WORD_LENGTH));
		status = cursor.getInt(cursor.getColumnIndex(TableWord.COLUMN_IS_RESOLVED));
		this.parentWordSuccess = cursor.getString(cursor
				.getColumnIndex(TableWord.COLUMN_PARENT_WORD)); 
	}

	/**
	 * hintImage and wordLengthIndex are not copied and keep their defaults, null and 0.
	 */
	public Word(Word word) {
		this.id = word.getId();
		this.hint = word.getHint();
		this.label = word.getLabel();
		this.status = word.getStatus(); 
		this.level = word.getLevel(); 
		this.parentWordSuccess = word.getParentWordSuccess(); 
	}

	public String getHint() {
		return hint;
	}

	public String getHintImage() {
		return hintImage;
	}

	public long getId() {
		return id;
	}

	public String getLabel() {
		return label;
	}

	public int getLevel() {
		return level;
	}

	/**
	 * Null becomes an empty string, so callers can call contains() without a null check.
	 */
	public String getParentWordSuccess() {
		return parentWordSuccess == null ? "" : parentWordSuccess;
	}

	public int getStatus() {
		return status;
	}

	public int getWordLengthIndex() {
		return wordLengthIndex;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public void setHintImage(String hintImage) {
		this.hintImage = hintImage;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setParentWordSuccess(String parentWordSuccess) {
		this.parentWordSuccess = parentWordSuccess;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setWordLengthIndex(int wordLengthIndex) {
		this.wordLengthIndex = wordLengthIndex;
	}

}
