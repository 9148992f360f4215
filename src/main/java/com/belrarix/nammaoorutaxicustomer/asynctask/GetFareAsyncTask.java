/*
 * Posts a caller-built fare request string to URLConstants.urlGetTripFare in the background and
 * reports the reply to an OnServerListener on the UI thread. The input is sent unchanged under an
 * empty map key, and the varargs given to execute are not read. A reply whose "error" equals "ok",
 * in any case, calls onSuccess with code 0; any other value calls onFailed(0).
 */
package com.belrarix.nammaoorutaxicustomer.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.belrarix.nammaoorutaxicustomer.listners.OnServerListener;
import com.belrarix.nammaoorutaxicustomer.parser.JSONParser;
import com.belrarix.nammaoorutaxicustomer.storage.URLConstants;

import java.util.HashMap;

import org.json.JSONObject;

public class GetFareAsyncTask extends AsyncTask<String,Void, String>{
    Context mContext;
    String input;
    OnServerListener onServerListener;

    public GetFareAsyncTask(Context c, String input, OnServerListener onServerListener) {
        this.mContext = c;
        this.onServerListener = onServerListener;
        this.input =input;
    }

    @Override
    protected void onPreExecute() {}

    @Override
    protected String doInBackground(String... params) {
        String url = URLConstants.urlGetTripFare;


        HashMap<String, String> data = new HashMap<>();
        data.put("", input);

        JSONParser jsonObj = new JSONParser();
        String response = jsonObj.sendPostRequest(url, data);

        return response;
    }

    @Override
    protected void onPostExecute(String s) {
        // A null response calls neither callback.
        if (s != null) {
            try {
                JSONObject rootJsonObject = new JSONObject(s);
                String error = rootJsonObject.getString("error");
                if (error.equalsIgnoreCase("ok")) {
                    onServerListener.onSuccess(rootJsonObject, 0);
                }else {
                    onServerListener.onFailed(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
