/*
 * Mutable holder for three strings (status, result and supported), filled by the constructor and
 * changed through the setters.
 */
package com.gartelor.geocoding.versionHandling;

public class VersionData {

    private String status;

    private String result;

    private String supported;

    public VersionData(String status, String result, String supported) {
        this.status = status;
        this.result = result;
        this.supported = supported;
    }

    public String getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public String getSupported() {
        return supported;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSupported(String supported) {
        this.supported = supported;
    }
}
