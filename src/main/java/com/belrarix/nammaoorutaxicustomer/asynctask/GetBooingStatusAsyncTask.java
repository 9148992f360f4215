/*
 * Asks the server for the status of the customer's stored booking by posting a JSON body with a
 * messaging token, the booking id, the app name and the installed version code. Unlike the cancel
 * tasks it shows no dialog and does not check an "error" field, so any reply that parses as JSON
 * goes to onSuccess and the listener must read the status itself. A reply that does not parse goes
 * to onFailed, and a null reply produces no callback.
 */
package com.belrarix.nammaoorutaxicustomer.asynctask;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.localcalltaxi.nammaoorutaxi.R;
import com.belrarix.nammaoorutaxicustomer.listners.OnServerListener;
import com.belrarix.nammaoorutaxicustomer.parser.JSONParser;
import com.belrarix.nammaoorutaxicustomer.storage.Preferences;
import com.belrarix.nammaoorutaxicustomer.storage.URLConstants;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GetBooingStatusAsyncTask extends AsyncTask<Double, Void, String> {

    private String fcmToken;
    Context mContext;
    OnServerListener onserverlistener;

    public GetBooingStatusAsyncTask(Context context, OnServerListener onserverlistener) {

        mContext = context;
        this.onserverlistener = onserverlistener;
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected String doInBackground(Double... arg0) {
        String urlString = URLConstants.urlGetCustomerBookingStatus;

        // On success the callback stores the Firebase Messaging token in fcmToken; on failure it
        // logs and leaves the field as it is.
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

        int versionCode;
        try {
            // Reads this app's own package info; if the package cannot be found, versionCode falls
            // back to 10.
            PackageInfo pinfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            versionCode = pinfo.versionCode;
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
            versionCode = 10;
        }

        // Sent as a decimal string, so a version code of 27 becomes "27".
        String versionName = versionCode + "";

        JSONObject mJson = new JSONObject();

        try {
            mJson.put("token", fcmToken);
            mJson.put("bookingid", Preferences.getTaxiCustomerBookingID(mContext));
            mJson.put("appid", mContext.getResources().getString(R.string.app_name));
            mJson.put("versioncode", versionName);

            // The full request body, including the token, is written to the log at error level on
            // every call.
            Log.e("GetBookingStatus", mJson.toString());

        } catch (JSONException e) {
            e.printStackTrace();
            // The empty string is non-null, so onPostExecute tries to parse it, gets a
            // JSONException and calls onFailed(0).
            return "";
        }

        JSONParser jParser = new JSONParser();

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("", mJson.toString());

        return jParser.sendPostRequest(urlString, map);

    }

    @Override
    protected void onPostExecute(String result) {

        try {

            if (result != null) {

                try {

                    JSONObject jsonObj = new JSONObject(result);
                    // Passed through whatever its content, including replies the server marks as
                    // errors.
                    onserverlistener.onSuccess(jsonObj, 0);

                } catch (JSONException jsonExp) {

                    onserverlistener.onFailed(0);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // This outer catch also catches exceptions thrown by the listener's onSuccess, in
            // which case onFailed(0) follows an onSuccess call.
            onserverlistener.onFailed(0);
        }
    }

}
