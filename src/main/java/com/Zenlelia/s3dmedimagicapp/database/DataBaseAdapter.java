/*
 * Stores and reads favourite videos in a local SQLite database, where each favourite is identified
 * by its video name plus its folder name. Each public operation first sets the shared sqliteDB
 * field through open() or read(), then runs one query, insert or delete, and then closes the
 * helper, so no connection is held between calls. Inserts consult checkFavoriteItemAvail first, so
 * a name-folder pair is written only once. The list and count methods return only rows whose
 * IsSync is 1, and the list methods turn each row into an App.
 */
package com.Zenlelia.s3dmedimagicapp.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.Zenlelia.s3dmedimagicapp.model.App;

import java.util.ArrayList;
import java.util.List;

public class DataBaseAdapter extends SQLiteOpenHelper {
    /**
     * When this number is raised, the helper calls onUpgrade on existing installs, and onUpgrade
     * runs no statements.
     */
    public static final int DATABASE_VERSION = 2;
    public static final String DATABASE_NAME = "S3Dmedimagic";
    String TAG = "DataBase";
    /**
     * Handle reassigned by open() and read(); each public method closes the helper at its end, so
     * the handle is only valid inside one call.
     */
    SQLiteDatabase sqliteDB;

    public DataBaseAdapter(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs only when the database file does not exist yet; both tables get the same column list,
     * and IF NOT EXISTS in createTable makes a repeat harmless.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        createTable(sqLiteDatabase, "Favourites",
                Tables.getColumnsStringFromArray(Tables.Favourites.columns));
        // The BI table shares the column layout of Favourites
        createTable(sqLiteDatabase, "Favourites_BI",
                Tables.getColumnsStringFromArray(Tables.Favourites.columns));
    }

    public void createTable(SQLiteDatabase sqLiteDatabase, String tableName, String tableColumns) {
        // The table name and column definitions are spliced into the statement text rather than
        // bound, so callers pass fixed schema strings such as the Tables column list.
        String query = "CREATE TABLE IF NOT EXISTS "+tableName+" ("+tableColumns+");";
        sqLiteDatabase.execSQL(query);
    }

