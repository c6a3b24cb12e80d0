package org.dravatix.screed;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
