package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.media.MediaPlayer;

import com.lanritia.android.member.R;

/**
 * When playback ends, the icon and polling are reset but the player is kept. The next click
 * therefore takes the start() branch instead of preparing again.
 */
class RecordOperateBlock$3 implements MediaPlayer.OnCompletionListener {
    final RecordOperateBlock block;

    RecordOperateBlock$3(RecordOperateBlock block) {
        this.block = block;
    }

    public void onCompletion(MediaPlayer mediaPlayer) {
        this.block.playButton.setImageResource(R.drawable.play_btn);
        this.block.handler.removeCallbacks(this.block.progressUpdater);
    }
}
