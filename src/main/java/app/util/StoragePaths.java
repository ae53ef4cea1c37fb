/*
 * Builds, once at class load, a photo directory path under the external storage root and two
 * subdirectory paths inside it.
 */
package app.util;

import java.io.File;

public final class StoragePaths {

	public static final String dcimDir;
	public static final String captureDir;
	public static final String videoDir;

	public static int count = 0;

	static {
		d.i.a.a.d.m.q.AppUtils.getExternalStorageRoot();
		d.i.a.a.d.m.q.AppUtils.getExternalStorageRoot();
		d.i.a.a.d.m.q.AppUtils.getExternalStorageRoot();
		dcimDir = new StringBuilder().append(d.i.a.a.d.m.q.AppUtils.getExternalStorageRoot())
				.append(File.separator).append("exampleco").append(File.separator).append("DCIM").toString();

		// `dcimDir` has no trailing separator, while `captureDir` and `videoDir` both end with
		// one, so file names can be appended directly.
		captureDir = dcimDir + File.separator + "capture" + File.separator;

		videoDir = dcimDir + File.separator + "video" + File.separator;
	}
}
