/*
 * Feeds the brand grid. Each cell loads an item's image into a holder-cached icon, and a click
 * hands the cell's position back to the owning block, which opens that item's link.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.netbean.bean.AdvertImageResBean;
import com.lanritia.android.member.global.BasicApplication;

import java.util.List;

public class HomeBrandAdapter extends BaseAdapter {

    private Context context;
    private List<AdvertImageResBean> items;
    final HomeBrandBlock owner;

    /**
     * The raw List is stored unchecked, so its elements must be AdvertImageResBean for getView to
     * work.
     */
    public HomeBrandAdapter(HomeBrandBlock owner, Context context, List items) {
        this.owner = owner;
        this.context = context;
        this.items = items;
    }


    @Override
    public int getCount() {
        if(items != null){
            // Caps the grid at six cells, so a list of ten still shows six.
            return items.size() > 6 ? 6 : items.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (items != null) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BrandItemHolder holder = null;
        // A recycled cell reuses its tagged holder; a view without one is inflated afresh and
        // tagged.
        if (convertView == null || convertView.getTag() == null) {
            holder = new BrandItemHolder(this);
            LayoutInflater inflater;
            inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.mothershop_index_brand_item, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            convertView.setTag(holder);
        } else {
            holder = (BrandItemHolder) convertView.getTag();
        }


        BasicApplication.imageLoader.displayImage(items.get(position).getImgUrl(), holder.icon, BasicApplication.options_img_default_100);
        // The listener is set on every call because a recycled cell may now show another position.
        // openLink indexes the block's list, which is the same list given to this adapter.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                owner.openLink(position);
            }
        });
        return convertView;

    }

}
