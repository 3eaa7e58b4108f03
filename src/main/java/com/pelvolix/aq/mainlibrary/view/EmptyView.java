/*
 * Placeholder view for screens with no content. Each constructor inflates the same layout into
 * this FrameLayout and routes a click on its inner layout to an optional OnEmptyClickListener.
 * Callers then change the picture, the message and the background through setters that act on the
 * inflated children.
 */
package com.pelvolix.aq.mainlibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolix.aq.mainlibrary.R;

/**
 * 这是一个空视图显示。
 */
public class EmptyView extends FrameLayout {
    private LinearLayout emptyLayout;
    private ImageView emptyImage;
    private TextView emptyText;
    /**
     * Kept so setBackColor can resolve color resource ids.
     */
    private Context context;

    /**
     * May be null; clicks are ignored until setListener supplies one.
     */
    OnEmptyClickListener listener;

    public EmptyView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Passing this as the root attaches the layout as a child, which is what lets the
        // findViewById calls below find its views.
        View.inflate(context, R.layout.base_main_layout_empty_view, this);
        this.emptyImage = findViewById(R.id.iv_empty_view);
        this.emptyLayout = findViewById(R.id.ll_empty_view);
        this.emptyText = findViewById(R.id.tv_empty_msg);
        //初始化点击监听
        emptyLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEmptyClick();
                }
            }
        });
    }

    /**
     * 设置背景颜色
     *
     * @param color
     */
    public void setBackColor(int color) {
        // color is a resource id, not an ARGB value; it is resolved through the stored context's
        // resources.
        emptyLayout.setBackgroundColor(context.getResources().getColor(color));
    }

    /**
     * 设置页面图片
     *
     * @param resId
     */
    public void setEmptyPic(int resId) {
        this.emptyImage.setImageResource(resId);
    }


    /**
     * 设置页面空文本
     *
     * @param text
     */
    public void setEmptyText(String text) {
        this.emptyText.setText(text);
    }

    /**
     * 设置监听
     *
     * @param listener
     */
    public void setListener(OnEmptyClickListener listener) {
        // Passing null turns click callbacks off again.
        this.listener = listener;
    }

    // 点击事件监听接口
    public interface OnEmptyClickListener {
        void onEmptyClick();
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
