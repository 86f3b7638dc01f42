package cc.cynenix.chero360;

public final class BuildConfig {
    public static final boolean DEBUG = true;
    // The game's app server; the system property appserver points it elsewhere.
    public static final String APP_SERVER = System.getProperty("appserver", "http://203.0.113.10:10007");
}
