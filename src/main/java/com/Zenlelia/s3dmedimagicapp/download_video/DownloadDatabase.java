/*
 * Stores one row per downloaded lesson video in an SQLite table, in a database file named after
 * the logged-in user, and reads rows back either as DownloadVideos records or as PacketData parsed
 * from the JSON kept in the download column. Callers get the shared helper from getInstance, which
 * sets the file name from the session before the first construction. Later calls reuse that helper
 * until removeInstance clears it and deletes the file. The list readers build a fresh list on each
 * call and close their cursors.
 */
package com.Zenlelia.s3dmedimagicapp.download_video;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class DownloadDatabase extends SQLiteOpenHelper {

    /**
     * Raising this number makes onUpgrade drop the table, so every stored download record is lost.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_USERdETAIL = "Downloads";
    /**
     * Not final: getInstance rewrites it before the private constructor reads it, and
     * removeInstance deletes whichever file it names at that moment.
     */
    public static String DATABASE_NAME = "Download_videos";
    private static final String TAG = "DbHelper";

    private static final String _ID = "_id";
    private static final String VIDEO_NAME = "video_name";
    private static final String VIDEO_LOW = "video_low";
    private static final String VIDEO_HIGH = "video_high";
    private static final String VERY_HIGH = "very_high";
    private static final String VIDEO_ID = "video_id";
    private static final String IMAGE = "image";
    private static final String SUBJECT = "subject";
    private static final String DESCRIPTION = "description";
    private static final String DOWNLOAD = "download";
    private static final String MONTHYEAR = "monthYear";
    private static final String DOWNLOADED_USER_ID = "downloaded_user_id";
    /**
     * Shared helper handed out by getInstance; it stays null until a user id is present, and
     * removeInstance sets it back to null.
     */
    private static DownloadDatabase mDbHelper;

    /**
     * Opens a database with the caller's own name and version, outside the shared instance that
     * getInstance manages.
     */
    public DownloadDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {

        super(context, name, factory, version);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // video_id has no UNIQUE constraint, so inserting the same video twice keeps both rows,
        // and deleteRow and updatedetails then act on all of them; _id is filled by SQLite as the
        // row id.
        String CREATE_TABLE = "CREATE TABLE " + TABLE_USERdETAIL + "(" + _ID + " INTEGER PRIMARY KEY" + " ," + VIDEO_LOW + " TEXT," + VIDEO_NAME + " TEXT," + IMAGE + " TEXT," + SUBJECT + " TEXT," + VIDEO_HIGH + " TEXT," + VERY_HIGH + " TEXT," + VIDEO_ID + " TEXT," + MONTHYEAR + " TEXT," + DESCRIPTION + " TEXT," + DOWNLOAD + " TEXT" + ")";
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The table is dropped with all its rows and rebuilt empty, with nothing migrated.
        if (oldVersion != newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_USERdETAIL);
            onCreate(db);
        }
    }

    /**
     * The transaction is marked successful only after insertOrThrow returns, so on a SQLException
     * endTransaction rolls it back and the error is only logged, leaving the caller no sign of
     * failure; userId is not stored.
     */
    public void insertUserDetail(DownloadVideos user) {

        SQLiteDatabase db = getWritableDatabase();

        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put(VIDEO_NAME, user.video_name);
            values.put(IMAGE, user.image);
            values.put(SUBJECT, user.subject);
            values.put(VIDEO_LOW, user.video_low);
            values.put(VIDEO_HIGH, user.video_high);
            values.put(VERY_HIGH, user.very_high);
            values.put(VIDEO_ID, user.video_id);
            values.put(MONTHYEAR, user.monthYear);
            values.put(DESCRIPTION, user.description);
            values.put(DOWNLOAD, user.download_details);

            db.insertOrThrow(TABLE_USERdETAIL, null, values);
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
            Log.d(TAG, "Error while trying to add post to database");
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Creates the helper on the first call that finds a non-empty database user id in the session,
     * naming the file Download_videos_ plus Session.getUser_Id(). With no such id and no earlier
     * helper it returns null. Once the helper exists it keeps its file, even though later calls
     * still rewrite DATABASE_NAME.
     */
    public static synchronized DownloadDatabase getInstance(Context context) {

        Session session = new Session(context.getApplicationContext());
        if (Session.getUser_Id_Database() != null&&!Session.getUser_Id_Database().equals("")) {
            DATABASE_NAME ="Download_videos_"+ Session.getUser_Id();
            if (mDbHelper == null) {
                mDbHelper = new DownloadDatabase(context.getApplicationContext());
            }
        }

        return mDbHelper;
    }

    /**
     * The next getInstance then builds a fresh, empty database; any exception from the delete is
     * swallowed.
     */
    public static synchronized void removeInstance(Context context) {

               try {
                   mDbHelper = null;
                   context.deleteDatabase(DATABASE_NAME);

              }catch (Exception e){

               }

    }

    /**
     * Reads DATABASE_NAME when it runs, so getInstance must set the name first.
     */
    private DownloadDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * An empty table gives an empty list because moveToFirst returns false. On any exception the
     * rows read so far are returned. userId stays null in every record.
     */
    public List<DownloadVideos> getAllUser() {
        List<DownloadVideos> book_array = new ArrayList<DownloadVideos>();
        String GET_DATA = "SELECT * FROM " + TABLE_USERdETAIL;
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery(GET_DATA, null);
        try {
            if (c.moveToFirst()) {

                do {

                    DownloadVideos send_values = new DownloadVideos();

                    send_values.video_name = c.getString(c.getColumnIndex(VIDEO_NAME));
                    send_values.image = c.getString(c.getColumnIndex(IMAGE));
                    send_values.subject = c.getString(c.getColumnIndex(SUBJECT));
                    send_values.video_low = c.getString(c.getColumnIndex(VIDEO_LOW));
                    send_values.video_high = c.getString(c.getColumnIndex(VIDEO_HIGH));
                    send_values.very_high = c.getString(c.getColumnIndex(VERY_HIGH));
                    send_values.video_id = c.getString(c.getColumnIndex(VIDEO_ID));
                    send_values.monthYear = c.getString(c.getColumnIndex(MONTHYEAR));
                    send_values.description = c.getString(c.getColumnIndex(DESCRIPTION));
                    send_values.download_details = c.getString(c.getColumnIndex(DOWNLOAD));

                    book_array.add(send_values);
                } while (c.moveToNext());

            }
        } catch (Exception e) {
            Log.d(TAG, "Error while trying to get posts from database");
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }

        return book_array;
    }

    /**
     * A new Gson is made on each call. Malformed JSON throws JsonSyntaxException, which in
     * getAllOfflineDownload ends the scan and returns only the packets already parsed.
     */
    private PacketData convertStringToObj(String details) {
        Gson gson = new Gson();
        PacketData author = gson.fromJson(details, PacketData.class);
        return author;
    }

    /**
     * monthYear from the row's own column overwrites whatever the JSON held, so the stored value
     * wins.
     */
    public List<PacketData> getAllOfflineDownload() {
        List<PacketData> book_array = new ArrayList<PacketData>();
        String GET_DATA = "SELECT * FROM " + TABLE_USERdETAIL;
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery(GET_DATA, null);
        try {
            if (c.moveToFirst()) {

                do {

                    DownloadVideos send_values = new DownloadVideos();

                    send_values.video_name = c.getString(c.getColumnIndex(VIDEO_NAME));
                    send_values.image = c.getString(c.getColumnIndex(IMAGE));
                    Log.d("imgurl:", "imgurl:" + send_values.image);
                    send_values.subject = c.getString(c.getColumnIndex(SUBJECT));
                    send_values.video_low = c.getString(c.getColumnIndex(VIDEO_LOW));
                    send_values.video_high = c.getString(c.getColumnIndex(VIDEO_HIGH));
                    send_values.very_high = c.getString(c.getColumnIndex(VERY_HIGH));
                    send_values.video_id = c.getString(c.getColumnIndex(VIDEO_ID));
                    send_values.monthYear = c.getString(c.getColumnIndex(MONTHYEAR));
                    Log.d("monthYear3:", "monthYear3:" + send_values.monthYear);
                    send_values.description = c.getString(c.getColumnIndex(DESCRIPTION));
                    send_values.download_details = c.getString(c.getColumnIndex(DOWNLOAD));

                    // A null or empty stored JSON yields no PacketData, so that row is skipped
                    // and the scan goes on to the later rows.
                    PacketData packetData = convertStringToObj(send_values.download_details);
                    if (packetData == null) {
                        continue;
                    }
                    packetData.setMonthYear(send_values.monthYear);

                    book_array.add(packetData);
                    Log.d("monthYear31:", "monthYear31:" + book_array.size());
                    // Logs the first packet in the list, not the one just added.
                    Log.d("monthYear311:", "monthYear311:" + book_array.get(0).getMonthYear());
                    Log.d("monthYear3111:", "monthYear3111:" + send_values.download_details);
                } while (c.moveToNext());

            }
        } catch (Exception e) {
            Log.d(TAG, "Error while trying to get posts from database");
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }

        return book_array;
    }

    /**
     * Returns the rows whose video_id equals the argument, usually zero or one. A null argument
     * becomes the text "null" through String.valueOf and matches only that literal id.
     */
    public List<DownloadVideos> getAllOflineVideoData(String mYear) {
        List<DownloadVideos> book_array = new ArrayList<DownloadVideos>();
        String GET_DATA = "select * from " + TABLE_USERdETAIL + " where " + VIDEO_ID + "=?";
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery(GET_DATA, new String[]{String.valueOf(mYear)});
        try {
            if (c.moveToFirst()) {

                do {

                    DownloadVideos send_values = new DownloadVideos();

                    send_values.video_name = c.getString(c.getColumnIndex(VIDEO_NAME));
                    send_values.image = c.getString(c.getColumnIndex(IMAGE));
                    send_values.subject = c.getString(c.getColumnIndex(SUBJECT));
                    send_values.video_low = c.getString(c.getColumnIndex(VIDEO_LOW));
                    send_values.video_high = c.getString(c.getColumnIndex(VIDEO_HIGH));
                    send_values.very_high = c.getString(c.getColumnIndex(VERY_HIGH));
                    send_values.video_id = c.getString(c.getColumnIndex(VIDEO_ID));
                    send_values.monthYear = c.getString(c.getColumnIndex(MONTHYEAR));
                    send_values.description = c.getString(c.getColumnIndex(DESCRIPTION));
                    send_values.download_details = c.getString(c.getColumnIndex(DOWNLOAD));

                    book_array.add(send_values);
                } while (c.moveToNext());

            }
        } catch (Exception e) {
            Log.d(TAG, "Error while trying to get posts from database");
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }

        return book_array;
    }


    /**
     * Removes every row with this video_id; an unknown id deletes nothing and raises no error.
     */
    public void deleteRow(String videoId) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            db.beginTransaction();
            db.execSQL("delete from " + TABLE_USERdETAIL + " where " + VIDEO_ID + " =?", new Object[]{String.valueOf(videoId)});
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            Log.d(TAG, "Error while trying to delete  users detail");
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns the open cursor over rows whose monthYear equals the argument; the caller owns it
     * and must close it.
     */
    public Cursor getAllData(String monthyear) {

        SQLiteDatabase db = this.getWritableDatabase();


        String GET_DATA = "select * from " + TABLE_USERdETAIL + " where " + MONTHYEAR + "=?";

        Cursor res = db.rawQuery(GET_DATA, new String[]{String.valueOf(monthyear)});
        return res;
    }


    /**
     * Replaces the download JSON on every row with this video_id; writing the same id back leaves
     * video_id unchanged. Returns false for an unknown id. It runs without a transaction or catch,
     * so a SQLException reaches the caller.
     */
    public boolean updatedetails(String id, String flage) {
        System.out.println(id + " video  id");
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(VIDEO_ID, id);
        contentValues.put(DOWNLOAD, flage);
        Log.d("Update_database", id + ":::" + flage);
        return db.update(TABLE_USERdETAIL, contentValues, VIDEO_ID + "=?", new String[]{String.valueOf(id)}) > 0;
    }
}
