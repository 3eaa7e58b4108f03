/*
 * Shows one of three documents in a WebView, chosen by the int extra "code": 1 is 用户协议, 2 is 隐私政策,
 * 3 is 提现规则. start builds the Intent that carries the code. initView finds the WebView and title
 * view. getData applies the WebView settings and the back button. initData reads the code, sets
 * the title and loads the page, so it needs the views from initView.
 */
package com.pelvolix.aq.redpag.activity.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.pelvolix.aq.redpag.base.activity.BaseUiActivity;
import com.squaredance.ddgcw.R;

public class BaseWebViewActivity extends BaseUiActivity {

    /**
     * Null until initView runs; setupWebView returns early while it is still null.
     */
    private WebView webView;
    private TextView titleView ;

    /**
     * JavaScript and DOM storage are enabled for the loaded pages. Zoom is turned off. Wide
     * viewport together with overview mode fits the page width to the screen.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView(){
        if(webView == null)return;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);//支持放大缩小
        settings.setBuiltInZoomControls(false);//内置放大缩小控件
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setUseWideViewPort(true);
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        });
    }

    private void setupBackButton(){
        findViewById(R.id.app_image_base_back).setOnClickListener(v ->{
            if (isFastClick())return;
            finish();
        });
    }

    /**
     * Does nothing when activity is null. No Intent flags are set, so each call pushes a new
     * instance on top of the caller.
     */
    public static void start(Activity activity,int code){
        if(activity == null)return;
        Intent intent = new Intent();
        intent.setClass(activity,BaseWebViewActivity.class);
        intent.putExtra("code",code);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_webview_layout;
    }

    @Override
    public void getData() {
        setupWebView();
        setupBackButton();
    }

    /**
     * The extra defaults to 0 when missing. Any code other than 1, 2 or 3 leaves the title
     * unchanged and loads no page.
     */
    @Override
    public void initData() {
        if(getIntent().getIntExtra("code",0) == 1){
            titleView.setText("用户协议");
            webView.loadUrl("https://docs.qq.com/doc/DSFhUSWJhdktoY0tv");
        }else if(getIntent().getIntExtra("code",0) == 2){
            titleView.setText("隐私政策");
            webView.loadUrl("https://docs.qq.com/doc/DSHZJVUVzSGtXWlZG");
        }else if(getIntent().getIntExtra("code",0) == 3){
            titleView.setText("提现规则");
            webView.loadUrl("https://docs.qq.com/doc/p/33e328a7599cfa9c0bdb358c23a9fab649e96a70?dver=2.1.27340049");
        }
    }

    @Override
    public void initView() {
        webView =findViewById(R.id.app_web_view);
        titleView = findViewById(R.id.app_tv_base_title);
    }
}
