/*
 * Serializable record of one live broadcast entry: identity, text shown to viewers, stream and
 * playback addresses, lecturer details, audience counts and status flags, each in its own field
 * behind a plain getter and setter. The setters store values as given with no parsing or range
 * checks, so the status and flag fields accept any int and the time fields any string. Nested data
 * sits in livePlayback, another bean, and in tags, whose type is known only at runtime;
 * serializing this bean requires both of those objects, when non-null, to be serializable.
 */
package com.jallerex.libcore.model.live;

import java.io.Serializable;

public class HomeLiveListBean implements Serializable {

    /**
     * id identifies this record, while liveId further down is a separate field; the bean never
     * copies one into the other, so each must be filled on its own.
     */
    private int id;
    private String audienceTag; //直播标签
    private String title; //直播标题
    private String liveIntro; //直播介绍
    private String pushFlow; //直播推流地址  (专门给发起端推流的)
    private String playFlow; //直播拉流地址
    /**
     * Times are kept as raw strings, so sorting or comparing them depends on whatever format the
     * data source uses; nothing here parses or checks it.
     */
    private String createTime; //创建时间
    private String createBy; //创建主体
    private String updateTime; //更新时间
    private String updateBy; //更新主体
    private String liveTime; //直播时间
    private String appName; //直播名称首字母
    private String streamName; //直播名称
    /**
     * status is a plain int that defaults to 0, which the trailing comment maps to not yet live;
     * values outside 0 to 2 are accepted unchanged.
     */
    private int status; //直播状态（0未直播；1直播中；2直播已结束）
    private String mediaId; //媒资库编码
    private String mediaLength; //视频时长
    private String mediaCover; //视频封面图
    private String endTime; //直播结束时间
    private String lecturer;  //讲师
    private String notice;//公告
    private String lecturerIntro; //讲师介绍
    /**
     * realNum is a String while audienceNum is an int, so comparing real viewers with the total
     * means parsing realNum first, and Integer.parseInt throws NumberFormatException on null or
     * non-numeric text.
     */
    private String realNum; //真实观众人数
    private int audienceNum; //观众人数（虚拟+真实）
    private String liveCoverUrl; //直播图片地址
    /**
     * banFlag and delFlag default to 0, the normal state in their comments, so a bean whose flags
     * were never set reads as neither banned nor deleted.
     */
    private int banFlag; //禁播标识（0正常；1禁播）
    private int delFlag; //软删除标识（0正常；1删除）
    private String lecturerName; //讲师姓名
    /**
     * tags is typed Object, so callers must cast it to whatever type was stored, and a wrong cast
     * fails with ClassCastException.
     */
    private Object tags; //标签
    private String playAuth; //播放Key
    /**
     * playUrl and the three quality variants are independent fields; no getter falls back to
     * another when one is null, so callers choose among them.
     */
    private String playUrl; //播放地址
    private String playUrlLd; //播放地址（低）
    private String playUrlSd; //播放地址（中）
    private String playUrlHd; //播放地址（高）
    /**
     * livePlayback stays null until set, and getLivePlayback returns the stored reference itself,
     * so changes made through it show up in this bean.
     */
    private LivePlaybackBean livePlayback;  //回放直播数据实体
    private String lecturerAvatar; //讲师头像
    private int liveId; //回放liveId

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAudienceTag() {
        return audienceTag;
    }

    public void setAudienceTag(String audienceTag) {
        this.audienceTag = audienceTag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLiveIntro() {
        return liveIntro;
    }

    public void setLiveIntro(String liveIntro) {
        this.liveIntro = liveIntro;
    }

    public String getPushFlow() {
        return pushFlow;
    }

    public void setPushFlow(String pushFlow) {
        this.pushFlow = pushFlow;
    }

    public String getPlayFlow() {
        return playFlow;
    }

    public void setPlayFlow(String playFlow) {
        this.playFlow = playFlow;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getStreamName() {
        return streamName;
    }

    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getMediaLength() {
        return mediaLength;
    }

    public void setMediaLength(String mediaLength) {
        this.mediaLength = mediaLength;
    }

    public String getMediaCover() {
        return mediaCover;
    }

    public void setMediaCover(String mediaCover) {
        this.mediaCover = mediaCover;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getLecturer() {
        return lecturer;
    }

    public void setLecturer(String lecturer) {
        this.lecturer = lecturer;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getLecturerIntro() {
        return lecturerIntro;
    }

    public void setLecturerIntro(String lecturerIntro) {
        this.lecturerIntro = lecturerIntro;
    }

    public String getRealNum() {
        return realNum;
    }

    public void setRealNum(String realNum) {
        this.realNum = realNum;
    }

    public int getAudienceNum() {
        return audienceNum;
    }

    public void setAudienceNum(int audienceNum) {
        this.audienceNum = audienceNum;
    }

    public String getLiveCoverUrl() {
        return liveCoverUrl;
    }

    public void setLiveCoverUrl(String liveCoverUrl) {
        this.liveCoverUrl = liveCoverUrl;
    }

    public int getBanFlag() {
        return banFlag;
    }

    public void setBanFlag(int banFlag) {
        this.banFlag = banFlag;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public String getLecturerName() {
        return lecturerName;
    }

    public void setLecturerName(String lecturerName) {
        this.lecturerName = lecturerName;
    }

    public Object getTags() {
        return tags;
    }

    public void setTags(Object tags) {
        this.tags = tags;
    }

    public String getPlayAuth() {
        return playAuth;
    }

    public void setPlayAuth(String playAuth) {
        this.playAuth = playAuth;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getPlayUrlLd() {
        return playUrlLd;
    }

    public void setPlayUrlLd(String playUrlLd) {
        this.playUrlLd = playUrlLd;
    }

    public String getPlayUrlSd() {
        return playUrlSd;
    }

    public void setPlayUrlSd(String playUrlSd) {
        this.playUrlSd = playUrlSd;
    }

    public String getPlayUrlHd() {
        return playUrlHd;
    }

    public void setPlayUrlHd(String playUrlHd) {
        this.playUrlHd = playUrlHd;
    }

    public LivePlaybackBean getLivePlayback() {
        return livePlayback;
    }

    public void setLivePlayback(LivePlaybackBean livePlayback) {
        this.livePlayback = livePlayback;
    }

    public String getLecturerAvatar() {
        return lecturerAvatar;
    }

    public void setLecturerAvatar(String lecturerAvatar) {
        this.lecturerAvatar = lecturerAvatar;
    }

    public int getLiveId() {
        return liveId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }
}
