/*
 * Posts the customer's taxi request to URLConstants.urlLiveSharingCustomersTaxi and hands back the
 * raw reply text instead of a parsed object. Success here only means the reply parsed as JSON; the
 * listener receives the string and reads any status itself.
 */
package com.belrarix.nammaoorutaxicustomer.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.belrarix.nammaoorutaxicustomer.listners.OnServerResultListener;
import com.belrarix.nammaoorutaxicustomer.parser.JSONParser;
import com.belrarix.nammaoorutaxicustomer.storage.URLConstants;

import java.util.HashMap;

import org.json.JSONObject;

public class SendCustomerTaxiRequest extends AsyncTask<String,Void, String>{


    Context mContext;
    String input;
    /**
     * Gets onSucess with the raw reply. It gets onFailed with "" when the reply is null, or
     * onFailed with the raw text when that text is not valid JSON.
     */
    OnServerResultListener listener;

    public SendCustomerTaxiRequest(Context c, String input, OnServerResultListener listener) {
        this.mContext = c;
        this.input = input;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {}

    @Override
    protected String doInBackground(String... params) {


        String url = URLConstants.urlLiveSharingCustomersTaxi;


        HashMap<String, String> data = new HashMap<>();
        data.put("", input);

        JSONParser jsonObj = new JSONParser();

        String response = jsonObj.sendPostRequest(url, data);

        return response;
    }



    @Override
    protected void onPostExecute(String s) {

        try {

            if (s != null) {
                // parsed only to make sure the response is valid JSON
                JSONObject rootJsonObject = new JSONObject(s);

                listener.onSucess(s);


            }else{
                listener.onFailed("");
            }

        } catch (Exception e) {

            // s is passed so the listener can see the text that failed to parse.
            listener.onFailed(s);
            e.printStackTrace();
        }

    }



}
