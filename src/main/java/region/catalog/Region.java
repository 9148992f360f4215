/*
 * Gson model of a region in the map catalog, listed under a Country and holding a City list. It
 * has the same field set as Country and City. Unlike those two, it also has setters for most
 * fields, so a Region can be built or adjusted in code as well as parsed. The id and parentId
 * setters take an int that widens into the long fields.
 */
package region.catalog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Region {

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
   * Boxed Boolean; an absent key leaves it null.
   */
  @Expose
          @SerializedName("download_available")
  private Boolean downloadAvailable;
  /**
   * Bounding-box values are boxed Doubles and stay null when their keys are missing.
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
   * Primitive long; a missing id or parent_id reads as 0.
   */
  @Expose
          @SerializedName("id")
  private long id;
  @Expose
          @SerializedName("parent_id")
  private long parentId;
  @Expose
          @SerializedName("tiles")
  private List<Tile> tiles;
  /**
   * Null when the cities key is absent, not an empty list.
   */
  @Expose
          @SerializedName("cities")
  private List<City> cities = null;

  /**
   * Takes an int that widens into the long field, so 7 is stored as 7L. Values past
   * Integer.MAX_VALUE cannot be set here.
   */
  public void setParentId(int parentId) {
    this.parentId = parentId;
  }

  /**
   * Stores the value as given, with no checks on null or empty strings.
   */
  public void setParentPath(String parentPath) {
    this.parentPath = parentPath;
  }

  public void setServerPath(String serverPath) {
    this.serverPath = serverPath;
  }

  public void setType(String type) {
    this.type = type;
  }

  public List<City> getCities() {
    return cities;
  }

  /**
   *
   * @return
   *     The code
   */
  public String getCode() {
    return code;
  }

  /**
   *
   * @return
   *     The countryCode
   */
  public String getCountryCode() {
    return countryCode;
  }

  /**
   *
   * @return
   *     The downloadAvailable
   */
  public Boolean isDownloadAvailable() {
    // May return null when the flag was never parsed or set.
    return downloadAvailable;
  }

  /**
   *
   * @return
   *     The id
   */
  public long getId() {
    return id;
  }

  /**
   *
   * @return
   *     The maxLatitude
   */
  public Double getMaxLatitude() {
    return maxLatitude;
  }


  /**
   *
   * @return
   *     The maxLongitude
   */
  public Double getMaxLongitude() {
    return maxLongitude;
  }


  /**
   *
   * @return
   *     The minLatitude
   */
  public Double getMinLatitude() {
    return minLatitude;
  }

  /**
   *
   * @return
   *     The minLongitude
   */
  public Double getMinLongitude() {
    return minLongitude;
  }

  /**
   *
   * @return
   *     The name
   */
  public String getName() {
    return name;
  }


  /**
   *
   * @return
   *     The parentCode
   */
  public String getParentCode() {
    return parentCode;
  }


  /**
   *
   * @return
   *     The parentId
   */
  public long getParentId() {
    return parentId;
  }


  /**
   *
   * @return
   *     The parentPath
   */
  public String getParentPath() {
    return parentPath;
  }


  /**
   *
   * @return
   *     The serverPath
   */
  public String getServerPath() {
    return serverPath;
  }

  /**
   *
   * @return
   *     The tiles
   */
  public List<Tile> getTiles() {
    return tiles;
  }


  /**
   *
   * @return
   *     The type
   */
  public String getType() {
    return type;
  }


  /**
   * Plain assignment: null and empty strings are stored as given.
   */
  public void setCode(String code) {
    this.code = code;
  }

  public void setCountryCode(String countryCode) {
    this.countryCode = countryCode;
  }

  /**
   * Accepts null, which isDownloadAvailable then returns.
   */
  public void setDownloadAvailable(Boolean downloadAvailable) {
    this.downloadAvailable = downloadAvailable;
  }

  /**
   * int parameter widened to the long id. Ids above 2147483647 can only come from parsing, not
   * from this setter.
   */
  public void setId(int id) {
    this.id = id;
  }

  /**
   * Stores the value as given. It is not compared with minLatitude or checked against a coordinate
   * range.
   */
  public void setMaxLatitude(Double maxLatitude) {
    this.maxLatitude = maxLatitude;
  }

  public void setMaxLongitude(Double maxLongitude) {
    this.maxLongitude = maxLongitude;
  }

  public void setMinLatitude(Double minLatitude) {
    this.minLatitude = minLatitude;
  }

  public void setMinLongitude(Double minLongitude) {
    this.minLongitude = minLongitude;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setParentCode(String parentCode) {
    this.parentCode = parentCode;
  }
}
