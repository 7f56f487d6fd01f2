package com.evtazo.adView;

import java.util.List;

/**
 * Sign-in page data of Sign/index; the reply of user/index/checkUserAgress uses agress_detail only.
 */
public class IntegralPageDataBean {

    private int agress_detail; // user/index/checkUserAgress: 1 asks for the agreement
    private String integral; // points of the user
    private int sign_day; // days signed in a row
    private int is_sign; // 1 when signed in today
    /**
     * Gson leaves the lists null when their keys are missing, so readers must check before use.
     */
    private List<IntegralSignStatusBean> sign_list;
    private List<IntegralSignTaskBean> task_list;

    /**
     * The checkUserAgress reply fills only this field; the others stay 0 or null.
     */
    public int getAgress_detail() {
        return agress_detail;
    }

    public void setAgress_detail(int agress_detail) {
        this.agress_detail = agress_detail;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public int getSign_day() {
        return sign_day;
    }

    public void setSign_day(int sign_day) {
        this.sign_day = sign_day;
    }

    public int getIs_sign() {
        return is_sign;
    }

    public void setIs_sign(int is_sign) {
        this.is_sign = is_sign;
    }

    public List<IntegralSignStatusBean> getSign_list() {
        return sign_list;
    }

    public void setSign_list(List<IntegralSignStatusBean> sign_list) {
        this.sign_list = sign_list;
    }

    public List<IntegralSignTaskBean> getTask_list() {
        return task_list;
    }

    public void setTask_list(List<IntegralSignTaskBean> task_list) {
        this.task_list = task_list;
    }
}
