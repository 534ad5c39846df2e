/*
 * Stand-in for RxDownload2's DownloadEvent (not served by any registry): a download's state flag
 * (the numbers the app's DownloadClickController names: 9990 normal, 9991 waiting, 9992 started,
 * 9993 paused, 9995 completed, 9996 failed), its progress and, when failed, the error.
 */
package zlc.season.rxdownload2.entity;

public class DownloadEvent {
    public static final int NORMAL = 9990;
    public static final int WAITING = 9991;
    public static final int STARTED = 9992;
    public static final int PAUSED = 9993;
    public static final int COMPLETED = 9995;
    public static final int FAILED = 9996;

    private final int flag;
    private final DownloadStatus downloadStatus;
    private final Throwable error;

    public DownloadEvent(int flag, DownloadStatus downloadStatus, Throwable error) {
        this.flag = flag;
        this.downloadStatus = downloadStatus;
        this.error = error;
    }

    public int getFlag() {
        return flag;
    }

    public DownloadStatus getDownloadStatus() {
        return downloadStatus;
    }

    public Throwable getError() {
        return error;
    }
}
