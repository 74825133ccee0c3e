/*
 * Records a download call's state: key, type, URL, tag, file path, remote size, and three parallel
 * arrays holding each range task's start, end and downloaded size. One constructor stores given
 * values and checks all references except the tag for null; the other reads them from a live
 * DefaultDownloadCall. equals and hashCode cover every field except the tag and compare arrays by
 * content. The fields are final, but the array getters return the stored arrays themselves.
 */
package ctrip.business.filedownloader;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.business.filedownloader.utils.Precondition;

import java.util.Arrays;
import java.util.Map;

/**
 * 封装下载任务的详情，如果下载任务已经完结，则用此对象表示。
 */
public final class CallSnapshot {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final String mKey;
    private final String mType;
    private final String mUrl;
    private final String mTag;
    private final String mFilePath;
    /**
     * Parallel arrays: index i in all three describes the same range task.
     */
    private final long[] mRangeStarts;
    private final long[] mRangeEnds;
    private final long[] mRangeLocals;
    private final long mRemoteSize;

    /**
     * Stores the arrays as given, without copying. tag may be null, and remoteSize is not checked.
     */
    CallSnapshot(String key, String type, String url,
                 long[] rangeStarts, long[] rangeEnds, long[] rangeLocals,
                 String filePath, long remoteSize, String tag) {
        Precondition.checkNotNull(key);
        Precondition.checkNotNull(type);
        Precondition.checkNotNull(url);
        Precondition.checkNotNull(rangeStarts);
        Precondition.checkNotNull(rangeEnds);
        Precondition.checkNotNull(rangeLocals);
        Precondition.checkNotNull(filePath);

        mKey = key;
        mType = type;
        mUrl = url;
        mTag = tag;
        mRangeStarts = rangeStarts;
        mRangeEnds = rangeEnds;
        mRangeLocals = rangeLocals;
        mFilePath = filePath;
        mRemoteSize = remoteSize;
    }

    /**
     * Copies state from a live call; unlike the other constructor, it makes no null checks.
     */
    CallSnapshot(DefaultDownloadCall call, String filePath) {
        mUrl = call.getRequest().getUrl();
        mKey = call.getKey();
        mType = call.getType();
        mFilePath = filePath;
        mTag = call.getTag();
        mRemoteSize = call.getRemoteSize();

        Map<String, DownloadTask> tasks = call.getDownloadTasks();
        // Sized to the task count, so a call with no tasks yields three empty arrays.
        mRangeStarts = new long[tasks.size()];
        mRangeEnds = new long[tasks.size()];
        mRangeLocals = new long[tasks.size()];

        int i = 0;
        // Slots are filled in the map's iteration order. Because equals compares arrays by
        // position, the same tasks in a different order give unequal snapshots.
        for (Map.Entry<String, DownloadTask> entry : tasks.entrySet()) {
            DownloadTask task = entry.getValue();
            mRangeStarts[i] = task.getStart();
            mRangeEnds[i] = task.getEnd();
            mRangeLocals[i] = task.getDownloadSize();
            i++;
        }
    }

    public String getFilePath() {
        return mFilePath;
    }

    public String getKey() {
        return mKey;
    }

    /**
     * Returns the internal array, so writes by the caller change this snapshot and its hash.
     */
    long[] getRangeEnds() {
        return mRangeEnds;
    }

    long[] getRangeLocals() {
        return mRangeLocals;
    }

    long[] getRangeStarts() {
        return mRangeStarts;
    }

    long getRemoteSize() {
        return mRemoteSize;
    }

    public String getTag() {
        return mTag;
    }

    public String getType() {
        return mType;
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 38684,
                new Class[]{Object.class});
        if (proxyResult.isSupported)
            return (Boolean) proxyResult.result;
        // mTag is left out of equality, so two snapshots that differ only in tag are equal;
        // hashCode also omits it, keeping the two consistent.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CallSnapshot snapshot = (CallSnapshot) o;

        if (mRemoteSize != snapshot.mRemoteSize) return false;
        if (mKey != null ? !mKey.equals(snapshot.mKey) : snapshot.mKey != null) return false;
        if (mType != null ? !mType.equals(snapshot.mType) : snapshot.mType != null) return false;
        if (mUrl != null ? !mUrl.equals(snapshot.mUrl) : snapshot.mUrl != null) return false;
        // Arrays.equals compares contents element by element, so separately built arrays with the
        // same values match.
        if (!Arrays.equals(mRangeStarts, snapshot.mRangeStarts)) return false;
        if (!Arrays.equals(mRangeEnds, snapshot.mRangeEnds)) return false;
        if (!Arrays.equals(mRangeLocals, snapshot.mRangeLocals)) return false;
        return mFilePath != null ? mFilePath.equals(snapshot.mFilePath) : snapshot.mFilePath == null;
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38685, new Class[0]);
        if (proxyResult.isSupported)
            return (Integer) proxyResult.result;
        // Combines fields with multiplier 31 over the same fields equals checks, keeping equal
        // snapshots at equal hashes.
        int result = mKey != null ? mKey.hashCode() : 0;
        result = 31 * result + (mType != null ? mType.hashCode() : 0);
        result = 31 * result + (mUrl != null ? mUrl.hashCode() : 0);
        result = 31 * result + Arrays.hashCode(mRangeStarts);
        result = 31 * result + Arrays.hashCode(mRangeEnds);
        result = 31 * result + Arrays.hashCode(mRangeLocals);
        result = 31 * result + (mFilePath != null ? mFilePath.hashCode() : 0);
        // Folds the 64-bit size into an int by XOR-ing its high and low halves. For example, 2^32
        // + 5 XOR 1 is 2^32 + 4, which casts to 4.
        result = 31 * result + (int) (mRemoteSize ^ (mRemoteSize >>> 32));
        return result;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38683, new Class[0]);
        if (proxyResult.isSupported)
            return (String) proxyResult.result;
        // Includes the tag, unlike equals, and expands each array through Arrays.toString.
        return "CallSnapshot{" +
                "mKey='" + mKey + '\'' +
                ", mType='" + mType + '\'' +
                ", mUrl='" + mUrl + '\'' +
                ", mTag='" + mTag + '\'' +
                ", mFilePath='" + mFilePath + '\'' +
                ", mRangeStarts=" + Arrays.toString(mRangeStarts) +
                ", mRangeEnds=" + Arrays.toString(mRangeEnds) +
                ", mRangeLocals=" + Arrays.toString(mRangeLocals) +
                ", mRemoteSize=" + mRemoteSize +
                '}';
    }
}
