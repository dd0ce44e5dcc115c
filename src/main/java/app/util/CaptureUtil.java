/*
 * Lets an Activity take a photo with a camera app or pick an image from a gallery app, then fixes
 * its orientation and compresses it. startCamera and startGallery check the camera and storage,
 * store the capture directory in outputDir and launch the other app for a result. The Activity's
 * onActivityResult then calls handleCameraResult or handleGalleryResult, which read outputDir and
 * return the compressed File through ImageCallback. Failures found before launch arrive at
 * CaptureListener as negative codes, and ErrorToastListener turns them into toasts. outputDir is
 * instance state, so the start and handle calls must reach the same object, such as the shared
 * INSTANCE, in that order.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.fenravel.xmhealth.R;

import app.core.common.util.imagechooser.ImagePathUtil;
import app.imagechooser.processing.StorageUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 *
 * 使用方法: 
 * 1.调用startCamera或startGallery,开始调用第三方照相机或相册
 * 2.在Activity中重写onActivityResult方法,并在onActivityResult中根据不同的requestCode调用handleCameraResult
 * 或handleGalleryResult返回相应的结果
 * 
 */
public class CaptureUtil {

	public static final String TAG = "VZCaptureUtil";

	//不支持照相机
	public static final int ERROR_NO_CAMERA = -1;
	//sd卡不可读写
	public static final int ERROR_SD_UNAVAILABLE = -2;
	//sd卡空间不足
	public static final int ERROR_NO_SPACE = -3;
	//未知异常
	public static final int ERROR_UNKNOWN = -4;
	//没有第三方应用处理相册
	public static final int ERROR_NO_GALLERY = -5;



	/**
	 * Request codes passed to startActivityForResult, which onActivityResult compares against to
	 * pick the handler.
	 */
	public static final int REQUEST_CAMERA = 10;
	public static final int REQUEST_GALLERY = 11;

	public static final int DEFAULT_QUALITY = 5;
	/**
	 * 1024 * 1024 = 1,048,576, passed to ImageUtil.compressToFile as its target size.
	 */
	public static final int TARGET_SIZE = 1024 * 1024;

	public boolean enabled;

	public String outputDir;

	public long timestamp;

	/**
	 * Both names are reused for every capture in the same directory, so each new result overwrites
	 * the previous one.
	 */
	public static final String DEFAULT_CAPTURE_NAME = "img_default_cache.jpg";
	public static final String CROPPED_NAME = "img_default_cache_cropped.jpg";

	/**
	 * Shared instance whose public fields, such as outputDir, are seen by every caller of
	 * getInstance.
	 */
	public static CaptureUtil INSTANCE = new CaptureUtil();

	public interface CaptureListener {
		public void onError(int code);
	}

	public interface ImageCallback{
		public void onCameraImage(File file);
		public void onGalleryImage(File file);
	}

