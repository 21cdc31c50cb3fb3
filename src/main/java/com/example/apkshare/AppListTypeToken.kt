/*
 * Supplies Gson the List<AppInfo> type for parsing stored JSON arrays.
 */
package com.example.apkshare

import com.example.apkshare.model.AppInfo
import com.google.gson.reflect.TypeToken

class AppListTypeToken : TypeToken<List<AppInfo>>()
