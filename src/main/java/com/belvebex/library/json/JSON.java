package com.belvebex.library.json;

import com.belvebex.library.json.annotation.JsonIgnore;
import com.belvebex.library.json.annotation.JsonName;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Fills model objects from JSON text. A field is read from its @JsonName key, or else from its
 * own name; static and @JsonIgnore fields are skipped, and superclass fields are filled too.
 * When a public setter "set" + capitalised field name taking the field's type exists it is called,
 * otherwise the field is set directly. Missing keys, JSON null and values that do not fit the
 * field leave the field's default.
 */
public class JSON {

    /**
     * type needs a public no-arg constructor. Throws JsonException for invalid JSON (null input
     * included) or when the object cannot be built or filled.
     */
    public static <T> T parseObject(String json, Class<T> type) {
        try {
            return toObject(new JSONObject(json), type);
        } catch (Exception e) {
            throw new JsonException(e);
        }
    }

    private static <T> T toObject(JSONObject json, Class<T> type) throws Exception {
        T object = type.getDeclaredConstructor().newInstance();
        for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isAnnotationPresent(JsonIgnore.class)) {
                    continue;
                }
                JsonName name = field.getAnnotation(JsonName.class);
                Object value = convert(json.opt(name != null ? name.value() : field.getName()), field.getGenericType());
                if (value == null) {
                    continue;
                }
                String setter = "set" + Character.toUpperCase(field.getName().charAt(0)) + field.getName().substring(1);
                try {
                    type.getMethod(setter, field.getType()).invoke(object, value);
                } catch (NoSuchMethodException e) {
                    field.setAccessible(true);
                    field.set(object, value);
                }
            }
        }
        return object;
    }

    /**
     * Returns null when value is absent, JSON null, or does not fit type. Into a String goes the
     * value's text: a nested object or array as its JSON text, numbers and booleans as written.
     * Numeric fields also take numeric strings, and boolean fields "true"/"false".
     */
    private static Object convert(Object value, Type type) throws Exception {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        Type[] args = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments() : null;
        Class<?> raw = (Class<?>) (args != null ? ((ParameterizedType) type).getRawType() : type);
        if (raw == Boolean.class || raw == Integer.class || raw == Long.class || raw == Double.class
                || raw == Float.class || raw == Short.class || raw == Byte.class) {
            // A wrapper type is filled as its primitive.
            raw = (Class<?>) raw.getField("TYPE").get(null);
        }
        if (raw == String.class) {
            return value.toString();
        }
        if (raw == boolean.class) {
            String text = value.toString();
            return "true".equalsIgnoreCase(text) || "false".equalsIgnoreCase(text) ? Boolean.valueOf(text) : null;
        }
        if (raw.isPrimitive()) {
            Number number;
            try {
                number = value instanceof Number ? (Number) value : Double.valueOf(value.toString());
            } catch (NumberFormatException e) {
                return null;
            }
            if (raw == int.class) {
                return number.intValue();
            } else if (raw == long.class) {
                return number.longValue();
            } else if (raw == float.class) {
                return number.floatValue();
            } else if (raw == short.class) {
                return number.shortValue();
            } else if (raw == byte.class) {
                return number.byteValue();
            } else if (raw == char.class) {
                return null;
            }
            return number.doubleValue();
        }
        if (raw == ArrayList.class && value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(convert(array.opt(i), args[0]));
            }
            return list;
        }
        if (!(value instanceof JSONObject)) {
            return null;
        }
        JSONObject json = (JSONObject) value;
        if (raw == LinkedHashMap.class) {
            // JSONObject keeps the keys in document order.
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, convert(json.opt(key), args[1]));
            }
            return map;
        }
        return toObject(json, raw);
    }

}
