/*
 * Gathers hard-coded Android resource IDs into nested classes by resource type, so library views
 * such as LoadingView and LoadingDialog can refer to drawables and layouts through these
 * constants. The values are fixed literals, so each one has to match the ID the app's build
 * assigns to that resource, or the lookups will point at the wrong resource. Groups without
 * constants hold nothing yet.
 */
package com.belvebex.library.basic;

/**
 * 统一管理基础库中的资源文件
 *
 */
public final class BasicResource
{
    /** 样式 */
    public static final class Style
    {
    }

    /** 动画 */
    public static final class Anim
    {
    }

    /** 颜色 */
    public static final class Color
    {
    }

    /** 维度 */
    public static final class Dimen
    {
    }

    /** 字符串 */
    public static final class String
    {
    }

    /** 属性 */
    public static final class Attr
    {
    }

    /** 原始资源 */
    public static final class Raw
    {
    }

    /** 整型 */
    public static final class Integer
    {
    }

    /** 菜单 */
    public static final class Menu
    {
    }

    /** 资源id */
    public static final class Id
    {
        public static final int image = 0x7f0900f0;
        public static final int title = 0x7f0900ed;
        public static final int icon = 0x7f0900f3;
        public static final int iv_status = 0x7f0900de;
        public static final int iv_arrow = 0x7f0900dc;
        public static final int iv_loading = 0x7f0900dd;
        public static final int tv_status = 0x7f090048;
    }

    /** 图片/图形 */
    public static final class Drawable2
    {
        /**
         * LoadingView draws basic_ic_loading on basic_bg_loading, and LoadingDialog uses
         * basic_transparent as its window background.
         */
        public static final int basic_ptr_arrow = 0x7f020002;
        public static final int basic_ptr_rotate = 0x7f020003;
        public static final int basic_bg_loading = 0x7f020000;
        public static final int basic_ic_loading = 0x7f020001;
        public static final int basic_transparent = 0x7f020004;
    }

    /** 布局 */
    public static final class Layout
    {
        public static final int include_basic_status = 0x7f040055;
        public static final int include_basic_header = 0x7f040054;

    }
}
