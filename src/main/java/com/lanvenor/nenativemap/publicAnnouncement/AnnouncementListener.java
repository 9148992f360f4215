/*
 * Callback that receives each newly seen announcement, or null to clear the previous one.
 */
package com.lanvenor.nenativemap.publicAnnouncement;

import com.lanvenor.nenativemap.publicAnnouncement.model.Announcement;

public interface AnnouncementListener {
    void onAnnouncement(Announcement announcement);
}
