package unnamed;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.content.StringBody;

/**
 * The app's name for httpmime's StringBody (a text field of a multipart form).
 */
public class FormPart extends StringBody
{
	/**
	 * Declares UnsupportedEncodingException because the StringBody constructor it calls does.
	 */
	public FormPart(String text, Charset charset) throws UnsupportedEncodingException
	{
		super(text, charset);
	}
}
