/*
 * Orders AppInfo entries by applicationLabel, descending, by passing the two labels to the given
 * comparator in swapped order.
 */
package com.example.apkshare

import com.example.apkshare.model.AppInfo

class DescendingLabelComparator(private val comparator : Comparator<String>) : Comparator<Any>{

	override fun compare(p0: Any?, p1: Any?): Int {
		val appOneName = (p1 as AppInfo).applicationLabel
		val appTwoName = (p0 as AppInfo).applicationLabel
		return comparator.compare(appOneName, appTwoName)
	}
}
