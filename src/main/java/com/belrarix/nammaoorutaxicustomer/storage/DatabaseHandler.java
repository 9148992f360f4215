/*
 * Stores two kinds of local records in one SQLite database through Android's SQLiteOpenHelper:
 * places the user searched for recently, and scheduled rides with their pickup time, addresses,
 * booking and request ids and several status strings. On a fresh database SQLiteOpenHelper calls
 * onCreate, which builds the CREATE TABLE statements and then runs them through onUpgrade. Most
 * public methods follow one pattern: get a database handle, run one insert, update, delete or
 * query, copy any rows into SearchPlacesData or RideLaterData objects, and close the handle before
 * returning. Columns are all read back as strings, ids included, and most lookups match values as
 * text through bound arguments.
 */
package com.belrarix.nammaoorutaxicustomer.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.belrarix.nammaoorutaxicustomer.data.RideLaterData;
import com.belrarix.nammaoorutaxicustomer.data.SearchPlacesData;
import com.belrarix.nammaoorutaxicustomer.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The name and version passed to the superclass decide which file is opened and whether onCreate
 * or onUpgrade runs when a handle is first requested.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Changing this name makes the helper open a different, empty database file instead of the
     * existing one.
     */
    private static final String DATABASE_NAME = "NammaOoruTaxiCustomer";
    /**
     * A database stored with a lower version number triggers onUpgrade, with the stored value as
     * oldVersion and 2 as newVersion.
     */
    private static final int DATABASE_VERSION = 2;

    // Recent Search Locations table name
    private static final String TABLE_RECENT_SEARCH_PLACES = "Recent_searchPlaces";

    // Ride later table name
    public static final String TABLE_RIDE_LATER = "Ride_Later";

    // Recent Search Locations Table - column names
    public static final String KEY_RSP_LOCATION_ID = "RSP_locationid";
    /**
     * These names must match the column names written literally in the CREATE TABLE text in
     * onCreate, or inserts and name-based lookups will refer to columns that do not exist.
     */
    public static final String KEY_RSP_LOCATION_NAME = "RSP_locationName";
    public static final String KEY_RSP_LATITUDE = "RSP_LocationLatitude";
    public static final String KEY_RSP_LONGITUDE = "RSP_LocationLongitude";
    public static final String KEY_RSP_LOCATION_ADDRESS = "RSP_LocationAdddress";

    // Ride later Table - column names
    public static final String KEY_RIDE_LATER_ID = "Ride_id";
    /**
     * addRideLaterData does not write this column, so rows start with a NULL booking id until one
     * of the updateRideLaterData overloads fills it in.
     */
    public static final String KEY_RIDE_LATER_BOOKING_ID="Ride_book_id";
    public static final String KEY_RIDE_LATER_REQUEST_ID="Ride_request_id";
    public static final String KEY_RIDE_LATER_NOTIFICATION_ID="Ride_notification_id";
    /**
     * Pickup time is stored as text, and getRideLaterData(long) finds rows by a substring match on
     * it, so the stored text must contain the minute-level formatted time produced there.
     */
    public static final String KEY_RIDE_LATER_PICK_UP_TIME="Ride_pickup_time";
    /**
     * The constant names and the column text differ here and on the next line: the persistent
     * status lives in column Persitant_time and the reminder status in display_status, so code
     * should use the constants rather than guess the column names.
     */
    public static final String KEY_RIDE_LATER_PERSISTENT_DISPLAY_STATUS="Persitant_time";
    public static final String KEY_RIDE_LATER_REMAINDER_NOTIFICATION_STATUS="display_status";
    public static final String KEY_RIDE_LATER_PICKUP_ADDRESS="pickup_address";
    public static final String KEY_RIDE_LATER_DROP_ADDRESS="drop_address";
    public static final String KEY_RIDE_TRIP_CONFORMATION_STATUS="trip_status";

    /**
     * onUpgrade executes these two statements, so they must be assigned before it runs; only
     * onCreate assigns them.
     */
    String CREATE_RIDE_LATER, CREATE_RECENT_SEARCH_PLACES;

    public DatabaseHandler(Context context) {
        // A null cursor factory means queries use the default cursor type.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Sets the locale used for LOCALIZED collation on this connection.
        db.setLocale(Locale.getDefault());
        db.setLockingEnabled(true);
        // The column order here fixes the positions 0 to 4 that getAllRecentSearch reads by index
        // after SELECT *, so any new column has to go at the end. AUTOINCREMENT ids only grow,
        // which is what lets getAllRecentSearch sort newest first by id.
        CREATE_RECENT_SEARCH_PLACES ="CREATE TABLE IF NOT EXISTS Recent_searchPlaces("
                + "RSP_locationid INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL, RSP_locationName VARCHAR, RSP_LocationLatitude VARCHAR, RSP_LocationLongitude VARCHAR, RSP_LocationAdddress VARCHAR "+")";

        // IF NOT EXISTS lets this statement run again through onUpgrade without failing when the
        // table already exists.
        CREATE_RIDE_LATER ="CREATE TABLE IF NOT EXISTS Ride_Later ("
                + "Ride_id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL, Ride_book_id VARCHAR, Ride_request_id VARCHAR, Ride_notification_id VARCHAR, Ride_pickup_time VARCHAR, Persitant_time VARCHAR,display_status VARCHAR,pickup_address VARCHAR,drop_address VARCHAR,trip_status VARCHAR "+")";

        // Passing 1 and 2 makes the oldVersion < newVersion test in onUpgrade pass, so a fresh
        // database gets both tables from the same code that upgrades an old one.
        onUpgrade(db, 1, 2);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // Ride_Later is created only when the version increases, while the recent search table
            // is created on every call; both statements use IF NOT EXISTS, so repeating them
            // leaves existing rows untouched.
            if (oldVersion < newVersion) {
                db.execSQL(CREATE_RIDE_LATER);
            }
            db.execSQL(CREATE_RECENT_SEARCH_PLACES);
        } catch(Exception e) {
            // Failures are printed and not rethrown, so opening the database does not fail at this
            // point.
            e.printStackTrace();
        }
    }


    /**
     * Appends one recent search row with an AUTOINCREMENT id. Nothing makes the name unique, so
     * inserting the same place twice gives two rows; isRecentSearchPlaceFound can tell whether a
     * name is already stored.
     */
    public void addRecentSearchLocationData(SearchPlacesData placeData) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_RSP_LOCATION_NAME, placeData.getPlacename()); // Location Name
        values.put(KEY_RSP_LATITUDE, placeData.getLatitude()); // Location Latitude
        values.put(KEY_RSP_LONGITUDE, placeData.getLongitude()); // Location Longitude
        values.put(KEY_RSP_LOCATION_ADDRESS, placeData.getaddress()); // Location Address

        // insert returns the new row id, or -1 when the insert fails; the value is only logged and
        // not returned to the caller.
        long l = db.insert(TABLE_RECENT_SEARCH_PLACES, null, values);
        Log.i("row inserting", l + "");
        // After this close, the next getWritableDatabase or getReadableDatabase call opens the
        // file again.
        db.close(); // Closing database connection
    }

    /**
     * Inserts a scheduled ride row. Ride_id is generated and the booking id stays NULL, and the
     * request id has no unique constraint, so the request-id lookups return lists.
     */
    public void addRideLaterData(RideLaterData rideData) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_RIDE_LATER_REQUEST_ID, rideData.getRequest_ID()); // Ride Request Id
        values.put(KEY_RIDE_LATER_PICK_UP_TIME, rideData.getBooking_date_time()); // Ride Pickup Time
        values.put(KEY_RIDE_LATER_NOTIFICATION_ID, rideData.getNotification_ID()); // Ride Notification id
        values.put(KEY_RIDE_LATER_PERSISTENT_DISPLAY_STATUS, rideData.getPersistentStatus()); // Ride Persistent Display Status
        values.put(KEY_RIDE_LATER_REMAINDER_NOTIFICATION_STATUS, rideData.getDisplayStatus()); // Ride Notification Status
        values.put(KEY_RIDE_LATER_PICKUP_ADDRESS, rideData.getPickupAddress()); // Ride Pickup Address
        values.put(KEY_RIDE_LATER_DROP_ADDRESS, rideData.getDropAddress()); // Ride drop Address
        values.put(KEY_RIDE_TRIP_CONFORMATION_STATUS, rideData.getTripStatus()); // Ride trip conformation Status

        // The new Ride_id is only logged; a caller that needs it has to read the row back, for
        // example with getRideLaterDataUsingRequestID.
        long l = db.insert(TABLE_RIDE_LATER, null, values);
        Log.i("row inserting", l + "");
        db.close(); // Closing database connection
    }

    /**
     * Removes every recent search row and returns how many were removed; the Ride_Later table is
     * not touched.
     */
    public int deleteAllSearchData() {
        SQLiteDatabase db = this.getReadableDatabase();
        // The where clause "1" is true for every row, so all rows go and the count covers them: 5
        // stored places give 5, and an empty table gives 0.
        int affectedRows = db.delete(TABLE_RECENT_SEARCH_PLACES, "1", null);
        db.close();
        return affectedRows;
    }

    /**
     * Deletes a single recent search row: the first one returned by an unordered query, found
     * again through its id.
     */
    public void deleteFirstRow() {
        SQLiteDatabase db1 = this.getWritableDatabase();
        // No ORDER BY is given, so the first row is whichever one SQLite returns first; that row's
        // id is then used for the delete.
        Cursor c1 = db1.query(TABLE_RECENT_SEARCH_PLACES, null, null, null, null, null, null);
        // moveToFirst and delete row
        if (c1.moveToFirst()) {
            // An empty table makes moveToFirst false, so nothing is deleted.
            db1.delete(TABLE_RECENT_SEARCH_PLACES, KEY_RSP_LOCATION_ID
                            + "=?",
                    new String[]{c1
                            .getString(c1.getColumnIndex(KEY_RSP_LOCATION_ID))});
        }
        db1.close();
    }

    // Deleting a particular location searching place from db
    public int deleteRecentSearchPlacesUsingName(String locationName) {
        SQLiteDatabase db = this.getWritableDatabase();
        // An exact name match deletes every row with that name, so duplicates added by
        // addRecentSearchLocationData are removed together; the number removed is returned.
        int affectedRows = db.delete(TABLE_RECENT_SEARCH_PLACES, KEY_RSP_LOCATION_NAME+" = ?",
                new String[] { String.valueOf(locationName) });
        db.close(); // Closing database connection
        return affectedRows;
    }

    /**
     * Deletes every ride row with this request id and returns how many were removed, which is 0
     * when none match.
     */
    public int deleteRideLaterData(String requestId){
        SQLiteDatabase db = this.getWritableDatabase();
        int affectedRows = db.delete(TABLE_RIDE_LATER, KEY_RIDE_LATER_REQUEST_ID+" = ?",
                new String[] { requestId });
        db.close(); // Closing database connection
        return affectedRows;
    }


    /** Getting all recent search data **/
    public ArrayList<SearchPlacesData> getAllRecentSearch() {
        // Reads every recent search row into a new list, newest first; an empty table gives an
        // empty list rather than null.
        ArrayList<SearchPlacesData> recentSearchList = new ArrayList<SearchPlacesData>();
        SQLiteDatabase db = this.getReadableDatabase();
        // DESC on the autoincrement id puts the last inserted place first, so ids 1, 2, 3 come
        // back as 3, 2, 1.
        String sql = "SELECT  * FROM " + TABLE_RECENT_SEARCH_PLACES+" ORDER BY "+KEY_RSP_LOCATION_ID+" DESC ";
        Cursor cursor = db.rawQuery(sql, null);
        // Loop through all rows and add to list
        if (cursor.moveToFirst()) {
            do {
				SearchPlacesData s_data = new SearchPlacesData();
                // Indexes 0 to 4 rely on SELECT * returning the columns in CREATE TABLE order: id,
                // name, latitude, longitude, address.
                s_data.setPlaceId(cursor.getString(0));
                s_data.setPlacename(cursor.getString(1));
                s_data.setLatitude(cursor.getString(2));
                s_data.setLongitude(cursor.getString(3));
                s_data.setAddress(cursor.getString(4));
                // Adding to the list
                recentSearchList.add(s_data);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        // return recent search data list
        return recentSearchList;
    }

    /** Get Count for Recent Search Data**/
    public int getRecentSearchPlaces_Count() {
        // Counts rows by running SELECT * and reading the cursor size, which is 0 for an empty
        // table.
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT  * FROM " + TABLE_RECENT_SEARCH_PLACES;
        Cursor c = db.rawQuery(sql, null);
        int count =c.getCount();
        c.close();
        db.close();
        return count;
    }

    /** Getting all ride later data **/
    public ArrayList<RideLaterData> getRideLaterData() {
        // Reads every ride row, in the order SQLite returns them, into a new list; an empty table
        // gives an empty list.
        ArrayList<RideLaterData> rr_list = new ArrayList<RideLaterData>();
        SQLiteDatabase db1 = this.getReadableDatabase();
        String sql = "SELECT * FROM Ride_Later";
        Cursor crs = db1.rawQuery(sql, null);
        // Loop through all rows and add to list
        if (crs.moveToFirst()) {
            do {
                RideLaterData sb = new RideLaterData();
                // Columns are looked up by name, so these reads do not depend on column order;
                // getString returns the integer Ride_id as its decimal text.
                sb.setRide_ID(crs.getString(crs.getColumnIndex(KEY_RIDE_LATER_ID)));
                sb.setBooking_ID(crs.getString(crs.getColumnIndex(KEY_RIDE_LATER_BOOKING_ID)));
                sb.setRequest_ID(crs.getString(crs.getColumnIndex(KEY_RIDE_LATER_REQUEST_ID)));
                sb.setNotification_ID(crs.getString(crs.getColumnIndex(KEY_RIDE_LATER_NOTIFICATION_ID)));
                sb.setBooking_date_time(crs.getString(crs.getColumnIndex(KEY_RIDE_LATER_PICK_UP_TIME)));
                sb.setPersistentStatus(crs.getString(crs.getColumnIndex(KEY_RIDE_LATER_PERSISTENT_DISPLAY_STATUS)));
                sb.setDisplayStatus(crs.getString(crs.getColumnIndex(KEY_RIDE_LATER_REMAINDER_NOTIFICATION_STATUS)));
                sb.setPickupAddress(crs.getString(crs.getColumnIndex(KEY_RIDE_LATER_PICKUP_ADDRESS)));
                sb.setDropAddress(crs.getString(crs.getColumnIndex(KEY_RIDE_LATER_DROP_ADDRESS)));
                sb.setTripStatus(crs.getString(crs.getColumnIndex(KEY_RIDE_TRIP_CONFORMATION_STATUS)));
                // Adding to the list
                rr_list.add(sb);
            } while (crs.moveToNext());
        }
        crs.close();
        db1.close();
        // return ride later list
        return rr_list;
    }

    /** Getting particular ride later data using Persistent display Status**/
    public ArrayList<RideLaterData> getRideLaterDataUsingPersistentDisplayStatus(String persistentDisplayStatus) {
        // Returns the rows whose persistent status text equals the argument exactly, as a new list
        // that is empty when nothing matches.
        ArrayList<RideLaterData> rr_list = new ArrayList<RideLaterData>();
        String sql = "SELECT * FROM Ride_Later WHERE "+KEY_RIDE_LATER_PERSISTENT_DISPLAY_STATUS+"= ?";
        SQLiteDatabase db1 = this.getReadableDatabase();
        // String.valueOf turns a null status into the text "null", so it matches only rows holding
        // that literal text.
        Cursor c = db1.rawQuery(sql, new String[] { String.valueOf(persistentDisplayStatus) });
        // Loop through all rows and add to list
        if (c.moveToFirst()) {
            do {
                RideLaterData sb = new RideLaterData();
                sb.setRide_ID(c.getString(c.getColumnIndex(KEY_RIDE_LATER_ID)));
                sb.setBooking_ID(c.getString(c.getColumnIndex(KEY_RIDE_LATER_BOOKING_ID)));
                sb.setRequest_ID(c.getString(c.getColumnIndex(KEY_RIDE_LATER_REQUEST_ID)));
                sb.setNotification_ID(c.getString(c.getColumnIndex(KEY_RIDE_LATER_NOTIFICATION_ID)));
                sb.setBooking_date_time(c.getString(c.getColumnIndex(KEY_RIDE_LATER_PICK_UP_TIME)));
                sb.setPersistentStatus(c.getString(c.getColumnIndex(KEY_RIDE_LATER_PERSISTENT_DISPLAY_STATUS)));
                sb.setDisplayStatus(c.getString(c.getColumnIndex(KEY_RIDE_LATER_REMAINDER_NOTIFICATION_STATUS)));
                sb.setPickupAddress(c.getString(c.getColumnIndex(KEY_RIDE_LATER_PICKUP_ADDRESS)));
                sb.setDropAddress(c.getString(c.getColumnIndex(KEY_RIDE_LATER_DROP_ADDRESS)));
                sb.setTripStatus(c.getString(c.getColumnIndex(KEY_RIDE_TRIP_CONFORMATION_STATUS)));
                // Adding to the list
                rr_list.add(sb);
            } while (c.moveToNext());
        }
        c.close();
        db1.close();
        // return ride later list
        return rr_list;
    }

    /** Getting particular ride later data using display Status**/
    public ArrayList<RideLaterData> getRideLaterDataUsingRemainderNotificationStatus(String displayStatus) {
        // Same as the persistent-status lookup, but it matches the reminder status stored in
        // column display_status.
        ArrayList<RideLaterData> rr1_list = new ArrayList<RideLaterData>();
        String sql1 = "SELECT * FROM Ride_Later WHERE "+KEY_RIDE_LATER_REMAINDER_NOTIFICATION_STATUS+"= ?";
        SQLiteDatabase db2 = this.getReadableDatabase();
        Cursor cr = db2.rawQuery(sql1, new String[] { String.valueOf(displayStatus) });
        // Loop through all rows and add to list
        if (cr.moveToFirst()) {
            do {
                RideLaterData sb1 = new RideLaterData();
                sb1.setRide_ID(cr.getString(cr.getColumnIndex(KEY_RIDE_LATER_ID)));
                sb1.setBooking_ID(cr.getString(cr.getColumnIndex(KEY_RIDE_LATER_BOOKING_ID)));
                sb1.setRequest_ID(cr.getString(cr.getColumnIndex(KEY_RIDE_LATER_REQUEST_ID)));
                sb1.setNotification_ID(cr.getString(cr.getColumnIndex(KEY_RIDE_LATER_NOTIFICATION_ID)));
                sb1.setBooking_date_time(cr.getString(cr.getColumnIndex(KEY_RIDE_LATER_PICK_UP_TIME)));
                sb1.setPersistentStatus(cr.getString(cr.getColumnIndex(KEY_RIDE_LATER_PERSISTENT_DISPLAY_STATUS)));
                sb1.setDisplayStatus(cr.getString(cr.getColumnIndex(KEY_RIDE_LATER_REMAINDER_NOTIFICATION_STATUS)));
                sb1.setPickupAddress(cr.getString(cr.getColumnIndex(KEY_RIDE_LATER_PICKUP_ADDRESS)));
                sb1.setDropAddress(cr.getString(cr.getColumnIndex(KEY_RIDE_LATER_DROP_ADDRESS)));
                sb1.setTripStatus(cr.getString(cr.getColumnIndex(KEY_RIDE_TRIP_CONFORMATION_STATUS)));
                // Adding to the list
                rr1_list.add(sb1);
            } while (cr.moveToNext());
        }
        cr.close();
        db2.close();
        // return ride later list
        return rr1_list;
    }

    /** Getting particular ride later data using request id **/
    public ArrayList<RideLaterData> getRideLaterDataUsingRequestID(String requestId) {
        // Several rows can come back, because request id has no unique constraint; an unknown id
        // gives an empty list.
        ArrayList<RideLaterData> rr2_list = new ArrayList<RideLaterData>();
        String sql2 = "SELECT * FROM Ride_Later WHERE "+KEY_RIDE_LATER_REQUEST_ID+"= ?";
        SQLiteDatabase db3 = this.getReadableDatabase();
        Cursor crs = db3.rawQuery(sql2, new String[] { String.valueOf(requestId) });
        // Loop through all rows and add to list
        if (crs.moveToFirst()) {
            do {
                RideLaterData sb2 = new RideLaterData();
                sb2.setRide_ID(crs.getString(crs.getColumnIndex(KEY_RIDE_LATER_ID)));
                sb2.setBooking_ID(crs.getString(crs.getColumnIndex(KEY_RIDE_LATER_BOOKING_ID)));
                sb2.setRequest_ID(crs.getString(crs.getColumnIndex(KEY_RIDE_LATER_REQUEST_ID)));
                sb2.setNotification_ID(crs.getString(crs.getColumnIndex(KEY_RIDE_LATER_NOTIFICATION_ID)));
                sb2.setBooking_date_time(crs.getString(crs.getColumnIndex(KEY_RIDE_LATER_PICK_UP_TIME)));
                sb2.setPersistentStatus(crs.getString(crs.getColumnIndex(KEY_RIDE_LATER_PERSISTENT_DISPLAY_STATUS)));
                sb2.setDisplayStatus(crs.getString(crs.getColumnIndex(KEY_RIDE_LATER_REMAINDER_NOTIFICATION_STATUS)));
                sb2.setPickupAddress(crs.getString(crs.getColumnIndex(KEY_RIDE_LATER_PICKUP_ADDRESS)));
                sb2.setDropAddress(crs.getString(crs.getColumnIndex(KEY_RIDE_LATER_DROP_ADDRESS)));
                sb2.setTripStatus(crs.getString(crs.getColumnIndex(KEY_RIDE_TRIP_CONFORMATION_STATUS)));
                // Adding to the list
                rr2_list.add(sb2);
            } while (crs.moveToNext());
        }
        crs.close();
        db3.close();
        // return ride later list
        return rr2_list;
    }

    /** Getting particular ride later data using request id and trip status**/
    public ArrayList<RideLaterData> getRideLaterDataUsingRequestIDAndTripStatus(String requestId,String tripStatus) {
        // Both conditions must hold: a request with two rows, only one of them with the given trip
        // status, returns a list of one.
        ArrayList<RideLaterData> rr2_list = new ArrayList<RideLaterData>();
        String sql2 = "SELECT * FROM Ride_Later WHERE "+KEY_RIDE_LATER_REQUEST_ID+"= ? AND "+KEY_RIDE_TRIP_CONFORMATION_STATUS+"= ?";
        SQLiteDatabase db3 = this.getReadableDatabase();
        Cursor crs = db3.rawQuery(sql2, new String[] { String.valueOf(requestId), String.valueOf(tripStatus) });
        // Loop through all rows and add to list
        if (crs.moveToFirst()) {
            do {
                RideLaterData sb2 = new RideLaterData();
                sb2.setRide_ID(crs.getString(crs.getColumnIndex(KEY_RIDE_LATER_ID)));
                sb2.setBooking_ID(crs.getString(crs.getColumnIndex(KEY_RIDE_LATER_BOOKING_ID)));
                sb2.setRequest_ID(crs.getString(crs.getColumnIndex(KEY_RIDE_LATER_REQUEST_ID)));
                sb2.setNotification_ID(crs.getString(crs.getColumnIndex(KEY_RIDE_LATER_NOTIFICATION_ID)));
                sb2.setBooking_date_time(crs.getString(crs.getColumnIndex(KEY_RIDE_LATER_PICK_UP_TIME)));
                sb2.setPersistentStatus(crs.getString(crs.getColumnIndex(KEY_RIDE_LATER_PERSISTENT_DISPLAY_STATUS)));
                sb2.setDisplayStatus(crs.getString(crs.getColumnIndex(KEY_RIDE_LATER_REMAINDER_NOTIFICATION_STATUS)));
                sb2.setPickupAddress(crs.getString(crs.getColumnIndex(KEY_RIDE_LATER_PICKUP_ADDRESS)));
                sb2.setDropAddress(crs.getString(crs.getColumnIndex(KEY_RIDE_LATER_DROP_ADDRESS)));
                sb2.setTripStatus(crs.getString(crs.getColumnIndex(KEY_RIDE_TRIP_CONFORMATION_STATUS)));
                // Adding to the list
                rr2_list.add(sb2);
            } while (crs.moveToNext());
        }
        crs.close();
        db3.close();
        // return ride later list
        return rr2_list;
    }

    /** Getting particular ride later data using time **/
    public ArrayList<RideLaterData> getRideLaterData(long milliseconds) {
        // TimeUtils.formatDateTime formats the milliseconds with this year-month-day hour:minute
        // pattern, so seconds are dropped and matching works to the minute.
        String date_time_format="yyyy-MM-dd HH:mm";
        String dateString = TimeUtils.formatDateTime(milliseconds, date_time_format);
        ArrayList<RideLaterData> rr2_list = new ArrayList<RideLaterData>();
        // With % on both sides, LIKE matches any pickup time text that contains the formatted
        // string, so a stored value with seconds or trailing text still matches, while one written
        // in a different pattern does not. The pattern yields only digits, dashes, a space and a
        // colon, so no % or _ wildcards come from the formatted string itself.
        String sql2 = "SELECT * FROM Ride_Later WHERE "+KEY_RIDE_LATER_PICK_UP_TIME+" LIKE ?";
        SQLiteDatabase db3 = this.getReadableDatabase();
        Cursor crs = db3.rawQuery(sql2, new String[] { "%" + dateString + "%" });
        // Loop through all rows and add to list
        if (crs.moveToFirst()) {
            do {
                RideLaterData sb2 = new RideLaterData();
                sb2.setRide_ID(crs.getString(crs.getColumnIndex(KEY_RIDE_LATER_ID)));
                sb2.setBooking_ID(crs.getString(crs.getColumnIndex(KEY_RIDE_LATER_BOOKING_ID)));
                sb2.setRequest_ID(crs.getString(crs.getColumnIndex(KEY_RIDE_LATER_REQUEST_ID)));
                sb2.setNotification_ID(crs.getString(crs.getColumnIndex(KEY_RIDE_LATER_NOTIFICATION_ID)));
                sb2.setBooking_date_time(crs.getString(crs.getColumnIndex(KEY_RIDE_LATER_PICK_UP_TIME)));
                sb2.setPersistentStatus(crs.getString(crs.getColumnIndex(KEY_RIDE_LATER_PERSISTENT_DISPLAY_STATUS)));
                sb2.setDisplayStatus(crs.getString(crs.getColumnIndex(KEY_RIDE_LATER_REMAINDER_NOTIFICATION_STATUS)));
                sb2.setPickupAddress(crs.getString(crs.getColumnIndex(KEY_RIDE_LATER_PICKUP_ADDRESS)));
                sb2.setDropAddress(crs.getString(crs.getColumnIndex(KEY_RIDE_LATER_DROP_ADDRESS)));
                sb2.setTripStatus(crs.getString(crs.getColumnIndex(KEY_RIDE_TRIP_CONFORMATION_STATUS)));
                // Adding to the list
                rr2_list.add(sb2);
            } while (crs.moveToNext());
        }
        crs.close();
        db3.close();
        // return ride later list
        return rr2_list;
    }




    /**Verify whether the recent search location found in recent search places database table or not
     */
    public Boolean isRecentSearchPlaceFound(String place_name) {
        // Reports whether at least one recent search row has exactly this name.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_RECENT_SEARCH_PLACES, new String[] { KEY_RSP_LOCATION_ID,
                        KEY_RSP_LOCATION_NAME, KEY_RSP_LATITUDE, KEY_RSP_LONGITUDE, KEY_RSP_LOCATION_ADDRESS}, KEY_RSP_LOCATION_NAME + "=?",
                new String[] { String.valueOf(place_name) }, null, null, null, null);

        // The cursor is null-checked before use; a successful moveToFirst means a matching row
        // exists, and true is returned at once.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                return true;
            }
        }
        db.close();
        return false;
    }

    /**
     * Updating ride table statuses and booking id using ride id.
     */
    public void updateRideLaterData(String persistent_display_status, String display_status, String trip_status, String booking_id, int ride_id) {
        // Overwrites the booking id and the three status columns on the row with this Ride_id;
        // pickup time, addresses and request id keep their values. Passing an int as the last
        // argument selects this overload, while a String there selects the request-id version
        // below.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_RIDE_LATER_BOOKING_ID, booking_id);
        values.put(KEY_RIDE_LATER_PERSISTENT_DISPLAY_STATUS, persistent_display_status);
        values.put(KEY_RIDE_LATER_REMAINDER_NOTIFICATION_STATUS, display_status);
        values.put(KEY_RIDE_TRIP_CONFORMATION_STATUS, trip_status);

        // The int is appended straight into the where clause, so ride_id 7 gives Ride_id=7. update
        // returns the number of changed rows, 0 or 1 here because Ride_id is the primary key, and
        // that number is only logged.
        long l = db.update(TABLE_RIDE_LATER, values,KEY_RIDE_LATER_ID + "=" + ride_id,null);
        Log.i("row updated", l + "");
        db.close(); // Closing database connection
    }

    /**
     * Updating ride table persistent status
     */
    public void updateRideLaterDataPersistentStatus(String persistent_display_status, String ride_id) {
        // Changes only the persistent status column of the row with this Ride_id. The id arrives
        // as text and is bound; because the column has INTEGER affinity, SQLite compares the text
        // as a number, so "7" matches row 7.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_RIDE_LATER_PERSISTENT_DISPLAY_STATUS, persistent_display_status);

        long l = db.update(TABLE_RIDE_LATER, values,KEY_RIDE_LATER_ID + "= ?",new String[] { String.valueOf(ride_id) });
        Log.i("row updated", l + "");
        db.close(); // Closing database connection
    }

    /**
     * Updating ride table pickup timings based on request id.
     */
    public void updateRideLaterDataPickupTime(String pickup_time, String request_id) {
        // Rewrites the pickup time of every row with this request id; for those rides to be found
        // by time, the new text must still contain the minute format that getRideLaterData(long)
        // searches for.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_RIDE_LATER_PICK_UP_TIME, pickup_time);

        long l = db.update(TABLE_RIDE_LATER, values,KEY_RIDE_LATER_REQUEST_ID + "= ?",new String[] { String.valueOf(request_id) });
        Log.i("row updated", l + "");
        db.close(); // Closing database connection
    }


    /**
     * Updating ride table using ride id.
     */
    public void updateRideLaterDataRemainderStatus(String display_status, String ride_id) {
        // Sets only the reminder status column display_status on the row with this Ride_id.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_RIDE_LATER_REMAINDER_NOTIFICATION_STATUS, display_status);

        long l = db.update(TABLE_RIDE_LATER, values,KEY_RIDE_LATER_ID + "= ?",new String[] { String.valueOf(ride_id) });
        Log.i("row updated", l + "");
        db.close(); // Closing database connection
    }

    /**
     * Updating ride table using request id.
     */
    public void updateRideLaterData(String persistent_display_status, String display_status, String trip_status, String booking_id, String request_id) {
        // Writes the same four columns as the int overload, but matches by request id, so every
        // row belonging to that request is changed.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_RIDE_LATER_BOOKING_ID, booking_id);
        values.put(KEY_RIDE_LATER_PERSISTENT_DISPLAY_STATUS, persistent_display_status);
        values.put(KEY_RIDE_LATER_REMAINDER_NOTIFICATION_STATUS, display_status);
        values.put(KEY_RIDE_TRIP_CONFORMATION_STATUS, trip_status);

        // The number of changed rows is only logged; it is 0 when no row has this request id.
        long l = db.update(TABLE_RIDE_LATER, values,KEY_RIDE_LATER_REQUEST_ID + "= ?",new String[] { String.valueOf(request_id) });
        Log.i("row updated", l + "");
        db.close(); // Closing database connection
    }

    /** Getting particular ride later data using ride booking id **/
    public ArrayList<RideLaterData> getRideLaterData(String booking_id) {
        // Returns the rows with this booking id. Rows inserted but not yet updated hold NULL there
        // and never match, because = ? is never true against NULL.
        ArrayList<RideLaterData> rr2_list = new ArrayList<RideLaterData>();
        String sql2 = "SELECT * FROM Ride_Later WHERE "+KEY_RIDE_LATER_BOOKING_ID+"= ?";
        SQLiteDatabase db3 = this.getReadableDatabase();
        Cursor c = db3.rawQuery(sql2, new String[] { String.valueOf(booking_id) });
        // Loop through all rows and add to list
        if (c.moveToFirst()) {
            do {
                RideLaterData sb2 = new RideLaterData();
                sb2.setRide_ID(c.getString(c.getColumnIndex(KEY_RIDE_LATER_ID)));
                sb2.setBooking_ID(c.getString(c.getColumnIndex(KEY_RIDE_LATER_BOOKING_ID)));
                sb2.setRequest_ID(c.getString(c.getColumnIndex(KEY_RIDE_LATER_REQUEST_ID)));
                sb2.setNotification_ID(c.getString(c.getColumnIndex(KEY_RIDE_LATER_NOTIFICATION_ID)));
                sb2.setBooking_date_time(c.getString(c.getColumnIndex(KEY_RIDE_LATER_PICK_UP_TIME)));
                sb2.setPersistentStatus(c.getString(c.getColumnIndex(KEY_RIDE_LATER_PERSISTENT_DISPLAY_STATUS)));
                sb2.setDisplayStatus(c.getString(c.getColumnIndex(KEY_RIDE_LATER_REMAINDER_NOTIFICATION_STATUS)));
                sb2.setPickupAddress(c.getString(c.getColumnIndex(KEY_RIDE_LATER_PICKUP_ADDRESS)));
                sb2.setDropAddress(c.getString(c.getColumnIndex(KEY_RIDE_LATER_DROP_ADDRESS)));
                sb2.setTripStatus(c.getString(c.getColumnIndex(KEY_RIDE_TRIP_CONFORMATION_STATUS)));
                // Adding to the list
                rr2_list.add(sb2);
            } while (c.moveToNext());
        }
        c.close();
        db3.close();
        // return ride later list
        return rr2_list;
    }
}
