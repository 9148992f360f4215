/*
 * Cancels the customer's current taxi booking by posting a JSON body to the cancel-booking URL,
 * then reports the result to an OnServerListener. The booking id comes from Preferences, the
 * reason comes from the first execute argument, and the driver's token is sent under notifytoken.
 * A progress dialog covers the request and is dismissed before the reply's "error" field is
 * checked for "ok".
 */
package com.belrarix.nammaoorutaxicustomer.asynctask;

import android.app.ProgressDialog;
import android.content.Context;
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

public class CancelTaxiRequestAsyncTask extends AsyncTask<String, Void, String> {

    private String fcmToken;
    Context mContext;
    String mDriverFCMtoken;
    OnServerListener onServerListener;
    ProgressDialog mProgressDialog;

    public CancelTaxiRequestAsyncTask(Context context, String driverfcmtoken, OnServerListener onServerListener) {

        mContext = context;
        this.mDriverFCMtoken = driverfcmtoken;
        this.onServerListener = onServerListener;
    }

    @Override
    protected void onPreExecute() {

        // mContext is used without a null check, so the task must be created with a non-null
        // context.
        mProgressDialog  = new ProgressDialog(mContext);
        mProgressDialog.setMessage(mContext.getResources().getString(R.string.text_ProgressBar_Canceling));
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    @Override
    protected String doInBackground(String... arg0) {

        String urlString = URLConstants.urlCancelTaxiBooking;

        // On success the callback stores the Firebase Messaging token in fcmToken; on failure it
        // only logs.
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

        // Keeps the token field in the body non-null.
        if (fcmToken == null) {
            fcmToken = "1a2b3c4d5e6f7g8h9i0j";
        }

        JSONObject mJson;

        mJson = new JSONObject();

        try {
            mJson.put("token", fcmToken);
            // Reads the stored booking id, so the booking must be saved to Preferences before this
            // task runs.
            mJson.put("bookingid", Preferences.getTaxiCustomerBookingID(mContext));
            // execute must be given at least one string; with none, arg0[0] throws
            // ArrayIndexOutOfBoundsException on the background thread.
            mJson.put("reason", arg0[0]);
            // Always sends the fixed integer 0 as bywhom.
            mJson.put("bywhom", 0);
            mJson.put("notifytoken", mDriverFCMtoken);
            // The app name string resource is sent as appid.
            mJson.put("appid", mContext.getResources().getString(R.string.app_name));

        } catch (JSONException e) {
            e.printStackTrace();
            // The empty string reaches onPostExecute as non-null, fails to parse, and ends in
            // onFailed(0).
            return "";
        }

        JSONParser jParser = new JSONParser();

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("", mJson.toString());

        return jParser.sendPostRequest(urlString, map);
    }

    @Override
    protected void onPostExecute(String result) {

        if ((mProgressDialog != null) && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

        // A null result calls no callback; onServerListener is not null-checked, so it must be
        // supplied.
        if (result != null) {

            try {

                JSONObject jsonObj = new JSONObject(result);
                String  errString = jsonObj.getString("error");

                if (errString.equalsIgnoreCase("ok")) {
                    onServerListener.onSuccess(jsonObj, 0);

                } else {

                    onServerListener.onFailed(0);
                }

            } catch (Exception e) {
                e.printStackTrace();
                onServerListener.onFailed(0);
            }
        }
    }
}
