/*
 * A Parcelable record of one selection entry. writeToParcel and CREATOR must keep the same field
 * order (itemType, picId, progress, deletable), because a Parcel is read back by position.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of a picture selection: itemType 1 a picture of the device (picId its media id or
 * path), 3 the cell that adds more. progress is its upload in percent; deletable 0 while it may
 * not be removed.
 */
public class AlbumItem implements Parcelable {
	public int itemType;
	public String picId = "";
	public int progress;
	/**
	 * 1 by default, so a new entry may be removed.
	 */
	public int deletable = 1;

	public AlbumItem(int itemType, String picId) {
		this.itemType = itemType;
		this.picId = picId;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(itemType);
		out.writeString(picId);
		out.writeInt(progress);
		out.writeInt(deletable);
	}

	public static final Parcelable.Creator<AlbumItem> CREATOR = new Parcelable.Creator<AlbumItem>() {
		public AlbumItem createFromParcel(Parcel in) {
			// The constructor takes the first two values in the order they were written; progress
			// and deletable follow.
			AlbumItem item = new AlbumItem(in.readInt(), in.readString());
			item.progress = in.readInt();
			item.deletable = in.readInt();
			return item;
		}

		public AlbumItem[] newArray(int size) {
			return new AlbumItem[size];
		}
	};
}
