/*
 * Application object that hands out one analytics tracker, created on first request.
 */
package eye.color.lawn;

import android.app.Application;

public class AnalyticsApplication extends Application {
	public boolean enabled = false;

	private com.google.android.gms.analytics.Tracker tracker;

	/**
	 * Synchronized so that threads asking at the same time all receive the same tracker, built
	 * once from the app_tracker settings.
	 */
	synchronized public com.google.android.gms.analytics.Tracker getTracker() {
		if (tracker == null) {
			com.google.android.gms.analytics.GoogleAnalytics analytics = com.google.android.gms.analytics.GoogleAnalytics.getInstance(this);
			tracker = analytics.newTracker(R.xml.app_tracker);
		}

		return tracker;
	}
}
