/*
 * Runs a home-page block that shows up to two expert-answered questions, each with a voice answer
 * the user can unlock with points, play or pause. bindData stores the response in expertRes and
 * fills the two question views, tagging each voice button with item number 1 or 2. onClick sends a
 * tap on a voice button either to a buy dialog or to play and pause. The buy dialog calls
 * requestAnswer, and onResult then unlocks and plays the answer. Each item has its own lazily
 * created MediaPlayer, and updatePlayIcon keeps that item's label and animation in step with it,
 * so voice taps do nothing until bindData has run.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskPool;
import com.ab.util.AbAppUtil;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.MotherShopHomeActivityNew;
import com.lanritia.android.member.activities.mothershop.MotherShopHomeController;
import com.lanritia.android.member.activities.mothershop.tasks.ExchangeListenVoiceListener;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.base.EventParams;
import com.lanritia.android.member.domain.mothershop.HomePageAskExpertRes;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.interf.LabelResultCallback;
import com.lanritia.android.member.widget.CommonDialog;
import com.lanritia.android.member.widget.ViewIndexListener;

import de.greenrobot.event.EventBus;

/**
 * The block is the click listener for its own views and the result callback handed to the exchange
 * task, so purchase results come back into onResult.
 */
public class L_HPAskExpertBlock implements View.OnClickListener,UiBlockContent,LabelResultCallback {
	
	private final String TAG = "L_HPAskExpertBlock";
	
	private View rootView;
	
	private View questionOneView;
	private View questionTwoView;
	
	private Activity activity;
	
	/**
	 * Set only by bindData; every question, price and audio URL lookup reads index 0 or 1 of its
	 * question list, and while it is null those lookups give null, 0 or false.
	 */
	private HomePageAskExpertRes expertRes;
	
	private MediaPlayer playerOne;
	private MediaPlayer playerTwo;
	
	/**
	 * Set true when a player is created; the next playAudio call on the existing player or the
	 * first completion clears it, and that completion then skips resetting the label to stopped.
	 */
	boolean playerOneRestarting = false;
	boolean playerTwoRestarting = false;
	
	/**
	 * One exchange task is reused for both items; its point records which item the latest request
	 * was for, and onResult reads it back. taskItem wraps it for AbTaskPool.
	 */
	private ExchangeListenVoiceListener answerLoadTask;
	private AbTaskItem taskItem;
	
	/**
	 * Item numbers used as view tags, player selectors and list positions: item 1 reads question
	 * index 0, item 2 reads index 1.
	 */
	private final int itemOneId = 1;
	private final int itemTwoId = 2;
	private final int itemThreeId = 3;
    
	/**
	 * Statuses passed to updatePlayIcon; playAudio also posts STATE_ONE for item 1 and STATE_TWO
	 * for item 2 as the value of event 104.
	 */
	public static final int STATE_NONE = 0;
	public static final int STATE_ONE = 1;
	public static final int STATE_TWO = 2;
	
	/**
	 * initViews needs rootView to contain question_one, question_two and ll_more, since it sets
	 * listeners on them without null checks.
	 */
	public L_HPAskExpertBlock(View rootView, Activity activity) {
		super();
		this.rootView = rootView;
		this.activity = activity;
		
		initViews();
	}
	
