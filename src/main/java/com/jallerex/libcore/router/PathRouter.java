/*
 * Wraps each in-app navigation in one static method. The method builds an ARouter postcard for a
 * PathConsts path, attaches any extras under fixed key names and calls navigation(). The receiving
 * page reads those extras by the same keys and types, so a key or its type (String, int, boolean,
 * Serializable) changed here must change there too. No method checks its arguments, so null
 * Strings are stored as null extras. The class holds no state, so its methods can be called in any
 * order.
 */
package com.jallerex.libcore.router;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jallerex.libcore.model.purchase.PurchaseCreateOrderBean;

public class PathRouter {
    public static void route2Main() {
        ARouter.getInstance()
                .build(PathConsts.PATH_HOME_MAIN)
                .navigation();
    }

    /**
     * Same target as route2Main(), plus an int extra under type. The no-argument form sends no
     * type extra, so the receiver falls back on its own default.
     */
    public static void route2Main(int type) {
        ARouter.getInstance()
                .build(PathConsts.PATH_HOME_MAIN)
                .withInt("type", type)
                .navigation();
    }

    public static void route2AccountLoginChoose() {
        ARouter.getInstance()
                .build(PathConsts.PATH_ACCOUNT_LOGIN_CHOOSE)
                .navigation();
    }

    public static void route2AccountLoginChoose(boolean isPhoto) {
        ARouter.getInstance()
                .build(PathConsts.PATH_ACCOUNT_LOGIN_CHOOSE)
                .withBoolean("isPhoto", true)
                .navigation();
    }

    public static void route2AccountRegister() {
        ARouter.getInstance()
                .build(PathConsts.PATH_ACCOUNT_LOGIN_REGISTER)
                .navigation();
    }

    public static void route2AccountLogin() {
        ARouter.getInstance()
                .build(PathConsts.PATH_ACCOUNT_LOGIN_PHONE)
                .navigation();
    }

    public static void route2AccountLogin(boolean isWeCome) {
        ARouter.getInstance()
                .build(PathConsts.PATH_ACCOUNT_LOGIN_PHONE)
                .withBoolean("isWeCome", true)
                .navigation();
    }

    /**
     * Sends only course_id and title. The three-argument overload below also sends chapterId under
     * lesson_id.
     */
    public static void route2CourseDetail(String courseId, String courseTitle) {
        ARouter.getInstance()
                .build(PathConsts.PATH_COURSE_DETAIL)
                .withString("course_id", courseId)
                .withString("title", courseTitle)
                .navigation();
    }
    /**
     * The chapterId argument travels under the key lesson_id, the same key the player routes use.
     * In argument order it sits between courseId and courseTitle.
     */
    public static void route2CourseDetail(String courseId,String chapterId, String courseTitle) {
        ARouter.getInstance()
                .build(PathConsts.PATH_COURSE_DETAIL)
                .withString("course_id", courseId)
                .withString("lesson_id", chapterId)
                .withString("title", courseTitle)
                .navigation();
    }

    /**
     * Course id, title, lesson id and price go as Strings and buyFlag as an int. The receiver must
     * read each with the matching type, because a Bundle getter of the wrong type returns its
     * default value.
     */
    public static void route2CoursePalyer(String courseId, String courseTitle, String chapterId, int buyFlag,String price) {
        ARouter.getInstance()
                .build(PathConsts.PATH_COURSE_PALYER)
                .withString("course_id", courseId)
                .withString("title", courseTitle)
                .withString("lesson_id", chapterId)
                .withInt("buyFlag", buyFlag)
                .withString("price", price)
                .navigation();
    }

    /**
     * Adds isAnew as a boolean extra. Calls using the five-argument form send no isAnew, so the
     * player falls back on whatever default it reads.
     */
    public static void route2CoursePalyer(String courseId, String courseTitle, String chapterId, int buyFlag,String price,boolean isAnew) {
        ARouter.getInstance()
                .build(PathConsts.PATH_COURSE_PALYER)
                .withString("course_id", courseId)
                .withString("title", courseTitle)
                .withString("lesson_id", chapterId)
                .withInt("buyFlag", buyFlag)
                .withString("price", price)
                .withBoolean("isAnew", isAnew)
                .navigation();
    }

