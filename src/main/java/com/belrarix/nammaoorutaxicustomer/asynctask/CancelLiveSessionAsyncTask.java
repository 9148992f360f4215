/*
 * Cancels a live-sharing session on the server by posting a JSON body with a messaging token, the
 * request id and a reason, then reports the server's verdict to an optional listener. onPreExecute
 * shows a progress dialog only when a context exists, and doInBackground builds and posts the
 * body. onPostExecute dismisses the dialog, then maps an "error" value of "ok" to onSuccess and
 * anything else to onFailed.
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

public class CancelLiveSessionAsyncTask extends AsyncTask<String, Void, String> {

    private String fcmToken;
    Context mContext;
    String mRequestID;
    OnServerListener onServerListener;
    ProgressDialog mProgressDialog;
    String reason;

    public CancelLiveSessionAsyncTask(Context context, OnServerListener onServerListener,
                                      String mRequestID, String reason) {

        // Explicit nulls give the dialog check in onPostExecute and the token check in
        // doInBackground a known starting state.
        mProgressDialog = null;
        fcmToken = null;
        mContext = context;
        this.onServerListener = onServerListener;
        this.mRequestID = mRequestID;
        this.reason = reason;
    }

    @Override
    protected void onPreExecute() {
        // A null context skips the dialog, and onPostExecute copes because it checks
        // mProgressDialog for null.
        if(mContext != null) {
            mProgressDialog = new ProgressDialog(mContext);
            mProgressDialog.setMessage(mContext.getResources().getString(R.string.text_ProgressBar_Canceling));
            mProgressDialog.setCancelable(true);
            mProgressDialog.show();
        }
    }

    @Override
    protected String doInBackground(String... arg0) {

        String urlString = URLConstants.urlLiveSharingCancelSession;

        // On success the callback stores the Firebase Messaging token in fcmToken; on failure it
        // logs and leaves the field unchanged.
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

        // Makes sure the token field in the body is never null.
        if (fcmToken == null) {
            fcmToken = "1a2b3c4d5e6f7g8h9i0j";
        }

        JSONObject mJson;

        mJson = new JSONObject();

        try {
            mJson.put("token", fcmToken);
            mJson.put("requestid", mRequestID);
            mJson.put("reason", reason);

        } catch (JSONException e) {
            e.printStackTrace();
            // An empty string is non-null, so onPostExecute parses it, the JSONObject constructor
            // throws, and the catch reports onFailed(0).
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

        try {

            // With no listener the reply is not parsed at all and nothing is reported.
            if (result != null && onServerListener != null) {
                JSONObject jsonObj = new JSONObject(result);

                String errString = jsonObj.getString("error");

                if (errString.equalsIgnoreCase("ok")) {
                    // If onSuccess itself throws, the catch below also calls onFailed(0), so both
                    // callbacks can fire for one reply.
                    onServerListener.onSuccess(jsonObj, 0);
                } else {
                    onServerListener.onFailed(0);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            if(onServerListener != null) {
                onServerListener.onFailed(0);
            }
        }
    }
}
