/*
 * Gives Gson the Mode type through TypeToken. onResponse uses it to parse the first entry of a
 * mode-list reply into a Mode.
 */
package com.drarevo.buseterim.blog.style_me_buse.dress_according_to_the_mode.fragment;

import com.google.gson.reflect.TypeToken;
import com.drarevo.buseterim.blog.style_me_buse.dress_according_to_the_mode.object.Mode;

class ModeTypeToken extends TypeToken<Mode> {
    final ModeContentFragment fragment;

    ModeTypeToken(ModeContentFragment fragment) {
        this.fragment = fragment;
    }
}
