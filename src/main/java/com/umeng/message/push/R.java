package com.umeng.message.push;

public final class R {

    private R() {
    }

    public final static class id {
        private id() {
        }

        public static final int notification_bar_image = 2131362556;

        public static final int u_push_notification_banner_image = 2131362879;
        public static final int u_push_notification_content = 2131362880;
        public static final int u_push_notification_icon = 2131362881;
        public static final int u_push_notification_title = 2131362882;
        public static final int u_push_notification_top = 2131362883;
    }

    public static final class layout {
        private layout() {
        }

        public static final int upush_bar_image_notification = 2131558692;

        public static final int upush_notification_banner = 2131558694;

    }

    public final static class string {
        private string() {
        }

        public static final int app_name = 2131689613;

    }

}
