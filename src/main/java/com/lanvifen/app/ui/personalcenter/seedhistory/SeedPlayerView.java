/*
 * A viewer-side live room overlay that shows the room's chat and gift messages in a list and sends
 * the viewer's own text and gifts as custom group messages. initSeedData must be called first: it
 * stores roomId and registers this view with the IM message dispatcher for that room, and
 * onDestory later removes that registration. Incoming messages with flag 1 or 2 are appended to
 * arrayList, which the adapter shares, while flag 0 opens the room-ended dialog. That dialog sends
 * a leave message, quits the group and finishes the hosting Activity. Sent text and gifts are
 * appended only when the send callback hands the message back, so a failed send shows a toast and
 * leaves the list unchanged.
 */
package com.lanvifen.app.ui.personalcenter.seedhistory;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.imsdk.ChatMsgInfo;
import com.lanvifen.app.api.imsdk.IMChatInfo;
import com.lanvifen.app.api.imsdk.IMChatManager;
import com.lanvifen.app.api.imsdk.IMChatNewMsg;
import com.lanvifen.app.api.imsdk.OnIMChatListener;
import com.lanvifen.app.api.util.JsonMsgUtils;
import com.lanvifen.app.utils.UISkipUtils;
import com.lorvatia.library.utils.KeyboardUtils;
import com.lorvatia.library.utils.Logger;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.MixedTextDrawView;
import com.lorvatia.library.widget.dialog.DelayLoadDialog;
import com.lorvatia.library.widget.dialog.RemindDialog;

import java.util.ArrayList;
import java.util.List;

public class SeedPlayerView extends RelativeLayout implements IMChatNewMsg.OnImChatNewMsgListener, SeedGiftView.OnSeedGiftListener{

    private Logger logger = new Logger(getClass().getSimpleName());
    @BindView(R.id.title_tv)TextView tvTitle;
    @BindView(R.id.content_tv)EditText tvContent;
    @BindView(R.id.look_num_tv)TextView tvLookNum;
    @BindView(R.id.list_view) ListView listView;
    @BindView(R.id.top_layout) View topView;
    @BindView(R.id.rank_iv) ImageView ivRank;
    @BindView(R.id.mixed_switch) MixedTextDrawView mixedSwitch;
    @BindView(R.id.seed_gift_view) SeedGiftView giftView;

    private OnSeedPlayerListener listener;
    private ListSeedMsgAdapter adapter;
    /**
     * Backing list shared with the adapter; every append must be followed by notifyDataSetChanged
     * so the ListView redraws.
     */
    private List<ChatMsgInfo> arrayList = new ArrayList<>();

    private DelayLoadDialog loadDialog;

    /**
     * Null until initSeedData; TextUtils.equals treats two nulls as equal, so before that only
     * messages with a null group id would pass the room check.
     */
    private String roomId;
    private int lookNums = 0;
    /**
     * Item id passed to the gift view and to the rank list screen.
     */
    private String id;

    public SeedPlayerView(Context context) {
        super(context);
        init();
    }

    public SeedPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SeedPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Messages for other rooms are dropped by the group-id check; flags 1 and 2 both append the
     * message, 0 ends the live, and any other flag is ignored.
     */
    @Override
    public void imChatNewMsg(ChatMsgInfo chatMsgInfo) {
        logger.i("获取新消息 : " + chatMsgInfo.getSender());
        if(TextUtils.equals(chatMsgInfo.getGroupId(), roomId)){
            switch (chatMsgInfo.getFlag()){
                case 1:
                    arrayList.add(chatMsgInfo);
                    notifyDataSetChanged();
                    break;
                case 2:
                    arrayList.add(chatMsgInfo);
                    notifyDataSetChanged();
                    break;
                case 0:
                    closeLive();
                    break;
            }
        }
    }


