package com.nortator.magicstorm;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
