/*
 * Lists the identity cards held in UserIdentityCardListActivity.identityCards and wires each row's
 * actions by the activity's entrance value. In MODE_VIEW a row shows a delete icon and a default
 * checkbox whose click stores the card id in defaultId and queues setDefaultTask on the activity's
 * task pool, while delete stores deleteId and asks the activity to confirm. In any other entrance
 * the edit icon shows and tapping the row returns the card to the caller. The static listeners
 * reach activity state through the adapter's activity field.
 */
package com.lanritia.android.member.activities.user;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.user.netbean.bean.IdentityCardResBean;

class IdentityCardAdapter extends BaseAdapter {
	final UserIdentityCardListActivity activity;

	IdentityCardAdapter(UserIdentityCardListActivity ac){
		this.activity=ac;
	}
    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are drawn before cards are loaded.
        return activity.identityCards == null ? 0 : activity.identityCards.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null while the list is null.
        return activity.identityCards == null ? null : activity.identityCards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh row, so the recycled convertView passed in is not reused and
        // the holder is built on the new view.
        convertView = LayoutInflater.from(activity.context).inflate(R.layout.user_identitycard_list_item, null);
        // Reads the list directly; rows are only requested for positions below getCount, which is
        // 0 while the list is null.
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
        // A card counts as default only when isDefault equals "1"; for example "0" or an empty
        // value both take the non-default branch.
        if (TextUtils.isEmpty(identitycard.getIsDefault()) || !identitycard.getIsDefault().equals("1")) {
            // Outside MODE_VIEW a non-default row only hides the label; the checkbox keeps the
            // visibility the layout gives it.
            if (activity.entrance == UserIdentityCardListActivity.MODE_VIEW) {
                holder.defaultCheckBox.setVisibility(View.VISIBLE);
                holder.defaultCheckBox.setChecked(false);
                holder.defaultCheckBox.setText("设置默认");
                holder.defaultLabel.setBackgroundResource(R.color.b2_new);
                holder.defaultLabel.setText("设置默认");
                // The label text and background set above stay hidden here; only the unchecked
                // checkbox shows.
                holder.defaultLabel.setVisibility(View.GONE);

            } else {
                holder.defaultLabel.setVisibility(View.GONE);
            }
        } else {
            // The default row is styled the same in every entrance: checked box, orange text and a
            // visible "默认" label.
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
                if (activity.entrance == UserIdentityCardListActivity.MODE_VIEW) {
                    //修改
                    new SetDefaultClickListener(IdentityCardAdapter.this, identitycard).onClick(v);
                }
            }
        });
        if (activity.entrance == UserIdentityCardListActivity.MODE_VIEW) {
            holder.deleteIcon.setVisibility(View.VISIBLE);
            holder.editIcon.setVisibility(View.GONE);
            holder.deleteIcon.setOnClickListener(new DeleteClickListener(this, identitycard));
            // The container gets an empty listener, so taps on it do nothing in MODE_VIEW.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            holder.deleteIcon.setVisibility(View.GONE);
            holder.editIcon.setVisibility(View.VISIBLE);
            // Outside entrance 0, tapping anywhere on the row returns that card to the caller.
            holder.itemView.setOnClickListener(new ReturnCardClickListener(this, identitycard));
            // Setting a listener makes the icon clickable, so taps on it are consumed there and do
            // not reach the row's return listener.
            holder.editIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        return convertView;
    }

    /**
     * Holds the row's own card so a click acts on that card, not on whichever row was bound last.
     */
    static class SetDefaultClickListener implements View.OnClickListener {
        final IdentityCardAdapter adapter;
        final IdentityCardResBean bean;

        SetDefaultClickListener(IdentityCardAdapter adapter, IdentityCardResBean bean) {
            super();
            this.adapter = adapter;
            this.bean = bean;
        }

        @Override
        public void onClick(View v)
        {
            // The id goes into the activity's shared defaultId field before setDefaultTask is
            // queued; the same task object is used for every click.
            adapter.activity.defaultId = bean.getId();
            adapter.activity.taskPool.execute(adapter.activity.setDefaultTask);
        }
    }

    static class DeleteClickListener implements View.OnClickListener {
        final IdentityCardAdapter adapter;
        final IdentityCardResBean bean;

        DeleteClickListener(IdentityCardAdapter adapter, IdentityCardResBean bean) {
            super();
            this.adapter = adapter;
            this.bean = bean;
        }

        @Override
        public void onClick(View v)
        {
            // deleteId is stored before the confirmation opens; the card itself is also passed to
            // showDeleteConfirm.
            adapter.activity.deleteId = bean.getId();
            adapter.activity.showDeleteConfirm(bean);
        }
    }

    static class ContainerClickListener implements View.OnClickListener {
        final IdentityCardAdapter adapter;

        ContainerClickListener(IdentityCardAdapter adapter) {
            super();
            this.adapter = adapter;
        }

        @Override
        public void onClick(View v)
        {
        }
    }

    static class ReturnCardClickListener implements View.OnClickListener {
        final IdentityCardAdapter adapter;
        final IdentityCardResBean bean;

        ReturnCardClickListener(IdentityCardAdapter adapter, IdentityCardResBean bean) {
            super();
            this.adapter = adapter;
            this.bean = bean;
        }

        @Override
        public void onClick(View v)
        {
            // The chosen card goes back to the caller under the key
            // "IdentityCardResBean", and then the list closes.
            adapter.activity.setResult(Activity.RESULT_OK, (new Intent()).putExtra("IdentityCardResBean", bean));
            adapter.activity.finish();
        }
    }

    /**
     * Like ContainerClickListener, it takes clicks with no action and holds no row.
     */
    static class EditIconClickListener implements View.OnClickListener {
        final IdentityCardAdapter adapter;

        EditIconClickListener(IdentityCardAdapter adapter) {
            super();
            this.adapter = adapter;
        }

        @Override
        public void onClick(View v)
        {
        }
    }
}