	private void initViews() {
		this.questionOneView = rootView.findViewById(R.id.question_one);
		this.questionOneView.setOnClickListener(this);
		
		this.questionTwoView = rootView.findViewById(R.id.question_two);
		this.questionTwoView.setOnClickListener(this);
		
		View moreView = rootView.findViewById(R.id.ll_more);
		moreView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Voice buttons get this listener in bindQuestionView, so the rl_voiceName case can only
		// fire after data has been bound.
		switch (v.getId()) {
		case R.id.ll_more:
			MotherShopHomeController.getInstance((Context) activity).clickAdvertisement("/html5/sns/expertInquire/index.html?auth=0");
			break;
		
		case R.id.question_one:
			// Question one needs a non-empty list; question two, below, needs at least two
			// entries.
			if(this.expertRes!=null && this.expertRes.getQuestionList()!=null && this.expertRes.getQuestionList().size()>0){
				int questionId = this.expertRes.getQuestionList().get(0).getQuestionId();
				// The question id fills the placeholder of questionInfoFormatUrl, and the
				// controller opens the resulting page.
				String url = String.format(MotherShopHomeActivityNew.questionInfoFormatUrl, questionId);
				MotherShopHomeController.getInstance((Context) activity).clickAdvertisement(url);
			}
			
			break;
			
		case R.id.question_two:
			if(this.expertRes!=null && this.expertRes.getQuestionList()!=null && this.expertRes.getQuestionList().size()>1){
				int questionId = this.expertRes.getQuestionList().get(1).getQuestionId();
				String url = String.format(MotherShopHomeActivityNew.questionInfoFormatUrl, questionId);
				MotherShopHomeController.getInstance((Context) activity).clickAdvertisement(url);
			}
			
			break;
			
		case R.id.rl_voiceName:
			// The tag is set only in bindQuestionView, so an unbound button has none.
			if(v.getTag()==null){
				return;
			}
			// The tag is the Integer item number, so its string parses back to 1 or 2.
			int point = Integer.parseInt(v.getTag().toString());
			// A paid, not-yet-owned answer sends visitors to login and signed-in users to the buy
			// dialog; any other answer toggles between pause and play.
			if(needsPurchase(point)){
				if(BasicApplication.getInstance().isVisitor()){
					if(activity instanceof Activity){
						Activity act = activity;
						BasicApplication.getInstance().goToLogin(act, null);
					}else{
						Toast.makeText(activity, R.string.tip_no_login, Toast.LENGTH_SHORT).show();
					}
				}else{
					// A second purchase is refused while one is in flight, because the shared
					// task's point and question would be overwritten before onResult reads them.
					if(answerLoadTask!=null && answerLoadTask.isRequesting()){
						Toast.makeText(activity, R.string.tip_exchanging_listen, Toast.LENGTH_SHORT).show();
					}else{
						showBuyDialog(point);
					}
				}
			}else{
				if(isPlaying(point)){
					pauseAudio(point);
				}else{
					checkWifiAndPlay(point);
				}
			}
			break;
		}
	}

	/**
	 * True only for item 1 or 2 whose player exists and is playing; any other number gives false.
	 */
	boolean isPlaying(int audio){
		boolean playing = (audio==1 && playerOne!=null && playerOne.isPlaying());
		playing = playing || (audio==2 && playerTwo!=null && playerTwo.isPlaying());
		return playing;
	}
	
	@SuppressWarnings("deprecation")
	private void showBuyDialog(final int point) {
		final CommonDialog dialog = new CommonDialog(activity, new String[] { activity.getString(R.string.cancel),
				activity.getString(R.string.confirm) }, 1);
		dialog.setMessagePadding(12, 12, 12, 12);
		dialog.setMessage(activity.getString(R.string.tip_confirm_buy_answer, getListenPoint(point)));
		dialog.setOnButtonClickListener(new ViewIndexListener() {
			@Override
			public void onViewIndexChanged(View view, int which) {
				dialog.dismiss();
				switch (which) {
				case 1:
					requestAnswer(point);
					break;
				}
			}
		});

		if (dialog != null && !dialog.isShowing() && !activity.isFinishing()) {
			dialog.show();
		}

	}
	
	/**
	 * Only the first call creates the task, and later calls retarget its point and question. The
	 * same taskItem is then submitted to the pool again. getQuestion may give null if the data
	 * lacks that item.
	 */
	final void requestAnswer(int itemPoint){
		if(taskItem==null){
			taskItem = new AbTaskItem();
		}
		if(answerLoadTask==null){
			answerLoadTask = new ExchangeListenVoiceListener(activity, this, itemPoint,getQuestion(itemPoint));
			taskItem.listener = answerLoadTask;
		}else{
			answerLoadTask.setPoint(itemPoint);
			answerLoadTask.setQuestion(getQuestion(itemPoint));
		}
		AbTaskPool.getInstance().execute(taskItem);
	}

