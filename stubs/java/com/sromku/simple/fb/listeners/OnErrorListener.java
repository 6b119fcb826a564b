package com.sromku.simple.fb.listeners;

/**
 * Stand-in for Simple Facebook 2.x (not served): failure callbacks shared by every listener.
 */
public interface OnErrorListener {
    void onException(Throwable throwable);

    void onFail(String reason);
}
