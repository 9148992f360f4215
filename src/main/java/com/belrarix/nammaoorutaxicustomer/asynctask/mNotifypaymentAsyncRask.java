/*
 * Posts the caller's input under an empty key to the payment-notification URL on a background
 * thread, behind a cancellable loading dialog. On the main thread it dismisses the dialog and then
 * calls onSuccess with the parsed reply when its "error" field equals "ok" ignoring case. Any
 * other value or a parse error calls onFailed with code 0, and a null reply reaches neither
 * method.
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

public class mNotifypaymentAsyncRask extends AsyncTask<String ,Void,String>{
	Context mContext;
	OnServerListener onServerListener;
	ProgressDialog mProgressDialog;
	String mInput ;

	public mNotifypaymentAsyncRask(Context mContext, OnServerListener onServerListener, String input) {
		this.mContext = mContext;
		this.onServerListener = onServerListener;
		this.mInput = input;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		mProgressDialog = new ProgressDialog(mContext);
		mProgressDialog.setMessage(mContext.getResources().getString(R.string.text_ProgressBar_Loading));
		mProgressDialog.setCancelable(true);
		mProgressDialog.show();
	}

	@Override
	protected String doInBackground(String... strings) {
		String serviceUrl = URLConstants.urlNotifypayment;
		HashMap<String, String> mapData = new HashMap<String, String>();
		mapData.put("", mInput);
		JSONParser jsonParser = new JSONParser();
		return jsonParser.sendPostRequest(serviceUrl, mapData);
	}

	@Override
	protected void onPostExecute(String result) {

		if(mProgressDialog != null && mProgressDialog.isShowing())
		{
			mProgressDialog.dismiss();
		}

		if(result != null){
			try {
				JSONObject jsonObject =new JSONObject(result);
				String status = jsonObject.getString("error");
				if(status.equalsIgnoreCase("ok")){
					onServerListener.onSuccess(jsonObject,0);
				}else{
					onServerListener.onFailed(0);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// A reply without an "error" field makes getString throw, so it ends up here as a
				// failure too.
				onServerListener.onFailed(0);
			}
		}

	}
}
