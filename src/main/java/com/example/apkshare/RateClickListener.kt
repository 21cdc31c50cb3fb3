package com.example.apkshare

import android.view.View
import com.kobakei.ratethisapp.RateThisApp

/**
 * Shows the rate dialog, then sets the activity as its callback, in that order.
 */
class RateClickListener(private val activity: MainActivity) : View.OnClickListener{
	override fun onClick(v: View?) {
		RateThisApp.showRateDialog(activity)
		RateThisApp.setCallback(activity)
	}
}
