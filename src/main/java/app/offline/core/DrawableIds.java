package app.offline.core;

import com.localcalltaxi.nammaoorutaxi.R;

/** The icons of the offline map download notifications. */
public final class DrawableIds {
    public static final int downloadFailedIcon = R.drawable.offline_ic_download_failed;
    public static final int downloadIcon = R.drawable.offline_ic_download;
    public static final int cancelIcon = R.drawable.offline_ic_cancel;
}
