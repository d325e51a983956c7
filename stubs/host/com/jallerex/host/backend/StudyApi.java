package com.jallerex.host.backend;

import com.jallerex.host.backend.BackendState.Chapter;
import com.jallerex.host.backend.BackendState.Classroom;
import com.jallerex.host.backend.BackendState.Course;
import com.jallerex.host.backend.BackendState.Lesson;
import com.jallerex.host.backend.BackendState.Note;
import com.jallerex.host.backend.BackendState.StudyLog;
import com.jallerex.host.backend.BackendState.StudyPlan;
import com.jallerex.host.backend.BackendState.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Playing lessons and study progress (study logs), statistics, study plans and their reminder,
 * and notes.
 */
class StudyApi {

    static void register(Router r) {
        r.get("/course/api/course/videoPlay", req -> videoPlay(req, false));
        r.get("/classroom/api/classrroom/videoPlay", req -> videoPlay(req, true));
        r.post("/course/api/course/finishStudy", StudyApi::finishStudy);
        r.post("/course/api/course/replay", StudyApi::replay);
        r.get("/course/api/course/getPlayAuth", StudyApi::playAuth);
        r.get("/course/api/course/getCourseRecently", StudyApi::recently);
        r.get("/course/api/course/getTitleInfo", StudyApi::titleInfo);
        r.get("/course/api/course/statistics", StudyApi::statistics);

        r.get("/course/api/studyPlan/studyPlanList", StudyApi::planList);
        r.get("/course/api/studyPlan/finishedMyCourse", req -> myPlanCourses(req, true));
        r.get("/course/api/studyPlan/unfinishedMyCourse", req -> myPlanCourses(req, false));
        r.post("/course/api/studyPlan/save", StudyApi::appendPlan);
        r.delete("/course/api/studyPlan/delete/{id}", StudyApi::deletePlan);
        r.get("/course/api/studyPlan/select", StudyApi::selectPlan);
        r.put("/course/api/studyPlan/updateByCourse", StudyApi::updatePlan);
        r.get("/course/api/studyPlan/studyPlanBySort", StudyApi::plansBySort);
        r.put("/course/api/studyPlan/updateStudyPlanBySort", StudyApi::sortPlans);
        r.get("/course/api/studyPlan/page", StudyApi::planHome);
        r.get("/course/api/subscribe/getStudyPlanWarn", StudyApi::getWarn);
        r.post("/course/api/subscribe/openStudyPlanWarn", StudyApi::openWarn);
        r.post("/course/api/subscribe/cancelStudyPlanWarn", StudyApi::cancelWarn);

        r.post("/course/api/note/save", req -> saveNote(req, null));
        r.put("/course/api/note", req -> saveNote(req, req.needInt("id")));
        r.delete("/course/api/note/{id}", StudyApi::deleteNote);
        r.get("/course/api/note/page", StudyApi::pageNotes);
        r.get("/course/api/note/getNoteListByChapter", StudyApi::notesByChapter);
        r.get("/course/api/note/getNoteListByLesson", StudyApi::notesByLesson);
    }

    // ---------- playing ----------

    /** The lesson an id names in a course; a chapter id names its first lesson; else null. */
    static Lesson pickLesson(Course c, String id) {
        if (id == null || !id.matches("\\d+")) {
            return null;
        }
        int n = Integer.parseInt(id);
        Lesson l = BackendState.lessonOf(c, n);
        if (l != null) {
            return l;
        }
        for (Chapter ch : c.chapters) {
            if (ch.id == n && !ch.lessons.isEmpty()) {
                return ch.lessons.get(0);
            }
        }
        return null;
    }

    /** The lesson to go on with: the last one studied, else the first. */
    static Lesson resumeLesson(BackendState st, int userId, Course c) {
        StudyLog last = st.lastLogOfCourse(userId, c.id);
        Lesson l = last == null ? null : BackendState.lessonOf(c, last.lessonId);
        if (l == null) {
            List<Lesson> all = BackendState.lessons(c);
            l = all.isEmpty() ? null : all.get(0);
        }
        return l;
    }

