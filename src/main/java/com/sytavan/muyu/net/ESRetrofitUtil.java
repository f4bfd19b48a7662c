package com.sytavan.muyu.net;

import com.sytavan.muyu.net.resp.BaseResp;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Turns the server's envelope into the data the screens use: a call runs on the io scheduler,
 * answers on the main thread, and a non-zero code becomes an APIException with the server's
 * message.
 */
public class ESRetrofitUtil {

    private ESRetrofitUtil() {
    }

    /**
     * Unwraps BaseResp: code 0 emits data, any other code (or a missing data) fails with
     * APIException.
     */
    public static <T> ObservableTransformer<BaseResp<T>, T> handleResult() {
        return new ObservableTransformer<BaseResp<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseResp<T>> upstream) {
                return upstream
                        .flatMap(new Function<BaseResp<T>, ObservableSource<T>>() {
                            @Override
                            public ObservableSource<T> apply(BaseResp<T> resp) {
                                if (resp == null) {
                                    return Observable.error(new APIException(-1, "服务器无响应"));
                                }
                                if (resp.code != 0) {
                                    return Observable.error(new APIException(resp.code, resp.message));
                                }
                                if (resp.data == null) {
                                    return Observable.error(new APIException(-1, "服务器返回数据为空"));
                                }
                                return Observable.just(resp.data);
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * A refusal by the server: its non-zero code and its message.
     */
    public static class APIException extends RuntimeException {
        public int code;
        public String message;

        public APIException(int code, String message) {
            super(message);
            this.code = code;
            this.message = message;
        }
    }
}
