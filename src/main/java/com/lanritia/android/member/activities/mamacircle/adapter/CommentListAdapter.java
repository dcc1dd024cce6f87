/*
 * Backs a comment list view with an in-memory list of Y_Comment items in display order. Each row
 * shows the avatar, nickname, formatted time, reply-prefixed content and a floor number. Callers
 * fill the list through addList or addComment and trim it through remove, removeId or removeIds,
 * and only remove calls notifyDataSetChanged. getMaxTime and getMinTime read the last and first
 * entries as time bounds. Avatar clicks, item clicks and long presses go to the
 * CommentClickListener given at construction.
 */
package com.lanritia.android.member.activities.mamacircle.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.bean.info.DeviceInfo;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.types.share.Y_Comment;
import com.lanritia.android.member.types.share.Y_User;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.StringUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 
 * 建议在需要调用<code>addList(List<Y_Comment> list)</code>的时候，清空此适配器的数据：
 * 调用<code>clear()</code>方法。
 *	<p>
 */

public class CommentListAdapter extends BaseAdapter {

	private static final String TAG = "CommentAdapter";
	protected Context mContext;
	/**
	 * Order matters: getMinTime reads the first entry and both getMaxTime methods read from the
	 * end, so new comments belong at the tail.
	 */
	private List<Y_Comment> list = new ArrayList<Y_Comment>();
	protected int mScreenWidth;
	/**
	 * May be null; every click handler checks it and only logs when it is absent.
	 */
	private final CommentClickListener mListener;
	
	public CommentListAdapter(Context c, CommentClickListener l){
		mContext = c;
		mScreenWidth = DeviceInfo.getInstance(mContext).getDisplayWidth();
		mListener = l;
	}
	
	
	/**
	 * 通常用在主动获取数据的时候
	 * @param list
	 */
	public void addList(List<Y_Comment> list){
		// Appends without notifying the view, so the caller must call notifyDataSetChanged.
		this.list.addAll(list);
	}
	
	/**
	 * 当且仅当用在添加单个实体的时候（例如本地新增、服务器推送）
	 * 
	 * @param commentObj
	 */
	public void addComment(Y_Comment commentObj) {
		// Inserting at index size() appends to the tail, which keeps the newest comment last for
		// getMaxTime.
		list.add(list.size(), commentObj);
	}
	
	public List<Y_Comment> getList(){
		return list;
	}
	
	/**
	 * Returns the creation time of the last entry, or an empty string when there are no comments.
	 */
	public String getMaxTime(){
		String maxTime = null;
		if(list != null && !list.isEmpty()){
			Y_Comment bean = null;
			bean = list.get(list.size()-1);  //取最后一条的时间作为最大时间
			maxTime = bean.getCreatedTime();
		}else{
			maxTime ="";
		}
		
		return maxTime;
	}
	
	/**
	 * Walks back from the newest entry and skips comments whose ids are in the user's recent list.
	 * For example, with ids a, b, c and a recent list "c", it returns b's time. If every entry is
	 * in the list, the result stays null, while an empty list gives "".
	 */
	public String getMaxTime(String myRecentCommentIdList){
		String maxTime = null;
		if(list != null && !list.isEmpty()){
			Y_Comment bean = null;
			String id = null;
			for(int i=list.size() -1; i>=0; i--){
				bean = list.get(i);
				id = bean.getCommentId();
				if( !isMyRecentCommentId(id, myRecentCommentIdList)){ 
					return bean.getCreatedTime();
				}
					
			} 
			
		}else{
			maxTime ="";
		}
		
		return maxTime;
	}
	
	public static boolean isMyRecentCommentId(String id, String myRecentCommentIdList){
		if(TextUtils.isEmpty(myRecentCommentIdList))
			return false;
		
		return ("@S@" + myRecentCommentIdList + "@S@").contains("@S@" + id + "@S@");
	}
	
	/**
	 * Needs a non-empty list, because get(0) throws IndexOutOfBoundsException when there are no
	 * entries.
	 */
	public String getMinTime(){
		String minTime = null;
		Y_Comment bean = null;
		bean = list.get(0);
		minTime = bean.getCreatedTime();
		return minTime;
	}
	
	public void clear(){
		if(list!=null && list.size()>0)
			list.clear();
	}
	
