package netfilm.com.addownload.sq;

/**
 * Stand-in for the networking library's DataManager (not served): keeps the screen that a login prompt opens.
 */
public class DataManager {
    private static Class<?> s_jumpActivity;

    public static void setJumpActivity(Class<?> jumpActivity) {
        s_jumpActivity = jumpActivity;
    }
}
