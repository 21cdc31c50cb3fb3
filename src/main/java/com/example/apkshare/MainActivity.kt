/*
 * Lists apps read from a local database and lets the user search, sort and select them. Selected
 * apps are shared either as exported APK files or as text with each app's link. onCreate wires the
 * views and listeners and shows the stored list through loadSavedApps. It then starts an
 * AppScanner in the background, whose onScanFinished callback reloads the list from the database.
 * installedAppList is the one list the ApplicationAdapter holds, so loading and sorting refill it
 * in place and refreshAdapter redraws it; selectedApps is shared with the row callbacks and
 * CheckAllListener and is emptied on each onResume.
 */
package com.example.apkshare

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.support.design.widget.FloatingActionButton
import android.support.v4.app.ActivityCompat
import android.support.v4.content.FileProvider
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.Toast
import com.crashlytics.android.Crashlytics
import com.example.apkshare.adapter.ApplicationAdapter
import com.example.apkshare.database.DatabaseHelper
import com.example.apkshare.listener.OnItemCheckedListener
import com.example.apkshare.listener.OnItemClickListener
import com.example.apkshare.model.AppInfo
import com.example.apkshare.permission.AppUtils
import com.example.apkshare.permission.PermissionHelper
import com.example.appscan.core.export.ApkExporter
import com.example.appscan.AppScanner
import com.example.listdialog.SortDialog
import com.github.angads25.toggle.widget.LabeledSwitch
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.gson.Gson
import com.kobakei.ratethisapp.RateThisApp
import com.logicgrabberinfosoft.anyshare.R
import io.fabric.sdk.android.Fabric
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import util.collections.sortedWith
import java.io.File

