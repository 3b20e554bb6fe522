/*
 * Static helpers that pick storage folders and measure free space. getDiskCacheDir tries external
 * storage first through getExternalCacheDir and falls back to the app's internal cache, while
 * getExternalDir builds a named folder at the external storage root. The two size methods read
 * block counts through StatFs and return 0 when storage is unmounted or cannot be read. Each check
 * of external storage reads its state at call time, and nothing is kept between calls.
 */
package com.belvebex.library.basic.gadget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.belvebex.library.core.Log;

import java.io.File;

/**
 * 文件路径处理类.
 */
public class FilePathHandler {

    static final String TAG = FilePathHandler.class.getName();

    private FilePathHandler() {

    }

    /**
     * 获取磁盘文件目录.
     *
     * @param context 上下文
     * @param dirName 目录名称
     * @return 磁盘文件目录
     */
    @SuppressLint("SdCardPath")
    public static File getDiskCacheDir(Context context, String dirName) {
        // Starts as MEDIA_UNKNOWN so that if reading the state throws, the mounted check fails and
        // the internal cache is used.
        String state = Environment.MEDIA_UNKNOWN;
        try {
            state = Environment.getExternalStorageState();
        } catch (Exception ignored) {

        }

        File sdCacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            sdCacheDir = getExternalCacheDir(context);
        }

        // Reached when storage is unmounted or the external folder could neither be found nor
        // created.
        if (sdCacheDir == null) {
            sdCacheDir = context.getCacheDir();
        }

        if (sdCacheDir == null) {
            // Last resort if getCacheDir returns null: the internal cache path built from the
            // package name.
            sdCacheDir = new File("/data/data/" + context.getPackageName() + "/cache/");
        }

        File file = new File(sdCacheDir, dirName);
        // The mkdirs result is not checked, so the returned File may point to a folder that does
        // not exist.
        file.mkdirs();
        return file;
    }

    /**
     * 获取SD卡目录.
     * <p>路径如下:</p>
     * <p>/Android/data/packageName/cache/</p>
     *
     * @param context 上下文
     * @return 缓存目录,创建失败时返回null
     */
    public static File getExternalCacheDir(Context context) {
        String cacheDir = "/Android/data/" + context.getPackageName() + "/cache/";
        // Resolves to <external root>/Android/data/<package>/cache/.
        File dir = new File(Environment.getExternalStorageDirectory() + cacheDir);
        if (dir.exists())
            return dir;
        // Returning null here lets getDiskCacheDir fall back to internal storage.
        if (dir.mkdirs())
            return dir;
        return null;
    }

    /**
     * 获取SD卡目录.
     * <p>在SD卡下创建指定名称的目录.</p>
     *
     * @param dirName 目录名称
     * @return 目录,SD卡不可用时返回null
     */
    public static File getExternalDir(String dirName) {
        String state = Environment.MEDIA_UNKNOWN;
        try {
            state = Environment.getExternalStorageState();
        } catch (Exception ignored) {

        }

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // Unlike getExternalCacheDir, the folder is returned even when mkdirs fails.
            File dir = new File(Environment.getExternalStorageDirectory().getPath() + "/" + dirName);
            dir.mkdirs();
            return dir;
        }
        return null;
    }

    /**
     * 获取SD卡剩余空间大小,单位byte.
     *
     * @return 剩余空间大小
     */
    @SuppressWarnings("deprecation")
    public static long getSdCardAvailableSize() {
        String state = Environment.MEDIA_UNKNOWN;
        try {
            state = Environment.getExternalStorageState();
        } catch (Exception ignored) {

        }

        long size = 0;
        try {
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                // Free bytes are available blocks times block size, computed in long because
                // freeBlocks is a long. For example, 1,000,000 blocks of 4096 bytes gives
                // 4,096,000,000, which would not fit in an int.
                StatFs sf = new StatFs(Environment.getExternalStorageDirectory().getPath());
                // 获取单个数据块的大小(byte)
                int block = sf.getBlockSize();
                // 空闲的数据块的数量
                long freeBlocks = sf.getAvailableBlocks();
                // 返回SD卡空闲大小
                size = freeBlocks * block;
            }
        } catch (Exception e) {
            // A failure leaves size at 0, the same value an unmounted card gives, so a result of 0
            // does not tell the two apart.
            Log.e(TAG, "getUsableSDCard # 获取SDCard剩余空间大小失败",e);
        }
        return size;
    }

    /**
     * 获取系统内存剩余空间大小,单位byte.
     *
     * @return 剩余空间大小
     */
    @SuppressWarnings("deprecation")
    public static long getSystemAvailableSize() {
        long size = 0;
        try {
            // Measures the partition that holds the system root directory, not the app's data
            // partition; the product is computed in long as above.
            StatFs sf = new StatFs(Environment.getRootDirectory().getPath());
            // 获取单个数据块的大小(byte)
            int block = sf.getBlockSize();
            // 空闲的数据块的数量
            long freeBlocks = sf.getAvailableBlocks();
            // 返回系统空闲大小
            size = freeBlocks * block;
        } catch (Exception e) {
            Log.e(TAG, "getUsableSystem # 获取系统内部剩余空间大小失败", e);
        }
        return size;
    }
}
