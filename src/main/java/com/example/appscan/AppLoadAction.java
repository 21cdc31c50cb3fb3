/*
 * Performs one app scan when invoked. It walks a list of ApplicationInfo entries, filters them by
 * system status, and fills an AppInfo for each remaining entry with size, label, version, icon and
 * timestamps, appending each one to the caller's list. If AppScanner has a table and column
 * configured, it replaces that table's rows with the list serialized as JSON. Finally it hands the
 * list to the listener. All of this runs on the calling thread, and icon handling depends on
 * AppScanner's static initialized flag.
 */
package com.example.appscan;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.example.apkshare.model.AppInfo;
import com.example.apkshare.permission.DrawableConverter;
import com.example.apkshare.database.DatabaseHelper;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class AppLoadAction extends Lambda implements Function1 {
    final AppScanner appScanner;
    final List applications;
    final String filter;
    final PackageManager packageManager;
    final Context context;
    /**
     * New entries are appended to whatever the caller's list already holds, because it is never
     * cleared here.
     */
    final ArrayList appInfoList;
    final AppScanner.ScanListener listener;


    public AppLoadAction(AppScanner appScanner, List applications, String filter, PackageManager packageManager, Context context, ArrayList appInfoList, AppScanner.ScanListener listener) {
        // Declares the arity of the Kotlin one-argument function; invoke ignores its argument.
        super(1);
        this.appScanner = appScanner;
        this.applications = applications;
        this.filter = filter;
        this.packageManager = packageManager;
        this.context = context;
        this.appInfoList = appInfoList;
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object receiver) {
        for (ApplicationInfo applicationInfo : (List<ApplicationInfo>) this.applications) {
            try {
                // Each app is handled inside its own try. A failure, such as a package removed
                // mid-scan, logs the error and skips only that app.
                AppInfo appInfo = new AppInfo();
                // "installed" keeps only non-system apps and "system" keeps only system apps; any
                // other value keeps every app.
                if (this.filter.equals("installed")) {
                    if (AppScanner.isSystemApp(this.packageManager.getPackageInfo(applicationInfo.packageName, 0))) {
                        continue;
                    }
                } else if (this.filter.equals("system")) {
                    if (!AppScanner.isSystemApp(this.packageManager.getPackageInfo(applicationInfo.packageName, 0))) {
                        continue;
                    }
                }

                appInfo.setSystemApp(AppScanner.isSystemApp(this.packageManager.getPackageInfo(applicationInfo.packageName, 0)));
                appInfo.setPackageName(applicationInfo.packageName);
                appInfo.setAppLink("https://play.google.com/store/apps/details?id=" + appInfo.getPackageName());
                appInfo.setSourceDir(applicationInfo.sourceDir);
                File sourceFile = new File(appInfo.getSourceDir());
                // File.length returns 0 when the file is missing.
                appInfo.setSize(sourceFile.length());
                // Sizes are formatted with a fixed decimal point so they can be parsed back
                double sizeInKB = Double.parseDouble((new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US))).format(sourceFile.length() / 1024.0));
                // Each unit is computed from the previous unit's rounded value. For 5,242,880
                // bytes, the steps give 5120 KB, then 5.0 MB, then 0.00488 formatted to 0 GB, so
                // the result is "5.0 MB".
                double sizeInMB = Double.parseDouble((new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US))).format(sizeInKB / 1024.0));
                double sizeInGB = Double.parseDouble((new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US))).format(sizeInMB / 1024.0));
                // The comparisons are strict, so exactly 1,048,576 bytes gives 1.0 MB, which fails
                // the MB test, and the result is shown as "1024.0 KB".
                if (sizeInGB > 1.0D) {
                    appInfo.setSizeReadable(sizeInGB + " GB");
                } else if (sizeInMB > 1.0D) {
                    appInfo.setSizeReadable(sizeInMB + " MB");
                } else {
                    appInfo.setSizeReadable(sizeInKB + " KB");
                }

                appInfo.setApplicationLabel(applicationInfo.loadLabel(this.packageManager).toString());
                appInfo.setVersionName(this.packageManager.getPackageInfo(applicationInfo.packageName, 0).versionName);
                appInfo.setVersionCode(String.valueOf(this.packageManager.getPackageInfo(applicationInfo.packageName, 0).versionCode));
                String icon;
                if (AppScanner.isInitialized()) {
                    // Store the icon as a PNG file in the cache and keep its URI
                    Drawable drawable = applicationInfo.loadIcon(this.packageManager);
                    Bitmap bitmap = DrawableConverter.toBitmap(drawable);
                    String dirFile = this.context.getCacheDir() + "/thumbnails";
                    if (!(new File(dirFile)).exists()) {
                        (new File(dirFile)).mkdirs();
                    }
                    // The file is named after the label, so apps with the same label write the
                    // same PNG and the last one wins.
                    File iconFile = new File(dirFile, appInfo.getApplicationLabel() + ".png");

                    try {
                        FileOutputStream iconFileStream = new FileOutputStream(iconFile);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, iconFileStream);
                        iconFileStream.flush();
                        iconFileStream.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    icon = Uri.fromFile(iconFile).toString();
                } else {
                    // Keep the icon inline as a Base64-encoded PNG
                    Drawable drawable = applicationInfo.loadIcon(this.packageManager);
                    Bitmap bitmap = DrawableConverter.toBitmap(drawable);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    byte[] imageBytes = stream.toByteArray();
                    // The default Base64 mode inserts line breaks into the output.
                    icon = Base64.encodeToString(imageBytes, Base64.DEFAULT);
                }

                appInfo.setIcon(icon);
                appInfo.setFirstInstallTime(String.valueOf(this.packageManager.getPackageInfo(applicationInfo.packageName, 0).firstInstallTime));
                appInfo.setLastUpdateTime(String.valueOf(this.packageManager.getPackageInfo(applicationInfo.packageName, 0).lastUpdateTime));
                appInfo.setDataDir(applicationInfo.dataDir);
                this.appInfoList.add(appInfo);
            } catch (Exception e) {
                Log.e("ApplicationOperation", "Exception: " + e.getMessage());
            }
        }

        // Persist the list as JSON when a target table and column are configured
        if (AppScanner.getTable().length() > 0 && AppScanner.getColumn().length() > 0) {
            // Opens the shared database handle that deleteFromTable needs.
            DatabaseHelper.getInstance(this.context);
            // Removes every row, so the table afterwards holds only the row from this scan.
            DatabaseHelper.deleteFromTable(AppScanner.getTable());
            ArrayList<String> columns = new ArrayList<>();
            columns.add(AppScanner.getColumn());
            ArrayList values = new ArrayList<>();
            // The type token lets Gson serialize the raw list as a list of AppInfo objects.
            Type type = new AppListTypeToken().getType();
            values.add(new Gson().toJson(this.appInfoList, type));
            values.add(new Gson().toJson(this.appInfoList));
            // This second call closes the handle and opens a new one before the insert.
            DatabaseHelper helper = DatabaseHelper.getInstance(this.context);
            // Writes one row holding the JSON in the configured column; the returned row id is
            // ignored.
            helper.insertRow(AppScanner.getTable(), columns, values);
        }

        // The listener runs on the scanning thread, after any database write, and may be null.
        AppScanner.ScanListener scanListener = this.listener;
        if (scanListener != null) {
            scanListener.onScanFinished(this.appInfoList);
        }

        return Unit.INSTANCE;
    }
}
