package eye.color.lawn;

import android.app.Application;
import android.content.Context;

public class AnalyticsApplication extends Application {
	public boolean enabled = false;

	private com.google.android.gms.analytics.q tracker;

	/**
	 * Synchronized so concurrent first calls build a single tracker, which every later call
	 * returns.
	 */
	synchronized public com.google.android.gms.analytics.q getTracker() {
		if (tracker == null) {
			com.google.android.gms.analytics.h analytics = com.google.android.gms.analytics.h.a((Context) this);
			tracker = analytics.a(R.xml.app_tracker);
		}

		return tracker;
	}
}
