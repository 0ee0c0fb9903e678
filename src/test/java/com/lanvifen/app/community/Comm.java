package com.lanvifen.app.community;

import com.lanvifen.app.R;
import com.lanvifen.app.ui.community.CommunityFragment;
import com.lanvifen.app.ui.mainactivity.MainActivity;

import static com.lanvifen.app.TestBackend.*;

/** Helpers of the community tests (the shared ones are in TestBackend). */
final class Comm {
    private Comm() {
    }

    /** Logs in, opens Main tab 2 and waits for the community tab's view. */
    static MainActivity communityTab(String phone) {
        MainActivity main = main(phone);
        main.findViewById(R.id.fragment_table_community).performClick();
        fragment(main, CommunityFragment.class);
        return main;
    }
}
