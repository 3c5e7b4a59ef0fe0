// Stand-in for com.google.android.gms.analytics.HitBuilders of Google Play services: builds the
// parameter map of a screen-view hit (which the stand-in Tracker drops).
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

	public static class ScreenViewBuilder {
		public Map<String, String> build() {
			Map<String, String> hit = new HashMap<String, String>();
			hit.put("&t", "screenview");
			return hit;
		}
	}
}
