/*
 * Binds each experience entry into a row that shows a photo grid, a remark, a time and a like
 * count, and lets the user like an entry. For each row, onBindViewHolder builds a fresh
 * GridViewAdapter over the entry's photo paths, with the column count capped at three. Tapping a
 * photo opens the picture pager at that photo's index. Tapping the like count posts a
 * ClickLikesRequest; on success the entry object is changed in place and written back through
 * setItem at the position captured at bind time.
 */
package com.lanvifen.app.ui.itemadapter.accompany;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.accom.AccomExperInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.accom.ClickLikesRequest;
import com.lanvifen.app.ui.itemadapter.community.GridViewAdapter;
import com.lanvifen.app.utils.UISkipUtils;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.pictureimage.PicturePagerInfo;

import java.util.List;

public class AccomExperiListAdapter extends BaseRecyclerAdapter<AccomExperiListAdapter.ViewHolder, AccomExperInfo> {

    public AccomExperiListAdapter(Context context, List<AccomExperInfo> arrayList) {
        super(context, arrayList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_adapter_accom_experi_view;
    }

    @Override
    public ViewHolder createNewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final AccomExperInfo info = getItem(position);
        // Clearing the adapter first stops a recycled holder from showing the previous entry's
        // images when the new entry has no photos.
        holder.recyclerView.setAdapter(null);
        if (info.getPhotos() != null) {
            // The column count is the photo count capped at 3. Two photos give two columns, and
            // five photos give three columns, with the rest wrapping onto another row.
            int count = info.getPhotos().size();
            if (count > 3) {
                count = 3;
            }
            // With an empty photo list nothing is attached, because GridLayoutManager needs a span
            // count of at least 1.
            if (count > 0) {
                RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), count);
                holder.recyclerView.setLayoutManager(layoutManager);
                GridViewAdapter adapter = new GridViewAdapter(getContext(), info.getPhotos());
                holder.recyclerView.setAdapter(adapter);
                // Inside this listener, position is the index of the tapped photo within this
                // entry's list, not the row position. It becomes the pager's starting image.
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView.ViewHolder viewHolder, View convertView, int position) {
                        PicturePagerInfo pagerInfo = new PicturePagerInfo();
                        pagerInfo.setCurrentItem(position);
                        // The pager gets the raw photo paths together with the image host. The
                        // grid cells instead resolve each path through getImageHostPath.
                        pagerInfo.setHostUrl(HttpUrlManager.HOST_IMAGE_URL);
                        pagerInfo.setImagesList(info.getPhotos());
                        UISkipUtils.startPicturePagerActivity(getActivity(), pagerInfo);
                    }
                });
            }
        }
        holder.tvContent.setText(info.getRemark());
        holder.tvTime.setText(info.getCreateTime());
        holder.tvSupport.setText(String.valueOf(info.getPoints()));
        // An isPoint value of 1 means already liked: it picks the selected icon and, below, drops
        // the click handler. Any other value shows the normal icon and keeps the count clickable.
        holder.tvSupport.setCompoundDrawablesWithIntrinsicBounds(info.getIsPoint() == 1 ?
                R.mipmap.support_sel_24 : R.mipmap.support_nor_24, 0, 0, 0);
        if (info.getIsPoint() == 1) {
            // a recycled holder may still carry the listener of another item
            holder.tvSupport.setOnClickListener(null);
            return;
        }
        // A new listener is attached on each bind, so it always acts on the entry and position of
        // the row now shown.
        holder.tvSupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickLikesRequest request = new ClickLikesRequest();
                request.setAccompanyId(info.getId());
                request.setOnResponseListener(new OnResponseListener() {
                    @Override
                    public void onStart(BaseResponse response) {

                    }

                    @Override
                    public void onFailure(BaseResponse response) {
                        // On failure the server's error message is shown, and the entry and its
                        // icon stay unchanged.
                        ToastUtils.showToast(response.getError_msg());
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        // On success the captured entry is updated in place: isPoint becomes 1 and
                        // the count rises by one, so 7 becomes 8. setItem then stores the entry at
                        // the row position captured when this row was bound.
                        info.setIsPoint(1);
                        info.setPoints(info.getPoints() + 1);
                        setItem(info, position);
                        ToastUtils.showToast("点赞成功！！");
                    }
                });
                request.executePost();
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvContent, tvTime, tvSupport;
        private RecyclerView recyclerView;

        /**
         * The like count lives in the view with id msg. The other views are also looked up once
         * here.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
            tvContent = (TextView) itemView.findViewById(R.id.content_tv);
            tvTime = (TextView) itemView.findViewById(R.id.time_tv);
            tvSupport = (TextView) itemView.findViewById(R.id.msg);
        }
    }
}
