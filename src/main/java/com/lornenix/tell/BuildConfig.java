package com.lornenix.tell;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
}
