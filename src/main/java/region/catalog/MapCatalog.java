/*
 * Root of the Gson-parsed map catalog: continents, then countries, regions and cities, each null
 * when absent.
 */
package region.catalog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MapCatalog {
    @Expose
            @SerializedName("continents")
    private List<Continent> continents = null;

    public List<Continent> getContinents() {
        return continents;
    }
}
