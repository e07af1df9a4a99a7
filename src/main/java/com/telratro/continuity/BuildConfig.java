package com.telratro.continuity;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
