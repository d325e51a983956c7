package com.jallerex.host.backend;

import com.jallerex.host.backend.BackendState.AnswerRecord;
import com.jallerex.host.backend.BackendState.Chapter;
import com.jallerex.host.backend.BackendState.Course;
import com.jallerex.host.backend.BackendState.ExamPaper;
import com.jallerex.host.backend.BackendState.ExamResult;
import com.jallerex.host.backend.BackendState.Lesson;
import com.jallerex.host.backend.BackendState.QuestionCollection;
import com.jallerex.host.backend.BackendState.QuestionNum;
import com.jallerex.host.backend.BackendState.QuestionType;
import com.jallerex.host.backend.BackendState.User;
import com.jallerex.host.backend.BackendState.WrongStat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Practice (per lesson answer records), practice history, exam papers and results, wrong
 * questions and favourite questions.
 */
class ExerciseApi {

    static void register(Router r) {
        r.get("/question/api/questionrecord/myWritingRecord", ExerciseApi::history);
        r.get("/question/api/answerRecord/getLastChapterExercises", ExerciseApi::lastChapter);
        r.get("/question/api/answerRecord/getChapterInfo", ExerciseApi::chapterInfo);
        r.get("/question/api/answerRecord/lessonInfo", ExerciseApi::lessonInfo);
        r.get("/question/api/answerRecord/getSubjectExercisesParam", ExerciseApi::subjectParam);
        r.get("/exam/api/exampaper/page", ExerciseApi::papers);
        r.post("/exam/api/exampaper/startExam", ExerciseApi::startExam);
        r.get("/exam/api/examresult/page", ExerciseApi::results);
        r.get("/exam/api/examwrong/zjlxCountPage", ExerciseApi::wrongPage);
        r.get("/exam/api/examwrong/examWrongAmount", ExerciseApi::wrongAmount);
        r.get("/exam/api/examquestioncollection/collectionAmount", ExerciseApi::collectionAmount);
        r.get("/question/api/questioncollection/getQuestionCollectionList", ExerciseApi::collectionList);
    }

    /** done / right / wrong of a user on a lesson, capped at the lesson's questions. */
    static int[] lessonStats(BackendState st, Integer userId, Lesson l) {
        int done = 0;
        int right = 0;
        int wrong = 0;
        if (userId != null) {
            for (AnswerRecord a : st.answerRecords) {
                if (a.userId == userId && a.lessonId == l.id) {
                    done += a.doneNum;
                    right += a.rightNum;
                    wrong += a.wrongNum;
                }
            }
        }
        done = Math.min(done, l.questionNum);
        return new int[]{done, Math.min(right, done), Math.min(wrong, done)};
    }

    static List<Object> chapterRows(BackendState st, Integer userId, Course c) {
        List<Object> chapters = new ArrayList<>();
        for (Chapter ch : c.chapters) {
            List<Object> lessons = new ArrayList<>();
            for (Lesson l : ch.lessons) {
                int[] s = lessonStats(st, userId, l);
                lessons.add(Obj.of("lessonId", l.id, "lessonName", l.title, "totalNum", l.questionNum,
                        "doneNum", s[0], "rightNum", s[1], "wrongNum", s[2], "leftNum", l.questionNum - s[0],
                        "percent", l.questionNum == 0 ? 0 : s[0] * 100 / l.questionNum));
            }
            chapters.add(Obj.of("chapterId", ch.id, "chapterName", ch.title, "lessonVOList", lessons));
        }
        return chapters;
    }

    static AnswerRecord lastRecord(BackendState st, int userId, Integer courseId) {
        AnswerRecord last = null;
        for (AnswerRecord a : st.answerRecords) {
            if (a.userId == userId && (courseId == null || a.courseId == courseId)
                    && (last == null || a.createTime.compareTo(last.createTime) >= 0)) {
                last = a;
            }
        }
        return last;
    }

