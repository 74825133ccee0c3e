package common.android.sender.retrofit2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * RxJava Observable Transformer 自定义转换器
 * <p>
 * 默认ObservableTransformer
 */
public class RetObservableTransformer<Upstream, Downstream> implements ObservableTransformer<Upstream, Downstream> {

    /**
     * 未实现转换, 返回 {@code null}
     *
     * @param upstream the upstream {@link Observable} instance
     * @return {@code null}
     */
    @Override
    public ObservableSource<Downstream> apply(Observable<Upstream> upstream) {
        // Given to Observable.compose, a null result makes RxJava throw NullPointerException.
        return null;
    }
}
