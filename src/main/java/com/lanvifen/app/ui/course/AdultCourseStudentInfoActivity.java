/*
 * Shows the buying account and student details for one order. onCreate reads the order id from the
 * launching intent. It then sets up one reusable student-info request with type 1 and this
 * activity as listener, and starts a refresh. onRefresh posts that request. Both callbacks stop
 * the refresh indicator first. On success the payload is cast to ParentCourseInfo and fills four
 * text views; on failure the server's error message is shown as a toast.
 */
package com.lanvifen.app.ui.course;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.course.ParentCourseInfo;
import com.lanvifen.app.api.http.request.course.GetStudentInfoRequest;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseSwipeActivity;
import com.lorvatia.library.utils.ToastUtils;

public class AdultCourseStudentInfoActivity extends BaseSwipeActivity implements OnResponseListener {
	private String orderId="";
	@BindView(R.id.navigation_view)  	 	NavigationView    	navigationView;
	@BindView(R.id.student_name_tv)  	 	TextView 			studentNameTv;
	@BindView(R.id.student_phone_tv)  	 	TextView 			studentPhoneTv;
	@BindView(R.id.buy_account_tv)  	 	TextView 			buyAccountTv;
	@BindView(R.id.real_name_tv)  	 		TextView 			realNameTv;

	/**
	 * One request object lives as long as the activity, so every pull-to-refresh re-posts the same
	 * order id and type set in onCreate.
	 */
	private GetStudentInfoRequest			studentInfoRequest = new GetStudentInfoRequest();

	@Override protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_adult_course_student_info);
		navigationView.setTitle("学员信息");
		bindRefreshLayout(R.id.refresh_layout);

		orderId	=	getIntent().getStringExtra("orderId");
		studentInfoRequest.setType(1);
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
		ParentCourseInfo courseInfo	=	(ParentCourseInfo)response.getData();
		// A null payload leaves all four views as they were, for example with their layout text on
		// the first load.
		if(courseInfo!=null){
			studentNameTv.setText(courseInfo.getStudentName());
			studentPhoneTv.setText(courseInfo.getStudentPhone());
			buyAccountTv.setText(courseInfo.getUserName());
			realNameTv.setText(courseInfo.getRealName());
		}
	}


	/**
	 * Each pull re-fetches the same order, because the request keeps the fields set in onCreate.
	 */
	@Override public void onRefresh() {
		studentInfoRequest.executePost();
	}
}
