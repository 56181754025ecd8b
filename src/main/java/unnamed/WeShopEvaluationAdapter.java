/*
 * Backs the evaluation picture grid with a list of AlbumItem entries. An entry of itemType 3
 * becomes an add tile wired to EvaluationAddClickListener. Every other entry becomes a picture
 * tile whose percentage label and mask follow its progress, and whose delete button follows its
 * deletable flag. PicUploadTask and UploadResetRunnable change those fields through getEntry and
 * call notifyDataSetChanged to redraw.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.WeShopEvaluationView;

import java.util.ArrayList;

public final class WeShopEvaluationAdapter extends BaseAdapter
{

	final WeShopEvaluationView view;
	
    private ArrayList<AlbumItem> items = new ArrayList<AlbumItem>();

    private LayoutInflater inflater;

    public WeShopEvaluationAdapter(WeShopEvaluationView weShopEvaluationView, ArrayList<AlbumItem> list)
    {
    	this.view = weShopEvaluationView;
    	// The list is stored by reference, so the caller's later changes show on the next redraw.
    	this.items = list;
        this.inflater = LayoutInflater.from(WeShopEvaluationView.getActivity(view));
    }

    public final int getCount()
    {
        return items.size();
    }

    public final ArrayList<AlbumItem> getItems()
    {
        return items;
    }

    public final Object getItem(int index)
    {
        return getEntry(index);
    }

    public final AlbumItem getEntry(int index)
    {
        return items.get(index);
    }

    public final long getItemId(int index)
    {
        // Ids are plain positions, so they shift when entries are inserted or removed.
        return index;
    }

    public final View getView(final int position, View convertView, ViewGroup parent)
    {
        AlbumItem item = items.get(position);

        if (item != null)
        {   
        	// The add tile is inflated fresh on every bind and gets no holder tag here, so the
        	// check below will not reuse it as a picture tile.
        	if (item.itemType == 3)
        	{
        		convertView = inflater.inflate(R.layout.evaluation_add, null);
        		ImageView addBtn = (ImageView) convertView.findViewById(R.id.evaluation_add);
        		addBtn.setImageResource(R.drawable.photo_add);
        		addBtn.setOnClickListener(new EvaluationAddClickListener(this));
        	}
        	else 
        	{
        		EvaluationViewHolder holder;
                // A recycled view is reused only when it carries an EvaluationViewHolder;
                // otherwise a new picture tile is inflated and tagged.
                if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof EvaluationViewHolder)
                {
                    holder = (EvaluationViewHolder) convertView.getTag();
                }
                else
                {
                    holder = new EvaluationViewHolder(this);
                    convertView = inflater.inflate(R.layout.activity_evaluation_item, null);
                    holder.picView = (ImageView) convertView.findViewById(R.id.evaluation_pic);
                    holder.percentText = (TextView) convertView.findViewById(R.id.evaluation_pic_percent);
                    holder.maskView = (View) convertView.findViewById(R.id.evaluation_pic_mask);
                    holder.deleteView = (ImageView) convertView.findViewById(R.id.evaluation_pic_delete);
                    convertView.setTag(holder);
                }
                
                // Only itemType 1 loads a picture by its id; other types keep whatever image a
                // recycled holder last showed.
                if (item.itemType == 1)
                	WeShopEvaluationView.getActivity(view).imageLoader.loadImage(WeShopEvaluationView.getActivity(view), "" + item.picId, holder.picView, null, 0, 0, null, 5);

                // Any progress other than 100, including 0, shows the label and the mask.
                if (item.progress != 100)
                {
                	holder.percentText.setVisibility(View.VISIBLE);
                	holder.maskView.setVisibility(View.VISIBLE);
                	holder.percentText.setText(item.progress + "%");                	
                	try 
                	{
                		// the mask covers the part of the picture that is not uploaded yet
                		holder.maskView.getLayoutParams().height = holder.picView.getLayoutParams().height * (100 - item.progress) / 100;                		
					} 
                	catch (Exception e)
					{
						e.printStackTrace();
					}
                }
                else
                {
                	holder.percentText.setVisibility(View.GONE);
                	holder.maskView.setVisibility(View.GONE);
                }
                
                if (item.deletable != 0)
                {
                	holder.deleteView.setVisibility(View.VISIBLE);
                    // A new listener is made on each bind so that it carries the current position.
                    holder.deleteView.setOnClickListener(new EvaluationDeleteClickListener(this, position));
                }
                else
                {
                	holder.deleteView.setVisibility(View.GONE);
                }
        	}
        }
        // When the entry at position is null, the incoming convertView, possibly null, is returned
        // unchanged.
        return convertView;
    }
}
