/*
 * Puts BaseSwipeMoreTableFragment and BaseSwipeMoreTableActivity to work through small subclasses.
 * Each subclass builds a SwipeRefreshLayout holding a RecyclerView in code, binds both by id and
 * calls startRefresh. Their request method counts calls, moves the page, and posts a reply onto
 * the main looper. That reply stops the refresh, replaces or extends the shared list and notifies
 * the adapter. Tests idle the looper so replies land, scroll the list to its end, and compare
 * request counts and row totals with what the limit allows.
 */
package com.lorvatia.library.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvatia.library.base.activity.BaseSwipeMoreTableActivity;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;
import com.lorvatia.library.base.fragment.BaseSwipeMoreTableFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The more-table bases (first-commit BaseSwipeMoreTableFragment and BaseSwipeMoreTableActivity):
 * startRefresh loads page 1, scrolling to the end loads the next page only while the list is longer
 * than setLimitSizeLoadMore, and a row tap reaches onItemClick with the list position (a head view
 * added by addHeadView does not count).
 */
@RunWith(RobolectricTestRunner.class)
public class MoreTableBasesTest {

    /** A page of the stand-in "server": 20 rows for pages 1 and 2, then 3 rows. */
    static List<String> page(int page) {
        // For example, page(1) gives p1-0 to p1-19 and page(3) gives p3-0 to p3-2.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < (page <= 2 ? 20 : 3); i++) rows.add("p" + page + "-" + i);
        return rows;
    }

    /**
     * Rows use the platform's simple_list_item_1, a single TextView, so itemView can be cast to
     * TextView when binding.
     */
    static class RowAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, String> {
        RowAdapter(Context context, List<String> list) {
            super(context, list);
        }

