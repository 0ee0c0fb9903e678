/*
 * Popup that shows a vertical list of strings, 100 dp wide and as tall as its content. A tapped
 * row reports its position to one optional listener, and the popup then closes itself. The
 * constructor finds recycler_view inside getView, sets a vertical layout manager and binds an
 * adapter over the given data. The adapter draws a divider under every row except the last.
 */
package com.lanvifen.app.ui.homepage.dngroup;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;
import com.lorvatia.library.popup.BasePopup;
import com.lorvatia.library.utils.UIUtils;

import java.util.List;

public class PopupDNGroupView extends BasePopup {

    private RecyclerView recyclerView;

    private MyAdapter adapter;
    private OnItemClickListener listener;

    public PopupDNGroupView(Activity context, List<String> data) {
        // 100 dp is converted to pixels for the width; the height wraps the list.
        super(context, UIUtils.dip2px(context,100), ViewGroup.LayoutParams.WRAP_CONTENT);
        recyclerView = ((RecyclerView) getView().findViewById(R.id.recycler_view));
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new MyAdapter(context,data);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new com.lorvatia.library.base.adapter.BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {
                // The listener is read at click time, so one set after construction still works;
                // without one the tap only closes the popup.
                if(listener!=null){
                    listener.onItemClick(position);
                }
                dismissPopup();
            }
        });
    }

    @Override
    public void setPopupAttrs(PopupWindow popupWindow) {

    }

    @Override
    public View setContextView(LayoutInflater inflater) {
        // Inflated with a null parent, so the layout's root layout parameters are not applied.
        return inflater.inflate(R.layout.popup_gn_group_view, null);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }
	
	 /**
	  * pos is the row's index in the data list given to the constructor.
	  */
	 public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    private class MyAdapter extends BaseRecyclerAdapter<MyAdapter.ViewHolder, String> {

        public MyAdapter(Context context, List<String> list) {
            super(context, list);
        }

        @Override
        public ViewHolder createNewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public int getLayoutId() {
            return R.layout.popup_item_adapter_dn_group_view;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            holder.tv.setText(getItem(position));
            // The divider is hidden only on the last row; with 3 rows, positions 0 and 1 show it
            // and position 2 hides it.
            holder.line.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            private TextView tv;
            private View line;

            public ViewHolder(View itemView) {
                super(itemView);
                tv = ((TextView) itemView.findViewById(R.id.tv));
                line = itemView.findViewById(R.id.line_view);
            }
        }
    }
}
