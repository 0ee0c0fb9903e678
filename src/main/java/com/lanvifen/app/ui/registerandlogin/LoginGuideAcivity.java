/*
 * Shows a three-page image carousel with the page dots hidden. Only the last image responds to
 * taps; a tap opens the login screen and closes the guide.
 */
package com.lanvifen.app.ui.registerandlogin;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.lanvifen.app.R;
import com.lanvifen.app.utils.UISkipUtils;
import com.lorvatia.library.base.activity.BaseActivity;
import com.lorvatia.library.base.adapter.pager.ViewPagerAdapter;
import com.lorvatia.library.widget.CarouselWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * 登陆引导页
 */
public class LoginGuideAcivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.carousel_widget)
    CarouselWidget carouselWidget;

    /**
     * The array order is the page order, and the last entry is the page that gets the click
     * listener.
     */
    private int images[] = {R.mipmap.bgs_guide_one, R.mipmap.bgs_guide_two, R.mipmap.bgs_guide_three};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_guide);

        carouselWidget.setDotPageVisibility(View.GONE);
        carouselWidget.setAdapter(new ViewPagerAdapter<>(formatGuide()));
    }

    /**
     * Builds one full-size ImageView per resource, stretched with FIT_XY, in the order of images.
     */
    private List<ImageView> formatGuide() {
        List<ImageView> views = new ArrayList<>();
        int size = images.length;
        for (int i = 0; i < size; i++) {
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setImageResource(images[i]);
            // Earlier pages get a null listener, so tapping them does nothing; with three images
            // only index 2 is clickable.
            iv.setOnClickListener(i == (size - 1) ? this : null);
            views.add(iv);
        }
        return views;
    }

    @Override
    public void onClick(View v) {
        // 跳转到登陆界面
        UISkipUtils.startLoginActivity(this, false);
        // Finishing here keeps the back key on the login screen from returning to the guide.
        finish();
    }
}
