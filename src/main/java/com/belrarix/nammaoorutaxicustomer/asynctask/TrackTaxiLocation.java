/*
 * Polls the server for the assigned taxi's location on a background thread until told to stop.
 * Each round of doInBackground does four things: it sleeps deltaTMs (skipped on the first round
 * when isLoop starts false), builds a JSON body in getInput with the trip type, a messaging token
 * and the driver's geo ID, posts it, and hands the raw reply to publishProgress. onProgressUpdate
 * then runs on the main thread and calls onSuccess for an "ok" reply or onFailed otherwise, once
 * per round. startTracking and stopTracking set needTerminate on the instance passed in, and the
 * loop checks that flag at the top of each round.
 */
package com.belrarix.nammaoorutaxicustomer.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.firebase.messaging.FirebaseMessaging;
import com.belrarix.nammaoorutaxicustomer.listners.OnServerListener;
import com.belrarix.nammaoorutaxicustomer.parser.JSONParser;
import com.belrarix.nammaoorutaxicustomer.storage.Constants;
import com.belrarix.nammaoorutaxicustomer.storage.Preferences;
import com.belrarix.nammaoorutaxicustomer.storage.URLConstants;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackTaxiLocation extends AsyncTask {

    Context mContext;
    OnServerListener onRequestListener;
    /**
     * Read only at the top of each round. Once cancel has been called, AsyncTask no longer
     * delivers published progress.
     */
    boolean needTerminate = false;
    String fcmToken;
    /**
     * Milliseconds to sleep between rounds; the constructor always overwrites this default.
     */
    long deltaTMs = 500;
    String geoID;
    String input;
    /**
     * When false, the next round skips its sleep and sets it to true, so only the first round can
     * start without waiting.
     */
    boolean isLoop = false;

    public TrackTaxiLocation(Context context, long deltaTMs, OnServerListener onRequestListener, boolean isLoop) {
        this.mContext = context;
        this.onRequestListener = onRequestListener;
        this.deltaTMs = deltaTMs;
        this.isLoop = isLoop;
    }


    /**
     * Returns the JSON body, or null when building it fails. The token listener stores the token
     * in fcmToken whenever the token request completes, and later rounds then send that value.
     */
    private String getInput() {

        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {

            @Override
            public void onComplete(Task<String> task) {
                if (!task.isSuccessful()) {
                    Log.w("", "Fetching FCM registration token failed", task.getException());
                    return;
                }

                fcmToken = task.getResult();

            }
        });


        if (fcmToken == null) {
            fcmToken = "1a2b3c4d5e6f7g8h9i0j";
        }


        // geoID is looked up at most once per task and then kept. With no stored driver, it stays
        // null and a body is still built.
        if (geoID == null && Preferences.getTaxiSelectedDriverDetails(mContext) != null) {
            geoID = Preferences.getTaxiSelectedDriverDetails(mContext).getDriverGeoID();
            // A missing or empty geo ID yields null, which makes the loop skip the request for
            // this round.
            if (geoID == null || geoID.isEmpty()) {
                return null;
            }
        }
        try {
            JSONObject obj = new JSONObject();
            // The trip code stored in Preferences is mapped through Constants.CAB_TRIP_CODE to the
            // value sent as triptype.
            obj.put("triptype", Constants.CAB_TRIP_CODE.get(Preferences.getSelectedTripCode(mContext)));
            obj.put("token", fcmToken);
            obj.put("geoid", geoID);
            return obj.toString();
        } catch (JSONException e) {
            return null;
        }

    }

    @Override
    protected Object doInBackground(Object[] params) {
        while (!needTerminate) {

            try {
                // When isLoop is false the first request goes out at once, and every later one
                // waits deltaTMs.
                if(isLoop) {
                    Thread.sleep(deltaTMs);
                }
                    else {
                    isLoop = true;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                // An interrupt, such as the one cancel(true) delivers during the sleep, skips the
                // post and goes straight back to the termination check.
                continue;
            }

            //prepare the input
            String input = getInput();

            //if input is ok then call the service
            if (input != null) {
                String serviceUrl = URLConstants.urlGetTaxiLocation;
                HashMap<String, String> mapData = new HashMap<String, String>();
                mapData.put("", input);
                JSONParser jsonParser = new JSONParser();
                String result = jsonParser.sendPostRequest(serviceUrl, mapData);

                //send the result to onProgressUpdate
                publishProgress(result);

            }
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Object... result) {
        // Concatenating with an empty string turns a null reply into the text "null". The
        // JSONObject constructor rejects that text, so the reply reaches onFailed through the
        // catch.
        String strResult = "" + result[0];
        try {
            if (strResult != null) {
                JSONObject jsonObject = new JSONObject(strResult);
                String status = jsonObject.getString("error");
                if (status.equalsIgnoreCase("ok")) {
                    // The code passed to the listener is 0 in every callback of this class.
                    onRequestListener.onSuccess(jsonObject, 0);
                } else {
                    onRequestListener.onFailed(0);
                }
            } else {
                onRequestListener.onFailed(0);

            }
        } catch (JSONException e) {
            e.printStackTrace();
            onRequestListener.onFailed(0);
        }
    }

    /**
     * Acts on the instance passed in, not on this one. The thread pool executor lets the endless
     * loop run beside other AsyncTasks instead of blocking the serial executor. An AsyncTask can
     * be executed only once, so each start needs a new instance.
     */
    public void startTracking(TrackTaxiLocation trackTaxiLocation) {
        trackTaxiLocation.needTerminate = false;
        trackTaxiLocation.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * A null instance is ignored. The flag is set before the interrupt so that the interrupted
     * round exits at its next check.
     */
    public void stopTracking(TrackTaxiLocation trackTaxiLocation) {
        if (trackTaxiLocation != null) {
            trackTaxiLocation.needTerminate = true;
            trackTaxiLocation.cancel(true);
        }

    }

}
