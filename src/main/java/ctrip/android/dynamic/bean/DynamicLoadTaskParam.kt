package ctrip.android.dynamic.bean

import ctrip.android.dynamic.manager.inner.OnDynamicStatusChangeListener

/**
 * One SDK load task: the SDK and who hears its status (replaced when the same SDK is asked for again,
 * cleared when the caller cancels).
 */
class DynamicLoadTaskParam(val sdkName: String, var statusChangeListener: OnDynamicStatusChangeListener?)
