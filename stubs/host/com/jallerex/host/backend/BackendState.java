package com.jallerex.host.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The backend's whole in-memory state. The catalogue parts are read from /backend/seed.json (same
 * field names); the rest fills up as the app calls. Everything is public so that the tests can
 * read (and arrange) it; handlers lock on this object while they run.
 */
public class BackendState {

    // ---------- entities ----------

    public static class Tenant {
        public int id;
        public String name, logo, introduce;
    }

    public static class User {
        public int id, tenantId = 1, sex;
        public String username, phone, password, nickName, realName, avatar, birthday, introduction, occupation;
        public Integer provinceId, cityId, areaId;
        public List<Integer> tags = new ArrayList<>();
        public String createTime;
    }

    public static class Tag {
        public int id;
        public String name;
    }

    /** An access/refresh token pair (userId null: a client token of a guest). */
    public static class Session {
        public String accessToken, refreshToken;
        public Integer userId;
        public int tenantId = 1;
        public long expiresAt, refreshExpiresAt;
        /** Logged out, or superseded by a refresh. */
        public boolean revoked;
        /** Another login of the same user took over (the client gets 426). */
        public boolean replaced;
    }

    public static class SmsCode {
        public String phone, purpose, code, sendTime;
        public boolean used;
    }

    public static class Region {
        public int id;
        public String name;
        public List<Region> children = new ArrayList<>();
    }

    public static class TrainType {
        public String code, name;
        /** The getTrainType(type) values that list it. */
        public List<Integer> types = new ArrayList<>();
    }

    /** type 1 course category, 2 online class, 3 offline class. */
    public static class Category {
        public int id, tenantId = 1, type;
        public String name;
    }

    public static class Lesson {
        public int id, free, length, questionNum;
        public String title, videoId, cover;
    }

    public static class Chapter {
        public int id;
        public String title;
        public List<Lesson> lessons = new ArrayList<>();
    }

    public static class Course {
        public int id, tenantId = 1, categoryId, learnNum;
        public String trainCode, title, smallPicture, price, teacherName, about, brief, createTime;
        public List<Chapter> chapters = new ArrayList<>();
    }

    /** type 2 online, 3 offline. */
    public static class Classroom {
        public int id, tenantId = 1, categoryId, type, joinCount;
        public String trainCode, title, smallPicture, price, about, teacherName, createTime;
        public List<Integer> courseIds = new ArrayList<>();
    }

    /** A bought (or free) item: itemType "1" course, "2" classroom. */
    public static class Enrollment {
        public int userId, itemId;
        public String itemType, time;
    }

    /** itemType "course" or "classroom". */
    public static class Collection {
        public int userId, itemId;
        public String itemType, time;
    }

    public static class StudyLog {
        public int id, userId, courseId, lessonId, chapterId, position, seconds;
        public Integer classroomId;
        public boolean finished;
        public String createTime, updateTime;
        /** yyyy-MM-dd of the last update, for the daily statistics. */
        public String day;
    }

    public static class Note {
        public int id, userId, courseId, chapterId, lessonId;
        public String title, createTime, updateTime;
    }

    public static class StudyPlan {
        public int id, userId, courseId, startLessonId, studyQuantity = 1, sort;
        public String createTime;
    }

    /** status "1" unpaid, "2" paid, "3" cancelled. */
    public static class Order {
        public int id, userId, itemId;
        public String sn, itemType, title, itemImg, amount, status, payWay, createTime, payTime;
    }

    public static class Message {
        public int id, tenantId = 1, userId, readFlag;
        public String title, content, sendTime, detailUrl;
    }

    public static class Feedback {
        public int id, userId;
        public String content, telephone, imgs, createTime;
    }

    public static class Upload {
        public Integer userId;
        public String purpose, fileName, token, time;
    }

    public static class AppVersion {
        public String appVersion, versionName, description, downloadAddress, fileSize;
        public int forceUpdate;
    }

    /** A banner, a home menu button. */
    public static class Nav {
        public int id, tenantId = 1;
        public String name, pic, url;
    }

    /** code: a train type code, or "" for the help articles. */
    public static class News {
        public int id, tenantId = 1;
        public String code, title, url, createTime;
    }

    public static class ArticleCategory {
        public int id, tenantId = 1;
        public String name;
    }

    public static class Article {
        public int id, categoryId, promoted;
        public String title, thumb, url, createTime;
    }

