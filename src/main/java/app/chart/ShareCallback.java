/*
 * Callback carrying a completion signal and a per-platform result made of a message and an integer
 * code.
 */
package app.chart;

public interface ShareCallback {

	void onDone();

	void onResult(String platform, String message, int code);

}
