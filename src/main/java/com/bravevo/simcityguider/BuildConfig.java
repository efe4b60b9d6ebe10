package com.bravevo.simcityguider;

public final class BuildConfig {
	public static final boolean DEBUG = false;
}
