/*
 * Fragment base that inflates getLayoutId() without attaching it and binds ButterKnife fields on
 * that view.
 */
package com.lorvatia.library.base.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvatia.library.utils.Logger;

import butterknife.ButterKnife;

/**
 * 碎片基类: 加载 getLayoutId() 的布局并绑定 ButterKnife
 */
public abstract class BaseFragment extends Fragment {
    protected Logger logger = new Logger(getClass().getSimpleName());

    public abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Bound before returning, so annotated fields are usable from onViewCreated onward.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 输入框/文本的内容(去掉首尾空白)
     */
    public String getViewStr(TextView view) {
        // A null view yields "", and surrounding whitespace is dropped.
        return view == null ? "" : view.getText().toString().trim();
    }

    public int getResColor(int resId) {
        // Use only while attached, since getContext() is null otherwise.
        return ContextCompat.getColor(getContext(), resId);
    }
}
