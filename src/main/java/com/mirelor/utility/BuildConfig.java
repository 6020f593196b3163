package com.mirelor.utility;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
