/*
 * Integer codes 1 to 5 that name kinds of home-page info entries; the class only declares
 * constants and keeps no state.
 */
package com.lanvifen.app.api.data.homepage.info;

public class InfoType {

    /**
     * 1：苹果对话
     */
    public static final int OBA_SPEAK = 1;

    /**
     * 2-- 科海导航栏
     */
    public static final int ACADEMIC_COLUMN = 2;
    /**
     * 3--新闻公告
     */
    public static final int NEWS_CONTENT = 3;
    /**
     * 4--群组内容
     */
    public static final int GROUP_CONTENT = 4;
    /**
     * 5--公司公告
     */
    public static final int COMPANY_ANNOUNCEMENT = 5;


}
