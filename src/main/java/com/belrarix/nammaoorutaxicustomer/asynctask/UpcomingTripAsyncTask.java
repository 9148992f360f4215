/*
 * Posts the caller's input string to the upcoming-trip URL on a background thread while a
 * cancellable loading dialog is shown. When the reply arrives on the main thread, the dialog is
 * dismissed first. An "error" value of "ok" then sends the parsed object to onSuccess; any other
 * value or a parse failure calls onFailed, both with code 0. A null reply only dismisses the
 * dialog and calls neither listener method.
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
import com.belrarix.nammaoorutaxicustomer.storage.URLConstants;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the upcoming trip details from the server in the background while showing a
 * progress dialog, and reports the outcome to the given listener.
 */
public class UpcomingTripAsyncTask extends AsyncTask<String, Void, String> {

    Context mContext;
    OnServerListener onServerListener;
    ProgressDialog mProgressDialog;
    String mInput;
    private String fcmToken = null;

    public UpcomingTripAsyncTask(Context context, OnServerListener listener, String input) {
        this.mContext = context;
        this.onServerListener = listener;
        this.mInput = input;
    }

    @Override
    protected void onPreExecute() {
        // Runs on the main thread before doInBackground, so mContext must be one that can show a
        // dialog, such as an Activity.
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setMessage(mContext.getResources().getString(R.string.text_ProgressBar_Loading));
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    @Override
    protected String doInBackground(String... params) {

        String serviceUrl = URLConstants.upcomingTripDetails;

        // The token request completes asynchronously, and its listener only stores the value in
        // fcmToken.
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
        JSONObject obj = new JSONObject();
        try {
            obj.put("token", fcmToken);
            obj.put("userid", fcmToken);
        } catch (JSONException e) {
            e.printStackTrace();
            // Returning the empty string sends onPostExecute into a JSON parse error, which ends
            // in onFailed.
            return "";
        }
        HashMap<String, String> mapData = new HashMap<String, String>();
        // The body actually sent is the constructor's input under an empty key.
        mapData.put("", mInput);
        JSONParser jsonParser = new JSONParser();
        return jsonParser.sendPostRequest(serviceUrl, mapData);
    }

    @Override
    protected void onPostExecute(String result) {

        // The dialog is cancellable, so the user may already have closed it; isShowing guards the
        // dismiss.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

        if (result != null) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String status = jsonObject.getString("error");
                if (status.equalsIgnoreCase("ok")) {
                    onServerListener.onSuccess(jsonObject, 0);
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
