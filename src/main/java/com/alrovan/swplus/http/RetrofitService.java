/*
 * Declares the app's backend HTTP endpoints as a Retrofit service interface, and Retrofit resolves
 * each method's path against the base URL of the Retrofit instance that builds the proxy. Most
 * methods post form fields taken from a string map. Others send a caller-built RequestBody with
 * the access token as a URL query parameter, upload multipart parts, or stream a GET from a full
 * URL. Every method returns Call<ResponseBody>, so the caller gets the raw body unparsed and must
 * run each Call once, by execute or enqueue. The interface holds no state of its own; base URL,
 * client and interceptors belong to whichever Retrofit instance creates it.
 */
package com.alrovan.swplus.http;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit.create turns this interface into a proxy. Each method's annotations are read on its
 * first call and then cached, so a bad combination throws IllegalArgumentException at that first
 * call rather than when the proxy is built, unless the builder was set to validate eagerly. A path
 * without a leading slash is appended to the base URL's path, which Retrofit requires to end in a
 * slash.
 */
public interface RetrofitService {

    /**
     * Each map entry becomes one name=value pair of an application/x-www-form-urlencoded body, in
     * the map's own iteration order. A LinkedHashMap holding a=3 then b=1 yields a=3&b=1, while a
     * HashMap may order them either way. Retrofit throws IllegalArgumentException for a null map,
     * a null key or a null value. An empty map is accepted and sends an empty form body.
     */
    @POST("api-n/notification-anon/findSiteInfo")
    @FormUrlEncoded
    Call<ResponseBody> findSiteInfo(@FieldMap Map<String, String> params);

    /**
     * app版本号
     */
    @POST("api-n/notification-anon/lastestVersion")
    @FormUrlEncoded
    Call<ResponseBody> lastestVersion(@FieldMap Map<String, String> params);

    /**
     * app版本号
     */
    @POST("api-n/notification-anon/lastestVersionV1")
    @FormUrlEncoded
    Call<ResponseBody> lastestVersionV1(@FieldMap Map<String, String> params);

    /**
     * The returned Call can run only once, either by execute on the calling thread or by enqueue
     * with a callback; a second run throws IllegalStateException, so a retry needs clone().
     * Cancelling a pending enqueue makes it report onFailure instead of onResponse.
     */
    @POST("api-n/notification-anon/isVerifyCode")
    @FormUrlEncoded
    Call<ResponseBody> isVerifyCode(@FieldMap Map<String, String> params);

    /**
     * 个人页面
     */
    @POST("api-u/users/personalPage")
    @FormUrlEncoded
    Call<ResponseBody> personalPage(@FieldMap Map<String, String> params);

    /**
     * 个人页面
     */
    @POST("api-u/users/personalPageV1")
    @FormUrlEncoded
    Call<ResponseBody> personalPageV1(@FieldMap Map<String, String> params);

    /**
     * 个人页面
     */
    @POST("api-u/users/personalPageV2")
    @FormUrlEncoded
    Call<ResponseBody> personalPageV2(@FieldMap Map<String, String> params);

    /**
     * 查看用户详细情况
     */
    @POST("api-u/users/findUserDetailById")
    @FormUrlEncoded
    Call<ResponseBody> findUserDetailById(@FieldMap Map<String, String> params);

    /**
     * 查看用户详细情况  简版
     */
    @POST("api-u/users/findUserDetailByIdBrief")
    @FormUrlEncoded
    Call<ResponseBody> findUserDetailByIdBrief(@FieldMap Map<String, String> params);

    /**
     * 查看用户详细情况
     */
    @POST("api-u/users/findUserDetailByIdV1")
    @FormUrlEncoded
    Call<ResponseBody> findUserDetailByIdV1(@FieldMap Map<String, String> params);

    /**
     * 查看用户详细情况 匿名
     */
    @POST("api-u/users-anon/findUserDetailByPhone")
    @FormUrlEncoded
    Call<ResponseBody> findUserDetailByPhone(@FieldMap Map<String, String> params);

    /**
     * Here the caller builds the whole body, and its media type comes from that RequestBody rather
     * than from a form encoding. The token travels in the URL, so a token of abc gives
     * api-u/users/updateUserInfo?access_token=abc. A null body throws IllegalArgumentException
     * when the request is built, while a null token just leaves the query off.
     */
    @POST("api-u/users/updateUserInfo")
    Call<ResponseBody> updateUserInfo(@Body RequestBody param, @Query("access_token") String token);

    /**
     * message and messageV1 take the same kind of map but reach separate server routes. Nothing in
     * this interface links them, so moving a caller from one to the other changes only the path
     * segment, and the response shape is whatever that route returns.
     */
    @POST("api-find/find/message")
    @FormUrlEncoded
    Call<ResponseBody> message(@FieldMap Map<String, String> params);

    @POST("api-find/find/messageV1")
    @FormUrlEncoded
    Call<ResponseBody> messageV1(@FieldMap Map<String, String> params);

    @POST("api-find/find/messageList")
    @FormUrlEncoded
    Call<ResponseBody> messageList(@FieldMap Map<String, String> params);

    /**
     * The method adds nothing to the request besides the path and the map's entries. Whatever
     * fields the aiModel route needs must already sit in the map, because the form body is built
     * from those entries alone.
     */
    @POST("api-find/planet/aiModel")
    @FormUrlEncoded
    Call<ResponseBody> aiModel(@FieldMap Map<String, String> params);

    /**
     * A form that has optional fields should leave absent ones out of the map rather than store
     * null. A null value makes Retrofit throw IllegalArgumentException before any request is sent.
     */
    @POST("api-c/courses/courseCustFeedback")
    @FormUrlEncoded
    Call<ResponseBody> courseCustFeedback(@FieldMap Map<String, String> params);

    /**
     * planetAddV3 and planetAdd, declared next, share the same path, annotations and parameter
     * types, so a call to either produces an identical request. Editing the path of one does not
     * change the other.
     */
    @POST("api-find/planet/info-publish/addV3")
    Call<ResponseBody> planetAddV3(@Body RequestBody param, @Query("access_token") String token);

    @POST("api-find/planet/info-publish/addV3")
    Call<ResponseBody> planetAdd(@Body RequestBody param, @Query("access_token") String token);

    /**
     * Takes a caller-built body like planetAddV3. Because the body is not form-encoded, fields
     * cannot be passed as a map here; they must already be serialised into the RequestBody.
     */
    @POST("api-find/planet/info-publish/updateCanShare")
    Call<ResponseBody> updateCanShare(@Body RequestBody param, @Query("access_token") String token);

    /**
     * The Java name lacks the V2 that ends the path. When tracing which route a caller reaches,
     * match on the path string rather than the method name.
     */
    @POST("api-find/planet/info-publish/checkChatCountIsOutV2")
    @FormUrlEncoded
    Call<ResponseBody> checkChatCountIsOut(@FieldMap Map<String, String> params);

    /**
     * Despite its name this sends an HTTP POST, not DELETE. On a non-2xx status the Call still
     * completes through onResponse: body() is null and the server's reply is in errorBody(), so a
     * caller that only checks for onFailure will miss a rejected delete.
     */
    @POST("api-find/info-publish/delete")
    @FormUrlEncoded
    Call<ResponseBody> delete(@FieldMap Map<String, String> params);

    /**
     * The path nests planet under info-publish, the reverse of the api-find/planet/info-publish
     * paths above. The two families are different routes even though both segments appear in each.
     */
    @POST("api-find/info-publish/planet/list")
    @FormUrlEncoded
    Call<ResponseBody> planetDtlist(@FieldMap Map<String, String> params);

    /**
     * 通知列表
     */
    @POST("api-n/noticeAndActivity/findNoticeList")
    @FormUrlEncoded
    Call<ResponseBody> findNoticeList(@FieldMap Map<String, String> params);

    /**
     * This goes to the users service under api-u, while the info-publish lists nearby go to
     * api-find. A change to one route's fields does not carry over to the other.
     */
    @POST("api-u/users/myInfopublishList")
    @FormUrlEncoded
    Call<ResponseBody> myInfopublishList(@FieldMap Map<String, String> params);

    /**
     * messageInfo goes to api-find/find/messageInfo, and messageInfo1 on the next method reaches
     * api-u/users/messageInfo. The trailing 1 only keeps the Java names apart; the routes differ
     * by service prefix.
     */
    @POST("api-find/find/messageInfo")
    @FormUrlEncoded
    Call<ResponseBody> messageInfo(@FieldMap Map<String, String> params);

    @POST("api-u/users/messageInfo")
    @FormUrlEncoded
    Call<ResponseBody> messageInfo1(@FieldMap Map<String, String> params);

    /**
     * askList and askPlanetList, next, both sit under api-find/planet with the same form shape.
     * Only the last path segment selects between them.
     */
    @POST("api-find/planet/askList")
    @FormUrlEncoded
    Call<ResponseBody> askList(@FieldMap Map<String, String> params);

    @POST("api-find/planet/askPlanetList")
    @FormUrlEncoded
    Call<ResponseBody> askPlanetList(@FieldMap Map<String, String> params);

    /**
     * Several methods end in a findById path under different services: this one, findCourseById,
     * findById under user-group, findpushById and coursePractiseId. The Java names keep them
     * apart, and calling the wrong one sends the id to the wrong service.
     */
    @POST("api-find/info-publish/findById")
    @FormUrlEncoded
    Call<ResponseBody> findDetailInfoById(@FieldMap Map<String, String> params);

    @POST("api-find/planet/info-publish/findData")
    @FormUrlEncoded
    Call<ResponseBody> findData(@FieldMap Map<String, String> params);

    /**
     * Like the other planet/info-publish reads here, it returns the raw body. Any count must be
     * parsed by the caller, because no typed converter is involved for a ResponseBody return type.
     */
    @POST("api-find/planet/info-publish/findCurrentUserInfoPublishCount")
    @FormUrlEncoded
    Call<ResponseBody> findCurrentUserInfoPublishCount(@FieldMap Map<String, String> params);

    @POST("api-find/info-publish/dynamicRootList")
    @FormUrlEncoded
    Call<ResponseBody> dynamicRootList(@FieldMap Map<String, String> params);

    @POST("api-c/courses/findById")
    @FormUrlEncoded
    Call<ResponseBody> findCourseById(@FieldMap Map<String, String> params);

    /**
     * findRootCourseDetail and its V2, next, differ only by the path suffix. Both are form posts
     * under api-c/courses, and the anonymous-path variant appears further down as
     * findRootCourseDetail1.
     */
    @POST("api-c/courses/findRootCourseDetail")
    @FormUrlEncoded
    Call<ResponseBody> findRootCourseDetail(@FieldMap Map<String, String> params);

    @POST("api-c/courses/findRootCourseDetailV2")
    @FormUrlEncoded
    Call<ResponseBody> findRootCourseDetailV2(@FieldMap Map<String, String> params);

    @POST("api-c/courses/findExercises")
    @FormUrlEncoded
    Call<ResponseBody> findExercises(@FieldMap Map<String, String> params);

    /**
     * The path uses api-c/course (singular), while findById and others above use api-c/courses.
     * Both prefixes occur throughout, so a path copied between the two families must keep its
     * exact spelling.
     */
    @POST("api-c/course/courseFormSchedule")
    @FormUrlEncoded
    Call<ResponseBody> courseFormSchedule(@FieldMap Map<String, String> params);

    @POST("api-c/course/courseClockIn")
    @FormUrlEncoded
    Call<ResponseBody> courseClockIn(@FieldMap Map<String, String> params);

    @POST("api-c/courses/findIntegration")
    @FormUrlEncoded
    Call<ResponseBody> findIntegration(@FieldMap Map<String, String> params);

    /**
     * findIntegration1 posts to courses-anon while findIntegration above posts to courses. The
     * request is chosen only by which Java method the caller picks, since both take the same map
     * type.
     */
    @POST("api-c/courses-anon/findIntegration")
    @FormUrlEncoded
    Call<ResponseBody> findIntegration1(@FieldMap Map<String, String> params);

    @POST("api-c/course/courseSentenceDetail")
    @FormUrlEncoded
    Call<ResponseBody> courseSentenceDetail(@FieldMap Map<String, String> params);

    /**
     * findRootCourseDetail1 reaches the same last segment as findRootCourseDetail, but under
     * courses-anon instead of courses. findExercisesAnon, next, pairs with findExercises in the
     * same way, though there the suffix is in the path as well.
     */
    @POST("api-c/courses-anon/findRootCourseDetail")
    @FormUrlEncoded
    Call<ResponseBody> findRootCourseDetail1(@FieldMap Map<String, String> params);

    @POST("api-c/courses-anon/findExercisesAnon")
    @FormUrlEncoded
    Call<ResponseBody> findExercisesAnon(@FieldMap Map<String, String> params);

    @POST("api-c/courses/findCoursePage")
    @FormUrlEncoded
    Call<ResponseBody> findCoursePage(@FieldMap Map<String, String> params);

    /**
     * Three methods end in findAllPage under different resources: findcourseAllPage on courses,
     * findpractiseAllPage on practiseAnswer, and findAllPage on pointsFlow. Paging values go into
     * the map under whatever names each route expects.
     */
    @POST("api-c/courses/findAllPage")
    @FormUrlEncoded
    Call<ResponseBody> findcourseAllPage(@FieldMap Map<String, String> params);

    @POST("api-c/practiseAnswer/findAllPage")
    @FormUrlEncoded
    Call<ResponseBody> findpractiseAllPage(@FieldMap Map<String, String> params);

    @POST("api-c/practiseAnswer/findMoreAnswer")
    @FormUrlEncoded
    Call<ResponseBody> findMoreAnswer(@FieldMap Map<String, String> params);

    @POST("api-c/practiseAnswerComment/findPage")
    @FormUrlEncoded
    Call<ResponseBody> findpractiseAnswerCommentPage(@FieldMap Map<String, String> params);

    /**
     * Some like actions here are form posts, such as courseLike and sentenceLike. Others, such as
     * FinlikeSet, likeSet and svlikeSet, send a caller-built body with a token query. Their inputs
     * must be shaped differently even though the names suggest similar actions.
     */
    @POST("api-c/courseLike/save")
    @FormUrlEncoded
    Call<ResponseBody> courseLike(@FieldMap Map<String, String> params);

