package com.jallerex.host.backend;

import com.jallerex.host.backend.BackendState.Article;
import com.jallerex.host.backend.BackendState.ArticleCategory;
import com.jallerex.host.backend.BackendState.Category;
import com.jallerex.host.backend.BackendState.Chapter;
import com.jallerex.host.backend.BackendState.Classroom;
import com.jallerex.host.backend.BackendState.Collection;
import com.jallerex.host.backend.BackendState.Course;
import com.jallerex.host.backend.BackendState.HotSearch;
import com.jallerex.host.backend.BackendState.Lesson;
import com.jallerex.host.backend.BackendState.Nav;
import com.jallerex.host.backend.BackendState.News;
import com.jallerex.host.backend.BackendState.StudyLog;
import com.jallerex.host.backend.BackendState.TrainType;
import com.jallerex.host.backend.BackendState.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Home page (banners, menu, train types, news), categories, find-out articles, course and class
 * lists, details, favourites, "my courses / classes" and the question count of a course.
 */
class CatalogApi {

    static void register(Router r) {
        r.get("/news/api/navigation/getIndexNavigationVO", req -> navs(req, req.state.banners));
        r.get("/news/api/navigation/getIndexBtnVO", req -> navs(req, req.state.menus));
        r.get("/news/api/news/getTrainType", CatalogApi::trainTypes);
        r.get("/news/api/news/getNewsByCode", CatalogApi::newsByCode);
        r.get("/course/api/category/getCategoryByType", CatalogApi::categories);
        r.get("/classroom/api/category/getCategoryByType", CatalogApi::categories);
        r.get("/news/api/articleCategory/getArticleCategoryList", CatalogApi::articleCategories);
        r.get("/news/api/news/getNewsList", CatalogApi::articles);
        r.get("/course/api/course/getCourseList", CatalogApi::courseList);
        r.get("/classroom/api/classrroom/getClassroomList", CatalogApi::classList);
        r.get("/course/api/hotSearch/list", CatalogApi::hotSearch);
        r.get("/course/api/course/getCourseDetail", req -> courseDetail(req, courseOf(req, req.need("id"))));
        r.post("/course/api/collection/{id}", req -> collect(req, "course", true));
        r.delete("/course/api/collection/{id}", req -> collect(req, "course", false));
        r.get("/course/api/collection/myCourseCollection", CatalogApi::courseCollections);
        r.get("/classroom/api/classrroom/getClassroomDetail", CatalogApi::classDetail);
        r.get("/classroom/api/classrroom/getClassroomBuyInfo", CatalogApi::classBuyInfo);
        r.post("/classroom/api/collection/{id}", req -> collect(req, "classroom", true));
        r.delete("/classroom/api/collection/{id}", req -> collect(req, "classroom", false));
        r.get("/classroom/api/collection/myClassroomCollection", CatalogApi::classCollections);
        r.get("/course/api/course/myCourse", CatalogApi::myCourses);
        r.get("/classroom/api/classrroom/myClassroom", CatalogApi::myClasses);
        r.get("/question/api/question/getQuestionCountByCourseId", CatalogApi::questionCount);
    }

    static Object navs(Req req, List<Nav> all) {
        List<Object> out = new ArrayList<>();
        for (Nav n : all) {
            if (n.tenantId == req.tenantId) {
                out.add(Obj.of("id", n.id, "name", n.name, "pic", n.pic, "url", n.url));
            }
        }
        return out;
    }

    /** ?type= : the train types listed under that type. */
    static Object trainTypes(Req req) throws ApiError {
        int type = req.i(0, "type");
        List<Object> out = new ArrayList<>();
        for (TrainType t : req.state.trainTypes) {
            if (t.types.contains(type)) {
                out.add(Obj.of("code", t.code, "name", t.name));
            }
        }
        return out;
    }

    /** ?code= : the news of a train type; an empty code gives the help articles. */
    static Object newsByCode(Req req) {
        String code = req.params.containsKey("code") ? req.params.get("code") : "";
        List<Object> out = new ArrayList<>();
        for (News n : req.state.news) {
            if (n.tenantId == req.tenantId && code.equals(n.code == null ? "" : n.code)) {
                out.add(Obj.of("id", n.id, "title", n.title, "url", n.url, "createTime", n.createTime));
            }
        }
        return out;
    }

    /** ?type= 1 course categories, 2 online classes, 3 offline classes. */
    static Object categories(Req req) throws ApiError {
        int type = req.i(1, "type");
        List<Object> out = new ArrayList<>();
        for (Category c : req.state.categories) {
            if (c.type == type && c.tenantId == req.tenantId) {
                out.add(Obj.of("id", String.valueOf(c.id), "name", c.name));
            }
        }
        return out;
    }

