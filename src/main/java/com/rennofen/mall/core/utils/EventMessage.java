/*
 * Payload carried on the event bus: an int code, an optional string flag and a typed event object.
 * These are set only through the constructors or the nested Builder, since there are no setters.
 */
package com.rennofen.mall.core.utils;

/**
 * Eventbus消息体
 */

public class EventMessage<T> {
    private int code;
    private T event;
    //判断广播消息要给哪个类往哪里传数据的标志
    private String flag;

    public int getCode() {
        return code;
    }

    public T getEvent() {
        return event;
    }

    public String getFlag() {
        return flag;
    }

    @Override
    public String toString() {
        return "EventMessage{" +
                "code=" + code +
                ", flag=" + flag +
                ", event=" + event +
                '}';
    }

    /**
     * The no-argument form leaves code at 0 and both flag and event null.
     */
    public EventMessage() {
    }

    public EventMessage(int code, T event) {
        this.code = code;
        this.event = event;
    }

    public EventMessage(int code, String flag, T event) {
        this.code = code;
        this.flag = flag;
        this.event = event;
    }

    /**
     * Setters return the raw Builder type, so a chained call loses the type parameter and create
     * returns a raw EventMessage.
     */
    public static class Builder<T> {
        private int code;
        private T event;
        private String flag;

        public Builder setCode(int code) {
            this.code = code;
            return this;
        }

        public Builder setEvent(T event) {
            this.event = event;
            return this;
        }

        public Builder setFlag(String flag) {
            this.flag = flag;
            return this;
        }

        public EventMessage create() {
            return new EventMessage<T>(code, flag, event);
        }
    }
}
