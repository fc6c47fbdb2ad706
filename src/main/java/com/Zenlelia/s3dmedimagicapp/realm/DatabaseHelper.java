package com.Zenlelia.s3dmedimagicapp.realm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLite store of where each video was left, one row per video name. Columns in order: ID, NAME
 * (the video), SUBJECT, LENGTH (the position in milliseconds), so the player reads column 3.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "Video_position.db";
    private static final int DATABASE_VERSION = 1;
    public static final String TABLE_NAME = "video_position";
    public static final String COL_1 = "ID";
    public static final String COL_2 = "NAME";
    public static final String COL_3 = "SUBJECT";
    public static final String COL_4 = "LENGTH";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // NAME has no unique constraint: each insertData adds a row even for a stored name, and
        // updateData then changes every row with that name.
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (" + COL_1 + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COL_2 + " TEXT, " + COL_3 + " TEXT, " + COL_4 + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops every stored position.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public boolean insertData(String name, String subject, long length) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_2, name);
        contentValues.put(COL_3, subject);
        contentValues.put(COL_4, length);
        // insert returns -1 on failure, so false means nothing was stored.
        return db.insert(TABLE_NAME, null, contentValues) != -1;
    }

    /**
     * The rows stored for this video; the caller reads and closes the cursor. A video without a
     * name has no stored position.
     */
    public Cursor getAllData(String name) {
        SQLiteDatabase db = getWritableDatabase();
        if (name == null) {
            // "WHERE 0" matches no row, giving an empty cursor with the table's columns rather
            // than null.
            return db.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE 0", null);
        }
        return db.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + COL_2 + " = ?", new String[]{name});
    }

    public boolean updateData(String name, String subject, long length) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_3, subject);
        contentValues.put(COL_4, length);
        // False means no row has this name. name must not be null here, unlike getAllData, as a
        // null bind argument throws.
        return db.update(TABLE_NAME, contentValues, COL_2 + " = ?", new String[]{name}) > 0;
    }
}