    static String playAuthOf(String videoId) {
        return "PLAYAUTH-" + videoId + "-" + Long.toString(System.currentTimeMillis(), 36);
    }

    static List<Object> lessonRows(BackendState st, int userId, List<Lesson> lessons) {
        List<Object> rows = new ArrayList<>();
        for (Lesson l : lessons) {
            rows.add(Obj.of("id", l.id, "title", l.title, "cover", l.cover, "free", l.free,
                    "length", l.length, "videoId", l.videoId,
                    "learnRecordStatus", st.lessonStatus(userId, l), "rate", st.lessonRate(userId, l) + "%"));
        }
        return rows;
    }

    /**
     * Opens (or goes on with) a study log of a lesson and answers what the player needs.
     * Course player: courseId (may be null) + lessonId (a chapter id names its first lesson).
     * Class player: classroomId + courseId + lessonId.
     */
    static Object videoPlay(Req req, boolean inClass) throws ApiError {
        User u = req.user();
        BackendState st = req.state;
        Classroom room = null;
        if (inClass) {
            room = CatalogApi.classOf(req, req.need("classroomId"));
        }
        Course c = null;
        String courseId = req.p("courseId");
        if (courseId != null) {
            c = CatalogApi.courseOf(req, courseId);
        } else if (req.p("lessonId") != null && req.p("lessonId").matches("\\d+")) {
            c = st.courseOfLesson(Integer.parseInt(req.p("lessonId")));
        } else if (room != null && !room.courseIds.isEmpty()) {
            c = st.course(room.courseIds.get(0));
        }
        if (c == null) {
            throw ApiError.bad("课程不存在");
        }
        if (room != null && !room.courseIds.contains(c.id)) {
            throw ApiError.bad("该课程不属于此班级");
        }
        Lesson lesson = pickLesson(c, req.p("lessonId"));
        if (lesson == null) {
            lesson = resumeLesson(st, u.id, c);
        }
        if (lesson == null) {
            throw ApiError.bad("该课程暂无课时");
        }
        if (lesson.free != 1 && !st.ownsCourse(u.id, c.id)) {
            throw ApiError.bad("请先购买课程");
        }
        int status = st.lessonStatus(u.id, lesson);
        StudyLog log = st.lastLog(u.id, lesson.id);
        if (log == null || log.finished) {
            log = newLog(st, u.id, c, lesson, room);
        }
        log.updateTime = BackendState.now();
        List<Object> chapters = new ArrayList<>();
        for (Chapter ch : c.chapters) {
            chapters.add(Obj.of("id", ch.id, "title", ch.title, "courseLessonList", lessonRows(st, u.id, ch.lessons)));
        }
        Map<String, Object> m = Obj.of("status", status, "videoId", lesson.videoId,
                "playAuth", playAuthOf(lesson.videoId), "playDuration", log.position, "studyLogId", log.id,
                "lessonId", lesson.id, "drag", 1, "questionNum", lesson.questionNum, "doubleSpeed", 1,
                "courseId", inClass ? (Object) c.id : String.valueOf(c.id), "courseBrief", c.brief,
                "courseTitle", c.title, "cover", lesson.cover != null ? lesson.cover : c.smallPicture,
                "lessonTitle", lesson.title, "courseLessonList", lessonRows(st, u.id, BackendState.lessons(c)),
                "courseChapterList", chapters);
        if (inClass) {
            List<Object> courses = new ArrayList<>();
            for (int id : room.courseIds) {
                Course x = st.course(id);
                if (x != null) {
                    courses.add(Obj.of("id", x.id, "title", x.title, "smallPicture", x.smallPicture,
                            "lessonCount", BackendState.lessons(x).size(), "finish", st.courseFinish(u.id, x),
                            "result", st.coursePercent(u.id, x) + "%"));
                }
            }
            m.put("classroomId", room.id);
            m.put("courseList", courses);
        } else {
            m.put("newDuration", (long) lesson.length);
        }
        return m;
    }

