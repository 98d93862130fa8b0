/*
 * Stand-in for the Localytics analytics SDK, which can't be had here. Analytics services are not
 * rebuilt: the session records and uploads nothing.
 */
package com.Localytics.android;

import android.content.Context;

public class LocalyticsSession {

    public LocalyticsSession(Context context, String applicationKey) {
    }

    public void open() {
    }

    public void upload() {
    }
}
