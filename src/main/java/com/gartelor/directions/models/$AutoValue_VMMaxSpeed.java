/*
 * Holds one immutable max-speed record made of three strings and two coordinate arrays, each
 * required to be non-null, with value-based equality and a builder. Values reach the constructor
 * directly or through Builder. Builder's setters reject null at once, and its build() reports
 * every unset property together before it constructs AutoValue_VMMaxSpeed. equals and hashCode
 * compare the arrays by content through Arrays, so records with equal strings and equal coordinate
 * values match even when the arrays are distinct objects.
 */
package com.gartelor.directions.models;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

abstract class $AutoValue_VMMaxSpeed extends VMMaxSpeed {

  private final String speed;
  private final String geometry;
  private final String speedannouncement;
  private final double[] rawLocationStartPoint;
  private final double[] rawLocationEndPoint;

  /**
   * Arguments are checked in order, and the first null one throws a NullPointerException naming
   * it, so a null geometry fails before speedannouncement is looked at. The arrays are stored as
   * given, so a caller that later changes one changes what equals, hashCode and toString see.
   */
  $AutoValue_VMMaxSpeed(
      String speed,
      String geometry,
      String speedannouncement,
      double[] rawLocationStartPoint,
      double[] rawLocationEndPoint) {
    if (speed == null) {
      throw new NullPointerException("Null speed");
    }
    this.speed = speed;
    if (geometry == null) {
      throw new NullPointerException("Null geometry");
    }
    this.geometry = geometry;
    if (speedannouncement == null) {
      throw new NullPointerException("Null speedannouncement");
    }
    this.speedannouncement = speedannouncement;
    if (rawLocationStartPoint == null) {
      throw new NullPointerException("Null rawLocationStartPoint");
    }
    this.rawLocationStartPoint = rawLocationStartPoint;
    if (rawLocationEndPoint == null) {
      throw new NullPointerException("Null rawLocationEndPoint");
    }
    this.rawLocationEndPoint = rawLocationEndPoint;
  }

  @Override
  public String speed() {
    return speed;
  }

  @Override
  public String geometry() {
    return geometry;
  }

  @Override
  public String speedannouncement() {
    return speedannouncement;
  }

  /**
   * The start point carries the serialized name "from" and the end point below carries "to", so
   * their serialized keys differ from their accessor names.
   */
  @SerializedName("from")
  @Override
  protected double[] rawLocationStartPoint() {
    return rawLocationStartPoint;
  }

  @SerializedName("to")
  @Override
  protected double[] rawLocationEndPoint() {
    return rawLocationEndPoint;
  }

  @Override
  public String toString() {
    // Arrays.toString prints the coordinate values, such as [1.5, 2.0], instead of the array
    // identity that plain concatenation would give.
    return "VMMaxSpeed{"
        + "speed=" + speed + ", "
        + "geometry=" + geometry + ", "
        + "speedannouncement=" + speedannouncement + ", "
        + "rawLocationStartPoint=" + Arrays.toString(rawLocationStartPoint) + ", "
        + "rawLocationEndPoint=" + Arrays.toString(rawLocationEndPoint)
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any VMMaxSpeed can match, not just this class. The arrays are read straight from the field
    // when the other object is of this type and through its accessor otherwise, then compared
    // element by element.
    if (o instanceof VMMaxSpeed) {
      VMMaxSpeed that = (VMMaxSpeed) o;
      return (this.speed.equals(that.speed()))
           && (this.geometry.equals(that.geometry()))
           && (this.speedannouncement.equals(that.speedannouncement()))
           && (Arrays.equals(this.rawLocationStartPoint, (that instanceof $AutoValue_VMMaxSpeed) ? ((
          $AutoValue_VMMaxSpeed) that).rawLocationStartPoint : that.rawLocationStartPoint()))
           && (Arrays.equals(this.rawLocationEndPoint, (that instanceof $AutoValue_VMMaxSpeed) ? ((
          $AutoValue_VMMaxSpeed) that).rawLocationEndPoint : that.rawLocationEndPoint()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and XORs in one property's hash, in the order equals checks
    // them, with int overflow wrapping. Starting from 1, the first step gives 1000003, and a speed
    // hash of 5 turns that into 1000006.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= speed.hashCode();
    h$ *= 1000003;
    h$ ^= geometry.hashCode();
    h$ *= 1000003;
    h$ ^= speedannouncement.hashCode();
    h$ *= 1000003;
    h$ ^= Arrays.hashCode(rawLocationStartPoint);
    h$ *= 1000003;
    h$ ^= Arrays.hashCode(rawLocationEndPoint);
    return h$;
  }

  /**
   * Collects properties one at a time. All five must be set before build(), and no field can be
   * cleared back to null because every setter rejects null.
   */
  static class Builder extends VMMaxSpeed.Builder {
    private String speed;
    private String geometry;
    private String speedannouncement;
    private double[] rawLocationStartPoint;
    private double[] rawLocationEndPoint;
    Builder() {
    }
    @Override
    public VMMaxSpeed.Builder speed(String speed) {
      if (speed == null) {
        throw new NullPointerException("Null speed");
      }
      this.speed = speed;
      return this;
    }
    @Override
    public VMMaxSpeed.Builder geometry(String geometry) {
      if (geometry == null) {
        throw new NullPointerException("Null geometry");
      }
      this.geometry = geometry;
      return this;
    }
    @Override
    public VMMaxSpeed.Builder speedannouncement(String speedannouncement) {
      if (speedannouncement == null) {
        throw new NullPointerException("Null speedannouncement");
      }
      this.speedannouncement = speedannouncement;
      return this;
    }
    @Override
    public VMMaxSpeed.Builder rawLocationStartPoint(double[] rawLocationStartPoint) {
      if (rawLocationStartPoint == null) {
        throw new NullPointerException("Null rawLocationStartPoint");
      }
      this.rawLocationStartPoint = rawLocationStartPoint;
      return this;
    }
    @Override
    public VMMaxSpeed.Builder rawLocationEndPoint(double[] rawLocationEndPoint) {
      if (rawLocationEndPoint == null) {
        throw new NullPointerException("Null rawLocationEndPoint");
      }
      this.rawLocationEndPoint = rawLocationEndPoint;
      return this;
    }
    @Override
    public VMMaxSpeed build() {
      // Names of unset properties are appended with a leading space, so leaving geometry and
      // rawLocationEndPoint unset yields "Missing required properties: geometry
      // rawLocationEndPoint".
      String missing = "";
      if (this.speed == null) {
        missing += " speed";
      }
      if (this.geometry == null) {
        missing += " geometry";
      }
      if (this.speedannouncement == null) {
        missing += " speedannouncement";
      }
      if (this.rawLocationStartPoint == null) {
        missing += " rawLocationStartPoint";
      }
      if (this.rawLocationEndPoint == null) {
        missing += " rawLocationEndPoint";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_VMMaxSpeed(
          this.speed,
          this.geometry,
          this.speedannouncement,
          this.rawLocationStartPoint,
          this.rawLocationEndPoint);
    }
  }

}
