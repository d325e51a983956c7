/*
 * Wraps the server's endpoints as static methods that each return an RxJava Observable of a
 * Gson-parsed ResponseShellBean. Each public method picks a verb helper (get, postForm, postJson,
 * put or delete), builds its parameters with p or takes a caller's map or JSONObject, and names
 * the answer type with a TypeToken. Every helper funnels into call, which fixes the URL and body
 * as soon as the public method is invoked. The auth, tenant and version headers are read only when
 * the Observable is subscribed. One shared OkHttpClient carries every request, and the values
 * stored in SP2Utils are the only state the calls share.
 */
package com.jallerex.libcore.api;

import com.google.gson.reflect.TypeToken;
import com.jallerex.libcore.http.Convert;
import com.jallerex.libcore.http.Interceptor.TokenInterceptor;
import com.jallerex.libcore.model.AppVersionBean;
import com.jallerex.libcore.model.CityBean;
import com.jallerex.libcore.model.ListBaseBean;
import com.jallerex.libcore.model.ResponseShellBean;
import com.jallerex.libcore.model.classes.ClassOfflineClassesBean;
import com.jallerex.libcore.model.classes.ClassPurchaseInfoBean;
import com.jallerex.libcore.model.classes.HomeClassListBean;
import com.jallerex.libcore.model.classify.ClassifyHomeBean;
import com.jallerex.libcore.model.collect.ClassCollectListBean;
import com.jallerex.libcore.model.collect.CourseCollectListBean;
import com.jallerex.libcore.model.course.CourseDetailBean;
import com.jallerex.libcore.model.course.CourseListBean;
import com.jallerex.libcore.model.course.HotTableBean;
import com.jallerex.libcore.model.exercise.ChapterExerciseBean;
import com.jallerex.libcore.model.exercise.ChapterExerciseListBean;
import com.jallerex.libcore.model.exercise.ExamVoListBean;
import com.jallerex.libcore.model.exercise.LastChapterExercisesBean;
import com.jallerex.libcore.model.exercise.MyCollectionNumBean;
import com.jallerex.libcore.model.exercise.MyErrorVoListBean;
import com.jallerex.libcore.model.exercise.PageExamListVoBean;
import com.jallerex.libcore.model.exercise.QuestionCollectionListBean;
import com.jallerex.libcore.model.exercise.SpecialPracticeBean;
import com.jallerex.libcore.model.findout.FindOutIndexBean;
import com.jallerex.libcore.model.findout.FindOutListBean;
import com.jallerex.libcore.model.home.HomeBannerListBean;
import com.jallerex.libcore.model.home.HomeMenuButtonListBean;
import com.jallerex.libcore.model.home.NewsBean;
import com.jallerex.libcore.model.home.TrainTypeBean;
import com.jallerex.libcore.model.live.HomeLiveListBean;
import com.jallerex.libcore.model.live.LiveCommentBean;
import com.jallerex.libcore.model.live.LivePlaybackBean;
import com.jallerex.libcore.model.player.ClassVedioPlayerBean;
import com.jallerex.libcore.model.player.ReplayBean;
import com.jallerex.libcore.model.player.VedioPlayerBean;
import com.jallerex.libcore.model.purchase.PurchaseCreateOrderBean;
import com.jallerex.libcore.model.purchase.PurchaseWxRespBean;
import com.jallerex.libcore.model.study.CourseRecentlyBean;
import com.jallerex.libcore.model.study.MyStudyPlanCourseBean;
import com.jallerex.libcore.model.study.StudyPlanBean;
import com.jallerex.libcore.model.study.StudyPlanBySortBean;
import com.jallerex.libcore.model.study.StudyPlanHomeBean;
import com.jallerex.libcore.model.study.TitleInfoBean;
import com.jallerex.libcore.model.user.MyMessageListBean;
import com.jallerex.libcore.model.user.MyNotesBean;
import com.jallerex.libcore.model.user.MyTagBean;
import com.jallerex.libcore.model.user.OrdersBean;
import com.jallerex.libcore.model.user.PracticeHistoryBean;
import com.jallerex.libcore.model.user.StatisticsBean;
import com.jallerex.libcore.model.user.TenantInfoBean;
import com.jallerex.libcore.model.user.UploadTokenBean;
import com.jallerex.libcore.model.user.UserCenterBean;
import com.jallerex.libcore.model.user.UserClassListBean;
import com.jallerex.libcore.model.user.UserCourseListBean;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.libutils.AppInfoUtils;

import org.json.JSONObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 接口请求. Every method returns a cold Observable that makes the (blocking) OkHttp call when it is
 * subscribed; callers move it to the io thread with RxSchedulersHelper.io_main().
 * <p>
 * How requests are encoded (the replacement backend reads them the same way):
 * - URL = ApiConst.BASE_URL (read at each call) + the ApiConst path; paths ending in "/" get the id
 *   appended as the last path segment.
 * - GET: parameters in the query string. POST / PUT with parameters: form body
 *   (application/x-www-form-urlencoded). JSONObject arguments and readMessage's id list: JSON body
 *   (application/json). DELETE: no body. Parameters whose value is null are left out.
 * - Headers on every request: Authorization = the stored token as stored ("Bearer ..."): the login
 *   token KEY_LOGIN_TOKEN_KEY when KEY_IS_LOGIN is "1", else the client token KEY_BASE_TOKEN,
 *   left out when empty; TENANT-ID = stored KEY_TEDANT_ID (1 when none); yxs-cloud-version =
 *   "android_" + version name. TokenInterceptor sits behind them (401 refresh, 401 code 2 / 426
 *   log out).
 * - Answers: JSON {code, msg, data} parsed with Gson into ResponseShellBean of the exact type; the
 *   token endpoints answer flat OAuth JSON into the same class. Transport failures and bodies that
 *   are not JSON reach onError.
 * Parameter names of the positional methods: see each method.
 */
public class ApiServices {

