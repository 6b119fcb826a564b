/*
 * Hosts the profile screen: a drawer menu whose nine rows lead to follow requests, profile
 * editing, photo upload, Facebook invites, three info screens, a support email and logout.
 * ProfileFragment2 fills the content area once. Photo upload goes through showPhotoDialog to the
 * camera or the gallery. onActivityResult turns request 100 or 101 into a file path and opens
 * ImageCropFragment. photoPath links createImageFile to onActivityResult and survives recreation
 * through the saved state.
 */
package com.drarevo.buseterim.user.profile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.androidquery.AQuery;
import com.facebook.Session;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.listeners.OnInviteListener;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.base.BackStackFragment;
import com.drarevo.buseterim.user.login.object.UserData;
import com.drarevo.buseterim.user.profile.adapter.ProfileMenuAdapter;
import com.drarevo.buseterim.user.profile.follow.fragment.FollowListActivty;
import com.drarevo.buseterim.user.profile.menu.InfoActivity;
import com.drarevo.buseterim.user.profile.menu.PrivacyActivity;
import com.drarevo.buseterim.user.profile.menu.UsageActivity;
import com.drarevo.buseterim.user.profile.object.ProfileMenuObject;
import com.drarevo.buseterim.utils.AnalyticsTracker;
import com.drarevo.buseterim.utils.device.DeviceInfo;
import com.drarevo.buseterim.utils.ui.ToolbarHelper;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ProfileFragment extends BackStackFragment {

    public DrawerLayout drawerLayout;
    public ListView drawerList;
    /**
     * Created in onCreate. It supplies the device token for logout and has its login state reset
     * by LogoutDialogListener.
     */
    UserData userData;
    /**
     * Fetched in onCreate and again with the activity in onResume. It is shared with the invite,
     * login and logout listeners.
     */
    SimpleFacebook facebookManager;
    /**
     * The single invite listener for every invite call in this package. All of its callbacks are
     * empty.
     */
    OnInviteListener facebookCallback = new ProfileNoOpCallback(this);
    private ArrayList<ProfileMenuObject> menuItems;
    private AQuery aQuery;
    /**
     * Absolute path of the latest camera temp file. createImageFile sets it, onSaveInstanceState
     * saves it, onCreate restores it, and request code 100 reads it.
     */
    private String photoPath;
    /**
     * Limits showDefaultPage to the first onActivityCreated of this instance, so later calls don't
     * push the default page again.
     */
    private boolean initialized;
    private AnalyticsTracker tracker;

    /**
     * Resolves a content Uri to a file path through the MediaStore DATA column. An empty cursor
     * makes getString throw; onActivityResult catches and logs that. The cursor is closed either
     * way.
     */
    private String getPathFromUri(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        // Calling loadInBackground directly runs the query on the calling thread, which here is
        // the main thread via onActivityResult.
        Cursor cursor = new CursorLoader(getActivity(), uri, projection, null, null, null).loadInBackground();
        try {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            cursor.close();
        }
    }

    /**
     * Positions 0–8 follow the order in which setupDrawer adds the rows. Every action except case
     * 0 sits in its own empty catch, so an exception there is discarded and the drawer still
     * checks the row and closes. Positions outside 0–8 only check the row and close the drawer.
     */
    void selectMenuItem(int position) {
        switch (position) {
            case 0:
                Intent intent = new Intent(getActivity(), FollowListActivty.class);
                intent.putExtra("follow", 3);
                startActivity(intent);
                break;
            case 1:
                try {
                    showFragment(new EditProfileFragment(), true);
                } catch (Exception ex) {
                }

                break;
            case 2:
                try {
                    showPhotoDialog();
                } catch (Exception ex) {
                }

                break;
            case 3:
                try {
                    inviteFriends();
                } catch (Exception ex) {
                }

                break;
            case 4:
                try {
                    openPrivacy();
                } catch (Exception ex) {
                }

                break;
            case 5:
                try {
                    openUsage();
                } catch (Exception ex) {
                }

                break;
            case 6:
                try {
                    openSupport();
                } catch (Exception ex) {
                }

                break;
            case 7:
                try {
                    openInfo();
                } catch (Exception ex) {
                }

                break;
            case 8:
                try {
                    confirmLogout();
                } catch (Exception ex) {

                }
                break;
        }

        // An exception from case 0's startActivity is not caught, so it skips these two lines.
        drawerList.setItemChecked(position, true);
        drawerLayout.closeDrawer(drawerList);
    }

    private void showDefaultPage() {
        showFragment(new ProfileFragment2(), false);
    }

    /**
     * Must run after onCreateView has returned, because it finds the views through getView();
     * onViewCreated calls it. The row order here defines the positions selectMenuItem switches on,
     * so adding or reordering rows needs the matching case changed.
     */
    private void setupDrawer() {
        drawerLayout = (DrawerLayout) getView().findViewById(R.id.drawer_layout);
        drawerList = (ListView) getView().findViewById(R.id.left_drawer);

        menuItems = new ArrayList<>();

        menuItems.add(new ProfileMenuObject(getResources().getString(R.string.follow_requests), R.drawable.icon_profile_followerrequests));
        menuItems.add(new ProfileMenuObject(getResources().getString(R.string.edit_profile), R.drawable.ic_edit_profile));
        menuItems.add(new ProfileMenuObject(getResources().getString(R.string.upload_photo), R.drawable.ic_upload_photo));
        menuItems.add(new ProfileMenuObject(getResources().getString(R.string.invite_friends), R.drawable.ic_facebook_friend));
        menuItems.add(new ProfileMenuObject(getResources().getString(R.string.privacy_policy), R.drawable.ic_privacy_policy));
        menuItems.add(new ProfileMenuObject(getResources().getString(R.string.usage), R.drawable.ic_terms_of_use));
        menuItems.add(new ProfileMenuObject(getResources().getString(R.string.Support), R.drawable.ic_support));
        menuItems.add(new ProfileMenuObject(getResources().getString(R.string.info), R.drawable.profile_info));
        menuItems.add(new ProfileMenuObject(getResources().getString(R.string.logout), R.drawable.ic_logout_profile));


        drawerList.setAdapter(new ProfileMenuAdapter(getActivity(), menuItems));
        drawerList.setOnItemClickListener(new MenuItemClickListener(this));
    }

    private void openPrivacy() {
        tracker.trackEvent(getString(R.string.ga_screen_profile), getString(R.string.ga_btn_privacy));
        Intent in = new Intent(getActivity(), PrivacyActivity.class);
        startActivity(in);
    }

    private void openInfo() {
        tracker.trackEvent(getString(R.string.ga_screen_profile), getString(R.string.ga_btn_info));
        Intent in = new Intent(getActivity(), InfoActivity.class);
        startActivity(in);
    }

    private void openUsage() {
        tracker.trackEvent(getString(R.string.ga_screen_profile), getString(R.string.ga_btn_terms_of_usage));
        Intent in = new Intent(getActivity(), UsageActivity.class);
        startActivity(in);
    }

    private void openSupport() {

        tracker.trackEvent(getString(R.string.ga_screen_profile), getString(R.string.ga_btn_support));
        sendSupportEmail();
    }

    /**
     * Opens an email chooser with a fixed subject. The body has two line breaks and then the
     * device name.
     */
    private void sendSupportEmail() {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", "support@mail.example", null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "[Android] Support Request");

        emailIntent.putExtra(Intent.EXTRA_TEXT, "\n\n" + new DeviceInfo().getDeviceName());

        // createChooser shows the app picker on every call instead of using a remembered default.
        startActivity(Intent.createChooser(emailIntent, getString(R.string.support)));
    }

    /**
     * Each option listener gets the dialog so it can dismiss it before starting the camera or the
     * gallery.
     */
    private void showPhotoDialog() {
        final Dialog d = new Dialog(getActivity());
        d.setContentView(R.layout.photo_dialog);
        d.setTitle(getString(R.string.dialog_add_photo));
        Button fromCameraButton = (Button) d.findViewById(R.id.from_camera_btn);
        fromCameraButton.setOnClickListener(new CameraOptionClickListener(this, d));

        Button fromGalleryButton = (Button) d.findViewById(R.id.from_gallery_btn);
        fromGalleryButton.setOnClickListener(new GalleryOptionClickListener(this, d));

        d.show();
    }

    /**
     * Creates an empty, uniquely named .jpg in the public Pictures directory and records its path
     * in photoPath. createTempFile adds digits after the "JPEG_yyyyMMdd_HHmmss_" prefix. If it
     * throws, CameraOptionClickListener catches the IOException and does not start the camera.
     */
    final File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        photoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * An open session invites at once. A closed session logs in with FacebookInviteCallback, and a
     * missing session logs in with FacebookInviteFallbackCallback. All three paths end in the same
     * invite call with facebookCallback.
     */
    private void inviteFriends() {
        tracker.trackEvent(getString(R.string.ga_screen_profile),  "Facebook ile arkadaslarini davet et");
        Session session = facebookManager.getSession();

        if (session != null) {
            if (session.isOpened()) {

                facebookManager.invite("Arkadaşlarını Davet et", facebookCallback, "");
            } else {

                facebookManager.login(new FacebookInviteCallback(this));
            }
        } else {

            facebookManager.login(new FacebookInviteFallbackCallback(this));
        }

    }

    private void confirmLogout() {
        // One listener instance serves both buttons and tells them apart by the which argument.
        LogoutDialogListener dialogClickListener = new LogoutDialogListener(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Çıkış yapmak istediğinize emin misiniz ?").setPositiveButton("Evet", dialogClickListener).setNegativeButton("Hayır", dialogClickListener).show();
    }

    /**
     * Posts the device token to base_url plus the logout endpoint. An exception while building or
     * sending is logged, not rethrown, so LogoutDialogListener still goes on with the local
     * logout.
     */
    void logout() {
        tracker.trackEvent(getString(R.string.ga_screen_profile), "Cikis");
        try {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("token", userData.get_device_token());

            sendRequest(getString(R.string.base_url) + getString(R.string.api_post_logout), params).send();

        } catch (Exception ex) {
            // Appending "" turns a null exception message into the text "null", because Log.d
            // throws on a null message.
            Log.d("Exception", ex.getMessage() + "");
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (!initialized) {
            initialized = true;
            showDefaultPage();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to facebookManager first, so Facebook login results from inviteFriends
        // are handled before the photo codes below.
        facebookManager.onActivityResult(getActivity(), requestCode, resultCode, data);

        super.onActivityResult(requestCode, resultCode, data);
        try {
            // The camera was given EXTRA_OUTPUT, so the photo is read from photoPath, not from
            // data. Both codes pass a file path as type 1. Any exception, such as a null data
            // intent or an empty cursor, is logged and no crop screen opens.
            if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
                ImageCropFragment cropFragment = new ImageCropFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putString("photo_url", photoPath);
                bundle.putString("classname", "editphoto");
                cropFragment.setArguments(bundle);

                showFragment(cropFragment, true);

            } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
                Uri imageUri = data.getData();
                ImageCropFragment cropFragment = new ImageCropFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                // The gallery's content Uri is resolved to a file path, so ImageCropFragment takes
                // the same file-decoding path as it does for the camera.
                bundle.putString("photo_url", getPathFromUri(imageUri));
                bundle.putString("classname", "editphoto");
                cropFragment.setArguments(bundle);

                showFragment(cropFragment, true);
            }
        } catch (Exception ex) {
            Log.d("Exception", ex.getMessage() + "");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores photoPath when the activity was recreated while the camera was open, so request
        // 100 still finds the file.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photo_path");
        }

        facebookManager = SimpleFacebook.getInstance();

        userData = new UserData(getActivity());

        tracker = new AnalyticsTracker(getActivity());

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera may outlive this activity; photoPath must survive for request code 100.
        outState.putString("photo_path", photoPath);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout params on the inflated root are not applied against any
        // container.
        return inflater.inflate(R.layout.fragment_profile_container, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches the instance again, now with the activity, each time the fragment resumes.
        facebookManager = SimpleFacebook.getInstance(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        aQuery = new AQuery(getActivity(), view);

        setupDrawer();

        ToolbarHelper toolbarHelper = new ToolbarHelper();
        // Sets the toolbar title each time the view is created.
        toolbarHelper.setupToolbar(getActivity(), getActionBar(), getString(R.string.title_profile));
    }


}
