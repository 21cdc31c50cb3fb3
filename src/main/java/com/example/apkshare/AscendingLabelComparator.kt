/*
 * Orders AppInfo entries by applicationLabel, ascending, using the given string comparator; an
 * argument of any other type makes the cast throw.
 */
package com.example.apkshare

import com.example.apkshare.model.AppInfo

class AscendingLabelComparator(private val comparator : Comparator<String>) : Comparator<Any>{

	override fun compare(p0: Any?, p1: Any?): Int {
		val appOneName = (p0 as AppInfo).applicationLabel
		val appTwoName = (p1 as AppInfo).applicationLabel
		return comparator.compare(appOneName, appTwoName)
	}
}
