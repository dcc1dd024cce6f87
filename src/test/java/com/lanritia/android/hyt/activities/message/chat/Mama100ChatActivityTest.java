/*
 * Drives the chat screen with agent kefu01 for a member who is logged into chat. Each action is
 * checked against three records: the messages the chat server recorded as sent or read, the SDK
 * conversation for kefu01, and the rows and menus the screen shows. Each test opens the screen
 * through openChat and waits with harness.follow after each action so that the screen can react.
 */
package com.lanritia.android.hyt.activities.message.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.easemob.chat.ChatServer;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.EMChatManager;
import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamacircle.ImagePagerActivity;
import com.lanritia.android.member.activities.mamacircle.widget.photoalbum.ImageItem;
import com.lanritia.android.member.activities.mamacircle.widget.photoalbum.PhotoChooseActivity;
import com.lanritia.chat.impl.ChatSdkHelperImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import memberserver.MemberServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The chat with customer service: sending text, expressions and images, history, resending, the long-press menu. */
@RunWith(RobolectricTestRunner.class)
public class Mama100ChatActivityTest {

    private final AppHarness harness = new AppHarness();
    private MemberServer server;

    @Before
    public void start() {
        // Order matters: chat state is reset, the server is started, and only then is member 3001
        // logged in, since the login needs the server.
        ChatTestSupport.newStart();
        server = harness.startServer();
        ChatTestSupport.loginMember(harness, "3001");
    }

    @After
    public void stop() {
        ChatTestSupport.end();
        harness.stop();
    }

    /**
     * Opens the chat with kefu01 and waits 500 ms so the screen has loaded its messages.
     */
    private Mama100ChatActivity openChat() {
        Mama100ChatActivity chat = (Mama100ChatActivity) harness.start(ChatTestSupport.chatWith("kefu01"));
        harness.follow(Duration.ofMillis(500));
        return chat;
    }

