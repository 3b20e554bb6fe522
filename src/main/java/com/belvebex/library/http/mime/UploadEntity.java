/*
 * Streams a multipart upload body and reports write progress. When a TaskCallback is given,
 * UploadEntity wraps the destination stream in UploadOutputStream before the parent class writes
 * the parts. The wrapper splits each array write into chunks of at most 10000 bytes. After each
 * chunk it calls onProgress with the total from getContentLength and the running byte count.
 */
package com.belvebex.library.http.mime;

import com.belvebex.library.http.mime.entity.MultiEntity;
import com.belvebex.library.http.task.TaskCallback;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * 上传实体
 */
public class UploadEntity extends MultiEntity {
    private final TaskCallback listener;

    public UploadEntity(TaskCallback listener) {
        this.listener = listener;
    }

    public UploadEntity(String boundary, Charset charset, TaskCallback listener) {
        super(boundary, charset);
        this.listener = listener;
    }

    @Override
    public void writeTo(OutputStream outstream) throws IOException {
        // Wrapping only when listener is non-null is what lets UploadOutputStream call onProgress
        // without its own null check.
        if (listener != null) {
            super.writeTo(new UploadOutputStream(outstream, getContentLength(),
                    listener));
        } else {
            super.writeTo(outstream);
        }
    }

    public static class UploadOutputStream extends FilterOutputStream {
        /**
         * 进度监听
         */
        private final TaskCallback listener;
        /**
         * 需要写入的数据长度
         */
        private final long count;
        /**
         * 每次最多写入字节
         */
        private final int MAX_BUFFER_SIZE = 10000;
        /**
         * 当前写入到字节
         */
        private long current;

        public UploadOutputStream(OutputStream out, long count,
                                  TaskCallback listener) {
            super(out);

            this.count = count;
            this.listener = listener;
        }

        @Override
        public void write(int oneByte) throws IOException {
            // Single-byte writes pass straight through without advancing current or notifying the
            // listener.
            super.write(oneByte);
        }

        @Override
        public void write(byte[] buffer, int offset, int length)
                throws IOException {
            // Example: a 25000-byte write goes out as 10000, 10000 and 5000 bytes, reporting
            // current raised by 10000, 20000 and 25000 in turn. A zero length writes and reports
            // nothing.
            int i = 0, countOnce;
            while (length > i) {
                countOnce = length - i;
                if (countOnce > MAX_BUFFER_SIZE) {
                    countOnce = MAX_BUFFER_SIZE;
                }
                out.write(buffer, offset + i, countOnce);
                i += countOnce;

                current += countOnce;

                listener.onProgress(count, current, true);
            }

        }
    }
}
