package com.belrarix.nammaoorutaxicustomer.model.response.distanceCalculateResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One origin's row of a distance-matrix reply: an element per destination.
 */
public class Row {

    @Expose
    @SerializedName("elements")
    private List<Object> elements = null;
}
