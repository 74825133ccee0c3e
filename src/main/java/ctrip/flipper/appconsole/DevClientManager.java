/*
 * Records network requests and responses for the dev console while enabled, and tells registered
 * listeners when the record queue changes. addRequest builds a NetworkClientData from a
 * RequestInfo and appends it. updateResponse later finds queued records by requestId and fills in
 * their response headers and body, so a request must be added before its response can attach.
 * Headers become JSON arrays and bodies become UTF-8 text. One shared instance is reached through
 * getInstance.
 */
package ctrip.flipper.appconsole;

import android.text.TextUtils;

import ctrip.flipper.format.CTNetworkReporter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DevClientManager {
  /**
   * The JVM creates INSTANCE when this holder class is first used, which is on the first
   * getInstance call.
   */
  public static class DevClientManagerHolder {
    private static final DevClientManager INSTANCE = new DevClientManager();

    private DevClientManagerHolder() {}

    static DevClientManager getInstance() {
      return DevClientManagerHolder.INSTANCE;
    }
  }

  private long seqCounter;
  /**
   * Passed to the queue only once, in the constructor, so changing it later does not reach a queue
   * that is already built.
   */
  public static int maxQueueSize = 200; // 队列的最大长度
  /**
   * False by default. While false, addRequest and updateResponse record nothing and return false.
   */
  private boolean enabled;  //是否记录网络请求

  private DevClientDataQueue<NetworkClientData> dataQueue;

  private final List<OnDevClientDataUpdateListener> listeners;

  public DevClientManager() {
    seqCounter = 0;
    dataQueue = new DevClientDataQueue<NetworkClientData>(maxQueueSize);
    enabled = false;
    listeners = new ArrayList<OnDevClientDataUpdateListener>();
  }

  // 空实现
  private void reset() {
  }

  public static DevClientManager getInstance() {
    return DevClientManagerHolder.getInstance();
  }

  /*
   * 通知监听者
   */
  private void notifyListeners(DevClientDataQueue<NetworkClientData> dataQueue) {
    if (listeners != null && !listeners.isEmpty()) {
      for (OnDevClientDataUpdateListener listener : listeners) {
        listener.onDataUpdate(dataQueue);
      }
    }
  }

  public long nextSeqId() {
    seqCounter++;
    return seqCounter;
  }

  public DevClientDataQueue<NetworkClientData> getDataQueue() {
    return dataQueue;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public boolean isEnabled() {
    return this.enabled;
  }

  /**
   * Example:
   * <pre>
   *   [
   *       {
   *           "name":"Host",
   *           "value":"127.0.0.1"
   *       },
   *       {
   *           "name":"Connection",
   *           "value":"Keep-Alive"
   *       },
   *       {
   *           "name":"Accept-Encoding",
   *           "value":"gzip"
   *       },
   *       {
   *           "name":"User-Agent",
   *           "value":"okhttp/3.0.1"
   *       }
   *   ]
   * </pre>
   */
  private JSONArray headersToJson(List<CTNetworkReporter.Header> headers) {
    // Always returns an array, which is empty when headers are null or empty. A null header
    // becomes an empty object, so positions still match the list.
    JSONArray headersInJsonArray = new JSONArray();
    if (headers != null && !headers.isEmpty()) {
      try {
        for (int i = 0; i < headers.size(); i++) {
          CTNetworkReporter.Header header = headers.get(i);
          JSONObject headerJson = new JSONObject();
          if (header != null) {
            headerJson.put("name", header.name);
            headerJson.put("value", header.value);
          }
          headersInJsonArray.put(headerJson);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return headersInJsonArray;
  }

  /**
   * 添加 Request 数据
   * @param requestClientData
   * @return
   */
  public boolean addRequest(CTNetworkReporter.RequestInfo requestClientData) {
    if (requestClientData == null) {
      return false;
    }
    if (enabled) {
      NetworkClientData networkClientData = createNetworkClientData(requestClientData);
      dataQueue.add(networkClientData);
      notifyListeners(dataQueue);
      return true;
    }
    return false;
  }

  /**
   * 更新Response数据，此时必须是有Request数据的
   * @param responseClientData
   * @return
   */
  public boolean updateResponse(CTNetworkReporter.ResponseInfo responseClientData) {
    // A response without a requestId cannot be matched to a request, so it is refused up front.
    if (responseClientData == null || TextUtils.isEmpty(responseClientData.requestId)) {
      return false;
    }
    if (enabled) {
      // 如果找到相应 requestID 的 NetworkClientData 则要更新
      boolean addSuccess = false;
      // Scans the whole queue instead of stopping at the first match, so every record with this
      // requestId gets the response. An exception on one record is printed and the scan goes on.
      for (int i = 0; i < dataQueue.size(); i++) {
        try {
          NetworkClientData data = dataQueue.get(i);
          if (data != null && responseClientData.requestId.equals(data.requestID)) {
            data.responseClientData = responseClientData;
            data.responseHeaders = headersToJson(responseClientData.headers);
            byte[] resBody = responseClientData.body;
            if (resBody != null) {
              data.responseBody = new String(resBody, "utf-8");
            }

            addSuccess = true;
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      if (addSuccess) {
        notifyListeners(dataQueue);
      }
      // Returns true whenever recording is on, even if no request matched. Only addSuccess decides
      // whether listeners are notified.
      return true;
    }
    return false;
  }

  /**
   * 将请求信息转换为 NetworkClientData
   * @param requestClientData
   * @return
   */
  public NetworkClientData createNetworkClientData(CTNetworkReporter.RequestInfo requestClientData) {
    if (requestClientData == null) {
      return null;
    }
    NetworkClientData networkClientData = new NetworkClientData();
    try {
      // The requestID copied here is what updateResponse later matches against. If an exception
      // occurs, the partly filled record is still returned.
      networkClientData.requestID = requestClientData.requestId;
      networkClientData.requestClientData = requestClientData;
      networkClientData.requestHeaders = headersToJson(requestClientData.headers);
      byte[] reqBody = requestClientData.body;
      if (reqBody != null) {
        networkClientData.requestBody = new String(reqBody, "utf-8");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return networkClientData;
  }

  // 加监听
  public void addListener(OnDevClientDataUpdateListener listener) {
    // Null is ignored. Duplicates are not checked, so a listener added twice is notified twice.
    if (listener == null) {
      return;
    }
    listeners.add(listener);
  }

  public void removeListener(OnDevClientDataUpdateListener listener) {
    listeners.remove(listener);
  }

  /**监听数据更新
   * 当内部队列数据更新时，立刻通知监听者
   *
   */
  public interface OnDevClientDataUpdateListener {
    /**更新数据
     * @param dataQueue
     */
    void onDataUpdate(DevClientDataQueue<NetworkClientData> dataQueue);
  }
}
