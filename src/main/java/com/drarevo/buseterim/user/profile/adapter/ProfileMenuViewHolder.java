/*
 * Holds the title, icon and background layout of one row_profile_menu row, plus the adapter that
 * created it, for ProfileMenuAdapter's binding.
 */
package com.drarevo.buseterim.user.profile.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ProfileMenuViewHolder
{
    TextView title;
    ImageView icon;
    RelativeLayout item;
    final ProfileMenuAdapter adapter;

    ProfileMenuViewHolder(ProfileMenuAdapter profilemenuadapter) {
        adapter = profilemenuadapter;
    }
}
