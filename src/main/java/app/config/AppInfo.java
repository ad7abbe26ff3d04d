/*
 * Mutable holder of four public string fields with no behavior.
 */
package app.config;

public class AppInfo {
    public String label;
    public String url;
    public String iconUrl;
    public String rate;
}
