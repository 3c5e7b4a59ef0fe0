// Stand-in for com.google.android.gms.location.Geofence of Google Play services: a circular
// region, built by Geofence.Builder.
package com.google.android.gms.location;

public interface Geofence {
	int GEOFENCE_TRANSITION_ENTER = 1;
	int GEOFENCE_TRANSITION_EXIT = 2;
	long NEVER_EXPIRE = -1L;

	final class Builder {
		public Builder setCircularRegion(double latitude, double longitude, float radius) {
			return this;
		}

		public Builder setExpirationDuration(long durationMillis) {
			return this;
		}

		public Builder setTransitionTypes(int transitionTypes) {
			return this;
		}

		public Geofence build() {
			return new Geofence() {
			};
		}
	}
}
