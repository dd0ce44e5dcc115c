/*
 * Starts the camera or a gallery picker, chosen by the request code given at construction, then
 * turns the result into a file path and hands it to a processor along with the option, the
 * listener and that code. The caller calls launch, then forwards its own onActivityResult to
 * onActivityResult or onActivityResultWithCrop. With crop enabled the path goes to
 * ImageSizeProcessor; otherwise ImageDimensionProcessor gets it. originalImagePath is shared
 * state: launch stores startCamera's return value there for the camera handlers, and the gallery
 * handlers overwrite it. Because the helper is Parcelable, it and that pending path can be written
 * into a Bundle and rebuilt.
 */
package com.fenravel.xmhealth.util.imagechooser;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.fenravel.xmhealth.R;

import app.imagechooser.processing.OnImageChooseListener;
import app.imagechooser.processing.ImageDimensionProcessor;
import app.imagechooser.processing.ImageSizeProcessor;
import app.core.common.util.imagechooser.FileUriUtil;
import app.core.common.util.imagechooser.ImagePathUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageChooserHelper implements Parcelable {
    /**
     * 选择类型，取值范围{@link com.fenravel.xmhealth.util.imagechooser.ImageChooserHelper.RequestCode}中的定义
     */
    public int chooseType;
    /**
     * 拍照时原图路径；从相册返回时原图的绝对路径
     */
    public String originalImagePath;

    /**
     * 选择拍照还是照片后裁剪的可选配置项
     */
    public ImageChooserOption option;

    public static final String TAG = "ImageChooserHelper";

    /**
     * Rebuilds a helper through the Parcel constructor, which reads the path, option and type in
     * the same order that writeToParcel writes them.
     */
    public static final Creator<ImageChooserHelper> CREATOR = new Creator<ImageChooserHelper>() {
        @Override
        public ImageChooserHelper createFromParcel(Parcel in) {
            return new ImageChooserHelper(in);
        }

        @Override
        public ImageChooserHelper[] newArray(int size) {
            return new ImageChooserHelper[size];
        }
    };

    /**
     * 打开本地相册进行照片选择和カメラ拍照使用的请求码
     */
    public static class RequestCode {
        /**
         * 打开相机进行拍照使用的请求码
         */
        public static final int CAMERA_REQUEST = 10000;
        /**
         * 打开本地相册进行照片选择
         */
        public static final int GALLERY_REQUEST = CAMERA_REQUEST + 1;
    }

    /**
     * 打开本地相册，进行照片选择
     */
    private void startGallery(Activity activity) {
        // Asks for any app that can return content of an image MIME type; its result comes back
        // under GALLERY_REQUEST (10001).
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.setType("image/*");
        // resolveActivity returns null when no installed app handles the intent. Checking first
        // avoids the ActivityNotFoundException that startActivityForResult would throw, and shows
        // a toast instead.
        if (i.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(i, RequestCode.GALLERY_REQUEST);
        } else {
            Log.e(TAG, "can't find gallery app");
            Toast.makeText(activity, activity.getString(R.string.capture_no_gallery), Toast.LENGTH_SHORT).show();
        }
    }

    private String generateImageName() {
        final String imageFileNamePrefix = "IMG_";

        // The pattern yields names made of IMG_, eight date digits, an underscore, six 24-hour
        // time digits and .jpg, so the name changes only once per second.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        return imageFileNamePrefix + dateFormat.format(new Date()) + ".jpg";
    }

    /**
     * 为照相机拍照而生成的原图存储路径
     */
    private String createOriginalPath(Context context) {
        // Captures go to the shared public Pictures directory, which is created along with its
        // parents if absent; the context argument is not used.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String originalPath = dir + File.separator + generateImageName() ;
        Log.d(TAG, "originalPath:" + originalPath);
        return originalPath;
    }

    /**
     * 通知用户取消选择照片
     */
    private void notifyCancel(OnImageChooseListener listener) {
        // Cancellation and every gallery failure except a wrong extension end here. The listener
        // receives chooseType so it can tell which source failed, and a null listener is skipped
        // silently.
        if (listener != null) {
            listener.onError(chooseType);
        }
    }

    /**
     * 从本地相册选择图片回调处理
     */
    private void handleGalleryResult(Context context, Intent data, OnImageChooseListener listener) {
        if (data != null && data.getData() != null) {
            Uri imageUri = data.getData();
            Log.d(TAG, "choose picture imageUri:" + imageUri);

            String scheme = imageUri.getScheme();
            if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(scheme) || ContentResolver.SCHEME_FILE.equalsIgnoreCase(scheme)) {
                String imagePath = ImagePathUtil.getPathFromUri(context, imageUri);
                if (imagePath != null) {
                    // A resolved path is used only if a file really exists there, because the
                    // processor is given the path rather than the URI.
                    if (new File(imagePath).exists()) {
                        String regex;
                        // HEIC is accepted only from API 28 (Android P) onward; on older versions
                        // such a file is reported as not an image.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            regex = "(.+\\.png|.+\\.jpg|.+\\.jpeg|.+\\.heic)";
                        } else {
                            regex = "(.+\\.png|.+\\.jpg|.+\\.jpeg)";
                        }
                        // The path is lowercased with a fixed locale, so PHOTO.JPG matches.
                        // matches() requires the whole path to fit, so photo.jpg passes but
                        // photo.jpg.bak does not.
                        if (imagePath.toLowerCase(Locale.US).matches(regex)) {
                            // Stored on the helper before processing starts, so it becomes part of
                            // what writeToParcel saves.
                            originalImagePath = imagePath;
                            Log.d(TAG, "choose picture originalImagePath:" + originalImagePath);
                            // Integer division truncates: a 1,500-byte file is logged as 1KB, and
                            // anything under 1,024 bytes as 0KB.
                            Log.d(TAG, "choose picture original file length:" + (new File(originalImagePath)).length() / 1024 + "KB");
                            new ImageDimensionProcessor(originalImagePath, option, listener, chooseType).start();
                        } else {
                            if (listener != null) {
                                listener.onNotImageFile(context);
                            }

                            Log.e(TAG, "is not image file");
                        }
                    } else {
                        notifyCancel(listener);
                        Log.e(TAG, "image file does not exists");
                    }
                } else {
                    notifyCancel(listener);
                    Log.e(TAG, "image path is null");
                }
            } else {
                notifyCancel(listener);
                Log.d(TAG, "the scheme " + scheme + " of " + imageUri.toString() + " is not support");
            }
        } else {
            notifyCancel(listener);
            Log.e(TAG, "image uri is null");
        }
    }
    /**
     * 从本地相册选择图片回调处理
     */
    private void handleGalleryResultWithCrop(Context context, Intent data, OnImageChooseListener listener) {
        // Performs the same checks with the same outcomes as handleGalleryResult; only the
        // processor started for a valid image differs.
        if (data != null && data.getData() != null) {
            Uri imageUri = data.getData();
            Log.d(TAG, "choose picture imageUri:" + imageUri);

            String scheme = imageUri.getScheme();
            if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(scheme) || ContentResolver.SCHEME_FILE.equalsIgnoreCase(scheme)) {
                String imagePath = ImagePathUtil.getPathFromUri(context, imageUri);
                if (imagePath != null) {
                    if (new File(imagePath).exists()) {
                        String regex;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            regex = "(.+\\.png|.+\\.jpg|.+\\.jpeg|.+\\.heic)";
                        } else {
                            regex = "(.+\\.png|.+\\.jpg|.+\\.jpeg)";
                        }
                        if (imagePath.toLowerCase(Locale.US).matches(regex)) {
                            originalImagePath = imagePath;
                            Log.d(TAG, "choose picture originalImagePath:" + originalImagePath);
                            Log.d(TAG, "choose picture original file length:" + (new File(originalImagePath)).length() / 1024 + "KB");
                            // The crop path hands the image to ImageSizeProcessor instead of
                            // ImageDimensionProcessor.
                            new ImageSizeProcessor(originalImagePath, option, listener, chooseType).start();
                        } else {
                            if (listener != null) {
                                listener.onNotImageFile(context);
                            }

                            Log.e(TAG, "is not image file");
                        }
                    } else {
                        notifyCancel(listener);
                        Log.e(TAG, "image file does not exists");
                    }
                } else {
                    notifyCancel(listener);
                    Log.e(TAG, "image path is null");
                }
            } else {
                notifyCancel(listener);
                Log.d(TAG, "the scheme " + scheme + " of " + imageUri.toString() + " is not support");
            }
        } else {
            notifyCancel(listener);
            Log.e(TAG, "image uri is null");
        }
    }

    /**
     * 从照相机拍照回调处理
     */
    private void handleCameraResult(Context context, OnImageChooseListener listener) {
        // Reads the path that launch stored from startCamera. It must be non-null, because the
        // File constructor throws NullPointerException on null. Whether the file exists is not
        // checked here.
        File originFile = new File(originalImagePath);
        Log.d(TAG, "originFileLength:" + originFile.length() / 1024 + "KB");
        if (option.isAddToGallery()) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(originFile);
            mediaScanIntent.setData(contentUri);
            context.sendBroadcast(mediaScanIntent);
        }

        new ImageDimensionProcessor(originalImagePath, option, listener, chooseType).start();
    }
    /**
     * 从照相机拍照回调处理
     */
    private void handleCameraResultWithCrop(Context context, OnImageChooseListener listener) {
        // Same as handleCameraResult, including the media-scan step, except that the result goes
        // to ImageSizeProcessor.
        File originFile = new File(originalImagePath);
        Log.d(TAG, "originFileLength:" + originFile.length() / 1024 + "KB");
        if (option.isAddToGallery()) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(originFile);
            mediaScanIntent.setData(contentUri);
            context.sendBroadcast(mediaScanIntent);
        }

        new ImageSizeProcessor(originalImagePath, option, listener, chooseType).start();
    }

    /**
     * 启动相机，拍照
     */
    private String startCamera(Activity activity) {
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A path is created and the camera started only when some app handles
        // ACTION_IMAGE_CAPTURE; otherwise a toast is shown and null is returned.
        if (i.resolveActivity(activity.getPackageManager()) != null) {
            String originalPath = createOriginalPath(activity);
            // EXTRA_OUTPUT tells the camera app to write the full image to this file. FileUriUtil
            // supplies the URI that is handed over, and the plain path is returned for later
            // handling.
            i.putExtra(MediaStore.EXTRA_OUTPUT, FileUriUtil.getUriForFile(activity, new File(originalPath)));
            activity.startActivityForResult(i, RequestCode.CAMERA_REQUEST);
            return originalPath;
        } else {
            Log.e(TAG, "can't find camera app");
            Toast.makeText(activity, "未找到相机", Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    /**
     * 启动选择（拍照或相册 在构造器传入）
     */
    public void launch(Activity activity) {
        // option must be set before launching, because the result handlers and processors read it
        // and the constructor does not check it.
        if (option == null) {
            throw new IllegalArgumentException("param option can't be null");
        }
        // Only 10000 (camera) and 10001 (gallery) are accepted; any other chooseType throws.
        if (chooseType == RequestCode.CAMERA_REQUEST) {
            // Becomes null when no camera app was found.
            originalImagePath = startCamera(activity);
        } else if (chooseType == RequestCode.GALLERY_REQUEST) {
            startGallery(activity);
        } else {
            throw new IllegalArgumentException("can't resolve choose type value " + chooseType);
        }
    }

    /**
     * 请参考{@link Activity} onActivityResult 中的 requestCode和data
     */
    public void onActivityResult(Activity activity, int requestCode, Intent data, OnImageChooseListener listener) {
        // Results from unrelated requests return at once, so this can be called for every activity
        // result. No result code is passed in, so the camera branch runs whenever the camera
        // request code arrives.
        if (requestCode != RequestCode.CAMERA_REQUEST && requestCode != RequestCode.GALLERY_REQUEST) {
            return;
        }

        // Without a listener nothing is processed, not even the media scan.
        if (listener == null) {
            return;
        }

        switch (requestCode) {
            case RequestCode.GALLERY_REQUEST:
                handleGalleryResult(activity, data, listener);

                break;
            case RequestCode.CAMERA_REQUEST:
                handleCameraResult(activity, listener);
                break;
            default:
                break;
        }

    }

    /**
     * 请参考{@link Activity} onActivityResult 中的 requestCode和data
     */
    public void onActivityResultWithCrop(Activity activity, int requestCode, Intent data, OnImageChooseListener listener, boolean cropEnable) {
        // Filters requests exactly as onActivityResult does; cropEnable only chooses which
        // handler, and therefore which processor, receives the image.
        if (requestCode != RequestCode.CAMERA_REQUEST && requestCode != RequestCode.GALLERY_REQUEST) {
            return;
        }

        if (listener == null) {
            return;
        }

        switch (requestCode) {
            case RequestCode.GALLERY_REQUEST:
                if (cropEnable){
                    handleGalleryResultWithCrop(activity, data, listener);
                }else {
                    handleGalleryResult(activity, data, listener);
                }

                break;
            case RequestCode.CAMERA_REQUEST:
                if (cropEnable){
                    handleCameraResultWithCrop(activity, listener);
                }else {
                    handleCameraResult(activity,listener);
                }

                break;
            default:
                break;
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is path, option, chooseType; the Parcel constructor must read them in exactly
        // this order.
        dest.writeString(originalImagePath);
        dest.writeParcelable(option, flags);
        dest.writeInt(chooseType);
    }

    /**
     * @param chooseType 取值请参照{@link ImageChooserHelper.RequestCode}定义，必须是CAMERA_REQUEST 或 GALLERY_REQUEST
     * @param option     照片选择可选项配置
     */
    public ImageChooserHelper(int chooseType, ImageChooserOption option) {
        // Nothing is validated here; launch checks option and chooseType.
        this.chooseType = chooseType;
        this.option = option;
    }

    public ImageChooserHelper(Parcel in) {
        originalImagePath = in.readString();
        // The class loader of ImageChooserOption is passed so that its CREATOR can be found when
        // unparcelling.
        option = in.readParcelable(ImageChooserOption.class.getClassLoader());
        chooseType = in.readInt();
    }
}
