package com.quadero.FreeCall;

import android.app.WallpaperManager;

import org.robolectric.annotation.Implements;

/**
 * Replaces Robolectric's own WallpaperManager shadow, which fails to load on SDK 35 and so leaves
 * droidparts' injected system services, among them the adapters' layoutInflater, null.
 */
@Implements(WallpaperManager.class)
public class ShadowWallpaperManager {
}
