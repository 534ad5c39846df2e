/*
 * Loads an image URL or a drawable resource into an ImageView with Picasso on the application
 * context, falling back to R.mipmap.pot when loading fails.
 */
package com.dz.qiangwan.utils;

import android.widget.ImageView;

import com.dz.qiangwan.R;
import com.dz.qiangwan.app.MyApplication;
import com.squareup.picasso.Picasso;

public class ImageLoader {

    public static void load(String path, ImageView imageView) {
        Picasso.with(MyApplication.getApp()).load(path).error(R.mipmap.pot).into(imageView);

    }

    public static void load(int res, ImageView imageView) {
        Picasso.with(MyApplication.getApp()).load(res).error(R.mipmap.pot).into(imageView);

    }


}