    public static void route2ClassOnlineDetail(String classId, String classTitle) {
        ARouter.getInstance()
                .build(PathConsts.PATH_CLASS_DETAIL_ONLINE)
                .withString("class_id", classId)
                .withString("class_title", classTitle)
                .navigation();
    }


    /**
     * Sends the same keys as route2CoursePalyer plus class_id, but to the /class/palyer path.
     */
    public static void route2ClassPalyer(String classId, String courseId, String courseTitle, String lessonId, int buyFlag, String price) {
        ARouter.getInstance()
                .build(PathConsts.PATH_CLASS_PALYER)
                .withString("class_id", classId)
                .withString("course_id", courseId)
                .withString("title", courseTitle)
                .withString("lesson_id", lessonId)
                .withInt("buyFlag", buyFlag)
                .withString("price", price)
                .navigation();
    }


    /**
     * Arguments come in the order id, name, type, and the extras map type_name to category_name,
     * type_id to category_id and type to category_type. For example, ("12", "Math", "1") sends
     * category_id 12, category_name Math and category_type 1.
     */
    public static void route2CourseHomeList(String type_id, String type_name, String type) {
        ARouter.getInstance()
                .build(PathConsts.PATH_COURSE_HOME_LIST)
                .withString("category_name", type_name)
                .withString("category_id", type_id)
                .withString("category_type", type)
                .navigation();
    }


    public static void route2Notes() {
        ARouter.getInstance()
                .build(PathConsts.PATH_MY_NOTES)
                .navigation();
    }


    public static void route2NotesCourse(String courseId) {
        ARouter.getInstance()
                .build(PathConsts.PATH_MY_NOTES_COURSE)
                .withString("course_id", courseId)
                .navigation();
    }

    public static void route2CollectList() {
        ARouter.getInstance()
                .build(PathConsts.PATH_COURSE_COLLECT_LIST)
                .navigation();
    }

    public static void route2UserCenter() {

        ARouter.getInstance()
                .build(PathConsts.PATH_ACCOUNT_USER_CENTER)
                .navigation();
    }

    public static void route2HomeSetting() {
        ARouter.getInstance()
                .build(PathConsts.PATH_HOME_SETTING)
                .navigation();
    }

    /**
     * Extras are url, title, brief and imgUrl. The argument order puts imgUrl before brief, so
     * swapping the last two arguments sends each value under the other's key.
     */
    public static void route2CommonWebview(String url, String title,String imgUrl,String brief) {
        ARouter.getInstance()
                .build(PathConsts.PATH_COMMON_WEBVIEW)
                .withString("url", url)
                .withString("title", title)
                .withString("brief", brief)
                .withString("imgUrl", imgUrl)
                .navigation();
    }

    /**
     * withSerializable accepts any Serializable. PurchaseCreateOrderBean and everything it
     * references must be serializable for the extra to be written.
     */
    public static void route2PurchaseClass(PurchaseCreateOrderBean purchaseCreateOrderBean) {
        ARouter.getInstance()
                .build(PathConsts.PATH_ORDERS_CREATE_PAY)
                .withSerializable("order_create", purchaseCreateOrderBean)
                .navigation();
    }

    public static void route2OrdersList() {
        ARouter.getInstance()
                .build(PathConsts.PATH_ORDERS_USER_OWN_LIST)
                .navigation();
    }


    /**
     * Takes the title first and the id second, the reverse of route2ClassOnlineDetail. It sends
     * them under offline_class_id and offline_class_title.
     */
    public static void route2OfflineClassDetail(String classTitle, String classId) {
        ARouter.getInstance()
                .build(PathConsts.PATH_CLASS_OFFLINE_DETAIL)
                .withString("offline_class_id", classId)
                .withString("offline_class_title", classTitle)
                .navigation();
    }

