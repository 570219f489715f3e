/*
 * Shows a centered consent dialog whose text carries a tappable, colored link that opens the user
 * agreement and privacy policy page in a web view. Layout, spans and window size are built in
 * onCreate, so they are set up the first time the dialog is shown, not when it is constructed. The
 * cancel and agree buttons each dismiss the dialog first and then report the choice through the
 * OnClickKnowListener. That listener must be set with setOnClickKnowListener before either button
 * is tapped.
 */
package com.belvaren.yangqu.module.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.net.HttpClient;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.PageCtrl;
import com.belvaren.yangqu.utils.SPUtil;

public class XieyiDialog extends Dialog implements View.OnClickListener {

	/**
	 * 点击知道了
	 */
	public interface OnClickKnowListener {
		/**
		 * Called after the cancel button has dismissed the dialog; onNextClick is the same for the
		 * agree button.
		 */
		void onCancelClick();

		void onNextClick();
	}


	private View view;
	/**
	 * Set by casting the constructor's context, so both constructors need an Activity; any other
	 * Context fails the cast.
	 */
	private Activity activity;
	private OnClickKnowListener listener;
	private SPUtil spu;


	TextView tv_queding_id, tv_cancel_id;
	TextView xieyi_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	private void init() {
		WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		// Screen width in pixels, used below to size the dialog window.
		int width = wm.getDefaultDisplay().getWidth();

		LogUtils.i("width-->" + width);

		view = LayoutInflater.from(activity).inflate(R.layout.dialog_xieyi, null);
		tv_queding_id = view.findViewById(R.id.tv_queding_id);
		tv_cancel_id = view.findViewById(R.id.tv_cancel_id);
		xieyi_content = view.findViewById(R.id.xieyi_content);

		SpannableStringBuilder style = new SpannableStringBuilder();

		//设置文本
		style.append("请你务必审慎阅读、充分理解“用户协议和隐私政策”各条款，包括但不限于：为了向你提供新闻阅读、内容分享等服务，我们需要收集你的设备信息，操作日志等个人信息。\n" +
				"你可阅读《用户协议和隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。");

		//设置部分文字点击事件
		ClickableSpan clickableSpanyhxy = new ClickableSpan() {
			@Override
			public void onClick(@NonNull View widget) {
				PageCtrl.start2WebviewActivity(activity, HttpClient.serverUrl("http://203.0.113.10:8095/files/app/yangqu/html/News/202002/25/99392.html"), "用户协议和隐私政策");

			}
		};
		// Covers characters 82 up to, but not including, 93 of the appended text; the same offsets
		// are used for the color span, and both must change if the text changes.
		style.setSpan(clickableSpanyhxy, 82, 93, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		xieyi_content.setText(style);

		//设置部分文字颜色
		ForegroundColorSpan foregroundColorSpanyhxy = new ForegroundColorSpan(Color.parseColor("#007AF7"));
		style.setSpan(foregroundColorSpanyhxy, 82, 93, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		//配置给TextView
		xieyi_content.setMovementMethod(LinkMovementMethod.getInstance());
		// Set again so the TextView also shows the color span added after the first setText.
		xieyi_content.setText(style);
		// A transparent highlight removes the tint the link would otherwise get while pressed.
		xieyi_content.setHighlightColor(activity.getResources().getColor(R.color.transparent));

		setContentView(view);

		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);

		// The dialog takes 82% of the screen width; on a 1080 px screen, 0.82 * 1080 = 885.6,
		// which is truncated to 885.
		lp.width = (int) (0.82 * width);
		lp.dimAmount = 0.6f;
		dialogWindow.setAttributes(lp);

		tv_cancel_id.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				XieyiDialog.this.dismiss();
				// The dialog is dismissed before the listener is notified, so the callback runs
				// with the dialog already closed.
				listener.onCancelClick();
			}
		});

		tv_queding_id.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				XieyiDialog.this.dismiss();
				listener.onNextClick();
			}
		});

	}


	public XieyiDialog(@NonNull Context context) {
		super(context);
		activity = (Activity) context;
	}

	public XieyiDialog(@NonNull Context context, int themeResId) {
		super(context, themeResId);
		activity = (Activity) context;
		spu = SPUtil.getInstance();
	}

	public void setOnClickKnowListener(OnClickKnowListener listener) {
		this.listener = listener;
	}

	public void changeName(String phone) {

	}

	@Override
	public void onClick(View view) {
		// Only changename_cancel dismisses the dialog; any other id is ignored.
		switch (view.getId()) {
			case R.id.changename_cancel:
				dismiss();
				break;
			default:
				break;
		}
	}


	@Override
	public void dismiss() {
		super.dismiss();
	}

}
