/*
 * Tests the list screen end to end: fake packages are installed, MainActivity is started, and each
 * test waits for rows before asserting. The assertions cover what the scan stored in the apks
 * table, row order, search filtering, the sort dialog, and selection through row checkboxes and
 * the check-all box. Rows appear sorted by label with case ignored, and the app under test lists
 * itself as row 0, which shifts every other row by one.
 */
package com.example.apkshare

import android.content.Intent
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import com.example.apkshare.database.DatabaseHelper
import com.example.apkshare.model.AppInfo
import com.google.gson.Gson
import com.logicgrabberinfosoft.anyshare.R
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class ListJobsTest : AppTest() {
    /**
     * Two user apps and one flagged as a system app; the system one is left out, so together with
     * the app's own entry the screen shows three rows.
     */
    private fun installThree() {
        installApp("com.test.camera", "Camera", 2048)
        installApp("com.test.books", "books", 4096)
        installApp("com.test.system", "System UI", 1024, system = true)
    }

    private fun fab(activity: MainActivity) = activity.findViewById<View>(R.id.fabShare)

    @Test
    fun scanStoresTheUserAppsAndShowsThemSortedByLabel() {
        installThree()
        val activity = startMain(3).get()
        assertEquals(listOf("AnyShare", "books", "Camera"), labels(activity))
        // The whole scan is stored as one row whose data column holds a JSON array, here with
        // three entries.
        val cursor = DatabaseHelper.queryTable("apks")!!
        assertEquals(1, cursor.count)
        cursor.moveToFirst()
        val apps = JSONArray(cursor.getString(cursor.getColumnIndex("data")))
        val camera = (0 until apps.length()).map { apps.getJSONObject(it) }.single { it.getString("packageName") == "com.test.camera" }
        assertEquals(3, apps.length())
        assertEquals("Camera", camera.getString("applicationLabel"))
        assertEquals(2048, camera.getLong("size"))
        // 2048 bytes / 1024 gives 2.0, shown with one decimal and a KB unit; the version name
        // 1.2048 comes from installApp, which builds it from the size.
        assertEquals("2.0 KB", camera.getString("sizeReadable"))
        assertEquals("1.2048", camera.getString("versionName"))
        assertEquals("https://play.google.com/store/apps/details?id=com.test.camera", camera.getString("app_link"))
        // The icon is stored as a file URI, and its path must lie inside the cache folder, where
        // the scan saved the icon.
        val icon = File(Uri.parse(camera.getString("icon")).path!!)
        assertTrue(icon.exists() && icon.path.startsWith(activity.cacheDir.path + "/"))

        // The scan reports from its background thread; the list changes only on the main thread.
        val zip = AppInfo().apply { applicationLabel = "Zip"; sizeReadable = "1.0 MB"; versionName = "2.1"; this.icon = "" }
        // A second table row, holding only Zip, is written before the finish callback runs.
        DatabaseHelper.getInstance(activity).insertRow("apks", listOf("data"), listOf(Gson().toJson(listOf(zip))))
        thread { activity.onScanFinished(ArrayList()) }.join()
        assertEquals(3, activity.installedAppList.size)
        // Once the main looper runs, Zip shows up last, after Camera in label order.
        waitFor { labels(activity) == listOf("AnyShare", "books", "Camera", "Zip") }
    }

    @Test
    @Config(shadows = [RefusingPackageManager::class])
    fun savedRowsShowWhenTheScreenOpens() {
        val context = RuntimeEnvironment.getApplication()
        val saved = listOf("Zip", "alpha").map { label ->
            AppInfo().apply { applicationLabel = label; sizeReadable = "1.0 MB"; versionName = "2.1"; icon = "" }
        }
        DatabaseHelper.getInstance(context).insertRow("apks", listOf("data"), listOf(Gson().toJson(saved)))
        val activity = startMain(2).get()
        // Saved as Zip then alpha but shown as alpha then Zip, so saved rows are sorted by label
        // too, with case ignored.
        assertEquals(listOf("alpha", "Zip"), labels(activity))
        val row = activity.findViewById<RecyclerView>(R.id.rvInstalledApp).getChildAt(0)
        // The size line joins sizeReadable and versionName in the form size (v.version).
        assertEquals("1.0 MB (v.2.1)", row.findViewById<TextView>(R.id.tvAppSizeVersionName).text.toString())
    }

    @Test
    fun searchFiltersByPartOfTheLabel() {
        installThree()
        val activity = startMain(3).get()
        val search = activity.findViewById<SearchView>(R.id.searchView)
        // The upper-case query CAM still finds Camera, so matching ignores case.
        search.setQuery("CAM", false)
        waitFor { labels(activity) == listOf("Camera") }
        // An empty query brings back every row.
        search.setQuery("", false)
        waitFor { labels(activity) == listOf("AnyShare", "books", "Camera") }

        // Filtering runs on a worker thread and leaves the rows shown alone until it publishes.
        val filter = activity.applicationAdapterInstalled.filter
        // performFiltering is protected, so it is reached by reflection and run on the test
        // thread, and its result is thrown away.
        filter.javaClass.getDeclaredMethod("performFiltering", CharSequence::class.java)
                .apply { isAccessible = true }.invoke(filter, "cam")
        assertEquals(3, activity.applicationAdapterInstalled.itemCount)
    }

    @Test
    fun checkingOrTappingAFilteredRowActsOnTheAppShown() {
        installThree()
        val activity = startMain(3).get()
        val search = activity.findViewById<SearchView>(R.id.searchView)
        val rows = activity.findViewById<RecyclerView>(R.id.rvInstalledApp)
        search.setQuery("books", false)
        waitFor { labels(activity) == listOf("books") }
        // With the search set to books, row 0 is books, while in the unfiltered list row 0 would
        // be the app itself; this checks that positions map into the filtered list.
        rows.getChildAt(0).findViewById<CheckBox>(R.id.cbApp).performClick()
        assertEquals(listOf("books"), activity.selectedApps.map { it.applicationLabel })
        // Unchecking empties the selection again, so the tap below shares one app instead of
        // toggling it.
        rows.getChildAt(0).findViewById<CheckBox>(R.id.cbApp).performClick()
        search.setQuery("cam", false)
        waitFor { labels(activity) == listOf("Camera") }
        // With nothing selected, a tap opens a chooser whose wrapped send intent streams the
        // tapped app's file, named from its label.
        rows.getChildAt(0).performClick()
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Camera.apk", send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment)
    }

    @Test
    fun sortDialogSortsClosesAndKeepsTheChoice() {
        installThree()
        val activity = startMain(3).get()
        // Expected rows for each dialog position: 0 and 3 give ascending labels, 1 and 2 the
        // reverse.
        val orders = listOf(listOf("AnyShare", "books", "Camera"), listOf("Camera", "books", "AnyShare"),
                listOf("Camera", "books", "AnyShare"), listOf("AnyShare", "books", "Camera"))
        // The choices run 1, 0, 2, 3 so each one changes the order on screen from the previous
        // round, and waitFor cannot pass on the old order; AppTest resets the choice to 0 before
        // each test.
        for (choice in listOf(1, 0, 2, 3)) {
            activity.findViewById<View>(R.id.ivSort).performClick()
            val dialog = ShadowDialog.getLatestDialog()
            val rows = dialog.findViewById<RecyclerView>(R.id.rvList)
            waitFor { rows.childCount == 4 }
            assertEquals("Sort By", dialog.findViewById<TextView>(R.id.tvTitle).text.toString())
            rows.getChildAt(choice).performClick()
            waitFor { labels(activity) == orders[choice] }
            // Picking an entry closes the dialog without any further click.
            assertFalse(dialog.isShowing)
            activity.findViewById<View>(R.id.ivSort).performClick()
            waitFor { rows.childCount == 4 }
            // After reopening, exactly one radio button is checked, at the position just picked;
            // the rows read here are the list captured before reopening.
            assertEquals(choice, (0 until 4).single { rows.getChildAt(it).findViewById<RadioButton>(R.id.radioButton).isChecked })
            dialog.dismiss()
        }
    }

    @Test
    fun checkingRowsSelectsAppsAndShowsTheShareButton() {
        installThree()
        val activity = startMain(3).get()
        val rows = activity.findViewById<RecyclerView>(R.id.rvInstalledApp)
        // Row 1 is books because row 0 is the app itself; checking the first box makes the share
        // button appear.
        rows.getChildAt(1).findViewById<CheckBox>(R.id.cbApp).performClick()
        waitFor { fab(activity).visibility == View.VISIBLE }
        assertEquals(listOf("books"), activity.selectedApps.map { it.applicationLabel })
        // Once something is selected, tapping a row adds it to the selection instead of sharing
        // it, and selectedApps keeps the order of selection.
        rows.getChildAt(2).performClick()
        assertEquals(listOf("books", "Camera"), activity.selectedApps.map { it.applicationLabel })
        // The tapped row's checkbox only catches up after the main looper runs, hence the wait.
        waitFor { rows.getChildAt(2).findViewById<CheckBox>(R.id.cbApp).isChecked }
        rows.getChildAt(2).findViewById<CheckBox>(R.id.cbApp).performClick()
        // Unchecking both rows empties the selection and hides the share button.
        rows.getChildAt(1).findViewById<CheckBox>(R.id.cbApp).performClick()
        assertTrue(activity.selectedApps.isEmpty())
        waitFor { fab(activity).visibility != View.VISIBLE }
    }

    @Test
    fun checkAllSelectsAndClearsEveryApp() {
        installThree()
        val activity = startMain(3).get()
        val checkAll = activity.findViewById<CheckBox>(R.id.checkAll)
        // Reads every visible row's checkbox in screen order each time it is called.
        val boxes = { labels(activity).indices.map { activity.findViewById<RecyclerView>(R.id.rvInstalledApp).getChildAt(it).findViewById<CheckBox>(R.id.cbApp).isChecked } }
        checkAll.performClick()
        // Check-all selects all three rows at once, the app itself included; the boxes and the
        // button follow on the main looper.
        assertEquals(3, activity.selectedApps.size)
        waitFor { fab(activity).visibility == View.VISIBLE && boxes() == listOf(true, true, true) }
        // A second click clears the whole selection.
        checkAll.performClick()
        assertTrue(activity.selectedApps.isEmpty())
        waitFor { fab(activity).visibility != View.VISIBLE && boxes() == listOf(false, false, false) }
    }
}
