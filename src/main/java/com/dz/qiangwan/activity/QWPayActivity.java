/*
 * Lets the user pick a recharge amount and a payment method, then starts that payment, and shows
 * the points and balance stored in MyApplication. initView registers with EventBus, asks PayModel
 * for the pay switches and installs the two radio listeners, which keep price and pay_type
 * current. onPayClick then either calls PayModel, whose replies arrive as EventBus events whose
 * bean types pick one of the onEventMainThread overloads, or starts a separate payment activity
 * with the price. For Alipay app payments, PayTask runs on a worker thread and its result comes
 * back to the main thread through cpHandler.
 */
package com.dz.qiangwan.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.dz.qiangwan.R;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.bean.PayOnoffBean;
import com.dz.qiangwan.bean.PersonalCenterBean;
import com.dz.qiangwan.bean.ScanPayBean;
import com.dz.qiangwan.bean.WXAppPayBean;
import com.dz.qiangwan.bean.ZFBAppPayBean;
import com.dz.qiangwan.bean.ZFBWapPayBean;
import com.dz.qiangwan.entity.PayResult;
import com.dz.qiangwan.models.PayModel;
import com.dz.qiangwan.utils.ToastUtil;
import com.dz.qiangwan.view.InputDialog;
import com.dz.qiangwan.view.MyRadioGroup;
import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;
import com.switfpass.pay.utils.XmlUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QWPayActivity extends QWBaseActivity{

    /**
     * Each constant is one value of pay_type; onPayClick compares pay_type to them with
     * TextUtils.equals, so they must stay distinct.
     */
    public static final String PAY_TYPE_WX = "1";
    public static final String PAY_TYPE_ZFB = "2";
    public static final String PAY_TYPE_JD = "3";
    public static final String PAY_TYPE_WXSCAN = "4";
    public static final String PAY_TYPE_ZFBSCAN = "5";
    public static final String PAY_TYPE_WXWAP = "6";
    public static final String PAY_TYPE_ZFBWAP = "7";
    protected static final int ZFBFORORDERNUM =222;


    /**
     * The amount as text, sent as-is to PayModel and as the "price" extra; the default "20"
     * matches radioButton20, and custom entries copy the dialog text verbatim.
     */
    private String price = "20";
    private String zfbPayUrl = "";
    private String zfbOrderNumber = "";
    /**
     * Stays at the app-WeChat type until rgChargeType reports another choice, or the pay switches
     * hide the checked method.
     */
    private String pay_type = PAY_TYPE_WX;
    /**
     * Filled once in init and passed to every PayModel call.
     */
    private String uid = "";
    private ProgressDialog progressDialog;
    private PayModel payModel;
    private String mcTradeNo = "";
    private String payCode;

    @BindView(R.id.rl_titlebar_info)
    RelativeLayout rlTitlebarInfo;
    @BindView(R.id.tv_charge_ptb)
    TextView tvChargePtb;
    @BindView(R.id.tv_charge_jifen)
    TextView tvChargeJifen;
    @BindView(R.id.mrg_charge)
    MyRadioGroup mrgCharge;
    @BindView(R.id.rb_wx_pay)
    RadioButton rbWxPay;
    @BindView(R.id.rb_zfb_pay)
    RadioButton rbZfbPay;
    @BindView(R.id.rb_jd_pay)
    RadioButton rbJdPay;
    @BindView(R.id.rb_wxscan_pay)
    RadioButton rbWxScanPay;
    @BindView(R.id.rb_zfbscan_pay)
    RadioButton rbZfbScanPay;
    @BindView(R.id.rb_wxwap_pay)
    RadioButton rbWxWapPay;
    @BindView(R.id.rb_zfbwap_pay)
    RadioButton rbZfbWapPay;
    @BindView(R.id.rg_charge_type)
    RadioGroup rgChargeType;
    @BindView(R.id.bt_charge_confirm)
    Button btChargeConfirm;
    @BindView(R.id.radioButton20)
    RadioButton radioButton20;
    @BindView(R.id.radioButton30)
    RadioButton radioButton30;
    @BindView(R.id.radioButton50)
    RadioButton radioButton50;
    @BindView(R.id.radioButton100)
    RadioButton radioButton100;
    @BindView(R.id.radioButton500)
    RadioButton radioButton500;
    @BindView(R.id.radioButtonInput)
    RadioButton radioButtonInput;

    protected static final int FORORDERNUM =111;
    public static final int REQUEST_CODE_SCAN = 888;
    private PersonalCenterBean personalCenterBean;
    /**
     * Set to "1" or "2" on the scan branches of onPayClick just before QWScanPayActivity starts,
     * and stays null until one of them runs.
     */
    private String scanType;

    @Override
    public int getContentViewId() {
        return R.layout.activity_qwcharge;
    }

    /**
     * Registering before init() lets a PayOnoffBean posted in answer to checkPaySwitcher find this
     * subscriber; listeners come last, after the views show the stored values.
     */
    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        init();
        loadDefaultInfo();
        setListener();
    }

    private void init() {
        uid = MyApplication.getApp().getmUserInfo().getUid();
        payModel = new PayModel();
        payModel.checkPaySwitcher();
    }

    /**
     * Re-reads the stored bean so values refreshed in MyApplication while another screen was on
     * top show on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadDefaultInfo();
    }

    /**
     * A null bean leaves both texts as they were; getData() itself is not checked.
     */
    public void loadDefaultInfo() {
        personalCenterBean = MyApplication.getApp().getmPersonalCenterBean();
        if(personalCenterBean!=null){
            tvChargeJifen.setText(personalCenterBean.getData().getJifen());
            tvChargePtb.setText(personalCenterBean.getData().getCumulative());
        }
    }

    /**
     * The amount group and the method group each keep one field current, price and pay_type, which
     * onPayClick reads at click time.
     */
    public void setListener() {
        mrgCharge.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioButton20:
                        price = "20";
                        break;
                    case R.id.radioButton30:
                        price = "30";
                        break;
                    case R.id.radioButton50:
                        price = "50";
                        break;
                    case R.id.radioButton100:
                        price = "100";
                        break;
                    case R.id.radioButton500:
                        price = "500";
                        break;
                    // The dialog is built on first use and reused; each time this button becomes
                    // checked a new change listener is set, and each non-empty text updates label
                    // and price, e.g. "35" gives the label "35元" and price "35".
                    case R.id.radioButtonInput:
                        if(inputDialog==null){
                            inputDialog = new InputDialog(QWPayActivity.this,R.layout.qwsdk_dialog_sign);
                        }
                        inputDialog.show();
                        inputDialog.setOnEditTextChangedListener(new InputDialog.OnEditTextChangedListener() {
                            @Override
                            public void onChange(String content) {
                                if (!TextUtils.isEmpty(content) || content == null) {
                                    radioButtonInput.setText(content+"元");
                                    price = content;
                                }
                            }
                        });

                        break;
                }
            }
        });

        // Ids not listed leave pay_type unchanged, including the -1 a clearCheck reports.
        rgChargeType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rb_wx_pay:
                            pay_type = PAY_TYPE_WX;
                            break;
                        case R.id.rb_zfb_pay:
                            pay_type = PAY_TYPE_ZFB;
                            break;
                        case R.id.rb_jd_pay:
                            pay_type = PAY_TYPE_JD;
                            break;
                        case R.id.rb_wxscan_pay:
                            pay_type = PAY_TYPE_WXSCAN;
                            break;
                        case R.id.rb_zfbscan_pay:
                            pay_type = PAY_TYPE_ZFBSCAN;
                            break;
                        case R.id.rb_wxwap_pay:
                            pay_type = PAY_TYPE_WXWAP;
                            break;
                        case R.id.rb_zfbwap_pay:
                            pay_type = PAY_TYPE_ZFBWAP;
                            break;
                    }
            }
        });
    }

    /**
     * Alipay app, WeChat app and Alipay wap go through PayModel with a third argument of "0" and
     * finish in the matching event handler; JD, both scan types and WeChat wap start their own
     * activity with the price. When pay_type is "" after the switches cleared it, no branch
     * matches and the click does nothing.
     */
    @OnClick(R.id.bt_charge_confirm)
    public void onPayClick() {
        if(TextUtils.equals(pay_type,PAY_TYPE_ZFB)){
            payModel.zfbAppPay(uid,price,"0");
        }else if(TextUtils.equals(pay_type,PAY_TYPE_WX)){
            payModel.wxAppPay(uid,price,"0");
        }else if(TextUtils.equals(pay_type,PAY_TYPE_JD)){
            Intent intent = new Intent(this, QWJDPayActivity.class);
            intent.putExtra("price",price);
            startActivity(intent);
        }else if(TextUtils.equals(pay_type,PAY_TYPE_WXSCAN)){
            scanType = "1";
            Intent intent = new Intent(this, QWScanPayActivity.class);
            intent.putExtra("type",scanType);
            intent.putExtra("price",price);
            startActivity(intent);
        }else if(TextUtils.equals(pay_type,PAY_TYPE_ZFBSCAN)) {
            scanType = "2";
            Intent intent = new Intent(this, QWScanPayActivity.class);
            intent.putExtra("type",scanType);
            intent.putExtra("price",price);
            startActivity(intent);
        }else if(TextUtils.equals(pay_type,PAY_TYPE_WXWAP)) {
            Intent intent = new Intent(this, QWWXWapPayActivity.class);
            intent.putExtra("price",price);
            startActivity(intent);
        }else if(TextUtils.equals(pay_type,PAY_TYPE_ZFBWAP)) {
            payModel.zfbWapPay(uid,price,"0");
        }
    }

    @OnClick(R.id.bt_pay_record)
    public void onPayRecordClick() {
        startActivity(new Intent(this,QWPayRecordActivity.class));
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        finish();
    }

    /**
     * Only delegates; no request code is handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
     }

    /**
     * Hands pay_url to any app that handles ACTION_VIEW for that URL, usually a browser, which
     * takes over the payment.
     */
    @Subscribe
    public void onEventMainThread(ZFBWapPayBean bean) {
            String pay_url = bean.getData().getPay_url();
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(pay_url);
            intent.setData(content_url);
            startActivity(intent);
    }

    /**
     * Built while the activity is constructed on the main thread, so results posted from the pay
     * thread are handled on the main thread; 9 is the what value payRunner uses.
     */
    @SuppressLint("HandlerLeak")
    public Handler cpHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 9:
                    PayResult payResult = new PayResult((String) msg.obj);
                    handlerZfbSDKResult(payResult);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * A missing status becomes "-1"; only statuses other than "9000" and "8000" reach the failure
     * toast, so "-1" and e.g. "6001" both show it while those two show nothing.
     */
    protected void handlerZfbSDKResult(PayResult payResult) {
            String orderStatus = "-1";
            if (!TextUtils.isEmpty(payResult.getResultStatus())) {
                orderStatus = payResult.getResultStatus();
            }
            if(TextUtils.equals(orderStatus,"9000")
                    ||TextUtils.equals(orderStatus,"8000")){
            }else{
                Toast.makeText(QWPayActivity.this,"支付失败", Toast.LENGTH_SHORT).show();
            }
    }


    /**
     * scanType and price are read from the fields when the event arrives, so they hold the latest
     * confirm click and amount selection.
     */
    @Subscribe
    public void onEventMainThread(ScanPayBean bean) {
        if(scanType.equals("4")){
            Intent intent = new Intent(this, QWScanPayActivity.class);
            intent.putExtra("type",scanType);
            intent.putExtra("price",price);
            startActivity(intent);
        }
    }

    /**
     * Created lazily by the custom-amount case and kept for reuse.
     */
    private InputDialog inputDialog;

    /**
     * Status "0" shows the server message; otherwise the server order string is joined with its
     * signature and handed to PayTask off the main thread.
     */
    @Subscribe
    public void onEventMainThread(final ZFBAppPayBean bean) {
        if(TextUtils.equals(bean.getStatus(),"0")){
            ToastUtil.showToast(this,bean.getMsg(),Toast.LENGTH_SHORT);
        }else{
            if (bean == null || TextUtils.isEmpty(bean.getData().getOrderInfo())) {
                ToastUtil.showToast(QWPayActivity.this, "支付宝订单异常", Toast.LENGTH_SHORT);
            } else {
                String orderInfo = bean.getData().getOrderInfo();
                String orderInfo3 = bean.getData().getOrder_sign();
                // If encoding fails the raw signature is kept, but Java always supports UTF-8, so
                // the catch is not reached in practice.
                try {
                    orderInfo3 = URLEncoder.encode(orderInfo3, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // For example orderInfo a=1 and sign x+y/z give
                // a=1&sign="x%2By%2Fz"&sign_type="RSA", because URLEncoder escapes + and / in the
                // signature.
                final String orderInfo4 = orderInfo + "&sign=" + "\"" + orderInfo3 + "\"" + "&sign_type=" + "\"RSA\"";
                // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread; the
                // result string travels back to cpHandler as msg.obj with what 9.
                Runnable payRunner = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(QWPayActivity.this);
                        String result = alipay.pay(orderInfo4, true);
                        Message msg = new Message();
                        msg.what = 9;
                        msg.obj = result;
                        cpHandler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunner);
                payThread.start();
            }
        }
    }

    @Subscribe
    public void onEventMainThread(final PayOnoffBean bean) {
        // Each switch value of 0 hides its button. Other values leave it as it is, so a hidden
        // button is never shown again here. A hidden method that was checked is unchecked, and
        // pay_type cleared, so that confirm starts no payment until another method is chosen.
        if(bean.getData().getAlipay_app()==0){
            rbZfbPay.setVisibility(View.GONE);
        }
        if(bean.getData().getWx_app()==0){
            rbWxPay.setVisibility(View.GONE);
        }
        if(bean.getData().getJd_web()==0){
            rbJdPay.setVisibility(View.GONE);
        }
        if(bean.getData().getWx_scand()==0){
            rbWxScanPay.setVisibility(View.GONE);
        }
        if(bean.getData().getAlipay_scand()==0){
            rbZfbScanPay.setVisibility(View.GONE);
        }
        if(bean.getData().getWx_web()==0){
            rbWxWapPay.setVisibility(View.GONE);
        }
        if(bean.getData().getAlipay_web()==0){
            rbZfbWapPay.setVisibility(View.GONE);
        }
        // With nothing checked the id is -1 and findViewById returns null, so nothing is cleared.
        View checked = findViewById(rgChargeType.getCheckedRadioButtonId());
        if(checked!=null&&checked.getVisibility()==View.GONE){
            rgChargeType.clearCheck();
            pay_type = "";
        }

    }

    /**
     * pay_info is an XML string parsed into a map; token_id and sign from it go into a RequestMsg
     * with the WeChat app trade type, and PayPlugin.unifiedAppPay starts the SwiftPass payment. A
     * missing key yields null for that value.
     */
    @Subscribe
    public void onEventMainThread(final WXAppPayBean bean) {
        if(TextUtils.equals(bean.getStatus(),"0")){
            ToastUtil.showToast(this,bean.getMsg(),Toast.LENGTH_SHORT);
        }else{
            if (bean == null) {
                ToastUtil.showToast(QWPayActivity.this, "微信订单异常", Toast.LENGTH_SHORT);
            } else {
                Map<String,String> maps=XmlUtils.parse(bean.getData().getPay_info());
                RequestMsg msg = new RequestMsg();
                String tokenId = maps.get("token_id");
                String sign = maps.get("sign");
                msg.setTokenId(tokenId);	//微信支付交易令牌
                msg.setTradeType(MainApplication.WX_APP_TYPE);
                msg.setSign(sign);
                msg.setAppId("YOUR_WX_APP_ID"); // 微信appid必须传
                PayPlugin.unifiedAppPay(this, msg);
            }
        }
    }


    /**
     * Pairs with the register in initView; without it EventBus would keep this finished activity
     * and its handlers could still start activities from it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
