/*
 * Shows a child student's details, two guardian contacts and the buying account for one order. It
 * follows the adult screen's flow but sends type 2 and reads the payload as ChildCourseInfo.
 * onCreate reads the order id, sets up the reusable request and starts a refresh. onRefresh posts
 * the request, and onSuccess stops the refresh indicator and fills thirteen text views.
 */
package com.lanvifen.app.ui.course;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.course.ChildCourseInfo;
import com.lanvifen.app.api.http.request.course.GetStudentInfoRequest;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseSwipeActivity;
import com.lorvatia.library.utils.ToastUtils;

public class ChildCourseStudentInfoActivity extends BaseSwipeActivity implements  OnResponseListener {
	@BindView(R.id.navigation_view)   		NavigationView      navigationView;
	@BindView(R.id.child_name_tv)   		TextView            childNameTv;
	@BindView(R.id.child_sex_tv)   			TextView            childSexTv;
	@BindView(R.id.child_body_status_tv)   	TextView            childBodyStatusTv;
	@BindView(R.id.history_case_tv)   		TextView            historyCaseTv;
	@BindView(R.id.remark_tv)   			TextView            remarkTv;
	@BindView(R.id.parent_name_tv)			TextView            parentNameTv;
	@BindView(R.id.parent_relation_tv)		TextView            parentRelationTv;
	@BindView(R.id.parent_phone_tv)   		TextView            parentPhoneTv;
	@BindView(R.id.parent_name2_tv)			TextView            parentName2Tv;
	@BindView(R.id.parent_relation2_tv)		TextView            parentRelation2Tv;
	@BindView(R.id.parent_phone2_tv)   		TextView            parentPhone2Tv;
	@BindView(R.id.buy_account_tv)   		TextView            buyAccountTv;
	@BindView(R.id.real_name_tv)   			TextView            realNameTv;
	/**
	 * Reused for every refresh, so it keeps the order id and type set in onCreate.
	 */
	private GetStudentInfoRequest			studentInfoRequest = new GetStudentInfoRequest();
	private String							orderId = "";

	@Override protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_child_course_student_info);

		navigationView.setTitle("学员信息");
		bindRefreshLayout(R.id.refresh_layout);

		orderId	=	getIntent().getStringExtra("orderId");
		// Set to 2 here, where the adult screen sets 1. onSuccess casts the payload to
		// ChildCourseInfo.
		studentInfoRequest.setType(2);
		studentInfoRequest.setOrderId(orderId);
		studentInfoRequest.setOnResponseListener(this);
		startRefresh();
	}


	@Override public void onStart(BaseResponse response) {

	}

	@Override public void onFailure(BaseResponse response) {
		stopRefresh();
		ToastUtils.showToast(response.getError_msg());
	}

	@Override public void onSuccess(BaseResponse response) {
		stopRefresh();
		ChildCourseInfo courseInfo	=	(ChildCourseInfo)response.getData();
		// A null payload leaves every field unchanged.
		if(courseInfo!=null){
			childNameTv.setText(courseInfo.getStudentName());
			// Sex code 1 shows 男 (male). Any other value, including 0 or an unknown code, shows 女
			// (female).
			childSexTv.setText(courseInfo.getSex()==1?"男":"女");
			childBodyStatusTv.setText(courseInfo.getBodyStatus());
			historyCaseTv.setText(courseInfo.getCaseHistory());
			remarkTv.setText(courseInfo.getRemark());
			parentNameTv.setText(courseInfo.getParentName());
			parentName2Tv.setText(courseInfo.getParentName2());
			parentPhoneTv.setText(courseInfo.getParentPhone());
			parentPhone2Tv.setText(courseInfo.getParentPhone2());
			parentRelationTv.setText(courseInfo.getParentRelation());
			parentRelation2Tv.setText(courseInfo.getParentRelation2());
			buyAccountTv.setText(courseInfo.getUserName());
			realNameTv.setText(courseInfo.getRealName());
		}
	}


	/**
	 * Posts with the stored order id and type, so each pull re-fetches the same record.
	 */
	@Override public void onRefresh() {
		studentInfoRequest.executePost();
	}

}
