// Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk, not served): no network, no real ads.
// Here: holds the request settings; the placeholder ads ignore them.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    String codeId, userId, mediaExtra;
    boolean supportDeepLink;
    float expressWidth, expressHeight;
    int imageWidth, imageHeight, orientation;

    private AdSlot() {
    }

    public static class Builder {
        private final AdSlot mSlot = new AdSlot();

        public Builder setCodeId(String codeId) {
            mSlot.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            mSlot.supportDeepLink = support;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            mSlot.expressWidth = width;
            mSlot.expressHeight = height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            mSlot.imageWidth = width;
            mSlot.imageHeight = height;
            return this;
        }

        public Builder setUserID(String userId) {
            mSlot.userId = userId;
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            mSlot.mediaExtra = mediaExtra;
            return this;
        }

        public Builder setOrientation(int orientation) {
            mSlot.orientation = orientation;
            return this;
        }

        public AdSlot build() {
            return mSlot;
        }
    }
}
