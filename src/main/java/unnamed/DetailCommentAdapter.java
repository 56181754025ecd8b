/*
 * Binds a list of comment items to comment rows for the detail view. Each row's views are looked
 * up once and kept in a holder on the row's tag. On every bind, each part is either shown and
 * filled from the item or set gone. Each bind also attaches new delete, reply and avatar listeners
 * that carry the adapter and the item, and for delete and reply also the position. The items list
 * and the detail view are package-visible, and the delete path reads the detail view back through
 * the adapter.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.component.LayoutImageView;
import cn.ralrotra.client3206567.view.WeShopDetailPageView;

import java.util.ArrayList;

public final class DetailCommentAdapter extends BaseAdapter {
    // 变量声明：布局视图
    private LayoutInflater inflater;

    // 变量声明：列表项集合
    ArrayList items;

    // 变量声明：头像大小
    private int imageSize;

    // 变量声明：详情视图
    final WeShopDetailPageView detailView;

    /**
     * Expects a detail view whose activity is already available, since both the inflater and the
     * avatar pixel size come from it here. The list is kept by reference, so later changes to it
     * reach the adapter.
     */
    public DetailCommentAdapter(WeShopDetailPageView detailView, ArrayList items) {
        this.detailView = detailView;
        this.inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(detailView));
        this.items = items;
        // This is 40 dp converted to pixels for the screen density. The same value is the
        // requested image width and height and the loader's target size, so avatars are loaded
        // square.
        this.imageSize = DensityUtil.dipToPx(WeShopDetailPageView.getActivity(detailView), 40.0F);
    }

    @Override
    public int getCount() {
        // The count reads the live list, so any change to it shows up at the next count; a null
        // list would throw here.
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the raw element. getView casts each element to CommentItem, so the list must
        // hold only those or null.
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so after a removal the ids of all later rows shift down by
        // one.
        return position;
    }

    /**
     * Reuses convertView when given, and otherwise inflates comment_row without a parent, so the
     * root's layout attributes are not applied. Every part is set both ways, shown and filled or
     * gone, because a recycled row still shows the previous comment. The listeners are replaced on
     * each bind for the same reason. The delete listener is attached even while its icon is gone.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 声明变量
        CommentItem commentItem;
        // For a null item the given convertView is returned unbound. avatarUrl, nickname, time and
        // content are compared with equals(""), so they must be non-null. An empty value hides its
        // view.
        View view = convertView;
        // On a recycled row the holder is read from the tag, which assumes each convertView was
        // inflated here and so carries a CommentViewHolder.
        CommentViewHolder viewHolder;

        // 获取评论项
        commentItem = (CommentItem) this.items.get(position);

        // 判断评论项是否为空
        if (commentItem != null) {
            // 判断视图是否为空
            if (view == null) {
                // 创建视图
                view = this.inflater.inflate(R.layout.comment_row, null);

                // 创建缓存容器
                viewHolder = new CommentViewHolder(this);

                // 装载界面元素
                viewHolder.avatar = (ImageView) view.findViewById(R.id.item_image);
                // Each lookup needs its id to exist in comment_row. A missing id leaves the field
                // null, and the later setVisibility call on it throws.
                viewHolder.nameText = (TextView) view.findViewById(R.id.tv_name);
                viewHolder.levelIcon = (ImageView) view.findViewById(R.id.iv_level);
                viewHolder.dateText = (TextView) view.findViewById(R.id.tv_time);
                viewHolder.contentText = (TextView) view.findViewById(R.id.tv_content);
                viewHolder.deleteIcon = (ImageView) view.findViewById(R.id.iv_contentDel);
                viewHolder.replyText = (TextView) view.findViewById(R.id.tv_reply);
                viewHolder.imageLayout = (LayoutImageView) view.findViewById(R.id.imgli_contentImgs);

                // 缓存视图和容器
                view.setTag(viewHolder);
            } else {
                // 获取缓存的容器
                viewHolder = (CommentViewHolder) view.getTag();
            }

            // 判断图片是否为空
            if ((commentItem.pictures != null) && (commentItem.pictures.size() > 0)) {
                // 图片不为空
                // 设置图片可见
                viewHolder.imageLayout.setVisibility(View.VISIBLE);

                // 显示评论图片
                viewHolder.imageLayout.setImageResource(WeShopDetailPageView.getActivity(this.detailView), commentItem.pictures);
            } else {
                // 图片为空
                // 隐藏图片
                viewHolder.imageLayout.setVisibility(View.GONE);
            }

            // 判断头像是否为空
            if (!commentItem.avatarUrl.equals("")) {
                // 头像不为空
                // 显示头像
                viewHolder.avatar.setVisibility(View.VISIBLE);

                // 设置头像
                WeShopDetailPageView.getActivity(this.detailView).imageLoader.loadImage(WeShopDetailPageView.getActivity(this.detailView), ApiClient.getImageUrl(WeShopDetailPageView.getActivity(this.detailView), commentItem.avatarUrl, this.imageSize, this.imageSize),
                        viewHolder.avatar, WeShopDetailPageView.getActivity(this.detailView).imagePlaceholder, this.imageSize, this.imageSize, null,
                        0);
            } else {
                // 头像为空
                // 隐藏头像
                viewHolder.avatar.setVisibility(View.GONE);
            }

            // 判断昵称是否为空
            if (!commentItem.nickname.equals("")) {
                // 昵称不为空
                // 显示昵称
                viewHolder.nameText.setVisibility(View.VISIBLE);

                // 设置昵称
                viewHolder.nameText.setText(commentItem.nickname);
            } else {
                // 昵称为空
                // 隐藏昵称
                viewHolder.nameText.setVisibility(View.GONE);
            }

            // 判断用户级别是否为空
            if (commentItem.gender != 0) {
                // 用户级别不为空
                // 显示用户级别
                viewHolder.levelIcon.setVisibility(View.VISIBLE);

                // 设置级别图标
                if (commentItem.gender == 1) {
                    // Gender 1 shows the male icon and every other non-zero gender the female one.
                    // Gender 0 hides the icon.
                    viewHolder.levelIcon.setImageResource(R.drawable.icon_male);
                } else {
                    viewHolder.levelIcon.setImageResource(R.drawable.icon_female);
                }
            } else {
                // 用户级别为空
                // 隐藏用户级别
                viewHolder.levelIcon.setVisibility(View.GONE);
            }

            // 判断评论发表时间是否为空
            if (!commentItem.time.equals("")) {
                // 评论发表时间不为空
                // 显示评论发表时间
                viewHolder.dateText.setVisibility(View.VISIBLE);

                // 设置评论发表时间
                viewHolder.dateText.setText(commentItem.time);
            } else {
                // 评论发表时间为空
                // 隐藏评论发表时间
                viewHolder.dateText.setVisibility(View.GONE);
            }

            // 判断评论内容是否为空
            if (!commentItem.content.equals("")) {
                // 评论内容不为空
                // 显示评论内容
                viewHolder.contentText.setVisibility(View.VISIBLE);

                // 设置评论内容
                viewHolder.contentText.setText(commentItem.content);
            } else {
                // 评论内容为空
                // 隐藏评论内容
                viewHolder.contentText.setVisibility(View.GONE);
            }

            // 判断删除图标是否需要显示
            if (commentItem.removable) {
                // 需要显示
                viewHolder.deleteIcon.setVisibility(View.VISIBLE);
            } else {
                // 需要隐藏
                viewHolder.deleteIcon.setVisibility(View.GONE);
            }

            // 绑定删除事件监听器
            viewHolder.deleteIcon.setOnClickListener(new DeleteClickListener(this, commentItem, position));

            // 绑定回复事件监听器
            viewHolder.replyText.setOnClickListener(new DetailReplyClickListener(this, commentItem, position));

            // 绑定头像事件监听器
            viewHolder.avatar.setOnClickListener(new DetailUserProfileClickListener(this, commentItem));
        }

        // 返回视图
        return view;
    }

}
