package com.jallerex.host.backend;

import com.jallerex.host.backend.BackendState.Live;
import com.jallerex.host.backend.BackendState.LiveComment;
import com.jallerex.host.backend.BackendState.LivePlayback;
import com.jallerex.host.backend.BackendState.LiveSubscribe;
import com.jallerex.host.backend.BackendState.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Live sessions: schedule, detail, pull stream, subscriptions, watch counts, comments and replays.
 */
class LiveApi {

    static void register(Router r) {
        r.get("/course/api/live/getLiveList", LiveApi::list);
        r.get("/course/api/live/getLiveDetail", req -> row(req, liveOf(req, req.need("id"))));
        r.get("/course/api/live/getPlayFlowUrl", LiveApi::playFlow);
        r.post("/course/api/live/liveSubscribe", LiveApi::subscribe);
        r.post("/course/api/live/liveWatch", LiveApi::watch);
        r.get("/course/api/LiveComment/list", LiveApi::comments);
        r.post("/course/api/LiveComment/save", LiveApi::sendComment);
        r.get("/course/api/livePlayback/list", LiveApi::playbacks);
        r.get("/course/api/livePlayback/getById", LiveApi::playback);
    }

    static Live liveOf(Req req, String id) throws ApiError {
        Live l = id.matches("\\d+") ? req.state.live(Integer.parseInt(id)) : null;
        if (l == null) {
            throw ApiError.bad("直播不存在");
        }
        return l;
    }

    static int realNum(BackendState st, Live l) {
        int n = 0;
        for (LiveSubscribe s : st.liveSubscribes) {
            if (s.liveId == l.id) {
                n++;
            }
        }
        return n;
    }

    /** A live as HomeLiveListBean (no pull stream: that needs getPlayFlowUrl). */
    static Map<String, Object> row(Req req, Live l) {
        return Obj.of("id", l.id, "title", l.title, "liveIntro", l.liveIntro, "status", l.status,
                "liveTime", l.liveTime, "endTime", l.endTime, "lecturer", l.lecturer, "lecturerName", l.lecturerName,
                "lecturerIntro", l.lecturerIntro, "lecturerAvatar", l.lecturerAvatar, "notice", l.notice,
                "liveCoverUrl", l.liveCoverUrl, "audienceNum", l.audienceNum,
                "realNum", String.valueOf(realNum(req.state, l)), "appName", l.appName, "streamName", l.streamName,
                "audienceTag", l.trainCode, "banFlag", 0, "delFlag", 0);
    }

    /**
     * ?code : the tenant's lives of that train type (all types when empty): on air first, then
     * upcoming, then ended; by time. Status as HomeLiveAdapter reads it: 2 on air, 3 ended, 4 ended
     * with replays, any other upcoming.
     */
    static Object list(Req req) {
        String code = req.p("code");
        List<Live> lives = new ArrayList<>();
        for (Live l : req.state.lives) {
            if (l.tenantId == req.tenantId && (code == null || code.isEmpty() || code.equals(l.trainCode))) {
                lives.add(l);
            }
        }
        lives.sort(Comparator.comparingInt((Live l) -> l.status == 2 ? 0 : ended(l) ? 2 : 1)
                .thenComparing(l -> l.liveTime));
        List<Object> out = new ArrayList<>();
        for (Live l : lives) {
            out.add(row(req, l));
        }
        return out;
    }

    static boolean ended(Live l) {
        return l.status == 3 || l.status == 4;
    }

    static Object playFlow(Req req) throws ApiError {
        Live l = liveOf(req, req.need("id"));
        if (l.status != 2) {
            throw ApiError.bad(ended(l) ? "直播已结束" : "直播尚未开始");
        }
        Map<String, Object> m = row(req, l);
        m.put("playFlow", "rtmp://live.backend.local/" + l.appName + "/" + l.streamName);
        return m;
    }

    static Object subscribe(Req req) throws ApiError {
        User u = req.user();
        Live l = liveOf(req, req.need("id"));
        if (ended(l)) {
            throw ApiError.bad("直播已结束");
        }
        for (LiveSubscribe s : req.state.liveSubscribes) {
            if (s.userId == u.id && s.liveId == l.id) {
                throw ApiError.bad("您已预约该直播");
            }
        }
        LiveSubscribe s = new LiveSubscribe();
        s.userId = u.id;
        s.liveId = l.id;
        s.time = BackendState.now();
        req.state.liveSubscribes.add(s);
        return Boolean.TRUE;
    }

