/*
 * Turns a list of PrivilegeBean items into grid cells, each with an icon, a title and divider
 * lines, and shows a detail dialog when a cell is tapped. getView inflates or reuses a cell and
 * keeps an EquityViewHolder as the view's tag. It stores the item's description and link on that
 * holder and sets the adapter itself as the click listener. onClick reads the holder back from the
 * tag and fills one lazily built Dialog, which is reused across taps. The dialog's confirm button
 * opens GrowingValueWebViewActivity with the stored link. The divider logic assumes two cells per
 * row.
 */
package com.lanritia.android.member.activities.growingvalue.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.growingvalue.GrowingValueWebViewActivity;
import com.lanritia.android.member.domain.growingvalue.PrivilegeBean;
import com.lanritia.android.member.global.BasicApplication;

import java.util.List;

public class EquityGridViewAdapter extends BaseAdapter implements OnClickListener{
	private List<PrivilegeBean> privileges;
	final Context context;
	Dialog detailDialog;
	private Button confirmButton;
	private TextView messageView;
	/**
	 * With this constructor privileges stays null, so getCount returns 0 and getView returns
	 * unbound cells.
	 */
	public EquityGridViewAdapter(Context context){
		this.context = context;
	}
	public EquityGridViewAdapter(Context context, List<PrivilegeBean> allPivileges){
		this.context = context;
		// A null list leaves the field null and is handled as an empty grid.
		if(allPivileges != null){
			this.privileges = allPivileges;
		}
	}
	@Override
	public int getCount() {
		return (privileges != null) ? privileges.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return (privileges != null) ? privileges.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EquityViewHolder holder;
		if (convertView == null) {
			holder = new EquityViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.equity_gridview_item,null);
			holder.icon = (ImageView)convertView.findViewById(R.id.equity_imageview);
			holder.titleView = (TextView)convertView.findViewById(R.id.equity_textview);
			holder.rightLine = convertView.findViewById(R.id.rightline);
			holder.bottomLine = convertView.findViewById(R.id.bottomline);
			convertView.setTag(holder);
		}else{
			holder = (EquityViewHolder)convertView.getTag();
		}
		// With no items the reused or fresh cell is returned without any binding or click
		// listener.
		if(privileges == null || privileges.size() == 0){
			return convertView;
		}
		PrivilegeBean privilege = privileges.get(position);
		String name = privilege.getPrivilegeName();
		String url = privilege.getIconUrl();
		String href = privilege.getUrl();
		String description = privilege.getDescription();
		holder.titleView.setText(name);
		BasicApplication.imageLoader.displayImage(url, holder.icon, BasicApplication.options_img_default_100);
		holder.description = description;
		holder.url = href;
		updateDividers(getCount(),position,holder);
		// The whole cell is clickable, and onClick finds the cell's data through the holder stored
		// as its tag.
		convertView.setOnClickListener(this);
		return convertView;
	}

	/**
	 * 设置分隔线的位置
	 */
	private void updateDividers(int length,int position,EquityViewHolder holder){
		// With an even count the last two positions form the bottom row and hide their bottom
		// line. For length 4, positions 2 and 3 give differences 1 and 0. For length 5 only
		// position 4 hides it.
		if(length % 2 == 0){
			if(length - (position + 1) == 0 || length - (position + 1) == 1){
				holder.bottomLine.setVisibility(View.INVISIBLE);
			}else{
				holder.bottomLine.setVisibility(View.VISIBLE);
			}
		}else{
			if(length - (position + 1) == 0){
				holder.bottomLine.setVisibility(View.INVISIBLE);
			}else{
				holder.bottomLine.setVisibility(View.VISIBLE);
			}
		}
		
		// Positions 1, 3, 5… are the right-hand column, so they hide the right divider.
		if((position + 1) % 2 == 0){
			holder.rightLine.setVisibility(View.INVISIBLE);
		}else{
			holder.rightLine.setVisibility(View.VISIBLE);
		}
	}
	
	
	@Override
	public void onClick(View v) {
		final EquityViewHolder tag = (EquityViewHolder)v.getTag();
		if(tag != null){
			// The dialog and its two views are created only on the first tap, so confirmButton and
			// messageView are non-null from then on.
			if (detailDialog == null) {
				detailDialog = new Dialog(context,R.style.MyDialogStyle);
				View layout = LayoutInflater.from(context).inflate(R.layout.pivilege_dialog_layout,null);
				this.confirmButton = (Button)layout.findViewById(R.id.pivilege_btn);
				this.messageView = (TextView)layout.findViewById(R.id.dialog_message);
				detailDialog.setContentView(layout);
				detailDialog.setCanceledOnTouchOutside(true);
			}
			// The listener is replaced on every tap so that confirm uses the link of the most
			// recently tapped cell.
			confirmButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,GrowingValueWebViewActivity.class);
					intent.putExtra("from_EquityGridViewAdapter_item_click",tag.url);
					context.startActivity(intent);
					detailDialog.dismiss();
				}
			});
			messageView.setText(tag.description);
			// A dialog that is already showing is dismissed before show is called again.
			if(detailDialog.isShowing()){
				detailDialog.dismiss();
			}
			detailDialog.show();
		}
	}
}
