package d.e.a.c;

import com.liulishuo.filedownloader.FileDownloadSampleListener;

/**
 * A download's listener (FileDownloader's sample listener), as the code names it: it takes each
 * callback and does nothing with it.
 */
public class i_2 extends FileDownloadSampleListener {
}
