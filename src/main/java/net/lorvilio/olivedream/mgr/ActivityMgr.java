/*
 * Holds one shared current Activity, set through setCurrActivity, and routes screen switches,
 * dialogs, toasts, URL opening and version lookup through it. Most methods read currActivity when
 * called, so setCurrActivity must have run before them. Several of them show on the parent
 * activity rather than on currActivity itself. A single ProgressDialog field is shared by all
 * callers, and each show hides the previous dialog first, so at most one dialog is tracked at a
 * time. The package and intent checks take their own Context and do not use the stored activity.
 */
package net.lorvilio.olivedream.mgr;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Toast;

import java.util.List;

import net.lorvilio.olivedream.R;
import net.lorvilio.olivedream.util.DebugUtil;

/**
 * ClassName: ActivityMgr
 * Function: 所有Activity的控制和调用，统一管理
 * 
 */
public class ActivityMgr {

    /**
     * Created eagerly, so every caller shares the same currActivity and progressDialog.
     */
    private static ActivityMgr instance = new ActivityMgr();

    public static ActivityMgr getInstance() {
        return instance;
    }

    /** 当前编辑的activity */
    private Activity currActivity = null;

    /**
     * Set by each showProgressDialog and reset to null by hideProgressDialog after a dismiss; the
     * auto-hide thread compares against it by reference.
     */
    private ProgressDialog progressDialog = null;

    public Activity getCurrActivity() {
        return currActivity;
    }

    /**
     * Every later call acts on whatever was stored last, and nothing here clears it, so a finished
     * activity stays stored until it is replaced.
     */
    public void setCurrActivity(Activity currActivity) {
        this.currActivity = currActivity;
    }

    /** 关闭当前的Activity */
    public void closeCurrActivity() {
        // Does nothing when no activity has been stored.
        if (currActivity != null) {
            currActivity.finish();
        }

    }

    /**
     * 跳转到其他activity
     * 
     * @param cls
     */
    public void switchToForBack(Class<?> cls) {
        // Starts cls but leaves the current activity running, so going back returns to it; an
        // exact class match with the current activity skips the start entirely.
        if (currActivity != null && currActivity.getClass() != cls) {
            Intent intent = new Intent();
            intent.setClass(currActivity, cls);
            currActivity.startActivity(intent);
        }
    }

    public void switchTo(Class<?> cls) {
        // Applies the same exact-class check; finishing after the start removes the current
        // screen, so going back does not return to it.
        if (currActivity != null && currActivity.getClass() != cls) {
            Intent intent = new Intent();
            intent.setClass(currActivity, cls);
            currActivity.startActivity(intent);

            // close current Activity
            currActivity.finish();

        }
    }

    /**
     * 带参数的跳转到其他activity
     * 
     * @param cls
     * @param intent
     */
    public void switchTo(Class<?> cls, Intent intent) {
        // Unlike the one-argument overload, this has no same-class check; setClass changes the
        // caller's intent and keeps its extras and flags.
        if (currActivity != null) {
            intent.setClass(currActivity, cls);
            currActivity.startActivity(intent);
            // close current Activity
            currActivity.finish();
        }

    }

