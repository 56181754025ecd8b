/*
 * Opens AlbumActivity from the detail page's activity, passing every picture of the page's album
 * as a String array along with an isExtends flag set to true.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3206567.AlbumActivity;
import cn.ralrotra.client3206567.view.WeShopDetailPageView;

/**
 * 图集点击
 */
public final class AlbumItemClickListener implements AdapterView.OnItemClickListener {
	private WeShopDetailPageView view;

	public AlbumItemClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Intent intent = new Intent(WeShopDetailPageView.getActivity(view), AlbumActivity.class);
		intent.putExtra("isExtends", true);
		// toArray with an empty String array returns a new array sized to the list.
		intent.putExtra("piclist", (String[]) WeShopDetailPageView.getPageHolder(view).album.pics.toArray(new String[0]));
		WeShopDetailPageView.getActivity(view).startActivity(intent);
	}
}