	@Override
	public void onResult(BaseRes res) {
		if(res!=null){
			if ("100".equalsIgnoreCase(res.getCode())) {
				if(answerLoadTask!=null){
					markMyself(answerLoadTask.getPoint());
					checkWifiAndPlay(answerLoadTask.getPoint());
					markPlayable(answerLoadTask.getPoint());
				}
            } else if ("205".equalsIgnoreCase(res.getCode())) {
            	showLackIntegralDialog();
            }else if ("601".equalsIgnoreCase(res.getCode())) {
	                    
            }
		}
		
	}
	
	@SuppressWarnings("deprecation")
	private void showLackIntegralDialog(){
		final CommonDialog dialog = new CommonDialog(activity, new String[] { activity.getString(R.string.next_time_first),
				activity.getString(R.string.go_make_integral) }, 1);
		dialog.setMessagePadding(12, 12, 12, 12);
		dialog.setMessage(activity.getString(R.string.tip_integral_is_lack));
		dialog.setOnButtonClickListener(new ViewIndexListener() {
			@Override
			public void onViewIndexChanged(View view, int which) {
				dialog.dismiss();
				switch (which) {
				case 1:
					MotherShopHomeController.getInstance(BasicApplication.getInstance()).clickAdvertisement("/html5/center/lottery/html5/lottery.html");
					break;
				}
			}
		});

		if (dialog != null && !dialog.isShowing() && !activity.isFinishing()) {
			dialog.show();
		}
	}
	
	@SuppressWarnings("deprecation")
	private void checkWifiAndPlay(final int itemFlag){
		if(!AbAppUtil.isWifi(activity)){
			final CommonDialog dialog = new CommonDialog(activity, new String[] { activity.getString(R.string.pause),
					activity.getString(R.string.continue_listen) }, 1);

			dialog.setMessagePadding(12, 12, 12, 12);
			dialog.setMessage(activity.getString(R.string.tip_net_not_wifi));
			dialog.setOnButtonClickListener(new ViewIndexListener() {
				@Override
				public void onViewIndexChanged(View view, int which) {
					dialog.dismiss();
					switch (which) {
					case 1:
						playAudio(itemFlag);
						break;
					default:
						pauseAudio(itemFlag);
						break;
					}
				}
			});
			if (dialog != null && !dialog.isShowing() && !activity.isFinishing()) {
				dialog.show();
			}
		}else{
			playAudio(itemFlag);
		}
	}
	
	/**
	 * Gives the item the unlocked look, the play_now label and green background, the same look
	 * bindQuestionView uses for an owned answer.
	 */
	private void markPlayable(int flag){
		View presentView = getQuestionView(flag);
		
		if(presentView!=null){
			TextView t = (TextView)presentView.findViewById(R.id.replyVoiceName);
			if(t!=null){
				t.setText(activity.getString(R.string.play_now));
			}
			View v = presentView.findViewById(R.id.rl_voiceName);
			if(v!=null){
				v.setBackgroundResource(R.drawable.bg_green_voice);
			}
		}
		
	}
	
	/**
	 * Item numbers other than 1 and 2 give null, and every caller then skips its view updates.
	 */
	private View getQuestionView(int flag){
		View view = null;
		if(itemOneId==flag){
			view = this.questionOneView;
		}else if(itemTwoId==flag){
			view = this.questionTwoView;
		}
		return view;
	}
	
	/**
	 * The bound response is changed in place, so later needsPurchase checks, and any rebind of the
	 * same object, see the question as owned.
	 */
	private void markMyself(int item){
		HomePageAskExpertRes.Question question = getQuestion(item);
		if(question!=null){
			question.setMyself(true);
		}
	}
	
	/**
	 * The argument is the item number. It returns the first answer's listen price, or 0 when the
	 * question or its answers are missing.
	 */
	private int getListenPoint(int point){
		int pointForListen = 0;
		
		HomePageAskExpertRes.Question item = getQuestion(point);
		if(item!=null){
			HomePageAskExpertRes.Question.AnswerBean answerBean = getFirstAnswer(item);
			if(answerBean!=null){
				pointForListen = answerBean.getListenPoint();
			}
		}
		return pointForListen;
	}
	
