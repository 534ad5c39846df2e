/*
 * Screen for writing a comment with a star rating on either a game or a news item, chosen by which
 * id the launching intent carries. Sending goes through CommentModel, and the result arrives as a
 * MsgEvent on EventBus. The event handler awards points through JifenModel, shows the message and
 * closes the screen. The fields uid and game_id are filled when sending and read again in that
 * handler.
 */
package com.dz.qiangwan.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dz.qiangwan.R;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.entity.MsgEvent;
import com.dz.qiangwan.models.CommentModel;
import com.dz.qiangwan.models.JifenModel;
import com.dz.qiangwan.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QWCommentActivity extends QWBaseActivity {

    @BindView(R.id.et_comment_title)
    EditText etTitle;
    @BindView(R.id.et_comment_content)
    EditText etContent;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private CommentModel commentModel;
    private String uid;
    private String game_id;
    private Intent mIntent;
    private String news_id;
    private JifenModel jifenModel;

    @Override
    public int getContentViewId() {
        return R.layout.activity_comments;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void init() {
        LayerDrawable layerDrawable = (LayerDrawable)ratingBar.getProgressDrawable();
        // Layer 1 of the rating bar's progress drawable is tinted; the cast requires the drawable
        // to be a LayerDrawable with at least two layers.
        layerDrawable.getDrawable(1).setColorFilter(Color.parseColor("#c30d23"), PorterDuff.Mode.SRC_ATOP);
        mIntent = getIntent();
        commentModel = new CommentModel();
        jifenModel = new JifenModel();
    }


    @OnClick(R.id.tv_fasong)
    public void onFasongClick() {
        uid = MyApplication.getApp().getmUserInfo().getUid();
        String content = etContent.getText().toString().trim();
        game_id = mIntent.getStringExtra("game_id");
        news_id = mIntent.getStringExtra("news_id");
        if(TextUtils.isEmpty(content)){
            ToastUtil.showToast(this,"评论不能为空白！", Toast.LENGTH_SHORT);
        }else {
                // The rating is sent as its float text, e.g. 3.5 stars becomes "3.5" and no stars
                // becomes "0.0".
                float rating = ratingBar.getRating();
                String stnum = String.valueOf(rating);
                Log.e("xzz", "onFasongClick: stnum--->"+stnum);
                // game_id takes precedence when both extras are present; if neither is, nothing is
                // sent and no message is shown.
                if(!TextUtils.isEmpty(game_id)){
                    commentModel.fasongComment(uid,content,game_id,stnum);
                }else if(!TextUtils.isEmpty(news_id)){
                    commentModel.sendNewsComment(uid,news_id,content,stnum);

                }
        }

    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Any MsgEvent posted while registered takes this path, using the uid and game_id saved by
     * onFasongClick. For a news comment, game_id is null or empty here.
     */
    @Subscribe
    public void onEventMainThread(MsgEvent msgEvent) {
        // 评论成功后获得积分
        jifenModel.addJifen(uid,"3",game_id);
        String msg = msgEvent.getMsg();
        ToastUtil.showToast(this,msg,Toast.LENGTH_SHORT);
        finish();
    }
}