    /**
     * Called by all three constructors, so the view is ready whether built in code or inflated
     * from XML; inflation must come before ButterKnife.bind because binding looks up the inflated
     * children.
     */
    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.widget_seed_player_view, this);
        ButterKnife.bind(this, this);
        adapter = new ListSeedMsgAdapter(getContext(), arrayList);
        listView.setAdapter(adapter);
        // The chat list shows from the start, so the danmaku switch starts on.
        mixedSwitch.notifyMixedTextDraw(true);
        // Tapping the overlay background hides or shows the top bar, danmaku switch, input box and
        // rank icon together, keyed on topView's current state, so the four stay in step.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(topView.getVisibility()==View.VISIBLE){
                    topView.setVisibility(View.GONE);
                    mixedSwitch.setVisibility(View.GONE);
                    tvContent.setVisibility(View.GONE);
                    ivRank.setVisibility(View.GONE);
                }else{
                    topView.setVisibility(View.VISIBLE);
                    mixedSwitch.setVisibility(View.VISIBLE);
                    tvContent.setVisibility(View.VISIBLE);
                    ivRank.setVisibility(View.VISIBLE);
                }
            }
        });
        tvContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Accepts the IME send action or a hardware Enter key; event is null when the
                // action comes from the soft keyboard, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event!=null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String content = tvContent.getText().toString().trim();
                    // Blank or whitespace-only input sends nothing, yet the action is still
                    // reported as handled.
                    if (!TextUtils.isEmpty(content)) {
                        KeyboardUtils.hideInputSoft(getContext(), tvContent);
                        IMChatManager.getInstances().getImGroupChat().sendCustomChat(roomId,
                                new JsonMsgUtils().createTextMsgJson(roomId, content), new IMChatNewMsg.OnImChatNewMsgListener() {
                                    @Override
                                    public void imChatNewMsg(ChatMsgInfo chatMsgInfo) {
                                        arrayList.add(chatMsgInfo);
                                        notifyDataSetChanged();
                                        // The box is cleared only on success, so text that failed
                                        // to send stays in it.
                                        tvContent.setText("");
                                    }

                                    @Override
                                    public void sendError(int errorCode, String code) {
                                        ToastUtils.showToast("发送失败:" + code);
                                    }
                                });
                    }
                    handled = true;
                }
                return handled;
            }
        });

        // The viewer count is not shown on the viewer side.
        tvLookNum.setVisibility(View.GONE);
        loadDialog = new DelayLoadDialog(getContext());
        // Gift choices come back through onSeedGift.
        giftView.setOnSeedGiftListener(this);

    }


    /**
     * Must run before any message is sent or received, since roomId is null until here; the
     * listener is registered under roomId, the same key onDestory uses to remove it.
     */
    public void initSeedData(String id, String roomId, String title) {
        this.id = id;
        this.roomId = roomId;
        giftView.initGiftData(id, roomId);
        tvTitle.setText(title);
        IMChatManager.getInstances().getImChatNewMsg().addImChatNewMsgListener(roomId, this);
        handler.sendEmptyMessageDelayed(1, 2000);
    }
    private Handler handler = new Handler(){
         @Override
         public void handleMessage(Message msg) {
             super.handleMessage(msg);

         }
    };

    @OnClick({R.id.back_iv, R.id.gift_iv, R.id.rank_iv, R.id.share_iv, R.id.mixed_switch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv: {
                if (listener != null) {
                    listener.closePlayer();
                }
            } break;
            case R.id.mixed_switch: {
                // The switch flips its own state first, and the list visibility then follows the
                // new checked state.
                mixedSwitch.notifyMixedTextDraw();
                listView.setVisibility(mixedSwitch.isChecked() ? VISIBLE : GONE);
            } break;//弹幕开关
            case R.id.gift_iv: {
                // The gift panel stays open until a gift send succeeds and onSeedGift hides it.
                giftView.setVisibility(VISIBLE);
            } break;
            case R.id.rank_iv: {
                UISkipUtils.startRankListActivity(getContext(), id);
            } break;

        }
    }


    /**
     * Sends the chosen amount and count as a gift message to the room; on success the echoed
     * message is appended and the panel hidden, on failure a toast is shown and the panel stays
     * open.
     */
    @Override
    public void onSeedGift(int money, int num) {
        IMChatManager.getInstances().getImGroupChat().sendCustomChat(roomId,
                new JsonMsgUtils().createGiftMsgJson(roomId, money, num), new IMChatNewMsg.OnImChatNewMsgListener() {
                    @Override
                    public void imChatNewMsg(ChatMsgInfo chatMsgInfo) {
                        arrayList.add(chatMsgInfo);
                        notifyDataSetChanged();
                        giftView.setVisibGone();
                    }

                    @Override
                    public void sendError(int errorCode, String code) {
                        ToastUtils.showToast("发送礼物失败:" + code);
                    }
                });
    }

    /**
     * Single refresh point for both incoming and sent messages: redraws the list and logs the new
     * count.
     */
    private void notifyDataSetChanged(){
        adapter.notifyDataSetChanged();
        logger.i("消息列表数据：" + arrayList.size());
    }

    @Override
    public void sendError(int errorCode, String code) {

    }

    /**
     * The dialog cannot be cancelled and shows one button, so the user must press it; the callback
     * ignores which button was pressed. It sends the leave message with no callback, shows the
     * progress dialog and finishes the Activity once quitGroup answers, without checking the
     * result. The cast assumes the view's context is an Activity.
     */
    private void closeLive(){
        RemindDialog dialog=new RemindDialog(getContext());
        dialog.setCancelable(false);
        dialog.showOnlyButton(true);
        dialog.setMessage("当前直播已结束！！");
        dialog.setOnRemindDialogClickListener(new RemindDialog.OnRemindDialogClickListener() {
            @Override
            public void remindDialogClick(boolean isEnterButton) {
                IMChatManager.getInstances().getImGroupChat().sendCustomChat(roomId,
                        new JsonMsgUtils().createLeaveLiveMsgJson(roomId), null);
                loadDialog.setMessage("正在退出直播间...");
                loadDialog.show();
                IMChatManager.getInstances().getImGroupChat().quitGroup(roomId, new OnIMChatListener() {
                    @Override
                    public void imChat(IMChatInfo imChatInfo) {
                        loadDialog.dismiss();
                        ((Activity)getContext()).finish();
                    }
                });


            }
        });
        dialog.show();
    }


    /**
     * Call when the host is destroyed: releases the gift view and removes the registration made in
     * initSeedData, which relies on roomId already being set.
     */
    public void onDestory(){
        giftView.onDestory();
        IMChatManager.getInstances().getImChatNewMsg().removeImChatNewMsgListener(roomId);
    }


    public void setOnSeedPlayerListener(OnSeedPlayerListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host to close the player when the back icon is tapped.
     */
    public interface OnSeedPlayerListener{
        void closePlayer();
    }

}
