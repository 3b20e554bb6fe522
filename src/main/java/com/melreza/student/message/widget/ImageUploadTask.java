/*
 * Prepares an image message for sending. onPreExecute refreshes the list and hides the more panel,
 * and doInBackground shrinks the picture into a cached JPEG. onResult then stores the resulting
 * path on the message bean, clears its loading flag and hands it to activity.sendMessage.
 */
package com.melreza.student.message.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.belvebex.library.basic.gadget.FilePathHandler;
import com.belvebex.library.core.AsyncTask;
import com.melreza.student.bean.ChatItemBean;
import com.melreza.student.message.chat.ChatListActivity;
import com.melreza.student.message.chat.ChatListAdapter;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 发送图片消息：先在列表中显示（上传中），后台把图片缩到长边不超过1280像素、存为JPEG，再作为消息发送。
 * 缩图失败时发送原图。
 */
public class ImageUploadTask extends AsyncTask<Object, Object, String> {

	private static final int MAX_SIDE = 1280;

	private ChatListActivity activity;
	private ChatListAdapter adapter;
	private ChatItemBean bean;
	private String path;

	public ImageUploadTask(ChatListActivity activity, ChatListAdapter adapter, ChatItemBean bean, String path) {
		this.activity = activity;
		this.adapter = adapter;
		this.bean = bean;
		this.path = path;
	}

	@Override
	protected void onPreExecute() {
		adapter.notifyDataSetChanged();
		activity.hideMorePanel();
	}

	@Override
	protected String doInBackground(Object... params) {
		// The first decode, with inJustDecodeBounds set, reads only the size into outWidth and
		// outHeight.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = 1;
		// The sample size doubles until the long side fits; for example, 4000 by 3000 gives 4000
		// at 1 and 2000 at 2, then 1000 at 4, so the image decodes at 1000 by 750.
		while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		// A file that cannot be decoded yields null, and the original path is sent instead.
		if (bitmap == null) {
			return path;
		}
		File dir = FilePathHandler.getDiskCacheDir(activity, "upload");
		dir.mkdirs();
		// The timestamp in the name gives each upload its own file.
		File file = new File(dir, "image_" + System.currentTimeMillis() + ".jpg");
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// Quality 80 on the JPEG scale of 0 to 100.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			out.close();
			return file.getAbsolutePath();
		} catch (Exception e) {
			// Any write failure falls back to the original path; the finally block recycles the
			// bitmap on both the success and failure paths.
			return path;
		} finally {
			bitmap.recycle();
			if (out != null) {
				try {
					out.close();
				} catch (Exception ignored) {
				}
			}
		}
	}

	@Override
	protected void onResult(String uploadPath) {
		bean.setFileUrl(uploadPath);
		bean.setLoading(false);
		activity.sendMessage(bean);
	}
}
