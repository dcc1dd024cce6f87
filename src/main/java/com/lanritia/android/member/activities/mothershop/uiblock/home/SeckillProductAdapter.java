/*
 * Turns a list of flash-sale product records into item rows for an adapter-backed widget. A new
 * row is inflated from one item layout only when there is no reusable view, and its child views
 * are cached in a SeckillViewHolder stored in the view's tag. Each row shows the product image,
 * the price, the suggested price struck through, and a sold-out overlay. The owning FlashSaleBlock
 * supplies the context used for inflation.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.FlashSalePrdListInfoRes;
import com.lanritia.android.member.global.BasicApplication;

import java.util.List;

class SeckillProductAdapter extends BaseAdapter
	{
		final FlashSaleBlock block;
		public List<FlashSalePrdListInfoRes> items;

		/**
		 * The raw List is stored as given; it may be null, in which case getCount reports zero
		 * rows.
		 */
		public SeckillProductAdapter(FlashSaleBlock block, List items)
		{
			this.block = block;
			this.items = items;
		}

		@Override
		public int getCount()
		{
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int i)
		{
			return items == null ? null : items.get(i);
		}

		@Override
		public long getItemId(int i)
		{
			// The row position doubles as the id, so ids are not stable if the list is reordered.
			return i;
		}

		@Override
		public View getView(int i, View convertView, ViewGroup viewGroup)
		{
			FlashSalePrdListInfoRes info = items.get(i);

			SeckillViewHolder holder;
			// A recycled view that carries no holder tag is inflated afresh rather than cast,
			// which avoids a ClassCastException or null holder.
			if (convertView == null || convertView.getTag() == null)
			{
				convertView = LayoutInflater.from(block.context).inflate(
						R.layout.mothershop_index_seckill_item, null);
				holder = new SeckillViewHolder(block);
				holder.icon = (ImageView) convertView
						.findViewById(R.id.img_icon);
				holder.priceView = (TextView) convertView
						.findViewById(R.id.tv_price);
				holder.oldPriceView = (TextView) convertView
						.findViewById(R.id.tv_old_price);
				holder.soldOutView = convertView.findViewById(R.id.sold_out_view);
				convertView.setTag(holder);
			} else
			{
				holder = (SeckillViewHolder) convertView.getTag();
			}

			BasicApplication.imageLoader.displayImage(info.getImgUrl(), holder.icon,
					BasicApplication.options_img_default_100);
			holder.priceView.setText("￥" + info.getPrice());
			holder.oldPriceView.setText("￥" + info.getSuggestPrice());
			// setFlags replaces the paint's whole flag set with strike-through alone, which is why
			// anti-aliasing is switched back on next.
			holder.oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			holder.oldPriceView.getPaint().setAntiAlias(true); 
			// Only the exact text "100" (case ignored) shows the overlay; "99" or "100%" hide it.
			// Visibility is set in both branches because a recycled row may still show the
			// previous product's overlay.
			if (!TextUtils.isEmpty(info.getSoldProgress())
					&& info.getSoldProgress().equalsIgnoreCase("100"))
				holder.soldOutView.setVisibility(View.VISIBLE);
			else
				holder.soldOutView.setVisibility(View.GONE);
			return convertView;
		}
	}
