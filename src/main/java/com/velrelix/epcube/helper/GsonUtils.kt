/*
 * Holds two shared Gson instances, one writing null fields and one omitting them, both built once
 * by createGson with HTML escaping off. The serialization helpers pick an instance from the
 * includeNulls flag, while every fromJson overload parses with the null-writing one, since that
 * setting affects output only. The type helpers build parameterized or array Type values, so that
 * fromJson can return generic containers such as a list of a given element class.
 */
package com.velrelix.epcube.helper

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.io.Reader
import java.lang.reflect.Type

/**
 * Gson封装工具类
 */
class GsonUtils private constructor() {

    /**
     * The constructor is private, and construction fails even through reflection; all access goes
     * through the companion.
     */
    init {
        throw UnsupportedOperationException("u can't instantiate me...")
    }

    companion object {
        private val GSON: Gson = createGson(true)
        private val GSON_NO_NULLS: Gson = createGson(false)

        /**
         * 获取 GSON
         */
        fun getGson(serializeNulls: Boolean = true): Gson {
            return if (serializeNulls) {
                GSON
            } else {
                GSON_NO_NULLS
            }
        }

        /**
         * 对象转换成 json
         */
        fun toJson(obj: Any?, includeNulls: Boolean = true): String {
            // With includeNulls false, an object whose name field is null serializes as {} instead
            // of {"name":null}.
            return if (includeNulls) {
                GSON.toJson(obj)
            } else {
                GSON_NO_NULLS.toJson(obj)
            }
        }

        /**
         * 将集合转换成 json
         */
        fun toJson(src: Any?, typeOfSrc: Type, includeNulls: Boolean = true): String {
            return if (includeNulls) {
                GSON.toJson(src, typeOfSrc)
            } else {
                GSON_NO_NULLS.toJson(src, typeOfSrc)
            }
        }

        /**
         * 将 json 转换成对象
         */
        fun <T> fromJson(json: String?, type: Class<T>): T {
            return GSON.fromJson(json, type)
        }

        /**
         * 将 json 转换成对象
         */
        fun <T> fromJson(json: String?, type: Type): T {
            return GSON.fromJson(json, type)
        }

        fun <T> fromJson(reader: Reader?, type: Class<T>): T {
            return GSON.fromJson(reader, type)
        }

        fun <T> fromJson(reader: Reader?, type: Type): T {
            return GSON.fromJson(reader, type)
        }

        /**
         * 获取 List 的 Type
         */
        fun getListType(type: Type): Type {
            // For example, getListType(String::class.java) gives the type of
            // java.util.List<String>, which fromJson needs because a Class alone loses the element
            // type.
            return TypeToken.getParameterized(MutableList::class.java, type).type
        }

        /**
         * 获取 Set 的 Type
         */
        fun getSetType(type: Type): Type {
            return TypeToken.getParameterized(MutableSet::class.java, type).type
        }

        /**
         * 获取 Map 的 Type
         */
        fun getMapType(keyType: Type, valueType: Type): Type {
            return TypeToken.getParameterized(MutableMap::class.java, keyType, valueType).type
        }

        /**
         * 获取数组的 Type
         */
        fun getArrayType(type: Type): Type {
            return TypeToken.getArray(type).type
        }

        /**
         * 获取 带有泛型的Type
         */
        fun getType(rawType: Type, vararg typeArguments: Type): Type {
            return TypeToken.getParameterized(rawType, *typeArguments).type
        }

        private fun createGson(serializeNulls: Boolean): Gson {
            val builder: GsonBuilder = GsonBuilder()
            if (serializeNulls) {
                builder.serializeNulls()
            }
            // Without disableHtmlEscaping, characters such as <, >, & and = would be written as
            // unicode escapes.
            return builder.disableHtmlEscaping().create()
        }
    }
}
