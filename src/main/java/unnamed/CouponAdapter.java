/*
 * Feeds a ListView from a list of CouponInfo, picking one of three row layouts from each item's
 * type and relatedId. Types 1 and 3 with relatedId 0 use item_coupon, and type 2 with relatedId 0
 * uses item_coupon_hint. Any nonzero relatedId uses item_coupon_detail. Each layout keeps its
 * views in a matching holder stored as the row's tag. A recycled row is reused only when its tag
 * is that holder class. Detail rows get new use and detail click listeners on every getView call.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3206567.MyCouponActivity;
import cn.ralrotra.client3206567.R;

import java.util.ArrayList;

/**
 * 优惠券Adapter
 *
 */
public final class CouponAdapter extends BaseAdapter
{
	/**
	 * Every element must be a CouponInfo, since getView casts without checking; the caller's list
	 * is read directly, not copied here.
	 */
	private ArrayList items;
	private LayoutInflater inflater;
	/**
	 * Supplies the format strings for amounts and is passed to each holder's constructor.
	 */
	final MyCouponActivity activity;
	
	/**
	 * Used to build the inflater and to load date labels and icons.
	 */
	private Context context;
		
	/**
	 * 初始化
	 * @param activity
	 * @param context
	 * @param items
	 */
	public CouponAdapter(MyCouponActivity activity,Context context,ArrayList items) 
	{
		this.activity = activity;
		this.items = items;//该Adapter的数据源赋给items
		this.context = context;
		inflater = LayoutInflater.from(this.context);//加载器:根据XML文件生成对应的View对象
	}

	public final int getCount() //返回数据集中项数
	{
		// An empty list gives no rows; a null list makes this throw.
		return items.size();
	}

	public final Object getItem(int index) //返回位置为position 的项
	{
		return items.get(index);
	}

	public final long getItemId(int id) 
	{
		// The position doubles as the id, so an item's id changes whenever items before it are
		// added or removed.
		return id;
	}
	
