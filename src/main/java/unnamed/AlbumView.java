/*
 * Root view of the album screen. It inflates the album layout and takes the picture paths from the
 * launching intent's "piclist" extra. It then wires the gallery, title view and adapter into the
 * activity through the activity's static setters, and later code reads them back through the
 * matching getters.
 */
package unnamed;

import android.content.Context;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3206567.AlbumActivity;
import unnamed.R;

import java.util.ArrayList;

public final class AlbumView extends RelativeLayout {
	final AlbumActivity albumActivity;

	public AlbumView(AlbumActivity activity, Context context) {
		super(context);
		albumActivity = activity;
		inflate(context, R.layout.album, this);
		AlbumActivity.setItems(activity, activity.getIntent().getStringArrayExtra("piclist"));
		AlbumActivity.setGallery(activity, (Gallery) findViewById(R.id.album_gallery));
		AlbumActivity.setTitleView(activity, (TextView) findViewById(R.id.album_title));
		// The title starts at "1/n" here, and after that the selection listener rewrites it on
		// each change.
		AlbumActivity.getTitleView(activity).setText("1/" + AlbumActivity.getItems(activity).length);
		AlbumActivity.setHelper(activity, new AlbumAdapter(activity, activity, AlbumActivity.getItems(activity)));
		AlbumActivity.getGallery(activity).setSpacing(-1);
		AlbumActivity.getGallery(activity).setAdapter(AlbumActivity.getHelper(activity));
		AlbumActivity.getGallery(activity).setOnItemSelectedListener(new AlbumItemSelectedListener(this, activity));
		activity.setHeaderTitle((String) null, (ArrayList) null);
	}
}