        @Override public int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override public RecyclerView.ViewHolder createNewHolder(View itemView) {
            return new RecyclerView.ViewHolder(itemView) { };
        }

        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            ((TextView) holder.itemView).setText(getItem(position));
        }
    }

    /** SwipeRefreshLayout holding a RecyclerView, with generated ids. */
    static SwipeRefreshLayout listView(Context context) {
        // Generated ids let bindRefreshLayout and bindSwipeMoreRecycler look the views up by id.
        SwipeRefreshLayout refresh = new SwipeRefreshLayout(context);
        refresh.setId(View.generateViewId());
        RecyclerView recycler = new RecyclerView(context);
        recycler.setId(View.generateViewId());
        // The tag carries the RecyclerView, so recyclerOf can return it without an id lookup.
        refresh.setTag(recycler);
        refresh.addView(recycler, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return refresh;
    }

    static RecyclerView recyclerOf(SwipeRefreshLayout refresh) {
        return (RecyclerView) refresh.getTag();
    }

    public static class PagedFragment extends BaseSwipeMoreTableFragment<String> {
        /**
         * clicked stays -1 until a row is tapped.
         */
        int page, requests, clicked = -1;
        SwipeRefreshLayout root;

        List<String> rows() {
            return arrayList;
        }

        @Override public int getLayoutId() {
            // No layout resource is used, because onCreateView builds the views itself.
            return 0;
        }

        @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            return root = listView(getContext());
        }

        @Override public void onViewCreated(View view, Bundle state) {
            super.onViewCreated(view, state);
            // Binding comes after super.onViewCreated and before startRefresh. The adapter wraps
            // arrayList itself, so rows added by a reply show after notifyDataSetChanged.
            bindRefreshLayout(root.getId());
            bindSwipeMoreRecycler(recyclerOf(root).getId(), new RowAdapter(getContext(), arrayList));
            startRefresh();
        }

        void request(final boolean more) {
            requests++;
            // A refresh resets to page 1 and each load-more moves one page on: page 1 first, then
            // page 2 after the first scroll to the end.
            page = more ? page + 1 : 1;
            new Handler(Looper.getMainLooper()).post(() -> {   // the reply arrives later, on the main thread
                stopRefresh();
                // Only a refresh clears the list; a load-more appends, so pages 1 and 2 give 20 +
                // 20 = 40 rows.
                if (!more) arrayList.clear();
                arrayList.addAll(page(page));
                notifyDataSetChanged();
            });
        }

        @Override public void onRefresh() {
            request(false);
        }

        @Override public void loadMore() {
            request(true);
        }

        @Override public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
            super.onItemClick(holder, view, position);
            // Records the position that the base passes to onItemClick.
            clicked = position;
        }
    }

    /**
     * The same paging logic as PagedFragment, built in onCreate instead of onViewCreated and
     * without a row-tap hook.
     */
    public static class PagedActivity extends BaseSwipeMoreTableActivity<String> {
        int page, requests;
        SwipeRefreshLayout root;

        List<String> rows() {
            return arrayList;
        }

        @Override protected void onCreate(Bundle state) {
            super.onCreate(state);
            setContentView(root = listView(this));
            bindRefreshLayout(root.getId());
            bindSwipeMoreRecycler(recyclerOf(root).getId(), new RowAdapter(this, arrayList));
            startRefresh();
        }

        void request(final boolean more) {
            requests++;
            page = more ? page + 1 : 1;
            new Handler(Looper.getMainLooper()).post(() -> {
                stopRefresh();
                if (!more) arrayList.clear();
                arrayList.addAll(page(page));
                notifyDataSetChanged();
            });
        }

        @Override public void onRefresh() {
            request(false);
        }

        @Override public void loadMore() {
            request(true);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the list to its end, as a user's swipe up would. */
    private static void scrollToEnd(RecyclerView recycler) {
        // A distance far beyond the list's height scrolls it to its end, and idling then delivers
        // any posted reply.
        recycler.scrollBy(0, 100000);
        idle();
    }

    @Test
    public void fragmentPagesAndRoutesRowTaps() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PagedFragment fragment = new PagedFragment();
        // commitNow runs the transaction at once and creates the view, which queues the first
        // reply; idle then delivers it.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        assertEquals(1, fragment.requests);
        assertEquals(20, fragment.rows().size());

        RecyclerView recycler = recyclerOf(fragment.root);
        scrollToEnd(recycler);                       // 20 rows > limit 4: page 2 is loaded and appended
        assertEquals(2, fragment.requests);
        assertEquals(40, fragment.rows().size());
        assertEquals("p2-0", fragment.rows().get(20));

        TextView header = new TextView(activity);
        fragment.addHeadView(header);
        fragment.addHeadView(header);                // the same header is added once
        recycler.scrollToPosition(0);
        idle();
        // 40 rows plus one header give 41, which shows the second addHeadView had no effect.
        assertEquals(41, recycler.getAdapter().getItemCount());
        // Adapter position 4 is shifted by one because the header sits at position 0.
        recycler.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals(3, fragment.clicked);           // list position, without the header

        fragment.startRefresh();                     // a refresh goes back to page 1
        idle();
        // The refresh cleared the list, leaving only page 1's 20 rows.
        assertEquals(20, fragment.rows().size());
        fragment.setLimitSizeLoadMore(20);           // 20 rows are no longer more than the limit
        scrollToEnd(recycler);
        // The refresh was the third request. The scroll adds none because the list length equals
        // the limit.
        assertEquals(3, fragment.requests);
    }

    @Test
    public void activityLoadsMoreOnlyAboveTheLimit() {
        PagedActivity activity = Robolectric.buildActivity(PagedActivity.class).setup().get();
        idle();
        assertEquals(1, activity.requests);
        // A limit of 30 is above the 20 loaded rows, so the scroll to the end asks for nothing.
        activity.setLimitSizeLoadMore(30);
        scrollToEnd(recyclerOf(activity.root));
        assertEquals(1, activity.requests);

        activity.setLimitSizeLoadMore(7);
        // Scrolling back to the top first lets the next scroll reach the end again, now with the
        // lower limit of 7 in place.
        recyclerOf(activity.root).scrollToPosition(0);
        idle();
        scrollToEnd(recyclerOf(activity.root));
        assertEquals(2, activity.requests);
        // 20 rows above a limit of 7 let page 2 be appended, giving 40.
        assertEquals(40, activity.rows().size());
    }
}
