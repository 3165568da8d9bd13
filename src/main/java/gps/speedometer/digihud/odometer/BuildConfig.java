package gps.speedometer.digihud.odometer;

public final class BuildConfig {
    public static final boolean   DEBUG                 = false;
    public static final String    APPLICATION_ID        = "gps.speedometer.digihud.odometer";
    public static final String    BUILD_TYPE            = "release";
    public static final int       VERSION_CODE          = 20070902;
    public static final String    VERSION_NAME          = "2.7.9";
}
