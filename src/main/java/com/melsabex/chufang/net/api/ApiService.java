/*
 * Declares the Retrofit GET endpoints the models call, each returning an RxJava Observable of the
 * parsed reply: the paged home list, the skill list by category, and an article's details. Each
 * @Query parameter becomes a name and value pair in the request's query string.
 */
package com.melsabex.chufang.net.api;

import com.melsabex.chufang.entity.DetailedList;
import com.melsabex.chufang.entity.HomeList;
import com.melsabex.chufang.entity.SkillList;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {

    //首页
    @GET("/index.php/api/article/app_home_list?")
    Observable<HomeList> getDefaultData(@Query("page") int page, @Query("pageSize") String pagersize, @Query("cates") String cates);

    //小技巧
    @GET("/index.php/api/article/jiqiao?")
    Observable<SkillList> getSkillModel(@Query("cates") String cates);

    @GET("/index.php/api/article/detail?")
    Observable<DetailedList> getDetailed(@Query("id") String articleId, @Query("version") String version, @Query("channel") String channel, @Query("app") String app);

}
