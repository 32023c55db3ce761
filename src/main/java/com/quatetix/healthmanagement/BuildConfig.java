package com.quatetix.healthmanagement;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
