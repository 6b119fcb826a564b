/*
 * Shows a photo in a zoomable view, lets the user rotate and crop it, and uploads the crop.
 * onCreateView reads a "type" argument and loads the bitmap from one of three sources: a content
 * Uri (0), a file path (1) or a remote URL (2). It then wires four buttons to listener classes in
 * this package. Those listeners share the package-private cropView, bitmap, rootView and aQuery
 * fields, so onCreateView must run before any of them fires. onResponse shows the server's reply
 * and pops the parent back stack.
 */
package com.drarevo.buseterim.user.profile;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.androidquery.AQuery;
import com.androidquery.util.AQUtility;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.base.BackStackFragment;
import com.drarevo.buseterim.base.BaseFragment;
import com.drarevo.buseterim.base.BaseObject;
import com.drarevo.buseterim.utils.DialogHelper;
import com.drarevo.buseterim.utils.ZoomImageView;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import de.keyboardsurfer.android.widget.crouton.Style;

public class ImageCropFragment extends BaseFragment {

    /**
     * Built in code rather than in the layout and placed inside crop_image.
     * CropUploadClickListener takes the cropped bitmap from it.
     */
    ZoomImageView cropView;
    /**
     * Values other than 0, 1 and 2 load no image, but all four buttons are still wired.
     */
    private int type;
    private Map<String, Object> params;
    private String className;
    private String userId;
    private ImageLoader imageLoader;
    private ProgressDialog progressDialog;
    View rootView;
    /**
     * The full, uncropped image. The rotate listeners replace it with a rotated copy. It stays
     * null for a remote image until CropImageLoadListener runs.
     */
    Bitmap bitmap;
    AQuery aQuery;


    /**
     * Returns a new bitmap rotated by angle degrees. Passing the matrix to createBitmap sizes the
     * result to the rotated bounds, so a 400x300 image rotated by 90 becomes 300x400. The true
     * flag filters the resampling. The source bitmap is left as it is.
     */
    public static Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    final void uploadPhoto(String imageData) {
        // Replaces params on each call with a map that holds only the "photo" key. It is sent to
        // the URL built from photo_url plus the profile-photo endpoint string.
        params = new HashMap<>();
        params.put("photo", imageData);

        sendRequest(getString(R.string.photo_url) + getString(R.string.api_post_update_profile_photo), params).send();
    }

