/*
 * Supplies contact rows for a custom paging adapter: getView inflates a new row for each position,
 * shows the contact's avatar and user name, and wires the phone icon to open the dialer with that
 * contact's number.
 */
package com.lanvifen.app.ui.itemadapter.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.course.ContactsInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.utils.UISkipUtils;
import com.lorvatia.library.base.adapter.BaseCustomPageAdapter;
import com.lorvatia.library.widget.CircleImageView;

import java.util.List;

public class ContactsAdapter extends BaseCustomPageAdapter<ContactsInfo> {

    private Context context;

    public ContactsAdapter(Context context, List<ContactsInfo> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Delegates unchanged to the base count, so the number of rows is whatever the base
        // adapter reports for its list.
        return super.getItemCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is never reused, so nothing from an
        // earlier row carries into this one; inflating with a null parent means the layout's root
        // layout parameters are not applied.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_rv_connacts_view, null);
        ImageView phoneIv = (ImageView) inflate.findViewById(R.id.phone_iv);
        CircleImageView contactCiv = (CircleImageView) inflate.findViewById(R.id.contact_civ);
        TextView contactNameTv = (TextView) inflate.findViewById(R.id.contact_name_tv);

        final ContactsInfo contacts = getItem(position);
        contactCiv.loadImage(HttpUrlManager.getImageHostPath(contacts.getLogoPath()), R.mipmap.img_default_avatar);
        contactNameTv.setText(contacts.getUserName());

        // contacts is final, so the listener captures this position's entry and dials its own tel.
        phoneIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UISkipUtils.startCallDIAL(getContext(), contacts.getTel());
            }
        });

        return inflate;
    }
}
