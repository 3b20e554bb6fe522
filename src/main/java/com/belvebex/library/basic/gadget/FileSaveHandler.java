/*
 * Writes a Serializable object to a file with Java serialization and reads it back, and also
 * deletes files. Saving creates missing parent folders, replaces any existing file and removes a
 * partial file when writing fails; loading returns null on any failure instead of throwing. The
 * path overloads wrap the string in a File and delegate.
 */
package com.belvebex.library.basic.gadget;

import com.belvebex.library.core.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 文件保存助手类.
 */
public class FileSaveHandler {

    private static final String TAG = FileSaveHandler.class.getName();

    private FileSaveHandler() {

    }

    /**
     * 序列化对象并保存至指定路径.
     *
     * @param path 路径
     * @param obj  序列化对象
     */
    public static void saveObject(String path, Serializable obj) {
        saveObject(new File(path), obj);
    }

    /**
     * 序列化对象并保存至指定文件.
     *
     * @param file 文件
     * @param obj  序列化对象
     */
    public static void saveObject(File file, Serializable obj) {
        // A null object writes nothing and leaves any existing file untouched.
        if (obj != null) {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            if (file.exists()) {
                // The old file is removed before writing, so if the write below fails the path
                // ends up with no file at all, not the previous content.
                file.delete();
            }
            DataOutputStream dos = null;
            ObjectOutputStream oos = null;
            try {
                // ObjectOutputStream writes its stream header when it is constructed, so a failure
                // there or in writeObject reaches the same handler.
                dos = new DataOutputStream(new FileOutputStream(file));
                oos = new ObjectOutputStream(dos);
                oos.writeObject(obj);
            } catch (Exception e) {
                Log.e(TAG, "saveObject # 写入序列化对象错误", e);
                // 写入失败时删除不完整的文件
                file.delete();
            } finally {
                // Each close has its own guard, so a failure closing one stream does not skip the
                // other.
                if (dos != null) {
                    try {
                        dos.close();
                    } catch (Exception ignored) {
                    }
                }
                if (oos != null) {
                    try {
                        oos.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    /**
     * 读取序列化对象.
     *
     * @param path 路径
     * @return 序列化对象
     */
    public static Object loadObject(String path) {
        return loadObject(new File(path));
    }

    /**
     * 读取序列化对象.
     *
     * @param file 文件
     * @return 序列化对象
     */
    public static Object loadObject(File file) {
        Object obj = null;
        ObjectInputStream ois = null;
        DataInputStream dis = null;
        try {
            dis = new DataInputStream(new FileInputStream(file));
            ois = new ObjectInputStream(dis);
            // The result comes back as Object, so any cast to the stored type is left to the
            // caller.
            obj = ois.readObject();
        } catch (Exception e) {
            // A missing file, corrupt data or an unknown class all end here and yield null.
            Log.e(TAG, "readObject # 读取序列化对象错误", e);
        } finally {
            if (dis != null) {
                try {
                    dis.close();
                } catch (IOException ignored) {
                }
            }
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException ignored) {
                }
            }
        }
        return obj;
    }

    /**
     * 删除指定路径下的文件.
     *
     * @param path 路径
     */
    public static void deleteFile(String path) {
        deleteFile(new File(path));
    }

    /**
     * 删除指定文件.
     *
     * @param file 文件
     */
    public static void deleteFile(File file) {
        // The boolean from delete is ignored, so a missing file or a failed delete goes unnoticed.
        file.delete();
    }
}
