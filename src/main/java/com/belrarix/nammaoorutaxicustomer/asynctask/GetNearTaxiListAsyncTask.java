/*
 * Asks the server for nearby taxi details around a position. doInBackground expects execute(lat,
 * lon, distance) as Doubles. It gathers the push token, the app's version code, the current time
 * as hours.minutes, the stored city geo UID and the trip type looked up from tripCode, then posts
 * the JSON to URLConstants.urlGetNearbyTaxiDetails. onPostExecute routes the reply: an "error" of
 * "ok" gives onSuccess(json, 0), while a null reply, a non-"ok" status or a JSON error each give
 * onFailed(0).
 */
package com.belrarix.nammaoorutaxicustomer.asynctask;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.belrarix.nammaoorutaxicustomer.listners.OnServerListener;
import com.belrarix.nammaoorutaxicustomer.parser.JSONParser;
import com.belrarix.nammaoorutaxicustomer.storage.Constants;
import com.belrarix.nammaoorutaxicustomer.storage.Preferences;
import com.belrarix.nammaoorutaxicustomer.storage.URLConstants;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GetNearTaxiListAsyncTask extends AsyncTask<Double,Void, String>{

    private final Context mContext;
    private final OnServerListener onServerListener;
    /**
     * Filled by the Firebase callback; it may still be null when the request body is built.
     */
    private String fcmToken;
    /**
     * When true, the body also carries "nextcall": 1; when false, that key is left out entirely.
     */
    boolean isnextcall;
    /**
     * Key looked up in Constants.CAB_TRIP_CODE to produce the "triptype" value.
     */
    String tripCode;

    public GetNearTaxiListAsyncTask(Context c, OnServerListener onServerListener, boolean isnextcall, String tripCode) {
        this.mContext = c;
        this.onServerListener = onServerListener;
        this.isnextcall = isnextcall;
        this.tripCode = tripCode;
    }

    @Override
    protected void onPreExecute() {}



    @Override
    protected String doInBackground(Double... params) {

        String url = URLConstants.urlGetNearbyTaxiDetails;

        JSONObject json_token;
        // The listener runs when the token task completes, which may be after the code below has
        // already read fcmToken.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {

                            Log.w("", "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        fcmToken = task.getResult();

                    }
                });
        // A placeholder is used while no token is stored.
        if (fcmToken==null)
            fcmToken = "1a2b3c4d5e6f7g8h9i0j";

        String vcode;
        try {
            // The version code is read from the installed package. If the package lookup fails,
            // the string "10" is sent instead.
            PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            vcode = pInfo.versionCode+"";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            vcode = "10";
        }

        // Only hours and minutes are sent. At 14:05:30 the formatted string splits into 14, 05 and
        // 30, and hour becomes "14.05". HH gives a 24-hour, zero-padded hour, and the two literal
        // colons make split yield three parts.
        SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
        Date now = new Date();

        String formattedDate = df.format(now);

        String[] time = formattedDate.split(":");

        String hour = time[0] + "." + time[1];

        json_token = new JSONObject();

        try {
            // A missing geo UID is sent as an empty string rather than being left out.
            String cityUID =  Preferences.getCurrentDeviceGeoUID(mContext);
            if(cityUID==null)
                cityUID = "";
            json_token.put("token", fcmToken);
            json_token.put("geoid", cityUID);
            // params must hold at least three values, in the order latitude, longitude, distance.
            // Fewer values throw ArrayIndexOutOfBoundsException in the background.
            json_token.put("currentlat", params[0]);
            json_token.put("currentlon", params[1]);
            json_token.put("hour", hour);
            json_token.put("distance", params[2]);
            json_token.put("versioncode", vcode);
            json_token.put("triptype", Constants.CAB_TRIP_CODE.get(tripCode));
            if (isnextcall)
                json_token.put("nextcall", 1);


            Log.e("Nearby request",json_token.toString());

        } catch (JSONException e) {
            e.printStackTrace();
            // Returning "" makes onPostExecute fail to parse it and call onFailed(0).
            return "";
        }

        HashMap<String, String> data = new HashMap<>();
        data.put("", json_token.toString());

        JSONParser jsonObj = new JSONParser();
        String response = jsonObj.sendPostRequest(url, data);

        return response;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        if (s != null) {
        try {
            JSONObject rootJsonObject = new JSONObject(s);
                String error = rootJsonObject.getString("error");
            if (error.equalsIgnoreCase("ok")) {
                onServerListener.onSuccess(rootJsonObject,0);
            }else {
                onServerListener.onFailed(0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
             onServerListener.onFailed(0);
        }
        } else {
            onServerListener.onFailed(0);
        }
    }
}
