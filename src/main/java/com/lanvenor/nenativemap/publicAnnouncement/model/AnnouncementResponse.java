/*
 * Gson model for the announcements reply, keeping "success" as a string and the Announcement list
 * under "data".
 */
package com.lanvenor.nenativemap.publicAnnouncement.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AnnouncementResponse {
  @SerializedName(value = "success")
  String success;

  @SerializedName(value = "data")
  List<Announcement> data;

  public List<Announcement> getData() {
    return data;
  }

  public String getSuccess() {
    return success;
  }
}
