/*
 * Transformer that wraps a GeofenceRegion's id in single quotes, so id abc becomes 'abc'.
 */
package unnamed;

	final class QuotedNameFormatter implements Transformer {
		final ApiClient apiClient;

		QuotedNameFormatter(ApiClient apiClient) {
			this.apiClient = apiClient;
		}

		@Override
		public Object transform(Object property) {
			return String.format("'%s'", new Object[] { ((GeofenceRegion)property).getId() });
		}

	}
