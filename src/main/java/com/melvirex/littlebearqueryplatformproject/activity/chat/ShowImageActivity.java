/*
 * Shows one image full screen from the "image_path" extra. BitmapUtils loads the image with the
 * default head picture as fallback, and PhotoViewAttacher adds pinch zoom to the view. A single
 * tap on the photo closes the activity.
 */
package com.melvirex.littlebearqueryplatformproject.activity.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.model.utils.BitmapUtils;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ShowImageActivity extends BaseActivity {

	private String imagePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_image);
		imagePath = getIntent().getStringExtra("image_path");
		loadImage();
	}

	private void loadImage() {
		ImageView mImageView = (ImageView) findViewById(R.id.photo);
		BitmapUtils.loadImage(this, mImageView, R.mipmap.img_default_head, imagePath);
		// The attacher is created after the load call starts, on the same ImageView, so it handles
		// zoom for whatever image ends up displayed.
		PhotoViewAttacher mAttacher = new PhotoViewAttacher(mImageView);
		mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
			@Override
			public void onPhotoTap(View view, float v, float v1) {
				finish();
			}
		});
	}
}
