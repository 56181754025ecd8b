package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.view.WeShopOrderDetailPage;

/**
 * Lists the items of one order detail. Each item is shown either as a product row or as the order
 * summary row.
 */
public final class OrderDetailAdapter
  extends BaseAdapter
{
  BaseActivity activity;
  private LayoutInflater inflater;
  /**
   * getCount and getView read this object on every call, so its items list must not be null.
   */
  private OrderDetailData orderDetail;
  
  /**
   * The page argument is not kept.
   */
  public OrderDetailAdapter(WeShopOrderDetailPage page, BaseActivity activity, OrderDetailData orderDetail)
  {
    this.activity = activity;
    inflater = ((LayoutInflater)activity.getSystemService("layout_inflater"));
    this.orderDetail = orderDetail;
  }
  
  public final int getCount()
  {
    return orderDetail.items.size();
  }
  
  public final Object getItem(int position)
  {
    return orderDetail.items.get(position);
  }
  
  public final long getItemId(int position)
  {
    // The position serves as the id, so ids shift when items are inserted or removed.
    return position;
  }
  
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    // A null item at this position returns convertView unchanged, which may itself be null.
    OrderItem item = (OrderItem)orderDetail.items.get(position);
    if (item != null) {
      // items with a product get the product row, the others the order summary
      if (item.productId != null)
      {
        OrderProductViewHolder holder;
        if ((convertView != null) && (convertView.getTag() != null))
        {
          holder = (OrderProductViewHolder)convertView.getTag();
        }
        else
        {
          holder = new OrderProductViewHolder(this);
          convertView = inflater.inflate(2130903209, null);
          holder.imageView = ((ImageView)convertView.findViewById(2131362305));
          holder.labelView = ((TextView)convertView.findViewById(2131362507));
          holder.nameView = ((TextView)convertView.findViewById(2131362458));
          holder.descriptionView = ((TextView)convertView.findViewById(2131362521));
          holder.priceView = ((TextView)convertView.findViewById(2131362133));
          holder.quantityView = ((TextView)convertView.findViewById(2131362459));
          holder.primaryButton = ((TextView)convertView.findViewById(2131362460));
          holder.secondaryButton = ((TextView)convertView.findViewById(2131362461));
        }
        // The image is reloaded on every bind, so a recycled row never keeps the previous item's
        // image.
        activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, item.imageUrl, 0), holder.imageView, 0, 0, null, 0);
        // A null or empty label hides the label view instead of leaving an empty gap.
        if ((item.label != null) && (!item.label.equals("")))
        {
          holder.labelView.setVisibility(0);
          holder.labelView.setText(item.label);
        }
        else
        {
          holder.labelView.setVisibility(8);
        }
        holder.nameView.setText(item.name);
        holder.descriptionView.setText(item.description);
        holder.priceView.setText(item.price.getDisplayText());
        // The number is appended directly to the resource prefix with no separator, e.g. prefix
        // followed by 3 for a quantity of 3.
        holder.quantityView.setText(activity.getString(2131165553) + item.quantity);
        // Each button is shown only for a non-null action at its index. A null or short actions
        // list hides it, and every path sets visibility, so recycled rows keep no stale buttons.
        if (item.actions != null)
        {
          if ((item.actions.size() > 0) && (item.actions.get(0) != null))
          {
            holder.primaryButton.setVisibility(0);
            holder.primaryButton.setText(((ActionItem)item.actions.get(0)).title);
            // action types 244 and 245 get the alternate button style
            if ((((ActionItem)item.actions.get(0)).actionType != 244) && (((ActionItem)item.actions.get(0)).actionType != 245))
            {
              holder.primaryButton.setBackgroundResource(2130837565);
              holder.primaryButton.setTextColor(-1);
            }
            else
            {
              holder.primaryButton.setBackgroundResource(2130837549);
              holder.primaryButton.setTextColor(activity.getResources().getColor(2131230817));
            }
            // A new listener is built on each bind so that it refers to the current item.
            holder.primaryButton.setOnClickListener(new OrderPrimaryButtonListener(this, item));
          }
          else
          {
            holder.primaryButton.setVisibility(8);
          }
          if ((item.actions.size() > 1) && (item.actions.get(1) != null))
          {
            holder.secondaryButton.setVisibility(0);
            holder.secondaryButton.setText(((ActionItem)item.actions.get(1)).title);
            if ((((ActionItem)item.actions.get(1)).actionType != 244) && (((ActionItem)item.actions.get(1)).actionType != 245))
            {
              holder.secondaryButton.setBackgroundResource(2130837565);
              holder.secondaryButton.setTextColor(-1);
            }
            else
            {
              holder.secondaryButton.setBackgroundResource(2130837549);
              holder.secondaryButton.setTextColor(activity.getResources().getColor(2131230817));
            }
            holder.secondaryButton.setOnClickListener(new OrderSecondaryButtonListener(this, item));
          }
          else
          {
            holder.secondaryButton.setVisibility(8);
          }
        }
        else
        {
          holder.primaryButton.setVisibility(8);
          holder.secondaryButton.setVisibility(8);
        }
        // The whole row's click is also rebound to the current item.
        convertView.setOnClickListener(new OrderProductClickListener(this, item));
      }
      else
      {
        OrderSummaryViewHolder holder;
        if ((convertView != null) && (convertView.getTag() != null))
        {
          holder = (OrderSummaryViewHolder)convertView.getTag();
        }
        else
        {
          holder = new OrderSummaryViewHolder(this);
          convertView = inflater.inflate(2130903210, null);
          holder.headerTitle = ((TextView)convertView.findViewById(2131362522));
          holder.headerSubtitle = ((TextView)convertView.findViewById(2131362523));
          holder.headerDescription = ((TextView)convertView.findViewById(2131362524));
          holder.footerLabel = ((TextView)convertView.findViewById(2131362525));
          holder.footerValue = ((TextView)convertView.findViewById(2131362526));
        }
        // The summary row takes its texts from the order's header and footer, not from the item,
        // so both must be non-null here.
        holder.headerTitle.setText(orderDetail.header.title);
        holder.headerSubtitle.setText(orderDetail.header.subtitle);
        holder.headerDescription.setText(orderDetail.header.description);
        holder.footerLabel.setText(orderDetail.footer.label);
        holder.footerValue.setText(orderDetail.footer.value);
      }
    }
    return convertView;
  }
}
