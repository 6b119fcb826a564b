/*
 * Gives Gson the Mode type through TypeToken, so onResponse can parse the object of a mode-detail
 * reply into a Mode.
 */
package com.drarevo.buseterim.blog.style_me_buse.dress_according_to_the_mode.fragment;

import com.google.gson.reflect.TypeToken;
import com.drarevo.buseterim.blog.style_me_buse.dress_according_to_the_mode.object.Mode;

class ModeDetailTypeToken extends TypeToken<Mode> {

    final ModeContentFragment fragment;

    ModeDetailTypeToken(ModeContentFragment fragment) {
        this.fragment = fragment;
    }
}
