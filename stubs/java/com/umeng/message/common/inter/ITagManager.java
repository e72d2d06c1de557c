/* Stand-in for UMeng push (com.umeng.message.common.inter.ITagManager): the tag result type. */
package com.umeng.message.common.inter;

public interface ITagManager {
    String SUCCESS = "ok";
    String FAIL = "fail";

    class Result {
        public String status;
        public int remain;

        public Result(String status, int remain) {
            this.status = status;
            this.remain = remain;
        }

        @Override
        public String toString() {
            return "Result{status=" + status + ", remain=" + remain + "}";
        }
    }
}
