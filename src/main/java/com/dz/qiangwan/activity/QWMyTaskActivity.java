/*
 * Shows the signed-in user's task center: profile, points, cumulative total, done count and one
 * image per task, with buttons that open other screens or hand a result back to the caller. On
 * every onResume it asks PersonalCenterModel and TaskModel for fresh data. Their replies come back
 * as EventBus events, which is why initView registers and onDestroy unregisters. The
 * PersonalCenterBean reply is stored in MyApplication, and loadUserInfo and setTaskInfo both read
 * that shared copy. Sharing the assistant takes four steps: a ShareModel request, a ShareBean
 * event, the share dialog, then a points request once the share completes.
 */
package com.dz.qiangwan.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.dz.qiangwan.R;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.bean.PersonalCenterBean;
import com.dz.qiangwan.bean.ShareBean;
import com.dz.qiangwan.bean.TaskCenterBean;
import com.dz.qiangwan.models.JifenModel;
import com.dz.qiangwan.models.PersonalCenterModel;
import com.dz.qiangwan.models.ShareModel;
import com.dz.qiangwan.models.TaskModel;
import com.dz.qiangwan.view.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QWMyTaskActivity extends QWBaseActivity {
    @BindView(R.id.civ_user_task)
    CircleImageView civUserTask;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_jifen)
    TextView tvJifen;
    @BindView(R.id.bt_jifen_detail)
    Button btJifenDetail;
    @BindView(R.id.bt_sign)
    ImageView btSign;
    @BindView(R.id.bt_share_assistant)
    ImageView btShareAssistant;
    @BindView(R.id.bt_comment)
    ImageView btComment;
    @BindView(R.id.bt_share_game)
    ImageView btShareGame;
    @BindView(R.id.bt_pay)
    ImageView btPay;
    @BindView(R.id.rl_titlebar_task)
    RelativeLayout rlTitlebarTask;
    @BindView(R.id.tv_finishTask)
    TextView tvDoneNum;
    @BindView(R.id.tv_ptb)
    TextView tvPtb;
    @BindView(R.id.iv_back)
    ImageView ivBack;


    private PersonalCenterModel personalCenterModel;
    private PersonalCenterBean mPersonalCenterBean;
    private TaskCenterBean taskCenterBean;
    private ShareModel shareModel;
    private JifenModel jifenModel;
    private TaskModel taskModel;
    /**
     * Passed unchanged to ShareModel.share as the share type for the assistant button.
     */
    private String shareTypeAssist = "4";
    /**
     * Result code set by both the share-game and comment buttons before finishing; a caller that
     * started this screen for a result reads it in onActivityResult.
     */
    public static final int TO_GAME_FRAGMENT = 20;
    /**
     * Read once in initView and used by onResume. loadTaskInfo and the share calls read the uid
     * from MyApplication again each time.
     */
    private String uid = "";


    @Override
    public int getContentViewId() {
        return R.layout.activity_qwtask;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        shareModel = new ShareModel();
        jifenModel = new JifenModel();
        personalCenterModel = new PersonalCenterModel();
        // getmUserInfo() is dereferenced without a check, so this screen expects a signed-in user.
        uid = MyApplication.getApp().getmUserInfo().getUid();
    }

    /**
     * Reads the PersonalCenterBean stored in MyApplication rather than taking a parameter, so it
     * shows whatever copy was stored last; the PersonalCenterBean handler stores its bean before
     * calling this.
     */
    public void loadUserInfo() {
        mPersonalCenterBean = MyApplication.getApp().getmPersonalCenterBean();
        tvNickname.setText(mPersonalCenterBean.getData().getNickname());
        tvPhone.setText(mPersonalCenterBean.getData().getPhone());
        tvJifen.setText(mPersonalCenterBean.getData().getJifen());
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.bt_jifen_detail)
    public void onJifenDetailClick() {
        startActivity(new Intent(QWMyTaskActivity.this, QWJifenDetailActivity.class));
    }

    @OnClick(R.id.bt_sign)
    public void onSignClick() {
        startActivity(new Intent(QWMyTaskActivity.this, QWSignActivity.class));
    }

    @OnClick(R.id.bt_share_assistant)
    public void onShareAssiClick() {
        // Only asks for the share content; the dialog opens later, in the ShareBean handler, when
        // the reply is posted.
        shareModel.share(shareTypeAssist, MyApplication.getApp().getmUserInfo().getUid());
    }

    @OnClick(R.id.bt_share_game)
    public void onShareGameClick() {
        // Same result as the comment button: both send the caller TO_GAME_FRAGMENT and close this
        // screen.
        setResult(TO_GAME_FRAGMENT);
        finish();
    }

    @OnClick(R.id.bt_comment)
    public void onCommentClick() {
        setResult(TO_GAME_FRAGMENT);
        finish();
    }

    @OnClick(R.id.bt_pay)
    public void onPayClick() {
        startActivity(new Intent(QWMyTaskActivity.this, QWPayActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests go out on every resume, so coming back from the sign, pay or share screens
        // refreshes the points and task images; their replies may arrive in either order.
        personalCenterModel.getPersonalCenterInfo(uid);
        loadTaskInfo();
    }

    @Subscribe
    public void onEventMainThread(PersonalCenterBean personalCenterBean) {
        // Stored in MyApplication first, so loadUserInfo and any later setTaskInfo read this
        // newest copy.
        MyApplication.getApp().setmPersonalCenterBean(personalCenterBean);
        loadUserInfo();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void loadTaskInfo() {
        // A new TaskModel is created on each call and replaces the previous one in the field.
        taskModel = new TaskModel();
        taskModel.getTaskCenterInfo(MyApplication.getApp().getmUserInfo().getUid());
    }

    @Subscribe
    public void onEventMainThread(TaskCenterBean taskCenterBean) {
        this.taskCenterBean = taskCenterBean;
        // setTaskInfo runs before loadUserInfo, and both write tvJifen from the same stored bean,
        // so the points text ends up the same either way.
        setTaskInfo();
        loadUserInfo();
    }

    private void setTaskInfo() {
        // Each task button shows the image URL that the server returns for that task in the done
        // list, so the done or not-done look comes from the server's images, not from local logic.
        Picasso.with(QWMyTaskActivity.this).load(taskCenterBean.getData().getDonelist().getSign().getImgUrl()).into(btSign);
        Picasso.with(QWMyTaskActivity.this).load(taskCenterBean.getData().getDonelist().getShare().getImgUrl()).into(btShareAssistant);
        Picasso.with(QWMyTaskActivity.this).load(taskCenterBean.getData().getDonelist().getComment().getImgUrl()).into(btComment);
        Picasso.with(QWMyTaskActivity.this).load(taskCenterBean.getData().getDonelist().getShareGame().getImgUrl()).into(btShareGame);
        Picasso.with(QWMyTaskActivity.this).load(taskCenterBean.getData().getDonelist().getRecharge().getImgUrl()).into(btPay);
        // The avatar, cumulative total and points come from the PersonalCenterBean stored in
        // MyApplication, not from the task reply.
        Picasso.with(QWMyTaskActivity.this).load(MyApplication.getApp().getmPersonalCenterBean().getData().getIcon()).into(civUserTask);
        Log.e("xzz", "setTaskInfo: xzz doneNum----->" + taskCenterBean.getData().getDoneNum());
        // Prefixed with a space; for example, a done count of 3 shows as " 3".
        tvDoneNum.setText(" " + taskCenterBean.getData().getDoneNum());
        // Concatenating with an empty string turns the value into text; if it is numeric, this
        // keeps setText(int) from reading it as a resource id.
        tvPtb.setText("" + MyApplication.getApp().getmPersonalCenterBean().getData().getCumulative());
        tvJifen.setText("" + MyApplication.getApp().getmPersonalCenterBean().getData().getJifen());
    }

    @Subscribe
    public void onEventMainThread(final ShareBean shareBean) {
        Log.e("xz", "onEventMainThread: sharebean--->");
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(shareBean.getData().getTitle());
        oks.setTitleUrl(shareBean.getData().getUrl());
        // The link is appended to the body text, so share targets that only take text still carry
        // the URL.
        oks.setText(shareBean.getData().getContent() + shareBean.getData().getUrl());
        oks.setImageUrl(shareBean.getData().getIconH5());
        oks.setUrl(shareBean.getData().getUrl());
        oks.setComment("评论");
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl(shareBean.getData().getUrl());
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.e("xz", "onComplete: ----->");
                // Points are requested only when a share completes; errors and cancels just log.
                // The uid is read from MyApplication at callback time.
                jifenModel.addJifen(MyApplication.getApp().getmUserInfo().getUid(), "2", "null");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.e("xz", "onError: ----->");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.e("xz", "onCancel: ----->");
            }
        });
        // Opens the platform picker; the listener above reports the outcome for whichever platform
        // the user picks.
        oks.show(QWMyTaskActivity.this);
    }
}
