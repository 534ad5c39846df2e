/*
 * Shows and edits the signed-in user's profile: avatar, nickname and phone. Each onResume asks for
 * the profile by uid. The result comes back as a PersonalCenterBean on the EventBus, is cached in
 * MyApplication and is painted by refreshData. A nickname edit goes through InputDialog and
 * EditNicknameModel, and a MsgEvent with message "1" then applies the pending name held in
 * editnickName. An avatar change chains activity results: album or camera, then the crop activity,
 * then setImageToView, which shows, caches and uploads the bitmap.
 */
package com.dz.qiangwan.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dz.qiangwan.R;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.bean.PersonalCenterBean;
import com.dz.qiangwan.entity.MsgEvent;
import com.dz.qiangwan.models.EditNicknameModel;
import com.dz.qiangwan.models.PersonalCenterModel;
import com.dz.qiangwan.models.UploadImgModel;
import com.dz.qiangwan.utils.ImageLoader;
import com.dz.qiangwan.utils.PhotoUtils;
import com.dz.qiangwan.view.CircleImageView;
import com.dz.qiangwan.view.InputDialog;
import com.dz.qiangwan.view.Topbar;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QWUserInfoActivity extends QWBaseActivity {

    /**
     * Request codes for startActivityForResult; onActivityResult switches on them to move the
     * pick, crop and display chain forward.
     */
    protected static final int CHOOSE_PICTURE = 0;
    protected static final int TAKE_PICTURE = 1;
    private static final int PERMISSIONS_MANAGE_DOCUMENTS = 100;
    private static final int CROP_SMALL_PICTURE = 2;
    /**
     * Static, so all instances share it; it is set to the camera output file before capture and
     * then overwritten by startPhotoZoom with the URI being cropped.
     */
    protected static Uri tempUri; // 创建fileUri保存图片
    @BindView(R.id.civ_user_img)
    CircleImageView civUserImg;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.activity_qwuser_info)
    LinearLayout activityQwuserInfo;
    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    private InputDialog inputDialog;
    private EditNicknameModel editNicknameModel;
    private PersonalCenterModel personalCenterModel;
    private PersonalCenterBean personalCenterBean;
    /**
     * Nickname sent in the last edit request, held until the MsgEvent confirmation arrives,
     * because that event carries only a status and not the name.
     */
    private String editnickName;
    private UploadImgModel uploadImgModel;

    @Override
    public int getContentViewId() {
        return R.layout.activity_qwuser_info;
    }

    @Override
    public void initView() {
        // Paired with unregister in onDestroy; both @Subscribe methods receive events only while
        // the activity is registered.
        EventBus.getDefault().register(this);
        editNicknameModel = new EditNicknameModel();
        personalCenterModel = new PersonalCenterModel();

        setListener();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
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
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so the profile is fetched again after
        // returning from the picker, camera or crop screens; it needs user info with a uid already
        // held by the app.
        String uid = MyApplication.getApp().getmUserInfo().getUid();
        personalCenterModel.getPersonalCenterInfo(uid);
    }

    /* 事件总线响应方法 */
    @Subscribe
    public void onEventMainThread(PersonalCenterBean personalCenterBean) {
        // Caching the bean lets uploadPic and the nickname handler read the user id and data later
        // without another request.
        MyApplication.getApp().setmPersonalCenterBean(personalCenterBean);
        refreshData(personalCenterBean);

    }

    public void refreshData(PersonalCenterBean bean) {
        // The server icon loads first, and then a locally cropped photo cached in MyApplication
        // replaces it, so a new avatar stays visible even while the server copy is older.
        ImageLoader.load(bean.getData().getIcon(), civUserImg);
        tvUserName.setText(bean.getData().getNickname());
        tvUserPhone.setText(bean.getData().getPhone());
        if (MyApplication.getApp().getNewPhoto() != null) {
            civUserImg.setImageBitmap(MyApplication.getApp().getNewPhoto());
        }
    }


    @OnClick(R.id.civ_user_img)
    public void onHeadImgClick() {

        showChoosePicDialog();
    }

    @OnClick(R.id.rl_account)
    public void onAccountClick() {
        // The dialog is created once and reused; each click installs a new text listener in place
        // of the earlier one.
        if (inputDialog == null) {
            inputDialog = new InputDialog(QWUserInfoActivity.this, R.layout.qw_dialog_nickname);
        }
        inputDialog.show();
        inputDialog.setOnEditTextChangedListener(new InputDialog.OnEditTextChangedListener() {
            @Override
            public void onChange(String text) {
                if (!TextUtils.isEmpty(text) || text == null) {
                    editnickName = text;
                    // The result arrives later as a MsgEvent, handled by the subscriber below.
                    editNicknameModel.editNickName(MyApplication.getApp().getmUserInfo().getUid(), text);
                }
            }
        });
    }

    /* 事件总线响应方法 */
    @Subscribe
    public void onEventMainThread(MsgEvent msgEvent) {
        Log.e("xz", "onEventMainThread:------> ");
        // Only the message "1" counts as success; the label and the cached bean then get the
        // stored nickname, which relies on the profile event having cached a bean first.
        if (msgEvent.getMsg().equals("1")) {
            tvUserName.setText(editnickName);
            MyApplication.getApp().getmPersonalCenterBean().getData().setNickname(editnickName);
        }

    }

    /**
     * 显示修改头像的对话框
     */
    public void showChoosePicDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("设置头像"); // 设置标题
        String choose_local_photo = "选择本地照片"; // 选择本地照片的文本
        String takephoto = "拍照"; // 拍照的文本
        String[] items = {choose_local_photo, takephoto};
        builder.setNegativeButton("取消", null); // 显示一个取消选项
        // 采用构建器模式
        // items--字符串文本资源数组
        // new DialogInterface.OnClickListener()--选择监听器
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // which is the index into items: 0 opens the album and 1 opens the camera.
                switch (which) {
                    case 0:
                        Intent openAlbumIntent = new Intent(
                                Intent.ACTION_GET_CONTENT);
                        openAlbumIntent.setType("image/*");
                        startActivityForResult(openAlbumIntent, CHOOSE_PICTURE);
                        break;
                    case 1:
                        Intent openCameraIntent = new Intent(
                                MediaStore.ACTION_IMAGE_CAPTURE);
                        // The camera writes its output to this file, and onActivityResult later
                        // passes tempUri to cropping because the camera's result intent is not
                        // read.
                        tempUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
                        // 指定照片保存路径（SD卡），image.jpg为一个临时文件，每次拍照后这个图片都会被替换
                        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
                        startActivityForResult(openCameraIntent, TAKE_PICTURE);
                        break;

                    default:

                        break;
                }
            }

        });
        builder.create().show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result at any step is ignored, so the chain simply stops there.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_PICTURE:
                    Log.e("xz", "onActivityResult: CHOOSE_PICTURE");
                    // An album pick delivers the chosen image's URI in the result intent.
                    startPhotoZoom(data.getData());
                    break;
                case TAKE_PICTURE:
                    Log.e("xz", "onActivityResult: TAKE_PICTURE");
                    startPhotoZoom(tempUri);
                    break;
                case CROP_SMALL_PICTURE:

                    // The crop result carries the bitmap in its extras, because startPhotoZoom
                    // asks for return-data.
                    if (data != null) {
                        setImageToView(data);
                    }

                    break;
                default:
                    break;
            }
        }
    }

    protected void startPhotoZoom(Uri uri) {
        if (uri == null) {
            Log.i("tag", "The uri is not exist.");
        }
        // Stores the URI being cropped in the shared static field.
        tempUri = uri;
        // Sends an implicit crop intent for a square 1:1 area scaled to 150 by 150; the result
        // comes back under CROP_SMALL_PICTURE.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");

        // aspectX,aspectY 是宽高的比例，这里设置正方形
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX，outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        // return-data set to true makes the crop activity return the bitmap in the "data" extra,
        // which is the key setImageToView reads.
        intent.putExtra("return-data", true);
        startActivityForResult(intent, CROP_SMALL_PICTURE);
    }

    /**
     * 裁剪图片后的显示
     */
    protected void setImageToView(Intent picdata) {
        Bundle extra = picdata.getExtras();
        if (extra != null) {
            // The bitmap sits under the "data" key; if it is null, it is still passed to the view,
            // the uploader and the cache.
            Bitmap photo = extra.getParcelable("data");
            Log.e(TAG, "setImageToView: photo----->" + (photo == null));
            civUserImg.setImageBitmap(photo);
            Log.e("xz", "setImageToView: ---photo--->" + photo);
            uploadPic(photo);
            // Cached so that refreshData, run after the next profile fetch, keeps showing this
            // photo over the server icon.
            MyApplication.getApp().setNewPhoto(photo);
        }
    }

    private void uploadPic(Bitmap bitmap) {
        // 把Bitmap保存成文件后上传至服务器
        String imagePath = PhotoUtils.savePhoto(bitmap, Environment.getExternalStorageDirectory().getAbsolutePath(), String.valueOf(System.currentTimeMillis()));
        Log.e("imagePath", imagePath + "");
        if (imagePath != null) {
            File file = new File(imagePath);
            Log.e("Volley", "uploadPic: ------imagePath-------->" + imagePath);

            uploadImgModel = new UploadImgModel();
            // Upload fields are the saved file under userIcon and the user id from the cached
            // profile bean.
            Map<String, Object> map = new HashMap<>();
            map.put("userIcon", file);
            map.put("uid", MyApplication.getApp().getmPersonalCenterBean().getData().getId());
            uploadImgModel.upLoadFile(map);
        }
    }

}
