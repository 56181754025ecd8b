/*
 * Opens the product preview panel when a history message's thumbnail is tapped. It looks up the
 * view's product whose id matches the message's productId, sizes and loads the preview image,
 * fills in name and price, then slides the panel down from one screen height above over 500 ms.
 * PreviewAnimationListener turns the arrow during the slide, and the close button gets a
 * HidePreviewClickListener that slides it back.
 */
package unnamed;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import cn.ralrotra.client3206567.view.WeShopMessageHistroyListView;

import java.util.Iterator;

final class ImagePreviewClickListener implements View.OnClickListener {
	ImagePreviewClickListener(MessageHistoryAdapter adapter,
			HistoryMessage message) {
		this.adapter = adapter;
		this.message = message;
	}

	final MessageHistoryAdapter adapter;

	private HistoryMessage message;

	public final void onClick(View view) {
		Iterator iterator;
		ProductInfo pic;
		// With no product list, or no product matching the id, the tap does nothing.
		if (WeShopMessageHistroyListView.getProducts(adapter.listView) != null) {
			iterator = WeShopMessageHistroyListView.getProducts(adapter.listView)
					.iterator();
			// find the product this message refers to
			do
				if (!iterator.hasNext())
					return;
			while ((pic = (ProductInfo) iterator.next()).id != message.productId);
			// Three fifths of the screen width for both sides, e.g. a 1080-pixel-wide screen gives
			// a 648 by 648 image, and the image URL asks for that size.
			int i = 3 * adapter.context.screenWidth / 5;
			WeShopMessageHistroyListView.getPreviewImage(adapter.listView).getLayoutParams().width = i;
			WeShopMessageHistroyListView.getPreviewImage(adapter.listView).getLayoutParams().height = i;
			WeShopMessageHistroyListView.getPreviewImage(adapter.listView).setScaleType(
					ImageView.ScaleType.FIT_XY);
			adapter.context.imageLoader.loadImage(adapter.context,
					ApiClient.getImageUrl(adapter.context, pic.imageUrl, i, i),
					WeShopMessageHistroyListView.getPreviewImage(adapter.listView),
					adapter.context.imagePlaceholder, i, i, null, 0);
			WeShopMessageHistroyListView.getPreviewName(adapter.listView).setText(pic.name);
			WeShopMessageHistroyListView.getPreviewPrice(adapter.listView).setText(
					pic.price.getText());
			WeShopMessageHistroyListView.getPreviewPanel(adapter.listView).setVisibility(
					View.VISIBLE);
			TranslateAnimation anim = new TranslateAnimation(0F, 0F,
					-1 * adapter.context.screenHeight, 0F);
			anim.setAnimationListener(new PreviewAnimationListener(this));
			anim.setDuration(500L);
			WeShopMessageHistroyListView.getPreviewPanel(adapter.listView).startAnimation(
					anim);
			WeShopMessageHistroyListView.getPreviewClose(adapter.listView).setOnClickListener(
					new HidePreviewClickListener(this));
		}
	}
}
