/*
 * Server callback: parsed JSON plus the caller's purpose code, or an integer error code.
 */
package com.belrarix.nammaoorutaxicustomer.listners;

import org.json.JSONObject;

public interface OnServerListener {

    void onSuccess(JSONObject result, int purpose);

    void onFailed(int errorCode);

}