	/**
	 * Copies the user's avatar and nickname onto every comment whose commenter id matches,
	 * ignoring letter case. The loop stops at the first null entry, so entries after it are not
	 * updated.
	 */
	public void updateMyInfo(Y_User user){
		if(list!=null && !list.isEmpty()){
			for(Y_Comment c:list){
				if(c == null){
					return;
				}
				if(c.getCommenter()!=null && c.getCommenter().getUserId().equalsIgnoreCase(user.getUserId())){
					c.getCommenter().setAvatarUrl(user.getAvatarUrl());
					c.getCommenter().setNickname(user.getNickname());
				}
			}
		}
	}
	
	/** 释放资源操作，清空列表数据
	 * <p>如果调用此方法，那么应该自己负责数据的持续保存*/
	public void clearMemory(){
		clear();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Y_Comment getItem(int position) {
		return (list == null||list.isEmpty()) ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Unlike the other mutators, this one refreshes the view itself.
	 */
	public void remove(int position){
		list.remove(position);
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		if(convertView==null){
			convertView = View.inflate(mContext, R.layout.mamacircle_comment_list_item, null);
			holder = new ViewHolder();
			initialAllHolderViews(convertView, holder);
			convertView.setTag(holder);
		}else
			holder = (ViewHolder)convertView.getTag();
		
		// Falls back to null only when the list is empty, so an out-of-range position on a
		// non-empty list still throws.
		Y_Comment comment = getItem(position);
		if(comment != null){
			// Listeners are rebound on each bind, so a reused row reports its current position
			// rather than the one it was first built for.
			buildListenerForAllClick(holder, position);
	
			displayBackgroundAndSeperateLine(position, holder);
			
			displayDateInfo(holder, comment);
			
			Y_User user = comment.getCommenter();
			displayUserInfo(holder, user);
			
			displayOriginalUserINfo(holder, comment);
			
			displayLayer(holder, position);
		}
		
		return convertView;
	}
	
	private void displayLayer(ViewHolder holder, int position) {
		// Positions count from zero and floors from one, so position 0 shows "1楼".
		int layerNo = position + 1;
        holder.textView_layer.setText(layerNo + "楼");
	}
	
	private void displayOriginalUserINfo(ViewHolder holder, Y_Comment comment){
		Y_User originalUser = comment.getOriginalUser();
		if(originalUser != null){
			  String nickName = originalUser.getNickname();
			if(!TextUtils.isEmpty( originalUser.getNickname())){
				// Html.fromHtml renders the nickname in the highlight color after "回复", and a null
				// comment body is replaced with an empty string.
				holder.content.setText(Html.fromHtml("回复<font color=#47c3fd>" + nickName + ": </font>" + (comment.getCommentContent() != null ? comment.getCommentContent() : "")));
			}else{
				holder.content.setText(comment.getCommentContent());
			}
			 
		}else{
	        holder.content.setText(comment.getCommentContent());
		}
	}
	
	private void displayUserInfo(ViewHolder holder, Y_User user){
			if(user == null){
				LogUtil.info(TAG, "in CommentAdapter user object is null");
			}else{
				// The shared image loader fetches the avatar into the row using the app's rounded
				// default-image options.
				BasicApplication.imageLoader.displayImage(user.getAvatarUrl(), holder.image,BasicApplication.options_img_default_100_radius );
				holder.nickname.setText(user.getNickname());
			}
	}
	
	private void displayDateInfo(ViewHolder holder, Y_Comment comment) {
		Date createDate;
		// A time that is missing or fails to parse leaves the time empty.
		holder.time.setText("");
        try {
         // A null time skips parsing entirely. A ParseException is caught below, so the time field
         // stays empty.
         createDate = comment.getCreatedTime() == null ? null : DateUtils.parseDateTime(comment.getCreatedTime());
         if(createDate != null){
        	 holder.time.setText(DateUtils.CHINESE_MONTH_DAY_TIME_FORMAT.format(createDate));
         }
        } catch (ParseException e) {
         e.printStackTrace();
        }
	}
	
	private void displayBackgroundAndSeperateLine(int position, ViewHolder holder) {
	}
	
	/**
	 * Each handler looks up the item again at click time, because the list may have changed since
	 * the row was bound.
	 */
	private void buildListenerForAllClick(ViewHolder holder, final int position){
		
		/*评论头像点击*/
		holder.image.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mListener != null){
					if(getItem(position) != null){
						Y_User commenter = getItem(position).getCommenter();
						if(commenter != null && !TextUtils.isEmpty(commenter.getUserId()))
							mListener.onCommenterAvatarBtnClick(commenter);
						else
							LogUtil.debug(TAG, " commenter is Null or without UserId");
					}else{
						LogUtil.debug(TAG, "List getItem(position) is Null, position - " + position);
					}
				}else{
					LogUtil.debug(TAG, "CommentListener is Null");
				}
				
			}
		});
		
		/*评论整个item的点击*/
		holder.layout_item.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mListener != null){
					if(getItem(position) != null){
						Y_Comment object = getItem(position);
						if(object != null)
							mListener.onCommentClick(object, position);
						else
							LogUtil.debug(TAG, " commenter is Null or without UserId");
					}else{
						LogUtil.debug(TAG, "List getItem(position) is Null, position - " + position);
					}
				}else{
					LogUtil.debug(TAG, "CommentListener is Null");
				}
				
			}
		});
		
		holder.layout_item.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				if(mListener != null){
					if(getItem(position) != null){
						Y_Comment object = getItem(position);
						if(object != null)
							mListener.onCommentLongClick(object, position);
						else
							LogUtil.debug(TAG, " commenter is Null or without UserId");
					}else{
						LogUtil.debug(TAG, "List getItem(position) is Null, position - " + position);
					}
				}else
					LogUtil.debug(TAG, "CommentListener is Null");
				// Returning false leaves the long press unconsumed, so the framework may also
				// deliver the item click when the touch ends.
				return false;
			}
		});
	}
	
	private void initialAllHolderViews(View convertView, ViewHolder holder) {
		holder.image = (ImageView) convertView.findViewById(R.id.comment_item_img);  //评论者的头像
		holder.nickname = (TextView) convertView.findViewById(R.id.comment_item_mama_name); //评论者的名字
		holder.time = (TextView) convertView.findViewById(R.id.comment_item_time);//评论时间
		holder.content = (TextView) convertView.findViewById(R.id.comment_item_comment);//评论内容
		holder.imgV_line = (ImageView)convertView.findViewById(R.id.imgV_line);
		holder.layout_item = convertView.findViewById(R.id.layout_item);
		holder.textView_layer = (TextView) convertView.findViewById(R.id.textView_layer);
	}
	
	/**
	 * Implemented by the hosting screen to receive avatar, comment and long-press events, each
	 * with the clicked comment or commenter.
	 */
	public interface CommentClickListener{
		/**点击头像*/
		public void onCommenterAvatarBtnClick(Y_User commenter);
		/**点击评论*/
		public void onCommentClick(Y_Comment comment, int position);
		/**长按评论*/
		public void onCommentLongClick(Y_Comment comment, int position);
	}
	
	private class ViewHolder{
		/**************************** 主体部分 ****************************/
		/** 每一个item的根容器 */
		View layout_item;
		/** 头像图标 */
		ImageView image;
		/** 妈妈的名字 */
		TextView nickname;
		/** 时间 */
		TextView time;
		/** 评论内容 */
		TextView content;
		/**分割线*/
		ImageView imgV_line;
		
		TextView textView_layer;
	}

    /**
     * Drops the list reference entirely, so after this only the null-checked methods such as
     * getMaxTime treat the adapter as empty.
     */
    public void onDestroy() {
        list.clear();
        list = null;
    }

    /**
     * Removes only the entry nearest the end with a matching id and does not notify the view.
     * Returns false when no id matches, and true when one is removed or when the list is null or
     * empty.
     */
    public boolean removeId(String commentId) {
    		if(list != null && !list.isEmpty()){
    			Y_Comment bean = null;
                String id = null;
                for(int i=list.size() -1; i>=0; i--){
                        bean = list.get(i);
                        id = bean.getCommentId();
                        if( commentId.equals(id)){
                             list.remove(i);
                             return true;
                        }
                            
                }
                return false;
    			
    		}else{
    			return true;
    		}
    }
    
    public boolean removeIds(String commentIdList){
    	try{
    		List<String> itemList = StringUtil.split(commentIdList, "@S@");
    		if(itemList != null && !itemList.isEmpty()){
    			for(String id:itemList){
    				removeId(id);
    			}
    		}
    		return true;
    		
    	}catch (Exception e) {
			return false;
		}
    	
    }
}
