package com.drarevo.buseterim.user.profile.object;

/**
 * One row of the profile drawer menu: its title and icon drawable.
 */
public class ProfileMenuObject {

    String title;
    int drawable;

    public ProfileMenuObject(String title, int drawable) {
        this.title = title;
        this.drawable = drawable;
    }

    public String getTitle() {
        return title;
    }

    public int getDrawable() {
        return drawable;
    }
}
