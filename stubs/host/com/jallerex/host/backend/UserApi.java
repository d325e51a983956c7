package com.jallerex.host.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jallerex.host.backend.BackendState.AppVersion;
import com.jallerex.host.backend.BackendState.Classroom;
import com.jallerex.host.backend.BackendState.Course;
import com.jallerex.host.backend.BackendState.Feedback;
import com.jallerex.host.backend.BackendState.Message;
import com.jallerex.host.backend.BackendState.Order;
import com.jallerex.host.backend.BackendState.Region;
import com.jallerex.host.backend.BackendState.Tag;
import com.jallerex.host.backend.BackendState.Tenant;
import com.jallerex.host.backend.BackendState.Upload;
import com.jallerex.host.backend.BackendState.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The user's profile, tenant, tags, regions, uploads, app version, messages, feedback and orders.
 */
class UserApi {

    static void register(Router r) {
        r.get("/admin/api/user/selectUserInfo", UserApi::userInfo);
        r.any("/admin/api/user/updateUserInfo", UserApi::updateUserInfo);
        r.get("/admin/api/region/tree", req -> regions(req.state.regions));
        r.get("/admin/api/upload/token", UserApi::uploadToken);
        r.get("/admin/api/tenant/info", UserApi::tenantInfo);
        r.get("/admin/api/user/userTagList", UserApi::tagList);
        r.get("/admin/api/appVersion/getNew", UserApi::appVersion);
        r.get("/admin/api/config/payFlag", UserApi::payFlag);
        r.get("/admin/api/message/getMsgList", UserApi::msgList);
        r.get("/admin/api/message/getUnreadMsgNum", UserApi::unreadNum);
        r.any("/admin/api/message/readMessage", UserApi::readMessage);
        r.post("/news/api/feedBack", UserApi::feedback);
        r.post("/orders/api/orders/createOrders", UserApi::createOrder);
        r.post("/orders/api/orders/payOrders", UserApi::payOrder);
        r.get("/orders/api/orders/getOrdersListPage", UserApi::orderList);
    }

    static Object userInfo(Req req) throws ApiError {
        User u = req.user();
        BackendState st = req.state;
        return Obj.of("id", u.id, "username", u.username, "nickName", u.nickName, "realName", u.realName,
                "avatar", st.avatarUrl(u.avatar), "phone", u.phone, "sex", u.sex, "birthday", u.birthday,
                "introduction", u.introduction, "occupation", u.occupation,
                "provinceId", u.provinceId, "cityId", u.cityId, "areaId", u.areaId,
                "provinceName", st.regionName(u.provinceId), "cityName", st.regionName(u.cityId),
                "areaName", st.regionName(u.areaId));
    }

    /** Changes the fields that the body carries. */
    static Object updateUserInfo(Req req) throws ApiError {
        User u = req.user();
        if (req.p("realName") != null) {
            u.realName = req.p("realName");
        }
        if (req.p("avatar") != null) {
            u.avatar = req.p("avatar");
        }
        if (req.p("sex") != null) {
            u.sex = req.i(0, "sex");
        }
        if (req.p("birthday") != null) {
            u.birthday = req.p("birthday");
        }
        if (req.p("introduction") != null) {
            u.introduction = req.p("introduction");
        }
        if (req.p("occupation") != null) {
            u.occupation = req.p("occupation");
        }
        if (req.p("provinceId") != null) {
            u.provinceId = req.i(0, "provinceId");
        }
        if (req.p("cityId") != null) {
            u.cityId = req.i(0, "cityId");
        }
        if (req.p("areaId") != null) {
            u.areaId = req.i(0, "areaId");
        }
        return Boolean.TRUE;
    }

    static List<Object> regions(List<Region> list) {
        List<Object> out = new ArrayList<>();
        for (Region r : list) {
            out.add(Obj.of("id", r.id, "name", r.name, "children", regions(r.children)));
        }
        return out;
    }

    /** An upload token and key: ?suffixes= (avatar) or ?fileNames= (feedback pictures). */
    static Object uploadToken(Req req) throws ApiError {
        User u = req.user();
        String avatar = req.p("suffixes");
        String name = avatar != null ? avatar : req.need("fileNames", "fileName");
        String purpose = avatar != null ? "avatar" : "feedback";
        Upload up = new Upload();
        up.userId = u.id;
        up.purpose = purpose;
        up.fileName = purpose + "/" + u.id + "/" + System.currentTimeMillis() + "_" + name;
        up.token = UUID.randomUUID().toString();
        up.time = BackendState.now();
        req.state.uploads.add(up);
        String domain = req.state.uploadDomain;
        return Obj.of("fileKey", up.fileName, "fileName", up.fileName, "token", up.token, "domain", domain,
                "fileUrl", domain + "/" + up.fileName, "allowMime", "image/*",
                "allowFileSize", 10 * 1024 * 1024, "compressionFileSize", 1024 * 1024,
                "errorMap", Obj.of("413", "文件过大", "403", "文件类型不允许"));
    }

