/*
 * Gson model for one announcement, reading its id from "_id" and its expiry from "untill", both
 * kept as strings.
 */
package com.lanvenor.nenativemap.publicAnnouncement.model;

import com.google.gson.annotations.SerializedName;

public class Announcement {
  @SerializedName(value = "_id")
  String id;
  @SerializedName(value = "untill")
  String expireDate;

  public String getExpireDate() {
    return expireDate;
  }

  public String getId() {
    return id;
  }
}
