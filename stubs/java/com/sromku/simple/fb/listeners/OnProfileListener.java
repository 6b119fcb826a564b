package com.sromku.simple.fb.listeners;

import com.sromku.simple.fb.entities.Profile;

/**
 * Stand-in for Simple Facebook 2.x (not served): receives the signed-in user's profile.
 */
public abstract class OnProfileListener extends OnActionListener<Profile> {
}