    static Object tenantInfo(Req req) throws ApiError {
        User u = req.userOrNull();
        Tenant t = req.state.tenant(u != null ? u.tenantId : req.tenantId);
        if (t == null) {
            throw ApiError.bad("机构不存在");
        }
        return Obj.of("id", t.id, "name", t.name, "logo", t.logo, "introduce", t.introduce);
    }

    static Object tagList(Req req) throws ApiError {
        User u = req.user();
        List<Object> out = new ArrayList<>();
        for (Tag t : req.state.tags) {
            if (u.tags.contains(t.id)) {
                out.add(Obj.of("id", t.id, "name", t.name));
            }
        }
        return out;
    }

    /** The newest published version (the client compares it with its own). */
    static Object appVersion(Req req) throws ApiError {
        List<AppVersion> all = req.state.appVersions;
        if (all.isEmpty()) {
            throw ApiError.bad("暂无版本信息");
        }
        AppVersion newest = all.get(0);
        for (AppVersion v : all) {
            if (Integer.parseInt(v.appVersion) > Integer.parseInt(newest.appVersion)) {
                newest = v;
            }
        }
        return Obj.of("appVersion", newest.appVersion, "versionName", newest.versionName,
                "forceUpdate", newest.forceUpdate, "description", newest.description,
                "downloadAddress", newest.downloadAddress, "fileSize", newest.fileSize);
    }

    static Object payFlag(Req req) throws ApiError {
        if (!req.state.payEnabled) {
            throw ApiError.bad("暂未开放购买");
        }
        return Boolean.TRUE;
    }

    static List<Message> myMessages(Req req, User u) {
        List<Message> mine = new ArrayList<>();
        for (Message m : req.state.messages) {
            if (m.userId == u.id) {
                mine.add(m);
            }
        }
        mine.sort((a, b) -> b.sendTime.compareTo(a.sendTime));
        return mine;
    }

    static Object msgList(Req req) throws ApiError {
        User u = req.user();
        List<Object> rows = new ArrayList<>();
        for (Message m : myMessages(req, u)) {
            JsonObject data = new JsonObject();
            data.addProperty("msgId", String.valueOf(m.id));
            data.addProperty("detailUrl", m.detailUrl == null ? "" : m.detailUrl);
            rows.add(Obj.of("id", m.id, "title", m.title, "content", m.content, "sendTime", m.sendTime,
                    "data", data.toString(), "readFlag", m.readFlag));
        }
        return req.page(rows);
    }

    static Object unreadNum(Req req) throws ApiError {
        User u = req.user();
        int n = 0;
        for (Message m : myMessages(req, u)) {
            if (m.readFlag == 0) {
                n++;
            }
        }
        return n;
    }

