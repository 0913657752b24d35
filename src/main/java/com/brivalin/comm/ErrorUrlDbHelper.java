/*
 * Keeps pairs of title and flag strings in a single SQLite table, which SQLiteOpenHelper opens on
 * first use and builds through onCreate. insertUrl adds a row, getAllUrls reads every row into
 * ErrorUrlEntry objects with the newest first, and deleteByTitle removes rows that match a title.
 * insertUrl and deleteByTitle catch and print their exceptions; getAllUrls catches only errors
 * raised after the database has opened.
 */
package com.brivalin.comm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public final class ErrorUrlDbHelper extends SQLiteOpenHelper {
	private static final int DB_VERSION = 1;
	private static final String TABLE_NAME = "error_url_pwd";
	private static final String DB_NAME = "error_url_db";

	private static String ID_COLUMN = "_id";
	private static String TITLE_COLUMN = "error_url_Title";
	private static String FLAG_COLUMN = "error_url_flag";

	public ErrorUrlDbHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql = "Create table " + TABLE_NAME + "("
				+ ID_COLUMN + " integer primary key autoincrement,"
				+ TITLE_COLUMN + " text,"
				+ FLAG_COLUMN + " text);";
		db.execSQL(sql);
	}

	/**
	 * Any version change drops the table, so all stored rows are lost before onCreate rebuilds it.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		String sql = " DROP TABLE IF EXISTS " + TABLE_NAME;
		db.execSQL(sql);
		onCreate(db);
	}
	
	/**
	 * Reads the cursor's current row without moving the cursor; the caller positions and closes
	 * it.
	 */
	private ErrorUrlEntry toEntry(Cursor cursor) {
		ErrorUrlEntry entry = new ErrorUrlEntry(this);
		entry.flag = cursor.getString(cursor.getColumnIndex(FLAG_COLUMN));
		entry.title = cursor.getString(cursor.getColumnIndex(TITLE_COLUMN));
		return entry;
	}

	private void deleteById(int id) {
		getWritableDatabase().delete(TABLE_NAME, ID_COLUMN + "=?",
				new String[] { Integer.toString(id) });
	}

	private void updateTitleById(int id, String title) {
		SQLiteDatabase db = getWritableDatabase();
		String sql = ID_COLUMN + "=?";
		String args[] = new String[] { Integer.toString(id) };
		ContentValues values = new ContentValues();
		values.put(TITLE_COLUMN, title);
		db.update(TABLE_NAME, values, sql, args);
	}

	/**
	 * Returns an open cursor sorted by descending _id, newest insert first; the caller must close
	 * it.
	 */
	private Cursor queryAllCursor() {
		return getReadableDatabase().query(TABLE_NAME, null, null, null, null,
				null, " _id desc");
	}

	private Cursor queryTitlesCursor() {
		return getReadableDatabase().query(TABLE_NAME,
				new String[] { TITLE_COLUMN }, null, null, null, null,
				" _id desc");
	}

	/**
	 * 插入一条数据
	 * 
	 * @param title 标题
	 * @param flag 标记
	 * @return 新行的 id，出错时为 0
	 */
	public long insertUrl(String title, String flag) {
		long rowId = 0;
		try {
			SQLiteDatabase db = getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put(TITLE_COLUMN, title);
			values.put(FLAG_COLUMN, flag);
			// This replaces the default 0 with the result of SQLiteDatabase.insert, which is -1
			// when the insert fails without throwing.
			rowId = db.insert(TABLE_NAME, null, values);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rowId;
	}
	
	/**
	 * 查询所有历史数据
	 * 
	 * @return arraylist
	 */
	public ArrayList getAllUrls(){
		ArrayList list = new ArrayList();
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = null;
		try {
			// Rows come back newest first, so after inserting A, B and C the list reads C, B, A;
			// an empty table yields an empty list.
			cursor = db.query(TABLE_NAME, null, null, null, null, null, " _id desc");
			if(cursor != null) {
				if(cursor.getCount() > 0){
					cursor.moveToFirst();
					while(!cursor.isAfterLast()) {
						ErrorUrlEntry entry = new ErrorUrlEntry(this);
						entry.flag = cursor.getString(cursor.getColumnIndex(FLAG_COLUMN));
						entry.title = cursor.getString(cursor.getColumnIndex(TITLE_COLUMN));
						list.add(entry);
						cursor.moveToNext();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The finally block closes the cursor even when reading a row throws; the list then
			// holds only the rows read before the failure.
			if(cursor != null) {
				cursor.close();
			}
		}
		return list;
	}

	/**
	 * 按标题删除记录。
	 * @param title 标题
	 */
	public void deleteByTitle(String title){
		try{
			// No unique constraint covers the title, so every row with an equal title is removed,
			// not just one.
			getWritableDatabase().delete(TABLE_NAME, TITLE_COLUMN + "=?", new String[]{title});
		}catch (Exception e){
			e.printStackTrace();
		}
	}

}
