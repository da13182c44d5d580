/*
 * Installs one process-wide handler for uncaught exceptions. getInstance lazily builds a single
 * shared instance, and init must run to remember the previous default handler before replacing it.
 * On a crash the handler logs the error, closes every activity tracked by ActivityStack, and ends
 * the process.
 */
package com.dalvotix.bufu.activity;

/**
 * 崩溃捕获工具
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	public static final String TAG = "CrashHandler";
	private volatile static CrashHandler instance = null;
	// 系统默认的UncaughtException处理类
	private Thread.UncaughtExceptionHandler defaultHandler;

	public static CrashHandler getInstance() {
		if (instance == null) {
			synchronized (CrashHandler.class) {
				if (instance == null) {
					instance = new CrashHandler();
				}
			}
		}
		return instance;
	}

	/**
	 * 获取系统默认的UncaughtException处理器,设置该CrashHandler为程序的默认处理器
	 */
	public void init() {
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {

		// A throwable is passed on only when it is null and a previous handler was saved, so a
		// real exception never reaches the previous handler.
		if (ex == null && defaultHandler != null) {
			// 异常为空时交给系统默认的异常处理器处理
			defaultHandler.uncaughtException(thread, ex);
		} else {
			android.util.Log.e(TAG, "Uncaught exception in thread " + thread.getName(), ex);
			// Activities are closed before the process is killed.
			ActivityStack.getInstance().finishAll();
			// 退出程序
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(1);
		}
	}
}
