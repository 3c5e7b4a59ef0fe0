package unnamed;

import android.os.Parcelable;

import java.util.Map;

/**
 * Abstract base class for parcelable records.
 */
public abstract class ParcelableRecord implements Parcelable {
	/**
	 * Subclasses and this package set these fields directly; only the identifier has a public
	 * getter.
	 */
	protected long identifier;
	protected String title;
	protected String url;
	protected long expiry;
	protected long timestamp;
	protected Map<String, String> attributes;
	/*
	 * Returns the id
	 */
	public final long getIdentifier() {
		return identifier;
	}
	/*Returns the title*/
	protected final String getTitle(){ 
		return title;
	}
	/*Returns the url*/
	protected final String getUrl(){
		return url;
	}
	/*Returns the timestamp*/
	protected final long getTimestamp() {
		return timestamp;
	}
	
}
