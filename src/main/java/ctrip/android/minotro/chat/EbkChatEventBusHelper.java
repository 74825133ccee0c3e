/*
 * Holds one lazily built EventBus for the chat module and wraps registration and posting with null
 * checks and logged exceptions. The bus is built once with event inheritance off and subscriber
 * exceptions not rethrown. init only takes effect on its first call, so subscriber indexes must be
 * supplied before any register or post. Otherwise getEventBus builds the bus without them. The
 * postOnUiThread variants defer the post through ThreadUtils to the UI thread.
 */
package ctrip.android.minotro.chat;

import com.orhanobut.logger.Logger;

import ctrip.android.imkit.utils.ThreadUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

public class EbkChatEventBusHelper {
	/**
	 * Built on first use and kept for the process; nothing here resets it.
	 */
	private static EventBus eventBus;

	private static EventBus getEventBus() {
		if (null == eventBus) {
			init(null);
		}
		return eventBus;
	}

	public static void init(List<SubscriberInfoIndex> _subscriberInfoIndexes) {
		if (null == eventBus) {
			// With inheritance off, a posted event reaches only subscribers of its exact class,
			// not those declared for its superclasses or interfaces.
			EventBusBuilder _builder = EventBus.builder().eventInheritance(false);
			if (_subscriberInfoIndexes != null) {
				for (SubscriberInfoIndex _subscriberInfoIndex : _subscriberInfoIndexes) {
					if (null != _subscriberInfoIndex) {
						_builder.addIndex(_subscriberInfoIndex);
					}
				}
			}
			eventBus = _builder.throwSubscriberException(false).build();
		}
	}

	public static void register(Object _subscriber) {
		try {
			// The isRegistered check makes repeated registration a no-op, and any exception is
			// only logged.
			if (_subscriber != null && !getEventBus().isRegistered(_subscriber)) {
				getEventBus().register(_subscriber);
			}
		} catch (Exception _e) {
			Logger.d(_e);
		}
	}


	public static void unregister(Object _subscriber) {
		if (null == _subscriber) {
			return;
		}

		try {
			if (getEventBus().isRegistered(_subscriber)) {
				getEventBus().unregister(_subscriber);
			}
		} catch (Exception _e) {
			Logger.d(_e);
		}
	}

	public static void postOnUiThread(final Object _event) {
		if (null == _event) {
			return;
		}
		ThreadUtils.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				post(_event);
			}
		});
	}

	public static void post(Object _event) {
		if (null == _event) {
			return;
		}
		post(getEventBus(), _event);
	}

	/**
	 * Same as the single-argument form but targets a caller-supplied bus; a null bus or event
	 * drops the post before anything is scheduled.
	 */
	public static void postOnUiThread(final EventBus _eventBus, final Object _event) {
		if (null == _event || _eventBus == null) {
			return;
		}
		ThreadUtils.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				post(_eventBus, _event);
			}
		});
	}

	public static void post(EventBus _eventBus, Object _event) {
		if (null == _event || _eventBus == null) {
			return;
		}

		_eventBus.post(_event);
	}
}
