/*
 * Keeps relative request paths and stored-setting key names as string constants, and builds H5
 * page addresses by joining strings onto BASE_H5_URL. Each path fragment starts with a slash and
 * holds no host. The h5 builders are instance methods, so an ApiConst object is needed to call
 * them. Each builder reads the tenant id from SP2Utils at call time, and the two play builders
 * also read the sbPay and sbIsNext flags, so the stored values at that moment decide the query
 * string. The two static base URLs are not final, and every later builder call sees a reassigned
 * BASE_H5_URL.
 */
package com.jallerex.libcore.api;

import com.jallerex.libcore.utils.SP2Utils;

/**
 * Holds the server path fragments, the storage key names and the builders for H5 page URLs. Path
 * fields without a modifier can only be read inside com.jallerex.libcore.api.
 */
public class ApiConst {
    /**
     * Public and not final, so it can be reassigned at runtime; no method in this class reads it.
     */
    public static String BASE_URL = "https://api.app.example";

    /**
     * Every h5 builder reads this afresh on each call, so assigning a new host changes all URLs
     * built after that; adout and terms use a literal host and do not follow it.
     */
    public static String BASE_H5_URL = "https://h5.app.example";

    static String LOGIN_SMS = "/auth/social/token/sms";
    static String LOGIN = "/auth/oauth/token";

    static String UPDATE_PHONE = "/admin/api/user/bindPhone";
    static String LOG_OUT = "/auth/token/logout";

    //云平台
    static String REGISTER = "/admin/api/user/register";
    //短信
    static String SMS_REGISTE = "/admin/api/sms/getRegisterCode/";
    /**
     * Public, unlike the other SMS paths, so code outside this package can read it; like them it
     * ends with a slash.
     */
    public static String SMS_UPDATE_PWD = "/admin/api/sms/updatePassWord/";
    static String SMS_LOGIN_PWD = "/admin/api/sms/login/";
    static String SMS_FORGET_PWD = "/admin/api/sms/forgetPassWord/";
    static String GET_NEW = "/admin/api/appVersion/getNew";
    //上传头像
    public static final String PHOTO_IMAGE = "/images/imagephoto/";
    static String UPLOAD_TOKEN = "/admin/api/upload/token";

    //考证选择
    static String TREE_DATA = "/admin/api/region/tree";

    static String TENANT_INFO = "/admin/api/tenant/info";

    static String UPDATE_USER_DATA = "/admin/api/user/updateUserInfo";

    //修改密码
    public static String UPDATE_PWD1 = "/admin/api/user/updatePassWord";
    /**
     * Differs from UPDATE_PWD1 only in the last segment, and both are public.
     */
    public static String UPDATE_PWD = "/admin/api/user/userUpdatePassWord";
    static String FORGET_PWD = "/admin/api/user/forgetPassword";

    static String SELECT_USER_INFO = "/admin/api/user/selectUserInfo";











    //===========首页
    static String HOME_BANNER = "/news/api/navigation/getIndexNavigationVO";
    /**
     * Ends in the same two segments as HOME_COURSE_LIST, but under the classroom service.
     */
    static String HOME_CLASSIFY_LIST = "/classroom/api/category/getCategoryByType";
    static String HOME_COURSE_LIST = "/course/api/category/getCategoryByType";
    static String HOME_CHILD_INDEX = "/course/api/category/getIndexRecommendationList";
    static String HOME_PARENT_INDEX = "/course/api/category/getIndexColumnRecommendationList";
    static String HOME_MENU_BUTTON_LIST = "/news/api/navigation/getIndexBtnVO";
    //首页考试安排
    static String HOME_EXAM_CALANDER_LIST = "/news/api/news/getExamCalendarNews";

