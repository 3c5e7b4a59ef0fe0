/*
 * Runnable that passes the stored params map, with the client, to ApiClient.access$3100 when run.
 */
package unnamed;

import java.util.Map;

final class SetParamsTask implements Runnable
{
	final ApiClient apiClient;
	final Map params;
	
	SetParamsTask(ApiClient apiClient, final Map params) {
		this.apiClient = apiClient;
		this.params = params;
	}
	
	public final void run() {
		ApiClient.access$3100(apiClient, this.params);
	}
	
}
