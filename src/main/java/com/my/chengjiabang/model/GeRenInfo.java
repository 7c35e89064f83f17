/*
 * Holds a reply with a status, an info message and one profile object rather than a list. The
 * profile carries sixteen values. sex, age and shebao are ints, and the other thirteen, dates
 * included, are kept as plain strings. Every field has only a getter, so values arrive by
 * reflection from keys of the same names.
 */
package com.my.chengjiabang.model;

public class GeRenInfo {
    private int status;
    private String info;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Absent keys leave the ints at 0 and the strings null, so a missing age cannot be told apart
     * from a stated 0.
     */
    public static class DataBean {
        private String id;
        private String true_name;
        private String phone;
        private int sex;
        private int age;
        private int shebao;
        /**
         * Dates such as birth and check_time stay as received, since nothing here parses them.
         */
        private String birth;
        private String address;
        private String blood;
        private String last_compay;
        private String check_time;
        private String family;
        private String regular;
        private String connect;
        private String connect_phone;
        private String medical;

        public String getId() {
            return id;
        }

        public String getTrue_name() {
            return true_name;
        }

        public String getPhone() {
            return phone;
        }

        public int getSex() {
            return sex;
        }

        public int getAge() {
            return age;
        }

        public int getShebao() {
            return shebao;
        }

        public String getBirth() {
            return birth;
        }

        public String getAddress() {
            return address;
        }

        public String getBlood() {
            return blood;
        }

        public String getLast_compay() {
            return last_compay;
        }

        public String getCheck_time() {
            return check_time;
        }

        public String getFamily() {
            return family;
        }

        public String getRegular() {
            return regular;
        }

        public String getConnect() {
            return connect;
        }

        public String getConnect_phone() {
            return connect_phone;
        }

        public String getMedical() {
            return medical;
        }
    }
}
