/*
 * Stand-in for RxDownload2 (not served by any registry): downloads a URL into savePath/saveName
 * with java.net (so through the JVM's HTTP proxy), at most maxDownloadNumber at a time, and reports
 * each URL's state as DownloadEvents on the main thread (the current state first). A paused
 * download continues from where it stopped. Finished downloads are remembered across runs.
 */
package zlc.season.rxdownload2;

import android.content.Context;
import android.content.SharedPreferences;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import zlc.season.rxdownload2.entity.DownloadEvent;
import zlc.season.rxdownload2.entity.DownloadStatus;

public class RxDownload {
    private static RxDownload instance;

    private final Context context;
    private final SharedPreferences finished;
    private final ThreadPoolExecutor executor;
    private final Map<String, Subject<DownloadEvent>> subjects = new HashMap<>();
    private final Map<String, Mission> missions = new HashMap<>();

    private RxDownload(Context context) {
        this.context = context.getApplicationContext();
        finished = this.context.getSharedPreferences("rxdownload2_finished", Context.MODE_PRIVATE);
        executor = new ThreadPoolExecutor(5, 5, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread thread = new Thread(r, "rxdownload2");
                        thread.setDaemon(true);
                        return thread;
                    }
                });
    }

    public static synchronized RxDownload getInstance(Context context) {
        // One instance per application (a host that starts the application anew gets a new one).
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new RxDownload(context);
        }
        return instance;
    }

    public synchronized RxDownload maxDownloadNumber(int max) {
        int n = Math.max(1, max);
        if (n > executor.getMaximumPoolSize()) {
            executor.setMaximumPoolSize(n);
            executor.setCorePoolSize(n);
        } else {
            executor.setCorePoolSize(n);
            executor.setMaximumPoolSize(n);
        }
        return this;
    }

    /** The URL's current state, then each change, delivered on the main thread. */
    public Observable<DownloadEvent> receiveDownloadStatus(String url) {
        return subject(url).observeOn(AndroidSchedulers.mainThread());
    }

    /** Starts (or continues) the download of url for each item from upstream. */
    public <Upstream> ObservableTransformer<Upstream, Object> transformService(final String url, final String saveName,
                                                                             final String savePath) {
        return new ObservableTransformer<Upstream, Object>() {
            @Override
            public ObservableSource<Object> apply(Observable<Upstream> upstream) {
                return upstream.flatMap(new Function<Upstream, ObservableSource<Object>>() {
                    @Override
                    public ObservableSource<Object> apply(Upstream item) {
                        return Observable.fromCallable(new Callable<Object>() {
                            @Override
                            public Object call() {
                                start(url, new File(savePath, saveName));
                                return url;
                            }
                        });
                    }
                });
            }
        };
    }

    public Observable<?> pauseServiceDownload(final String url) {
        return Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                pause(url);
                return url;
            }
        });
    }

    /**
     * Only the target file is returned, while the library's array also holds the temporary files
     * it keeps beside a download; index 0 is the one element both share.
     */
    public File[] getRealFiles(String saveName, String savePath) {
        return new File[]{new File(savePath, saveName)};
    }

    /**
     * Only finished downloads are remembered across runs, in SharedPreferences rather than the
     * library's database of records, so an unfinished or paused download reads as NORMAL again
     * after a restart.
     */
    private synchronized Subject<DownloadEvent> subject(String url) {
        Subject<DownloadEvent> subject = subjects.get(url);
        if (subject == null) {
            String path = finished.getString(url, null);
            DownloadEvent first;
            if (path != null && new File(path).isFile()) {
                long size = new File(path).length();
                first = new DownloadEvent(DownloadEvent.COMPLETED, new DownloadStatus(size, size), null);
            } else {
                first = new DownloadEvent(DownloadEvent.NORMAL, new DownloadStatus(0, 0), null);
            }
            subject = BehaviorSubject.createDefault(first).toSerialized();
            subjects.put(url, subject);
        }
        return subject;
    }

    private void emit(String url, int flag, long downloaded, long total, Throwable error) {
        subject(url).onNext(new DownloadEvent(flag, new DownloadStatus(downloaded, total), error));
    }

    private synchronized void start(String url, File file) {
        Mission running = missions.get(url);
        if (running != null && !running.paused) {
            return;
        }
        // A mission paused in this run continues from the bytes it has; any other starts afresh.
        boolean resume = running != null && running.file.equals(file);
        Mission mission = new Mission(url, file, resume);
        missions.put(url, mission);
        finished.edit().remove(url).apply();
        emit(url, DownloadEvent.WAITING, resume ? file.length() : 0, 0, null);
        executor.execute(mission);
    }

    private synchronized void pause(String url) {
        Mission mission = missions.get(url);
        if (mission != null && !mission.paused) {
            mission.paused = true;
            if (executor.remove(mission)) {
                emit(url, DownloadEvent.PAUSED, mission.resume ? mission.file.length() : 0, 0, null);
            }
        }
    }

    private synchronized void done(Mission mission) {
        if (missions.get(mission.url) == mission) {
            missions.remove(mission.url);
        }
    }

    private class Mission implements Runnable {
        final String url;
        final File file;
        final boolean resume;
        volatile boolean paused;

        Mission(String url, File file, boolean resume) {
            this.url = url;
            this.file = file;
            this.resume = resume;
        }

        @Override
        public void run() {
            long downloaded = 0;
            long total = 0;
            boolean stoppedByPause = false;
            HttpURLConnection connection = null;
            try {
                File dir = file.getParentFile();
                if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                    throw new IOException("cannot create " + dir);
                }
                long offset = resume && file.isFile() ? file.length() : 0;
                // One connection fetches the whole file, where the library splits a download over
                // several ranged threads.
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(30000);
                if (offset > 0) {
                    connection.setRequestProperty("Range", "bytes=" + offset + "-");
                }
                int code = connection.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                    throw new IOException("HTTP " + code + " for " + url);
                }
                boolean append = code == HttpURLConnection.HTTP_PARTIAL;
                downloaded = append ? offset : 0;
                long length = connection.getContentLength();
                total = length < 0 ? 0 : downloaded + length;
                emit(url, DownloadEvent.STARTED, downloaded, total, null);
                InputStream in = connection.getInputStream();
                OutputStream out = new FileOutputStream(file, append);
                try {
                    byte[] buffer = new byte[8192];
                    long lastReported = downloaded;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        if (paused) {
                            stoppedByPause = true;
                            emit(url, DownloadEvent.PAUSED, downloaded, total, null);
                            return;
                        }
                        out.write(buffer, 0, n);
                        downloaded += n;
                        if (downloaded - lastReported >= Math.max(65536, total / 100)) {
                            lastReported = downloaded;
                            emit(url, DownloadEvent.STARTED, downloaded, total, null);
                        }
                    }
                } finally {
                    out.close();
                    in.close();
                }
                finished.edit().putString(url, file.getAbsolutePath()).apply();
                emit(url, DownloadEvent.COMPLETED, downloaded, downloaded, null);
            } catch (Exception e) {
                emit(url, DownloadEvent.FAILED, downloaded, total, e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                if (!stoppedByPause) {
                    done(this);
                }
            }
        }
    }
}
