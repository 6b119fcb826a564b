/*
 * Tests CreateFeedActivity, which posts a photo with a description. The camera test first shows
 * that a post without a photo is refused. It then registers a camera activity, writes the captured
 * JPEG itself, and recreates the activity before the capture result arrives. The cropped photo
 * goes through FeedCropActivity and back by hand. Finally it counts user 1's posts on the server
 * to prove that only the last share was sent. The gallery test routes the picked content URI
 * through the Gallery provider, which maps it to a file written in a temporary folder.
 */
package com.drarevo.buseterim.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.drarevo.buseterim.Jobs;
import com.drarevo.buseterim.R;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Posting a photo with a description. */
@RunWith(RobolectricTestRunner.class)
public class CreateFeedActivityTest {

    /**
     * Gives each test its own folder, removed after the test.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Kept beside the activity so the camera test can recreate it.
     */
    ActivityController<CreateFeedActivity> controller;
    CreateFeedActivity activity;

    @Before
    public void setUp() {
        Jobs.server();
        Jobs.loginAs("1");
        controller = Robolectric.buildActivity(CreateFeedActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Writes a 40 by 30 all-black JPEG; the crop width checks below start from this size.
     */
    static void writePhoto(File file) throws Exception {
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", file);
    }

    /**
     * Counts user 1's posts, at most 50, so a before and after count shows how many shares reached
     * the server.
     */
    static int posts() throws Exception {
        return Jobs.api(R.string.api_get_list_feed, "user_id", "1", "limit", "50", "offset", "0").getAsJsonArray("feeds").size();
    }

    /**
     * Sets the description field and presses share; the caller checks what follows.
     */
    void share(String description) {
        ((EditText) activity.findViewById(R.id.edt_description)).setText(description);
        activity.findViewById(R.id.btn_share).performClick();
    }

    /** Lays the crop screen out as a phone would and returns it. */
    static FeedCropActivity crop(Intent intent) {
        FeedCropActivity crop = Robolectric.buildActivity(FeedCropActivity.class, intent).setup().get();
        View root = crop.getWindow().getDecorView();
        // Measures and lays out the window's root at exactly 480 by 800.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        return crop;
    }

    @Test
    public void cameraPhotoIsCroppedAndSharedAndEmptyFieldsAreRefused() throws Exception {
        int before = posts();
        // Nothing is posted here: no photo is chosen yet, so the warn_create_feed alert appears.
        share("Kırmızı kombin #kırmızı");
        Jobs.waitFor(() -> Jobs.shows(activity, activity.getString(R.string.warn_create_feed)));

        // Registers a camera activity that answers IMAGE_CAPTURE in the default category, so the
        // capture Intent resolves to an activity.
        ComponentName camera = new ComponentName("com.android.camera", "com.android.camera.Camera");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(camera, capture);
        // Makes sure the public Pictures directory exists for the capture output file.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs();
        activity.findViewById(R.id.image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.from_camera_btn).performClick();
        Intent shot = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        // EXTRA_OUTPUT names the file the camera would fill; the test writes the photo there
        // itself.
        Uri output = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePhoto(new File(output.getPath()));
        // the system rebuilds the screen while the camera app is open
        activity = controller.recreate().get();
        // The result reaches the recreated instance, so the output path set before recreate must
        // still be known; the next assertion checks it.
        shadowOf(activity).receiveResult(shot, Activity.RESULT_OK, new Intent());

        Intent cropIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(output.getPath(), cropIntent.getStringExtra("photo_url"));
        FeedCropActivity crop = crop(cropIntent);
        // The 40-pixel-wide photo shows as a 20-pixel bitmap; right makes it 15 wide and left
        // brings it back to 20.
        crop.findViewById(R.id.right).performClick();
        assertEquals(15, crop.bitmap.getWidth());
        crop.findViewById(R.id.left).performClick();
        assertEquals(20, crop.bitmap.getWidth());
        crop.findViewById(R.id.crop_btn).performClick();
        assertTrue(crop.isFinishing());
        // The crop result is passed back by hand with the cropper's own code and Intent.
        shadowOf(activity).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // The placeholder icon is hidden once a photo is set.
        assertEquals(View.GONE, activity.findViewById(R.id.img_icn).getVisibility());

        // An empty description is refused; the final post count shows nothing was sent.
        share("");

        share("Kırmızı kombin #kırmızı");
        // The activity finishes only after a successful post, so the wait also covers the server
        // call.
        Jobs.waitFor(activity::isFinishing);
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Kırmızı kombin #kırmızı", result.getStringExtra("desc"));
        JsonObject newest = Jobs.api(R.string.api_get_list_feed, "user_id", "1", "limit", "1", "offset", "0")
                .getAsJsonArray("feeds").get(0).getAsJsonObject();
        assertEquals("Kırmızı kombin #kırmızı", newest.get("description").getAsString());
        // The photo URL returned to the caller equals the one stored on the server for the newest
        // post.
        assertEquals(result.getStringExtra("photo"), newest.get("photo_url").getAsString());
        // the two refused clicks sent nothing
        assertEquals(before + 1, posts());
    }

    @Test
    public void galleryPhotoGoesToTheCropper() throws Exception {
        // The picked photo lives in the test's temporary folder.
        File picked = temp.newFile("picked.jpg");
        writePhoto(picked);
        // Registered under the "media" authority, so queries on MediaStore content URIs reach
        // Gallery.
        Robolectric.buildContentProvider(Gallery.class).create("media");
        // Static, so it is set before the activity's query reaches the provider.
        Gallery.path = picked.getAbsolutePath();

        activity.findViewById(R.id.image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.from_gallery_btn).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Gallery answers every URI with the same row, so the id in the picked URI does not change
        // the result.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")));

        Intent cropIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedCropActivity.class.getName(), cropIntent.getComponent().getClassName());
        // The gallery photo reaches the cropper at the same 20-pixel width as the camera photo.
        assertEquals(20, crop(cropIntent).bitmap.getWidth());
    }

    /** The media store of the phone: one picked image and its file. */
    public static class Gallery extends ContentProvider {
        /**
         * Static and shared by every instance; each test that uses the provider must set it first.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[] {path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
