/*
 * Tests the profile tab of MainActivity against the test server. open() logs a user in with the
 * notification mark set, selects the fifth tab and waits for the ProfileFragment tagged "tab5" and
 * its header. That fragment swaps child fragments in one container, so current(), shown() and
 * text() always look at the child being shown. started() takes and checks the next started
 * activity, so each call consumes one. The tests cover the likes grid and refresh, notifications,
 * toolbar and drawer rows, editing the profile, the password screen's result and a camera photo
 * taken across an activity recreate.
 */
package com.drarevo.buseterim.user.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ToggleButton;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.drarevo.buseterim.Jobs;
import com.drarevo.buseterim.MainActivity;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.common.explore.DetailActivity;
import com.drarevo.buseterim.user.SearchUserActivity;
import com.drarevo.buseterim.user.login.object.UserData;
import com.drarevo.buseterim.user.profile.follow.fragment.FollowListActivty;
import com.drarevo.buseterim.user.profile.menu.InfoActivity;
import com.drarevo.buseterim.user.profile.menu.PrivacyActivity;
import com.drarevo.buseterim.user.profile.menu.UsageActivity;
import com.drarevo.buseterim.utils.ui.HeaderGridView;

import com.google.gson.JsonObject;

import java.io.FileOutputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * From the profile tab of MainActivity: header, likes grid, notifications, toolbar
 * search, the drawer's items, edit profile, the password screen's return and a new photo.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Kept so the camera test can recreate the activity.
     */
    ActivityController<MainActivity> controller;
    MainActivity activity;
    /**
     * The profile tab's fragment, which owns the drawer and the child container.
     */
    ProfileFragment container;
    UserData userData;

    @Before
    public void setUp() {
        Jobs.server();
        open("1");
    }

    void open(String userId) {
        userData = Jobs.loginAs(userId);
        // The mark is set so the notifications test can see it cleared.
        userData.set_notification(true);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        activity.tabHost.setCurrentTab(4);
        // The tab's fragment is added after the tab change, so it is waited for before being cast.
        Jobs.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("tab5") != null);
        container = (ProfileFragment) activity.getSupportFragmentManager().findFragmentByTag("tab5");
        Jobs.waitFor(() -> text(R.id.follower).length() > 0);
    }

    Fragment current() {
        // The profile, notification, edit and crop screens replace one another in this container.
        return container.getChildFragmentManager().findFragmentById(R.id.fragment_container);
    }

    View shown() {
        return current().getView();
    }

    String text(int id) {
        // Null-safe at both steps, so polling before the child or its view exists returns an empty
        // string.
        View view = shown() == null ? null : shown().findViewById(id);
        return view == null ? "" : ((TextView) view).getText().toString();
    }

    Intent started(Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so consecutive calls check
        // consecutive starts.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void myProfileShowsHeaderCountsAndLikesAndRefreshes() throws Exception {
        assertEquals("3", text(R.id.follower));
        assertEquals("1", text(R.id.followed));
        assertEquals("Buse Terim", text(R.id.profile_name_tv));
        ViewPager pager = shown().findViewById(R.id.view_pager);
        assertEquals("Moda, seyahat ve stil notları.",
                ((TextView) pager.getAdapter().instantiateItem(pager, 1)).getText().toString());

        HeaderGridView grid = shown().findViewById(R.id.gridview);
        // Two fixed cells plus the user's two likes.
        assertEquals(2 + 2, grid.getCount());
        // Children are indexed from the first visible position, so position 3 is shifted by it;
        // that like's textView1 is hidden.
        assertFalse(grid.getChildAt(3 - grid.getFirstVisiblePosition()).findViewById(R.id.textView1).isShown());
        // Position 2 is the first like and opens DetailActivity for feed "2"; position 3 starts
        // nothing.
        grid.performItemClick(null, 2, 0);
        Intent detail = started(DetailActivity.class);
        assertEquals("2", detail.getStringExtra("id"));
        assertEquals("feed", detail.getStringExtra("type"));
        grid.performItemClick(null, 3, 0);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // a like made elsewhere shows after a pull to refresh
        Jobs.api(R.string.api_post_like_feed, "user_id", "1", "feed_id", "3");
        ProfileFragment2 profile = (ProfileFragment2) current();
        new ProfileRefreshListener(profile).onRefresh();
        // The count stays at four while the second like is replaced by one that now has a like id.
        Jobs.waitFor(() -> grid.getCount() == 2 + 2 && !profile.likes.get(1).getLike_id().isEmpty());
    }

    @Test
    public void newUserWithNoPostsGetsTheHeaderAndAnEmptyGrid() throws Exception {
        // The new user is registered through the API and its id read from the reply, so the
        // profile opens with no posts or followers.
        String id = Jobs.api(R.string.api_post_register, "email", "yeni@example.com", "password", "yeni1234",
                "firstname", "Yeni", "lastname", "Kisi", "username", "yenikisi").getAsJsonObject("user").get("id").getAsString();
        // The first user's activity is finished before a new one is built for the new login.
        activity.finish();
        open(id);

        assertEquals("0", text(R.id.follower));
        assertEquals("Yeni Kisi", text(R.id.profile_name_tv));
        assertEquals(2, ((HeaderGridView) shown().findViewById(R.id.gridview)).getCount());
    }

    @Test
    public void notificationCellOpensTheListAndClearsTheMark() throws Exception {
        Jobs.api(R.string.api_post_like_feed, "user_id", "2", "feed_id", "5");
        // Deleting the follow first makes the follow that follows a new one, whatever the fixture
        // held.
        Jobs.api(R.string.api_post_profile_follow_delete, "user_id", "4", "following_user_id", "1");
        Jobs.api(R.string.api_post_profile_follow, "user_id", "4", "follow_user_id", "1");

        shown().findViewById(R.id.notification).performClick();
        assertTrue(current() instanceof NotificationsFragment);
        // Opening the list clears the notification mark at once, before the entries load.
        assertFalse(userData.get_notification());
        ListView list = shown().findViewById(R.id.lv_comments);
        // Two entries: the follow at index 0 and the like at index 1.
        Jobs.waitFor(() -> list.getAdapter().getCount() == 2);

        // Rows are built straight from the adapter so their text can be clicked without laying out
        // the list.
        TextView follow = list.getAdapter().getView(0, null, list).findViewById(R.id.comment_text_tv);
        assertEquals("zeynepd seni takip etmeye başladı.", follow.getText().toString());
        follow.performClick();
        assertEquals("4", started(ProfileActivity.class).getStringExtra(ProfileActivity.PROFILE_ID_EXTRA));
        list.getAdapter().getView(1, null, list).findViewById(R.id.comment_text_tv).performClick();
        assertEquals("5", started(DetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void toolbarSearchAndDrawerItemsOpenTheirScreens() {
        activity.getSupportActionBar().getCustomView().findViewById(R.id.search_user).performClick();
        started(SearchUserActivity.class);

        activity.getSupportActionBar().getCustomView().findViewById(R.id.menu).performClick();
        for (int i = 0; i < 3; i++) {
            // the drawer slides in as it is drawn
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            // Each round advances the clock by 500 ms and lets the drawer's scroller step, three
            // times in all, so the slide finishes before it is checked.
            container.drawerLayout.computeScroll();
        }
        assertTrue(container.drawerLayout.isDrawerOpen(container.drawerList));
        ListView drawer = container.drawerList;
        drawer.performItemClick(null, 0, 0);
        // Row 0 opens the follow list with follow set to 3.
        assertEquals(3, started(FollowListActivty.class).getIntExtra("follow", 0));
        boolean[] invited = {false};
        // The callback is replaced so the invite row's completion is seen through the flag.
        container.facebookCallback = new ProfileNoOpCallback(container) {
            @Override
            public void onComplete(List<String> friends, String message) {
                invited[0] = true;
            }
        };
        // Row 3 is the invite row.
        drawer.performItemClick(null, 3, 3);
        assertTrue(invited[0]);
        drawer.performItemClick(null, 4, 4);
        started(PrivacyActivity.class);
        drawer.performItemClick(null, 5, 5);
        started(UsageActivity.class);
        drawer.performItemClick(null, 6, 6);
        // Row 6 starts a chooser; the wrapped intent in EXTRA_INTENT carries the mail address as
        // its data.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@mail.example", mail.getData().getSchemeSpecificPart());
        drawer.performItemClick(null, 7, 7);
        started(InfoActivity.class);
    }

    @Test
    public void editProfileSendsTheFieldsStoresThemAndReturns() throws Exception {
        // Row 1 opens the edit form in the child container.
        container.drawerList.performItemClick(null, 1, 1);
        assertTrue(current() instanceof EditProfileFragment);
        View form = shown();
        assertEquals("buse@example.com", ((TextView) form.findViewById(R.id.edt_email)).getText().toString());

        form.findViewById(R.id.btn_birthdate).performClick();
        Dialog dateDialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dateDialog.findViewById(R.id.datePicker1)).updateDate(1991, 0, 2);
        dateDialog.findViewById(R.id.cal_done).performClick();
        ((EditText) form.findViewById(R.id.edt_name)).setText("Busem");
        ((ToggleButton) form.findViewById(R.id.tgl_privacy)).setChecked(true);
        // A like made before saving, so the reload after saving must include it.
        Jobs.api(R.string.api_post_like_feed, "user_id", "1", "feed_id", "3");
        form.findViewById(R.id.btn_login).performClick();

        Jobs.waitFor(() -> current() instanceof ProfileFragment2);
        // the profile shown again reloads its likes from the first page, the new like included
        ProfileFragment2 profile = (ProfileFragment2) current();
        Jobs.waitFor(() -> profile.likes.size() == 2 && !profile.likes.get(1).getLike_id().isEmpty());
        assertEquals("Busem", userData.getFirstname());
        JsonObject user = Jobs.api(R.string.api_get_profile, "user_id", "1").getAsJsonObject("user");
        assertEquals("Busem", user.get("firstname").getAsString());
        assertEquals(0, user.get("permission").getAsInt());
        assertEquals("02-01-1991", user.get("birthdate").getAsString());
    }

    @Test
    public void passwordScreenFromEditProfileReturnsToTheProfile() {
        container.drawerList.performItemClick(null, 1, 1);
        shown().findViewById(R.id.txt_forgot_password).performClick();
        // The password screen is started for a result from the edit form.
        ShadowActivity.IntentForResult password = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(EditPasswordActivity.class.getName(), password.intent.getComponent().getClassName());

        // Delivering RESULT_OK back makes the edit form give way to the profile.
        shadowOf(activity).receiveResult(password.intent, Activity.RESULT_OK, new Intent());
        Jobs.waitFor(() -> current() instanceof ProfileFragment2);
    }

    @Test
    public void cameraPhotoIsCroppedUploadedAndShown() throws Exception {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        // Registering an activity for ACTION_IMAGE_CAPTURE lets the capture intent resolve, so the
        // app starts it.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        // Row 2 opens the photo source dialog.
        container.drawerList.performItemClick(null, 2, 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.from_camera_btn).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A 300×200 JPEG written to the requested output path takes the place of the camera's
        // picture.
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // the activity is made anew while the camera is open
        activity = controller.recreate().get();
        // Recreate builds new fragment instances, so the tab's fragment is looked up again.
        container = (ProfileFragment) activity.getSupportFragmentManager().findFragmentByTag("tab5");
        // The result is delivered with the original request code to the recreated activity, whose
        // crop screen gets the file path as "photo_url".
        shadowOf(activity).callOnActivityResult(capture.requestCode, Activity.RESULT_OK, null);
        assertEquals(output.getPath(), current().getArguments().getString("photo_url"));

        // Idling lets the crop screen lay out before its buttons are pressed.
        shadowOf(Looper.getMainLooper()).idle();
        shown().findViewById(R.id.right).performClick();
        shown().findViewById(R.id.crop_btn).performClick();
        Jobs.waitFor(() -> current() instanceof ProfileFragment2);
        // After the crop the server holds an uploaded photo path under "/files/up/".
        String photo = Jobs.api(R.string.api_get_profile, "user_id", "1").getAsJsonObject("user").get("photo_url").getAsString();
        assertTrue(photo, photo.contains("/files/up/"));
    }
}
