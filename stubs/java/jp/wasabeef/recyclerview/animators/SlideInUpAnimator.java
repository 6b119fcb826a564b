package jp.wasabeef.recyclerview.animators;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Stand-in for RecyclerView Animators 1.x (not served): the list's item animator, here the
 * support library's default add/remove/move animations.
 */
public class SlideInUpAnimator extends DefaultItemAnimator {
}