    /** Per course practised: questions answered, how long ago, finished or not; newest first. */
    static Object history(Req req) throws ApiError {
        User u = req.user();
        BackendState st = req.state;
        Map<Integer, AnswerRecord> lastByCourse = new LinkedHashMap<>();
        for (AnswerRecord a : st.answerRecords) {
            if (a.userId == u.id && st.course(a.courseId) != null) {
                AnswerRecord last = lastByCourse.get(a.courseId);
                if (last == null || a.createTime.compareTo(last.createTime) >= 0) {
                    lastByCourse.put(a.courseId, a);
                }
            }
        }
        List<AnswerRecord> lasts = new ArrayList<>(lastByCourse.values());
        lasts.sort((a, b) -> b.createTime.compareTo(a.createTime));
        List<Object> rows = new ArrayList<>();
        for (AnswerRecord last : lasts) {
            Course c = st.course(last.courseId);
            int answered = 0;
            int total = 0;
            for (Lesson l : BackendState.lessons(c)) {
                answered += lessonStats(st, u.id, l)[0];
                total += l.questionNum;
            }
            long minutes = Math.max(0, (System.currentTimeMillis() - millis(last.createTime)) / 60000);
            rows.add(Obj.of("courseId", c.id, "courseName", c.title, "answerNumber", answered,
                    "days", (int) (minutes / 1440), "hours", (int) (minutes / 60), "minutes", (int) minutes,
                    "finishStatus", answered >= total ? 0 : 1, "lessonId", last.lessonId, "chapterId", last.chapterId));
        }
        return req.page(rows);
    }

    static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    static Object lastChapter(Req req) throws ApiError {
        User u = req.user();
        AnswerRecord a = lastRecord(req.state, u.id, null);
        Course c = a == null ? null : req.state.course(a.courseId);
        if (c == null) {
            throw ApiError.bad("暂无练习记录");
        }
        Lesson l = BackendState.lessonOf(c, a.lessonId);
        return Obj.of("courseId", c.id, "chapterId", a.chapterId, "lessonId", a.lessonId, "courseName", c.title,
                "lessonName", l == null ? null : l.title);
    }

    /** The tenant's courses with questions, with the caller's progress (paged by current/size); lessons come from lessonInfo. */
    static Object chapterInfo(Req req) throws ApiError {
        BackendState st = req.state;
        User u = req.userOrNull();
        Integer uid = u == null ? null : u.id;
        List<Object> rows = new ArrayList<>();
        for (Course c : st.courses) {
            int total = CatalogApi.questionNum(c);
            if (c.tenantId != req.tenantId || total == 0) {
                continue;
            }
            int done = 0;
            for (Lesson l : BackendState.lessons(c)) {
                done += lessonStats(st, uid, l)[0];
            }
            AnswerRecord last = uid == null ? null : lastRecord(st, uid, c.id);
            rows.add(Obj.of("courseId", c.id, "courseName", c.title, "chapterId", last == null ? 0 : last.chapterId,
                    "lessonId", last == null ? -1 : last.lessonId, "total", total, "leftNum", total - done));
        }
        return req.page(rows);
    }

    static Object lessonInfo(Req req) throws ApiError {
        User u = req.userOrNull();
        Course c = CatalogApi.courseOf(req, req.need("courseId"));
        return chapterRows(req.state, u == null ? null : u.id, c);
    }

    /** Question types, and the question counts the course's bank can give. */
    static Object subjectParam(Req req) throws ApiError {
        Course c = CatalogApi.courseOf(req, req.need("courseId"));
        int total = CatalogApi.questionNum(c);
        List<Object> types = new ArrayList<>();
        for (QuestionType t : req.state.questionTypes) {
            types.add(Obj.of("id", t.id, "name", t.name));
        }
        List<Object> nums = new ArrayList<>();
        for (QuestionNum n : req.state.questionNums) {
            if (Integer.parseInt(n.value) <= total) {
                nums.add(Obj.of("label", n.label, "value", n.value));
            }
        }
        return Obj.of("questionTypeList", types, "questionNumList", nums);
    }

