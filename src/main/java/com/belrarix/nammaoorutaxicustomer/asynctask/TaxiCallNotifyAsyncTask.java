/*
 * Sends a notification request aimed at a driver, identified by driverToken, together with the
 * app's push token and name, posted to URLConstants.urlTaxiCallNotify. No listener is involved.
 * The reply only produces a verbose log line when its "error" field is "ok"; every other outcome,
 * including a parse failure, is printed or ignored.
 */
package com.belrarix.nammaoorutaxicustomer.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.localcalltaxi.nammaoorutaxi.R;
import com.belrarix.nammaoorutaxicustomer.parser.JSONParser;
import com.belrarix.nammaoorutaxicustomer.storage.URLConstants;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TaxiCallNotifyAsyncTask extends AsyncTask<Double, Void, String> {


    Context mContext;
    private String fcmToken = null;
    /**
     * Sent as "driver_token". It is stored from the constructor and not changed afterwards.
     */
    String driverToken;

    public TaxiCallNotifyAsyncTask(Context context, String mDriverToken) {
        this.mContext = context;
        this.driverToken = mDriverToken;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected String doInBackground(Double... params) {

        String url = URLConstants.urlTaxiCallNotify;

        JSONObject json_token;
        // The token listener may complete after the body is built, and until then fcmToken stays
        // null.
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
        // Fallback placeholder so the body always has a token value.
        if (fcmToken==null)
            fcmToken = "1a2b3c4d5e6f7g8h9i0j";

        json_token = new JSONObject();

        try {
            json_token.put("token", fcmToken);
            json_token.put("driver_token",driverToken);
            json_token.put("appid",mContext.getResources().getString(R.string.app_name));
        } catch (JSONException e) {
            e.printStackTrace();
            // An empty string fails JSON parsing in onPostExecute, where the exception is only
            // printed.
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
        try {
            // Nothing is returned to the caller; success shows only in the log.
            if (s != null) {

                JSONObject rootJsonObject = new JSONObject(s);
                String error = rootJsonObject.getString("error");
                if (error.equalsIgnoreCase("ok")) {
                    Log.v("Taxi call notify", "Successfully delivered to driver");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
