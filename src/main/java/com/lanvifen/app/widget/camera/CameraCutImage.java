/*
 * Launches an image-picker grid in one of three setups (square crop, rectangular crop,
 * multi-select) and sends the picked file paths back to a listener. Each launch method configures
 * the shared ImagePicker, stores its listener on this object while clearing the other kind, then
 * starts ImageGridActivity for a result with request code 1000. The host Activity must pass its
 * onActivityResult arguments to onCameraResult on the same instance. That method reads the
 * ImageItem list from the result intent, hands the first path or all paths to whichever listener
 * is set, and then clears it. The inner Glide loader draws the picker's thumbnails.
 */
package com.lanvifen.app.widget.camera;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lorvatia.library.utils.ToastUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;
import java.util.List;

/** 拍照截图功能（相册选择）
 * Functions
 *   1. cutAvatar：头像截取功能 calls {@link #getInstances()}   {@link #cutAvatar(Activity, int, OnCameraCutImageListener)} {@link #onCameraResult(int, int, Intent)}
 *   2. cutImage： 图片截取功能 calls {@link #getInstances()}   {@link #cutImage(Activity, int, int, OnCameraCutImageListener)} {@link #onCameraResult(int, int, Intent)}
 *   3. selectMoreImage: 选择多图片功能 calls {@link #getInstances()}   {@link #selectMoreImage(Activity, int, OnCameraSelectImageListener)} {@link #onCameraResult(int, int, Intent)}
 */
public class CameraCutImage {

    /**
     * Lazily created by getInstances; a listener stored by a launch method is only seen by
     * onCameraResult on the same instance, so callers use getInstances for both calls.
     */
    private static CameraCutImage cutImage = null;
    /**
     * Passed to startActivityForResult and checked again in onCameraResult, so results from other
     * requests never reach the listeners.
     */
    private final int IMAGE_PICKER = 1000;
    private GlideImageLoader imageLoader;
    /**
     * At most one of onlyListener and moreListener is non-null after any launch method, and each
     * is set back to null once it has fired.
     */
    private OnCameraCutImageListener onlyListener;
    private OnCameraSelectImageListener moreListener;

    public CameraCutImage() {

        //选择图片
        imageLoader = new GlideImageLoader();
    }

    /**返回CameraCutImage实例对象
     * @return CameraCutImage
     */
    public static CameraCutImage getInstances() {
        // The instance is built on the first call and reused after that.
        if(cutImage == null){
            cutImage = new CameraCutImage();
        }
        return cutImage;
    }

    /** 选择头像，正方形
     * @param activity Activity
     * @param boxSize int 底边长度
     * @param listener OnCameraCutImageListener
     */
    public void cutAvatar(Activity activity, int boxSize, OnCameraCutImageListener listener){
        // The single-image listener is replaced here and any pending multi-select listener is
        // dropped, so only this request receives the next result.
        onlyListener = listener;
        moreListener = null;

        // getInstance returns a shared picker, so any option a launch method does not set keeps
        // the value an earlier launch left on it.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(false);                    //单选图片
        imagePicker.setImageLoader(imageLoader);            //设置图片加载器
        imagePicker.setShowCamera(true);                    //设置是否显示拍摄
        imagePicker.setCrop(true);                          //允许裁剪
        imagePicker.setSaveRectangle(true);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);//设置矩形裁剪框
        // The crop frame is fixed at 800x800 while the saved size follows boxSize; for example,
        // boxSize 200 saves the 800-pixel frame as a 200x200 image.
        imagePicker.setFocusWidth(800);                     //设置裁剪框的宽度
        imagePicker.setFocusHeight(800);                    //设置裁剪框的高度
        imagePicker.setOutPutX(boxSize);                    //设置保存宽度
        imagePicker.setOutPutY(boxSize);                    //设置保存高度

