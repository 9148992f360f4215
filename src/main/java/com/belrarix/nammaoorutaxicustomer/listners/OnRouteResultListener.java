/*
 * Route calculation callback: a list of MyPath results on success, an error string on failure.
 */
package com.belrarix.nammaoorutaxicustomer.listners;

import com.belrarix.nammaoorutaxicustomer.routecalculation.MyPath;

import java.util.ArrayList;

public interface OnRouteResultListener {
    void onSuccess(ArrayList<MyPath> result);

    void onFailed(String errors);
}
