/*
 * Turns a link string into in-app navigation: putUrl parses its query with URLRequest, then picks
 * one PathRouter destination by substring matching, posting EventBus Bundles first where a screen
 * needs a flag. URLRequest uses TruncateUrlPage to isolate the query and decodeValue to
 * percent-decode each value. jsonToMap separately flattens a JSON array or object string into a
 * string map.
 */
package com.jallerex.yixiaoshu.utils;

import android.os.Bundle;
import android.util.Log;

import com.jallerex.libcore.router.PathRouter;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.yixiaoshu.module.home.dialog.HomeTypeDialog;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageUtils {
    /**
     * A marker Bundle is posted before the null check, so subscribers are notified even when url
     * is null and nothing is routed.
     */
    public static void putUrl(String url){
        Bundle bundle = new Bundle();
        bundle.putString("MessageUtils","MessageUtils");
        EventBus.getDefault().post(bundle);
        if(url==null){
            return;
        }
        Map map= URLRequest(url);
        // Web links are tested first, so an http or https link opens in the web view even if it
        // also contains a yxs path.
        if(url.contains("http://")||url.contains("https://")){
            PathRouter.route2CommonWebview(url,"","","");
        }else if(url.contains("yxs://course/detail")){
            //课程详情
            String courseId = (String) map.get("courseId");
            PathRouter.route2CourseDetail(courseId,"课程详情");
        }else if(url.contains("yxs://classroom/detail")){
            //班级详情
            try{
                int onlineCourseFlag = Integer.parseInt((String) map.get("onlineCourseFlag"));
            }catch (Exception e){

            }
            String classRoomId = (String) map.get("classRoomId");
            PathRouter.route2OfflineClassDetail("班级详情",classRoomId);
        }else if(url.contains("yxs://exercise/list")){
            //试题
            try{
                // Code and name are stored before type is parsed, so they persist even when
                // parsing fails and the fallback route runs.
                SP2Utils.getInstance().put("KEY_LATEL_CODE",(String) map.get("m_trainCode"));
                SP2Utils.getInstance().put("KEY_LATEL_NAME",(String) map.get("m_trainName"));
                Bundle b = new Bundle();
                b.putString(HomeTypeDialog.DIALOG_STRING, HomeTypeDialog.DIALOG_STRING);
                b.putString("ExerciseFragment", "ExerciseFragment");
                int type=0;
                // Types 1 to 3 are kept and any other number becomes 0; a missing or non-numeric
                // type throws into the catch, which opens main with 0.
                switch (Integer.parseInt((String) map.get("type"))) {
                    case 1:
                        type=1;
                        break;
                    case 2:
                        type=2;
                        break;
                    case 3:
                        type=3;
                        break;
                }
                b.putInt("type",type);
                EventBus.getDefault().post(b);
                // The router gets the raw parsed number, so type=5 posts 0 in the Bundle but
                // routes with 5.
                PathRouter.route2Main(Integer.parseInt((String) map.get("type")));
            }catch (Exception e){
                PathRouter.route2Main(0);
            }

        }else if(url.contains("yxs://live/detail")){
            //直播
            try{
                // A missing or non-numeric liveId makes parseInt throw NumberFormatException,
                // which is only logged, so no screen opens.
                PathRouter.route2LiveDetails(Integer.parseInt((String)map.get("liveId")));
            }catch (NumberFormatException e){
                Log.e("异常", "putUrl: liveId", e);
            }
        }else if(url.contains("yxs://course/studyPlan")){
            Bundle b = new Bundle();
            b.putString("studyPlan","studyPlan");
            EventBus.getDefault().post(b);
            PathRouter.route2Main();
        }
    }
    /**
     * 解析URL
     * @param url
     * @return
     */
    public static Map<String, String> URLRequest(String url) {
        Map<String, String> mapRequest = new HashMap<>();

        String[] arrSplit=null;

        String strUrlParam=TruncateUrlPage(url);
        if(strUrlParam==null)
        {
            return mapRequest;
        }
        //每个键值为一组
        arrSplit=strUrlParam.split("[&]");
        for(String strSplit:arrSplit)
        {
            String[] arrSplitEqual=null;
            arrSplitEqual= strSplit.split("[=]", 2);

            //解析出键值
            if(arrSplitEqual.length>1)
            {
                //正确解析
                mapRequest.put(arrSplitEqual[0], decodeValue(arrSplitEqual[1]));

            }
            else
            {
                if(!"".equals(arrSplitEqual[0]))
                {
                    //只有参数没有值
                    mapRequest.put(arrSplitEqual[0], "");
                }
            }
        }
        return mapRequest;
    }

    /**
     * Malformed percent escapes make URLDecoder throw, and then the raw value is kept instead of
     * losing the pair.
     */
    private static String decodeValue(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }

    /**
     * 去掉url中的路径，留下请求参数部分
     * @param strURL url地址
     * @return url请求参数部分
     */
    private static String TruncateUrlPage(String strURL)
    {
          String strAllParam=null;
        String[] arrSplit=null;
        strURL=strURL.trim();
        arrSplit=strURL.split("[?]");
        if(strURL.length()>1)
        {
            if(arrSplit.length>1)
            {
                if(arrSplit[1]!=null)
                {
                    strAllParam=arrSplit[1];
                }
            }
        }
        return strAllParam;
    }

    /**
     * json字符串转换为map
     * @param detail
     * @return
     */
    public static Map<String, String> jsonToMap(String detail) {
        detail = detail.trim();
                Map<String, String> map = new HashMap<String, String>();
        try {
            if (detail.charAt(0) == '[') {
                JSONArray array = new JSONArray(detail);
                for (int i=0;i<array.length();i++) {
                    map.put(i+"", array.getString(i));
                }
            } else if (detail.charAt(0) == '{') {
                JSONObject obj = new JSONObject(detail);
                String key = null;
                for (Iterator<String> it = obj.keys();it.hasNext();) {
                    key = it.next();
                    map.put(key, obj.get(key).toString().trim());
                }
            } else {
                Log.e("异常", "json2Map: 字符串格式错误");
            }
        } catch (JSONException e) {
            Log.e("异常", "json2Map: ", e);
            return null;
        }
        return map;
    }
}
