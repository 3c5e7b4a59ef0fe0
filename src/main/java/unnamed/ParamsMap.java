/*
 * String-keyed HashMap, either empty or filled with a copy of the given map's entries.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

final class ParamsMap extends HashMap<String, Object>
{
	ParamsMap(Map<? extends String, ? extends Object> map)
	{
		super(map);
	}

	ParamsMap()
	{
		super();
	}
}
