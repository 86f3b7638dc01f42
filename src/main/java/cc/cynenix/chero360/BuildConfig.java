package cc.cynenix.chero360;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