	public static boolean hasCamera(Context context) {
		if (context.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA)) {
			return true;
		}
		return false;
	}

	public static void ensureDir(String path) {
		File dirFile = new File(path);
		if (!dirFile.exists()) {
			if (dirFile.mkdirs()) {
				Log.d(TAG, "create output dir success");
			} else {
				Log.e(TAG, "create output dir failed");
			}
		}
	}

	private String getOutputDir(Context context) {
		File file = StorageUtil.getCaptureDir(context);
		Log.d(TAG, "getDefaultCameraCaptureOuputDir:" + file);
		return file.getAbsolutePath();
	}

	public static CaptureUtil getInstance() {
		return INSTANCE;
	}

	private void discardFile(File file) {

	}

	/**
	 * Needs at least 5 * 1024 * 1024 = 5,242,880 in the unit StorageUtil.getAvailableBytes
	 * returns, and exactly that amount counts as enough.
	 */
	public static boolean hasEnoughSpace(String dirStr) {
		long free = StorageUtil.getAvailableBytes(dirStr);
		if (free >= 5 * 1024 * 1024) {
			return true;
		}
		return false;
	}

	/**
	 * Source and target are the same file, so the captured photo is replaced by its compressed
	 * form.
	 */
	private File compressImage(Context context, File capturedFile) {
		return compressTo(context, capturedFile, capturedFile);
	}

	/**
	 * If ImageUtil.fixOrientation throws IOException, compression falls back to the unrotated
	 * source. The screen width is passed as the pixel limit, and the result is whatever
	 * compressToFile returns.
	 */
	private File compressTo(Context context, File source, File targetFile) {
		File fixedSrcFile = null;
		try {
			fixedSrcFile = ImageUtil.fixOrientation(source.getAbsolutePath());
		} catch (IOException e) {
			e.printStackTrace();
			fixedSrcFile = source;
		}
		int maxPixel = ScreenUtils.getScreenWidth(context);
		File compressedFile = ImageUtil.compressToFile(fixedSrcFile.getAbsolutePath(), targetFile.getAbsolutePath(), TARGET_SIZE, maxPixel, 0);
		return compressedFile;
	}
	
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}


	/**
	 * A null callback throws. Otherwise the checks run in order (camera, storage, free space), and
	 * only the first failure is reported.
	 */
	public void startCamera(Activity context, CaptureListener callback) {
		if (callback == null) {
			throw new RuntimeException("you must set VZOnCaptureListener before call this method");
		}
		if (!hasCamera(context)) {
			callback.onError(ERROR_NO_CAMERA);
		} else if (!StorageUtil.isSdCardAvailable()) {
			callback.onError(ERROR_SD_UNAVAILABLE);
		} else {
			outputDir = getOutputDir(context);
			ensureDir(outputDir);
			if (hasEnoughSpace(outputDir)) {
				Uri uri = Uri.fromFile(new File(outputDir, DEFAULT_CAPTURE_NAME));
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// "output" is the value of MediaStore.EXTRA_OUTPUT, so the camera app writes the
				// full-size photo to DEFAULT_CAPTURE_NAME in outputDir.
				intent.putExtra("output", uri);
				context.startActivityForResult(intent, REQUEST_CAMERA);
			} else {
				callback.onError(ERROR_NO_SPACE);
			}
		}
	}

	public void startGallery(Activity context, CaptureListener callback) {
		if (callback == null) {
			throw new RuntimeException("you must set VZOnCaptureListener before call this method");
		}
		if (!StorageUtil.isSdCardAvailable()) {
			callback.onError(ERROR_SD_UNAVAILABLE);
		} else {
			outputDir = getOutputDir(context);
			ensureDir(outputDir);
			if (hasEnoughSpace(outputDir)) {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
				// Checking resolveActivity first reports ERROR_NO_GALLERY, where
				// startActivityForResult would otherwise throw ActivityNotFoundException for an
				// unhandled intent.
				if (intent.resolveActivity(context.getPackageManager()) != null) {
					context.startActivityForResult(intent, REQUEST_GALLERY);
				} else {
					callback.onError(ERROR_NO_GALLERY);
				}
			} else {
				callback.onError(ERROR_NO_SPACE);
			}
		}
	}

	/**
	 * deleteOnExit only registers both files for removal when the VM exits, so nothing is deleted
	 * at this point.
	 */
	public void clearCache(Context context){
		File srcFile = new File(getOutputDir(context), DEFAULT_CAPTURE_NAME);
		File dstFile = new File(getOutputDir(context), CROPPED_NAME);
		srcFile.deleteOnExit();
		dstFile.deleteOnExit();
	}

	/**
	 * Reads the file the camera app wrote under the outputDir set by startCamera. A null callback
	 * makes the call do nothing.
	 */
	public void handleCameraResult(Context context, ImageCallback callback) {
		if (callback == null) {
			return;
		}
		File capturedFile = new File(outputDir, DEFAULT_CAPTURE_NAME);
		// Logs the size in MB, so a 2,097,152-byte file logs 2.0.
		Log.d(TAG, "拍照返回图片大小:" + capturedFile.length() * 1.0f / 1024 / 1024);
		callback.onCameraImage(compressImage(context, capturedFile));
	}

	public void handleGalleryResult(Context context, Intent data, ImageCallback callback) {
		if (callback == null) {
			return;
		}
		boolean hasPrefix = false;
		Uri uri = data.getData();
		Log.d(TAG, "选择图片Uri=" + uri);
		String path = null;
		if (uri.toString().matches("content://.+")) {
			hasPrefix = true;
			path = ImagePathUtil.getPathFromUri(context, uri);
		} else if (uri.toString().matches("file://.+")) {
			// file:///mnt/sdcard/tencent/MicroMsg/WeiXin/mmexport1469004001054.jpg
			hasPrefix = true;
			path = ImagePathUtil.getPathFromUri(context, uri);
			if (!path.matches(".+\\.jpg") && !path.matches(".+\\.png") && !path.matches(".+\\.jpeg")) {
				hasPrefix = false;
			}
		}
		if (hasPrefix) {
			Log.d(TAG, "选择的文件路径:" + path);
			File srcFile = new File(path);
			if (srcFile.exists()) {
				// The picked image is compressed into DEFAULT_CAPTURE_NAME in outputDir, so the
				// gallery original is left unchanged.
				callback.onGalleryImage(compressTo(context, srcFile, new File(outputDir, DEFAULT_CAPTURE_NAME)));
			} else {
				Toast.makeText(context, R.string.capture_file_not_exits, Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(context, R.string.capture_not_img_file, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Writes the bitmap as a JPEG at quality 100 into CROPPED_NAME. The bitmap is recycled in
	 * finally, so the caller must not use it afterwards, and the File is returned even when
	 * writing failed.
	 */
	public File saveCroppedBitmap(Context context, Bitmap bitmap) {
		File file = new File(getOutputDir(context), CROPPED_NAME);
		if (file.exists()) {
			file.delete();
		}
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
		} catch (FileNotFoundException e) {
 			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
		return file;
	}


	/**
	 * Maps each error code to a log line and a toast, and codes not listed do nothing.
	 */
	public static class ErrorToastListener implements CaptureListener {

		public Context context;

		public ErrorToastListener(Context context) {
			super();
			this.context = context;
		}

		@Override
		public void onError(int errorCode) {
			switch (errorCode) {
			case ERROR_NO_CAMERA:
				Log.e(TAG, "no camera hardware");
				Toast.makeText(context, R.string.capture_no_camera, Toast.LENGTH_LONG).show();
				break;
			case ERROR_SD_UNAVAILABLE:
				Log.e(TAG, "unavailable sdcard");
				Toast.makeText(context, R.string.capture_invalid_sd, Toast.LENGTH_LONG).show();
				break;
			case ERROR_NO_SPACE:
				Log.e(TAG, "there are no more space on sdcard");
				Toast.makeText(context, R.string.capture_no_enough_space, Toast.LENGTH_LONG).show();
				break;
			case ERROR_NO_GALLERY:
				Log.e(TAG, "no gallery apps");
				Toast.makeText(context, R.string.capture_no_gallery, Toast.LENGTH_LONG).show();
				break;
			case ERROR_UNKNOWN:
				Log.e(TAG, "unknow error");
				Toast.makeText(context, R.string.capture_unknow, Toast.LENGTH_LONG).show();
				break;
			}
		}
	}

}
