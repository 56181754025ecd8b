/*
 * Bundles one file for upload; a null data array is swapped for an empty one, so data always
 * starts out non-null.
 */
package unnamed;

/** One file part of an upload: its file name, its bytes, the client's id of it and its type. */
public class UploadFile {
	public String fileName;
	public byte[] data;
	public String id;
	public String mimeType;

	public UploadFile(String fileName, byte[] data, String id, String mimeType) {
		this.fileName = fileName;
		this.data = data == null ? new byte[0] : data;
		this.id = id;
		this.mimeType = mimeType;
	}
}
