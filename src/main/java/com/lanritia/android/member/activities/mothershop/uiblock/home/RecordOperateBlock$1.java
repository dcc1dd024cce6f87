package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.media.MediaPlayer;

/**
 * Shows the buffered share of the track as the seek bar's secondary progress.
 */
class RecordOperateBlock$1 implements MediaPlayer.OnBufferingUpdateListener {
    final RecordOperateBlock block;

    RecordOperateBlock$1(RecordOperateBlock block) {
        this.block = block;
    }

    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        // Percent is 0 to 100 and is scaled to milliseconds. For example, with a duration of
        // 200000 ms, 50% gives 100000. This is 0 until the track is prepared.
        this.block.seekBar.setSecondaryProgress((int) (this.block.duration * (percent / 100.0F)));
    }
}
