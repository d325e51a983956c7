/*
 * Defines the route path strings that are passed to ARouter's build. Each path joins a group
 * prefix such as /course or /user with a page segment. ARouter treats the first segment as the
 * group, so /course/detail, /class/detail and /orders/detail share a last segment yet name
 * different destinations. Every String field here is built only from literals, which makes it a
 * compile-time constant copied into each class that uses it. Changing one therefore needs those
 * classes rebuilt too.
 */
package com.jallerex.libcore.router;

import java.util.ArrayList;
import java.util.List;

public class PathConsts {


    /**
     * Group prefixes stay private and only the full paths built from them are exposed. Each must
     * start with a slash for ARouter to accept the path.
     */
    private final static String PATH_GROUP_MAIN = "/yxsmain";
    private final static String PATH_GROUP_COURSE = "/course";
    private final static String PATH_GROUP_ACCOUNT = "/account";
    private final static String PATH_GROUP_USER = "/user";
    private final static String PATH_GROUP_COMMON = "/common";
    private final static String PATH_GROUP_CLASS = "/class";
    private final static String PATH_GROUP_ORDERS = "/orders";
    private final static String PATH_LIVE = "/live";
    private final static String PATH_CACHE = "/cache";



    /**
     * final fixes only the reference. The list itself starts empty and stays mutable, so any code
     * can add or remove entries.
     */
    public final static List<String> supportPath = new ArrayList<String>() ;
    public final static String PATH_HOME_MAIN = PATH_GROUP_MAIN + "/activity";

    /**
     * The user centre page sits in the /user group even though its constant name says account,
     * giving /user/center.
     */
    public final static String PATH_ACCOUNT_USER_CENTER = PATH_GROUP_USER + "/center";
    public final static String PATH_ACCOUNT_LOGIN_REGISTER = PATH_GROUP_ACCOUNT + "/register";
    public final static String PATH_ACCOUNT_LOGIN_PHONE = PATH_GROUP_ACCOUNT + "/phone";
    public final static String PATH_ACCOUNT_LOGIN_WX = PATH_GROUP_ACCOUNT + "/wx";
    public final static String PATH_ACCOUNT_LOGIN_CHOOSE = PATH_GROUP_ACCOUNT + "/login_choose";
    /**
     * Segments such as pass_wprd and palyer are matched character for character. These spellings
     * must equal the ones used where the destinations are registered.
     */
    public final static String PATH_UPDATE_PASS_WORD = PATH_GROUP_USER + "/pass_wprd";
    public final static String PATH_UPDATE_PASS_WORD2 = PATH_GROUP_USER + "/pass_wprd2";


    public final static String PATH_HOME_SETTING = PATH_GROUP_USER + "/setting";
    public final static String PATH_MY_NOTES = PATH_GROUP_COURSE + "/notes";
    public final static String PATH_MY_MESSAGE = PATH_GROUP_USER + "/my_message";
    public final static String PATH_COURSE_COLLECT_LIST = PATH_GROUP_COURSE + "/collect_list";
    public final static String PATH_COURSE_COLLECT_SEARCH = PATH_GROUP_COURSE + "/collect_search";
    public final static String PATH_MY_NOTES_COURSE = PATH_GROUP_COURSE + "/notes_course";
    public final static String PATH_ABOUT_MY = PATH_GROUP_USER + "/about_my";
    public final static String PATH_MY_HELP = PATH_GROUP_USER + "/my_help";
    public final static String PATH_MY_FEEDBACK = PATH_GROUP_USER + "/my_feedback";
    public final static String PATH_COMMON_WEBVIEW = PATH_GROUP_COMMON + "/webview";
    /**
     * PATH_LIVE and PATH_CACHE follow the same prefix pattern as the groups above, giving
     * /live/live_details here.
     */
    public final static String PATH_LIVE_DETAILS = PATH_LIVE + "/live_details";
    public final static String PATH_MYHISTORY_INTRO = PATH_GROUP_USER + "/my_history";
    //我的历史记录
    public final static String PATH_PRACTICE_HISTORY = PATH_GROUP_USER + "/history";


    public final static String PATH_COURSE_DETAIL = PATH_GROUP_COURSE + "/detail";
    public final static String PATH_COURSE_PALYER = PATH_GROUP_COURSE + "/palyer";
    public final static String PATH_COURSE_HOME_LIST = PATH_GROUP_COURSE + "/home_list";


    public final static String PATH_CLASS_DETAIL_ONLINE = PATH_GROUP_CLASS + "/detail";
    public final static String PATH_CLASS_OFFLINE_DETAIL = PATH_GROUP_CLASS + "/offline_detail";
    public final static String PATH_CLASS_PALYER = PATH_GROUP_CLASS + "/palyer";




    public final static String PATH_ORDERS_CREATE_PAY = PATH_GROUP_ORDERS + "/create_and_pay";
    public final static String PATH_ORDERS_USER_OWN_LIST = PATH_GROUP_ORDERS + "/orders_list";
    public final static String PATH_ORDERS_DETAIL_ONLINE = PATH_GROUP_ORDERS + "/detail";


    /**
     * -------------------------------------------   练习模块  -------------------------------------------
     */
    private static final String EXERCISE = "/exercise";
    /**
     * 章节练习列表
     */
    public static final String CHAPTER_EXERCISE_LIST = EXERCISE + "/chapter_exercise_list";
    /**
     *考试记录
     */
    public static final String EXAM_RECORD = EXERCISE + "/exam_record";
    /**
     * 我的收藏题库
     */
    public static final String COLLECTION_DIRECTORY = EXERCISE + "/collection_directory";
    /**
     * 我的错题集
     */
    public static final String MY_ERROR_DIRECTORY = EXERCISE + "/my_error_directory";

    /**
     * 试卷
     */
    public static final String PAPERS= EXERCISE + "/papers";
    /**
     * 课程缓存相关
     */

    public static final String PATH_DOWNLOADING_LIST =  PATH_CACHE +"/downLoading_list";
    /**
     * Differs from PATH_DOWNLOADING_LIST only in the segment, downLoad_list versus
     * downLoading_list. The capital L is part of the matched text.
     */
    public static final String PATH_DOWNLOAD_LIST =  PATH_CACHE +"/downLoad_list";
    public static final String PATH_CACHE_LIST =  PATH_CACHE +"/cache_list";



}
