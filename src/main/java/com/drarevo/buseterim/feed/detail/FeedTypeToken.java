/*
 * Gson type token for Feed, used by FeedDetailFragment to parse the detail object; the owner
 * reference is only stored.
 */
package com.drarevo.buseterim.feed.detail;

import com.google.gson.reflect.TypeToken;
import com.drarevo.buseterim.feed.object.Feed;

class FeedTypeToken extends TypeToken<Feed> {
    final FeedDetailFragment owner;

    FeedTypeToken(FeedDetailFragment owner) {
        this.owner = owner;
    }
}
