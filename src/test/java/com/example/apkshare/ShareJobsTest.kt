/*
 * Tests sharing from the main screen, either as exported APK files through the file provider or as
 * text with store links. It also covers the free-space check, the single-app tap and cleanup after
 * returning from the share sheet. selectTwo builds the common case and keeps the installed files
 * and the activity controller in fields for the assertions.
 */
package com.example.apkshare

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.CheckBox
import com.example.apkshare.model.AppInfo
import com.example.appscan.core.export.ApkExporter
import com.logicgrabberinfosoft.anyshare.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ShareJobsTest : AppTest() {
    private lateinit var camera: File
    private lateinit var books: File
    private lateinit var screen: ActivityController<MainActivity>

    /**
     * Starts the screen with Camera and books installed and both checked, the switch in the given
     * state and the given free blocks (of 4096 bytes) on the data partition.
     */
    private fun selectTwo(apkFiles: Boolean, freeBlocks: Int = 1000): MainActivity {
        // The two APKs total 3000 + 1096 = 4096 bytes, exactly one block of the size used below.
        camera = installApp("com.test.camera", "Camera", 3000)
        books = installApp("com.test.books", "books", 1096)
        // Registers 2000 blocks in all, with freeBlocks both free and available; the default of
        // 1000 gives 4,096,000 bytes free.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 2000, freeBlocks, freeBlocks)
        screen = startMain(3)
        val activity = screen.get()
        shadowOf(activity).nextStartedActivity // the permission request
        // One click turns the switch to sharing APK files; left alone, the screen shares links.
        if (apkFiles) activity.findViewById<View>(R.id.switchType).performClick()
        val rows = activity.findViewById<RecyclerView>(R.id.rvInstalledApp)
        // Row 2 is Camera and row 1 is books, checked in that order, so selectedApps holds Camera
        // then books.
        for (row in listOf(2, 1)) rows.getChildAt(row).findViewById<CheckBox>(R.id.cbApp).performClick()
        return activity
    }

    @Test
    fun apkFilesAreExportedAndSharedThroughTheFileProvider() {
        val activity = selectTwo(apkFiles = true)
        activity.findViewById<View>(R.id.fabShare).performClick()
        val exported = File(activity.cacheDir, "apks")
        assertArrayEquals(camera.readBytes(), File(exported, "Camera.apk").readBytes())
        assertArrayEquals(books.readBytes(), File(exported, "books.apk").readBytes())
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND_MULTIPLE, intent.action)
        assertEquals("*/*", intent.type)
        val uris = intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
        // Every URI uses the same provider authority and ends in the label-named file.
        assertEquals(setOf("com.logicgrabberinfosoft.anyshare.my.package.name.provider"), uris.map { it.authority }.toSet())
        assertEquals(setOf("Camera.apk", "books.apk"), uris.map { it.lastPathSegment }.toSet())
    }

    @Test
    fun notEnoughSpaceExportsNothing() {
        // One free block is 4096 bytes, exactly the two APKs' combined size, and that still counts
        // as not enough, so nothing is copied.
        val activity = selectTwo(apkFiles = true, freeBlocks = 1)
        activity.findViewById<View>(R.id.fabShare).performClick()
        assertEquals("Not Enough Space..", ShadowToast.getTextOfLatestToast())
        // The export folder exists but stays empty, and no share intent is started.
        assertEquals(0, File(activity.cacheDir, "apks").listFiles()!!.size)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun linksAreSharedAsText() {
        val activity = selectTwo(apkFiles = false)
        activity.findViewById<View>(R.id.fabShare).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals("Choose App to Share", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        // Each app becomes its label, a newline, its store link and a blank line, in selection
        // order.
        assertEquals("Camera\nhttps://play.google.com/store/apps/details?id=com.test.camera\n\n" +
                "books\nhttps://play.google.com/store/apps/details?id=com.test.books\n\n", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun tappingARowWithNothingSelectedSharesThatApp() {
        camera = installApp("com.test.camera", "Camera", 3000)
        val activity = startMain(2).get()
        shadowOf(activity).nextStartedActivity // the permission request
        // Row 1 is Camera, since the app itself is row 0; with nothing checked, the tap shares
        // just that app.
        activity.findViewById<RecyclerView>(R.id.rvInstalledApp).getChildAt(1).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals("Share app via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.logicgrabberinfosoft.anyshare.my.package.name.provider", uri.authority)
        // Reading the URI through the content resolver gives the same bytes as the installed APK.
        assertArrayEquals(camera.readBytes(), activity.contentResolver.openInputStream(uri)!!.readBytes())
    }

    @Test
    fun comingBackFromSharingClearsTheSelectionAndTheExportsAndShowsTheAd() {
        val activity = selectTwo(apkFiles = true)
        activity.findViewById<View>(R.id.fabShare).performClick()
        assertFalse(activity.adShown)
        // Pausing and resuming stands for coming back from the share sheet, and the ad shows only
        // then, not on the click.
        screen.pause().resume()
        waitFor { activity.adShown }
        assertTrue(activity.selectedApps.isEmpty())
        assertTrue(activity.installedAppList.none { (it as AppInfo).isSelected == true })
        // The exported files are deleted, leaving the folder empty.
        assertEquals(0, File(activity.cacheDir, "apks").listFiles()!!.size)
    }

    @Test
    fun exporterCreatesAMissingFolder() {
        val source = File.createTempFile("app", ".apk").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Creating a temp file and deleting it gives a unique path that does not exist, and a/b
        // adds two missing levels, so export must create the whole chain.
        val folder = File.createTempFile("out", "").apply { delete() }.path + "/a/b"
        ApkExporter().export(null, source.path, folder, "App")
        assertArrayEquals(byteArrayOf(1, 2, 3), File(folder, "App.apk").readBytes())
    }
}
