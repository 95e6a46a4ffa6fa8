// A stand-in for the host: Robolectric 4.18.1's WallpaperManager shadow names this Android 16
// class in its signatures, and SDK 35 lacks it, so WallpaperManager could not load without it.
package android.app.wallpaper;

/**
 * Has no members, because only the type's presence is needed for the classes that name it to load.
 */
public final class WallpaperDescription {
}
