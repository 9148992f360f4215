package com.gartelor.directions.versionHandling;

/**
 * Mutable holder for three strings, status, result and supported, set at construction and
 * changeable through the setters; it does no parsing or checking, so any of them may be null.
 */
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
