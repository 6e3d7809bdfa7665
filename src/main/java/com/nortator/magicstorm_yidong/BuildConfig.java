package com.nortator.magicstorm_yidong;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