    public static class HotSearch {
        public String content;
        public int count;
    }

    /** status 0 not started, 1 live, 2 ended. */
    public static class Live {
        public int id, tenantId = 1, status, audienceNum;
        public String trainCode, title, liveIntro, liveTime, endTime, lecturer, lecturerName, lecturerIntro,
                lecturerAvatar, notice, liveCoverUrl, appName, streamName;
    }

    public static class LivePlayback {
        public int id, liveId, audienceNum;
        public String title, mediaId, mediaLength, mediaCover, playUrl, createTime;
    }

    public static class LiveComment {
        public int id, liveId, userId;
        public Integer parentId;
        public String content, createTime;
    }

    public static class LiveSubscribe {
        public int userId, liveId;
        public String time;
    }

    /** type 0 past paper, 1 mock; examNum < 0 means unlimited attempts. */
    public static class ExamPaper {
        public int id, tenantId = 1, courseId, type, limitTime, itemCount, score, qualified, examNum;
        public String code, title, examDateStart, examDateEnd;
    }

    /** status 0 in progress, 1 submitted; markingStatus 2 passed, 3 failed. */
    public static class ExamResult {
        public int id, paperId, userId, status, markingStatus;
        public String score, createTime, submitTime;
    }

    /** One practice session on a lesson. */
    public static class AnswerRecord {
        public int id, userId, courseId, chapterId, lessonId, doneNum, rightNum, wrongNum, seconds, finishStatus;
        public String createTime;
    }

    /** Wrong questions of a user per course and source (ln past papers, lx practice, mn mock). */
    public static class WrongStat {
        public int userId, courseId, lnAmount, lxAmount, mnAmount;
        public String code;
    }

    /** Favourite questions of a user per course and source ("ln" / "mn" / "lx"). */
    public static class QuestionCollection {
        public int userId, courseId, num;
        public String code, source;
    }

    public static class QuestionType {
        public int id;
        public String name;
    }

    public static class QuestionNum {
        public String label, value;
    }

    // ---------- seed data ----------

    public List<Tenant> tenants = new ArrayList<>();
    public List<User> users = new ArrayList<>();
    public List<Tag> tags = new ArrayList<>();
    public List<Region> regions = new ArrayList<>();
    public List<TrainType> trainTypes = new ArrayList<>();
    public List<Category> categories = new ArrayList<>();
    public List<Course> courses = new ArrayList<>();
    public List<Classroom> classrooms = new ArrayList<>();
    public List<Nav> banners = new ArrayList<>();
    public List<Nav> menus = new ArrayList<>();
    public List<News> news = new ArrayList<>();
    public List<ArticleCategory> articleCategories = new ArrayList<>();
    public List<Article> articles = new ArrayList<>();
    public List<HotSearch> hotSearches = new ArrayList<>();
    public List<Live> lives = new ArrayList<>();
    public List<LivePlayback> livePlaybacks = new ArrayList<>();
    public List<ExamPaper> examPapers = new ArrayList<>();
    public List<QuestionType> questionTypes = new ArrayList<>();
    public List<QuestionNum> questionNums = new ArrayList<>();
    public List<AppVersion> appVersions = new ArrayList<>();
    /** payFlag: whether buying is open. */
    public boolean payEnabled = true;
    /** Where the stored uploads are served: this server's url() + "/files", set when it starts. */
    public String uploadDomain = "http://files.backend.local";
    /** The line of the study page's header, picked by the number of days learned. */
    public List<String> studyWords = new ArrayList<>();

    // ---------- what the app's calls create and change (some seeded too) ----------

    public List<Session> sessions = new ArrayList<>();
    /** Every SMS code "sent", newest last. */
    public List<SmsCode> smsSent = new ArrayList<>();
    public List<Enrollment> enrollments = new ArrayList<>();
    public List<Collection> collections = new ArrayList<>();
    public List<StudyLog> studyLogs = new ArrayList<>();
    /** Seconds learned per user and day: key "userId|yyyy-MM-dd". */
    public Map<String, Integer> learnSeconds = new LinkedHashMap<>();
    public List<Note> notes = new ArrayList<>();
    public List<StudyPlan> studyPlans = new ArrayList<>();
    /** Study plan reminder: user id -> hour of day. */
    public Map<Integer, Integer> reminders = new LinkedHashMap<>();
    public List<Order> orders = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    public List<Feedback> feedbacks = new ArrayList<>();
    public List<Upload> uploads = new ArrayList<>();
    public List<LiveComment> liveComments = new ArrayList<>();
    public List<LiveSubscribe> liveSubscribes = new ArrayList<>();
    public List<ExamResult> examResults = new ArrayList<>();
    public List<AnswerRecord> answerRecords = new ArrayList<>();
    public List<WrongStat> wrongStats = new ArrayList<>();
    public List<QuestionCollection> questionCollections = new ArrayList<>();

