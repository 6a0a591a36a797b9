package com.zallavel.farmlifeslots;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
