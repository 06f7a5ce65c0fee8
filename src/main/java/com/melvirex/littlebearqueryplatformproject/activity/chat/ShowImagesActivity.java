/*
 * Pages through a list of image URLs passed as "selectList", starting at the "position" extra. A
 * row of dot indicators tracks the current page. A download button saves the current image into
 * saveDir. currentPosition is shared: it starts from the intent, onPageSelected updates it, and
 * the download button reads it to pick the URL. Pages are inflated on demand by MyAdapter and
 * loaded through Glide. The download button is hidden while the user drags between pages.
 */
package com.melvirex.littlebearqueryplatformproject.activity.chat;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.utils.BearUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;
import com.melvirex.littlebearqueryplatformproject.view.chat.MaxPhotoView;

import java.util.ArrayList;

import okhttp3.Request;

public class ShowImagesActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private ArrayList<String> imageUrls;
    private int currentPosition;
    private ImageView[] indicators;
    private ViewPager viewPager;
    private LayoutInflater inflater;
    /**
     * The folder path is built under the external storage root and handed to downloadFile as the
     * target directory.
     */
    private String saveDir = Environment.getExternalStorageDirectory() + "/xxgj/picture";
    private ImageView downloadButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_photos);
        inflater = LayoutInflater.from(this);
        ViewGroup group = (ViewGroup) findViewById(R.id.viewGroup);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        downloadButton = (ImageView) findViewById(R.id.img_down_load);
        // The default of 0 opens the first image. The same index marks the focused dot and sets
        // the initial page.
        currentPosition = getIntent().getIntExtra("position", 0);
        imageUrls = (ArrayList<String>) getIntent().getSerializableExtra(
                "selectList");
        // One indicator ImageView is made per URL, and only the one at currentPosition starts
        // focused.
        indicators = new ImageView[imageUrls.size()];
        for (int i = 0; i < indicators.length; i++) {
            ImageView imageView = new ImageView(this);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(10, 10);
            imageView.setLayoutParams(params);
            indicators[i] = imageView;

            if (i == currentPosition) {
                indicators[i]
                        .setBackgroundResource(R.mipmap.page_indicator_focused);
            } else {
                indicators[i]
                        .setBackgroundResource(R.mipmap.page_indicator_unfocused);
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            lp.leftMargin = 5;
            lp.rightMargin = 5;
            group.addView(imageView, lp);
        }
        // The adapter must be set before setCurrentItem so that the requested page exists to
        // select.
        viewPager.setAdapter(new MyAdapter());
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(currentPosition);

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is taken by currentPosition, which onPageSelected keeps equal to the
                // visible page.
                String url = imageUrls.get(currentPosition);
                LogUtils.info("ShowImagesActivity", "setOnClickListener当前图片的路经:" + url);
                saveImage(url);
            }
        });
    }
    /**
     * Builds each page's view when the pager asks for it. The view object itself is the page key,
     * so isViewFromObject compares by identity.
     */
    public class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrls != null ? imageUrls.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            String url = imageUrls.get(position);
            // The layout is inflated without attaching, then added to the container explicitly
            // below and returned as the key.
            View contentView = inflater.inflate(R.layout.activity_show_photo,
                    container, false);
            final MaxPhotoView mImageView = (MaxPhotoView) contentView
                    .findViewById(R.id.iv_photo);
            mImageView.enable();
            mImageView.enableRotate();
            mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LogUtils.info("ShowImagesActivity", "instantiateItem加载图片的路经:" + url);
            // The URL goes through BearUtils.toAbsoluteUrl for display and for saving.
            Glide.with(ShowImagesActivity.this).load(BearUtils.toAbsoluteUrl(url)).into(mImageView);
            mImageView.setMaxScale(mImageView.getMaxScale());
            // Tapping a photo closes the viewer, just as in the single-image screen.
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        finish();
                }
            });
            container.addView(contentView, 0);
            return contentView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page view is removed when the pager drops the page from its window, so offscreen
            // pages do not pile up in the container.
            container.removeView((View) object);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        try {
            currentPosition = position;
            updateIndicators(currentPosition);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The button is hidden only while dragging. It reappears when the pager settles or goes
        // idle.
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                downloadButton.setVisibility(View.VISIBLE);
                break;
            case ViewPager.SCROLL_STATE_DRAGGING:
                downloadButton.setVisibility(View.INVISIBLE);
                break;
            case ViewPager.SCROLL_STATE_SETTLING:
                downloadButton.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Exactly one dot, the one at selectItems, is focused. An index outside the array leaves every
     * dot unfocused.
     */
    private void updateIndicators(int selectItems) {
        for (int i = 0; i < indicators.length; i++) {
            if (i == selectItems) {
                indicators[i]
                        .setBackgroundResource(R.mipmap.page_indicator_focused);
            } else {
                indicators[i]
                        .setBackgroundResource(R.mipmap.page_indicator_unfocused);
            }
        }
    }
    /**
     * The URL goes through the same absolute-URL conversion as for display, so the saved file
     * matches what is shown. A toast reports success or failure, and the response string is logged
     * on success.
     */
    private void saveImage(final String imgUrl) {
        OkHttpClientManager.downloadFile(BearUtils.toAbsoluteUrl(imgUrl),saveDir, new MyResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.error("ShowImagesActivity", "保存图片失败:" + JSON.toJSONString(request));
                ToastUtils.showToast(ShowImagesActivity.this, "保存图片失败");
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response) {

                LogUtils.debug("ShowImagesActivity", "已保存到手机:" + response);
                ToastUtils.showToast(ShowImagesActivity.this, "已保存到手机");
            }
        });
    }
}
