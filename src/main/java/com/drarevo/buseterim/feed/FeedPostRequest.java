/*
 * A CreateFeedShareDialog built from a context, a page name, the post text and a photo URL, which
 * also keeps the CreateFeedFragment that created it.
 */
package com.drarevo.buseterim.feed;

import android.content.Context;

import com.drarevo.buseterim.common.CreateFeedShareDialog;

class FeedPostRequest extends CreateFeedShareDialog {

    final CreateFeedFragment fragment;

    FeedPostRequest(CreateFeedFragment fragment,
                    Context ctx, String page, String content,
                    String photoUrl) {
        super(ctx, page, content, photoUrl);
        this.fragment = fragment;
    }

}
