/*
 * Flattens a Country, Region or City into one Serializable summary of name, code, server path,
 * download flag, bounding box, id and tiles. The three constructors copy those same fields the
 * same way. Type, country code and parent data are read from the source but not kept. Tile also
 * implements Serializable, as Java serialization of the tiles field requires.
 */
package region.catalog;

import java.io.Serializable;
import java.util.List;

public class MapEntry implements Serializable {

    private String code;
    private Boolean downloadAvailable;
    private long id;
    private Double maxLatitude;
    private Double maxLongitude;
    private Double minLatitude;
    private Double minLongitude;
    private String name;
    private String serverPath;

    /**
     * The same list object as the source's getTiles, not a copy, so a change through either one is
     * seen by both.
     */
    private List<Tile> tiles;

    /**
     * A null country throws NullPointerException at the first getter call.
     */
    public MapEntry(Country country){

        this.name = country.getName();
        this.code = country.getCode();
        // Getter results not assigned to a field are discarded; the entry holds no type, country
        // code or parent data.
        country.getType();
        country.getCountryCode();
        country.getParentCode();
        this.serverPath = country.getServerPath();
        country.getParentPath();
        // Boxed values are copied as-is, so nulls from missing JSON keys carry over into the
        // entry.
        this.downloadAvailable = country.isDownloadAvailable();
        this.minLatitude = country.getMinLatitude();
        this.minLongitude = country.getMinLongitude();
        this.maxLatitude = country.getMaxLatitude();
        this.maxLongitude = country.getMaxLongitude();
        // An id missing from the JSON arrives here as 0.
        this.id = country.getId();
        country.getParentId();
        this.tiles = country.getTiles();

    }

    public String getCode() {
        return this.code;
    }

    /**
     * May return null when the source's download flag was absent.
     */
    public Boolean isDownloadAvailable() {
        return this.downloadAvailable;
    }

    public long getId() {
        return this.id;
    }

    public Double getMaxLatitude() {
        return this.maxLatitude;
    }

    public Double getMaxLongitude() {
        return this.maxLongitude;
    }

    public Double getMinLatitude() {
        return this.minLatitude;
    }

    public Double getMinLongitude() {
        return this.minLongitude;
    }

    public String getName() {
        return this.name;
    }

    public String getServerPath() {
        return this.serverPath;
    }

    public List<Tile> getTiles() {
        return this.tiles;
    }

    /**
     * Same copying as the Country constructor, taken from a Region.
     */
    public MapEntry(Region region){

        this.name = region.getName();
        this.code = region.getCode();
        region.getType();
        region.getCountryCode();
        region.getParentCode();
        this.serverPath = region.getServerPath();
        region.getParentPath();
        this.downloadAvailable = region.isDownloadAvailable();
        this.minLatitude = region.getMinLatitude();
        this.minLongitude = region.getMinLongitude();
        this.maxLatitude = region.getMaxLatitude();
        this.maxLongitude = region.getMaxLongitude();
        this.id = region.getId();
        region.getParentId();
        this.tiles = region.getTiles();

    }

    /**
     * Same copying as the other constructors, taken from a City.
     */
    public MapEntry(City city){

        this.name = city.getName();
        this.code = city.getCode();
        city.getType();
        city.getCountryCode();
        city.getParentCode();
        this.serverPath = city.getServerPath();
        city.getParentPath();
        this.downloadAvailable = city.isDownloadAvailable();
        this.minLatitude = city.getMinLatitude();
        this.minLongitude = city.getMinLongitude();
        this.maxLatitude = city.getMaxLatitude();
        this.maxLongitude = city.getMaxLongitude();
        this.id = city.getId();
        city.getParentId();
        this.tiles = city.getTiles();
    }
}
