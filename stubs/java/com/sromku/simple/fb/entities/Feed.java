/*
 * Keeps just link, picture and description; the library's Feed.Builder also sets message, name and
 * caption.
 */
package com.sromku.simple.fb.entities;

/**
 * Stand-in for Simple Facebook 2.x (not served): a link post to publish on the user's wall.
 */
public class Feed {
    private final String mLink;
    private final String mPicture;
    private final String mDescription;

    private Feed(Builder builder) {
        mLink = builder.mLink;
        mPicture = builder.mPicture;
        mDescription = builder.mDescription;
    }

    public static class Builder {
        private String mLink;
        private String mPicture;
        private String mDescription;

        public Builder() {
        }

        public Builder setLink(String link) {
            mLink = link;
            return this;
        }

        public Builder setPicture(String picture) {
            mPicture = picture;
            return this;
        }

        public Builder setDescription(String description) {
            mDescription = description;
            return this;
        }

        public Feed build() {
            return new Feed(this);
        }
    }
}