    /**
     * Media type for every JSON body built by postJson, so the server sees UTF-8 JSON whether the
     * text came from a JSONObject or from Convert.toJson.
     */
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    /**
     * One client for the whole class, so connection pooling and TokenInterceptor apply to every
     * request. The interceptor is an application interceptor, so it sees the request after call
     * has set the Authorization, TENANT-ID and version headers. The 15 s connect and 30 s read
     * limits cover every endpoint alike; a timeout surfaces as an IOException in onError.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(new TokenInterceptor())
            .build();

    /** Data types shared by several endpoints. */
    private static final TypeToken<ResponseShellBean<Object>> ANY = new TypeToken<ResponseShellBean<Object>>() {};
    /**
     * Each token is an anonymous subclass so Gson can recover the full generic type despite
     * erasure. Sharing a constant is fine because a TypeToken holds no per-call state; endpoints
     * used only once build their own token inline instead.
     */
    private static final TypeToken<ResponseShellBean<Integer>> INT = new TypeToken<ResponseShellBean<Integer>>() {};
    private static final TypeToken<ResponseShellBean<Boolean>> BOOL = new TypeToken<ResponseShellBean<Boolean>>() {};
    private static final TypeToken<ResponseShellBean<CourseListBean>> COURSE_PAGE = new TypeToken<ResponseShellBean<CourseListBean>>() {};
    private static final TypeToken<ResponseShellBean<HomeClassListBean>> CLASS_PAGE = new TypeToken<ResponseShellBean<HomeClassListBean>>() {};
    private static final TypeToken<ResponseShellBean<UploadTokenBean>> UPLOAD = new TypeToken<ResponseShellBean<UploadTokenBean>>() {};
    private static final TypeToken<ResponseShellBean<List<NewsBean>>> NEWS = new TypeToken<ResponseShellBean<List<NewsBean>>>() {};
    private static final TypeToken<ResponseShellBean<List<ClassifyHomeBean>>> CLASSIFY = new TypeToken<ResponseShellBean<List<ClassifyHomeBean>>>() {};
    private static final TypeToken<ResponseShellBean<String>> TEXT = new TypeToken<ResponseShellBean<String>>() {};
    private static final TypeToken<ResponseShellBean<ReplayBean>> REPLAY = new TypeToken<ResponseShellBean<ReplayBean>>() {};
    private static final TypeToken<ResponseShellBean<CourseDetailBean>> COURSE_DETAIL = new TypeToken<ResponseShellBean<CourseDetailBean>>() {};
    private static final TypeToken<ResponseShellBean<PurchaseCreateOrderBean>> ORDER = new TypeToken<ResponseShellBean<PurchaseCreateOrderBean>>() {};
    private static final TypeToken<ResponseShellBean<List<MyStudyPlanCourseBean>>> PLAN_COURSES = new TypeToken<ResponseShellBean<List<MyStudyPlanCourseBean>>>() {};
    private static final TypeToken<ResponseShellBean<List<MyNotesBean>>> NOTES = new TypeToken<ResponseShellBean<List<MyNotesBean>>>() {};
    private static final TypeToken<ResponseShellBean<HomeLiveListBean>> LIVE = new TypeToken<ResponseShellBean<HomeLiveListBean>>() {};
    private static final TypeToken<ResponseShellBean<List<HomeLiveListBean>>> LIVES = new TypeToken<ResponseShellBean<List<HomeLiveListBean>>>() {};
    private static final TypeToken<ResponseShellBean<MyCollectionNumBean>> COLLECTION_NUM = new TypeToken<ResponseShellBean<MyCollectionNumBean>>() {};
    private static final TypeToken<ResponseShellBean<AppVersionBean>> VERSION = new TypeToken<ResponseShellBean<AppVersionBean>>() {};

    /*******************************************     请求工具     ************************************************/

