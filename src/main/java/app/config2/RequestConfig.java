/*
 * Immutable request settings copied from a mutable Builder. Builder defaults are batch size 1, a
 * 15 s timeout, a 5000 ms interval, a 10000 ms max delay, keep-alive on and zero retries; the
 * builder's count is never copied.
 */
package app.config2;

public final class RequestConfig {
    public final int retries;
    public final int timeoutSeconds;
    public final int intervalMillis;
    public final int maxDelayMillis;
    public final boolean keepAlive;

    public int batchSize;
    public final int kind;

    public RequestConfig(final Builder builder, final boolean batched) {
        kind = builder.kind;
        // An unbatched config keeps batchSize at the int default 0, not the builder's 1.
        if (batched) {
            batchSize = builder.batchSize;
        }

        retries = builder.retries;
        timeoutSeconds = builder.timeoutSeconds;
        intervalMillis = builder.intervalMillis;
        maxDelayMillis = builder.maxDelayMillis;
        keepAlive = builder.keepAlive;
    }

    public static final class Builder {
        public final int kind;
        public final int count;
        public int batchSize = 1;
        public int retries;
        public int timeoutSeconds = 15;
        public int intervalMillis = 5000;
        public int maxDelayMillis = 10000;
        public boolean keepAlive = true;

        public Builder(final int kind, final int size) {
            this.kind = kind;
            this.count = size;
        }
    }
}
