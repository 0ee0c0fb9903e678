package com.lanvifen.app.personal;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.TestBackend;
import com.lanvifen.app.api.data.personcenter.UserInfoBean;
import com.lanvifen.app.api.http.request.personalcenter.UserInfoRequest;
import com.lanvifen.app.ui.mainactivity.MainActivity;
import com.lanvifen.app.ui.personalcenter.PersonalCenterFragment;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Helpers of the personal-centre tests: tab 4 of MainActivity, taps, rows, texts, toasts. */
final class Centre {
    private Centre() {
    }

    /** Logs the seeded phone in, starts MainActivity and opens tab 4 until the profile card is filled. */
    static MainActivity open(String phone) {
        TestBackend.start();
        TestBackend.login(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.fragment_table_personalcenter).performClick();
        TestBackend.idleUntil(() -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof PersonalCenterFragment && f.getView() != null
                        && ((TextView) f.getView().findViewById(R.id.name)).length() > 0));
        return main;
    }

    static View centre(MainActivity main) {
        return fragment(main, PersonalCenterFragment.class).getView();
    }

    /** Taps the grid entry of the personal centre drawn with this mipmap and opens what it starts. */
    static <T extends Activity> T grid(MainActivity main, int mipmap) {
        RecyclerView rv = (RecyclerView) centre(main).findViewById(R.id.recycler_view);
        int pos = ((BaseRecyclerAdapter<?, ?>) rv.getAdapter()).getArrayList().indexOf(mipmap);
        if (pos < 0) {
            throw new AssertionError("no grid entry " + mipmap);
        }
        row(rv, pos).itemView.performClick();
        return TestBackend.next(main);
    }

    /** Taps the view and lets the main looper run (ButterKnife drops a second tap until it has). */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the view and opens the screen it starts. */
    static <T extends Activity> T tap(Activity from, View view) {
        view.performClick();
        return TestBackend.next(from);
    }

    static <T extends Activity> T tap(Activity from, int id) {
        return tap(from, from.findViewById(id));
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** All fragments of one class in the activity, child fragments included, in order. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(Activity activity, Class<T> type, int index) {
        List<Fragment> all = new java.util.ArrayList<>();
        collect(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), all);
        int n = 0;
        for (Fragment f : all) {
            if (type.isInstance(f) && n++ == index) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " #" + index);
    }

    private static void collect(List<Fragment> list, List<Fragment> out) {
        for (Fragment f : list) {
            out.add(f);
            if (f.isAdded()) {
                collect(f.getChildFragmentManager().getFragments(), out);
            }
        }
    }

    /** The holder of an adapter position after a layout pass. */
    static RecyclerView.ViewHolder row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.scrollToPosition(pos);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(pos);
        if (holder == null) {
            throw new AssertionError("no row " + pos);
        }
        return holder;
    }

    /** The list under root once its first rows arrived. */
    static RecyclerView list(View root) {
        TestBackend.idleUntil(() -> count(root, R.id.recycler_view) > 0);
        return (RecyclerView) root.findViewById(R.id.recycler_view);
    }

    static RecyclerView list(Activity a) {
        return list(a.getWindow().getDecorView());
    }

    /** The view of a pager page (fragment of this class, index-th) once it is created. */
    static View tab(Activity a, Class<? extends Fragment> type, int index) {
        TestBackend.idleUntil(() -> {
            try {
                return fragment(a, type, index).getView() != null;
            } catch (AssertionError e) {
                return false;
            }
        });
        return fragment(a, type, index).getView();
    }

    /** The logged-in user as the backend holds it now. */
    static UserInfoBean me() {
        return (UserInfoBean) call(new UserInfoRequest()).getData();
    }

    static int count(View root, int recyclerId) {
        RecyclerView.Adapter<?> a = ((RecyclerView) root.findViewById(recyclerId)).getAdapter();
        return a == null ? 0 : a.getItemCount();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The texts of the visible views under root, joined with " | ". */
    static String texts(View root) {
        StringBuilder b = new StringBuilder();
        texts(root, b);
        return b.toString();
    }

    private static void texts(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).length() > 0) {
            b.append(((TextView) v).getText()).append(" | ");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), b);
            }
        }
    }

    /** Runs the main looper until this toast shows. */
    static void toast(String expected) {
        try {
            TestBackend.idleUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("toast \"" + expected + "\" expected, last was \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
    }

    /** Runs one of the app's requests (as the screens do) and returns its reply; a failure reply too. */
    static BaseResponse call(AsyncHttpRequest request) {
        final BaseResponse[] done = new BaseResponse[1];
        request.setOnResponseListener(new OnResponseListener() {
            public void onStart(BaseResponse response) {
            }

            public void onSuccess(BaseResponse response) {
                done[0] = response;
            }

            public void onFailure(BaseResponse response) {
                done[0] = response;
            }
        });
        request.executePost();
        TestBackend.idleUntil(() -> done[0] != null);
        return done[0];
    }
}
