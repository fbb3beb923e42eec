package com.ixvera.hearthealthconsult.ui.home.bean;

import java.util.List;

/**
 * One course: upload_type 1 is a text course (course_content is HTML or a URL), 3 is audio
 * (upload_url holds the file), anything else pictures or video.
 */
public class CourseDetailsBean {
    private String course_title;
    private int upload_type;
    private String course_content;
    private List<String> upload_url;
    private String course_introduce;
    private String course_cover;
    private String price;

    public String getCourse_title() {
        return course_title;
    }

    public int getUpload_type() {
        return upload_type;
    }

    public String getCourse_content() {
        return course_content;
    }

    public List<String> getUpload_url() {
        return upload_url;
    }

    public String getCourse_introduce() {
        return course_introduce;
    }

    public String getCourse_cover() {
        return course_cover;
    }

    public String getPrice() {
        return price;
    }

    @Override
    public String toString() {
        return "CourseDetailsBean{course_title=" + course_title + ", upload_type=" + upload_type + ", price=" + price + "}";
    }
}