    static Object articleCategories(Req req) {
        List<Object> out = new ArrayList<>();
        for (ArticleCategory c : req.state.articleCategories) {
            if (c.tenantId == req.tenantId) {
                out.add(Obj.of("id", String.valueOf(c.id), "name", c.name));
            }
        }
        return out;
    }

    /** ?categoryId&current&size : articles, promoted first, newest first. */
    static Object articles(Req req) throws ApiError {
        int categoryId = req.i(0, "categoryId");
        List<Article> list = new ArrayList<>();
        for (Article a : req.state.articles) {
            if (categoryId == 0 || a.categoryId == categoryId) {
                list.add(a);
            }
        }
        list.sort(Comparator.comparingInt((Article a) -> -a.promoted)
                .thenComparing((Article a) -> a.createTime, Comparator.reverseOrder()));
        List<Object> rows = new ArrayList<>();
        for (Article a : list) {
            rows.add(Obj.of("id", a.id, "title", a.title, "thumb", a.thumb, "url", a.url,
                    "createTime", a.createTime, "promoted", a.promoted));
        }
        return req.page(rows);
    }

    /**
     * Courses: sortId "0" default order, "1" newest, "2" most learned; a sortId that names a
     * classroom (ClassesOffline passes the class id there) lists that classroom's courses.
     * categoryId and title filter; a title search also counts towards the hot words.
     */
    static Object courseList(Req req) throws ApiError {
        BackendState st = req.state;
        String sortId = req.p("sortId", "classroomId", "classId");
        Classroom inClass = null;
        if (sortId != null && sortId.matches("\\d+") && Integer.parseInt(sortId) > 2) {
            inClass = st.classroom(Integer.parseInt(sortId));
        }
        int categoryId = req.i(0, "categoryId");
        String title = req.p("title");
        List<Course> list = new ArrayList<>();
        for (Course c : st.courses) {
            if (c.tenantId != req.tenantId || (inClass != null && !inClass.courseIds.contains(c.id))
                    || (categoryId != 0 && c.categoryId != categoryId)
                    || (title != null && !c.title.contains(title))) {
                continue;
            }
            list.add(c);
        }
        if ("1".equals(sortId)) {
            list.sort(Comparator.comparing((Course c) -> c.createTime, Comparator.reverseOrder()));
        } else if ("2".equals(sortId)) {
            list.sort(Comparator.comparingInt((Course c) -> -c.learnNum));
        }
        if (title != null) {
            countSearch(st, title);
        }
        List<Object> rows = new ArrayList<>();
        for (Course c : list) {
            rows.add(Obj.of("id", String.valueOf(c.id), "title", c.title, "smallPicture", c.smallPicture,
                    "teacherName", c.teacherName, "price", c.price, "learnNum", String.valueOf(c.learnNum),
                    "lessonNum", BackendState.lessons(c).size()));
        }
        return req.page(rows);
    }

    /** Classrooms: same sortId, categoryId and title rules as the courses. */
    static Object classList(Req req) throws ApiError {
        BackendState st = req.state;
        String sortId = req.p("sortId");
        int categoryId = req.i(0, "categoryId");
        String title = req.p("title");
        List<Classroom> list = new ArrayList<>();
        for (Classroom c : st.classrooms) {
            if (c.tenantId == req.tenantId && (categoryId == 0 || c.categoryId == categoryId)
                    && (title == null || c.title.contains(title))) {
                list.add(c);
            }
        }
        if ("1".equals(sortId)) {
            list.sort(Comparator.comparing((Classroom c) -> c.createTime, Comparator.reverseOrder()));
        } else if ("2".equals(sortId)) {
            list.sort(Comparator.comparingInt((Classroom c) -> -c.joinCount));
        }
        if (title != null) {
            countSearch(st, title);
        }
        List<Object> rows = new ArrayList<>();
        for (Classroom c : list) {
            rows.add(Obj.of("id", String.valueOf(c.id), "title", c.title, "smallPicture", c.smallPicture,
                    "teacherName", c.teacherName, "price", c.price, "learnNum", String.valueOf(c.joinCount),
                    "courseNum", c.courseIds.size()));
        }
        return req.page(rows);
    }

    static void countSearch(BackendState st, String title) {
        for (HotSearch h : st.hotSearches) {
            if (h.content.equals(title)) {
                h.count++;
                return;
            }
        }
        HotSearch h = new HotSearch();
        h.content = title;
        h.count = 1;
        st.hotSearches.add(h);
    }

    /** The ten most searched words. */
    static Object hotSearch(Req req) {
        List<HotSearch> list = new ArrayList<>(req.state.hotSearches);
        list.sort(Comparator.comparingInt((HotSearch h) -> -h.count));
        List<Object> out = new ArrayList<>();
        for (HotSearch h : list.subList(0, Math.min(10, list.size()))) {
            out.add(Obj.of("content", h.content, "count", h.count));
        }
        return out;
    }

