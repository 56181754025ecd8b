/*
 * onCreate sets the header title, and createView builds the content from the intent and the
 * ActionItem. The title and an optional image come from the intent extras, and the share button
 * sends the title plus the item's url through an ACTION_SEND chooser as plain text.
 */
package cn.ralrotra.client3206567;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.ActionItem;
import unnamed.ApiClient;

/**
 * Shows what is shared, its "Title" and its "ImageURL" picture, and hands it with the link of its
 * "ActionItem" to the system's share.
 */
public class ShareActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHeaderTitle(getString(R.string.share), null);
	}

	@Override
	protected View createView(Intent intent, ActionItem item) {
		View view = getLayoutInflater().inflate(R.layout.share, null);
		// A missing "Title" extra becomes "", so both the label and the shared text get a string.
		final String title = intent.getStringExtra("Title") == null ? "" : intent.getStringExtra("Title");
		((TextView) view.findViewById(R.id.share_title)).setText(title);
		String image = intent.getStringExtra("ImageURL");
		if (image != null && image.length() > 0) {
			// The image is a square one third of the screen width, so a 1080-pixel-wide screen
			// gives 360 by 360.
			int size = screenWidth / 3;
			ImageView imageView = (ImageView) view.findViewById(R.id.share_image);
			imageView.setVisibility(View.VISIBLE);
			imageLoader.loadImage(this, ApiClient.getImageUrl(this, image, size, size), imageView, imagePlaceholder, size, size, null, 0);
		}
		// A non-empty url is appended after a space, so "Sale" and "u" give "Sale u"; url must not
		// be null.
		final String text = item.url.length() > 0 ? title + " " + item.url : title;
		view.findViewById(R.id.share_send).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
				send.putExtra(Intent.EXTRA_SUBJECT, title);
				send.putExtra(Intent.EXTRA_TEXT, text);
				// The chooser asks the user to pick a target every time instead of using a
				// default.
				startActivity(Intent.createChooser(send, getString(R.string.share_to)));
			}
		});
		return view;
	}
}
