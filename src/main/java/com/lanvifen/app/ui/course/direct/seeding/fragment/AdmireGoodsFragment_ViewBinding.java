/*
 * Binds AdmireGoodsFragment to its inflated layout using ButterKnife. The constructor looks up six
 * views by id and assigns them to the fragment's fields. It then attaches debounced click
 * listeners to the count-down, count-up and submit views, each forwarding to target.onClick.
 * unbind reverses all of this, so it pairs with one constructor call; a second unbind throws.
 */
package com.lanvifen.app.ui.course.direct.seeding.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvifen.app.R;
import com.lorvatia.library.widget.MixedGroup;
import com.lorvatia.library.widget.MixedTextDrawView;

/**
 * <p>
 *     礼物打赏
 */

public class AdmireGoodsFragment_ViewBinding<T extends AdmireGoodsFragment> implements Unbinder {

    /**
     * Fragment being bound; it is set to null by unbind, which lets a repeated unbind be detected.
     */
    protected T target;

    /**
     * The three click views are kept so unbind can detach their listeners.
     */
    private View view2131231537;

    private View view2131231538;

    private View view2131231875;

    @UiThread
    public AdmireGoodsFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has a different type; the
        // quoted text names the field in that error.
        target.mixedGoodsGroup = Utils.findRequiredViewAsType(source, R.id.mixed_goods_group, "field 'mixedGoodsGroup'", MixedGroup.class);
        target.mixedCoinGroup = Utils.findRequiredViewAsType(source, R.id.mixed_coin_group, "field 'mixedCoinGroup'", MixedGroup.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'tvNum'", TextView.class);
        target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.total_money_tv, "field 'tvTotalMoney'", TextView.class);
        target.mixedBlueCoin = Utils.findRequiredViewAsType(source, R.id.mixed_blue_coin, "field 'mixedBlueCoin'", MixedTextDrawView.class);
        target.mixedRedCoin = Utils.findRequiredViewAsType(source, R.id.mixed_red_coin, "field 'mixedRedCoin'", MixedTextDrawView.class);

        // The add, cut and submit views all route to the same onClick, which tells them apart by
        // view id.
        View view = Utils.findRequiredView(source, R.id.num_add_tv, "method 'onClick'");
        view2131231537 = view;
        // DebouncingOnClickListener ignores a click that follows too closely after one it has just
        // handled, so a quick double tap does not act twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.num_cut_tv, "method 'onClick'");
        view2131231538 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
        view2131231875 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;

        // A second unbind finds target already null and fails here instead of touching cleared
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mixedGoodsGroup = null;
        target.mixedCoinGroup = null;
        target.tvNum = null;
        target.tvTotalMoney = null;
        target.mixedBlueCoin = null;
        target.mixedRedCoin = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the fragment.
        view2131231537.setOnClickListener(null);
        view2131231537 = null;

        view2131231538.setOnClickListener(null);
        view2131231538 = null;

        view2131231875.setOnClickListener(null);
        view2131231875 = null;

        this.target = null;
    }
}
