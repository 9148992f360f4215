/*
 * Sends a phone-booking payload string to the phone-booking URL off the main thread while a
 * cancelable progress dialog is shown, then reports the outcome to an OnServerListener. A reply
 * counts as success only when its "error" field equals "ok", ignoring case; any other value, or a
 * reply that does not parse, leads to onFailed(0).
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

public class CallPhoneBookingAsycTask extends AsyncTask<String, Void, String> {

    String mInput;
    Context mContext;
    ProgressDialog mProgressDialog;
    OnServerListener onServerListener;

    public CallPhoneBookingAsycTask(Context context, OnServerListener onServerListener, String mInput) {

        mContext = context;
        this.onServerListener = onServerListener;
        this.mInput = mInput;
    }

    @Override
    protected void onPreExecute() {

        // Runs on the UI thread before the request starts, and it uses the cancelling text as its
        // message.
        mProgressDialog  = new ProgressDialog(mContext);
        mProgressDialog.setMessage(mContext.getResources().getString(R.string.text_ProgressBar_Canceling));
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    @Override
    protected String doInBackground(String... arg0) {

        String urlString = URLConstants.urlPhoneBooking;

        //设置请求参数
        JSONParser jParser = new JSONParser();

        HashMap<String, String> map = new HashMap<String, String>();
        // The whole payload string is sent as the single map entry that sendPostRequest posts.
        map.put("", mInput);
        //提交请求之后返回json
        return jParser.sendPostRequest(urlString, map);
    }

    @Override
    protected void onPostExecute(String result) {

        if ((mProgressDialog != null) && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

        // A null result calls neither callback, so the caller is not notified in that case.
        if (result != null) {

            try {

                JSONObject jsonObj = new JSONObject(result);
                // A reply with no "error" key makes getString throw, and the catch turns that into
                // onFailed(0).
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
