/*
 * Backs a list of member e-cards. Every row but the last is a short strip showing a cropped card
 * image, and the last row shows a taller card plus an add-more area. Card data lives in the
 * package-visible cards list, which FavouriteCardTask also edits directly before refreshing. Each
 * row binds the shop name, an applied or not-applied status icon, and a favourite icon whose click
 * listener receives the row position. Images load through ImageLoader2 with a local path looked up
 * in the image cache table, and strip images are redrawn into bitmaps kept in bitmapCache, which
 * release recycles.
 */
package com.lanritia.android.member.card.adapter;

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

import com.lanritia.android.member.R;
import com.lanritia.android.member.bean.card.MemberECardBean;
import com.lanritia.android.member.db.ComImgCacheTable;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.imageloader.ImageLoader2;
import com.lanritia.android.member.imageloader.OnImageLoadListener;
import com.lanritia.android.member.json.cache.ImageCacheDao;
import com.lanritia.android.member.widget.dialog.FixedHeightDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * <p>会员电子卡Adapter</p>
 *
 */
public class MemberECardAdapter extends BaseAdapter{
	
	// 是喜爱门店  1-是  0-否
	private static final String FAVOURITE_YES = "1";
	private static final String FAVOURITE_NO="0";
	/**
	 * Package-visible and set through setItemClickListener; this class only stores it.
	 */
	OnCardClickListener itemClickListener;
	
	/**
	 * Package-visible so FavouriteCardTask can change favourite flags in place; replaced wholesale
	 * by setCards and set to null by release when it held cards.
	 */
	List<MemberECardBean> cards = new ArrayList<MemberECardBean>();
	private final LayoutInflater inflater;
	/**
	 * Maps a loaded drawable to the strip bitmap drawn from it, so the same drawable reuses its
	 * bitmap; all access is synchronized on the map.
	 */
	private HashMap<Drawable, Bitmap> bitmapCache = null;
	/**
	 * Pixel width from which every card size is derived; a base of 1000 gives card width 869,
	 * strip height 300 and last-card height 443.
	 */
	final int cardBaseWidth;
	Context context;
	
	public MemberECardAdapter(Context context, int cardBaseWidth) {
		inflater = LayoutInflater.from(context);
		bitmapCache =new HashMap<Drawable, Bitmap>();
		this.cardBaseWidth = cardBaseWidth;
		this.context = context;
	}
	
	/**
	 * Appends without refreshing; the caller must call notifyDataSetChanged.
	 */
	public void addCards(List<MemberECardBean> cards) {
		this.cards.addAll(cards);
	}

	/**
	 * The given list becomes the backing list itself, with no copy and no refresh.
	 */
	public void setCards(List<MemberECardBean> cards) {
		this.cards = cards;
	}
	
	public void addCardFirst(MemberECardBean card) {
		cards.add(0, card);
		notifyDataSetChanged();
	}
	
	/**
	 * <p>设置卡为喜爱或非喜爱</p>
	 *
	 */
	public void updateFavourite(String shopCode) {
		// Marks every card whose shop code equals shopCode and clears all others; a card with a
		// null code makes equals throw.
		for (int i = 0; i < cards.size(); i++) {
			if (cards.get(i).getTemnCode().equals(shopCode)) {
				cards.get(i).setIsFavourite(FAVOURITE_YES);
			} else {
				cards.get(i).setIsFavourite(FAVOURITE_NO);
			}
		}
		notifyDataSetChanged();
	}
	
	/**
	 * <p>卡移动到第一位</p>
	 *
	 */
	public void moveCardToTop(int index, MemberECardBean item) {
		// Removes by index and inserts item at the front, so item should be the bean at index; for
		// index 2, the cards formerly at 0 and 1 shift to 1 and 2.
		cards.remove(index);
		cards.add(0, item);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return cards.size();
	}

