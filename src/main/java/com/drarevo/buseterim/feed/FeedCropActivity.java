/*
 * Crop screen that loads a photo file at half resolution into a ZoomImageView inside a square
 * frame. The user can rotate it in 90-degree steps and return the cropped result.
 * RotateLeftListener and RotateRightListener replace the shared bitmap field, and
 * CropConfirmListener reads the crop from cropView.
 */
package com.drarevo.buseterim.feed;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.androidquery.AQuery;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.base.BaseActivity;
import com.drarevo.buseterim.utils.ZoomImageView;

public class FeedCropActivity extends BaseActivity {

    Bitmap bitmap;
    ZoomImageView cropView;
    private int cropType;
    private ProgressDialog progressDialog;


    /**
     * Returns a new bitmap rotated by angle degrees, with the output sized to the rotated bounds,
     * so 90 turns a 4000x3000 bitmap into 3000x4000. The source is not changed.
     */
    public static Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_crop);
        getSupportActionBar().hide();
        query = new AQuery(this);
        cropView = new ZoomImageView(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getResources().getString(R.string.waiting_login));
        LinearLayout cropLayout = (LinearLayout) findViewById(R.id.crop_image);
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        // The square side is the shorter screen edge minus 20 pixels; for example, 1080x1920 gives
        // a 1060x1060 frame.
        if (screenWidth > screenHeight)
            screenWidth = screenHeight - 20;
        else
            screenWidth = screenWidth - 20;
        cropLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenWidth));
        cropLayout.addView(cropView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // With no extras, no image is loaded and none of the four buttons gets a listener.
        if (getIntent().getExtras() != null) {
            cropType = getIntent().getExtras().getInt("type");
            // Only type 1 loads a file; with any other type the buttons are wired to a null
            // bitmap.
            if (cropType == 1) {
                String photo_path = getIntent().getExtras().getString("photo_url");
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                // With inJustDecodeBounds set, this pass fills only outWidth and outHeight and
                // allocates no pixels.
                BitmapFactory.decodeFile(photo_path, bounds);
                BitmapFactory.Options opts = new BitmapFactory.Options();
                int imageWidth = bounds.outWidth;
                int imageHeight = bounds.outHeight;
                bounds.inJustDecodeBounds = false;
                // inSampleSize 2 halves each side, so a 4000x3000 photo decodes as 2000x1500, a
                // quarter of the pixels.
                opts.inSampleSize = 2;
                opts.inPurgeable = true;
                bitmap = BitmapFactory.decodeFile(photo_path, opts);
                // display image to be cropped on the ZoomImageView
                cropView.setImageBitmap(bitmap);
            }
            query.id(findViewById(R.id.right))
                    .clicked(new RotateRightListener(this));
            query.id(findViewById(R.id.left))
                    .clicked(new RotateLeftListener(this));
            query.id(findViewById(R.id.crop_btn))
                    .clicked(new CropConfirmListener(this));
            query.id(findViewById(R.id.exit_crop_btn))
                    .clicked(new CropCancelListener(this));
        }
    }
}
