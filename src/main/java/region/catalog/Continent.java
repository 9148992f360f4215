/*
 * Gson model of a continent, holding only its Country list, which is null when the countries key
 * is missing.
 */
package region.catalog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Continent {

    @Expose
            @SerializedName("countries")
    private List<Country> countries = null;

    /**
     * 
     * @return
     *     The countries
     */
    public List<Country> getCountries() {
        return countries;
    }

}
