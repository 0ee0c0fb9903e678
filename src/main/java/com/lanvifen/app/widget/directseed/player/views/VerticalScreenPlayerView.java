/*
 * A portrait player overlay built the same way as the landscape one: a video frame, a title bar
 * and a bottom control bar, with user actions reported through OnControlPlayerListener. It adds a
 * full-screen button that asks for landscape, and its back button calls close(). setPageVisibility
 * shows or hides the whole content layout. The flagVisib flag lets callers keep the title bar
 * hidden, so menu visibility and the 10-second auto-hide key on the bottom bar instead. Callers
 * bind the SurfaceView, set the total time, then push positions and play state as playback goes
 * on.
 */
package com.lanvifen.app.widget.directseed.player.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanvifen.app.R;

/**
 * 竖屏播放
 */
public class VerticalScreenPlayerView extends RelativeLayout {
    /**
     * llPage is the whole content layout switched by setPageVisibility; topPage is the title bar
     * and bottomPage the control bar.
     */
    private View llPage, topPage, bottomPage;
    private FrameLayout frameLayout;
    private TextView tvError;
    private TextView tvTitle;
    private ImageView ivBack, ivControl, ivFull;
    /**
     * When false, the title bar stays hidden and setMenuVisibility leaves it alone; only
     * setTitleBarVisibility changes it.
     */
    private boolean flagVisib = true;//是否显示顶部
    private boolean isPlaying = false;

    private TextView tvCurrentTime, tvTotalTime;
    private SeekBar seekBar;
    private OnControlPlayerListener listener;
    /**
     * Only message 1 is handled; setMenuCountDown queues it, and it hides the menu through
     * setMenuVisibility, so flagVisib still applies.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    //关闭菜单
                    setMenuVisibility(false);
                    break;
            }
        }
    };

    public VerticalScreenPlayerView(Context context) {
        super(context);
        init();
    }

    public VerticalScreenPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerticalScreenPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this as root makes the layout's views children, which the findViewById
        // calls rely on.
        LayoutInflater.from(getContext()).inflate(R.layout.player_vertical_screen_view, this);
        llPage = findViewById(R.id.content_layout);
        //===============================界面绑定=====================================
        frameLayout = (FrameLayout) findViewById(R.id.vertical_player_layout);
        tvError = (TextView) findViewById(R.id.error_tv);
        tvTitle = (TextView) findViewById(R.id.title_tv);
        ivBack = (ImageView) findViewById(R.id.back_btn);
        ivControl = (ImageView) findViewById(R.id.control_btn);
        topPage = findViewById(R.id.title_layout);
        bottomPage = findViewById(R.id.bottom_layout);
        tvCurrentTime = (TextView) findViewById(R.id.current_duration);
        tvTotalTime = (TextView) findViewById(R.id.total_duration);
        seekBar = (SeekBar) findViewById(R.id.progress);
        ivFull = (ImageView) findViewById(R.id.full_btn);

        // Progress is in milliseconds, so one arrow-key press moves 10 seconds.
        seekBar.setKeyProgressIncrement(10 * 1000);//按键精度
        //===============================界面初始化=====================================
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);
        //===============================事件=====================================
        //返回
        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Back in portrait closes the page through the listener instead of switching
                    // screens.
                    listener.close();
                }
            }
        });
        //播放、暂停
        ivControl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the shared flag through setControlType before telling the listener, so
                // playerType receives the new state.
                if (isPlaying) {
                    //点了暂停
                    setControlType(false);
                    ivControl.setImageResource(R.mipmap.icon_pause);
                } else {
                    setControlType(true);
                    ivControl.setImageResource(R.mipmap.icon_player);
                }
                if (listener != null) {
                    listener.playerType(isPlaying);
                }
            }
        });
        //点击全屏
        ivFull.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Asks the listener for landscape; the landscape view's back button sends
                    // switchScreen(false) to return.
                    listener.switchScreen(true);
                }
            }
        });
        //拖动条
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean isHuman) {
                // Rounds milliseconds to whole seconds and formats them as mm:ss. For example,
                // 59600 ms gives 59.6 + 0.5 = 60.1, truncated to 60 s, which is 1 min 0 s, shown
                // as 01:00. Programmatic setProgress calls fire this too, so the label tracks
                // playback.
                float secondsFloat = progress / 1000.0f;
                int totalSeconds = (int) (secondsFloat + 0.5f);
                int minute = totalSeconds / 60;
                int seconds = totalSeconds % 60;
                StringBuffer sb = new StringBuffer();
                sb.append(minute < 10 ? "0" + minute : minute);
                sb.append(":");
                sb.append(seconds < 10 ? "0" + seconds : seconds);
                tvCurrentTime.setText(sb.toString());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                //开始拖动
                if (listener != null) {
                    // No position yet; the final value is sent from onStopTrackingTouch.
                    listener.seekType(true, 0);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //拖到某个位置
                int progress = seekBar.getProgress();
                if (listener != null) {
                    listener.seekType(false, progress);
                }
            }
        });
    }

    /**
     * 设置页面显示的状态
     */
    public void setPageVisibility(int visibility) {
        // Takes a View visibility constant (VISIBLE, INVISIBLE or GONE) and applies it to the
        // whole content layout at once.
        llPage.setVisibility(visibility);
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * 绑定播放界面
     */
    public void bindSurfaceView(SurfaceView surfaceView) {
        frameLayout.setBackgroundColor(Color.rgb(0, 0, 0));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        surfaceView.setLayoutParams(lp);
        // Clearing first leaves one surface in the frame and allows rebinding the same view.
        // addView throws for a view that still has a parent, so a surface held by the landscape
        // view must be unbound there first.
        unbindSurfaceView();
        frameLayout.addView(surfaceView);
    }

    /**
     * 控制header的显示
     */
    public void setTitleBarVisibility(boolean flagVisib) {
        // Stores the flag and applies it at once; true shows the title bar even if the control bar
        // is currently hidden.
        this.flagVisib = flagVisib;
        topPage.setVisibility(flagVisib ? View.VISIBLE : View.GONE);
    }

    /**
     * 移除视图
     */
    public void unbindSurfaceView() {
        frameLayout.removeAllViews();
    }

    /**
     * 设置播放、暂停
     */
    public void setControlType(boolean isPlaying) {
        this.isPlaying = isPlaying;
        ivControl.setImageResource(isPlaying ? R.mipmap.icon_player : R.mipmap.icon_pause);
        if (isPlaying) {//点了播放，不需要再显示加载
            // Playback start hides the loading or error text; pausing does not bring it back.
            setErrorVisibility(View.GONE);
        }
    }

    /**
     * 修改进度条位置
     */
    public void updateCurrentTime(int currentTime) {
        seekBar.setProgress(currentTime);
    }

    /**
     * 设置进度条总时间
     */
    public void setTotalTime(int total, String totalDuration) {
        tvTotalTime.setText(totalDuration);
        // total is the bar's maximum in the same units as updateCurrentTime. The text label is set
        // separately from the caller's formatted string.
        seekBar.setMax(total);
    }

    /**
     * 设置拖动进度
     */
    public void setSeekBarProgress(int progress) {
        if (seekBar != null) {
            seekBar.setProgress(progress);
        }
    }

    /**
     * 修改加载失败文字
     */
    public void setErrorData(String data) {
        setErrorVisibility(View.VISIBLE);
        // The icon sits above the text; setLoading uses the same TextView with the loading icon.
        tvError.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_player_error, 0, 0);
        tvError.setText(data);
    }

