// Stands in for the SDK 36 class that Robolectric's ShadowWallpaperManager names in its members; SDK 35 has none, so WallpaperManager could not load.
package android.app.wallpaper;

public final class WallpaperDescription {
}
