/*
 * Banner image loader for front-page ads: each item must be an AdvBean, otherwise the cast throws,
 * and the string from getData is loaded as the image URL.
 */
package com.dz.qiangwan.utils;

import android.content.Context;
import android.widget.ImageView;

import com.dz.qiangwan.bean.FrontPageBean;
import com.squareup.picasso.Picasso;

public class PicassoLoader extends com.youth.banner.loader.ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        FrontPageBean.DataBean.AdvBean bean= (FrontPageBean.DataBean.AdvBean) path;
        String advsrc = bean.getData();
        Picasso.with(context).load(advsrc).into(imageView);

    }


}