    static Course courseOf(Req req, String id) throws ApiError {
        Course c = id.matches("\\d+") ? req.state.course(Integer.parseInt(id)) : null;
        if (c == null) {
            throw ApiError.bad("课程不存在");
        }
        return c;
    }

    static Classroom classOf(Req req, String id) throws ApiError {
        Classroom c = id.matches("\\d+") ? req.state.classroom(Integer.parseInt(id)) : null;
        if (c == null) {
            throw ApiError.bad("班级不存在");
        }
        return c;
    }

    /** A course with its chapters and lessons, and the caller's progress when signed in. */
    static Map<String, Object> courseDetail(Req req, Course c) {
        BackendState st = req.state;
        User u = req.userOrNull();
        List<Object> chapters = new ArrayList<>();
        for (Chapter ch : c.chapters) {
            List<Object> lessons = new ArrayList<>();
            for (Lesson l : ch.lessons) {
                lessons.add(Obj.of("id", l.id, "title", l.title, "free", l.free, "length", l.length,
                        "videoId", l.videoId, "cover", l.cover,
                        "learnRecordStatus", u == null ? 2 : st.lessonStatus(u.id, l),
                        "rate", (u == null ? 0 : st.lessonRate(u.id, l)) + "%"));
            }
            chapters.add(Obj.of("id", ch.id, "title", ch.title, "courseLessonList", lessons));
        }
        StudyLog last = u == null ? null : st.lastLogOfCourse(u.id, c.id);
        return Obj.of("id", String.valueOf(c.id), "title", c.title, "smallPicture", c.smallPicture,
                "price", c.price, "about", c.about, "teacherName", c.teacherName,
                "learnNum", String.valueOf(c.learnNum), "lessonNum", BackendState.lessons(c).size(),
                "bugFlag", u != null && st.ownsCourse(u.id, c.id) ? 1 : 0,
                "collectionFlag", u != null && st.collected(u.id, "course", c.id) ? "1" : "0",
                "finish", u == null ? 2 : st.courseFinish(u.id, c),
                "lastLearnChapter", last == null ? 0 : last.chapterId,
                "lastLearnLesson", last == null ? 0 : last.lessonId,
                "chapterList", chapters);
    }

    /** POST adds, DELETE removes a favourite course or classroom (path segment: its id). */
    static Object collect(Req req, String itemType, boolean add) throws ApiError {
        User u = req.user();
        int id = "course".equals(itemType) ? courseOf(req, req.need("id")).id : classOf(req, req.need("id")).id;
        BackendState st = req.state;
        if (add) {
            if (st.collected(u.id, itemType, id)) {
                throw ApiError.bad("已收藏");
            }
            Collection c = new Collection();
            c.userId = u.id;
            c.itemType = itemType;
            c.itemId = id;
            c.time = BackendState.now();
            st.collections.add(c);
        } else {
            boolean removed = false;
            for (Iterator<Collection> it = st.collections.iterator(); it.hasNext(); ) {
                Collection c = it.next();
                if (c.userId == u.id && c.itemType.equals(itemType) && c.itemId == id) {
                    it.remove();
                    removed = true;
                }
            }
            if (!removed) {
                throw ApiError.bad("未收藏");
            }
        }
        return Boolean.TRUE;
    }

    static Object courseCollections(Req req) throws ApiError {
        User u = req.user();
        List<Object> out = new ArrayList<>();
        for (Collection col : req.state.collections) {
            Course c = req.state.course(col.itemId);
            if (col.userId == u.id && "course".equals(col.itemType) && c != null) {
                out.add(0, Obj.of("id", c.id, "title", c.title, "picture", c.smallPicture, "price", c.price,
                        "lessonNum", BackendState.lessons(c).size()));
            }
        }
        return out;
    }

    static Object classCollections(Req req) throws ApiError {
        User u = req.user();
        List<Object> out = new ArrayList<>();
        for (Collection col : req.state.collections) {
            Classroom c = req.state.classroom(col.itemId);
            if (col.userId == u.id && "classroom".equals(col.itemType) && c != null) {
                out.add(0, Obj.of("id", String.valueOf(c.id), "title", c.title, "picture", c.smallPicture,
                        "price", c.price, "courseNum", c.courseIds.size()));
            }
        }
        return out;
    }

    /** finish of a classroom from its courses: 2 none begun, 1 all finished, else 0. */
    static int classFinish(BackendState st, int userId, Classroom c) {
        boolean begun = false;
        boolean all = !c.courseIds.isEmpty();
        for (int id : c.courseIds) {
            Course course = st.course(id);
            if (course == null) {
                continue;
            }
            int f = st.courseFinish(userId, course);
            begun |= f != 2;
            all &= f == 1;
        }
        return !begun ? 2 : all ? 1 : 0;
    }

