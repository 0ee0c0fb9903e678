/*
 * Base activity that registers itself with AppSkipManager from onCreate until onDestroy and binds
 * ButterKnife fields after setContentView(int), with helpers for text, strings and colours.
 */
package com.lorvatia.library.base.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.lorvatia.library.manager.AppSkipManager;
import com.lorvatia.library.utils.Logger;

import butterknife.ButterKnife;

/**
 * 界面基类: setContentView 后绑定 ButterKnife, 创建/销毁时登记到 AppSkipManager
 */
public class BaseActivity extends FragmentActivity {
    protected Logger logger = new Logger(getClass().getSimpleName());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate and removed again in onDestroy.
        AppSkipManager.addActivity(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding comes after inflation so annotated fields find their views; only this overload
        // of setContentView binds.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy runs.
        AppSkipManager.removeActivity(this);
        super.onDestroy();
    }

    /**
     * 输入框/文本的内容(去掉首尾空白)
     */
    public String getViewStr(TextView view) {
        // A null view yields "", and surrounding whitespace is dropped.
        return view == null ? "" : view.getText().toString().trim();
    }

    public String getResString(int resId) {
        return getResources().getString(resId);
    }

    public int getResColor(int resId) {
        return ContextCompat.getColor(this, resId);
    }
}
