/*
 * Shows a full-screen guide as a four-page ViewPager made of three image pages and a final page
 * inflated from its own layout. initView sets full screen and then builds the page views in init.
 * It attaches the last page's click listener and then the adapter; both of those steps use views
 * that init creates, so init must come first. Tapping the last page opens the welcome screen and
 * tapping the join button opens the main screen. Both finish the guide, so Back does not return to
 * it.
 */
package com.dz.qiangwan.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dz.qiangwan.R;
import com.dz.qiangwan.adapter.GuidePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 引导页
 */

public class QWGuideActivity extends QWBaseActivity {
    @BindView(R.id.bt_join)
    Button btJoin;

    @BindView(R.id.vp_guide)
    ViewPager vpGuide;

    ImageView iv1;
    ImageView iv2;
    ImageView iv3;
    RelativeLayout v4;
    private List<View> ivs;

    @Override
    public int getContentViewId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        init();
        setListener();
        setPagerAdapter();
    }

    @OnClick(R.id.bt_join)
    public void onJoinClick(){
        startActivity(new Intent(QWGuideActivity.this, QWMainActivity.class));
        finish();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Each page is inflated with a null parent, so it is not attached to any layout until the
        // pager adds it.
        iv1 = (ImageView) inflater.inflate(R.layout.item_imageview, null);
        iv2 = (ImageView) inflater.inflate(R.layout.item_imageview, null);
        iv3 = (ImageView) inflater.inflate(R.layout.item_imageview, null);
        v4 = (RelativeLayout)inflater.inflate(R.layout.item_guide4, null);


        iv1.setImageResource(R.mipmap.guide_img01);
        iv2.setImageResource(R.mipmap.guide_img02);
        iv3.setImageResource(R.mipmap.guide_img03);

        ivs = new ArrayList<>();
        ivs.add(iv1);
        ivs.add(iv2);
        ivs.add(iv3);
        // The order in which the pages are added here is the order the adapter receives them, with
        // the custom layout last.
        ivs.add(v4);

    }
    private void setListener() {

        v4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(QWGuideActivity.this, QWWelcomeActivity.class));
                finish();
            }
        });
    }

    private void setPagerAdapter() {
        // The adapter receives the page list and the join button.
        vpGuide.setAdapter(new GuidePagerAdapter(ivs,btJoin));
    }


}
