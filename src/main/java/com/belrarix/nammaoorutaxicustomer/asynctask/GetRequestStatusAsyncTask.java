/*
 * Polls the server for the status of the customer's current taxi request. The background step
 * builds a JSON body from the push token, the request ID stored in Preferences, the app name, the
 * installed version code and the selected language. It then posts that body to
 * URLConstants.urlGetCustomerRequestStatus. No "error" field is checked: any reply that parses as
 * JSON goes to onSuccess(json, 0), so the listener reads the status itself, and only a parse
 * failure calls onFailed(0).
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
import com.localcalltaxi.nammaoorutaxi.R;
import com.belrarix.nammaoorutaxicustomer.listners.OnServerListener;
import com.belrarix.nammaoorutaxicustomer.parser.JSONParser;
import com.belrarix.nammaoorutaxicustomer.storage.Preferences;
import com.belrarix.nammaoorutaxicustomer.storage.URLConstants;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GetRequestStatusAsyncTask extends AsyncTask<Double,Void, String>{
    Context mContext;
    OnServerListener onserverlistener;
    /**
     * Set asynchronously by the Firebase listener and read once while the body is built.
     */
    private String fcmToken = null;
    public GetRequestStatusAsyncTask(Context context, OnServerListener onserverlistener) {
        this.mContext = context;
        this.onserverlistener = onserverlistener;
    }

    @Override
    protected void onPreExecute() {}

    @Override
    protected String doInBackground(Double... params) {
        String url = URLConstants.urlGetCustomerRequestStatus;
        JSONObject json_token;
        // Completion arrives on a callback. On failure it only logs, and fcmToken keeps its
        // current value.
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
        // Falls back to a fixed placeholder when no token is stored yet.
        if (fcmToken==null)
            fcmToken = "1a2b3c4d5e6f7g8h9i0j";

        if (fcmToken==null)
            fcmToken = "1a2b3c4d5e6f7g8h9i0j";

        String vcode;
        try {
            // Version code of the installed package, as a string; "10" if the package is not
            // found.
            PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            vcode = pInfo.versionCode+"";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            vcode = "10";
        }

        json_token = new JSONObject();

        try {
            json_token.put("token", fcmToken);
            // Identifies which request to query, taken from the live customer details saved in
            // Preferences.
            json_token.put("requestid",Preferences.getTaxiLiveCustomerDetails(mContext).getRequestID());
            json_token.put("appid",mContext.getResources().getString(R.string.app_name));
            json_token.put("versioncode", vcode);
            json_token.put("lang",Preferences.getSelectedLanguage(mContext));
        } catch (JSONException e) {
            e.printStackTrace();
            // An empty result fails to parse in onPostExecute and becomes onFailed(0).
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
        // A null reply calls neither callback.
        if (s != null) {

            try {
                JSONObject rootJsonObject = new JSONObject(s);
                // Any valid JSON object counts as success here, even one whose content reports an
                // error.
                onserverlistener.onSuccess(rootJsonObject,0);
            } catch (JSONException e) {
                onserverlistener.onFailed(0);
            } catch (Exception e) {
                e.printStackTrace();
                onserverlistener.onFailed(0);
            }
        }
    }
}
