package app.offline.download;

/**
 * Stage of an offline pack download, identified by an integer value.
 */
public enum DownloadPhase {
    /**
     * The pack is currently downloading.
     */
    DOWNLOAD(0),
    /**
     * The pack finished downloading and is currently being unzipped.
     */
    DECOMPRESS(1);

    /**
     * Integer code persisted or exchanged for a phase; codes must stay unique for fromValue to
     * round-trip.
     */
    private int mValue;

    DownloadPhase(int value) {
        this.mValue = value;
    }

    /**
     * Returns the {@link DownloadPhase} whose underlying value matches {@code value},
     * falling back to {@link #DOWNLOAD} for unknown values.
     *
     * @param value the integer value of the phase
     * @return the matching phase, or {@link #DOWNLOAD} if the value is unrecognized
     */
    public static DownloadPhase fromValue(int value) {
        // Linear scan over the two constants; any unknown value, including negative ones, maps to
        // DOWNLOAD rather than throwing.
        for (DownloadPhase phase : DownloadPhase.values()) {
            if (phase.mValue == value) {
                return phase;
            }
        }
        return DOWNLOAD;
    }

    public int getValue() {
        return mValue;
    }
}
