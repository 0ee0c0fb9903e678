/*
 * Working replacement of lzy ImagePicker's grid screen (library not served by any registry), built
 * in code: a grid of the device's images (MediaStore). In single mode a tap returns that image,
 * cropped to the centre and scaled to outPutX x outPutY when crop is on; in multi mode taps select
 * up to the limit and "完成" returns them. The result is RESULT_CODE_ITEMS with an
 * ArrayList<ImageItem> under EXTRA_RESULT_ITEMS. No camera tile (a device not driven here).
 */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Builds the screen in code, fills mImages once from the media store, and routes each grid tap
 * through onImageClick: single mode finishes at once with one item, and multi mode toggles the
 * item in mSelected, whose order sets the numbers drawn on the cells. Back calls finish with no
 * result set, so the caller gets the platform's cancel result.
 */
public class ImageGridActivity extends Activity {
    private final ArrayList<ImageItem> mImages = new ArrayList<>();
    private final ArrayList<ImageItem> mSelected = new ArrayList<>();
    private ImagePicker mPicker;
    private TextView mDoneTv;
    private BaseAdapter mAdapter;
    private int mCellSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPicker = ImagePicker.getInstance();
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (10 * density);
        mCellSize = getResources().getDisplayMetrics().widthPixels / 3;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(Color.DKGRAY);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView backTv = barText("返回", pad);
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView titleTv = barText("选择图片", pad);
        mDoneTv = barText("完成", pad);
        mDoneTv.setVisibility(mPicker.isMultiMode() ? View.VISIBLE : View.GONE);
        mDoneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelected.isEmpty()) {
                    Toast.makeText(ImageGridActivity.this, "请选择图片", Toast.LENGTH_SHORT).show();
                } else {
                    finishWith(mSelected);
                }
            }
        });
        bar.addView(backTv);
        bar.addView(titleTv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(mDoneTv);
        root.addView(bar);

        FrameLayout body = new FrameLayout(this);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        TextView emptyTv = new TextView(this);
        emptyTv.setText("没有图片");
        emptyTv.setGravity(Gravity.CENTER);
        body.addView(grid);
        body.addView(emptyTv);
        grid.setEmptyView(emptyTv);
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        loadImages();
        mAdapter = new GridAdapter();
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onImageClick(mImages.get(position));
            }
        });
        updateDone();
    }

    private TextView barText(String text, int pad) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(16);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private void loadImages() {
        String[] projection = {MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.name = cursor.getString(0);
                item.path = cursor.getString(1);
                if (item.path != null) {
                    mImages.add(item);
                }
            }
        } catch (RuntimeException e) {
            // no storage permission or no media provider: the grid stays empty
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void onImageClick(ImageItem item) {
        if (!mPicker.isMultiMode()) {
            ImageItem result = mPicker.isCrop() ? crop(item) : item;
            if (result == null) {
                Toast.makeText(this, "图片处理失败", Toast.LENGTH_SHORT).show();
                return;
            }
            ArrayList<ImageItem> list = new ArrayList<>();
            list.add(result);
            finishWith(list);
        } else if (mSelected.contains(item)) {
            mSelected.remove(item);
        } else if (mSelected.size() >= mPicker.getSelectLimit()) {
            Toast.makeText(this, "最多选择" + mPicker.getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
        } else {
            mSelected.add(item);
        }
        updateDone();
        mAdapter.notifyDataSetChanged();
    }

    private void updateDone() {
        mDoneTv.setText("完成(" + mSelected.size() + "/" + mPicker.getSelectLimit() + ")");
    }

    private void finishWith(ArrayList<ImageItem> items) {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(items));
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    /** The centre of the image in the output's proportions, scaled to outPutX x outPutY, saved as JPEG. */
    private ImageItem crop(ImageItem item) {
        int outX = Math.max(1, mPicker.getOutPutX());
        int outY = Math.max(1, mPicker.getOutPutY());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(item.path, options);
        int sample = 1;
        // Halves the decode while both sides stay at least the output size, e.g. 4000x3000 for
        // 800x800 gives sample 2 (2000x1500), since a further halving to 1000x750 would fall below
        // 800.
        while (options.outWidth / (sample * 2) >= outX && options.outHeight / (sample * 2) >= outY) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap src = BitmapFactory.decodeFile(item.path, options);
        if (src == null) {
            return null;
        }
        // Continuing 2000x1500 to 800x800: scale is max(0.4, 0.533) = 0.533, so the cut is
        // 1500x1500 taken from x 250, y 0, then scaled to 800x800.
        float scale = Math.max(outX / (float) src.getWidth(), outY / (float) src.getHeight());
        int w = Math.max(1, Math.min(src.getWidth(), Math.round(outX / scale)));
        int h = Math.max(1, Math.min(src.getHeight(), Math.round(outY / scale)));
        Bitmap part = Bitmap.createBitmap(src, (src.getWidth() - w) / 2, (src.getHeight() - h) / 2, w, h);
        Bitmap out = Bitmap.createScaledBitmap(part, outX, outY, true);
        File dir = new File(getCacheDir(), "cropTemp");
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream os = new FileOutputStream(file)) {
            out.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (Exception e) {
            return null;
        }
        ImageItem result = new ImageItem();
        result.name = file.getName();
        result.path = file.getAbsolutePath();
        return result;
    }

    private class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public Object getItem(int position) {
            return mImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(ImageGridActivity.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(mCellSize, mCellSize));
                ImageView iv = new ImageView(ImageGridActivity.this);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(iv, new FrameLayout.LayoutParams(mCellSize, mCellSize));
                TextView mark = new TextView(ImageGridActivity.this);
                mark.setTextColor(Color.WHITE);
                mark.setBackgroundColor(0xFF00A33E);
                mark.setPadding(12, 4, 12, 4);
                cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            }
            ImageItem item = mImages.get(position);
            ImageView iv = (ImageView) cell.getChildAt(0);
            if (mPicker.getImageLoader() != null) {
                mPicker.getImageLoader().displayImage(ImageGridActivity.this, item.path, iv, mCellSize, mCellSize);
            } else {
                iv.setImageURI(Uri.fromFile(new File(item.path)));
            }
            // The badge shows the 1-based place in selection order; an unselected item gives -1
            // and its badge is hidden.
            int index = mSelected.indexOf(item);
            TextView mark = (TextView) cell.getChildAt(1);
            mark.setText(String.valueOf(index + 1));
            mark.setVisibility(index >= 0 ? View.VISIBLE : View.GONE);
            return cell;
        }
    }
}
