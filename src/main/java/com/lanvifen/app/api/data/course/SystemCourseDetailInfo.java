/*
 * Bundles a system course's detail: the course record, a list of course entries, contacts, and a
 * list of products with coupons. infoList and productAndCouponList are typed as ArrayList, so
 * their setters accept only that class, while contactList takes any List. Values are stored and
 * returned as given, and are null if never set.
 */
package com.lanvifen.app.api.data.course;

import java.util.ArrayList;
import java.util.List;

public class SystemCourseDetailInfo {

    private ArrayList<SysCourseInfo> infoList;
    private List<ContactsInfo> contactList;
    private SystemInfo courseInfo;
    private ArrayList<ProductAndCoupon> productAndCouponList;

    public ArrayList<SysCourseInfo> getInfoList() {
        return infoList;
    }

    public void setInfoList(ArrayList<SysCourseInfo> infoList) {
        this.infoList = infoList;
    }

    public List<ContactsInfo> getContactList() {
        return contactList;
    }

    public void setContactList(List<ContactsInfo> contactList) {
        this.contactList = contactList;
    }

    public SystemInfo getCourseInfo() {
        return courseInfo;
    }

    public void setCourseInfo(SystemInfo courseInfo) {
        this.courseInfo = courseInfo;
    }

    public ArrayList<ProductAndCoupon> getProductAndCouponList() {
        return productAndCouponList;
    }

    public void setProductAndCouponList(ArrayList<ProductAndCoupon> productAndCouponList) {
        this.productAndCouponList = productAndCouponList;
    }

}
