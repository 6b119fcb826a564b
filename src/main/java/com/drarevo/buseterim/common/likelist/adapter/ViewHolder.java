/*
 * Caches a row's three views so recycled rows skip findViewById.
 */
package com.drarevo.buseterim.common.likelist.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {

    ImageView imageView;
    TextView nameView;
    TextView usernameView;
}
