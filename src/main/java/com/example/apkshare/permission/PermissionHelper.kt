/*
 * Requests runtime permissions and reports the outcome to one listener, keeping all state in the
 * companion object, so each new request replaces the previous context, code and listener. request
 * either starts the system prompt or, when nothing is missing, fills the granted list and calls
 * handleResult. While a request is active and the shared denied list has entries, handleResult
 * shows a dialog; otherwise it hands both lists to the listener.
 */
package com.example.apkshare.permission

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.support.v4.app.ActivityCompat
import android.support.v7.app.AlertDialog
import com.example.listener.DialogCallbacks
import com.example.listener.NegativeClickListener
import com.example.listener.PositiveClickListener

/**
 * 请求权限工具类 PermissionHelper
 */
class PermissionHelper{

    companion object {

        /**
         * Still held after the request ends; the dialog casts it to Activity.
         */
        var appContext: Context? = null
        /**
         * True from request until handleResult finds no denied permission.
         */
        private var requesting = false
        private var listener: PermissionListener? = null
        /**
         * Also used as the request code for the settings page, so the activity's result callback
         * sees the same code as the permission prompt.
         */
        var requestCode: Int = -1
        //已经允许的权限
        val grantedPermissions = ArrayList<String>()
        //被拒绝的权限
        val deniedPermissions = ArrayList<String>()
        //本次请求的全部权限
        var pendingPermissions = ArrayList<String>()

        fun request(context: Context, requestCode: Int, permissionListener: PermissionListener, vararg permissions: String) {
            requesting = true
            appContext = context
            this.requestCode = requestCode
            listener = permissionListener
            // Results of an earlier request are dropped, so this one is judged on its own.
            grantedPermissions.clear()
            deniedPermissions.clear()
            pendingPermissions.clear()
            for (permission in permissions) {
                pendingPermissions.add(permission)
            }
            // Below Android M the loop is skipped and every permission counts as granted. From M
            // on, the first missing permission sends the whole array to the prompt. For example,
            // if CAMERA is granted and READ_CONTACTS is missing, both are requested. The context
            // must be an Activity here, or the cast throws.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                for (permission in permissions) {
                    if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(context as Activity, permissions, requestCode)
                        return
                    }
                }
            }
            // Nothing is missing, so the listener hears at once that all are granted.
            grantedPermissions.addAll(permissions)
            handleResult()
        }

        /**
         * Reports whatever the public lists hold when it is called. In this class, only request's
         * all-granted path fills them.
         */
        fun handleResult() {

            // While a request has denied permissions the dialog asks for them. Once none is
            // denied the request ends and the listener is called.
            if (requesting) {
                if (deniedPermissions.size > 0) {
                    val context = appContext!!
                    // Positive opens the app's settings page, negative closes the activity
                    val clickListener = object : DialogCallbacks.ResultCallback {
                        override fun onResult(dialog: DialogInterface, button: Boolean) {
                            dialog.dismiss()
                            if (button) {
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                intent.data = Uri.fromParts("package", appContext!!.packageName, null)
                                (appContext as Activity).startActivityForResult(intent, requestCode)
                            } else {
                                (appContext as Activity).finish()
                            }
                        }
                    }
                    val builder = AlertDialog.Builder(context).setTitle("Need Permissions")
                            .setMessage("This App Needs Permissions")
                    builder.setPositiveButton("Grant", PositiveClickListener(clickListener))
                    builder.setNegativeButton("Cancel", NegativeClickListener(clickListener))
                    builder.create().show()
                } else {
                    // Cleared before the callback, so a handleResult call made from the listener
                    // takes the outer else branch.
                    requesting = false
                    listener!!.onPermissionsResult(grantedPermissions, deniedPermissions)
                }
            } else {
                // Throws if request was never called, because listener is still null.
                listener!!.onPermissionsResult(grantedPermissions, deniedPermissions)
            }
        }
    }

    interface PermissionListener {
        fun onPermissionsResult(grantedPermissions: ArrayList<String>, deniedPermissions: ArrayList<String>)
    }

}