	/**
	 * Item 1 gives index 0 if the list is non-empty, item 2 gives index 1 if it has two or more
	 * entries, and anything else gives null.
	 */
	private HomePageAskExpertRes.Question getQuestion(int point){
		HomePageAskExpertRes.Question result = null;
		if(itemOneId == point){
			if(this.expertRes!=null && expertRes.getQuestionList()!=null && !expertRes.getQuestionList().isEmpty()){
				result = this.expertRes.getQuestionList().get(0);
			}
		}else if(itemTwoId == point){
			if(this.expertRes!=null && expertRes.getQuestionList()!=null && expertRes.getQuestionList().size()>1){
				result = this.expertRes.getQuestionList().get(1);
			}
		}
		return result;
	}
	
	/**
	 * Only the first answer of a question is ever used, here and in the audio URL, price and label
	 * code.
	 */
	private HomePageAskExpertRes.Question.AnswerBean getFirstAnswer(HomePageAskExpertRes.Question question){
		HomePageAskExpertRes.Question.AnswerBean result = null;
		
		if(question!=null && question.getAnswer()!=null && !question.getAnswer().isEmpty()){
			result = question.getAnswer().get(0);
		}
		
		return result;
	}
	
	/**
	 * Purchase is needed only when the question exists, is not owned and its first answer is not
	 * free. A missing question or empty answer list counts as mine and free. Example: item 2 with
	 * a one-entry list gives mine = true, free = true, so false, and the tap goes to the play
	 * path, which finds no URL and does nothing. Item 1 with isMyself false and isFree false gives
	 * true.
	 */
	private boolean needsPurchase(int item){
		boolean isAudioMine = false;
        boolean isAudioFree = false;
		if(itemOneId == item){
			if(expertRes!=null && expertRes.getQuestionList()!=null && expertRes.getQuestionList().size()>0){
				isAudioMine = expertRes.getQuestionList().get(0).isMyself();
				isAudioFree = (expertRes.getQuestionList().get(0).getAnswer() == null || expertRes.getQuestionList().get(0).getAnswer().size()<=0 ) ? true : expertRes.getQuestionList().get(0).getAnswer().get(0).isFree();
			}else{
				isAudioMine = true;
				isAudioFree = true;
			}
			
			return (!isAudioMine && !isAudioFree);
		}else if(itemTwoId == item){
			if(expertRes!=null && expertRes.getQuestionList()!=null && expertRes.getQuestionList().size()>1){
				isAudioMine = expertRes.getQuestionList().get(1).isMyself();
				isAudioFree = (expertRes.getQuestionList().get(1).getAnswer() == null || expertRes.getQuestionList().get(1).getAnswer().size()<=0) ? true : expertRes.getQuestionList().get(1).getAnswer().get(0).isFree();
			}else{
				isAudioMine = true;
				isAudioFree = true;
			}
			
			return (!isAudioMine && !isAudioFree);
		}
		return false;
	}
	
	/**
	 * Pauses whichever of the two players is not the given item and is playing, then marks it
	 * paused. Passing any other number, such as 0, pauses both.
	 */
	public void pauseOtherPlayers(int item){
    	if(item!=itemOneId && playerOne!=null && playerOne.isPlaying()) 	{
    		playerOne.pause();
    		updatePlayIcon(itemOneId, STATE_TWO);
    	}
    	if(item!=itemTwoId && playerTwo!=null && playerTwo.isPlaying()) 	{
    		playerTwo.pause();
    		updatePlayIcon(itemTwoId, STATE_TWO);
    	}
    }
    
