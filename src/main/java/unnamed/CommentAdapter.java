/*
 * Binds CommentItem rows into comment_row layouts for the comment list, and reuses each row's
 * CommentItemHolder through the view tag. Which controls show depends on the list's action item:
 * with type 222 the approval layout shows and the icon is hidden, and otherwise the reverse. Each
 * bind attaches new click listeners that capture the row's item and position, so the delete,
 * reply, approval and profile handlers act on the row as it was last bound.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.component.LayoutImageView;
import cn.ralrotra.client3206567.view.WeShopCommentListView;

import java.util.ArrayList;

public final class CommentAdapter extends OrderAdapterBase {
    final WeShopCommentListView commentList;
    BaseActivity activity;
    /**
     * The same list object the adapter was built with. FadeOutListener removes items from the
     * comment list view's items, which UpdateAdapterRunnable passes in here, so removals show
     * after notifyDataSetChanged.
     */
    ArrayList items;
    private LayoutInflater inflater;
    private int avatarSize;
	
	public CommentAdapter(WeShopCommentListView commentList, BaseActivity activity, final OrderAdapterCallback adapterCallback, ArrayList items) {
	    super(activity, adapterCallback, items);
	    this.commentList = commentList;
	    this.activity = activity;
	    inflater = LayoutInflater.from(activity);
	    this.items = items;
	    // 40 dp is converted to pixels for this activity's density, so a density of 2.0 gives 80
	    // px. The value sets both the requested image URL size and the loader's target size.
	    avatarSize = DensityUtil.dipToPx(activity, 40f);
    }
	
	@Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The position doubles as the id, so ids shift when items are removed.
        return i;
    }

    @Override
    public final View getItemView(int i, View view, ViewGroup parent) {
    	CommentItemHolder holder;
    	CommentItem item = (CommentItem) items.get(i);
    	// Rows whose item or avatar URL is null are not bound, and the recycled view, or null, is
    	// returned unchanged.
    	if (item == null || item.avatarUrl == null) return view;
        // A view is inflated only when there is nothing to recycle or the view has no tag, so the
        // findViewById lookups run once per new row.
        if (view == null || view.getTag() == null) {
            view = inflater.inflate(R.layout.comment_row, null);
            holder = new CommentItemHolder(commentList);
            holder.avatar = (ImageView) view.findViewById(R.id.avatar);
            holder.nickname = (TextView) view.findViewById(R.id.nickname);
            holder.picture = (ImageView) view.findViewById(R.id.picture);
            holder.timeText = (TextView) view.findViewById(R.id.time);
            holder.contentText = (TextView) view.findViewById(R.id.title);
            holder.likeIcon = (ImageView) view.findViewById(R.id.like_icon);
            holder.likeCount = (TextView) view.findViewById(R.id.like_count);
            holder.pictureGrid = (LayoutImageView) view.findViewById(R.id.image_grid);
            holder.replyText = (TextView) view.findViewById(R.id.reply_text);
            holder.replyLayout = (LinearLayout) view.findViewById(R.id.reply_layout);

            view.setTag(holder);
        } else {
            holder = (CommentItemHolder) view.getTag();
        }
        // Action type 222 on the list's action item switches the row to approval mode. With
        // approvalCount 3, the text reads the approval label, a space and 3.
        if (WeShopCommentListView.getActionItem(commentList).actionType == 222) {
        	holder.replyLayout.setVisibility(View.VISIBLE);
        	holder.likeIcon.setVisibility(View.GONE);
        	holder.replyText.setText(activity.getResources().getString(R.string.approval_label) + " " + item.approvalCount);
        } else {
        	holder.likeIcon.setVisibility(View.VISIBLE);
        	holder.replyLayout.setVisibility(View.GONE);
        }
        if (item.pictures != null && item.pictures.size() > 0) {
	        holder.pictureGrid.setVisibility(View.VISIBLE);
	        holder.pictureGrid.setImageResource(activity, item.pictures);
        } else {
        	holder.pictureGrid.setVisibility(View.GONE);
        }
        // Only avatarUrl is checked for null above. nickname, time and content are dereferenced
        // directly, so they must not be null.
        if (!item.avatarUrl.equals("")) {
        	holder.avatar.setVisibility(View.VISIBLE);
        	activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, item.avatarUrl, avatarSize, avatarSize), holder.avatar, activity.imagePlaceholder, avatarSize, avatarSize, null, 0);
        } else {
        	holder.avatar.setVisibility(View.GONE);
        }
        if (!item.nickname.equals("")) {
        	holder.nickname.setVisibility(View.VISIBLE);
        	holder.nickname.setText(item.nickname);
        } else {
        	holder.nickname.setVisibility(View.GONE);
        }
        // Gender 1 shows the male icon, any other non-zero value shows the female icon, and 0
        // hides the picture.
        if (item.gender != 0) {
        	holder.picture.setVisibility(View.VISIBLE);
        	if (item.gender == 1) {
        		holder.picture.setImageResource(R.drawable.icon_male);
        	} else {
        		holder.picture.setImageResource(R.drawable.icon_female);
        	}
        } else {
        	holder.picture.setVisibility(View.GONE);
        }
        if (!item.time.equals("")) {
        	holder.timeText.setVisibility(View.VISIBLE);
        	holder.timeText.setText(item.time);
        } else {
        	holder.timeText.setVisibility(View.GONE);
        }
        if (!item.content.equals("")) {
        	holder.contentText.setVisibility(View.VISIBLE);
        	holder.contentText.setText(item.content);
        } else {
        	holder.contentText.setVisibility(View.GONE);
        }
    	// Only removable items get the delete handler on likeCount. The handler keeps position i,
    	// which the fade-out uses to find the row.
    	if (item.removable) {
        	holder.likeCount.setVisibility(View.VISIBLE);
        	holder.likeCount.setOnClickListener(new CommentListDeleteClickListener(this, item, i));
    	} else {
    		holder.likeCount.setVisibility(View.GONE);
    	}
    	// Whatever the field names suggest, the icon opens the reply input and the reply layout
    	// sends the approval request. Listeners are replaced on every bind, so a recycled row acts
    	// on its current item.
    	holder.likeIcon.setOnClickListener(new ReplyClickListener(this, item, i));
    	holder.replyLayout.setOnClickListener(new LikeLayoutClickListener(this, item, holder));
        holder.avatar.setOnClickListener(new UserProfileClickListener(this, item));

        return view;
    }
}