    //课程分类接口
    static String COURSE_CATEGORY_TREE = "/course/api/category/getCategoryTree";
    static String COURSE_LIST = "/course/api/course/getCourseList";
    static String COURSE_MY_COURSE = "/course/api/course/myCourse";
    static String COURSE_DETAIL = "/course/api/course/getCourseDetail";
    /**
     * COURSE_COLLECT and CLASS_COLLECT end in a slash, unlike the collection list paths that
     * extend them with a named segment.
     */
    static String COURSE_COLLECT = "/course/api/collection/";
    static String COURSE_COLLECT_LIST = "/course/api/collection/myCourseCollection";
    static String CLASSROOM_CATEGORY_TREE = "/classroom/api/category/getCategoryTree";
    static String CLASS_LIST = "/classroom/api/classrroom/getClassroomList";
    static String CLASS_DETAIL = "/classroom/api/classrroom/getClassroomDetail";
    static String CLASS_PURCHASE_INFO = "/classroom/api/classrroom/getClassroomBuyInfo";
    static String CLASSES_VIDEO_PLAY = "/classroom/api/classrroom/videoPlay";
    static String CLASS_VIDEO_PLAY = "/classroom/api/classrroom/courseVideoPlay";
    static String CLASS_COLLECT = "/classroom/api/collection/";
    static String CLASS_COLLECT_LIST = "/classroom/api/collection/myClassroomCollection";

    /**
     * Holds the same path text as CLASS_MY_CLASSROOM, so editing one field leaves the other
     * unchanged.
     */
    static String CLASS_MY_CLASS = "/classroom/api/classrroom/myClassroom";
    static String CLASS_MY_CLASSROOM = "/classroom/api/classrroom/myClassroom";

    //查询课程播放
    static String VIDEO_PLAY = "/course/api/course/videoPlay";

    //创建订单
    static String ORDERS_CREATE = "/orders/api/orders/createOrders";
    static String ORDERS_PAY = "/orders/api/orders/payOrders";
    //订单列表
    static String ORDERS_USER_WHOLE_LIST = "/orders/api/orders/getOrdersListPage";
    static String ORDERS_WX_CALL_BACK = "/orders/api/orders/wxNotify";

    //练习类别列表
    static String PRACT_HISTORY_LIST = "/question/api/questionrecord/myWritingRecord";

    //试卷列表
    static String pageList = "/exam/api/exampaper/page";
    //开始考试
    static String startExam = "/exam/api/exampaper/startExam";
    //考试列表
    static String pageExamList = "/exam/api/examresult/page";

    //查询发现列表
    static String FIND_OUT_LIST = "/news/api/news/getNewsList";
    static String FIND_OUT_TAB_INDEX = "/news/api/articleCategory/getArticleCategoryList";
    static String getNewsByCode = "/news/api/news/getNewsByCode";

    //根据code获取考试信息
    static String getTitleInfo = "/course/api/course/getTitleInfo";
    //获取播放授权信息
    static String getPlayAuth = "/course/api/course/getPlayAuth";
    //获取课程记录
    static String getCourseRecently = "/course/api/course/getCourseRecently";

    //课程学习情况统计
    static String statistics = "/course/api/course/statistics";

    //结束播放
    static String FINISH_PLAY = "/course/api/course/finishStudy";

    //回放重播接口
    static String replay = "/course/api/course/replay";

    //学习计划
    static String studyPlanList = "/course/api/studyPlan/studyPlanList";
    static String appendStudyPlan = "/course/api/studyPlan/save";
    static String studyPlanBySort = "/course/api/studyPlan/studyPlanBySort";
    static String updateStudyPlanBySort = "/course/api/studyPlan/updateStudyPlanBySort";
    static String updateByCourse = "/course/api/studyPlan/updateByCourse";
    static String selectStudyPlan = "/course/api/studyPlan/select";
    /**
     * Ends with a slash, unlike the other studyPlan paths.
     */
    static String deleteStudyPlan = "/course/api/studyPlan/delete/";
    static String homePageList = "/course/api/studyPlan/page";

    /**
     * Both sit under the studyPlan path, not under /course/api/course where COURSE_MY_COURSE
     * lives.
     */
    static String finishedMyCourse = "/course/api/studyPlan/finishedMyCourse";
    static String unfinishedMyCourse = "/course/api/studyPlan/unfinishedMyCourse";

    //标签
    static String userTagList = "/admin/api/user/userTagList";

    //做题历史记录
    static String getLastChapterExercises = "/question/api/answerRecord/getLastChapterExercises";
    static String getChapterInfo = "/question/api/answerRecord/getChapterInfo";
    static String lessonInfo = "/question/api/answerRecord/lessonInfo";

    //考试对错记录数量接口
    static String amount = "/exam/api/examwrong/amount";
    //考试考题记录数量
    static String examWrongAmount = "/exam/api/examwrong/examWrongAmount";
    //考试对错题目数量列表
    static String countPageList = "/exam/api/examwrong/zjlxCountPage";

