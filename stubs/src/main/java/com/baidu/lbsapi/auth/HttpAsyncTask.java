// Stand-in for the Baidu LBS key-check SDK's HttpAsyncTask; only its callback type is used.
package com.baidu.lbsapi.auth;

class HttpAsyncTask {
    interface IHttpConnectionCallback<T> {
        void httpRequest(T result);
    }
}
