/*
 * Records which button was pressed before CameraDialog handles the click, and routes the resulting
 * file through a PhotoPickRelay that reads that record.
 */
package com.melreza.student.widget;

import android.app.Activity;
import android.view.View;

import com.melreza.student.R;
import com.melreza.widget.CameraDialog;

import java.io.File;

/**
 * 选择照片对话框：当前版本的CameraDialog（拍照后裁剪，或从相册选取），结果文件连同来源交给监听器。
 * 宿主须把onActivityResult交给handleActivityResult。
 */
public class PhotoPickerDialog extends CameraDialog {

	/** 来源：0 拍照，1 相册 */
	int source;

	public PhotoPickerDialog(Activity activity, PhotoPickListener listener) {
		this(activity, new PhotoPickRelay(listener));
	}

	/**
	 * The relay is created before the dialog exists, so this back-reference must be set right
	 * after the super call.
	 */
	private PhotoPickerDialog(Activity activity, PhotoPickRelay relay) {
		super(activity, relay);
		relay.dialog = this;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_camera) {
			source = 0;
		} else if (v.getId() == R.id.btn_album) {
			source = 1;
		}
		// Other buttons leave source unchanged, and the library's click handling runs for every
		// click.
		super.onClick(v);
	}

	public interface PhotoPickListener {
		/**
		 * @param source 0 拍照，1 相册
		 * @param output 照片文件
		 */
		void onPhotoPicked(int source, File output);
	}
}
