/*
 * Captures the full generic type ArrayList<AppInfo> for Gson serialization.
 */
package com.example.appscan;

import com.example.apkshare.model.AppInfo;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class AppListTypeToken extends TypeToken<ArrayList<AppInfo>> {
    AppListTypeToken() {
    }
}