    //考试收藏
    static String collectionAmount = "/exam/api/examquestioncollection/collectionAmount";

    static String payFlag = "/admin/api/config/payFlag";

    static String getSignMsg = "/course/api/livePlayback/getById";

    //消息列表
    static String getMsgList = "/admin/api/message/getMsgList";

    //获取消息未读
    static String getUnreadMsgNum = "/admin/api/message/getUnreadMsgNum";

    //消息已读
    static String readMessage = "/admin/api/message/readMessage";

    //反馈意见
    static String feedBack = "/news/api/feedBack";

    //获取地区信息
    static String LOCATION_TREE = "/admin/api/region/tree";

    //笔记保存
    static String saveNote = "/course/api/note/save";
    /**
     * deleteNotes and queryNotes hold the same text, and note below is that text without the
     * trailing slash.
     */
    static String deleteNotes = "/course/api/note/";
    static String queryNotes = "/course/api/note/";
    //笔记列表
    static String pageNotes = "/course/api/note/page";
    static String note = "/course/api/note";

    //我的笔记列表
    static String getNoteListByLesson = "/course/api/note/getNoteListByLesson";
    //我的笔记列表
    static String getNoteListByChapter = "/course/api/note/getNoteListByChapter";
    //搜索热词
    static String SEARCH_HOT_TABLE_LIST = "/course/api/hotSearch/list";

    static String getTrainType = "/news/api/news/getTrainType";

    //直播安排
    static String getLiveList = "/course/api/live/getLiveList";
    //安排详情
    static String getLiveDetail = "/course/api/live/getLiveDetail";
    //发送预约
    static String liveSubscribe = "/course/api/live/liveSubscribe";
    //观看直播
    static String liveWatch = "/course/api/live/liveWatch";
    static String getPlayFlowUrl = "/course/api/live/getPlayFlowUrl";
    static String getCommentist = "/course/api/LiveComment/list";
    static String sendComment = "/course/api/LiveComment/save";

    //直播回放
    static String getLiveBackList = "/course/api/livePlayback/list";

    //第几章配置
    static String getSubjectExercisesParam = "/question/api/answerRecord/getSubjectExercisesParam";
    static String getQuestionCollectionList = "/question/api/questioncollection/getQuestionCollectionList";
    static String getQuestionCollectionNum = "/question/api/questioncollection/getQuestionCollectionNum";
    static String getQuestionCountByCourseId = "/question/api/question/getQuestionCountByCourseId";

    static String getStudyPlanWarn = "/course/api/subscribe/getStudyPlanWarn";
    static String openStudyPlanWarn = "/course/api/subscribe/openStudyPlanWarn";
    static String cancelStudyPlanWarn = "/course/api/subscribe/cancelStudyPlanWarn";
    /**
     * Each KEY_ constant holds its own name as its value, so the stored key text matches the field
     * name.
     */
    public static final String KEY_BASE_TOKEN = "KEY_BASE_TOKEN";
    public static final String KEY_LOGIN_TOKEN_KEY = "KEY_LOGIN_TOKEN_KEY";
    //是否登录了
    public static final String KEY_IS_LOGIN = "KEY_IS_LOGIN";
    public static final String KEY_LOGIN_REFRESH_TOKEN_KEY = "KEY_LOGIN_REFRESH_TOKEN_KEY";
    public static final String KEY_NICK_NAME = "KEY_NICK_NAME";
    public static final String KEY_USER_NAME = "KEY_USER_NAME";
    public static final String KEY_REAL_NAME = "KEY_REAL_NAME";
    public static final String KEY_NICK_PHONE = "KEY_NICK_PHONE";
    public static final String KEY_NICK_PHOTO = "KEY_NICK_PHOTO";
    public static final String KEY_USER_ID = "KEY_USER_ID";

    /**
     * Most h5 builders read the tenant id under this key; h5CoursePlay and h5ClassPlay read it
     * under the literal key tedantId instead, which is a separate stored entry.
     */
    public static final String KEY_TEDANT_ID = "KEY_TEDANT_ID";
    public static final String KEY_TEDANT_LOGO = "KEY_TEDANT_LOGO";
    public static final String KEY_TEDANT_NAME = "KEY_TEDANT_NAME";
    //最后一次点击的CODE值
    public static final String KEY_LATEL_CODE = "KEY_LATEL_CODE";
    public static final String KEY_LATEL_NAME = "KEY_LATEL_NAME";

