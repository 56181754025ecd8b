/*
 * A region record with an id and a name that can travel in an Intent either as a Parcelable or as
 * a Serializable.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/** A region: province, city or district. */
public class CityItem implements Parcelable, Serializable {
	public int id;
	public String name = "";

	public CityItem(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public CityItem(HttpHelper node) {
		this(node.getInt("id"), node.getString("name"));
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * The id is written before the name, and createFromParcel must read the two fields back in
	 * that same order.
	 */
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(id);
		out.writeString(name);
	}

	public static final Parcelable.Creator<CityItem> CREATOR = new Parcelable.Creator<CityItem>() {
		public CityItem createFromParcel(Parcel in) {
			return new CityItem(in.readInt(), in.readString());
		}

		public CityItem[] newArray(int size) {
			return new CityItem[size];
		}
	};
}