    static int classPercent(BackendState st, int userId, Classroom c) {
        int total = 0;
        int done = 0;
        for (int id : c.courseIds) {
            Course course = st.course(id);
            if (course != null) {
                total += BackendState.lessons(course).size();
                done += st.finishedLessons(userId, course);
            }
        }
        return total == 0 ? 0 : done * 100 / total;
    }

    static Object classDetail(Req req) throws ApiError {
        Classroom c = classOf(req, req.need("id"));
        BackendState st = req.state;
        User u = req.userOrNull();
        List<Object> courses = new ArrayList<>();
        StudyLog last = null;
        for (int id : c.courseIds) {
            Course course = st.course(id);
            if (course == null) {
                continue;
            }
            StudyLog log = u == null ? null : st.lastLogOfCourse(u.id, id);
            if (log != null && (last == null || log.updateTime.compareTo(last.updateTime) >= 0)) {
                last = log;
            }
            Lesson lastLesson = log == null ? null : BackendState.lessonOf(course, log.lessonId);
            courses.add(Obj.of("id", String.valueOf(course.id), "title", course.title,
                    "smallPicture", course.smallPicture, "lessonNum", BackendState.lessons(course).size(),
                    "lastLearnLesson", lastLesson == null ? "" : lastLesson.title,
                    "percent", String.valueOf(u == null ? 0 : st.coursePercent(u.id, course))));
        }
        return Obj.of("id", String.valueOf(c.id), "title", c.title, "price", c.price, "smallPicture", c.smallPicture,
                "about", c.about, "joinCount", c.joinCount, "type", c.type,
                "collectionStatus", u != null && st.collected(u.id, "classroom", c.id) ? 1 : 0,
                "signUpStatus", u != null && st.enrolled(u.id, "2", c.id) ? 1 : 0,
                "finish", u == null ? 2 : classFinish(st, u.id, c),
                "lastLearnCourseId", last == null ? 0 : last.courseId,
                "courseList", courses);
    }

    static Object classBuyInfo(Req req) throws ApiError {
        Classroom c = classOf(req, req.need("id"));
        List<Object> courses = new ArrayList<>();
        for (int id : c.courseIds) {
            Course course = req.state.course(id);
            if (course != null) {
                courses.add(Obj.of("id", String.valueOf(course.id), "title", course.title,
                        "smallPicture", course.smallPicture, "teacherName", course.teacherName, "price", course.price));
            }
        }
        return Obj.of("id", String.valueOf(c.id), "title", c.title, "price", c.price, "smallPicture", c.smallPicture,
                "courseList", courses);
    }

    /** The courses the user bought (directly), newest enrolment first. */
    static Object myCourses(Req req) throws ApiError {
        User u = req.user();
        BackendState st = req.state;
        List<Object> out = new ArrayList<>();
        for (BackendState.Enrollment e : st.enrollments) {
            Course c = st.course(e.itemId);
            if (e.userId != u.id || !"1".equals(e.itemType) || c == null) {
                continue;
            }
            StudyLog log = st.lastLogOfCourse(u.id, c.id);
            Lesson lastLesson = log == null ? null : BackendState.lessonOf(c, log.lessonId);
            int percent = st.coursePercent(u.id, c);
            out.add(0, Obj.of("id", String.valueOf(c.id), "title", c.title, "smallPicture", c.smallPicture,
                    "lessonNum", BackendState.lessons(c).size(), "result", percent + "%",
                    "questionNum", questionNum(c), "finish", st.courseFinish(u.id, c),
                    "lastLesson", lastLesson == null ? null : lastLesson.title, "percent", String.valueOf(percent)));
        }
        return out;
    }

    static Object myClasses(Req req) throws ApiError {
        User u = req.user();
        BackendState st = req.state;
        List<Object> out = new ArrayList<>();
        for (BackendState.Enrollment e : st.enrollments) {
            Classroom c = st.classroom(e.itemId);
            if (e.userId != u.id || !"2".equals(e.itemType) || c == null) {
                continue;
            }
            StringBuilder ids = new StringBuilder();
            for (int id : c.courseIds) {
                ids.append(ids.length() == 0 ? "" : ",").append(id);
            }
            out.add(0, Obj.of("id", String.valueOf(c.id), "title", c.title, "smallPicture", c.smallPicture,
                    "courseIds", ids.toString(), "courseNum", c.courseIds.size(),
                    "finish", classFinish(st, u.id, c), "result", classPercent(st, u.id, c)));
        }
        return out;
    }

    static int questionNum(Course c) {
        int n = 0;
        for (Lesson l : BackendState.lessons(c)) {
            n += l.questionNum;
        }
        return n;
    }

    static Object questionCount(Req req) throws ApiError {
        return questionNum(courseOf(req, req.need("courseId")));
    }
}