    /** liveId or playbackId: one more viewer. */
    static Object watch(Req req) throws ApiError {
        if (req.p("liveId") != null && !"-1".equals(req.p("liveId"))) {
            liveOf(req, req.p("liveId")).audienceNum++;
        } else {
            playbackOf(req, req.need("playbackId")).audienceNum++;
        }
        return Boolean.TRUE;
    }

    static Object comments(Req req) throws ApiError {
        Live l = liveOf(req, req.need("liveId"));
        BackendState st = req.state;
        List<Object> out = new ArrayList<>();
        for (LiveComment c : st.liveComments) {
            if (c.liveId != l.id || c.parentId != null) {
                continue;
            }
            List<Object> replies = new ArrayList<>();
            for (LiveComment r : st.liveComments) {
                if (r.parentId != null && r.parentId == c.id) {
                    replies.add(Obj.of("id", r.id, "userName", name(st, r.userId), "content", r.content,
                            "createTime", r.createTime));
                }
            }
            User author = st.user(c.userId);
            out.add(0, Obj.of("id", c.id, "userName", name(st, c.userId),
                    "avatar", author == null ? null : st.avatarUrl(author.avatar), "content", c.content,
                    "createTime", c.createTime, "liveCommentList", replies));
        }
        return out;
    }

    static String name(BackendState st, int userId) {
        User u = st.user(userId);
        return u == null ? "学员" : u.nickName != null ? u.nickName : u.username;
    }

    /** liveId, content, parentId? (a reply). */
    static Object sendComment(Req req) throws ApiError {
        User u = req.user();
        Live l = liveOf(req, req.need("liveId"));
        String content = req.p("content");
        if (content == null || content.trim().isEmpty()) {
            throw ApiError.bad("请输入评论内容");
        }
        Integer parentId = null;
        if (req.p("parentId") != null) {
            parentId = req.i(0, "parentId");
            boolean found = false;
            for (LiveComment c : req.state.liveComments) {
                found |= c.id == parentId && c.liveId == l.id;
            }
            if (!found) {
                throw ApiError.bad("回复的评论不存在");
            }
        }
        LiveComment c = new LiveComment();
        c.id = req.state.newId();
        c.liveId = l.id;
        c.userId = u.id;
        c.parentId = parentId;
        c.content = content;
        c.createTime = BackendState.now();
        req.state.liveComments.add(c);
        return Boolean.TRUE;
    }

    static LivePlayback playbackOf(Req req, String id) throws ApiError {
        for (LivePlayback p : req.state.livePlaybacks) {
            if (String.valueOf(p.id).equals(id)) {
                return p;
            }
        }
        throw ApiError.bad("回放不存在");
    }

    /** ?liveId : the replays of a live as HomeLiveListBean rows (id = playback id). */
    static Object playbacks(Req req) throws ApiError {
        Live l = liveOf(req, req.need("liveId"));
        List<Object> out = new ArrayList<>();
        for (LivePlayback p : req.state.livePlaybacks) {
            if (p.liveId == l.id) {
                out.add(Obj.of("id", p.id, "liveId", l.id, "title", p.title, "mediaId", p.mediaId,
                        "mediaLength", p.mediaLength, "mediaCover", p.mediaCover, "liveCoverUrl", p.mediaCover,
                        "audienceNum", p.audienceNum, "createTime", p.createTime, "lecturerName", l.lecturerName));
            }
        }
        return out;
    }

    /** ?id : one replay with a freshly signed play URL. */
    static Object playback(Req req) throws ApiError {
        LivePlayback p = playbackOf(req, req.need("id"));
        String auth = StudyApi.playAuthOf(p.mediaId);
        return Obj.of("id", p.id, "liveId", p.liveId, "title", p.title, "mediaId", p.mediaId, "playAuth", auth,
                "playUrl", p.playUrl + (p.playUrl.contains("?") ? "&" : "?") + "auth_key=" + auth);
    }
}
