/*
 * A streamer-side live overlay that shows the room's chat list and a live viewer count, and
 * forwards back, close, camera and push taps to the host through OnPushFlowListener. initPushData
 * must be called first: it stores the SeedDetailsInfo whose room id filters incoming messages,
 * registers this view for that room and seeds the viewer count from the group's member count.
 * After that, incoming flags 1 and 2 append to the shared list while 3 and 4 move the count up or
 * down by one. onDestory removes the registration and also needs info to be set.
 */
package com.lanvifen.app.ui.personalcenter.seedhistory;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.directseed.SeedDetailsInfo;
import com.lanvifen.app.api.imsdk.ChatMsgInfo;
import com.lanvifen.app.api.imsdk.IMChatInfo;
import com.lanvifen.app.api.imsdk.IMChatManager;
import com.lanvifen.app.api.imsdk.IMChatNewMsg;
import com.lanvifen.app.api.imsdk.OnIMChatListener;
import com.lanvifen.app.utils.UISkipUtils;
import com.lorvatia.library.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class SeedPushFlowView extends RelativeLayout implements IMChatNewMsg.OnImChatNewMsgListener{

    private Logger logger = new Logger(getClass().getSimpleName());

    private OnPushFlowListener listener;
    private ListSeedMsgAdapter adapter;
    /**
     * Backing list shared with the adapter; appends are followed by notifyDataSetChanged.
     */
    private List<ChatMsgInfo> arrayList = new ArrayList<>();
    /**
     * Set from the member query, then adjusted by flag 3 and 4 messages; for example 5 members
     * followed by one flag 3 and two flag 4 messages shows 4.
     */
    private int lookNums = 0;

    @BindView(R.id.title_tv)TextView tvTitle;
    @BindView(R.id.look_num_tv)TextView tvLookNum;
    @BindView(R.id.list_view) ListView listView;
    @BindView(R.id.top_layout) View topView;
    @BindView(R.id.layout) View llPage;
    @BindView(R.id.rank_iv) ImageView ivRank;
    @BindView(R.id.camera_iv) ImageView ivCamera;
    @BindView(R.id.close_iv) ImageView ivClose;
    @BindView(R.id.push_iv) ImageView ivPush;

    /**
     * Null until initPushData; imChatNewMsg, the rank click and onDestory all dereference it.
     */
    private SeedDetailsInfo info;
    
    public SeedPushFlowView(Context context) {
        super(context);
        init();
    }

    public SeedPushFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SeedPushFlowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Messages for other rooms are ignored, as is any flag other than 1 to 4.
     */
    @Override
    public void imChatNewMsg(ChatMsgInfo chatMsgInfo) {
        logger.i("获取新消息 : " + chatMsgInfo.getSender());
        if(TextUtils.equals(chatMsgInfo.getGroupId(), info.getRoomId())){
            switch (chatMsgInfo.getFlag()){
                case 1:
                    arrayList.add(chatMsgInfo);
                    notifyDataSetChanged();
                    break;
                case 2:
                    arrayList.add(chatMsgInfo);
                    notifyDataSetChanged();
                    break;
                case 3:
                    lookNums = lookNums + 1;
                    tvLookNum.setText(lookNums + "人观看");
                    break;
                case 4:
                    lookNums--;
                    tvLookNum.setText(lookNums + "人观看");
                    break;
            }
        }
    }


    /**
     * Shared by all constructors; the background tap toggles the top bar, close and camera icons
     * and the page layout together, keyed on topView's visibility.
     */
    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.widget_seed_push_flow_view, this);
        ButterKnife.bind(this, this);
        
        adapter = new ListSeedMsgAdapter(getContext(), arrayList);
        listView.setAdapter(adapter);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(topView.getVisibility()== View.VISIBLE){
                    topView.setVisibility(View.GONE);
                    ivClose.setVisibility(View.GONE);
                    ivCamera.setVisibility(View.GONE);
                    llPage.setVisibility(View.GONE);
                }else{
                    topView.setVisibility(View.VISIBLE);
                    ivClose.setVisibility(View.VISIBLE);
                    ivCamera.setVisibility(View.VISIBLE);
                    llPage.setVisibility(View.VISIBLE);
                }
            }
        });


    }

    public void initPushData(SeedDetailsInfo info){
        this.info = info;
        tvTitle.setText(info.getItemName());
        IMChatManager.getInstances().getImChatNewMsg().addImChatNewMsgListener(info.getRoomId(), this);

        // The member count arrives through a callback; on success its data is parsed as an int and
        // replaces lookNums, otherwise the data is only logged. parseInt throws
        // NumberFormatException if the data is not an integer string.
        IMChatManager.getInstances().getImGroupChat().getGroupMembers(info.getRoomId(), new OnIMChatListener() {
            @Override
            public void imChat(IMChatInfo imChatInfo) {
                if(imChatInfo.isFlag()){
                    int num = Integer.parseInt(String.valueOf(imChatInfo.getData()));
                    lookNums = num;
                    tvLookNum.setText(num+"人观看");
                }else{
                    logger.e(String.valueOf(imChatInfo.getData()));
                }
            }
        });
    }

    @OnClick({R.id.back_iv, R.id.camera_iv, R.id.rank_iv, R.id.close_iv, R.id.push_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            // Back and close both end the push through closePush.
            case R.id.back_iv: {
                if (listener != null) {
                    listener.closePush();
                }
            } break;
            case R.id.camera_iv: {
                if(listener!=null){
                    listener.cameraSwitch();
                }
            } break;//镜头切换
            case R.id.close_iv: {
                if(listener!=null){
                    listener.closePush();
                }
            } break;
            case R.id.rank_iv: {
                UISkipUtils.startRankListActivity(getContext(), info.getId());
            } break;
            case R.id.push_iv: {
                // The push icon is swapped for the rank icon only when the host returns true, so a
                // false result leaves the push icon showing.
                if(listener!=null&&listener.pushDirectSeed()){
                    ivPush.setVisibility(GONE);
                    ivRank.setVisibility(VISIBLE);
                }
            } break;

        }
    }

    private void notifyDataSetChanged(){
        adapter.notifyDataSetChanged();
        logger.i("消息列表数据：" + arrayList.size());
    }

    @Override
    public void sendError(int errorCode, String code) {

    }

    /**
     * Call when the host is destroyed; removes the room registration made in initPushData.
     */
    public void onDestory(){
        IMChatManager.getInstances().getImChatNewMsg().removeImChatNewMsgListener(info.getRoomId());
    }

    public void setOnPushFlowListener(OnPushFlowListener listener) {
        this.listener = listener;
    }

    /**
     * Host callbacks; pushDirectSeed's return value decides whether the push icon gives way to the
     * rank icon.
     */
    public interface OnPushFlowListener{
        void closePush();
        void cameraSwitch();
        boolean pushDirectSeed();
    }
}