    static StudyLog newLog(BackendState st, int userId, Course c, Lesson lesson, Classroom room) {
        StudyLog log = new StudyLog();
        log.id = st.newId();
        log.userId = userId;
        log.courseId = c.id;
        Chapter ch = BackendState.chapterOf(c, lesson.id);
        log.chapterId = ch == null ? 0 : ch.id;
        log.lessonId = lesson.id;
        log.classroomId = room == null ? null : room.id;
        log.createTime = BackendState.now();
        log.updateTime = log.createTime;
        log.day = BackendState.today();
        st.studyLogs.add(log);
        return log;
    }

    /**
     * Saves the position (duration, seconds) of a study log; status "1" at the video's end marks the
     * lesson finished.
     * The log is named by studyLogId, else found by the lesson.
     */
    static Object finishStudy(Req req) throws ApiError {
        User u = req.user();
        BackendState st = req.state;
        StudyLog log = null;
        int logId = req.i(0, "studyLogId");
        for (StudyLog l : st.studyLogs) {
            if (l.userId == u.id && l.id == logId) {
                log = l;
            }
        }
        if (log == null && req.p("lessonId") != null && req.p("lessonId").matches("\\d+")) {
            log = st.lastLog(u.id, Integer.parseInt(req.p("lessonId")));
        }
        if (log == null) {
            throw ApiError.bad("学习记录不存在");
        }
        Course c = st.course(log.courseId);
        Lesson lesson = c == null ? null : BackendState.lessonOf(c, log.lessonId);
        int length = lesson == null ? Integer.MAX_VALUE : lesson.length;
        int position = Math.max(0, Math.min(length, req.i(log.position, "duration")));
        // the players send status "1" on every save (back, timer, end), so the end of the video finishes it
        boolean finished = "1".equals(req.p("status")) && position >= length;
        int gained = Math.max(0, position - log.position);
        log.seconds += gained;
        log.position = position;
        log.finished |= finished;
        log.updateTime = BackendState.now();
        log.day = BackendState.today();
        String key = u.id + "|" + log.day;
        st.learnSeconds.put(key, st.learnSeconds.getOrDefault(key, 0) + gained);
        return Boolean.TRUE;
    }

    /** Starts the lesson again: a new study log, whose id is returned. */
    static Object replay(Req req) throws ApiError {
        User u = req.user();
        BackendState st = req.state;
        Course c = CatalogApi.courseOf(req, req.need("courseId"));
        Lesson lesson = pickLesson(c, req.p("lessonId"));
        if (lesson == null) {
            lesson = resumeLesson(st, u.id, c);
        }
        if (lesson == null) {
            throw ApiError.bad("该课程暂无课时");
        }
        StudyLog last = st.lastLog(u.id, lesson.id);
        StudyLog log = newLog(st, u.id, c, lesson, null);
        if (last != null) {
            log.classroomId = last.classroomId;
        }
        return Obj.of("id", log.id);
    }

    static Object playAuth(Req req) throws ApiError {
        String videoId = req.need("videoId");
        for (Course c : req.state.courses) {
            for (Lesson l : BackendState.lessons(c)) {
                if (videoId.equals(l.videoId)) {
                    return playAuthOf(videoId);
                }
            }
        }
        for (BackendState.LivePlayback p : req.state.livePlaybacks) {
            if (videoId.equals(p.mediaId)) {
                return playAuthOf(videoId);
            }
        }
        throw ApiError.bad("视频不存在");
    }

    static StudyLog lastLogOfUser(BackendState st, int userId) {
        StudyLog last = null;
        for (StudyLog l : st.studyLogs) {
            if (l.userId == userId && (last == null || l.updateTime.compareTo(last.updateTime) >= 0)) {
                last = l;
            }
        }
        return last;
    }

    static Object recently(Req req) throws ApiError {
        User u = req.user();
        StudyLog last = lastLogOfUser(req.state, u.id);
        Course c = last == null ? null : req.state.course(last.courseId);
        if (c == null) {
            throw ApiError.bad("暂无学习记录");
        }
        Lesson l = BackendState.lessonOf(c, last.lessonId);
        return Obj.of("courseId", c.id, "lessonId", last.lessonId, "courseTitle", c.title,
                "lessonTitle", l == null ? null : l.title, "smallPicture", c.smallPicture);
    }

