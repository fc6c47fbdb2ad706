/*
 * Manages two favourites tables in the same S3Dmedimagic database file, Favourites and
 * Favourites_BI, which share one column layout built from TablesNew. Rows are identified by the
 * pair of video name and folder name: the insert methods check for that pair first, the check
 * methods report whether it exists, and the delete methods remove it. Each public method sets the
 * shared sqliteDB field through open() or read() and closes the helper when done. isNameInTable
 * relies on its caller having opened the database. Listing and counting consider only Favourites
 * rows with IsSync 1.
 */
package com.Zenlelia.s3dmedimagicapp.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.Zenlelia.s3dmedimagicapp.model.App;

import java.util.ArrayList;
import java.util.List;

public class DataBaseAdapterNew extends SQLiteOpenHelper {
    /**
     * Same name and version as DataBaseAdapter, so both helpers open one file, and whichever
     * helper creates it first runs its onCreate.
     */
    public static final int DATABASE_VERSION = 2;
    public static final String DATABASE_NAME = "S3Dmedimagic";
    String TAG = "DataBase";
    SQLiteDatabase sqliteDB;

    public DataBaseAdapterNew(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Runs only for a new file; IF NOT EXISTS leaves tables that are already present
        // untouched.
        createTable(sqLiteDatabase, "Favourites",
                TablesNew.getColumnsStringFromArray(TablesNew.Favourites.columns));
        // The BI table shares the column layout of Favourites
        createTable(sqLiteDatabase, "Favourites_BI",
                TablesNew.getColumnsStringFromArray(TablesNew.Favourites.columns));
    }

