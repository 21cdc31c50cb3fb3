/*
 * Opens the activity's sort dialog when its view is clicked.
 */
package com.example.apkshare

import android.view.View

class SortClickListener(private val activity: MainActivity) : View.OnClickListener {
	override fun onClick(v: View?) {
		MainActivity.showSortDialog(activity)
	}
}
