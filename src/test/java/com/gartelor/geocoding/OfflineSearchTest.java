/*
 * Tests offline and hybrid place search over a small POI database. Each test that needs data
 * writes an SQLite file at the path the offline bundle uses and lets OfflineGeocoderConfigurations
 * open it. It then runs GarteLorSearchOption searches and reads feature names from the
 * GeocoderResponse. Static state, the persistenceManager and SearchUtils' offline flag, is cleared
 * before each test, so a search only sees the database that test installed. The callback fills
 * answer or failure, and helpers idle the main looper until one of them is set.
 */
package com.gartelor.geocoding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.gartelor.geocoding.models.GeocoderFeature;
import com.gartelor.geocoding.models.GeocoderResponse;
import com.gartelor.geocoding.offline_core.model.BoundingBox;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The offline search: GarteLorSearchOption over the region's POI database (searchdb.sqlite). */
@RunWith(RobolectricTestRunner.class)
public class OfflineSearchTest {

    /**
     * The box covers latitude 12.9 to 13.2 and longitude 80.1 to 80.3. POI 3, at longitude 77.59,
     * falls outside it and should never be returned.
     */
    private static final BoundingBox CHENNAI = new BoundingBox(12.9, 80.1, 13.2, 80.3);

    private final Context context = RuntimeEnvironment.getApplication();
    private GeocoderResponse answer;
    private String failure;

    private final Callback<GeocoderResponse> callback = new Callback<GeocoderResponse>() {
        @Override
        public void onResponse(Call<GeocoderResponse> call, Response<GeocoderResponse> response) {
            answer = response.body();
        }

        @Override
        public void onFailure(Call<GeocoderResponse> call, Throwable t) {
            failure = t.getMessage();
        }
    };

