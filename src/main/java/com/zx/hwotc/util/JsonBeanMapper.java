/*
 * Maps between org.json objects and beans. toBean fills a new instance field by field through
 * reflection, and toBeanList applies it to every element of an array as AddressInfo. toJsonArray
 * goes the other way, serializing with Gson and reparsing.
 */
package com.zx.hwotc.util;

import android.util.Log;

import com.google.gson.Gson;
import com.zx.hwotc.bean.AddressInfo;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonBeanMapper {

    /**
     * 将JSONObject转成指定实体Bean
     *
     * @param jsonObject 数据来源
     * @param beanClass  封装实体类Class
     * @return 返回封装实体类实例
     */
    public static <T> T toBean(JSONObject jsonObject, Class<T> beanClass) throws IllegalAccessException, InstantiationException {
        // 返回实体类
        T bean = beanClass.newInstance();
        // Only fields declared on beanClass itself are filled, so inherited fields stay at their
        // defaults. newInstance needs an accessible no-argument constructor.
        Field[] fields = beanClass.getDeclaredFields();
        for (Field field : fields) {
            Class fieldType = field.getType();//获取类型
            String fieldName = field.getName();
            field.setAccessible(true);
            // 字段值为空则跳过
            if (jsonObject.isNull(fieldName)) {
                continue;
            }
            if (fieldType == String.class) {
                field.set(bean, jsonObject.optString(fieldName));
                continue;
            } else if (fieldType == int.class || fieldType == Integer.class) {
                // optInt and optLong give 0, and optDouble gives NaN, when the value cannot be
                // coerced to a number.
                field.set(bean, jsonObject.optInt(fieldName));
                continue;
            } else if (fieldType == long.class || fieldType == Long.class) {
                field.set(bean, jsonObject.optLong(fieldName));
                continue;
            } else if (fieldType == float.class || fieldType == Float.class) {
                field.set(bean, (float) jsonObject.optDouble(fieldName));
                continue;
            } else if (fieldType == double.class || fieldType == Double.class) {
                double fieldValue = jsonObject.optDouble(fieldName);
                Log.e("fieldName", fieldName);
                field.set(bean, fieldValue);
                continue;
            } else if (fieldType == Date.class || fieldType == java.sql.Date.class) {
                Date dateValue = parseDate(jsonObject.opt(fieldName));
                field.set(bean, (fieldType == java.sql.Date.class && dateValue != null) ? new java.sql.Date(dateValue.getTime()) : dateValue);
                continue;
            } else if (fieldType == byte.class || fieldType == Byte.class) {
                field.set(bean, (byte) jsonObject.optInt(fieldName));
                continue;
            } else if (fieldType == List.class) {

            } else {
                // Any other type gets the raw JSON value; if it does not fit the field, set throws
                // IllegalArgumentException.
                field.set(bean, jsonObject.opt(fieldName));
            }
        }
        return bean;
    }

    /**
     * 根据字符串长度解析日期
     */
    private static Date parseDate(Object value) {
        SimpleDateFormat simpleDateFomat = new SimpleDateFormat();
        Date date = null;
        String obj = value.toString();
        // The pattern is chosen by length: 10 for "yyyy-MM-dd", 16 adds hours and minutes, and 19
        // adds seconds. Length 21 reuses the seconds pattern; parse stops after the seconds and
        // ignores the rest, so the fraction is dropped. Other lengths, and text that fails to
        // parse, give null.
        switch (obj.length()) {
            case 10:
                simpleDateFomat.applyPattern("yyyy-MM-dd");
                break;
            case 16:
                simpleDateFomat.applyPattern("yyyy-MM-dd HH:mm");
                break;
            case 19:
                simpleDateFomat.applyPattern("yyyy-MM-dd HH:mm:ss");
                break;
            case 21://毫秒
                simpleDateFomat.applyPattern("yyyy-MM-dd HH:mm:ss");
                break;
            default:
                return null;
        }
        try {
            date = simpleDateFomat.parse(obj);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * jsonArray转为Bean列表
     */
    public static List<AddressInfo> toBeanList(JSONArray jsonArray) {
        List<AddressInfo> beans = new ArrayList<AddressInfo>(jsonArray.length());
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject object = jsonArray.optJSONObject(i);
            try {
                // An element that fails is skipped by the catch, including a non-object element
                // for which optJSONObject gives null. The list can therefore be shorter than the
                // array.
                beans.add(JsonBeanMapper.toBean(object, AddressInfo.class));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return beans;
    }




    /**
     * 将Bean列表转成 JSONArray
     */
    public static JSONArray toJsonArray(List<AddressInfo> beans){
        // 在这边取得beans集合里面的参数 存入数组中返回

        Gson gson = new Gson();
        String jsonStr = gson.toJson(beans); // 得到json格式的字符串
        JSONArray jsonArray = null;
        try {
            // Returns null if the Gson output cannot be reparsed.
            jsonArray = new JSONArray(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonArray;
    }


}
