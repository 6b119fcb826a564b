package com.sromku.simple.fb.listeners;

/**
 * Stand-in for Simple Facebook 2.x (not served): receives the id of the published post.
 */
public abstract class OnPublishListener extends OnActionListener<String> {
}
