/*
 * Gson model of the access reply: package kind, server version and compatibility flag, read by
 * AccessChecker.handleResponse.
 */
package map.access;

import com.google.gson.annotations.SerializedName;

public class AccessResponse {

    @SerializedName("type")
    private String type;

    @SerializedName("version")
    private String version;

    /**
     * Primitive, so it stays false when the JSON omits the compatible key.
     */
    @SerializedName("compatible")
    private boolean compatible;

    /**
     *
     * @return
     *  The type
     */
    public String getType() {
        return type;
    }

    /**
     *
     * @return
     *  The version
     */
    public String getVersion() { return version; }

    /**
     *
     * @return
     *  The compatible of boolean
     */
    public boolean isCompatible() { return compatible; }

}
