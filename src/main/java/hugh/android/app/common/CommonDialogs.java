/*
 * Static helpers that show the app's shared dialogs and toasts and launch other activities or
 * apps. Each dialog is built with AlertDialog.Builder. Its buttons are wired to the small listener
 * classes in this package, and those classes call back into these helpers; for example,
 * OpenMarketListener calls openMarket and AboutListener calls openAbout. Launches that can fail
 * because the target app is absent are wrapped in try/catch and fall back to a toast or to
 * showDownloadDialog. Every method needs a Context that can start activities and show dialogs.
 */
package hugh.android.app.common;

import android.app.AlertDialog.Builder;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Build;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public final class CommonDialogs {
	/**
	 * Starts a VIEW intent for a market search URI. Any exception from startActivity, such as no
	 * app to handle it, becomes a short toast.
	 */
	public static void openMarket(final Context context) {
		try {
			Intent intent = new Intent("android.intent.action.VIEW",
					Uri.parse("market://search?q=pub:Example Developer"));
			context.startActivity(intent);
		} catch (Exception e) {
			showToast(context, "没有找到GooglePlay（谷歌市场）应用！", false);
		}
	}

	/**
	 * The caller's listener runs on the positive button; the negative button only dismisses.
	 */
	public static void showConfirmDialog(final Context context, OnClickListener listener) {
		new Builder(context)
				.setIcon(R.drawable.earth)
				.setMessage(R.string.toner_confirm_msg)
				.setTitle(R.string.toner_confirm_title)
				.setPositiveButton(R.string.cf_yes, listener)
				.setNegativeButton(R.string.cf_no, new DismissListener())
				.create().show();
	}

	/**
	 * Builds a plain-text report from the exception, Settings.status and device and app details,
	 * and shows it in an editable text view with restart, send-by-email and close buttons.
	 */
	public static void showErrorDialog(final Context context, Exception e) {
		e.printStackTrace();
		String err = e.toString()+"\n";
		err += Settings.status+"\n";
		err = "错误报告:\n"+err+"\n";
		try {
			// The device and app block is assigned only after getPackageInfo returns, so a
			// NameNotFoundException drops the whole block, not just the version code.
			err += "MODEL:"+Build.MODEL+"\n"
					+ "PRODUCT:"+Build.PRODUCT+"\n"
					+ "BRAND:"+Build.BRAND+"\n"
					+ "RELEASE:"+Build.VERSION.RELEASE+"\n"
					+ "SDKLVL:"+Build.VERSION.SDK+"\n"
					+ "APP_V:"+context.getText(R.string.app_name)+context.getText(R.string.app_version)+"\n"
					+ "APP_C:"+context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (NameNotFoundException e2) {
		}
		LayoutInflater factory = LayoutInflater.from(context);
		View textEntryView = factory.inflate(R.layout.dialog_edit, null);
		TextView textView = (TextView) textEntryView.findViewById(R.id.edit);
		textView.setText(err);
		// The same err string goes to SendErrorReportListener, so the emailed body matches the
		// text shown.
		new Builder(context)
		.setIcon(R.drawable.earth)
		.setView(textEntryView)
		.setTitle(R.string.ww)
		.setNeutralButton(R.string.cu_restart, new RestartAppListener(context))
		.setPositiveButton(R.string.cu_semail, new SendErrorReportListener(context, err))
		.setNegativeButton(R.string.cu_happy, new NoOpListener())
		.create().show();
	}

	/**
	 * Uses the legacy android.text.ClipboardManager, whose setText replaces the clipboard
	 * contents, then confirms with a short toast.
	 */
	public static void copyToClipboard(final Context context, final String msg) {
		ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setText(msg);
		showToast(context, context.getString(R.string.cy_menu_zidian_msg_copy), false);
	}

	/**
	 * apk is a string resource id that DownloadApkListener reads with getString to build the
	 * download URL; name appears in the title.
	 */
	public static void showDownloadDialog(final Context context, final String name, int apk) {
		View textEntryView = LayoutInflater.from(context).inflate(R.layout.dialog_edit, null);
		TextView textView = (TextView) textEntryView.findViewById(R.id.edit);
		textView.setText(R.string.nf_desc);
		new Builder(context)
				.setIcon(R.drawable.earth)
				.setMessage(R.string.nf_desc)
				.setTitle("需要 " + name)
				.setPositiveButton(R.string.nf_market, new OpenMarketListener(context))
				.setNeutralButton(R.string.nf_about, new AboutListener(context))
				.setNegativeButton(R.string.nf_adown, new DownloadApkListener(apk, context, name))
				.create().show();
	}

	/**
	 * Either length shows the toast centered on screen.
	 */
	public static void showToast(final Context context, final String msg, final boolean longToast) {
		Toast tst;
		if(longToast)
		{
			tst = Toast.makeText(context, msg, Toast.LENGTH_LONG);
		}else
		{
			tst = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		}
		tst.setGravity(Gravity.CENTER, 0, 0);
		tst.show();
	}

	public static void openAbout(final Context context) {
		context.startActivity(new Intent(context, AboutMe.class));
	}

	/**
	 * Opens another app's activity by explicit component, with zi as the "idiom" extra. If the
	 * start throws, for example because no such activity exists, it offers that app through
	 * showDownloadDialog.
	 */
	public static void openChengYu(final Context context,final String zi) {
		try
		{
			Intent intent = new Intent();
	        intent.setComponent(new ComponentName("hugh.android.app.chengyu","hugh.android.app.chengyu.ChengYuActivity"));
	        intent.putExtra("idiom", zi);
	        context.startActivity(intent);
		}catch (Exception e)
		{
			CommonDialogs.showDownloadDialog(context,context.getString(R.string.cy_app_name),R.string.chengyu_apk);
		}
		
	}

	/**
	 * Yes runs ExitAppListener, which closes the database and ends the process; No dismisses; the
	 * neutral button opens the market search.
	 */
	public static void showExitDialog(final Context context) {
		new Builder(context)
				.setIcon(R.drawable.earth)
				.setMessage(R.string.ae_quit_msg)
				.setTitle(R.string.ae_quit)
				.setPositiveButton(R.string.cf_yes, new ExitAppListener())
				.setNegativeButton(R.string.cf_no, new CancelListener())
				.setNeutralButton(R.string.nf_market, new RateAppListener(context))
				.create().show();
	}
}
