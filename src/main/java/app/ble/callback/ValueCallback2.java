/*
 * Callback contract that reports an int value as progress and an int value on completion.
 */
package app.ble.callback;

public interface ValueCallback2 {

    void onProgress(int value);

    void onComplete(int value);
}
