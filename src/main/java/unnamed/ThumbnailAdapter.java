/*
 * Supplies rows for the detail page's thumbnail strip from the thumbnail list stored on the page
 * view. Each row is inflated once and keeps its image and title views in a ThumbnailHolder set as
 * the view's tag, so recycled rows skip the findViewById lookups. Each row loads its image as a
 * square from a fixed size of 96 and gets a ThumbnailClickListener for its entry.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.CommodityDetailPageView;

import java.util.ArrayList;

public final class ThumbnailAdapter extends BaseAdapter {
    
    private LayoutInflater inflater;
    /**
     * Thumbnail entries taken from the page view; getView casts each one to ThumbnailInfo.
     */
    private ArrayList items;
    
    /**
     * Package-visible activity that supplies the inflater service, image loader, placeholder and
     * context for every row.
     */
    BaseActivity activity;
    
    public ThumbnailAdapter(
            CommodityDetailPageView view, 
            BaseActivity activity) {
        this.activity = activity;
        this.inflater = (LayoutInflater)this.activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = CommodityDetailPageView.getThumbnails(view);
    }
    
    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // All rows report id 0, so rows cannot be told apart by id.
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ThumbnailHolder holder = null;
        
        ThumbnailInfo info = (ThumbnailInfo)this.items.get(position);
        
        // A null entry skips binding and returns convertView as it was passed in.
        if (info != null)
        {            
            // A recycled row without a holder tag is treated like a new one and inflated again.
            if ((convertView == null) || (convertView.getTag() == null)) {
                holder = new ThumbnailHolder(this, (byte) 0);
                convertView = this.inflater.inflate(
                        R.layout.lltitle_image_layout, null);
                holder.image = (ImageView) convertView.findViewById(R.id.ivicon);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                convertView.setTag(holder);
            } else {
                holder = (ThumbnailHolder) convertView.getTag();
            }
            
            // Empty image URLs and titles are skipped, so a recycled row keeps what it showed
            // before for those fields.
            if (!info.imageUrl.equals("")) {
                // The value 96 is passed through dipToPx, and the result is used for both sides of
                // the requested image.
                int wdh = DensityUtil.dipToPx(this.activity, 96.0F);
                this.activity.imageLoader.loadImage(this.activity, 
                    ApiClient.getImageUrl(this.activity, info.imageUrl,wdh, wdh),
                    holder.image,
                    this.activity.imagePlaceholder,
                    wdh, wdh, null, 0);
            }
            if (!info.title.equals("")) {
                holder.title.setText(info.title);
            }
            
            // A new listener is set on every bind and replaces the one left from the row's
            // previous entry.
            convertView.setOnClickListener(new ThumbnailClickListener(this, info));
        }
        
        return convertView;
    }
}
