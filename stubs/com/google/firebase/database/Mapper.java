// Part of the stand-in for Firebase Realtime Database (not served here): see README. Turns values
// and beans into the tree's plain values and back, the way Firebase names a bean's properties:
// public getters and setters (name from the method, first letter lower-cased), public fields,
// and @PropertyName where present.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Reports failed conversions as IllegalStateException, where Firebase's mapper throws
 * DatabaseException.
 */
final class Mapper {
    private Mapper() {
    }

    /** A plain tree value for value: null for null or an empty map. */
    static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean
                || value instanceof Long || value instanceof Double) {
            return value;
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        // Enums are stored by toString(), which differs from Firebase's use of name() when an enum
        // overrides toString().
        if (value instanceof Character || value instanceof Enum) {
            return value.toString();
        }
        // Keys sort as strings in this TreeMap, so a List of eleven items is stored under "0" to
        // "10" and comes back from fromTree as items 0, 1, 10, 2, 3 and so on. Firebase orders
        // integer keys numerically.
        Map<String, Object> map = new TreeMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                put(map, String.valueOf(entry.getKey()), entry.getValue());
            }
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) {
                put(map, String.valueOf(i), list.get(i));
            }
        } else {
            for (Field field : value.getClass().getFields()) {
                if (isProperty(field)) {
                    put(map, name(field, field.getName()), read(field, value));
                }
            }
            for (Method method : value.getClass().getMethods()) {
                String property = getterName(method);
                if (property != null) {
                    put(map, property, invoke(method, value));
                }
            }
        }
        return map.isEmpty() ? null : map;
    }

    private static void put(Map<String, Object> map, String key, Object value) {
        Object tree = toTree(value);
        if (tree != null) {
            map.put(key, tree);
        }
    }

    /** A deep copy of a tree value, so that a snapshot does not change with later writes. */
    static Object copy(Object tree) {
        if (!(tree instanceof Map)) {
            return tree;
        }
        Map<String, Object> map = new TreeMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) tree).entrySet()) {
            map.put((String) entry.getKey(), copy(entry.getValue()));
        }
        return map;
    }

    /** tree as an instance of type; keys that a bean lacks are skipped. */
    @SuppressWarnings("unchecked")
    static <T> T fromTree(Object tree, Class<T> type) {
        if (tree == null) {
            return null;
        }
        if (type == Object.class || type == Map.class) {
            return (T) copy(tree);
        }
        if (type == String.class || type == Boolean.class || type == boolean.class) {
            if (type != String.class ? tree instanceof Boolean : tree instanceof String) {
                return (T) tree;
            }
            throw new IllegalStateException("Failed to convert value of type " + tree.getClass().getName() + " to " + type.getSimpleName());
        }
        if (tree instanceof Number) {
            Number number = (Number) tree;
            if (type == Long.class || type == long.class) return (T) Long.valueOf(number.longValue());
            // intValue() wraps a Long beyond 32 bits, so 3000000000 becomes -1294967296, where
            // Firebase throws instead.
            if (type == Integer.class || type == int.class) return (T) Integer.valueOf(number.intValue());
            if (type == Double.class || type == double.class) return (T) Double.valueOf(number.doubleValue());
            if (type == Float.class || type == float.class) return (T) Float.valueOf(number.floatValue());
        }
        if (type == List.class && tree instanceof Map) {
            List<Object> list = new ArrayList<>();
            for (Object item : ((Map<?, ?>) tree).values()) {
                list.add(copy(item));
            }
            return (T) list;
        }
        if (!(tree instanceof Map)) {
            throw new IllegalStateException("Failed to convert value of type " + tree.getClass().getName() + " to " + type.getSimpleName());
        }
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T bean = constructor.newInstance();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) tree).entrySet()) {
                set(bean, (String) entry.getKey(), entry.getValue());
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Class " + type.getName() + " does not define a no-argument constructor", e);
        }
    }

    private static void set(Object bean, String key, Object tree) throws ReflectiveOperationException {
        for (Method method : bean.getClass().getMethods()) {
            if (method.getName().startsWith("set") && method.getParameterCount() == 1
                    && !Modifier.isStatic(method.getModifiers())
                    && key.equals(name(method, decapitalize(method.getName().substring(3))))) {
                method.invoke(bean, fromTree(tree, method.getParameterTypes()[0]));
                return;
            }
        }
        for (Field field : bean.getClass().getFields()) {
            if (isProperty(field) && key.equals(name(field, field.getName()))) {
                field.set(bean, fromTree(tree, field.getType()));
                return;
            }
        }
    }

    private static String getterName(Method method) {
        String name = method.getName();
        if (method.getParameterCount() != 0 || Modifier.isStatic(method.getModifiers())
                || method.getDeclaringClass() == Object.class) {
            return null;
        }
        if (name.startsWith("get") && name.length() > 3) {
            return name(method, decapitalize(name.substring(3)));
        }
        if (name.startsWith("is") && name.length() > 2 && method.getReturnType() == boolean.class) {
            return name(method, decapitalize(name.substring(2)));
        }
        return null;
    }

    private static boolean isProperty(Field field) {
        int modifiers = field.getModifiers();
        return !Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers);
    }

    private static String name(java.lang.reflect.AccessibleObject member, String fallback) {
        PropertyName annotation = member.getAnnotation(PropertyName.class);
        return annotation != null ? annotation.value() : fallback;
    }

    private static String decapitalize(String name) {
        return name.isEmpty() ? name : Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

    private static Object read(Field field, Object bean) {
        try {
            return field.get(bean);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object invoke(Method method, Object bean) {
        try {
            return method.invoke(bean);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
