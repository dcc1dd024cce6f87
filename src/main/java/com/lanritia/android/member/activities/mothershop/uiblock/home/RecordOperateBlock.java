/*
 * Plays one audio file inside a small control block with a play/pause button, a seek bar and
 * elapsed and total time labels. bindData records the audio path, and the first play tap lazily
 * creates a MediaPlayer and prepares it asynchronously. PreparedListener then starts playback,
 * sizes the seek bar in milliseconds and begins a 100 ms polling loop that ProgressUpdater runs on
 * the shared Handler. Later taps pause or resume; pause(), reset() and stop() tear the player down
 * from outside, and the nested listeners write back into the block's fields.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.domain.base.EventParams;
import com.lanritia.android.member.util.DateUtils;

import de.greenrobot.event.EventBus;

public class RecordOperateBlock implements View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener, UiBlockContent {
    final String TAG = "RecordOperateBlock";
    private View rootView;

    private Context context;

    ImageView playButton;

    TextView playedTimeView;
    TextView durationView;
    SeekBar seekBar;

    /**
     * Both hold milliseconds as reported by MediaPlayer; duration stays 0 until preparation
     * finishes, and position is the last value the progress loop wrote.
     */
    double duration = 0;
    double position = 0f;

    private String sourcePath = null;// 音频路径

    /**
     * Created on the thread that constructs the block, so posted progress updates run on that
     * thread's looper.
     */
    Handler handler = new Handler();

    /** 播放器 */
    private MediaPlayer player;

    /** Whether the player's asynchronous preparation has finished; start() and seekTo() are invalid before that. */
    private boolean prepared = false;

    public RecordOperateBlock(View rootView) {
        this.rootView = rootView;
        context = this.rootView.getContext();
        this.rootView.setOnTouchListener(this);
        playButton = (ImageView) rootView.findViewById(R.id.operatePlay);
        playButton.setOnClickListener(this);

        playedTimeView = (TextView) rootView.findViewById(R.id.music_duration_played);

        seekBar = (SeekBar) rootView.findViewById(R.id.play_seek);
        seekBar.setOnSeekBarChangeListener(this);
        seekBar.setThumbOffset(0);

        durationView = (TextView) rootView.findViewById(R.id.music_duration);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch that reaches the root itself, so it is not passed on
        // to the root's parent.
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> void bindData(T t) {
        if (t == null || !(t instanceof String)) {
            rootView.setVisibility(View.GONE);
        } else {
            String url = (String)t;
            // Paths that are equal after trimming and ignoring case count as the same audio, so a
            // rebind with the same URL leaves a playing player untouched.
            if(!TextUtils.isEmpty(sourcePath) && sourcePath.trim().equalsIgnoreCase(url.trim())){
                // 同一音频，不重新设置
            }else if(TextUtils.isEmpty(sourcePath) || TextUtils.isEmpty(url) || !sourcePath.equals(url)){
                this.sourcePath = url;
                if (player != null) {
                    try {
                        // A player already past the idle state rejects a new data source; reset()
                        // then releases it, so the next tap prepares from the new path.
                        player.setDataSource(sourcePath);
                    } catch (Exception e) {
                        reset();
                    }
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.operatePlay:
                // Taken on the first tap, and on the first tap after reset() or stop(). prepare()
                // nulls the player again on failure, so the pause icon and event appear only when
                // preparation really started; playback itself begins in PreparedListener.
                if (player == null) {
                    prepare();
                    if (player != null) {
                        playButton.setImageResource(R.drawable.pause_btn);
                        EventBus.getDefault().post(new EventParams(104, 0));
                    }
                } else {
                    // Pausing also cancels the progress loop, so the labels stay frozen at the
                    // paused position.
                    if (player.isPlaying()) {
                        playButton.setImageResource(R.drawable.play_btn);
                        player.pause();
                        handler.removeCallbacks(progressUpdater);
                    } else if (prepared) {
                        // A tap while the player is still preparing changes nothing: the prepared
                        // listener starts playback.
                        EventBus.getDefault().post(new EventParams(104, 0));
                        playButton.setImageResource(R.drawable.pause_btn);
                        player.start();
                        // Restarts the progress loop, which ended when playback paused or
                        // completed.
                        handler.postDelayed(progressUpdater, 100);
                    }
                }
                break;
        }

    }

    /**
     * 获取播放器实例
     *
     * @return 返回一个音频播放器实例
     */
    final MediaPlayer getPlayer() {
        // Created once and reused. The three listeners are attached only here, so every player
        // this block uses reports buffering, preparation and completion back to it;
        // ProgressUpdater also goes through this method.
        if (player == null) {
            player = new MediaPlayer();

            player.setAudioStreamType(AudioManager.STREAM_MUSIC);

            player.setOnBufferingUpdateListener(new BufferingListener(this));
            player.setOnPreparedListener(new PreparedListener(this));
            player.setOnCompletionListener(new CompletionListener(this));
        }
        return player;
    }

    /** 准备播放器 */
    private void prepare() {
        MediaPlayer mediaPlayer = getPlayer();

        if (mediaPlayer != null) {
            // reset() returns a reused player to the idle state so a new data source can be set;
            // prepared is cleared because the coming prepareAsync must finish before start() or
            // seekTo() may run.
            mediaPlayer.reset();
            prepared = false;

            // 设置数据源
            try {
                mediaPlayer.setDataSource(sourcePath);
            } catch (Exception e) {
                // On failure the player is released and dropped, which onClick reads as
                // preparation not having started.
                mediaPlayer.release();
                player = null;
                e.printStackTrace();
                return;
            }

            try {
                // Returns at once; PreparedListener.onPrepared runs later, when the player is
                // ready.
                mediaPlayer.prepareAsync();
            } catch (IllegalStateException e) {
                mediaPlayer.release();
                player = null;
                e.printStackTrace();
                return;
            }

            mediaPlayer.setLooping(false);
        }
    }

    @Override
    public View getView() {
        return rootView;
    }

    Runnable progressUpdater = new ProgressUpdater(this);


    /**
     * Acts only while playing: the icon switches back to play and the progress loop is cancelled,
     * while the player keeps its position for a later resume.
     */
    public void pause() {
        if (player != null) {
            if (player.isPlaying()) {
                if (playButton != null) {
                    playButton.setImageResource(R.drawable.play_btn);
                }
                player.pause();
                if (handler != null) {
                    handler.removeCallbacks( progressUpdater);
                }
            }
        }
    }

    /**
     * Full teardown: stops playback if running, zeroes the elapsed label and seek bar, and
     * releases the player, so the next tap goes through prepare() again.
     */
    void reset() {
        if (player != null) {
            if (playButton != null) {
                playButton.setImageResource(R.drawable.play_btn);
            }
            if (player.isPlaying())
                player.stop();
            if (handler != null) {
                handler.removeCallbacks( progressUpdater);
            }
            position = 0;
            // position is in milliseconds, so it is divided by 1000 before formatting; here it is
            // always 0.
            playedTimeView.setText(DateUtils.formatDuration((long) (position / 1000)));
            seekBar.setProgress((int) position);
            player.release();
            this.player = null;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekbar, int position, boolean fromUser) {
        // The bar's max is the duration in milliseconds, so progress maps straight to a seek
        // position. Only user drags seek, which keeps ProgressUpdater's own setProgress calls from
        // seeking back.
        if (fromUser && player != null && prepared) {
            player.seekTo(position);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {
    }

    /**
     * Releases the player without touching the icon, labels or seek bar, unlike reset().
     */
    public void stop(){
        if(player != null){
            player.stop();
            player.release();
            player = null;
            handler.removeCallbacks( progressUpdater);
        }
    }

    static class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
        final RecordOperateBlock block;

        BufferingListener(RecordOperateBlock block) {
            this.block = block;
        }

        public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
            // Secondary progress is the buffered share of the duration: a 200000 ms track at 25
            // percent gives 50000. Before preparation duration is 0, so buffering shows nothing.
            this.block.seekBar.setSecondaryProgress((int) (this.block.duration * (percent / 100.0F)));
        }
    }

    static class PreparedListener implements MediaPlayer.OnPreparedListener {
        final RecordOperateBlock block;

        PreparedListener(RecordOperateBlock block) {
            this.block = block;
        }

        public void onPrepared(MediaPlayer mediaPlayer) {
            if (mediaPlayer != null) {
                // Set first, so any later tap takes the resume branch. The player starts here on
                // its own, which is why the first tap never calls start().
                this.block.prepared = true;
                mediaPlayer.start();
                this.block.duration = mediaPlayer.getDuration();
                this.block.seekBar.setMax((int) this.block.duration);
                // Duration is shown in whole seconds: 95500 ms gives 95.5, which the long cast
                // truncates to 95 before formatting.
                this.block.durationView.setText(DateUtils.formatDuration((long) (this.block.duration / 1000.0D)));
                this.block.handler.postDelayed(this.block.progressUpdater, 100L);
            }
        }
    }

    static class CompletionListener implements MediaPlayer.OnCompletionListener {
        final RecordOperateBlock block;

        CompletionListener(RecordOperateBlock block) {
            this.block = block;
        }

        /**
         * The player stays prepared at the end, so the next tap finds it not playing with prepared
         * set and calls start() again.
         */
        public void onCompletion(MediaPlayer mediaPlayer) {
            this.block.playButton.setImageResource(R.drawable.play_btn);
            this.block.handler.removeCallbacks(this.block.progressUpdater);
        }
    }

    static class ProgressUpdater implements Runnable {
        final RecordOperateBlock block;

        ProgressUpdater(RecordOperateBlock block) {
            this.block = block;
        }

        public void run() {
            // The label and bar are rewritten only when the playback position has moved since the
            // last tick.
            if (this.block.position != this.block.getPlayer().getCurrentPosition()) {
                this.block.position = this.block.getPlayer().getCurrentPosition();
                this.block.playedTimeView.setText(DateUtils.formatDuration((long) (this.block.position / 1000.0D)));
                this.block.seekBar.setProgress((int) this.block.position);
            }
            // Reschedules itself every 100 ms while playing; once playback stops it removes any
            // pending copy, and the loop ends until something posts it again.
            if (this.block.getPlayer().isPlaying()) {
                this.block.handler.postDelayed(this, 100);
                return;
            }
            this.block.handler.removeCallbacks(this);
        }
    }
}
