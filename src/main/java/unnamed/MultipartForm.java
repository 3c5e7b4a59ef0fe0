package unnamed;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

/**
 * The app's name for httpmime's MultipartEntity (multipart/form-data request body).
 */
public class MultipartForm extends MultipartEntity
{
	public MultipartForm()
	{
		super();
	}

	/**
	 * Passes mode straight to MultipartEntity. The no-argument form keeps its default.
	 */
	public MultipartForm(HttpMultipartMode mode)
	{
		super(mode);
	}
}
