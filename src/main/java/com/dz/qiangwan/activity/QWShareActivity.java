/*
 * Displays the activity_share layout and nothing else, because initView adds no behaviour.
 */
package com.dz.qiangwan.activity;

import com.dz.qiangwan.R;

public class QWShareActivity extends QWBaseActivity {
    @Override
    public int getContentViewId() {

        return R.layout.activity_share;
    }

    @Override
    public void initView() {

    }
}
