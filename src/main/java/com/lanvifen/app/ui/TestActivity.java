/*
 * Shows a test screen. It sets the content layout, titles the navigation bar with the app name,
 * and fills a TagFlowLayout with four fixed strings through a FlowAdapter.
 */
package com.lanvifen.app.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.lanvifen.app.R;
import com.lanvifen.app.ui.registerandlogin.FlowAdapter;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.base.activity.BaseActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends BaseActivity {
    private TagFlowLayout tagFlowLayout;
    private List<Integer> arrayList = new ArrayList<>();
    private NavigationView navigationView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because the findViewById lookups below only find views
        // once it is in place.
        setContentView(R.layout.activity_test);
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        navigationView.setTitle(R.string.app_name);
        tagFlowLayout = (TagFlowLayout) findViewById(R.id.flowlayout);
        List<String> arrays = new ArrayList<>();
        arrays.add("阿萨德股份及");
        arrays.add("asd");
        arrays.add("设计风格的技术规范机构具有");
        arrays.add("是代购护肤");
        // The adapter is built from the four strings listed just above.
        FlowAdapter flowAdapter = new FlowAdapter(arrays);
        tagFlowLayout.setAdapter(flowAdapter);
    }

}
