/*
 * Keeps title and flag string pairs in its own SQLite database file and table, so its rows are
 * separate from the other helper's store. insertUrl appends a row, getAllUrls loads all rows as
 * ErrorYsdjUrlEntry objects ordered newest first, and deleteByTitle removes matching rows.
 * Exceptions in insertUrl and deleteByTitle are printed and swallowed; getAllUrls only guards the
 * work after getReadableDatabase.
 */
package com.brivalin.comm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public final class ErrorYsdjUrlDbHelper extends SQLiteOpenHelper {
	private static final int DB_VERSION = 1;
	private static final String TABLE_NAME = "error_ysdj_url_pwd";
	private static final String DB_NAME = "error_ysdj_url_db";

	private static String ID_COLUMN = "_id";
	private static String TITLE_COLUMN = "error_ysdj_url_Title";
	private static String FLAG_COLUMN = "error_ysdj_url_flag";

	public ErrorYsdjUrlDbHelper(Context context) {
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
	 * Upgrading discards every row: the table is dropped and then recreated empty.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		String sql = " DROP TABLE IF EXISTS " + TABLE_NAME;
		db.execSQL(sql);
		onCreate(db);
	}
	
	/**
	 * Copies the flag and title of the row under the cursor into a new entry; the cursor position
	 * is left unchanged.
	 */
	private ErrorYsdjUrlEntry toEntry(Cursor cursor) {
		ErrorYsdjUrlEntry entry = new ErrorYsdjUrlEntry(this);
		entry.flag = cursor.getString(cursor.getColumnIndex(FLAG_COLUMN));
		entry.title = cursor.getString(cursor.getColumnIndex(TITLE_COLUMN));
		return entry;
	}

	/**
	 * The id is passed as a bound argument, so the matching row is removed by its primary key.
	 */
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
	 * Both query helpers hand back an open cursor ordered by descending _id; closing it is the
	 * caller's job.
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
			// Reaching this line overwrites the default 0; SQLiteDatabase.insert returns -1 for a
			// failed insert that does not throw.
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
			// Sorting by descending _id puts the latest row first: inserts X then Y give the list
			// Y, X.
			cursor = db.query(TABLE_NAME, null, null, null, null, null, " _id desc");
			if(cursor != null) {
				if(cursor.getCount() > 0){
					cursor.moveToFirst();
					while(!cursor.isAfterLast()) {
						ErrorYsdjUrlEntry entry = new ErrorYsdjUrlEntry(this);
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
			// Closing in finally frees the cursor on failure too, leaving the list with whatever
			// rows were read before the exception.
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
			// Titles are not unique in this table, so every row carrying this title is deleted.
			getWritableDatabase().delete(TABLE_NAME, TITLE_COLUMN + "=?", new String[]{title});
		}catch (Exception e){
			e.printStackTrace();
		}
	}
}
