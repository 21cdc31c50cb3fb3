/*
 * When the check-all box changes, selects or deselects every AppInfo in the activity's installed
 * list by setting each isSelected flag and adding it to or removing it from selectedApps. The
 * share button is shown when the box is checked and hidden when it is cleared. The activity then
 * redraws the list.
 */
package com.example.apkshare

import android.support.design.widget.FloatingActionButton
import android.widget.CompoundButton
import com.example.apkshare.model.AppInfo
import com.logicgrabberinfosoft.anyshare.R

class CheckAllListener(private val activity: MainActivity): CompoundButton.OnCheckedChangeListener{
	override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
		if (isChecked) {
			for (appItem in activity.installedAppList) {
				if (appItem is AppInfo) {
					appItem.isSelected = true
					activity.selectedApps.add(appItem)
				}
			}
			activity.findViewById<FloatingActionButton>(R.id.fabShare).show()
		} else {
			for (appItem in activity.installedAppList) {
				if (appItem is AppInfo) {
					appItem.isSelected = false
					activity.selectedApps.remove(appItem)
				}
			}
			activity.findViewById<FloatingActionButton>(R.id.fabShare).hide()
		}
		MainActivity.onSelectionChanged(activity)
	}

}
