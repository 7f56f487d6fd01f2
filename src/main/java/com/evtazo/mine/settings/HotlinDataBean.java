/*
 * Plain data holder for the payload that HotlineSetingPresenter passes to
 * HotlineSetingView.getData. It holds a level, several loosely typed values and three nested
 * holders for partner, referee and tutor. Each field has only a plain getter and setter with no
 * checks, so any value, including null, is stored as given.
 */
package com.evtazo.mine.settings;

public class HotlinDataBean {


    private PartnerBean partner;
    /**
     * Primitive int, so an instance whose level was never set reads 0 rather than null.
     */
    private int level;
    /**
     * These four fields are typed Object, so a caller must test the runtime type before casting or
     * calling type-specific methods, and calling toString() on a null value throws.
     */
    private Object m_name;
    private Object w_name;
    private Object w_content;
    private Object w_code;
    /**
     * Partner and referee have identical field sets but are separate nested types, so one cannot
     * be assigned where the other is expected.
     */
    private RefereeBean referee_user;
    private TutorBean tutor;

    public RefereeBean getReferee_user() {
        return referee_user;
    }

    public void setReferee_user(RefereeBean referee_user) {
        this.referee_user = referee_user;
    }

    public Object getW_name() {
        return w_name;
    }

    public void setW_name(Object w_name) {
        this.w_name = w_name;
    }

    public Object getW_content() {
        return w_content;
    }

    public void setW_content(Object w_content) {
        this.w_content = w_content;
    }

    public Object getW_code() {
        return w_code;
    }

    public void setW_code(Object w_code) {
        this.w_code = w_code;
    }

    public Object getM_name() {
        return m_name;
    }

    public void setM_name(Object m_name) {
        this.m_name = m_name;
    }

    public TutorBean getTutor() {
        return tutor;
    }

    public void setTutor(TutorBean tutor) {
        this.tutor = tutor;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public PartnerBean getPartner() {
        return partner;
    }

    public void setPartner(PartnerBean partner) {
        this.partner = partner;
    }


    /**
     * Unlike PartnerBean and RefereeBean, this holder types its fields as String, so values can be
     * used as text without casting; it has no id field.
     */
    public static class TutorBean {

        private String name;
        private String w_name;
        private String img;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getW_name() {
            return w_name;
        }

        public void setW_name(String w_name) {
            this.w_name = w_name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

    /**
     * Same four Object fields as RefereeBean; id is Object too, so a caller cannot assume it is
     * numeric or a string.
     */
    public static class PartnerBean {

        private Object id;
        private Object w_name;
        private Object w_content;
        private Object w_code;

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public Object getW_name() {
            return w_name;
        }

        public void setW_name(Object w_name) {
            this.w_name = w_name;
        }

        public Object getW_content() {
            return w_content;
        }

        public void setW_content(Object w_content) {
            this.w_content = w_content;
        }

        public Object getW_code() {
            return w_code;
        }

        public void setW_code(Object w_code) {
            this.w_code = w_code;
        }
    }

    /**
     * Field-for-field the same shape as PartnerBean, used for referee_user; changing one class
     * does not change the other.
     */
    public static class RefereeBean {
        private Object id;
        private Object w_name;
        private Object w_content;
        private Object w_code;

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public Object getW_name() {
            return w_name;
        }

        public void setW_name(Object w_name) {
            this.w_name = w_name;
        }

        public Object getW_content() {
            return w_content;
        }

        public void setW_content(Object w_content) {
            this.w_content = w_content;
        }

        public Object getW_code() {
            return w_code;
        }

        public void setW_code(Object w_code) {
            this.w_code = w_code;
        }
    }
}