    /**
     * A separate pair from KEY_LATEL_CODE and KEY_LATEL_NAME, so writing under one pair never
     * overwrites the other.
     */
    public static final String KEY_NO_HOME_LATEL_CODE = "KEY_NO_HOME_LATEL_CODE";
    public static final String KEY_NO_HOME_LATEL_NAME = "KEY_NO_HOME_LATEL_NAME";

    /**
     * Builds the course play page address from the course, an optional lesson and the token, then
     * appends autoplay, next-play and tenant parts read from SP2Utils.
     */
    public String h5CoursePlay(String courseId, String lessonId, String userToken) {
        // Each optional part adds an empty string when off. Example: courseId 12, lessonId null,
        // token abc, sbPay stored true, sbIsNext false and tedantId 3 give BASE_H5_URL +
        // /play?courseId=12&userToken=abc&autoplay=true&tedantId=3. With tedantId -1, the last
        // parameter is left out.
        return BASE_H5_URL + "/play?courseId=" + courseId + (lessonId == null ? "" : "&lessonId=" + lessonId) + "&userToken=" + userToken + (SP2Utils.getInstance().getBoolean("sbPay") ? "&autoplay=true" : "") + (SP2Utils.getInstance().getBoolean("sbIsNext") ? "&autonextplay=true" : "") + (SP2Utils.getInstance().getInt("tedantId") != -1 ? "&tedantId=" + SP2Utils.getInstance().getInt("tedantId") : "");
    }

    /**
     * The tenant parameter is never omitted here, because 1 is passed to getInt together with the
     * key. examResultId is written as its decimal value, so 42 becomes &examResultId=42.
     */
    public String h5ExamResult(String userToken, int examResultId) {
        return BASE_H5_URL + "/exam/examResult?userToken=" + userToken + "&examResultId=" + examResultId + "&tedantId=" + SP2Utils.getInstance().getInt(KEY_TEDANT_ID, 1);
    }

    /**
     * Same shape as h5ExamResult, but on /exam/exam with examId; the overload below adds to this
     * query rather than replacing it.
     */
    public String h5Exam(String userToken, int examId) {
        return BASE_H5_URL + "/exam/exam?userToken=" + userToken + "&examId=" + examId + "&tedantId=" + SP2Utils.getInstance().getInt(KEY_TEDANT_ID, 1);
    }

    /**
     * Query order is userToken, examId, code, tedantId, questionFrom, title; by Java string
     * concatenation, a null code or title appears as the text null.
     */
    public String h5Exam(String userToken, int examId, String code, int questionFrom, String title) {
        return BASE_H5_URL + "/exam/exam?userToken=" + userToken + "&examId=" + examId + "&code=" + code + "&tedantId=" + SP2Utils.getInstance().getInt(KEY_TEDANT_ID, 1) + "&questionFrom=" + questionFrom + "&title=" + title;
    }


    /**
     * This three-argument form always sends courseId, even when it is -1, while the overload below
     * drops it for -1.
     */
    public String h5Collection(int courseId, String userToken) {
        return BASE_H5_URL + "/question/favorites?courseId=" + courseId + "&userToken=" + userToken + "&tedantId=" + SP2Utils.getInstance().getInt(KEY_TEDANT_ID, 1);
    }

    /**
     * Example: courseId -1, token abc, code c1, questionFrom 2 and tenant 5 give
     * /question/favorites?userToken=abc&code=c1&tedantId=5&questionFrom=2. With courseId 7, the
     * segment &courseId=7 follows the token.
     */
    public String h5Collection(int courseId, String userToken, String code, int questionFrom) {
        return BASE_H5_URL + "/question/favorites?userToken=" + userToken + (courseId != -1 ? "&courseId=" + courseId : "") + "&code=" + code + "&tedantId=" + SP2Utils.getInstance().getInt(KEY_TEDANT_ID, 1) + "&questionFrom=" + questionFrom;
    }

