package com.lanritia.android.member.activities.mothershop.uiblock.home;

import com.lanritia.android.member.util.DateUtils;

/**
 * Progress polling task that keeps rescheduling itself on the block's handler.
 */
class RecordOperateBlock$4 implements Runnable {
    final RecordOperateBlock block;

    RecordOperateBlock$4(RecordOperateBlock block) {
        this.block = block;
    }

    public void run() {
        // The views are updated only when the position has moved since the last poll.
        if (this.block.position != this.block.getPlayer().getCurrentPosition()) {
            this.block.position = this.block.getPlayer().getCurrentPosition();
            // Milliseconds are truncated to whole seconds, so 3500 ms is shown as 3.
            this.block.playedTimeView.setText(DateUtils.formatDuration((long) (this.block.position / 1000.0D)));
            this.block.seekBar.setProgress((int) this.block.position);
        }
        // It reposts itself every 100 ms while playing and stops once playback pauses or ends.
        if (this.block.getPlayer().isPlaying()) {
            this.block.handler.postDelayed(this, 100);
            return;
        }
        this.block.handler.removeCallbacks(this);
    }
}
