package com.lanritia.android.member.activities.user;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.user.netbean.bean.IdentityCardResBean;

/**
 * Lists activity.identityCards. When entrance is 0, rows offer delete and set-default; in other
 * modes they show an edit icon and a tap opens the modify screen.
 */
class IdentityCardAdapter extends BaseAdapter {
	final UserIdentityCardListActivity activity;

	IdentityCardAdapter(UserIdentityCardListActivity ac){
		this.activity=ac;
	}
    @Override
    public int getCount() {
        // A null list gives zero rows.
        return activity.identityCards == null ? 0 : activity.identityCards.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.identityCards == null ? null : activity.identityCards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(activity.context).inflate(R.layout.user_identitycard_list_item, null);
        final IdentityCardResBean identitycard = activity.identityCards.get(position);
        IdentityCardViewHolder holder;
        if (convertView == null || convertView.getTag() == null) {
            holder = new IdentityCardViewHolder(this,convertView);
            convertView.setTag(holder);
        } else {
            holder = (IdentityCardViewHolder) convertView.getTag();
        }
        holder.nameView.setText(identitycard.getIdCardName());
        holder.numberView.setText(identitycard.getIdCardNo());
        // A card is the default only when isDefault is exactly "1". Null, empty or any other value
        // counts as non-default.
        if (TextUtils.isEmpty(identitycard.getIsDefault()) || !identitycard.getIsDefault().equals("1")) {
            if (activity.entrance == 0) {
                holder.defaultCheckBox.setVisibility(View.VISIBLE);
                holder.defaultCheckBox.setChecked(false);
                holder.defaultCheckBox.setText("设置默认");
                holder.defaultLabel.setBackgroundResource(R.color.b2_new);
                holder.defaultLabel.setText("设置默认");
                // The default label stays hidden on non-default rows.
                holder.defaultLabel.setVisibility(View.GONE);

            } else {
                holder.defaultLabel.setVisibility(View.GONE);
            }
        } else {
            // The default row shows a checked box in every mode.
            holder.defaultCheckBox.setVisibility(View.VISIBLE);
            holder.defaultCheckBox.setChecked(true);
            holder.defaultCheckBox.setText("默认信息");
            holder.defaultCheckBox.setTextColor(activity.getResources().getColor(R.color.deep_orange_color));
            holder.defaultLabel.setBackgroundResource(R.color.b10_new);
            holder.defaultLabel.setText("默认");
            holder.defaultLabel.setVisibility(View.VISIBLE);
        }
        // Clicks act only when entrance is 0. They always set the row as default, even the row
        // that is already it.
        holder.defaultCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity.entrance == 0) {
                    //修改
                    new UserIdentityCardListActivity$IdentityCardAdapter$1(IdentityCardAdapter.this, identitycard).onClick(v);
                }
            }
        });
        // Entrance 0 shows delete and hides edit; other modes do the reverse.
        if (activity.entrance == 0) {
            holder.deleteIcon.setVisibility(View.VISIBLE);
            holder.editIcon.setVisibility(View.GONE);
            holder.deleteIcon.setOnClickListener(new UserIdentityCardListActivity$IdentityCardAdapter$2(this, identitycard));
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            holder.deleteIcon.setVisibility(View.GONE);
            holder.editIcon.setVisibility(View.VISIBLE);
            // Outside entrance 0, tapping anywhere on the row returns that card to the caller.
            holder.itemView.setOnClickListener(new UserIdentityCardListActivity$IdentityCardAdapter$4(this, identitycard));
            holder.editIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        return convertView;
    }
}
