/*
 * Banner image loader for gift carousel entries: each banner item must be a
 * HotGiftCarouselBean.DataBean, otherwise the cast throws, and its iconH5 URL is loaded with
 * Picasso.
 */
package com.dz.qiangwan.utils;

import android.content.Context;
import android.widget.ImageView;

import com.dz.qiangwan.bean.HotGiftCarouselBean;
import com.squareup.picasso.Picasso;

public class PicassoGiftLoader extends com.youth.banner.loader.ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        HotGiftCarouselBean.DataBean bean= (HotGiftCarouselBean.DataBean) path;
        String iconh5 = bean.getIconH5();
        Picasso.with(context).load(iconh5).into(imageView);

    }
}
