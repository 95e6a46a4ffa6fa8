/*
 * Singleton supplier returning a fresh CookieBucketWriter on every invocation.
 */
package com.google.android.gms.dtdi.analytics

internal object CookieBucketWriterFactory : () -> EventCallback<Int?>? {
  override fun invoke(): EventCallback<Int?>? {
    return CookieBucketWriter()
  }
}
