/*
 * Shows a column of membership cards, each with a shop name, a status icon, a favourite heart and
 * a background image scaled from the width given to the constructor. The last row is drawn taller
 * with an "add more" area whose clicks are handed to the registered OnAddMoreListener. Every other
 * row gets its image drawn at 0.869×0.513 of the width and cropped to 0.869×0.300; cropped bitmaps
 * are cached per drawable in cropBmps. Tapping a heart that is not yet the favourite opens a
 * confirm dialog. Confirming runs setMyLoveTask, and on success exactly that row is marked
 * favourite. clear recycles the cached bitmaps and drops the list and context.
 */
package com.lanritia.android.member.card.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.AsyncReqTask;
import com.lanritia.android.member.asynctask.ShareAsyncLoadImg2;
import com.lanritia.android.member.bean.card.MemberECardBean;
import com.lanritia.android.member.businesslayer.db.ComImgCacheManager;
import com.lanritia.android.member.businesslayer.http.MemberCardProvider;
import com.lanritia.android.member.db.ComImgCacheTable;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.card.SetMyFavouriteCardReq;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.widget.dialog.UsuallyDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class MemberShipCardAdapter extends BaseAdapter{
	private static final String ISNOT_MYLOVE = "0";
	private static final String IS_MYLOVE = "1";
	private final LayoutInflater inflater;
	private List<MemberECardBean> list = new ArrayList<MemberECardBean>();
	/**
	 * Cache of cropped card bitmaps keyed by the source drawable; it is filled by clipDrawable and
	 * its bitmaps are recycled by clear.
	 */
	private HashMap<Drawable, Bitmap> cropBmps = null;
	/**
	 * Reference width, such as a screen width in pixels, from which all row and image sizes are
	 * derived.
	 */
	private final int width;
	private Context mContext;
	private OnAddMoreListener onAddMoreListener;
	
	public MemberShipCardAdapter(Context context,int width){
		this.inflater = LayoutInflater.from(context);
		this.cropBmps =new HashMap<Drawable, Bitmap>();
		this.width = width;
		this.mContext = context;
	}
	
	public void addList(List<MemberECardBean> list){
		this.list.addAll(list);
	}
	
	public void addOneBean(MemberECardBean bean){
		this.list.add(0, bean);
		notifyDataSetChanged();
	}
	
	/**
	 * Marks the card whose terminal code equals temCode as favourite and all others as not. It
	 * throws if any card has a null terminal code.
	 */
	public void updateBean(String temCode){
		for(int i = 0; i < list.size(); i++){
			if(list.get(i).getTemnCode().equals(temCode)){
				list.get(i).setIsFavourite(IS_MYLOVE);
			}else{
				list.get(i).setIsFavourite(ISNOT_MYLOVE);
			}
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Replaces the card at index by moving the new bean to the top; the other cards keep their
	 * order.
	 */
	public void exchangeOneBean(int index, MemberECardBean bean){
		list.remove(index);
		list.add(0, bean);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return list.size();
	}
	

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	class ViewHolder{
		ImageView bg;
		ImageView logo;
		ImageView statu;
		TextView shopName;
		View  item_bg_cankao;
		View layout_add_more;
		View layout_xian;
		ImageView isMyLove;
		TextView statuTv;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// These are the background view's own layout params, so changing width and height below
		// resizes it in place. The width is set only when a row is first inflated, and recycled
		// rows keep it.
		ViewGroup.LayoutParams show_params = null;
		
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.membership_card_home_item, null);
			//初始化、保存卡片、logo、按钮状态、描述 控件
			holder.bg = (ImageView) convertView.findViewById(R.id.card_home_item_bg);
			holder.logo = (ImageView) convertView.findViewById(R.id.card_home_item_logo);
			holder.statu = (ImageView) convertView.findViewById(R.id.card_home_item_statu);
			holder.shopName = (TextView) convertView.findViewById(R.id.card_home_item_card_shop_name);
			holder.item_bg_cankao = convertView.findViewById(R.id.item_bg_cankao);
			holder.layout_add_more = convertView.findViewById(R.id.layout_add_more);
			holder.layout_xian = convertView.findViewById(R.id.layout_xian);
			holder.isMyLove = (ImageView) convertView.findViewById(R.id.img_isMyLove);
			holder.statuTv = (TextView) convertView.findViewById(R.id.card_home_item_statu_tv);
			
			
			convertView.setTag(holder);
			
			show_params = holder.bg.getLayoutParams();
			if (show_params == null)
				show_params =  new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,AbsListView.LayoutParams.WRAP_CONTENT);
			
			show_params.width = (int) (width * 0.869f);
		} else {
			holder = (ViewHolder) convertView.getTag();
			show_params = holder.bg.getLayoutParams();
			if (show_params == null)
				show_params =  new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,AbsListView.LayoutParams.WRAP_CONTENT);
		}
		
		//设置门店名称
		String name = list.get(position).getTemnName();
		holder.shopName.setText(name);
		// Names longer than nine characters drop from size 20 to 15 so they fit.
		if(name.length()>9){
			holder.shopName.setTextSize(15);
		}else{
			holder.shopName.setTextSize(20);
		}
		
		//设置状态按钮
		String cardId = list.get(position).getCardId();
		// With a card id and a user card id the status icon is hidden. With a card id but no user
		// card id it shows card_icon_01. With no card id it is hidden.
		if(cardId !=null && !cardId.equals("")){
			if(list.get(position).getUserCardId()!=null && !list.get(position).getUserCardId().equals("")){
				holder.statuTv.setText("");
				holder.statu.setVisibility(View.INVISIBLE);
			}else{
				holder.statuTv.setText("");
				holder.statu.setVisibility(View.VISIBLE);
				holder.statu.setImageResource(R.drawable.card_icon_01);
			}
		}else{
			holder.statu.setVisibility(View.INVISIBLE);
		}
		
		//加号卡片
		if (position == getCount() - 1) {
			holder.item_bg_cankao.setVisibility(View.VISIBLE);
			holder.layout_add_more.setVisibility(View.VISIBLE);
			holder.layout_xian.setVisibility(View.GONE);
			
			show_params.height = (int) (width * 0.443f);
			
			ComImgCacheTable returnRecord = new ComImgCacheTable();
			ComImgCacheManager.getInstance(BasicApplication.getInstance().getApplicationContext()).checkImgCache(list.get(position).getCardImgUrl(), returnRecord);
			try {
				// Passes the cached local path, if any, so the loader can skip the download;
				// card_element04 is the fallback image.
				new ShareAsyncLoadImg2(holder.bg,list.get(position).getCardImgUrl(),returnRecord.getLocalImgPath(),list.get(position).getCardImgUrl(),
					R.drawable.card_element04, Bitmap.CompressFormat.PNG,
					new ShareAsyncLoadImg2.OnExecuteListener(){
	    			@Override
	    			public void onPostExecute(ImageView imgv,Drawable returnDraw) {
	    				Bitmap bgBmp = notClipDrawable(returnDraw);
	    				imgv.setImageBitmap(bgBmp);
	    			}
			    }).execute();
			} catch (Exception e) {
				Log.e(getClass().getSimpleName(), "load card image failed", e);
				holder.bg.setImageResource(R.drawable.card_element04);
			}
			
			holder.layout_add_more.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (onAddMoreListener != null)
						onAddMoreListener.onAddMoreListenerClick(v);
				}
			});
		} else {
			holder.item_bg_cankao.setVisibility(View.GONE);
			holder.layout_add_more.setVisibility(View.GONE);
			holder.layout_xian.setVisibility(View.VISIBLE);
			// With width 1000, rows are 869×300 px, while the image is drawn 869×513, so its lower
			// part falls outside the bitmap and is cut off.
			show_params.height = (int) (width * 0.300f);
			final int	integratedHeight = (int) (width * 0.513f);	
			
			ComImgCacheTable returnRecord = new ComImgCacheTable();
			ComImgCacheManager.getInstance(BasicApplication.getInstance().getApplicationContext()).checkImgCache(list.get(position).getCardImgUrl(), returnRecord);
			
			try {
				new ShareAsyncLoadImg2(holder.bg,list.get(position).getCardImgUrl(),returnRecord.getLocalImgPath(),list.get(position).getCardImgUrl(),
					R.drawable.card_element04, Bitmap.CompressFormat.PNG,
					new ShareAsyncLoadImg2.OnExecuteListener(){
	    			@Override
	    			public void onPostExecute(ImageView imgv,Drawable returnDraw) {
	    				int	show_params_width = (int) (width * 0.869f);	
	    				int	show_params_height = (int) (width * 0.300f);
	    				Bitmap bgBmp = clipDrawable(returnDraw,show_params_width,integratedHeight,show_params_width,show_params_height);
	    				imgv.setImageBitmap(bgBmp);
	    			}
			    }).execute();
			} catch (Exception e) {
				Log.e(getClass().getSimpleName(), "load card image failed", e);
				holder.bg.setImageResource(R.drawable.card_element04);
			}
		}
		
		//设置是否我的最爱 
		if(ISNOT_MYLOVE.equals(list.get(position).getIsFavourite())){
			holder.isMyLove.setImageResource(R.drawable.mylove_no);
		}else{
			holder.isMyLove.setImageResource(R.drawable.mylove_yes);
		}
		//进行设置我的最爱
		holder.isMyLove.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position is captured when the row is bound, so the click acts on whatever
				// card holds that index at click time.
				if(list.get(position).getIsFavourite().equals(IS_MYLOVE)){
					Toast.makeText(mContext, "已经是最爱", Toast.LENGTH_LONG).show();
				}else{
					final Dialog dialog = createDialog(position);
					dialog.show();
				}
			}
		});
		
		return convertView;
	}
	
	public void setOnAddMoreListener(OnAddMoreListener listener) {
		this.onAddMoreListener = listener;
	}
	public interface OnAddMoreListener {
		public void onAddMoreListenerClick(View view);
	}

	/**
	 * Draws d at integratedWid×integratedHeight into a new width×height bitmap, keeping the
	 * top-left part. It returns null when either target size is zero or negative. A cache hit
	 * returns the earlier bitmap for the same drawable whatever sizes are passed. The map is
	 * locked because image callbacks and clear both use it.
	 */
	public Bitmap clipDrawable(Drawable d,int integratedWid,int integratedHeight,int width,int height) {
		   
		   Bitmap b = null;
		   if(width>0 && height>0){
			
			   synchronized (cropBmps) {
				   b  = cropBmps.get(d);
				   if(b!=null){
					   Log.v(this.getClass().getSimpleName(), "从缓存中获取");
				   }else{
					   
					       b = Bitmap.createBitmap(width, height,
							Bitmap.Config.ARGB_8888);
			      		   Canvas canvas = new Canvas(b);
							d.setBounds(0, 0, integratedWid, integratedHeight);

							d.draw(canvas);
							cropBmps.put(d, b);
				   }
			}
			
		}
		return b;
	}
	
	/**
	 * Draws the drawable uncropped at its intrinsic size; Bitmap.createBitmap throws if either
	 * intrinsic size is zero or negative, as it is for drawables without one.
	 */
	public Bitmap notClipDrawable(Drawable d) {
			
		int dw = d.getIntrinsicWidth();
		int dh = d.getIntrinsicHeight();

		// 按Drawable的原始宽高完整绘制到新的bitmap上
		Bitmap b = Bitmap.createBitmap(dw, dh,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(b);

		d.setBounds(0, 0, d.getIntrinsicWidth(),
				d.getIntrinsicHeight());
		d.draw(canvas);

		return b;
	}

	/**
	 * After this the adapter should not be bound again: bitmaps handed to image views are
	 * recycled, a non-empty list becomes null, and the context is dropped.
	 */
	public void clear(){
		Log.v(this.getClass().getSimpleName(), "清理缓存");
		if(this.cropBmps!=null && !this.cropBmps.isEmpty()){
			Set<Drawable> keys = this.cropBmps.keySet();
			for(Drawable tmp : keys){
				Bitmap bmp = this.cropBmps.get(tmp);
				bmp.recycle();
			}
			// Clearing the key set also empties the backing map.
			keys.clear();
			this.cropBmps.clear();
		}
		if(this.list!=null && !this.list.isEmpty()){
			this.list.clear();
			this.list = null;
		}
		mContext = null;
	}
	
	/**
	 * The dialog is dismissed whether or not the request is sent; without a network only a toast
	 * is shown.
	 */
	private Dialog createDialog(final int position){
		
		final UsuallyDialog dialog = new UsuallyDialog(mContext,R.style.myDialog);
		View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_set_favourite_shop,null);
		dialog.addContentView(view, new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,AbsListView.LayoutParams.MATCH_PARENT));
		TextView textView_cancel = (TextView) view.findViewById(R.id.textView_cancel);
		TextView textView_sure = (TextView) view.findViewById(R.id.textView_sure);
		
		textView_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		textView_sure.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//进行网络请求
				boolean netWorkConnected = NetworkUtil.isNetworkAvailable(mContext.getApplicationContext());
				if(netWorkConnected){
					SetMyFavouriteCardReq request = new SetMyFavouriteCardReq();
					request.setCardId(list.get(position).getCardId());
					new setMyLoveTask(mContext,position).execute(new BaseReq[]{request});
				}else{
					ToastUtil.showShortToast(mContext.getResources().getString(R.string.check_network), mContext.getApplicationContext());
				}
				dialog.dismiss();
			}
		});
		
		return dialog;
	}
	
	/**
	 * Sends the set-favourite request for one row. The progress dialog opens on construction, and
	 * the response then updates the favourite flags.
	 */
	class setMyLoveTask extends AsyncReqTask{
		private final int position;
		
		public setMyLoveTask(Context context,int position) {
			super(context);
			this.position  = position;
			displayProgressDialog(R.string.please_wait);
		}
		
		@Override
		protected BaseRes doRequest(BaseReq request) {
			return MemberCardProvider.getInstance(mContext).setMyFavouriteCard((SetMyFavouriteCardReq)request);
		}

		@Override
		protected void handleResponse(BaseRes response) {
			// If the hosting activity is finishing, the response is ignored and the progress
			// dialog is left as is.
			if (mContext != null
					&& mContext instanceof Activity
					&& ((Activity) mContext).isFinishing()) {
				return;
			} else {
				closeProgressDialog();
				
				// Code "100" is handled as success: the requested position becomes the only
				// favourite and the list redraws. Any other code shows the server's description.
				if ("100".equals(response.getCode())) {
					for(int i = 0; i < list.size(); i++){
						if(i == position){
							list.get(i).setIsFavourite(IS_MYLOVE);
						}else{
							list.get(i).setIsFavourite(ISNOT_MYLOVE);
						}
					}
					notifyDataSetChanged();
				} else {
					Toast.makeText(mContext.getApplicationContext(), response.getDesc(), Toast.LENGTH_LONG).show();
				}
			}
		}
		
	}
}