    @POST("api-c/course/sentenceLike")
    @FormUrlEncoded
    Call<ResponseBody> sentenceLike(@FieldMap Map<String, String> params);

    @POST("api-c/courseComment/findPage")
    @FormUrlEncoded
    Call<ResponseBody> findPage(@FieldMap Map<String, String> params);

    /**
     * insertSelective posts form fields to courseComment, while addComment and addCommentV2 under
     * the same resource take a caller-built body plus token. Which one a caller uses decides the
     * content type the server receives.
     */
    @POST("api-c/courseComment/insertSelective")
    @FormUrlEncoded
    Call<ResponseBody> insertSelective(@FieldMap Map<String, String> params);

    @POST("api-u/users/applicationChannel")
    Call<ResponseBody> applicationChannel(@Body RequestBody param, @Query("access_token") String token);

    /**
     * comment_add and findCommentAdd further down post to the same api-find/info-comment/add path
     * with the same parameters. Either produces an identical request.
     */
    @POST("api-find/info-comment/add")
    Call<ResponseBody> comment_add(@Body RequestBody param, @Query("access_token") String token);

    @POST("api-c/courseComment/addComment")
    Call<ResponseBody> addComment(@Body RequestBody param, @Query("access_token") String token);

    @POST("api-c/practiseAnswer/save")
    @FormUrlEncoded
    Call<ResponseBody> practisesave(@FieldMap Map<String, String> params);

    @POST("api-c/practiseAnswerLike/save")
    @FormUrlEncoded
    Call<ResponseBody> practiseAnswerLike(@FieldMap Map<String, String> params);

    /**
     * The Java name says practiseAnswersave, but the path is practiseAnswerCommentLike/save.
     * practisesave, two methods above, is the one that posts to practiseAnswer/save.
     */
    @POST("api-c/practiseAnswerCommentLike/save")
    @FormUrlEncoded
    Call<ResponseBody> practiseAnswersave(@FieldMap Map<String, String> params);

    @POST("api-find/info-comment/add")
    Call<ResponseBody> findCommentAdd(@Body RequestBody param, @Query("access_token") String token);


    @POST("api-find/infoComment-like/likeSet")
    Call<ResponseBody> infoCommentFinlikeSet(@Body RequestBody param, @Query("access_token") String token);

    @POST("api-find/info-publish/commentList")
    @FormUrlEncoded
    Call<ResponseBody> findCommentListById(@FieldMap Map<String, String> params);

    /**
     * This path spells infoPublish in camel case, while findCommentListById above uses
     * info-publish with a hyphen. They are separate routes, and the underscore belongs only to the
     * Java name.
     */
    @POST("api-find/infoPublish/commentList")
    @FormUrlEncoded
    Call<ResponseBody> infoPublish_commentList(@FieldMap Map<String, String> params);

    /**
     * FinlikeSet targets info-like, and infoCommentFinlikeSet above targets infoComment-like. Both
     * need a serialised body, and a null token is left off the URL rather than sent empty.
     */
    @POST("api-find/info-like/likeSet")
    Call<ResponseBody> FinlikeSet(@Body RequestBody param, @Query("access_token") String token);

    @POST("api-find/infoPublish/addInfo")
    Call<ResponseBody> addInfo(@Body RequestBody param, @Query("access_token") String token);

    @POST("api-u/usercheck/myCertification")
    @FormUrlEncoded
    Call<ResponseBody> myCertification(@FieldMap Map<String, String> params);

    @POST("api-u/activity/trainClazzNoList")
    @FormUrlEncoded
    Call<ResponseBody> trainClazzNoList(@FieldMap Map<String, String> params);

    @POST("api-find/info-publish/trainClockData")
    @FormUrlEncoded
    Call<ResponseBody> trainClockData(@FieldMap Map<String, String> params);

    @POST("api-find/infoPublish/allClockInList")
    @FormUrlEncoded
    Call<ResponseBody> allClockInList(@FieldMap Map<String, String> params);

    @POST("api-find/infoPublish/searchClockInList")
    @FormUrlEncoded
    Call<ResponseBody> searchClockInList(@FieldMap Map<String, String> params);

    @POST("api-find/infoPublish/commentChildList")
    @FormUrlEncoded
    Call<ResponseBody> commentChildList(@FieldMap Map<String, String> params);

    @POST("api-c/courseComment/commentList1")
    @FormUrlEncoded
    Call<ResponseBody> commentList1(@FieldMap Map<String, String> params);

    @POST("api-c/courseComment/commentClidList")
    @FormUrlEncoded
    Call<ResponseBody> commentClidList(@FieldMap Map<String, String> params);

    /**
     * commentClidList1 has the same last segment as commentClidList but lives under api-n/rongMsg
     * instead of api-c/courseComment. The V2 variant, next, returns to api-c.
     */
    @POST("api-n/rongMsg/commentClidList")
    @FormUrlEncoded
    Call<ResponseBody> commentClidList1(@FieldMap Map<String, String> params);

    @POST("api-c/courseComment/commentClidListV2")
    @FormUrlEncoded
    Call<ResponseBody> commentClidListV2(@FieldMap Map<String, String> params);

    @POST("api-c/banner-anon/findBannerPageV2")
    @FormUrlEncoded
    Call<ResponseBody> findBannerPageV2(@FieldMap Map<String, String> params);

    /**
     * The four banner methods differ in path. findBannerPageV2 and findBannerPage1 sit under
     * banner-anon, while findBannerPage and findBannerPageNewV1 sit under banner. findBannerPage
     * actually posts to findBannerPageNew.
     */
    @POST("api-c/banner/findBannerPageNew")
    @FormUrlEncoded
    Call<ResponseBody> findBannerPage(@FieldMap Map<String, String> params);

    @POST("api-c/banner-anon/findBannerPageNew1")
    @FormUrlEncoded
    Call<ResponseBody> findBannerPage1(@FieldMap Map<String, String> params);

    @POST("api-c/banner/findBannerPageNewV1")
    @FormUrlEncoded
    Call<ResponseBody> findBannerPageNewV1(@FieldMap Map<String, String> params);

    /**
     * 勋章列表
     */
    @POST("api-c/course/medalTypesList")
    @FormUrlEncoded
    Call<ResponseBody> medalTypesList(@FieldMap Map<String, String> params);

    @POST("api-c/courseComment/commentUserCourseList")
    @FormUrlEncoded
    Call<ResponseBody> commentUserCourseList(@FieldMap Map<String, String> params);

    @POST("api-c/courseComment/addCommentV2")
    Call<ResponseBody> addCommentV2(@Body RequestBody param, @Query("access_token") String token);

    /**
     * likeSet goes to the expert service under api-e. svlikeSet and FinlikeSet reach api-find, so
     * a like on the wrong object type lands on a different service entirely.
     */
    @POST("api-e/expert-like/likeSet")
    Call<ResponseBody> likeSet(@Body RequestBody param, @Query("access_token") String token);

    @POST("api-c/course/homePageJump")
    @FormUrlEncoded
    Call<ResponseBody> homePageJump(@FieldMap Map<String, String> params);

    @POST("api-c/course/userSubmintAdver")
    @FormUrlEncoded
    Call<ResponseBody> userSubmintAdver(@FieldMap Map<String, String> params);

    @POST("api-u/classmateRecommend/classmateList")
    @FormUrlEncoded
    Call<ResponseBody> classmateList(@FieldMap Map<String, String> params);

    @POST("api-u/product/list")
    @FormUrlEncoded
    Call<ResponseBody> productlist(@FieldMap Map<String, String> params);

    @POST("api-c/course/searchPageHot")
    @FormUrlEncoded
    Call<ResponseBody> searchPageHot(@FieldMap Map<String, String> params);

    @POST("api-c/courses/addCourseValid")
    @FormUrlEncoded
    Call<ResponseBody> addCourseValid(@FieldMap Map<String, String> params);

    @POST("api-c/course/timeaxisShare")
    @FormUrlEncoded
    Call<ResponseBody> timeaxisShare(@FieldMap Map<String, String> params);

    /**
     * The path has no resource segment after api-c, unlike most course routes, so it resolves to
     * api-c/addCoursePlayLog directly under the base URL.
     */
    @POST("api-c/addCoursePlayLog")
    @FormUrlEncoded
    Call<ResponseBody> addCoursePlayLog(@FieldMap Map<String, String> params);

    @POST("api-c/courses/courseClickRecord")
    @FormUrlEncoded
    Call<ResponseBody> courseClickRecord(@FieldMap Map<String, String> params);

    @POST("api-c/course/homepageIconsAndNews")
    @FormUrlEncoded
    Call<ResponseBody> homepageIconsAndNews(@FieldMap Map<String, String> params);

    /**
     * homepageIconsAndNews, V1 and V2 differ only in suffix. Moving a caller between them changes
     * the route, while the map it sends keeps the same Java type.
     */
    @POST("api-c/course/homepageIconsAndNewsV1")
    @FormUrlEncoded
    Call<ResponseBody> homepageIconsAndNewsV1(@FieldMap Map<String, String> params);

    @POST("api-c/course/homepageIconsAndNewsV2")
    @FormUrlEncoded
    Call<ResponseBody> homepageIconsAndNewsV2(@FieldMap Map<String, String> params);

    @POST("api-c/banner/studyPlanPop")
    @FormUrlEncoded
    Call<ResponseBody> studyPlanPop(@FieldMap Map<String, String> params);

    @POST("api-c/courseRecommend/courseList")
    @FormUrlEncoded
    Call<ResponseBody> courseList(@FieldMap Map<String, String> params);

    @POST("getrank")
    Call<ResponseBody> getrank(@Body RequestBody param);

    @POST("api-c/course/studyPlanPopOver")
    @FormUrlEncoded
    Call<ResponseBody> studyPlanPopOver(@FieldMap Map<String, String> params);

    @POST("api-c/course/studyPlanStop")
    @FormUrlEncoded
    Call<ResponseBody> studyPlanStop(@FieldMap Map<String, String> params);

    /**
     * Returns the raw record list. A large response is held fully in memory before the caller sees
     * it, as with every non-streaming method in this interface.
     */
    @POST("api-c/course/coursePageRecordList")
    @FormUrlEncoded
    Call<ResponseBody> coursePageRecordList(@FieldMap Map<String, String> params);

    @POST("api-c/courseCommentLike/save")
    @FormUrlEncoded
    Call<ResponseBody> courseCommentLike(@FieldMap Map<String, String> params);

    @POST("api-c/courseComment/courseCommentList")
    @FormUrlEncoded
    Call<ResponseBody> courseCommentList(@FieldMap Map<String, String> params);


    /**
     * courseCommentList and its V2 differ only in the path suffix. Both take the same form map, so
     * switching versions needs no change in how the map is built.
     */
    @POST("api-c/courseComment/courseCommentListV2")
    @FormUrlEncoded
    Call<ResponseBody> courseCommentListV2(@FieldMap Map<String, String> params);

    @POST("api-c/courses/courseValidPopup")
    @FormUrlEncoded
    Call<ResponseBody> courseValidPopup(@FieldMap Map<String, String> params);

    @POST("api-c/course/coachSpeaking")
    @FormUrlEncoded
    Call<ResponseBody> coachSpeaking(@FieldMap Map<String, String> params);

    @POST("api-c/course/courseAllTypeV2")
    @FormUrlEncoded
    Call<ResponseBody> courseAllTypeV2(@FieldMap Map<String, String> params);

    @POST("api-c/course/courseAchievementBadge")
    @FormUrlEncoded
    Call<ResponseBody> courseAchievementBadge(@FieldMap Map<String, String> params);

    @POST("api-c/course/courseAllTypeInfo")
    @FormUrlEncoded
    Call<ResponseBody> courseAllTypeInfo(@FieldMap Map<String, String> params);

    @POST("api-c/course/coachSpeakingV1")
    @FormUrlEncoded
    Call<ResponseBody> coachSpeakingV1(@FieldMap Map<String, String> params);

    @POST("api-c/course/coursePlanPopup")
    @FormUrlEncoded
    Call<ResponseBody> coursePlanPopup(@FieldMap Map<String, String> params);

    @POST("api-c/course/courseRecordList")
    @FormUrlEncoded
    Call<ResponseBody> courseRecordList(@FieldMap Map<String, String> params);

    @POST("api-c/course/chooseStudyPlan")
    @FormUrlEncoded
    Call<ResponseBody> chooseStudyPlan(@FieldMap Map<String, String> params);

    @POST("api-c/course/selectStudyPlan")
    @FormUrlEncoded
    Call<ResponseBody> selectStudyPlan(@FieldMap Map<String, String> params);

    @POST("api-c/courses/courseShareSentence")
    @FormUrlEncoded
    Call<ResponseBody> courseShareSentence(@FieldMap Map<String, String> params);

    /**
     * addCourseRecord sends a caller-built body with a token to api-c/courses, while
     * addCourseRecord1, next, posts form fields to api-c/course. Beyond the final segment, the two
     * differ in resource spelling and in encoding.
     */
    @POST("api-c/courses/addCourseRecord")
    Call<ResponseBody> addCourseRecord(@Body RequestBody param, @Query("access_token") String token);

    @POST("api-c/course/addCourseRecord")
    @FormUrlEncoded
    Call<ResponseBody> addCourseRecord1(@FieldMap Map<String, String> params);

    @POST("api-c/course/courseAllType")
    @FormUrlEncoded
    Call<ResponseBody> courseAllType(@FieldMap Map<String, String> params);

    @POST("api-c/course/courseBroadcastPage")
    @FormUrlEncoded
    Call<ResponseBody> courseBroadcastPage(@FieldMap Map<String, String> params);

    /**
     * courseRecordAdd also records course progress, by name, but on yet another path with a
     * serialised body. The server route, not the Java name, decides which record is written.
     */
    @POST("api-c/course/courseRecordAdd")
    Call<ResponseBody> courseRecordAdd(@Body RequestBody param, @Query("access_token") String token);

    @POST("api-c/course/courseAllTypeV1")
    @FormUrlEncoded
    Call<ResponseBody> courseAllTypeV1(@FieldMap Map<String, String> params);

    @POST("api-c/course/courseSchool")
    @FormUrlEncoded
    Call<ResponseBody> courseSchool(@FieldMap Map<String, String> params);

