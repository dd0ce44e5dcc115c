/*
 * Holds a generated integer resource ID for the app name string.
 */
package app;

public final class AppResources {
  public static final class Strings {
    public static final int app_name = 2131755046;
  }
}