    @Before
    public void forgetEarlierDatabase() {
        // A null persistenceManager means no database is open. installDatabase waits for it to
        // become non-null, and the last test relies on it staying null.
        OfflineGeocoderConfigurations.persistenceManager = null;
        SearchUtils.setOfflineSearchConfig(false);
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * The tags come as key, value pairs: tags[i] is the key and tags[i + 1] the value, each pair
     * becoming one poi_tags row linked by the POI id. An odd number of tags would index past the
     * end.
     */
    private static void poi(SQLiteDatabase db, long id, double lat, double lon, int category, String... tags) {
        ContentValues row = new ContentValues();
        row.put("id", id);
        row.put("latitude", lat);
        row.put("longitude", lon);
        row.put("category", category);
        db.insertOrThrow("pois", null, row);
        for (int i = 0; i < tags.length; i += 2) {
            ContentValues tag = new ContentValues();
            tag.put("poi", id);
            tag.put("key", tags[i]);
            tag.put("value", tags[i + 1]);
            db.insertOrThrow("poi_tags", null, tag);
        }
    }

    /** Writes the region's database where the offline bundle puts it and lets the SDK open it. */
    private void installDatabase() throws InterruptedException {
        // The directories are created first, because openOrCreateDatabase does not create missing
        // parent folders.
        File file = new File(context.getFilesDir(), "uae/offline/search/searchdb.sqlite");
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        // pois holds the position and numeric category. poi_tags holds every name and address
        // field as separate key/value rows.
        db.execSQL("CREATE TABLE pois (id INTEGER PRIMARY KEY, latitude REAL NOT NULL, longitude REAL NOT NULL, category INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE poi_tags (poi INTEGER NOT NULL REFERENCES pois(id), key TEXT NOT NULL, value TEXT NOT NULL)");
        // POI 1 carries a plain name, an English and an Arabic name, and a house number. That
        // gives the language and house-number checks something to select from.
        poi(db, 1, 13.0418, 80.2341, SearchPOIConstant.RESTAURANTS, "name", "Saravana Bhavan", "name:en", "Saravana Bhavan",
                "name:ar", "مطعم سارافانا", "addr:housenumber", "77");
        poi(db, 2, 13.0400, 80.2300, SearchPOIConstant.DEPARTMENT_STORES, "name:en", "Saravana Stores");
        poi(db, 3, 12.9716, 77.5946, SearchPOIConstant.RESTAURANTS, "name:en", "Saravana Bhavan MG Road");
        poi(db, 4, 13.0279, 80.2560, SearchPOIConstant.BANKS, "name:en", "State Bank of India");
        poi(db, 5, 13.0335, 80.2690, SearchPOIConstant.ATM, "name:en", "SBI ATM");
        poi(db, 6, 13.0301, 80.2480, SearchPOIConstant.CAFE, "name:en", "Coffee House");
        // The file is closed before the SDK opens it on its own connection.
        db.close();
        new OfflineGeocoderConfigurations().configureOfflineGeocoder(context);
        // Configuration finishes off the calling thread. The search can only work once
        // persistenceManager has been set.
        idleUntil(() -> OfflineGeocoderConfigurations.persistenceManager != null);
    }

    private List<String> search(GarteLorSearchOption.Builder builder) throws InterruptedException {
        // Clearing answer keeps the wait from ending on the previous search's result.
        answer = null;
        builder.build().getSearch(context, callback);
        idleUntil(() -> answer != null || failure != null);
        assertNotNull(failure, answer);
        List<String> names = new ArrayList<>();
        for (GeocoderFeature feature : answer.getFeatures()) names.add(feature.getProperties().getName());
        return names;
    }

    private static GarteLorSearchOption.Builder offline(String query, String language) {
        return new GarteLorSearchOption.Builder().setGeocoderMode("offline").setType("autocomplete")
                .setQuery(query).setLanguage(language).setBoundingBox(CHENNAI).setLimit(10);
    }

    @Test
    public void findsPlacesByNameInsideTheBox() throws InterruptedException {
        installDatabase();

        // The lower-case query matches both names inside the box, and POI 3, which lies outside
        // the box, is left out.
        assertEquals(List.of("Saravana Bhavan", "Saravana Stores"), search(offline("saravana", "en")));
        GeocoderFeature first = answer.getFeatures().get(0);
        assertEquals("77", first.getProperties().getHousenumber());
        // Coordinates come longitude first, then latitude, in GeoJSON order.
        assertEquals(List.of(80.2341, 13.0418), first.getGeometry().getCoordinates());
        // With language "ar", the feature name is taken from the name:ar tag and matched against
        // it.
        assertEquals(List.of("مطعم سارافانا"), search(offline("سارافانا", "ar")));
    }

    @Test
    public void categoryFilterAndLimit() throws InterruptedException {
        installDatabase();

        // An empty query with the CASH category returns the BANKS and ATM rows in this order, and
        // skips the cafe and the restaurants.
        assertEquals(List.of("State Bank of India", "SBI ATM"),
                search(offline("", "en").setPOICategoryId(SearchPOIConstant.CASH)));
        // A limit of 1 keeps only the first of those two rows.
        assertEquals(List.of("State Bank of India"),
                search(offline("", "en").setPOICategoryId(SearchPOIConstant.CASH).setLimit(1)));
    }

    @Test
    public void hybridSearchFallsBackToTheDatabaseWhenTheServerIsUnreachable() throws InterruptedException {
        installDatabase();

        // In hybrid mode the server is tried first. With a closed port the search falls back to
        // the local database and still answers.
        GarteLorSearchOption.Builder hybrid = offline("coffee", "en").setGeocoderMode("hybrid")
                .setBaseURL("http://127.0.0.1:1/").setAccessToken("token")
                .setClientAppName(context.getPackageName()).setPackageManager(context.getPackageManager());
        assertEquals(List.of("Coffee House"), search(hybrid));
    }

    @Test
    public void withoutDatabaseTheSearchFails() throws InterruptedException {
        // No database was installed, and @Before left persistenceManager null, so the search fails
        // without touching disk.
        offline("saravana", "en").build().getSearch(context, callback);
        idleUntil(() -> answer != null || failure != null);

        assertNull(answer);
        assertEquals("Offline Geocoder not configured", failure);
    }
}
