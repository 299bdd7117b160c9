/*
 * Checks Android runtime permissions, runs one system permission request at a time under a fixed
 * request code, and sends the answer to a stored listener. requestPermissions stores the listener
 * and drops permissions that are already granted. It then either opens the system dialog or
 * reports success at once. The activity must pass its result to onRequestPermissionsResult, which
 * rechecks each permission and calls the same stored listener. The listener and the pending flag
 * are shared object state, so a second request made before the first answer replaces the first
 * listener. The other helpers only read state and never prompt.
 */
package app.date.util

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker

import com.xm.xmlog.XMLogManager

import java.util.ArrayList
import java.util.LinkedHashMap

object PermissionManager {
    /**
     * onRequestPermissionsResult ignores any result with a different code, so other requests from
     * the same activity are left to their own handlers.
     */
    private val REQUEST_CODE = 100

    /**
     * Set by each requestPermissions call that gets past the activity checks, and kept until
     * clearCallback.
     */
    private var callback: PermissionResultListener? = null
    private var checkFlag = false
    /**
     * True only when the last call actually opened a dialog; it is passed on as isRequst, so a
     * listener can tell a fresh grant from permissions it already held.
     */
    private var pendingRequest = false
    var allGranted: Boolean = true

    interface PermissionResultListener {
        fun onPermissionsGranted() {}

        fun onPermissionsDenied(permissions: List<String>)

        fun onResult(isRequst: Boolean, permissions: Array<out String>)
    }

    /**
     * True if either the GPS or the network provider is on; any exception while getting the
     * service or querying a provider gives false.
     */
    fun isLocationEnabled(context: Context): Boolean {
        return try {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            gpsEnabled || networkEnabled
        } catch (e: Exception) {
            false
        }
    }



    @SuppressLint("WrongConstant")
    fun requestPermissions(
        context: Activity,
        necessary: Array<String>,
        permissionsResult: PermissionResultListener
    ) {
        // A finishing or destroyed activity returns here without storing the listener or calling
        // it.
        if (context.isFinishing) {
            return
        }
        if (context.isDestroyed) {
            return
        }
        pendingRequest = false
        callback = permissionsResult
        val permissions = ArrayList<String>()
        // Below API 23, PermissionChecker is used; any result other than 0, the granted value,
        // counts as missing.
        if (Build.VERSION.SDK_INT < 23) {
            for (i in necessary.indices) {
                if (PermissionChecker.checkSelfPermission(context, necessary[i]) != 0) {
                    permissions.add(necessary[i])
                }
            }
        } else {
            for (i in necessary.indices) {
                if (ContextCompat.checkSelfPermission(
                        context,
                        necessary[i]
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    permissions.add(necessary[i])
                }
            }
        }
        // Only missing permissions are asked for: with necessary = [CAMERA, LOCATION] and CAMERA
        // already held, the dialog shows LOCATION alone. With none missing, onResult runs at once
        // with pendingRequest false and the full necessary array.
        if (permissions.size > 0) {
            pendingRequest = true

            ActivityCompat.requestPermissions(
                context,
                permissions.toTypedArray(),
                REQUEST_CODE
            )
        } else {
            allGranted = true
            permissionsResult.onResult(pendingRequest, necessary)
        }

    }

    /**
     * Splits a permission-to-granted map into three parts: whether every entry is true, denied
     * ones that still have a rationale, and denied ones without one. Example: {CAMERA: true, MIC:
     * false, LOC: false}, with a rationale only for MIC, gives (false, [MIC], [LOC]).
     */
    fun classifyPermissions(
        context: Activity,
        permissionsState: Map<String, Boolean>,
        func: (Boolean, List<String>, List<String>) -> Unit
    ) {
        val grantedPermissions = LinkedHashMap<String, Boolean>().apply {

            permissionsState.forEach { item: Map.Entry<String, Boolean> ->
                if (item.value) {
                    this[item.key] = item.value
                }
            }
        }

        // Only true entries are counted, so an empty map gives 0 == 0 and reports all granted.
        val allGranted = grantedPermissions.keys.toList().size == permissionsState.keys.size
        val denied = permissionsState - grantedPermissions.keys

        val neverAskAgain = denied.keys.toList().filter { permission ->
            !ActivityCompat.shouldShowRequestPermissionRationale(context, permission)
        }

        val canBeRequested = denied.keys.toList() - neverAskAgain

        func(allGranted, canBeRequested, neverAskAgain)
    }

    @SuppressLint("WrongConstant")
    fun onRequestPermissionsResult(
        context: Activity,
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (context.isFinishing) {
            return
        }
        if (context.isDestroyed) {
            return
        }

        val missing = ArrayList<String>()
        // Each permission's current grant state is checked here, not grantResults.
        if (REQUEST_CODE == requestCode) {
            for (i in permissions.indices) {
                if (Build.VERSION.SDK_INT < 23) {
                    if (PermissionChecker.checkSelfPermission(context, permissions[i]) != 0) {
                        missing.add(permissions[i])
                    }else{
                        // When READ_PHONE_STATE is found granted, the logging library is told.
                        if(permissions[i]==Manifest.permission.READ_PHONE_STATE){
                            XMLogManager.getInstance().onReadPhoneStatePermissionGranted()
                        }
                    }
                } else {
                    if (ContextCompat.checkSelfPermission(
                            context,
                            permissions[i]
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        missing.add(permissions[i])
                    }else{
                        if(permissions[i]==Manifest.permission.READ_PHONE_STATE){
                            XMLogManager.getInstance().onReadPhoneStatePermissionGranted()
                        }
                    }
                }
            }
            // An interrupted dialog delivers empty arrays, so the else branch then reports an
            // empty missing list.
            if (missing.isEmpty() && permissions.isNotEmpty()) {

                // This array is the subset that was actually requested, not the caller's original
                // necessary array.
                callback?.onResult(pendingRequest, permissions)
                if(permissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION)){
                  if(permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)){
                  }
                }
                if(permissions.contains(Manifest.permission.READ_PHONE_STATE)){

                }

            } else {

                // When any permission is missing or the request was interrupted (empty arrays),
                // only this denial list is sent and onResult is not called.
                callback?.onPermissionsDenied(missing)
            }

        }
    }