    /**
     * 课程详情 -删除笔记
     */
    @POST("api-c/course/notesDelete")
    @FormUrlEncoded
    Call<ResponseBody> notesDelete(@FieldMap Map<String, String> params);

    /**
     * 课程详情 -点赞笔记
     */
    @POST("api-c/course/notesLike")
    @FormUrlEncoded
    Call<ResponseBody> notesLike(@FieldMap Map<String, String> params);

    @POST("api-c/course/courseNotesList")
    @FormUrlEncoded
    Call<ResponseBody> courseNotesList(@FieldMap Map<String, String> params);

    @POST("api-c/course/goldSentenceList")
    @FormUrlEncoded
    Call<ResponseBody> goldSentenceList(@FieldMap Map<String, String> params);

    @POST("api-c/course/goldSentenceChildList")
    @FormUrlEncoded
    Call<ResponseBody> goldSentenceChildList(@FieldMap Map<String, String> params);

    @POST("api-c/course/makeCourseNotesList")
    @FormUrlEncoded
    Call<ResponseBody> makeCourseNotesList(@FieldMap Map<String, String> params);

    /**
     * publishNotes needs a serialised body and a token. A null body fails when the request is
     * built, before anything reaches the network.
     */
    @POST("api-c/course/publishNotes")
    Call<ResponseBody> publishNotes(@Body RequestBody param, @Query("access_token") String token);

    @POST("api-c/course/studyPlanAddCourse")
    Call<ResponseBody> studyPlanAddCourse(@Body RequestBody param, @Query("access_token") String token);

    @POST("api-c/course/studyPlanInfo")
    @FormUrlEncoded
    Call<ResponseBody> studyPlanInfo(@FieldMap Map<String, String> params);

    @POST("api-c/course/haveSelect")
    @FormUrlEncoded
    Call<ResponseBody> haveSelect(@FieldMap Map<String, String> params);

    @POST("zuul/api-f/files/shortVideoUpload")
    @Multipart
    Call<ResponseBody> shortVideoUpload(@QueryMap Map<String, String> params, @Part MultipartBody.Part file);

    @POST("zuul/api-f/files/personalShortVideoUpload")
    @Multipart
    Call<ResponseBody> personalShortVideoUpload(@QueryMap Map<String, String> params, @Part MultipartBody.Part file);

    /**
     * Despite its name this is a multipart upload built exactly like shortVideoUpload, differing
     * only in path. In practice the part is required: a null part is skipped, and a multipart body
     * with no parts cannot be built.
     */
    @POST("zuul/api-f/files/saveShortVideoInfo")
    @Multipart
    Call<ResponseBody> saveShortVideoInfo(@QueryMap Map<String, String> params, @Part MultipartBody.Part file);

    @POST("api-find/shortVideo/shortVideoCollectList")
    @FormUrlEncoded
    Call<ResponseBody> shortVideoCollectList(@FieldMap Map<String, String> params);

    @POST("api-find/shortVideo/shortVideoHomepage")
    @FormUrlEncoded
    Call<ResponseBody> shortVideoHomepage(@FieldMap Map<String, String> params);

    @POST("api-find/shortVideo/shortVideoHomepageV1")
    @FormUrlEncoded
    Call<ResponseBody> shortVideoHomepageV1(@FieldMap Map<String, String> params);

    @POST("api-find/shortVideo/shortVideoMyLike")
    @FormUrlEncoded
    Call<ResponseBody> shortVideoMyLike(@FieldMap Map<String, String> params);

    @POST("api-find/shortVideo/shortVideoMyPage")
    @FormUrlEncoded
    Call<ResponseBody> shortVideoMyPage(@FieldMap Map<String, String> params);

    @POST("api-find/shortVideo/shortVideoInfo")
    @FormUrlEncoded
    Call<ResponseBody> shortVideoInfo(@FieldMap Map<String, String> params);

    @POST("api-find/shortVideo/shortVideoDelete")
    @FormUrlEncoded
    Call<ResponseBody> shortVideoDelete(@FieldMap Map<String, String> params);

    @POST("api-find/shortVideo/shortVideoCoverList")
    @FormUrlEncoded
    Call<ResponseBody> shortVideoCoverList(@FieldMap Map<String, String> params);

    /**
     * svlikeSet and svaddComment, further down, send serialised bodies to the shortVideo routes.
     * Reading comments, in shortVideoComment, and deleting them, in shortVideoDeleteComment, are
     * form posts, so the two sides of one feature take different inputs.
     */
    @POST("api-find/shortVideo/likeSet")
    Call<ResponseBody> svlikeSet(@Body RequestBody param, @Query("access_token") String token);

    @POST("api-find/shortVideo/shortVideoComment")
    @FormUrlEncoded
    Call<ResponseBody> shortVideoComment(@FieldMap Map<String, String> params);

    @POST("api-find/shortVideo/addComment")
    Call<ResponseBody> svaddComment(@Body RequestBody param, @Query("access_token") String token);

    @POST("api-find/shortVideo/shortVideoDeleteComment")
    @FormUrlEncoded
    Call<ResponseBody> shortVideoDeleteComment(@FieldMap Map<String, String> params);

    /**
     * The token is sent as the access_token query
     * parameter. A null token is left off the URL. The part must carry its own name and must not
     * be null, being the only part.
     */
    @POST("zuul/api-f/files/questionVoiceUpload")
    @Multipart
    Call<ResponseBody> questionVoiceUpload(@Query("access_token") String token, @Part MultipartBody.Part file);

    /**
     * expert, interest, character and course_type read from the same baseInfo-anon group with
     * identical shapes. course_type keeps the underscore of its path segment in its Java name.
     */
    @POST("api-u/baseInfo-anon/expert")
    @FormUrlEncoded
    Call<ResponseBody> expert(@FieldMap Map<String, String> params);

    @POST("api-u/baseInfo-anon/interest")
    @FormUrlEncoded
    Call<ResponseBody> interest(@FieldMap Map<String, String> params);

    @POST("api-u/baseInfo-anon/character")
    @FormUrlEncoded
    Call<ResponseBody> character(@FieldMap Map<String, String> params);

    @POST("api-u/baseInfo-anon/course_type")
    @FormUrlEncoded
    Call<ResponseBody> course_type(@FieldMap Map<String, String> params);

    @POST("api-u/users/userGuidePage")
    @FormUrlEncoded
    Call<ResponseBody> userGuidePage(@FieldMap Map<String, String> params);

    /**
     * Despite its name, giftUpload is a plain form post with no multipart parts. Any file data
     * would have to fit into string field values.
     */
    @POST("api-c/course/giftUpload")
    @FormUrlEncoded
    Call<ResponseBody> giftUpload(@FieldMap Map<String, String> params);

    /**
     * initUserInfo and initUserInfoV1, next, send only a body, with no token parameter. Any
     * identification must therefore be carried inside the serialised body.
     */
    @POST("api-u/users-anon/initUserInfo")
    Call<ResponseBody> initUserInfo(@Body RequestBody param);

    @POST("api-u/users-anon/initUserInfoV1")
    Call<ResponseBody> initUserInfoV1(@Body RequestBody param);

    /**
     * Each PartMap entry becomes a part named by its key, with Content-Transfer-Encoding set to
     * binary. Key desc yields Content-Disposition: form-data; name="desc", and the value keeps its
     * own media type. The list parts follow the map parts in order. A null map, key or value
     * throws, while null list elements are skipped. If both are empty, the body has no parts and
     * building it throws IllegalStateException.
     */
    @Multipart
    @POST("zuul/api-f/files/appInfoUpload")
    Call<ResponseBody> appInfoUpload(@PartMap Map<String,RequestBody> map, @Part List<MultipartBody.Part> list);

    /**
     * Same path as appInfoUpload but with no file list, so only the text parts from the map are
     * sent. An empty map leaves the multipart body with no parts, which OkHttp rejects when the
     * request is built.
     */
    @Multipart
    @POST("zuul/api-f/files/appInfoUpload")
    Call<ResponseBody> appInfoUpload1(@PartMap Map<String,RequestBody> map);

    /**
     * Same layout as appInfoUpload, on its own path. A third custFeedbackUpload further down takes
     * a plain string map and sends it form-encoded to this same path, so the encoding the server
     * receives depends on the argument count the caller uses.
     */
    @Multipart
    @POST("zuul/api-f/files/custFeedbackUpload")
    Call<ResponseBody> custFeedbackUpload(@PartMap Map<String,RequestBody> map, @Part List<MultipartBody.Part> list);

    @Multipart
    @POST("zuul/api-f/files/custFeedbackUpload")
    Call<ResponseBody> custFeedbackUpload1(@PartMap Map<String,RequestBody> map);

    /**
     * createVerifyCode sits under api-s, a prefix that appears for no other method here. A base
     * URL change that drops that service would affect only this call.
     */
    @POST("api-s/official-anon/createVerifyCode")
    @FormUrlEncoded
    Call<ResponseBody> createVerifyCode(@FieldMap Map<String, String> params);

    @POST("api-u/users-anon/passwordReset")
    @FormUrlEncoded
    Call<ResponseBody> passwordReset(@FieldMap Map<String, String> params);

    @POST("api-find/planet/planetInfo1")
    @FormUrlEncoded
    Call<ResponseBody> planetInfo1(@FieldMap Map<String, String> params);

    @POST("api-find/planet-anon/isOpen")
    @FormUrlEncoded
    Call<ResponseBody> isOpen(@FieldMap Map<String, String> params);

    @POST("api-find/planet/planetCare")
    @FormUrlEncoded
    Call<ResponseBody> planetCare(@FieldMap Map<String, String> params);

    @POST("api-find/planet/planetOrder")
    @FormUrlEncoded
    Call<ResponseBody> planetOrder(@FieldMap Map<String, String> params);

    @POST("api-find/planet-anon/planetModelMess")
    @FormUrlEncoded
    Call<ResponseBody> planetModelMess(@FieldMap Map<String, String> params);

    /**
     * The path is under alipay-anon, yet the method still takes a token. A null token is omitted,
     * so the same call shape serves callers with or without one.
     */
    @POST("api-u/alipay-anon/handlePlanetBuyOrder")
    Call<ResponseBody> handlePlanetBuyOrder(@Body RequestBody param, @Query("access_token") String token);

    /**
     * The access token and the userId are both sent in the URL query. A null one is
     * simply omitted. The file is the only multipart part.
     */
    @Multipart
    @POST("zuul/api-f/files/appUpload")
    Call<ResponseBody> appUpload(@Query("access_token") String token,@Query("userId") String userId,@Part MultipartBody.Part file);

    /**
     * planetSettlementList is a form post. Settlement figures come back as raw text, and any
     * numeric parsing is left to the caller.
     */
    @POST("api-find/planet/planetSettlementList")
    @FormUrlEncoded
    Call<ResponseBody> planetSettlementList(@FieldMap Map<String, String> params);

    /**
     * The access token, userId and rongGroupId go in the URL query,
     * and nulls are omitted. The single part forms the whole body.
     */
    @Multipart
    @POST("zuul/api-f/files/appGroupUpload")
    Call<ResponseBody> appGroupUpload(@Query("access_token") String token, @Query("userId") String userId, @Query("rongGroupId") String rongGroupId, @Part MultipartBody.Part file);

    @POST("api-find/planet/planetInfoPublishHistory")
    @FormUrlEncoded
    Call<ResponseBody> planetInfoPublishHistory(@FieldMap Map<String, String> params);

    @POST("api-n/activity/overDateActivity")
    @FormUrlEncoded
    Call<ResponseBody> overDateActivity(@FieldMap Map<String, String> params);

    @POST("api-u/usercheck/entrepreneursCheckDetail")
    @FormUrlEncoded
    Call<ResponseBody> entrepreneursCheckDetail(@FieldMap Map<String, String> params);

    @POST("api-u/usercheck/entrepreneursCheck")
    Call<ResponseBody> entrepreneursCheck(@Body RequestBody param, @Query("access_token") String token);

    @POST("api-u/usercheck/entrepreneursList")
    @FormUrlEncoded
    Call<ResponseBody> entrepreneursList(@FieldMap Map<String, String> params);

    /**
     * handleTrainingCampOrder and handleYearFeeOrder, next, send only a body, while the activity
     * order handlers further down also take a token query. Adding a token to these would need a
     * new parameter, because the body is passed through untouched.
     */
    @POST("api-u/alipay-anon/handleTrainingCampOrder")
    Call<ResponseBody> handleTrainingCampOrder(@Body RequestBody param);

    @POST("api-u/alipay-anon/handleYearFeeOrder")
    Call<ResponseBody> handleYearFeeOrder(@Body RequestBody param);

    @POST("api-u/usercheck/realNameCheckDetail")
    @FormUrlEncoded
    Call<ResponseBody> realNameCheckDetail(@FieldMap Map<String, String> params);

    @POST("api-u/usercheck/initAliRealCheckToken")
    @FormUrlEncoded
    Call<ResponseBody> initAliRealCheckToken(@FieldMap Map<String, String> params);

    @POST("api-u/usercheck/artificalCheck")
    Call<ResponseBody> artificalCheck(@Body RequestBody param, @Query("access_token") String token);

    @POST("api-u/usercheck/findCheckResult")
    @FormUrlEncoded
    Call<ResponseBody> findCheckResult(@FieldMap Map<String, String> params);

    /**
     * The esearch group, esCourseQuery through esUserAndInfoPublishQuery, posts form fields to
     * api-e. Search terms go in as ordinary map values and are percent-encoded by the form body,
     * so callers pass them unencoded.
     */
    @POST("api-e/esearch/esCourseQuery")
    @FormUrlEncoded
    Call<ResponseBody> esCourseQuery(@FieldMap Map<String, String> params);

    @POST("api-e/esearch/esUserQuery")
    @FormUrlEncoded
    Call<ResponseBody> esUserQuery(@FieldMap Map<String, String> params);

    @POST("api-e/esearch/esUserQueryMore")
    @FormUrlEncoded
    Call<ResponseBody> esUserQueryMore(@FieldMap Map<String, String> params);

    @POST("api-e/esearch/esMultiQuery")
    @FormUrlEncoded
    Call<ResponseBody> esMultiQuery(@FieldMap Map<String, String> params);

