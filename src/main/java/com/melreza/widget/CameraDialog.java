/*
 * Bottom-anchored dialog that lets the user take a photo or pick one from the gallery, or fire
 * optional view and delete callbacks, and hands back a cropped JPEG file. Both image paths write
 * into one file in a cache subdirectory, named afresh on each show. The host must forward
 * onActivityResult to handleActivityResult: a camera result starts a crop that overwrites that
 * same file, and a crop or pick result delivers it to the ResultListener. saveState and
 * restoreState keep the file name across recreation of the host.
 */
package com.melreza.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.belvebex.library.basic.gadget.FilePathHandler;
import com.melreza.student.R;

import java.io.File;

public class CameraDialog extends Dialog implements View.OnClickListener {
    private ResultListener resultListener;
    private DeleteListener deleteListener;
    private ViewListener viewListener;
    private Activity activity;
    private Fragment fragment;
    private Button viewButton;
    private Button deleteButton;
    private TextView contentView;
    /**
     * Bare file name, relative to directory; reset by each show() and read by every intent and by
     * the result handler.
     */
    private String fileName;
    private File directory;
    /**
     * -1 on either axis means no aspect extras are sent, leaving the crop free.
     */
    private int aspectX = -1;
    private int aspectY = -1;
    private String message;

    /**
     * Request codes tell handleActivityResult which stage finished; REQUEST_PICK covers both the
     * crop after the camera and the album pick.
     */
    private static final int REQUEST_CAMERA = 1001;
    private static final int REQUEST_PICK = 1002;

    public CameraDialog(Activity activity, ResultListener listener) {
        super(activity, R.style.DialogTransparent);
        this.activity = activity;
        setCanceledOnTouchOutside(true);
        Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.BOTTOM;
        win.setAttributes(params);
        win.setWindowAnimations(R.style.DialogAnim);

        directory = FilePathHandler.getDiskCacheDir(activity, "camera");
        if (!directory.exists())
            directory.mkdirs();

        this.resultListener = listener;        
    }
    
    /**
     * Fragment variant: results go to the fragment's onActivityResult, which must then call
     * handleActivityResult; the activity is still used for inflating and for the cache path.
     */
    public CameraDialog(Fragment fragment, ResultListener listener) {
        super(fragment.getActivity(), R.style.DialogTransparent);
        this.fragment = fragment;
        this.activity = fragment.getActivity();
        setCanceledOnTouchOutside(true);
        Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.BOTTOM;
        win.setAttributes(params);
        win.setWindowAnimations(R.style.DialogAnim);

        directory = FilePathHandler.getDiskCacheDir(activity, "camera");
        if (!directory.exists())
            directory.mkdirs();

        this.resultListener = listener;
    }

    public void setViewListener(ViewListener viewListener) {
        this.viewListener = viewListener;
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setAspectRatio(int x, int y) {
        aspectX = x;
        aspectY = y;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Puts back the name written by saveState so a result delivered to a recreated host still
     * finds the file; a null bundle or missing key leaves fileName untouched, and a later show()
     * would replace it.
     */
    public void restoreState(Bundle state) {
        if (state != null) {
            File f = (File) state.get("CameraDialog_filePath");
            if (f != null) {
                fileName = f.toString();
            }
        }
    }

    /**
     * Stores the name wrapped in a File, matching the cast in restoreState; nothing is written
     * before the first show().
     */
    public void saveState(Bundle outState) {
        if (fileName != null) {
            outState.putSerializable("CameraDialog_filePath", new File(fileName));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_camera, null);
        // A minimum width far above any screen makes the content fill the window's full width.
        contentView.setMinimumWidth(10000);
        setContentView(contentView);

        this.contentView = (TextView) findViewById(R.id.tv_content);
        
        deleteButton = (Button) findViewById(R.id.btn_delete);
        deleteButton.setOnClickListener(this);

        findViewById(R.id.btn_camera).setOnClickListener(this);
        findViewById(R.id.btn_album).setOnClickListener(this);

        viewButton = ((Button) findViewById(R.id.btn_view));
        viewButton.setOnClickListener(this);

        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first call, so the view fields used below are set by
        // then.
        super.show();
        
        // Each showing gets a new timestamped name so a later capture does not reuse an earlier
        // image file.
        fileName = "temp_" + System.currentTimeMillis() + ".jpg";

        // The view and delete buttons appear only when their listener is set, and the message line
        // only when it is non-empty.
        if (viewListener == null) {
            viewButton.setVisibility(View.GONE);
        } else {
            viewButton.setVisibility(View.VISIBLE);
        }
        
        if (deleteListener == null) {
            deleteButton.setVisibility(View.GONE);
        } else {
            deleteButton.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(message)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(message);
        }
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means every button closes the dialog, including cancel, which has no
        // case of its own.
        dismiss();
        switch (v.getId()) {
            case R.id.btn_delete:
                if (deleteListener != null) {
                    deleteListener.onDelete();
                }
                break;

            case R.id.btn_camera:
                openCamera();
                break;

            case R.id.btn_album:
                openAlbum();
                break;

            case R.id.btn_view:
                if (viewListener != null) {
                    viewListener.onView();
                }
                break;
        }
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(directory, fileName);
        if (file.exists()) {
            file.delete();
        }
        // With EXTRA_OUTPUT the camera writes the image to that file rather than returning it in
        // the result.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        // Starting through the fragment when there is one routes the result to the fragment's
        // onActivityResult instead of the activity's.
        if (fragment != null) {
            fragment.startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            activity.startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    /**
     * Crops the captured photo in place: input and output are the same file, and return-data false
     * asks for the file rather than a bitmap.
     */
    private void openCrop() {
        File file = new File(directory, fileName);
        Uri targetUri = Uri.fromFile(file);

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(targetUri, "image/*");
        intent.putExtra("crop", "true");
        if (aspectX != -1 && aspectY != -1) {
            intent.putExtra("aspectX", aspectX);
            intent.putExtra("aspectY", aspectY);
        }

        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, targetUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", false);
        if (fragment != null) {
            fragment.startActivityForResult(intent, REQUEST_PICK);
        } else {
            activity.startActivityForResult(intent, REQUEST_PICK);
        }
    }

    /**
     * Gallery pick carrying the same crop extras and output file, so its result goes straight to
     * REQUEST_PICK without a separate crop step.
     */
    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
        intent.setType("image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        if (aspectX != -1 && aspectY != -1) {
            intent.putExtra("aspectX", aspectX);
            intent.putExtra("aspectY", aspectY);
        }

        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(directory, fileName)));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", false);
        
        if (fragment != null) {
            fragment.startActivityForResult(intent, REQUEST_PICK);
        } else {
            activity.startActivityForResult(intent, REQUEST_PICK);
        }
    }

    /**
     * Returns true only for a RESULT_OK result with one of this dialog's request codes; cancelled
     * results and other codes return false so the host can handle them.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA:
                    // The camera result is only the first stage; the ResultListener is called when
                    // the crop returns.
                    openCrop();
                    return true;

                case REQUEST_PICK:
                    if (resultListener != null) {
                        // The file is rebuilt from directory and fileName, so fileName must still
                        // hold the name used when the intent was sent.
                        resultListener.onImageReady(new File(directory, fileName));
                    }
                    return true;
            }
        }
        return false;
    }

    public interface ViewListener {
        void onView();
    }

    public interface DeleteListener {
        void onDelete();
    }

    public interface ResultListener {
        void onImageReady(File image);
    }
}
