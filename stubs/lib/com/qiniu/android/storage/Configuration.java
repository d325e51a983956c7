// Stand-in for Qiniu Android SDK 7.3.x (com.qiniu.android.storage.Configuration): upload settings, built by Builder.
// The local store (see UploadManager) has no network, so the sizes, timeouts, https and zone are only kept.
package com.qiniu.android.storage;

import com.qiniu.android.common.FixedZone;

public final class Configuration {
    public final int chunkSize;
    public final int putThreshold;
    public final int connectTimeout;
    public final int responseTimeout;
    public final boolean useHttps;
    public final FixedZone zone;

    private Configuration(Builder builder) {
        chunkSize = builder.chunkSize;
        putThreshold = builder.putThreshold;
        connectTimeout = builder.connectTimeout;
        responseTimeout = builder.responseTimeout;
        useHttps = builder.useHttps;
        zone = builder.zone;
    }

    /**
     * Unset values stay 0, false or null here, unlike the SDK's Builder, which starts from
     * defaults such as a 2 MB chunk size and a 4 MB put threshold.
     */
    public static class Builder {
        private int chunkSize;
        private int putThreshold;
        private int connectTimeout;
        private int responseTimeout;
        private boolean useHttps;
        private FixedZone zone;

        public Builder chunkSize(int size) {
            chunkSize = size;
            return this;
        }

        public Builder putThreshhold(int size) {
            putThreshold = size;
            return this;
        }

        public Builder connectTimeout(int timeout) {
            connectTimeout = timeout;
            return this;
        }

        public Builder responseTimeout(int timeout) {
            responseTimeout = timeout;
            return this;
        }

        public Builder useHttps(boolean useHttps) {
            this.useHttps = useHttps;
            return this;
        }

        public Builder zone(FixedZone zone) {
            this.zone = zone;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
