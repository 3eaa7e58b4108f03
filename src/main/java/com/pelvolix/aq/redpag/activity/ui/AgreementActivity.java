/*
 * Shows the consent screen that must be answered before the app is used. The welcome text gets its
 * two bracketed titles coloured and made clickable, opening BaseWebViewActivity with code 2 for
 * 《隐私政策》 and code 1 for 《用户协议》. Cancel stores false under "app_user_have_agreement" and exits the
 * app. Confirm stores true, reports RESULT_OK and finishes. All wiring happens in initView;
 * getData and initData do nothing.
 */
package com.pelvolix.aq.redpag.activity.ui;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.car.AppContextHelper;
import android.support.v4.car.ConsentServices;
import android.support.v4.car.ExitHelper;
import android.support.v4.car.PreferenceHelper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.teltezo.lifecycle.LifecycleHelper;
import com.pelvolix.aq.redpag.base.activity.BaseUiActivity;
import com.squaredance.ddgcw.R;

public class AgreementActivity extends BaseUiActivity {

    /**
     * Found in initView and handed to setupAgreementText, which fills it with the styled text.
     */
    TextView tvContent;

    /**
     * Copies the fixed message into a SpannableStringBuilder, then runs one search loop per title
     * and adds a colour span and a click span over each match.
     */
    private void setupAgreementText(final TextView t) {
        String str = "欢迎使用本应用！本应用非常重视您的隐私和个人信息保护。在您使用本应用前，请认真阅读《用户协议》和《隐私政策》，同意并接受全部条款后方可开始使用本应用。";
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(str);
        String linkText = "《隐私政策》";
        int start=0;
        int end=0;
        // Each search starts at the previous match's end, so matches cannot repeat. When indexOf
        // returns -1 the loop stops, and if the title is absent no span is added.
        while ((start = str.indexOf(linkText, end)) != -1){
            end = start + linkText.length();
            //设置文字颜色
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_7c2422)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            //设置超链接文字的点击事件
            style.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    BaseWebViewActivity.start(AgreementActivity.this,2);
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Resets the start so the second search begins at index 0. 《用户协议》 comes before 《隐私政策》 in
        // the message, so searching on from the last privacy match would find nothing.
        end=0;
        linkText = "《用户协议》";
        while ((start = str.indexOf(linkText, end)) != -1){
            end = start + linkText.length();
            //设置文字颜色
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_7c2422)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            //设置超链接文字的点击事件
            style.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    BaseWebViewActivity.start(AgreementActivity.this,1);
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Without LinkMovementMethod the ClickableSpans never receive taps. The transparent
        // highlight hides the pressed-link background.
        t.setMovementMethod(LinkMovementMethod.getInstance());
        //设置选中段落的背景色
        t.setHighlightColor(Color.TRANSPARENT);
        t.setText(style);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    public void getData() {
    }

    @Override
    public void initData() {}



    @Override
    public void initView() {
        tvContent = findViewById(R.id.tv_content);
        TextView title = findViewById(R.id.tv_title);
        LifecycleHelper.init();
        findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            if (isFastClick())return;
            // Storing false means MainApplication will not call ConsentServices.start on the next
            // launch.
            PreferenceHelper.putBoolean("app_user_have_agreement",false);
            ExitHelper.getInstance().exitApp(this);
        });
        // Confirm calls ConsentServices.start before storing true, so the next startup also calls it
        // from MainApplication; RESULT_OK tells the caller the terms were accepted.
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            if (isFastClick())return;
            ConsentServices.start(AppContextHelper.getContext());
            PreferenceHelper.putBoolean("app_user_have_agreement",true);
            setResult(Activity.RESULT_OK);
            finish();
        });
        setupAgreementText(tvContent);
    }
}