    @POST("api-e/esearch/esMultiQueryV1")
    @FormUrlEncoded
    Call<ResponseBody> esMultiQueryV1(@FieldMap Map<String, String> params);

    @POST("api-e/esearch/esUserAndInfoPublishQuery")
    @FormUrlEncoded
    Call<ResponseBody> esUserAndInfoPublishQuery(@FieldMap Map<String, String> params);

    @POST("api-c/course/courseCategory")
    @FormUrlEncoded
    Call<ResponseBody> courseCategory(@FieldMap Map<String, String> params);

    @POST("api-u/users/hotSearching")
    @FormUrlEncoded
    Call<ResponseBody> hotSearching(@FieldMap Map<String, String> params);

    @POST("api-n/activity/activityDetailForComment")
    @FormUrlEncoded
    Call<ResponseBody> activityDetailForComment(@FieldMap Map<String, String> params);

    @POST("api-n/activity/allActivityList")
    @FormUrlEncoded
    Call<ResponseBody> allActivityList(@FieldMap Map<String, String> params);

    @POST("api-n/activity/mutualActivityList")
    @FormUrlEncoded
    Call<ResponseBody> mutualActivityList(@FieldMap Map<String, String> params);

    @POST("api-n/activity/planetActivityList")
    @FormUrlEncoded
    Call<ResponseBody> planetActivityList(@FieldMap Map<String, String> params);

    /**
     * app活动详情
     */
    @POST("api-n/activity/activityDetails")
    @FormUrlEncoded
    Call<ResponseBody> activityDetails(@FieldMap Map<String, String> params);

    /**
     * activityComment takes a serialised body and a token, whereas most activity reads around it
     * are form posts. A comment's text must be encoded into the body by the caller.
     */
    @POST("api-n/activity/activityComment")
    Call<ResponseBody> activityComment(@Body RequestBody param, @Query("access_token") String token);

    /**
     * 活动结束弹窗
     */
    @POST("api-n/activity/activityEndPopup")
    @FormUrlEncoded
    Call<ResponseBody> activityEndPopup(@FieldMap Map<String, String> params);

    @POST("api-n/activity/allActivitySearch")
    @FormUrlEncoded
    Call<ResponseBody> allActivitySearch(@FieldMap Map<String, String> params);

    @POST("api-n/activity/activityQrcode")
    @FormUrlEncoded
    Call<ResponseBody> activityQrcode(@FieldMap Map<String, String> params);

    @POST("api-u/activity/mutualTrainList")
    @FormUrlEncoded
    Call<ResponseBody> mutualTrainList(@FieldMap Map<String, String> params);

    /**
     * activitySignup is a form post, so each signup field must be a string. A missing field should
     * be omitted from the map, since a null value throws IllegalArgumentException.
     */
    @POST("api-n/activity/activitySignup")
    @FormUrlEncoded
    Call<ResponseBody> activitySignup(@FieldMap Map<String, String> params);

    @POST("api-n/activity/recentlyActivityF")
    @FormUrlEncoded
    Call<ResponseBody> recentlyActivityF(@FieldMap Map<String, String> params);

    @POST("api-n/activity/recentlyActivityB")
    @FormUrlEncoded
    Call<ResponseBody> recentlyActivityB(@FieldMap Map<String, String> params);

    @POST("api-n/activity/activityMateList")
    @FormUrlEncoded
    Call<ResponseBody> activityMateList(@FieldMap Map<String, String> params);

    @POST("api-n/activity/myAllActivityList")
    @FormUrlEncoded
    Call<ResponseBody> myAllActivityList(@FieldMap Map<String, String> params);

    @POST("api-n/activity/myActivityDetailFlow")
    @FormUrlEncoded
    Call<ResponseBody> myActivityDetailFlow(@FieldMap Map<String, String> params);

    @POST("api-u/users/myActivityCoupon")
    @FormUrlEncoded
    Call<ResponseBody> myActivityCoupon(@FieldMap Map<String, String> params);

    /**
     * activityTicketTypesV1 and activityTicketTypes further down reach different suffixes of the
     * same route name and take the same map shape.
     */
    @POST("api-n/activity/activityTicketTypesV1")
    @FormUrlEncoded
    Call<ResponseBody> activityTicketTypesV1(@FieldMap Map<String, String> params);

    @POST("api-n/activity/choiceActivityTime")
    @FormUrlEncoded
    Call<ResponseBody> choiceActivityTime(@FieldMap Map<String, String> params);
    /**
     * 取消活动订单
     */
    @POST("api-n/activity/cancelActivityOrder")
    @FormUrlEncoded
    Call<ResponseBody> cancelActivityOrder(@FieldMap Map<String, String> params);
    /**
     * 删除活动订单
     */
    @POST("api-n/activity/deleteActivityOrder")
    @FormUrlEncoded
    Call<ResponseBody> deleteActivityOrder(@FieldMap Map<String, String> params);

    /**
     * activityCheckinList and orderPayType, next, are plain form reads under api-n/activity. They
     * return the raw body, and non-2xx replies surface through errorBody().
     */
    @POST("api-n/activity/activityCheckinList")
    @FormUrlEncoded
    Call<ResponseBody> activityCheckinList(@FieldMap Map<String, String> params);

    @POST("api-n/activity/orderPayType")
    @FormUrlEncoded
    Call<ResponseBody> orderPayType(@FieldMap Map<String, String> params);

    /**
     * Unlike the order handlers under alipay-anon, this one posts to alipay without the -anon
     * suffix. Both kinds pass the token as access_token in the query, and a null token is simply
     * left out.
     */
    @POST("api-u/alipay/handlePointsOrder")
    Call<ResponseBody> handlePointsOrder(@Body RequestBody param, @Query("access_token") String token);

    @POST("api-n/activity/activityTicketTypes")
    @FormUrlEncoded
    Call<ResponseBody> activityTicketTypes(@FieldMap Map<String, String> params);

    /**
     * Three activity order handlers, V3, V1 and V2, are declared in that order and differ only by
     * path suffix. handleActivityOrder, further down, is the unsuffixed route with the same
     * parameters.
     */
    @POST("api-u/alipay-anon/handleActivityOrderV3")
    Call<ResponseBody> handleActivityOrderV3(@Body RequestBody param, @Query("access_token") String token);

    @POST("api-u/alipay-anon/handleActivityOrderV1")
    Call<ResponseBody> handleActivityOrderV1(@Body RequestBody param, @Query("access_token") String token);

    @POST("api-u/alipay-anon/handleActivityOrderV2")
    Call<ResponseBody> handleActivityOrderV2(@Body RequestBody param, @Query("access_token") String token);

    /**
     * The map's value type is Object. With Retrofit's default converters each value is sent as its
     * toString(), so Integer 3 becomes 3 and Boolean true becomes true. A null value still throws
     * IllegalArgumentException rather than being skipped.
     */
    @POST("api-u/users/getPresent")
    @FormUrlEncoded
    Call<ResponseBody> getPresent(@FieldMap Map<String, Object> params);

    @POST("api-u/users/findPresentV1")
    @FormUrlEncoded
    Call<ResponseBody> findPresentV1(@FieldMap Map<String, String> params);

    @POST("api-u/present/accecptInfo")
    @FormUrlEncoded
    Call<ResponseBody> accecptInfo(@FieldMap Map<String, String> params);

    /**
     * codesV3 sends a caller-built body with no token, while codes, next, posts form fields to
     * codesV1. The Java name codes carries no version, but its path does.
     */
    @POST("api-n/notification-anon/codesV3")
    Call<ResponseBody> codesV3(@Body RequestBody param);

    @POST("api-n/notification-anon/codesV1")
    @FormUrlEncoded
    Call<ResponseBody> codes(@FieldMap Map<String, String> params);

    @POST("api-find/paper-anon/isComplete")
    @FormUrlEncoded
    Call<ResponseBody> isComplete(@FieldMap Map<String, String> params);

    /**
     * The token and the userId are both query parameters. The one named part is the
     * whole body and must not be null.
     */
    @POST("zuul/api-f/files/appUploadComLogo")
    @Multipart
    Call<ResponseBody> appUploadComLogo(@Query("access_token") String token, @Query("userId") String userId, @Part MultipartBody.Part file);

    /**
     * updateUserPoster replaces data through a serialised body. Because the token is a query
     * parameter, it appears in the request URL rather than in the body.
     */
    @POST("api-u/users/updateUserPoster")
    Call<ResponseBody> updateUserPoster(@Body RequestBody param, @Query("access_token") String token);

    /**
     * Sends only a body with no token, like the other login and registration calls under
     * users-anon. Any credentials must be inside that body.
     */
    @POST("api-u/users-anon/alibabaPhoneLogin")
    Call<ResponseBody> alibabaPhoneLogin(@Body RequestBody param);

    /**
     * addGoods and updateGoods further down take serialised bodies plus a token. deleteGood, with
     * a singular name matching its path, is a form post.
     */
    @POST("api-busi/goods/addGoods")
    Call<ResponseBody> addGoods(@Body RequestBody param, @Query("access_token") String token);

    @POST("api-busi/goods/getGoodsList")
    @FormUrlEncoded
    Call<ResponseBody> getGoodsList(@FieldMap Map<String, String> params);

    @POST("api-u/users/myGoodsList")
    @FormUrlEncoded
    Call<ResponseBody> myGoodsList(@FieldMap Map<String, String> params);

    @POST("api-u/users/productBuyList")
    @FormUrlEncoded
    Call<ResponseBody> productBuyList(@FieldMap Map<String, String> params);

    /**
     * findOrdersForSell and findOrdersForBuy further down share the form shape under
     * api-busi/order and differ only in the final segment.
     */
    @POST("api-busi/order/findOrdersForSell")
    @FormUrlEncoded
    Call<ResponseBody> findOrdersForSell(@FieldMap Map<String, String> params);

    @POST("api-busi/goods/getCategory")
    @FormUrlEncoded
    Call<ResponseBody> getCategory(@FieldMap Map<String, String> params);

    @POST("api-busi/object/getObjectList")
    @FormUrlEncoded
    Call<ResponseBody> getObjectList(@FieldMap Map<String, String> params);

    @POST("api-busi/object/getObject")
    Call<ResponseBody> getObject(@Body RequestBody param, @Query("access_token") String token);

    @POST("api-u/users/myCommentList")
    @FormUrlEncoded
    Call<ResponseBody> myCommentList(@FieldMap Map<String, String> params);

    @POST("api-busi/goods/findGoodsById")
    @FormUrlEncoded
    Call<ResponseBody> findGoodsById(@FieldMap Map<String, String> params);

    @POST("api-busi/goods/findGoodsByUserId")
    @FormUrlEncoded
    Call<ResponseBody> findGoodsByUserId(@FieldMap Map<String, String> params);

    @POST("api-u/users/userByUsercomment")
    Call<ResponseBody> userByUsercomment(@Body RequestBody param, @Query("access_token") String token);


    @POST("api-u/users/userByUserCommentLike")
    Call<ResponseBody> userByUserCommentLike(@Body RequestBody param, @Query("access_token") String token);

    @POST("api-u/users/userByUserLike")
    @FormUrlEncoded
    Call<ResponseBody> userByUserLike(@FieldMap Map<String, String> params);

    @POST("api-busi/goods/updateGoods")
    Call<ResponseBody> updateGoods(@Body RequestBody param, @Query("access_token") String token);

    @POST("api-busi/goods/deleteGood")
    @FormUrlEncoded
    Call<ResponseBody> deleteGood(@FieldMap Map<String, String> params);

    @POST("api-busi/goods/findGoodsByName")
    @FormUrlEncoded
    Call<ResponseBody> findGoodsByName(@FieldMap Map<String, String> params);

    /**
     * commentsList and commentList, next, differ by one letter in both name and path. Both live
     * under api-busi/goods as separate routes, so a typo silently reaches the other one.
     */
    @POST("api-busi/goods/commentsList")
    @FormUrlEncoded
    Call<ResponseBody> commentsList(@FieldMap Map<String, String> params);

    @POST("api-busi/goods/commentList")
    @FormUrlEncoded
    Call<ResponseBody> commentList(@FieldMap Map<String, String> params);

    @POST("api-busi/goods/replyList")
    @FormUrlEncoded
    Call<ResponseBody> replyList(@FieldMap Map<String, String> params);

    @POST("api-busi/goods/findGoodsByCategory")
    @FormUrlEncoded
    Call<ResponseBody> findGoodsByCategory(@FieldMap Map<String, String> params);

    @POST("api-busi/goods/findMyChatroomGoods")
    @FormUrlEncoded
    Call<ResponseBody> findMyChatroomGoods(@FieldMap Map<String, String> params);

    @POST("api-busi/goods/findGoodsByChatroomId")
    @FormUrlEncoded
    Call<ResponseBody> findGoodsByChatroomId(@FieldMap Map<String, String> params);

    @POST("api-n/notification/changeChatroomGoodsState")
    @FormUrlEncoded
    Call<ResponseBody> changeChatroomGoodsState(@FieldMap Map<String, String> params);

