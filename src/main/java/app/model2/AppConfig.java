/*
 * Process-wide static settings shared by every caller; debugMode starts as true.
 */
package app.model2;

public class AppConfig {
    public static String channel = "";
    public static String appId = "";
    public static String appKey = "";
    public static boolean debugMode = true;
}
