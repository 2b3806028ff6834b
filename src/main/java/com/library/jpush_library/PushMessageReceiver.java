package com.library.jpush_library;

/**
 * The app's JPush library module: it hands each push on to the screens as a local broadcast with
 * this action, carrying "type" (onNotifyMessageArrived / onNotifyMessageOpened), "notifiy_text"
 * and "extras". The JPush SDK itself is a vendor service that isn't served here, so nothing sends
 * pushes; the screens register for the action as the code does.
 */
public class PushMessageReceiver {
    public static final String ACTION_PUSH = "com.library.jpush_library.ACTION_PUSH";
}
