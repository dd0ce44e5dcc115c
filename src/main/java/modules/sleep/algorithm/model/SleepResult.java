package modules.sleep.algorithm.model;

/**
 * What the native sleep analyser (SleepNative.HRV_desfor1657, library "sleep1657-lib", not shipped
 * here) fills in; nothing in the app reads it.
 */
public class SleepResult {
}
