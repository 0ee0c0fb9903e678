/*
 * Shows the activity_parent_test layout and nothing else; it holds no state and handles no input.
 */
package com.lanvifen.app.ui.community.my;

import android.os.Bundle;

import com.lanvifen.app.R;
import com.lorvatia.library.base.activity.BaseActivity;

public class ParentTestActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_test);
    }
}
