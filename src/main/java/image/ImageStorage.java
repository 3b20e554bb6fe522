/*
 * Returns the absolute path of an "amap" folder in the disk cache directory, creating it and any
 * missing parents first.
 */
package image;

import android.content.Context;

import com.belvebex.library.basic.gadget.FilePathHandler;

import java.io.File;

/**
 * 存储目录
 */
public class ImageStorage {

	/**
	 * 地图等图片文件的存储目录路径（缓存目录下的amap），没有时创建
	 */
	public static String getStorageDir(Context context) {
		File dir = FilePathHandler.getDiskCacheDir(context, "amap");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getAbsolutePath();
	}
}
