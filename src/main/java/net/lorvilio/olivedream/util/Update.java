/*
 * Offers an app update to the user, downloads the file over HTTP on a background thread, and then
 * hands it to the system viewer or installer. showUpdateDialog is the entry point. When the user
 * confirms, it checks for an SD card, starts downloadTheFile and then opens a horizontal progress
 * dialog. doDownloadTheFile updates that dialog in kilobytes while it streams the response into a
 * temp file on the SD card. fileEx and fileNa are taken from the URL before the thread starts, and
 * the dialog field is read by both the UI thread and the worker. On success the saved path goes to
 * preferences, and openFile uses updateFlag to decide whether to launch the file.
 */
package net.lorvilio.olivedream.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.URLUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import net.lorvilio.olivedream.R;
import net.lorvilio.olivedream.mgr.ActivityMgr;
import net.lorvilio.olivedream.mgr.PreferencesMgr;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class Update {

	public Context activity = null;
	private String strURL = "";
	/**
	 * Only the values 2 and 3 are tested, in openFile, and both stop the downloaded file from
	 * being opened.
	 */
	private int updateFlag = 0;
	private String updateNote = "";
	private String newVer = "";
	/**
	 * Absolute path of the temp file created for the download, written to preferences under
	 * UPDATEFILE once the stream ends.
	 */
	private String currentTempFilePath = "";

	/**
	 * Extension and base name taken from strURL by downloadTheFile, used as the suffix and prefix
	 * of the temp file.
	 */
	private String fileEx = "";
	private String fileNa = "";

	/**
	 * Created by showWaitDialog and null until then, so the worker checks it for null before every
	 * progress update.
	 */
	private ProgressDialog dialog;

	/**
	 * 初始化下载类
	 * @param activity Activity
	 * @param downurl 下载地址
	 * @param updateflag 更新类型标示
	 * @param updatenote 更新说明
	 * @param newver 新版本号
	 */
	public Update(Context activity, String downurl, int updateflag,
			String updatenote, String newver) {
		this.activity = activity;
		this.strURL = downurl;
		this.updateFlag = updateflag;
		this.updateNote = updatenote;
		this.newVer = newver;
	}

	/**
	 * 显示是否升级对话框，如用户确定升级，开始下载并显示进度
	 */
	public void showUpdateDialog() {
		new AlertDialog.Builder(activity)
				.setTitle(activity.getString(R.string.update_foundnew) + newVer)
				.setIcon(R.drawable.app)
				.setMessage(updateNote)
				.setPositiveButton(activity.getString(R.string.update_update),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// Without external storage there is no place for the temp file, so
								// the download is never started.
								if (!ToolsUtil.isSdPresent()){
									ActivityMgr.getInstance().showToast(
											activity.getString(R.string.update_sdpresent));
									dialog.cancel();
									return;
								}							
								// The download thread starts before the progress dialog exists,
								// and doDownloadTheFile touches the dialog only if the field is
								// already set.
								downloadTheFile(strURL);
								showWaitDialog(strURL);
							}
						})
				.setNegativeButton(activity.getString(R.string.update_cancel),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.cancel();
							}
						}).show();
	}
	
	public void showWaitDialog(String url) {

		dialog = new ProgressDialog(activity);
		dialog.setMessage(activity.getString(R.string.update_waiting));
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		dialog.setCancelable(true);
		dialog.show();
	}


	/**
	 * 下载一个文件
	 * @param strPath 文件远程地址
	 */
	public void downloadTheFile(final String strPath) {
		// Both parts come from strURL, not strPath. Example: a URL ending in "/app/olive.APK"
		// gives fileEx "apk" and fileNa "olive".
		fileEx = strURL.substring(strURL.lastIndexOf(".") + 1, strURL.length())
				.toLowerCase();
		fileNa = strURL.substring(strURL.lastIndexOf("/") + 1, strURL
				.lastIndexOf("."));
		try {
			final Runnable r = new Runnable() {
				public void run() {
					// Looper作为消息循环的实现
					Looper.prepare();
					try {
						doDownloadTheFile(strPath);
					} catch (Exception e) {
						// Failures inside the worker are logged and reported with the retry toast,
						// and none propagate out of run().
						DebugUtil.debug(e.getMessage());
						ShowError();
					}					
					// 开始Looper
					Looper.loop();
				}
			};			
			// The thread is not kept, and after the download Looper.loop() blocks it, so it stays
			// alive.
			new Thread(r).start();
		} catch (Exception e) {
			DebugUtil.debug(e.getMessage());
			ShowError();
		}
	}

	private void doDownloadTheFile(String strPath) throws Exception{
		// Only network URLs are fetched, and anything else is logged and reported as an error.
		if (URLUtil.isNetworkUrl(strPath)) {
			HttpClient httpClient = new DefaultHttpClient();
			HttpResponse httpResponse = httpClient.execute(new HttpGet(strPath));
			try {
				HttpEntity entity = httpResponse.getEntity();
				// getContentLength is negative when the server sends no length, so such responses
				// fail the size check below.
				long length = entity.getContentLength();
				// 判断是否是网络异常，正确的文件超过8000字节
				if (length > 8000) {
					InputStream is = entity.getContent();
					if (is != null) {
						// 设置滚动条
						if (dialog != null) {
							dialog.setProgress(0);
							// Progress is counted in KB. A 204800-byte file gives a max of 200,
							// and after 2048 bytes count / 1024 sets the progress to 2.
							dialog.setMax((int) length / 1024);
						}
						// createTempFile puts a generated number between prefix and suffix, such
						// as olive1234.apk. It throws if fileNa has fewer than three characters,
						// and the catch below handles that.
						File myTempFile = File.createTempFile(fileNa, "."
								+ fileEx, new File(ToolsUtil.getSdcardPath()));
						currentTempFilePath = myTempFile.getAbsolutePath();
						FileOutputStream fos = new FileOutputStream(myTempFile);
						byte buf[] = new byte[256];
						int count = 0;
						do {
							// read returns -1 at the end of the stream, and apart from an
							// exception a result of zero or less is the only way out of this loop.
							int numread = is.read(buf);
							if (numread <= 0) {
								// 下载成功，记录文件路径并打开文件
								DebugUtil.debug("文件" + strPath + "下载完成,另存为"
										+ myTempFile);
								// The path is stored before openFile because a normal update ends
								// the process inside that call.
								PreferencesMgr.getInstance().putString(
										PreferencesMgr.UPDATEFILE,
										currentTempFilePath);
								openFile(myTempFile);
								break;
							}
							fos.write(buf, 0, numread);
							count += numread;
						
							// 更新滚动条
							if (dialog != null)
								dialog.setProgress(count / 1024);
						} while (true);
						is.close();
						fos.close();
					} else {
						DebugUtil.debug("文件" + strPath + "内容为空!");
						ShowError();
					}
				} else {
					DebugUtil.debug("文件" + strPath + "尺寸太小，放弃下载:"
							+ length);
					ShowError();
				}
			} catch (Exception ex) {
				DebugUtil.debug("文件" + strPath + "下载异常:" + ex.getMessage());
				ShowError();
			} finally {
				// 关闭连接
				httpClient.getConnectionManager().shutdown();
				if (dialog != null) {
					dialog.cancel();
					dialog.dismiss();
				}
			}
		} else {
			DebugUtil.debug("文件" + strPath + "地址错误!");
			ShowError();
		}
	}

	/**
	 * 打开文件
	 * @param f File
	 * @throws Exception
	 */
	private void openFile(File f) throws Exception {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(android.content.Intent.ACTION_VIEW);

		String type = getMIMEType(f);
		DebugUtil.debug("打开文件" + f.getName() + ",后缀" + type);
		// 更新类型为2或3时不打开文件
		if (updateFlag == 2 || updateFlag == 3)
		{
			return;
		}
		intent.setDataAndType(
				Uri.fromFile(f),
				type);

		// After handing the file to the system the app kills its own process, so no caller code
		// after openFile runs in that case.
		activity.startActivity(intent);
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	private void ShowError() {
		// One generic retry message serves every failure path.
		ShowToast(activity.getString(R.string.update_overretry));
	}

	private void ShowToast(String msg) {
		ActivityMgr.getInstance().showToast(msg);
	}

	private String getMIMEType(File f) {
		String type	= "";
		String fName = f.getName();
		// Takes the text after the last dot, lower-cased. A name without a dot yields the whole
		// name and falls through to "*".
		String end	= fName.substring(fName.lastIndexOf(".") + 1, fName.length()).toLowerCase(); 
		if (end.equals("m4a") || end.equals("mp3") || end.equals("mid") || end.equals("xmf") || end.equals("ogg") || end.equals("wav"))
			type = "audio";
		else if (end.equals("3gp") || end.equals("mp4"))
			type = "video";
		else if (end.equals("jpg") || end.equals("gif") || end.equals("png") || end.equals("jpeg") || end.equals("bmp"))
			type = "image";
		else if (end.equals("apk")) {
			// Only .apk gets a full MIME type, which routes ACTION_VIEW to the package installer.
			type = "application/vnd.android.package-archive";
		}
		else
			type = "*";
		return type;
	}

}
