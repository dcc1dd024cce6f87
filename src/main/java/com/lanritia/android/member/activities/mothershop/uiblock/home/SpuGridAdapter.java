/*
 * Adapts the shop home product list for a grid. It reads SpuGridBlock's spuList on every call, so
 * rebinding that list changes what the grid shows on its next layout. Cells are inflated once and
 * reused through an SpuItemHolder stored as the view tag; each bind sets image, name, price, an
 * optional struck-through suggested price and a click that opens GoodsDetailActivity.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.GoodsDetailActivity;
import com.lanritia.android.member.domain.mothershop.SpuListBean;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.json.GsonUtils;

class SpuGridAdapter extends BaseAdapter{

	final SpuGridBlock owner;

	@Override
	public int getCount() {
		// A null list reports zero cells, so getView is not asked for any position.
		return owner.spuList == null ? 0 : owner.spuList.size();
	}

	@Override
	public Object getItem(int position) {
		return owner.spuList == null ? null : owner.spuList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public  SpuGridAdapter(SpuGridBlock owner) {
		this.owner = owner;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final SpuListBean bean = owner.spuList.get(position);
		SpuItemHolder holder = null;
		// A recycled view without a holder tag is inflated anew instead of being reused.
		if (convertView == null || convertView.getTag() == null) {
			convertView = LayoutInflater.from(owner.context).inflate(R.layout.mothershop_index_hulala_item, null);
			holder = new SpuItemHolder(this);

			holder.icon = (ImageView) convertView.findViewById(R.id.goods_icon);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.praiseView = (TextView) convertView.findViewById(R.id.tv_praise);
			holder.suggestPriceView = (TextView) convertView.findViewById(R.id.tv_suggest_prise);
			convertView.setTag(holder);
		} else {
			holder = (SpuItemHolder) convertView.getTag();
		}
		BasicApplication.imageLoader.displayImage(bean.getImgUrl(), holder.icon, BasicApplication.options_img_default_100);

		// Cross-border items get a colored label prepended; the whole string is then parsed as
		// HTML, so markup in the product name is interpreted too.
		String crossBorderText = bean.getExtraRes() != null
				&& bean.getExtraRes().getIsCrossBorder() != null
				&& bean.getExtraRes().getIsCrossBorder().equalsIgnoreCase("1")
				? "<font color=\"#af68d9\">【跨境购】</font>" : "";
		holder.nameView.setText(Html.fromHtml(crossBorderText + bean.getPrdName()));
		holder.praiseView.setText("￥" + bean.getPrice());
		// The suggested price appears only when its string differs from the price, e.g. price
		// "9.9" and suggested "12" show "￥12" struck through; equal strings clear the text, which
		// also clears stale text on a recycled cell.
		if(!bean.getPrice().equalsIgnoreCase(bean.getSuggestPrice())){
			holder.suggestPriceView.setText("￥" + bean.getSuggestPrice());
			holder.suggestPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 中划线
			holder.suggestPriceView.getPaint().setAntiAlias(true);// 设置消除锯齿
		} else {
			holder.suggestPriceView.setText("");
		}

		// A new listener is set on each bind so a recycled cell opens the item it now shows.
		convertView.setOnClickListener(new GoodsDetailClickListener(this, bean));
		return convertView;
	}

	static class GoodsDetailClickListener implements android.view.View.OnClickListener {
		final SpuListBean spuListBean;
		final SpuGridAdapter adapter;

		GoodsDetailClickListener(SpuGridAdapter adapter, SpuListBean spuListBean) {
			this.adapter = adapter;
			this.spuListBean = spuListBean;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(this.adapter.owner.context, GoodsDetailActivity.class);
			intent.putExtra("spu", this.spuListBean.getSpu());
			intent.putExtra("temnCode", this.spuListBean.getTermCode());
			intent.putExtra("extra", GsonUtils.toJsonExposed(this.spuListBean.getExtraRes()));
			this.adapter.owner.context.startActivity(intent);
		}
	}
}
