package com.dz.qiangwan.bean;

/**
 * The task centre (ucenter/task): the done count and, per task, the image showing its state.
 */
public class TaskCenterBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String doneNum;
        private DonelistBean donelist;

        public String getDoneNum() {
            return doneNum;
        }

        public DonelistBean getDonelist() {
            return donelist;
        }
    }

    /**
     * The five tasks; each carries only the image of its state.
     */
    public static class DonelistBean {
        private TaskBean sign;
        private TaskBean share;
        private TaskBean comment;
        private TaskBean shareGame;
        private TaskBean recharge;

        public TaskBean getSign() {
            return sign;
        }

        public TaskBean getShare() {
            return share;
        }

        public TaskBean getComment() {
            return comment;
        }

        public TaskBean getShareGame() {
            return shareGame;
        }

        public TaskBean getRecharge() {
            return recharge;
        }
    }

    public static class TaskBean {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
