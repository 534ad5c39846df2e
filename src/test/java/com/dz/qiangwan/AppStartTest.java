package com.dz.qiangwan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.constant.HttpConstants;
import com.dz.qiangwan.entity.IsOnlineEvent;
import com.dz.qiangwan.models.DBIsonlineModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class AppStartTest extends AppTestBase {
    private final List<String> online = new ArrayList<>();

    @Subscribe
    public void onEvent(IsOnlineEvent event) {
        online.add(event.getMsg());
    }

    @Test
    public void applicationStartsAndReachesTheBackend() throws Exception {
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.getApp());
        assertEquals("1.0.0", HttpConstants.VERSION);
        EventBus.getDefault().register(this);
        new DBIsonlineModel().DuoBaoisOnline();
        waitFor(() -> !online.isEmpty());
        assertEquals("1", online.get(0));
    }
}
