/*
 * Integer identifiers for notification kinds passed between app modules, grouped by feature. Each
 * value, 0 and 4 through 23, is used exactly once, and 1 to 3 are free. A new kind needs a value
 * that none of these already uses.
 */
package com.lanvifen.app.utils;

/**
 * 常量类（ 整个APP模块 通知监听标识 ）
 */

public class NotifyContaces {
    /**
     * ------------- LBS广播通知类型 ---------------
     */
    public static final int UPDATE_LBS_CITY             = 0 ;        //当前城市更新
    /**
     * Value 22 sits in the LBS group, out of numeric order.
     */
    public static final int DIRECT_SEEDING_CLOSE_TYPE   = 22 ;       //直播关闭

    /**
     * ------------- 私信通知类型 ---------------
     */
    public static final int NEWS_CLICK = 4;                     //聊天点击
    public static final int NEWS_APPRECIATE_SUCCESS = 5;        //聊天点赞
    public static final int NEWS_OPERATOR_SUCCESS = 6;          //聊天举报屏蔽

    /**
     * ------------- 课程列表筛选数据 ---------------
     */
    public static final int OFFLINE_COURSE_FILTER = 7;          //线下课程筛选
    public static final int ONLINE_COURSE_FILTER = 8;           //线上课程筛选

    /**
     * ------------- 计步器 ---------------
     */
    public static final int ACCOM_DATA_UPDATE = 9;              //计步器数据更新

    /**
     * ------------- 推送 ---------------
     */
    public static final int JPUSH_SERVER_NOTIFY                 = 10 ;         //服务器推送
    public static final int JPUSH_ACCOUNT_LOGOUT                = 11 ;         //推送登出
    public static final int NOTIFY_COMM_ISPUSE                  = 12 ;         //屏蔽功能

    /**
     * Value 20 has no group header and sits among the push constants.
     */
    public static final int COURSE_DEFAULT_MODEL                = 20 ;         //课程默认模式
    /**
     * ------------- 热门社区点赞数量记录 ---------------
     */
    public static final int NOTIFY_HOT_DYNAMIC_APPRECIATE       = 13 ;          //热门干货点赞数量记录

    /**
     * ------------- 视频播放次数更新 ---------------
     */
    public static final int UPDATE_VIDEO_PLAY_COUNT             = 14 ;          //更新视频播放次数

    public static final int UPDATE_COMM_RED_POINT             = 15 ;          //更新社区红点

    /**
     * ------------- 新版本更新提醒 ---------------
     */
    public static final int DOWN_NEW_VERSION_FLAG             = 16 ;          //新版本更新提醒
    public static final int NOTIFY_REFRESH_DATA               = 17 ;          //刷新数据
    public static final int NOTIFY_CITY                       = 18 ;          //当前选中城市位置
    public static final int NOTIFY_POST_MESSAGE               = 19 ;          //发布消息
    /**
     * Values 20 and 22 are defined higher up, so 21 and 23 here complete the range.
     */
    public static final int DIRECT_SEED_APPRECIATE      = 21;        //直播点赞
    public static final int NOTIFY_ACCOUNT_LOGOUT    = 23 ;          //个人账号登出
}
