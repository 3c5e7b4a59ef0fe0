/*
 * Mapper that turns a GeofenceRegion into its id; input of any other type fails the cast.
 */
package unnamed;

final class IdExtractor implements Mapper
	{
		final GeofenceManager manager;

		IdExtractor(final GeofenceManager manager) {
			this.manager = manager;
		}

		@Override
		public Object map(Object result) {
			GeofenceRegion rowId = (GeofenceRegion)result;
			return rowId.getId();
		}

	}
