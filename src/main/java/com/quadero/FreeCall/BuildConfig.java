package com.quadero.FreeCall;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
