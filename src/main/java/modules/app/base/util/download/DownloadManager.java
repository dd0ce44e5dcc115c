/*
 * Gives the app one eagerly created instance holding a single Downloader, so every download shares
 * one OkHttpClient.
 */
package modules.app.base.util.download;

/**
 * The app's download service: one shared Downloader.
 */
public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();

    private final Downloader downloader = new Downloader();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public Downloader getDownloader() {
        return downloader;
    }
}
