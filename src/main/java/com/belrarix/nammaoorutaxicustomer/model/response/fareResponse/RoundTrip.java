/*
 * Holds one fare entry read from JSON. Its six fields, their JSON keys and their types match
 * OneWay field for field, so both classes can be handled the same way.
 */
package com.belrarix.nammaoorutaxicustomer.model.response.fareResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RoundTrip {
    @Expose
    @SerializedName("base")
    private String base;
    @Expose
    @SerializedName("duration")
    private String duration;
    @Expose
    @SerializedName("extra")
    private String extra;
    @Expose
    @SerializedName("fare")
    private String fare;
    @Expose
    @SerializedName("timeextra")
    private String timeextra;
    /**
     * If the JSON gives type with a fraction, such as 2.5, Gson fails to fill this Integer. The
     * String fields accept plain JSON numbers as text, so a JSON 250 arrives in fare as "250".
     */
    @Expose
    @SerializedName("type")
    private Integer type;

    public String getBase() {
        return base;
    }

    public String getDuration() {
        return duration;
    }

    public String getExtra() {
        return extra;
    }

    public String getFare() {
        return fare;
    }

    public String getTimeextra() {
        return timeextra;
    }

    public Integer getType() {
        return type;
    }

    public void setBase(String base) {
        this.base = base;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setFare(String fare) {
        this.fare = fare;
    }

    public void setTimeextra(String timeextra) {
        this.timeextra = timeextra;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
