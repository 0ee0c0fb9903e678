/*
 * Bundles what an offline course detail needs: the course record, its teachers, its contacts and a
 * list of pushed offline entries. It only stores and returns these references as given, with no
 * conversion or copying, so any list that was never set is null.
 */
package com.lanvifen.app.api.data.course;

import java.util.List;

public class OfflineCourseDetailInfo {
    private List<TeacherInfo> teachers;
    private OfflineCourseInfo courses;
    private List<ContactsInfo> connects;
    private List<OfflineInfo> pushes;

    public OfflineCourseInfo getCourses() {
        return courses;
    }

    public void setCourses(OfflineCourseInfo courses) {
        this.courses = courses;
    }

    public List<ContactsInfo> getConnects() {
        return connects;
    }

    public void setConnects(List<ContactsInfo> connects) {
        this.connects = connects;
    }

    public List<OfflineInfo> getPushes() {
        return pushes;
    }

    public void setPushes(List<OfflineInfo> pushes) {
        this.pushes = pushes;
    }

    public List<TeacherInfo> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<TeacherInfo> teachers) {
        this.teachers = teachers;
    }
}
