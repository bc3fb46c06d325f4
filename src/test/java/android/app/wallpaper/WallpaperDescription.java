package android.app.wallpaper;

/**
 * Test-only: Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class, which the
 * SDK 35 jar lacks, so WallpaperManager cannot load under test without it. Never used at SDK 35.
 */
public final class WallpaperDescription {
}
