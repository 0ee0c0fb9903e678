/*
 * Shows one product's detail page and lets the user pick attributes, add to the cart, buy now,
 * favourite or share it. onCreate reads the product ID from the intent and sets up three requests
 * that all report back to this activity, told apart by request type: 1 loads the product, 2
 * toggles the favourite and 3 adds to the cart. When a type 1 load succeeds, onSuccess stores the
 * product, builds the attribute picker popup for the product's state and fills the text, comment,
 * favourite icon and banner views. The cart and buy actions do nothing until that popup exists.
 * They check the selected attributes and the login state, then either post the cart request or
 * pack a ShopCardInfo into the shared bundle for the order screen.
 */
package com.lanvifen.app.ui.homepage.webshop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.homepage.webshop.ColorListInfo;
import com.lanvifen.app.api.data.homepage.webshop.ProductDetailInfo;
import com.lanvifen.app.api.data.homepage.webshop.ShopCardInfo;
import com.lanvifen.app.api.data.homepage.webshop.SizeInfo;
import com.lanvifen.app.api.data.homepage.webshop.SizeListInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.homepage.webshop.AddShopCardRequest;
import com.lanvifen.app.api.http.request.homepage.webshop.ProductCollectOperatorRequest;
import com.lanvifen.app.api.http.request.homepage.webshop.ProductInfoRequest;
import com.lanvifen.app.api.util.LoadStore;
import com.lanvifen.app.manager.ShareManager;
import com.lanvifen.app.ui.homepage.widget.HPCarouseView;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.widget.SelectAttributesPop;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseSwipeActivity;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.CircleImageView;
import com.lorvatia.library.widget.RatingStarBar;
import com.lorvatia.library.widget.dialog.DelayLoadDialog;
import com.lorvatia.library.widget.pictureimage.PicturePagerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：商品详情
 */