	/**
	 * 填充ListView
	 */
	public final View getView(int position, View convertView,ViewGroup parent)
	{
		CouponHintViewHolder holder1;
		CouponViewHolder holder2;
		CouponDetailViewHolder holder3;
		
		// An element of any other class throws ClassCastException here.
		CouponInfo item = (CouponInfo) items.get(position);
		
		// A type other than 1, 2 or 3 falls to default and returns convertView unbound, which is
		// null when nothing was recycled.
		switch (item.type)
		{
			case 1: //优惠券
			case 3: //代金券
			{
				//relatedId为0时使用简单布局
				if (item.relatedId == 0)
				{
					// Inflates a new row when there is nothing to recycle or the recycled row
					// belongs to another layout; the instanceof test keeps the cast below from
					// failing on another layout's holder.
					if (convertView == null || convertView.getTag() == null|| !(convertView.getTag() instanceof CouponViewHolder)) 
					{
						holder2 = new CouponViewHolder(activity);
						convertView = inflater.inflate(R.layout.item_coupon, null);
						
						holder2.icon = (ImageView) convertView.findViewById(R.id.image_coupon_icon);
						holder2.title = (TextView) convertView.findViewById(R.id.text_coupon_goods);
						holder2.subtitle = (TextView) convertView.findViewById(R.id.text_coupon_shop);
						holder2.amount = (TextView) convertView.findViewById(R.id.text_coupon_amount);
						holder2.date = (TextView) convertView.findViewById(R.id.text_coupon_date);
						convertView.setTag(holder2);	
					} 
					else 
					{
						holder2 = (CouponViewHolder) convertView.getTag();
					}
					
					holder2.title.setText(item.name);
					// The empty-text branch clears a store name left by a reused row.
					if(item.store!=null)
					{
						holder2.subtitle.setText(item.store.getName());
					}//subtitle为项目名称
					else
					{
						holder2.subtitle.setText("");
					}
					//满多少才能用
					if(item.threshold!=null)
					{
						// Set back to VISIBLE because a reused row may have been hidden for an
						// item without a threshold.
						holder2.amount.setVisibility(View.VISIBLE);
						holder2.amount.setText(String.format(activity.getResources().getString(R.string.coupon1_amount), item.threshold.amount));
					}
					else
					{
						holder2.amount.setVisibility(View.GONE);
					}						
					
					//日期
					if (item.hasDateRange == true)//需要时间判断
					{
						// hasDateRange true needs both dates non-null. Every '-' inside each date
						// becomes '.', and one '-' joins start and end, so a-b-c and d-e-f show as
						// a.b.c-d.e.f after the label.
						holder2.date.setText(context.getResources()
								.getString(R.string.coupon_date)
								+item.startDate.replace("-", ".")
								+"-"
								+item.endDate.replace("-", "."));
					} else 
					{
						holder2.date.setText(context.getResources().getString(R.string.coupon_date)
								+context.getResources().getString(R.string.coupon_unlimited_date));
					}
					
					//图标
					if (item.type == 1)//优惠券
					{
						// The case labels allow only type 1 or 3 here, so exactly one of these two
						// icons is set.
						holder2.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_coupon));
					} 
					else if (item.type == 3)//代金券
					{
						holder2.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_coupon_10yuan));
					}
					
				} 
				else
				{
					// Same recycle test, but for item_coupon_detail, which type 2 rows with a
					// nonzero relatedId also use.
					if (convertView == null || convertView.getTag() == null|| !(convertView.getTag() instanceof CouponDetailViewHolder)) 
					{
						holder3 = new CouponDetailViewHolder(activity);
						convertView = inflater.inflate(R.layout.item_coupon_detail, null);
						
						holder3.icon = (ImageView) convertView.findViewById(R.id.image_coupon_icon);
						holder3.title = (TextView) convertView.findViewById(R.id.text_coupon_goods);
						holder3.subtitle = (TextView) convertView.findViewById(R.id.text_coupon_shop);
						holder3.amount = (TextView) convertView.findViewById(R.id.text_coupon_amount);
						holder3.value = (TextView) convertView.findViewById(R.id.text_coupon_value);
						holder3.useButton = (TextView) convertView.findViewById(R.id.text_coupon_use_button);
						holder3.detailButton = (TextView) convertView.findViewById(R.id.text_coupon_detail_button);
						holder3.expiry = (TextView) convertView.findViewById(R.id.text_coupon_expiry);
						convertView.setTag(holder3);
					} 
					else
					{
						holder3 = (CouponDetailViewHolder) convertView.getTag();
					}

					//标题
					holder3.title.setText(item.name);
					
					//图标
					if (item.type == 1) //优惠券
					{
						holder3.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_coupon));
					} 
					else if (item.type == 3)//代金券
					{
						holder3.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_coupon_10yuan));
					}
					
					//副标题
					// A discount coupon's row hides it, and its view may be reused here.
					holder3.subtitle.setVisibility(View.VISIBLE);
					if(item.store!=null)
					{
						holder3.subtitle.setText(item.store.getName());
					}
					else
					{
						holder3.subtitle.setText("");
					}
					
					//设置优惠时间内满/满多少减X元
					holder3.amount.setText(String.format(activity.getResources().getString(R.string.coupon4_pre_amount),item.fullAmount,item.reduceAmount));
					
					//设置优惠码
					if(item.code!=null&&!item.code.equals(""))
					{
						holder3.value.setText(item.code);
					}
					else
					{
						// Cleared rather than skipped, so a reused row never shows the previous
						// coupon's code.
						holder3.value.setText("");
					}
					
					//满多少才能用
					if(item.threshold!=null)
					{
						// In this layout the threshold goes into the expiry field, which type 2
						// detail rows hide; VISIBLE must therefore be set again each time.
						holder3.expiry.setVisibility(View.VISIBLE);
						holder3.expiry.setText(String.format(activity.getResources().getString(R.string.coupon1_amount), item.threshold.amount));
					}
					else
					{
						holder3.expiry.setVisibility(View.GONE);
					}

					//立即使用事件绑定
					holder3.useButton.setOnClickListener(new CouponUseClickListener(this,item));
					
					//查看详情事件绑定
					holder3.detailButton.setOnClickListener(new CouponDetailClickListener(this,item));
					
				}
				break;//优惠/代金券结束
			}
			case 2: // 折扣券
			{
				//relatedId为0时使用简单布局
				if (item.relatedId == 0)
				{
					// Same recycle test, for item_coupon_hint.
					if (convertView == null 
							|| convertView.getTag() == null
							|| !(convertView.getTag() instanceof CouponHintViewHolder))
					{
						holder1 = new CouponHintViewHolder(activity);
						convertView = inflater.inflate(R.layout.item_coupon_hint, null);
						
						holder1.icon = (ImageView) convertView.findViewById(R.id.image_coupon_icon);
						holder1.title = (TextView) convertView.findViewById(R.id.text_coupon_goods);
						holder1.detail = (TextView) convertView.findViewById(R.id.text_coupon_date);
						convertView.setTag(holder1);	//创建了holder对象并且将convertView的tag设置为holder,convertView为一个View类的引用
					} 
					else //convertView不为空，有数据，直接从holder取数据
					{
						holder1 = (CouponHintViewHolder) convertView.getTag(); //从convertView中取出
					}
					
					//标题
					holder1.title.setText(item.name);
					
					//图标
					holder1.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_coupon_dis));
					
					//详情
					if (item.hasDateRange == true)//需要时间判断
					{
						// Builds the same date text as the simple coupon row; hasDateRange true
						// needs both dates non-null.
						holder1.detail.setText(context.getResources().getString(R.string.coupon_date) 
								+ item.startDate.replace("-", ".")
								+"-"
								+item.endDate.replace("-", "."));
					} 
					else
					{
						holder1.detail.setText(context.getResources().getString(R.string.coupon_date) 
								+ context.getResources().getString(R.string.coupon_unlimited_date));
					}
					
				} 
				else
				{
					if (convertView == null || convertView.getTag() == null|| !(convertView.getTag() instanceof CouponDetailViewHolder)) 
					{
						holder3 = new CouponDetailViewHolder(activity);
						convertView = inflater.inflate(R.layout.item_coupon_detail, null);
						
						holder3.icon = (ImageView) convertView.findViewById(R.id.image_coupon_icon);
						holder3.title = (TextView) convertView.findViewById(R.id.text_coupon_goods);
						holder3.subtitle = (TextView) convertView.findViewById(R.id.text_coupon_shop);
						holder3.amount = (TextView) convertView.findViewById(R.id.text_coupon_amount);
						holder3.value = (TextView) convertView.findViewById(R.id.text_coupon_value);
						holder3.useButton = (TextView) convertView.findViewById(R.id.text_coupon_use_button);
						holder3.detailButton = (TextView) convertView.findViewById(R.id.text_coupon_detail_button);
						holder3.expiry = (TextView) convertView.findViewById(R.id.text_coupon_expiry);
						convertView.setTag(holder3);
					} 
					else 
					{
						holder3 = (CouponDetailViewHolder) convertView.getTag();
					}
					
					//隐藏使用门槛和副标题
					holder3.expiry.setVisibility(View.GONE);
					// Both fields are hidden here and shown again by the type 1/3 detail branch,
					// since both branches reuse item_coupon_detail rows.
					holder3.subtitle.setVisibility(View.GONE);
					
					//标题
					holder3.title.setText(item.name);
					
					//图标
					holder3.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_coupon_dis));
					
					//副标题
					if(item.store!=null)
					{
						// The subtitle was hidden above, so this text is set but not shown.
						holder3.subtitle.setText(item.store.getName());
					}
					
					//设置优惠时间内满/满多少减X元
					holder3.amount.setText(String.format(activity.getResources().getString(R.string.coupon4_pre_amount),item.fullAmount,item.reduceAmount));
					
					//设置优惠码
					if(item.code!=null&&!item.code.equals(""))
					{
						holder3.value.setText(item.code);
					}
					else
					{
						// Cleared for the same reuse reason as in the type 1/3 branch.
						holder3.value.setText("");
					}
		
					//立即使用事件绑定
					holder3.useButton.setOnClickListener(new DiscountCouponUseClickListener(this,item));
					
					//查看详情事件绑定
					holder3.detailButton.setOnClickListener(new DiscountCouponDetailClickListener(this,item));
				}
				
				break;//折扣券结束
			}
			default:
				break;
		}// end switch

		// The list shows whichever row is returned, recycled or newly inflated.
		return convertView;
	}
	
	
	
}