	@Override
	public Object getItem(int position) {
		return cards.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CardViewHolder holder;
		ViewGroup.LayoutParams hlp;
		
		if (convertView == null) {
			holder = new CardViewHolder(this);
			convertView = inflater.inflate(R.layout.membership_card_home_item, null);
			holder.backgroundImage = (ImageView) convertView.findViewById(R.id.card_home_item_bg);
			holder.logoImage = (ImageView) convertView.findViewById(R.id.card_home_item_logo);
			holder.statusImage = (ImageView) convertView.findViewById(R.id.card_home_item_statu);
			holder.shopNameText = (TextView) convertView.findViewById(R.id.card_home_item_card_shop_name);
			holder.itemBackground = convertView.findViewById(R.id.item_bg_cankao);
			holder.addMoreLayout = convertView.findViewById(R.id.layout_add_more);
			holder.dividerLayout = convertView.findViewById(R.id.layout_xian);
			holder.favouriteIcon = (ImageView) convertView.findViewById(R.id.img_isMyLove);
			holder.statusText = (TextView) convertView.findViewById(R.id.card_home_item_statu_tv);
			convertView.setTag(holder);
			// Only a newly inflated row has its background width set, to 0.869 of the base width.
			hlp = holder.backgroundImage.getLayoutParams();
			if(hlp == null)
				hlp = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
			// 卡片宽度按基准宽度比例计算
			hlp.width = (int) (cardBaseWidth*0.869f);
		} else {
			holder = (CardViewHolder) convertView.getTag();
			hlp = holder.backgroundImage.getLayoutParams();
			if(hlp == null)
				hlp = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
		}
		// These are the strip bitmap's width and height despite their names: 0.869 and 0.3 of the
		// base width.
		final int cacheHeight = (int) (cardBaseWidth*0.869f);
		final int cacheWidth = (int) (cardBaseWidth*0.3f);
		holder.shopNameText.setText(cards.get(position).getTemnName());
		// Names longer than 9 characters use text size 15, shorter ones 20.
		if (cards.get(position).getTemnName().length() > 9) {
			holder.shopNameText.setTextSize(15);
		} else {
			holder.shopNameText.setTextSize(20);
		}
		//如果用户领取了该卡，那么不显示未领取状态
		if (cards.get(position).getCardId() == null || cards.get(position).getCardId().equals("")) {
			
			// With no card id the status icon is hidden; with a card id but no user card id the
			// not-applied icon shows; with both it is hidden.
			holder.statusImage.setVisibility(View.INVISIBLE);
		} else {
			if (cards.get(position).getUserCardId() == null || cards.get(position).getUserCardId().equals("")) {
				holder.statusText.setText("");
				holder.statusImage.setVisibility(View.VISIBLE);
				holder.statusImage.setImageResource(R.drawable.card_icon_01);
			} else {
				holder.statusText.setText("");
				holder.statusImage.setVisibility(View.INVISIBLE);
			}
		}
		// The last row gets the taller card, the add-more area and no divider, and the other rows
		// get the strip layout; each branch resets these views because rows are recycled.
		if (position == getCount() - 1) {
			holder.itemBackground.setVisibility(View.VISIBLE);
			holder.addMoreLayout.setVisibility(View.VISIBLE);
			holder.dividerLayout.setVisibility(View.GONE);
			hlp.height = (int) (cardBaseWidth*0.443f);
			// Fills a fresh cache record for the image URL so its local path can be handed to
			// ImageLoader2.
			ComImgCacheTable tempCicTable = new ComImgCacheTable();
			Context appContext = BasicApplication.getInstance().getApplicationContext();
			ImageCacheDao.getInstance(appContext).fillRecordFromCache(cards.get(position).getCardImgUrl(),
					tempCicTable);
			
			try {
				new ImageLoader2(holder.backgroundImage, cards.get(position).getCardImgUrl(), tempCicTable.getLocalImgPath(),
						cards.get(position).getCardImgUrl(), R.drawable.card_element04,Bitmap.CompressFormat.PNG, new OnImageLoadListener() {
							@Override
							public void onImageLoaded(ImageView imageView, Drawable oldDrawable) {
								// The last card is redrawn at the drawable's own size with no
								// caching, so each load makes a new bitmap.
								final Bitmap bitmap = drawableToBitmap(oldDrawable);
								imageView.setImageBitmap(bitmap);
							}
						}).load();
			} catch(Exception e) {
				
				// If building or starting the loader throws, the default card art is shown
				// instead.
				Log.e(getClass().getSimpleName(), "load card image failed", e);
				holder.backgroundImage.setImageResource(R.drawable.card_element04);
			}
			// A new AddMoreClickListener is attached on every bind of the last row.
			holder.addMoreLayout.setOnClickListener(new AddMoreClickListener(this));
		} else {
			holder.itemBackground.setVisibility(View.GONE);
			holder.addMoreLayout.setVisibility(View.GONE);
			holder.dividerLayout.setVisibility(View.VISIBLE);
			hlp.height = (int) (cardBaseWidth*0.3f);
			final int k = (int) (cardBaseWidth*0.513f);
			ComImgCacheTable tempCicTable = new ComImgCacheTable();
			Context appContext = BasicApplication.getInstance().getApplicationContext();
			ImageCacheDao.getInstance(appContext).fillRecordFromCache(cards.get(position).getCardImgUrl(),
					tempCicTable);
			try {
				new ImageLoader2(holder.backgroundImage, cards.get(position).getCardImgUrl(), tempCicTable.getLocalImgPath(),
						cards.get(position).getCardImgUrl(), R.drawable.card_element04,Bitmap.CompressFormat.PNG, new OnImageLoadListener() {
							@Override
							public void onImageLoaded(ImageView imageView, Drawable oldDrawable) {
								
								// The drawable is drawn at 0.869 by 0.513 of the base width into a
								// bitmap 0.869 by 0.3, so only its top part shows; with a base of
								// 1000, 869x513 is cut to 869x300.
								Bitmap showMap = createCachedBitmap(oldDrawable, cacheHeight, k, cacheHeight, cacheWidth);
								imageView.setImageBitmap(showMap);
							}
						}).load();
			} catch(Exception e) {
				
				Log.e(getClass().getSimpleName(), "load card image failed", e);
				holder.backgroundImage.setImageResource(R.drawable.card_element04);
			}
		}
		//显示喜爱或非喜爱图标
		if (FAVOURITE_NO.equals(cards.get(position).getIsFavourite())) {
			holder.favouriteIcon.setImageResource(R.drawable.mylove_no);
		} else {
			holder.favouriteIcon.setImageResource(R.drawable.mylove_yes);
		}
		
		//设置喜爱图标的点击事件
		holder.favouriteIcon.setOnClickListener(new FavouriteClickListener(this,position));
		return convertView;
	}
	
