/*
 * Parses JSON into an instance of the given class with fastjson. Null or empty text is rejected
 * beforehand as an HttpException naming the class.
 */
package cn.rongcloud.im.server.utils.json;

import com.alibaba.fastjson.JSON;

import cn.rongcloud.im.server.network.http.HttpException;

/**
 * JSON to beans for the IM layer. Text that is no JSON throws fastjson's JSONException.
 */
public class JsonMananger {

    public static <T> T jsonToBean(String json, Class<T> cls) throws HttpException {
        if (json == null || json.isEmpty()) {
            throw new HttpException("no json for " + cls.getSimpleName());
        }
        return JSON.parseObject(json, cls);
    }
}
