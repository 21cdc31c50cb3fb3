/*
 * Orders AppInfo entries by size, largest first, by comparing the second argument's size with the
 * first's.
 */
package com.example.apkshare

import com.example.apkshare.model.AppInfo

class DescendingSizeComparator : Comparator<Any>{

	override fun compare(p0: Any?, p1: Any?): Int {
		val appOneSize = (p1 as AppInfo).size
		val appTwoSize = (p0 as AppInfo).size
		return compareValues(appOneSize, appTwoSize)
	}

}
