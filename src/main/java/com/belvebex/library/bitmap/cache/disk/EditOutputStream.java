package com.belvebex.library.bitmap.cache.disk;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Wraps the temp-file stream so that I/O errors never reach the caller. Each error only sets
 * editor.hasError, which later makes commit() discard the temp file. Callers see no exception from
 * write, flush or close.
 */
class EditOutputStream extends FilterOutputStream {
	final DiskEditor editor;

	EditOutputStream(DiskEditor editor, OutputStream out) {
		super(out);
		this.editor = editor;
	}

	/**
	 * Closes this output stream; an error is recorded on the editor.
	 */
	@Override
	public void close() {
		try {
			out.close();
		} catch (IOException e) {
			editor.hasError = true;
		}
	}

	/**
	 * Flushes this stream; an error is recorded on the editor.
	 */
	@Override
	public void flush() {
		try {
			out.flush();
		} catch (IOException e) {
			editor.hasError = true;
		}
	}

	/**
	 * Writes the specified byte to this output stream; an error is recorded
	 * on the editor.
	 *
	 * @param oneByte
	 * 		the byte to be written.
	 */
	@Override
	public void write(int oneByte) {
		try {
			out.write(oneByte);
		} catch (IOException e) {
			editor.hasError = true;
		}
	}

	/**
	 * Writes <code>count</code> bytes from the byte array <code>buffer</code>
	 * starting at position <code>offset</code> to this stream; an error is
	 * recorded on the editor.
	 *
	 * @param buffer
	 * 		the buffer to be written.
	 * @param offset
	 * 		offset in {@code buffer} to get bytes.
	 * @param count
	 * 		number of bytes in {@code buffer} to write.
	 */
	@Override
	public void write(byte[] buffer, int offset, int count) {
		try {
			out.write(buffer, offset, count);
		} catch (IOException e) {
			editor.hasError = true;
		}
	}
}