    /**
     * Opens /user/pass_wprd, not the pass_wprd2 path.
     */
    public static void updatePassWord() {
        ARouter.getInstance()
                .build(PathConsts.PATH_UPDATE_PASS_WORD)
                .navigation();
    }


    /**
     * Targets /user/history, while route2MyHistory targets the separate /user/my_history path.
     */
    public static void route2HistoryList() {

        ARouter.getInstance()
                .build(PathConsts.PATH_PRACTICE_HISTORY)
                .navigation();

    }

    /**
     * Opens /course/collect_search with no query extra.
     */
    public static void route2Search() {

        ARouter.getInstance()
                .build(PathConsts.PATH_COURSE_COLLECT_SEARCH)
                .navigation();

    }

    public static void route2AboutMy() {

        ARouter.getInstance()
                .build(PathConsts.PATH_ABOUT_MY)
                .navigation();

    }

    /**
     * 章节练习列表
     *
     * @param courseId   课程id
     * @param courseName 课程Name
     */
    public static void route2ChapterExerciseList(int courseId, int lessonId, String courseName) {
        // course_id and lesson_id go as ints here, whereas the course routes send the same keys as
        // Strings. Each receiving page must read the type that its own route sends.
        ARouter.getInstance().build(PathConsts.CHAPTER_EXERCISE_LIST)
                .withInt("course_id", courseId)
                .withString("courseName", courseName)
                .withInt("lesson_id", lessonId)
                .navigation();
    }

    /**
     *  考试记录
     */
    public static void route2ExamRecord() {
        ARouter.getInstance().build(PathConsts.EXAM_RECORD)
               .navigation();
    }

    /**
     * 我的收藏题库
     */
    public  static  void route2CollectionDirectory() {
        ARouter.getInstance().build(PathConsts.COLLECTION_DIRECTORY)
                .navigation();
    }

    /**
     * 我的错题集
     */
    public  static  void route2MyErrorDirectory() {
        ARouter.getInstance().build(PathConsts.MY_ERROR_DIRECTORY)
                .navigation();
    }

    /**
     * 试卷
     */
    public static void route2Papers(String courseName,int courseId,int type){
        // Uses the camel-case keys courseName and courseId rather than course_id, and sends
        // courseId and type as ints.
        ARouter.getInstance()
                .build(PathConsts.PAPERS)
                .withString("courseName", courseName)
                .withInt("courseId", courseId)
                .withInt("type", type)
                .navigation();
    }

    public  static void route2MyMessage(){
        ARouter.getInstance()
                .build(PathConsts.PATH_MY_MESSAGE)
                .navigation();
    }

    public static void route2MyHelp(){
        ARouter.getInstance()
                .build(PathConsts.PATH_MY_HELP)
                .navigation();
    }

    public static void route2Feedback(){
        ARouter.getInstance()
                .build(PathConsts.PATH_MY_FEEDBACK)
                .navigation();
    }


    public  static void route2LiveDetails(int liveId){
        ARouter.getInstance()
                .build(PathConsts.PATH_LIVE_DETAILS)
                .withInt("liveId", liveId)
                .navigation();
    }


    /**
     * --------------------------------------------  缓存界面相关
     */
    public static void route2CacheList() {
        ARouter.getInstance()
                .build(PathConsts.PATH_CACHE_LIST)
                .navigation();
    }

    public static void route2DownloadList(String courseId) {
        // courseId goes as a String under the camel-case key courseId, unlike the snake-case
        // course_id used by the course routes.
        ARouter.getInstance()
                .build(PathConsts.PATH_DOWNLOAD_LIST)
                .withString("courseId",courseId)
                .navigation();
    }
    public static void route2DownloadingList() {
        ARouter.getInstance()
                .build(PathConsts.PATH_DOWNLOADING_LIST)
                .navigation();
    }

    public static void route2MyHistory(){
        ARouter.getInstance()
                .build(PathConsts.PATH_MYHISTORY_INTRO)
                .navigation();
    }


}
