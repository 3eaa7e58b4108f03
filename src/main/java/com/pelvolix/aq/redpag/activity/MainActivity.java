/*
 * Home screen with three tabs in a ViewPager2 whose swiping is turned off, so pages change only
 * through the tab buttons. initView must run before getData, because getData fills the adapter and
 * configures the pager that initView creates. selectTab both restyles the tab icons and labels and
 * moves the pager, and the page-change callback feeds the new position back into selectTab. Back
 * must be pressed twice within 2000 ms to leave, and leaving first clears the memory cache and
 * releases LifecycleHelper.
 */
package com.pelvolix.aq.redpag.activity;

import android.annotation.SuppressLint;
import android.support.v4.car.ActivityStackManager;
import android.support.v4.car.HomeFragment;
import android.support.v4.car.MainPagerAdapter;
import android.support.v4.car.MineFragment;
import android.support.v4.car.ZixunFragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.CacheMemoryUtils;
import com.teltezo.lifecycle.LifecycleHelper;
import com.pelvolix.aq.redpag.base.activity.BaseUiActivity;
import com.squaredance.ddgcw.R;

public class MainActivity extends BaseUiActivity implements View.OnClickListener {
    private MainPagerAdapter adapter;
    private ViewPager2 viewPager;
    private ImageView ivHome, ivZixun, ivMine;
    private TextView tvHome, tvZixun, tvMine;
    /**
     * Zero means there is no pending first press.
     */
    private long lastBackPressTime = 0;// 上一次按退出键的时间

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    public void getData() {
        // Insertion order fixes the page positions: 0 home, 1 zixun, 2 mine, which match the cases
        // in selectTab and onClick.
        adapter.addFragment(new HomeFragment());
        adapter.addFragment(new ZixunFragment());
        adapter.addFragment(new MineFragment());

        // With swiping off, tab clicks are the only way to change pages.
        viewPager.setUserInputEnabled(false);
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        viewPager.setAdapter(adapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // A tab click reaches selectTab twice, once from onClick and once from here for
                // the same position, so the styles are simply repainted.
                selectTab(position);
            }
        });
        bindTabClicks();
    }

    private void bindTabClicks() {
        findViewById(R.id.app_home_click).setOnClickListener(this);
        findViewById(R.id.app_zixun_click).setOnClickListener(this);
        findViewById(R.id.app_mine_click).setOnClickListener(this);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void selectTab(int pos) {
        switch (pos) {
            case 0:
                ivHome.setImageDrawable(getDrawable(R.drawable.app_ic_home_home1));
                tvHome.setTextColor(getResources().getColor(R.color.text_color_main_tab_selected));

                ivZixun.setImageDrawable(getDrawable(R.drawable.app_ic_home_zixun2));
                tvZixun.setTextColor(getResources().getColor(R.color.text_color_main_tab_unselected));

                ivMine.setImageDrawable(getDrawable(R.drawable.app_ic_home_mine2));
                tvMine.setTextColor(getResources().getColor(R.color.text_color_main_tab_unselected));
                break;
            case 1:
                ivHome.setImageDrawable(getDrawable(R.drawable.app_ic_home_home2));
                tvHome.setTextColor(getResources().getColor(R.color.text_color_main_tab_unselected));

                ivZixun.setImageDrawable(getDrawable(R.drawable.app_ic_home_zixun1));
                tvZixun.setTextColor(getResources().getColor(R.color.text_color_main_tab_selected));

                ivMine.setImageDrawable(getDrawable(R.drawable.app_ic_home_mine2));
                tvMine.setTextColor(getResources().getColor(R.color.text_color_main_tab_unselected));
                break;
            case 2:
                ivHome.setImageDrawable(getDrawable(R.drawable.app_ic_home_home2));
                tvHome.setTextColor(getResources().getColor(R.color.text_color_main_tab_unselected));

                ivZixun.setImageDrawable(getDrawable(R.drawable.app_ic_home_zixun2));
                tvZixun.setTextColor(getResources().getColor(R.color.text_color_main_tab_unselected));

                ivMine.setImageDrawable(getDrawable(R.drawable.app_ic_home_mine1));
                tvMine.setTextColor(getResources().getColor(R.color.text_color_main_tab_selected));
                break;
        }
        // Smooth-scrolls to the page; repeating the current page leaves it in place.
        viewPager.setCurrentItem(pos, true);
    }


    @Override
    public void initView() {
        // Pages are added later in getData, not here.
        adapter = new MainPagerAdapter(this);
        viewPager = findViewById(R.id.app_view_pager2);

        ivHome = findViewById(R.id.main_home);
        ivZixun = findViewById(R.id.main_zixun);
        ivMine = findViewById(R.id.main_mine);

        tvHome = findViewById(R.id.main_tv_gcw);
        tvZixun = findViewById(R.id.main_tv_zixun);
        tvMine = findViewById(R.id.main_tv_mine);

        // Paints tab 0 as selected when the screen opens.
        selectTab(0);
    }

    @Override
    public void onNetworkRetry() {

    }

    /**
     * Example: a first press at t=10000 ms stores 10000 and shows the hint; a press at 11500 (1500
     * ms later) exits, while a press at 12500 (2500 ms later) only stores 12500 and shows the hint
     * again.
     */
    @Override
    public void onBackPressed() {
        // 获取当前时间
        long currentTime = System.currentTimeMillis();
        // 判断第一次点击还是有效时间内的第二次点击
        if (lastBackPressTime != 0 && currentTime - lastBackPressTime <= 2000) {
            // 第二次点击且在有效时间内，退出应用
            if (currentTime - lastBackPressTime <= 2000) {
                lastBackPressTime = currentTime;
                // Cleanup runs before super.onBackPressed finishes the activity.
                CacheMemoryUtils.getInstance().clear();
                LifecycleHelper.release();
                // Removes this activity from the stack before it finishes.
                ActivityStackManager.getInstance().removeActivity(this);
                super.onBackPressed();
            }
        } else {
            // 第一次点击或已超时，记录时间
            lastBackPressTime = currentTime;
            ToastUtils.showShort("再按一次退出应用");
        }
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Maps each tab's click area to its page index.
        switch (v.getId()) {
            case R.id.app_home_click:
                selectTab(0);
                break;
            case R.id.app_zixun_click:
                selectTab(1);
                break;
            case R.id.app_mine_click:
                selectTab(2);
                break;
        }
    }
}
