/*
 * Forwards back key presses from a view to the fragment's onBackPressed. Only the key-down event
 * is passed on, so one press gives one call; other keys and events return false.
 */
package com.drarevo.buseterim.base;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {
  final BaseFragment fragment;

  BackKeyListener(BaseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {
    return event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK ? fragment.onBackPressed() : false;
  }
}
