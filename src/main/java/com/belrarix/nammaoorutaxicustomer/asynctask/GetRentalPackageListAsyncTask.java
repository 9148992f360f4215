/*
 * Posts a caller-built rental package request to URLConstants.urlGetRentalPackage and reports the
 * reply with the caller's LoadType echoed back, so one listener can tell apart several loads it
 * started. An "error" field of "ok" gives onSuccess(json, LoadType). Everything else, including a
 * null reply or a parsing error, gives onFailed(LoadType).
 */
package com.belrarix.nammaoorutaxicustomer.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.belrarix.nammaoorutaxicustomer.listners.OnServerListener;
import com.belrarix.nammaoorutaxicustomer.parser.JSONParser;
import com.belrarix.nammaoorutaxicustomer.storage.URLConstants;

import java.util.HashMap;

import org.json.JSONObject;

public class GetRentalPackageListAsyncTask extends AsyncTask<Double,Void, String>{
    
    Context mContext;
    String input;
    OnServerListener onServerListener;
    /**
     * Opaque code handed back unchanged in both callbacks; this class does not otherwise read it.
     */
    int LoadType;

    public GetRentalPackageListAsyncTask(Context c, String input, OnServerListener onServerListener, int LoadType) {
        this.mContext = c;
        this.input = input;
        this.onServerListener = onServerListener;
        this.LoadType = LoadType;
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected String doInBackground(Double... params) {

        String url = URLConstants.urlGetRentalPackage;


        HashMap<String, String> data = new HashMap<>();
        data.put("", input);

        JSONParser jsonObj = new JSONParser();
        String response = jsonObj.sendPostRequest(url, data);

        return response;
    }

    @Override
    protected void onPostExecute(String s) {

        // The try also wraps the null check. Any exception raised in this block, including one
        // thrown from the listener's own onSuccess, leads to onFailed(LoadType).
        try {

            if (s != null) {

                JSONObject rootJsonObject = new JSONObject(s);

                String error;
                    error = rootJsonObject.getString("error");

                if (error.equalsIgnoreCase("ok")) {
                    onServerListener.onSuccess(rootJsonObject, LoadType);
                }else {
                    onServerListener.onFailed(LoadType);
                }
            }else {
                onServerListener.onFailed(LoadType);
            }

        } catch (Exception e) {
            e.printStackTrace();
            onServerListener.onFailed(LoadType);
        }
    }
}
