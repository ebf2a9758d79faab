package com.fenmevia.apps.core;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
