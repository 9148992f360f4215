package com.belrarix.nammaoorutaxicustomer.services;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

import com.belrarix.nammaoorutaxicustomer.receiver.EveryDayReminderReceiver;
import com.belrarix.nammaoorutaxicustomer.utils.TimeUtils;

/**
 * The daily 10:00 job that TimeUtils.scheduleRemainder sets: it hands on to the daily ride-later
 * reminder and schedules the next day's run.
 */
public class DailyRemainderService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        sendBroadcast(new Intent(this, EveryDayReminderReceiver.class));
        TimeUtils.scheduleRemainder(this);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
