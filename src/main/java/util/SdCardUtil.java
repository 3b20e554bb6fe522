/*
 * Tells whether external storage is mounted for reading and writing.
 */
package util;

import android.os.Environment;

/**
 * SD卡（外部存储）工具
 */
public class SdCardUtil {

	/**
	 * 外部存储是否已挂载可读写
	 */
	public static boolean isAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
