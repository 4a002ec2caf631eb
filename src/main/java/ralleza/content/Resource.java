/*
 * Contract for getting an input stream of content from a string reference.
 */
package ralleza.content;

import java.io.InputStream;

public interface Resource {

	public InputStream fetch(String reference);
}
