package com.mm.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import com.mm.utils.GlobalFunctions;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class PremiumPagerAdapter$1 implements ImageLoadingListener {
    final PremiumPagerAdapter adapter;

    PremiumPagerAdapter$1(PremiumPagerAdapter adapter) {
        this.adapter=adapter;
    }

    public void onLoadingStarted(String imageUri, View view) {
    }

    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        int originalWidth = loadedImage.getWidth();
        int originalHeight = loadedImage.getHeight();
        int width=GlobalFunctions.getScreenWidth(adapter.activity)*3/10;
        int height = (originalHeight * width) / originalWidth;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    public void onLoadingCancelled(String imageUri, View view) {
    }
}
