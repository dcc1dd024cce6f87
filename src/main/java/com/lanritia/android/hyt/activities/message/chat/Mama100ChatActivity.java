/*
 * Runs a chat screen with the one account named by the EXTRA_MSG_FROM extra. It loads that
 * account's stored conversation into a list and appends outgoing text and image messages to it.
 * onCreate reads the intent into a ServiceSession, builds the views, loads the conversation and
 * registers this activity with EMChatManager; when not connected it logs in first and reloads the
 * conversation on success. Input callbacks route text to onCsSelected, the gallery picker to
 * onNoCsAvailable and the camera to onChatClosed, and picker and camera results return through
 * onActivityResult. Each path that builds a message adds it to the shared conversation field and
 * then scrolls the adapter to its last row.
 */
package com.lanritia.android.hyt.activities.message.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bs.interFace.DisplayMessageAtContextMenu;
import com.bs.util.ExperssionSmileUtil;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.lanritia.android.hyt.activities.message.chat.bean.UserDetail;
import com.lanritia.android.hyt.activities.message.chat.callback.ChatCallback;
import com.lanritia.android.hyt.activities.message.chat.view.Mama100ChatInputLayout;
import com.lanritia.android.hyt.activities.message.chat.viewadapter.MessageAdapter;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mamacircle.widget.ResizeLayout;
import com.lanritia.android.member.activities.mamacircle.widget.ScrollChangeListener;
import com.lanritia.android.member.activities.mamacircle.widget.photoalbum.ImageItem;
import com.lanritia.android.member.activities.mamacircle.widget.photoalbum.PhotoChooseActivity;
import com.lanritia.android.member.activities.mothershop.bean.Info4ChatPanel;
import com.lanritia.android.member.activities.mothershop.bean.OrderInfo4ChatPanel;
import com.lanritia.android.member.activities.mothershop.netbean.reqbean.EasemobAccountReq;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.util.BitmapUtils;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.ImageUtil;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.StorageUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.chat.impl.ChatSdkHelperImpl;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity serves as its own context-menu handler, SDK event and connection listener and input
 * callback, so the input layout and the chat SDK call straight back into this instance.
 */
