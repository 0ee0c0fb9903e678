/*
 * Bottom bar of five MixedTextDrawView items that stand for positions 0 to 4: home, course,
 * community, accompany and personal center. A click clears all five, reports the position to the
 * listener, and then marks the clicked item as selected. setMixedStatus performs the same marking
 * when a switch is driven from outside the bar, and for the course tab it also broadcasts a
 * default-model message.
 */
package com.lanvifen.app.ui.mainactivity;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.lanvifen.app.R;
import com.lanvifen.app.utils.NotifyContaces;
import com.lorvatia.library.broadnotify.BroadNotifyUtils;
import com.lorvatia.library.widget.MixedTextDrawView;

/**
 * 主页底部切换Table
 */
public class MainFragmentTable extends RelativeLayout {

    private MixedTextDrawView mixedHP; // 首页
    private MixedTextDrawView mixedCurr; // 课程
    private MixedTextDrawView mixedComm; // 社区
    private MixedTextDrawView mixedAccom; // 陪伴
    private MixedTextDrawView mixedPC; // 个人中心

    private OnTableItemClickListener listener;

    /**
     * Both constructors run init, which inflates the child layout into this view.
     */
    public MainFragmentTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MainFragmentTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this view as the root attaches the children, so the findViewById calls
        // below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.main_fragment_table_view, this);

        mixedHP = (MixedTextDrawView) findViewById(R.id.fragment_table_homepage);
        mixedCurr = (MixedTextDrawView) findViewById(R.id.fragment_table_curriculum);
        mixedComm = (MixedTextDrawView) findViewById(R.id.fragment_table_community);
        mixedAccom = (MixedTextDrawView) findViewById(R.id.fragment_table_accompany);
        mixedPC = (MixedTextDrawView) findViewById(R.id.fragment_table_personalcenter);

        mixedHP.setOnClickListener(new MixedModeClickListener());
        mixedCurr.setOnClickListener(new MixedModeClickListener());
        mixedComm.setOnClickListener(new MixedModeClickListener());
        mixedAccom.setOnClickListener(new MixedModeClickListener());
        mixedPC.setOnClickListener(new MixedModeClickListener());
    }


    /**
     * 设置table item
     */
    public void setMixedStatus(int position) {
        // Clearing all five first leaves exactly one item selected for positions 0 to 4. Any other
        // position leaves none selected.
        mixedHP.notifyMixedTextDraw(false);
        mixedCurr.notifyMixedTextDraw(false);
        mixedComm.notifyMixedTextDraw(false);
        mixedAccom.notifyMixedTextDraw(false);
        mixedPC.notifyMixedTextDraw(false);

        switch (position) {
            case 0:
                mixedHP.notifyMixedTextDraw(true);
                break;
            case 1:
                mixedCurr.notifyMixedTextDraw(true);
                Bundle bundle = new Bundle();
                bundle.putInt("defalutModel", 0);
                // Choosing the course tab broadcasts COURSE_DEFAULT_MODEL with "defalutModel" 0.
                // Receivers read this key as spelled.
                BroadNotifyUtils.sendReceiver(NotifyContaces.COURSE_DEFAULT_MODEL, bundle);
                break;
            case 2:
                mixedComm.notifyMixedTextDraw(true);
                break;
            case 3:
                mixedAccom.notifyMixedTextDraw(true);
                break;
            case 4:
                mixedPC.notifyMixedTextDraw(true);
                break;
            default:
                break;
        }
    }

    /**
     * Without a listener, a click only changes the highlight.
     */
    private void callBack(View view, int position) {
        if (listener != null)
            listener.tableItemClick(view, position);
    }

    /**
     * 设置Table点击监听
     *
     * @param listener
     */
    public void setOnTableItemClickListener(OnTableItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the clicked view and its position, 0 to 4 in bar order.
     */
    public interface OnTableItemClickListener {
        void tableItemClick(View view, int position);
    }

    /**
     * 底部按钮点击监听
     */
    private class MixedModeClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            mixedHP.notifyMixedTextDraw(false);
            mixedCurr.notifyMixedTextDraw(false);
            mixedComm.notifyMixedTextDraw(false);
            mixedAccom.notifyMixedTextDraw(false);
            mixedPC.notifyMixedTextDraw(false);

            // The listener runs before the item is marked. MainActivity's handler calls
            // setMixedStatus itself, so a clicked course item also triggers the course broadcast,
            // and the item is marked a second time here.
            switch (v.getId()) {
                case R.id.fragment_table_homepage:
                    callBack(v, 0);
                    mixedHP.notifyMixedTextDraw(true);
                    break;
                case R.id.fragment_table_curriculum:
                    callBack(v, 1);
                    mixedCurr.notifyMixedTextDraw(true);
                    break;
                case R.id.fragment_table_community:
                    callBack(v, 2);
                    mixedComm.notifyMixedTextDraw(true);
                    break;
                case R.id.fragment_table_accompany:
                    callBack(v, 3);
                    mixedAccom.notifyMixedTextDraw(true);
                    break;
                case R.id.fragment_table_personalcenter:
                    callBack(v, 4);
                    mixedPC.notifyMixedTextDraw(true);
                    break;
            }
        }

    }

}
