/*
 * Shows the title and text of one common problem passed in the launching intent as a serializable
 * extra under the key commonProblem. The title bar shows only the left button, which closes the
 * screen.
 */
package com.belvara.iot.presentation.ui.common;

import android.widget.TextView;

import butterknife.BindView;

import com.kunluiot.app.R;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.CommonProblemResponse;
import com.belvara.iot.view.component.TitleView;

public class CommonProblemDetailsActivity extends AppBaseActivity implements TitleView.OnTitleClickListener {

    @BindView(R.id.view_title)
    public TitleView mViewTitle;


    @BindView(R.id.tv_common_problem_content)
    public TextView mTvContent;


    public CommonProblemResponse.CommonProblemBean problem;

    @Override
    public void initData() {
        // The extra must be present and a CommonProblemBean: a missing extra gives null and the
        // next line fails, and another type fails the cast.
        problem = (CommonProblemResponse.CommonProblemBean) getIntent().getSerializableExtra("commonProblem");
        mViewTitle.setTitleContent(problem.getTitle());
        mTvContent.setText(problem.getContent());
    }

    @Override
    public void initView() {
        // The title starts blank here; initData is what writes the problem's title.
        mViewTitle.setTitleContent("");
        setLeftVisible(mViewTitle, true);
        setRightVisible(mViewTitle, false);
        mViewTitle.setOnTitleClick(CommonProblemDetailsActivity.this);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_problem_details;
    }

}
