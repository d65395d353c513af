package net.lorvilio.olivedream.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class ToolsUtil {

	/**
	 * The constructor of ToolsUtil.
	 * 
	 * @param ct
	 *            The object of Context.
	 */
	public ToolsUtil(Context ct) {
	}

	/**
	 * Determine the existence of the sdcard.
	 * 
	 * @return True for sdcard is exist, false for sdcard is inexist.
	 */
	public static boolean isSdPresent() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * Get the path of sdcard.
	 * 
	 * @return The path of sdcard.
	 */
	public static String getSdcardPath() {
		File file = Environment.getExternalStorageDirectory();
		return file.getAbsolutePath();
	}

	/**
	 * Get The current version number of app.
	 * 
	 * @param c
	 *            The object of Context.
	 * @return The current version number.
	 */
	public static int getCurrentVersion(Context c) {
		int versionCode = 0;
		try {
			PackageInfo info = c.getPackageManager().getPackageInfo(
					c.getPackageName(), 0);
			versionCode = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			DebugUtil.error(e.getMessage());
		}
		return versionCode;
	}

	/**
	 * Convert the inputstream to string.
	 * 
	 * @param is
	 *            The object of inputstream.
	 * @return The converted string buffer.
	 */
	public static String convertStreamToString(InputStream is) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				// Line breaks are replaced by single spaces, and the result ends with a trailing
				// space.
				sb.append(line + " ");
			}
		} catch (IOException e) {
			DebugUtil.error(e.getMessage());
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				DebugUtil.error(e.getMessage());
			}
		}
		return sb.toString();
	}

	/**
	 * Convert the file to byte array.
	 * 
	 * @param f
	 *            The object of file.
	 * @return The byte array for f.
	 */
	public static byte[] getBytesFromFile(File f) {
		if (f == null) {
			return null;
		}
		try {
			FileInputStream stream = new FileInputStream(f);
			// If reading fails, the stream is not closed and the method returns null.
			ByteArrayOutputStream out = new ByteArrayOutputStream(1000);
			byte[] b = new byte[1000];
			int n;
			while ((n = stream.read(b)) != -1)
				out.write(b, 0, n);
			stream.close();
			out.close();
			return out.toByteArray();
		} catch (IOException e) {
			DebugUtil.error(e.getMessage());
		}
		return null;
	}

	/**
	 * Generate a random number.
	 * 
	 * @return A Random number.
	 */
	public static int getRandomNum(int maxnum) {
		Random r = new Random();
		// Returns 0..maxnum-1; maxnum must be positive or nextInt throws.
		return r.nextInt(maxnum);
	}

	/**
	 * Generate a random number between 1-10, padded to two digits.
	 * 
	 * @return A Random number between 01-10.
	 */
	public static String GetRandomNum() {
		// Gives 1..10 padded to two digits, for example 7 becomes "07" and 10 stays "10".
		String rnd = String.valueOf((int) (Math.random() * 10 + 1));
		if (rnd.length() == 1) {
			rnd = "0" + rnd;
		}

		return rnd;
	}

	private static final String RandomSeed = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

	/**
	 * Generate four random characters.
	 * 
	 * @return the Four Random characters.
	 */
	public static String GetRandomChar() {

		int r1, r2, r3, r4;

		Random ra = new Random();
		r1 = ra.nextInt(RandomSeed.length());
		r2 = ra.nextInt(RandomSeed.length());
		r3 = ra.nextInt(RandomSeed.length());
		r4 = ra.nextInt(RandomSeed.length());

		return "" + RandomSeed.charAt(r1) + RandomSeed.charAt(r2)
				+ RandomSeed.charAt(r3) + RandomSeed.charAt(r4);
	}

	/**
	 * Convert the string to date.
	 * 
	 * @param datestring
	 * 
	 * @return the date.
	 */
	public static Date ConvertStringToDate(String datestring) {
		// On a parse failure the current time is returned instead of a parsed date.
		Date d = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			d = sdf.parse(datestring);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return d;

	}

	/**
	 * Convert the date to string.
	 * 
	 * @param d
	 * 
	 * @return the string.
	 */
	public static String ConvertDateToString(Date d) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(d);

	}

	/**
	 * Convert the string to date by specified format.
	 * 
	 * @param datestring
	 *            ,model
	 * 
	 * @return the date.
	 */
	public static Date ConvertStringToDate(String datestring, String model) {
		Date d = new Date();
		// An empty pattern falls back to "yyyy-MM-dd HH:mm:ss"; a null pattern throws.
		model = model.equals("") ? "yyyy-MM-dd HH:mm:ss" : model;
		SimpleDateFormat sdf = new SimpleDateFormat(model);
		try {
			d = sdf.parse(datestring);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return d;
	}

	/**
	 * Convert the date to string by specified format.
	 * 
	 * @param d
	 * 
	 * @return the string.
	 */
	public static String ConvertDateToString(Date d, String model) {
		model = model.equals("") ? "yyyy-MM-dd HH:mm:ss" : model;
		SimpleDateFormat sdf = new SimpleDateFormat(model);
		return sdf.format(d);

	}

	/**
	 * Format the date as yyyy-MM-dd.
	 * 
	 * @param date
	 *            The now date.
	 * @return The formatted day.
	 */

	public static String getDateDay(Date date) {

		String result = "";

		SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		result = mDateFormat.format(date);

		return result;
	}

	public static String getDateWeek(Date date) {

		String result = "";

		SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Calendar mCalendar = Calendar.getInstance();

		// 获取当天日期
		mCalendar.setTime(date);
		String preDate, sufDate;
		// 获得本周起始的星期六的日期
		if (mCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
			preDate = mDateFormat.format(mCalendar.getTime());
			// 获得本周星期五的日期
			mCalendar.setTime(date);
			mCalendar.set(Calendar.DAY_OF_YEAR,
					mCalendar.get(Calendar.DAY_OF_YEAR) + 6);
			sufDate = mDateFormat.format(mCalendar.getTime());
			result = preDate.concat("~").concat(sufDate);
		} else {
			// DAY_OF_WEEK is Sunday=1..Saturday=7, so subtracting it goes back to the previous
			// Saturday. For a Wednesday (4), this is date-4.
			mCalendar.set(Calendar.DAY_OF_YEAR, mCalendar.get(Calendar.DAY_OF_YEAR) - 
					mCalendar.get(Calendar.DAY_OF_WEEK));
			preDate = mDateFormat.format(mCalendar.getTime());
			// 获得本周星期五的日期
			mCalendar.setTime(date);
			mCalendar.set(Calendar.DAY_OF_YEAR,
					mCalendar.get(Calendar.DAY_OF_YEAR)
							+ (7 - mCalendar.get(Calendar.DAY_OF_WEEK) - 1));
			sufDate = mDateFormat.format(mCalendar.getTime());
			result = preDate.concat("~").concat(sufDate);
		}

		return result;
	}

	public static String getDateMonth(Date date) {

		String result = "";

		SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-");
		Calendar mCalendar = Calendar.getInstance();
		String preDate, sufDate;
		mCalendar.setTime(date);

		// 获得本月的年月前缀
		preDate = mDateFormat.format(date);
		// 获得本月最后一天
		Integer day = mCalendar.getActualMaximum(Calendar.DATE);

		sufDate = day.toString();

		// Gives a range like "2020-02-01~2020-02-29", using getActualMaximum to get the real last
		// day of the month.
		result = preDate.concat("01").concat("~").concat(preDate)
				.concat(sufDate);

		return result;
	}

	public static String getDateYear(Date date) {

		String result = "";

		SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-");
		Calendar mCalendar = Calendar.getInstance();
		String preDate, sufDate;
		mCalendar.setTime(date);

		// 获得本年第一天
		preDate = mDateFormat.format(date);
		// 获得本年最后一天
		sufDate = "12-31";

		result = preDate.concat("01-01").concat("~").concat(preDate)
				.concat(sufDate);

		return result;
	}
}
