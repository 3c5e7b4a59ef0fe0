/*
 * Runnable that calls ApiClient.access$2900 with the stored client when run.
 */
package unnamed;

final class FlushTask implements Runnable
{
	final ApiClient apiClient;

	FlushTask(ApiClient apiClient) {
		this.apiClient = apiClient;
	}

	public final void run() {
		ApiClient.access$2900(apiClient);
	}

}
