/*
 * Shows the image at the path passed in the filePath extra inside an XMImageCropView, decoded at a
 * power-of-two reduction close to screen size. OK takes the crop from the view, passes it to
 * CaptureUtil's saveCroppedBitmap and closes the activity; Cancel only closes it. The path is also
 * saved in instance state so a recreated activity reloads the same file, and no result is set for
 * the caller.
 */
package com.fenravel.xmhealth.util.imagechooser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMImageCropView;

import app.util.CaptureUtil;

/**
 * 图片裁剪
 **/
public class ImageCropActivity extends Activity
		implements View.OnClickListener{

    public static final String TAG = "VZImageCropActivity";

	public XMImageCropView cropView;
    
    public String imagePath;
    
    public Button okButton;
    
    public Button cancelButton;

	/**
	 * 生成ImageCropActivity Intent
	 *
	 * @param context Context
	 */
	public static Intent createIntent(Context context, String dataPath) {
       Intent intent = new Intent(context,
                                  ImageCropActivity.class);
       // The key filePath must match the key that onCreate and onSaveInstanceState use.
       intent.putExtra("filePath",
                       dataPath);
       return intent;
	}
    
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
       super.onSaveInstanceState(outState);
       outState.putString("filePath",
                          imagePath);
	}

    
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_image_crop);
		// Saved state takes precedence over the intent, so a recreated activity reloads the same
		// path.
		if (savedInstanceState != null) {
           imagePath = savedInstanceState.getString("filePath");
		} else {
           imagePath = getIntent().getStringExtra("filePath");
		}
        
		cropView = (XMImageCropView) findViewById(R.id.image_crop_view);
        okButton = (Button)findViewById(R.id.crop_ok_button);
        cancelButton = (Button)findViewById(R.id.crop_cancel_button);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // decodeFile returns null when the path is null or the file cannot be decoded. Otherwise
        // it decodes the image subsampled to roughly the screen size.
        cropView.setImageBitmap(decodeSampledBitmap(imagePath));
	}

    private Bitmap decodeSampledBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image's width and height, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int reqSize = Math.max(getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels);
        int imageSize = Math.max(options.outWidth, options.outHeight);
        int inSampleSize = 1;
        // Doubles the sample size while the longer image side, divided by the next size, is still
        // at least the longer screen side. With a 2340-pixel screen side, a 9000-pixel image gives
        // 9000/2 = 4500 (go to 2), then 9000/4 = 2250 (stop), so it decodes at half size. The
        // reqSize > 0 check keeps the loop from running forever, and a failed bounds read gives
        // -1, which leaves the sample at 1.
        while (reqSize > 0 && imageSize / (inSampleSize * 2) >= reqSize) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

 
    @Override
    public void onClick(View v) {
       switch(v.getId()){
       case R.id.crop_cancel_button:
           finish();
           break;
       case R.id.crop_ok_button:
           Bitmap cropImage = cropView.getCropImage();
           // The cropped bitmap goes to the CaptureUtil singleton before finish(); nothing is
           // returned through setResult.
           CaptureUtil.getInstance().saveCroppedBitmap(this,cropImage);
           finish();
           break;
       default:
           break;
       }
    }
	@Override
	public void onResume() {
       super.onResume();
	}

	@Override
	public void onDestroy() {
       super.onDestroy();

	}

	@Override
	public void onPause() {
       super.onPause();
	}

}
