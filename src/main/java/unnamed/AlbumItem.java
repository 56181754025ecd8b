package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A picture chosen for a review: a local photo (type 1) or the trailing "add" cell (type 3). */
public class AlbumItem implements Parcelable {
	public int itemType;
	/** The photo's file path. */
	public String picId;
	/** How much of it is uploaded, in percent. */
	public int progress;
	public int deletable;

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
