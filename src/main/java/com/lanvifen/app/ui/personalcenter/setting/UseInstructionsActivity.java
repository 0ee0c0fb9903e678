/*
 * Shows a screen of usage instructions under a titled bar. Seven rows are wired to one click
 * handler, and every case in it has no statements, so tapping any row leaves the screen as it is.
 */
package com.lanvifen.app.ui.personalcenter.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.base.activity.BaseActivity;

/**
 * 功能：使用说明界面
 */
public class UseInstructionsActivity extends BaseActivity {

    @BindView(R.id.nv)
    NavigationView nv;
    @BindView(R.id.tv_introduction_content)
    TextView introductionContentTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_instructions);
        nv.setTitle("使用说明");
    }

    /**
     * ButterKnife binds these clicks by view id, so each listed id has to exist in
     * activity_use_instructions.
     */
    @OnClick({R.id.rl_fuwu_xieyi, R.id.rl_function_one, R.id.rl_function_two, R.id.rl_function_three
            , R.id.rl_function_four, R.id.rl_function_five, R.id.rl_function_six})
    public void onClick(View v) {
        // Each bound id has its own case, and none of the cases has any statements, so every click
        // falls out of the switch with nothing done.
        switch (v.getId()) {
            case R.id.rl_fuwu_xieyi:

                break;
            case R.id.rl_function_one:

                break;

            case R.id.rl_function_two:

                break;
            case R.id.rl_function_three:

                break;
            case R.id.rl_function_four:

                break;
            case R.id.rl_function_five:

                break;
            case R.id.rl_function_six:

                break;
        }
    }
}