class MainActivity : AppCompatActivity(), RateThisApp.Callback, SortDialog.SortDialogListener, OnItemCheckedListener,
		OnItemClickListener, PermissionHelper.PermissionListener, AppScanner.ScanListener {
	
	companion object {
		private const val SPAN_COUNT = 6

		/**
		 * All selected apps go out in one intent. With switchType on, their sizes are summed and
		 * checked against free space on the data partition (block size times available blocks),
		 * each APK is exported, and every file in folderName is sent. With the switch off, a text
		 * with each app's label and link is shared instead. adShown is cleared first so the next
		 * onResume loads an interstitial.
		 */
		fun shareSelected(mainActivity: MainActivity) {
			mainActivity.adShown = false
			val switchType = mainActivity.findViewById<LabeledSwitch>(R.id.switchType)
			if (switchType.isOn()) {
				var size = 0L
				for (appInfo in mainActivity.selectedApps) {
					size += appInfo.size
				}
				val rootDirectory = Environment.getDataDirectory()
				val stat = StatFs(rootDirectory.path)
				val blockSize = stat.blockSizeLong
				val availableBlocks = stat.availableBlocksLong
				val availableSpace = blockSize * availableBlocks
				// The check is strictly greater than. With exactly 50 MB free for two 25 MB apps,
				// the toast shows and nothing is exported.
				if (availableSpace > size) {
					for (appInfo in mainActivity.selectedApps) {
						ApkExporter().export(mainActivity, appInfo.sourceDir, mainActivity.folderName, appInfo.applicationLabel)
					}
					val uriList = ArrayList<Uri>()
					val appDir = File(mainActivity.folderName)
					// Every file in folderName is sent, not only the ones just exported. onResume
					// empties the folder, so it normally holds only this round's exports.
					for (content in appDir.listFiles()) {
						// The authority must match a FileProvider declared for this app, or
						// getUriForFile throws. onItemClick builds the same authority.
						uriList.add(FileProvider.getUriForFile(mainActivity,
								mainActivity.packageName + ".my.package.name.provider", content))
					}
					val intent = Intent()
					intent.action = Intent.ACTION_SEND_MULTIPLE
					intent.type = "*/*"
					intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList)
					mainActivity.startActivity(intent)
				} else {
					Toast.makeText(mainActivity, "Not Enough Space..", Toast.LENGTH_LONG)
							.show()
				}
			} else {
				var text = ""
				for (appInfo in mainActivity.selectedApps) {
					// For apps A and B, the text is A, A's link and a blank line, then B, B's link
					// and a blank line.
					text = text + appInfo.applicationLabel + "\n" + appInfo.appLink + "\n\n"
				}
				val intent = Intent(Intent.ACTION_SEND)
				intent.type = "text/plain"
				intent.putExtra(Intent.EXTRA_TEXT, text)
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
				mainActivity.startActivity(Intent.createChooser(intent, "Choose App to Share"))
			}
		}

		fun showSortDialog(mainActivity: MainActivity) {
			// listDialog is built in onCreate, so this must not run before onCreate.
			mainActivity.listDialog.show()
		}

		fun onSelectionChanged(mainActivity: MainActivity) {
			mainActivity.refreshAdapter()
		}
	}

	/**
	 * Listed in the order onSortOptionSelected reads its which index: 0 and 1 sort by name, 2 and
	 * 3 by size.
	 */
	private val sortOptions = ArrayList<String>()
	val selectedApps = ArrayList<AppInfo>()
	private val permissionRequestCode = 1
	/**
	 * Set in onCreate to an apks folder under the cache directory. Both share paths export APKs
	 * into it.
	 */
	private var folderName = ""
	lateinit var listDialog: SortDialog
	lateinit var applicationAdapterInstalled: ApplicationAdapter
	/**
	 * The same instance is handed to the ApplicationAdapter, so loading and sorting refill it with
	 * clear and addAll rather than assigning a new list. Entries are typed Any, but the
	 * comparators and casts need AppInfo.
	 */
	lateinit var installedAppList: ArrayList<Any>
	lateinit var mInterstitialAd: InterstitialAd
	private lateinit var loadingDialog: Dialog
	/**
	 * Starts true, so no interstitial loads on the first resume. shareSelected sets it to false
	 * and the ad listener sets it back to true.
	 */
	var adShown = true

	/**
	 * Sorts into a copy, then refills installedAppList in place. CASE_INSENSITIVE_ORDER puts apple
	 * before Banana in ascending order.
	 */
	private fun sortByName(ascending: Boolean) {
		val sortedList = ArrayList<Any>()
		val comparator: Comparator<Any>
		if (ascending) {
			comparator = AscendingLabelComparator(String.CASE_INSENSITIVE_ORDER)
		} else {
			comparator = DescendingLabelComparator(String.CASE_INSENSITIVE_ORDER)
		}
		sortedList.addAll(installedAppList.sortedWith(comparator))
		installedAppList.clear()
		installedAppList.addAll(sortedList)
	}

	/**
	 * Refills the list in place the same way sortByName does, ordered by AppInfo.size.
	 */
	private fun sortBySize(ascending: Boolean) {
		val sortedList = ArrayList<Any>()
		val comparator: Comparator<Any>
		if (ascending) {
			comparator = AscendingSizeComparator()
			sortedList.addAll(installedAppList.sortedWith(comparator))
		} else {
			comparator = DescendingSizeComparator()
			sortedList.addAll(installedAppList.sortedWith(comparator))
		}
		installedAppList.clear()
		installedAppList.addAll(sortedList)
	}

	/**
	 * Each row of the apks table holds a JSON array of AppInfo in its data column, and every row's
	 * list is appended. The whole list is then sorted by name, ascending, and redrawn. A null or
	 * empty cursor leaves the list empty.
	 */
	private fun loadSavedApps() {
		installedAppList.clear()
		// Called before queryTable so that the helper instance exists when the query runs.
		DatabaseHelper.getInstance(this)
		val appData = DatabaseHelper.queryTable("apks")
		if (appData != null && appData.moveToFirst()) {
			do {
				val value = appData.getString(appData.getColumnIndex("data"))
				val listType = AppListTypeToken().type
				val appList = Gson().fromJson<List<AppInfo>>(value, listType)
				installedAppList.addAll(appList)
				Log.e("TAG", "Size: " + installedAppList.size)
			} while (appData.moveToNext())
		}
		appData?.close()
		sortByName(true)
		refreshAdapter()
	}

	/**
	 * Posts notifyDataSetChanged to the main thread through Anko, so it can be called from any
	 * thread.
	 */
	private fun refreshAdapter() {
		doAsync {
			uiThread {
				it.applicationAdapterInstalled.notifyDataSetChanged()
			}
		}
	}

	/**
	 * position indexes the adapter's applicationListFilter, the rows shown, and the entry must be
	 * an AppInfo or the cast throws.
	 * fabShare gets show() while anything is selected and hide() once selectedApps is empty.
	 */
	override fun onItemChecked(position: Int, checked: Boolean) {
		if (checked) {
			selectedApps.add(applicationAdapterInstalled.applicationListFilter[position] as AppInfo)
		} else {
			selectedApps.remove(applicationAdapterInstalled.applicationListFilter[position] as AppInfo)
		}
		if (selectedApps.size > 0) findViewById<FloatingActionButton>(R.id.fabShare)
				.show()
		else findViewById<FloatingActionButton>(R.id.fabShare)
				.hide()
	}

	/**
	 * which is an index into sortOptions. Any other value keeps the current order, but the list is
	 * still redrawn and the dialog dismissed.
	 */
	override fun onSortOptionSelected(dialog: Dialog, which: Int) {
		when (which) {
			0 -> {
				sortByName(true)
			}
			1 -> {
				sortByName(false)
			}
			2 -> {
				sortBySize(true)
			}
			3 -> {
				sortBySize(false)
			}
		}
		refreshAdapter()
		dialog.dismiss()
	}

	/**
	 * While a selection exists, tapping a row adds that app to it. With nothing selected, the
	 * app's sourceDir is exported to folderName and shared through the FileProvider.
	 */
	override fun onItemClick(view: View?, position: Int) {
		// Only taps on the clItem row view act. A null view throws at the double-bang.
		if(view!!.id == R.id.clItem){
			if (selectedApps.size > 0) {
				(applicationAdapterInstalled.applicationListFilter[position] as AppInfo).isSelected = true
				// The contains check keeps a second tap from adding the same app to selectedApps
				// twice.
				if (!selectedApps.contains(applicationAdapterInstalled.applicationListFilter[position] as AppInfo))
					selectedApps.add(applicationAdapterInstalled.applicationListFilter[position] as AppInfo)
				refreshAdapter()
			} else {
				val filePath = (applicationAdapterInstalled.applicationListFilter[position] as AppInfo).sourceDir
				// export returns the written file, whose URI goes into EXTRA_STREAM. The read
				// grant flag lets the receiving app open it.
				val apkFile = ApkExporter().export(this, filePath, folderName,
						(applicationAdapterInstalled.applicationListFilter[position] as AppInfo).applicationLabel)
				val intent = Intent(Intent.ACTION_SEND)
				intent.type = "*/*"
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
				intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, packageName + ".my.package.name.provider", apkFile))
				startActivity(Intent.createChooser(intent, "Share app via"))
			}
		}
	}

	/**
	 * The scanned list is not used here. The screen reloads from the database instead, on the main
	 * thread, since the scan reports from its background thread.
	 */
	override fun onScanFinished(applicationModalList: ArrayList<AppInfo>) {
		runOnUiThread {
			loadingDialog.dismiss()
			loadSavedApps()
		}
		refreshAdapter()
	}

	override fun onPermissionsResult(grantPermissions: ArrayList<String>, deniedPermissions: ArrayList<String>) {
	}

	/**
	 * RateThisApp calls this when the user agrees to rate.
	 */
	override fun onYesClicked() {
		// Index 1 of the returned array is the package checked for installation, and index 0 is
		// the name shown in the toast.
		val appPackageName = AppUtils.KnownPackages.getPlayStoreInfo()
		if (AppUtils.isAppInstalled(this, appPackageName[1])) {
			startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
		} else {
			Toast.makeText(this, "No Any ${appPackageName[0]} App Found..", Toast.LENGTH_LONG).show()
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Both lists are cleared, then rebuilt from the current state of each pending permission
		// before handleResult reports them. A null appContext throws.
		if (PermissionHelper.requestCode == requestCode) {
			PermissionHelper.grantedPermissions.clear()
			PermissionHelper.deniedPermissions.clear()
			for (permission in PermissionHelper.pendingPermissions) {
				if (ActivityCompat.checkSelfPermission(PermissionHelper.appContext!!, permission) == PackageManager.PERMISSION_GRANTED)
					PermissionHelper.grantedPermissions.add(permission)
				else
					PermissionHelper.deniedPermissions.add(permission)
			}
			PermissionHelper.handleResult()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_main)
		val context: Context = this
		Fabric.with(context, Crashlytics())
		mInterstitialAd = InterstitialAd(context)
		mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id))
		val rateConfig = RateThisApp.Config(3, 5)
		RateThisApp.init(rateConfig)
		RateThisApp.onCreate(context)
		RateThisApp.setCallback(this)
		// Set before any export can run. onResume creates the folder if it is missing.
		folderName = "${cacheDir.path}/apks"
		// Must exist before the adapter is built, since the adapter keeps this instance.
		installedAppList = ArrayList()
		val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
		PermissionHelper.request(this, permissionRequestCode, this, *permissions)
		applicationAdapterInstalled = ApplicationAdapter(this, installedAppList, this, this)
		findViewById<RecyclerView>(R.id.rvInstalledApp).layoutManager = LinearLayoutManager(this)
		findViewById<RecyclerView>(R.id.rvInstalledApp).adapter = applicationAdapterInstalled
		sortOptions.add("By Name ASC")
		sortOptions.add("By Name DESC")
		sortOptions.add("By Size ASC")
		sortOptions.add("By Size DESC")
		listDialog = SortDialog(this, "Sort By", sortOptions, this)
		findViewById<FloatingActionButton>(R.id.fabShare)
				.setOnClickListener(ShareClickListener(this))
		findViewById<ImageView>(R.id.ivSort).setOnClickListener(SortClickListener(this))
		findViewById<ImageView>(R.id.ivRate).setOnClickListener(RateClickListener(this))
		findViewById<SearchView>(R.id.searchView).setOnQueryTextListener(SearchQueryListener(this))
		findViewById<CheckBox>(R.id.checkAll).setOnCheckedChangeListener(CheckAllListener(this))
		// Shows what the database already holds while the scan below runs.
		loadSavedApps()
		val appScanner = AppScanner()
		val scanListener: AppScanner.ScanListener = this
		try {
			val packageManager = context.packageManager
			val appList = ArrayList<AppInfo>()
			val installedApplications = packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
			// Created and shown before the scan starts, because onScanFinished dismisses it.
			loadingDialog = Dialog(context)
			loadingDialog.setContentView(LayoutInflater.from(context).inflate(R.layout.loading_dialog, null))
			loadingDialog.show()
			// Builds the installed app list in the background and reports it to the listener
			appScanner.doAsync {
				appScanner.scanApps(installedApplications, "installed", packageManager, context, appList, scanListener)
			}
		} catch (e: Exception) {
			Crashlytics.logException(e)
		}
	}

	/**
	 * Pairs each permission with the grant result at the same index and appends it to
	 * PermissionHelper's lists before handleResult reports them.
	 */
	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		if (requestCode == PermissionHelper.requestCode) {
			for (i in permissions.indices) {
				if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
					PermissionHelper.grantedPermissions.add(permissions[i])
				else
					PermissionHelper.deniedPermissions.add(permissions[i])
			}
			PermissionHelper.handleResult()
		}
	}

	override fun onResume() {
		super.onResume()
		// Coming back to the screen, for example after a share, drops the whole selection and
		// clears each AppInfo's flag. Every entry must be an AppInfo for the cast.
		if(selectedApps.size > 0){
			for(applicationModal in installedAppList){
				(applicationModal as AppInfo).isSelected = false
			}
			selectedApps.clear()
			refreshAdapter()
		}
		// The callback sets adShown back to true only when mInterstitialAd.isLoaded() returns true.
		// Otherwise this step repeats on the next resume.
		if (!adShown) {
			mInterstitialAd.loadAd(AdRequest.Builder().build())
			mInterstitialAd.setAdListener(object : AdListener() {
				override fun onAdLoaded() {
					super.onAdLoaded()
					if (mInterstitialAd.isLoaded()) {
						mInterstitialAd.show()
						adShown = true
					}
				}
			})
		}
		// Keeps folderName present and empty. The next shareSelected sends every file in the
		// folder, so it sends only what it exports.
		val folder = File(folderName)
		if (!folder.exists())
			folder.mkdirs()
		for (apk in folder.listFiles()) {
			if (apk.exists())
				apk.delete()
		}
	}
}
