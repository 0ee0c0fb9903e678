/*
 * Binds each receipt address row and runs that row's delete and set-default actions against the
 * server. The adapter creates one DeleteAddressRequest and one SaveAddressRequest and reuses them
 * for every row, loading the tapped row's fields into them before each post. Both report to this
 * adapter's callbacks, which tell them apart by request type. On either success it broadcasts
 * NOTIFY_REFRESH_DATA so the hosting list reloads from the server instead of the rows being edited
 * locally.
 */
package com.lanvifen.app.ui.personalcenter.setting.receipt;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.personcenter.ReceiptAddressInfo;
import com.lanvifen.app.api.http.request.personalcenter.DeleteAddressRequest;
import com.lanvifen.app.api.http.request.personalcenter.SaveAddressRequest;
import com.lanvifen.app.utils.NotifyContaces;
import com.lanvifen.app.utils.UISkipUtils;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;
import com.lorvatia.library.broadnotify.BroadNotifyUtils;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.MixedTextDrawView;
import com.lorvatia.library.widget.dialog.DelayLoadDialog;
import com.lorvatia.library.widget.dialog.RemindDialog;

import java.util.List;

public class ReceiptAddressAdapter extends BaseRecyclerAdapter<ReceiptAddressAdapter.ViewHolder, ReceiptAddressInfo> implements OnResponseListener {

    private DeleteAddressRequest request = new DeleteAddressRequest();
    private SaveAddressRequest    saveRequest = new SaveAddressRequest();
    /**
     * One confirmation dialog is shared by all rows; its click listener is replaced on each delete
     * tap so that it acts on the address of that tap.
     */
    private RemindDialog          dialog;
    private DelayLoadDialog       loadDialog;

    public ReceiptAddressAdapter(Context context, List<ReceiptAddressInfo> arrayList) {
        super(context, arrayList);
        dialog = new RemindDialog(context);
        loadDialog = new DelayLoadDialog(context);
        request.setOnResponseListener(this);
        saveRequest.setOnResponseListener(this);
        // Tagging the save request as 1 lets onStart and onSuccess tell it from the delete
        // request, which they handle as type 0.
        saveRequest.setRequestType(1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_receiver_address;
    }

    @Override
    public ViewHolder createNewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final ReceiptAddressInfo info = getItem(position);
        holder.tvName.setText(info.getName());
        StringBuffer sb = new StringBuffer();
        // Parts are joined with no separator, e.g. province "A", city "B", district "C", address
        // "D" shows "ABCD"; a null part is appended as the text "null".
        sb.append(info.getProvince()).append(info.getCity());
        sb.append(info.getDistrict()).append(info.getAddress());
        holder.tvAddr.setText(sb.toString());
        holder.tvPhone.setText(info.getPhone());
        // The switch is drawn checked only when isDefault is exactly 1.
        holder.mixedSwitch.notifyMixedTextDraw(info.getIsDefault() == 1);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.setMessage("确定删除当前收货地址？");
                dialog.showAllButton();
                dialog.setOnRemindDialogClickListener(new RemindDialog.OnRemindDialogClickListener() {
                    @Override
                    public void remindDialogClick(boolean isEnterButton) {
                        // Cancel does nothing; only the confirm button sends the delete for this
                        // row's id.
                        if (isEnterButton) {
                            request.setId(info.getId());
                            request.executePost();
                        }
                    }
                });
                dialog.show();
            }
        });
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UISkipUtils.startAddAdressActivity(getActivity(),info);
            }
        });

        holder.mixedSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the address that is already the default only shows a toast and sends no
                // request.
                if (holder.mixedSwitch.isChecked()) {
                    ToastUtils.showToast("已经是默认地址！！");
                } else {
                    saveDefaultAddress(info);
                }
            }
        });
    }


    /**
     * Copies every field of the row into the shared save request with isDefault forced to "1" and
     * posts it; the id selects the server row to update.
     */
    private void saveDefaultAddress(ReceiptAddressInfo info) {
        saveRequest.setId(info.getId());
        saveRequest.setName(info.getName());
        saveRequest.setPhone(info.getPhone());
        saveRequest.setProvince(info.getProvince());
        saveRequest.setCity(info.getCity());
        saveRequest.setDistrict(info.getDistrict());
        saveRequest.setIsDefault("1");
        saveRequest.setAddress(info.getAddress());
        saveRequest.executePost();
    }


    @Override
    public void onStart(BaseResponse response) {
        // Any type other than 0 gets the saving text, which here means the type-1 save request.
        if (response.getRequestType() == 0) {
            loadDialog.setMessage("正在删除...");
        } else {
            loadDialog.setMessage("正在保存默认地址...");
        }
        loadDialog.show();
    }

    @Override
    public void onFailure(BaseResponse response) {
        // A failure only dismisses the loading dialog and shows the server message; no refresh is
        // broadcast, so the rows keep their previous state.
        loadDialog.dismiss();
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        loadDialog.dismiss();
        switch (response.getRequestType()) {
            case 0:
                ToastUtils.showToast("成功删除地址！！");
                break;
            case 1:
                ToastUtils.showToast("默认地址保存成功！！");
                break;

        }
        // notify the address list to reload
        BroadNotifyUtils.sendReceiver(NotifyContaces.NOTIFY_REFRESH_DATA,null);
    }

    /**
     * Looks up the row's views once, when the holder is created, so binding only sets text and
     * listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName;
        public TextView tvPhone;
        public TextView tvAddr;
        public TextView edit;
        public TextView delete;
        private MixedTextDrawView mixedSwitch;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvPhone = (TextView) itemView.findViewById(R.id.tvPhone);
            tvAddr = (TextView) itemView.findViewById(R.id.tvAddr);
            edit = (TextView) itemView.findViewById(R.id.edit);
            delete = (TextView) itemView.findViewById(R.id.delete);
            mixedSwitch = (MixedTextDrawView) itemView.findViewById(R.id.mixed_switch);
        }
    }
}