    /** Courses the user has study logs in, most recent first. */
    static List<Course> studiedCourses(BackendState st, int userId) {
        Set<Integer> ids = new LinkedHashSet<>();
        List<StudyLog> logs = new ArrayList<>(st.studyLogs);
        logs.sort(Comparator.comparing((StudyLog l) -> l.updateTime, Comparator.reverseOrder()));
        for (StudyLog l : logs) {
            if (l.userId == userId) {
                ids.add(l.courseId);
            }
        }
        List<Course> out = new ArrayList<>();
        for (int id : ids) {
            if (st.course(id) != null) {
                out.add(st.course(id));
            }
        }
        return out;
    }

    static int secondsOf(BackendState st, int userId, String day) {
        int total = 0;
        for (Map.Entry<String, Integer> e : st.learnSeconds.entrySet()) {
            String[] k = e.getKey().split("\\|");
            if (k[0].equals(String.valueOf(userId)) && (day == null || k[1].equals(day))) {
                total += e.getValue();
            }
        }
        return total;
    }

    static Object titleInfo(Req req) throws ApiError {
        User u = req.user();
        BackendState st = req.state;
        int finished = 0;
        for (Course c : studiedCourses(st, u.id)) {
            if (st.courseFinish(u.id, c) == 1) {
                finished++;
            }
        }
        int days = 0;
        for (Map.Entry<String, Integer> e : st.learnSeconds.entrySet()) {
            if (e.getKey().startsWith(u.id + "|") && e.getValue() > 0) {
                days++;
            }
        }
        String word = st.studyWords.isEmpty() ? "" : st.studyWords.get(days % st.studyWords.size());
        return Obj.of("avatar", st.avatarUrl(u.avatar), "finishedCourse", String.valueOf(finished),
                "learnDay", String.valueOf(days), "totalTime", String.valueOf(secondsOf(st, u.id, null) / 60),
                "word", word);
    }

    /** Minutes learned in all, today and on each of the last 7 days, and the courses studied. */
    static Object statistics(Req req) throws ApiError {
        User u = req.user();
        BackendState st = req.state;
        List<Object> week = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, -6);
        for (int i = 0; i < 7; i++) {
            String day = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
            week.add(secondsOf(st, u.id, day) / 60);
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
        List<Object> learned = new ArrayList<>();
        for (Course c : studiedCourses(st, u.id)) {
            learned.add(Obj.of("id", c.id, "title", c.title, "smallPicture", c.smallPicture,
                    "percent", st.coursePercent(u.id, c)));
        }
        return Obj.of("learnTime", secondsOf(st, u.id, null) / 60,
                "todayLearnTime", secondsOf(st, u.id, BackendState.today()) / 60,
                "latest7DaysLearnTime", week, "learnList", learned);
    }

    // ---------- study plans ----------

    static List<StudyPlan> plans(BackendState st, int userId) {
        List<StudyPlan> out = new ArrayList<>();
        for (StudyPlan p : st.studyPlans) {
            if (p.userId == userId) {
                out.add(p);
            }
        }
        out.sort(Comparator.comparingInt((StudyPlan p) -> p.sort));
        return out;
    }

    static StudyPlan plan(Req req, User u, int id) throws ApiError {
        for (StudyPlan p : req.state.studyPlans) {
            if (p.userId == u.id && p.id == id) {
                return p;
            }
        }
        throw ApiError.bad("学习计划不存在");
    }

