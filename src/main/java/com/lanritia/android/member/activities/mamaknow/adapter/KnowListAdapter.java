/*
 * Adapts a list of Y_Question objects to a ListView with two row layouts, one for questions with
 * at most two images and one for questions with more. The questions list is what is displayed.
 * sourceQuestions and pendingQuestions record which add call each row came from, and getMinQuesId
 * pages from sourceQuestions only. Each row view carries a SimpleItemHolder or MultiItemHolder as
 * its tag, whose KnowListItemBlock binds the question. Count updates change matching questions in
 * place and then redraw.
 */
package com.lanritia.android.member.activities.mamaknow.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamaknow.share.Y_Question;
import com.lanritia.android.member.activities.mamaknow.uiblock.KnowListItemBlock;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class KnowListAdapter extends BaseAdapter {
	private static final String TAG = "KnowListAdapter";
	private final Context context;
	final int typeSimple = 0, typeMulti = 1;
	/**
	 * Question of the row that getView is currently building; getItemViewType reads this field
	 * rather than its position argument.
	 */
	private Y_Question currentQuestion;
	/**
	 * 当前显示的问题
	 */
	private List<Y_Question> questions;
	/**
	 * Rows added through addQuestions or as the source list of addQuestionLists; getMinQuesId
	 * scans only these.
	 */
	private List<Y_Question> sourceQuestions;
	/**
	 * Rows from the second argument of addQuestionLists; within this class, only clear touches it
	 * afterwards.
	 */
	private List<Y_Question> pendingQuestions;

	private String sourceCode = "";
	private int pageSize;
	private boolean enableEdit;
	private boolean compact = false;
	private boolean useDivider = true;

	public KnowListAdapter(Context context, String actionId, int pageSize, boolean enableEdit) {
		this.context = context;
		this.questions = new ArrayList<Y_Question>();
		this.sourceCode = actionId;
		this.pageSize = pageSize;
		this.enableEdit = enableEdit;
	}

	/**
	 * Appends to both the displayed list and the source list without redrawing; callers notify or
	 * reset the adapter themselves. A null list adds nothing.
	 */
	public void addQuestions(List<Y_Question> questionList) {
		if (this.questions == null) {
			this.questions = new ArrayList<Y_Question>();
		}
		if (sourceQuestions == null) {
			sourceQuestions = new ArrayList<Y_Question>();
		}
		if (questionList != null) {
			this.questions.addAll(questionList);
			sourceQuestions.addAll(questionList);
		}
	}

	/**
	 * In the displayed order, questionList rows come before sourceQuestionList rows, because they
	 * are appended first.
	 */
	public void addQuestionLists(List<Y_Question> sourceQuestionList, List<Y_Question> questionList) {
		if (this.questions == null) {
			questions = new ArrayList<Y_Question>();
		}
		if (pendingQuestions == null) {
			pendingQuestions = new ArrayList<Y_Question>();
		}
		if (sourceQuestions == null) {
			sourceQuestions = new ArrayList<Y_Question>();
		}
		
		if(questionList != null) {
			pendingQuestions.addAll(questionList);
			questions.addAll(questionList);
		}
		if(sourceQuestionList != null) {
			sourceQuestions.addAll(sourceQuestionList);
			questions.addAll(sourceQuestionList);
		}
	}

	/**
	 * Changes every row with the given id. The scan stops at the first null entry and skips rows
	 * with no id. A non-numeric count counts as 0, so "3" becomes "4" when adding and "abc"
	 * becomes "-1" when subtracting.
	 */
	public void updateAnswerCount(String questionId, boolean isAddNum) {
		for (Y_Question question : questions) {
			if (question == null) {
				break;
			}
			if (TextUtils.isEmpty(question.getQuestionId())) {
				continue;
			}
			if (question.getQuestionId().equals(questionId)) {
				int num = 0;
				try {
					num = Integer.parseInt(question.getAnswerNum());
				} catch (Exception e) {

				}
				if (isAddNum) {
					num++;
				} else {
					num--;
				}
				question.setAnswerNum(num + "");
				notifyDataSetChanged();
			}
		}
	}

	/**
	 * Uses the same matching rules as updateAnswerCount, but replaces the count instead of
	 * adjusting it.
	 */
	public void updateReadCount(String questionId, int number) {
		for (Y_Question question : questions) {
			if (question == null) {
				break;
			}
			if (TextUtils.isEmpty(question.getQuestionId())) {
				continue;
			}
			if (question.getQuestionId().equals(questionId)) {
				question.setReadCount(number + "");
				notifyDataSetChanged();
			}
		}
	}

	/**
	 * Returns the smallest id compared as an int, or "" when there are no source rows; for
	 * example, ids "120", "98" and "105" give "98". Empty ids are skipped, and a non-numeric id
	 * throws NumberFormatException.
	 */
	public String getMinQuesId() {
		String minId = "";
		if (sourceQuestions != null) {
			for (Y_Question question : sourceQuestions) {
				if (TextUtils.isEmpty(minId)) {
					minId = question.getQuestionId();
				} else {
					int temp = Integer.parseInt(minId);
					if (TextUtils.isEmpty(question.getQuestionId())) {
						continue;
					}
					if (temp > Integer.parseInt(question.getQuestionId())) {
						minId = question.getQuestionId();
					}
				}
			}
		}
		return minId;
	}

	/**
	 * Same scan as getMinQuesId, but over the sortValue of the displayed rows.
	 */
	public String getMinSortValue() {
		String minSort = "";
		if (questions != null) {
			for (Y_Question question : questions) {
				if (TextUtils.isEmpty(minSort)) {
					minSort = question.getSortValue();
				} else {
					int temp = Integer.parseInt(minSort);
					if (TextUtils.isEmpty(question.getSortValue())) {
						continue;
					}
					if (temp > Integer.parseInt(question.getSortValue())) {
						minSort = question.getSortValue();
					}
				}
			}
		}
		return minSort;
	}

	/**
	 * Same scan over the answer counts of the displayed rows; for example, "5", "2" and "7" give
	 * "2".
	 */
	public String getMinAnswerCount() {
		String minNum = "";
		if (questions != null) {
			for (Y_Question question : questions) {
				if (TextUtils.isEmpty(minNum)) {
					minNum = question.getAnswerNum();
				} else {
					int temp = Integer.parseInt(minNum);
					if (TextUtils.isEmpty(question.getAnswerNum())) {
						continue;
					}
					if (temp > Integer.parseInt(question.getAnswerNum())) {
						minNum = question.getAnswerNum();
					}
				}
			}
		}
		return minNum;
	}

	public int getCount() {
		return questions != null && !questions.isEmpty() ? questions.size() : 0;
	}

	/**
	 * Returns null for an empty list or for a position at or past the end.
	 */
	public Y_Question getQuestion(int position) {
		return questions != null && !questions.isEmpty() && position < questions.size() ? questions.get(position) : null;
	}

	public Object getItem(int position) {
		return getQuestion(position);
	}

	/**
	 * Rows have no stable ids; every position reports 0.
	 */
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		// Two or fewer images select typeSimple; more images, or no current question, select
		// typeMulti.
		return currentQuestion != null && currentQuestion.getImageCount() <= 2 ? typeSimple
				: typeMulti;
	}

	public int getViewTypeCount() {
		return 2;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Without a context, nothing is built and convertView is returned as given.
		if (this.context != null) {
			final Y_Question question = getQuestion(position);
			this.currentQuestion = question;
			int itemViewType = getItemViewType(position);

			Log.d(TAG, "getView: 样式 ："+itemViewType+"");
			Log.d(TAG, "getView: position ：" + position + "");

			MultiItemHolder multiItemHolder = null;
			SimpleItemHolder simpleItemHolder = null;
			View view;
			// A new row inflates the layout for its type and stores its holder as the view tag.
			if (convertView == null) {
				view = convertView;
				switch (itemViewType) {
					case typeSimple:
					view = View.inflate(context, R.layout.mamaknow_list_item1, null);
					simpleItemHolder=new SimpleItemHolder(this);
					simpleItemHolder.block=new KnowListItemBlock(view, enableEdit, sourceCode, pageSize,compact);
					simpleItemHolder.block.setEssenceEnabled(useDivider);
					view.setTag(simpleItemHolder);
					break;
					case typeMulti:
					view = View.inflate(context, R.layout.mamaknow_list_items, null);
					multiItemHolder = new MultiItemHolder(this);
					multiItemHolder.block = new KnowListItemBlock(view, enableEdit, sourceCode, pageSize,compact);
					multiItemHolder.block.setEssenceEnabled(useDivider);
					view.setTag(multiItemHolder);
					break;
					default:
					break;
				}
				convertView = view;
			} else {
				view = convertView;
				switch (itemViewType) {
					case typeSimple:
					// A recycled view whose holder belongs to the other layout is replaced by a
					// freshly inflated one, so the cast below always matches the type.
					if (view.getTag() instanceof MultiItemHolder) {
						view = View.inflate(context, R.layout.mamaknow_list_item1, null);
						simpleItemHolder = new SimpleItemHolder(this);
						simpleItemHolder.block = new KnowListItemBlock(view, enableEdit, sourceCode, pageSize,compact);
						simpleItemHolder.block.setEssenceEnabled(useDivider);
						view.setTag(simpleItemHolder);
					}
					simpleItemHolder = (SimpleItemHolder) view.getTag();
					break;
					case typeMulti:
					if (view.getTag() instanceof SimpleItemHolder) {
						view = View.inflate(context, R.layout.mamaknow_list_items, null);
						multiItemHolder = new MultiItemHolder(this);
						multiItemHolder.block = new KnowListItemBlock(view, enableEdit, sourceCode, pageSize,compact);
						multiItemHolder.block.setEssenceEnabled(useDivider);
						view.setTag(multiItemHolder);
					}
					multiItemHolder = (MultiItemHolder) view.getTag();
					break;
					default:
					break;
				}
				convertView = view;
			}

			switch (itemViewType) {
				case typeSimple:
				simpleItemHolder.block.bindData(question);
				break;
				case typeMulti:
				multiItemHolder.block.bindData(question);
				break;
				default:
				break;
			}
		}
		return convertView;
	}

	/**
	 * 问题数据被修改时
	 */
	public void updateQuestion(Y_Question _question) {
		// If the incoming question is deleted, removes the first matching row; otherwise each
		// matching row gets setState called with the incoming follow state and then the praise
		// state. _question must have a non-null id. The list is redrawn even when nothing matched.
		Iterator<Y_Question> iterator = questions.iterator();
		while(iterator.hasNext()){
			Y_Question next = iterator.next();
			if (!_question.getQuestionId().equals(next.getQuestionId())) {
				continue;
			}
			if (_question.isDeleted()) {// 移除本问题
				iterator.remove();
				break;
			} else {// 同步状态
				next.setState(_question.getFollowState());
				next.setState(_question.getPraiseState());
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Empties all three lists without redrawing; handleResult notifies or resets the adapter
	 * afterwards.
	 */
	public void clear() {
		if (this.questions != null && !this.questions.isEmpty()) {
			this.questions.clear();
		}
		if (sourceQuestions != null && !sourceQuestions.isEmpty()) {
			sourceQuestions.clear();
		}
		if (pendingQuestions != null && !pendingQuestions.isEmpty()) {
			pendingQuestions.clear();
		}
	}

	/**
	 * Read only when a row block is created, so the change affects only rows inflated afterwards.
	 */
	public void setCompact(boolean compact) {
		this.compact = compact;
	}

	/**
	 * Passed to setEssenceEnabled only when a row block is created, so the change affects only
	 * later rows.
	 */
	public void setUseDivider(boolean useDivider) {
		this.useDivider = useDivider;
	}
}
