/*
 * Shows a one-time consent dialog for the privacy policy and user agreement, and stores the answer
 * as the boolean "service_agreement" through SpUtils. The single static method first checks that
 * flag. If it is already set, the method hides the caller's background view and calls cansel() at
 * once; otherwise it builds the dialog and passes the user's choice to the CallBack. The static
 * dialog field is shared across calls and stops a second dialog from opening while one is showing.
 * Two clickable ranges in the message open BrowserActivity with a "URL" extra and a "name" extra.
 */
package com.fensazo.takingphotos;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.fensazo.takingphotos.ppua.BrowserActivity;

public class ServiceAgreementDialog {
	/**
	 * Held statically so a repeat call can see a dialog that is still open; the button handlers
	 * also dismiss the dialog through this field.
	 */
	private static AlertDialog dialog;
	/**
	 * Receives the result: next() runs only after the user agrees in this dialog, while cansel()
	 * runs after disagreeing and also when consent was already stored.
	 */
	public interface CallBack {
		void  next();
		void  cansel();
	}
	/**
	 * 服务协议弹窗
	 */
	public static void showServiceAgreementDialog(Activity context, View view_bg, CallBack listener) {
		// While the previous dialog is still showing, a second call returns here and neither
		// callback runs.
		if (dialog != null && dialog.isShowing()) return;

		// A missing key reads as false, so the dialog appears on first use.
		boolean agreed = SpUtils.getInstance().getBoolean("service_agreement", false);
		if (!agreed) {
			// The background view stays visible while the dialog is up and after disagreeing; it
			// is hidden only on agreement or when consent was already stored.
			view_bg.setVisibility(View.VISIBLE);
			AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialog);
			View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_agreement, null);

			TextView saContent = dialogView.findViewById(R.id.sa_content);
			SpannableStringBuilder service = new SpannableStringBuilder();
			String content = "尊敬的用户，欢迎您的使用,为了保护您的隐私和个人信息安全，请在使用前认真阅读《隐私政策》《用户协议》，同意并接受后方可继续使用本软件，谢谢您的配合。";
			service.append(content);
			//设置部分文字点击事件
			ClickableSpan agreement_one = new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					Intent intent=new Intent(context, BrowserActivity.class);
					intent.putExtra("URL","https://docs.example/hnxg/privacy_policy.html");
					intent.putExtra("name","隐私政策");
					context.startActivity(intent);
				}

				// Not calling super drops the default link color and underline, so the link's look
				// comes only from the color and size spans added below.
				public void updateDrawState(TextPaint ds) {
					ds.setUnderlineText(false);
				}
			};
			ClickableSpan agreement_two = new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					Intent intent=new Intent(context, BrowserActivity.class);
					intent.putExtra("URL","https://docs.example/hnxg/user_agreeme.html");
					intent.putExtra("name","用户协议");
					context.startActivity(intent);
				}

				public void updateDrawState(TextPaint ds) {
					ds.setUnderlineText(false);
				}
			};

			// Click ranges come from indexOf: "《隐私政策》" starts at 38 and is 6 characters long,
			// giving 38..44, and "《用户协议》" follows at 44..50. The content string must contain both
			// titles exactly, because indexOf returns -1 otherwise.
			int start = content.indexOf("《隐私政策》");
			int end = start + "《隐私政策》".length();
			service.setSpan(agreement_one, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			start = content.indexOf("《用户协议》");
			end = start + "《用户协议》".length();
			service.setSpan(agreement_two, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			saContent.setText(service);

			//设置协议文字的颜色和大小
			service.setSpan(new ForegroundColorSpan(Color.parseColor("#6fff8d")),38,44,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			service.setSpan(new ForegroundColorSpan(Color.parseColor("#6fff8d")),44,50,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			service.setSpan(new RelativeSizeSpan(1.2f),38,44,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			service.setSpan(new RelativeSizeSpan(1.2f),44,50,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			//使点击事件生效
			saContent.setMovementMethod(LinkMovementMethod.getInstance());
			// Fully transparent highlight, so a tapped link shows no press background.
			saContent.setHighlightColor(Color.parseColor("#00000000"));
			saContent.setText(service);

			builder.setView(dialogView);
			// The back key and taps outside the dialog cannot dismiss it, so the two buttons are
			// the only way out.
			builder.setCancelable(false);
			dialog = builder.show();
			Display d = context.getWindowManager().getDefaultDisplay();
			WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
			// For example, a 1080-pixel-wide display gives 1026; the int cast truncates any
			// fraction.
			attributes.width = (int) (d.getWidth() * 0.95); // 宽度设置为屏幕的0.95
			dialog.getWindow().setAttributes(attributes);
			dialogView.findViewById(R.id.sa_disagree).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Writes false explicitly, so the dialog shows again on the next call.
					SpUtils.getInstance().putBoolean("service_agreement", false);
					dialog.dismiss();
					view_bg.setVisibility(View.VISIBLE);
					listener.cansel();
				}
			});
			dialogView.findViewById(R.id.sa_agree).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Storing true makes every later call skip the dialog and go straight to
					// cansel().
					SpUtils.getInstance().putBoolean("service_agreement", true);
					dialog.dismiss();
					view_bg.setVisibility(View.GONE);
					listener.next();
				}
			});
		} else {
			// Already agreed: no dialog is shown, and the callback here is cansel(), not next().
			view_bg.setVisibility(View.GONE);
			listener.cansel();
		}

	}
}