        Intent intent = new Intent(activity, ImageGridActivity.class);
        activity.startActivityForResult(intent, IMAGE_PICKER);
    }

    /** 设置剪带剪切框的图片
     * @param activity Activity
     * @param boxWidth int
     * @param boxHeight int
     * @param listener OnCameraCutImageListener
     */
    public void cutImage(Activity activity, int boxWidth, int boxHeight, OnCameraCutImageListener listener){
        onlyListener = listener;
        moreListener = null;

        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(false);                    //单选图片
        imagePicker.setImageLoader(imageLoader);            //设置图片加载器
        imagePicker.setShowCamera(true);                    //设置是否显示拍摄
        imagePicker.setCrop(true);                          //允许裁剪
        imagePicker.setSaveRectangle(true);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);//设置矩形裁剪框
        // Frame and output use the same size here; for example, 600 and 400 give a 600x400 frame
        // saved as 600x400.
        imagePicker.setFocusWidth(boxWidth);                //设置裁剪框的宽度
        imagePicker.setFocusHeight(boxHeight);              //设置裁剪框的高度
        imagePicker.setOutPutX(boxWidth);                   //设置保存宽度
        imagePicker.setOutPutY(boxHeight);                  //设置保存高度

        Intent intent = new Intent(activity, ImageGridActivity.class);
        activity.startActivityForResult(intent, IMAGE_PICKER);
    }

    /** 选择多张图片
     * @param activity Activity
     * @param selectCount int 选择图片限制
     * @param listener OnCameraSelectImageListener 完成后回调
     */
    public void selectMoreImage(Activity activity, int selectCount, OnCameraSelectImageListener listener){
        moreListener = listener;
        onlyListener = null;

        ImagePicker imagePicker = ImagePicker.getInstance();
        // Multi mode is on here and crop is not set, so the crop values below only take effect if
        // the shared picker applies them.
        imagePicker.setMultiMode(true);                    //设置多选
        imagePicker.setImageLoader(imageLoader);            //设置图片加载器
        imagePicker.setShowCamera(true);                    //设置是否显示拍摄
        // The output and frame sizes are fixed at 800x1137 whatever the caller passes.
        imagePicker.setOutPutX(800);                        //设置保存宽度
        imagePicker.setOutPutY(1137);                       //设置保存高度
        imagePicker.setFocusWidth(800);                     //设置裁剪框的宽度
        imagePicker.setFocusHeight(1137);                   //设置裁剪框的高度
        // selectCount is the largest number of images the user may pick.
        imagePicker.setSelectLimit(selectCount);            //设置最大选择量

        Intent intent = new Intent(activity, ImageGridActivity.class);
        activity.startActivityForResult(intent, IMAGE_PICKER);
    }

    /**使用CameraCutImage的cutAvatar、cutImage或者selectMoreImage，接收回调
     * @param requestCode int
     * @param resultCode int
     * @param data Intent
     */
    public void onCameraResult(int requestCode, int resultCode, Intent data){

        // Only result code 1004 is handled; any other code, including a cancelled pick, is
        // ignored, and the stored listener stays set for the next result.
        if (resultCode == 1004) {
            if (data != null && requestCode == IMAGE_PICKER) {
                // The result list is read under the key "extra_result_items" with an unchecked
                // cast, and it is null when that extra is absent.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // The single-image listener receives only the first item; with a null or empty
                // list it is not called and stays set.
                if(onlyListener != null && images != null && images.size() > 0) {
                    onlyListener.cameraCutImage(images.get(0).path);
                    onlyListener = null;
                }

                // The multi-select listener is called even when images is null, and then it
                // receives an empty list.
                if(moreListener != null){
                    List<String> pathList = new ArrayList<>();
                    if(images != null) {
                        for (ImageItem item : images) {
                            pathList.add(item.path);

                            // The name and path of each picked image are logged under the tag
                            // CameraCutImage.
                            StringBuffer buffer = new StringBuffer();
                            buffer.append("图片的名字:").append(item.name).append("\n");
                            buffer.append("图片的路径:").append(item.path).append("\n");
                            Log.i("CameraCutImage", buffer.toString());
                        }
                    }

                    moreListener.cameraSelectImage(pathList);
                    moreListener = null;
                }

            } else {
                // The toast shows when data is null, and also when result code 1004 arrives with a
                // different request code.
                ToastUtils.showToast("没有数据！");
            }
        }
    }

    /** Glide图片加载器
     */
    private class GlideImageLoader implements ImageLoader {

        @Override
        public void displayImage(Activity activity, String path, final ImageView imageView, int width, int height) {
            // Each thumbnail is loaded at the width and height the picker asks for, shows the
            // default square image while loading and on failure, and is cached on disk in every
            // form.
            Glide.with(activity)                             //配置上下文
                    .load(path)                                 //加载图片路径
                    .dontAnimate()                                 //不使用动画
                    .error(com.lanvifen.app.R.mipmap.img_default_square)          //设置加载失败的图片
                    .placeholder(com.lanvifen.app.R.mipmap.img_default_square)    //设置占位图片
                    .override(width, height)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener() {
                        @Override
                        public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                            // Failure and success both switch the view to FIT_XY. Returning false
                            // lets Glide go on with its own handling of the error or resource.
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            return false;
                        }
                    }).into(imageView);
        }

        @Override
        public void clearMemoryCache() {

        }
    }

    /** 选择图片完成后的回调
     * {@link #cameraCutImage(String path)}
     */
    public interface OnCameraCutImageListener {
        void cameraCutImage(String path);
    }

    /** 选择图片完成后的回调
     * {@link #cameraSelectImage(List path)}
     */
    public interface OnCameraSelectImageListener {
        void cameraSelectImage(List<String> path);
    }
}
