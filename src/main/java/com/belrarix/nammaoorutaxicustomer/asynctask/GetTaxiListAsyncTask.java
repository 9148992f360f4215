/*
 * Generic poster for taxi list requests. The caller supplies both the endpoint URL and the JSON
 * body as execute(url, body). The reply is routed to an OnServerListener tagged with the loadType
 * given at construction. An "error" value of "ok" calls onSuccess(json, loadType); a null reply,
 * another status or a JSON error calls onFailed(loadType).
 */
package com.belrarix.nammaoorutaxicustomer.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.belrarix.nammaoorutaxicustomer.listners.OnServerListener;
import com.belrarix.nammaoorutaxicustomer.parser.JSONParser;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GetTaxiListAsyncTask extends AsyncTask<String,Void, String>{

    private final Context mContext;
    private final OnServerListener onServerListener;
    /**
     * Passed back unchanged in every callback, so the listener can tell which load finished.
     */
    private final int loadType;

    public GetTaxiListAsyncTask(Context c, int loadType, OnServerListener onServerListener) {
        this.mContext = c;
        this.loadType = loadType;
        this.onServerListener = onServerListener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params) {

        // execute needs at least two strings, URL first and body second. Fewer strings throw
        // ArrayIndexOutOfBoundsException.
        String url = params[0], input = params[1];
        HashMap<String, String> data = new HashMap<>();
        data.put("", input);

        JSONParser jsonObj = new JSONParser();
        String response = jsonObj.sendPostRequest(url, data);

        return response;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        if (s != null) {
        try {
            JSONObject rootJsonObject = new JSONObject(s);
                String error = rootJsonObject.getString("error");
            if (error.equalsIgnoreCase("ok")) {
                onServerListener.onSuccess(rootJsonObject, loadType);
            }else {
                onServerListener.onFailed(loadType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
             onServerListener.onFailed(loadType);
        }
        } else {
            onServerListener.onFailed(loadType);
        }
    }
}
