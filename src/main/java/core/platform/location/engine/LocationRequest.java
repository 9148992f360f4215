/*
 * An immutable location request built through its Builder. The builder starts from an interval,
 * can change it and a priority, and build() copies the builder's interval into the request.
 */
package core.platform.location.engine;

/** How often locations are asked for (interval in ms) and at which priority. */
public final class LocationRequest {

    private final long interval;

    private LocationRequest(Builder builder) {
        interval = builder.interval;
    }

    public long getInterval() {
        return interval;
    }

    public static final class Builder {
        private long interval;
        private int priority;

        /**
         * The interval in ms is given up front, and a later setInterval overwrites it.
         */
        public Builder(long interval) {
            this.interval = interval;
        }

        public Builder setInterval(long interval) {
            this.interval = interval;
            return this;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public LocationRequest build() {
            return new LocationRequest(this);
        }
    }
}