    static List<ExamResult> resultsOf(BackendState st, int userId, int paperId) {
        List<ExamResult> out = new ArrayList<>();
        for (ExamResult r : st.examResults) {
            if (r.userId == userId && r.paperId == paperId) {
                out.add(r);
            }
        }
        return out;
    }

    /** 0 open now, 1 closed, 2 not open yet. */
    static int overTime(ExamPaper p) {
        long now = System.currentTimeMillis();
        if (p.examDateStart != null && now < millis(p.examDateStart)) {
            return 2;
        }
        if (p.examDateEnd != null && now > millis(p.examDateEnd)) {
            return 1;
        }
        return 0;
    }

    /** Seconds left of an attempt still in progress. */
    static int remain(ExamPaper p, ExamResult r) {
        long used = (System.currentTimeMillis() - millis(r.createTime)) / 1000;
        return (int) Math.max(0, p.limitTime * 60L - used);
    }

    static Map<String, Object> paperRow(BackendState st, ExamPaper p, User u) {
        int submitted = 0;
        String submitTime = null;
        Integer timeLast = null;
        if (u != null) {
            for (ExamResult r : resultsOf(st, u.id, p.id)) {
                if (r.status == 1) {
                    submitted++;
                    submitTime = r.submitTime;
                } else if (remain(p, r) > 0) {
                    timeLast = (remain(p, r) + 59) / 60;
                }
            }
        }
        Set<Integer> takers = new HashSet<>();
        for (ExamResult r : st.examResults) {
            if (r.paperId == p.id && r.status == 1) {
                takers.add(r.userId);
            }
        }
        int over = overTime(p);
        return Obj.of("id", p.id, "title", p.title, "type", p.type, "courseId", p.courseId, "examNum", p.examNum,
                "examNumLast", p.examNum < 0 ? -1 : Math.max(0, p.examNum - submitted), "examTimeLast", timeLast,
                "examDateStart", p.examDateStart, "examDateEnd", p.examDateEnd,
                "overTimeStatus", over, "takeTestStatus", submitted > 0 ? 0 : over == 2 ? 2 : over == 1 ? 3 : 1,
                "submitTime", submitTime, "hasExamCount", takers.size(), "limitTime", p.limitTime,
                "itemCount", p.itemCount, "score", String.valueOf(p.score), "qualified", String.valueOf(p.qualified));
    }

    /** code?, courseId?, type (0 past papers / 1 mock), current, size. */
    static Object papers(Req req) throws ApiError {
        User u = req.userOrNull();
        String code = req.p("code");
        int courseId = req.i(-1, "courseId");
        int type = req.i(-1, "type");
        List<Object> rows = new ArrayList<>();
        for (ExamPaper p : req.state.examPapers) {
            if (p.tenantId == req.tenantId && (code == null || code.equals(p.code))
                    && (courseId == -1 || p.courseId == courseId) && (type == -1 || p.type == type)) {
                rows.add(paperRow(req.state, p, u));
            }
        }
        return req.page(rows);
    }

    /** id (paper), code?: goes on with an attempt in progress, or opens one while attempts remain. */
    static Object startExam(Req req) throws ApiError {
        User u = req.user();
        BackendState st = req.state;
        ExamPaper p = st.paper(req.needInt("id"));
        if (p == null) {
            throw ApiError.bad("试卷不存在");
        }
        if (overTime(p) == 1) {
            throw ApiError.bad("考试时间已过");
        }
        if (overTime(p) == 2) {
            throw ApiError.bad("考试时间未到");
        }
        boolean inProgress = false;
        int submitted = 0;
        for (ExamResult r : resultsOf(st, u.id, p.id)) {
            if (r.status == 1) {
                submitted++;
            } else if (remain(p, r) > 0) {
                inProgress = true;
            }
        }
        if (!inProgress && (p.examNum < 0 || submitted < p.examNum)) {
            ExamResult r = new ExamResult();
            r.id = st.newId();
            r.paperId = p.id;
            r.userId = u.id;
            r.status = 0;
            r.createTime = BackendState.now();
            st.examResults.add(r);
        }
        Map<String, Object> row = paperRow(st, p, u);
        if (!inProgress) {
            row.remove("examTimeLast");
        }
        return row;
    }

