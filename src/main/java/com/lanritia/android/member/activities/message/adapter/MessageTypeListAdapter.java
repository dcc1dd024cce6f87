package com.lanritia.android.member.activities.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bs.util.ExperssionSmileUtil;
import com.lanritia.android.member.R;
import com.lanritia.android.member.db.MsgTypeTable;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageTypeListAdapter extends BaseAdapter {
    private Context context;

    private List<MsgTypeTable> list = new ArrayList<MsgTypeTable>();

    public MessageTypeListAdapter(Context context) {
        this.context = context;
    }

    public void addList(List<MsgTypeTable> list) {
        this.list.addAll(list);
    }

    public List<MsgTypeTable> getList() {
        return list;
    }

    public void clear() {
        if (list != null && list.size() > 0) {
            list.clear();
        }
    }

    public void clearMemory() {
        context = null;
        list.clear();
        list = null;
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

    @Override
    public View getView(int position, View converView, ViewGroup parent) {
        ViewHolder iViewHolder;
        if (converView == null) {
            converView = View.inflate(context, R.layout.message_type_item, null);
            iViewHolder = new ViewHolder();
            iViewHolder.name = (TextView) converView.findViewById(R.id.message_item_mama_name);
            iViewHolder.content = (TextView) converView.findViewById(R.id.message_item_message);
            iViewHolder.time = (TextView) converView.findViewById(R.id.message_item_time);
            iViewHolder.image = (ImageView) converView.findViewById(R.id.message_item_img);
            iViewHolder.textView_message_count = (TextView) converView.findViewById(R.id.textView_message_count);
            iViewHolder.imgV_line = converView.findViewById(R.id.imgV_line);
            iViewHolder.layout_item = converView.findViewById(R.id.layout_item);
            iViewHolder.view_bg = converView.findViewById(R.id.view_bg);

            converView.setTag(iViewHolder);
        } else {
            iViewHolder = (ViewHolder) converView.getTag();
        }
        if (position == 0) {
            // 只有第一项显示顶部背景
            iViewHolder.view_bg.setVisibility(View.VISIBLE);
        } else {
            iViewHolder.view_bg.setVisibility(View.GONE);
        }

        final MsgTypeTable msgTypeBean = (MsgTypeTable) getItem(position);

        int unreadCount = msgTypeBean.getUnreadCount();
        displayMessageCount(iViewHolder.textView_message_count, unreadCount);
        if (!TextUtils.isEmpty(msgTypeBean.getName())) {
            iViewHolder.name.setText(msgTypeBean.getName());
        } else {
            iViewHolder.name.setText("无标题");
        }
        if (!"".equals(msgTypeBean.getCreatedTime())) {
            iViewHolder.time.setText(DateUtils.formatSmartTime(msgTypeBean.getCreatedTime()));
        } else {
            iViewHolder.time.setText("");
        }
        if (msgTypeBean.isHxMessage()) {
            iViewHolder.content.setText(ExperssionSmileUtil.getSmiledText(context, msgTypeBean.getContent()), TextView.BufferType.SPANNABLE);
            if (StringUtil.isEmpty(msgTypeBean.getIconUrl())) {
                iViewHolder.image.setImageResource(R.drawable.icon_cs_header);
                return converView;
            }
        } else {
            iViewHolder.content.setText(msgTypeBean.getContent());
        }
        BasicApplication.imageLoader.displayImage(msgTypeBean.getIconUrl(), iViewHolder.image, BasicApplication.options_img_default_100);
        return converView;
    }

    class ViewHolder {
        TextView name;
        ImageView image;
        TextView content;
        TextView time;
        TextView textView_message_count;
        View imgV_line;
        View layout_item;
        View view_bg;
    }

    private void displayMessageCount(TextView icon, int unreadCount) {
        if (unreadCount > 0) {
            icon.setVisibility(View.VISIBLE);
            if (unreadCount > 99) {
                icon.setText("99+");
            } else {
                icon.setText(unreadCount + "");
            }
            if (unreadCount > 9) {
                icon.setBackgroundResource(R.drawable.icon_babynumber2);
            } else {
                icon.setBackgroundResource(R.drawable.icon_babynumber);
            }
        } else {
            icon.setVisibility(View.GONE);
            icon.setText("");
        }
    }
}
