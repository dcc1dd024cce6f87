/*
 * Turns server responses for the ftf detail screen into screen state. runLoadTask handles one page
 * of comments: it checks the result code, filters out unapproved comments and updates the
 * subject's comment count. It then either appends the page or replaces the list, depending on
 * whether the state holder is refreshing or submitting. The state holder and comment adapter are
 * read from the activity on each successful call, so the activity must have them ready before a
 * result arrives. restoy_Ftf separately builds a Y_Ftf from an FtfShareRes, covering properties,
 * shares with their pictures and comments, and joined users with their children.
 */
package com.lanritia.android.member.activities.mamacircle.bridge;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamacircle.activity.FtfCommentState;
import com.lanritia.android.member.activities.mamacircle.activity.FtfDetailActivity;
import com.lanritia.android.member.activities.mamacircle.adapter.CommentAdapter;
import com.lanritia.android.member.activities.mamacircle.bean.FtfPropertiesBean;
import com.lanritia.android.member.activities.mamacircle.netbean.resbean.FtfBean;
import com.lanritia.android.member.activities.mamacircle.netbean.resbean.FtfDetailBean;
import com.lanritia.android.member.activities.mamacircle.netbean.resbean.FtfExtraBean;
import com.lanritia.android.member.activities.mamacircle.netbean.resbean.FtfJoinMemberBean;
import com.lanritia.android.member.activities.mamacircle.netbean.resbean.FtfShareRes;
import com.lanritia.android.member.activities.mamacircle.netbean.resbean.NewShareBean;
import com.lanritia.android.member.activities.mamacircle.netbean.resbean.ShareInfoBean;
import com.lanritia.android.member.activities.mamacircle.netbean.resbean.ShareUserBean;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.comment.CommentDetailsRes;
import com.lanritia.android.member.domain.share.TimeAxisShareCommentBean;
import com.lanritia.android.member.types.Child;
import com.lanritia.android.member.types.share.Y_Comment;
import com.lanritia.android.member.types.share.Y_Ftf;
import com.lanritia.android.member.types.share.Y_Picture;
import com.lanritia.android.member.types.share.Y_Subject;
import com.lanritia.android.member.types.share.Y_User;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FtfDetailBridge {
	private FtfDetailActivity activity = null;
	private CommentAdapter mCommentAdapter;
	private FtfCommentState mStateHolder = null;
	
	public FtfDetailBridge(FtfDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Does nothing once the activity is finishing. It shows a toast for an empty code or any code
	 * other than "100". Otherwise it casts the result to CommentDetailsRes, so a success result
	 * must be of that type.
	 */
	@SuppressWarnings("unchecked")
	public <T> void runLoadTask(T result) {
		// 更新相关控件
		if (!activity.isFinishing()) {
			BaseRes res = (BaseRes) result;

			// 非空判断
			if (res == null || TextUtils.isEmpty(res.getCode())) {
				// 对code特殊情况（null or ""）的处理
				ToastUtil.showLongToast(activity.getResources().getString(R.string.server_error_return_null_or_blank));
			} else {
				// 对code不是读取成功的处理
				if (!res.getCode().equals("100")) {
					// 如果为code为其他的情况
					if (res != null) {
						ToastUtil.showLongToast(res.getDesc());
					}
					LogUtil.error(getClass(), res.getDesc());
				} else {

					// The holder and adapter are fetched here, not in the constructor, so each
					// response works on the activity's current objects.
					this.mStateHolder = activity.getFtfHelper();
					this.mCommentAdapter = activity.getCommentAdapter();

					CommentDetailsRes commentDetailsRes = (CommentDetailsRes) res;
					// A review status other than "1" on the whole response ends processing after
					// the toast; the list and count stay unchanged.
					if (!commentDetailsRes.getReviewStatus().equalsIgnoreCase("1"))  // 审核未通过时提示
						ToastUtil.showLongToast(commentDetailsRes.getDesc());
					else {
						List<TimeAxisShareCommentBean> commentList = ((CommentDetailsRes) res).getTimeAxisShareCommentBeanList();
						// The total comes from the response, not from the size of this page, so it
						// also covers comments not yet loaded.
						String commentTotalCount = ((CommentDetailsRes) res).getCommentCount();
						if (commentList != null && !commentList.isEmpty()) {
							List<Y_Comment> Y_commentlist = new ArrayList<Y_Comment>();
							for (TimeAxisShareCommentBean timeAxisshareComment : commentList) {
								// Null entries and those with review status "2" or "3" are
								// skipped, so a page of 10 with two such entries adds 8 comments.
								if (timeAxisshareComment == null
										|| timeAxisshareComment.getReviewStatus()
												.equalsIgnoreCase("2")
										|| timeAxisshareComment.getReviewStatus()
												.equalsIgnoreCase("3"))
									continue;
								Y_Comment Y_comment = Y_Comment.createFromBean(timeAxisshareComment);
								Y_commentlist.add(Y_comment);
							}

							// 更新评论总数
							String oldCommentCount = mStateHolder.getFtf().getSubject().getCommentCount();
							mStateHolder.getFtf().getSubject().setCommentCount(commentTotalCount);
							if (commentTotalCount.equalsIgnoreCase(oldCommentCount) == false)
								activity.sendBroadcast(new Intent(
										"BroadcastType.update_subject").putExtra(
										"subject", mStateHolder.getFtf().getSubject()));
							displayCommentTotalInfo();

							// 如果评论数量<10条，即当前不存在加载更多功能
							if (commentList.size() < 10) {
								// The size is taken before filtering, so a full page of 10 keeps
								// load-more even when some comments are left out.
								activity.getListView().stopLoadMore(true);
							}

							// 处理最新一次提交过来的评论
							String lastcommentId = mStateHolder.getMentions();
							// The mention string holds ids of comments the user just submitted.
							// Each page comment whose id occurs in it (a substring test) is
							// removed from the adapter and from the pending mentions, so the copy
							// in this page takes its place. If removeCommentsByIds then reports a
							// removal for the remaining ids, all mentions are cleared.
							if (!TextUtils.isEmpty(lastcommentId)) {
								for (Y_Comment commentt : Y_commentlist) {
									if (lastcommentId.contains(commentt.getCommentId()) && mCommentAdapter.removeCommentById(commentt.getCommentId())) {
										mStateHolder.removeMention(commentt.getCommentId());
									}
								}
								if (mCommentAdapter.removeCommentsByIds(lastcommentId))
									mStateHolder.clearMentions();
							}

							// Refreshing here means a load-more page, which is appended.
							// Submitting means a reload from the top, which replaces the whole
							// list. If neither flag is set, the page's comments are not shown,
							// although the count above was still updated.
							if (mStateHolder.isRefreshing()) {
								// 如果是上拉加载更多
								mCommentAdapter.addComments(Y_commentlist);
								mCommentAdapter.notifyDataSetChanged();
								mStateHolder.setRefreshing(false);
								
							} else if (mStateHolder.isSubmitting()) {
								// 当前是扫描到顶部 + 手动刷新
								mCommentAdapter.clearComments();
								mCommentAdapter.addComments(Y_commentlist);
								mCommentAdapter.notifyDataSetChanged();
								mStateHolder.setSubmitting(false);
								
							} 


							
						} else {
							// 如果没有评论了
							if (mStateHolder.isRefreshing()) {
								activity.getListView().stopLoadMore(true);
								mStateHolder.setRefreshing(false);
							} else if (mStateHolder.isSubmitting()) {
								// An empty result on a reload from the top means the subject has
								// no comments to list, so the count header is hidden and the
								// pull-to-refresh ends.
								TextView commentSum = ((TextView) activity.findViewById(R.id.tv_comment_sum));
								commentSum.setVisibility(View.GONE);
								activity.getListView().stopRefresh(true);
								mStateHolder.setSubmitting(false);
							}

						}
					}
				}
			}

		}
	}

	/**
	 * Shows the stored count as a header, e.g. "6条评论:" for a count of "6". A null or empty count
	 * hides the header and ends any pull-to-refresh instead.
	 */
	private void displayCommentTotalInfo() {
		TextView commentSum = ((TextView) activity.findViewById(R.id.tv_comment_sum));
		if (!TextUtils.isEmpty(mStateHolder.getFtf().getSubject().getCommentCount())) {
			commentSum.setVisibility(View.VISIBLE);
			commentSum.setText(mStateHolder.getFtf().getSubject().getCommentCount() + "条评论:");
		} else {
			activity.getListView().stopRefresh(true);
			commentSum.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds a display Y_Ftf from a share response. When the response carries no FtfBean, the
	 * returned Y_Ftf is new and unfilled, but still not null.
	 */
	public Y_Ftf restoy_Ftf(FtfShareRes ftfShareRes) {
		Y_Ftf ftf = new Y_Ftf();
		FtfBean ftfBeanRes = ftfShareRes.getFtfBeanRes();
		if (ftfBeanRes != null) {
			ftf.setId(ftfBeanRes.getId());
			ftf.setTitle(ftfBeanRes.getTitle());
			ftf.setAvatarMobile(ftfBeanRes.getAvatarMobile());
			ftf.setNickname(ftfBeanRes.getNickname());
			ftf.setContent(ftfBeanRes.getContent());
			ftf.setIconImgUrl(ftfBeanRes.getIconImgUrl());
			ftf.setCreatedByType(ftfBeanRes.getCreatedByType());
			ftf.setCreatedTimeIconUrl(ftfBeanRes.getCreatedTimeIconUrl());
			ftf.setCreatedTime(ftfBeanRes.getCreatedTime());
			ftf.setCreatedUid(ftfBeanRes.getCreatedUid());
			ftf.setUpdatedBy(ftfBeanRes.getUpdatedBy());
			ftf.setUpdatedTime(ftfBeanRes.getUpdatedTime());
			ftf.setStartTime(ftfBeanRes.getStartTime());
			ftf.setEndTime(ftfBeanRes.getEndTime());
			ftf.setReviewStatus(ftfBeanRes.getReviewStatus());
			ftf.setDiscussNum(ftfBeanRes.getDiscussNum());
			ftf.setJoinMemberId(ftfBeanRes.getJoinMemberId());
			ftf.setJoinNum(ftfBeanRes.getJoinNum());
			ftf.setRegisterNum(ftfBeanRes.getRegisterNum());
			ftf.setSortValue(ftfBeanRes.getSortValue());
			ftf.setCityCode(ftfBeanRes.getCityCode());
			ftf.setRegionDesc(ftfBeanRes.getRegionDesc());
			ftf.setActivityType(ftfBeanRes.getActivityType());
			ftf.setDescription(ftfBeanRes.getDescription()); //活动详情
			ftf.setJoinBeginTime(ftfBeanRes.getJoinBeginTime());
			ftf.setJoinEndTime(ftfBeanRes.getJoinEndTime());
			ftf.setActivityBeginTime(ftfBeanRes.getActivityBeginTime());
			ftf.setActivityEndTime(ftfBeanRes.getActivityEndTime());
			ftf.setUserHadJoin(ftfBeanRes.getUserHadJoin());
			ftf.setJoinLastDay(ftfBeanRes.getJoinLastDay());
			
			ftf.setActivityTypeName(ftfBeanRes.getActivityTypeName());
			ftf.setUserHadSign(ftfBeanRes.getUserHadSign());
			
			ftf.setActivityTag(ftfBeanRes.getActivityTag());
			ftf.setHadCoupon(ftfBeanRes.getHadCoupon());
			ftf.setGrowthLevelCode(ftfBeanRes.getGrowthLevelCode());
			
			ftf.setMdlIds(ftfBeanRes.getMdlIds());
			// The Mdl bean list is only copied when non-null, so a null leaves whatever value
			// Y_Ftf starts with.
			if(ftfBeanRes.getMdlBeanList()!= null){
				ftf.setMdlBeanList(ftfBeanRes.getMdlBeanList());
			}
			
			// Properties are always set, as an empty list when the response has none, so readers
			// of the Y_Ftf need not check for null.
			List<FtfPropertiesBean> list = new ArrayList<FtfPropertiesBean>();
			if (ftfBeanRes.getPropertyList() != null && ftfBeanRes.getPropertyList().size() > 0) {
				FtfPropertiesBean ftfPropertiesBean;
				for (FtfDetailBean ftfDetailBean : ftfBeanRes.getPropertyList()) {
					ftfPropertiesBean = new FtfPropertiesBean();
					ftfPropertiesBean.setIconUrl(ftfDetailBean.getIconUrl());
					ftfPropertiesBean.setKey(ftfDetailBean.getKey());
					ftfPropertiesBean.setPid(ftfDetailBean.getPid());
					ftfPropertiesBean.setValue(ftfDetailBean.getValue());
					list.add(ftfPropertiesBean);
				}
			}
			ftf.setFtfproperty_list(list);
			/*ftf对应的话题集合*/
			List<NewShareBean> newShareBeanList = ftfShareRes.getAllNewShareBeanList();
			for (NewShareBean newShareBean : newShareBeanList) {
				Y_Subject subject = new Y_Subject();
				subject.setShareId(newShareBean.getShareId()); // 分享ID
				subject.setCid(newShareBean.getCid());
				subject.setContent(newShareBean.getContent()); // 回答的内容
				subject.setCreatedTime(newShareBean.getCreatedTime()); // 回答时间
				subject.setCommentCount(newShareBean.getCommentCount());
				subject.setPraiseCount(newShareBean.getPraiseCount());
				subject.setRegionDesc(newShareBean.getRegionDesc());
				subject.setTopicId(newShareBean.getTopicId());
				subject.setActivityId(newShareBean.getActivityId());
				// 图片列表
				List<Y_Picture> picList = new ArrayList<Y_Picture>();
				for (ShareUserBean shareUserBean : newShareBean.getPicList()) {
					Y_Picture pic = new Y_Picture();
					// An empty image index leaves the picture's index at its default. A non-empty
					// one must be a decimal integer, such as "2", which becomes index 2.
					if (!TextUtils.isEmpty(shareUserBean.getImgIndex())) {
						pic.setImgIndex(Integer.parseInt(shareUserBean
								.getImgIndex()));
					}
					pic.setImgURL(shareUserBean.getImgUrl());
					pic.setImgSize(shareUserBean.getImgSize());
					pic.setSmallImgURL(shareUserBean.getSmallImgUrl());
					pic.setSmallImgSize(shareUserBean.getSmallImgSize());
					picList.add(pic);
				}
				// 设置图片集合
				subject.setPicList(picList);
				// 在ftf中的话题可能没有评论相关的评论数据
				List<Y_Comment> comment_list = new ArrayList<Y_Comment>();
				// Each comment gets two Y_User objects: the commenter, and the original user being
				// replied to, whose id also becomes the commented id.
				if (newShareBean.getCommentList() != null
						&& newShareBean.getCommentList().size() > 0) {
					Y_Comment comment;
					for (ShareInfoBean shareInfoBean : newShareBean.getCommentList()) {
						comment = new Y_Comment();
						comment.setShareId(shareInfoBean.getShareId());
						comment.setCommentId(shareInfoBean.getCommentId());
						Y_User commenter = new Y_User();
						commenter.setAvatarUrl(shareInfoBean.getAvatarUrl());
						commenter.setNickname(shareInfoBean.getNickname());
						commenter.setUserId(shareInfoBean.getUserId());
						comment.setCommenter(commenter);
						comment.setCommentContent(shareInfoBean.getCommentContent());
						comment.setContentType(shareInfoBean.getContentType());
						comment.setUsedType(shareInfoBean.getUsedType());
						comment.setCreatedTime(shareInfoBean.getCreatedTime());
						comment.setHadRead(shareInfoBean.getHadRead());
						comment.setRegionDesc(shareInfoBean.getRegionDesc());
						comment.setReviewStatus(shareInfoBean.getReviewStatus());
						comment.setReviewBy(shareInfoBean.getReviewBy());
						comment.setReveiwTime(shareInfoBean.getReviewTime());
						Y_User originalUser = new Y_User();
						originalUser.setAvatarUrl(shareInfoBean.getOriginalAvatarUrl());
						originalUser.setNickname(shareInfoBean.getOriginalNickname());
						originalUser.setUserId(shareInfoBean.getOriginalUserId());
						comment.setOriginalUser(originalUser);
						comment.setCommentedId(shareInfoBean.getOriginalUserId());
						comment_list.add(comment);
					}
				}
				// 设置评论集合
				ftf.setComment_list(comment_list);
				ftf.setSubject(subject);
			}

			// 设置参加用户
			List<Y_User> user_list = new ArrayList<Y_User>();
			// Each joined member becomes a Y_User holding only id, nickname and avatar, plus one
			// Child per extra bean with age, gender code and ExpConfinementDate.
			if (ftfShareRes.getFtfJoinMemberBeanList() != null
					&& ftfShareRes.getFtfJoinMemberBeanList().size() > 0) {
				Y_User user;
				List<Child> childlist;
				Child child;
				for (FtfJoinMemberBean ftfJoinMemberBean : ftfShareRes
						.getFtfJoinMemberBeanList()) {
					user = new Y_User();
					user.setUserId(ftfJoinMemberBean.getUserId());
					user.setNickname(ftfJoinMemberBean.getNickname());
					user.setAvatarUrl(ftfJoinMemberBean.getAvatarUrl());
					childlist = new ArrayList<Child>();
					for (FtfExtraBean ftfExtraBean : ftfJoinMemberBean.getChildList()) {
						child = new Child();
						child.setAge(ftfExtraBean.getAge());
						child.setGenderCode(ftfExtraBean.getGenderCode());
						child.setExpConfinementDate(ftfExtraBean.getExpConfinementDate());
						childlist.add(child);
					}
					user.setChildren(childlist);
					user_list.add(user);
				}
			}
			// The joined-user list is always set, and is empty when no members came back; the
			// picture list is only copied when present.
			ftf.setJoinuser_list(user_list);
			if(ftfShareRes.getFtfPicList() != null){
				ftf.setFtfPicList(ftfShareRes.getFtfPicList());
			}
		}
		return ftf;
	}
}