    @POST("api-u/users/userIndex")
    @FormUrlEncoded
    Call<ResponseBody> userIndex(@FieldMap Map<String, String> params);

    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String fileUrl);


    /**
     * findById here belongs to user-group, and findpushById, next, belongs to api-n/push. The
     * generic Java name findById is tied to user-group alone.
     */
    @POST("api-u/user-group/findById")
    @FormUrlEncoded
    Call<ResponseBody> findById(@FieldMap Map<String, String> params);

    @POST("api-n/push/findById")
    @FormUrlEncoded
    Call<ResponseBody> findpushById(@FieldMap Map<String, String> params);

    @POST("api-n/push/findGroupPushData")
    @FormUrlEncoded
    Call<ResponseBody> findGroupPushData(@FieldMap Map<String, String> params);

    /**
     * Combines a QueryMap with a list of file parts, and each non-null part is added in list
     * order, so n files become n parts. An empty or null list gives a body with no parts, which
     * OkHttp rejects. A null value in the query map throws before that point.
     */
    @POST("zuul/api-f/files/fileUpload")
    @Multipart
    Call<ResponseBody> fileUpload(@QueryMap Map<String, String> params, @Part List<MultipartBody.Part> file);

    /**
     * The token is declared first and the body second, the reverse of most methods here. Retrofit
     * binds by annotation, not by position, so the request still carries the body as given and the
     * token as access_token. The v1 path has no service prefix and resolves under the proxy's base
     * URL.
     */
    @POST("v1/wenxinworkshop/chat/completions")
    Call<ResponseBody> baiduCompletions(@Query("access_token") String token, @Body RequestBody param);

    /**
     * 收藏
     */
    @POST("api-e/object-store/storeSet")
    Call<ResponseBody> storeSet(@Body RequestBody param, @Query("access_token") String token);


    /**
     * huidouBuyStu and its V1 are form posts under api-c/huidou. huidouBuyTrain, further down, is
     * under api-u/users, so purchases with similar names reach different services.
     */
    @POST("api-c/huidou/huidouBuyStu")
    @FormUrlEncoded
    Call<ResponseBody> huidouBuyStu(@FieldMap Map<String, String> params);


    @POST("api-c/huidou/huidouBuyStuV1")
    @FormUrlEncoded
    Call<ResponseBody> huidouBuyStuV1(@FieldMap Map<String, String> params);

    /**
     * giftReceive and giftReceiveV1 differ only in the path suffix. giftRemainCount, a separate
     * read, is not called by either, so a caller wanting a fresh count must call it itself.
     */
    @POST("api-c/course/giftReceive")
    @FormUrlEncoded
    Call<ResponseBody> giftReceive(@FieldMap Map<String, String> params);

    @POST("api-c/course/giftReceiveV1")
    @FormUrlEncoded
    Call<ResponseBody> giftReceiveV1(@FieldMap Map<String, String> params);

    @POST("api-c/course/giftRemainCount")
    @FormUrlEncoded
    Call<ResponseBody> giftRemainCount(@FieldMap Map<String, String> params);

    @POST("api-c/course/userMedalPopup")
    @FormUrlEncoded
    Call<ResponseBody> userMedalPopup(@FieldMap Map<String, String> params);

    @POST("api-find/imgs/getImgs")
    @FormUrlEncoded
    Call<ResponseBody> getImgs(@FieldMap Map<String, String> params);

    @POST("api-u/protocol/makeProtocol")
    @FormUrlEncoded
    Call<ResponseBody> makeProtocol(@FieldMap Map<String, String> params);

    @POST("api-u/user-friend/findApplyList")
    @FormUrlEncoded
    Call<ResponseBody> findApplyList(@FieldMap Map<String, String> params);

    @POST("api-n/rongMsg/findRongMsg")
    @FormUrlEncoded
    Call<ResponseBody> findRongMsg(@FieldMap Map<String, String> params);

    /**
     * Unlike findRongMsg above, this path has no rongMsg segment and sits directly under api-n.
     * The name's time and user parts are only expected fields in the map, not URL parts.
     */
    @POST("api-n/findRongMsgLogByTimeAndToUserId")
    @FormUrlEncoded
    Call<ResponseBody> findRongMsgLogByTimeAndToUserId(@FieldMap Map<String, String> params);

    @POST("api-busi/order/findOrdersForBuy")
    @FormUrlEncoded
    Call<ResponseBody> findOrdersForBuy(@FieldMap Map<String, String> params);

    @POST("api-n/rongMsg/rongMsgCommentList")
    @FormUrlEncoded
    Call<ResponseBody> rongMsgCommentList(@FieldMap Map<String, String> params);

    /**
     * rongMsgComment needs a serialised body and token, while rongMsgCommentList and rongMsgLike
     * around it are form posts. Writing and reading comments therefore take different inputs.
     */
    @POST("api-n/rongMsg/rongMsgComment")
    Call<ResponseBody> rongMsgComment(@Body RequestBody param, @Query("access_token") String token);

    @POST("api-n/rongMsg/rongMsgLike")
    @FormUrlEncoded
    Call<ResponseBody> rongMsgLike(@FieldMap Map<String, String> params);

    @POST("api-e/askReply-comment/findAskReplyComment")
    @FormUrlEncoded
    Call<ResponseBody> findAskReplyComment(@FieldMap Map<String, String> params);

    @POST("api-find/find/addTopic")
    Call<ResponseBody> addTopic(@Body RequestBody param, @Query("access_token") String token);

    /**
     * updateStatus posts to api-find/find and updateStatus1, next, posts to api-u/users. The
     * suffix 1 is the only Java difference between two routes on separate services.
     */
    @POST("api-find/find/updateStatus")
    @FormUrlEncoded
    Call<ResponseBody> updateStatus(@FieldMap Map<String, String> params);

    @POST("api-u/users/updateStatus")
    @FormUrlEncoded
    Call<ResponseBody> updateStatus1(@FieldMap Map<String, String> params);

    @POST("/api-c/banner-anon/findActiveBanner")
    @FormUrlEncoded
    Call<ResponseBody> findActiveBanner(@FieldMap Map<String, String> params);

    @POST("api-u/users/questionInfo")
    @FormUrlEncoded
    Call<ResponseBody> questionInfo(@FieldMap Map<String, String> params);

    @POST("api-u/users/userByUserQuestionLike")
    Call<ResponseBody> userByUserQuestionLike(@Body RequestBody param, @Query("access_token") String token);

    @POST("api-u/users/questionList")
    @FormUrlEncoded
    Call<ResponseBody> questionList(@FieldMap Map<String, String> params);

    @POST("api-u/users/deleteQuestion")
    @FormUrlEncoded
    Call<ResponseBody> deleteQuestion(@FieldMap Map<String, String> params);

    @POST("api-u/users/myQuestionList")
    @FormUrlEncoded
    Call<ResponseBody> myQuestionList(@FieldMap Map<String, String> params);


    /**
     * questionScoreStudyPlan is one of the few api-w routes. It takes a serialised body and token,
     * while the questionnaire reads under api-w further down are form posts.
     */
    @POST("api-w/questionnaire/questionScoreStudyPlan")
    Call<ResponseBody> questionScoreStudyPlan(@Body RequestBody param, @Query("access_token") String token);

    @POST("api-find/userQuestion/commentLike")
    @FormUrlEncoded
    Call<ResponseBody> questioncommentLike(@FieldMap Map<String, String> params);

    @POST("api-find/userQuestion/commentList")
    @FormUrlEncoded
    Call<ResponseBody> quescommentList(@FieldMap Map<String, String> params);

    @POST("api-find/userQuestion/addComment")
    Call<ResponseBody> addquesComment(@Body RequestBody param, @Query("access_token") String token);

    @POST("api-u/users/findMyFriendPlanet")
    @FormUrlEncoded
    Call<ResponseBody> findMyFriendPlanet(@FieldMap Map<String, String> params);


    /**
     * The Java name checkDelivery omits the V1 in its path checkDeliveryV1. checkReceive, next,
     * has no version in either place.
     */
    @POST("api-busi/order/checkDeliveryV1")
    Call<ResponseBody> checkDelivery(@Body RequestBody param, @Query("access_token") String token);

    @POST("api-busi/order/checkReceive")
    Call<ResponseBody> checkReceive(@Body RequestBody param, @Query("access_token") String token);

    @POST("api-u/usercheck/checkUserCompany")
    @FormUrlEncoded
    Call<ResponseBody> checkUserCompany(@FieldMap Map<String, String> params);


    /**
     * handleTempOrder sends only a body under alipay-anon, with no token parameter.
     * findTempFeeInfo, further down, reads the related fee data as a form post.
     */
    @POST("api-u/alipay-anon/handleTempOrder")
    Call<ResponseBody> handleTempOrder(@Body RequestBody param);

    @POST("api-busi/address/findByReceiverUserId")
    @FormUrlEncoded
    Call<ResponseBody> findByReceiverUserId(@FieldMap Map<String, String> params);

    @POST("api-busi/address/findByIsDefault")
    @FormUrlEncoded
    Call<ResponseBody> findByIsDefault(@FieldMap Map<String, String> params);

    /**
     * Adding and updating receiver addresses take serialised bodies with a token, while
     * deleteReceiverAddress, the third call, is a form post. All three stay under
     * api-busi/address.
     */
    @POST("api-busi/address/addReceiverAddress")
    Call<ResponseBody> addReceiverAddress(@Body RequestBody param, @Query("access_token") String token);

    @POST("api-busi/address/updateReceiverAddress")
    Call<ResponseBody> updateReceiverAddress(@Body RequestBody param, @Query("access_token") String token);

    @POST("api-busi/address/deleteReceiverAddress")
    @FormUrlEncoded
    Call<ResponseBody> deleteReceiverAddress(@FieldMap Map<String, String> params);

    /**
     * addOrder creates an order from a serialised body. deleteOrder, reminder and cancelOrder,
     * which follow, are form posts that identify the order by map fields.
     */
    @POST("api-busi/order/addOrder")
    Call<ResponseBody> addOrder(@Body RequestBody param, @Query("access_token") String token);

    @POST("api-busi/order/deleteOrder")
    @FormUrlEncoded
    Call<ResponseBody> deleteOrder(@FieldMap Map<String, String> params);

    @POST("api-busi/order/reminder")
    @FormUrlEncoded
    Call<ResponseBody> reminder(@FieldMap Map<String, String> params);

    @POST("api-busi/order/goodsAndBuyList")
    @FormUrlEncoded
    Call<ResponseBody> goodsAndBuyList(@FieldMap Map<String, String> params);

    @POST("api-busi/order/cancelOrder")
    @FormUrlEncoded
    Call<ResponseBody> cancelOrder(@FieldMap Map<String, String> params);

    /**
     * appRegisterV2 sends only the body, with no token, since registration runs before any token
     * exists for the account.
     */
    @POST("api-u/users-anon/appRegisterV2")
    Call<ResponseBody> appRegisterV2(@Body RequestBody param);

    @POST("api-c/user/findFriendPageV4")
    @FormUrlEncoded
    Call<ResponseBody> findFriendPageV4(@FieldMap Map<String, String> params);

    @POST("api-u/users/oneClickContact")
    @FormUrlEncoded
    Call<ResponseBody> oneClickContact(@FieldMap Map<String, String> params);

    @POST("api-find/shortVideo/shortVideoMyCommentList")
    @FormUrlEncoded
    Call<ResponseBody> shortVideoMyCommentList(@FieldMap Map<String, String> params);

    /**
     * The Java parameter is named token1, but it is still sent as access_token; only the
     * annotation's value reaches the URL, so renaming the parameter changes nothing on the wire.
     * answerCommentadd, next, uses the same naming.
     */
    @POST("api-e/expert-comment-like/likeSet")
    Call<ResponseBody> commentlikeSet(@Body RequestBody param, @Query("access_token") String token1);

    @POST("api-c/answerComment/add")
    Call<ResponseBody> answerCommentadd(@Body RequestBody param, @Query("access_token") String token1);

    @POST("api-u/user/sign")
    @FormUrlEncoded
    Call<ResponseBody> sign(@FieldMap Map<String, String> params);

    @POST("api-find/info-publish/list")
    @FormUrlEncoded
    Call<ResponseBody> list(@FieldMap Map<String, String> params);

    @POST("api-u/user-find/findMatchOneStudent")
    @FormUrlEncoded
    Call<ResponseBody> findMatchOneStudent(@FieldMap Map<String, String> params);

    /**
     * The path has no service prefix, so it resolves directly under the base URL's path. The
     * parameter name parms is only a Java identifier and does not affect the request.
     */
    @POST("setkeystate")
    @FormUrlEncoded
    Call<ResponseBody> setkeystate(@FieldMap Map<String, String> parms);

    @POST("api-u/users/putmoneyInRedpacket")
    @FormUrlEncoded
    Call<ResponseBody> putmoneyInRedpacket(@FieldMap Map<String, String> params);

    /**
     * setcourseview is, like getrank and setkeystate, a bare path resolved under the base URL. Its
     * form map follows the same null-value rules as every other FieldMap here.
     */
    @POST("setcourseview")
    @FormUrlEncoded
    Call<ResponseBody> setcourseview(@FieldMap Map<String, String> params);

    /**
     * The Authorization header is set from the first argument exactly as passed, so any scheme
     * prefix must already be part of the string. A null value leaves the header off. The path
     * v1/chat/completions resolves under the proxy's base URL.
     */
    @POST("v1/chat/completions")
    Call<ResponseBody> chatgptques(@Header("Authorization") String authorization, @Body RequestBody param);

    @POST("api-u/users/huidouBuyTrain")
    @FormUrlEncoded
    Call<ResponseBody> huidouBuyTrain(@FieldMap Map<String, String> params);


    @POST("api-u/users/bannerSkipTrain")
    @FormUrlEncoded
    Call<ResponseBody> bannerSkipTrain(@FieldMap Map<String, String> params);

    @POST("api-busi/order/huidouFlow")
    @FormUrlEncoded
    Call<ResponseBody> huidouFlow(@FieldMap Map<String, String> params);


    @POST("api-u/users/systemNotice")
    @FormUrlEncoded
    Call<ResponseBody> systemNotice(@FieldMap Map<String, String> params);


    @POST("api-u/users/sysCardPopup")
    @FormUrlEncoded
    Call<ResponseBody> sysCardPopup(@FieldMap Map<String, String> params);

    /**
     * 话题列表
     */
    @POST("api-find/topic/findTopicList")
    @FormUrlEncoded
    Call<ResponseBody> findTopicLis(@FieldMap Map<String, String> params);

    @POST("api-find/find/topicSearch")
    @FormUrlEncoded
    Call<ResponseBody> topicSearch(@FieldMap Map<String, String> params);

    @POST("api-find/topic/topicAndInfoList")
    @FormUrlEncoded
    Call<ResponseBody> topicList(@FieldMap Map<String, String> params);

    /**
     * The parameter is called params, but it is a single serialised RequestBody, not a field map.
     * Passing form data here requires encoding it into that body first.
     */
    @POST("api-find/info-publish/topicAttention")
    Call<ResponseBody> topicAttention(@Body RequestBody params, @Query("access_token") String token);

    @POST("api-u/users/traincampList")
    @FormUrlEncoded
    Call<ResponseBody> traincampList(@FieldMap Map<String, String> params);

    @POST("api-find/info-publish/deleteChance")
    @FormUrlEncoded
    Call<ResponseBody> deleteChance(@FieldMap Map<String, String> params);

    /**
     * The Java name LiveIsShow omits the V1 of its path, while LiveIsShowV2, next, keeps its
     * suffix in both places.
     */
    @POST("api-n/notification/LiveIsShowV1")
    @FormUrlEncoded
    Call<ResponseBody> LiveIsShow(@FieldMap Map<String, String> params);

    @POST("api-n/notification/LiveIsShowV2")
    @FormUrlEncoded
    Call<ResponseBody> LiveIsShowV2(@FieldMap Map<String, String> params);

    @POST("api-find/info-publish/acceptGift")
    @FormUrlEncoded
    Call<ResponseBody> acceptGift(@FieldMap Map<String, String> params);

    @POST("api-n/activity/activityOrderRefund")
    Call<ResponseBody> activityOrderRefund(@Body RequestBody param, @Query("access_token") String token);

    /**
     * The bare Java name add posts to api-u/user-group/add. Callers identify the group action only
     * by this path, since the body is opaque to the interface.
     */
    @POST("api-u/user-group/add")
    Call<ResponseBody> add(@Body RequestBody param, @Query("access_token") String token);

    @POST("api-u/users/addAddressBook")
    Call<ResponseBody> addAddressBook(@Body RequestBody param, @Query("access_token") String token);

    @POST("api-u/user-friend/addApply")
    Call<ResponseBody> addApply(@Body RequestBody param, @Query("access_token") String token);

    @POST("api-u/user-friend/addApplyList")
    Call<ResponseBody> addApplyList(@Body RequestBody param, @Query("access_token") String token);

    @POST("api-e/ask/addAsk")
    Call<ResponseBody> addAsk(@Body RequestBody param, @Query("access_token") String token);

    @POST("api-u/ask/addAskReply")
    Call<ResponseBody> addAskReply(@Body RequestBody param, @Query("access_token") String token);

    @POST("api-e/askReply-comment/addAskReplyComment")
    Call<ResponseBody> addAskReplyComment(@Body RequestBody param, @Query("access_token") String token);

    @POST("api-e/expert-comment/addExpertComment")
    Call<ResponseBody> addExpertComment(@Body RequestBody param, @Query("access_token") String token);

    @POST("api-e/expert/addExpertQuesTion")
    Call<ResponseBody> addExpertQuesTion(@Body RequestBody param, @Query("access_token") String token);

    @POST("api-u/users/addInvitation")
    @FormUrlEncoded
    Call<ResponseBody> addInvitation(@FieldMap Map<String, String> params);

    /**
     * addLog and addLogCourse, next, send only a body under logs-anon, with no token. Log records
     * must carry any identification inside the body.
     */
    @POST("api-l/logs-anon/addLog")
    Call<ResponseBody> addLog(@Body RequestBody param);

    @POST("api-l/logs-anon/addLogCourse")
    Call<ResponseBody> addLogCourse(@Body RequestBody param);

    @POST("api-u/users/addOneClickContact")
    @FormUrlEncoded
    Call<ResponseBody> addOneClickContact(@FieldMap Map<String, String> params);

    @POST("api-c/course/addUserCoursePlan")
    @FormUrlEncoded
    Call<ResponseBody> addUserCoursePlan(@FieldMap Map<String, String> params);

    @POST("api-u/users/addUserExperience")
    Call<ResponseBody> addUserExperience(@Body RequestBody param, @Query("access_token") String token);

    @POST("api-e/expert/allCoachList")
    @FormUrlEncoded
    Call<ResponseBody> allCoachList(@FieldMap Map<String, String> params);

    @POST("api-c/course/allCourseSort")
    @FormUrlEncoded
    Call<ResponseBody> allCourseSort(@FieldMap Map<String, String> params);

    @POST("api-u/users/allDataAuditing")
    @FormUrlEncoded
    Call<ResponseBody> allDataAuditing(@FieldMap Map<String, String> params);

    @POST("api-e/expert/allOrderList")
    @FormUrlEncoded
    Call<ResponseBody> allOrderList(@FieldMap Map<String, String> params);

    @POST("api-c/course/appHomePage")
    @FormUrlEncoded
    Call<ResponseBody> appHomePage(@FieldMap Map<String, String> params);

    /**
     * This appInfoUpload overload takes a string map and sends it form-encoded to the same path
     * the multipart overloads use. Java picks the overload by argument count, so one argument
     * gives a form post and two give multipart.
     */
    @POST("zuul/api-f/files/appInfoUpload")
    @FormUrlEncoded
    Call<ResponseBody> appInfoUpload(@FieldMap Map<String, String> params);

    /**
     * The access token and the userId are query parameters. The part is the sole
     * body content.
     */
    @Multipart
    @POST("zuul/api-f/files/appUploadResource")
    Call<ResponseBody> appUploadResource(@Query("access_token") String token, @Query("userId") String userId, @Part MultipartBody.Part file);

    @POST("api-find/info-publish/askProgress")
    @FormUrlEncoded
    Call<ResponseBody> askProgress(@FieldMap Map<String, String> params);

    @POST("api-u/users/attention")
    @FormUrlEncoded
    Call<ResponseBody> attention(@FieldMap Map<String, String> params);

    @POST("api-e/es-anon/autocompleteTopic")
    @FormUrlEncoded
    Call<ResponseBody> autocompleteTopic(@FieldMap Map<String, String> params);

    @POST("api-find/info-publish/chanceDetail")
    @FormUrlEncoded
    Call<ResponseBody> chanceDetail(@FieldMap Map<String, String> params);

    @POST("api-find/info-publish/chanceDetailInfo")
    @FormUrlEncoded
    Call<ResponseBody> chanceDetailInfo(@FieldMap Map<String, String> params);

    @POST("api-find/info-publish/chanceLike")
    Call<ResponseBody> chanceLike(@Body RequestBody param, @Query("access_token") String token);

    @POST("api-find/info-publish/chanceList")
    @FormUrlEncoded
    Call<ResponseBody> chanceList(@FieldMap Map<String, String> params);

    @POST("api-find/info-publish/chanceShare")
    @FormUrlEncoded
    Call<ResponseBody> chanceShare(@FieldMap Map<String, String> params);

    @POST("api-find/info-publish/chanceTypeList")
    @FormUrlEncoded
    Call<ResponseBody> chanceTypeList(@FieldMap Map<String, String> params);

    @POST("api-u/users/channelList")
    @FormUrlEncoded
    Call<ResponseBody> channelList(@FieldMap Map<String, String> params);

    @POST("api-u/users/channelUserList")
    @FormUrlEncoded
    Call<ResponseBody> channelUserList(@FieldMap Map<String, String> params);

    @POST("api-u/users/channelUserListV1")
    @FormUrlEncoded
    Call<ResponseBody> channelUserListV1(@FieldMap Map<String, String> params);

    /**
     * As with getPresent, the values are Objects converted through toString() by default, so a
     * Long 15 is sent as 15. A null value throws IllegalArgumentException instead of being
     * dropped.
     */
    @POST("api-u/users-anon/checkCode")
    @FormUrlEncoded
    Call<ResponseBody> checkCode(@FieldMap Map<String, Object> params);

    @POST("api-u/users/checkInfoIsComplete")
    @FormUrlEncoded
    Call<ResponseBody> checkInfoIsComplete(@FieldMap Map<String, String> params);

    @POST("api-busi/order/checkPay")
    @FormUrlEncoded
    Call<ResponseBody> checkPay(@FieldMap Map<String, String> params);

    /**
     * checkaddApply is the only route here under api-b. Its Java name joins the path segments
     * check and addApply.
     */
    @POST("api-b/check/addApply")
    Call<ResponseBody> checkaddApply(@Body RequestBody param, @Query("access_token") String token);

    @POST("api-e/expert/closeThePop")
    @FormUrlEncoded
    Call<ResponseBody> closeThePop(@FieldMap Map<String, String> params);

    @POST("api-e/expert/coachList")
    @FormUrlEncoded
    Call<ResponseBody> coachList(@FieldMap Map<String, String> params);

    @POST("api-e/expert/coachPage")
    @FormUrlEncoded
    Call<ResponseBody> coachPage(@FieldMap Map<String, String> params);

    @POST("api-e/expert/commentOrder")
    Call<ResponseBody> commentOrder(@Body RequestBody param, @Query("access_token") String token);

    @POST("api-u/users/commentUserPersonalList")
    @FormUrlEncoded
    Call<ResponseBody> commentUserPersonalList(@FieldMap Map<String, String> params);

    @POST("api-u/users/communityPass")
    @FormUrlEncoded
    Call<ResponseBody> communityPass(@FieldMap Map<String, String> params);

    @POST("api-c/course/courseDetailV1")
    @FormUrlEncoded
    Call<ResponseBody> courseDetailV1(@FieldMap Map<String, String> params);

    @POST("api-c/course/coursePlanAwardData")
    @FormUrlEncoded
    Call<ResponseBody> coursePlanAwardData(@FieldMap Map<String, String> params);

    @POST("api-c/coursePractise/findById")
    @FormUrlEncoded
    Call<ResponseBody> coursePractiseId(@FieldMap Map<String, String> params);

    @POST("api-c/courses/courseShareBonus")
    @FormUrlEncoded
    Call<ResponseBody> courseShareBonus(@FieldMap Map<String, String> params);

    @POST("api-c/courseSub/list")
    @FormUrlEncoded
    Call<ResponseBody> courseSublist(@FieldMap Map<String, String> params);

    @POST("zuul/api-f/files/custFeedbackUpload")
    @FormUrlEncoded
    Call<ResponseBody> custFeedbackUpload(@FieldMap Map<String, String> params);

    @POST("api-u/users/cutoffCompanyLogo")
    @FormUrlEncoded
    Call<ResponseBody> cutoffCompanyLogo(@FieldMap Map<String, String> params);

    @POST("api-u/users/deleteAccount")
    @FormUrlEncoded
    Call<ResponseBody> deleteAccount(@FieldMap Map<String, String> params);

    @POST("api-u/user-friend/deleteApplyById")
    @FormUrlEncoded
    Call<ResponseBody> deleteApplyById(@FieldMap Map<String, String> params);

    @POST("api-find/infoPublish/deleteComment")
    @FormUrlEncoded
    Call<ResponseBody> deleteComment(@FieldMap Map<String, String> params);

    @POST("api-e/expert/deleteExpertNotice")
    @FormUrlEncoded
    Call<ResponseBody> deleteExpertNotice(@FieldMap Map<String, String> params);

    @POST("api-u/user-friend/deleteFriend")
    @FormUrlEncoded
    Call<ResponseBody> deleteFriend(@FieldMap Map<String, String> params);

    /**
     * deleteImgsWall takes a serialised body and token, while userImgsWall, which reads the wall,
     * is a form post further down.
     */
    @POST("api-u/users/deleteImgsWall")
    Call<ResponseBody> deleteImgsWall(@Body RequestBody param, @Query("access_token") String token);

    @POST("api-e/expert/deleteMyCoach")
    @FormUrlEncoded
    Call<ResponseBody> deleteMyCoach(@FieldMap Map<String, String> params);

    @POST("api-u/users/deleteMyExperience")
    @FormUrlEncoded
    Call<ResponseBody> deleteMyExperience(@FieldMap Map<String, String> params);

    @POST("api-u/users/deleteMyVideo")
    @FormUrlEncoded
    Call<ResponseBody> deleteMyVideo(@FieldMap Map<String, String> params);

    /**
     * deleteOrder1 reaches api-e/expert/deleteOrder, while deleteOrder above reaches
     * api-busi/order/deleteOrder. The suffix 1 distinguishes two different services.
     */
    @POST("api-e/expert/deleteOrder")
    @FormUrlEncoded
    Call<ResponseBody> deleteOrder1(@FieldMap Map<String, String> params);

    @POST("api-u/user-group/dismissGroup")
    Call<ResponseBody> dismissGroup(@Body RequestBody param, @Query("access_token") String token);

    @POST("api-find/info-publish/dockingFeedback")
    @FormUrlEncoded
    Call<ResponseBody> dockingFeedback(@FieldMap Map<String, String> params);

    @POST("api-find/info-publish/dockingFeedbackV1")
    @FormUrlEncoded
    Call<ResponseBody> dockingFeedbackV1(@FieldMap Map<String, String> params);

    @POST("api-w/imagedraw-anon/drawTrainingShareImg")
    @FormUrlEncoded
    Call<ResponseBody> drawTrainingShareImg(@FieldMap Map<String, String> params);

    @POST("api-find/info-publish/duijieSuccess")
    @FormUrlEncoded
    Call<ResponseBody> duijieSuccess(@FieldMap Map<String, String> params);

    @POST("api-e/esearch/esUserTagMatchByUId")
    @FormUrlEncoded
    Call<ResponseBody> esUserTagMatchByUId(@FieldMap Map<String, String> params);

    @POST("api-u/users/experienceCardPage")
    @FormUrlEncoded
    Call<ResponseBody> experienceCardPage(@FieldMap Map<String, String> params);

    @POST("api-e/ask/expertDetail")
    @FormUrlEncoded
    Call<ResponseBody> expertDetail(@FieldMap Map<String, String> params);

    @POST("api-e/expert/expertHomePage")
    @FormUrlEncoded
    Call<ResponseBody> expertHomePage(@FieldMap Map<String, String> params);

    @POST("api-e/expertRecommend/expertList")
    @FormUrlEncoded
    Call<ResponseBody> expertList(@FieldMap Map<String, String> params);

    /**
     * expertList1 reaches api-e/expert/expertList, and expertList just above reaches
     * api-e/expertRecommend/expertList.
     */
    @POST("api-e/expert/expertList")
    @FormUrlEncoded
    Call<ResponseBody> expertList1(@FieldMap Map<String, String> params);

    @POST("api-e/expert/expertNotice")
    @FormUrlEncoded
    Call<ResponseBody> expertNotice(@FieldMap Map<String, String> params);

    @POST("api-find/info-publish/feedbackResult")
    @FormUrlEncoded
    Call<ResponseBody> feedbackResult(@FieldMap Map<String, String> params);

    @POST("api-u/pointsFlow/findAllPage")
    @FormUrlEncoded
    Call<ResponseBody> findAllPage(@FieldMap Map<String, String> params);

    @POST("api-u/user-friend/findApplyDetail")
    @FormUrlEncoded
    Call<ResponseBody> findApplyDetail(@FieldMap Map<String, String> params);

    @POST("api-u/user-friend/findApplyListV2")
    @FormUrlEncoded
    Call<ResponseBody> findApplyListV2(@FieldMap Map<String, String> params);

    @POST("api-e/ask/findAskByExpertId")
    @FormUrlEncoded
    Call<ResponseBody> findAskByExpertId(@FieldMap Map<String, String> params);

    @POST("api-u/users/findAttentionList")
    @FormUrlEncoded
    Call<ResponseBody> findAttentionList(@FieldMap Map<String, String> params);

    @POST("api-u/users-anon/findByCampId")
    @FormUrlEncoded
    Call<ResponseBody> findByCampId(@FieldMap Map<String, String> params);

    @POST("api-u/users/findByEncryptString")
    @FormUrlEncoded
    Call<ResponseBody> findByEncryptString(@FieldMap Map<String, String> params);

    @POST("api-u/users/findChatrongInfoById")
    @FormUrlEncoded
    Call<ResponseBody> findChatrongInfoById(@FieldMap Map<String, String> params);

    @POST("api-u/users/findCommonGroupItem")
    @FormUrlEncoded
    Call<ResponseBody> findCommonGroupItem(@FieldMap Map<String, String> params);

    @POST("api-u/users/findContactsList")
    @FormUrlEncoded
    Call<ResponseBody> findContactsList(@FieldMap Map<String, String> params);

    @POST("api-e/ask/findDetailById")
    @FormUrlEncoded
    Call<ResponseBody> findDetailById(@FieldMap Map<String, String> params);

    @POST("api-e/expert-comment/findExpertComment")
    @FormUrlEncoded
    Call<ResponseBody> findExpertComment(@FieldMap Map<String, String> params);

    @POST("api-c/user/findExpertPage")
    @FormUrlEncoded
    Call<ResponseBody> findExpertPage(@FieldMap Map<String, String> params);

    @POST("api-u/users/findFollowerList")
    @FormUrlEncoded
    Call<ResponseBody> findFollowerList(@FieldMap Map<String, String> params);

    @POST("api-c/user/findFriendPage")
    @FormUrlEncoded
    Call<ResponseBody> findFriendPage(@FieldMap Map<String, String> params);

    @POST("api-c/user/findFriendPageV2")
    @FormUrlEncoded
    Call<ResponseBody> findFriendPageV2(@FieldMap Map<String, String> params);

    @POST("api-u/user-friend/findFriends")
    @FormUrlEncoded
    Call<ResponseBody> findFriends(@FieldMap Map<String, String> params);

    @POST("api-c/courseShare/findGoldenSentence")
    @FormUrlEncoded
    Call<ResponseBody> findGoldenSentence(@FieldMap Map<String, String> params);

    @POST("api-c/courses/findHome")
    @FormUrlEncoded
    Call<ResponseBody> findHome(@FieldMap Map<String, String> params);

    @POST("api-n/noticeAndActivity/findHomeData")
    @FormUrlEncoded
    Call<ResponseBody> findHomeData(@FieldMap Map<String, String> params);

    @POST("api-u/users-anon/findInviteNumInweek")
    @FormUrlEncoded
    Call<ResponseBody> findInviteNumInweek(@FieldMap Map<String, String> params);

    @POST("api-n/notification/findIsOnLine")
    @FormUrlEncoded
    Call<ResponseBody> findIsOnLine(@FieldMap Map<String, String> params);

    @POST("api-n/notification-anon/findLiveVideoPlaybackById")
    @FormUrlEncoded
    Call<ResponseBody> findLiveVideoPlaybackById(@FieldMap Map<String, String> params);

    @POST("api-find/info-publish/visit/findMemberByCity")
    @FormUrlEncoded
    Call<ResponseBody> findMemberByCity(@FieldMap Map<String, String> params);

    @POST("api-u/user-group/findMemberByGId")
    @FormUrlEncoded
    Call<ResponseBody> findMemberByGId(@FieldMap Map<String, String> params);

    @POST("api-u/users-anon/findMemberPoster")
    @FormUrlEncoded
    Call<ResponseBody> findMemberPoster(@FieldMap Map<String, String> params);

    @POST("api-u/users-anon/findMemberPrice")
    @FormUrlEncoded
    Call<ResponseBody> findMemberPrice(@FieldMap Map<String, String> params);

    @POST("api-u/user-friend/findMsgHomeFriendApply")
    @FormUrlEncoded
    Call<ResponseBody> findMsgHomeFriendApply(@FieldMap Map<String, String> params);

    @POST("api-e/object-store/findMyExpert")
    @FormUrlEncoded
    Call<ResponseBody> findMyExpert(@FieldMap Map<String, String> params);

    @POST("api-u/user-friend/findMyFriends")
    @FormUrlEncoded
    Call<ResponseBody> findMyFriends(@FieldMap Map<String, String> params);

    @POST("api-u/user-friend/findMyFriendsV2")
    @FormUrlEncoded
    Call<ResponseBody> findMyFriendsV2(@FieldMap Map<String, String> params);

    @POST("api-u/user-group/findMyGroup")
    @FormUrlEncoded
    Call<ResponseBody> findMyGroup(@FieldMap Map<String, String> params);

    @POST("api-u/user-group/findMyGroupV1")
    @FormUrlEncoded
    Call<ResponseBody> findMyGroupV1(@FieldMap Map<String, String> params);

    @POST("api-find/info-publish/visit/findMyJoinList")
    @FormUrlEncoded
    Call<ResponseBody> findMyJoinList(@FieldMap Map<String, String> params);

    @POST("api-e/object-store/findMyObiect")
    @FormUrlEncoded
    Call<ResponseBody> findMyObiect(@FieldMap Map<String, String> params);

    @POST("api-find/info-publish/visit/findMyVisitData")
    @FormUrlEncoded
    Call<ResponseBody> findMyVisitData(@FieldMap Map<String, String> params);

    @POST("api-u/user-find/findNewStudentList")
    @FormUrlEncoded
    Call<ResponseBody> findNewStudentList(@FieldMap Map<String, String> params);

    @POST("api-find/news/findNewsList")
    @FormUrlEncoded
    Call<ResponseBody> findNewsList(@FieldMap Map<String, String> params);

    @POST("api-n/noticeAndActivity/findNoticeById")
    @FormUrlEncoded
    Call<ResponseBody> findNoticeById(@FieldMap Map<String, String> params);

    @POST("api-find/info-publish/visit/findNoticeDataByUserId")
    @FormUrlEncoded
    Call<ResponseBody> findNoticeDataByUserId(@FieldMap Map<String, String> params);

    @POST("api-find/planet/findPlanetBannerList")
    @FormUrlEncoded
    Call<ResponseBody> findPlanetBannerList(@FieldMap Map<String, String> params);

    @POST("api-find/planet/findPlanetBannerList1")
    @FormUrlEncoded
    Call<ResponseBody> findPlanetBannerList1(@FieldMap Map<String, String> params);

    @POST("api-find/planet/findPlanetInfoFlowData")
    @FormUrlEncoded
    Call<ResponseBody> findPlanetInfoFlowData(@FieldMap Map<String, String> params);

    /**
     * The Java name findPlanetList omits the V1 that ends its path, so the path string is what
     * identifies the route.
     */
    @POST("api-find/planet/findPlanetListV1")
    @FormUrlEncoded
    Call<ResponseBody> findPlanetList(@FieldMap Map<String, String> params);

    @POST("api-u/users-anon/findPlanetUserPage")
    @FormUrlEncoded
    Call<ResponseBody> findPlanetUserPage(@FieldMap Map<String, String> params);

    @POST("api-w/questionnaire/findQuestionListMiniStudyPlan")
    @FormUrlEncoded
    Call<ResponseBody> findQuestionListMiniStudyPlan(@FieldMap Map<String, String> params);

    @POST("api-w/questionnaire/findQuestionListStudyPlan")
    @FormUrlEncoded
    Call<ResponseBody> findQuestionListStudyPlan(@FieldMap Map<String, String> params);

    @POST("api-find/find/findRandomData")
    @FormUrlEncoded
    Call<ResponseBody> findRandomData(@FieldMap Map<String, String> params);

    @POST("api-u/user-friend/findRecommendUserByIdV2")
    @FormUrlEncoded
    Call<ResponseBody> findRecommendUserByIdV2(@FieldMap Map<String, String> params);

    @POST("api-u/users/findRelationScoreAndCommonTip")
    @FormUrlEncoded
    Call<ResponseBody> findRelationScoreAndCommonTip(@FieldMap Map<String, String> params);

    @POST("api-u/users/findSignInfo")
    @FormUrlEncoded
    Call<ResponseBody> findSignInfo(@FieldMap Map<String, String> params);

    @POST("api-u/user-group/findSysGroup")
    @FormUrlEncoded
    Call<ResponseBody> findSysGroup(@FieldMap Map<String, String> params);

    @POST("api-u/users-anon/findTempFeeInfo")
    @FormUrlEncoded
    Call<ResponseBody> findTempFeeInfo(@FieldMap Map<String, String> params);

    @POST("api-u/user-find/findTodayNewStudent")
    @FormUrlEncoded
    Call<ResponseBody> findTodayNewStudent(@FieldMap Map<String, String> params);

    @POST("api-c/user/findUserPage")
    @FormUrlEncoded
    Call<ResponseBody> findUserPage(@FieldMap Map<String, String> params);

    @POST("api-u/users-anon/findUserPoints")
    @FormUrlEncoded
    Call<ResponseBody> findUserPoints(@FieldMap Map<String, String> params);

    @POST("api-find/info-publish/visit/findVisitDataByToUserId")
    @FormUrlEncoded
    Call<ResponseBody> findVisitDataByToUserId(@FieldMap Map<String, String> params);

    @POST("api-u/users-anon/findWordCloudById")
    @FormUrlEncoded
    Call<ResponseBody> findWordCloudById(@FieldMap Map<String, String> params);

    @POST("api-u/users/fitStick")
    @FormUrlEncoded
    Call<ResponseBody> fitStick(@FieldMap Map<String, String> params);

    @POST("api-find/magazine/getFontMarketList")
    @FormUrlEncoded
    Call<ResponseBody> getFontMarketList(@FieldMap Map<String, String> params);

    @POST("api-u/users-anon/getRecommendList")
    @FormUrlEncoded
    Call<ResponseBody> getRecommendList(@FieldMap Map<String, String> params);

    @POST("api-u/alipay-anon/handleActivityOrder")
    Call<ResponseBody> handleActivityOrder(@Body RequestBody param, @Query("access_token") String token);

    @POST("api-u/user-friend/handleFriendApply")
    @FormUrlEncoded
    Call<ResponseBody> handleFriendApply(@FieldMap Map<String, String> params);

    @POST("api-u/users-anon/industrys")
    @FormUrlEncoded
    Call<ResponseBody> industrys(@FieldMap Map<String, String> params);

    @POST("api-u/users/invitationValidation")
    @FormUrlEncoded
    Call<ResponseBody> invitationValidation(@FieldMap Map<String, String> params);

    @POST("api-u/users/invitePay")
    @FormUrlEncoded
    Call<ResponseBody> invitePay(@FieldMap Map<String, String> params);

    @POST("api-u/users/inviteRegister")
    @FormUrlEncoded
    Call<ResponseBody> inviteRegister(@FieldMap Map<String, String> params);

    @POST("api-u/users/isReceive")
    @FormUrlEncoded
    Call<ResponseBody> isReceive(@FieldMap Map<String, String> params);

    @POST("api-u/user-group/join")
    Call<ResponseBody> join(@Body RequestBody param, @Query("access_token") String token);

    /**
     * app版本号
     */
    @POST("api-n/notification-anon/lastestVersionV2")
    @FormUrlEncoded
    Call<ResponseBody> lastestVersionV2(@FieldMap Map<String, String> params);

    @POST("api-c/courseLike/likeUserCourseList")
    @FormUrlEncoded
    Call<ResponseBody> likeUserCourseList(@FieldMap Map<String, String> params);

    @POST("api-c/courseLike/likeUserCourseNotesList")
    @FormUrlEncoded
    Call<ResponseBody> likeUserCourseNotesList(@FieldMap Map<String, String> params);

    @POST("api-u/users/likeUserPersonalList")
    @FormUrlEncoded
    Call<ResponseBody> likeUserPersonalList(@FieldMap Map<String, String> params);

    @POST("api-find/info-publish/listForSearchMore")
    @FormUrlEncoded
    Call<ResponseBody> listForSearchMore(@FieldMap Map<String, String> params);

    @POST("api-find/info-publish/listV1")
    @FormUrlEncoded
    Call<ResponseBody> listV1(@FieldMap Map<String, String> params);

    @POST("api-n/notification/liveVideoDetail")
    @FormUrlEncoded
    Call<ResponseBody> liveVideoDetail(@FieldMap Map<String, String> params);

    @POST("api-n/notification/liveVideoGift")
    @FormUrlEncoded
    Call<ResponseBody> liveVideoGift(@FieldMap Map<String, String> params);

    @POST("api-n/notification/liveVideoInfoById")
    @FormUrlEncoded
    Call<ResponseBody> liveVideoInfoById(@FieldMap Map<String, String> params);

    @POST("api-n/notification/liveVideoJurisdiction")
    @FormUrlEncoded
    Call<ResponseBody> liveVideoJurisdiction(@FieldMap Map<String, String> params);

    /**
     * liveVideoList posts to liveVideoListV1, the same pattern as findPlanetList and LiveIsShow,
     * where the method name hides the version in the path.
     */
    @POST("api-n/notification/liveVideoListV1")
    @FormUrlEncoded
    Call<ResponseBody> liveVideoList(@FieldMap Map<String, String> params);

    @POST("api-n/notification/liveVideoPageList")
    @FormUrlEncoded
    Call<ResponseBody> liveVideoPageList(@FieldMap Map<String, String> params);

    @POST("api-n/notification/liveVideoPageListV1")
    @FormUrlEncoded
    Call<ResponseBody> liveVideoPageListV1(@FieldMap Map<String, String> params);

    @POST("api-n/notification/liveVideoPlayback")
    @FormUrlEncoded
    Call<ResponseBody> liveVideoPlayback(@FieldMap Map<String, String> params);

    @POST("api-n/notification/liveVideoPlaybackV1")
    @FormUrlEncoded
    Call<ResponseBody> liveVideoPlaybackV1(@FieldMap Map<String, String> params);

    @POST("api-n/notification/liveVideoQuestionList")
    @FormUrlEncoded
    Call<ResponseBody> liveVideoQuestionList(@FieldMap Map<String, String> params);

    @POST("api-n/notification/liveVideoSortList")
    @FormUrlEncoded
    Call<ResponseBody> liveVideoSortList(@FieldMap Map<String, String> params);

    /**
     * loginV1 and loginV2, next, sit under sys/ with no api- prefix, like refresh_token, smsV1,
     * smsV2 and userLogout. They resolve directly under the base URL's path.
     */
    @POST("sys/loginV1")
    @FormUrlEncoded
    Call<ResponseBody> loginV1(@FieldMap Map<String, String> params);

    @POST("sys/loginV2")
    @FormUrlEncoded
    Call<ResponseBody> loginV2(@FieldMap Map<String, String> params);

    @POST("api-u/users/memberPriceDetail")
    @FormUrlEncoded
    Call<ResponseBody> memberPriceDetail(@FieldMap Map<String, String> params);

    /**
     * miltiRemoveFromGroup and muiltiJoin keep the spelling of their paths. Changing either name's
     * spelling alone is harmless, but changing the path string reaches a different route.
     */
    @POST("api-u/user-group/miltiRemoveFromGroup")
    Call<ResponseBody> miltiRemoveFromGroup(@Body RequestBody param, @Query("access_token") String token);

    @POST("api-e/expert/moreDynamics")
    @FormUrlEncoded
    Call<ResponseBody> moreDynamics(@FieldMap Map<String, String> params);

    @POST("api-e/expert/moreQuestion")
    @FormUrlEncoded
    Call<ResponseBody> moreQuestion(@FieldMap Map<String, String> params);

    @POST("api-u/user-group/muiltiJoin")
    Call<ResponseBody> muiltiJoin(@Body RequestBody param, @Query("access_token") String token);

    @POST("api-u/user-friend/mutualFriendsList")
    @FormUrlEncoded
    Call<ResponseBody> mutualFriendsList(@FieldMap Map<String, String> params);

    @POST("api-u/users/myBrowserList")
    @FormUrlEncoded
    Call<ResponseBody> myBrowserList(@FieldMap Map<String, String> params);

    @POST("api-find/info-publish/myCommentInfopublishList")
    @FormUrlEncoded
    Call<ResponseBody> myCommentInfopublishList(@FieldMap Map<String, String> params);

    @POST("api-u/users/myExperience")
    @FormUrlEncoded
    Call<ResponseBody> myExperience(@FieldMap Map<String, String> params);

    @POST("api-u/user-friend/myFriendsList")
    @FormUrlEncoded
    Call<ResponseBody> myFriendsList(@FieldMap Map<String, String> params);

    @POST("api-n/notification/myGivingGiftsList")
    @FormUrlEncoded
    Call<ResponseBody> myGivingGiftsList(@FieldMap Map<String, String> params);

    @POST("api-u/users/myImpressionList")
    @FormUrlEncoded
    Call<ResponseBody> myImpressionList(@FieldMap Map<String, String> params);

    @POST("api-find/info-publish/myLikeInfopublishList")
    @FormUrlEncoded
    Call<ResponseBody> myLikeInfopublishList(@FieldMap Map<String, String> params);

    @POST("api-c/course/myObjectStore")
    @FormUrlEncoded
    Call<ResponseBody> myObjectStore(@FieldMap Map<String, String> params);

    @POST("api-u/users/myReliableList")
    @FormUrlEncoded
    Call<ResponseBody> myReliableList(@FieldMap Map<String, String> params);

    @POST("api-u/users/myTraincampList")
    @FormUrlEncoded
    Call<ResponseBody> myTraincampList(@FieldMap Map<String, String> params);

    @POST("api-u/users/newStudentsPrice")
    @FormUrlEncoded
    Call<ResponseBody> newStudentsPrice(@FieldMap Map<String, String> params);

    @POST("api-n/activity/noCommentActivityOrder")
    @FormUrlEncoded
    Call<ResponseBody> noCommentActivityOrder(@FieldMap Map<String, String> params);

    @POST("api-find/find/oneKeyReadSys")
    @FormUrlEncoded
    Call<ResponseBody> oneKeyReadSys(@FieldMap Map<String, String> params);

    @POST("api-find/find/oneKeyReadUser")
    @FormUrlEncoded
    Call<ResponseBody> oneKeyReadUser(@FieldMap Map<String, String> params);

    @POST("api-e/expert/orderCoachList")
    @FormUrlEncoded
    Call<ResponseBody> orderCoachList(@FieldMap Map<String, String> params);

    @POST("api-e/expert/orderDetail")
    @FormUrlEncoded
    Call<ResponseBody> orderDetail(@FieldMap Map<String, String> params);

    @POST("api-e/expert/orderDetailV1")
    @FormUrlEncoded
    Call<ResponseBody> orderDetailV1(@FieldMap Map<String, String> params);

    @POST("api-n/notification/orderLiveVideo")
    @FormUrlEncoded
    Call<ResponseBody> orderLiveVideo(@FieldMap Map<String, String> params);

    @POST("api-e/expert/osaFinalReportSelect")
    @FormUrlEncoded
    Call<ResponseBody> osaFinalReportSelect(@FieldMap Map<String, String> params);

    @POST("api-e/expert/osaPageStepsInfo")
    @FormUrlEncoded
    Call<ResponseBody> osaPageStepsInfo(@FieldMap Map<String, String> params);

    @POST("api-e/expert/osaStartPage")
    @FormUrlEncoded
    Call<ResponseBody> osaStartPage(@FieldMap Map<String, String> params);

    @POST("api-e/expert/osaStartPageUpdate")
    @FormUrlEncoded
    Call<ResponseBody> osaStartPageUpdate(@FieldMap Map<String, String> params);

    /**
     * osaStepSubmit sends a serialised body with a token, while the other osa calls around it are
     * form posts. Submitting a step needs the body built first.
     */
    @POST("api-e/expert/osaStepSubmit")
    Call<ResponseBody> osaStepSubmit(@Body RequestBody param, @Query("access_token") String token);

    @POST("api-find/planet/courseList")
    @FormUrlEncoded
    Call<ResponseBody> planetcourseList(@FieldMap Map<String, String> params);

    @POST("api-e/expert/playbackList")
    @FormUrlEncoded
    Call<ResponseBody> playbackList(@FieldMap Map<String, String> params);

    @POST("api-find/info-publish/publishChance")
    Call<ResponseBody> publishChance(@Body RequestBody param, @Query("access_token") String token);

    @POST("api-find/find/redpoints")
    @FormUrlEncoded
    Call<ResponseBody> redpoints(@FieldMap Map<String, String> params);

    @POST("api-u/users/refreshUserType")
    @FormUrlEncoded
    Call<ResponseBody> refreshUserType(@FieldMap Map<String, String> params);

    /**
     * The Java name drops the V1 of sys/refresh_tokenV1. Every Call here is single-use, so a
     * request repeated after a new token arrives needs a clone of the spent Call.
     */
    @POST("sys/refresh_tokenV1")
    @FormUrlEncoded
    Call<ResponseBody> refresh_token(@FieldMap Map<String, String> params);

    @POST("api-u/user-group/removeFromGroup")
    @FormUrlEncoded
    Call<ResponseBody> removeFromGroup(@FieldMap Map<String, String> params);

    @POST("api-n/rongMsgList")
    @FormUrlEncoded
    Call<ResponseBody> rongMsgList(@FieldMap Map<String, String> params);

    @POST("api-u/users/saveMyVideoUrl")
    @FormUrlEncoded
    Call<ResponseBody> saveMyVideoUrl(@FieldMap Map<String, String> params);

    /**
     * The Java name saveTaskbf does not appear in its path, api-find/info-publish/visit/save.
     * Tracing this route must start from the path.
     */
    @POST("api-find/info-publish/visit/save")
    Call<ResponseBody> saveTaskbf(@Body RequestBody param, @Query("access_token") String token);

    @POST("api-e/expert/seachCoach")
    @FormUrlEncoded
    Call<ResponseBody> seachCoach(@FieldMap Map<String, String> params);

    @POST("api-e/expert/sendOrder")
    Call<ResponseBody> sendOrder(@Body RequestBody param, @Query("access_token") String token);

    @POST("api-find/shortVideo/shortVideoMessage")
    @FormUrlEncoded
    Call<ResponseBody> shortVideoMessage(@FieldMap Map<String, String> params);

    @POST("api-find/shortVideo/shortVideoMyFansList")
    @FormUrlEncoded
    Call<ResponseBody> shortVideoMyFansList(@FieldMap Map<String, String> params);

    @POST("api-find/shortVideo/shortVideoMyLikeList")
    @FormUrlEncoded
    Call<ResponseBody> shortVideoMyLikeList(@FieldMap Map<String, String> params);

    /**
     * smsV1 and smsV2 reach sys/login-smsV1 and sys/login-smsV2. Only the version suffix of the
     * path appears in the Java names.
     */
    @POST("sys/login-smsV1")
    @FormUrlEncoded
    Call<ResponseBody> smsV1(@FieldMap Map<String, String> params);

    @POST("sys/login-smsV2")
    @FormUrlEncoded
    Call<ResponseBody> smsV2(@FieldMap Map<String, String> params);

    /**
     * The two submitActivityOrderByHuidou methods differ only in the V1 path suffix and both take
     * a body plus token.
     */
    @POST("api-n/activity/submitActivityOrderByHuidou")
    Call<ResponseBody> submitActivityOrderByHuidou(@Body RequestBody param, @Query("access_token") String token);

    @POST("api-n/activity/submitActivityOrderByHuidouV1")
    Call<ResponseBody> submitActivityOrderByHuidouV1(@Body RequestBody param, @Query("access_token") String token);

    @POST("api-w/questionnaire/submitMiniStudyPlan")
    @FormUrlEncoded
    Call<ResponseBody> submitMiniStudyPlan(@FieldMap Map<String, String> params);

    @POST("api-e/expert/subscribe")
    @FormUrlEncoded
    Call<ResponseBody> subscribe(@FieldMap Map<String, String> params);

    @POST("api-u/users/sysUserPopup")
    @FormUrlEncoded
    Call<ResponseBody> sysUserPopup(@FieldMap Map<String, String> params);

    @POST("api-u/users/temporaryInvite")
    @FormUrlEncoded
    Call<ResponseBody> temporaryInvite(@FieldMap Map<String, String> params);

    @POST("api-find/find/unreadCount")
    @FormUrlEncoded
    Call<ResponseBody> unreadCount(@FieldMap Map<String, String> params);

    @POST("api-n/notification/updateIsOnLine")
    @FormUrlEncoded
    Call<ResponseBody> updateIsOnLine(@FieldMap Map<String, String> params);

    @POST("api-find/info-publish/visit/updateNoticeReadStatus")
    @FormUrlEncoded
    Call<ResponseBody> updateNoticeReadStatus(@FieldMap Map<String, String> params);

    @POST("api-e/expert/updateOrderStatus")
    @FormUrlEncoded
    Call<ResponseBody> updateOrderStatus(@FieldMap Map<String, String> params);

    @POST("api-e/expert/updateOsaAppointmentTime")
    @FormUrlEncoded
    Call<ResponseBody> updateOsaAppointmentTime(@FieldMap Map<String, String> params);

    /**
     * updateVisit takes a serialised body and token, while updateNoticeReadStatus under the same
     * visit group is a form post.
     */
    @POST("api-find/info-publish/visit/updateVisit")
    Call<ResponseBody> updateVisit(@Body RequestBody param, @Query("access_token") String token);

    @POST("api-u/users/userAddDays")
    @FormUrlEncoded
    Call<ResponseBody> userAddDays(@FieldMap Map<String, String> params);

    @POST("api-u/users/userImgsWall")
    @FormUrlEncoded
    Call<ResponseBody> userImgsWall(@FieldMap Map<String, String> params);

    @POST("api-u/users-anon/userIntroLabel")
    @FormUrlEncoded
    Call<ResponseBody> userIntroLabel(@FieldMap Map<String, String> params);

    /**
     * userLogout is a form post under sys/. The Call returns the raw body, and a non-2xx reply
     * appears through errorBody() rather than as onFailure.
     */
    @POST("sys/userLogout")
    @FormUrlEncoded
    Call<ResponseBody> userLogout(@FieldMap Map<String, String> params);

    @POST("api-c/course/userMedalList")
    @FormUrlEncoded
    Call<ResponseBody> userMedalList(@FieldMap Map<String, String> params);

    @POST("api-u/users/userPosterData")
    @FormUrlEncoded
    Call<ResponseBody> userPosterData(@FieldMap Map<String, String> params);

    /**
     * userQuestion needs a serialised body and token, while the question reads such as
     * questionList are form posts.
     */
    @POST("api-u/users/userQuestion")
    Call<ResponseBody> userQuestion(@Body RequestBody param, @Query("access_token") String token);

    @POST("api-find/info-publish/viewInfo")
    @FormUrlEncoded
    Call<ResponseBody> viewInfo(@FieldMap Map<String, String> params);

    @POST("api-find/info-publish/viewProgress")
    @FormUrlEncoded
    Call<ResponseBody> viewProgress(@FieldMap Map<String, String> params);

    @POST("api-find/info-publish/wantToTalk")
    @FormUrlEncoded
    Call<ResponseBody> wantToTalk(@FieldMap Map<String, String> params);

    /**
     * The map's values are Objects sent through toString() by default. A null value throws
     * IllegalArgumentException, so absent login fields must be left out of the map.
     */
    @POST("api-u/users-anon/wxLogin")
    @FormUrlEncoded
    Call<ResponseBody> wxLogin(@FieldMap Map<String, Object> params);

    /**
     * wxRegister sends only the body, with no token, matching the other registration calls. A null
     * body throws when the request is built.
     */
    @POST("api-u/users-anon/wxRegister")
    Call<ResponseBody> wxRegister(@Body RequestBody param);

}
