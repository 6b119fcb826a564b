/*
 * Screen for composing a feed post from a photo and a description. A camera shot (code 100) or a
 * returned Uri (code 101) goes to FeedCropActivity (code 102), which sends back a Base64 JPEG kept
 * in photoBase64 and shown as a preview. ShareFeedListener posts that string together with the
 * description. onResponse hands the server's message, description and photo URL back to the caller
 * as RESULT_OK and finishes. photoPath links createImageFile to the camera result and survives
 * recreation through the saved-instance bundle.
 */
package com.drarevo.buseterim.feed;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;
import android.util.Base64;
import android.util.Log;
import android.widget.Button;

import com.androidquery.AQuery;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.base.BaseActivity;
import com.drarevo.buseterim.base.BaseObject;
import com.drarevo.buseterim.utils.AnalyticsTracker;
import com.drarevo.buseterim.utils.ui.ToolbarHelper;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class CreateFeedActivity extends BaseActivity {

    /**
     * Absolute path of the last file made by createImageFile, read when the camera returns under
     * code 100.
     */
    private String photoPath;
    private AnalyticsTracker tracker;
    /**
     * Base64 JPEG from the crop screen; it stays empty until a crop succeeds, and
     * ShareFeedListener treats empty as no photo chosen.
     */
    String photoBase64 = "";

    /**
     * Resolves a content Uri to a file path by reading the MediaStore DATA column of the first
     * row. loadInBackground is called directly, so the query runs on the calling thread. If the
     * result is empty or lacks the column, the cursor calls throw, and onActivityResult's catch
     * takes the exception.
     */
    private String getPathFromUri(Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        CursorLoader cursorLoader = new CursorLoader(
                this,
                uri, proj, null, null, null);
        Cursor cursor = cursorLoader.loadInBackground();

        int column_index =
                cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String path = cursor.getString(column_index);
        cursor.close();
        return path;
    }

    /**
     * Builds the photo-source dialog and passes the dialog to each button's listener;
     * CameraCaptureListener dismisses it before launching the camera.
     */
    final void showPhotoDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.photo_dialog);
        dialog.setTitle(getString(R.string.dialog_add_photo));

        Button fromCamera = (Button) dialog.findViewById(R.id.from_camera_btn);
        fromCamera.setOnClickListener(new CameraCaptureListener(this, dialog));

        Button fromGallery = (Button) dialog.findViewById(R.id.from_gallery_btn);
        fromGallery.setOnClickListener(new GalleryPickListener(this, dialog));

        dialog.show();
    }

    /**
     * Creates an empty .jpg in the public Pictures directory, named JPEG_ plus the current time as
     * yyyyMMdd_HHmmss plus an underscore, followed by the random part createTempFile adds. As a
     * side effect it stores the path in photoPath. It throws IOException when the file cannot be
     * created.
     */
    final File createImageFile() throws IOException {

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        photoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Handles the server reply to the post. It locks the description field, reads description and
     * photo_url from the reply data, and returns them with the reply message as the extras
     * message, desc and photo before closing the screen.
     */
    @Override
    public void onResponse(BaseObject response, Map<String, Object> params, Map<String, Object> urlParams, String action) {
        query.id(R.id.edt_description).getEditText().setEnabled(false);
        String userComment = response.getData().get("description")
                .getAsString();

        String photoUrl = response.getData().get("photo_url").getAsString();
        Intent returnIntent = new Intent();
        returnIntent.putExtra("message", response.getMessage());
        returnIntent.putExtra("desc", userComment);
        returnIntent.putExtra("photo", photoUrl);
        setResult(RESULT_OK, returnIntent);
        finish();
    }


    /**
     * Codes 100 and 101 both open FeedCropActivity with type 1 and a file path: 100 uses
     * photoPath, and 101 resolves the Uri returned in data. Code 102 receives the cropped JPEG as
     * Base64 under result. Any exception in these steps is only logged, and the screen stays as it
     * was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == 100) {
                if (resultCode == RESULT_OK) {
                    Intent i = new Intent(this, FeedCropActivity.class);
                    // Type 1 is the value for which FeedCropActivity decodes the file given as
                    // photo_url.
                    i.putExtra("type", 1);
                    i.putExtra("photo_url", photoPath);
                    startActivityForResult(i, 102);
                }
            } else if (requestCode == 101) {
                if (resultCode == RESULT_OK) {
                    Uri photoUri = data.getData();
                    Intent i = new Intent(this, FeedCropActivity.class);
                    i.putExtra("type", 1);
                    i.putExtra("photo_url", getPathFromUri(photoUri));
                    startActivityForResult(i, 102);
                }
            } else if (requestCode == 102) {
                if (resultCode == RESULT_OK) {
                    // The string is kept for upload and decoded here only to build the preview
                    // bitmap.
                    photoBase64 = data.getExtras().getString("result");
                    byte[] decodedString = Base64.decode(photoBase64, Base64.DEFAULT);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    query.id(R.id.image).image(decodedByte);
                    // Hides the placeholder icon once a preview image is shown.
                    query.id(R.id.img_icn).gone();
                    query.id(R.id.edt_description).getEditText().setClickable(false);
                }
            }
        } catch (Exception e) {
            // Concatenating an empty string turns a null exception message into the text null
            // before logging.
            Log.d("Exception", e.getMessage() + "");
        }
    }

    /**
     * Restores photoPath before anything else, then builds the AQuery helper that the clicked
     * calls and ShareFeedListener use. The image view opens the photo dialog and the share button
     * posts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A screen rebuilt while the camera was open takes back the path the camera writes to.
        photoPath = savedInstanceState == null ? null : savedInstanceState.getString("photo_path");
        setContentView(R.layout.activity_create_feed);
        query = new AQuery(this);
        tracker = new AnalyticsTracker(this);
        tracker.trackScreen(getString(R.string.ga_screen_create_feed));
        new ToolbarHelper().setup(this, getSupportActionBar(),
                getString(R.string.title_create_content));
        query.id(R.id.image).clicked(new ShowPhotoDialogListener(this));
        query.id(R.id.btn_share).clicked(new ShareFeedListener(this));
    }

    /**
     * Keeps photoPath so onCreate can restore it if the activity is destroyed while the camera app
     * is in front.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photo_path", photoPath);
    }

}
