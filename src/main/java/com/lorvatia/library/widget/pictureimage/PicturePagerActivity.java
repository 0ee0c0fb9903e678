/*
 * A full-screen pager built from a serialized PicturePagerInfo extra. Each network path becomes a
 * NetImageView that loads hostUrl + path, followed by one page per local resource, in that order.
 * Every page closes the activity when tapped. A text view shows the 1-based position over the
 * total and is updated on each page change.
 */
package com.lorvatia.library.widget.pictureimage;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvatia.library.R;
import com.lorvatia.library.base.activity.BaseActivity;
import com.lorvatia.library.base.adapter.pager.ViewPagerAdapter;
import com.lorvatia.library.widget.NetImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏查看图片 (BaseSkipUtils.startPicturePagerActivity 打开): 左右滑动切换, 点击图片关闭
 */
public class PicturePagerActivity extends BaseActivity {
    public static final String EXTRA_INFO = "picturePagerInfo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.library_activity_picture_pager);
        PicturePagerInfo info = (PicturePagerInfo) getIntent().getSerializableExtra(EXTRA_INFO);
        // A missing extra yields an empty pager instead of a crash.
        if (info == null)
            info = new PicturePagerInfo();
        // count equals the number of pages, since each network path and each resource adds exactly
        // one view.
        final int count = info.getCount();
        final TextView indexTv = (TextView) findViewById(R.id.library_picture_index_tv);
        ViewPager viewPager = (ViewPager) findViewById(R.id.library_picture_vp);

        List<NetImageView> views = new ArrayList<NetImageView>();
        View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        for (String path : info.getImagesList()) {
            NetImageView iv = createImageView(closeListener);
            // The square default image shows while loading and on failure.
            iv.loadImage(info.getHostUrl() + path, R.mipmap.img_default_square);
            views.add(iv);
        }
        for (Integer resId : info.getImageResList()) {
            NetImageView iv = createImageView(closeListener);
            iv.setImageResource(resId);
            views.add(iv);
        }
        viewPager.setAdapter(new ViewPagerAdapter<NetImageView>(views));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indexTv.setText((position + 1) + "/" + count);
            }
        });
        // Clamps the start page into range. currentItem 9 with 4 images opens the last page,
        // labelled 4/4. With no images, count - 1 is -1 and the outer max gives 0.
        int current = Math.max(0, Math.min(info.getCurrentItem(), count - 1));
        viewPager.setCurrentItem(current);
        // Uses empty text when there are no pages, so no 1/0 label appears.
        indexTv.setText(count == 0 ? "" : (current + 1) + "/" + count);
    }

    private NetImageView createImageView(View.OnClickListener listener) {
        NetImageView iv = new NetImageView(this);
        iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iv.setOnClickListener(listener);
        return iv;
    }
}
