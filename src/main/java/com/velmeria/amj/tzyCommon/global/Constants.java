/*
 * Ad unit ids grouped per ad network. Each group is a single shared instance with public,
 * changeable fields and a getter for each field. Because the instances are shared, a field change
 * shows up to every later getter call in the process.
 */
package com.velmeria.amj.tzyCommon.global;

/**
 * 广告位 id 配置（占位值；字段可改，置空即关闭对应广告）
 */
public class Constants {

    /**
     * Only the references are final. The string fields inside can still be reassigned.
     */
    public static final CsjKey CSJ_KEY = new CsjKey();
    public static final FxKey FX_KEY = new FxKey();

    /**
     * 穿山甲
     */
    public static class CsjKey {
        /**
         * App id plus the unit ids for splash, rewarded video and interstitial.
         */
        public String idCsjApp = "5000001";
        public String idCsjSplashNormal = "887000001";
        public String idCsjRewardNormal = "945000001";
        public String idCsjInteraction = "946000001";

        public String getIdCsjApp() {
            return idCsjApp;
        }

        public String getIdCsjSplashNormal() {
            return idCsjSplashNormal;
        }

        public String getIdCsjRewardNormal() {
            return idCsjRewardNormal;
        }

        public String getIdCsjInteraction() {
            return idCsjInteraction;
        }
    }

    /**
     * 广点通
     */
    public static class FxKey {
        /**
         * App id plus the unit ids for splash, rewarded video, interstitial, banner and feed.
         */
        public String idGdtApp = "1100000001";
        public String idGdtSplash = "8000000000000001";
        public String idGdtRewardMain = "8000000000000002";
        public String idGdtInteraction = "8000000000000003";
        public String idGdtBanner = "8000000000000004";
        public String idGdtFeed = "8000000000000005";

        public String getIdGdtApp() {
            return idGdtApp;
        }

        public String getIdGdtSplash() {
            return idGdtSplash;
        }

        public String getIdGdtRewardMain() {
            return idGdtRewardMain;
        }

        public String getIdGdtInteraction() {
            return idGdtInteraction;
        }

        public String getIdGdtBanner() {
            return idGdtBanner;
        }

        public String getIdGdtFeed() {
            return idGdtFeed;
        }
    }
}
