/*
 * Top-level Gson mapping of a booking-details response: a list of BookingDetailsModel under data,
 * plus status, error, query, a photo base URL and payment progress. These values are read and
 * replaced through plain accessors.
 */
package com.belrarix.nammaoorutaxicustomer.model.response.bookingDetailsresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookingResponseModel {

    /**
     * Null until Gson fills it; a response without the data key leaves getData returning null, so
     * check for null before iterating.
     */
    @Expose
    @SerializedName("data")
    private List<BookingDetailsModel> data = null;
    @Expose
    @SerializedName("error")
    private String error;
    @Expose
    @SerializedName("geoidphotobaseurl")
    private String geoidphotobaseurl;
    /**
     * Untyped: Gson picks a String, Double, Boolean or map from the JSON token, so callers must
     * test its type before use.
     */
    @Expose
    @SerializedName("paymentprogress")
    private Object paymentprogress;
    @Expose
    @SerializedName("query")
    private String query;
    @Expose
    @SerializedName("status")
    private String status;
    /**
     * Why a booking-status request failed ("3": the booking is no longer there).
     */
    @Expose
    @SerializedName("resultcode")
    private String resultcode;

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<BookingDetailsModel> getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public String getGeoidphotobaseurl() {
        return geoidphotobaseurl;
    }

    public Object getPaymentprogress() {
        return paymentprogress;
    }

    public String getQuery() {
        return query;
    }

    public String getStatus() {
        return status;
    }

    public void setData(List<BookingDetailsModel> data) {
        this.data = data;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setGeoidphotobaseurl(String geoidphotobaseurl) {
        this.geoidphotobaseurl = geoidphotobaseurl;
    }

    public void setPaymentprogress(Object paymentprogress) {
        this.paymentprogress = paymentprogress;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
