package com.sromku.simple.fb.listeners;

/**
 * Stand-in for Simple Facebook 2.x (not served): the outcome of a Graph action, every callback
 * empty unless overridden.
 */
public abstract class OnActionListener<T> implements OnThinkingListetener {

    public void onComplete(T response) {
    }

    @Override
    public void onThinking() {
    }

    @Override
    public void onException(Throwable throwable) {
    }

    @Override
    public void onFail(String reason) {
    }
}
