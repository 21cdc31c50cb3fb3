/*
 * Provides package-related helpers: fixed label and package-name pairs for a few known apps, and a
 * check of whether a package is installed on the device.
 */
package com.example.apkshare.permission;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppUtils {
    public static final class KnownPackages {
        public static final KnownPackages.Companion Companion = new KnownPackages.Companion((byte) 0);
        /**
         * Each array holds the display label at index 0 and the package name at index 1.
         */
        private static final String[] playStoreInfo = new String[]{"Play Store", "com.android.vending"};
        private static final String[] whatsAppInfo = new String[]{"WhatsApp", "com.whatsapp"};

        /**
         * Returns the shared array itself, so any write to it affects every later caller.
         */
        public static final String[] getPlayStoreInfo() {
            return playStoreInfo;
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(byte marker) {
                this();
            }
        }
    }

    /**
     * Any exception from the lookup, including the one for an unknown package, is reported as not
     * installed.
     */
    public static boolean isAppInstalled(Context context, String appPackageName) {
        PackageManager packageManager = context.getPackageManager();
        boolean installed = true;
        try {
            packageManager.getPackageInfo(appPackageName, PackageManager.GET_ACTIVITIES);
        } catch (Exception e) {
            installed = false;
        }

        return installed;
    }
}
