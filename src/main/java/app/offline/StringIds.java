package app.offline;

import com.localcalltaxi.nammaoorutaxi.R;

/** The string resources of the offline downloads and their notifications. */
public final class StringIds {
    public static final int serviceStartTitle = R.string.offline_service_start_title;
    public static final int mapDownloadTitle = R.string.offline_map_download_title;
    public static final int mapDecompressTitle = R.string.offline_map_decompress_title;
    public static final int mapUpdateTitle = R.string.offline_map_update_title;
    public static final int directionDownloadTitle = R.string.offline_direction_download_title;
    public static final int directionDecompressTitle = R.string.offline_direction_decompress_title;
    public static final int directionUpdateTitle = R.string.offline_direction_update_title;
    public static final int searchDownloadTitle = R.string.offline_search_download_title;
    public static final int searchDecompressTitle = R.string.offline_search_decompress_title;
    public static final int searchUpdateTitle = R.string.offline_search_update_title;
    public static final int bundleDownloadTitle = R.string.offline_bundle_download_title;
    public static final int bundleDecompressTitle = R.string.offline_bundle_decompress_title;
    public static final int bundleUpdateTitle = R.string.offline_bundle_update_title;
    public static final int baseDownloadTitle = R.string.offline_base_download_title;
    public static final int baseDecompressTitle = R.string.offline_base_decompress_title;
    public static final int regionDownloadTitle = R.string.offline_region_download_title;
    public static final int regionDecompressTitle = R.string.offline_region_decompress_title;
    public static final int arabicVoiceDownloadTitle = R.string.offline_arabic_voice_download_title;
    public static final int arabicVoiceDecompressTitle = R.string.offline_arabic_voice_decompress_title;
    public static final int arabicVoiceUpdateTitle = R.string.offline_arabic_voice_update_title;
    public static final int updateAction = R.string.offline_update_action;
    public static final int cancelAction = R.string.offline_cancel_action;
    public static final int extractingLabel = R.string.offline_extracting_label;
    public static final int downloadingLabel = R.string.offline_downloading_label;
    public static final int decompressingTitle = R.string.offline_decompressing_title;
    public static final int downloadingTitle = R.string.offline_downloading_title;
    public static final int titleSuffix = R.string.offline_title_suffix;
    public static final int code = R.string.offline_selected_region_key;
}
