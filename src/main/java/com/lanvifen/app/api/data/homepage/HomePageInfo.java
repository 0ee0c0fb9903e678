/*
 * Groups three home-page lists into one object: accompanying teachers, news and courses. The
 * setters store the list references they receive, and the getters return them, so each list is
 * null until set and changes made through a getter reach this object.
 */
package com.lanvifen.app.api.data.homepage;

import com.lanvifen.app.api.data.community.NewsInfo;

import java.util.List;

/**
 * 主页数据
 */
public class HomePageInfo {

    /**
     * 陪学老师列表
     */
    private List<HPAccomTeacherInfo> teachers;
    /**
     * 新闻列表
     */
    private List<NewsInfo> news;
    /**
     * 课程列表
     */
    private List<HPCourseInfo> courses;





    public void setCourses(List<HPCourseInfo> courses) {
        this.courses = courses;
    }

    public void setNews(List<NewsInfo> news) {
        this.news = news;
    }

    public void setTeachers(List<HPAccomTeacherInfo> teachers) {
        this.teachers = teachers;
    }

    public List<HPCourseInfo> getCourses() {
        return courses;
    }

    public List<NewsInfo> getNews() {
        return news;
    }

    public List<HPAccomTeacherInfo> getTeachers() {
        return teachers;
    }

}
