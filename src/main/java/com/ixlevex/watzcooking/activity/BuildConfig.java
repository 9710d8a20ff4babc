package com.ixlevex.watzcooking.activity;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
