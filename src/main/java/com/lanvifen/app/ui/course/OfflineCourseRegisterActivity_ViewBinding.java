/*
 * Wires the views of the offline course registration screen into the fields of an
 * OfflineCourseRegisterActivity and routes taps on seven views to its onClick(View). The
 * constructor looks up every view in the source hierarchy, stores the typed ones on the target,
 * and keeps the clickable ones in private fields. unbind() undoes this by nulling the target's
 * fields and detaching each listener. It must be called at most once, after construction, because
 * a second call throws.
 */
package com.lanvifen.app.ui.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvifen.app.R;
import com.lanvifen.app.widget.PayView;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.widget.NetImageView;

public class OfflineCourseRegisterActivity_ViewBinding<T extends OfflineCourseRegisterActivity>
        implements Unbinder {
    /**
     * Set by the constructor and nulled at the end of unbind(); a null value here is how unbind()
     * detects that it has already run.
     */
    protected T target;

    /**
     * The clickable views are held untyped so unbind() can detach their listeners; for
     * user_info_rl and phone_iv these are the only references, since no target field is set for
     * them.
     */
    private View offersIntroduceTvView;
    private View dnRebateClickView;
    private View blueCurrencyIvView;
    private View redCurrencyIvView;
    private View payTvView;
    private View userInfoRlView;
    private View phoneIvView;

    @UiThread
    public OfflineCourseRegisterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is missing or the view
        // has a different type, quoting the description string, so the layout must hold every id
        // bound below.
        target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
        target.idCardTv = Utils.findRequiredViewAsType(source, R.id.id_card_tv, "field 'idCardTv'", TextView.class);
        target.courseIv = Utils.findRequiredViewAsType(source, R.id.course_iv, "field 'courseIv'", NetImageView.class);
        target.courseTitleTv = Utils.findRequiredViewAsType(source, R.id.course_title_tv, "field 'courseTitleTv'", TextView.class);
        target.teacherNameTv = Utils.findRequiredViewAsType(source, R.id.teacher_name_tv, "field 'teacherNameTv'", TextView.class);
        target.courseTypeIv = Utils.findRequiredViewAsType(source, R.id.course_type_iv, "field 'courseTypeIv'", ImageView.class);
        target.registerAddressTv = Utils.findRequiredViewAsType(source, R.id.register_address_tv, "field 'registerAddressTv'", TextView.class);
        target.registerTimeTv = Utils.findRequiredViewAsType(source, R.id.register_time_tv, "field 'registerTimeTv'", TextView.class);
        target.courseFeeTv = Utils.findRequiredViewAsType(source, R.id.course_fee_tv, "field 'courseFeeTv'", TextView.class);
        // The view is first looked up untyped so the same object can both get the click listener
        // and be cast into the target field; the description names the field and the method so a
        // lookup failure identifies both.
        view = Utils.findRequiredView(source, R.id.offers_introduce_tv, "field 'offersIntroduceTv' and method 'onClick'");
        target.offersIntroduceTv = Utils.castView(view, R.id.offers_introduce_tv, "field 'offersIntroduceTv'", TextView.class);
                offersIntroduceTvView = view;
                // DebouncingOnClickListener drops further clicks until the main thread runs again,
                // so a fast double tap calls onClick once. Every listener here forwards to the
                // same target.onClick(View), so the tapped view p0 is the only thing that tells
                // the sources apart.
                view.setOnClickListener(new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View p0) {
                                target.onClick(p0);
        }
        });
        target.creditsTv = Utils.findRequiredViewAsType(source, R.id.credits_tv, "field 'creditsTv'", TextView.class);
        // Same look-up, cast and listener steps as above; the resource id and the target field
        // share the name DNRebateClick.
        view = Utils.findRequiredView(source, R.id.DNRebateClick, "field 'DNRebateClick' and method 'onClick'");
        target.DNRebateClick = Utils.castView(view, R.id.DNRebateClick, "field 'DNRebateClick'", RelativeLayout.class);
                dnRebateClickView = view;
                view.setOnClickListener(new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View p0) {
                                target.onClick(p0);
        }
        });
        target.blueCurrencyTv = Utils.findRequiredViewAsType(source, R.id.blue_currency_tv, "field 'blueCurrencyTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.blue_currency_iv, "field 'blueCurrencyIv' and method 'onClick'");
        target.blueCurrencyIv = Utils.castView(view, R.id.blue_currency_iv, "field 'blueCurrencyIv'", ImageView.class);
                blueCurrencyIvView = view;
                view.setOnClickListener(new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View p0) {
                                target.onClick(p0);
        }
        });
        target.redCurrencyTv = Utils.findRequiredViewAsType(source, R.id.red_currency_tv, "field 'redCurrencyTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.red_currency_iv, "field 'redCurrencyIv' and method 'onClick'");
        target.redCurrencyIv = Utils.castView(view, R.id.red_currency_iv, "field 'redCurrencyIv'", ImageView.class);
                redCurrencyIvView = view;
                view.setOnClickListener(new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View p0) {
                                target.onClick(p0);
        }
        });
        target.blueCurrencyRl = Utils.findRequiredViewAsType(source, R.id.blue_currency_rl, "field 'blueCurrencyRl'", RelativeLayout.class);
        target.redCurrencyRl = Utils.findRequiredViewAsType(source, R.id.red_currency_rl, "field 'redCurrencyRl'", RelativeLayout.class);
        target.allAmountTv = Utils.findRequiredViewAsType(source, R.id.all_amount_tv, "field 'allAmountTv'", TextView.class);
        target.offlienPayTv = Utils.findRequiredViewAsType(source, R.id.offline_pay_tv, "field 'offlienPayTv'", TextView.class);
        target.rebateLL = Utils.findRequiredViewAsType(source, R.id.rebate_ll, "field 'rebateLL'", LinearLayout.class);
        target.payMethodLL = Utils.findRequiredViewAsType(source, R.id.pay_method_ll, "field 'payMethodLL'", LinearLayout.class);
        target.pay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'pay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.pay_tv, "field 'payTv' and method 'onClick'");
        target.payTv = Utils.castView(view, R.id.pay_tv, "field 'payTv'", TextView.class);
                payTvView = view;
                view.setOnClickListener(new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View p0) {
                                target.onClick(p0);
        }
        });
        target.payView = Utils.findRequiredViewAsType(source, R.id.pay_view, "field 'payView'", PayView.class);
        // Only the method is bound here, so the description says "method 'onClick'" and no target
        // field is assigned; the view lives only in userInfoRlView.
        view = Utils.findRequiredView(source, R.id.user_info_rl, "method 'onClick'");
        userInfoRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Like user_info_rl, phone_iv only gets a listener and has no target field.
        view = Utils.findRequiredView(source, R.id.phone_iv, "method 'onClick'");
        phoneIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target into a local so the checks and assignments below use one reference
        // while this.target is cleared last.
        T target = this.target;
        // Guards against a second unbind(); after the first call this.target is null, so repeating
        // it throws rather than failing later on the already-nulled listener views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Each field set in the constructor is nulled so the activity stops referring to views of
        // the layout being torn down.
        target.navigationView = null;
        target.nameTv = null;
        target.phoneTv = null;
        target.idCardTv = null;
        target.courseIv = null;
        target.courseTitleTv = null;
        target.teacherNameTv = null;
        target.courseTypeIv = null;
        target.registerAddressTv = null;
        target.registerTimeTv = null;
        target.courseFeeTv = null;
        target.offersIntroduceTv = null;
        target.creditsTv = null;
        target.DNRebateClick = null;
        target.blueCurrencyTv = null;
        target.blueCurrencyIv = null;
        target.redCurrencyTv = null;
        target.redCurrencyIv = null;
        target.blueCurrencyRl = null;
        target.redCurrencyRl = null;
        target.allAmountTv = null;
        target.offlienPayTv = null;
        target.rebateLL = null;
        target.payMethodLL = null;
        target.pay = null;
        target.payTv = null;
        target.payView = null;

        // Removing the listener drops the anonymous DebouncingOnClickListener, which captures
        // target, so the view no longer keeps the activity reachable; the field is then nulled as
        // well.
        offersIntroduceTvView.setOnClickListener(null);
        offersIntroduceTvView = null;
        dnRebateClickView.setOnClickListener(null);
        dnRebateClickView = null;
        blueCurrencyIvView.setOnClickListener(null);
        blueCurrencyIvView = null;
        redCurrencyIvView.setOnClickListener(null);
        redCurrencyIvView = null;
        payTvView.setOnClickListener(null);
        payTvView = null;
        userInfoRlView.setOnClickListener(null);
        userInfoRlView = null;
        phoneIvView.setOnClickListener(null);
        phoneIvView = null;

        // Marks the binding as cleared, which makes any later unbind() throw.
        this.target = null;
    }
}
