/*
 * Plain holder for one fare breakdown as strings: a code and the idle, basic, actual, night, tax
 * and gross amounts. It has only the implicit no-argument constructor, so every field starts null
 * and is filled through the setters. Nothing checks or computes anything between the values.
 */
package com.belrarix.nammaoorutaxicustomer.data;

public class FareDetailsData {



    /**
     * Package-private like the other fields, so code in the same package can also set it directly.
     */
    String code;
    String idlefare;
    String basic_fare;
    String actualfare;
    String nightfare;
    String tax;
    String grossfare;

    // ------------getters --------------------------------------------------------------


    public String getActualfare() {
        return actualfare;
    }

    public String getBasic_fare() {
        return basic_fare;
    }

    public String getCode() {
        return code;
    }

    public String getGrossfare() {
        return grossfare;
    }

    public String getIdlefare() {
        return idlefare;
    }

    public String getNightfare() {
        return nightfare;
    }

    public String getTax() {
        return tax;
    }

    // ----------------setters----------------------------------------------------------
    public void setActualfare(String actualfare) {
        this.actualfare = actualfare;
    }

    public void setBasic_fare(String basic_fare) {
        this.basic_fare = basic_fare;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setGrossfare(String grossfare) {
        this.grossfare = grossfare;
    }

    public void setIdlefare(String idlefare) {
        this.idlefare = idlefare;
    }

    public void setNightfare(String nightfare) {
        this.nightfare = nightfare;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }


}