    /**
     * Parameters from key/value pairs: p("current", 1, "size", 10). Values become text, nulls are
     * dropped.
     */
    private static Map<String, String> p(Object... keyValues) {
        // LinkedHashMap keeps the pairs in the order given, so query strings and form bodies come
        // out in argument order, which makes requests easy to compare in logs.
        Map<String, String> map = new LinkedHashMap<>();
        // Walks the array two at a time; an odd trailing key has no value and is skipped, e.g.
        // p("a", 1, "b") gives {a=1}.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // Dropping nulls lets callers pass null for an optional filter and have it left out of
            // the request entirely. An empty string is not null and is still sent, e.g. p("code",
            // "") yields code= in the query.
            if (keyValues[i + 1] != null) {
                // String.valueOf turns ints and booleans into "10" or "true"; a repeated key
                // overwrites the earlier value but keeps the first key's position, so p("a", 1,
                // "a", 2) gives {a=2}.
                map.put(String.valueOf(keyValues[i]), String.valueOf(keyValues[i + 1]));
            }
        }
        return map;
    }

    /**
     * GET never carries a body; the map goes into the query string, and a null map simply means no
     * query parameters.
     */
    private static <T> Observable<ResponseShellBean<T>> get(String path, Map<String, String> query, TypeToken<ResponseShellBean<T>> type) {
        return call("GET", path, query, null, type);
    }

    /**
     * The map is turned into a form body even when null, because OkHttp refuses a POST with a null
     * body; a null map becomes an empty form.
     */
    private static <T> Observable<ResponseShellBean<T>> postForm(String path, Map<String, String> form, TypeToken<ResponseShellBean<T>> type) {
        return call("POST", path, null, form(form), type);
    }

    /**
     * The caller supplies ready-made JSON text, which is sent as is; nothing here checks that it
     * is valid JSON.
     */
    private static <T> Observable<ResponseShellBean<T>> postJson(String path, String json, TypeToken<ResponseShellBean<T>> type) {
        return call("POST", path, null, RequestBody.create(JSON, json), type);
    }

    /**
     * PUT, like POST, must have a body in OkHttp, so form() is used here for the same reason and a
     * null map becomes an empty form.
     */
    private static <T> Observable<ResponseShellBean<T>> put(String path, Map<String, String> form, TypeToken<ResponseShellBean<T>> type) {
        return call("PUT", path, null, form(form), type);
    }

    /**
     * DELETE is sent without a body; any id the endpoint needs has to be appended to the path by
     * the caller.
     */
    private static <T> Observable<ResponseShellBean<T>> delete(String path, TypeToken<ResponseShellBean<T>> type) {
        return call("DELETE", path, null, null, type);
    }

    /**
     * Builds an application/x-www-form-urlencoded body from the map, encoding keys and values as
     * OkHttp's FormBody does.
     */
    private static RequestBody form(Map<String, String> map) {
        FormBody.Builder builder = new FormBody.Builder();
        // A null map yields an empty body rather than null, which keeps POST and PUT valid for
        // endpoints such as cancelStudyPlanWarn that take no fields.
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) {
                // Skips null values a second time because caller-built maps do not pass through p,
                // so their nulls are only removed here.
                if (e.getValue() != null) {
                    builder.add(e.getKey(), e.getValue());
                }
            }
        }
        return builder.build();
    }

    /**
     * Single path for every request: builds the URL and request at assembly time, then performs
     * the blocking call inside fromCallable so nothing touches the network until subscription.
     * Each subscription runs the call again, so retry or resubscribe sends a fresh request with
     * fresh headers.
     */
    private static <T> Observable<ResponseShellBean<T>> call(String method, String path, Map<String, String> query,
                                                              RequestBody body, TypeToken<ResponseShellBean<T>> type) {
        // BASE_URL is read when the public method is called, not when the Observable is
        // subscribed. A base or path that HttpUrl cannot parse throws IllegalArgumentException
        // straight from the method call rather than through onError.
        HttpUrl.Builder url = HttpUrl.get(ApiConst.BASE_URL + path).newBuilder();
        // Null-valued entries are skipped so a caller-built map with null filters does not send
        // "null" as text.
        if (query != null) {
            for (Map.Entry<String, String> e : query.entrySet()) {
                if (e.getValue() != null) {
                    url.addQueryParameter(e.getKey(), e.getValue());
                }
            }
        }
        // The builder is shared by every subscription of this Observable; header() below replaces
        // rather than appends, so repeated subscriptions never stack duplicate headers.
        final Request.Builder request = new Request.Builder().url(url.build()).method(method, body);
        // fromCallable runs the lambda on whatever thread subscribes and forwards any thrown
        // exception, IOException included, to onError.
        return Observable.fromCallable(() -> {
            // Headers are read when the request goes out, so a token stored meanwhile is used.
            SP2Utils sp = SP2Utils.getInstance();
            // Only the exact stored text "1" counts as logged in; any other value, or a missing
            // one, falls back to the base client token. For example, "1" with a stored login token
            // sends the login token; "0" sends the base token.
            String token = "1".equals(sp.getString(ApiConst.KEY_IS_LOGIN, ""))
                    ? sp.getString(ApiConst.KEY_LOGIN_TOKEN_KEY, "") : sp.getString(ApiConst.KEY_BASE_TOKEN, "");
            // A null or empty token means no Authorization header is sent at all, rather than an
            // empty one.
            if (token != null && !token.isEmpty()) {
                request.header("Authorization", token);
            } else {
                // Needed because the builder is reused: if an earlier subscription set a token and
                // the user has since logged out and cleared it, the old value would otherwise
                // still go out.
                request.removeHeader("Authorization");
            }
            // The tenant id is stored as an int and sent as text; with nothing stored the header
            // is "1".
            request.header("TENANT-ID", "" + sp.getInt(ApiConst.KEY_TEDANT_ID, 1));
            // The version header is the text "android_" followed by the app's version name, read
            // anew at each subscription.
            request.header("yxs-cloud-version", "android_" + AppInfoUtils.getVersionName());
            // try-with-resources closes the response and frees its connection even when parsing
            // fails or the IOException below is thrown.
            try (Response response = CLIENT.newCall(request.build()).execute()) {
                // The whole body is read as text, whatever the HTTP status. So a 4xx or 5xx answer
                // whose body parses is delivered to onNext like a success, and the caller has to
                // check the code field.
                String json = response.body() == null ? "" : response.body().string();
                // The TypeToken's generic type tells Convert which classes to build for data, e.g.
                // COURSE_PAGE yields ResponseShellBean<CourseListBean>.
                ResponseShellBean<T> bean = Convert.fromJson(json, type.getType());
                // A null result, for instance from an empty body, is turned into an error;
                // fromCallable would also reject a null return, so this gives the error a readable
                // message carrying the HTTP status.
                if (bean == null) {
                    // The message is user-facing Chinese text followed by the numeric status, e.g.
                    // a 502 with an empty body gives "服务器异常 (HTTP 502)".
                    throw new IOException("服务器异常 (HTTP " + response.code() + ")");
                }
                // Only a non-null bean reaches onNext, so subscribers never see a null
                // ResponseShellBean.
                return bean;
            }
        });
    }

    /*******************************************     登录 / 账号     ************************************************/

    /** 客户端令牌 (游客): POST form grant_type=client_credentials, scope=server. */
    public static Observable<ResponseShellBean<Object>> postBaseClientToken() {
        // Fixed form fields for the guest token; the answer is parsed into
        // ResponseShellBean<Object>, so the caller picks the token fields out of the untyped
        // result.
        return postForm(ApiConst.LOGIN, p("grant_type", "client_credentials", "scope", "server"), ANY);
    }

    /** 密码登录 / 刷新令牌: POST form (grant_type=password|refresh_token, scope, username, password | refresh_token). */
    public static Observable<ResponseShellBean<Object>> postBaseLoginToken(Map<String, String> map) {
        // The caller builds the whole form, choosing password or refresh_token grant; the same
        // endpoint serves both.
        return postForm(ApiConst.LOGIN, map, ANY);
    }

    /** 验证码登录: POST form principal=SMS@phone, code. */
    public static Observable<ResponseShellBean<Object>> postSmsLoginToken(Map<String, String> map) {
        // Sent as a form to the SMS login endpoint; the map's keys go out unchanged, so the caller
        // must supply the exact field names.
        return postForm(ApiConst.LOGIN_SMS, map, ANY);
    }

    /**
     * The phone number is appended directly to the path constant, so it travels in the URL path,
     * not as a query parameter.
     */
    public static Observable<ResponseShellBean<Object>> getSmsForLogin(String phone) {
        return get(ApiConst.SMS_LOGIN_PWD + phone, null, ANY);
    }

    /**
     * Same pattern as getSmsForLogin: the phone becomes part of the path of the registration SMS
     * endpoint.
     */
    public static Observable<ResponseShellBean<Object>> getSmsRegister(String phone) {
        return get(ApiConst.SMS_REGISTE + phone, null, ANY);
    }

    /** 注册: POST form phone, code, password, source. */
    public static Observable<ResponseShellBean<Object>> postRegister(Map<String, String> map) {
        return postForm(ApiConst.REGISTER, map, ANY);
    }

    /**
     * No body and no parameters; the server identifies the session from the Authorization header
     * that call adds at subscription.
     */
    public static Observable<ResponseShellBean<Object>> deleteLogOut() {
        return delete(ApiConst.LOG_OUT, ANY);
    }

    /** 修改密码的短信验证码. */
    public static Observable<ResponseShellBean<Object>> getUpdatePassWord(String mobile) {
        // The mobile number is appended to the path, as with the other SMS requests.
        return get(ApiConst.SMS_UPDATE_PWD + mobile, null, ANY);
    }

    /** 修改密码: PUT form oldPassWord, newPassWord, type. */
    public static Observable<ResponseShellBean<Object>> updatePassWord(Map<String, String> map) {
        // A PUT with a form body; a null map would still send an empty form.
        return put(ApiConst.UPDATE_PWD, map, ANY);
    }

    /*******************************************     用户     ************************************************/

    public static Observable<ResponseShellBean<UserCenterBean>> getUserInfo() {
        // No parameters; the user is identified by the stored token sent in the Authorization
        // header.
        return get(ApiConst.SELECT_USER_INFO, null, new TypeToken<ResponseShellBean<UserCenterBean>>() {});
    }

    /** POST JSON: the UserCenterUpdateBean fields. */
    public static Observable<ResponseShellBean<Object>> postUpdateUserInfo(JSONObject jsonObject) {
        // jsonObject.toString() runs when this method is called, so later changes to the object
        // are not sent; a null argument throws here, before any Observable exists.
        return postJson(ApiConst.UPDATE_USER_DATA, jsonObject.toString(), ANY);
    }

    public static Observable<ResponseShellBean<List<CityBean>>> getTree() {
        // Answers the whole city list in one response; there is no paging parameter.
        return get(ApiConst.TREE_DATA, null, new TypeToken<ResponseShellBean<List<CityBean>>>() {});
    }

    public static Observable<ResponseShellBean<UploadTokenBean>> uploadToken(String suffixes) {
        // uploadToken and uploadTokenFeedback hit the same endpoint and differ only in the query
        // key, suffixes or fileNames; a null argument drops the key entirely.
        return get(ApiConst.UPLOAD_TOKEN, p("suffixes", suffixes), UPLOAD);
    }

    public static Observable<ResponseShellBean<UploadTokenBean>> uploadTokenFeedback(String fileNames) {
        // Same endpoint as uploadToken, but asks by file names; both share the UPLOAD type token
        // and so the same answer class.
        return get(ApiConst.UPLOAD_TOKEN, p("fileNames", fileNames), UPLOAD);
    }

    public static Observable<ResponseShellBean<TenantInfoBean>> getTenantInfo() {
        return get(ApiConst.TENANT_INFO, null, new TypeToken<ResponseShellBean<TenantInfoBean>>() {});
    }

    public static Observable<ResponseShellBean<List<MyTagBean>>> userTagList() {
        return get(ApiConst.userTagList, null, new TypeToken<ResponseShellBean<List<MyTagBean>>>() {});
    }

    public static Observable<ResponseShellBean<AppVersionBean>> getAppVersionData(int version) {
        // The int version is sent as decimal text, e.g. 23 becomes version=23.
        return get(ApiConst.GET_NEW, p("version", version), VERSION);
    }

    /** code 0 = 支付已开启. */
    public static Observable<ResponseShellBean<Object>> payFlag() {
        // Parsed as Object, so only code and msg are typed; the caller reads the flag from code.
        return get(ApiConst.payFlag, null, ANY);
    }

    public static Observable<ResponseShellBean<ListBaseBean<List<MyMessageListBean>>>> getMsgList(int current, int size) {
        // Paged with current and size; ints are never null, so both are always sent.
        return get(ApiConst.getMsgList, p("current", current, "size", size), new TypeToken<ResponseShellBean<ListBaseBean<List<MyMessageListBean>>>>() {});
    }

    public static Observable<ResponseShellBean<Integer>> getUnreadMsgNum() {
        // INT makes Gson read data as an Integer, so a missing data field gives null, not 0.
        return get(ApiConst.getUnreadMsgNum, null, INT);
    }

    /** POST JSON array of message ids. */
    public static Observable<ResponseShellBean<Object>> readMessage(List<Integer> msgIds) {
        // The list is serialized by Convert into a JSON array and sent as the whole body; an empty
        // list sends an empty array.
        return postJson(ApiConst.readMessage, Convert.toJson(msgIds), ANY);
    }

    /** 反馈: POST form content, telephone, imgs. */
    public static Observable<ResponseShellBean<Object>> feedBack(Map<String, String> map) {
        // Posted as a form; field names come from the caller's map unchanged.
        return postForm(ApiConst.feedBack, map, ANY);
    }

    /*******************************************     首页 / 资讯 / 发现     ************************************************/

    public static Observable<ResponseShellBean<List<HomeBannerListBean>>> getHomeBannerList() {
        return get(ApiConst.HOME_BANNER, null, new TypeToken<ResponseShellBean<List<HomeBannerListBean>>>() {});
    }

    public static Observable<ResponseShellBean<List<HomeMenuButtonListBean>>> getHomeMenuList() {
        return get(ApiConst.HOME_MENU_BUTTON_LIST, null, new TypeToken<ResponseShellBean<List<HomeMenuButtonListBean>>>() {});
    }

    public static Observable<ResponseShellBean<List<TrainTypeBean>>> getTrainType(int type) {
        // The int type is always sent, since p only drops nulls.
        return get(ApiConst.getTrainType, p("type", type), new TypeToken<ResponseShellBean<List<TrainTypeBean>>>() {});
    }

    /** 赛训动态 of the selected train type (stored KEY_LATEL_CODE). */
    public static Observable<ResponseShellBean<List<NewsBean>>> getNewsByCode() {
        // The stored code is read when this method is called, not at subscription; with nothing
        // stored it sends code= with an empty value rather than leaving code out.
        return getNewsByCode(SP2Utils.getInstance().getString(ApiConst.KEY_LATEL_CODE, ""));
    }

    public static Observable<ResponseShellBean<List<NewsBean>>> getNewsByCode(String code) {
        // A null code is dropped from the query, unlike the no-argument overload, which always
        // sends at least an empty code.
        return get(ApiConst.getNewsByCode, p("code", code), NEWS);
    }

    public static Observable<ResponseShellBean<List<ClassifyHomeBean>>> getHomeCourseList(String type) {
        // getHomeCourseList and getHomeClassifyList share the CLASSIFY answer type but query
        // different endpoints with the same type parameter.
        return get(ApiConst.HOME_COURSE_LIST, p("type", type), CLASSIFY);
    }

    public static Observable<ResponseShellBean<List<ClassifyHomeBean>>> getHomeClassifyList(String type) {
        return get(ApiConst.HOME_CLASSIFY_LIST, p("type", type), CLASSIFY);
    }

    public static Observable<ResponseShellBean<List<FindOutIndexBean>>> getHomeFindOutIndex() {
        return get(ApiConst.FIND_OUT_TAB_INDEX, null, new TypeToken<ResponseShellBean<List<FindOutIndexBean>>>() {});
    }

    public static Observable<ResponseShellBean<FindOutListBean>> getHomeFindoutSublist(String categoryId, int current, int size) {
        // categoryId is text and may be null, in which case only current and size are sent.
        return get(ApiConst.FIND_OUT_LIST, p("categoryId", categoryId, "current", current, "size", size), new TypeToken<ResponseShellBean<FindOutListBean>>() {});
    }

    /*******************************************     课程 / 班级     ************************************************/

    /** 首页课程: the first page with the server's default size. */
    public static Observable<ResponseShellBean<CourseListBean>> getCourseList() {
        // No query parameters, so paging and filters are whatever the server defaults to.
        return get(ApiConst.COURSE_LIST, null, COURSE_PAGE);
    }

    /** Query sortId, categoryId, level, title, page, limit (ClassesOffline passes its class id as sortId). */
    public static Observable<ResponseShellBean<CourseListBean>> getCourseList(String sortId, String categoryId, String level, String title, String page, String limit) {
        // Every filter is a String, so any of them can be null and is then left out; e.g. only
        // sortId "5" with the rest null sends just sortId=5. Paging here uses page and limit, not
        // current and size.
        return get(ApiConst.COURSE_LIST, p("sortId", sortId, "categoryId", categoryId, "level", level, "title", title, "page", page, "limit", limit), COURSE_PAGE);
    }

    public static Observable<ResponseShellBean<CourseListBean>> getSearchCourseList(int current, int size, String title) {
        // Same endpoint as getCourseList but paged with current and size plus a title search; a
        // null title sends only the paging.
        return get(ApiConst.COURSE_LIST, p("current", current, "size", size, "title", title), COURSE_PAGE);
    }

    public static Observable<ResponseShellBean<HomeClassListBean>> getHomeClassList() {
        return get(ApiConst.CLASS_LIST, null, CLASS_PAGE);
    }

    public static Observable<ResponseShellBean<HomeClassListBean>> getHomeClassList(String sortId, String categoryId, String category_level, String title, String page, String limit, String isLook) {
        // Uses category_level rather than level as the course query does; all seven values are
        // Strings and null ones are dropped.
        return get(ApiConst.CLASS_LIST, p("sortId", sortId, "categoryId", categoryId, "category_level", category_level, "title", title, "page", page, "limit", limit, "isLook", isLook), CLASS_PAGE);
    }

    public static Observable<ResponseShellBean<HomeClassListBean>> getSearchAllClassList(int current, int size, String title) {
        // Shares the class list endpoint with getHomeClassList but pages with current and size.
        return get(ApiConst.CLASS_LIST, p("current", current, "size", size, "title", title), CLASS_PAGE);
    }

    public static Observable<ResponseShellBean<List<HotTableBean>>> getHotTable() {
        return get(ApiConst.SEARCH_HOT_TABLE_LIST, null, new TypeToken<ResponseShellBean<List<HotTableBean>>>() {});
    }

    public static Observable<ResponseShellBean<CourseDetailBean>> getCourseDetail(String id) {
        // The id goes in the query, not the path, unlike the collect endpoints below.
        return get(ApiConst.COURSE_DETAIL, p("id", id), COURSE_DETAIL);
    }

    public static Observable<ResponseShellBean<Object>> postCollect(String courseId) {
        // The course id is appended to the path and the form is empty; the path constant and id
        // are joined as plain text with no separator added.
        return postForm(ApiConst.COURSE_COLLECT + courseId, null, ANY);
    }

    public static Observable<ResponseShellBean<Object>> deleteCollect(String courseId) {
        // Same path as postCollect but with DELETE, so adding and removing a favourite differ only
        // by verb.
        return delete(ApiConst.COURSE_COLLECT + courseId, ANY);
    }

    public static Observable<ResponseShellBean<List<CourseCollectListBean>>> getCourseCollectionList() {
        return get(ApiConst.COURSE_COLLECT_LIST, null, new TypeToken<ResponseShellBean<List<CourseCollectListBean>>>() {});
    }

    public static Observable<ResponseShellBean<ClassOfflineClassesBean>> getOfflineClassroomDetail(String classId) {
        // Answers the class detail for the given id, which is sent as the id query parameter.
        return get(ApiConst.CLASS_DETAIL, p("id", classId), new TypeToken<ResponseShellBean<ClassOfflineClassesBean>>() {});
    }

    public static Observable<ResponseShellBean<ClassPurchaseInfoBean>> getClassroomBuyInfo(String classId) {
        return get(ApiConst.CLASS_PURCHASE_INFO, p("id", classId), new TypeToken<ResponseShellBean<ClassPurchaseInfoBean>>() {});
    }

    public static Observable<ResponseShellBean<Object>> postClassCollect(String classId) {
        // Mirrors postCollect for classes: the id is appended to the CLASS_COLLECT path and the
        // body is an empty form.
        return postForm(ApiConst.CLASS_COLLECT + classId, null, ANY);
    }

    public static Observable<ResponseShellBean<Object>> deleteClassCollect(String classId) {
        return delete(ApiConst.CLASS_COLLECT + classId, ANY);
    }

    public static Observable<ResponseShellBean<List<ClassCollectListBean>>> getClassCollectionList() {
        return get(ApiConst.CLASS_COLLECT_LIST, null, new TypeToken<ResponseShellBean<List<ClassCollectListBean>>>() {});
    }

    public static Observable<ResponseShellBean<List<UserCourseListBean>>> getUserCourseList() {
        return get(ApiConst.COURSE_MY_COURSE, null, new TypeToken<ResponseShellBean<List<UserCourseListBean>>>() {});
    }

    public static Observable<ResponseShellBean<List<UserClassListBean>>> getUserClassList() {
        return get(ApiConst.CLASS_MY_CLASS, null, new TypeToken<ResponseShellBean<List<UserClassListBean>>>() {});
    }

    public static Observable<ResponseShellBean<Integer>> getQuestionCountByCourseId(String courseId) {
        // Answers a bare Integer count; as with INT elsewhere, a missing data field becomes null.
        return get(ApiConst.getQuestionCountByCourseId, p("courseId", courseId), INT);
    }

    /*******************************************     播放 / 学习记录     ************************************************/

    /** 课程视频播放: query courseId, lessonId, chapterId, clientType, deviceType, duration. */
    public static Observable<ResponseShellBean<VedioPlayerBean>> courseVideoPlay(String courseId, String lessonId, String chapterId, String clientType, String deviceType, String duration) {
        // Six text parameters in a fixed order; any null one is dropped from the query, so callers
        // can omit duration, for example.
        return get(ApiConst.VIDEO_PLAY, p("courseId", courseId, "lessonId", lessonId, "chapterId", chapterId, "clientType", clientType, "deviceType", deviceType, "duration", duration),
                new TypeToken<ResponseShellBean<VedioPlayerBean>>() {});
    }

    /** 班级视频播放: query classroomId, courseId, lessonId, clientType, deviceType, duration (the class player's order). */
    public static Observable<ResponseShellBean<ClassVedioPlayerBean>> classesVideoPlay(String classroomId, String courseId, String lessonId, String clientType, String deviceType, String duration) {
        // The parameter order starts with classroomId, unlike courseVideoPlay; swapping arguments
        // would send values under the wrong keys without any error.
        return get(ApiConst.CLASSES_VIDEO_PLAY, p("classroomId", classroomId, "courseId", courseId, "lessonId", lessonId, "clientType", clientType, "deviceType", deviceType, "duration", duration),
                new TypeToken<ResponseShellBean<ClassVedioPlayerBean>>() {});
    }

    /**
     * 结束播放: POST form classroomId, courseId, lessonId, duration (position in seconds), status
     * ("1" = lesson finished), studyLogId (the class player's order).
     */
    public static Observable<ResponseShellBean<Object>> finishStudy(String classroomId, String courseId, String lessonId, String duration, String status, String studyLogId) {
        // All six values are Strings posted as a form; a null studyLogId, for example, simply
        // leaves that field out.
        return postForm(ApiConst.FINISH_PLAY, p("classroomId", classroomId, "courseId", courseId, "lessonId", lessonId, "duration", duration, "status", status, "studyLogId", studyLogId), ANY);
    }

    /** 重新播放: POST form courseId, lessonId; data.id is the new study log id. */
    public static Observable<ResponseShellBean<ReplayBean>> replay(String courseId, String lessonId) {
        // Posted as a form and parsed into ReplayBean.
        return postForm(ApiConst.replay, p("courseId", courseId, "lessonId", lessonId), REPLAY);
    }

    public static Observable<ResponseShellBean<String>> getPlayAuth(String videoId) {
        // The answer data is a plain String parsed through TEXT.
        return get(ApiConst.getPlayAuth, p("videoId", videoId), TEXT);
    }

    public static Observable<ResponseShellBean<CourseRecentlyBean>> getCourseRecently() {
        return get(ApiConst.getCourseRecently, null, new TypeToken<ResponseShellBean<CourseRecentlyBean>>() {});
    }

    public static Observable<ResponseShellBean<TitleInfoBean>> getTitleInfo() {
        return get(ApiConst.getTitleInfo, null, new TypeToken<ResponseShellBean<TitleInfoBean>>() {});
    }

    public static Observable<ResponseShellBean<StatisticsBean>> statistics() {
        return get(ApiConst.statistics, null, new TypeToken<ResponseShellBean<StatisticsBean>>() {});
    }

    /*******************************************     学习计划     ************************************************/

    public static Observable<ResponseShellBean<List<StudyPlanBean>>> studyPlanList() {
        return get(ApiConst.studyPlanList, null, new TypeToken<ResponseShellBean<List<StudyPlanBean>>>() {});
    }

    public static Observable<ResponseShellBean<List<MyStudyPlanCourseBean>>> finishedMyCourse() {
        return get(ApiConst.finishedMyCourse, null, PLAN_COURSES);
    }

    public static Observable<ResponseShellBean<List<MyStudyPlanCourseBean>>> unfinishedMyCourse() {
        return get(ApiConst.unfinishedMyCourse, null, PLAN_COURSES);
    }

    /** POST form courseId. */
    public static Observable<ResponseShellBean<Object>> appendStudyPlan(Map<String, String> map) {
        return postForm(ApiConst.appendStudyPlan, map, ANY);
    }

    public static Observable<ResponseShellBean<Object>> deleteStudyPlan(int id) {
        // The int id is joined to the path constant as text, e.g. 42 becomes the path constant
        // followed by "42".
        return delete(ApiConst.deleteStudyPlan + id, ANY);
    }

    /** Query id (plan), courseId, isRecommend; answers the course with its chapters. */
    public static Observable<ResponseShellBean<CourseDetailBean>> selectStudyPlan(int id, int courseId, boolean isRecommend) {
        // The boolean goes out as "true" or "false", and the ints as decimal text.
        return get(ApiConst.selectStudyPlan, p("id", id, "courseId", courseId, "isRecommend", isRecommend), COURSE_DETAIL);
    }

    /** PUT form id, startLessonId, studyQuantity. */
    public static Observable<ResponseShellBean<Object>> updateByCourse(Map<String, String> map) {
        // The caller's map becomes a PUT form; no field is added or checked here.
        return put(ApiConst.updateByCourse, map, ANY);
    }

    public static Observable<ResponseShellBean<List<StudyPlanBySortBean>>> studyPlanBySort() {
        return get(ApiConst.studyPlanBySort, null, new TypeToken<ResponseShellBean<List<StudyPlanBySortBean>>>() {});
    }

    /** PUT form {courseId: order}. */
    public static Observable<ResponseShellBean<Object>> updateStudyPlanBySort(Map<String, String> map) {
        // Each map entry becomes one form field, so the order sent follows the map's own iteration
        // order.
        return put(ApiConst.updateStudyPlanBySort, map, ANY);
    }

    public static Observable<ResponseShellBean<StudyPlanHomeBean>> homePageList() {
        return get(ApiConst.homePageList, null, new TypeToken<ResponseShellBean<StudyPlanHomeBean>>() {});
    }

    public static Observable<ResponseShellBean<Integer>> getStudyPlanWarn() {
        return get(ApiConst.getStudyPlanWarn, null, INT);
    }

    /** POST form advanceTime. */
    public static Observable<ResponseShellBean<Object>> openStudyPlanWarn(int advanceTime) {
        // advanceTime is an int and is always sent.
        return postForm(ApiConst.openStudyPlanWarn, p("advanceTime", advanceTime), ANY);
    }

    public static Observable<ResponseShellBean<Object>> cancelStudyPlanWarn() {
        // An empty POST form; form() supplies the body OkHttp requires.
        return postForm(ApiConst.cancelStudyPlanWarn, null, ANY);
    }

    /*******************************************     笔记     ************************************************/

    /** POST form chapterId, courseId, lessonId, title. */
    public static Observable<ResponseShellBean<Object>> saveNote(Map<String, String> map) {
        return postForm(ApiConst.saveNote, map, ANY);
    }

    /** PUT form id, chapterId, courseId, lessonId, title. */
    public static Observable<ResponseShellBean<Object>> updateNote(Map<String, String> map) {
        // Uses PUT on the note path, whereas saving uses POST on saveNote and deleting appends the
        // id to deleteNotes.
        return put(ApiConst.note, map, ANY);
    }

    public static Observable<ResponseShellBean<Object>> deleteNotes(int id) {
        // The id is appended to the path as text and sent with DELETE, no body.
        return delete(ApiConst.deleteNotes + id, ANY);
    }

    public static Observable<ResponseShellBean<ListBaseBean<List<MyNotesBean>>>> pageNotes(int current, int size) {
        // Paged list of notes parsed into ListBaseBean; current and size are always sent.
        return get(ApiConst.pageNotes, p("current", current, "size", size), new TypeToken<ResponseShellBean<ListBaseBean<List<MyNotesBean>>>>() {});
    }

    public static Observable<ResponseShellBean<List<MyNotesBean>>> getNoteListByChapter(Map<String, String> map) {
        // The caller's map goes straight into the query string; null values are skipped by call.
        return get(ApiConst.getNoteListByChapter, map, NOTES);
    }

    public static Observable<ResponseShellBean<List<MyNotesBean>>> getNoteListByLesson(Map<String, String> map) {
        return get(ApiConst.getNoteListByLesson, map, NOTES);
    }

    /*******************************************     直播     ************************************************/

    /** 直播安排 of the selected train type (stored KEY_LATEL_CODE). */
    public static Observable<ResponseShellBean<List<HomeLiveListBean>>> getLiveList() {
        // The stored code is read when this method runs, and an empty stored value still sends
        // code= rather than omitting it.
        return get(ApiConst.getLiveList, p("code", SP2Utils.getInstance().getString(ApiConst.KEY_LATEL_CODE, "")), LIVES);
    }

    public static Observable<ResponseShellBean<HomeLiveListBean>> getLiveDetail(int id) {
        // getLiveDetail and getPlayFlowUrl take the same id and share the LIVE type, but ask
        // different endpoints.
        return get(ApiConst.getLiveDetail, p("id", id), LIVE);
    }

    public static Observable<ResponseShellBean<HomeLiveListBean>> getPlayFlowUrl(int id) {
        // Answers a single HomeLiveListBean, like getLiveDetail.
        return get(ApiConst.getPlayFlowUrl, p("id", id), LIVE);
    }

    /** POST form id. */
    public static Observable<ResponseShellBean<Object>> liveSubscribe(int id) {
        // The live id is posted as a single form field.
        return postForm(ApiConst.liveSubscribe, p("id", id), ANY);
    }

    /** POST form liveId or playbackId. */
    public static Observable<ResponseShellBean<Boolean>> liveWatch(Map<String, String> map) {
        // The caller supplies either liveId or playbackId; BOOL parses data as a Boolean, which is
        // null if data is absent.
        return postForm(ApiConst.liveWatch, map, BOOL);
    }

    public static Observable<ResponseShellBean<List<LiveCommentBean>>> getCommentList(int liveId) {
        // Query key is liveId; the answer is a flat list, not paged.
        return get(ApiConst.getCommentist, p("liveId", liveId), new TypeToken<ResponseShellBean<List<LiveCommentBean>>>() {});
    }

    /** POST form liveId, content, parentId. */
    public static Observable<ResponseShellBean<Boolean>> sendComment(Map<String, String> map) {
        return postForm(ApiConst.sendComment, map, BOOL);
    }

    public static Observable<ResponseShellBean<List<HomeLiveListBean>>> getLiveBackList(int liveId) {
        // Playbacks are looked up by liveId and parsed into the same HomeLiveListBean type as live
        // entries.
        return get(ApiConst.getLiveBackList, p("liveId", liveId), LIVES);
    }

    /** 回放的签名播放地址: query id (playback id). */
    public static Observable<ResponseShellBean<LivePlaybackBean>> updateSign(int id) {
        // Queries getSignMsg by playback id and parses the answer into LivePlaybackBean.
        return get(ApiConst.getSignMsg, p("id", id), new TypeToken<ResponseShellBean<LivePlaybackBean>>() {});
    }

    /*******************************************     订单     ************************************************/

    /** POST JSON itemId, itemType, orderSource. */
    public static Observable<ResponseShellBean<PurchaseCreateOrderBean>> postCreateOrders(JSONObject jsonObject) {
        // toString() runs at call time, so the order payload is fixed when this method returns; a
        // null jsonObject throws here.
        return postJson(ApiConst.ORDERS_CREATE, jsonObject.toString(), ORDER);
    }

    /** POST JSON appFlag, orderSn, payWay ("1" 支付宝, "2" 微信). */
    public static Observable<ResponseShellBean<PurchaseWxRespBean>> postPayOrders(JSONObject jsonObject) {
        // The answer is always parsed into PurchaseWxRespBean, whichever payWay was sent.
        return postJson(ApiConst.ORDERS_PAY, jsonObject.toString(), new TypeToken<ResponseShellBean<PurchaseWxRespBean>>() {});
    }

    /** Query size, current, status. */
    public static Observable<ResponseShellBean<OrdersBean>> getOrdersListPage(Map<String, String> map) {
        // The caller's map supplies the paging and status filter as query parameters.
        return get(ApiConst.ORDERS_USER_WHOLE_LIST, map, new TypeToken<ResponseShellBean<OrdersBean>>() {});
    }

    /*******************************************     练习 / 考试     ************************************************/

    public static Observable<ResponseShellBean<PracticeHistoryBean>> getPracticeHistoryList(String size, String current) {
        // Note the argument order: size comes before current, and both are Strings, so a null one
        // is left out.
        return get(ApiConst.PRACT_HISTORY_LIST, p("size", size, "current", current), new TypeToken<ResponseShellBean<PracticeHistoryBean>>() {});
    }

    public static Observable<ResponseShellBean<LastChapterExercisesBean>> getLastChapterExercises() {
        return get(ApiConst.getLastChapterExercises, null, new TypeToken<ResponseShellBean<LastChapterExercisesBean>>() {});
    }

    /** Query current, size (the callers page with these two). */
    public static Observable<ResponseShellBean<ListBaseBean<List<ChapterExerciseBean>>>> getChapterInfo(int current, int size) {
        // Both ints are always sent; the answer is a ListBaseBean page of ChapterExerciseBean.
        return get(ApiConst.getChapterInfo, p("current", current, "size", size), new TypeToken<ResponseShellBean<ListBaseBean<List<ChapterExerciseBean>>>>() {});
    }

    public static Observable<ResponseShellBean<List<ChapterExerciseListBean>>> lessonInfo(int courseId) {
        return get(ApiConst.lessonInfo, p("courseId", courseId), new TypeToken<ResponseShellBean<List<ChapterExerciseListBean>>>() {});
    }

    public static Observable<ResponseShellBean<SpecialPracticeBean>> getSubjectExercisesParam(int courseId) {
        return get(ApiConst.getSubjectExercisesParam, p("courseId", courseId), new TypeToken<ResponseShellBean<SpecialPracticeBean>>() {});
    }

    /** 试卷列表: query code, courseId, type, current, size. */
    public static Observable<ResponseShellBean<ListBaseBean<List<ExamVoListBean>>>> pageList(Map<String, String> map) {
        // The query comes entirely from the caller's map; any null value is skipped when the URL
        // is built.
        return get(ApiConst.pageList, map, new TypeToken<ResponseShellBean<ListBaseBean<List<ExamVoListBean>>>>() {});
    }

    /** 开始考试: POST form code, id (paper). */
    public static Observable<ResponseShellBean<ExamVoListBean>> startExam(Map<String, String> map) {
        // Posted as a form and parsed into a single ExamVoListBean, the same type the paper list
        // pages hold.
        return postForm(ApiConst.startExam, map, new TypeToken<ResponseShellBean<ExamVoListBean>>() {});
    }

    /** 考试记录: query status, markingStatus, current, size. */
    public static Observable<ResponseShellBean<ListBaseBean<List<PageExamListVoBean>>>> pageExamList(Map<String, String> map) {
        return get(ApiConst.pageExamList, map, new TypeToken<ResponseShellBean<ListBaseBean<List<PageExamListVoBean>>>>() {});
    }

    /** 错题按课程: query code, current, size. */
    public static Observable<ResponseShellBean<ListBaseBean<List<MyErrorVoListBean>>>> countPageList(Map<String, String> map) {
        return get(ApiConst.countPageList, map, new TypeToken<ResponseShellBean<ListBaseBean<List<MyErrorVoListBean>>>>() {});
    }

    public static Observable<ResponseShellBean<MyCollectionNumBean>> examWrongAmount(String code) {
        // examWrongAmount and collectionAmount share COLLECTION_NUM and the code parameter but ask
        // different endpoints.
        return get(ApiConst.examWrongAmount, p("code", code), COLLECTION_NUM);
    }

    public static Observable<ResponseShellBean<MyCollectionNumBean>> collectionAmount(String code) {
        // A null code is dropped, so the server then receives no code at all.
        return get(ApiConst.collectionAmount, p("code", code), COLLECTION_NUM);
    }

    /** 收藏题目按课程: query code, current, size. */
    public static Observable<ResponseShellBean<ListBaseBean<List<QuestionCollectionListBean>>>> getQuestionCollectionList(Map<String, String> map) {
        // Query built from the caller's map; the answer is a ListBaseBean page of
        // QuestionCollectionListBean.
        return get(ApiConst.getQuestionCollectionList, map, new TypeToken<ResponseShellBean<ListBaseBean<List<QuestionCollectionListBean>>>>() {});
    }
}
