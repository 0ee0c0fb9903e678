/*
 * Custom carousel view that turns a list of banner items into image pages inside a CarouselWidget
 * and reports taps on them. init runs from every constructor: it inflates the layout, records the
 * display size and finds the carousel. setHPCarouseData then builds one NetImageView per item and
 * installs a fresh page adapter, and startHPCarousel starts the rotation. Each page has its own
 * click handler holding the item's index and its original object. The handler passes both
 * unchanged to the listener set through setOnHpCarouselItemClickListener.
 */
package com.lanvifen.app.ui.homepage.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.community.BannerInfo;
import com.lanvifen.app.api.data.famousteacher.TeacherGuideInfo;
import com.lanvifen.app.api.data.homepage.HPBannerInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lorvatia.library.base.adapter.pager.ViewPagerAdapter;
import com.lorvatia.library.widget.CarouselWidget;
import com.lorvatia.library.widget.NetImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播自定义UI
 */
public class HPCarouseView<T> extends RelativeLayout {
    /**
     * 屏幕大小
     */
    private int screenWidth;
    private int screenHeight;
    private CarouselWidget carouselWidget;
    private ViewPagerAdapter vpAdapter;
    /**
     * Set by startHPCarousel so that repeated calls start the carousel only once. Nothing in this
     * class clears it.
     */
    private boolean isRunning;
    /**
     * 轮播点击回调接口
     */
    private OnHpCarouselItemClickListener listener;

    public HPCarouseView(Context context) {
        super(context);
        init();
    }

    public HPCarouseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HPCarouseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_hp_carouse_view, this);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        carouselWidget = (CarouselWidget) findViewById(R.id.carousel_widget);
    }

    /**
     * Each call replaces the whole page set with a new adapter built from arrayList. A null list
     * throws, and an empty list installs an adapter with no images.
     */
    public void setHPCarouseData(List<T> arrayList) {
        List<NetImageView> imageLists = new ArrayList<>();
        for (int i = 0; i < arrayList.size(); i++) {
            T data = arrayList.get(i);
            NetImageView iv = new NetImageView(getContext());
            iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            iv.setScaleType(ImageView.ScaleType.MATRIX);
            iv.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ui_bgs));
            // The index captured here is the item's position in arrayList, so the listener can map
            // a tap back to the caller's data.
            iv.setOnClickListener(new OnItemClick(i, data));
            //设置网络数据还是本地数据
            if (data instanceof String) {
                String path = String.valueOf(data);
                if (path.contains(HttpUrlManager.HOST_IMAGE_URL)) {
                    iv.loadImage(path);
                } else {
                    iv.loadImage(HttpUrlManager.getImageHostPath(path));
                }
            } else if (data instanceof BannerInfo) {
                BannerInfo info = (BannerInfo) data;
                iv.setImageResource(info.getImageId());
            } else if (data instanceof HPBannerInfo) {
                HPBannerInfo info = (HPBannerInfo) data;
                iv.loadImage(HttpUrlManager.getImageHostPath(info.getLogoPath()),R.mipmap.img_default_banner);
            } else if (data instanceof TeacherGuideInfo) {
                TeacherGuideInfo info = (TeacherGuideInfo) data;
                iv.loadImage(HttpUrlManager.getImageHostPath(info.getLogoPath()),R.mipmap.img_default_banner);
            }
            imageLists.add(iv);
        }

        vpAdapter = new ViewPagerAdapter<>(imageLists);
        carouselWidget.setAdapter(vpAdapter);
        carouselWidget.setDotPageMargin(0, 0, 15, 8);
    }

    /**
     * 启动轮播图
     */
    public void startHPCarousel() {
        if (!isRunning) {
            carouselWidget.startCarousel();
            isRunning = true;
        }
    }

    /**
     * 图片点击封装接口
     */
    private class OnItemClick implements OnClickListener {
        private int position;

        private Object obj;

        public OnItemClick(int position, Object obj) {
            this.position = position;
            this.obj = obj;
        }

        @Override
        public void onClick(View v) {
            // Taps that arrive before a listener is set are ignored.
            if (listener != null) {
                listener.hpCarouselItemClick(position, obj);
            }
        }
    }

    /**
     * 轮播item点击回调函数
     */
    public interface OnHpCarouselItemClickListener {
        /**
         * 点击Item Object数据类型为传入的数据类型
         */
        void hpCarouselItemClick(int position, Object obj);
    }

    /**
     * The listener is read at tap time, so it can be set before or after the data.
     */
    public void setOnHpCarouselItemClickListener(OnHpCarouselItemClickListener listener) {
        this.listener = listener;
    }
}