    /** status (0 in progress / 1 submitted), markingStatus? (2 passed / 3 failed), current, size. */
    static Object results(Req req) throws ApiError {
        User u = req.user();
        BackendState st = req.state;
        int status = req.i(-1, "status");
        int marking = req.i(-1, "markingStatus");
        List<Object> rows = new ArrayList<>();
        for (ExamResult r : st.examResults) {
            ExamPaper p = st.paper(r.paperId);
            if (r.userId != u.id || p == null || (status != -1 && r.status != status)
                    || (marking != -1 && r.markingStatus != marking)) {
                continue;
            }
            rows.add(0, Obj.of("id", r.id, "examPaperId", p.id, "examPaperTitle", p.title, "type", p.type,
                    "status", r.status, "markingStatus", r.markingStatus, "remainTime", r.status == 0 ? (remain(p, r) + 59) / 60 : 0,
                    "score", r.score, "createTime", r.createTime, "submitTime", r.submitTime));
        }
        return req.page(rows);
    }

    static List<WrongStat> wrongs(Req req, User u) {
        String code = req.p("code");
        List<WrongStat> out = new ArrayList<>();
        for (WrongStat w : req.state.wrongStats) {
            if (w.userId == u.id && (code == null || code.equals(w.code))) {
                out.add(w);
            }
        }
        return out;
    }

    /** code, current, size: wrong questions of chapter practice (zjlx) per course. */
    static Object wrongPage(Req req) throws ApiError {
        User u = req.user();
        List<Object> rows = new ArrayList<>();
        for (WrongStat w : wrongs(req, u)) {
            if (w.lxAmount == 0) {
                continue;
            }
            Course c = req.state.course(w.courseId);
            rows.add(Obj.of("courseId", w.courseId, "courseName", c == null ? null : c.title,
                    "amount", w.lxAmount, "lnAmount", w.lnAmount,
                    "lxAmount", w.lxAmount, "mnAmount", w.mnAmount));
        }
        return req.page(rows);
    }

    /** Wrong questions from mock (mnzt) and past (lnzt) papers. */
    static Object wrongAmount(Req req) throws ApiError {
        User u = req.user();
        int mn = 0;
        int ln = 0;
        for (WrongStat w : wrongs(req, u)) {
            mn += w.mnAmount;
            ln += w.lnAmount;
        }
        return Obj.of("mnzt", mn, "lnzt", ln);
    }

    static List<QuestionCollection> collectionsOf(Req req, User u, String source) {
        String code = req.p("code");
        List<QuestionCollection> out = new ArrayList<>();
        for (QuestionCollection q : req.state.questionCollections) {
            if (q.userId == u.id && source.equals(q.source) && (code == null || code.equals(q.code))) {
                out.add(q);
            }
        }
        return out;
    }

    static Object collectionAmount(Req req) throws ApiError {
        User u = req.user();
        int mn = 0;
        int ln = 0;
        for (QuestionCollection q : collectionsOf(req, u, "mn")) {
            mn += q.num;
        }
        for (QuestionCollection q : collectionsOf(req, u, "ln")) {
            ln += q.num;
        }
        return Obj.of("mnzt", mn, "lnzt", ln);
    }

    /** code, current, size: favourite practice questions per course. */
    static Object collectionList(Req req) throws ApiError {
        User u = req.user();
        List<Object> rows = new ArrayList<>();
        for (QuestionCollection q : collectionsOf(req, u, "lx")) {
            Course c = req.state.course(q.courseId);
            rows.add(Obj.of("courseId", q.courseId, "title", c == null ? null : c.title, "collectionTotalNum", q.num));
        }
        return req.page(rows);
    }
}
