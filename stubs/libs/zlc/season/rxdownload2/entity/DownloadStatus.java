/*
 * Stand-in for RxDownload2's DownloadStatus (not served by any registry): how much of a download
 * has arrived.
 */
package zlc.season.rxdownload2.entity;

public class DownloadStatus {
    private final long downloadSize;
    private final long totalSize;

    public DownloadStatus(long downloadSize, long totalSize) {
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
    }

    /** Whole percent, such as "42%"; "0%" while the total size is unknown. */
    public String getPercent() {
        long percent = totalSize > 0 ? downloadSize * 100 / totalSize : 0;
        return percent + "%";
    }
}
