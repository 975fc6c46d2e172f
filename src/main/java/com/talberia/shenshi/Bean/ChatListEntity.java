/*
 * The outer class has no fields. Its nested ChatListBean is one message with the speaker's id,
 * speak_user_img, nickname and dengji_img, the text content, a sticker pair (g_id, g_img) and a
 * yidu flag, all as Strings.
 */
package com.talberia.shenshi.Bean;

/**
 * A chat message, as YaoYiAdapter shows it.
 */
public class ChatListEntity {
    public static class ChatListBean {
        private String speak_user_id;
        private String speak_user_img;
        private String speak_nick_name;
        private String dengji_img;
        private String content;
        /**
         * "0" for a text message; otherwise the id of the sticker in g_img.
         */
        private String g_id;
        /**
         * Empty or null for a text message; only read when g_id marks a sticker.
         */
        private String g_img;
        /**
         * "1" once the message has been read.
         */
        private String yidu;

        public String getSpeak_user_id() {
            return speak_user_id;
        }

        public void setSpeak_user_id(String speak_user_id) {
            this.speak_user_id = speak_user_id;
        }

        public String getSpeak_user_img() {
            return speak_user_img;
        }

        public void setSpeak_user_img(String speak_user_img) {
            this.speak_user_img = speak_user_img;
        }

        public String getSpeak_nick_name() {
            return speak_nick_name;
        }

        public void setSpeak_nick_name(String speak_nick_name) {
            this.speak_nick_name = speak_nick_name;
        }

        public String getDengji_img() {
            return dengji_img;
        }

        public void setDengji_img(String dengji_img) {
            this.dengji_img = dengji_img;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getG_id() {
            return g_id;
        }

        public void setG_id(String g_id) {
            this.g_id = g_id;
        }

        public String getG_img() {
            return g_img;
        }

        public void setG_img(String g_img) {
            this.g_img = g_img;
        }

        public String getYidu() {
            return yidu;
        }

        public void setYidu(String yidu) {
            this.yidu = yidu;
        }
    }
}
