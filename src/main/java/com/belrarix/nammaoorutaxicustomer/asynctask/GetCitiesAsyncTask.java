/*
 * Fetches the city list. In the background it builds a JSON body holding a push token and the
 * app's name, posts it to URLConstants.urlGetCities through JSONParser, and on the UI thread turns
 * the reply into an OnServerListener callback. The push token comes from a Firebase Messaging
 * listener that writes fcmToken whenever the token task completes, so the request carries whatever
 * fcmToken holds at the moment the body is built. A reply whose "error" field equals "ok", in any
 * case, goes to onSuccess with code 0. Other replies, and ones that fail to parse, go to
 * onFailed(0).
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
import com.belrarix.nammaoorutaxicustomer.listners.OnServerListener;
import com.belrarix.nammaoorutaxicustomer.parser.JSONParser;
import com.belrarix.nammaoorutaxicustomer.storage.URLConstants;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCitiesAsyncTask extends AsyncTask<Double,Void, String>{
    Context mContext;
    OnServerListener onServerListener;
    /**
     * Written from the Firebase completion callback and read in doInBackground; it stays null
     * until a token arrives.
     */
    private String fcmToken = null;
    public GetCitiesAsyncTask(Context c, OnServerListener onServerListener) {
        this.mContext = c;
        this.onServerListener = onServerListener;
    }

    @Override
    protected void onPreExecute() {}

    @Override
    protected String doInBackground(Double... params) {
        String url = URLConstants.urlGetCities;
        JSONObject json_token;
        // addOnCompleteListener registers an asynchronous listener and returns at once, so the
        // callback, not this call, sets fcmToken. If the task fails, the callback only logs and
        // leaves the field unchanged.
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
        // If no token has been stored yet, a fixed placeholder string is sent so that "token"
        // always has a value.
        if (fcmToken==null)
            fcmToken = "1a2b3c4d5e6f7g8h9i0j";

        json_token = new JSONObject();

        try {
            json_token.put("token", fcmToken);
            json_token.put("appid", mContext.getResources().getString(R.string.app_name));
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON build error ends the task with an empty string. onPostExecute then fails to
            // parse it and reports onFailed(0).
            return "";
        }

        HashMap<String, String> data = new HashMap<>();
        // The whole JSON body travels as the value under an empty key in the map passed to
        // sendPostRequest.
        data.put("", json_token.toString());

        JSONParser jsonObj = new JSONParser();
        String response = jsonObj.sendPostRequest(url, data);

        return response;
    }

    @Override
    protected void onPostExecute(String s) {
        // A null response reaches neither callback.
        if (s != null) {
            try {
                JSONObject rootJsonObject = new JSONObject(s);
                String error = rootJsonObject.getString("error");
                if (error.equalsIgnoreCase("ok")) {
                    onServerListener.onSuccess(rootJsonObject,0);
                }else {
                    onServerListener.onFailed(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
                onServerListener.onFailed(0);
            }
        }
    }
}
