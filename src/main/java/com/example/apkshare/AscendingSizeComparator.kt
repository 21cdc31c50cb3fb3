/*
 * Orders AppInfo entries by size, smallest first; an argument that is not an AppInfo makes the
 * cast throw.
 */
package com.example.apkshare

import com.example.apkshare.model.AppInfo

class AscendingSizeComparator : Comparator<Any>{

	override fun compare(p0: Any?, p1: Any?): Int {
		val appOneSize = (p0 as AppInfo).size
		val appTwoSize = (p1 as AppInfo).size
		return compareValues(appOneSize, appTwoSize)
	}

}
