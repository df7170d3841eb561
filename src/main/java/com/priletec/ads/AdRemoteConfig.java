/*
 * Holds remote ad settings as plain public fields: an ad unit id per format, a ctr string for both
 * native sizes, and an adEnableVersion number. Nothing here parses or checks values, so unset
 * objects and strings stay null and adEnableVersion stays 0.
 */
package com.priletec.ads;

public class AdRemoteConfig {
    public AdConfig adConfig;
    public int adEnableVersion;

    public static class AdConfig {
        public Inter inter;
        public Reward reward;
        public NativeBig nativeBig;
        public NativeSmall nativeSmall;
        public Banner banner;

        public static class Banner {
            public String id;
        }

        public static class NativeBig {
            public String id;
            public String ctr;
        }

        public static class NativeSmall {
            public String id;
            public String ctr;
        }

        public static class Reward {
            public String id;
        }

        public static class Inter {
            public String id;
        }
    }
}
