/*
 * Shows the shop home product grid: bindData stores the list in spuList, which SpuGridAdapter
 * reads directly, and sets a fresh adapter when the list has items.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.content.Context;
import android.view.View;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.domain.mothershop.SpuListBean;
import com.lanritia.android.member.widget.NoScrollGridView;

import java.util.List;

/*
 * 商城首页的商品列表块
 */
public class SpuGridBlock implements UiBlockContent {

	Context context;

	private View rootView;

	private NoScrollGridView goodsGrid;

	List<SpuListBean> spuList;

	public SpuGridBlock(View convertView) {
		this.rootView = convertView;
		context = rootView.getContext();
		goodsGrid = (NoScrollGridView) this.rootView.findViewById(R.id.gv_goods);

	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> void bindData(T data) {
		// Only the outer type is checked; the elements are cast to SpuListBean without a check, so
		// callers must pass a list of SpuListBean.
		if (data != null && data instanceof List<?>) {
			this.rootView.setVisibility(View.VISIBLE);
			List<?> list = (List<?>) data;
			spuList = (List<SpuListBean>) list;
			// An empty list clears the previous adapter.
			if (!spuList.isEmpty()) {
				goodsGrid.setAdapter(new SpuGridAdapter(this));
			} else {
				goodsGrid.setAdapter(null);
			}
		} else {
			this.rootView.setVisibility(View.GONE);
		}
	}

	@Override
	public View getView() {
		return this.rootView;
	}

}
