/*
 * One mutable static shared process-wide, null until something assigns it.
 */
package app.support.core.service;

public class ServiceConfig {
    public static String roleMode;
}
