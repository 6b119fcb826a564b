/*
 * Hosts a stack of child fragments in R.id.fragment_container. showFragment and
 * showFragmentWithAnimation replace the visible child and record each swap on the child back
 * stack, and back presses pop that stack until one entry remains. BaseFragment's key listener
 * reaches onBackPressed here, and its return value says whether a pop happened.
 */
package com.drarevo.buseterim.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.drarevo.buseterim.R;

/**
 * Base fragment with backstack implementation
 */
public class BackStackFragment extends BaseFragment {

    public void showFragment(Fragment fragment, boolean isRootFragment) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        if (isRootFragment) {
            // A root page is recorded without a name, while other pages use the fragment's
            // toString as the entry name.
            fragmentTransaction.addToBackStack(null);
        } else {
            fragmentTransaction.addToBackStack(fragment.toString());
        }
        fragmentTransaction.replace(R.id.fragment_container, fragment);

        fragmentTransaction.commitAllowingStateLoss();

        // Runs the commit at once, so the new child is attached when this method returns; the
        // animated variant below leaves its commit queued.
        getChildFragmentManager().executePendingTransactions();
    }

    /**
     * Returns true only when getBackStackEntryCount() exceeds 1, so a single remaining entry is never popped here. The
     * result tells callers whether back was handled.
     */
    public boolean popBackStack() {
        boolean isPopped = false;
        if (getChildFragmentManager().getBackStackEntryCount() > 1) {
            getChildFragmentManager().popBackStack();
            isPopped = true;
        }
        return isPopped;
    }

    public void showFragmentWithAnimation(Fragment fragment, boolean isRootFragment) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        if (isRootFragment) {
            fragmentTransaction.addToBackStack(null);
        } else {
            fragmentTransaction.addToBackStack(fragment.toString());
        }
        fragmentTransaction.setCustomAnimations(R.anim.up_animation, R.anim.down_animation, R.anim.down_back_animation, R.anim.up_back_animation);
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public boolean onBackPressed() {
        return popBackStack();
    }

}
