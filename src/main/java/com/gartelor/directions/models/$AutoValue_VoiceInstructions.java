/*
 * Holds one immutable voice-instruction record of five optional values, any of which may be null,
 * with null-aware equality and a builder that can also start from an existing record. toBuilder
 * copies every property of a record into a new Builder, whose setters each replace a single value.
 * build() then passes all five to the AutoValue_VoiceInstructions constructor without any check,
 * so an untouched builder yields a record whose accessors all return null.
 */
package com.gartelor.directions.models;

abstract class $AutoValue_VoiceInstructions extends VoiceInstructions {

  private final Double distanceAlongGeometry;
  private final String announcement;
  private final String ssmlAnnouncement;
  private final Double maxSpeed;
  private final String streetName;

  /**
   * No argument is checked, so null is an accepted value for every property.
   */
  $AutoValue_VoiceInstructions(
      Double distanceAlongGeometry,
      String announcement,
      String ssmlAnnouncement,
      Double maxSpeed,
      String streetName) {
    this.distanceAlongGeometry = distanceAlongGeometry;
    this.announcement = announcement;
    this.ssmlAnnouncement = ssmlAnnouncement;
    this.maxSpeed = maxSpeed;
    this.streetName = streetName;
  }

  @Override
  public Double distanceAlongGeometry() {
    return distanceAlongGeometry;
  }

  @Override
  public String announcement() {
    return announcement;
  }

  @Override
  public String ssmlAnnouncement() {
    return ssmlAnnouncement;
  }

  @Override
  public Double maxSpeed() {
    return maxSpeed;
  }

  @Override
  public String streetName() {
    return streetName;
  }

  @Override
  public String toString() {
    return "VoiceInstructions{"
        + "distanceAlongGeometry=" + distanceAlongGeometry + ", "
        + "announcement=" + announcement + ", "
        + "ssmlAnnouncement=" + ssmlAnnouncement + ", "
        + "maxSpeed=" + maxSpeed + ", "
        + "streetName=" + streetName
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof VoiceInstructions) {
      VoiceInstructions that = (VoiceInstructions) o;
      // A property matches when both sides are null or when equals on this side's value returns
      // true. The Double values compare via Double.equals, so 0.0 and -0.0 differ while NaN equals
      // NaN.
      return (this.distanceAlongGeometry == null ? that.distanceAlongGeometry() == null : this.distanceAlongGeometry.equals(that.distanceAlongGeometry()))
           && (this.announcement == null ? that.announcement() == null : this.announcement.equals(that.announcement()))
           && (this.ssmlAnnouncement == null ? that.ssmlAnnouncement() == null : this.ssmlAnnouncement.equals(that.ssmlAnnouncement()))
           && (this.maxSpeed == null ? that.maxSpeed() == null : this.maxSpeed.equals(that.maxSpeed()))
           && (this.streetName == null ? that.streetName() == null : this.streetName.equals(that.streetName()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // A null property XORs in 0, so records that are equal under equals, including their both-null
    // properties, get the same hash. The five multiplications by 1000003 wrap around in int
    // arithmetic.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (distanceAlongGeometry == null) ? 0 : this.distanceAlongGeometry.hashCode();
    h$ *= 1000003;
    h$ ^= (announcement == null) ? 0 : this.announcement.hashCode();
    h$ *= 1000003;
    h$ ^= (ssmlAnnouncement == null) ? 0 : this.ssmlAnnouncement.hashCode();
    h$ *= 1000003;
    h$ ^= (maxSpeed == null) ? 0 : this.maxSpeed.hashCode();
    h$ *= 1000003;
    h$ ^= (streetName == null) ? 0 : this.streetName.hashCode();
    return h$;
  }

  @Override
  public VoiceInstructions.Builder toBuilder() {
    // The new builder reads this record through its accessors, so editing the builder leaves this
    // record unchanged, and build() returns a separate one.
    return new $AutoValue_VoiceInstructions.Builder(this);
  }

  static class Builder extends VoiceInstructions.Builder {
    private Double distanceAlongGeometry;
    private String announcement;
    private String ssmlAnnouncement;
    private Double maxSpeed;
    private String streetName;
    Builder() {
    }
    /**
     * Copies values by reading the source's accessors, so this works for any VoiceInstructions and
     * not only this class.
     */
    private Builder(VoiceInstructions source) {
      this.distanceAlongGeometry = source.distanceAlongGeometry();
      this.announcement = source.announcement();
      this.ssmlAnnouncement = source.ssmlAnnouncement();
      this.maxSpeed = source.maxSpeed();
      this.streetName = source.streetName();
    }
    @Override
    public VoiceInstructions.Builder distanceAlongGeometry(Double distanceAlongGeometry) {
      this.distanceAlongGeometry = distanceAlongGeometry;
      return this;
    }
    @Override
    public VoiceInstructions.Builder announcement(String announcement) {
      this.announcement = announcement;
      return this;
    }
    @Override
    public VoiceInstructions.Builder ssmlAnnouncement(String ssmlAnnouncement) {
      this.ssmlAnnouncement = ssmlAnnouncement;
      return this;
    }
    @Override
    public VoiceInstructions.Builder maxSpeed(Double maxSpeed) {
      this.maxSpeed = maxSpeed;
      return this;
    }
    @Override
    public VoiceInstructions.Builder streetName(String streetName) {
      this.streetName = streetName;
      return this;
    }
    /**
     * Nothing is required, so build() never throws for unset properties, and calling it twice
     * returns two distinct records holding the same values.
     */
    @Override
    public VoiceInstructions build() {
      return new AutoValue_VoiceInstructions(
          this.distanceAlongGeometry,
          this.announcement,
          this.ssmlAnnouncement,
          this.maxSpeed,
          this.streetName);
    }
  }

}