    /***
     * 链接服务器或进行其他长时间操作时候弹出进度条
     * 
     * @param strId
     */
    public void showProgressDialog(int strId) {

        // Dismisses any earlier dialog before the field is overwritten, so the reference to a
        // dialog still on screen is not lost.
        hideProgressDialog();
        // Uses the parent activity both as the owner and to resolve strId; with false for
        // indeterminate and true for cancelable, the user can cancel it with back.
        progressDialog = ProgressDialog.show(currActivity.getParent(), "",
                currActivity.getParent().getString(strId), false, true);
        // Captures this particular dialog so the timer can tell whether it is still the tracked
        // one.
        final ProgressDialog shown = progressDialog;

        // Auto-hides this dialog about 1000 ms after showing it, whatever the operation is doing;
        // a newer dialog shown meanwhile stays.
        new Thread() {
            public void run() {
                super.run();// 调用父类的run函数
                try {
                    // An interrupt is only printed, then falls through to the check below, so an
                    // interrupted timer hides the dialog early.
                    sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // If a hide already ran, the field is null and differs from shown, so the timer
                // does nothing.
                if (progressDialog == shown) {
                    hideProgressDialog();
                }
            }
        }.start();

    }

    /***
     * 链接服务器或进行其他长时间操作时候弹出进度条
     * 
     * @param strMsg
     */
    public void showProgressDialog(String strMsg) {

        // Owned by currActivity itself and started without a timer, so it stays until
        // hideProgressDialog or closeProgressDialog runs.
        hideProgressDialog();
        progressDialog = ProgressDialog.show(currActivity, "", strMsg, false,
                true);
    }

    /**
     * 隐藏等待对话框
     */
    public void hideProgressDialog() {
        try {
            // While the activity is finishing, the dismiss is skipped and the field keeps its
            // dialog; any exception is passed to DebugUtil.error.
            if (progressDialog != null && !currActivity.isFinishing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }

        } catch (Exception e) {
            DebugUtil.error(e.getMessage());
        }
    }

    /***
     * 显示提示对话框,一般性的提示
     * 
     * @param format
     * @param args
     */
    public void showAlertDialog(String format, Object... args) {
        // For example, ("Score %d", 12) gives "Score 12"; a format that does not match its args
        // throws before any dialog is built.
        String strMsg = String.format(format, args);
        AlertDialog.Builder builder = null;

        // Prefers the parent as the dialog's owner when one exists.
        if (currActivity.getParent() != null) {
            builder = new AlertDialog.Builder(currActivity.getParent());
        } else {
            builder = new AlertDialog.Builder(currActivity); // 当前

        }

        builder.setMessage(strMsg);
        builder.setTitle(R.string.app_name);
        // The OK button only closes the dialog.
        builder.setPositiveButton(R.string.btn_ok,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        // Alert dialogs are not stored in progressDialog, so hideProgressDialog never closes them.
        builder.create().show();
    }

    /***
     * 显示提示对话框,一般性的提示
     * 
     * @param strMsg
     */
    public void showCommonDialog(String strMsg, DialogInterface.OnClickListener cl,
            DialogInterface.OnCancelListener dl) {
        AlertDialog.Builder builder = null;

        if (currActivity.getParent() != null) {
            builder = new AlertDialog.Builder(currActivity.getParent());
        } else {
            builder = new AlertDialog.Builder(currActivity); // 当前

        }
        // The message is used as given, with no String.format, so a percent sign needs no
        // escaping.
        builder.setMessage(strMsg);
        builder.setTitle(R.string.app_name);
        // cl runs when OK is tapped and dl runs when the dialog is cancelled.
        builder.setPositiveButton(R.string.btn_ok, cl);
        builder.setOnCancelListener(dl);

        builder.create().show();
    }

    /***
     * 显示提示对话框,一般性的提示
     * 
     * @param listener
     * @param format
     * @param args
     */
    public void showAlertDialog(DialogInterface.OnClickListener listener, String format,
            Object... args) {
        String strMsg = String.format(format, args);
        // Unlike the other two dialog methods, this one always uses currActivity and never its
        // parent.
        AlertDialog.Builder builder = new AlertDialog.Builder(currActivity);
        builder.setMessage(strMsg);
        builder.setTitle(R.string.app_name);
        builder.setPositiveButton(R.string.btn_ok, listener);

        builder.create().show();
    }

    /**
     * 提示对话框
     * 
     * @param format
     *            显示的短暂的字符串
     */
    public void showToast(String format, Object... args) {

        // Shows nothing when no activity is stored.
        if (currActivity != null) {
            String strMsg = String.format(format, args);
            // Shows on the parent when there is one; the shared currActivity stays as it is.
            Activity activity = currActivity;
            if (activity.getParent() != null) {
                activity = activity.getParent();

            }
            Toast.makeText(activity, strMsg, Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * 提示对话框
     * 
     * @param intMsg
     *            显示的短暂的字符串
     */
    public void showToast(int intMsg) {
        // The resource-id overload always passes the parent as the context.
        Toast.makeText(currActivity.getParent(), intMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 提示对话框
     * 
     * @param format
     *            显示的较长时间的字符串
     */
    public void showToastLong(String format, Object... args) {

        if (currActivity != null) {
            String strMsg = String.format(format, args);
            // Checks currActivity but still passes its parent as the context.
            Toast.makeText(currActivity.getParent(), strMsg, Toast.LENGTH_LONG).show();

        }
    }

    /**
     * 提示对话框
     * 
     * @param intMsg
     *            显示的较长时间的字符串
     */
    public void showToastLong(int intMsg) {
        // Shows the string resource intMsg for the long duration on the parent.
        Toast.makeText(currActivity.getParent(), intMsg, Toast.LENGTH_LONG).show();
    }

    /***
     * 打开URL，并且结束当前activity
     * 
     * @param Url
     */
    public void openUrl(String Url){
        // Sends the URL to whatever app handles ACTION_VIEW for it, then finishes the current
        // screen.
        if (currActivity != null) {
            Intent viewIntent = new Intent("android.intent.action.VIEW",
                    Uri.parse(Url));
            currActivity.startActivity(viewIntent);
            currActivity.finish();
        }

    }

    /** 关闭进度框 */
    public void closeProgressDialog() {
        // Dismisses without resetting the field, so hideProgressDialog and the auto-hide timer
        // still see this dialog as tracked.
        progressDialog.dismiss();
    }

    /**
     * Returns the installed versionName, "1.0" when it is null or empty, and "" when the package
     * lookup throws.
     */
    public String getAppVersionName()
    // Get current version name.
    {
        String versionName = "";
        try {
            PackageManager pm = currActivity.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(currActivity.getPackageName(), 0);
            versionName = pi.versionName;
            if (versionName == null || versionName.length() <= 0) {
                versionName = "1.0";
            }

        } catch (Exception e) {
            DebugUtil.error("VersionInfo Exception" + e);
        }
        return versionName;
    }

    /**
     * 判断apk是否安装
     * 
     * @param context
     * @param in
     * @return
     */
    public boolean checkApkExist(Context context, Intent in) {
        // Returns true when at least one activity resolves the intent, queried with flags 0.
        List<ResolveInfo> resolves = context.getPackageManager()
                .queryIntentActivities(in, 0);
        return (resolves.size() > 0);
    }

    public boolean checkApkExist(Context context, String packagename) {

        boolean exist = false;
        // A null or empty name returns false without a query; otherwise a successful lookup means
        // true and NameNotFoundException means false.
        if (packagename != null && !"".equals(packagename)) {
            try {
                context.getPackageManager()
                        .getApplicationInfo(packagename,
                                PackageManager.GET_UNINSTALLED_PACKAGES);
                exist = true;

            } catch (PackageManager.NameNotFoundException e) {
                exist = false;
            }
        }
        return exist;
    }

    /**
     * 检测邮箱是否可用。
     */
    public boolean isEmailAvailable(Context context, String action) {
        PackageManager packageManager = context.getPackageManager();
        // The mailto URI only probes which activities handle the action; MATCH_DEFAULT_ONLY limits
        // the count to activities that accept CATEGORY_DEFAULT.
        Intent test = new Intent(action, Uri.parse("mailto:someone@mail.example"));
        List<ResolveInfo> list = packageManager.queryIntentActivities(test,
                PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    /**
     * 检测短信是否可用。
     */
    public boolean isSmsAvailable(Context context, String action) {
        PackageManager packageManager = context.getPackageManager();
        // Probes the action with an smsto URI in the same way, so the result is true only when one
        // or more default-category activities handle it.
        Intent test = new Intent(action, Uri.parse("smsto:10086"));
        List<ResolveInfo> list = packageManager.queryIntentActivities(test,
                PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

}
