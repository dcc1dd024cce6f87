package com.lanritia.android.member.activities.mamaknow.activity;

import android.view.View;

import com.lanritia.android.member.activities.mamaknow.share.Y_Reply;
import com.lanritia.android.member.widget.dialog.KnowActionDialog;

/**
 * Long press on a reply row, holding the row's position and reply fixed at bind time.
 */
class ReplyListAdapter$1 implements View.OnLongClickListener
{
  final ReplyListAdapter adapter;
  final int position;
  final Y_Reply reply;

  ReplyListAdapter$1(ReplyListAdapter adapter, int position, Y_Reply reply)
  {
    this.adapter = adapter;
    this.position = position;
    this.reply = reply;
  }

  @Override
  public boolean onLongClick(View view)
  {
    // The pressed row is recorded on the activity before the dialog opens.
    adapter.activity.removePosition = position;
    new KnowActionDialog(adapter.context, adapter.activity.answer, reply).showMoreDialog();
    // Returning false leaves the long press unconsumed, so the row's click listener also fires on
    // release.
    return false;
  }
}
