package com.ixvera.hearthealthconsult.model;

/**
 * The answer of a login: the user and the IM signature.
 */
public class UserDataInfo {
    public UserInfo userInfo;

    public static class UserInfo {
        public String user_id;
        public String userSig;
        public String head_img;
        public String nickname;
        public String phone;
        public String token;

        public String getUser_id() {
            return user_id;
        }
    }
}