    public void createTable(SQLiteDatabase sqLiteDatabase, String tableName, String tableColumns) {
        String query = "CREATE TABLE IF NOT EXISTS " + tableName + " (" + tableColumns + ");";
        sqLiteDatabase.execSQL(query);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    public void open() {
        sqliteDB = this.getWritableDatabase();
    }

    public void read() {
        sqliteDB = this.getReadableDatabase();
    }

    public void insertFavouritesDetails(String Video_name, String FoldeName, String ImagePath) {
        open();
        try {

            ContentValues values = new ContentValues();
            // The duplicate check matches on the video name and the folder name.
            boolean Chck = checkFavoriteItemAvail(Video_name, FoldeName);
            if (!Chck) {

                values.put("VideoName", Video_name);
                values.put("FolderName", FoldeName);
                values.put("ImagePath", ImagePath);
                Log.e("bbbb", ImagePath);
                // The list and count queries select IsSync 1, so the row appears in them.
                values.put("IsSync", 1);
                sqliteDB.insert("Favourites", null, values);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        close();
    }

    /**
     * Writes into Favourites_BI, skipping names and folders that are already in Favourites_BI.
     */
    public void insertFavouritesDetailsBI(String Video_name, String FoldeName, String ImagePath) {

        open();
        try {

            ContentValues values = new ContentValues();
            // isNameInTable uses the writable handle set by open() above; if it throws, the catch
            // below logs the error and no row is inserted.
            boolean Chck = isNameInTable("Favourites_BI", Video_name, FoldeName);
            if (!Chck) {

                values.put("VideoName", Video_name);
                Log.d("Paiichkk", "insertFavouritesDetailsBI: " + Video_name);
                values.put("FolderName", FoldeName);
                values.put("ImagePath", ImagePath);
                values.put("IsSync", 1);
                sqliteDB.insert("Favourites_BI", null, values);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        close();

    }

    /**
     * True when Favourites holds the name-folder pair; it closes the helper afterwards, and a
     * failed query is logged and reads as false.
     */
    public boolean checkFavourite(String name, String id) {
        read();
        Cursor cursor = null;
        boolean result = false;

        try {
            cursor = sqliteDB.query("Favourites", null, "VideoName=? AND FolderName=?", new String[]{name, String.valueOf(id)}, null, null, null);
            if (cursor != null) {

                if (cursor.getCount() > 0) {
                    result = true;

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
        return result;

    }
    //BI checkinfo
    public boolean checkFavouriteBI(String name, String id){

        // Same test as checkFavourite, applied to Favourites_BI.
        read();
        Cursor cursor = null;
        boolean result = false;

        try {
            cursor = sqliteDB.query("Favourites_BI", null, "VideoName=? AND FolderName=?", new String[]{name, String.valueOf(id)}, null, null, null);
            if (cursor != null) {

                if (cursor.getCount() > 0) {
                    result = true;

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
        return result;

    }


    /**
     * Unlike checkFavourite, it does not close the helper, so insertFavouritesDetails can keep
     * using the connection from open().
     */
    public boolean checkFavoriteItemAvail(String name, String folderName) {

        read();
        Cursor cursor = null;
        boolean exist = false;

        try {

            cursor = sqliteDB.query("Favourites", null, "VideoName=? AND FolderName=?", new String[]{name, String.valueOf(folderName)}, null, null, null);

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

    /**
     * sqliteDB must already be open, since this method neither opens nor closes the database.
     * Query errors are not caught here; the finally only closes the cursor before they reach the
     * caller. Example: with a row (A, F) in Favourites_BI, asking for A and F returns true, and
     * asking for A and G returns false.
     */
    private boolean isNameInTable(String table, String name, String folderName) {
        Cursor cursor = null;
        try {
            // String.valueOf turns a null folder into the text "null", so a null argument matches
            // that literal.
            cursor = sqliteDB.query(table, null, "VideoName=? AND FolderName=?", new String[]{name, String.valueOf(folderName)}, null, null, null);
            return cursor != null && cursor.getCount() > 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public void deleteFavouritesDetails(String name, String id) {
        open();
        try {

            sqliteDB.delete("Favourites", "VideoName=? AND FolderName=?", new String[]{name, id});

        } catch (Exception e) {
            e.printStackTrace();
        }
        close();
    }
    //BI delete favourites

    public void deleteFavouritesDetailsBI(String name , String id) {
        open();
        try {

            // Removes the pair only from Favourites_BI; the same pair in Favourites stays.
            sqliteDB.delete("Favourites_BI", "VideoName=? AND FolderName=?", new String[]{name, id});

        } catch (Exception e) {
            e.printStackTrace();
        }
        close();
    }

    public List<App> getFavouriteItemsList() {
        List<App> tasks = new ArrayList<>();
        Cursor cursor = null;
        read();

        try {
            cursor = sqliteDB.query("Favourites", null,
                    "IsSync=?", new String[]{"1"},
                    null, null, null, null);

            if (cursor != null) {
                if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                    do {

                        // Besides the base columns, this reads videotime, video_id, thump_image
                        // and VideoNames. getColumnIndex gives -1 for a name the table lacks, and
                        // getString(-1) then throws, which the catch below turns into a list of
                        // the rows read so far.
                        App app = new App(
                                cursor.getString(cursor.getColumnIndex("VideoName")),
                                cursor.getString(cursor.getColumnIndex("ImagePath")),
                                cursor.getString(cursor.getColumnIndex("videotime")),
                                cursor.getString(cursor.getColumnIndex("FolderName")),
                                "20",
                                "20",
                                cursor.getString(cursor.getColumnIndex("video_id")),
                                cursor.getString(cursor.getColumnIndex("thump_image")),
                                cursor.getString(cursor.getColumnIndex("VideoNames")),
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

    public void removeAll() {
        // Uses a local handle instead of sqliteDB; a null where clause deletes every row of both
        // tables and leaves the tables themselves in place.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("Favourites", null, null);
        db.delete("Favourites_BI", null, null);
        db.close();
    }

    /**
     * Counts Favourites rows with IsSync 1; an empty table and a failed query both return 0.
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