    /** Body: a JSON array of message ids (or {"msgIds": [...]}, or msgIds=1,2). */
    static Object readMessage(Req req) throws ApiError {
        User u = req.user();
        List<Integer> ids = new ArrayList<>();
        JsonElement json = req.json;
        if (json != null && json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonArray()) {
                    json = e.getValue();
                }
            }
        }
        if (json != null && json.isJsonArray()) {
            for (JsonElement e : (JsonArray) json) {
                ids.add(e.getAsInt());
            }
        } else {
            String list = req.need("msgIds", "ids");
            for (String s : list.replaceAll("[\\[\\] ]", "").split(",")) {
                if (!s.isEmpty()) {
                    ids.add(Integer.parseInt(s));
                }
            }
        }
        for (Message m : req.state.messages) {
            if (m.userId == u.id && ids.contains(m.id)) {
                m.readFlag = 1;
            }
        }
        return Boolean.TRUE;
    }

    static Object feedback(Req req) throws ApiError {
        User u = req.user();
        String content = req.p("content");
        if (content == null || content.trim().isEmpty()) {
            throw ApiError.bad("请填写反馈内容");
        }
        Feedback f = new Feedback();
        f.id = req.state.newId();
        f.userId = u.id;
        f.content = content;
        f.telephone = req.p("telephone");
        f.imgs = req.p("imgs");
        f.createTime = BackendState.now();
        req.state.feedbacks.add(f);
        return Boolean.TRUE;
    }

    /** {itemId, itemType "1" course / "2" classroom}. Created unpaid; a free item is paid at once. */
    static Object createOrder(Req req) throws ApiError {
        User u = req.user();
        BackendState st = req.state;
        int itemId = req.needInt("itemId");
        String itemType = req.need("itemType");
        String title, img, price;
        if ("1".equals(itemType)) {
            Course c = st.course(itemId);
            if (c == null) {
                throw ApiError.bad("课程不存在");
            }
            title = c.title;
            img = c.smallPicture;
            price = c.price;
        } else if ("2".equals(itemType)) {
            Classroom c = st.classroom(itemId);
            if (c == null) {
                throw ApiError.bad("班级不存在");
            }
            title = c.title;
            img = c.smallPicture;
            price = c.price;
        } else {
            throw ApiError.bad("商品类型错误");
        }
        if (st.enrolled(u.id, itemType, itemId)) {
            throw ApiError.bad("您已购买过该商品");
        }
        Order o = null;
        for (Order x : st.orders) {
            if (x.userId == u.id && x.itemId == itemId && itemType.equals(x.itemType) && "1".equals(x.status)) {
                o = x;
            }
        }
        if (o == null) {
            o = new Order();
            o.id = st.newId();
            o.sn = "SN" + System.currentTimeMillis() + o.id;
            o.userId = u.id;
            o.itemId = itemId;
            o.itemType = itemType;
            o.title = title;
            o.itemImg = img;
            o.amount = price;
            o.status = "1";
            o.createTime = BackendState.now();
            st.orders.add(o);
        }
        if (isFree(price)) {
            o.status = "2";
            o.payWay = "0";
            o.payTime = BackendState.now();
            st.enroll(u.id, itemType, itemId);
        }
        return orderRow(o);
    }

    static boolean isFree(String price) {
        try {
            return price == null || Double.parseDouble(price) <= 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    static Map<String, Object> orderRow(Order o) {
        return Obj.of("id", o.id, "sn", o.sn, "title", o.title, "itemImg", o.itemImg, "amount", o.amount,
                "itemId", o.itemId, "itemType", o.itemType, "status", o.status, "payWay", o.payWay,
                "createTime", o.createTime, "payTime", o.payTime);
    }

    /**
     * {orderSn, payWay "1" Alipay / "2" WeChat}: records the way and hands back what the pay SDK
     * needs. The order stays unpaid (no payment provider answers here).
     */
    static Object payOrder(Req req) throws ApiError {
        User u = req.user();
        String sn = req.need("orderSn");
        String payWay = req.need("payWay");
        Order o = null;
        for (Order x : req.state.orders) {
            if (x.userId == u.id && sn.equals(x.sn)) {
                o = x;
            }
        }
        if (o == null) {
            throw ApiError.bad("订单不存在");
        }
        if (!"1".equals(o.status)) {
            throw ApiError.bad("订单状态不可支付");
        }
        o.payWay = payWay;
        String nonce = UUID.randomUUID().toString().replace("-", "");
        if ("1".equals(payWay)) {
            return Obj.of("aliPayInfo", "out_trade_no=" + o.sn + "&subject=" + o.title + "&total_amount=" + o.amount
                    + "&nonce=" + nonce);
        }
        if ("2".equals(payWay)) {
            // The payment fields here are made up: the app and partner ids are fixed strings, the
            // prepay id is "prepay_" plus the order number, and the sign is the hex Java hash of
            // order number plus nonce. A real WeChat Pay (or Alipay) backend gets these values
            // from the provider and signs them with the merchant key, so these fields cannot start
            // a real payment.
            return Obj.of("wxPayAppVO", Obj.of("appid", "backend-app", "partnerid", "backend-partner",
                    "prepayid", "prepay_" + o.sn, "package", "Sign=WXPay",
                    "noncestr", nonce, "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "sign", Integer.toHexString((o.sn + nonce).hashCode())));
        }
        throw ApiError.bad("不支持的支付方式");
    }

    /** ?status=&current=&size= ; newest first. */
    static Object orderList(Req req) throws ApiError {
        User u = req.user();
        String status = req.p("status");
        List<Object> rows = new ArrayList<>();
        for (Order o : req.state.orders) {
            if (o.userId == u.id && (status == null || status.equals(o.status))) {
                rows.add(0, orderRow(o));
            }
        }
        return req.page(rows);
    }
}