    /**
     * Appends, so text already in the box is kept and later input, such as an expression code,
     * follows it.
     */
    private void type(Mama100ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.contextEditText)).append(text);
    }

    /**
     * Clicks send and waits 500 ms for the message to go out.
     */
    private void send(Mama100ChatActivity chat) {
        chat.findViewById(R.id.send_button).performClick();
        harness.follow(Duration.ofMillis(500));
    }

    /**
     * The most recent message the chat server recorded as sent; with none sent, get(-1) throws an
     * index error.
     */
    private static EMMessage lastSent() {
        List<EMMessage> sent = ChatServer.get().sentMessages();
        return sent.get(sent.size() - 1);
    }

    /**
     * Text of the last row laid out in the list, which is the newest message when the list shows
     * its end.
     */
    private static TextView lastRowText(Mama100ChatActivity chat) {
        ListView list = (ListView) chat.findViewById(R.id.message_ListView);
        return (TextView) list.getChildAt(list.getChildCount() - 1).findViewById(R.id.msg_detail_TextView);
    }

    @Test
    public void sendsTextWithExpression() {
        Mama100ChatActivity chat = openChat();
        type(chat, "你好");
        chat.findViewById(R.id.expressionBtn).performClick();
        ViewGroup pages = (ViewGroup) chat.findViewById(R.id.expressionPager);
        GridView firstPage = (GridView) pages.getChildAt(0).findViewById(R.id.experssionView);
        // The first expression on the first page is appended to the box after the typed text.
        firstPage.performItemClick(null, 0, 0);
        send(chat);

        EMMessage sent = lastSent();
        // The message stores the expression as its code, [ee_1], after the typed text.
        assertEquals("你好[ee_1]", ((TextMessageBody) sent.getBody()).getMessage());
        assertEquals(EMMessage.Status.SUCCESS, sent.status);
        // assertSame: the conversation holds the very object that was sent.
        assertSame(sent, EMChatManager.getInstance().getConversation("kefu01").getLastMessage());
        Spanned shown = (Spanned) lastRowText(chat).getText();
        // The shown row renders the expression code as a single image span.
        assertEquals(1, shown.getSpans(0, shown.length(), ImageSpan.class).length);
    }

    @Test
    public void sendsChosenImage() throws Exception {
        Mama100ChatActivity chat = openChat();
        chat.findViewById(R.id.send_image_ImageView).performClick();
        // Tapping the image button must start the photo chooser for a result.
        ShadowActivity.IntentForResult chooser = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(PhotoChooseActivity.class.getName(), chooser.intent.getComponent().getClassName());

        // Three bytes are enough for a real file the message can point to.
        File photo = new File(chat.getFilesDir(), "baby.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[] { 1, 2, 3 });
        }
        ImageItem item = new ImageItem();
        item.setImagePath(photo.getPath());
        ArrayList<ImageItem> chosen = new ArrayList<ImageItem>();
        chosen.add(item);
        // Fakes the chooser's answer: a picked photo, not a capture, passed as a list of one
        // ImageItem.
        shadowOf(chat).receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().putExtra("IS_CAPTURE", false).putParcelableArrayListExtra("LIST_IMAGEITEM", chosen));
        harness.follow(Duration.ofMillis(500));

        EMMessage sent = lastSent();
        assertEquals(EMMessage.Type.IMAGE, sent.getType());
        // The image message points at the chosen file's path.
        assertEquals(photo.getPath(), ((ImageMessageBody) sent.getBody()).getLocalUrl());
        assertEquals(EMMessage.Status.SUCCESS, sent.status);
    }

    @Test
    public void tapOnImageOpensPicturePager() throws Exception {
        File photo = new File(AppHarness.app().getFilesDir(), "baby.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[] { 1, 2, 3 });
        }
        EMMessage image = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
        image.addBody(new ImageMessageBody(photo));
        image.setReceipt("kefu01");
        // The message is put into the conversation before the screen opens, so it is the last row
        // shown.
        EMChatManager.getInstance().getConversation("kefu01").addMessage(image);

        Mama100ChatActivity chat = openChat();
        ListView list = (ListView) chat.findViewById(R.id.message_ListView);
        list.getChildAt(list.getChildCount() - 1).findViewById(R.id.chatimg_imageView).performClick();
        Activity pager = harness.follow(Duration.ofMillis(500));

        assertTrue(pager instanceof ImagePagerActivity);
        // One page, since the conversation holds a single image.
        assertEquals(1, ((ViewGroup) pager.findViewById(R.id.view_pager)).getChildCount());
    }

    /** The member scrolls the list up to its first row and stops there. */
    private void scrollToTop(Mama100ChatActivity chat) {
        ListView list = (ListView) chat.findViewById(R.id.message_ListView);
        list.setSelection(0);
        harness.follow(Duration.ofMillis(200));
        // The idle state is handed to the list's scroll listener directly; this is the event on
        // which the screen loads older messages.
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        harness.follow(Duration.ofMillis(200));
    }

    @Test
    public void pagesBackThroughHistory() {
        String me = ChatSdkHelperImpl.getInstance().getUserName();
        for (int i = 1; i <= 45; i++) {
            ChatServer.get().deliverText("kefu01", me, "第" + i + "条");
        }
        // the next start of the app: the conversation comes back with its last message only
        ChatSdkHelperImpl.getInstance().logout(null);
        ChatSdkHelperImpl.getInstance().login(null);

        Mama100ChatActivity chat = openChat();
        // The counts fit pages of 20 older messages: the last message plus 20 gives 21, and one
        // more page gives 41.
        assertEquals(21, chat.conversation.getAllMessages().size());
        scrollToTop(chat);
        assertEquals(41, chat.conversation.getAllMessages().size());
        assertTrue(chat.hasMore);

        scrollToTop(chat);
        // Only 4 messages remain, so this page brings the total to 45 and hasMore turns false.
        assertEquals(45, chat.conversation.getAllMessages().size());
        // Index 0 is the oldest message, so the whole history is loaded in order.
        assertEquals("第1条", ((TextMessageBody) chat.conversation.getAllMessages().get(0).getBody()).getMessage());
        assertFalse(chat.hasMore);
    }

    @Test
    public void sendsMessageLeftUnsent() {
        // a message put into the conversation whose screen closed before it went out
        EMMessage unsent = EMMessage.createSendMessage(EMMessage.Type.TXT);
        unsent.addBody(new TextMessageBody("刚才没发出去"));
        unsent.setReceipt("kefu01");
        EMChatManager.getInstance().getConversation("kefu01").addMessage(unsent);
        // CREATE means the message has never been sent.
        assertEquals(EMMessage.Status.CREATE, unsent.status);

        // Opening the screen alone sends it; nothing is typed or clicked.
        openChat();
        assertEquals(EMMessage.Status.SUCCESS, unsent.status);
        assertSame(unsent, lastSent());
    }

    @Test
    public void longPressCopiesAndDeletes() {
        Mama100ChatActivity chat = openChat();
        type(chat, "请帮我查订单");
        send(chat);
        // SDK count taken before the delete, used to check that exactly one message goes.
        int count = EMChatManager.getInstance().getConversation("kefu01").getAllMsgCount();

        lastRowText(chat).performLongClick();
        PopupWindow menu = shadowOf(AppHarness.app()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(R.id.copyBtn).performClick();
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("请帮我查订单", clipboard.getText().toString());
        // Copying also closes the menu.
        assertFalse(menu.isShowing());

        // A new long press opens a new menu, which is fetched again for the delete.
        lastRowText(chat).performLongClick();
        menu = shadowOf(AppHarness.app()).getLatestPopupWindow();
        View delete = menu.getContentView().findViewById(R.id.deleteBtn);
        delete.performClick();
        harness.follow(Duration.ofMillis(300));
        assertEquals(count - 1, EMChatManager.getInstance().getConversation("kefu01").getAllMsgCount());
        // The screen's own message list is empty after the delete.
        assertEquals(0, chat.conversation.getAllMessages().size());
    }

    @Test
    public void showsAgentAnswerAndSendsReadReceipt() {
        Mama100ChatActivity chat = openChat();
        String me = ChatSdkHelperImpl.getInstance().getUserName();
        ChatServer.get().deliverText("kefu01", me, "您好，请问有什么可以帮您？");
        // Waits so the delivery reaches the open screen.
        harness.follow(Duration.ofMillis(500));

        EMMessage answer = chat.conversation.getLastMessage();
        assertEquals("您好，请问有什么可以帮您？", lastRowText(chat).getText().toString());
        // The answer arrives while the screen is open, so nothing stays unread.
        assertEquals(0, chat.conversation.getUnreadMsgCount());
        // Read receipts are recorded as sender:msgId.
        assertTrue(ChatServer.get().readReceipts().contains("kefu01:" + answer.getMsgId()));
    }
}