    /**
     * Version changes run no statements, so tables created under an earlier version keep their
     * existing columns.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    public void open(){
        sqliteDB = this.getWritableDatabase();
    }

    public void read(){
        // getReadableDatabase returns the same connection as getWritableDatabase unless the
        // database cannot be opened for writing.
        sqliteDB = this.getReadableDatabase();
    }

    public void insertFavouritesDetails(App app) {
        open();
        try {

            ContentValues values = new ContentValues();
            // checkFavoriteItemAvail reads through the same helper and does not close it, so the
            // writable connection from open() is still usable for the insert below. Example:
            // adding video A in folder F twice writes one row, because the second call finds the
            // pair.
            boolean Chck = checkFavoriteItemAvail(app.getName(), app.getfName());
            if (!Chck) {

                values.put("VideoName", app.getName());
                values.put("FolderName", app.getfName());
                values.put("ImagePath", app.getDrawable());
                // IsSync 1 is the value the list and count queries filter on, so every row written
                // here appears in them.
                values.put("IsSync", 1);
                values.put("videotime", app.getRating());
                values.put("video_id", app.getVideo_ids());
                sqliteDB.insert("Favourites", null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached even when the insert throws, because the exception is caught above.
        close();
    }

    /**
     * Returns true when at least one Favourites row has this exact name and folder; a failed query
     * is logged and yields false. It closes the helper afterwards, so any handle the caller held
     * must be reopened before further use.
     */
    public boolean checkFavourite(String vName, String folderName) {
        read();
        Cursor cursor = null;
        boolean result = false;
        try {
            // String.valueOf turns a null folder into the text "null", so the query matches that
            // literal instead of binding null.
            cursor = sqliteDB.query("Favourites", null, "VideoName=? AND FolderName=?", new String[]{vName, String.valueOf(folderName)}, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    result = true;
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        close();
        return result;
    }

    /**
     * Same match as checkFavourite, but it leaves the helper open, which lets
     * insertFavouritesDetails reuse the connection it opened.
     */
    public boolean checkFavoriteItemAvail(String name, String id) {
        read();
        Cursor cursor = null;
        boolean exist = false;
        try {
            cursor = sqliteDB.query("Favourites", null, "VideoName=? AND FolderName=?", new String[]{name, String.valueOf(id)}, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                    exist = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return exist;
    }

    public void deleteFavouritesDetails(String name, String id) {
        open();
        try {
            // Deletes every row matching both values; a pair that is not stored removes nothing
            // and raises no error.
            sqliteDB.delete("Favourites", "VideoName=? AND FolderName=?", new String[]{name, id});
        } catch (Exception e) {
            e.printStackTrace();
        }
        close();
    }

    public List<App> getFavouriteItemsList() {
        List<App> tasks = new ArrayList<>();
        Cursor cursor = null;
        open();
        read();

        try {

            cursor = sqliteDB.query("Favourites", null,
                    "IsSync=?", new String[]{"1"},
                    null, null, null, null);

            cursor.moveToFirst();
            if (cursor != null) {
                if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                    do {
                        // These prints go by column position, so what they show depends on the
                        // column order from Tables.Favourites.columns.
                        System.out.println(cursor.getColumnName(3));
                        System.out.println(cursor.getString(3));
                        System.out.println(cursor.getColumnName(4));
                        System.out.println(cursor.getString(4));
                        System.out.println(cursor.getColumnName(5));
                        System.out.println(cursor.getString(5));
                        // Only VideoName, ImagePath and FolderName are read from the row;
                        // VideoName fills three argument positions and the rest are fixed
                        // literals, so stored values such as videotime and video_id are not read
                        // back.
                        App app = new App(
                                cursor.getString(cursor.getColumnIndex("VideoName")),
                                cursor.getString(cursor.getColumnIndex("ImagePath")),
                                "",
                                cursor.getString(cursor.getColumnIndex("FolderName")),
                                "20",
                                "1",
                                "",
                                "",
                                cursor.getString(cursor.getColumnIndex("VideoName")),
                                cursor.getString(cursor.getColumnIndex("VideoName")),
                                cursor.getString(cursor.getColumnIndex("VideoName")),
                                "",
                                "",
                                "",
                                ""
                        );
                        tasks.add(app);
                    }
                    while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            // A failure part-way keeps the App objects already added, so the caller gets the rows
            // read so far.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        close();
        return tasks;
    }

    /**
     * Same mapping as getFavouriteItemsList, but it reads Favourites_BI, which this class never
     * writes; DataBaseAdapterNew fills that table in the same database file.
     */
    public List<App> getFavouriteItemsListBI() {
        List<App> tasks = new ArrayList<>();
        Cursor cursor = null;
        read();

        try {

            cursor = sqliteDB.query("Favourites_BI", null,
                    "IsSync=?", new String[]{"1"},
                    null, null, null, null);

            cursor.moveToFirst();
            if (cursor != null) {
                if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                    do {
                        App app = new App(
                                cursor.getString(cursor.getColumnIndex("VideoName")),
                                cursor.getString(cursor.getColumnIndex("ImagePath")),
                                "",
                                cursor.getString(cursor.getColumnIndex("FolderName")),
                                "20",
                                "1",
                                "",
                                "",
                                cursor.getString(cursor.getColumnIndex("VideoName")),
                                cursor.getString(cursor.getColumnIndex("VideoName")),
                                cursor.getString(cursor.getColumnIndex("VideoName")),
                                "",
                                "",
                                "",
                                ""
                        );
                        tasks.add(app);
                    }
                    while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        close();
        return tasks;
    }

    /**
     * Returns the number of Favourites rows with IsSync 1; an empty table and a failed query both
     * give 0, because count keeps its starting value.
     */
    public Integer getFavouriteCount() {
        Cursor cursor = null;
        read();
        Integer count = 0;

        try {
            cursor = sqliteDB.query("Favourites", null,
                    "IsSync=?", new String[]{"1"},
                    null, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    count = cursor.getCount();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        close();
        return count;
    }




}