    @Override
    public void onResponse(BaseObject response, Map<String, Object> params, Map<String, Object> extraParams, String url) {

        DialogHelper dialogHelper = new DialogHelper();

        // Shows the reply message as a confirmation, then leaves the crop screen by popping the
        // parent's back stack. The cast requires the parent fragment to be a BackStackFragment.
        dialogHelper.showAlert(getActivity(), response.getMessage(), Style.CONFIRM);
        ((BackStackFragment) getParentFragment()).popBackStack();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With attachToRoot false, the caller attaches the returned view to the container.
        rootView = inflater.inflate(R.layout.fragment_image_crop, container, false);


        aQuery = new AQuery(getActivity());

        cropView = new ZoomImageView(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle(getResources().getString(R.string.waiting_login));


        LinearLayout llayout = (LinearLayout) rootView.findViewById(R.id.crop_image);

        // The crop box is a square whose side is the shorter screen side minus 20 px, so it fits
        // in either orientation. A 1080x1920 portrait screen and a 1920x1080 landscape screen both
        // give 1060.
        int screenWitdh = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        int screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        if (screenWitdh > screenHeight) {
            screenWitdh = screenHeight - 20;
        } else
            screenWitdh = screenWitdh - 20;

        llayout.setLayoutParams(new LinearLayout.LayoutParams(screenWitdh, screenWitdh));


        // The zoom view fills the square container, so the visible crop area is exactly that
        // square.
        llayout.addView(cropView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Without arguments, no image is loaded and none of the buttons get listeners.
        if (getArguments() != null) {
            // type: 0 content uri, 1 file path, 2 remote image url

            type = getArguments().getInt("type");
            className = getArguments().getString("classname");
            userId = getArguments().getString("user_id");


            // Decodes in two passes: first only the image bounds, then the pixels with a sample
            // size based on those bounds.
            if (type == 0) {
                Uri imageUri = getArguments().getParcelable("photo_url");

                InputStream inputStream = null;
                try {
                    // A FileNotFoundException is only printed, and inputStream stays null for the
                    // bounds pass.
                    inputStream = getActivity().getApplicationContext().getContentResolver().openInputStream(imageUri);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                BitmapFactory.Options bmOptions = new BitmapFactory.Options();

                // Get the dimensions of the bitmap
                bmOptions.inJustDecodeBounds = true;


                // With inJustDecodeBounds set, no pixel memory is allocated; only outWidth and
                // outHeight are filled in.
                BitmapFactory.decodeStream(inputStream, null, bmOptions);
                AQUtility.close(inputStream);

                int photoW = bmOptions.outWidth;
                int photoH = bmOptions.outHeight;

                // Determine how much to scale down the image
                int scaleFactor = Math.min(photoW / 256, photoH / 256);

                // Decode the image file into a Bitmap sized to fill the view
                bmOptions.inJustDecodeBounds = false;
                // The scaleFactor above uses integer division: a 3000x2000 photo gives min(11, 7)
                // = 7. The decoder rounds inSampleSize down to a power of two, so 7 acts as 4 and
                // yields about 750x500.
                bmOptions.inSampleSize = scaleFactor;
                bmOptions.inPurgeable = true;

                // The bounds pass consumed the stream, so open it again
                try {
                    // On failure the stream is set back to null, so the closed stream from the
                    // bounds pass is never decoded again.
                    inputStream = getActivity().getApplicationContext().getContentResolver().openInputStream(imageUri);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    inputStream = null;
                }

                bitmap = BitmapFactory.decodeStream(inputStream, null, bmOptions);
                AQUtility.close(inputStream);

                cropView.setImageBitmap(bitmap);
            } else if (type == 1) {
                // Path for a file, as sent by ProfileFragment for both camera and gallery. The
                // sample size is fixed at 2, which halves each side: a 4000x3000 photo decodes to
                // 2000x1500.
                String path = getArguments().getString("photo_url");

                BitmapFactory.Options bmOptions = new BitmapFactory.Options();

                // Get the dimensions of the bitmap
                bmOptions.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, bmOptions);
                int photoW = bmOptions.outWidth;
                int photoH = bmOptions.outHeight;


                bmOptions.inJustDecodeBounds = false;
                bmOptions.inSampleSize = 2;
                bmOptions.inPurgeable = true;
                bitmap = BitmapFactory.decodeFile(path, bmOptions);

                cropView.setImageBitmap(bitmap);
            } else if (type == 2) {
                // Path for a remote URL. RGB_565 uses 2 bytes per pixel instead of 4, and the
                // bitmap arrives asynchronously through CropImageLoadListener.
                String url = getArguments().getString("image_url");
                imageLoader = ImageLoader.getInstance();
                DisplayImageOptions options = new Builder()
                        .cacheInMemory(true)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .build();

                ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getActivity())
                        .defaultDisplayImageOptions(options)
                        .build();

                // This configures the shared loader singleton; if it was already initialised, this
                // configuration is not applied.
                ImageLoader.getInstance().init(config);
                imageLoader.loadImage(url, new CropImageLoadListener(this));
            }

            //RotateRight
            aQuery.id(rootView.findViewById(R.id.right)).clicked(new RotateRightClickListener(this));

            //RotateLeft
            aQuery.id(rootView.findViewById(R.id.left)).clicked(new RotateLeftClickListener(this));
            //Crop
            aQuery.id(rootView.findViewById(R.id.crop_btn)).clicked(new CropUploadClickListener(this));
            //Exit Crop
            aQuery.id(rootView.findViewById(R.id.exit_crop_btn)).clicked(new ExitCropClickListener(this));
        }

        return rootView;
    }
}
