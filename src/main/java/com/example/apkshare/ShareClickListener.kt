/*
 * Shares the activity's selected apps when the share button is clicked.
 */
package com.example.apkshare

import android.view.View

class ShareClickListener(private val activity: MainActivity) : View.OnClickListener {
	override fun onClick(v: View?) {
		MainActivity.shareSelected(activity)
	}
}
