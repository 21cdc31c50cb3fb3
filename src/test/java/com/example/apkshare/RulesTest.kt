/*
 * Tests three rules below the screen: how AppScanner filters apps and formats sizes, how
 * DatabaseHelper stores each value type and reports an empty table, and when the bundled database
 * asset is copied into place.
 */
package com.example.apkshare

import android.content.ContextWrapper
import android.content.res.AssetManager
import android.database.sqlite.SQLiteDatabase
import com.example.apkshare.database.AssetDatabaseOpener
import com.example.apkshare.database.DatabaseHelper
import com.example.apkshare.model.AppInfo
import com.example.appscan.AppScanner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.RandomAccessFile

@RunWith(RobolectricTestRunner::class)
class RulesTest : AppTest() {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun scanFiltersAppsAndReadsSizesInKbMbAndGb() {
        installApp("com.test.kb", "Kb", 1024)
        installApp("com.test.mb", "Mb", 3 * 1024 * 1024)
        val gb = installApp("com.test.gb", "Gb", 1, system = true)
        // Grows the 1-byte file to 1536 MB without writing its bytes, which installApp's byte
        // array could not hold; 1536 / 1024 gives 1.5 GB.
        RandomAccessFile(gb, "rw").use { it.setLength(1536L * 1024 * 1024) }
        val pm = context.packageManager
        val apps = listOf("com.test.kb", "com.test.mb", "com.test.gb").map { pm.getApplicationInfo(it, 0) }
        // Each call scans the same three apps into a fresh list: all keeps every app, installed
        // drops the FLAG_SYSTEM one, and system keeps only that one.
        val scan = { filter: String -> ArrayList<AppInfo>().also { AppScanner().scanApps(apps, filter, pm, context, it, null) } }
        assertEquals(listOf("1.0 KB", "3.0 MB", "1.5 GB"), scan("all").map { it.sizeReadable })
        assertEquals(listOf("Kb", "Mb"), scan("installed").map { it.applicationLabel })
        assertEquals(listOf("Gb"), scan("system").map { it.applicationLabel })
    }

    @Test
    fun databaseTypesValuesAndGivesNullForAnEmptyTable() {
        val helper = DatabaseHelper.getInstance(context)
        assertNull(DatabaseHelper.queryTable("apks"))
        val path = context.getDatabasePath("apkshare.db").path
        SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE).use {
            it.execSQL("CREATE TABLE t (s, i, l, f, b, n)")
        }
        DatabaseHelper.getInstance(context)
        // The table's columns have no declared type, so typeof shows how insertRow binds each
        // value: String as text, Int and Long as integer, Float as real, true as 1 and null as
        // null.
        helper.insertRow("t", listOf("s", "i", "l", "f", "b", "n"), listOf("x", 7, 8L, 1.5f, true, null))
        SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT typeof(s), typeof(i), typeof(l), typeof(f), b, typeof(n) FROM t", null).use {
                it.moveToFirst()
                assertEquals(listOf("text", "integer", "integer", "real", "1", "null"), (0 until 6).map { i -> it.getString(i) })
            }
        }
    }

    @Test
    fun bundledDatabaseIsCopiedOnlyWhenNoneExists() {
        val unreadableAssets = object : ContextWrapper(context) {
            override fun getAssets() = AssetManager()
        }
        // An empty AssetManager has no bundled file, so this open fails; since the next open must
        // still copy, the failure must leave no database behind.
        assertTrue(runCatching { AssetDatabaseOpener(unreadableAssets).openDatabase() }.isFailure)
        AssetDatabaseOpener(context).openDatabase().use { it.execSQL("INSERT INTO apks (data) VALUES ('[]')") }
        // The second open finds the existing file and keeps the inserted row, a count of 1,
        // instead of copying a fresh one.
        AssetDatabaseOpener(context).openDatabase().use {
            it.rawQuery("SELECT count(*) FROM apks", null).use { c -> c.moveToFirst(); assertEquals(1, c.getInt(0)) }
        }
    }
}
