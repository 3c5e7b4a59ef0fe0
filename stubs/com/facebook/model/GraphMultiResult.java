// Stand-in for com.facebook.model.GraphMultiResult of the Facebook Android SDK 3.x (no Graph API
// here, so no result is ever handed out). GraphObjectList stands for the SDK's list type of the
// same name.
package com.facebook.model;

import java.util.List;

public interface GraphMultiResult {
	GraphObjectList getData();

	interface GraphObjectList {
		<T> List<T> castToListOf(Class<T> graphObjectClass);
	}
}
