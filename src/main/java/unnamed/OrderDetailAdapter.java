/*
 * Backs an order-detail list, one row per entry in orderDetail.items. Each entry with a product id
 * is drawn as a product row: image, optional label, name, description, price, quantity and up to
 * two action buttons, with click listeners that receive this adapter and the entry. Entries
 * without a product id are drawn as a summary row. The summary row's text comes from the order's
 * header and footer, not from the entry. A recycled row is reused only if it has a tag, which is
 * read as that row type's holder.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.WeShopOrderDetailPage;

public final class OrderDetailAdapter
  extends BaseAdapter
{
  /**
   * Package-private so the button and row listeners built with this adapter can reach the activity
   * and its image loader.
   */
  BaseActivity activity;
  private LayoutInflater inflater;
  /**
   * Source of every row. Its items list sets the row count, and its header and footer fill each
   * summary row.
   */
  private OrderDetailData orderDetail;
  
  public OrderDetailAdapter(WeShopOrderDetailPage page, BaseActivity activity, OrderDetailData orderDetail)
  {
    this.activity = activity;
    // The inflater is taken from the activity once and reused for every row that getView has to
    // build.
    inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
    // The position itself serves as the id, so ids follow list order and shift when items are
    // inserted or removed.
    return position;
  }
  
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    // A null item skips all binding, and the method returns convertView exactly as it was passed
    // in.
    OrderItem item = (OrderItem)orderDetail.items.get(position);
    if (item != null) {
      // items with a product get the product row, the others the order summary
      if (item.productId != null)
      {
        OrderProductViewHolder holder;
        // A view without a tag is not reused; a fresh product row is inflated and its child views
        // are looked up into a new holder.
        if ((convertView != null) && (convertView.getTag() != null))
        {
          holder = (OrderProductViewHolder)convertView.getTag();
        }
        else
        {
          holder = new OrderProductViewHolder(this);
          convertView = inflater.inflate(R.layout.order_detail_product_row, null);
          holder.imageView = (ImageView)convertView.findViewById(R.id.product_image);
          holder.labelView = (TextView)convertView.findViewById(R.id.product_label);
          holder.nameView = (TextView)convertView.findViewById(R.id.product_name);
          holder.descriptionView = (TextView)convertView.findViewById(R.id.product_description);
          holder.priceView = (TextView)convertView.findViewById(R.id.product_price);
          holder.quantityView = (TextView)convertView.findViewById(R.id.text_amount);
          holder.primaryButton = (TextView)convertView.findViewById(R.id.btn_primary);
          holder.secondaryButton = (TextView)convertView.findViewById(R.id.btn_secondary);
        }
        // The image URL is resolved through ApiClient from the item's imageUrl before the
        // activity's shared loader draws it into the row's image view.
        activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, item.imageUrl, 0), holder.imageView, 0, 0, null, 0);
        // The label is shown only when it is non-null and non-empty; otherwise it is hidden with
        // GONE so it takes no space.
        if ((item.label != null) && (!item.label.equals("")))
        {
          holder.labelView.setVisibility(View.VISIBLE);
          holder.labelView.setText(item.label);
        }
        else
        {
          holder.labelView.setVisibility(View.GONE);
        }
        holder.nameView.setText(item.name);
        holder.descriptionView.setText(item.description);
        holder.priceView.setText(item.price.getDisplayText());
        // The quantity_prefix string is joined to the number with no separator; a prefix of "x"
        // and a quantity of 3 give "x3".
        holder.quantityView.setText(activity.getString(R.string.quantity_prefix) + item.quantity);
        if (item.actions != null)
        {
          // Action 0 drives the primary button and action 1 drives the secondary one. A missing or
          // null entry hides its button, so a one-action list shows only the primary.
          if ((item.actions.size() > 0) && (item.actions.get(0) != null))
          {
            holder.primaryButton.setVisibility(View.VISIBLE);
            holder.primaryButton.setText(((ActionItem)item.actions.get(0)).title);
            // action types 244 and 245 get the alternate button style
            if ((((ActionItem)item.actions.get(0)).actionType != 244) && (((ActionItem)item.actions.get(0)).actionType != 245))
            {
              // Every action type other than 244 and 245 gets the default background with white
              // text.
              holder.primaryButton.setBackgroundResource(R.drawable.order_btn_bg);
              holder.primaryButton.setTextColor(Color.WHITE);
            }
            else
            {
              holder.primaryButton.setBackgroundResource(R.drawable.order_btn_alt_bg);
              holder.primaryButton.setTextColor(activity.getResources().getColor(R.color.order_btn_alt_text));
            }
            holder.primaryButton.setOnClickListener(new OrderPrimaryButtonListener(this, item));
          }
          else
          {
            holder.primaryButton.setVisibility(View.GONE);
          }
          if ((item.actions.size() > 1) && (item.actions.get(1) != null))
          {
            holder.secondaryButton.setVisibility(View.VISIBLE);
            holder.secondaryButton.setText(((ActionItem)item.actions.get(1)).title);
            if ((((ActionItem)item.actions.get(1)).actionType != 244) && (((ActionItem)item.actions.get(1)).actionType != 245))
            {
              holder.secondaryButton.setBackgroundResource(R.drawable.order_btn_bg);
              holder.secondaryButton.setTextColor(Color.WHITE);
            }
            else
            {
              holder.secondaryButton.setBackgroundResource(R.drawable.order_btn_alt_bg);
              holder.secondaryButton.setTextColor(activity.getResources().getColor(R.color.order_btn_alt_text));
            }
            holder.secondaryButton.setOnClickListener(new OrderSecondaryButtonListener(this, item));
          }
          else
          {
            holder.secondaryButton.setVisibility(View.GONE);
          }
        }
        else
        {
          // A null actions list hides both buttons, so a recycled row does not keep another item's
          // buttons.
          holder.primaryButton.setVisibility(View.GONE);
          holder.secondaryButton.setVisibility(View.GONE);
        }
        // The whole row opens the product through OrderProductClickListener, separately from the
        // two buttons.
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
          convertView = inflater.inflate(R.layout.order_detail_summary_row, null);
          holder.headerTitle = (TextView)convertView.findViewById(R.id.summary_header_title);
          holder.headerSubtitle = (TextView)convertView.findViewById(R.id.summary_header_subtitle);
          holder.headerDescription = (TextView)convertView.findViewById(R.id.summary_header_description);
          holder.footerLabel = (TextView)convertView.findViewById(R.id.summary_footer_label);
          holder.footerValue = (TextView)convertView.findViewById(R.id.summary_footer_value);
        }
        // These five fields are read from the order itself, so every summary row shows the same
        // header and footer.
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
