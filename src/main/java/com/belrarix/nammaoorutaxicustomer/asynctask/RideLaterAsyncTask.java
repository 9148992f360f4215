/*
 * Submits a ride-later booking. A cancelable loading dialog is shown on the UI thread, the
 * caller's input string is posted to URLConstants.rideLaterBooking in the background, and the
 * dialog is closed before the reply is handled. A reply whose "error" is "ok" calls
 * onSuccess(json, 0). Another status, or an unparseable reply, calls onFailed(0).
 */
package com.belrarix.nammaoorutaxicustomer.asynctask;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.localcalltaxi.nammaoorutaxi.R;
import com.belrarix.nammaoorutaxicustomer.listners.OnServerListener;
import com.belrarix.nammaoorutaxicustomer.parser.JSONParser;
import com.belrarix.nammaoorutaxicustomer.storage.URLConstants;

import java.util.HashMap;

import org.json.JSONObject;

public class RideLaterAsyncTask extends AsyncTask<String,Void, String>{
    Context mContext;
    /**
     * Created in onPreExecute from mContext and dismissed in onPostExecute.
     */
    ProgressDialog mProgressDialog;
    String mInput;
    OnServerListener onServerListener;

    public RideLaterAsyncTask(Context mContext, OnServerListener onServerListener, String input) {
        this.mContext = mContext;
        this.onServerListener = onServerListener;
        this.mInput = input;
    }

    @Override
    protected void onPreExecute() {
        // The dialog is cancelable, so the user can close it while the request keeps running in
        // the background.
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setMessage(mContext.getResources().getString(R.string.text_ProgressBar_Loading));
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    @Override
    protected String doInBackground(String... params) {

        String url = URLConstants.rideLaterBooking;


        HashMap<String, String> data = new HashMap<>();
        data.put("", mInput);

        JSONParser jsonObj = new JSONParser();
        String response = jsonObj.sendPostRequest(url, data);


        return response;
    }



    @Override
    protected void onPostExecute(String s) {

        // The isShowing check skips dismiss when the user has already closed the dialog. Dismissal
        // comes before the null check, so the dialog closes even when no callback follows.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

        // A null reply calls neither callback.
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