    /**
     * An empty or missing URL does nothing. The first call for an item builds its player, and
     * onPrepared starts it once asynchronous preparation ends. Each call then toggles: a playing
     * player is paused, otherwise event 104 is posted and playback starts with the playing label.
     */
    final void playAudio(int item){
    	String audioUrl = getAudioUrl(item);
    	
		if(!TextUtils.isEmpty(audioUrl)){
			if(itemOneId == item){
				if(playerOne == null){
					playerOne = new MediaPlayer();
					playerOneRestarting = true;
					playerOne.setAudioStreamType(AudioManager.STREAM_MUSIC);
					
					playerOne.setOnPreparedListener(new MediaPlayer.OnPreparedListener(){
						@Override
						public void onPrepared(MediaPlayer mp) {
							if(mp!=null){
								mp.start();
							}
						}
					});
					
					playerOne.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
						@Override
						public void onCompletion(MediaPlayer mp) {
							if(!playerOneRestarting){
								updatePlayIcon(itemOneId, 3);
							}else{
								playerOneRestarting = false;
							}
						}
					});
					
					// reset puts the new player in the Idle state, which setDataSource requires.
					playerOne.reset();
					
					try{
						// If the source is rejected, the player is dropped and the method returns
						// before the toggle, so the next tap starts over.
						playerOne.setDataSource(audioUrl);
					}catch(Exception e){
						playerOne = null;
						return;
					}
					try{
						playerOne.prepareAsync();
					}catch(Exception e){
						playerOne = null;
						e.printStackTrace();
						return;
					}
					
				}else{
					playerOneRestarting = false;
				}
				// For a player created in this call, this check runs right after prepareAsync
				// returns, so isPlaying is false and the else branch posts the event and sets the
				// playing label.
				if(playerOne.isPlaying()){
					playerOne.pause();
					updatePlayIcon(item, STATE_TWO);
				}else{
					EventBus.getDefault().post(new EventParams(104, STATE_ONE));
					playerOne.start();
					updatePlayIcon(item, STATE_ONE);
				}
			}else if(itemTwoId == item){
				if(playerTwo == null){
					playerTwo = new MediaPlayer();
					playerTwoRestarting = true;
					playerTwo.setAudioStreamType(AudioManager.STREAM_MUSIC);
					playerTwo.setOnPreparedListener(new MediaPlayer.OnPreparedListener(){
						@Override
						public void onPrepared(MediaPlayer mp) {
							if(mp!=null){
								mp.start();
							}
						}
					});
					
					playerTwo.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
						@Override
						public void onCompletion(MediaPlayer mp) {
							if(!playerTwoRestarting){
								updatePlayIcon(itemTwoId, 3);
							}else{
								playerTwoRestarting = false;
							}
						}
					});
					
					playerTwo.reset();
					
					if(playerTwo!=null){
						try{
							playerTwo.setDataSource(audioUrl);
						}catch(Exception e){
							playerTwo = null;
							return;
						}
					}
					
					
					try{
						playerTwo.prepareAsync();
					}catch(Exception e){
						playerTwo = null;
						e.printStackTrace();
					}
					
