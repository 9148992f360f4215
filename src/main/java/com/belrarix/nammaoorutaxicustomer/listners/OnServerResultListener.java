/*
 * Server callback carrying the raw response string or an error string.
 */
package com.belrarix.nammaoorutaxicustomer.listners;

public interface OnServerResultListener {
    void onSucess(String result);

    void onFailed(String error);
}
