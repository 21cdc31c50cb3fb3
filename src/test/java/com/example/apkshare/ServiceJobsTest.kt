/*
 * Tests the rate button, the storage permission flow and crash reporting of the main screen.
 * Started activities come off the shadow queue in order, so the permission request fired at
 * startup is taken off first wherever a later intent is checked. A denial leads to a dialog whose
 * positive button opens the app's settings page with request code 1, and the permission state on
 * return decides whether a new dialog appears.
 */
package com.example.apkshare

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import com.example.apkshare.permission.PermissionHelper
import com.logicgrabberinfosoft.anyshare.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import android.support.v7.app.AlertDialog as SupportAlertDialog

@RunWith(RobolectricTestRunner::class)
class ServiceJobsTest : AppTest() {
    /**
     * Taps a button of the latest permission dialog, which must be showing.
     */
    private fun tap(button: Int): SupportAlertDialog {
        val dialog = ShadowDialog.getLatestDialog() as SupportAlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(button).performClick()
        // Runs posted main-thread work, so anything the click triggers, such as a new dialog,
        // exists before the caller looks.
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    private fun rate(activity: MainActivity) {
        activity.findViewById<View>(R.id.ivRate).performClick()
        // Confirms the rating prompt with its positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun rateOpensTheStorePageWhenThePlayStoreIsInstalled() {
        // Installing the store's package makes it a listed user app, so the screen shows two rows.
        installApp("com.android.vending", "Play Store", 10)
        val activity = startMain(2).get()
        shadowOf(activity).nextStartedActivity // the permission request
        rate(activity)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The store page is built from the app's own package name.
        assertEquals("https://play.google.com/store/apps/details?id=com.logicgrabberinfosoft.anyshare", intent.dataString)
    }

    @Test
    fun rateWithoutThePlayStoreSaysSo() {
        // Without the store package only the app itself is listed, and a toast appears instead of
        // an intent.
        rate(startMain(1).get())
        assertEquals("No Any Play Store App Found..", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun deniedPermissionAsksAgainThroughTheSettingsPage() {
        val activity = startMain(1).get()
        val request = shadowOf(activity).lastRequestedPermission
        // Startup asks for write storage alone, with request code 1.
        assertEquals(1, request.requestCode)
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), request.requestedPermissions.toList())
        // The denial is fed back by hand, since nothing answers the system prompt in the test.
        activity.onRequestPermissionsResult(1, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        val dialog = tap(DialogInterface.BUTTON_POSITIVE)
        val settings = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.action)
        assertEquals(Uri.parse("package:com.logicgrabberinfosoft.anyshare"), settings.intent.data)
        assertEquals(1, settings.requestCode)

        // Returning with the permission still missing shows a new dialog, and its negative button
        // finishes the screen.
        shadowOf(activity).receiveResult(settings.intent, 0, null)
        assertNotSame(dialog, tap(DialogInterface.BUTTON_NEGATIVE))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun grantedOnTheSettingsPageAsksNoMore() {
        val activity = startMain(1).get()
        activity.onRequestPermissionsResult(1, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_DENIED))
        val dialog = tap(DialogInterface.BUTTON_POSITIVE)
        // Granting while on the settings page means the return shows no new dialog and the old one
        // stays closed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, 0, null)
        assertSame(dialog, ShadowDialog.getLatestDialog())
        assertFalse(dialog.isShowing)
    }

    @Test
    fun permissionResultsReachTheListenerWhenNoneIsDenied() {
        val storage = Manifest.permission.WRITE_EXTERNAL_STORAGE
        val app = shadowOf(RuntimeEnvironment.getApplication())
        app.grantPermissions(storage)
        val activity = startMain(1).get()
        val heard = ArrayList<List<String>>()
        val listener = object : PermissionHelper.PermissionListener {
            override fun onPermissionsResult(grantedPermissions: ArrayList<String>, deniedPermissions: ArrayList<String>) {
                heard.add(grantedPermissions + deniedPermissions)
            }
        }
        // With the permission already granted, the request answers at once, listing storage as
        // granted.
        PermissionHelper.request(activity, 1, listener, storage)
        app.denyPermissions(storage)
        // Once denied, the request goes through the system, and the result fed back below reaches
        // the listener; both calls report storage granted and nothing denied.
        PermissionHelper.request(activity, 1, listener, storage)
        activity.onRequestPermissionsResult(1, arrayOf(storage), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(listOf(listOf(storage), listOf(storage)), heard)
    }

    @Test
    @Config(shadows = [RefusingPackageManager::class])
    fun aFailedScanStartGoesToTheCrashSession() {
        // The refused app list throws in onCreate, so no rows are shown, and the exception lands
        // with its stack trace in a single .log file under crash-sessions.
        val activity = startMain(0).get()
        val reports = File(activity.filesDir, "crash-sessions").listFiles()!!
        assertEquals(1, reports.size)
        assertTrue(reports[0].name.endsWith(".log"))
        val report = reports[0].readText()
        assertTrue(report.contains("java.lang.IllegalStateException: refused"))
        assertTrue(report.contains("at com.example.apkshare.MainActivity.onCreate"))
    }
}