    /**
     * Mirrors h5Collection on the /question/wrong page, with the same parameter order and the same
     * handling of courseId.
     */
    public String h5Error(int courseId, String userToken) {
        return BASE_H5_URL + "/question/wrong?courseId=" + courseId + "&userToken=" + userToken + "&tedantId=" + SP2Utils.getInstance().getInt(KEY_TEDANT_ID, 1);
    }


    /**
     * As in the four-argument h5Collection, a courseId of -1 removes that parameter, and every
     * other value is written.
     */
    public String h5Error(int courseId, String userToken, String code, int questionFrom) {
        return BASE_H5_URL + "/question/wrong?userToken=" + userToken + (courseId != -1 ? "&courseId=" + courseId : "") + "&code=" + code + "&tedantId=" + SP2Utils.getInstance().getInt(KEY_TEDANT_ID, 1) + "&questionFrom=" + questionFrom;
    }


    /**
     * reform adds a parameter only when true and writes nothing for false. The tenant id is read
     * from storage twice, once for the -1 test and once for its value, and is left out when it is
     * -1.
     */
    public String h5ExamExercise(String courseId, String userToken, boolean reform) {
        return BASE_H5_URL + "/exam/exercises?courseId=" + courseId + "&userToken=" + userToken + (reform ? "&reform=true" : "") + (SP2Utils.getInstance().getInt(KEY_TEDANT_ID) != -1 ? "&tedantId=" + SP2Utils.getInstance().getInt(KEY_TEDANT_ID) : "");
    }

    /**
     * Unlike the three-argument overload, a tenant id of -1 becomes tedantId=1 instead of being
     * dropped. lessonParam is sent under the name chapterId and omitted when null, while a null
     * lessonId is written as the text null.
     */
    public String h5ExamExercise(String courseId, String userToken, String lessonId, String lessonParam) {
        // Example: courseId 9, token abc, stored tenant -1, lessonId 4 and lessonParam null give
        // /exam/exercises?courseId=9&userToken=abc&tedantId=1&lessonId=4.
        return BASE_H5_URL + "/exam/exercises?courseId=" + courseId + "&userToken=" + userToken + (SP2Utils.getInstance().getInt(KEY_TEDANT_ID) != -1 ? "&tedantId=" + SP2Utils.getInstance().getInt(KEY_TEDANT_ID) : "&tedantId=1") + "&lessonId=" + lessonId + "" + (lessonParam == null ? "" : "&chapterId=" + lessonParam);
    }


    /**
     * Uses the same -1 to 1 tenant substitution as the four-argument h5ExamExercise; questionType
     * is written as an int, and value and title are written as given.
     */
    public String h5SpecialExercises(int courseId, String userToken, int questionType, String value, String title) {
        return BASE_H5_URL + "/exam/specialExercises?courseId=" + courseId + "&userToken=" + userToken + (SP2Utils.getInstance().getInt(KEY_TEDANT_ID) != -1 ? "&tedantId=" + SP2Utils.getInstance().getInt(KEY_TEDANT_ID) : "&tedantId=1") + "&questionType=" + questionType + "&value=" + value + "&title=" + title;
    }


    /**
     * Follows the same rules as h5CoursePlay, including the literal tedantId key and the sbPay and
     * sbIsNext flags; only the /classPlay path and the classroomId placed right after courseId
     * differ.
     */
    public String h5ClassPlay(String classroomId, String courseId, String lessonId, String userToken) {
        return BASE_H5_URL + "/classPlay?courseId=" + courseId + "&classroomId=" + classroomId + (lessonId == null ? "" : "&lessonId=" + lessonId) + "&userToken=" + userToken + (SP2Utils.getInstance().getBoolean("sbPay") ? "&autoplay=true" : "") + (SP2Utils.getInstance().getBoolean("sbIsNext") ? "&autonextplay=true" : "") + (SP2Utils.getInstance().getInt("tedantId") != -1 ? "&tedantId=" + SP2Utils.getInstance().getInt("tedantId") : "");
    }

    /**
     * Returns a fixed address with its own literal host, so reassigning BASE_H5_URL does not
     * change it.
     */
    public String adout() {
        return "https://h5.app.example/news?id=58&type=ystk";
    }

    /**
     * Same host and path as adout, differing only in the id query value, and it also ignores
     * BASE_H5_URL.
     */
    public String terms() {
        return "https://h5.app.example/news?id=44&type=ystk";
    }
}