    /** Access token life in seconds (tests may shorten it). */
    public long accessTokenSeconds = 12 * 3600;
    public long refreshTokenSeconds = 30 * 24 * 3600;

    private int nextId = 10000;
    private final transient Random random = new Random();

    // ---------- helpers ----------

    public synchronized int newId() {
        return ++nextId;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** The code last sent to a phone for a purpose and not used yet; null when none. */
    public SmsCode lastSms(String phone, String purpose) {
        for (int i = smsSent.size() - 1; i >= 0; i--) {
            SmsCode s = smsSent.get(i);
            if (s.phone.equals(phone) && s.purpose.equals(purpose)) {
                return s.used ? null : s;
            }
        }
        return null;
    }

    public SmsCode sendSms(String phone, String purpose) {
        SmsCode s = new SmsCode();
        s.phone = phone;
        s.purpose = purpose;
        s.code = String.format("%06d", random.nextInt(1000000));
        s.sendTime = now();
        smsSent.add(s);
        return s;
    }

    /** A new token pair; a user login replaces the user's earlier sessions. */
    public Session issue(Integer userId, int tenantId) {
        if (userId != null) {
            for (Session s : sessions) {
                if (userId.equals(s.userId) && !s.revoked) {
                    s.replaced = true;
                }
            }
        }
        Session s = new Session();
        s.accessToken = UUID.randomUUID().toString();
        s.refreshToken = userId == null ? null : UUID.randomUUID().toString();
        s.userId = userId;
        s.tenantId = tenantId;
        long t = System.currentTimeMillis();
        s.expiresAt = t + accessTokenSeconds * 1000;
        s.refreshExpiresAt = t + refreshTokenSeconds * 1000;
        sessions.add(s);
        return s;
    }

    public Session sessionByAccess(String token) {
        for (Session s : sessions) {
            if (s.accessToken.equals(token)) {
                return s;
            }
        }
        return null;
    }

    public Session sessionByRefresh(String token) {
        for (Session s : sessions) {
            if (token.equals(s.refreshToken)) {
                return s;
            }
        }
        return null;
    }

    public User user(int id) {
        for (User u : users) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    public User userByName(String name) {
        for (User u : users) {
            if (name.equals(u.username) || name.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    public Tenant tenant(int id) {
        for (Tenant t : tenants) {
            if (t.id == id) {
                return t;
            }
        }
        return tenants.isEmpty() ? null : tenants.get(0);
    }

    public Course course(int id) {
        for (Course c : courses) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    public Classroom classroom(int id) {
        for (Classroom c : classrooms) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    /** The course that holds a lesson; null when none does. */
    public Course courseOfLesson(int lessonId) {
        for (Course c : courses) {
            for (Chapter ch : c.chapters) {
                for (Lesson l : ch.lessons) {
                    if (l.id == lessonId) {
                        return c;
                    }
                }
            }
        }
        return null;
    }

    public static Chapter chapterOf(Course c, int lessonId) {
        for (Chapter ch : c.chapters) {
            for (Lesson l : ch.lessons) {
                if (l.id == lessonId) {
                    return ch;
                }
            }
        }
        return null;
    }

    public static Lesson lessonOf(Course c, int lessonId) {
        Chapter ch = chapterOf(c, lessonId);
        if (ch != null) {
            for (Lesson l : ch.lessons) {
                if (l.id == lessonId) {
                    return l;
                }
            }
        }
        return null;
    }

    public static List<Lesson> lessons(Course c) {
        List<Lesson> all = new ArrayList<>();
        for (Chapter ch : c.chapters) {
            all.addAll(ch.lessons);
        }
        return all;
    }

    public boolean enrolled(int userId, String itemType, int itemId) {
        for (Enrollment e : enrollments) {
            if (e.userId == userId && e.itemType.equals(itemType) && e.itemId == itemId) {
                return true;
            }
        }
        return false;
    }

    /** Bought the course itself or a classroom that holds it. */
    public boolean ownsCourse(int userId, int courseId) {
        if (enrolled(userId, "1", courseId)) {
            return true;
        }
        for (Classroom c : classrooms) {
            if (c.courseIds.contains(courseId) && enrolled(userId, "2", c.id)) {
                return true;
            }
        }
        return false;
    }

    public void enroll(int userId, String itemType, int itemId) {
        if (!enrolled(userId, itemType, itemId)) {
            Enrollment e = new Enrollment();
            e.userId = userId;
            e.itemType = itemType;
            e.itemId = itemId;
            e.time = now();
            enrollments.add(e);
            if ("1".equals(itemType) && course(itemId) != null) {
                course(itemId).learnNum++;
            } else if ("2".equals(itemType) && classroom(itemId) != null) {
                classroom(itemId).joinCount++;
            }
        }
    }

    public boolean collected(int userId, String itemType, int itemId) {
        for (Collection c : collections) {
            if (c.userId == userId && c.itemType.equals(itemType) && c.itemId == itemId) {
                return true;
            }
        }
        return false;
    }

    /** The user's newest study log of a lesson; null when never studied. */
    public StudyLog lastLog(int userId, int lessonId) {
        StudyLog last = null;
        for (StudyLog l : studyLogs) {
            if (l.userId == userId && l.lessonId == lessonId) {
                last = l;
            }
        }
        return last;
    }

    /** The user's newest study log in a course (optionally inside a classroom). */
    public StudyLog lastLogOfCourse(int userId, int courseId) {
        StudyLog last = null;
        for (StudyLog l : studyLogs) {
            if (l.userId == userId && l.courseId == courseId
                    && (last == null || l.updateTime.compareTo(last.updateTime) >= 0)) {
                last = l;
            }
        }
        return last;
    }

    public boolean lessonFinished(int userId, int lessonId) {
        for (StudyLog l : studyLogs) {
            if (l.userId == userId && l.lessonId == lessonId && l.finished) {
                return true;
            }
        }
        return false;
    }

    /** learnRecordStatus: 0 finished, 1 begun, 2 not studied. */
    public int lessonStatus(int userId, Lesson lesson) {
        if (lessonFinished(userId, lesson.id)) {
            return 0;
        }
        return lastLog(userId, lesson.id) == null ? 2 : 1;
    }

    /** Percent of a lesson watched. */
    public int lessonRate(int userId, Lesson lesson) {
        if (lessonFinished(userId, lesson.id)) {
            return 100;
        }
        StudyLog l = lastLog(userId, lesson.id);
        if (l == null || lesson.length <= 0) {
            return 0;
        }
        return Math.min(99, l.position * 100 / lesson.length);
    }

    public int finishedLessons(int userId, Course c) {
        int n = 0;
        for (Lesson l : lessons(c)) {
            if (lessonFinished(userId, l.id)) {
                n++;
            }
        }
        return n;
    }

    /** Percent of the course's lessons finished. */
    public int coursePercent(int userId, Course c) {
        int total = lessons(c).size();
        return total == 0 ? 0 : finishedLessons(userId, c) * 100 / total;
    }

    /** finish: 0 in progress, 1 all lessons finished, 2 not begun. */
    public int courseFinish(int userId, Course c) {
        if (lastLogOfCourse(userId, c.id) == null) {
            return 2;
        }
        int total = lessons(c).size();
        return total > 0 && finishedLessons(userId, c) == total ? 1 : 0;
    }

    public Live live(int id) {
        for (Live l : lives) {
            if (l.id == id) {
                return l;
            }
        }
        return null;
    }

    public ExamPaper paper(int id) {
        for (ExamPaper p : examPapers) {
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    /** An avatar as it goes out: a key this backend issued for an upload becomes the file's address. */
    public String avatarUrl(String avatar) {
        for (Upload up : uploads) {
            if (up.fileName.equals(avatar)) {
                return uploadDomain + "/" + avatar;
            }
        }
        return avatar;
    }

    /** The region's name anywhere in the tree; null when the id is unknown. */
    public String regionName(Integer id) {
        return id == null ? null : regionName(regions, id);
    }

    private static String regionName(List<Region> list, int id) {
        for (Region r : list) {
            if (r.id == id) {
                return r.name;
            }
            String n = regionName(r.children, id);
            if (n != null) {
                return n;
            }
        }
        return null;
    }
}
