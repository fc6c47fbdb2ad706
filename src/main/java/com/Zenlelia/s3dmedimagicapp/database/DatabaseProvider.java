package com.Zenlelia.s3dmedimagicapp.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Used as a source of readable and writable {@link SQLiteDatabase} instances.
 */

public interface DatabaseProvider {

  /**
   * Prefix shared by the names of tables created through this provider.
   */
  String TABLE_PREFIX = "ExoPlayer";
  /**
   * Returns a readable database.
   *
   * @return A readable database.
   */
  SQLiteDatabase getReadableDatabase();

  /**
   * Returns a writable database.
   *
   * @return A writable database.
   */
  SQLiteDatabase getWritableDatabase();

}
