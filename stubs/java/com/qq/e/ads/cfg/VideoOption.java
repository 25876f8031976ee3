// Stand-in for the GDT ad SDK (com.qq.e, not served): no network, no real ads.
// Video options: the builder only stores the values.
package com.qq.e.ads.cfg;

public class VideoOption {
    final boolean autoPlayMuted;
    final boolean detailPageMuted;
    final int autoPlayPolicy;

    private VideoOption(Builder b) {
        autoPlayMuted = b.autoPlayMuted;
        detailPageMuted = b.detailPageMuted;
        autoPlayPolicy = b.autoPlayPolicy;
    }

    public static class Builder {
        boolean autoPlayMuted = true;
        boolean detailPageMuted;
        int autoPlayPolicy;

        public Builder setAutoPlayMuted(boolean muted) {
            autoPlayMuted = muted;
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            detailPageMuted = muted;
            return this;
        }

        public Builder setAutoPlayPolicy(int policy) {
            autoPlayPolicy = policy;
            return this;
        }

        public VideoOption build() {
            return new VideoOption(this);
        }
    }
}
