/*
 * Holds a photo URL and an integer state with plain getters and setters; unset fields stay null
 * and zero.
 */
package com.drarevo.buseterim.common.object;

public class Photos {
    String photo_url;
    int photo_state;

    public int getPhoto_state() {
        return photo_state;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_state(int photo_state) {
        this.photo_state = photo_state;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }
}