    /** Lessons of the course from the plan's start lesson on. */
    static List<Lesson> fromStart(Course c, int startLessonId) {
        List<Lesson> all = BackendState.lessons(c);
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).id == startLessonId) {
                return all.subList(i, all.size());
            }
        }
        return all;
    }

    /** The first lesson from the start on that is not finished; null when all are. */
    static Lesson nextLesson(BackendState st, int userId, Course c, int startLessonId) {
        for (Lesson l : fromStart(c, startLessonId)) {
            if (!st.lessonFinished(userId, l.id)) {
                return l;
            }
        }
        return null;
    }

    static Object planList(Req req) throws ApiError {
        User u = req.user();
        BackendState st = req.state;
        List<Object> out = new ArrayList<>();
        for (StudyPlan p : plans(st, u.id)) {
            Course c = st.course(p.courseId);
            if (c == null) {
                continue;
            }
            Lesson start = BackendState.lessonOf(c, p.startLessonId);
            Lesson next = nextLesson(st, u.id, c, p.startLessonId);
            out.add(Obj.of("id", p.id, "courseId", c.id, "courseTitle", c.title,
                    "lessonSum", BackendState.lessons(c).size(), "studyQuantity", p.studyQuantity,
                    "startLessonId", p.startLessonId, "startLessonTitle", start == null ? null : start.title,
                    "lessonId", next == null ? 0 : next.id));
        }
        return out;
    }

    /** The courses the user owns (bought or through a classroom), finished or not. */
    static Object myPlanCourses(Req req, boolean finished) throws ApiError {
        User u = req.user();
        BackendState st = req.state;
        List<Object> out = new ArrayList<>();
        for (Course c : st.courses) {
            if (!st.ownsCourse(u.id, c.id) || (st.courseFinish(u.id, c) == 1) != finished) {
                continue;
            }
            StudyLog log = st.lastLogOfCourse(u.id, c.id);
            Lesson last = log == null ? null : BackendState.lessonOf(c, log.lessonId);
            int percent = st.coursePercent(u.id, c);
            out.add(Obj.of("id", c.id, "title", c.title, "teacherName", c.teacherName, "smallPicture", c.smallPicture,
                    "lessonNum", BackendState.lessons(c).size(), "lastLesson", last == null ? null : last.title,
                    "percent", percent, "result", percent + "%", "finish", st.courseFinish(u.id, c),
                    "questionNum", CatalogApi.questionNum(c), "updateTime", log == null ? null : log.updateTime));
        }
        return out;
    }

    static Object appendPlan(Req req) throws ApiError {
        User u = req.user();
        BackendState st = req.state;
        Course c = CatalogApi.courseOf(req, req.need("courseId"));
        if (!st.ownsCourse(u.id, c.id)) {
            throw ApiError.bad("请先购买课程");
        }
        int sort = 0;
        for (StudyPlan p : plans(st, u.id)) {
            if (p.courseId == c.id) {
                throw ApiError.bad("该课程已在学习计划中");
            }
            sort = Math.max(sort, p.sort);
        }
        Lesson next = nextLesson(st, u.id, c, 0);
        List<Lesson> all = BackendState.lessons(c);
        StudyPlan p = new StudyPlan();
        p.id = st.newId();
        p.userId = u.id;
        p.courseId = c.id;
        p.startLessonId = next != null ? next.id : all.isEmpty() ? 0 : all.get(0).id;
        p.studyQuantity = 1;
        p.sort = sort + 1;
        p.createTime = BackendState.now();
        st.studyPlans.add(p);
        return Boolean.TRUE;
    }

    static Object deletePlan(Req req) throws ApiError {
        User u = req.user();
        req.state.studyPlans.remove(plan(req, u, req.needInt("id")));
        return Boolean.TRUE;
    }

    /** The course of a plan (or of courseId) with its chapters and the user's progress. */
    static Object selectPlan(Req req) throws ApiError {
        User u = req.user();
        int id = req.i(0, "id");
        String courseId = req.p("courseId");
        if (courseId == null || "0".equals(courseId) || "-1".equals(courseId)) {
            courseId = String.valueOf(plan(req, u, id).courseId);
        }
        return CatalogApi.courseDetail(req, CatalogApi.courseOf(req, courseId));
    }

    /** id (plan), startLessonId?, studyQuantity?. */
    static Object updatePlan(Req req) throws ApiError {
        User u = req.user();
        StudyPlan p = plan(req, u, req.needInt("id"));
        if (req.p("startLessonId") != null) {
            int lessonId = req.i(0, "startLessonId");
            Course c = req.state.course(p.courseId);
            if (c == null || BackendState.lessonOf(c, lessonId) == null) {
                throw ApiError.bad("课时不属于该课程");
            }
            p.startLessonId = lessonId;
        }
        if (req.p("studyQuantity") != null) {
            int q = req.i(1, "studyQuantity");
            if (q < 1) {
                throw ApiError.bad("每日学习课时数至少为1");
            }
            p.studyQuantity = q;
        }
        return Boolean.TRUE;
    }

    static Object plansBySort(Req req) throws ApiError {
        User u = req.user();
        List<Object> out = new ArrayList<>();
        for (StudyPlan p : plans(req.state, u.id)) {
            Course c = req.state.course(p.courseId);
            out.add(Obj.of("id", p.id, "courseId", String.valueOf(p.courseId), "courseTitle", c == null ? null : c.title,
                    "sort", p.sort));
        }
        return out;
    }

    /** Form fields "<courseId>" = "<1-based order>". */
    static Object sortPlans(Req req) throws ApiError {
        User u = req.user();
        for (StudyPlan p : plans(req.state, u.id)) {
            String order = req.params.get(String.valueOf(p.courseId));
            if (order != null && order.matches("\\d+")) {
                p.sort = Integer.parseInt(order);
            }
        }
        return Boolean.TRUE;
    }

    /**
     * Today's lessons: per plan, studyQuantity lessons from the first not finished before today,
     * counting from the plan's start lesson.
     */
    static Object planHome(Req req) throws ApiError {
        User u = req.user();
        BackendState st = req.state;
        String today = BackendState.today();
        int sum = 0;
        int finishSum = 0;
        List<Object> groups = new ArrayList<>();
        for (StudyPlan p : plans(st, u.id)) {
            Course c = st.course(p.courseId);
            if (c == null) {
                continue;
            }
            List<Object> rows = new ArrayList<>();
            for (Lesson l : fromStart(c, p.startLessonId)) {
                if (rows.size() >= p.studyQuantity) {
                    break;
                }
                if (finishedBefore(st, u.id, l.id, today)) {
                    continue;
                }
                int status = st.lessonStatus(u.id, l);
                sum++;
                if (status == 0) {
                    finishSum++;
                }
                rows.add(Obj.of("courseId", c.id, "lessonId", l.id, "courseTitle", c.title, "lessonTitle", l.title,
                        "length", l.length, "learnRecordStatus", status, "rate", st.lessonRate(u.id, l) + "%"));
            }
            if (!rows.isEmpty()) {
                groups.add(Obj.of("courseId", c.id, "courseTitle", c.title, "courseLessonByChapterSortVOList", rows));
            }
        }
        return Obj.of("sum", sum, "finishSum", finishSum, "courseStudyPlanByLessonList", groups);
    }

    static boolean finishedBefore(BackendState st, int userId, int lessonId, String today) {
        for (StudyLog l : st.studyLogs) {
            if (l.userId == userId && l.lessonId == lessonId && l.finished && l.day.compareTo(today) < 0) {
                return true;
            }
        }
        return false;
    }

    static Object getWarn(Req req) throws ApiError {
        User u = req.user();
        Integer hour = req.state.reminders.get(u.id);
        if (hour == null) {
            throw ApiError.bad("未开启学习提醒");
        }
        return hour;
    }

    static Object openWarn(Req req) throws ApiError {
        User u = req.user();
        int hour = req.needInt("advanceTime");
        if (hour < 0 || hour > 23) {
            throw ApiError.bad("提醒时间不正确");
        }
        req.state.reminders.put(u.id, hour);
        return Boolean.TRUE;
    }

    static Object cancelWarn(Req req) throws ApiError {
        User u = req.user();
        req.state.reminders.remove(u.id);
        return Boolean.TRUE;
    }

    // ---------- notes ----------

    /** save (id null) or update: courseId, chapterId, lessonId, title (the note's text). */
    static Object saveNote(Req req, Integer id) throws ApiError {
        User u = req.user();
        BackendState st = req.state;
        String text = req.p("title");
        if (text == null || text.trim().isEmpty()) {
            throw ApiError.bad("请输入笔记内容");
        }
        Note n = null;
        if (id != null) {
            for (Note x : st.notes) {
                if (x.userId == u.id && x.id == id) {
                    n = x;
                }
            }
            if (n == null) {
                throw ApiError.bad("笔记不存在");
            }
            n.updateTime = BackendState.now();
        } else {
            n = new Note();
            n.id = st.newId();
            n.userId = u.id;
            n.createTime = BackendState.now();
            st.notes.add(n);
        }
        Course c = CatalogApi.courseOf(req, req.need("courseId"));
        int lessonId = req.i(n.lessonId, "lessonId");
        Chapter ch = BackendState.chapterOf(c, lessonId);
        n.courseId = c.id;
        n.lessonId = lessonId;
        n.chapterId = ch != null ? ch.id : req.i(n.chapterId, "chapterId");
        n.title = text;
        return Boolean.TRUE;
    }

    static Object deleteNote(Req req) throws ApiError {
        User u = req.user();
        int id = req.needInt("id");
        for (Note n : req.state.notes) {
            if (n.userId == u.id && n.id == id) {
                req.state.notes.remove(n);
                return Boolean.TRUE;
            }
        }
        throw ApiError.bad("笔记不存在");
    }

    static Map<String, Object> noteRow(BackendState st, Note n) {
        Course c = st.course(n.courseId);
        Chapter ch = null;
        Lesson l = null;
        if (c != null) {
            ch = BackendState.chapterOf(c, n.lessonId);
            l = BackendState.lessonOf(c, n.lessonId);
        }
        return Obj.of("id", n.id, "courseId", n.courseId, "courseName", c == null ? null : c.title,
                "chapterId", n.chapterId, "chapterName", ch == null ? null : ch.title,
                "lessonId", n.lessonId, "lessonName", l == null ? null : l.title, "title", n.title,
                "createTime", n.createTime, "updateTime", n.updateTime);
    }

    static List<Note> myNotes(BackendState st, int userId) {
        List<Note> out = new ArrayList<>();
        for (Note n : st.notes) {
            if (n.userId == userId) {
                out.add(0, n);
            }
        }
        return out;
    }

    /** One row per course: its name and number of notes (sum), newest note first. */
    static Object pageNotes(Req req) throws ApiError {
        User u = req.user();
        Map<Integer, Map<String, Object>> byCourse = new LinkedHashMap<>();
        for (Note n : myNotes(req.state, u.id)) {
            Map<String, Object> row = byCourse.get(n.courseId);
            if (row == null) {
                row = noteRow(req.state, n);
                row.put("sum", 0);
                byCourse.put(n.courseId, row);
            }
            row.put("sum", (Integer) row.get("sum") + 1);
        }
        return req.page(new ArrayList<Object>(byCourse.values()));
    }

    /** ?courseId : the course's notes grouped by chapter (noteSet). */
    static Object notesByChapter(Req req) throws ApiError {
        User u = req.user();
        int courseId = CatalogApi.courseOf(req, req.need("courseId")).id;
        Map<Integer, Map<String, Object>> byChapter = new LinkedHashMap<>();
        for (Note n : myNotes(req.state, u.id)) {
            if (n.courseId != courseId) {
                continue;
            }
            Map<String, Object> group = byChapter.get(n.chapterId);
            if (group == null) {
                Map<String, Object> first = noteRow(req.state, n);
                group = Obj.of("courseId", courseId, "courseName", first.get("courseName"), "chapterId", n.chapterId,
                        "chapterName", first.get("chapterName"), "sum", 0, "noteSet", new ArrayList<Object>());
                byChapter.put(n.chapterId, group);
            }
            @SuppressWarnings("unchecked")
            List<Object> set = (List<Object>) group.get("noteSet");
            set.add(noteRow(req.state, n));
            group.put("sum", set.size());
        }
        return new ArrayList<Object>(byChapter.values());
    }

    /** ?lessonId (and/or courseId) : the notes of one lesson (or course). */
    static Object notesByLesson(Req req) throws ApiError {
        User u = req.user();
        int lessonId = req.i(0, "lessonId");
        int courseId = req.i(0, "courseId");
        if (lessonId == 0 && courseId == 0) {
            throw ApiError.bad("缺少参数：lessonId");
        }
        List<Object> out = new ArrayList<>();
        for (Note n : myNotes(req.state, u.id)) {
            if ((lessonId == 0 || n.lessonId == lessonId) && (courseId == 0 || n.courseId == courseId)) {
                out.add(noteRow(req.state, n));
            }
        }
        return out;
    }
}
