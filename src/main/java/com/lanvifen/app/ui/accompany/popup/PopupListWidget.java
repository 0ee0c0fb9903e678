/*
 * Popup holding a vertical list of choices, where each row shows one element's text. The adapter
 * reads the caller's list by reference and handles three element types: AccomMenuInfo,
 * ProductCategoryInfo and String. Tapping a row reports its position and shown text to the
 * registered listener, then closes the popup.
 */
package com.lanvifen.app.ui.accompany.popup;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.accom.AccomMenuInfo;
import com.lanvifen.app.api.data.homepage.webshop.ProductCategoryInfo;
import com.lorvatia.library.popup.BasePopup;

import java.util.List;

public class PopupListWidget<T> extends BasePopup{

    private List<T> arrayList;
    private OnListItemClickListener listener;
    private RecyclerView recyclerView;

    public PopupListWidget(Activity context, List<T> arrayList) {
        super(context);

        this.arrayList = arrayList;
        // The RecyclerView gets its linear layout manager and adapter in the constructor, so the
        // items show without further calls.
        recyclerView = (RecyclerView) getView().findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new RecyclerListAdapter());
    }

    @Override
    public View setContextView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.popup_list_view, null);
    }

    @Override
    public void setPopupAttrs(PopupWindow popupWindow) {

    }

    /**
     * The listener may stay unset; tapping a row still closes the popup.
     */
    public void setOnListItemClickListener(OnListItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnListItemClickListener {
        /**
         * position indexes the list given to the constructor, and text is what the row displayed.
         */
        void onItemClick(int position, String text);
    }

    private class RecyclerListAdapter extends RecyclerView.Adapter<RecyclerListAdapter.ListHolder> {

        @Override
        public void onBindViewHolder(ListHolder holder, final int position) {
            // The element type is checked per row; any type other than the three below gets no
            // text and no click handler from this method.
            T t = arrayList.get(position);
            if(t instanceof AccomMenuInfo) {
                final AccomMenuInfo info = (AccomMenuInfo) t;
                holder.tv.setText(info.getText());
                holder.tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row's position is captured when it is bound; callers use it to index
                        // their own copy of the list.
                        if(listener != null)
                            listener.onItemClick(position, info.getText());
                        // Dismissal comes after the callback, so the listener runs while the popup
                        // is still showing.
                        dismissPopup();
                    }
                });
            }else if(t instanceof ProductCategoryInfo) {
                final ProductCategoryInfo info = (ProductCategoryInfo) t;
                holder.tv.setText(info.getItemName());
                holder.tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null)
                            listener.onItemClick(position, info.getItemName());
                        dismissPopup();
                    }
                });
            }else if(t instanceof String) {
                // The same string is both shown and reported.
                final String value = String.valueOf(t);
                holder.tv.setText(value);
                holder.tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null)
                            listener.onItemClick(position, value);
                        dismissPopup();
                    }
                });
            }
        }

        @Override
        public ListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_item_adapter_list_view, parent, false);
            return new ListHolder(view);
        }

        @Override
        public int getItemCount() {
            // The size is read on each call, so the list must not be null.
            return arrayList.size();
        }

        public class ListHolder extends RecyclerView.ViewHolder {

            private TextView tv;
            public ListHolder(View itemView) {
                super(itemView);
                tv = (TextView) itemView.findViewById(R.id.item_tv);
            }
        }
    }
}
