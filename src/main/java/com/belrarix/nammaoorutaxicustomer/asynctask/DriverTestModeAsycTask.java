/*
 * Posts a caller-supplied payload string to the phone-booking URL in the background behind a
 * cancelable "processing" dialog. onPostExecute dismisses the dialog and calls no listener method,
 * so the server's reply is not passed on to the caller.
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

public class DriverTestModeAsycTask extends AsyncTask<String, Void, String> {

    String mInput;
    Context mContext;
    ProgressDialog mProgressDialog;
    OnServerListener onServerListener;

    /**
     * Package-private, so only classes in the asynctask package can create this task.
     */
    DriverTestModeAsycTask(Context context, OnServerListener onServerListener, String mInput) {

        mContext = context;
        this.onServerListener = onServerListener;
        this.mInput = mInput;
    }

    @Override
    protected void onPreExecute() {

        mProgressDialog  = new ProgressDialog(mContext);
        mProgressDialog.setMessage(mContext.getResources().getString(R.string.text_ProgressBar_Processing));
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    @Override
    protected String doInBackground(String... arg0) {

        String urlString = URLConstants.urlPhoneBooking;

        //设置请求参数
        JSONParser jParser = new JSONParser();

        HashMap<String, String> map = new HashMap<String, String>();
        // The payload string is sent as the single map entry that sendPostRequest posts.
        map.put("", mInput);
        //提交请求之后返回json
        return jParser.sendPostRequest(urlString, map);
    }

    @Override
    protected void onPostExecute(String result) {

        // Dismisses the dialog whenever it exists, whether or not it is still showing.
        if ((mProgressDialog != null)) {
            mProgressDialog.dismiss();
        }


    }
}
