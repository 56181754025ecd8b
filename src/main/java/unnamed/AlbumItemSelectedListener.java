/*
 * Gallery selection listener that lets the album's content layout take touches only while the
 * first picture is selected, and keeps the title at "current/total".
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3206567.AlbumActivity;

final class AlbumItemSelectedListener implements AdapterView.OnItemSelectedListener {
	private AlbumView albumView;

	AlbumItemSelectedListener(AlbumView albumView, AlbumActivity activity) {
		this.albumView = albumView;
	}

	@Override
	public final void onItemSelected(AdapterView parent, View view, int position, long id) {
		if (position == 0) {
			albumView.albumActivity.contentLayout.setTouchable(true);
		} else {
			albumView.albumActivity.contentLayout.setTouchable(false);
		}
		// Positions are zero-based, so selecting the third of ten pictures (position 2) shows
		// "3/10".
		AlbumActivity.getTitleView(albumView.albumActivity).setText((position + 1) + "/" + AlbumActivity.getItems(albumView.albumActivity).length);
	}

	@Override
	public final void onNothingSelected(AdapterView parent) {
	}
}