    /**
     * 加载视频中
     */
    public void setLoading() {
        setErrorVisibility(View.VISIBLE);
        tvError.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_player_loading, 0, 0);
        tvError.setText("正在努力加载中...");
    }

    /**
     * 控制加载失败提示显示
     */
    public void setErrorVisibility(int visibility) {
        tvError.setVisibility(visibility);
    }

    /**
     * 是否显示播放控制按钮
     */
    public boolean getMenuVisibility() {
        // Checks the bottom bar because flagVisib may keep the title bar hidden while the controls
        // show.
        return bottomPage.getVisibility() == View.VISIBLE;
    }

    /**
     * 是否显示播放界面的菜单
     */
    public void setMenuVisibility(boolean isShow) {
        if (!isShow) {
            // With flagVisib false the title bar is not touched, so it stays hidden while the
            // controls come and go.
            if (flagVisib) {//是否需要
                topPage.setVisibility(View.GONE);
            }
            bottomPage.setVisibility(View.GONE);
        } else {
            if (flagVisib) {//是否需要
                topPage.setVisibility(View.VISIBLE);
            }
            bottomPage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 菜单显示时，10秒后自动隐藏
     */
    public void setMenuCountDown(boolean isStart) {
        // Keys on the bottom bar, which always follows the menu state. Removing message 1 first
        // restarts the 10-second countdown rather than adding a second hide. false neither starts
        // nor cancels the timer.
        if (isStart && bottomPage.getVisibility() == View.VISIBLE) {
            //显示，开始倒计时
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 10 * 1000);
        }
    }

    /**
     * 设置监听
     */
    public void setOnControlPlayerListener(OnControlPlayerListener listener) {
        this.listener = listener;
    }
}
