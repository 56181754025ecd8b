/*
 * Removes one photo from the album strip when its delete control is tapped. It keeps the picker's
 * check marks and the count label in step with the item list held by the album view.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.WeShopAlbumView;

final class AlbumRemoveListener implements View.OnClickListener {
	private int position;
	private AlbumSelectedAdapter adapter;

	AlbumRemoveListener(AlbumSelectedAdapter a, int position) {
		this.adapter = a;
		this.position = position;
	}

	/**
	 * The item at the captured position is read before it is removed. For itemType 1, every
	 * selection id whose text form equals picId is unchecked, e.g. id 42 becomes "42". After
	 * removal the label shows the adapter's new count, so four items drop to "3/9".
	 */
	public final void onClick(View v) {
		if (((AlbumItem) WeShopAlbumView.getItems(adapter.albumView).get(position)).itemType == 1) {
			// unmark the removed photo in the picker selection
			for (int i = 0; i < WeShopAlbumView.getSelection(adapter.albumView).ids.size(); i++) {
				if ((WeShopAlbumView.getSelection(adapter.albumView).ids.get(i) + "")
						.equals(((AlbumItem) WeShopAlbumView.getItems(adapter.albumView)
								.get(position)).picId)) {
					WeShopAlbumView.getSelection(adapter.albumView).checked.set(i, false);
				}
			}
			WeShopAlbumView.getPickerAdapter(adapter.albumView).notifyDataSetChanged();
		}
		WeShopAlbumView.getItems(adapter.albumView).remove(position);
		WeShopAlbumView.setCount(adapter.albumView, adapter.getCount());
		WeShopAlbumView.getCountText(adapter.albumView).setText(adapter.getCount() + "/9");
		WeShopAlbumView.getAlbumAdapter(adapter.albumView).notifyDataSetChanged();
	}
}
