/*
 * Shows a full-screen pager of four intro images with a matching row of dot indicators, then moves
 * to MCActivity if the stored IS_LOGIN flag is true or to LoginActivity otherwise. The pager
 * callbacks share state: onPageSelected records whether the last page is showing and updates the
 * dots and button, onPageScrollStateChanged tracks dragging, and onPageScrolled combines both to
 * leave on a drag past the last page. Web-jump data received from the launching intent is passed
 * on to the next screen in a bundle.
 */
package com.melvirex.littlebearqueryplatformproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.loginandresigner.LoginActivity;
import com.melvirex.littlebearqueryplatformproject.activity.manager_control.MCActivity;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.WebJumpBean;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页控制器
 */

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private List<View> pageViews;
    private LinearLayout dotsContainer;
    private Button guideButton;
    /**
     * Read from the launching intent; the bean is forwarded only when this flag is true.
     */
    private boolean webJump;
    private WebJumpBean webJumpBean;

    /**
     * Set by onPageSelected and false at start, so a drag on an earlier page never triggers
     * leaving.
     */
    private boolean onLastPage = false;
    private boolean dragging = false;
    /**
     * One-shot guard for the swipe path, because onPageScrolled fires repeatedly during a drag;
     * only that path clears it.
     */
    private boolean canJump = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);

        Intent intent = getIntent();
        // Defaults to false when the extra is absent, so a plain launch forwards nothing.
        this.webJump = intent.getBooleanExtra("isWebJump", false);
        this.webJumpBean = (WebJumpBean) intent.getSerializableExtra("webJumpBean");

        viewPager = (ViewPager) findViewById(R.id.guide_viewpager);
        dotsContainer = (LinearLayout) findViewById(R.id.guide_dots);
        guideButton = (Button) findViewById(R.id.guide_btn);
        // Must run before setAdapter because the adapter keeps this exact list, and before any
        // page callback because they index into the dots.
        initPages();
        viewPager.setAdapter(new ViewPagerAdapter(pageViews));
        viewPager.setOnPageChangeListener(this);
        guideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToNextActivity();
            }
        });
    }

    /**
     * 初始化引导页面
     */
    private void initPages() {
        pageViews = new ArrayList<>();
        int[] resList = {R.drawable.intro1, R.drawable.intro2, R.drawable.intro3, R.drawable.intro4};
        for (int i = 0; i < resList.length; i++) {
            pageViews.add(createPageView(resList[i]));
        }
        // One dot per page; onPageSelected relies on this when it compares the position with the
        // dot count.
        addDots(resList.length);
    }

    /**
     * 添加引导圆点
     *
     * @param size 圆点数量
     */
    private void addDots(int size) {
        for (int j = 0; j < size; j++) {
            dotsContainer.addView(createDotView());
        }
        // Marks page 0's dot at startup; getChildAt(0) needs a size of at least one.
        dotsContainer.getChildAt(0).setSelected(true);
    }

    /**
     * 创建引导圆点View
     *
     * @return View
     */
    private View createDotView() {
        // Inflated without a parent, so the dot stays unattached until addDots adds it.
        return LayoutInflater.from(this).inflate(R.layout.layout_dot, null);
    }

    /**
     * 创建引导View
     *
     * @param resId 引导Id
     * @return View
     */
    private View createPageView(int resId) {
        View guideLayout = LayoutInflater.from(this).inflate(R.layout.item_guide, null);
        ImageView imageView = (ImageView) guideLayout.findViewById(R.id.iguide_img);
        guideLayout.setTag(imageView);
        // Catching OutOfMemoryError leaves the page blank instead of crashing if the image cannot
        // be decoded.
        try {
            imageView.setImageResource(resId);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return guideLayout;
    }

    /**
     * 页面跳转方法
     */
    private void goToNextActivity() {
        // Finishing first keeps the guide off the back stack; the rest of the method still runs.
        finish();
        Intent intent = new Intent(this, Settings.getBoolean("IS_LOGIN") ? MCActivity.class : LoginActivity.class);

        if (this.webJump) {
            Bundle bd = new Bundle();
            bd.putSerializable("webJumpBean", this.webJumpBean);
            // Wraps the bean under "isWebJumpBundle", the same form SplashActivity uses when it
            // goes straight to MCActivity.
            intent.putExtra("isWebJumpBundle", bd);
        }

        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        // Reads the flag again only to log which screen was chosen.
        LogUtils.logDebugWithTag("GuideActivity", Settings.getBoolean("IS_LOGIN") ? "进入MCActivity" : "进入LoginActivity");
    }

    /*===========================================ViewPager滑动监听===========================================*/

    /**
     * ViewPager 回调
     *
     * @param position             当前页面
     * @param positionOffset       偏移量
     * @param positionOffsetPixels 偏移像素
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Log.v("AAA", onLastPage + "   " + dragging + "   " + positionOffsetPixels);
        // When already on the last page, the pager cannot move further, so a drag there reports 0
        // offset pixels; with four pages, this means index 3 with dragging true.
        if (onLastPage && dragging && positionOffsetPixels == 0 && canJump == true) {
            canJump = false;
            goToNextActivity();
        }
    }

    /**
     * ViewPager 回调
     *
     * @param position 当前页
     */
    @Override
    public void onPageSelected(int position) {
        // With four pages, only position 3 sets this true.
        onLastPage = position == pageViews.size() - 1;
        for (int i = 0; i < dotsContainer.getChildCount(); i++) {
            if (i == position) {
                dotsContainer.getChildAt(i).setSelected(true);
            } else {
                dotsContainer.getChildAt(i).setSelected(false);
            }
        }
        // Uses the dot count, equal to the page count, so the button shows only on the last page.
        if (position == dotsContainer.getChildCount() - 1) {
            guideButton.setVisibility(View.VISIBLE);
        } else {
            guideButton.setVisibility(View.GONE);
        }
    }

    /**
     * ViewPager 回调
     *
     * @param state 状态
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        Log.i("", "onPageScrolled: ");
        // Idle and settling both clear the flag, so onPageScrolled acts only during an active
        // drag.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            dragging = true;
        } else {
            dragging = false;
        }
    }

    /*===========================================ViewPager滑动监听===========================================*/

    class ViewPagerAdapter extends PagerAdapter {
        /**
         * Holds the list built by initPages; every page view is created up front and reused.
         */
        private List<View> pages;

        public ViewPagerAdapter(List<View> data) {
            this.pages = data;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page view is also its own key, so identity comparison is enough.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the prebuilt view and returns it as the key; destroyItem removes it from the
            // container but keeps it in the list for re-adding.
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pages.get(position));
        }

    }

    /**
     * Called from onDestroy; System.gc only requests a collection and does not guarantee one.
     */
    private void forceGc() {
        System.gc();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        forceGc();
    }
}
