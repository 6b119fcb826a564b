/*
 * Fragment version of the feed composer, with the same camera or Uri to FeedCropActivity to Base64
 * preview pipeline. FragmentCameraClickListener calls the fragment's startActivityForResult, so
 * codes 100 and 102 return to this fragment's onActivityResult. A reply with status true shows a
 * confirmation alert and opens a FeedPostRequest share dialog built from the server's description
 * and photo URL. Keyboard visibility is watched through KeyboardFocusHelper, which is set up once
 * the view exists and stopped in onDestroy.
 */
package com.drarevo.buseterim.feed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.androidquery.AQuery;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.base.BaseFragment;
import com.drarevo.buseterim.base.BaseObject;
import com.drarevo.buseterim.utils.AnalyticsTracker;
import com.drarevo.buseterim.utils.DialogHelper;
import com.drarevo.buseterim.utils.KeyboardFocusHelper;
import com.drarevo.buseterim.utils.ui.ToolbarHelper;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import de.keyboardsurfer.android.widget.crouton.Style;

public class CreateFeedFragment extends BaseFragment {

    /**
     * Path of the file from createImageFile; it is saved and restored across recreation so the
     * code 100 result can find the photo.
     */
    private String photoPath;
    private AnalyticsTracker tracker;
    /**
     * Base64 JPEG from the crop screen; FragmentShareListener treats empty as no photo chosen.
     */
    String photoBase64 = "";
    private Typeface typeface;
    /**
     * Set by setupKeyboard from onViewCreated; onDestroy calls stop on it, so it must have been
     * set by then.
     */
    KeyboardFocusHelper keyboardHelper;

    /**
     * Same lookup as the activity's version, but it uses getActivity() as the context, so the
     * fragment must be attached. An empty result or a missing DATA column throws, and
     * onActivityResult catches it.
     */
    private String getPathFromUri(Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        CursorLoader cursorLoader = new CursorLoader(
                getActivity(),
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
     * The dialog uses the host activity as its context; the camera button's listener dismisses it
     * before starting the camera.
     */
    final void showPhotoDialog() {

        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.photo_dialog);
        dialog.setTitle(getString(R.string.dialog_add_photo));
        Button fromCamera = (Button) dialog.findViewById(R.id.from_camera_btn);
        fromCamera.setOnClickListener(new FragmentCameraClickListener(this, dialog));
        Button fromGallery = (Button) dialog.findViewById(R.id.from_gallery_btn);
        fromGallery.setOnClickListener(new FragmentGalleryClickListener(this, dialog));
        dialog.show();
    }

    /**
     * Creates an empty JPEG_<yyyyMMdd_HHmmss>_*.jpg in the public Pictures directory and records
     * its absolute path in photoPath for the code 100 result.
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
     * Needs getView(), so it can run only once the view exists. The layout's keyboard_layout must
     * be a LinearLayout or the cast throws.
     */
    public void setupKeyboard() {
        LinearLayout viewGroup = (LinearLayout) getView().findViewById(R.id.keyboard_layout);
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboardHelper = new KeyboardFocusHelper(viewGroup, imm);
        keyboardHelper.setKeyboardListener(new KeyboardVisibilityListener(this));
    }

    /**
     * Disables the description field and reads description and photo_url whatever the status. Only
     * a reply with status true shows the confirm alert and opens FeedPostRequest with those two
     * values.
     */
    @Override
    public void onResponse(BaseObject response, Map<String, Object> params, Map<String, Object> urlParams, String action) {
        query.id(R.id.edt_description).getEditText().setEnabled(false);
        String userComment = response.getData().get("description")
                .getAsString();
        String photoUrl = response.getData().get("photo_url").getAsString();
        if (response.isStatus()) {
            new DialogHelper().showAlert(getActivity(), response.getMessage(), Style.CONFIRM);
            new FeedPostRequest(this, getActivity(), getString(R.string.ga_screen_create_feed), userComment, photoUrl);
        }
    }


    /**
     * Fragments lack the RESULT_OK constant, so Activity.RESULT_OK is used. Codes 100 and 101 open
     * the crop screen with a file path, and code 102 decodes the returned Base64 into the preview.
     * Exceptions are only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == 100) {
                if (resultCode == Activity.RESULT_OK) {
                    Intent i = new Intent(getActivity(), FeedCropActivity.class);
                    i.putExtra("type", 1);
                    i.putExtra("photo_url", photoPath);
                    startActivityForResult(i, 102);
                }
            } else if (requestCode == 101) {
                if (resultCode == Activity.RESULT_OK) {
                    Uri photoUri = data.getData();
                    Intent i = new Intent(getActivity(), FeedCropActivity.class);
                    i.putExtra("type", 1);
                    i.putExtra("photo_url", getPathFromUri(photoUri));
                    startActivityForResult(i, 102);
                }
            } else if (requestCode == 102) {
                if (resultCode == Activity.RESULT_OK) {
                    photoBase64 = data.getExtras().getString("result");
                    byte[] decodedString = Base64.decode(photoBase64, Base64.DEFAULT);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    query.id(R.id.image).image(decodedByte);
                    query.id(R.id.img_icn).gone();
                    query.id(R.id.edt_description).getEditText().setClickable(false);
                }
            }
        } catch (Exception e) {
            Log.d("Exception", e.getMessage() + "");
        }
    }

    /**
     * photoPath is restored before the tracker and typeface are set up. The typeface is loaded
     * from the asset whose name the font string resource holds.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment rebuilt while the camera was open takes back the path the camera writes to.
        photoPath = savedInstanceState == null ? null : savedInstanceState.getString("photo_path");
        tracker = new AnalyticsTracker(getActivity());
        tracker.trackScreen(getString(R.string.ga_screen_create_feed));
        typeface = Typeface.createFromAsset(getActivity().getAssets(),getString(R.string.font));

    }

    /**
     * Inflates without attaching, because the fragment framework adds the view to the container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_create_feed, container, false);
    }

    /**
     * Saves photoPath under the same key onCreate reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photo_path", photoPath);
    }

    /**
     * Stops the keyboard watcher created in setupKeyboard.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        keyboardHelper.stop();
    }

    /**
     * query is bound to this fragment's view, so id lookups search only inside it. The listeners
     * are attached next, and setupKeyboard runs last, when getView() is already available.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        new ToolbarHelper().setup(getActivity(), getActionBar());
        query = new AQuery(getActivity(), getView());
        new ToolbarHelper().setup(getActivity(), getActionBar(),
                getString(R.string.title_create_content));
        query.id(R.id.image).clicked(new FragmentPhotoDialogListener(this));
        query.id(R.id.btn_share).clicked(new FragmentShareListener(this));
        setupKeyboard();
    }

}