public class CommodityDetailActivity extends BaseSwipeActivity implements View.OnClickListener, SelectAttributesPop.MyOnClickListener, OnResponseListener {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.root_ll)
    LinearLayout rootLl;
    @BindView(R.id.hp_carouse_view)
    HPCarouseView<String> hpCarouseView;
    @BindView(R.id.describe_tv)
    TextView describeTv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.stock_num_tv)
    TextView stockNumTv;
    @BindView(R.id.rating_bar)
    RatingStarBar rb;//评论星级
    @BindView(R.id.user_civ)
    CircleImageView userCiv;//用户头像
    @BindView(R.id.user_name_tv)
    TextView userNameTv;//用户名
    @BindView(R.id.comment_time_tv)
    TextView commentTimeTv;//评论时间
    @BindView(R.id.comment_content_tv)
    TextView commentContentTv;//评论内容
    @BindView(R.id.product_comment_rl)
    RelativeLayout productCommentRl;//商品评论

    /**
     * Mirrors the server's favourite state: it is set from the load response and flipped only
     * after a toggle succeeds, and collectOperator uses it to choose between "2" and "1".
     */
    private boolean isCollect;
    private String id;//商品ID
    //商品基本信息
    private ProductDetailInfo info;
    private List<SizeListInfo> sizeList = new ArrayList<>();//尺码列表
    private List<ColorListInfo> colorList = new ArrayList<>();//颜色列表
    /**
     * Colour-only option list that is passed to the picker for state 2 products.
     */
    private List<SizeInfo> colorList2 = new ArrayList<>();
    private ProductInfoRequest productInfoRequest = new ProductInfoRequest();
    private ProductCollectOperatorRequest collectOperatorRequest = new ProductCollectOperatorRequest();
    /**
     * Stays null until a load succeeds with state 1, 2 or 3, so the null checks in onClick make
     * the cart, buy and attribute buttons do nothing before then.
     */
    private SelectAttributesPop popupWindow;
    private DelayLoadDialog loadDialog;
    /**
     * Reused across calls: the load stores "ratio" in it and updateData stores "lists", and both
     * travel to the order screen together.
     */
    private Bundle bundle = new Bundle();
    private AddShopCardRequest addShopCardRequest = new AddShopCardRequest();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_detail);

        // The refresh layout must be bound before startRefresh; the load request itself is posted
        // from onRefresh.
        bindRefreshLayout(R.id.refresh_layout);
        //设置标题栏数据
        navigationView.setTitle("商品详情");
        navigationView.setImageBtn(R.mipmap.icon_share, this);
        navigationView.setImageTwoBtn(R.mipmap.g_heartlogo, this);
        navigationView.setImageThreeBtn(R.mipmap.icon_shop, this);

        //获取商品ID
        id = getIntent().getStringExtra("id");

        //加载商品信息
        productInfoRequest.setOnResponseListener(this);
        // Every request shares this activity as its listener, so these type numbers (1 load, 2
        // favourite, 3 cart) are the only way onStart and onSuccess can tell the responses apart.
        productInfoRequest.setRequestType(1);
        productInfoRequest.setId(id);

        addShopCardRequest.setOnResponseListener(this);
        addShopCardRequest.setRequestType(3);
        // The dialog is shown only for type 3 requests in onStart and is dismissed on cart success
        // or on any failure.
        loadDialog = new DelayLoadDialog(this);

        startRefresh();
    }

    /**
     * ButterKnife routes these view IDs here, and the title bar buttons arrive here too because
     * this activity was registered as their listener.
     */
    @OnClick({R.id.detail_tv, R.id.all_evaluate_tv, R.id.buy_tv, R.id.attributes_tv, R.id.add_shop_tv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_shop_tv://加入购物车
                if (popupWindow != null) {
                    //判断有没有选择该商品的属性
                    String color = popupWindow.getColor();
                    String size = popupWindow.getSize();
                    // If an attribute the product has (state 2: colour, 3: size and colour) is
                    // still empty, the picker opens instead. The login check runs after that.
                    if ((info.getState() == 3 && TextUtils.isEmpty(size)) || (info.getState() != 1 && TextUtils.isEmpty(color))) {
                        if (popupWindow != null) {
                            popupWindow.showPopup(rootLl, Gravity.BOTTOM);
                        }
                    } else {
                        // The login check runs only once the attributes are complete, so a
                        // logged-out user first fills in the picker and is then sent to log in.
                        if (!LoadStore.getInstances().isLogin()) {
                            UISkipUtils.startLoginActivity(this);
                            return;
                        }
                        // Quantity always comes from the picker. A state 1 product sends only ID
                        // and quantity, state 2 adds the colour name and value, and state 3 also
                        // adds the size name and value.
                        addShopCardRequest.setProductId(info.getId());
                        addShopCardRequest.setQty(popupWindow.getNum());
                        switch (info.getState()) {
                            case 1:
                                break;
                            case 2:
                                addShopCardRequest.setColorName(info.getColorName());
                                addShopCardRequest.setColor(popupWindow.getColor());
                                break;
                            case 3:
                                addShopCardRequest.setColorName(info.getColorName());
                                addShopCardRequest.setColor(popupWindow.getColor());
                                addShopCardRequest.setSizeName(info.getSizeName());
                                addShopCardRequest.setSize(popupWindow.getSize());
                                break;
                        }
                        // The response comes back as type 3: onStart shows the waiting dialog, and
                        // onSuccess dismisses it and shows the success toast.
                        addShopCardRequest.executePost();
                    }
                }
                break;
            case R.id.all_evaluate_tv://全部评价
                UISkipUtils.startProductCommentActivity(this, id);
                break;
            case R.id.attributes_tv://选择商品属性
                if (popupWindow != null) {
                    popupWindow.showPopup(rootLl, Gravity.BOTTOM);
                }
                break;
            case R.id.buy_tv://立即购买
                if (popupWindow != null) {
                    //判断有没有选择该商品的属性
                    String color = popupWindow.getColor();
                    String size = popupWindow.getSize();
                    // Same completeness rule as adding to the cart. For example, a state 3 product
                    // with a colour chosen but no size reopens the picker instead of buying.
                    if ((info.getState() == 3 && TextUtils.isEmpty(size)) || (info.getState() != 1 && TextUtils.isEmpty(color))) {
                        if (popupWindow != null) {
                            popupWindow.showPopup(rootLl, Gravity.BOTTOM);
                        }
                    } else {
                        if (!LoadStore.getInstances().isLogin()) {
                            UISkipUtils.startLoginActivity(this);
                            return;
                        }
                        // updateData must run first so that the bundle carries the current picker
                        // selection when the order screen starts.
                        updateData();
                        UISkipUtils.startStoreOrderActivity(this, bundle);
                    }
                }
                break;
            case R.id.detail_tv://商品详情页
                // Substitutes the product ID into the detail page URL template from
                // HttpUrlManager.
                UISkipUtils.startWebCommentActivity(this, String.format(HttpUrlManager.getProductDetail, id), "商品详情");
                break;
            case R.id.right2_ibtn://收藏按钮
                // Only a logged-in user can toggle the favourite; otherwise the login screen
                // opens.
                if (LoadStore.getInstances().isLogin()) {//登录状态可操作
                    collectOperator();
                } else {
                    UISkipUtils.startLoginActivity(this);
                }
                break;
            case R.id.right3_ibtn://购物车按钮
                UISkipUtils.startShopCardActivity(this);
                break;
            case R.id.right_ibtn://分享商品
                // Sharing needs the loaded product. The share URL is shopShareUrl followed by
                // "?id=" and the product ID, and the product's logo is used as the image.
                if (info != null) {
                    StringBuffer sb = new StringBuffer();
                    sb.append(HttpUrlManager.shopShareUrl).append("?id=").append(info.getId());
                    ShareManager.getInstances().openShareUrlAsImage(
                            this, v, info.getItemName(),
                            sb.toString(),
                            HttpUrlManager.getImageHostPath(info.getLogoPath()));
                } else ToastUtils.showToast("商品数据错误，请刷新数据！");
                break;
        }
    }

    //收藏商品
    private void collectOperator() {
        // Uses the ID from the intent rather than info, so the toggle can be posted even before
        // the product has loaded; listener and type are set again on every call.
        collectOperatorRequest.setProductId(id);
        collectOperatorRequest.setType(isCollect ? "2" : "1");
        collectOperatorRequest.setRequestType(2);
        collectOperatorRequest.setOnResponseListener(this);
        collectOperatorRequest.executePost();
    }

    //加载图片集合
    private void initBanner(final List<String> photosList) {
        // A null or empty photo list leaves the carousel untouched.
        if (photosList == null || photosList.size() == 0) return;
        logger.i(" photosList : " + photosList.size());
        hpCarouseView.setHPCarouseData(photosList);
        // A tapped banner opens the picture pager on the whole list, starting at the tapped
        // position; the image host is given separately because the list holds paths.
        hpCarouseView.setOnHpCarouselItemClickListener(new HPCarouseView.OnHpCarouselItemClickListener() {
            @Override
            public void hpCarouselItemClick(int position, Object obj) {
                PicturePagerInfo pagerInfo = new PicturePagerInfo();
                pagerInfo.setHostUrl(HttpUrlManager.HOST_IMAGE_URL);
                pagerInfo.setImagesList(photosList);
                pagerInfo.setCurrentItem(position);
                UISkipUtils.startPicturePagerActivity(CommodityDetailActivity.this, pagerInfo);
            }
        });
        hpCarouseView.startHPCarousel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (popupWindow != null) {
            popupWindow = null;
        }
    }

    @Override
    public void onBuyClick() {
        if (!LoadStore.getInstances().isLogin()) {
            UISkipUtils.startLoginActivity(this);
            return;
        }
        updateData();
        UISkipUtils.startStoreOrderActivity(this, bundle);
    }

    @Override
    public void addShopCardClick() {
        // Passes the add-to-cart button to onClick so that the attribute and login checks run the
        // same way they do for a direct tap.
        onClick(findViewById(R.id.add_shop_tv));
    }

    @Override
    public void onRefresh() {
        // Each refresh reposts the load, and on success a new picker instance replaces the old
        // one, so earlier selections held in the old picker no longer apply.
        productInfoRequest.executePost();
    }

    @Override
    public void onStart(BaseResponse response) {
        // Only cart requests show the waiting dialog; load and favourite requests run without it.
        if (response.getRequestType() == 3) {
            loadDialog.setMessage("正在添加进购物车，请稍后...");
            loadDialog.show();
        }
    }

    @Override
    public void onFailure(BaseResponse response) {
        // Runs for every request type, so a failed favourite or cart request also stops the
        // refresh indicator and dismisses the dialog.
        stopRefresh();
        loadDialog.dismiss();
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        int requestType = response.getRequestType();

        switch (requestType) {
            case 1://加载商品基本信息
                stopRefresh();
                ProductDetailInfo data = (ProductDetailInfo) response.getData();
                // A null payload keeps the previously loaded product and picker in place.
                if (data == null)
                    return;
                info = data;
                sizeList = info.getSizeList();
                colorList = info.getColorList();
                colorList2 = info.getColorList2();
                // The state decides which picker is built: 1 gets price and stock only, 2 gets the
                // colour list, and 3 gets both size and colour lists. Any other state leaves
                // popupWindow as it was.
                switch (info.getState()) {//商品种类
                    case 1:
                        popupWindow = new SelectAttributesPop(this, info.getPrice(), info.getCounts());
                        popupWindow.setListener(this);
                        break;
                    case 2:
                        popupWindow = new SelectAttributesPop(this, colorList2, info.getColorName());
                        popupWindow.setListener(this);
                        break;
                    case 3:
                        popupWindow = new SelectAttributesPop(this, sizeList, colorList, info.getColorName(), info.getSizeName());
                        popupWindow.setListener(this);
                        break;
                }
                //商品详情信息
                describeTv.setText(info.getItemRemark());
                priceTv.setText("￥" + info.getPrice());
                stockNumTv.setText("库存：" + info.getCounts());

                //商品评论
                if (TextUtils.isEmpty(info.getLogoPath()) &&
                        TextUtils.isEmpty(info.getCommentTime()) &&
                        TextUtils.isEmpty(info.getCommentRemark())
                        && TextUtils.isEmpty(info.getNickName())) {
                    productCommentRl.setVisibility(View.GONE);
                } else {
                    productCommentRl.setVisibility(View.VISIBLE);
                    userCiv.loadImage(HttpUrlManager.getImageHostPath(info.getLogoPath()), R.mipmap.img_default_avatar);
                    userNameTv.setText(info.getNickName());
                    // An empty star string gives a rating of 0; otherwise the text is parsed, so
                    // "4.5" gives 4.5f.
                    rb.setRating(TextUtils.isEmpty(info.getCommentStar()) ? 0 : Float.parseFloat(info.getCommentStar()));
                    commentContentTv.setText(info.getCommentRemark());
                    commentTimeTv.setText(info.getCommentTime());
                }

                // Any nonzero value counts as collected.
                isCollect = info.getIsCollect() == 0 ? false : true;
                if (isCollect) {
                    navigationView.setImageTwoBtn(R.mipmap.icon_collection_green_success, this);
                } else navigationView.setImageTwoBtn(R.mipmap.icon_collection_green, this);

                bundle.putString("ratio", info.getRatio());
                initBanner(info.getPhotos());
                break;
            case 2://商品收藏
                // Branches on the value from before the toggle, so the toast and icon show the new
                // state; the flag is flipped afterwards.
                if (isCollect) {
                    ToastUtils.showToast("取消收藏");
                    navigationView.setImageTwoBtn(R.mipmap.icon_collection_green, this);
                } else {
                    ToastUtils.showToast("收藏成功");
                    navigationView.setImageTwoBtn(R.mipmap.icon_collection_green_success, this);
                }
                isCollect = !isCollect;
                break;
            case 3://添加进购物车
                loadDialog.dismiss();
                ToastUtils.showToast("成功加入购物车！！");
                break;
        }
    }

    /**
     * Builds a one-item list for the order screen, with quantity and price from the picker and the
     * first photo as the logo when there is one, and overwrites the "lists" entry of the shared
     * bundle. It needs both info and popupWindow to be non-null.
     */
    public void updateData() {
        ShopCardInfo shopCardInfo = new ShopCardInfo();
        shopCardInfo.setQty(String.valueOf(popupWindow.getNum()));
        shopCardInfo.setColorName(info.getColorName());
        shopCardInfo.setSizeName(info.getSizeName());
        shopCardInfo.setColor(popupWindow.getColor());
        shopCardInfo.setSize(popupWindow.getSize());
        List<String> photos = info.getPhotos();
        if (photos != null && photos.size() > 0) {
            shopCardInfo.setLogoPath(photos.get(0));
        }
        shopCardInfo.setProductId(info.getId());
        shopCardInfo.setItemName(info.getItemName());
        shopCardInfo.setItemRemark(info.getItemRemark());
        // The price comes from the picker rather than from info, so it reflects whatever price the
        // picker reports for the current selection.
        shopCardInfo.setPrice(String.valueOf(popupWindow.getPrice()));
        shopCardInfo.setState(String.valueOf(info.getState()));
        shopCardInfo.setFlag(true);
        List<ShopCardInfo> lists = new ArrayList<>();
        lists.add(shopCardInfo);
        bundle.putParcelableArrayList("lists", (ArrayList) lists);
    }

}
