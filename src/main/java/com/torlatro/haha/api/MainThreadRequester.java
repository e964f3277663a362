/*
 * A RequestHelper that runs the blocking HTTP post in a BackgroundExecutor task and posts success
 * and error dispatch to the main looper. As a result, handleError and dispatchSuccess, and the
 * ResultHandler calls or logout they lead to, run on the UI thread. Each instance, made through
 * newInstance, owns its own main-looper Handler.
 */
package com.torlatro.haha.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public final class MainThreadRequester extends RequestHelper{
	
	private Context context;
	
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	private MainThreadRequester(Context context) {
		super();
		this.context = context;
		init();
	}
	
	public static MainThreadRequester newInstance(Context context){
		return new MainThreadRequester(context);
	}
	
	private void init(){
		
	}
	
	@Override
	public void handleError(final int code, final String msg,
			final ResultHandler callback) {
		mainHandler.post(new Runnable() {
			
			@Override
			public void run() {
				// The inherited handling runs inside the posted Runnable, so a code-7 logout and
				// the callback both happen on the main thread.
				MainThreadRequester.super.handleError(code, msg, callback);
			}
		});
	}

	@Override
	public void dispatchSuccess(final String body, final ResultHandler callback) {
		mainHandler.post(new Runnable() {
			
			@Override
			public void run() {
				MainThreadRequester.super.dispatchSuccess(body, callback);
			}
		});
	}

	@Override
	public void requestWithContentType(final String module,
			final String action, final Map<String, Object> params,
			final String fileContentType, final ResultHandler callback) {
		org.androidannotations.api.BackgroundExecutor.Task task = new org.androidannotations.api.BackgroundExecutor.Task("",0,""){

			@Override
			public void execute() {
				try {
					// The inherited call makes the synchronous post and then calls the overridden
					// handleError or dispatchSuccess, which hop back to the main thread.
					MainThreadRequester.super.requestWithContentType(module, action, params, fileContentType, callback);
				} catch (Throwable e) {
					// Any Throwable from the request goes to the default uncaught-exception
					// handler, so it is not swallowed inside the executor thread.
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
			
		};
		org.androidannotations.api.BackgroundExecutor.execute(task);
	}

	
}
