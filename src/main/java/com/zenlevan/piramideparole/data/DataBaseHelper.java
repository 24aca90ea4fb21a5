/*
 * Builds the word database on first open: SQLiteOpenHelper runs onCreate only when no database
 * file exists, and that step creates the word table and inserts one row per asset line. Each row
 * gets the label's length and an unresolved status on top of the three fields read from the line.
 * Later opens reuse the stored rows, so edits to the asset reach only a newly created database.
 */
package com.zenlevan.piramideparole.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Opens the word database; on first open it creates the word table and fills it from the
 * words.txt asset, one word a line as "word;level;hint".
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "parole.db";
	private static final int DATABASE_VERSION = 1;
	private static final String WORDS_ASSET = "words.txt";

	private final Context mContext;

	public DataBaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		mContext = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(TableWord.CREATE_TABLE_WORD_QUERY);
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					mContext.getAssets().open(WORDS_ASSET), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				// A line needs three non-empty fields: split drops trailing empty ones, so
				// "cane;1;" gives two fields and fields[2] throws, as does a non-numeric level at
				// parseInt.
				String[] fields = line.split(";");
				ContentValues values = new ContentValues();
				values.put(TableWord.COLUMN_LABEL, fields[0]);
				values.put(TableWord.COLUMN_LEVEL, Integer.parseInt(fields[1]));
				values.put(TableWord.COLUMN_HINT_TEXT, fields[2]);
				values.put(TableWord.COLUMN_WORD_LENGTH, fields[0].length());
				values.put(TableWord.COLUMN_IS_RESOLVED, Word.WORD_NON_RESOLVED);
				db.insert(TableWord.TABLE_NAME, null, values);
			}
			reader.close();
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read " + WORDS_ASSET, e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
