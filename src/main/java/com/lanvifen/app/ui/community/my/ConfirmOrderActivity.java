/*
 * Shows the confirm-order screen with a course-content list that is filled after a delay. onCreate
 * sets up the RecyclerView over arrayList, then LoadData posts a message due two seconds later.
 * The handler's handleMessage calls initdata, which appends five entries and notifies the adapter.
 * onDestroy drops any pending message, so the delayed fill never runs after the activity is gone.
 */
package com.lanvifen.app.ui.community.my;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvifen.app.R;
import com.lanvifen.app.ui.itemadapter.community.CourseContentAdapter;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单
 */
public class ConfirmOrderActivity extends BaseActivity implements View.OnClickListener {
    private NavigationView navigationView;
    private RecyclerView cotentList;
    private CourseContentAdapter courseContentAdapter;
    /**
     * The adapter holds this same list, so rows appear by appending here and calling
     * notifyDataSetChanged.
     */
    private List<String> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        cotentList = findViewById(R.id.list_course_content);
        navigationView = findViewById(R.id.navigation_view);
        navigationView.setTitle("确认订单");
        cotentList.setLayoutManager(new LinearLayoutManager(this));
        courseContentAdapter = new CourseContentAdapter(this, arrayList);
        cotentList.setAdapter(courseContentAdapter);
        findViewById(R.id.pay).setOnClickListener(this);
        LoadData();
    }

    private void initdata() {
        // This appends rather than replaces, so a second message would add five more rows.
        arrayList.addAll(addItemNum());
        courseContentAdapter.notifyDataSetChanged();
    }

    private void LoadData() {
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    private List<String> addItemNum() {
        List<String> mlist = new ArrayList<String>();
        for (int i = 0; i < 5; i++) {
            // The entries are the strings "0" through "4".
            mlist.add(i + "");
        }
        return mlist;
    }

    //定义一个Handler
    public Handler handler = new Handler() {
        // msg.what is ignored, so any message delivered here triggers the fill.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            initdata();
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}
