/*
 * Lists bank names from the banks string array, marks the one passed in the bank extra, and
 * returns the tapped name to the caller. A tap stores the name in the launching intent and
 * finishes with result code 99, which FillBankCardActivity reads in onActivityResult.
 */
package com.lanvifen.app.ui.community.commission.payandtransfer;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.base.activity.BaseActivity;

public class SelectBankActivity extends BaseActivity {

    private NavigationView navigationView;
    private ListView listView;
    /**
     * Bank names loaded from resources. The adapter reads this array directly, so it must be set
     * before the adapter is attached to the list.
     */
    private String[] list;
    private JobsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_bank);
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        listView = (ListView) findViewById(R.id.listview);
        navigationView.setTitle("选择开户行");
        initData();
    }


    private void initData() {
        list=getResources().getStringArray(R.array.banks);
        adapter=new JobsAdapter();
        String bank = getIntent().getStringExtra("bank");
        // Matching is by name, so a bank extra that is null or not in the list leaves every row
        // unchecked.
        adapter.setCheckedPosition(bank);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setCheckedPosition(list[position]);
                Intent intent = getIntent();
                intent.putExtra("bank",list[position]);
                Log.i("AAA", list[position]);
                // The custom code 99 is used instead of RESULT_OK because FillBankCardActivity
                // finishes itself on RESULT_OK, and a bank pick should only fill in the field.
                setResult(99,intent);
                finish();
            }
        });
    }

    private class JobsAdapter extends BaseAdapter{
        /**
         * Holds a bank name, not an index, and is compared with equals in getView.
         */
        private String checkedPosition;

        @Override
        public int getCount() {
            return list.length;
        }

        @Override
        public Object getItem(int position) {
            return list[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new row. The checked row gets black text and a visible check
            // image, and the rest get grey text with the image gone.
            convertView = LayoutInflater.from(SelectBankActivity.this).inflate(R.layout.item_banks, parent, false);
            TextView jobs = (TextView) convertView.findViewById(R.id.job);
            ImageView check = (ImageView) convertView.findViewById(R.id.check);
            if(list[position].equals(checkedPosition)){
                jobs.setText(list[position]);
                jobs.setTextColor(getResources().getColor(R.color.black));
                check.setVisibility(View.VISIBLE);
            }else{
                jobs.setText(list[position]);
                jobs.setTextColor(getResources().getColor(R.color.color_888888));
                check.setVisibility(View.GONE);
            }
            return convertView;
        }

        public void setCheckedPosition(String position){
            checkedPosition=position;
            notifyDataSetChanged();
        }
    }
}
