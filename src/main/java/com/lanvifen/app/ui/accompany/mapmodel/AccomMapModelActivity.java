/*
 * Shows a map with one marker for each user item passed in the intent's "list" extra, along with
 * the device's own location. onCreate installs a custom map style, starts location updates and
 * computes the marker geometry before any marker is built. For each item, the avatar is loaded,
 * scaled and clipped to a circle on a copy of a shared background, and the nickname and distance
 * text are drawn beside it. The result is added as a marker and kept in markerList. Tapping a
 * marker maps its position back to an item and opens its details. Choosing a city or submitting a
 * search closes the screen through NOTIFY_CITY messages.
 */
package com.lanvifen.app.ui.accompany.mapmodel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.inner.Point;
import com.lanvifen.app.R;
import com.lanvifen.app.api.data.accom.AccomUserIteminfo;
import com.lanvifen.app.api.data.accom.MapOverlayInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.util.LoadStore;
import com.lanvifen.app.manager.LBSManager;
import com.lanvifen.app.utils.NotifyContaces;
import com.lanvifen.app.utils.UISkipUtils;
import com.lorvatia.library.base.activity.BaseActivity;
import com.lorvatia.library.broadnotify.BroadNotifyUtils;
import com.lorvatia.library.utils.KeyboardUtils;
import com.lorvatia.library.utils.UIUtils;
import com.lorvatia.library.widget.NetImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AccomMapModelActivity extends BaseActivity implements LBSManager.OnLocationMapListener, View.OnClickListener, BroadNotifyUtils.MessageReceiver {
    @BindView(R.id.place_tv)
    TextView tvPlace;
    private FragmentManager fm;
    private int textColor;
    private int textSize;
    /**
     * Marker background size in px, converted from 100 x 60 dp.
     */
    private Point point;
    /**
     * Centre of the avatar circle inside the marker, at 25 x 22 dp.
     */
    private Point radiusPoint;
    /**
     * x is the avatar's side length, 30 dp. y is half of that, 15 dp, and is used as the circle
     * radius.
     */
    private Point diameterPoint;
    /**
     * Top-left corner of the circle's bounding box. With centre (25,22) and radius 15 it is (10,7)
     * dp, so the 30 dp avatar fills the circle exactly.
     */
    private Point shaderPoint;
    /**
     * Baseline position of the nickname text, at 46 x 20 dp from the marker's top-left.
     */
    private Point nickMovePoint;
    /**
     * Offset relative to the nickname baseline, because canvas translations add up. The distance
     * text lands at (46,34) dp.
     */
    private Point distanMovePoint;
    /**
     * Background scaled once to point's size and copied for each marker.
     */
    private Bitmap bitmapOverlay;

    private EditText search;
    private String SearchString = "";

    private MapView mMapView = null;
    private BaiduMap baiduMap;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    /**
     * Only the first fix moves the camera. Later fixes just update the location dot.
     */
    boolean isFirstLoc = true; // 是否首次定位

    private List<Marker> markerList = new ArrayList<>();

    private boolean isShowMapModelFragment = false;
    /**
     * Items from the intent. They are used both to build the markers and to match marker taps.
     */
    private List<AccomUserIteminfo> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        MapView.setMapCustomEnable(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accom_map_model);
        BroadNotifyUtils.addReceiver(this);

        // The "list" extra must be present, because addAll rejects a null collection.
        ArrayList<AccomUserIteminfo> list = getIntent().getParcelableArrayListExtra("list");
        arrayList.addAll(list);
        setMapCustomFile(this);
        mMapView = (MapView) findViewById(R.id.bmapView);
        baiduMap = mMapView.getMap();
        fm = getSupportFragmentManager();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        MapView.setMapCustomEnable(true);
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        baiduMap.setMyLocationEnabled(true);// 开启定位图层
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, null));
        LBSManager.getInstance().setOnLocationMapListener(this);
        // Scans every 1000 ms at first. locationMap raises this to 10 s after the first fix.
        LBSManager.getInstance().setLocOptionScanSpan(1000);
        LBSManager.getInstance().startLocation();

        // Must run before initOverlay, because scaleOverlayStyle and createOverlayStyle read the
        // sizes and the background it prepares.
        mathOverlayResult();
        initOverlay();

        tvPlace.setText(LoadStore.getInstances().getCity());

        tvPlace = (TextView) findViewById(R.id.place_tv);
        tvPlace.setOnClickListener(this);
        search = (EditText) findViewById(R.id.search);
        setViewLisener();
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                LatLng la = marker.getPosition();
                checkOverlayClick(la);
                return false;
            }
        });
    }

    /**
     * All sizes are given in dp or sp and converted to px through UIUtils for the current screen.
     */
    private void mathOverlayResult() {
        point = new Point(UIUtils.dip2px(this, 100), UIUtils.dip2px(this, 60));
        radiusPoint = new Point(UIUtils.dip2px(this, 25), UIUtils.dip2px(this, 22));
        diameterPoint = new Point();
        diameterPoint.x = UIUtils.dip2px(this, 30);
        diameterPoint.y = diameterPoint.x / 2;
        shaderPoint = new Point(UIUtils.dip2px(this, 10), UIUtils.dip2px(this, 7));
        nickMovePoint = new Point(UIUtils.dip2px(this, 46), UIUtils.dip2px(this, 20));
        distanMovePoint = new Point(0, UIUtils.dip2px(this, 14));

        textSize = UIUtils.sp2px(this, 12);
        textColor = ContextCompat.getColor(this, R.color.font_black_gray);

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_map_overlay_bgs);
        Matrix matrix = new Matrix();
        // The width and height are scaled independently, so the background is stretched to exactly
        // point.x by point.y. For example, a 300x180 px image with a 200x120 px target gives 0.667
        // on both axes.
        float scaleX = point.x * 1.0f / bitmap.getWidth();
        float scaleY = point.y * 1.0f / bitmap.getHeight();
        matrix.setScale(scaleX, scaleY);
        bitmapOverlay = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.map_ibtn:
                finish();
                break;
            case R.id.place_tv:
                UISkipUtils.startSelectCityActivity(this);
                break;
        }
    }

    private void initOverlay() {
        // This local list shadows the field and holds one MapOverlayInfo for each item.
        final List<MapOverlayInfo> arrayList = createTestOverlay();
        logger.i("initOverlay Size : " + arrayList.size());

        for (final MapOverlayInfo info : arrayList) {
            logger.e("AvatarUrl : " + info.toString());
            NetImageView.loadBitmap(this, HttpUrlManager.getImageHostPath(info.getAvatarUrl()), new NetImageView.OnLoadBitmapListener() {
                @Override
                public void loadSuccess(Bitmap bitmap) {
                    logger.i("AvatarUrl loadSuccess : " + (bitmap == null));
                    // The distance is formatted with a "km" suffix, so 1.2 becomes "1.2km".
                    locationOverlayBitmap(info, scaleOverlayStyle(bitmap, info.getNickName(), String.format("%skm", info.getDistance())));
                }

                @Override
                public void loadFailed() {
                    logger.i("AvatarUrl loadFailed !!");
                    // If the avatar fails to load, the default avatar's resource id is passed in
                    // and takes the Integer branch of scaleOverlayStyle.
                    locationOverlayBitmap(info, scaleOverlayStyle(R.mipmap.img_default_avatar, info.getNickName(), String.format("%skm", info.getDistance())));
                }
            });
        }
    }

    private void locationOverlayBitmap(MapOverlayInfo info, Bitmap bitmap) {
        // 定位覆盖物位置
        BitmapDescriptor bd = BitmapDescriptorFactory.fromBitmap(bitmap);
        LatLng latLng = new LatLng(info.getLat(), info.getLog());
        // The marker sits at the item's coordinates with z-index 9, is draggable, and uses the
        // drop animation when added.
        OverlayOptions options = new MarkerOptions().position(latLng).icon(bd).zIndex(9).draggable(true);
        ((MarkerOptions) options).animateType(MarkerOptions.MarkerAnimateType.drop);
        // Markers are tracked here so resetOverlay can empty the list when the map is cleared.
        markerList.add((Marker) baiduMap.addOverlay(options));
    }


    private void resetOverlay() {
        // clear() removes every overlay from the map, and the tracking list is then emptied to
        // match.
        baiduMap.clear();
        for (Marker marker : markerList) {
        }
        markerList.clear();
    }


    @Override
    public void locationMap(BDLocation location) {
        if (location == null || mMapView == null) {
            return;
        }
        // 构造定位数据
        MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius()).
                // 此处设置开发者获取到的方向信息，顺时针0-360
                        direction(100).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
        // 设置定位数据
        baiduMap.setMyLocationData(locData);
        // The first fix centres the camera at zoom 18. Each later fix sets the scan interval to
        // 10000 ms again.
        if (isFirstLoc) {
            isFirstLoc = false;
            LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(ll).zoom(18.0f);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        } else {
            LBSManager.getInstance().setLocOptionScanSpan(10 * 1000);
        }
    }


    /**
     * @brief 私有化地图
     */
    private void setMapCustomFile(Context context) {
        FileOutputStream out = null;
        InputStream inputStream = null;
        String moduleName = null;
        try {
            inputStream = context.getAssets()
                    .open("customConfigdir/custom_config.txt");
            // available() is taken as the whole asset size, and the asset is read into the buffer
            // with a single read.
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);
            moduleName = context.getFilesDir().getAbsolutePath();
            File file = new File(moduleName + "/custom_config.txt");
            // Any earlier copy is deleted and the file recreated, so it holds the current asset's
            // contents.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            out = new FileOutputStream(file);
            out.write(b);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {

                if (inputStream != null) {
                    inputStream.close();
                }

                if (out != null) {
                    out.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        // Points the map's style at the copy in the app's files directory.
        MapView.setCustomMapStylePath(moduleName + "/custom_config.txt");
    }


    /**
     * Accepts either a Bitmap or an Integer resource id. Any other type returns null without
     * drawing.
     */
    private Bitmap scaleOverlayStyle(Object object, String nickName, String distance) {
        Bitmap bitmap = null;
        if (object instanceof Bitmap) {
            bitmap = (Bitmap) object;
        } else if (object instanceof Integer) {
            bitmap = BitmapFactory.decodeResource(getResources(), Integer.parseInt(String.valueOf(object)));
        } else {
            return null;
        }

        Matrix matrix = new Matrix();
        // Both factors use diameterPoint.x, so the avatar becomes a square of that size whatever
        // its shape. A 120x90 px avatar with a 60 px side scales by 0.5 and 0.667.
        float scaleX = diameterPoint.x * 1.0f / bitmap.getWidth();
        float scaleY = diameterPoint.x * 1.0f / bitmap.getHeight();
        matrix.setScale(scaleX, scaleY);
        Bitmap avatar = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        return createOverlayStyle(avatar, nickName, distance);
    }


    /**
     * 创建覆盖物样式
     */
    private Bitmap createOverlayStyle(Bitmap avatar, String nickName, String distance) {
        // Drawing happens on a mutable ARGB_8888 copy, so the shared bitmapOverlay stays blank for
        // the next marker.
        Bitmap bitmap = bitmapOverlay.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        BitmapShader bitmapShader = new BitmapShader(avatar, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix shaderMatrix = new Matrix();
        shaderMatrix.setTranslate(shaderPoint.x, shaderPoint.y);
        bitmapShader.setLocalMatrix(shaderMatrix);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(bitmapShader);
        // The shader paints the avatar only inside this circle of radius diameterPoint.y around
        // radiusPoint.
        canvas.drawCircle(radiusPoint.x, radiusPoint.y, diameterPoint.y, paint);
        canvas.save();

        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        // This restore matches the save just made, before any translation, so the next translate
        // starts from the origin.
        canvas.restore();
        canvas.translate(nickMovePoint.x, nickMovePoint.y);
        canvas.drawText(nickName, 0, 0, paint);
        canvas.save();

        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        // Restoring here returns to the state saved after the nickname translation, so this
        // translate adds to it.
        canvas.restore();
        canvas.translate(distanMovePoint.x, distanMovePoint.y);
        canvas.drawText(distance, 0, 0, paint);
        canvas.save();
        return bitmap;
    }

    /**
     * Converts each item, in list order, into its position, logo path, name and distance.
     */
    private List<MapOverlayInfo> createTestOverlay() {
        int mapOverlaySize = arrayList.size();
        logger.i(" MapOverlayInfo size : " + arrayList.size());

        List<MapOverlayInfo> mapOverlayInfoList = new ArrayList<>();

        for (int i = 0; i < mapOverlaySize; i++) {

            AccomUserIteminfo iteminfo = arrayList.get(i);

            mapOverlayInfoList.add(new MapOverlayInfo(iteminfo.getLatitude(), iteminfo.getLongitude(), iteminfo.getLogoPath(), iteminfo.getItemName(),iteminfo.getDistance()));

            logger.i("Position : " + i + " ** Latitude : " + iteminfo.getLatitude() + " ** Longitude : " + iteminfo.getLongitude());
        }

        return mapOverlayInfoList;
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // 销毁覆盖物
        resetOverlay();
        LBSManager.getInstance().setLocOptionScanSpan(0);
        LBSManager.getInstance().stopLocation();
        baiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        // The listener is detached so later location callbacks do not reach this finished screen.
        // locationMap also returns early once mMapView is null.
        LBSManager.getInstance().setOnLocationMapListener(null);
        BroadNotifyUtils.removeReceiver(this);
        super.onDestroy();
    }

    @Override
    public void onMessage(int receiverType, Bundle bundle) {
        // NOTIFY_CITY carries a chosen city. A non-empty city updates the label, and the screen
        // closes in every case.
        if (receiverType == NotifyContaces.NOTIFY_CITY) {
            if (bundle != null && bundle.getString("city") != null && !bundle.getString("city").equals("")) {
                tvPlace.setText(bundle.getString("city"));
            }
            //附近，返回地图模式
            finish();
        }
    }

    protected void setViewLisener() {
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 当按了搜索之后关闭输入法键盘
                boolean flag = false;
                // Fires on the Search or Next IME action, or on any event carrying the Enter key
                // code.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_NEXT
                        || (event != null && KeyEvent.KEYCODE_ENTER == event
                        .getKeyCode())) {
                    String name = v.getText().toString();
                    SearchString = name;
                    // Empty text still consumes the action but leaves the screen open and the
                    // keyboard showing.
                    if (name != null && !name.equals("")) {
                        KeyboardUtils.hideInputSoft(AccomMapModelActivity.this, search);
                        Bundle bundle = new Bundle();
                        bundle.putString("search", name);
                        // The search text goes out as a NOTIFY_CITY message under "search" before
                        // closing.
                        BroadNotifyUtils.sendReceiver(NotifyContaces.NOTIFY_CITY, bundle);
                        finish();
                    }
                    flag = true;

                }

                return flag;
            }
        });


    }

    private void checkOverlayClick(LatLng la) {
        for (AccomUserIteminfo userIteminfo : arrayList) {
            // A marker matches an item only when its coordinates are exactly equal as doubles. The
            // first match opens the details screen, and with no match nothing happens.
            if (la.latitude == userIteminfo.getLatitude() && la.longitude == userIteminfo.getLongitude()) {
                UISkipUtils.startAccomDetailsActivity(this, userIteminfo);
                break;
            }
        }
    }
}
