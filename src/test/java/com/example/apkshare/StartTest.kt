/*
 * Checks that the main screen inflates with every control the other tests use and that the list's
 * adapter is the activity's own. It also checks that the ViewIds constants match the generated
 * resource ids one for one.
 */
package com.example.apkshare

import android.support.v7.widget.RecyclerView
import com.logicgrabberinfosoft.anyshare.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun mainActivityStartsWithItsViews() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        for (id in listOf(R.id.switchType, R.id.fabShare, R.id.rvInstalledApp, R.id.ivSort, R.id.ivRate,
                R.id.searchView, R.id.checkAll)) {
            assertNotNull(activity.findViewById(id))
        }
        // The other tests reach the adapter through the activity field, so it must be the one
        // attached to the list.
        assertEquals(activity.applicationAdapterInstalled, activity.findViewById<RecyclerView>(R.id.rvInstalledApp).adapter)
    }

    @Test
    fun viewIdsEqualTheGeneratedIds() {
        assertEquals(listOf(R.id.tvTitle, R.id.rvList, R.id.tvData, R.id.radioButton, R.id.tvAppName,
                R.id.tvAppSizeVersionName, R.id.ivApp, R.id.cbApp),
                listOf(ViewIds.Id.tvTitle, ViewIds.Id.rvList, ViewIds.Id.tvData, ViewIds.Id.radioButton,
                        ViewIds.Id.tvAppName, ViewIds.Id.tvAppSizeVersionName, ViewIds.Id.ivApp, ViewIds.Id.cbApp))
    }
}
