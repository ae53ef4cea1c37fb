/*
 * Downloads a file from url to path with FileDownloader. When the download completes, it passes
 * the file to EventBus2.unzip, finds an index.html beside it or one directory down, and inserts
 * the inject.js asset into that page as a script tag. Whether the download completes, fails or
 * warns, an EventMessage2 with code 58 and the url as data is posted, so listeners hear about each
 * outcome the same way. run only starts the download; the listener methods run later, as
 * FileDownloader calls them.
 */
package app.ui.helper;

import com.belvara.iot.MainApplication;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

import app.iot.common.event.message.EventMessage2;
import app.common.cache.EventBus2;

public class DownloadAndInjectTask implements Runnable {

    public String url;
    public String path;

    public DownloadAndInjectTask(String url, String path) {
        this.url = url;
        this.path = path;
    }

    @Override
    public void run() {
        // The download starts from these local copies, while the listener reads the fields, which
        // completed may change.
        String url = this.url;
        String path = this.path;
        FileDownloadListener queueTarget = new FileDownloadListener() {

            @Override
            public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            public void completed(BaseDownloadTask task) {
                try {
                    // Any exception from unzipping, reading the asset or searching for the page is
                    // printed and skipped, so the event below is still posted.
                    EventBus2.unzip(DownloadAndInjectTask.this.path);
                    String injectJs = EventBus2.readAsset(MainApplication.sInstance, "inject.js");

                    File file = new File(DownloadAndInjectTask.this.path);
                    // The page is looked for in the directory that holds the downloaded file; for
                    // example, a path of /a/b/pkg.zip gives /a/b/index.html.
                    File indexFile = new File(file.getParentFile().toString(), "index.html");

                    // index.html may sit one directory deeper
                    if (!indexFile.exists()) {
                        // Each entry of that directory is tried as the parent of index.html. If
                        // listFiles returns null, the loop throws and the outer catch takes over.
                        for (File f : indexFile.getParentFile().listFiles()) {
                            indexFile = new File(f + File.separator + "index.html");
                            if (indexFile.exists()) {
                                // From here path points at the found page, not at the download.
                                DownloadAndInjectTask.this.path = indexFile.toString();
                                break;
                            }
                        }
                    }
                    // If no index.html was found, indexFile is the last candidate tried. A failed
                    // injection is only printed.
                    try {
                        // The page is passed as both source and target, the script tag wraps the
                        // whole asset, and "<script" is passed as the marker.
                        EventBus2.insertBefore(indexFile.toString(), indexFile.toString(), "<script type='text/javascript'>" + injectJs + "</script>", "<script");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // This is posted after both try blocks, so it goes out even when unzipping or
                // injection failed.
                EventMessage2 eventMessage = new EventMessage2();
                eventMessage.data = (DownloadAndInjectTask.this.url);
                eventMessage.code = 58;
                EventBus2.post(eventMessage);

            }

            @Override
            public void error(BaseDownloadTask task, Throwable e) {

                // error and warn post the same code and data as completed, so a receiver can't
                // tell the outcomes apart from this message.
                EventMessage2 eventMessage = new EventMessage2();
                eventMessage.data = (DownloadAndInjectTask.this.url);
                eventMessage.code = 58;
                EventBus2.post(eventMessage);
            }

            @Override
            public void warn(BaseDownloadTask task) {

                EventMessage2 eventMessage = new EventMessage2();
                eventMessage.data = (DownloadAndInjectTask.this.url);
                eventMessage.code = 58;
                EventBus2.post(eventMessage);
            }

            @Override
            public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }
        };

        FileDownloader
                .getImpl()
                .create(url)
                .setPath(path)
                .setListener(queueTarget)
                .start();
    }
}
