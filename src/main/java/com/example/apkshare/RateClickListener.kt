package com.example.apkshare

import android.view.View
import com.a.a.b_2

/**
 * Passes the activity to b_2.b, then to b_2.a as b_2.a_2, in that order.
 */
class RateClickListener(private val activity: MainActivity) : View.OnClickListener{
	override fun onClick(v: View?) {
		b_2.b(activity)
		b_2.a(activity as b_2.a_2)
	}
}
