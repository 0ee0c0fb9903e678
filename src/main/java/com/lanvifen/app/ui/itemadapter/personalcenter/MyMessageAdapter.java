/*
 * Binds each MyMessage to a row that shows a question with its time and an answer block with its
 * time. MessageHolder looks the row views up once, when it is created. onBindViewHolder then fills
 * them from the item at the given position. It shows the answer block only when the feedback text
 * is not empty.
 */
package com.lanvifen.app.ui.itemadapter.personalcenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.personcenter.MyMessage;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;

import java.util.List;

//我的消息适配器

public class MyMessageAdapter extends BaseRecyclerAdapter<MyMessageAdapter.MessageHolder,MyMessage> {

    public MyMessageAdapter(Context context, List<MyMessage> datas) {
        super(context, datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_adapter_my_message_view;
    }

    @Override
    public MessageHolder createNewHolder(View v) {
        return new MessageHolder(v);
    }

    /**
     * The base binding runs first, then every text field is overwritten, so a recycled row keeps
     * no text from the item it showed before.
     */
    @Override
    public void onBindViewHolder(MessageHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        MyMessage myMessage = getItem(position);
        holder.tvQuestion.setText(myMessage.getContent());
        holder.tvQuestionTime.setText(myMessage.getCreateTime());
        holder.tvAnswer.setText(myMessage.getFeedback());
        holder.tvAnswerTime.setText(myMessage.getFeedbackTime());
        // Visibility is set in both branches because holders are reused; otherwise a row that once
        // showed an answer would keep the answer block visible for an item whose feedback is null
        // or empty.
        if(TextUtils.isEmpty(myMessage.getFeedback())){
            holder.answerRl.setVisibility(View.GONE);
        }else {
            holder.answerRl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the view references so that binding does not repeat findViewById for every item.
     */
    public class MessageHolder extends RecyclerView.ViewHolder{
        private RelativeLayout answerRl;
        private ImageView ivHelp;
        private ImageView ivAnswer;
        private TextView tvQuestion;
        private TextView tvQuestionTime;
        private TextView tvAnswer;
        private TextView tvAnswerTime;

        public MessageHolder(View itemView) {
            super(itemView);

            answerRl = (RelativeLayout) itemView.findViewById(R.id.rl_answer);
            ivHelp = (ImageView) itemView.findViewById(R.id.iv_help);
            ivAnswer = (ImageView) itemView.findViewById(R.id.iv_help_answer);
            tvQuestion= (TextView) itemView.findViewById(R.id.tv_help);
            tvQuestionTime = (TextView) itemView.findViewById(R.id.tv_question_time);
            tvAnswer = (TextView) itemView.findViewById(R.id.tv_answer);
            tvAnswerTime = (TextView) itemView.findViewById(R.id.tv_answer_time);
        }
    }
}
