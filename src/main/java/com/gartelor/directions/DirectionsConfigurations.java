/*
 * Loads an offline routing graph for a region into the shared static NERouter hopper, so other
 * code can check isOfflineConfigured before routing offline. loadGraphStorage first looks for the
 * previous-version file kept by DirectionUtils. If that file exists, loading is skipped, and when
 * there is also no connection a non-cancelable dialog asks for an update. Otherwise a GHAsyncTask
 * configures a router with four vehicle encodings and custom profiles, loads graph files from the
 * region's folder, and publishes the router only when loading succeeds.
 */
package com.gartelor.directions;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Path;
import android.util.Log;

import services.core.config.util.Logger;

import com.gartelor.directions.offline_directions.GHAsyncTask;
import com.nerouter.NERouter;
import com.graphhopper.routing.util.EncodingManager;
import com.graphhopper.util.Constants;

import java.io.File;

public class DirectionsConfigurations {
    /**
     * Shared by all instances; null until a load succeeds, set back to null when a later load
     * fails, and left unchanged while a load is still running.
     */
    public static NERouter hopper;
    private static final String TAG = "DirectionsConfigurations";

    public static boolean isOfflineConfigured(){
        return DirectionsConfigurations.hopper!=null;
    }
    private void log(String str) {
        Log.i("GH", str);
    }

    private void addLog(int line, String string) {
        Logger.log(line, TAG, string);
    }

    private void showOfflineDirectionMandatoryUpdateDialog(Context context) {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(context);
        builder.setMessage("Offline direction configuration is failed. Please check for the update");
        builder.setPositiveButton("ok", null);
        // Not cancelable and given a null click listener, so the ok button is the only way out and
        // it just closes the dialog.
        builder.setCancelable(false);
        builder.show();

    }

    public void  loadGraphStorage(Context context) {
        loadGraphStorage(context,"uae");
    }

    public void loadGraphStorage(Context context,String regionPath) {
        addLog(Thread.currentThread().getStackTrace()[2].getLineNumber(),"Load offline direction graph called");

        File root = new File(context.getFilesDir(), "version");
        if (root.exists()){
            File internalGraphVersionFile=new File(root, DirectionUtils.DIRECTION_SDK_PREVIOUS_VERSION_FILE_NAME);
            if (internalGraphVersionFile.exists()){
                // previous version file present: skip loading, ask for an update when offline
                if (!DirectionUtils.isInternetAvailable(context)) {
                    showOfflineDirectionMandatoryUpdateDialog(context);
                }
                return;
            }
        }

        final String basePath = context.getFilesDir().getAbsolutePath();
        final File mapsFolder = new File(basePath);
        Log.d("offline routing", "loading graph (" + Constants.VERSION + ") ... ");
        addLog(Thread.currentThread().getStackTrace()[2].getLineNumber(),"loading graph (" + Constants.VERSION + ") ... ");
        new GHAsyncTask<Void, Void, Path>() {
            @Override
            protected Path saveDoInBackground(Void... v) {
                NERouter tmpHopper = new NERouter().forMobile();

                // custom profile definitions; car uses the region's custom model file
                String carPathToCustomYml = basePath + "/" + regionPath +"/offline/directions/" + "car.yml";
                // Entries are separated by semicolons; only car names a custom model file, which
                // for region "uae" is <filesDir>/uae/offline/directions/car.yml, while truck, bike
                // and foot use fastest.
                String customIdentity = "car,car,custom," + carPathToCustomYml+";truck,truck,fastest;bike,bike,fastest;foot,foot,fastest";
                tmpHopper.setAllowWrites(false);
                tmpHopper.setEncodingManager(EncodingManager.create("car|turn_costs=true,foot|turn_costs=false,bike|turn_costs=true,truck|turn_costs=true"));
                tmpHopper.setCustomProfiles(customIdentity);


                // Graph files come from the same region folder as car.yml, for example
                // <filesDir>/uae/offline/directions.
                boolean load = tmpHopper.load(new File(mapsFolder, regionPath+"/offline/directions").getAbsolutePath());
                log("found graph " + tmpHopper.getNERouterStorage().toString() + ", nodes:" + tmpHopper.getNERouterStorage().getNodes());
                addLog(Thread.currentThread().getStackTrace()[2].getLineNumber(),"Graph Loaded: " +  load + ", found graph: " + tmpHopper.getNERouterStorage().toString() + ", nodes: " + tmpHopper.getNERouterStorage().getNodes());

                // hopper is assigned only after load returns, so no reader sees a router that is
                // still being set up; a false result throws nothing here and shows up only as
                // hopper being null and in the log line above.
                if (load) {
                    hopper = tmpHopper;
                } else hopper = null;
                return null;
            }

            @Override
            protected void onPostExecute(Path o) {
                if (hasError()) {
                    Log.e("offline error: ", "An error happened while creating graph:"
                            + getErrorMessage());
                    addLog(Thread.currentThread().getStackTrace()[2].getLineNumber(),"An error happened while creating graph " + getErrorMessage());
                } else {
                    Log.d("offline routing", "Finished loading graph. Long press to define where to start and end the route.");
                    addLog(Thread.currentThread().getStackTrace()[2].getLineNumber(),"An offline direction graph loading finished");
                }
            }
        }.execute();
    }


}
