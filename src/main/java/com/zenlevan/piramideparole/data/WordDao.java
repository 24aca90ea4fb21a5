/*
 * Looks up words by label length, by level and id order, or at random. A child word is a row whose
 * label is exactly one letter longer than its parent and passes StringUtil.checkChildString. Each
 * query builds a Word from the first matching row, or returns null when no row is available.
 */
package com.zenlevan.piramideparole.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenlevan.piramideparole.utils.StringUtil;

/**
 * Every query opens its own readable database through a new DataBaseHelper and closes it.
 */
public class WordDao {

	public Word queryChildWord(Context c, String parent) {
		Word value = null;
		SQLiteDatabase pyramotsDataBase = new DataBaseHelper(c)
				.getReadableDatabase();
		// For example, a 4-letter parent restricts the scan to 5-letter labels.
		int length = parent.length() + 1;
		String selection = "length("+TableWord.COLUMN_LABEL+") = " + length;

		// Rows are scanned in whatever order the database returns them, so among several valid
		// children the first one found wins.
		Cursor cursor = pyramotsDataBase.query(TableWord.TABLE_NAME, null,
				selection, null, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				value = new Word(cursor);
				// If no row passes the check, the loop ends on the last row read and that Word is
				// returned. Null comes back only when no label has the required length.
				if (StringUtil.checkChildString(value.getLabel(), parent))
					break;
			}
			cursor.close();
		}
		pyramotsDataBase.close();

		return value;
	}

	/**
	 * Returns the first 4-letter word the query yields, without ordering, or null if there is
	 * none.
	 */
	public Word queryCountWordLevel(Context c) {
		Word value = null;
		SQLiteDatabase pyramotsDataBase = new DataBaseHelper(c)
				.getReadableDatabase();
		String selection = "length("+TableWord.COLUMN_LABEL+") = 4";

		Cursor cursor = pyramotsDataBase.query(TableWord.TABLE_NAME, null,
				selection, null, null, null, null);
		if (cursor != null) {
			if (cursor.moveToNext()) {
				value = new Word(cursor);
			}
			cursor.close();
		}
		pyramotsDataBase.close();

		return value;
	}

	public Word queryNextPyramid(Context c, long id, int level) {
		Word value = null;
		SQLiteDatabase pyramotsDataBase = new DataBaseHelper(c)
				.getReadableDatabase();
		// ?1 and ?2 are numbered placeholders bound from args in order: level, then id. Ascending
		// id order makes the first row the nearest larger id.
		String selection = TableWord.COLUMN_LEVEL + "=?1 "
				+ " and " + TableWord.COLUMN_ID + " > ?2";

		String[] args = { Integer.toString(level), Long.toString(id) };
		Cursor cursor = pyramotsDataBase.query(TableWord.TABLE_NAME, null,
				selection, args, null, null, TableWord.COLUMN_ID+" ASC");
		if(cursor != null)
		{
			if (cursor.moveToFirst())
			{
				value = new Word(cursor);
			}
			cursor.close();
		}
		pyramotsDataBase.close();
		return value;
	}

	
	public Word queryPreviousPyramid(Context c, long id, int level) {
		Word value = null;
		SQLiteDatabase pyramotsDataBase = new DataBaseHelper(c)
				.getReadableDatabase();
		String selection = TableWord.COLUMN_LEVEL + "=?1 "
				+ " and " + TableWord.COLUMN_ID + " < ?2";

		String[] args = { Integer.toString(level), Long.toString(id) };
		// Descending order makes the first row the nearest smaller id at the same level.
		Cursor cursor = pyramotsDataBase.query(TableWord.TABLE_NAME, null,
				selection, args, null, null, TableWord.COLUMN_ID+" DESC");
		if(cursor != null)
		{
			if (cursor.moveToFirst())
			{
				value = new Word(cursor);
			}
			cursor.close();
		}
		pyramotsDataBase.close();
		return value;
	}
	
	
	public Word queryRandomWord(Context c) {
		Word value = null;
		SQLiteDatabase pyramotsDataBase = new DataBaseHelper(c)
				.getReadableDatabase();
		// The ORDER BY and LIMIT are appended to the selection, because SQLite places them after
		// the WHERE clause. The cursor therefore holds at most one random 4-letter word.
		String selection = "length("+TableWord.COLUMN_LABEL+") = 4 ORDER BY RANDOM() limit 1";
		

		Cursor cursor = pyramotsDataBase.query(TableWord.TABLE_NAME, null,
				selection, null, null, null, null);
		
		if(cursor != null)
		{
			if (cursor.moveToFirst())
			{
				value = new Word(cursor);
			}
			cursor.close();
		}
		pyramotsDataBase.close();
		
		return value;
	}

}
