/*
 * Shows a bottom popup where the user picks a product variant and a quantity, then either buys now
 * or adds to the cart. The constructor used sets type, which decides the layout. Type 1 only has a
 * quantity stepper with a fixed price and stock. Type 2 has one grid of colour variants. Type 3
 * has a size grid and a colour grid that filter each other. Tag clicks set size or color, load
 * that variant's price and stock, and reset num to 1; the plus and minus buttons then move num and
 * recompute amount through calculatorAmount. The buy and cart buttons need a nonzero price, start
 * the close animation and call MyOnClickListener, whose handler reads the choice back through the
 * getters.
 */
package com.lanvifen.app.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.homepage.webshop.ColorInfo;
import com.lanvifen.app.api.data.homepage.webshop.ColorListInfo;
import com.lanvifen.app.api.data.homepage.webshop.SizeInfo;
import com.lanvifen.app.api.data.homepage.webshop.SizeListInfo;
import com.lanvifen.app.ui.homepage.webshop.adapter.ColorItemAdapter;
import com.lanvifen.app.ui.homepage.webshop.adapter.SingleColorItemAdapter;
import com.lanvifen.app.ui.homepage.webshop.adapter.SizeItemAdapter;
import com.lanvifen.app.utils.DoubleUtils;
import com.lorvatia.library.popup.BasePopup;
import com.lorvatia.library.utils.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class SelectAttributesPop extends BasePopup implements View.OnClickListener {


    /**
     * Entry animation played by showPopup; closeAnimation ends the popup from its end callback.
     */
    private Animation startAnimation;
    private Animation closeAnimation;
    private LinearLayout lay;
    private TextView numTv, amountTv, stockNumerTv;
    private ImageView lessIv, addIv;
    private TextView confirmTv, tvAddShop, sizeTv, colorTv;
    private LinearLayout layoutSize, layoutColor;
    private View whiteView;
    /**
     * An empty size or color means that dimension is not selected; haveCount and the tag handlers
     * test this with TextUtils.isEmpty or equals.
     */
    private String size = "";
    private String color = "";
    /**
     * Quantity is kept between 1 and stockNumer by onClick, and each new variant selection resets
     * it to 1.
     */
    private int num = 1;
    private double amount = 0.00;
    /**
     * Unit price of the chosen variant; 0 means no variant is chosen, and the buy and cart buttons
     * refuse in that state.
     */
    private double price = 0.00;
    /**
     * Stock of the chosen variant; 0 makes the plus button show a toast instead of counting up.
     */
    private int stockNumer = 0;
    private MyOnClickListener listener;
    private SizeItemAdapter sizeAdapter;
    private ColorItemAdapter colorAdapter;
    private SingleColorItemAdapter singleColorAdapter;
    private TagFlowLayout sizeRecycler, colorRecycler;
    /**
     * 1, 2 or 3, set only by the constructors and read once by the switch in init.
     */
    private int type;
    private List<SizeInfo> singleColorList;
    private String colorName, sizeName;


    private List<SizeListInfo> sizeList;
    private List<ColorListInfo> colorList;


    /**
     * Type 2: price stays 0 until a colour with stock is tapped, so buying is blocked until then.
     */
    public SelectAttributesPop(Activity context, List<SizeInfo> list, String colorName) {
        super(context);
        this.singleColorList = list;
        this.colorName = colorName;
        this.type = 2;
        init();
    }

    /**
     * Type 1: price and stock are known up front, so init fills in the amount for a quantity of 1
     * at once.
     */
    public SelectAttributesPop(Activity context, double price, int counts) {
        super(context);
        this.stockNumer = counts;
        this.price = price;
        this.type = 1;
        init();
    }

    /**
     * Type 3: each size entry lists its per-colour stock and each colour entry its per-size stock,
     * and haveCount uses these to accept or refuse a tap.
     */
    public SelectAttributesPop(Activity context, List<SizeListInfo> sizeList, List<ColorListInfo> colorList, String colorName, String sizeName) {
        super(context);
        this.sizeList = sizeList;
        this.colorList = colorList;
        this.colorName = colorName;
        this.sizeName = sizeName;
        this.type = 3;
        // init runs only after the mode fields are assigned, because its switch reads type and the
        // lists.
        init();
    }

    public void setListener(MyOnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View setContextView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.pop_select_attributes, null);
    }

    @Override
    public void setPopupAttrs(PopupWindow popupWindow) {
    }


    private void init() {
        // Full width at the bottom; focusable and outside-touchable with a background drawable, so
        // touches outside the content reach the popup window.
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        View view = getView();
        lay = (LinearLayout) view.findViewById(R.id.layout_pop);
        numTv = (TextView) view.findViewById(R.id.num_tv);
        // Shows the starting quantity of 1 before any selection.
        numTv.setText(String.valueOf(num));
        amountTv = (TextView) view.findViewById(R.id.amount_tv);
        stockNumerTv = (TextView) view.findViewById(R.id.stock_Numer_tv);
        lessIv = (ImageView) view.findViewById(R.id.less_iv);
        addIv = (ImageView) view.findViewById(R.id.add_iv);
        confirmTv = (TextView) view.findViewById(R.id.confirm_tv);
        tvAddShop = (TextView) view.findViewById(R.id.add_shop_tv);
        sizeTv = (TextView) view.findViewById(R.id.size_tv);
        colorTv = (TextView) view.findViewById(R.id.color_tv);
        layoutSize = (LinearLayout) view.findViewById(R.id.layout_size);
        layoutColor = (LinearLayout) view.findViewById(R.id.layout_color);
        whiteView = view.findViewById(R.id.white_v);

        lessIv.setOnClickListener(this);
        addIv.setOnClickListener(this);
        whiteView.setOnClickListener(this);
        confirmTv.setOnClickListener(this);
        tvAddShop.setOnClickListener(this);
        sizeRecycler = (TagFlowLayout) view.findViewById(R.id.size_recycler);
        colorRecycler = (TagFlowLayout) view.findViewById(R.id.color_recycler);


        switch (type) {
            case 1:
                layoutSize.setVisibility(View.GONE);
                layoutColor.setVisibility(View.GONE);
                // In type 1 the stock label and amount are filled at once, e.g. price 12.5 gives
                // amount 12.5 for the quantity of 1.
                stockNumerTv.setText("库存量：" + stockNumer);
                calculatorAmount();
                break;
            case 2:
                colorTv.setText(colorName);
                layoutSize.setVisibility(View.GONE);
                singleColorAdapter = new SingleColorItemAdapter(context, singleColorList);
                colorRecycler.setAdapter(singleColorAdapter);
                colorRecycler.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {

                        // Tapping the already selected colour clears the selection, zeroes price
                        // and stock, and blanks the amount, so the action buttons block again.
                        if (color.equals(singleColorList.get(position).getColor())) {
                            color = "";
                            stockNumer = 0;
                            num = 1;
                            price = 0.0;
                            stockNumerTv.setText("库存量：");
                            singleColorList.get(position).setChecked(false);
                            amountTv.setText("");
                            numTv.setText("1");
                        } else {
                            // A colour with no stock is ignored; the current selection and values
                            // stay as they are.
                            if (singleColorList.get(position).getNumber() > 0) {
                                color = singleColorList.get(position).getColor();
                                singleColorAdapter.setCheck(position);
                                num = 1;
                                price = singleColorList.get(position).getPrice();
                                stockNumer = singleColorList.get(position).getNumber();
                                stockNumerTv.setText("库存量：" + stockNumer);
                                calculatorAmount();
                                numTv.setText("1");

                            }

                        }
                        singleColorAdapter.notifyDataChanged();
                        return false;
                    }
                });
                break;
            case 3:
                colorTv.setText(colorName);
                sizeTv.setText(sizeName);
                sizeAdapter = new SizeItemAdapter(context, sizeList);
                colorAdapter = new ColorItemAdapter(context, colorList);
                sizeRecycler.setAdapter(sizeAdapter);
                colorRecycler.setAdapter(colorAdapter);

                sizeRecycler.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {


                        // A second tap on the selected size deselects it, and the colour adapter
                        // is given the now empty size.
                        if (size.equals(sizeAdapter.getItem(position).getSize())) {
                            size = "";
                            stockNumer = 0;
                            num = 1;
                            price = 0.0;
                            stockNumerTv.setText("库存量：");
                            amountTv.setText("");
                            numTv.setText("1");
                            sizeList.get(position).setChecked(false);
                            colorAdapter.setSelectSize(size);
                        } else if (haveCount(1, position)) {
                            size = sizeList.get(position).getSize();
                            sizeAdapter.setCheck(position);
                            sizeList.get(position).setChecked(true);
                            colorAdapter.setSelectSize(size);
                            // Price and stock are loaded only once both size and colour are set.
                            // When a colour is set, haveCount has already found a matching entry
                            // with stock, so this loop finds it.
                            if (!TextUtils.isEmpty(color)) {
                                for (int i = 0; i < sizeList.get(position).getValue().size(); i++) {
                                    if (color.equals(sizeList.get(position).getValue().get(i).getColor())) {
                                        stockNumer = sizeList.get(position).getValue().get(i).getNumber();
                                        price = sizeList.get(position).getValue().get(i).getPrice();
                                        num = 1;
                                        stockNumerTv.setText("库存量：" + stockNumer);
                                        calculatorAmount();
                                        numTv.setText("1");
                                    }
                                }
                            }


                        }
                        // Both grids are redrawn because each adapter was just told the other
                        // dimension's selection.
                        colorAdapter.notifyDataChanged();
                        sizeAdapter.notifyDataChanged();

                        return false;
                    }
                });

                colorRecycler.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // Mirrors the size handler: a repeat tap deselects, a tap with stock
                        // selects and passes the colour to the size adapter.
                        if (color.equals(colorAdapter.getItem(position).getColor())) {
                            color = "";
                            stockNumer = 0;
                            num = 1;
                            price = 0.0;
                            stockNumerTv.setText("库存量：");
                            amountTv.setText("");
                            numTv.setText("1");
                            colorList.get(position).setChecked(false);
                            sizeAdapter.setSelectColor(color);
                        } else if (haveCount(2, position)) {
                            color = colorList.get(position).getColor();
                            colorAdapter.setCheck(position);
                            colorList.get(position).setChecked(true);
                            sizeAdapter.setSelectColor(color);
                            // With a size already chosen, the matching per-size entry of this
                            // colour supplies the stock and price.
                            if (!TextUtils.isEmpty(size)) {
                                for (int i = 0; i < colorList.get(position).getValue().size(); i++) {
                                    if (size.equals(colorList.get(position).getValue().get(i).getSize())) {
                                        stockNumer = colorList.get(position).getValue().get(i).getNumber();
                                        stockNumerTv.setText("库存量：" + stockNumer);
                                        price = colorList.get(position).getValue().get(i).getPrice();
                                        num = 1;
                                        stockNumerTv.setText("库存量：" + stockNumer);
                                        calculatorAmount();
                                        numTv.setText("1");
                                    }
                                }
                            }
                        }
                        colorAdapter.notifyDataChanged();
                        sizeAdapter.notifyDataChanged();
                        return false;
                    }
                });
                break;
        }

        //动画效果
        startAnimation = AnimationUtils.loadAnimation(context, R.anim.pop_translate_in);
        // The popup is closed from the end of the close animation, so the white area and a cart or
        // buy tap without a listener close it only after the slide-out.
        closeAnimation = AnimationUtils.loadAnimation(context, R.anim.push_out);
        closeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismissPopup();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Sums the stock of the tapped size (type 1) or colour (type 2), counting only entries that
     * match the other dimension's current choice. For example, a size with entries of 0 and 2
     * units gives 2 when no colour is chosen. With the colour of the 0 entry chosen it gives 0, so
     * the tap is refused.
     */
    private boolean haveCount(int type, int position) {
        boolean isCount = false;
        int count = 0;
        switch (type) {
            case 1:
                for (int i = 0; i < sizeList.get(position).getValue().size(); i++) {
                    if (TextUtils.isEmpty(color)) {
                        count += sizeList.get(position).getValue().get(i).getNumber();
                    } else {
                        if (sizeList.get(position).getValue().get(i).getColor().equals(color)) {
                            count += sizeList.get(position).getValue().get(i).getNumber();
                        }
                    }
                }
                isCount = count > 0;
                break;
            case 2:

                for (int i = 0; i < colorList.get(position).getValue().size(); i++) {
                    if (TextUtils.isEmpty(size)) {
                        count += colorList.get(position).getValue().get(i).getNumber();
                    } else {
                        if (colorList.get(position).getValue().get(i).getSize().equals(size)) {
                            count += colorList.get(position).getValue().get(i).getNumber();
                        }

                    }
                }
                // Same test as count > 0 in the size branch.
                isCount = !(count <= 0);
                break;
        }


        return isCount;
    }

    @Override
    public void showPopup(View v, int gravity) {
        lay.startAnimation(startAnimation);
        // Always shows at the bottom of the window that holds v, whatever gravity is passed; the
        // content slides in via startAnimation.
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.add_iv:
                // Stock 0 means no variant is chosen yet. Otherwise num rises only while below
                // stock: with stock 3, num 3 shows the limit toast.
                if (stockNumer == 0) {
                    ToastUtils.showToast("请选择商品属性！");
                } else if (num < stockNumer) {
                    num = num + 1;
                    calculatorAmount();
                } else {
                    ToastUtils.showToast("已到库存极限！");
                }

                break;
            case R.id.add_shop_tv: //添加到购物车
                // Needs a priced variant. With a listener set, the popup is dismissed at once and
                // the callback fires; otherwise only the close animation runs and dismisses later.
                if (price == 0) {
                    ToastUtils.showToast("请选择商品属性!");
                } else {
                    lay.clearAnimation();
                    lay.startAnimation(closeAnimation);
                    if (listener != null) {
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                        listener.addShopCardClick();
                    }
                }
                break;
            case R.id.confirm_tv: //立即购买
                // Same flow as add to cart but calls onBuyClick.
                if (price == 0) {
                    ToastUtils.showToast("请选择商品属性!");
                } else {
                    lay.clearAnimation();
                    lay.startAnimation(closeAnimation);
                    if (listener != null) {
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                        listener.onBuyClick();

                    }
                }
                break;
            case R.id.less_iv:
                // The quantity cannot go below 1; each other tap lowers it and recomputes the
                // total.
                if (num == 1) {
                    ToastUtils.showToast("购入数量不能小于1！");
                } else {
                    num = num - 1;
                    calculatorAmount();
                }
                break;
            case R.id.white_v:
                // The white area closes the popup only through the close animation's end callback.
                lay.clearAnimation();
                lay.startAnimation(closeAnimation);
                break;
            default:
                break;
        }
    }

    //计算价格
    private void calculatorAmount() {
        // Called after every change to num or price so the shown quantity and total stay in step,
        // e.g. price 12.5 and num 3 give amount 37.5 before formatting.
        numTv.setText(String.valueOf(num));
        amount = price * num;
        amountTv.setText("￥" + DoubleUtils.format(amount));
    }

    /**
     * Read by the listener after a callback; in type 1 both size and color stay empty.
     */
    public String getSize() {
        return size;
    }

    public String getColor() {
        return color;
    }

    public int getNum() {
        return num;
    }

    public double getAmount() {
        return amount;
    }

    public double getPrice() {
        return price;
    }

    public int getStockNumer() {
        return stockNumer;
    }

    /**
     * onBuyClick fires from the buy button and addShopCardClick from the cart button, each only
     * when price is nonzero.
     */
    public interface MyOnClickListener {
        void onBuyClick();

        void addShopCardClick();

    }
}
