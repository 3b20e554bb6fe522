/*
 * Sits between CameraDialog and the caller's listener; PhotoPickerDialog sets the dialog field
 * right after construction so that onImageReady can read the recorded source.
 */
package com.melreza.student.widget;

import com.melreza.widget.CameraDialog;

import java.io.File;

/**
 * 把CameraDialog的结果连同对话框记下的来源交给PhotoPickListener
 */
class PhotoPickRelay implements CameraDialog.ResultListener {

	final PhotoPickerDialog.PhotoPickListener listener;
	PhotoPickerDialog dialog;

	PhotoPickRelay(PhotoPickerDialog.PhotoPickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onImageReady(File image) {
		if (listener != null) {
			listener.onPhotoPicked(dialog.source, image);
		}
	}
}
