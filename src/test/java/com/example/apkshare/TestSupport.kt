/*
 * Shared test helpers: installing fake apps, starting MainActivity and waiting on it, reading the
 * visible labels, resetting static state, and a package manager shadow that refuses the app list.
 * Tests extend AppTest so each one starts from a fresh database opener, sort choice and provider
 * cache.
 */
package com.example.apkshare

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.support.v4.content.FileProvider
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.example.apkshare.database.DatabaseHelper
import com.example.listdialog.SortDialog
import com.logicgrabberinfosoft.anyshare.R
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowApplicationPackageManager
import java.io.File
import java.time.Duration

/**
 * Runs the main looper until the condition holds, while the app's background work goes on.
 */
fun waitFor(condition: () -> Boolean) {
    // Allows ten seconds of real time in all; each round advances the main looper's clock by 50 ms
    // and then sleeps 20 ms so background threads can post their results.
    val end = System.currentTimeMillis() + 10000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (condition()) return
        Thread.sleep(20)
    }
    // Throwing AssertionError makes a stuck wait fail the test the way an assertion would.
    throw AssertionError("Timed out")
}

/**
 * Installs an app whose APK is a file of the given size, and returns that file.
 */
fun installApp(packageName: String, label: String, size: Long, system: Boolean = false): File {
    val context = RuntimeEnvironment.getApplication()
    val apk = File(context.filesDir, "$packageName.apk")
    // Each byte is its index's low byte, 0 to 255 repeating, so a byte-for-byte comparison also
    // catches reordered chunks.
    apk.writeBytes(ByteArray(size.toInt()) { it.toByte() })
    val info = PackageInfo()
    info.packageName = packageName
    // The version name is 1. followed by the size, for example 1.2048 for 2048 bytes.
    info.versionName = "1.$size"
    info.applicationInfo = ApplicationInfo()
    info.applicationInfo.packageName = packageName
    info.applicationInfo.sourceDir = apk.path
    info.applicationInfo.nonLocalizedLabel = label
    if (system) info.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM
    shadowOf(context.packageManager).installPackage(info)
    return apk
}

/**
 * Clears what the previous test left in the app's static state, as a new process would.
 */
open class AppTest {
    @Before
    fun newProcess() {
        // Clearing the static opener makes the next getInstance open the database again for this
        // test's application.
        DatabaseHelper::class.java.getDeclaredField("opener").apply { isAccessible = true }.set(null, null)
        // Puts the sort choice back to its first entry.
        SortDialog.setSelectedIndex(0)
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }
}

/**
 * Starts MainActivity as the app does and waits until the screen shows the given number of rows.
 */
fun startMain(rows: Int): ActivityController<MainActivity> {
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    val activity = controller.get()
    // Waits on both the data list and the visible rows, since the rows follow the list only after
    // the main looper runs.
    waitFor { activity.installedAppList.size == rows && labels(activity).size == rows }
    return controller
}

fun labels(activity: MainActivity): List<String> {
    // Only rows laid out as children are read, so this returns what is on screen rather than the
    // whole list.
    val list = activity.findViewById<RecyclerView>(R.id.rvInstalledApp)
    return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvAppName).text.toString() }
}

/**
 * Makes starting the scan fail, as a package manager that refuses the app list would.
 */
@Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
class RefusingPackageManager : ShadowApplicationPackageManager() {
    @Implementation
    override fun getInstalledApplications(flags: Int): List<ApplicationInfo> = throw IllegalStateException("refused")
}
