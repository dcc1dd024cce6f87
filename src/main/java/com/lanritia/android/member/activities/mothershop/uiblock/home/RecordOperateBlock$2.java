package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.media.MediaPlayer;

import com.lanritia.android.member.util.DateUtils;

/**
 * Playback starts as soon as asynchronous preparation finishes.
 */
class RecordOperateBlock$2 implements MediaPlayer.OnPreparedListener {
    final RecordOperateBlock block;

    RecordOperateBlock$2(RecordOperateBlock block) {
        this.block = block;
    }

    public void onPrepared(MediaPlayer mediaPlayer) {
        if (mediaPlayer != null) {
            mediaPlayer.start();
            this.block.duration = mediaPlayer.getDuration();
            // The duration is in milliseconds and becomes the seek bar max.
            this.block.seekBar.setMax((int) this.block.duration);
            // Shown in whole seconds, so 125000 ms gives 125.
            this.block.durationView.setText(DateUtils.formatDuration((long) (this.block.duration / 1000.0D)));
            this.block.handler.postDelayed(this.block.progressUpdater, 100L);
        }
    }
}
