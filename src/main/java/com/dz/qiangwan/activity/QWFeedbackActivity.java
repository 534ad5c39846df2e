/*
 * Lets the user send feedback text. The submit button passes the current user's uid and the typed
 * text to FeedbackModel, and every MsgEvent posted on the default EventBus is shown as a short
 * toast. The activity registers with the bus in initView and unregisters in onDestroy. The
 * topbar's left button closes it.
 */
package com.dz.qiangwan.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dz.qiangwan.R;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.entity.MsgEvent;
import com.dz.qiangwan.models.FeedbackModel;
import com.dz.qiangwan.view.Topbar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 意见反馈
 */
public class QWFeedbackActivity extends QWBaseActivity {
    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.et_feedback)
    EditText etFeedback;
    @BindView(R.id.bt_feedback_submit)
    Button btFeedbackSubmit;
    private FeedbackModel feedbackModel;

    @Override
    public int getContentViewId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        // Registration happens during onCreate, through initView, and is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        feedbackModel = new FeedbackModel();
        setListener();
    }

    @OnClick(R.id.bt_feedback_submit)
    public void onSubmitClick() {
        // Sends the text exactly as typed, even when it is empty. Assumes getmUserInfo() returns a
        // logged-in user.
        feedbackModel.feedBack(MyApplication.getApp().getmUserInfo().getUid(), etFeedback.getText().toString());
    }

    /**
     * With EventBus's default thread mode this runs on the thread that posts the event, whatever
     * the method is named.
     */
    @Subscribe
    public void onEventMainThread(MsgEvent msgEvent) {
        Toast.makeText(this, msgEvent.getMsg(), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here, after super.onDestroy, ends toast delivery for this screen.
        EventBus.getDefault().unregister(this);
    }

    public void setListener() {
        topbar.setOnTopbarClickListener(new Topbar.OnTopbarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }
}
