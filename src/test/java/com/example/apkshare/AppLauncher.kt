/*
 * Drives the real main screen as a manual check rather than an assertion test. It waits for the
 * list to fill, prints each row's name and size line, and saves a rendering of the whole window as
 * a PNG.
 */
package com.example.apkshare

import android.graphics.Bitmap
import android.graphics.Canvas
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.logicgrabberinfosoft.anyshare.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.io.FileOutputStream

/**
 * Starts the app as its manifest declares it, waits for the scan, prints the rows on the screen
 * and writes the screen to target/screen.png. Run with: mvn -B test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val rows = activity.findViewById<RecyclerView>(R.id.rvInstalledApp)
        // Only laid-out children are counted, so this waits until the background scan has filled a
        // visible row; waitFor fails after ten seconds.
        waitFor { rows.childCount > 0 }
        for (i in 0 until rows.childCount) {
            val row = rows.getChildAt(i)
            println(row.findViewById<TextView>(R.id.tvAppName).text.toString() + "  " +
                    row.findViewById<TextView>(R.id.tvAppSizeVersionName).text)
        }
        val screen = activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        // The path is relative to the working directory, so the target folder must already exist
        // there.
        FileOutputStream(File("target/screen.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen written to target/screen.png")
    }
}
