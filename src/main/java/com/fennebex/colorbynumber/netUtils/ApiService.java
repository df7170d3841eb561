/*
 * Declares Retrofit endpoints, each returning an RxJava Observable for its response. Two take a
 * complete request URL, and an overloaded getGetData builds a paged query from a path segment and
 * string parameters.
 */
package com.fennebex.colorbynumber.netUtils;

import com.fennebex.colorbynumber.jsonBean.ConfigReviewBean;
import com.fennebex.colorbynumber.jsonBean.UserOnlineWork;

import io.reactivex.Observable;

import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * The whole address comes from itemURL, and the body is converted into UserOnlineWork.
     */
    @GET
    Observable<UserOnlineWork> getGetData(@Url String itemURL);


    @GET
    Observable<ConfigReviewBean> getGetConfigData(@Url String itemURL);

    /**
     * Paged request against the given path, filtered by platform and active-time range.
     */
    @GET("{items}?")
    Observable<Response<ResponseBody>> getGetData(@Path("items") String items, @Query("endCursor") String endCursor,
                                    @Query("pageSize") String pageSize, @Query("platform") String platform, @Query("startActiveTime") String startActiveTime, @Query("endActiveTime") String endActiveTime);


}