					// With looping off, playback reaches the completion callback, which resets the
					// label to stopped.
					playerTwo.setLooping(false);
				}else{
					playerTwoRestarting = false;
				}
				if(playerTwo.isPlaying()){
					playerTwo.pause();
					updatePlayIcon(item, STATE_TWO);
				}else{
					EventBus.getDefault().post(new EventParams(104, STATE_TWO));
					playerTwo.start();
					updatePlayIcon(item, STATE_ONE);
				}
			}
			
		}
    }
    
    // status: STATE_ONE playing, STATE_TWO paused, 3 stopped
    private void updatePlayIcon(int item, int status){
    	// Status 3 means stopped, as the comment above says. The icon's drawable is cast to
    	// AnimationDrawable, so the voice icon must hold an animation-list drawable. Paused and
    	// stopped both stop the animation and differ only in label: continue_play after a pause,
    	// play_now after a stop.
    	View target = getQuestionView(item);
    	
    	if(target!=null){
			ImageView replyVoiceIcon = (ImageView)target.findViewById(R.id.iv_voice_show);
			if(replyVoiceIcon != null && replyVoiceIcon.getDrawable()!=null){
				AnimationDrawable animDrawable = (AnimationDrawable)replyVoiceIcon.getDrawable();
				if(animDrawable!=null){
					if(STATE_TWO == status || 3 == status){
						animDrawable.stop();
					}else if(STATE_ONE == status){
						animDrawable.start();
					}
				}
			}
			
			TextView replyVoiceName = (TextView)target.findViewById(R.id.replyVoiceName);
			if(replyVoiceName!=null){
				if(STATE_TWO == status){
					replyVoiceName.setText(this.activity.getString(R.string.continue_play));
				}else if(3 == status){
					replyVoiceName.setText(this.activity.getString(R.string.play_now));
				}else if(STATE_ONE == status){
					replyVoiceName.setText(this.activity.getString(R.string.pause_play));
				}
				
			}
    	}
    }
    
    /**
     * Starts the item's voice animation only, leaving the label as it is.
     */
    private void startAnimation(int item){
    	View target = getQuestionView(item);
    	
    	if(target!=null){
			ImageView replyVoiceIcon = (ImageView)target.findViewById(R.id.iv_voice_show);
			if(replyVoiceIcon != null && replyVoiceIcon.getDrawable()!=null){
				AnimationDrawable animDrawable = (AnimationDrawable)replyVoiceIcon.getDrawable();
				if(animDrawable!=null){
					animDrawable.start();
				}
			}
    	}
    }
    
    /**
     * Stops the item's voice animation only, leaving the label as it is.
     */
    private void stopAnimation(int item){
    	View target = getQuestionView(item);
    	
    	if(target!=null){
			ImageView replyVoiceIcon = (ImageView)target.findViewById(R.id.iv_voice_show);
			if(replyVoiceIcon != null && replyVoiceIcon.getDrawable()!=null){
				AnimationDrawable animDrawable = (AnimationDrawable)replyVoiceIcon.getDrawable();
				if(animDrawable!=null){
					animDrawable.stop();
				}
			}
			
    	}
    }
    
    
    /**
     * Acts only when that item's player is playing, so a null or idle player leaves the label
     * unchanged.
     */
    final void pauseAudio(int item){
    	if(item == itemOneId){
			if(playerOne!=null && playerOne.isPlaying()){
				playerOne.pause();
				updatePlayIcon(item, STATE_TWO);
			}
		}
		if(item == itemTwoId){
			if(playerTwo!=null && playerTwo.isPlaying()){
				playerTwo.pause();
				updatePlayIcon(item, STATE_TWO);
			}
		}
    }
	
	/**
	 * The first answer's content is used as the audio URL; null means no playable audio.
	 */
	private String getAudioUrl(int itemType){
		
		if(itemOneId == itemType){
			if(expertRes!=null && expertRes.getQuestionList()!=null && expertRes.getQuestionList().size()>0 && expertRes.getQuestionList().get(0).getAnswer()!=null && expertRes.getQuestionList().get(0).getAnswer().size()>0){
				return expertRes.getQuestionList().get(0).getAnswer().get(0).getContent();
			}
		}else if(itemTwoId == itemType){
			if(expertRes!=null && expertRes.getQuestionList()!=null && expertRes.getQuestionList().size()>1 && expertRes.getQuestionList().get(1).getAnswer()!=null && expertRes.getQuestionList().get(1).getAnswer().size()>0){
				return expertRes.getQuestionList().get(1).getAnswer().get(0).getContent();
			}
		}
		return null;
	}
	
	@Override
	public <T> void bindData(T param) {
		if(param!=null){
			expertRes = (HomePageAskExpertRes)param;
			if(expertRes!=null && !TextUtils.isEmpty(expertRes.getCode())&& "100".equalsIgnoreCase(expertRes.getCode())){
				if(this.expertRes.getQuestionList()!=null && this.expertRes.getQuestionList().size()>0){
					if(expertRes.getQuestionList().size()>=2){
						bindQuestionView(this.questionOneView, this.expertRes.getQuestionList().get(0), itemOneId);
						this.questionOneView.setVisibility(View.VISIBLE);
						bindQuestionView(this.questionTwoView, this.expertRes.getQuestionList().get(1), itemTwoId);
						this.questionTwoView.setVisibility(View.VISIBLE);
					}else if(expertRes.getQuestionList().size()>=1){
						bindQuestionView(this.questionOneView, this.expertRes.getQuestionList().get(0), itemOneId);
						this.questionOneView.setVisibility(View.VISIBLE);
						
						questionTwoView.setVisibility(View.GONE);
					}
				}else{
					this.rootView.setVisibility(View.GONE);
				}
			}
			
		}
		
	}
	
	/**
	 * The label is chosen in order: owned, then free, then priced. Example: a listen price of 20
	 * gives integral_join_listen formatted with "20" on a blue background. Tagging with the item
	 * number lets onClick tell the two buttons apart.
	 */
	private void bindQuestionView(View view, HomePageAskExpertRes.Question question, int item){
		if(view==null || question==null){
			return;
		}
		TextView qContent = (TextView)view.findViewById(R.id.tv_question_content);
		if(qContent!=null){
			qContent.setText(question.getContent());
		}
		
		if(question.getAnswer()!=null && question.getAnswer().size()>0){
			HomePageAskExpertRes.Question.AnswerBean answerInfo = question.getAnswer().get(0);
			
			if(answerInfo != null){
				TextView answerTime = (TextView)view.findViewById(R.id.replyVoiceName);
				View answerTimeView = view.findViewById(R.id.rl_voiceName);
				if(answerTime!=null){
					if(question.isMyself()){
						answerTime.setText(this.activity.getString(R.string.play_now));
						answerTimeView.setBackgroundResource(R.drawable.bg_green_voice);
					}else if(answerInfo.isFree()){
						answerTime.setText(activity.getString(R.string.free_listen_limit_time));
						answerTimeView.setBackgroundResource(R.drawable.bg_green_voice);
					}else{
						answerTime.setText(activity.getString(R.string.integral_join_listen, String.valueOf(answerInfo.getListenPoint())));
						answerTimeView.setBackgroundResource(R.drawable.bg_blue_voice);
					}
					answerTimeView.setTag(item);
					
					// Only affects a player that already exists; a first play later takes its URL
					// from getAudioUrl.
					setAudioSource(item, answerInfo.getContent());
					answerTimeView.setOnClickListener(this);
				}
				
				TextView answerTimeLen = (TextView)view.findViewById(R.id.voiceLenTxtView);
				if(answerTimeLen!=null){
					answerTimeLen.setText(answerInfo.getLength());
				}
			}
		}
		if(question.getExpert()!=null){
			HomePageAskExpertRes.Question.ExpertBean expert = question.getExpert();
			TextView nameTxt = (TextView)view.findViewById(R.id.tv_expert_name);
			if(nameTxt!=null){
				nameTxt.setText(expert.getExpertName());
			}
			TextView positionTxt = (TextView)view.findViewById(R.id.tv_expert_position);
			if(positionTxt!=null){
				positionTxt.setText(expert.getLevel());
			}
			TextView locationTxt = (TextView)view.findViewById(R.id.tv_expert_addr);
			if(locationTxt!=null){
				locationTxt.setText(expert.getHospital());
			}
			ImageView avatar = (ImageView)view.findViewById(R.id.iv_expert_avatar);
			if(avatar!=null){
				BasicApplication.imageLoader.displayImage(expert.getImageUrl(), avatar, BasicApplication.options_img_default_100);
			}
		}
	}
	
	
	/**
	 * Setting a source on a player that already has one throws IllegalStateException. resetPlayer
	 * then drops it, so the next playAudio builds a fresh player with the current URL.
	 */
	private void setAudioSource(int item, String source){
		if(!TextUtils.isEmpty(source)){
			if(itemOneId == item){
				if(playerOne!=null){
					try{
						playerOne.setDataSource(source);
					}catch(Exception e){
						resetPlayer(item);
					}
				}
			}else if(itemTwoId == item){
				if(playerTwo!=null){
					try{
						playerTwo.setDataSource(source);
					}catch(Exception e){
						resetPlayer(item);
					}
				}
			}
		}
	}
	
	/**
	 * Returns null for item numbers other than 1 and 2.
	 */
	MediaPlayer getPlayer(int itemId){
		MediaPlayer player = null;
		
		if(itemOneId == itemId){
			return playerOne;
		}else if(itemTwoId == itemId){
			return playerTwo;
		}
		return player;
	}
	
	private void clearPlayer(int item){
		if(itemOneId == item){
			playerOne = null;
		}else if(itemTwoId == item){
			playerTwo = null;
		}
	}

    /**
     * Stops a playing player, shows the stopped label, and forgets the instance so the next
     * playAudio creates a new one.
     */
    private void resetPlayer(int item){
        MediaPlayer mediaTarget = getPlayer(item);
    	if(mediaTarget != null){
            if(mediaTarget!=null && mediaTarget.isPlaying()){
        		mediaTarget.stop();
        	}
            updatePlayIcon(item, 3);
    		clearPlayer(item);
    	}
    }

	@Override
	public View getView() {
		return rootView;
	}
}