public class Mama100ChatActivity extends BaseActivity 
  implements DisplayMessageAtContextMenu,EMConnectionListener,EMEventListener,ChatCallback{
	
	/*******静态常量*******/
	private static final int MAX_IMAGE_SIZE = 200;
	
	/*******静态常量*******/
	public final static String EXTRA_MSG_FROM = "msg_from";
	public final static String EXTRA_TEXT_FROM_PREVIOUS = "text_from_previous";
	public final static String EXTRA_MSG_FROM_PREVIOUS = "msg_from_previous";
	/**
	 * Carried into ServiceSession and later joined with the current id to form the account id of a
	 * ChatAccountTask request.
	 */
	public final static String EXTRA_ALL_PREVIOUS_CS_ID = "all_previous__cs_id";
	/**
	 * Despite its name, this flag is stored as the session's online state, which decides whether
	 * text goes through an account request or is added directly.
	 */
	public final static String EXTRA_IS_NEED_CHECK_CS_ONLINE = "is_need_check_cs_is_online_now";
	public final static String EXTRA_GOODS_DES = "goods_des";
	/**
	 * Read twice: initViews fills the product panel from it, and loadConversation turns it into an
	 * inquiry line when it carries a product id.
	 */
	public final static String EXTRA_INFO = "info";
	public final static String EXTRA_ORDER_INFO = "orderinfo";
	
	/*******对象变量*******/
    private ListView messageListView;
    private Mama100ChatInputLayout inputLayout;
    MessageAdapter chatAdapter;
    ProgressBar progressBar;
    boolean isLoading;
    boolean hasMore = true;
    private InputMethodManager inputMethodManager;
    private ClipboardManager clipboardManager;
    private String lastAvatarUrl;
    private String nickname;
    /**
     * Kept in the saved-instance bundle because the camera writes to this path and returns without
     * it, so a recreated activity would otherwise lose the file to send.
     */
    private String cameraImagePath;
    /**
     * Stays null until loadConversation succeeds, and onConnected replaces it; the text, photo and
     * camera paths test it before use.
     */
    EMConversation conversation;
    private Info4ChatPanel productInfo;
    
    /*******成员变量*******/
    ServiceSession chatSession;
    private String  messageFrom;
    
    private final int PAGE_SIZE = 20;
    
    boolean firstLoad = true;
    /**
     * The two request codes are what onActivityResult uses to tell camera results from picker
     * results.
     */
    private final int REQUEST_CODE_CAMERA = 1;
	private final int REQUEST_CODE_PHOTO = 2;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending capture path before anything else, so a camera result delivered
        // after recreation still finds its file.
        if (savedInstanceState != null) {
        	cameraImagePath = savedInstanceState.getString("camera_image_path");
        }
        super.setLeftButtonVisibility(View.VISIBLE);
        
        super.setContentView(R.layout.hyt_chat_activity_layout);
        parseIntent(getIntent());
        // Without a recipient the screen closes before any view, conversation or listener is set
        // up.
        if (TextUtils.isEmpty(messageFrom)) {
        	finish();
        } else {
        	super.setTitleText("示例商城官方客服");
        	
        	inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        	clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            initViews();
            // initViews runs first because loadConversation attaches the adapter to the list view
            // that initViews looks up.
            loadConversation();
            EMChatManager.getInstance().addEventListener(this);
			com.easemob.chat.EMChat.getInstance().setAppInited();
			// syncMessages runs only while isConnected() is false. The send, photo and camera paths
			// refuse to proceed in that same state.
			boolean connected = EMChatManager.getInstance().isConnected();
			if (!connected) {
				syncMessages();
			}
			EMChatManager.getInstance().addConnectionListener(this);
			// A session that reports a switched agent shows its offline notice once at start.
			if (chatSession != null && chatSession.isCsSwitched()) {
				ToastUtil.showCenteredToast(chatSession.getOfflineNotice());
			}
			// Text carried over from the previous screen is sent as soon as the screen is ready
			// and connected, otherwise once login succeeds.
			// This must follow loadConversation, because sendTextMessage needs a non-null
			// conversation.
			if (connected) {
				sendPreviousText();
			}
        }
    }

	/**
	 * Called from onCreate when already connected and from the login success callback; an empty or
	 * missing previous text sends nothing.
	 */
	private void sendPreviousText() {
		if (chatSession != null && !TextUtils.isEmpty(chatSession.getPreviousText())) {
			sendTextMessage(chatSession.getPreviousText());
		}
	}

	/**
	 * The previous sender defaults to the current one, so with msg_from "a" and no
	 * msg_from_previous both ids are "a".
	 */
	private void parseIntent(Intent intent) {
		messageFrom = getIntent().getStringExtra(EXTRA_MSG_FROM);
		String previousMsgFrom = getIntent().getStringExtra(EXTRA_MSG_FROM_PREVIOUS);
		String textFromPrevious = getIntent().getStringExtra(EXTRA_TEXT_FROM_PREVIOUS);
		previousMsgFrom = TextUtils.isEmpty(previousMsgFrom) ? messageFrom : previousMsgFrom;
		String allPreviousCsId = getIntent().getStringExtra(EXTRA_ALL_PREVIOUS_CS_ID);
		boolean isNeedCheckCsOnlineStatus = getIntent().getBooleanExtra(EXTRA_IS_NEED_CHECK_CS_ONLINE, false);
		chatSession = new ServiceSession(this, messageFrom, previousMsgFrom, allPreviousCsId);
		// Only text that is present is stored, which leaves the session's own default in place
		// otherwise.
		chatSession.setOnline(isNeedCheckCsOnlineStatus);
		
		if (!TextUtils.isEmpty(textFromPrevious)) {
			chatSession.setPreviousText(textFromPrevious);
		}
	}
	
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
    	outState.putString("camera_image_path", cameraImagePath);
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	hideKeyboard();
    	// These pair with the two listener registrations in onCreate, one for each interface.
    	EMChatManager.getInstance().removeEventListener(this);
  		EMChatManager.getInstance().removeConnectionListener(this);
  
    }
    
    @Override
	public void onLeftButtonClick() {
    	hideKeyboard();
    	finish();
	}
	/**
	 * Looks up the list, progress bar and input layout and wires the input callbacks to this
	 * activity. It also shows the night-time tip and fills or hides the product panel.
	 */
	private void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        messageListView = (ListView) findViewById(R.id.message_ListView);
        inputLayout = (Mama100ChatInputLayout) findViewById(R.id.input_Layout);
        progressBar.setVisibility(View.GONE);
        inputLayout.setSendMsgListener(this);
        ((ResizeLayout) findViewById(R.id.datalayout)).setOnResizeListener(new ScrollChangeListener() {

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // The null check is needed because initViews runs before loadConversation creates
                // the adapter; until then a resize does nothing.
                if (chatAdapter != null) {
                	chatAdapter.refreshList();
                }
            }
        });
        
        if (DateUtils.isNightTime()) {
        	findViewById(R.id.tv_isoutservice_tip).setVisibility(View.VISIBLE);
        }
        
        Info4ChatPanel info = (Info4ChatPanel) getIntent().getSerializableExtra(EXTRA_INFO);
        if (info != null) {
        	findViewById(R.id.ll_chat_product_info).setVisibility(View.VISIBLE);
        	if (!TextUtils.isEmpty(info.getImgUrl())) {
        		ImageLoader.getInstance().displayImage(info.getImgUrl(),(ImageView) findViewById(R.id.iv_product));
        	}
        	
        	if (!TextUtils.isEmpty(info.getProdName())) {
        		TextView vContentView = (TextView) findViewById(R.id.tv_product_name);
        		vContentView.setText(info.getProdName());
        	}
        	
        	if (!TextUtils.isEmpty(info.getPrice())) {
        		TextView vContentView = (TextView) findViewById(R.id.tv_product_price);
        		// Prefixed with the yuan sign, so a price of "99" shows as "￥99".
        		vContentView.setText("￥"+info.getPrice());
        	}
        } else {
        	findViewById(R.id.ll_chat_product_info).setVisibility(View.GONE);
        }
	}
    
    /**
     * load conversation
     */
    final void loadConversation() {
		// An IllegalStateException here closes the screen; the return keeps every later step from
		// touching a conversation that was never loaded.
		try {
			conversation = EMChatManager.getInstance().getConversation(messageFrom);
		} catch (IllegalStateException e) {
			ToastUtil.showLongToast("聊天账号没有登录");
			finish();
			return;
		}
		// Cached here because every outgoing message carries them in its USER_DETAIL attribute.
		lastAvatarUrl = UserInfo.getInstance(getApplicationContext()).getLastAvatarUrl();
		nickname = UserInfo.getInstance(getApplicationContext()).getNickname();
		List<EMMessage> messages = conversation.getAllMessages();
		int msgCount = messages != null ? messages.size() : 0;
		// An extra page is requested only when the list holds fewer messages than conversation.getAllMsgCount()
		// and fewer than PAGE_SIZE. It is anchored at the id of the first message in the list, or
		// null when there is none. For example, with 5 messages held and getAllMsgCount() returning 50, it
		// calls loadMoreMsgFromDB(firstId, 20).
		if (msgCount < conversation.getAllMsgCount() && msgCount < PAGE_SIZE) {
			String msgId = null;
			if (messages != null && !messages.isEmpty()) {
				msgId = messages.get(0).getMsgId();
			}
			conversation.loadMoreMsgFromDB(msgId, PAGE_SIZE);
		}

		// A new adapter is built on every call, and loadConversation runs again after login, so
		// that path replaces the adapter and scroll listener.
		chatAdapter = new MessageAdapter(this, messageFrom, messageListView);
		messageListView.setAdapter(chatAdapter);
		messageListView.setOnScrollListener(new HistoryScrollListener(this));

		chatAdapter.refreshList();
		
		// hide the keyboard when the message list is touched
		messageListView.setOnTouchListener(new View.OnTouchListener() {

			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				hideKeyboard();
				// Returning false lets the list go on handling the touch, so scrolling still works
				// while the keyboard is dismissed.
				return false;
			}
		});
		
		// The inquiry line goes out only when the product has an id; with nickname N, product P
		// and id 42 it reads "N正在咨询“P”商品编号42". Like the order line, it is produced each time
		// loadConversation runs, including after login.
		if( (productInfo = (Info4ChatPanel) getIntent().getSerializableExtra(EXTRA_INFO)) != null){
			if(!TextUtils.isEmpty(productInfo.getProID())){
				onCsSelected(nickname +"正在咨询“"+productInfo.getProdName()+"”商品编号"+productInfo.getProID());
			}
		}
		
		OrderInfo4ChatPanel oinfo;
		if( (oinfo = (OrderInfo4ChatPanel) getIntent().getSerializableExtra(EXTRA_ORDER_INFO)) != null){
			onCsSelected(nickname+"咨询的订单号为："+oinfo.getOrdId());
		}
	}

	@Override
	public void onEvent(EMNotifierEvent event) {
		// Only new-message events are handled; every other event type is ignored.
		switch (event.getEvent()) {
		
		case EventNewMessage: {
			EMMessage message = (EMMessage) event.getData();
			String msgId = message.getMsgId();
			conversation.getMessage(msgId);
			// refreshMessages posts to the UI thread, so the scroll works whichever thread
			// delivers the event.
			refreshMessages();
			break;
		}
		
		default:
			break;
		}

	}

	public void refreshMessages() {
		runOnUiThread(new Runnable() {
			@Override
            public void run() {
				// Scrolls to the last index; with an empty adapter the argument is -1.
				chatAdapter.scrollTo(chatAdapter.getCount() - 1);
            }
		});		
	}
	
	/**
	 * 长按消息弹出的菜单挂在标题栏下
	 */
	public View getAnchorView() {
		// titleLayout comes from BaseActivity, so the long-press menu is positioned under the
		// title bar.
		return titleLayout;
	}

     public void hideKeyboard() {
         // Does nothing when the window's soft input mode is the hidden state or when no view has
         // focus, since a window token is needed to hide the keyboard.
         if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
             if (getCurrentFocus() != null)
                 inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
         }
     }

	/**
	 * Empty text only shows a toast. In the online state the text is stored as the session's
	 * previous text and an account request is run, with accountId as current id plus all previous
	 * ids (current "b", previous "a" gives "ba"). Otherwise the text is added directly through
	 * sendTextMessage.
	 */
	@Override
	public void onCsSelected(String text) {
		if (TextUtils.isEmpty(text)) {
			ToastUtil.showLongToast("请输入要发送的文本");
		} else {
			if (chatSession != null && chatSession.isOnlineState()) {
				chatSession.setPreviousText(text);
				ChatAccountTask task = new ChatAccountTask(this, this);
				EasemobAccountReq accountReq = new EasemobAccountReq();
				if (chatSession != null) {
					String allPreviousCsId = chatSession.getAllPreviousCsId();
					String currentCsId = chatSession.getPreviousCsId();
					String accountId = currentCsId + allPreviousCsId;
					accountReq.setAccountId(accountId);
				}
				task.displayProgressDialog(R.string.doing_req_message);
				task.execute(accountReq);
			}  else {
				sendTextMessage(text);
			}
		}
		
	}
	/**
	 * Empty text is ignored silently. Network availability is checked before the connection, so
	 * each failure shows its own toast and no message is built.
	 */
	public void sendTextMessage(String text) {
		if (!TextUtils.isEmpty(text)) {
			if (NetworkUtil.isNetworkAvailable(Mama100ChatActivity.this) == true) {
				if (conversation != null && EMChatManager.getInstance().isConnected()) {
					EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
					TextMessageBody txtBody = new TextMessageBody(text);
					message.addBody(txtBody);
					message.setReceipt(messageFrom);
					message.setAttribute("USER_DETAIL", new UserDetail(lastAvatarUrl, nickname).getDetail());
					// The message goes into the local conversation first, and the adapter is then
					// scrolled to show it as the last row.
					conversation.addMessage(message);
					refreshMessages();
				} else {
					ToastUtil.showLongToast("与聊天服务器断开连接，请返回再试");
				}
			} else {
				ToastUtil.showLongToast("网络异常，请检查是否成功连接网络");
			}
		}
	}
	
	/**
	 * Clears the stored previous text. In the online state it runs an account request whose id is
	 * all previous ids followed by the current one ("a" then "b" gives "ab"), the reverse of
	 * onCsSelected's order; otherwise it opens the gallery picker.
	 */
	@Override
	public void onNoCsAvailable() {
		String currentCsId;
		chatSession.setPreviousText("");
		if (chatSession != null && chatSession.isOnlineState()) {
			
			ChatAccountTask task = new ChatAccountTask(this, this);
			EasemobAccountReq accountReq = new EasemobAccountReq();
			if (chatSession != null) {
				String allPreviousCsId = chatSession.getAllPreviousCsId();
				currentCsId = chatSession.getPreviousCsId();
				String accountId = allPreviousCsId + currentCsId;
				accountReq.setAccountId(accountId);
			}
			task.displayProgressDialog(R.string.doing_req_message);
			task.execute(accountReq);
		} else {
			//本地开启
			openPhotoChooser();
		}
		
	}
	/**
	 * Same network and connection guards as sendTextMessage; the picker is limited to one image
	 * and answers with REQUEST_CODE_PHOTO.
	 */
	public void openPhotoChooser() {
		if (NetworkUtil.isNetworkAvailable(Mama100ChatActivity.this) == true) {
			if (conversation != null && EMChatManager.getInstance().isConnected()) {
				Intent intent = new Intent(this,
						PhotoChooseActivity.class);
				intent.putExtra("LIST_CHOOSE_MAXSIZE", 1);
				startActivityForResult(intent, REQUEST_CODE_PHOTO);
				if (productInfo != null) {
					
				}
			} else {
				ToastUtil.showLongToast("与聊天服务器断开连接，请返回再试");
			}
		} else {
			ToastUtil.showLongToast("网络异常，请检查是否成功连接网络");
		}
		
	}
	@Override
	public void onChatClosed() {
		
		if (NetworkUtil.isNetworkAvailable(Mama100ChatActivity.this) == true) {
			if (conversation != null && EMChatManager.getInstance().isConnected()) {
				// The capture file is named temp dir, user name and current milliseconds, so
				// repeated shots do not collide. The path is held in the field because the camera
				// result intent does not return it.
				cameraImagePath = StorageUtil.getTempDir()+"/"+ChatSdkHelperImpl.getInstance().getUserName()+System.currentTimeMillis() + ".jpg";
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(new File(cameraImagePath)));
				startActivityForResult(intent, REQUEST_CODE_CAMERA);
			} else {
				ToastUtil.showLongToast("与聊天服务器断开连接，请返回再试");
			}
		} else {
			ToastUtil.showLongToast("网络异常，请检查是否成功连接网络");
		}
	
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Cancelled or failed results are ignored entirely.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CODE_CAMERA) {
				// 获取本地发送图片
				File file = new File(cameraImagePath);
				// Sent only if the camera actually wrote the file; otherwise the result is dropped
				// without a message.
				if (file != null && file.exists()) {
					EMMessage message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
					message.setReceipt(messageFrom);
					ImageMessageBody body = new ImageMessageBody(file);
					message.addBody(body);
					message.setAttribute("USER_DETAIL",
							new UserDetail(lastAvatarUrl, nickname).getDetail());
					conversation.addMessage(message);
					refreshMessages();
				}
			} else if (requestCode == REQUEST_CODE_PHOTO) {

				if (data != null) {
					// A missing IS_CAPTURE extra counts as a capture, so only an explicit false
					// takes the gallery-list branch.
					boolean isCapture = data.getBooleanExtra("IS_CAPTURE", true);
					if (isCapture) {
						// The processed image gets a new temp path, while the raw picture is read
						// from the shared capture path.
						String photoName = System.currentTimeMillis() + ".jpg";
						cameraImagePath = StorageUtil.getTempDir()+"/"+ChatSdkHelperImpl.getInstance().getUserName()+photoName;
						String imgPath = StorageUtil.getCapturePath();
						Bitmap bitmap = null;
						File file = new File(imgPath);
						if (file != null && file.exists()) {
							InputStream stream = null;
							try {
								ExifInterface exif = new ExifInterface(imgPath);
								int orientation = exif.getAttributeInt(
										ExifInterface.TAG_ORIENTATION,
										ExifInterface.ORIENTATION_NORMAL);
								stream = new FileInputStream(file);
								// available() serves as the file's byte count to pick a decode
								// sample size, so large captures are decoded at reduced
								// resolution.
								int byteCount = stream.available();

								BitmapFactory.Options options = new BitmapFactory.Options();
								options.inSampleSize = BitmapUtils
										.calculateInSampleSize(byteCount,
												MAX_IMAGE_SIZE);

								Bitmap nativeBitmap = BitmapFactory
										.decodeStream(stream, null, options);
								// A null decode result ends the handler with nothing sent.
								if (nativeBitmap != null) {
									LogUtil.debug("info",
											"options.inSampleSize:"
													+ options.inSampleSize
													+ ",nativeBitmap.getWidth()"
													+ nativeBitmap.getWidth()
													+ " ,nativeBitmap.getHeight()"
													+ nativeBitmap.getHeight()
													);
									// 对图像进行缩放
									nativeBitmap = ImageUtil.scaleBitmap(nativeBitmap, MAX_IMAGE_SIZE);
									// Rotation follows the EXIF orientation read before decoding,
									// so the saved image is upright whatever the camera's tag.
									bitmap = ImageUtil
											.rotateBitmap(orientation, nativeBitmap, true);
									LogUtil.debug("info","inSampleSize size - "
											+ options.inSampleSize);
								} else {
									return;
								}
							} catch (IOException e) {
								// Read errors are rethrown unchecked rather than reported to the
								// user.
								throw new RuntimeException(e);
							} finally {
								if (stream != null) {
									try {
										stream.close();
									} catch (IOException e) {
										// close failures are ignored
									}
								}
							}
						}
						// 生成处理后的图片
						if (bitmap == null) {
							LogUtil.debug(this.getClass(),
									"Bitmap is null");
							return;
						}
						try {
							// createNewFile returns false if the file already exists, and saving
							// proceeds anyway. A save failure is logged and the file removed, so
							// the existence check below decides whether anything is sent.
							new File(cameraImagePath).createNewFile();
							ImageUtil.saveBitmap(cameraImagePath, bitmap,
									MAX_IMAGE_SIZE);
						} catch (IOException e) {
							LogUtil.error("CropImage", LogUtil.getStackTrace(e));
							new File(cameraImagePath).delete();
						}
						// 获取上传图片
						File imgFile = new File(cameraImagePath);
						if (imgFile != null && imgFile.exists()) {
							EMMessage imgObject = EMMessage
									.createSendMessage(EMMessage.Type.IMAGE);
							imgObject.setReceipt(messageFrom);
							imgObject.setAttribute(
									"USER_DETAIL",
									new UserDetail(lastAvatarUrl, nickname)
											.getDetail());
							ImageMessageBody imgBody = new ImageMessageBody(
									imgFile);
							imgObject.addBody(imgBody);
							conversation.addMessage(imgObject);
							refreshMessages();
						}
					} else {
						// Only the first selected item is used, and its original file is sent
						// without scaling or rotation.
						ArrayList<ImageItem> result = data.getParcelableArrayListExtra("LIST_IMAGEITEM");
						if (result != null && !result.isEmpty()) {
							 cameraImagePath = result.get(0).getImagePath();
							 File file = new File(cameraImagePath);
								if (file != null && file.exists()) {
									EMMessage message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
									message.setReceipt(messageFrom);
									ImageMessageBody body = new ImageMessageBody(file);
									message.addBody(body);
									message.setAttribute("USER_DETAIL",
											new UserDetail(lastAvatarUrl, nickname).getDetail());
									conversation.addMessage(message);
									refreshMessages();
								}
						}
					}

				}
			}
		}
	}
	@Override
	public void copyMessage(EMMessage  chatMessage,int position) {
		// Only text messages are copied, after passing the text through the smiley converter;
		// other types leave the clipboard unchanged.
		switch (chatMessage.getType()) {
		case TXT:
			TextMessageBody txtBody = (TextMessageBody) chatMessage.getBody();
			clipboardManager.setText(ExperssionSmileUtil
					.getSmiledText(this, txtBody.getMessage()));
			break;
		default:
			break;
		}
	}
	
	@Override
	public void deleteMessage(EMMessage chatMessage, int position) {
		// Removes the message by id, then scrolls the adapter to the deleted row's position.
		conversation.removeMessage(chatMessage.getMsgId());
		chatAdapter.scrollTo(position);
	}
	
	/**
	 * Login runs from the UI thread, and each callback posts back to it. On success it reloads the
	 * conversation, restores the title and sends any previous text, while progress only changes
	 * the title. An error leaves the title at its progress text.
	 */
	private void syncMessages() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {

				ChatSdkHelperImpl.getInstance().login(new com.easemob.EMCallBack() {

					@Override
					public void onSuccess() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								loadConversation();
								setTitleText("示例商城官方客服");
								sendPreviousText();
							}
						});
					}

					@Override
					public void onProgress(int progress,final String status) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								setTitleText("正在获取消息 ...");
							}
						});
					}

					@Override
					public void onError(int code, String message) {
					}

				});
			}
		});
	}

	@Override
	public void onConnected() {
		// Fetches the conversation again on each reconnect, so the field follows the SDK's current
		// instance for this account.
		conversation = EMChatManager.getInstance().getConversation(messageFrom);
	}

	@Override
	public void onDisconnected(int error) {
		
	}
}