	public void setItemClickListener(OnCardClickListener listener) {
		itemClickListener = listener;
	}
	
	/**
	 * 此方法用于生成用于显示的图片，生成的图片按原图缓存
	 * @param oldDrawable 原图
	 * @param dstWidth 原图绘制区域的宽
	 * @param dstHeight 原图绘制区域的高
	 * @param srcWidth 生成图片的宽
	 * @param srcHeight 生成图片的高
	 * @return 生成的图片，宽或高不大于0时返回null
	 */
	public Bitmap createCachedBitmap(Drawable oldDrawable,int dstWidth, int dstHeight,int srcWidth, int srcHeight) {
		// Returns null without drawing when either bitmap size is zero or negative. The cache is
		// keyed only by the drawable, so a hit returns the earlier bitmap whatever sizes are
		// passed.
		Bitmap bitmap = null;
		if(srcWidth > 0 && srcHeight >0){
			synchronized (bitmapCache) {
				bitmap=bitmapCache.get(oldDrawable);
				if(bitmap != null) {//已缓存，直接使用
					Log.v(getClass().getSimpleName(),"从缓存中获取");
				} else {
					bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
					final Canvas canvas = new Canvas(bitmap);
					oldDrawable.setBounds(0,0, dstWidth ,dstHeight);
					oldDrawable.draw(canvas);
					bitmapCache.put(oldDrawable, bitmap);
				}
			}
		}
		return bitmap;
	}
	
	/**
	 * Uses the intrinsic size, so a drawable that reports no intrinsic size (-1) makes
	 * createBitmap throw.
	 */
	public Bitmap drawableToBitmap(Drawable drawable1) {
		final Bitmap bitmap = Bitmap.createBitmap(drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight(),
				Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(bitmap);
		drawable1.setBounds(0, 0, drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight());
		drawable1.draw(canvas);
		return bitmap;
	}
	
	/**
	 * 清理工作
	 */
	public void release() {
		Log.v(getClass().getSimpleName(),"清理缓存");
		// Recycles every cached bitmap and empties the map; afterwards cards may be null, so the
		// adapter must not bind rows again.
		if(bitmapCache != null && !bitmapCache.isEmpty()) {
			final Set<Drawable> keys = bitmapCache.keySet();
			for(Drawable key : keys) {
				final Bitmap bitmap = bitmapCache.get(key);
				bitmap.recycle();
			}
			keys.clear();
			bitmapCache.clear();
		}
		
		if(cards != null && !cards.isEmpty()) {
			cards.clear();
			cards = null;
		}
		context = null;
	}

	/**
	 * <p>显示设为喜爱门店提示框</p>
	 */
	Dialog showFavouriteDialog(final int index) {
		// Returns the dialog unshown; the cancel listener gets the dialog, and the confirm
		// listener also gets the card index.
		FixedHeightDialog dialog;
		
		dialog = new FixedHeightDialog(context, R.style.myDialog);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_set_favourite_shop, null);
		dialog.addContentView(view, new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.FILL_PARENT));
		TextView cancelView = (TextView) view.findViewById(R.id.textView_cancel);
		TextView sureView = (TextView) view.findViewById(R.id.textView_sure);
		
		cancelView.setOnClickListener(new CancelDialogClickListener(this, dialog));
		sureView.setOnClickListener(new SureDialogClickListener(this, index, dialog));
		return dialog;
	}
}
