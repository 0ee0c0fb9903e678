package com.lanvifen.app.personal;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvifen.app.R;
import com.lanvifen.app.TestBackend;
import com.lanvifen.app.api.data.personcenter.UserInfoBean;
import com.lanvifen.app.api.http.request.personalcenter.UserInfoRequest;
import com.lanvifen.app.ui.mainactivity.MainActivity;
import com.lanvifen.app.ui.personalcenter.PersonalCenterFragment;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;

import static com.lanvifen.app.TestBackend.*;

/** Helpers of the personal-centre tests (tab 4 of MainActivity; the shared ones are in TestBackend). */
public final class Centre {
    private Centre() {
    }

    /** Logs the seeded phone in, starts MainActivity and opens tab 4 until the profile card is filled. */
    public static MainActivity open(String phone) {
        MainActivity main = main(phone);
        main.findViewById(R.id.fragment_table_personalcenter).performClick();
        idleUntil(() -> text(centre(main), R.id.name).length() > 0);
        return main;
    }

    static View centre(MainActivity main) {
        return fragment(main, PersonalCenterFragment.class).getView();
    }

    /** Taps the grid entry of the personal centre drawn with this mipmap and opens what it starts. */
    public static <T extends Activity> T grid(MainActivity main, int mipmap) {
        RecyclerView rv = (RecyclerView) centre(main).findViewById(R.id.recycler_view);
        int pos = ((BaseRecyclerAdapter<?, ?>) rv.getAdapter()).getArrayList().indexOf(mipmap);
        if (pos < 0) {
            throw new AssertionError("no grid entry " + mipmap);
        }
        return TestBackend.open(main, row(rv, pos));
    }

    /** The view of a pager page (fragment of this class, index-th) once it is created. */
    static View tab(Activity a, Class<? extends Fragment> type, int index) {
        return fragment(a, type, index).getView();
    }

    /** The logged-in user as the backend holds it now. */
    static UserInfoBean me() {
        return (UserInfoBean) call(new UserInfoRequest()).getData();
    }
}
