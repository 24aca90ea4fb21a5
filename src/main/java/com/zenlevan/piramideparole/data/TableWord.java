/*
 * Names the word table and its columns and builds the CREATE TABLE statement from them. Word and
 * WordDao refer to columns only through these constants, so renaming one here changes both the
 * schema text and every read.
 */
package com.zenlevan.piramideparole.data;

public interface TableWord {

	public static final String TABLE_NAME = "pyramots";
	public static final String COLUMN_ID = "_id";
	public static final String COLUMN_LEVEL = "level";
	public static final String COLUMN_WORD_LENGTH = "word_length";
	public static final String COLUMN_IS_RESOLVED = "is_resolved";
	public static final String COLUMN_HINT_IMAGE = "word_hint_image";
	public static final String COLUMN_HINT_TEXT = "word_hint_text";
	public static final String COLUMN_LABEL = "word";
	public static final String COLUMN_PARENT_WORD = "parent_word";
	/**
	 * The _id column is the integer primary key that next/previous navigation orders by. The
	 * is_resolved column holds a Word status code.
	 */
	public static final String CREATE_TABLE_WORD_QUERY = "CREATE TABLE "
			+ TABLE_NAME + "( \n" + COLUMN_ID + " INTEGER  PRIMARY KEY , "
			+ COLUMN_LEVEL + " INTEGER, " + COLUMN_WORD_LENGTH + " INTEGER, "
			+ COLUMN_IS_RESOLVED + " INTEGER, " + COLUMN_HINT_IMAGE
			+ " TEXT, " + COLUMN_HINT_TEXT + " TEXT, " + COLUMN_LABEL
			+ " TEXT, " + " " + COLUMN_PARENT_WORD + " TEXT);";
}
