/*
 * Gson model of a city in the downloadable map catalog, reached through Region.getCities and
 * holding no child list of its own. It carries identity (id, code, name, type), parent links by
 * id, code and path, a server path, a download flag, a latitude/longitude bounding box and a Tile
 * list. Instances have getters only, so they stay as parsed. MapEntry copies the fields it needs
 * from a City into a serializable summary.
 */
package region.catalog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class City {

    @Expose
            @SerializedName("name")
    private String name;
    @Expose
            @SerializedName("code")
    private String code;
    @Expose
            @SerializedName("type")
    private String type;
    @Expose
            @SerializedName("country_code")
    private String countryCode;
    @Expose
            @SerializedName("parent_code")
    private String parentCode;
    @Expose
            @SerializedName("server_path")
    private String serverPath;
    @Expose
            @SerializedName("parent_path")
    private String parentPath;
    /**
     * Boxed Boolean, so a missing download_available key leaves it null rather than false.
     */
    @Expose
            @SerializedName("download_available")
    private Boolean downloadAvailable;
    /**
     * The four bounding-box values are boxed Doubles; each stays null when its key is absent.
     */
    @Expose
            @SerializedName("minimum_latitude")
    private Double minLatitude;
    @Expose
            @SerializedName("minimum_longitude")
    private Double minLongitude;
    @Expose
            @SerializedName("maximum_latitude")
    private Double maxLatitude;
    @Expose
            @SerializedName("maximum_longitude")
    private Double maxLongitude;
    /**
     * Primitive long, so a missing id or parent_id reads as 0.
     */
    @Expose
            @SerializedName("id")
    private long id;
    @Expose
            @SerializedName("parent_id")
    private long parentId;
    /**
     * Null when the tiles key is absent. MapEntry stores this same list object rather than a copy.
     */
    @Expose
            @SerializedName("tiles")
    private List<Tile> tiles;

    /**
     *
     * @return
     * The code
     */
    public String getCode() {
        return code;
    }

    /**
     *
     * @return
     * The countryCode
     */
    public String getCountryCode() {
        return countryCode;
    }

    /**
     *
     * @return
     * The downloadAvailable
     */
    public Boolean isDownloadAvailable() {
        // Returns the boxed value, which may be null.
        return downloadAvailable;
    }

    /**
     *
     * @return
     * The id
     */
    public long getId() {
        return id;
    }

    /**
     * Largest latitude of the bounding box, or null if the JSON lacked it.
     */
    public Double getMaxLatitude() {
        return maxLatitude;
    }

    /**
     *
     * @return
     * The maxLongitude
     */
    public Double getMaxLongitude() {
        return maxLongitude;
    }

    /**
     *
     * @return
     * The minLatitude
     */
    public Double getMinLatitude() {
        return minLatitude;
    }

    /**
     *
     * @return
     * The minLongitude
     */
    public Double getMinLongitude() {
        return minLongitude;
    }

    /**
     *
     * @return
     * The name
     */
    public String getName() {
        return name;
    }

    /**
     *
     * @return
     * The parentCode
     */
    public String getParentCode() {
        return parentCode;
    }

    /**
     *
     * @return
     * The parentId
     */
    public long getParentId() {
        return parentId;
    }

    /**
     *
     * @return
     * The parentPath
     */
    public String getParentPath() {
        return parentPath;
    }

    /**
     *
     * @return
     * The serverPath
     */
    public String getServerPath() {
        return serverPath;
    }

    /**
     *
     * @return
     * The tiles
     */
    public List<Tile> getTiles() {
        return tiles;
    }

    /**
     *
     * @return
     * The type
     */
    public String getType() {
        return type;
    }

}
