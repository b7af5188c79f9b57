/*
 * Replaces the default uncaught exception handler. On a crash it records device and package
 * details and the full stack trace, including each cause, to a timestamped log file in a crash
 * folder on external storage, then shows a toast on a helper thread. init must run before any
 * crash, because it saves the previous handler and the Context used for package info and for the
 * toast. After handling, the crashing thread waits 3 seconds, clears the app cache and kills the
 * process.
 */
package com.galsaza.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.galsaza.app.WAApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	/**
	 * Created lazily by getInstance and reused on every later call.
	 */
	private static CrashHandler instance = null;
	/**
	 * Handler that was installed before init; it receives the crash only when handleException
	 * returns false.
	 */
	private Thread.UncaughtExceptionHandler defaultHandler;
	Context context = null;
	/**
	 * Details gathered by collectDeviceInfo; entries persist between calls, and a repeated key
	 * replaces its value.
	 */
	private Map<String, String> infos = new HashMap<String, String>();
	private SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd-HH-mm-ss");

	private CrashHandler() {
	}

	/**
	 * 获取单例模式对象
	 * 
	 * @return
	 */
	public static CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	/**
	 * Reads the written log to the end as GBK text and discards every line; nothing is returned.
	 */
	private void scanFile(String filePath) {
		File fi = new File(filePath);
		if (fi.exists()) {
			FileInputStream s = null;
			BufferedReader reader = null;
			try {
				s = new FileInputStream(filePath);
				reader = new BufferedReader(new InputStreamReader(s, "GBK"));
				while (reader.readLine() != null) {
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					reader.close();
					s.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private String saveCrashLog(Throwable ex) {
		StringBuffer sb = new StringBuffer();
		for (Map.Entry<String, String> entry : infos.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			// Each entry becomes one key=value line ended by CR LF, written ahead of the stack
			// traces.
			sb.append(key + "=" + value + "\r\n");
		}

		Writer writer = new StringWriter();
		PrintWriter pw = new PrintWriter(writer);
		ex.printStackTrace(pw);
		Throwable cause = ex.getCause();
		while (cause != null) {
			cause.printStackTrace(pw);
			cause = cause.getCause();
		}

		pw.close();
		sb.append(writer.toString());
		String time = dateFormat.format(new Date());
		long ts = System.currentTimeMillis();
		// Joining the second-resolution time with the millisecond timestamp keeps names distinct
		// for two crashes within the same second.
		String fileName = "crash_" + time + "_" + ts + ".log";
		// The log is written only when external storage is mounted; otherwise, or on an I/O error,
		// the method returns null.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			try {
				String fullPath = Environment.getExternalStorageDirectory()
						+ File.separator + "crash" + File.separator;
				File cacheDir = new File(fullPath);
				if (!cacheDir.exists())
					cacheDir.mkdir();

				File file = new File(fullPath + fileName);
				if (!file.exists())
					file.createNewFile();
				FileOutputStream output = new FileOutputStream(file);
				output.write(sb.toString().getBytes());
				scanFile(fullPath + fileName);
				output.close();
				return fileName;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	public void init(Context context) {
		this.context = context;
		// The previous handler is saved before this one is installed so it can still be called as
		// a fallback.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/**
	 * 自定义错误处理
	 * 
	 * @param ex
	 * @return
	 */
	public boolean handleException(Throwable ex) {
		if (ex == null) {
			return false;
		}

		// Device info is gathered before the log is written so the file includes it.
		collectDeviceInfo(context);
		saveCrashLog(ex);
		new CrashToastThread(this).start();
		return true;
	}

	/**
	 * 收集设备参数信息
	 * 
	 * @param ctx
	 */
	public void collectDeviceInfo(Context ctx) {
		if (ctx != null) {
			try {
				PackageManager pm = ctx.getPackageManager();
				if (pm == null)
					return;

				PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(),
						PackageManager.GET_ACTIVITIES);
				if (pi != null) {
					// A missing versionName is recorded as the text null.
					String versionName = pi.versionName == null ? "null"
							: pi.versionName;
					String versionCode = pi.versionCode + "";
					infos.put(
							"",
							"-----------------------------");
					infos.put("versionName", versionName);
					infos.put("versionCode", versionCode);
					infos.put("versionPack", pi.packageName);
					infos.put(
							"",
							"-----------------------------");
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			// Every declared field of Build is read by reflection and stored under its own name.
			Field[] fields = Build.class.getDeclaredFields();
			if (fields != null) {
				for (Field field : fields) {
					try {
						field.setAccessible(true);
						// For static fields the argument to get is ignored; a field that can't be
						// read is skipped after its exception is printed.
						infos.put(field.getName(), String.valueOf(field.get("")));
						Log.d("CrashHandler",
								field.getName() + ":" + field.get(""));
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
				}

				infos.put("APP--PACK", ctx.getPackageName());
			}
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// handleException is false only for a null throwable; if no previous handler was saved,
		// that case also takes the else branch and ends the process.
		if (!handleException(ex) && defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		} else {

			try {
				// The pause gives CrashToastThread time to show its message before the process is
				// killed.
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			WAApplication.instance.clearCache();
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(1);
		}
	}
}
