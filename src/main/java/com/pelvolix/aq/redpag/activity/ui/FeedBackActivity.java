/*
 * Collects a feedback report made of a problem description, a contact detail and a type picked
 * from a spinner. Tapping submit runs submit, which checks the input in a fixed order and stops
 * with a toast at the first failed check. If every check passes it shows the success toast.
 * initView must find the views first, because initData and submit use them.
 */
package com.pelvolix.aq.redpag.activity.ui;

import android.support.v4.car.NetworkHelper;
import android.support.v4.car.ValidateHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelvolix.aq.redpag.base.activity.BaseUiActivity;
import com.squaredance.ddgcw.R;

public class FeedBackActivity extends BaseUiActivity {

    private TextView etProblem;
    private TextView etContactDetails;
    private Spinner spinner;
    private TextView titleView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back_layout;
    }

    @Override
    public void getData() {
    }

    /**
     * Checks run in order and each failure returns early with its own toast: blank problem,
     * problem too long, blank contact, contact format, then network. Example: a problem of "   "
     * trims to empty, so only plz_input_feedback is shown and the later checks never run.
     */
    private void submit(){
        String problem = etProblem.getText().toString();
        String contactDetails = etContactDetails.getText().toString();

        if (TextUtils.isEmpty(problem) || TextUtils.isEmpty(problem.trim())){
            showToast(getString(R.string.plz_input_feedback));
            return;
        }
        // The untrimmed length is counted in UTF-16 chars, so surrounding spaces count toward the
        // limit. 500 passes and 501 is rejected.
        if (problem.length() > 500){
            showToast(getString(R.string.size_over_500));
            return;
        }
        if (TextUtils.isEmpty(contactDetails) || TextUtils.isEmpty(contactDetails.trim())){
            showToast(getString(R.string.plz_input_contact_details));
            return;
        }
        // The contact is accepted if any one of the three ValidateHelper checks passes, and rejected
        // only when all three fail.
        if (!ValidateHelper.isMobile(contactDetails)&&!ValidateHelper.isEmail(contactDetails)&&!ValidateHelper.isQQ(contactDetails)){
            showToast(getString(R.string.qingshuru_zhengque_lainxi_fangshi));
            return;
        }

        // The network is checked last, so input errors are reported even when offline.
        if (!NetworkHelper.isConnected(this)){
            showToast(getString(R.string.network_error));
            return;
        }

        showToast(getString(R.string.feedback_success));
    }

    @Override
    public void initData() {
        titleView.setText("问题反馈");
        setupSpinner();
        // The tap is ignored when isFastClick returns true, so quick repeat taps do not run submit
        // twice.
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            if (isFastClick())return;
            submit();
        });
        // The back button has no isFastClick guard, unlike submit.
        findViewById(R.id.app_image_base_back).setOnClickListener(v ->finish());
    }

    @Override
    public void initView() {
        etContactDetails = findViewById(R.id.et_contact_details);
        etProblem = findViewById(R.id.et_problem);
        spinner = findViewById(R.id.spinner);
        titleView = findViewById(R.id.app_tv_base_title);
    }

    /**
     * The closed spinner uses item_feedback_select and the open list uses the platform dropdown
     * row. Its entries come from R.array.feedback_type. Both listener methods are empty, so
     * choosing an item triggers nothing.
     */
    protected void setupSpinner(){
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                this,R.layout.item_feedback_select, getResources().getStringArray(R.array.feedback_type));
        // 设置下拉列表的风格
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
}
