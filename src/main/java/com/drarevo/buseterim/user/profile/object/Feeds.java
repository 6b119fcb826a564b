/*
 * Carries a single photo URL string, readable through a getter but with no setter.
 */
package com.drarevo.buseterim.user.profile.object;

public class Feeds {

    String photo_url;

    public String getPhoto_url() {
        return photo_url;
    }
}
