/*
 * Resends POST requests whose response RefreshTokenUtil judges token-expired, refreshing the token
 * first when needed. The first thread to see expiry sets the static isRefreshing flag and does the
 * refresh. Threads arriving meanwhile register an OnRefreshListener in mRefreshListenerList and
 * block on a latch until triggerRefreshListener reports the outcome; on success each waiting
 * request is then resent with the stored token. If the last refresh was within five minutes, no
 * refresh is made and the request is resent with the stored token. A background EventBus handler
 * lets chat trigger a refresh directly.
 */
package com.Hotel.MinoTro.sender;

import androidx.annotation.Keep;

import com.Hotel.MinoTro.sender.model.EbkRetHttpSendHandle;
import com.chat.model.even.EbkChatRefreshTokenEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;

import common.android.sender.retrofit2.utils.RetUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EbkTokenInterceptor implements Interceptor {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Requests waiting on a refresh in progress. Every access synchronizes on this list, and
	 * triggerRefreshListener empties it after each refresh.
	 */
	private ArrayList<OnRefreshListener> mRefreshListenerList = new ArrayList<>();
	/**
	 * Static, so one refresh at a time is tracked across all interceptor instances. Volatile, so
	 * waiting threads see the change without locking.
	 */
	public static volatile boolean isRefreshing = false;

	/**
	 * Calls every waiting listener with the refresh outcome and empties the list.
	 */
	private void triggerRefreshListener(boolean isSucceed) {
		// When PatchProxy reports a patch for this method, the patch runs and the body below is
		// skipped.
		if (PatchProxy.proxy(new Object[]{new Byte(isSucceed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2075, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		synchronized (mRefreshListenerList) {
			Iterator<OnRefreshListener> it = mRefreshListenerList.iterator();
			while (it.hasNext()) {
				OnRefreshListener listener = it.next();
				Logger.d("refreshToken -- " + listener.getTag());
				listener.onRefresh(isSucceed, listener.getTag());
				// Each listener runs while the list lock is held, so a request trying to register
				// during notification blocks until every waiter has been handled.
				it.remove();
			}
		}
	}

	@Override
	public Response intercept(Chain chain) throws IOException {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 2073, new Class[]{Chain.class}, Response.class);
		if (result.isSupported) {
			return (Response) result.result;
		}
		Request request = chain.request();
		String url = request.url().toString();
		RequestBody requestBody = request.body();
		// Key for this URL in EbkRetHttpSendHandle's send cache. A POST whose key is already
		// cached skips the expiry check.
		final String key4Url = "EbkCheckReLoginUrl" + url;
		// Held in a one-element array so the anonymous listener can replace the response this
		// method returns.
		final Response[] response = {chain.proceed(request)};
		final Chain _chain = chain;
		final Request _request = request;
		if ("POST".equalsIgnoreCase(request.method())
				&& !EbkRetHttpSendHandle.containsSendCacheKey(key4Url)) {
			if (RefreshTokenUtil.INSTANCE.isTokenExpired(response[0])) {
				Logger.d("refreshToken -- 静默自动刷新Token, 然后重新请求数据");

				if (isRefreshing) {
					Logger.d("refreshToken -- " + key4Url + "进入等待");
					final CountDownLatch countDownLatch = new CountDownLatch(1);
					OnRefreshListener refreshListener = new OnRefreshListener() {
						public static ChangeQuickRedirect changeQuickRedirect;

						@Override
						public String getTag() {
							return key4Url;
						}

						@Override
						public void onRefresh(boolean isSucceed, String tag) {
							if (PatchProxy.proxy(new Object[]{new Byte(isSucceed ? (byte) 1 : (byte) 0), tag}, this, changeQuickRedirect, false, 2076, new Class[]{Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
								return;
							}
							if (isSucceed) {
								EbkRetHttpSendHandle.removeSendCache(key4Url);
								try {
									// The retried response overwrites response[0] before the latch
									// opens, so the waiting thread returns it. If retryFetch
									// throws, the expired response stays.
									response[0] = RefreshTokenUtil.INSTANCE.retryFetch(requestBody, "token", key4Url, _chain, _request, response[0], EbkSenderHandler.getSToken(), false);
								} catch (Exception e) {
									Logger.d("refreshToken retryFetch Exception:" + e.toString());
								}
								countDownLatch.countDown();
							} else {
								EbkRetHttpSendHandle.removeSendCache(key4Url);
								countDownLatch.countDown();
							}
						}
					};
					// The flag is checked again while holding the list, so a refresh that ended
					// in between resends this request at once instead of leaving it waiting.
					boolean isAdded;
					synchronized (mRefreshListenerList) {
						isAdded = isRefreshing && mRefreshListenerList.add(refreshListener);
					}
					if (!isAdded) {
						// The refresh already ended, so the success path runs at once on this
						// thread: it resends with the stored token and opens the latch before the
						// await.
						refreshListener.onRefresh(true, key4Url);
					}
					try {
						// Waits with no timeout. If interrupted, the method returns whatever
						// response[0] holds at that moment.
						countDownLatch.await();
					} catch (InterruptedException e) {
						Logger.d("refreshToken countDownLatch InterruptedException:" + e.toString());
					}
				} else {
					Logger.d("refreshToken -- " + key4Url + "准备刷新token" + System.currentTimeMillis());
					if (RefreshTokenUtil.INSTANCE.isOver5minutes()) {
						Logger.d("refreshToken -- " + "上一次refreshToken 刷新间隔超过5分钟，重新refreshToken" + key4Url);
						isRefreshing = true;
						String token = RefreshTokenUtil.INSTANCE.refreshToken(key4Url);
						isRefreshing = false;
						if (!RetUtils.isNullOrWhiteSpace(token)) {
							triggerRefreshListener(true);
							return RefreshTokenUtil.INSTANCE.retryFetch(requestBody, "token", key4Url, chain, request, response[0], token, false);
						} else {
							// On failure, waiters are released without a resend, and this request
							// falls through to return the expired response.
							triggerRefreshListener(false);
							EbkRetHttpSendHandle.removeSendCache(key4Url);
						}
					} else {
						Logger.d("refreshToken -- " + "上一次refreshToken 刷新间隔不超过5分钟，不用重新refreshToken：" + key4Url);
						// Within five minutes of the last refresh, the request is resent with the
						// stored token and the last argument true, instead of refreshing again.
						return RefreshTokenUtil.INSTANCE.retryFetch(requestBody, "token", key4Url, chain, request, response[0], EbkSenderHandler.getSToken(), true);
					}
				}
			}
		} else {
			Logger.d("refreshToken --  origin" + url);
		}
		return response[0];
	}

	/**
	 * Runs on a background thread and refreshes on request from chat, bypassing the isRefreshing flag
	 * and the five-minute check.
	 */
	@Keep
	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void onRefreshTokenEventBus(EbkChatRefreshTokenEvent mEbkChatRefreshTokenEvent) {
		if (PatchProxy.proxy(new Object[]{mEbkChatRefreshTokenEvent}, this, changeQuickRedirect, false, 2074, new Class[]{EbkChatRefreshTokenEvent.class}, Void.TYPE).isSupported) {
			return;
		}
		RefreshTokenUtil.INSTANCE.refreshToken(mEbkChatRefreshTokenEvent.fetchUrl);
	}

	public interface OnRefreshListener {
		String getTag();

		void onRefresh(boolean isSucceed, String tag);
	}
}
