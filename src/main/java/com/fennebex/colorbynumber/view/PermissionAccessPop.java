/*
 * Shows a full-screen popup that asks the user to accept the privacy terms, with tappable policy
 * links, an allow button, a reject label and a tip panel that can be opened and closed. The
 * constructor inflates and wires every view once through initView. The caller then registers an
 * IPermissionAccessListener with setClickListener, and the button and label forward taps to it.
 * Taps made before a listener is set do nothing.
 */
package com.fennebex.colorbynumber.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.picfun.voxelcoloringcn.R;

public class PermissionAccessPop extends PopupWindow {

    private Context mContext;
    private View mRootPopView;
    private IPermissionAccessListener listener;

    public PermissionAccessPop(Context context) {
        mContext = context;
        // Outside taps do not close the popup, and clipping is off so the window may extend beyond
        // the screen bounds instead of being kept inside them.
        setOutsideTouchable(false);
        setClippingEnabled(false);
        initView();
    }

    private void initView() {
        View rootView = View.inflate(mContext, R.layout.pop_permission_access_splash, null);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // This is the root_pop child, not the inflated root itself; the tip-panel lookups below
        // and getPopContentView both use it.
        mRootPopView = rootView.findViewById(R.id.root_pop);
        Button allowBtn = rootView.findViewById(R.id.btn_allow);
        TextView tvReject = rootView.findViewById(R.id.tv_reject);
        TextView upgradeTvContent = rootView.findViewById(R.id.upgrade_content_tv);

        tvReject.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickReject();
            }
        });

        initTvContent(upgradeTvContent);

        // Allow removes its own click listener before calling onClickAllow, so the callback fires
        // at most once per popup. A tap made while no listener is set leaves the button active.
        allowBtn.setOnClickListener(v -> {
            if (null != listener) {
                allowBtn.setOnClickListener(null);
                listener.onClickAllow();
            }
        });

        RelativeLayout rlFCMTip = mRootPopView.findViewById(R.id.rl_fcm_tp);
        // An empty listener makes the tip panel consume its own taps, so they do not fall through
        // to views beneath it.
        rlFCMTip.setOnClickListener(v -> {});
        View ivClose = mRootPopView.findViewById(R.id.iv_fcm_close);
        ivClose.setOnClickListener(v -> rlFCMTip.setVisibility(View.GONE));

        View ivTip = mRootPopView.findViewById(R.id.iv_fcm_tip);
        ivTip.setOnClickListener(v -> rlFCMTip.setVisibility(View.VISIBLE));
    }


    /**
     * Returns the root_pop view, which is a child of the inflated layout rather than the layout
     * given to setContentView.
     */
    public View getPopContentView() {
        return mRootPopView;
    }


    /**
     * Builds the body text with two tappable ranges, characters 48–54 and 55–61, each opening a
     * web page with ACTION_VIEW and coloured blue. The offsets are fixed positions in the literal,
     * so editing text before them shifts what the links cover.
     */
    private void initTvContent(TextView contentTv) {
        SpannableStringBuilder contentBuilder = new SpannableStringBuilder();
        SpannableString contentSpan = new SpannableString("欢迎使用3D数字填色!我们非常重视您的个人隐私和隐私保护，在您使用我们的产品前，请务必阅读并理解《隐私政策》和《服务协议》。我们将严格按照经您同意的各项条款使用您的个人信息，以便更好的为您服务。\n\n" +
                "另外3D数字填色需要您授权以下权限来保证您的体验：部分手机需要获取设备信息权限，用于为您推荐更适合的内容。\n\n");
        contentSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Any exception from starting the activity, for example when no app can handle the
                // link, is caught and printed.
                try {
                    Uri uri = Uri.parse("https://files.example/resource/file/service_policy/voxel/privacy_policy.html");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (null != mContext) {
                        mContext.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The underline is suppressed; the link colour comes from the separate
                // ForegroundColorSpan.
                ds.setUnderlineText(false);
            }
        }, 48, 54, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        contentSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#3F77FD")), 48, 54, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        contentSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                try {
                    Uri uri = Uri.parse("https://files.example/resource/file/service_policy/voxel/service_agreement.html");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (null != mContext) {
                        mContext.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 55, 61, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        contentSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#3F77FD")), 55, 61, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        contentBuilder.append(contentSpan);
        contentTv.setText(contentBuilder);
        // Without LinkMovementMethod the ClickableSpans would render but never receive taps.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
    }


    public void setClickListener(IPermissionAccessListener listener) {
        this.listener = listener;
    }


    public interface IPermissionAccessListener {
        void onClickAllow();

        void onClickReject();
        
    }

}
