/*
 * Opens the offline POI database from app storage and publishes its persistence manager in a
 * static field that GarteLorSearchOption reads. The database is opened only while the version
 * folder or its previous-version record is missing. Once a previous version has been recorded, a
 * device without a connection gets a non-cancelable notice dialog instead.
 */
package com.gartelor.geocoding;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.gartelor.geocoding.offline_core.poi.PoiPersistenceManager;
import com.gartelor.geocoding.offline_core.poi_android.AndroidPoiPersistenceManagerFactory;

import java.io.File;

public class OfflineGeocoderConfigurations {

    public static PoiPersistenceManager persistenceManager;

    private void showOfflineSearchMandatoryUpdateDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Offline search configuration is failed. Please check for the update");
        builder.setPositiveButton("ok", null);
        builder.setCancelable(false);
        builder.show();
    }

    public void configureOfflineGeocoder(Context context) {
        configureOfflineGeocoder(context,"uae");
    }

    public void configureOfflineGeocoder(Context context,String region) {
        File versionFile = new File(context.getFilesDir(), "version");
        File previousVersionFile = new File(versionFile, SearchUtils.SEARCH_SDK_PREVIOUS_VERSION_FILE_NAME);
        if (!versionFile.exists() || !previousVersionFile.exists()) {
            // The path is <filesDir>/<region>/offline/search/searchdb.sqlite. If the file is
            // absent, nothing is opened and the configured flag stays false, so getSearch tries
            // again next time.
            String dbPath = new File(context.getFilesDir(), region+"/offline/search").getPath() + File.separator + "searchdb.sqlite";
            File file = new File(dbPath);
            if (file.exists()) {
                configureOfflineGeocoder(dbPath);
                SearchUtils.setOfflineSearchConfig(true);
            }
        } else if (!SearchUtils.isInternetAvailable(context)) {
            showOfflineSearchMandatoryUpdateDialog(context);
        }
    }

    /**
     * The manager is created on a background thread, and persistenceManager stays null until that
     * work completes.
     */
    private void configureOfflineGeocoder(final String dbPath) {
        new AsyncTask<Void, Void, Void>() {
            protected Void doInBackground(Void... params) {
                persistenceManager = AndroidPoiPersistenceManagerFactory.getPoiPersistenceManager(dbPath);
                return null;
            }
        }.execute(new Void[0]);
    }
}
