/*
 * Builds ClientInfo records for the app behind an IPC call by reading package info and manifest
 * metadata through the package manager. fromPackageName describes the named package itself,
 * passing its version name and SDK version through h_2.Y0. fromAltPackageName keeps the
 * originating name but reads metadata from the alt package, leaves the version empty and adds a
 * two-character hash prefix of the alt name. Both return null when the looked-up package cannot be
 * found. Both derive the build type from the debuggable flag.
 */
package com.google.android.gms.dtdi.analytics

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import com.google.android.gms.common.util.Hex
import com.google.android.gms.common.wrappers.Wrappers
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import l6.d_2
import l6.h_2

/**
 * Information about the app that originated an API call made through some other, intermediate, app.
 */
public class ClientInfo internal constructor(
  public val originatingPackageName: String,
  public val clientPackageVersion: String,
  public val clientPackageBuildType: Int,
  public val dtdiSdkVersionCode: String,
  public val receivingPackageHash: String?,
) {
  public companion object {
    /**
     * Returns {@link ClientInfo} for originating app in a IPC call.
     *
     * @param altPackage Alt package name for originating app.
     */
    public fun fromAltPackageName(
      context: Context,
      originatingPackage: String,
      altPackage: String,
    ): ClientInfo? {
      // Equal names are rejected: a warning is logged and null returned.
      if (originatingPackage == altPackage) {
        Log.w(
          "ClientInfo",
          "Alt package name and originating package name can't be equal: " +
            "\"" + originatingPackage + "\"",
        )
        return null
      }

      val appContext = context.applicationContext
      // Only the alt package is looked up, and originatingPackage is stored without any check of
      // its own.
      val pi: PackageInfo = getPackageInfo(appContext, altPackage) ?: return null

      var metaData: Bundle? = null
      val applicationInfo = pi.applicationInfo
      if (applicationInfo != null) {
        metaData =
          applicationInfo.metaData
      }
      // getBuildType yields 2 for debuggable and 3 otherwise, so the stored value is 1 or 2.
      val buildType = getBuildType(pi) - 1
      // Missing metadata or a missing SDK version key yields an empty string rather than null.
      val dtdiSdkVersionCode = metaData?.getString("com.google.ambient.crossdevice.SDK_VERSION_NAME")?.let {
        h_2.Y0(it, 14)
      } ?: ""

      val receivingPackageHash = sha256Prefix(altPackage)

      // The client package version is always empty on this path.
      return ClientInfo(originatingPackage, "", buildType, dtdiSdkVersionCode, receivingPackageHash)
    }

    /** Returns {@link ClientInfo} for originating app in a IPC call.  */
    public fun fromPackageName(
      context: Context,
      originatingPackageName: String?,
    ): ClientInfo? {
      var metaData: Bundle? = null
      // A null package name gives null without touching the package manager.
      return originatingPackageName?.let { clientPackageName ->
        val appContext = context.applicationContext
        getPackageInfo(appContext, clientPackageName)?.let { pi ->
          val applicationInfo = pi.applicationInfo
          if (applicationInfo != null) {
            metaData =
              applicationInfo.metaData
          }
          // This return leaves fromPackageName from inside the lambdas. If the lookup yields null,
          // the outer let evaluates to null instead.
          return ClientInfo(
            clientPackageName,
            pi.versionName?.let {
              h_2.Y0(it, 20)
            } ?: "",
            getBuildType(pi) - 1,
            metaData?.getString("com.google.ambient.crossdevice.SDK_VERSION_NAME")?.let {
              h_2.Y0(it, 14)
            } ?: "",
            null,
          )
        }
      }
    }

    /**
     * A missing applicationInfo compares null with the flag, which is false, so it counts as not
     * debuggable (3).
     */
    private fun getBuildType(pi: PackageInfo): Int =
      if (pi.applicationInfo?.flags?.and(ApplicationInfo.FLAG_DEBUGGABLE) == ApplicationInfo.FLAG_DEBUGGABLE) {
        2
      } else {
        3
      }

    private fun getPackageInfo(context: Context, packageName: String): PackageInfo? {
      return try {
        // GET_META_DATA is needed for applicationInfo.metaData to be filled. NameNotFoundException
        // is logged at debug level and turned into null.
        Wrappers.packageManager(context)
          .getPackageInfo(packageName, PackageManager.GET_META_DATA)
      } catch (e: PackageManager.NameNotFoundException) {
        Log.d("ClientInfo", "unable to get client info for package \"$packageName\"")
        null
      }
    }

    /**
     * Hashes the string's bytes with SHA-256 and keeps the first two lowercase hex characters,
     * that is one byte of the digest.
     */
    private fun sha256Prefix(str: String): String {
      var digest: MessageDigest? = null
      try {
        digest = MessageDigest.getInstance("SHA-256")
      } catch (e: NoSuchAlgorithmException) {
        Log.w("ClientInfo", "Hashing algorithm cannot be found")
      }

      return Hex.bytesToStringLowercase(digest?.digest(str.toByteArray(d_2.b))).substring(0, 2)
    }
  }
}
