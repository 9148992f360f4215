package com.lanvenor.nenativemap.publicAnnouncement.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanvenor.nenativemap.publicAnnouncement.model.Announcement;

import java.util.Locale;

/**
 * Stores announcement ids with their expiry dates, so an id can later be looked up with
 * hasAnnouncement.
 */
public class AnnouncementDatabase extends SQLiteOpenHelper {

  // All Static variables
  // Database Version
  private static final int DATABASE_VERSION = 2;

  // Database Name
  private static final String DATABASE_NAME = "gt_nav_maps_announcement";

  // Announcement table name
  private static final String TABLE_ANNOUNCEMENT = "publicAnnouncement";

  private static final String KEY_ID = "_ID";
  private static final String KEY_EXP_DATE = "expire_date";

  public AnnouncementDatabase(Context context) {
    // No cursor factory is given; raising DATABASE_VERSION makes SQLite call onUpgrade on existing
    // installs.
    super(context, DATABASE_NAME, null, DATABASE_VERSION);
  }

  // Creating Tables
  @Override
  public void onCreate(SQLiteDatabase db) {
    db.setLocale(Locale.getDefault());
    // Both columns hold plain text, and _ID has no uniqueness constraint, so the same id can be
    // stored more than once.
    String CREATE_CONTACTS_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_ANNOUNCEMENT + "("
        + KEY_ID + " VARCHAR, " + KEY_EXP_DATE + " VARCHAR " + ")";
    db.execSQL(CREATE_CONTACTS_TABLE);
  }

  // Upgrading database
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // Upgrading only re-runs the IF NOT EXISTS create, so existing rows and the existing columns
    // are kept.
    onCreate(db);
  }

  // Stores an announcement id with its expiry date
  public long insertAnnouncement(Announcement announcement) {
    SQLiteDatabase db = this.getWritableDatabase();

    long result = 0;
    try {
      db = this.getWritableDatabase();
      ContentValues values = new ContentValues();
      values.put(KEY_ID, announcement.getId());
      values.put(KEY_EXP_DATE, announcement.getExpireDate());
      // Inserting Row
      result = db.insert(TABLE_ANNOUNCEMENT, null, values);
      //2nd argument is String containing nullColumnHack
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      db.close(); // Closing database connection
    }

    // Row id from insert, -1 if SQLite rejected the row, or 0 if an exception was thrown before
    // insert returned.
    return result;
  }

  // Checks whether an announcement with the given id is stored
  public boolean hasAnnouncement(String id) {
    SQLiteDatabase db = this.getWritableDatabase();
    boolean hasId = false;
    try {
      db = this.getWritableDatabase();
      // Matches the exact id string; any exception leaves the result false.
      Cursor cursor = db.query(TABLE_ANNOUNCEMENT, null, KEY_ID + "=?", new String[]{id}, null,
          null, null);
      if (cursor.moveToFirst()) {
        hasId = true;
      }
      db.close(); // Closing database connection
    } catch (Exception e) {
      //ignore
    } finally {
      db.close(); // Closing database connection
    }

    return hasId;
  }
}