    /**
     * Later results then reach no listener until requestPermissions stores a new one.
     */
    fun clearCallback() {
        callback = null
    }

    @SuppressLint("WrongConstant")
    fun hasPermission(context: Context,permissions: String): Boolean {
        // Below API 23 this returns true without a check, while requestPermissions still queries
        // PermissionChecker there.
        return Build.VERSION.SDK_INT < 23 || PermissionChecker.checkSelfPermission(context, permissions) == 0
    }

    @SuppressLint("WrongConstant")
    fun checkAllPermissions(context: Context,permissions: Array<String>, func: (Boolean) -> Unit) {

        // An empty array reports true; otherwise one nonzero result from any permission makes it
        // false.
        var havePermission = true
        if (permissions.isNotEmpty()) {
            havePermission = true
            for (permission in permissions) {
                if (PermissionChecker.checkSelfPermission(context,permission) != 0) {
                    havePermission = false
                }
            }
        }
        func(havePermission)
    }

    /**
     * Only the first permission is checked and its rationale flag returned; an empty list gives
     * true.
     */
    fun shouldShowRationale(context: Activity, permissions: List<String>): Boolean {
        for (permission in permissions) {
            return ActivityCompat.shouldShowRequestPermissionRationale(context, permission)
        }
        return true
    }

    /**
     * From an activity, asks for the missing permissions; from any other context, only checks
     * them. result gets whether all are granted.
     */
    fun requestPermissions(context: Context, necessary: Array<String>, result: (Boolean) -> Unit) {
        if (context is Activity) {
            requestPermissions(context, necessary, object : PermissionResultListener {
                override fun onPermissionsDenied(permissions: List<String>) = result(false)
                // Each permission passed to onResult is rechecked with hasPermission, so the
                // lambda gets false if any of them is still not granted.
                override fun onResult(isRequst: Boolean, permissions: Array<out String>) =
                    result(permissions.all { hasPermission(context, it) })
            })
        } else {
            result(necessary.all { hasPermission(context, it) })
        }
    }

    /**
     * Only fine location is checked, so a grant of coarse location alone gives false.
     */
    fun hasLocationPermission(context: Context): Boolean =
        hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
}
