/*
 * Gson model of one tile entry, holding only a version number. It is Serializable so MapEntry's
 * tiles can be serialized.
 */
package region.catalog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Tile implements Serializable {

    @Expose
            @SerializedName("version")
    private Double version;

    /**
     * 
     * @return
     *     The version
     */
    public Double getVersion() {
        return version;
    }

}
