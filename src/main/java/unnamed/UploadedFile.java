/*
 * Wraps one server-side file id string, taken exactly as given.
 */
package unnamed;

/** A file that the server stored, by its id there. */
public class UploadedFile {
	public String id;

	public UploadedFile(String id) {
		this.id = id;
	}
}
