/*
 * Serves as the entry point for an app scan and holds the static settings that AppLoadAction reads
 * while scanning: the storage table and column, and whether icons go to cache files. Calling
 * configure before scanApps turns on saving the result to the database. scanApps runs the whole
 * scan synchronously and reports through ScanListener.
 */
package com.example.appscan;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.example.apkshare.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

public final class AppScanner {
    /**
     * When true, icons are saved as PNG files and referenced by URI; when false, they are kept
     * inline as Base64. Once set, it stays true.
     */
    private static boolean initialized;
    /**
     * An empty table or column turns off saving scan results to the database.
     */
    private static String table = "";
    private static String column = "";

    private final ArrayList<AppInfo> apps = new ArrayList<>();

    public static final AppScanner.Companion companion = new AppScanner.Companion((byte) 0);

    public static final String getTable() {
        return AppScanner.table;
    }

    public static void configure(String tbl, String col) {
        AppScanner.table = tbl;
        AppScanner.column = col;
    }

    public static final boolean isSystemApp(PackageInfo info) {
        // Updated system apps also keep FLAG_SYSTEM, so they count as system apps here.
        return (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    public static final String getColumn() {
        return AppScanner.column;
    }

    public static final boolean isInitialized() {
        return AppScanner.initialized;
    }

    public static final void markInitialized() {
        AppScanner.initialized = true;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }

    /**
     * Runs the scan on the calling thread and reports to the listener when it ends.
     */
    public final void scanApps(List applications, String filter, PackageManager packageManager, Context context,
                               ArrayList appInfoList, ScanListener listener) {
        // Passes itself as the function argument, which invoke ignores; the method returns only
        // after the listener has been called.
        new AppLoadAction(this, applications, filter, packageManager, context, appInfoList, listener).invoke(this);
    }

    public interface ScanListener {
        void onScanFinished(ArrayList<AppInfo> apps);
    }

}
