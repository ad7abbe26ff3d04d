// Stand-in for the SDK 36 class android.app.wallpaper.WallpaperDescription, absent from the SDK 35
// jar: Robolectric 4.18's ShadowWallpaperManager names it, so WallpaperManager fails to load without it.
package android.app.wallpaper;

public final class WallpaperDescription {
}
