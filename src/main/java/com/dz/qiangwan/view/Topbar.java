/*
 * Builds a title bar from XML attributes: an image on the left, a text button on the right and a
 * centered title, each created in code and placed with RelativeLayout rules. The constructor reads
 * every styled attribute first, then sets up and adds the three child views and attaches click
 * handlers that forward to an optional OnTopbarClickListener. setTitleText stores new text and
 * invalidates, and onDraw copies the stored text into the title view.
 */
package com.dz.qiangwan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dz.qiangwan.R;

public class Topbar extends RelativeLayout {
    private Drawable leftBackground;
    private String leftText;
    private int   leftTextColor;
    private Drawable rightBackground;
    private String  rightText;
    private int rightTextColor;
    private int titleTextColor;
    private float titleTextSize;
    private String titleText;
    private ImageView leftButton;
    private Button rightButton;
    private TextView titleTextView;
    RelativeLayout.LayoutParams leftParams,rightParams,titleParams;

    /**
     * Topbar构造器，读取XML中自定义的Topbar属性
     * @param context
     * @param attrs
     */
    public Topbar(Context context,AttributeSet attrs){
        super(context,attrs);

        //通过方法来获取在attrs.xml中自定义的属性

        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.Topbar);
        leftTextColor = typedArray.getColor(R.styleable.Topbar_leftTextColor,0);
        leftText = typedArray.getString(R.styleable.Topbar_leftText);
        leftBackground = typedArray.getDrawable(R.styleable.Topbar_leftBackground);
        // A missing color attribute falls back to 0, which is fully transparent, so right-button
        // or title text with no color attribute is drawn invisibly.
        rightTextColor = typedArray.getColor(R.styleable.Topbar_rightTextColor,0);
        rightText = typedArray.getString(R.styleable.Topbar_rightText);

        rightBackground = typedArray.getDrawable(R.styleable.Topbar_rightBackground);
        titleText = typedArray.getString(R.styleable.Topbar_titleText);

        // getDimension returns pixels, so an 18sp attribute on a density-3 screen comes back as
        // 54, while the fallback 18 is raw pixels; the COMPLEX_UNIT_PX size below applies the
        // value unchanged, so it is not scaled twice.
        titleTextSize = typedArray.getDimension(R.styleable.Topbar_titleTextSize,18);

        titleTextColor = typedArray.getColor(R.styleable.Topbar_titleTextColor,0);
        typedArray.recycle(); //获取到自定义的属性值后，记得在项目中recycle()一下

        leftButton = new ImageView(context);
        rightButton = new Button(context);
        titleTextView = new TextView(context);

        leftButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The left control is an ImageView, so leftBackground is shown as its image, shrunk to fit
        // inside the box, not as a background.
        leftButton.setImageDrawable(leftBackground);

        rightButton.setText(rightText);
        rightButton.setTextColor(rightTextColor);
        rightButton.setBackground(rightBackground);
        titleTextView.setText(titleText);
        titleTextView.setTextColor(titleTextColor);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        titleTextView.setGravity(Gravity.CENTER);
        setBackgroundColor(getResources().getColor(R.color.colorWhite));




        // Sizes and margins here are raw pixels: a 100x100 left box with a 10px left margin, and a
        // 60x60 right button 28px from the right edge, both centered vertically.
        leftParams = new RelativeLayout.LayoutParams(100, 100);
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
        leftParams.addRule(RelativeLayout.CENTER_VERTICAL);
        leftParams.setMargins(10, 0, 0, 0);
        addView(leftButton, leftParams);

        rightParams = new RelativeLayout.LayoutParams(60, 60);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rightParams.setMargins(0, 0, 28, 0);
        addView(rightButton, rightParams);

        titleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT);
        // The title is centered over the whole bar, independent of where the two buttons sit.
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(titleTextView, titleParams);

        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener field is read at click time, so it can be set at any point after
                // construction; while none is set, clicks do nothing.
                if (mTopbarClickListener!= null) {
                    mTopbarClickListener.onLeftClick();
                }
            }
        });

        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mTopbarClickListener != null) {
                    mTopbarClickListener.onRightClick();
                }
            }
        });

    }

    /**
     * 提供隐藏两个按钮的方法（供外部调用）
     */
    public void setLeftButtonInvisible(){
        // INVISIBLE keeps the button's space, so the other children do not shift.
        leftButton.setVisibility(View.INVISIBLE);
    }

    public void setRightButtonInVisible(){
        rightButton.setVisibility(View.INVISIBLE);
    }

    /**
     * 提供给外部动态设置title标题的方法
     * @param titleText 待显示的标题文本
     */
    public void setTitleText(String titleText){
        // Only the field changes here; the TextView picks up the new text when invalidate leads to
        // the next onDraw.
        this.titleText = titleText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        titleTextView.setText(titleText);
    }

    /**
     * 该接口定义了topbar点击的方法
     */
    public interface OnTopbarClickListener{
        void onLeftClick();
        void onRightClick();
    }

    private OnTopbarClickListener mTopbarClickListener;

    public void setOnTopbarClickListener(OnTopbarClickListener onTopbarClickListener) {
        mTopbarClickListener = onTopbarClickListener;
    }
}
