/*
 * Declares the app's Retrofit HTTP endpoints. Each method returns an RxJava Observable, and the
 * request is only sent when something subscribes to it. Callers pass parameters as maps. GET
 * methods expand the map into the query string, and @FormUrlEncoded POST methods send it as form
 * fields. Relative paths resolve against the Retrofit base URL, while one method carries an
 * absolute URL and one takes its whole URL per call. Every "v1/" endpoint wraps its payload in
 * BaseResponse. The "dszb/" and "ysdq/" endpoints, the absolute-URL call and the per-call-URL call
 * decode straight into their own types. Retrofit rejects a null key or value in a @QueryMap or
 * @FieldMap, so callers must leave such entries out.
 */
package com.velmeria.amj.engine;

import com.velmeria.amj.bean.AmjArtNewsBean;
import com.velmeria.amj.bean.BaseBean;
import com.velmeria.amj.bean.CommentPageBean;
import com.velmeria.amj.bean.CommentPageDetailBean;
import com.velmeria.amj.bean.ConfigBean;
import com.velmeria.amj.bean.ConvertM3u8Bean;
import com.velmeria.amj.bean.FXAuthCodeBean;
import com.velmeria.amj.bean.ShortVideoBean;
import com.velmeria.amj.bean.SixShortVideo;
import com.velmeria.amj.bean.UserBean;
import com.velmeria.amj.bean.UserVipBean;
import com.velmeria.amj.tzyCommon.bean.AmjDetailBean;
import com.velmeria.amj.tzyCommon.bean.AmjDetailListBean;
import com.velmeria.amj.tzyCommon.bean.AmjNewsListBean;
import com.velmeria.amj.tzyCommon.bean.BaseResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Retrofit 服务器请求统一入口地址
 */
public interface IHttpUrlService {

    /**
     * 从服务器获取home的第一页数据
     *
     * @param pager pager
     * @return Observable
     */
    @GET("v1/media/home")
    Observable<BaseResponse<List<AmjDetailListBean>>> homeRecommend(@QueryMap Map<String, Object> pager);

    /**
     * 根据用户ID等获取说过的vip信息列表
     *
     * @param map map
     * @return Observable
     */
    @GET("v1/user/vipInfo")
    Observable<BaseResponse<List<UserVipBean>>> getVipInfoList(@QueryMap Map<String, Object> map);

    /**
     * 获取app的配置信息
     *
     * @param map map
     * @return Observable
     */
    @GET("v1/app/config")
    Observable<BaseResponse<ConfigBean>> appConfig(@QueryMap Map<String, Object> map);

    /**
     * 获取冒险岛相关信息
     *
     * @param map map
     * @return Observable
     */
    @GET("v1/media/adventure")
    Observable<BaseResponse<AmjDetailListBean>> appAdventure(@QueryMap Map<String, Object> map);

    /**
     * 单个影片信息获取
     *
     * @param map map
     * @return Observable
     */
    @GET("v1/media/detail")
    Observable<BaseResponse<AmjDetailBean>> mediaDetail(@QueryMap Map<String, Object> map);

    /**
     * 资讯文章获取
     *
     * @param map map
     * @return Observable
     */
    @GET("v1/news/artList")
    Observable<BaseResponse<AmjNewsListBean>> newsList(@QueryMap Map<String, Object> map);

    /**
     * 资讯文章详情
     *
     * @param map map
     * @return Observable
     */
    @GET("v1/news/detail")
    Observable<BaseResponse<AmjArtNewsBean>> newsDetail(@QueryMap Map<String, Object> map);

    /**
     * 底层站方统配视频配置搜索
     *
     * @param map map
     * @return Observable
     */
    @GET("v1/media/viewpager")
    Observable<BaseResponse<List<AmjDetailBean>>> viewpager(@QueryMap Map<String, Object> map);

    /**
     * 关键词搜索
     *
     * @param map map
     * @return Observable
     */
    @GET("v1/search/keyword")
    Observable<BaseResponse<List<AmjDetailBean>>> searchKeyword(@QueryMap Map<String, Object> map);

    /**
     * 关键词搜索提示
     *
     * @param map map
     * @return Observable
     */
    @GET("v1/hint/keyword")
    Observable<BaseResponse<List<AmjDetailBean>>> hintKeyword(@QueryMap Map<String, Object> map);

    /**
     * 明星搜索电影，电视剧，
     */
    @GET("v1/recommend/star")
    Observable<BaseResponse<AmjDetailListBean>> actorStar(@QueryMap Map<String, Object> map);

    /**
     * 统一搜索： 影片，文章，影视人，
     */
    @GET("v1/search/unified")
    Observable<BaseResponse<AmjDetailListBean>> searchUnified(@QueryMap Map<String, Object> map);

    /**
     * 注册接口
     */
    @FormUrlEncoded
    @POST("v1/user/register")
    Observable<BaseResponse<UserBean>> userRegister(@FieldMap Map<String, Object> params);

    /**
     * 登录接口
     */
    @GET("v1/user/login")
    Observable<BaseResponse<UserBean>> userLogin(@QueryMap Map<String, Object> params);

    /**
     * 更新接口
     */
    @FormUrlEncoded
    @POST("v1/user/update")
    Observable<BaseResponse<UserBean>> userUpdate(@FieldMap Map<String, Object> params);

    /**
     * 注销接口
     */
    @FormUrlEncoded
    @POST("v1/user/logoff")
    Observable<BaseResponse<UserBean>> userLogoff(@FieldMap Map<String, Object> params);

    /**
     * 退出接口
     */
    @GET("v1/user/logout")
    Observable<BaseResponse<UserBean>> userLogout(@QueryMap Map<String, Object> params);

    /**
     * 获取分享短视频数据
     */
    @GET("dszb/selevtfxshortvideo")
    Observable<ShortVideoBean> fxShortVideo(@QueryMap Map<String, Object> params);

    /**
     * 获取分享授权码
     */
    @GET("v1/fx/autoCode")
    Observable<BaseResponse<FXAuthCodeBean>> authCode(@QueryMap Map<String, Object> params);

    /**
     * 提交播放反馈
     */
    @FormUrlEncoded
    @POST("ysdq/commitplayfeedback")
    Observable<BaseBean> feedback(@FieldMap Map<String, Object> params);

    /**
     * 获取小视频列表
     */
    @GET("https://v.6.cn/api/getMiniVideoList.php")
    Observable<SixShortVideo> sixShortVideo(@QueryMap Map<String, Object> params);

    /**
     * Same query-map GET and BaseResponse envelope as the other "v1/" media calls; the converted
     * result arrives as ConvertM3u8Bean.
     */
    @GET("v1/media/m3u8/transform")
    Observable<BaseResponse<ConvertM3u8Bean>> convertM3u8ForUnknown(@QueryMap Map<String, Object> params);

    @GET
    Observable<ResponseBody> convertM3u8ForMeiju11(@HeaderMap Map<String, Object> map, @Url String url);

    /**
     * Form-encoded POST whose reply is decoded directly into CommentPageBean rather than a
     * BaseResponse envelope, so success checks differ from the "v1/" calls.
     */
    @FormUrlEncoded
    @POST("ysdq/getcommentary")
    Observable<CommentPageBean> commentPager(@FieldMap Map<String, Object> maps);

    /**
     * Shares the form-POST shape and unwrapped reply style of commentPager but returns
     * CommentPageDetailBean.
     */
    @FormUrlEncoded
    @POST("ysdq/homepagesvcategory")
    Observable<CommentPageDetailBean> commentDetailPager(@FieldMap Map<String, Object> maps);
}
