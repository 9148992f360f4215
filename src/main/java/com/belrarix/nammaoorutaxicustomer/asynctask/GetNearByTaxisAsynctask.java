/*
 * Posts a caller-built request string to URLConstants.urlGetTaxis in the background and turns the
 * JSON reply into an OnServerListener callback on the UI thread. An "error" value of "ok", in any
 * case, gives onSuccess(json, 0). A different status, or a JSON error, gives onFailed(0).
 */
package com.belrarix.nammaoorutaxicustomer.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.belrarix.nammaoorutaxicustomer.listners.OnServerListener;
import com.belrarix.nammaoorutaxicustomer.parser.JSONParser;
import com.belrarix.nammaoorutaxicustomer.storage.URLConstants;

import java.util.HashMap;

import org.json.JSONObject;

public class GetNearByTaxisAsynctask extends AsyncTask<String,Void, String>{
    Context mContext;
    OnServerListener onServerListener;
    String input;

    public GetNearByTaxisAsynctask(Context c, String input, OnServerListener onServerListener) {
        this.mContext = c;
        this.onServerListener = onServerListener;
        this.input = input;
    }

    @Override
    protected void onPreExecute() {}

    @Override
    protected String doInBackground(String... params) {

        String url = URLConstants.urlGetTaxis;

        HashMap<String, String> data = new HashMap<>();
        // The caller's string is sent as is under an empty key. No token or location is added
        // here, so the request carries only what the caller put in input.
        data.put("", input);

        JSONParser jsonObj = new JSONParser();
        String response = jsonObj.sendPostRequest(url, data);

        return response;
    }

    @Override
    protected void onPostExecute(String s) {
        // A null response calls no callback. Unparseable JSON, or a missing "error" key, throws
        // into the catch and becomes onFailed(0), the same as a non-"ok" status.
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
